/*
 * Rebuilds an AppEventParcel from the layout that AppEventParcel.writeToParcel produces. It reads
 * fields until the end recorded in the object header. Any field that is absent keeps its default
 * of false or null, and the values then go to the AppEventParcel constructor.
 */
package nativeads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        boolean enabled = false;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder listenerBinder = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id; the readers still
            // get the full header and take the field size from it.
            switch ((char) header) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    listenerBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                // Skipping unknown ids by their size lets a parcel with extra fields still be
                // read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppEventParcel(enabled, listenerBinder, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppEventParcel[size];
    }
}
