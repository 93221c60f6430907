/*
 * Like MediaContentDelegate, one class serves several callback roles over one untyped delegate. It
 * must be a Context for initialize, a MediaViewDelegate for setImageScaleType, or a
 * DatabaseFunction for runOnDatabase. MediaView forwards scale types here. The database callbacks
 * log failures at severe level instead of throwing.
 */
package nativeads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.widget.ImageView;

import common.Logger;

import java.util.Objects;

import app.state2.ContextReceiver;
import app.state2.DatabaseCallback;
import app.state2.DatabaseFunction;
import app.state2.Initializer;
import app.state2.ScaleTypeHandler;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ScaleTypeDelegate implements ScaleTypeHandler, DatabaseCallback, Initializer {
  public final Object delegate;

  public ScaleTypeDelegate(Object scaleTypeDelegate) {
    this.delegate = scaleTypeDelegate;
  }

  @Override
  public void onError(Throwable th) {
    String message = th.getMessage();
    // Capacity only presizes the buffer. For a message of "disk full" (9 characters) it is 56,
    // which covers the 39-character prefix plus 9. A null message becomes the text "null".
    StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 47);
    sb.append("Failed to get offline signal database: ");
    sb.append(message);
    Logger.severe(sb.toString());
  }

  @Override
  public void initialize(Object o) {
    // o must be a ContextReceiver; it receives refreshContext, whereas MediaContentDelegate calls
    // attachContext.
    Context context = (Context) delegate;
    ((ContextReceiver) o).refreshContext(context);
  }

  /**
   * A null scale type fails the instanceof check and returns quietly. Any non-null value is
   * wrapped and handed to the MediaViewDelegate.
   */
  public void setImageScaleType(ImageView.ScaleType scaleType){
    Objects.requireNonNull((MediaViewDelegate) delegate);
    try {
      if (scaleType instanceof ImageView.ScaleType) {
        ((MediaViewDelegate) delegate).setMediaViewImageScaleType(ObjectWrapper.wrap(scaleType));
      } else {
        return;
      }
    } catch (RemoteException e) {
      Logger.error("Unable to call setMediaViewImageScaleType on delegate", e);
      return;
    }
  }

  @Override
  public void runOnDatabase(Object o) {
    // The cast sits outside the try, so an argument that is not a SQLiteDatabase throws instead of
    // being logged.
    SQLiteDatabase database = (SQLiteDatabase) o;
    try {
      ((DatabaseFunction) delegate).apply(database);
    } catch (Exception e) {
      String message = e.getMessage();
      // The 72 covers the 53-character prefix; as above, the value only presizes the buffer.
      StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 72);
      sb.append("Error executing function on offline signal database: ");
      sb.append(message);
      Logger.severe(sb.toString());
    }
  }
}
