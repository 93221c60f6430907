/*
 * Carries an enabled flag, an app-event listener and a second binder across a Binder boundary in
 * the SafeParcelable layout. The constructor turns a raw listener binder into an AppEventListener.
 * writeToParcel turns it back into a binder as field 2. AppEventParcelCreator reads fields 1 to 3
 * and calls this constructor, so both sides must keep the same field ids.
 */
package nativeads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.state2.AppEventListener;
import app.state2.AppEventListenerProxy;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * App event parcel wrapper class.
 */
public final class AppEventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();
    public final boolean enabled;
    public final AppEventListener listener;

    public final IBinder binder;

    public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        super();
        this.enabled = enabled;
        AppEventListener listener;
        if (listenerBinder != null) {
            // queryLocalInterface finds the listener object when the binder lives in this process;
            // otherwise an AppEventListenerProxy is built around the binder.
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            listener = localInterface instanceof AppEventListener ? (AppEventListener) localInterface : new AppEventListenerProxy(listenerBinder);
        } else {
            listener = null;
        }
        this.listener = listener;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int position = SafeParcelWriter.beginObjectHeader(dest);
        dest.writeInt(262145);
        dest.writeInt(this.enabled ? 1 : 0);
        // Because the last argument is false, a null binder leaves the field out, so the reader
        // keeps its null default.
        SafeParcelWriter.writeIBinder(dest, 2, this.listener == null ? null : this.listener.asBinder(), false);
        SafeParcelWriter.writeIBinder(dest, 3, this.binder, false);
        // Fills in the length of the header begun at position, which validateObjectHeader on the
        // reading side uses to find the end.
        SafeParcelWriter.finishObjectHeader(dest, position);
    }
}
