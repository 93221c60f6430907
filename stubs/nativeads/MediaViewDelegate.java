// Stand-in for the ad SDK's media view delegate, which the delegates here only check for.
package nativeads;

public class MediaViewDelegate {
}
