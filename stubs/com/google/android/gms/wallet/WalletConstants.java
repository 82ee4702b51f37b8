// Stand-in for Google Play services Wallet's WalletConstants: the environment, theme, result and error codes and
// the Intent extra names of the activity results the app reads.
package com.google.android.gms.wallet;

public final class WalletConstants
{
	public static final int ENVIRONMENT_SANDBOX = 0;
	public static final int ENVIRONMENT_PRODUCTION = 1;

	public static final int THEME_HOLO_DARK = 0;
	public static final int THEME_HOLO_LIGHT = 1;

	/** The result code of a wallet activity result that carries EXTRA_ERROR_CODE. */
	public static final int RESULT_ERROR = 1;

	public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 402;
	public static final int ERROR_CODE_SPENDING_LIMIT_EXCEEDED = 406;

	public static final String EXTRA_ERROR_CODE = "com.google.android.gms.wallet.EXTRA_ERROR_CODE";
	public static final String EXTRA_MASKED_WALLET = "com.google.android.gms.wallet.EXTRA_MASKED_WALLET";
	public static final String EXTRA_FULL_WALLET = "com.google.android.gms.wallet.EXTRA_FULL_WALLET";

	private WalletConstants()
	{
	}
}
