// Stand-in for the ad SDK's consumer of a new JS session.
package app.state2;

public interface SessionConsumer {
    void accept(JsSession session);
}
