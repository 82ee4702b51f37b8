package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.cynerix.libs.views.SCTextView;
import com.galtaLin.R;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.InputValidator;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.BlockedDriversAdapter;
import com.galtaLin.views.DzViewFlipper;
import com.galtaLin.views.fragments.listeners.ProfileListener;

public final class AccountProfileFragment extends Fragment {
	private Button backButton;
	Button saveButton;
	EditText nameInput;
	EditText phoneInput;
	private SCTextView ratingText;
	private SCTextView creditsText;
	EditText emailInput;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText newPasswordConfirmInput;
	private Button changePasswordButton;
	private RelativeLayout parentView;
	DzViewFlipper viewFlipper;
	private ListView blockedDriversListView;
	private Button logoutButton;
	private final int stateEditProfile = 1;
	private final int stateBlockedDrivers = 2;
	int state = 0;
	ProgressHelper progressDialog;
	ActivityLauncher navigator;
	InputValidator validator;
	ProfileListener listener;
	BlockedDriversAdapter blockedDriversAdapter = null;
	private BroadcastReceiver profileUpdateReceiver = new ProfileUpdateReceiver2(this);

	public AccountProfileFragment() {
	}

	public AccountProfileFragment(byte variant) {
	}

	final void refreshProfileViews() {
		StringBuilder summary = (new StringBuilder(String.valueOf(AccountSession.userName))).append(PaymentState.lastFourDigits).append(AccountSession.userEmail).append(AccountSession.defaultCardIndex);
		com.f.util.SpLogger.logDebug("AccountProfile", summary.toString());
		nameInput.setText(AccountSession.userName);
		phoneInput.setText(PaymentState.lastFourDigits);
		phoneInput.setEnabled(false);
		emailInput.setText(AccountSession.userEmail);
		StringBuilder creditsLabel = new StringBuilder("$");
		String creditsValue = Integer.toString(AccountSession.defaultCardIndex);
		SCTextView creditsView = creditsText;
		creditsLabel.append(creditsValue);
		creditsView.setText(creditsLabel.toString());
		String stars = "";
		int count = 0;

		while(count < AccountSession.maxCards) {
			int next = count + 1;
			StringBuilder starsBuilder = (new StringBuilder(String.valueOf(stars))).append(this.getString(R.string.blackStar));
			count = next;
			stars = starsBuilder.toString();
		}

		SCTextView ratingView = ratingText;
		ratingView.setText(stars);
		String rateFormat = ManagerHolder.getInstance().getContext().getString(R.string.yourOwnRate);
		String rateDescription = String.format(rateFormat, new Object[]{Integer.valueOf(AccountSession.maxCards)});
		SCTextView ratingDescriptionView = ratingText;
		ratingDescriptionView.setContentDescription(rateDescription);
	}

	// Validates the password fields and either shows an error or submits the change.
	static void submitPasswordChange(AccountProfileFragment fragment) {
		String oldPassword = fragment.oldPasswordInput.getText().toString();
		String newPassword = fragment.newPasswordInput.getText().toString();
		String confirmPassword = fragment.newPasswordConfirmInput.getText().toString();
		boolean valid = !oldPassword.equals("") && oldPassword.length() >= 4 && newPassword.length() >= 4
				&& confirmPassword.length() >= 4 && !newPassword.equals("") && !confirmPassword.equals("")
				&& !oldPassword.equals(newPassword) && newPassword.equals(confirmPassword);
		if(!valid) {
			String message = "Please enter a valid password.";
			if(oldPassword.equals("")) {
				message = fragment.getString(R.string.account_enterOldPassword);
			} else if(oldPassword.equals(newPassword)) {
				message = fragment.getString(R.string.account_sameNewOldPassword);
			} else if(!newPassword.equals(confirmPassword)) {
				message = fragment.getString(R.string.account_passwordConfirmMismatch);
			}
			ProgressHelper.showLongToast(fragment.getActivity(), message);
		} else {
			fragment.progressDialog.showProgress2("", fragment.getString(R.string.account_changingPassword));
			ManagerHolder.getInstance().getAccount().changePassword(oldPassword, newPassword, new ChangePasswordCallback(fragment, newPassword));
		}
	}

