// Stand-in for Google Play services Wallet's ProxyCard: the card of a FullWallet (never made here).
package com.google.android.gms.wallet;

public final class ProxyCard
{
	private int versionCode;
	private String pan;
	private String cvn;
	private int expirationMonth;
	private int expirationYear;

	private ProxyCard()
	{
	}

	public int getVersionCode()
	{
		return versionCode;
	}

	public String getPan()
	{
		return pan;
	}

	public String getCvn()
	{
		return cvn;
	}

	public int getExpirationMonth()
	{
		return expirationMonth;
	}

	public int getExpirationYear()
	{
		return expirationYear;
	}
}
