// Stand-in for the ad SDK's listener stub, of which AppEventParcel reads the version.
package app.state2;

public class ListenerStub {
    public static int version = 1;
}