	final void returnToProfile() {
		AppUtils.hideKeyboard(this.getActivity().getApplicationContext(), this.parentView);
		if(this.state == 0) {
			this.state = 0;
			com.f.util.SpLogger.logDebug(this, "Debug: state ACCOUNT_PROFILE?" + this.state);
			this.listener.closeScreen();
		} else {
			this.state = 0;
			this.saveButton.setVisibility(View.VISIBLE);
			this.viewFlipper.setDisplayedChild(this.state);
		}
	}

	// Validates the edited profile and sends it when something changed.
	static void saveProfile(AccountProfileFragment fragment) {
		String name = fragment.nameInput.getText().toString().trim();
		String phone = InputValidator.normalizePhone(fragment.phoneInput.getText().toString().trim());
		String email = fragment.emailInput.getText().toString().trim();
		if(AppConfig.debugMode) {
			com.f.util.SpLogger.logDebug("AccountProfile", "DebugU: phoneNumber" + phone);
		}
		boolean unchanged = name.equals(AccountSession.userName) && phone.equals(PaymentState.lastFourDigits)
				&& email.equals(AccountSession.userEmail);
		boolean nameValid = !name.equals("") && fragment.validator.matchesPattern(name, 0);
		boolean emailValid = !email.equals("") && fragment.validator.matchesPattern(email, 1);
		boolean phoneValid = !(phone.equals("") || phone.length() != 10 || !fragment.validator.matchesPattern(phone, 2));
		if(unchanged) {
			fragment.returnToProfile();
		} else if(nameValid && phoneValid && emailValid) {
			fragment.progressDialog.showProgress2("", "Updating your account...");
			ManagerHolder.getInstance().getAccount().updateAccount(name, phone, email, new AccountUpdateCallback(fragment));
		} else {
			String message = "";
			if(!nameValid) {
				message = fragment.getString(R.string.signupInvalidName);
			} else if(!emailValid) {
				message = fragment.getString(R.string.invalidEmail);
			} else if(!phoneValid) {
				message = fragment.getString(R.string.phoneNumberEmpty);
			}
			ProgressHelper.showLongToast(fragment.getActivity(), message);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		com.f.util.SpLogger.logDebug(this, "called");
		View view = inflater.inflate(R.layout.activity_account_profile, container, false);
		com.f.util.SpLogger.logDebug(this, "DebugU: ------HelpAboutFragment initView-----");
		this.parentView = (RelativeLayout)view.findViewById(R.id.activityAccountProfileParentView);
		this.backButton = (Button)view.findViewById(R.id.headerButtonBack);
		this.saveButton = (Button)view.findViewById(R.id.headerButtonSave);
		this.nameInput = (EditText)view.findViewById(R.id.nameInput);
		this.phoneInput = (EditText)view.findViewById(R.id.phoneInput);
		EditText phoneField = this.phoneInput;
		PhoneNumberFormattingTextWatcher phoneWatcher = new PhoneNumberFormattingTextWatcher();
		phoneField.addTextChangedListener(phoneWatcher);
		this.emailInput = (EditText)view.findViewById(R.id.emailInput);
		this.ratingText = (SCTextView)view.findViewById(R.id.ratingText);
		this.creditsText = (SCTextView)view.findViewById(R.id.creditsText);
		this.oldPasswordInput = (EditText)view.findViewById(R.id.oldPasswordInput);
		this.newPasswordInput = (EditText)view.findViewById(R.id.newPasswordInput);
		this.newPasswordConfirmInput = (EditText)view.findViewById(R.id.newPasswordConfirmInput);
		this.changePasswordButton = (Button)view.findViewById(R.id.submitChangePasswordButton);
		this.logoutButton = (Button)view.findViewById(R.id.logoutButton);
		this.viewFlipper = (DzViewFlipper)view.findViewById(R.id.accountProfileViewFlipper);
		this.blockedDriversListView = (ListView)view.findViewById(R.id.blockedDriversListView);
		BlockedDriversAdapter adapter = new BlockedDriversAdapter(this.getActivity(), AccountSession.drivers, this.listener, this.progressDialog);
		this.blockedDriversAdapter = adapter;
		ListView driversList = this.blockedDriversListView;
		BlockedDriversAdapter driversAdapter = this.blockedDriversAdapter;
		driversList.setAdapter(driversAdapter);
		TableRow passwordRow = (TableRow)view.findViewById(R.id.accountPasswordRow);
		View.OnClickListener passwordRowListener = new AddCardNextListener(this);
		passwordRow.setOnClickListener(passwordRowListener);
		TableRow promoCodeRow = (TableRow)view.findViewById(R.id.accountPromoCodeRow);
		View.OnClickListener promoCodeListener = new PromoCodeClickListener(this);
		promoCodeRow.setOnClickListener(promoCodeListener);
		this.refreshProfileViews();
		Button back = this.backButton;
		View.OnClickListener backListener = new RefreshClickListener(this);
		back.setOnClickListener(backListener);
		Button save = this.saveButton;
		View.OnClickListener saveListener = new DismissClickListener3(this);
		save.setOnClickListener(saveListener);
		Button changePassword = this.changePasswordButton;
		View.OnClickListener changePasswordListener = new ProfileClickListener(this);
		changePassword.setOnClickListener(changePasswordListener);
		Button logout = this.logoutButton;
		View.OnClickListener logoutListener = new LogoutClickListener(this);
		logout.setOnClickListener(logoutListener);
		RelativeLayout manageCardsButton = (RelativeLayout)view.findViewById(R.id.displayManageCardsButton);
		View.OnClickListener manageCardsListener = new OpenAccountPaymentListener(this);
		manageCardsButton.setOnClickListener(manageCardsListener);
		RelativeLayout rideHistoryButton = (RelativeLayout)view.findViewById(R.id.displayRideHistoryButton);
		View.OnClickListener rideHistoryListener = new RideHistoryClickListener(this);
		rideHistoryButton.setOnClickListener(rideHistoryListener);
		RelativeLayout favoriteDriversButton = (RelativeLayout)view.findViewById(R.id.displayFavoriteDriversButton);
		View.OnClickListener favoriteDriversListener = new FavoriteDriversClickListener(this);
		favoriteDriversButton.setOnClickListener(favoriteDriversListener);
		RelativeLayout blockedDriversButton = (RelativeLayout)view.findViewById(R.id.displayBlockedDriversButton);
		View.OnClickListener blockedDriversListener = new BlockedDriversClickListener(this);
		blockedDriversButton.setOnClickListener(blockedDriversListener);
		ListView blockedList = this.blockedDriversListView;
		BlockedDriverItemClickListener itemClickListener = new BlockedDriverItemClickListener(this);
		blockedList.setOnItemClickListener(itemClickListener);
		return view;
	}

	@Override
	public final void onAttach(Activity activity) {
		com.f.util.SpLogger.logDebug(this, "called");
		super.onAttach(activity);

		try {
			this.listener = (ProfileListener)activity;
		} catch (ClassCastException e) {
			StringBuilder message = (new StringBuilder(String.valueOf(activity.toString()))).append(" must implement FragmentListener");
			throw new ClassCastException(message.toString());
		}

		ProgressHelper helper = new ProgressHelper(activity);
		this.progressDialog = helper;
		InputValidator inputValidator = new InputValidator();
		this.validator = inputValidator;
		ActivityLauncher launcher = new ActivityLauncher();
		this.navigator = launcher;
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
		BroadcastReceiver receiver = this.profileUpdateReceiver;
		IntentFilter filter = new IntentFilter(AppConstants.updateAccountAction);
		broadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.profileUpdateReceiver);
	}

	@Override
	public final void onResume() {
		super.onResume();
		com.f.util.SpLogger.logDebug(this, "called");
	}
}
