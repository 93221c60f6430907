// Stand-in for the ad SDK's JS engine holder.
package app.state2;

public class JsEngineHolder extends SessionHolder {
}
