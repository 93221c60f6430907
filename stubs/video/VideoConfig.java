// Stand-in for the ad SDK's video options that AdOptions carries.
package video;

public class VideoConfig {
}
