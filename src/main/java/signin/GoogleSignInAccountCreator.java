/*
 * Rebuilds a GoogleSignInAccount from a Parcel by reading id-tagged fields until the parcel
 * position reaches a limit taken at the start. Each field starts as null or zero, so an id that
 * never appears keeps that value in the result. newArray supplies the typed array that Parcelable
 * creators must provide.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		final int validateObjectHeader = SafeParcelReader.u(parcel);

		Uri uri = null;
		String type = null;
		String value = null;
		String accountName = null;
		String ownerIcon = null;
		String identifier = null;
		ArrayList<Scope> timeoutUntil = null;
		String addressId = null;
		String serverAuthCode = null;
		String tokenId = null;
		long x = 0L;

		int version = 0;
		// Each pass calls readInt, which moves dataPosition forward, and then reads one field for
		// that header, until the position reaches the value u returned.
		while (parcel.dataPosition() < validateObjectHeader) {
			final int readHeader = parcel.readInt();
			// The field id is held in the low 16 bits of the header.
			switch ((char) readHeader) {
				case 1 -> version = SafeParcelReader.q(parcel, readHeader);
				case 2 -> tokenId = SafeParcelReader.g(parcel, readHeader);
				case 3 -> value = SafeParcelReader.g(parcel, readHeader);
				case 4 -> accountName = SafeParcelReader.g(parcel, readHeader);
				case 5 -> serverAuthCode = SafeParcelReader.g(parcel, readHeader);
				case 6 -> uri = SafeParcelReader.f(parcel, readHeader, Uri.CREATOR);
				case 7 -> addressId = SafeParcelReader.g(parcel, readHeader);
				case 8 -> x = SafeParcelReader.r(parcel, readHeader);
				case 9 -> identifier = SafeParcelReader.g(parcel, readHeader);
				case 10 -> timeoutUntil = SafeParcelReader.k(parcel, readHeader, Scope.CREATOR);
				case 11 -> type = SafeParcelReader.g(parcel, readHeader);
				case 12 -> ownerIcon = SafeParcelReader.g(parcel, readHeader);
				// Ids outside 1 to 12 are passed to t and leave every local unchanged.
				default -> SafeParcelReader.t(parcel, readHeader);
			}
		}

		// Runs after the loop with the same limit value that bounded it.
		SafeParcelReader.l(parcel, validateObjectHeader);
		// Arguments follow field id order 1 to 12, not the order the locals were declared: tokenId
		// is id 2 and comes second, and ownerIcon is id 12 and comes last.
		return new GoogleSignInAccount(version, tokenId, value, accountName, serverAuthCode, uri, addressId, x, identifier, timeoutUntil, type, ownerIcon);
	}

	@Override
	public final Object[] newArray(final int size) {
		// Returns an array of size null slots typed as GoogleSignInAccount.
		return new GoogleSignInAccount[size];
	}
}
