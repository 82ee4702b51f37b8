package com.galtaLin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.model.CardInfo;

import java.util.ArrayList;

/**
 * The rows of the payment-methods list: the card (type and last four digits, or the wallet's
 * display text) over its status. It reads the list it is given, so notifyDataSetChanged shows
 * changes made to that list.
 */
public final class CardsAdapter extends BaseAdapter
{
	private final Context context;
	private final ArrayList cards;

	public CardsAdapter(Context context, ArrayList cards)
	{
		this.context = context;
		this.cards = cards;
	}

	@Override
	public final int getCount()
	{
		return cards.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return cards.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_view, parent, false);
		}
		CardInfo card = (CardInfo) cards.get(position);
		TextView cardText = (TextView) convertView.findViewById(R.id.nameText);
		TextView statusText = (TextView) convertView.findViewById(R.id.phoneText);
		if ("GoogleWallet".equals(card.cardType))
		{
			cardText.setText(card.googleWallet);
		}
		else
		{
			cardText.setText(card.cardType + " " + context.getString(R.string.maskedCardNumLast4Prefix) + card.last4);
		}
		statusText.setText(card.status);
		return convertView;
	}
}
