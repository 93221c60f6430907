/*
 * A view saved state that carries, besides the parent's state, a map of named Bundles, which it
 * writes to a Parcel and reads back. writeToParcel stores the super state, the entry count, all
 * keys and then all bundles, and the parcel constructor reads them in that same order, so the two
 * must be changed together. CREATOR lets the framework rebuild it, with or without a class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    /**
     * Keyed by name; the parcel follows the map's index order, and keys and bundles are paired by
     * index.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // With a count of 3, three keys and then three bundles are read and keys[i] is paired with
        // bundles[i]; a count of 0 yields an empty map.
        int count = parcel.readInt();
        String[] keys = new String[count];
        // readStringArray and readTypedArray throw if the stored length differs from the count, so
        // the count and both arrays must stay in step.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        SimpleArrayMap<String, Bundle> map = new SimpleArrayMap<String, Bundle>(count);
        this.states = map;
        for (int i = 0; i < count; i++) {
            map.put(keys[i], bundles[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The super state goes first because the AbsSavedState constructor reads it before
        // anything else.
        parcel.writeParcelable(this.getSuperState(), flags);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }
}
