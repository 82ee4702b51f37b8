/*
 * Hosts the start, signup, login and forgot-password pages in one view flipper and drives them
 * through the integer state field. onCreateView inflates the layout, stores the views in static
 * fields that this package's listener classes read and change directly, attaches those listeners,
 * and pre-fills phone and email from the device. Clicks move between flipper pages and set state;
 * the next button sends the current page's request together with resultReceiver, and handleResult
 * turns result codes into progress dialogs, toasts, field focus or host callbacks. onAttach must
 * bind the activity as LoginFragmentListener before any click or result reaches the listener.
 */
package com.galtaLin.views.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.PaymentState;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.util.AppConstants;
import com.galtaLin.views.DzViewFlipper;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.fragments.listeners.LoginFragmentListener;

// fragment for login and signup
public final class LoginFragment extends Fragment
{

	// views
	/////////////////////
	
	static LinearLayout parentView;
	/**
	 * The view fields are static so listener classes can reach them as LoginFragment.name; each
	 * onCreateView overwrites them, so they refer to the most recently created view.
	 */
	static RelativeLayout actionBar;
	static TextView titleText;
	static Button nextButton;
	static Button backButton;
	
	/**
	 * Flipper children used here: 0 is the start page, 1 is reached by showNext from 0 for signup,
	 * 2 is the login page and the forgot-password page follows it via showNext.
	 */
	static DzViewFlipper viewFlipper;
	
	///////////////////////
	// start page:
    ///////////////////////
	private static RelativeLayout startSignupButton;
	private static RelativeLayout startSigninButton;
	private static TextView termsLink;
	
	///////////////////////
	// signup page:
    ///////////////////////
	static EditText signupNameInput;
	/**
	 * The signup fields are read by SubmitClickListener2 and receive focus from handleResult when
	 * a matching validation code arrives.
	 */
	static EditText signupPhoneInput;
	static EditText signupPasswordInput;
	static EditText signupPasswordConfirmInput;
	
	static EditText signupEmailInput;
	static EditText signupPromoInput;

    ///////////////////////
	// login page:
    ///////////////////////
	
	static EditText loginPhoneInput;
	/**
	 * Read by SubmitClickListener2 for the login request; the phone field is also pre-filled at
	 * startup and copied into the reset form.
	 */
	static EditText loginPasswordInput;
	
	private static ImageView forgotPinLink;

    ///////////////////////
	// forgot password page:
    ///////////////////////

	static EditText forgotPinPhoneInput;

	// the class that listens for button actions use this
	LoginFragmentListener listener;
	
	// presets
	///////////////////////
	int state = LOGIN_STATE_ONE_BEGIN;
	/**
	 * Default for the "startState" intent extra; only a value equal to LOGIN_STATE_ONE_LOGIN
	 * changes what onCreateView shows.
	 */
	private int initialState = state;
	
	/**
	 * SubmitClickListener2 sends signup for 1, login for 2 and a reset for any other value;
	 * LoginBackClickListener treats any value other than 0, 1 and 2 as the forgot-password page.
	 */
	final static int LOGIN_STATE_ONE_BEGIN = 0;
	final static int LOGIN_STATE_ONE_SIGNUP = 1;
	final static int LOGIN_STATE_ONE_LOGIN = 2;
	final static int LOGIN_STATE_ONE_FORGOT_PASSWORD = 3;
	
	/**
	 * Passed to LoginResultReceiver; stays null when the no-argument constructor is used.
	 */
	private Handler handler = null;
	
	/**
	 * Created in onCreateView and handed to every request SubmitClickListener2 sends.
	 */
	ResultReceiver resultReceiver = null;
	
	/**
	 * At most one loading dialog is tracked: handleResult dismisses the old one before showing
	 * another, and onDestroyView dismisses and clears it.
	 */
	LoadingDialog loadingDialog = null;
	
	public LoginFragment()
	{
	}
	
	public LoginFragment(Handler handler) 
	{
		this.handler = handler;
		
	}
	
	/**
	 * Puts the UI on the login page: flipper child 2, header buttons and action bar visible, login
	 * title; used by the sign-in button and at startup when startState asks for login.
	 */
	void showLoginForm()
	{
		state = LOGIN_STATE_ONE_LOGIN;
		viewFlipper.setDisplayedChild(2);
		backButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		titleText.setText(getString(com.galtaLin.R.string.loginHeaderTextLogin));
		actionBar.setVisibility(View.VISIBLE);
	}
	
