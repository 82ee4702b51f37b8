/*
 * Shows the user's saved payment cards in a list and switches, through a ViewSwitcher, to an edit
 * form for a single card. onAttach requires the host activity to implement PaymentFragmentCallback
 * and creates the validator and progress helper, and onCreateView finds the views and attaches the
 * click listeners. While the fragment is resumed, a local broadcast receiver listens for the
 * account refresh action, and the cards are reloaded from AccountSession. editMode tracks the list
 * or edit view: showCardDetails fills the form and moves forward, handleBack moves back or closes
 * the screen, and saveCardEdits validates the input before asking the account manager to prepare
 * an edit.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.data.AccountSession;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.CardInfo;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.InputValidator;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.CardsAdapter;
import com.galtaLin.views.fragments.callbacks.PaymentFragmentCallback;

import java.util.ArrayList;
import java.util.Calendar;

public final class AccountPaymentFragment extends BaseFragment {
	PaymentFragmentCallback listener;
	ProgressHelper helper;
	InputValidator validator;
	/**
	 * Re-read from AccountSession.cards in onCreateView, refreshCards and onCardsUpdated.
	 */
	ArrayList cards;
		
	/**
	 * Values for editMode: it starts as stateList, showCardDetails sets stateEdit, and handleBack
	 * sets it back to stateList.
	 */
	public final int stateList = 0;
	public final int stateEdit = 1;
	public final int stateAdd = 2;
	int editMode = stateList;
	/**
	 * Set from the calendar in onCreateView; showCardDetails subtracts it from a card's expiry
	 * year to get the year spinner position.
	 */
	int currentYear;

	RelativeLayout parentLayout;
	ViewSwitcher viewSwitcher;
	private Button addCardButton;
	private Button saveButton;
	Button defaultButton, deleteButton;
	private Button backButton; 
	CardsAdapter cardsAdapter = null;
	/**
	 * Listens for refreshAccountAction only between onResume, which registers it, and onPause,
	 * which unregisters it.
	 */
	private BroadcastReceiver cardsReceiver = new CardUpdateReceiver(this);
	CardInfo selectedCard;
	
	TextView cardholderInput, zipCodeInput;
	Spinner expMonthSpinner, expYearSpinner;
	private ListView cardsList;

	public AccountPaymentFragment() {
		SpLogger.logDebug(this,"called");
	}

	public AccountPaymentFragment(byte ignored) {
		SpLogger.logDebug(this,"called");
	}

	/**
	 * Re-reads the session's card list, redraws the list and installs a fresh item click listener.
	 */
	final void onCardsUpdated() {
		SpLogger.logDebug(this,"called");
		cards = AccountSession.cards;
		cardsAdapter.notifyDataSetChanged();
		setCardClickListener();
	}

	/**
	 * Fills the edit form from card, taking the type icon, last-4 text and status views from row,
	 * which must contain them.
	 */
	final void showCardDetails(CardInfo card, View row) {
		SpLogger.logDebug(this,"called");
		ImageView cardTypeIcon = (ImageView) row.findViewById(com.galtaLin.R.id.editCardTypeIcon);
		TextView last4Text = (TextView) row.findViewById(com.galtaLin.R.id.editLast4Text);
		TextView defaultCardText = (TextView) row.findViewById(com.galtaLin.R.id.editDefaultCardIcon);
		// The set-default and delete buttons are shown only for a card that is neither the default
		// nor in status SELECTED; otherwise only the default button is hidden and the delete
		// button keeps whatever visibility it already had.
		if (!card.isDefault && !card.status.equals("SELECTED")) {
			defaultButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			defaultButton.setVisibility(View.GONE);
		}
		cardTypeIcon.setImageDrawable(getActivity().getResources().getDrawable(card.iconResId));
		// This card type shows its googleWallet text instead of a masked number and hides both
		// expiry spinners.
		if (card.cardType.equals("GoogleWallet")) {
			last4Text.setText(card.googleWallet);
			expMonthSpinner.setVisibility(View.GONE);
			expYearSpinner.setVisibility(View.GONE);
		} else {
			expMonthSpinner.setVisibility(View.VISIBLE);
			expYearSpinner.setVisibility(View.VISIBLE);
			last4Text.setText(getString(com.galtaLin.R.string.maskedCardNumLast4Prefix) + card.last4);
			// expMonth is stored 1-based while spinner positions start at 0, so month "3" selects
			// position 2; a value that isn't numeric throws NumberFormatException.
			expMonthSpinner.setSelection(Integer.valueOf(card.expMonth).intValue() - 1);
			expMonthSpinner.setContentDescription(ManagerHolder.getInstance().getContext()
					.getString(com.galtaLin.R.string.expireInMonth) + card.expMonth);
			// The position is the expiry year minus currentYear, so a card that expires three
			// years from now selects position 3.
			int yearIndex = Integer.valueOf(card.expYear).intValue() - currentYear;
			expYearSpinner.setSelection(yearIndex);
			expYearSpinner.setContentDescription(ManagerHolder.getInstance().getContext()
					.getString(com.galtaLin.R.string.expireInYear) + card.expYear);
		}
		defaultCardText.setText(card.status);
		cardholderInput.setText(card.cardholderName);
		zipCodeInput.setText(card.zipCode);
		zipCodeInput.setContentDescription(ManagerHolder.getInstance().getContext()
				.getString(com.galtaLin.R.string.zipCode) + card.zipCode);
		// The switch to the edit view comes last, once every field holds this card's values. Save
		// shows with it (nothing else shows it); back to the list hides it again.
		saveButton.setVisibility(View.VISIBLE);
		editMode = stateEdit;
		viewSwitcher.showNext();
	}

	/**
	 * Passes the edited fields, together with the form URL and data, to the account manager, and
	 * the reply goes to AddCardTrCallback; the URL is logged only in debug mode.
	 */
	final void editCard(String formUrl, String trData, String holderName, String expMonth, String expYear, String zipCode) {
		if (AppConfig.debugMode) {
			SpLogger.logDebug(this, "DebugU editViaTR- " + formUrl);
		}
		ManagerHolder.getInstance().getAccount().editCard(formUrl, trData, holderName, expMonth, expYear, zipCode,
				new AddCardTrCallback(this));
	}

	/**
	 * From the edit view this returns to the list and hides Save; from the list it asks the host
	 * to close the payment screen. The keyboard is hidden in both cases.
	 */
	final void handleBack() {
		SpLogger.logDebug(this,"called");
		if(editMode == stateEdit) {
			editMode = stateList;
			viewSwitcher.showPrevious();
			saveButton.setVisibility(View.GONE);
		
		} else {
			listener.closePaymentScreen();
		}
		AppUtils.hideKeyboard(getActivity().getApplicationContext(), parentLayout);
	}

	/**
	 * Compares the form with selectedCard, which must be set before this runs. If nothing changed
	 * it acts like back, a valid change starts an edit, and invalid input shows a toast.
	 */
	final void saveCardEdits() {
		SpLogger.logDebug(this,"called");
		String name = cardholderInput.getText().toString().trim();
		// Spinner position 0 becomes month "1", which matches the 1-based expMonth read in
		// showCardDetails.
		String month = String.valueOf(expMonthSpinner.getSelectedItemPosition() + 1);
		String year = String.valueOf(expYearSpinner.getSelectedItem());
		String zip = zipCodeInput.getText().toString().trim();
		boolean unchanged = name.equals(selectedCard.cardholderName) && month.equals(selectedCard.expMonth)
				&& year.equals(selectedCard.expYear) && zip.equals(selectedCard.zipCode);
		// Name rule 0 is applied only to a trimmed name that is not empty.
		boolean nameValid = !name.equals("") && validator.matchesPattern(name, 0);
		// The zip needs at least five characters and must also pass validator rule 6, the zip code.
		boolean zipValid = !zip.equals("") && zip.length() > 4 && validator.matchesPattern(zip, 6);
		if (unchanged) {
			handleBack();
		} else if (nameValid && zipValid) {
			String cardId = selectedCard.token;
			String last4 = selectedCard.last4;
			SpLogger.logDebug(this,"called");
			// The card's token and last 4 digits go to prepareCardEdit, and EditCardTrCallback
			// carries the new name, month, year and zip.
			ManagerHolder.getInstance().getAccount().prepareCardEdit(cardId, last4,
					new EditCardTrCallback(this, name, month, year, zip));
		} else {
			String message = "";
			// The name error takes priority, so when both the name and the zip are invalid only
			// the name message is shown.
			if (!nameValid) {
				message = getString(com.galtaLin.R.string.signupInvalidName);
			} else if (!zipValid) {
				message = "Please enter a valid zip code";
			}
			ProgressHelper.showToast(getActivity().getApplicationContext(), message);
		}
	}
	
	/**
	 * Each call replaces the list's item click listener with a new ContactClickListener.
	 */
	final void setCardClickListener() {
		SpLogger.logDebug(this,"called");

		cardsList.setOnItemClickListener(new ContactClickListener(this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SpLogger.logDebug(this,"called");

		View view = inflater.inflate(com.galtaLin.R.layout.activity_account_payment, container, false);
		
		SpLogger.logDebug(this,"called");
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		
		backButton = (Button) view.findViewById(com.galtaLin.R.id.headerButtonBack);
		saveButton = (Button) view.findViewById(com.galtaLin.R.id.headerButtonSave);
		
		viewSwitcher = (ViewSwitcher) view.findViewById(com.galtaLin.R.id.accountPaymentViewSwitcher);
		addCardButton = (Button) view.findViewById(com.galtaLin.R.id.accountAddCreditCardButton);
		
		cardholderInput = (TextView) view.findViewById(com.galtaLin.R.id.editCardholderNameInput);
		expMonthSpinner = (Spinner) view.findViewById(com.galtaLin.R.id.editCardExpMonthInput);
		expYearSpinner = (Spinner) view.findViewById(com.galtaLin.R.id.editCardExpYearInput);
		zipCodeInput = (TextView) view.findViewById(com.galtaLin.R.id.editCardZipcode);
		defaultButton = (Button) view.findViewById(com.galtaLin.R.id.editCardDefaultButton);
		deleteButton = (Button) view.findViewById(com.galtaLin.R.id.editCardDeleteButton);
		// The delete button is hidden while the ride booking state is SCEndRidePayment.
		if (ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.equals(SCState.SCEndRidePayment))
			deleteButton.setVisibility(View.GONE);
		cardsList = (ListView) view.findViewById(com.galtaLin.R.id.userCardsListView);
		
		cards = AccountSession.cards;
		// AccountSession.cards must be non-null here, because its size is read before the adapter
		// is built.
		SpLogger.logDebug(this,"credit cards no:" + cards.size());
		cardsAdapter = new CardsAdapter(getActivity(), cards);
		cardsList.setAdapter(cardsAdapter);
		SpLogger.logDebug(this,"called");
		
		ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, AppUtils.yearsList());
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		expYearSpinner.setAdapter(arrayAdapter);
		SpLogger.logDebug(this,"called");
		addCardButton.setOnClickListener(new ButtonClickListener(this));
		SpLogger.logDebug(this,"called");
		defaultButton.setOnClickListener(new SelectDefaultCardClickListener(this));
		SpLogger.logDebug(this,"called");
		deleteButton.setOnClickListener(new CardDeleteListener(this));
		SpLogger.logDebug(this,"called");
		saveButton.setOnClickListener(new EditClickListener(this));
		setCardClickListener();
		SpLogger.logDebug(this,"called");
		backButton.setOnClickListener(new DismissClickListener2(this));
		
		// handleBack passes this view when it hides the keyboard.
		parentLayout = (RelativeLayout) view.findViewById(com.galtaLin.R.id.activityAccountPaymentParentView);
		backButton = (Button) view.findViewById(com.galtaLin.R.id.headerButtonBack);
		saveButton = (Button) view.findViewById(com.galtaLin.R.id.headerButtonSave);
		
		return view;
	}
	
	/**
	 * Does nothing until onCreateView has built the adapter, so it can be called before the view
	 * exists.
	 */
	public final void refreshCards() {
		SpLogger.logDebug(this,"called");

		if(cardsAdapter != null) {
			cards = AccountSession.cards;
			cardsAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void onAttach(Activity activity) {
		SpLogger.logDebug(this,"called");

		super.onAttach(activity);
		
		// The host activity must implement PaymentFragmentCallback; otherwise attaching fails with
		// a ClassCastException that names the activity.
		try {
            listener = (PaymentFragmentCallback)activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement FragmentListener");
        }
      
		helper = new ProgressHelper(activity);
		validator = new InputValidator();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public final void onPause() {
		SpLogger.logDebug(this,"called");

		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cardsReceiver);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		SpLogger.logDebug(this,"called");
		// The receiver is registered before refreshCards runs, so later updates reach it while the
		// refresh picks up any changes made while the fragment was paused.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cardsReceiver,
		        new IntentFilter(AppConstants.refreshAccountAction));
		refreshCards();
	}
}
