/*
 * A frame layout that records the media content and image scale type it is given, and forwards
 * each one to a handler if one is set. The has-flags record that a setter ran, which a null value
 * alone cannot show.
 */
package nativeads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.state2.MediaContentHandler;
import app.state2.ScaleTypeHandler;

public class MediaView extends FrameLayout {

  public boolean hasMediaContent;

  public boolean hasScaleType;

  public ImageView.ScaleType scaleType;

  /**
   * While this is null, setMediaContent only stores its value.
   */
  public MediaContentHandler mediaContentDelegate;

  public NativeAdMedia.MediaContent mediaContent;

  public ScaleTypeHandler scaleTypeDelegate;

  public MediaView(Context context) {
    super(context);
  }

  /**
   * Stores the value first; a handler that is not a ScaleTypeDelegate throws ClassCastException.
   */
  public void setImageScaleType(ImageView.ScaleType scaleType) {
    this.hasScaleType = true;
    this.scaleType = scaleType;
    ScaleTypeHandler handler = this.scaleTypeDelegate;
    if (handler != null) {
      ((ScaleTypeDelegate) handler).setImageScaleType(scaleType);
    }
  }

  /**
   * Stores the value first; a handler that is not a MediaContentDelegate throws
   * ClassCastException.
   */
  public void setMediaContent(NativeAdMedia.MediaContent mediaContent) {
    this.hasMediaContent = true;
    this.mediaContent = mediaContent;
    MediaContentHandler handler = this.mediaContentDelegate;
    if (handler != null) {
      ((MediaContentDelegate) handler).setMediaContent(mediaContent);
    }
  }
}