	// handles the results posted back by the auth calls
	static void handleResult( LoginFragment fragment, int resultCode, Bundle resultData )
	{
		// Each result code selects one reaction and unknown codes are ignored; for example
		// RESULT_PROGRESS with message "Loading" dismisses any current dialog and opens a new one
		// reading "Loading", and with no message opens one with empty text.
		if ( resultCode == AppConstants.RESULT_PROGRESS )
		{
			// Dismissing first matters because the field is overwritten next and the old dialog
			// could not be reached later.
			if ( fragment.loadingDialog != null )
			{
				fragment.loadingDialog.dismiss();
			}
			// resultData is read without a null check for progress, error and dialog codes, so
			// callers must send a bundle with those codes.
			fragment.loadingDialog = LoadingDialog.show( fragment.getActivity(),
					resultData.getString( "message" ) != null ? resultData.getString( "message" ) : "" );
		}
		else if ( resultCode == AppConstants.RESULT_PROGRESS_DONE )
		{
			if ( fragment.loadingDialog != null )
			{
				fragment.loadingDialog.dismiss();
			}
		}
		else if ( resultCode == AppConstants.RESULT_ERROR )
		{
			String message = resultData.getString( "message" );
			// Null or empty messages show no toast.
			if ( message != null && !message.equals( "" ))
			{
				ProgressHelper.showToast( ManagerHolder.getInstance().getContext(), message );
			}
		}
		else if ( resultCode == AppConstants.RESULT_INVALID_NAME )
		{
			// The validation codes use the static field references, so focus goes to the field of
			// the most recently created view.
			signupNameInput.requestFocus( View.FOCUS_UP );
		}
		else if ( resultCode == AppConstants.RESULT_INVALID_EMAIL )
		{
			signupEmailInput.requestFocus( View.FOCUS_UP );
		}
		else if ( resultCode == AppConstants.RESULT_INVALID_PHONE )
		{
			signupPhoneInput.requestFocus( View.FOCUS_UP );
		}
		else if ( resultCode == AppConstants.RESULT_INVALID_PASSWORD )
		{
			signupPasswordInput.requestFocus( View.FOCUS_UP );
		}
		else if ( resultCode == AppConstants.RESULT_SIGNED_IN )
		{
			// Success and network-error outcomes go to the host activity through the listener set
			// in onAttach.
			fragment.listener.onAuthComplete();
		}
		else if ( resultCode == AppConstants.RESULT_NETWORK_ERROR )
		{
			fragment.listener.onAuthPending();
		}
		else if ( resultCode == AppConstants.RESULT_DIALOG )
		{
			// Missing title, body or button keys reach showAlert as null.
			fragment.listener.showAlert( EventType.ACKNOWLEDGE_ALERT, resultData.getString( "title" ),
					resultData.getString( "body" ), resultData.getString( "button" ));
		}
	}
	
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        SpLogger.logDebug( this, "DebugU: ------Login onCreateView-----" );

        View view = inflater.inflate( com.galtaLin.R.layout.login_signup_view, container, false );
        
        SpLogger.logDebug( this, "DebugU: ------AddCard initView-----" );
        parentView = (LinearLayout)view.findViewById( com.galtaLin.R.id.activityLoginParentView );
        actionBar = (RelativeLayout)view.findViewById( com.galtaLin.R.id.actionBar );
        viewFlipper = (DzViewFlipper)view.findViewById( com.galtaLin.R.id.signupViewFlipper );
        
        startSignupButton = (RelativeLayout)view.findViewById( com.galtaLin.R.id.startSignupButton );
        startSigninButton = (RelativeLayout)view.findViewById( com.galtaLin.R.id.startSigninButton );
        backButton = (Button)view.findViewById( com.galtaLin.R.id.signupHeaderButtonBack );
        titleText = (TextView)view.findViewById( com.galtaLin.R.id.signupHeaderTitleText );
        nextButton = (Button)view.findViewById( com.galtaLin.R.id.signupHeaderButtonNext );
        
        signupNameInput = (EditText)view.findViewById( com.galtaLin.R.id.signupNameInput );
        signupPasswordInput = (EditText)view.findViewById( com.galtaLin.R.id.signupPasswordInput );
        signupPasswordConfirmInput = (EditText)view.findViewById( com.galtaLin.R.id.signupPasswordConfirmInput );
        signupEmailInput = (EditText)view.findViewById( com.galtaLin.R.id.signupEmailInput );
        signupPromoInput = (EditText)view.findViewById( com.galtaLin.R.id.signupPromoInput );
        signupPhoneInput = (EditText)view.findViewById( com.galtaLin.R.id.signupPhoneInput );
        // The formatting watcher only changes how the number is shown; normalizePhone is applied
        // when the fields are read for a request.
        signupPhoneInput.addTextChangedListener( new PhoneNumberFormattingTextWatcher() );
        // These three watchers keep the accessibility descriptions of name, email and promo in
        // step with their text.
        signupNameInput.addTextChangedListener( new NameTextWatcher(this) );
        signupEmailInput.addTextChangedListener( new EmailTextWatcher(this) );
        signupPromoInput.addTextChangedListener( new PromoTextWatcher(this) );
        
        forgotPinLink = (ImageView)view.findViewById( com.galtaLin.R.id.signupLoginForgotTextAction );

