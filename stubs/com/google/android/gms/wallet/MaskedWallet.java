// Stand-in for Google Play services Wallet's MaskedWallet: the type the app reads from a masked-wallet result. The
// stand-in Wallet is unavailable and never makes one (so none is ever read back from a parcel: no CREATOR).
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaskedWallet implements Parcelable
{
	private String googleTransactionId;

	private MaskedWallet()
	{
	}

	public String getGoogleTransactionId()
	{
		return googleTransactionId;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(googleTransactionId);
	}
}
