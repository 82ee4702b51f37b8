// Stand-in for Google Play services Wallet's Payments: the wallet requests; each answers with an activity result
// for requestCode (see Wallet.Payments for what the stand-in answers).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Payments
{
	void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode);

	void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode);
}
