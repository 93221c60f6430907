// Stand-in for the ad SDK's JS engine session.
package app.state2;

public class JsSession {
}
