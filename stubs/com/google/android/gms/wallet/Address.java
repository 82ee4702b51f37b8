// Stand-in for Google Play services Wallet's Address: the billing address of a FullWallet (never made here).
package com.google.android.gms.wallet;

public final class Address
{
	private String name;
	private String postalCode;

	private Address()
	{
	}

	public String getName()
	{
		return name;
	}

	public String getPostalCode()
	{
		return postalCode;
	}
}
