/*
 * Rebuilds a Scope from a parcel by reading field headers until the data position reaches the
 * bound returned by u. It then builds the Scope from version and scopeUri.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.u(parcel);
        int version = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header pick the field, so a header of 0x00050002 reads
            // scopeUri; fields that are absent keep 0 and null.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.t(parcel, readInt);
                } else {
                    scopeUri = SafeParcelReader.g(parcel, readInt);
                }
            } else {
                version = SafeParcelReader.q(parcel, readInt);
            }
        }
        SafeParcelReader.l(parcel, p);
        return new Scope(version, scopeUri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
