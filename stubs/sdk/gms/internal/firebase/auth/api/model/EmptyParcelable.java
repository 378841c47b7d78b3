// Part of the stand-in for the sign-in SDK's parcelable arguments: the common base of those whose
// fields no caller sets, so each writes nothing after ParcelHelper's presence marker.
package gms.internal.firebase.auth.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class EmptyParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
