// Stand-in for the ad SDK's JS engine result, which carries a session.
package app.state2;

public class JsEngineResult {
    public final JsSession session;

    public JsEngineResult(JsSession session) {
        this.session = session;
    }

    public JsSession getSession() {
        return this.session;
    }
}
