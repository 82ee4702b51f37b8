package com.galtaLin.model;

import com.galtaLin.R;

/**
 * A saved payment card. status is "SELECTED" for the default card, "(Disabled)" for a disabled
 * one, and empty otherwise.
 */
public class CardInfo
{
	public String cardType;
	public String last4;
	public String token;
	public String status;
	public boolean disabled;
	public String cardholderName;
	public String expMonth;
	public String expYear;
	public String zipCode;
	public String googleWallet;
	/** Whether this is the account's default card; AccountPaymentActivity.makeDefaultCard sets it. */
	public boolean isDefault;
	/** The card-type icon: the same placeholder for every type. */
	public int iconResId = R.drawable.card_icon;

	public CardInfo(String cardType, String last4, String token, String status, boolean disabled, String cardholderName,
			String expMonth, String expYear, String zipCode, String googleWallet)
	{
		this.cardType = cardType;
		this.last4 = last4;
		this.token = token;
		this.status = status;
		this.disabled = disabled;
		this.cardholderName = cardholderName;
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.zipCode = zipCode;
		this.googleWallet = googleWallet;
	}
}
