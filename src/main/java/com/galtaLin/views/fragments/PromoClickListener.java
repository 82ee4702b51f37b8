/*
 * Submits the promo code typed in the fragment. A trimmed code that passes the pattern check is
 * sent to the account manager with a callback that reports the outcome. Any other code shows an
 * invalid-code message both as a toast and in the message text.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;

final class PromoClickListener implements View.OnClickListener {

    final PromoCodeFragment owner;

    PromoClickListener(PromoCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Because of the trim, surrounding spaces never count against the pattern.
        String code = this.owner.promoCodeInput.getText().toString().trim();
        if(this.owner.phoneUtils.matchesPattern(code, 0)) {
            PromoCodeFragment fragment = this.owner;
            fragment.messageUtils.showProgress2("", "Claiming Promo Code...");
            ManagerHolder.getInstance().getAccount().claimPromoCode(code, new PromoResponseCallback(fragment));
            fragment.messageUtils.hideProgress2();
        } else {
            String message = this.owner.getString(R.string.promoCodeInvalidMessageText);
            ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), message);
            this.owner.promoMessageText.setText(message);
        }

    }
}
