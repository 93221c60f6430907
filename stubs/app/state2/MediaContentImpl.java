// Stand-in for the ad SDK's own media content.
package app.state2;

import nativeads.NativeAdMedia;

public class MediaContentImpl implements NativeAdMedia.MediaContent {
}
