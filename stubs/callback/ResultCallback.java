// Stand-in for the ad SDK's result callback interface.
package callback;

public interface ResultCallback {
}
