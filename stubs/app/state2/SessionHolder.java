// Stand-in for the ad SDK's holder of the consumer that takes a new JS session.
package app.state2;

public class SessionHolder {
    public Object consumer;
}
