// Stand-in for Google Play services Wallet's MaskedWalletRequest: what a masked-wallet request asks for.
package com.google.android.gms.wallet;

public final class MaskedWalletRequest
{
	String merchantName;
	String currencyCode;
	boolean shippingAddressRequired;
	boolean phoneNumberRequired;

	private MaskedWalletRequest()
	{
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	@Override
	public String toString()
	{
		return "MaskedWalletRequest{merchant=" + merchantName + ", currency=" + currencyCode + "}";
	}

	public static final class Builder
	{
		private final MaskedWalletRequest request = new MaskedWalletRequest();

		private Builder()
		{
		}

		public Builder setMerchantName(String merchantName)
		{
			request.merchantName = merchantName;
			return this;
		}

		public Builder setCurrencyCode(String currencyCode)
		{
			request.currencyCode = currencyCode;
			return this;
		}

		public Builder setShippingAddressRequired(boolean shippingAddressRequired)
		{
			request.shippingAddressRequired = shippingAddressRequired;
			return this;
		}

		public Builder setPhoneNumberRequired(boolean phoneNumberRequired)
		{
			request.phoneNumberRequired = phoneNumberRequired;
			return this;
		}

		public MaskedWalletRequest build()
		{
			return request;
		}
	}
}
