/*
 * Rebuilds a Status from a parcel one field at a time. The low 16 bits of each header decide
 * whether to read the version, code, message, pending intent or connection data. The loop stops
 * once the data position reaches the bound from u. Fields that are absent keep 0 or null, and a
 * repeated id overwrites the earlier value.
 */
package app.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import common.ParcelableData;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int p = SafeParcelReader.u(parcel);
        int version = 0;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ParcelableData connectionResult = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits, so a header of 0x000403E8 selects id 1000,
            // the version.
            switch ((char) readInt) {
                case 1:
                    statusCode = SafeParcelReader.q(parcel, readInt);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.g(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.f(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = SafeParcelReader.f(parcel, readInt, ParcelableData.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.q(parcel, readInt);
                    break;
                default:
                    // Unknown ids are handed to t instead of being stored.
                    SafeParcelReader.t(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, p);
        return new Status(version, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
