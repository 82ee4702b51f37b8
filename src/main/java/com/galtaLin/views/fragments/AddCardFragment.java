/*
 * Shows a card-entry form and turns the add-card request's status reports into UI changes.
 * onAttach binds the host activity as the AddCardFragmentListener. onCreateView inflates the
 * layout, and initView then wires the inputs, the expiry-year list and the helper listener classes
 * in this package. SubmitClickListener sends the form together with resultReceiver. Its callbacks
 * land in onAddCardResult, which shows or dismisses the loading dialog, moves focus, shows toasts
 * and calls back into the listener.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.f.util.SpLogger;
import com.galtaLin.AccountPaymentActivity;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener;

public final class AddCardFragment extends Fragment
{
    private Button backButton;
    private Button submitButton;
    private LinearLayout googleWalletView;
    /**
     * Host activity as cast in onAttach; BackClickListener calls closeScreen on it, and
     * onAddCardResult calls onCardAdded and onAddCardUpdate.
     */
    com.galtaLin.views.fragments.listeners.AddCardFragmentListener listener;
    /**
     * Holds at most one shown dialog; onAddCardResult dismisses it and sets it to null before
     * replacing it or when the request completes.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Built in initView and passed with each submit to the socket's addCard, which reports
     * progress and outcome through it.
     */
    ResultReceiver resultReceiver = null;
    /**
     * SubmitClickListener and the spinner listeners read these widgets directly, which needs their
     * package-level access.
     */
    EditText cardNumberInput;
    EditText cvvInput;
    Spinner expMonthSpinner;
    Spinner expYearSpinner;
    EditText cardholderNameInput;
    EditText zipcodeInput;
    /**
     * Handler given to the ResultReceiver; it stays null when the no-argument constructor is used.
     */
    private Handler handler = null;
    com.google.android.gms.common.api.GoogleApiClient apiClient;


    public AddCardFragment() {    }

    /**
     * The handler decides which thread runs the add-card callbacks; apiClient is read by the
     * wallet click listener.
     */
    public AddCardFragment(Handler handler, com.google.android.gms.common.api.GoogleApiClient apiClient) {
        this.handler = handler;
        this.apiClient = apiClient;
    }

    @Override
    public final void onAttach(Activity activity)
    {
        SpLogger.logDebug(this, "DebugU: ------AddCard onAttach-----");
        super.onAttach(activity);

        try {
            // Fails at attach time with a descriptive ClassCastException, since the later
            // callbacks use listener without checking it.
            listener = (com.galtaLin.views.fragments.listeners.AddCardFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AddCardFragmentListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        SpLogger.logDebug(this, "DebugU: ------AddCard onCreateView-----");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_add_card, container, false);

        initView(view);
        return view;
    }

    private void initView(View view)
    {
        SpLogger.logDebug(this, "DebugU: ------AddCard initView-----");

        backButton = (Button) view.findViewById(R.id.addCardHeaderButtonBack);
        googleWalletView = (LinearLayout) view.findViewById(R.id.GoogleWalletView);
        submitButton = (Button) view.findViewById(R.id.addCardHeaderButtonSubmit);
        cardNumberInput = (EditText) view.findViewById(R.id.cardNumInput);
        cvvInput = (EditText) view.findViewById(R.id.cardCvvInput);
        expMonthSpinner = (Spinner) view.findViewById(R.id.cardExpMonthInput);
        expYearSpinner = (Spinner) view.findViewById(R.id.cardExpYearInput);
        cardholderNameInput = (EditText) view.findViewById(R.id.cardholderNameInput);
        zipcodeInput = (EditText) view.findViewById(R.id.cardZipcodeInput);


        SpLogger.logDebug(this, "DebugU: ------AddCard loadYearSpinner-----");
        // The expiry-year choices come from AppUtils.yearsList; the month spinner gets no adapter
        // here.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, AppUtils.yearsList());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        expYearSpinner.setAdapter(adapter);

        SpLogger.logDebug(this, "DebugU: ------AddCard setBackButton-----");
        backButton.setOnClickListener(new BackClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        // With a null handler, ResultReceiver runs onReceiveResult on the sending thread instead
        // of posting it to a handler's thread.
        resultReceiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                onAddCardResult(resultCode, resultData);
            }
        };

        expMonthSpinner.setOnItemSelectedListener(new ExpMonthSelectedListener(this));
        expYearSpinner.setOnItemSelectedListener(new ExpYearSelectedListener(this));
        /**
         * Google Wallet
         * */

        googleWalletView.setOnClickListener(new WalletClickListener(this));



    }

    // Handles the status updates sent back by the add-card request
    final void onAddCardResult(int resultCode, Bundle resultData)
    {
        // Codes are checked in this order, and any code not listed is ignored.
        if (resultCode == AppConstants.resultInProgress) {
            // An older dialog is dismissed first, so a new progress message never leaves an
            // unreferenced dialog on screen.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // A missing message gives the dialog empty text instead of null.
            loadingDialog = LoadingDialog.show(getActivity(),
                    resultData.getString("message") != null ? resultData.getString("message") : "");
        } else if (resultCode == AppConstants.resultCompleted) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } else if (resultCode == AppConstants.resultCardAdded) {
            String token = resultData.getString("token");
            if (token != null) {
                // The returned token is made the default card before the listener hears of the
                // addition; a null token skips this step.
                AccountPaymentActivity.makeDefaultCard(token);
            }
            SpLogger.logDebug(this, "DebugU: ------AddCard addCard Ok-----");
            listener.onCardAdded();
            // The keyboard is hidden through the CVV field's window token, and only while
            // attached; HIDE_IMPLICIT_ONLY leaves open a keyboard the user opened explicitly.
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(cvvInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else if (resultCode == AppConstants.resultMessage) {
            String message = resultData.getString("message");
            // Null or empty messages produce no toast.
            if (message != null && !message.equals("")) {
                ProgressHelper.showToast(getActivity().getApplicationContext(), message);
            }
        } else if (resultCode == AppConstants.resultInvalidCardNumber) {
            // Each validation code moves focus to the matching input so the user can correct it.
            cardNumberInput.requestFocus();
        } else if (resultCode == AppConstants.resultInvalidName) {
            cardholderNameInput.requestFocus();
        } else if (resultCode == AppConstants.resultInvalidCvv) {
            cvvInput.requestFocus();
        } else if (resultCode == AppConstants.resultInvalidZip) {
            zipcodeInput.requestFocus();
        } else if (resultCode == AppConstants.resultInvalidLogin) {
            // Invalid login is passed up to the host through onAddCardUpdate and is not handled
            // here.
            listener.onAddCardUpdate();
        }
    }

}
