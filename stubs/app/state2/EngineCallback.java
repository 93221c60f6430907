// Stand-in for the ad SDK's callback that receives a JS engine result.
package app.state2;

public interface EngineCallback {
    void onJsSession(Object result);
}
