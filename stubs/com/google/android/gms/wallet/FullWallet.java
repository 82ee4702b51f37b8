// Stand-in for Google Play services Wallet's FullWallet: the type the app reads from a full-wallet result. The
// stand-in Wallet is unavailable and never makes one (so none is ever read back from a parcel: no CREATOR).
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class FullWallet implements Parcelable
{
	private ProxyCard proxyCard;
	private String[] paymentDescriptions;
	private Address buyerBillingAddress;
	private InstrumentInfo[] instrumentInfos;

	private FullWallet()
	{
	}

	public ProxyCard getProxyCard()
	{
		return proxyCard;
	}

	public String[] getPaymentDescriptions()
	{
		return paymentDescriptions;
	}

	public Address getBuyerBillingAddress()
	{
		return buyerBillingAddress;
	}

	public InstrumentInfo[] getInstrumentInfos()
	{
		return instrumentInfos;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}
}
