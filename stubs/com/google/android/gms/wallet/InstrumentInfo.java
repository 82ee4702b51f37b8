// Stand-in for Google Play services Wallet's InstrumentInfo: a payment instrument of a FullWallet (never made here).
package com.google.android.gms.wallet;

public final class InstrumentInfo
{
	private int versionCode;
	private String instrumentType;
	private String instrumentDetails;

	private InstrumentInfo()
	{
	}

	public int getVersionCode()
	{
		return versionCode;
	}

	public String getInstrumentType()
	{
		return instrumentType;
	}

	public String getInstrumentDetails()
	{
		return instrumentDetails;
	}
}
