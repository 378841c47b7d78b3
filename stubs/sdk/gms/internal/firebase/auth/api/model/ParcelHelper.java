// Stand-in for the sign-in SDK's ParcelHelper: writes a parcelable after its presence marker
// (0 for null, 1 before its fields) and a callback as its binder.
package gms.internal.firebase.auth.api.model;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void writeBinder(Parcel parcel, IInterface callbacks) {
        parcel.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
    }
}
