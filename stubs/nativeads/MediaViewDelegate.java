// Stand-in for the ad SDK's media view delegate: the SDK's view is not rebuilt; this keeps what
// the media view hands it and shows nothing.
package nativeads;

import android.os.RemoteException;

import app.state2.MediaContentImpl;

import com.google.android.gms.dynamic.IObjectWrapper;

public class MediaViewDelegate {
    public IObjectWrapper scaleType;

    public MediaContentImpl mediaContent;

    public void setMediaViewImageScaleType(IObjectWrapper scaleType) throws RemoteException {
        this.scaleType = scaleType;
    }

    public void setMediaContent(MediaContentImpl mediaContent) throws RemoteException {
        this.mediaContent = mediaContent;
    }
}
