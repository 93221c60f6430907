package nativeads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = null;
        boolean enabled = false;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder2 = null;
        // The cast to char keeps the low 16 bits of each header as the field id. Fields may
        // therefore arrive in any order, and unknown ids are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    iBinder2 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Field 2 is the listener binder and field 3 the plain binder. Fields that were never read
        // stay false or null.
        return new AppEventParcel(enabled, iBinder2, iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppEventParcel[i];
    }
}