        loginPhoneInput = (EditText)view.findViewById( com.galtaLin.R.id.signupLoginPhoneInput );
        loginPhoneInput.addTextChangedListener( new PhoneNumberFormattingTextWatcher() );
        loginPasswordInput = (EditText)view.findViewById( com.galtaLin.R.id.signupLoginPasswordInput );
        forgotPinPhoneInput = (EditText)view.findViewById( com.galtaLin.R.id.signinForgotPinPhoneInput );
        forgotPinPhoneInput.addTextChangedListener( new PhoneNumberFormattingTextWatcher() );
        termsLink = (TextView)view.findViewById( com.galtaLin.R.id.signupTermsLink );

        // Each view creation installs new listeners, each holding this fragment.
        startSigninButton.setOnClickListener( new SigninClickListener( this ) );
        startSignupButton.setOnClickListener( new SignupClickListener( this ) );
        forgotPinLink.setOnClickListener( new ForgotPasswordClickListener(this) );
        nextButton.setOnClickListener( new SubmitClickListener2( this ) );
        backButton.setOnClickListener( new LoginBackClickListener(this) );
        termsLink.setOnClickListener( new TermsClickListener2( this ));
        
        TelephonyManager tMgr =(TelephonyManager)getActivity().getSystemService( Context.TELEPHONY_SERVICE );
        
        // Starts empty and is replaced only when the telephony service reports a line number.
        String accountPhone = "";
        if ( tMgr.getLine1Number() != null ) accountPhone = tMgr.getLine1Number();
        SpLogger.logDebug( this, "got accountPhone " + accountPhone );
        // Keeps only the last ten characters, for example "+11234567890" (12 characters) becomes
        // "1234567890".
        if ( accountPhone.length() > 10 )
        {
            accountPhone = accountPhone.substring( accountPhone.length() - 10 );
            SpLogger.logDebug( this, "after trimming, accountPhone = " + accountPhone );
        }
        
        // open directly on the login page
        initialState = getActivity().getIntent().getIntExtra( "startState", initialState );
        // Without the extra initialState keeps LOGIN_STATE_ONE_BEGIN and the start page is shown.
        if ( initialState == LOGIN_STATE_ONE_LOGIN ) 
        {
            state = LOGIN_STATE_ONE_LOGIN;
        	// A non-empty PaymentState.lastFourDigits takes precedence over the device phone for
        	// the login phone field.
        	if ( !PaymentState.lastFourDigits.equals( "" ))
        	{
                loginPhoneInput.setText( PaymentState.lastFourDigits );
        	}
        	else
        	{
                loginPhoneInput.setText( accountPhone );
        	}
            showLoginForm();
        }
        else
        {
            // just use the first account found
            AccountManager manager = AccountManager.get( getActivity().getApplicationContext() );
            // Only the first account is looked at, and its name becomes the email only when its
            // type is "com.google"; otherwise the email stays empty.
            Account[] accountList = manager.getAccounts();
            String accountEmail = "";

            if ( accountList.length > 0 )
            {
                Account arrayStr = accountList[ 0 ];
                SpLogger.logDebug( this, "DebugU: accountList arrayStr: " + arrayStr.name + arrayStr.type + arrayStr.toString());
                if ( arrayStr.type.equals( "com.google" ))
                {
                    accountEmail = arrayStr.name;
                }
            }

            SpLogger.logDebug( this, "DebugU: accountEmail " + accountEmail + " | " + accountPhone );
            // The login phone is pre-filled on this path too, so a later switch to the login page
            // finds it filled.
            loginPhoneInput.setText( accountPhone );
            
            // sometimes accountPhone is empty, or value "Unknown"
            if (( !StringUtils.isEmpty( accountPhone )) && ( accountPhone.equalsIgnoreCase( "unknown" )) == false && accountPhone.length() > 5 )
            {
                signupPhoneInput.setText( accountPhone );
                signupPhoneInput.setEnabled( false );
            }
            
            // Set even when empty, which clears any text the field held.
            signupEmailInput.setText( accountEmail );            
        }
        
        // callback to update UI
        resultReceiver = new LoginResultReceiver(this, handler);

        return view;
    }

    @Override
    public void onAttach( Activity activity )
    {
    	SpLogger.logDebug( this, "DebugU: ------Login onAttach-----" );
        super.onAttach( activity );
        try
        {
            // The cast fails at attach time with a message naming the activity, instead of later
            // inside a click or result handler.
            listener = (LoginFragmentListener)activity;
        }
        catch ( ClassCastException e )
        {
            throw new ClassCastException( activity.toString()
                    + " must implement LoginFragmentListener" );
        }
    }
    
    @Override
    public void onDestroyView()
    {
    	super.onPause();
        // Clearing the field after dismissing stops handleResult from dismissing the same dialog
        // again.
        if ( loadingDialog != null )
        {
        	loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
