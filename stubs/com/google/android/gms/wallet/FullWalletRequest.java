// Stand-in for Google Play services Wallet's FullWalletRequest: the full-wallet request for a masked wallet's
// transaction.
package com.google.android.gms.wallet;

public final class FullWalletRequest
{
	String googleTransactionId;

	private FullWalletRequest()
	{
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	@Override
	public String toString()
	{
		return "FullWalletRequest{googleTransactionId=" + googleTransactionId + "}";
	}

	public static final class Builder
	{
		private final FullWalletRequest request = new FullWalletRequest();

		private Builder()
		{
		}

		public Builder setGoogleTransactionId(String googleTransactionId)
		{
			request.googleTransactionId = googleTransactionId;
			return this;
		}

		public FullWalletRequest build()
		{
			return request;
		}
	}
}
