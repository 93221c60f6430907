/*
 * One class serves several callback roles over a single untyped delegate, whose runtime type must
 * match the role in use. It must be a Context for initialize, a JsEngineHolder for onJsSession,
 * and a MediaViewDelegate for setMediaContent. MediaView forwards media content here. A delegate
 * of the wrong type makes the cast throw ClassCastException.
 */
package nativeads;

import android.content.Context;
import android.os.RemoteException;

import common.Logger;

import java.util.Objects;

import app.state2.ContextReceiver;
import app.state2.EngineCallback;
import app.state2.Initializer;
import app.state2.JsEngineHolder;
import app.state2.JsEngineResult;
import app.state2.JsSession;
import app.state2.MediaContentHandler;
import app.state2.MediaContentImpl;
import app.state2.SessionConsumer;
import app.state2.SessionHolder;

import callback.ResultCallback;

public final class MediaContentDelegate implements MediaContentHandler, ResultCallback, EngineCallback, Initializer {
  public Object delegate;

  public MediaContentDelegate(Object delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves delegate null, so setMediaContent and onJsSession throw until the public field is
   * assigned.
   */
  public MediaContentDelegate() {}

  /**
   * o must be a ContextReceiver; it is given the delegate as its Context.
   */
  @Override
  public void initialize(Object o) {
    Context context = (Context) delegate;
    ((ContextReceiver) o).attachContext(context);
  }

  @Override
  public void onJsSession(Object result) {
    JsEngineResult sessionData = (JsEngineResult) result;
    Logger.debug("Getting a new session for JS Engine.");
    // The holder's consumer field must be a SessionConsumer, and it is given the session taken
    // from the result.
    SessionHolder holder = (JsEngineHolder) delegate;
    JsSession session = sessionData.getSession();
    ((SessionConsumer) holder.consumer).accept(session);
  }

  /**
   * Throws if delegate is null or is not a MediaViewDelegate. A MediaContentImpl argument is
   * handed to the MediaViewDelegate.
   */
  public void setMediaContent(NativeAdMedia.MediaContent mediaContent){
    Objects.requireNonNull((MediaViewDelegate) delegate);
    try {
      // Only a MediaContentImpl is forwarded. Other non-null content is only logged, and null
      // content throws NullPointerException from requireNonNull, which the catch does not handle.
      if (mediaContent instanceof MediaContentImpl) {
        ((MediaViewDelegate) delegate).setMediaContent((MediaContentImpl) mediaContent);
        return;
      }
      Objects.requireNonNull(mediaContent);
      Logger.info("Use MediaContent provided by UnifiedNativeAd.getMediaContent");
    } catch (RemoteException e) {
      Logger.error("Unable to call setMediaContent on delegate", e);
    }
  }


}
