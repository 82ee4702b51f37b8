package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;
import com.f.util.SpLogger;

final class CardDeleteListener implements android.view.View.OnClickListener {
	
	final AccountPaymentFragment owner;
	
	CardDeleteListener(AccountPaymentFragment accountPaymentFragment) {
		this.owner = accountPaymentFragment;
	}
	
	/**
	 * Shows a progress message before starting the delete. The card's token is read once and passed
	 * to both deleteCard and its callback, which removes the card with that token from the session,
	 * so changing selectedCard afterwards does not affect this request.
	 */
	@Override
	public final void onClick(View view) {
		SpLogger.logDebug(this, "I am clicking the delete button");
		AccountPaymentFragment owner = this.owner;
		String cardId = this.owner.selectedCard.token;
		SpLogger.logDebug(owner, "called");
		String message = owner.getString(R.string.account_removingCard);
		owner.helper.showProgress2("", message);
		ManagerHolder.getInstance().getAccount().deleteCard(cardId, new AddCardTokenCallback(owner, cardId));
	}
	
}
