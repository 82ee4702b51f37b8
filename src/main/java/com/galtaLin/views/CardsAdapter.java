package com.galtaLin.views;

import android.content.Context;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.model.CardInfo;

import java.util.ArrayList;

/**
 * The rows of the payment-methods list: the card (type and last four digits, or the wallet's
 * display text) over its status.
 */
public final class CardsAdapter extends TwoLineAdapter
{
	public CardsAdapter(Context context, ArrayList cards)
	{
		super(context, cards);
	}

	@Override
	final void bind(Object item, TextView cardText, TextView statusText)
	{
		CardInfo card = (CardInfo) item;
		if ("GoogleWallet".equals(card.cardType))
		{
			cardText.setText(card.googleWallet);
		}
		else
		{
			cardText.setText(card.cardType + " " + context.getString(R.string.maskedCardNumLast4Prefix) + card.last4);
		}
		statusText.setText(card.status);
	}
}
