/*
 * The rider's main map screen follows the ride-booking flow, turning booking states from the ride
 * manager (reached through ManagerHolder) into views, dialogs and fragments. Whether a fragment
 * change may be committed now depends on isStateRestored and isKilledBySystem. Changes that may
 * not run yet wait in pendingDialogs and pendingFragments, and resumePendingUi replays them in
 * order from onPostResume and onRideStateChanged. The same method runs startup: when the app is
 * ready it reconnects the location socket, otherwise it starts InitManager with a timeout. A
 * Google Wallet checkout runs in stages: startWalletCheckout requests a masked wallet,
 * onActivityResult turns it into a full wallet, and the card is posted through the socket manager.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.attribution.core.AttributionClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.f.util.SpLogger;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.BookingStateMachine;
import com.galtaLin.data.Driver;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideDraft;
import com.galtaLin.data.RideLog;
import com.galtaLin.data.RouteEstimate;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.InitManager;
import com.galtaLin.init.InitTimeoutTask;
import com.galtaLin.init.YozioMetadataListener;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.manager.RideManager2;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.model.DriverPosition;
import com.galtaLin.services.NotificationService;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.AppUtils;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.util.Reserved;
import com.galtaLin.views.LoadingDialog;
import com.galtaLin.views.SCNotificationDialog;
import com.galtaLin.views.fragments.AlertFragment;
import com.galtaLin.views.fragments.CarouselFragment;
import com.galtaLin.views.fragments.DriverListFragment;
import com.galtaLin.views.fragments.DriverProfileFragment3;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;
import com.tracking.core.SessionTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

/**
 * The GoogleApiClient callbacks serve the wallet client built in startWalletCheckout.
 * AddCardFragmentListener2 receives the ride, alert and profile events, which all land in the
 * final overrides below.
 */
public class NewMainActivity extends RideActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AddCardFragmentListener2 {
	public static Handler uiHandler;
	/**
	 * This is static so the static handleServiceResult can disconnect it once a card is added. It
	 * is built in startWalletCheckout and passed to loadFullWallet in onActivityResult, so it is
	 * null until the first checkout.
	 */
	static GoogleApiClient walletClient;
	/**
	 * The same callback is handed to getAuth().onRideEvent after a login result and after a logout
	 * from settings.
	 */
	public static ResponseCallback sessionListener = new UserProfileCallback();
	SharedPreferences preferences;
	public Reserved eventBus;
	public InitManager initManager;
	/**
	 * This holds a failure only while onConnectionFailed handles it; it is set back to null when
	 * that handling ends.
	 */
	protected ConnectionResult connectionResult;
	/**
	 * This receiver is built in resumePendingUi's not-ready branch and published as
	 * InitManager.initResultReceiver, so the init steps report back here.
	 */
	private ResultReceiver splashReceiver;
	/**
	 * This is the newest IN_PROGRESS dialog created by any of the progress paths. hideRideControls
	 * and setDrivers dismiss only this one, so an older instance is reached only through its
	 * "ProgressDialog" tag.
	 */
	private AlertFragment progressDialog;
	/**
	 * connectAndInitialize(true) dismisses this splash dialog and clears the fullscreen flag that
	 * resumePendingUi set when it showed it.
	 */
	private AlertFragment splashDialog;
	private AlertFragment pendingAlert;
	/**
	 * setDrivers fills this list, and every new DriverListFragment is built from it; it is empty
	 * from onCreate until the first setDrivers call.
	 */
	private ArrayList nearbyDrivers;
	/**
	 * These two FIFO queues hold dialogs and fragments created while the state was saved.
	 * resumePendingUi drains both, all dialogs first, then all fragments.
	 */
	private Queue pendingDialogs;
	private Queue pendingFragments;
	/**
	 * The accepted-ride case of setRideListener reads these from the "SeletedDriver" preferences.
	 * A missing entry becomes -360, a value no real latitude or longitude takes.
	 */
	private double driverLatitude;
	private double driverLongitude;
	private String routeId;
	/**
	 * startWalletCheckout creates a fresh handler for each checkout; retryWalletConnection posts
	 * message 1010 to it.
	 */
	private MainMessageHandler retryHandler;

	/**
	 * This is true from resumePendingUi until onSaveInstanceState. While it is false, every show
	 * or commit in this class is queued instead.
	 */
	private boolean isStateRestored = false;
	/**
	 * This is true from onSaveInstanceState until onResume. While it is set, even a restored state
	 * neither shows dialogs nor commits fragments, and dialogs drained from the queue at that time
	 * are dropped.
	 */
	private boolean isKilledBySystem = false;
	/**
	 * loadRide sets this flag and showDriverProfileHorizontal clears it.
	 */
	private boolean isTripDataPending = false;

	/**
	 * onCreate registers this receiver for three local actions and onDestroy unregisters it.
	 */
	private BroadcastReceiver shareRideReceiver = new ShareRideReceiver(this);
	/**
	 * At most one loading dialog is kept: each place that shows a new one first dismisses and
	 * nulls the old one. It is package-visible so the static handleServiceResult can replace it.
	 */
	LoadingDialog loadingDialog = null;
	/**
	 * onConnectionFailed acts only while this is true. It is set once the full-wallet request has
	 * been sent.
	 */
	protected boolean isWalletRequested = false;
	/**
	 * This counts wallet retries for the life of the activity: three retries are allowed, and the
	 * third call past them shows error 402.
	 */
	private int walletRetryCount = 0;

	private void resumePendingUi(){
		// tell our callbacks and states that we're here and functional
		isStateRestored = true;

		// While the startup checklist is incomplete, a splash dialog covers the screen. Any
		// earlier "splashDialog" is removed first, so at most one is shown.
		if(!StartupChecklist.isChecklistComplete()){
			SpLogger.logDebug(this, "we are not ready for release!");

			SpLogger.logDebug(this, "called");
			try {
				FragmentManager fm = getSupportFragmentManager();
				Fragment prev = fm.findFragmentByTag("splashDialog");
				if (prev != null) {
					SpLogger.logDebug(this, "Remove the old splash dialog");
					fm.beginTransaction().remove(prev).commit();
				}

				// The splash runs fullscreen; connectAndInitialize(true) clears this same flag
				// when it dismisses the splash.
				WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
				attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				this.getWindow().setAttributes(attrs);

				splashDialog = new AlertFragment(EventType.IN_SPLASH, null);
				splashDialog.dialogTag = "splashDialog";

				// isStateRestored was set at the top of this method, so here the splash is shown
				// at once unless isKilledBySystem is still set.
				if (isStateRestored) {
					if (!isKilledBySystem) {
						splashDialog.show(fm, splashDialog.dialogTag);
					}
				} else {
					// Add this transaction to the transaction list
					pendingDialogs.add(splashDialog);
				}
			} catch(IllegalStateException e){
				SpLogger.logError(this, e);
			}

		}
		// Once everything is ready, PaymentState.getLoading() picks the path. When true the
		// session is taken as authenticated and only reconnect work is done. When false,
		// connectAndInitialize(false) opens login or the server-failure alert.
		if(StartupChecklist.isAllReady()){
			if (PaymentState.getLoading()) {
				SpLogger.logDebug(this, "InitializeModel is authenticated and user is authenticated");
				// The closest-vehicles timer only starts when no ride is requested or onboard and
				// no drivers are being requested. onPause stops it again. On a ride the job data is
				// asked for: its reply's share-ride broadcast shows the ride on this screen.
				if(!ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingOrOnboard() && !ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingDrivers()) {
					SpLogger.logDebug(this, "we are fully initialized and not on a ride...start closestVehiclesTimer");

					// A server-failure alert left over from an earlier failed start is dismissed
					// now that the session is up.
					AlertFragment failDialog = (AlertFragment) getSupportFragmentManager().findFragmentByTag(EventType.FAIL_CONTACT_SERVER.toString());
					if (failDialog != null) {
						failDialog.dismiss();
					}
					ManagerHolder.getInstance().getRideManager().stopRequestPolling();
				} else {
					ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
				}
				// This is the same connect-or-foreground step as at the top of
				// connectAndInitialize: an unconnected socket is connected, a connected one is
				// told the app is in front again.
				if(!ManagerHolder.getInstance().getLocation().isConnected()){
					SpLogger.logDebug(this, "our socket is not connected...connect it!");
					ManagerHolder.getInstance().getLocation().connect();
				} else {
					SpLogger.logDebug(this, "oh shit, our socket is already connected!");
					ManagerHolder.getInstance().getLocation().onForeground();
				}

			} else {
				connectAndInitialize(false);
			}
		} else {
			// not ready yet: show the loader and run through our init steps
			SpLogger.logDebug(this, "called");
			// The receiver posts its results through uiHandler, so onCreate must have run before
			// this branch.
			splashReceiver = new InitializerResultReceiver(this, uiHandler);

			Context applicationContext = getApplicationContext();
			getApplication();
			AttributionClient.configure(applicationContext, AppConfig.clientId, AppConfig.clientKey,
					new YozioMetadataListener());

			SpLogger.logDebug(initManager, "called w/ shouldSplash false");
			// User prefs load and the notification step is marked ready before the receiver is
			// published and the timeout is armed. That way the init steps and the timeout both see
			// them.
			UserPrefs.loadUserPrefs();
			StartupChecklist.setNotifReady();
			InitManager.initResultReceiver = splashReceiver;
			SpLogger.logDebug(initManager, "called");
			// InitManager.initResultReceiver and InitManager.timeoutTask are static, so a second
			// pass through this branch replaces the receiver and runnable of the first.
			InitManager.timeoutHandler.postDelayed(InitManager.timeoutTask = new InitTimeoutTask(initManager),
					InitManager.initTimeoutMillis);
		}

		// FragmentManager for this activity
		FragmentManager fm = getSupportFragmentManager();

		// Dialogs are replayed in the order they were queued. A dialog taken off the queue while
		// isKilledBySystem is set is not shown and is not queued again.
		while(!pendingDialogs.isEmpty()) {
			SpLogger.logDebug(this, "rewind the uncommited dialog fragment");
			AlertFragment dialog = (AlertFragment) pendingDialogs.remove();
			if (!isKilledBySystem) {
				dialog.show(fm, dialog.dialogTag);
			}
		}

		// A fragment flagged addToBackStack replaces its container's content under a back-stack
		// entry named by its tag. Any other fragment is added to its container without a
		// back-stack entry.
		while(!pendingFragments.isEmpty()){
			BaseFragment f = (BaseFragment) pendingFragments.remove();
			SpLogger.logDebug(this, "rewind the uncommited fragment:" + f.getTag());
			if(f.addToBackStack) {
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.zoom_enter, R.anim.zoom_exit, R.anim.zoom_enter, R.anim.zoom_exit);
				ft.addToBackStack(f.getTag());
				ft.replace(f.containerId, f, f.getTag());
				ft.commit();
			} else {
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.zoom_enter, R.anim.zoom_exit, R.anim.zoom_enter, R.anim.zoom_exit);
				ft.add(f.containerId, f).commit();
			}
		}
	}

	/**
	 * This runs only while the booking state is "select drivers". It shows loading and redraws the
	 * path from the ride history, then removes the "SelectDriver" list fragment.
	 */
	private void popSelectDriverFragment(){
		SpLogger.logDebug(this, "called");
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()){
			SpLogger.logDebug(this, "pop BackStack:"+ getSupportFragmentManager().getBackStackEntryCount());
			ManagerHolder.getInstance().getAppState().showLoading();
			ManagerHolder.getInstance().getAppState().drawPath(ManagerHolder.getInstance().getRideManager().getRideHistory());

			DriverListFragment frag = (DriverListFragment) getSupportFragmentManager().findFragmentByTag("SelectDriver");
			if(frag != null && frag instanceof DriverListFragment) {
				SpLogger.logDebug(this, "fragment is not fully clean up:"+getSupportFragmentManager().getBackStackEntryCount());
				// The removal is skipped while the state is saved, so the list fragment then stays
				// until a later call.
				if(isStateRestored && !isKilledBySystem) {
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction removeFrag = fm.beginTransaction();
					removeFrag.remove(frag);
					removeFrag.commit();
					// Running the removal at once means any lookup right after this method returns
					// no longer finds the list fragment.
					fm.executePendingTransactions();
				}
			}
		}
	}

	/**
	 * toggles the driver list/map display
	 */
	private void toggleDriverList(){
		// driversOnList flips first, so true here means the list is being hidden.
		driversOnList = !driversOnList;
		ActivityCompat.invalidateOptionsMenu(this);
		SpLogger.logDebug(this, "called:" + driversOnList);
		if (driversOnList){
			popSelectDriverFragment();
		} else if(ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()){
			showDriverListFragment(false);
		}
	}

	/**
	 * This serves the refresh menu item and showDriverListFragment(true). It swaps in a new
	 * progress dialog, turns on the refresh indicator and asks the server for nearby vehicles.
	 */
	private void showProgressDialog() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag("ProgressDialog");
		if (prev != null) {
			SpLogger.logDebug(this, "Remove the old splash dialog");
			// The old dialog's removal is committed without waiting, and the new one is shown
			// under the same tag.
			fm.beginTransaction().remove(prev).commit();
		}

		progressDialog = new AlertFragment(EventType.IN_PROGRESS, null);
		progressDialog.dialogTag = "ProgressDialog";

		if (isStateRestored) {
			if (!isKilledBySystem) {
				progressDialog.show(fm, progressDialog.dialogTag);
			}
		} else {
			// Add this transaction to the transaction list
			pendingDialogs.add(progressDialog);
		}
		setRefreshing(true);

		loadNearbyDrivers();
	}

	private void loadNearbyDrivers(){
		SpLogger.logDebug(this, "called");
		// Both RideData.pickupLocation and RideData.dropoffLocation are dereferenced, so both must
		// be set before a refresh. The reply goes to ClosestVehicleCallback.
		Double start_latitude = RideData.pickupLocation.latitude;
		Double start_longitude = RideData.pickupLocation.longitude;
		Double end_latitude = RideData.dropoffLocation.latitude;
		Double end_longitude = RideData.dropoffLocation.longitude;
		ManagerHolder.getInstance().getAccount().fetchClosestVehicles(start_latitude, start_longitude, end_latitude, end_longitude, new ClosestVehicleCallback(this));
	}

	/**
	 * open the settings pane
	 */
	final void openSettings(){
		// The notification-dialog callback opens this same account profile screen.
		activityLauncher.openAccountProfile(this);
	}

	final void showEndRideDialog(){
		pendingAlert = null;
		FragmentManager fm = getSupportFragmentManager();
		// The "EndRideDialog" tag makes a second request a no-op while a cancel-passenger dialog
		// is still attached.
		if (fm.findFragmentByTag("EndRideDialog") == null) {
			AlertFragment dialog = new AlertFragment(EventType.CANCEL_PASSENGER, null);
			dialog.dialogTag = "EndRideDialog";

			if (isStateRestored) {
				if (!isKilledBySystem) {
					dialog.show(fm, dialog.dialogTag);
				}
			} else {
				// Add this transaction to the transaction list
				pendingDialogs.add(dialog);
			}
		}
	}

	/**
	 * This tears the app down in order: the location socket goes to background and disconnects,
	 * the ride timers are handled, map location stops, and activities started for results are
	 * finished. onActivityResult treats codes 150 and 111 as settings and login. The session
	 * tracker ends last, then the activity finishes.
	 */
	private void destroyAndExit(){
		SpLogger.logDebug(this, "---- Destruction -----");
		ManagerHolder.getInstance();
		ManagerHolder.getInstance().getLocation().onBackground();
		ManagerHolder.getInstance().getLocation().disconnect();
		ManagerHolder.getInstance().getRideManager().stopRideTimer();
		ManagerHolder.getInstance().getRideManager().startRideTimer();
		ManagerHolder.getInstance().getAppState().disconnectLocation();
		finishActivity(150);
		finishActivity(111);
		finishActivity(2);
		finishActivity(3);
		finishActivity(5);
		SessionTracker.end();
		finish();
	}

	/**
	 * back behavior based on the current state: backs out of the current step when the
	 * state allows it, otherwise asks whether to exit
	 */
	private void navigateBack(){
		// The back press either steps the ride back or leads toward leaving the app.
		SpLogger.logDebug(this, "navBack:"+ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);
		// Outside the start and setup states, each ride status allows backing out only from the
		// booking states listed under it; any other pairing clears shouldCancel. For example,
		// RIDE_REQUEST with SCStateRequestRideAccepted cancels, while RIDE_REQUEST with
		// SCStateOnboard falls through to the exit prompt.
		if(!ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()) {
			BookingStateMachine bookingMachine = ManagerHolder.getInstance().getRideManager().getRideSettings();
			SCState state = bookingMachine.bookingState;
			SpLogger.logDebug(bookingMachine, "state:"+state);
			boolean shouldCancel = true;
			switch (bookingMachine.rideStatus) {
				case NO_RIDE:
					switch (state) {
						case SCStateStart:
						case SCStateFinishSetupCurrentPickUp:
						case SCStateEditRequestPickUp:
						case SCStateEditRequestDropOff:
						case SCStateRequestingDrivers:
						case SCStateRequestingRide:
						case SCStateOnSelectDrivers:
							break;
						default:
							shouldCancel = false;
							break;
					}
					break;
				case RIDE_REQUEST:
					switch (state) {
						case SCStateRequestRideAccepted:
						case SCStateRequestRideCancel:
							break;
						default:
							shouldCancel = false;
							break;
					}
					break;
				// A timed-out request always counts as cancellable, whatever the booking state.
				case RIDE_REQUEST_TIMEOUT:
					break;
				case DRIVER_CANCELLED:
					switch (state) {
						case SCStateRequestInTransitDriverCancelRequest:
						case SCStateRequestInTransitPassengerCancelRequest:
							break;
						default:
							shouldCancel = false;
							break;
					}
					break;
				case ON_RIDE_WAITING:
					switch (state) {
						case SCStateRequestInTransitRideAcceptedButAltered:
						case SCStateRequestInTransitWaitingForRide:
							break;
						default:
							shouldCancel = false;
							break;
					}
					break;
				case ON_RIDE_ONBOARD:
					if (state != SCState.SCStateOnboard) {
						shouldCancel = false;
					}
					break;
				case CLOSED_RIDE_PAYMENT:
					if (state != SCState.SCEndRidePayment) {
						shouldCancel = false;
					}
					break;
				case CLOSED_RIDE_RATING:
					if (state != SCState.SCEndRideRating) {
						shouldCancel = false;
					}
					break;
				default:
					shouldCancel = false;
					break;
			}
			// A cancellable back press only clears the drivers and returns; the exit prompt below
			// is skipped.
			if(shouldCancel){
				SpLogger.logDebug(this, "else statment");
				ManagerHolder.getInstance().getRideManager().clearDrivers();
				SpLogger.logDebug(this, "DebugU:  cancelBack:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState + " button clicked");
				if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingDrivers()) {
					ManagerHolder.getInstance().getRideManager().clearDrivers();
				}
				return;
			}
		}

		// AlertActivity.closedByOk is static. While it is false, back shows the BACK_EXIT alert;
		// once it is true, back tears the app down through destroyAndExit.
		if(!AlertActivity.closedByOk){
			SpLogger.logDebug(this, "Launch alert");
			showNotification(EventType.BACK_EXIT);
		} else {
			SpLogger.logDebug(this, "exit confirm pressed "+AlertActivity.closedByOk);
			destroyAndExit();
		}
	}

	/**
	 * This runs after a rating is closed and after a logout from settings. It clears ride data,
	 * the draft and the drawn route, resets the status text, then goes through returnToStart.
	 */
	private void resetRideState(){
		SpLogger.logDebug(this, "called");
		RideData.clearRideData();
		RideDraft.resetDraft();
		ManagerHolder.getInstance().getAppState().clearRoute();
		ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText = "NO_RIDE";
		returnToStart();
	}

	private void clearRouteView(){
		SpLogger.logDebug(this, "called");
		// Only the label's text is emptied; its visibility is left as it is.
		closestCarLabel.setText("");
	}

	/**
	 * Sends the bottom bar copy to the driver carousel (BottomBarReceiver), as onEtaUpdated does; an
	 * empty message hides it.
	 */
	private void setBottomMessage(String msg){
		// The intent carries only the "msg" extra under the bottom-bar action, the same broadcast
		// that onEtaUpdated sends.
		Intent intent = new Intent(AppConstants.bottomBarTag);
		intent.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	static void openNavigationItem(NewMainActivity activity, int position) {
		// This static entry point lets helpers that hold the activity drive the navigation drawer.
		activity.selectNavigationItem(position);
	}

	static void handleServiceResult(NewMainActivity activity, int resultCode, Bundle bundle) {
		// The result codes come from the service receivers. In-progress swaps in a loading dialog
		// with the bundle's message, or with an empty text. Completed only dismisses it.
		// Card-added makes the token the default card, notifies auth, disconnects the wallet
		// client and shows a toast. Invalid-login opens login with code 2. Message shows a
		// non-empty message as a toast.
		if (resultCode == AppConstants.resultInProgress) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			// The bundle is read without a null check, so an in-progress result must carry one.
			activity.loadingDialog = LoadingDialog.show(activity,
					bundle.getString("message") != null ? bundle.getString("message") : "");
		} else if (resultCode == AppConstants.resultCompleted) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
		} else if (resultCode == AppConstants.resultCardAdded) {
			String token = bundle.getString("token");
			// A card-added result without a token still notifies auth, disconnects the wallet and
			// shows the success toast; only the default-card step is skipped.
			if (token != null) {
				AccountPaymentActivity.makeDefaultCard(token);
			}
			SpLogger.logDebug(activity, "DebugU: successfullyAddedCard. now finish activity.");
			ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
			if (walletClient != null) {
				walletClient.disconnect();
			}
			ProgressHelper.showToast(activity.getApplicationContext(), "Payment method successfully added");
		} else if (resultCode == AppConstants.resultInvalidLogin) {
			ActivityLauncher.openLogin(activity, 2);
		} else if (resultCode == AppConstants.resultMessage) {
			String message = bundle.getString("message");
			if (message != null && !message.equals("")) {
				ProgressHelper.showToast(activity.getApplicationContext(), message);
			}
		}
	}

	static void sendSms(NewMainActivity activity, String number) {
		Intent intent = new Intent("android.intent.action.SENDTO");
		// Uri.encode keeps characters such as '+' or spaces in the number intact inside the smsto:
		// URI.
		intent.setData(Uri.parse("smsto:" + Uri.encode(number)));
		activity.startActivity(intent);
	}

	static void shareTrip(NewMainActivity activity, String subject, String text) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET removes the share target from this task when the
		// task is reset, so relaunching the app returns here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.putExtra("android.intent.extra.SUBJECT", subject);
		intent.putExtra("android.intent.extra.TEXT", text);
		activity.startActivity(Intent.createChooser(intent,
				activity.getString(R.string.shareTripTitle)));
	}

	private static void runDelayed(Runnable task){
		// new Handler() binds to the calling thread's looper, so this must be called from a thread
		// with a looper, such as the main thread; each task runs 200 ms later.
		new Handler().postDelayed(task, 200L);
	}

	private void useCurrentLocationAsPickup(){
		SpLogger.logDebug(this, "called");
		// set pickup to a default value
		Location currentLocation = ManagerHolder.getInstance().getAppState().getMyLocation();
		// With no device fix the pickup is left unchanged; callers then ask for the pickup
		// location to be geocoded.
		if(currentLocation != null){
			AddressInfo homeLocation = new AddressInfo();
			homeLocation.latitude = currentLocation.getLatitude();
			homeLocation.longitude = currentLocation.getLongitude();
			// Every text field of the pickup gets the same "Current Location" label until a
			// geocode replaces it.
			homeLocation.name = "Current Location";
			homeLocation.shortName = "Current Location";
			homeLocation.address = "Current Location";
			homeLocation.addressLine = "Current Location";
			homeLocation.city = "Current Location";
			SpLogger.logDebug(this, "start w/ an empty marker at "+homeLocation.latitude+", "+homeLocation.longitude);
			ManagerHolder.getInstance().getRideManager().setPickup(homeLocation);
		}
	}

	/**
	 * changeScState calls this for SCStateRequestingRide. The user sees a toast, the request is
	 * cancelled over the location service, and a progress dialog covers the wait for the server.
	 */
	final void onRideRequestCancelled(){
		SpLogger.logDebug(this, "called");
		Toast.makeText(this, getString(R.string.rideRequestCancelled), Toast.LENGTH_LONG).show();
		SpLogger.logDebug(this, "called");
		// cancel the job
		ManagerHolder.getInstance().getLocation().cancelRequest();
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag("ProgressDialog");
		if (prev != null) {
			SpLogger.logDebug(this, "Remove the old splash dialog");
			fm.beginTransaction().remove(prev).commit();
		}

		progressDialog = new AlertFragment(EventType.IN_PROGRESS, null);
		progressDialog.dialogTag = "ProgressDialog";
		if (isStateRestored) {
			if (!isKilledBySystem) {
				progressDialog.show(fm, progressDialog.dialogTag);
			}
		} else {
			// Add this transaction to the transaction list
			pendingDialogs.add(progressDialog);
		}
	}

	/**
	 * This brings up the requesting-ride screen: it clears any pushed fragments and shows the
	 * cancel control over the map.
	 */
	private void showRequestingRideUi(){
		SpLogger.logDebug(this, "called");

		FragmentManager fm = getSupportFragmentManager();
		SpLogger.logDebug(this, "our backStackEntryCount is " + fm.getBackStackEntryCount());
		// popBackStack is asynchronous, so the second check sees the same count as the first. With
		// one or more entries, both pops are queued.
		if (fm.getBackStackEntryCount() > 0) {
			SpLogger.logDebug(this, "pop BackStack");
			fm.popBackStack();
		}
		if (fm.getBackStackEntryCount() > 0) {
			SpLogger.logDebug(this, "pop BackStack");
			fm.popBackStack();
		}

		// Each call installs a new cancel listener, so the icon always points at this instance.
		cancelRequestIcon.setOnClickListener(new CancelRideClickListener(this));
		clearRouteView();
		setActionBarTitle(getString(R.string.action_title_your_ride));

		ManagerHolder.getInstance().getAppState().centerOnHome();

		fullRequestView.setVisibility(View.GONE);
		bottomButtonFlipper.setVisibility(View.VISIBLE);
		cancelRequestIcon.setVisibility(View.VISIBLE);
	}

	final void hideBackupDriverView(){
		SpLogger.logDebug(this, "called");
		if(backupDriverView != null)
			backupDriverView.setVisibility(View.GONE);
	}

	/**
	 * onRideRestore and showError use this to tear down the live ride. It removes ride views, ends
	 * the ride in the manager, resets the trip log and map, and steps the booking state back. If
	 * that lands on select drivers, the list is shown again with a refresh.
	 */
	private void resetToStartState(){
		SpLogger.logDebug(this, "called");

		hideBackupDriverView();
		setBottomMessage("");
		if(frameContainer != null) {
			frameContainer.removeAllViews();
			frameContainer.setVisibility(View.GONE);
		}
		// remove the driver profile horizontal container
		if(driverRideView != null)
			driverRideView.setVisibility(View.GONE);
		ManagerHolder.getInstance().getRideManager().endRide();
		// The trip's driver becomes an empty Driver, not null.
		RideData.tripInfo = new Driver();

		ManagerHolder.getInstance().getAppState().clearMap();
		RideLog.reset();
		ManagerHolder.getInstance().getAppState().setAutoPan(false);

		ManagerHolder.getInstance().getAppState().hideMarkers();
		ManagerHolder.getInstance().getAppState().showMessage(RouteEstimate.routeSummary);
		SpLogger.logDebug(this, "state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isViewingDriverProfile()){
			SpLogger.logDebug(this, "remove the select driver");
			popSelectDriverFragment();
		}
		// One revert is always made. If it lands on "requesting ride", a second revert follows,
		// and the list is shown only when that second step reaches "select drivers".
		ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()){
			showDriverListFragment(true);
		} else if(ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()){
			ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
			if(ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()){
				showDriverListFragment(true);
			}
		}

		cancelRequestIcon.setVisibility(View.GONE);
		bottomButtonFlipper.setVisibility(View.VISIBLE);

		ManagerHolder.getInstance().getRideManager().stopRequestPolling();
	}

	/**
	 * This rebuilds the idle screen: it hides every ride view, resets the search fields to
	 * "Current Location" and an empty drop-off, clears RideData and the map, and stops request
	 * polling.
	 */
	private void showStartState(){
		SpLogger.logDebug(this, "called");
		hideRideViews();

		clearRouteView();
		onBackupCancelled();
		fullRequestView.setVisibility(View.GONE);
		if(driverRideView != null)
			driverRideView.setVisibility(View.GONE);

		pendingAlert = null;

		setActionBarTitle(getString(R.string.action_title_sidecar));

		ActivityCompat.invalidateOptionsMenu(this);

		RideData.clearRideData();
		// RideData was cleared just above, so this only focuses the home marker and makes markers
		// visible again.
		drawPickupMarker();
		ManagerHolder.getInstance().getAppState().clearMap();
		ManagerHolder.getInstance().getAppState().setRouteVisible(false);

		requestDropoffInput.setText(getResources().getString(R.string.whereTo));

		requestWhereToView.setVisibility(View.VISIBLE);

		pickupInput.setText("Current Location");
		dropoffInput.setText("");

		bottomButtonFlipper.setVisibility(View.VISIBLE);

		ManagerHolder.getInstance().getAppState().clearRoute();
		ManagerHolder.getInstance().getAppState().refreshMyLocation();

		ManagerHolder.getInstance().getRideManager().stopRequestPolling();
	}

	/**
	 * Every ride-specific view is hidden; each caller then shows only the views its state needs.
	 */
	private void hideRideViews(){
		SpLogger.logDebug(this, "called");
		SpLogger.logDebug(this, "called");
		closestCarLabel.setVisibility(View.GONE);
		if(frameContainer != null) {
			frameContainer.removeAllViews();
			frameContainer.setVisibility(View.GONE);
		}
		// remove the driver profile horizontal container
		if(driverRideView != null)
			driverRideView.setVisibility(View.GONE);

		ActivityCompat.invalidateOptionsMenu(this);
		requestWhereToView.setVisibility(View.GONE);
		fullRequestView.setVisibility(View.GONE);
		bottomButtonFlipper.setVisibility(View.GONE);
		cancelRequestIcon.setVisibility(View.GONE);

		if(statusText != null)
			statusText.setVisibility(View.GONE);
	}

	/**
	 * The inputs are enabled again here because showRequestingDriversUi locks them.
	 */
	final void hideEditViews(){
		SpLogger.logDebug(this, "called");
		clearRouteView();
		ActivityCompat.invalidateOptionsMenu(this);
		editItineraryButton.setVisibility(View.GONE);
		pickupInput.setEnabled(true);
		dropoffInput.setEnabled(true);
		RideLog.reset();
	}

	/**
	 * show the drivers and lock down the edit fields
	 */
	private void showRequestingDriversUi(){
		// The edit button is shown while both fields are locked, so the route can only change
		// through that button.
		SpLogger.logDebug(this, "called");
		ActivityCompat.invalidateOptionsMenu(this);
		SpLogger.logDebug(this, "called");

		editItineraryButton.setVisibility(View.VISIBLE);

		setPickupFieldState(true);
		setDropoffFieldState(true);
	}

	private void showNuxIfFirstRun() {
		// The tour opens on every call while the "Nux" flag in the "Nux" preferences is false;
		// this class only reads that flag.
		preferences = getApplicationContext().getSharedPreferences("Nux", 0);
		if (!preferences.getBoolean("Nux", false)) {
			startActivity(new Intent(this, NuxActivity.class));
		}
	}

	private void showLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// DialogDismissListener is attached to each new loading dialog, so dismissing it by hand
		// also reaches that listener.
		loadingDialog = LoadingDialog.show(this, "loading...");
		loadingDialog.setOnDismissListener(new DialogDismissListener(this));
	}

	private void retryWalletConnection() {
		// Each retry shows loading and posts message 1010 to retryHandler after 3000 × 2^count ms.
		// Counts 0, 1 and 2 wait 3 s, 6 s and 12 s. The call after that shows error 402 instead.
		if (walletRetryCount < 3) {
			showLoadingDialog();
			Message msg = retryHandler.obtainMessage(1010);
			// exponential back-off between retries
			long delay = (long) (3000.0 * Math.pow(2.0, walletRetryCount));
			retryHandler.sendMessageDelayed(msg, delay);
			walletRetryCount++;
		} else {
			showWalletError(402);
		}
	}

	static void hideShareProgress(NewMainActivity activity) {
		// This static form lets a helper that holds the activity put the share item back once a
		// link request ends.
		activity.setShareProgress(false);
	}

	private void selectNavigationItem(int position) {
		// After the chosen row is checked and the drawer closed, row 1 is checked again whatever
		// was chosen.
		leftDrawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(leftDrawer);
		leftDrawerList.setItemChecked(1, true);
		// Rows 0, 2 and 3 start their screens 200 ms later through runDelayed; any other row,
		// including 1 from onCreate, only changes the checks.
		if (position <= drawerItems.length) {
			switch (position){
				case 0:
					runDelayed(new ActivityURunnable(this));
					break;
				case 2:
					runDelayed(new ContextInitRunnable(this));
					break;
				case 3:
					runDelayed(new DelayedInitRunnable(this));
					break;
				default:
					break;
			}
		}
	}

	private void showWalletError(int errorCode) {
		SpLogger.logDebug(this, "code:" + errorCode);

		// Codes come from onConnectionFailed, from the wallet's EXTRA_ERROR_CODE (or -1 when
		// absent), and 402 after the retries run out. Only 406 gets its own message; every other
		// code is shown in the generic unavailable message.
		switch (errorCode) {
			case 406:
				Toast.makeText(this, getString(R.string.spending_limit_exceeded, errorCode), Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(this, getString(R.string.google_wallet_unavailable) + "\n" + getString(R.string.error_code, errorCode), Toast.LENGTH_LONG).show();
				break;
		}
	}

	private void setShareProgress(boolean inProgress) {
		// Before the options menu exists this does nothing. A null action view brings the share
		// icon back.
		if (optionsMenu != null) {
			MenuItem item = optionsMenu.findItem(R.id.action_share);
			if (item != null) {
				if (inProgress) {
					item.setActionView(R.layout.actionbar_progress);
				} else {
					item.setActionView(null);
				}
			}
		}
	}

	private void setDropoffFieldState(boolean disable) {
		SpLogger.logDebug(this, "called");
		// The toggle is unchecked here, and onAutoPanDropoff checks it again. A disable of false
		// leaves the field's enabled state as it was.
		dropoffToggle.setChecked(false);
		dropoffInput.setText(RideData.dropoffLocation.name);
		if (disable) {
			dropoffInput.setEnabled(false);
		}
		dropoffSearchIcon.setVisibility(View.GONE);
	}

	private void setPickupFieldState(boolean disable) {
		SpLogger.logDebug(this, "called");
		pickupToggle.setChecked(false);
		// The spoken description joins the prefix string and the pickup name for accessibility
		// services.
		String spoken = ManagerHolder.getInstance().getContext().getString(R.string.yourPickupLocation)
				+ RideData.pickupLocation.name;
		pickupInput.setContentDescription(spoken);
		pickupInput.setText(RideData.pickupLocation.name);
		if (disable) {
			pickupInput.setEnabled(false);
		}
		pickupSearchIcon.setVisibility(View.GONE);
	}

	private void showDriverListFragment(boolean showProgress){
		SpLogger.logDebug(this, "called");
		// A new DriverListFragment is always built from nearbyDrivers. An existing one is removed
		// first through popSelectDriverFragment, so only one list stays under the "SelectDriver"
		// tag.
		driversOnList = false;
		fullRequestView.setVisibility(View.VISIBLE);

		DriverListFragment fragment = (DriverListFragment) getSupportFragmentManager().findFragmentByTag("SelectDriver");
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		BaseFragment newFragment;
		if(fragment == null){
			SpLogger.logDebug(this, "can not find fragment");
			newFragment = new DriverListFragment(nearbyDrivers);
		} else {
			popSelectDriverFragment();
			SpLogger.logDebug(this, "found fragment");
			newFragment = new DriverListFragment(nearbyDrivers);
		}
		ft.setCustomAnimations(R.anim.slid_up, R.anim.slid_down, R.anim.slid_up, R.anim.slid_down);
		newFragment.containerId = R.id.select_driver_container;
		ft.addToBackStack("SelectDriver");
		ft.add(R.id.select_driver_container, newFragment, "SelectDriver");

		// Only commit this transaction if Activity state is restored
		SpLogger.logDebug(this, "time to go, mIsStateRestore = "+isStateRestored+", and mIsAppKillingBySystem = "+isKilledBySystem);
		// commitAllowingStateLoss is used here, unlike most other paths. The progress dialog and
		// its vehicle reload start only when the list is committed now, not when it is queued.
		if(isStateRestored) {
			if (!isKilledBySystem) {
				ft.commitAllowingStateLoss();
				if (showProgress)
					showProgressDialog();
			}
		} else {
			pendingFragments.add(newFragment);
		}

		// Pending changes run now so the options menu, rebuilt next, sees the final fragments.
		fm.executePendingTransactions();
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void hideRideControls(){
		SpLogger.logDebug(this, "called");
		// Dismissing after the state has been saved can throw; the error is logged, and
		// progressDialog keeps pointing at the old instance.
		try{
			if(progressDialog != null) {
				SpLogger.logDebug(this, "we weren't null, good to cancel");
				progressDialog.dismiss();
			} else {
				SpLogger.logDebug(this, "progress dialog was already null!");
			}
		} catch(Exception e){
			SpLogger.logError(this, e);
		}
	}

	@Override
	public final void showNotificationDialog(){
		activityLauncher.openAccountProfile(this);
	}

	@Override
	public final void onDriverAcceptCancelled() {
		// This finishes the screen started with request code 150, which onActivityResult handles
		// as settings.
		finishActivity(150);
	}

	@Override
	public final void showRideDetails(){
		SpLogger.logDebug(this, "called");

		hideRideControls();
		SpLogger.logDebug(this, "called");
		SpLogger.logDebug(this, "called:current state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);
		// One booking step is reverted before the drop-off editor opens zoomed on the existing
		// drop-off.
		ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
		SpLogger.logDebug(this, "called: new current state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState);

		enterEditDropOffMode(true);
	}

	@Override
	public final void onBackupCancelled(){
		if (backupDriverView != null){
			backupDriverView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void showDriverArrival(){
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void onCancelRequestFailed(){
		SpLogger.logDebug(this, "called");
		hideRideControls();
		Toast.makeText(this,
				"Unable to cancel the request", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showRideEnded(){
		SpLogger.logDebug(this, "called");
		// The ride ends in the manager first; then the flow returns to the marketplace list with a
		// progress dialog and a fresh vehicle request.
		hideRideControls();
		ManagerHolder.getInstance().getRideManager().endRide();

		cancelRequestIcon.setVisibility(View.GONE);

		RideLog.reset();

		SpLogger.logDebug(this, "calling new Marketplace");
		fullRequestView.setVisibility(View.VISIBLE);
		showDriverListFragment(true);
		loadNearbyDrivers();
		ActivityCompat.invalidateOptionsMenu(this);
	}

	/**
	 * The server cancelled the pending request: back from it (and from the profile it was made
	 * from) to the driver list.
	 */
	@Override
	public final void onTripFinished(){
		// Up to two steps are reverted, from "requesting ride" and then from "viewing driver
		// profile", before the list is shown.
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()){
			ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
		}
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isViewingDriverProfile()){
			ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
		}
		showRideEnded();
	}

	@Override
	public final void showInProgressDialog() {
		// This repeats the progress-dialog swap used elsewhere: remove any "ProgressDialog",
		// create a new one, then show it or queue it.
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag("ProgressDialog");
		if (prev != null) {
			SpLogger.logDebug(this, "Remove the old splash dialog");
			fm.beginTransaction().remove(prev).commit();
		}

		progressDialog = new AlertFragment(EventType.IN_PROGRESS, null);
		progressDialog.dialogTag = "ProgressDialog";
		if (isStateRestored) {
			if (!isKilledBySystem) {
				progressDialog.show(fm, progressDialog.dialogTag);
			}
		} else {
			pendingDialogs.add(progressDialog);
		}
	}

	@Override
	public final void startWalletCheckout() {
		// Production is used only when AppConfig.environment is exactly "PROD"; any other value
		// selects the sandbox.
		Wallet.WalletOptions.Builder walletOptions = new Wallet.WalletOptions.Builder();
		walletOptions.setTheme(WalletConstants.THEME_HOLO_LIGHT);

		if(AppConfig.environment.equals("PROD")) {
			walletOptions.setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION);
		} else {
			walletOptions.setEnvironment(WalletConstants.ENVIRONMENT_SANDBOX);
		}
		GoogleApiClient.Builder walletClientBuilder = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this);
		walletClientBuilder.setAccountName("Sidecar");
		walletClient = walletClientBuilder.addApi(Wallet.API, walletOptions.build()).build();

		// A fresh retry handler and a dismissed loading dialog give each checkout a clean start.
		retryHandler = new MainMessageHandler();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		walletClient.connect();
		MaskedWalletRequest walletRequest = MaskedWalletRequest.newBuilder()
				.setMerchantName("Sidecar").setShippingAddressRequired(false).setCurrencyCode("USD").setPhoneNumberRequired(false).build();
		// The masked-wallet request is sent right after connect() is called. Its result arrives in
		// onActivityResult under 1001, which then requests the full wallet under 1004.
		Wallet.Payments.loadMaskedWallet(walletClient, walletRequest, 1001);
	}

	/**
	 * called while actively on a trip
	 */
	final void showDriverProfileHorizontal(){
		// The vehicle timer is stopped and isTripDataPending cleared even when the method then
		// returns early. The early return stops a second carousel from being added while a
		// fragment tagged driverAcceptFragmentTag exists.
		SpLogger.logDebug(this, "called");
		// A backup-driver banner from an earlier accept is hidden before the carousel is rebuilt.
		if(ManagerHolder.getInstance().getRideManager().isRideActive())
			hideBackupDriverView();
		ManagerHolder.getInstance().getAppState().clearMap();
		isTripDataPending = false;
		SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL called");
		ManagerHolder.getInstance().getRideManager().stopRideTimer();
		if (getSupportFragmentManager().findFragmentByTag(AppConstants.driverAcceptFragmentTag) != null){
			SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL: DRIVER ACCEPT FRAGMENT TAG SEEN: RETURN");
			return;
		}

		hideRideViews();

		clearRouteView();

		setActionBarTitle(getString(R.string.action_title_your_ride));

		ActivityCompat.invalidateOptionsMenu(this);

		editItineraryButton.setVisibility(View.GONE);
		bottomButtonFlipper.setVisibility(View.VISIBLE);

		// frameContainer is pointed at the carousel stub, so hideRideViews, resetToStartState and
		// showEndRidePayment clear this container.
		frameContainer = (FrameLayout) findViewById(R.id.driver_accept_view_stub);
		frameContainer.setVisibility(View.VISIBLE);
		BaseFragment newFragment = new CarouselFragment();

		newFragment.containerId = R.id.driver_accept_view_stub;
		newFragment.addToBackStack = false;
		newFragment.fragmentTag = AppConstants.driverAcceptFragmentTag;

		// The carousel is committed at once and run before the backup banner below; while the
		// state is saved it is queued instead.
		if(isStateRestored){
			SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL: restore state");
			if(!isKilledBySystem) {
				SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL: commit the fragment");
				getSupportFragmentManager().beginTransaction().replace(R.id.driver_accept_view_stub, newFragment, AppConstants.driverAcceptFragmentTag).commit();
				getSupportFragmentManager().executePendingTransactions();
			}
		} else {
			SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL: push to queue");
			pendingFragments.add(newFragment);
		}

		// While the ride is active, the backup-driver banner shows the current ride's driver photo
		// and wires the okay and choose-again buttons.
		if(ManagerHolder.getInstance().getRideManager().isRideActive()){
			SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL: enter backup driver");
			SpLogger.logDebug(this, "called");
			if (backupDriverView != null) {
				SpLogger.logDebug(this, "set backup view to visible");
				backupDriverView.setVisibility(View.VISIBLE);
			}
			selectedDriverIcon = (ImageView) findViewById(R.id.selected_driver_icon);

			ManagerHolder.getInstance().getAccount().loadDriverPhoto(ManagerHolder.getInstance().getRideManager().getCurrentRide().driverId,
					ManagerHolder.getInstance().getRideManager().getCurrentRide().photoUrl,
					ManagerHolder.getInstance().getRideManager().getCurrentRide().imageTimestamp, selectedDriverIcon, null, false);
			backupOkayView.setOnClickListener(new ActivityAdClickListener(this));
			backupChooseAgainView.setOnClickListener(new ActivityVClickListener(this));
		} else {
			SpLogger.logDebug(this, "Nope, not a backup driver");
		}
	}

	final void drawDropoffMarker(){
		// The camera focuses on the drop-off, then markers are made visible.
		ManagerHolder.getInstance().getAppState().focusDropoff();
		ManagerHolder.getInstance().getAppState().showMarkers();
		SpLogger.logDebug(this, "draw current rider's Dropoff marker");
	}

	final void drawPickupMarker(){
		ManagerHolder.getInstance().getAppState().focusHome();
		ManagerHolder.getInstance().getAppState().showMarkers();
		SpLogger.logDebug(this, "draw current rider's Pickup marker");
	}

	final void drawSharedRidePickupMarker() {
		// Drawn only when a shared ride with pickup A exists and is matched. Rider B gets pickup B;
		// everyone else gets pickup A.
		if (ManagerHolder.getInstance().getRideManager().getRidePayment() != null && ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA != null) {
			// A shared ride that is not matched yet draws nothing and logs nothing.
			if (ManagerHolder.getInstance().getRideManager().getRidePayment().isMatched) {
				SpLogger.logDebug(this, "draw sharedRide Pickup marker");
				// only draw pickup A or pickup B
				if (ManagerHolder.getInstance().getRideManager().getRidePayment().isRiderB) {
					ManagerHolder.getInstance().getAppState().drawSharedPickupMarker(ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB.latitude, ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB.longitude, "pickupB");
				} else {
					ManagerHolder.getInstance().getAppState().drawSharedPickupMarker(ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA.latitude, ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA.longitude, "pickupA");
				}
			}
		} else {
			SpLogger.logDebug(this, "draw Pickup marker while it is not sharedRide");
		}
	}

	@Override
	public final void onConnectionSuspended(int cause) {
	}

	@Override
	public final void showDriverProfile(int position, Driver driver) {
		SpLogger.logDebug(this, "called");
		// selectedItem is the driver that the favorite menu action adds or removes.
		this.selectedItem = driver;
		BaseFragment newFragment;
		// Only in the select-drivers state is the profile built as requestable.
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()){
			SpLogger.logDebug(this, "is requestable"+driver);
			newFragment = new DriverProfileFragment3(position, driver, true);
		} else {
			SpLogger.logDebug(this, "is not requestable"+driver);
			newFragment = new DriverProfileFragment3(position, driver, false);
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.slid_up, R.anim.slid_down, R.anim.slid_up, R.anim.slid_down);
		ft.addToBackStack("DriverProfile");
		newFragment.containerId = R.id.activityMainParentView;
		ft.replace(R.id.activityMainParentView, newFragment, "DriverProfile");

		// Only commit this transaction if Activity state is restored
		if(isStateRestored) {
			if (!isKilledBySystem) {
				ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCViewDriverProfile);
				ft.commit();
			}
		} else {
			pendingFragments.add(newFragment);
		}

		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		this.connectionResult = result;
		// Failures outside an active wallet request are only stored and then cleared.
		if (isWalletRequested){
			if(loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			// A failure with a resolution opens its screen under 1003. If the resolution intent is
			// gone, the back-off retry is used.
			if (this.connectionResult.hasResolution()) {
				try {
					this.connectionResult.startResolutionForResult(this, 1003);
				} catch (IntentSender.SendIntentException e) {
					// the resolution has expired, retry the connection
					retryWalletConnection();
				}
			} else {
				int errorCode = this.connectionResult.getErrorCode();

				// Errors the user can fix show the Play services dialog with cancel handling.
				// Otherwise codes 7 and 8 go to the back-off retry, and any other code to the
				// error toast.
				if(GooglePlayServicesUtil.isUserRecoverableError(errorCode)){
					GooglePlayServicesUtil.getErrorDialog(errorCode, this, 1003, new DialogCancelListener(this)).show();
				} else {
					switch (errorCode) {
						case 7:
						case 8:
							retryWalletConnection();
							break;
						default:
							showWalletError(errorCode);
							break;
					}
				}
			}
			// The result is cleared so it is held only while the failure is being handled.
			this.connectionResult = null;
		}
	}

	@Override
	public final void showNotification(EventType status){
		FragmentManager fm = getSupportFragmentManager();
		// The dialog tag is the event name, so each event type has at most one alert attached at a
		// time.
		if (fm.findFragmentByTag(status.toString()) == null) {
			AlertFragment dialog = new AlertFragment(status, null);
			dialog.dialogTag = status.toString();

			if (isStateRestored) {
				SpLogger.logDebug(this, "is App being kill by system:" + isKilledBySystem);
				if (!isKilledBySystem) {
					dialog.show(fm, dialog.dialogTag);
				}
			} else {
				// Add this transaction to the transaction list
				pendingDialogs.add(dialog);
			}
		}
	}

	@Override
	public final void showSetupSheetWith(EventType eventType, JSONObject object){
		SpLogger.logDebug(this, "where am I?");
		// Only CANCEL_DRIVER is handled: a local cancel-driver broadcast and a system-wide
		// "FINISH_ALERT" broadcast go out before one "cancelDriver" dialog is shown.
		if(eventType == EventType.CANCEL_DRIVER){
			Intent intent = new Intent(EventConstants.ACTION_CANCEL_DRIVER);
			intent.setAction(EventConstants.ACTION_CANCEL_DRIVER);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			sendBroadcast(new Intent("FINISH_ALERT"));
			// The object is dereferenced here, so callers must pass a non-null JSONObject.
			SpLogger.logDebug(this, "cancel driver:"+object.toString());
			FragmentManager fm = getSupportFragmentManager();
			if (fm.findFragmentByTag("cancelDriver") == null) {
				AlertFragment dialog = new AlertFragment(EventType.CANCEL_DRIVER, null);
				dialog.dialogTag = "cancelDriver";

				if (isStateRestored) {
					if (!isKilledBySystem) {
						dialog.show(fm, dialog.dialogTag);
					}
				} else {
					pendingDialogs.add(dialog);
				}
			}
		}
	}

	@Override
	public final void showNotification(AlertMessage message){
		SpLogger.logDebug(this, "called");
		// Only a first shareable-ride message, or any message while the ride can still be
		// cancelled, goes further.
		if(message.messageType.equals("firstTimeSeeingShareableRide") || ManagerHolder.getInstance().getRideManager().getRideSettings().isCancellable()) {
			if ("riderBJoinsYou".equals(ManagerHolder.getInstance().getRideManager().getRideStatusText()) && "youJoinRiderA".equals(ManagerHolder.getInstance().getRideManager().getRideStatusText())) {
				ManagerHolder.getInstance().getRideManager().unregisterMapListener(message);
			} else {
				Intent alertIntent = new Intent(EventConstants.ACTION_SHARED_RIDE_ALERT);
				alertIntent.setAction(EventConstants.ACTION_SHARED_RIDE_ALERT);
				LocalBroadcastManager.getInstance(this).sendBroadcast(alertIntent);
				// The message is registered with the ride manager before the notification activity
				// starts in its own task.
				ManagerHolder.getInstance().getRideManager().registerMapListener(message);

				Intent intent = new Intent(this, SCNotificationDialog.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}

	@Override
	public final void setRideListener(SCState state){
		// A null state is ignored, and states without a case change nothing on screen.
		if (state != null){
			switch(state){
				case SCStateRequestingRide:
					showRequestingRideUi();
					SpLogger.logDebug(this, "Now shareride is in:"+ManagerHolder.getInstance().getRideManager().getRidePayment());
					break;
				case SCStateRequestingDrivers:
					showRequestingDriversUi();
					break;
				case SCStateStart:
					showStartState();
					break;
				case SCStateFinishSetupCurrentPickUp:
					showStartState();
					break;
				case SCStateEditRequestPickUp:
					enterEditPickupMode(false);
					break;
				case SCStateEditRequestDropOff:
					enterEditDropOffMode(false);
					break;
				case SCStateRequestRideAccepted:
					SpLogger.logDebug(this, "Now shareride is in:"+ManagerHolder.getInstance().getRideManager().getRidePayment());
					// When the ride is accepted, the saved driver position and route id are read.
					// The camera animates between pickup and driver, markers are drawn, and the
					// carousel is shown.
					preferences = getSharedPreferences("SeletedDriver", 0);
					driverLatitude = Double.parseDouble(preferences.getString("Lat", "-360"));
					driverLongitude = Double.parseDouble(preferences.getString("Lng", "-360"));
					routeId = preferences.getString("RouteId", "");
					SpLogger.logDebug(this, "Lat and Lng are:"+driverLatitude);
					ManagerHolder.getInstance().getAppState().showMessage(routeId);
					ManagerHolder.getInstance().getAppState().clearMap();
					SpLogger.logDebug(this, "Information of locations:"+RideData.pickupLocation.latitude + " "+driverLatitude);
					ManagerHolder.getInstance().getAppState().animateBounds(RideData.pickupLocation.latitude, RideData.pickupLocation.longitude, driverLatitude, driverLongitude);
					drawDropoffMarker();
					drawPickupMarker();
					ActivityCompat.invalidateOptionsMenu(this);
					showDriverProfileHorizontal();
					break;
				case SCStateOnboard:
					// For a ride restored on board, the camera fits pickup and drop-off instead of
					// pickup and driver.
					SpLogger.logDebug(this, "Alright!! We reestablished onto a boarded trip.");
					SpLogger.logDebug(this, "Now shareride is in:"+ManagerHolder.getInstance().getRideManager().getRidePayment());
					preferences = getSharedPreferences("SeletedDriver", 0);
					routeId = preferences.getString("RouteId", "");
					ManagerHolder.getInstance().getAppState().showMessage(routeId);
					drawDropoffMarker();
					drawPickupMarker();
					ManagerHolder.getInstance().getAppState().clearMap();
					ManagerHolder.getInstance().getAppState().fitBounds(RideData.pickupLocation.latitude, RideData.pickupLocation.longitude, RideData.dropoffLocation.latitude, RideData.dropoffLocation.longitude);
					ActivityCompat.invalidateOptionsMenu(this);
					showDriverProfileHorizontal();
					break;
				case SCStateRequestInTransitDriverCancelRequest:
					// DynamicData.locationJson is logged by showSetupSheetWith, so it must not be
					// null here.
					showSetupSheetWith(EventType.CANCEL_DRIVER, DynamicData.locationJson);
					break;
				case SCEndRidePayment:
					showEndRidePayment();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void showDriverProfileDialog(Driver driver) {
		SpLogger.logDebug(this, "called");
		FragmentManager fm = getSupportFragmentManager();
		// This tag is also used by showDriverProfile's fragment, so no dialog opens while that
		// profile fragment is attached.
		if (fm.findFragmentByTag("DriverProfile") == null) {
			AlertFragment dialog = new AlertFragment(EventType.DRIVER_PROFILE, driver);
			dialog.dialogTag = "DriverProfile";

			if (isStateRestored) {
				if (!isKilledBySystem) {
					dialog.show(fm, dialog.dialogTag);
				}
			} else {
				pendingDialogs.add(dialog);
			}
		}
	}

	@Override
	public final void setDropoffAddress(AddressInfo result) {
		SpLogger.logDebug(this, "current state: " + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());

		String spoken = ManagerHolder.getInstance().getContext().getString(R.string.yourDropoffLocation) + result.name;
		// The name goes to the field for the current screen. The drop-off editor and the
		// requesting-drivers screen use the full form, and requesting drivers also swaps out the
		// where-to bar. Any other state updates the where-to bar's text.
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingDropOff()){
			dropoffInput.setText(result.name);
			dropoffInput.setContentDescription(spoken);
		} else if(ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState == SCState.SCStateRequestingDrivers){
			requestWhereToView.setVisibility(View.GONE);
			fullRequestView.setVisibility(View.VISIBLE);
			dropoffInput.setText(result.name);
			dropoffInput.setContentDescription(spoken);
		} else {
			requestDropoffInput.setText(result.name);
		}
	}

	@Override
	public final void loadRide(JSONObject object) {
		// optInt returns 0 for a missing key, while a null object leaves -1. For example, pending
		// driver 12 with reply driverId 12 shows the carousel. Reply 30 is a backup driver, found
		// in the list or fetched through updateRideStatus. A null reply with no pending ride gives
		// -1 and -1 and counts as the wanted driver.
		int driverId = -1;
		isTripDataPending = true;
		int selectedDriverId;
		if(ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {
			selectedDriverId = ManagerHolder.getInstance().getRideManager().getPendingRide().driverId;
		} else {
			selectedDriverId = -1;
		}
		int routeIdValue = -1;
		if(object != null) {
			SpLogger.logDebug(this, "called:"+object.toString());
			driverId = object.optInt("driverId");
			routeIdValue = object.optInt("routeId");
		} else {
			SpLogger.logDebug(this, "sorry, trip data is null");
		}

		if(driverId != selectedDriverId){
			SpLogger.logDebug(this, driverId+" != "+selectedDriverId+", we have a backup driver");
			Driver backupDriver = ManagerHolder.getInstance().getRideManager().getRide(driverId);
			if(backupDriver == null){
				SpLogger.logDebug(this, "oops, driver does not exist in the list, get his profile");
				ManagerHolder.getInstance().getRideManager().updateRideStatus(driverId, routeIdValue, new DriverJobCallback(this));
			} else {
				SpLogger.logDebug(this, "driver was in the list! just copy over into RideObject.driver");
				RideData.tripInfo = backupDriver;
				SpLogger.logDebug(this, "new Rider Object driver:" + RideData.tripInfo);
				showDriverProfileHorizontal();
			}
		} else {
			SpLogger.logDebug(this, "We got who we wanted, lets get it");
			showDriverProfileHorizontal();
		}
		// The accepted state is set after the carousel work in every branch, including when the
		// backup's profile is still being fetched.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateRequestRideAccepted);

		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void onNoDriverResponse(String title, String content) {
		// The ride ends and the request step is undone before showRideEnded brings back the list.
		// The server's title and content then show in a single dialog.
		ManagerHolder.getInstance().getRideManager().endRide();
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()){
			ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
		}

		showRideEnded();

		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentByTag("onNoDriverResponse") == null) {
			AlertFragment dialog = new AlertFragment(EventType.NO_DRIVER_RESPONSE,
					title, content, "", "");
			dialog.dialogTag = "onNoDriverResponse";

			if (isStateRestored) {
				if (!isKilledBySystem) {
					dialog.show(fm, dialog.dialogTag);
				}
			} else {
				pendingDialogs.add(dialog);
			}
		}
		// This asks for nearby vehicles again after the alert has been queued or shown.
		loadNearbyDrivers();
	}

	@Override
	public final void setDrivers(ArrayList drivers) {
		// The list must not be null because its size is logged.
		SpLogger.logDebug(this, "called w/ " + drivers.size() + " drivers in data");
		setActionBarTitle(getString(R.string.action_title_choose_driver));
		nearbyDrivers = drivers;

		if(progressDialog != null && !isKilledBySystem)
			progressDialog.dismiss();

		super.setDrivers(drivers);

		// false keeps this path from starting another vehicle fetch and progress dialog.
		showDriverListFragment(false);
	}

	@Override
	public final void onRideStateChanged() {
		// A state change runs the whole resume pass again, including the readiness checks and the
		// replay of queued fragments.
		resumePendingUi();
	}

	@Override
	public final void showJoinRideAlert(int time) {
		SpLogger.logDebug(this,"JoinRideAlert called"+time);
		SpLogger.logDebug(this, "Seleted driver is:" + ManagerHolder.getInstance().getRideManager().getPendingRide());
		EventType messageType = EventType.JOIN_RIDE;
		FragmentManager fm = getSupportFragmentManager();
		// This alert is shown at once with no tag, so it is neither deduplicated nor queued while
		// the state is saved.
		new AlertFragment(messageType, time).show(fm, null);
	}

	@Override
	public final void changeScState(SCState state) {
		SpLogger.logDebug(this, "called");
		switch(state){
			case SCStateRequestingRide:
				onRideRequestCancelled();
				break;
			case SCStateRequestingDrivers:
				SpLogger.logDebug(this, "called");
				// Going back to requesting drivers ends the ride, hides the cancel icon and shows
				// the request view again.
				ManagerHolder.getInstance().getRideManager().endRide();
				cancelRequestIcon.setVisibility(View.GONE);
				fullRequestView.setVisibility(View.VISIBLE);
				RideLog.reset();
				SpLogger.logDebug(this, "calling new Marketplace");
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAction() {
		SpLogger.logDebug(this, "called");
		// The BACK_EXIT alert's confirm action leads here.
		destroyAndExit();
	}

	/**
	 * NO_CREDIT_CARDS "Not now": the alert dismisses itself.
	 */
	@Override
	public final void onActionB() {
		SpLogger.logDebug(this, "called");
	}

	/**
	 * UPDATE "Update now": opens the store listing.
	 */
	@Override
	public final void onActionC() {
		activityLauncher.openMarketListing();
	}

	/**
	 * NO_CREDIT_CARDS "Add card".
	 */
	@Override
	public final void onActionJ() {
		ActivityLauncher.openAddCard(this);
	}

	/**
	 * FAIL_CONTACT_SERVER "Retry": authenticates again.
	 */
	@Override
	public final void onTertiaryAction() {
		connectAndInitialize(false);
	}

	/**
	 * CANCEL_DRIVER "Close": back to the start state.
	 */
	@Override
	public final void onDriverCancelClosed() {
		returnToStart();
	}

	/**
	 * A driver chosen from the list or a profile is requested through the ride manager.
	 */
	@Override
	public final void onDriverSelected(int driverId) {
		ManagerHolder.getInstance().getRideManager().setRideNote(driverId, null);
	}

	/**
	 * The ride's driver, first known from a job reply (a ride restored by a new process), is shown
	 * in the carousel; the ride keeps the state the reestablish gave it.
	 */
	@Override
	public final void onDriverSelected() {
		showDriverProfileHorizontal();
	}

	@Override
	public final void onDriverRequested(int driverId) {
		// This issues the same ride-manager call as onDriverSelected(int).
		ManagerHolder.getInstance().getRideManager().setRideNote(driverId, null);
	}

	/**
	 * connects the socket and sets up the UI once the user is (re-)authenticated
	 */
	public final void connectAndInitialize(boolean dismissSplash) {
		SpLogger.logDebug(this, "called!");
		if(!ManagerHolder.getInstance().getLocation().isConnected()){
			SpLogger.logDebug(this, "our socket is not connected...connect it!");
			ManagerHolder.getInstance().getLocation().connect();
		} else {
			SpLogger.logDebug(this, "oh shit, our socket is already connected!");
			ManagerHolder.getInstance().getLocation().onForeground();
		}

		// The reload timer and a location refresh start on every call, whatever the authentication
		// state.
		ManagerHolder.getInstance().getLocation().startReloadTimer();
		ManagerHolder.getInstance().getAppState().refreshMyLocation();

		// Without a session, a map that is not ready yet leads to login, with the tour opened
		// first when the splash is being dismissed. A ready map shows FAIL_CONTACT_SERVER instead;
		// its Retry action, onTertiaryAction, calls back here with false.
		if(!PaymentState.getLoading()) {
			SpLogger.logDebug(this, "DebugU: is not authenticated fullInit");
			if (!StartupChecklist.isMapReady()) {
				SpLogger.logDebug(this, "DebugU: is not authenticated fullInit-launch login");
				// At the start the tour waits under the login screen; it comes back under request 7.
				if (dismissSplash) {
					startActivityForResult(new Intent(this, FtueTourActivity.class), 7);
				}
				ActivityLauncher.openLogin(this, 0);
			} else {
				SpLogger.logDebug(this, "DebugU: is not authenticated fullInit-launch alert");
				showNotification(EventType.FAIL_CONTACT_SERVER);

				ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
			}
		} else {
			// With a session, the tour check runs and any stale server-failure alert is dismissed
			// before the start-state check.
			showNuxIfFirstRun();

			SpLogger.logDebug(this, "ready to set up our UI state on the map");

			AlertFragment failDialog = (AlertFragment) getSupportFragmentManager().findFragmentByTag(EventType.FAIL_CONTACT_SERVER.toString());
			if (failDialog != null) {
				failDialog.dismiss();
			}

			if(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()) {
				SpLogger.logDebug(this, "we are in state start, startClosestVehiclesTimer");
				ManagerHolder.getInstance().getRideManager().stopRequestPolling();
			} else {
				SpLogger.logDebug(this, "we are not in state start, we don't need no stinkin vehicles");
			}
		}

		// Splash teardown is tied to the flag: the progress dialog is dismissed and the fullscreen
		// flag set in resumePendingUi is cleared.
		if (dismissSplash) {
			hideRideControls();
			SpLogger.logDebug(this, "dismissSplash()");
			if (splashDialog != null) {
				SpLogger.logDebug(this, "splash fragment isn't null");
				try {
					SpLogger.logDebug(this, "mIsAppKillingBySystem is false, dismiss the fragment");
					splashDialog.dismiss();
				} catch (IllegalStateException e) {
					SpLogger.logError(this, e);
				}
				// Turn off fullscreen flag
				WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
				attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
				this.getWindow().setAttributes(attrs);

			} else {
				SpLogger.logDebug(this, "too bad, splash fragment is null.");
			}
		}
	}

	public final void enterEditPickupMode(boolean zoom) {
		SpLogger.logDebug(this, "enterEditPickupUpMode("+zoom+")");
		// This opens the pickup editor: edit views are reset, any driver list is removed, and the
		// state moves to SCStateEditRequestPickUp before the map is focused.
		hideEditViews();

		fullRequestView.setVisibility(View.VISIBLE);
		setActionBarTitle(getString(R.string.action_title_set_pickup));

		pickupSearchIcon.setVisibility(View.VISIBLE);
		editItineraryButton.setVisibility(View.GONE);

		popSelectDriverFragment();

		// tell ride state machine to go into set pickup mode
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateEditRequestPickUp);

		// The active field gets color G5 and the inactive one G3; enterEditDropOffMode swaps them.
		pickupInput.setTextColor(getResources().getColor(R.color.G5));
		dropoffInput.setTextColor(getResources().getColor(R.color.G3));

		SpLogger.logDebug(this,"In shareride mode?"+ (ManagerHolder.getInstance().getRideManager().getRidePayment() == null));
		drawDropoffMarker();

		ManagerHolder.getInstance().getAppState().clearMap();

		setDropoffFieldState(false);

		// With a known home and zoom set, the camera centers on it and returns before auto-pan.
		// Without zoom it moves there, then auto-pans. Without a home it only auto-pans.
		if(ManagerHolder.getInstance().getAppState().hasHome()){
			if(zoom) {
				ManagerHolder.getInstance().getAppState().centerOnHome();
				return;
			}
			ManagerHolder.getInstance().getAppState().moveToHome();
		}
		onAutoPanPickup();
	}

	public final void enterEditDropOffMode(boolean zoom) {
		SpLogger.logDebug(this, "enterEditDropOffMode("+zoom+")");
		// This mirrors the pickup editor for the drop-off and also rebuilds the options menu at
		// the end.
		hideEditViews();
		fullRequestView.setVisibility(View.VISIBLE);
		setActionBarTitle(getString(R.string.action_title_set_dropoff));

		dropoffSearchIcon.setVisibility(View.VISIBLE);
		editItineraryButton.setVisibility(View.GONE);

		popSelectDriverFragment();
		// tell ride state machine to go into set dropoff mode
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateEditRequestDropOff);

		pickupInput.setTextColor(getResources().getColor(R.color.G3));
		dropoffInput.setTextColor(getResources().getColor(R.color.G5));

		SpLogger.logDebug(this,"Is it shareride?"+ (ManagerHolder.getInstance().getRideManager().getRidePayment() == null));
		drawPickupMarker();

		ManagerHolder.getInstance().getAppState().clearMap();

		setPickupFieldState(false);

		// A known drop-off with zoom set is only centered. Without zoom, or with no drop-off yet,
		// the drop-off auto-pan runs.
		if(ManagerHolder.getInstance().getAppState().hasDropoff()) {
			SpLogger.logDebug(this, "Cool, we already have a dropoff");
			if(zoom) {
				ManagerHolder.getInstance().getAppState().centerOnDropoff();
			} else {
				ManagerHolder.getInstance().getAppState().moveToDropoff();
				onAutoPanDropoff();
			}
		} else {
			SpLogger.logDebug(this,"this is our first time setting dropoff.");
			onAutoPanDropoff();
		}

		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void setPickupLocation(String formattedAddress) {
		SpLogger.logDebug(this, "setting the pickup text:" + formattedAddress);

		String spoken = ManagerHolder.getInstance().getContext().getString(R.string.yourPickupLocation) + formattedAddress;
		// The description is set together with the text so accessibility services read the new
		// address.
		pickupInput.setContentDescription(spoken);
		pickupInput.setText(formattedAddress);
	}

	@Override
	public final void onRideRequested() {
		SpLogger.logDebug(this, "called");
		ActivityCompat.invalidateOptionsMenu(this);
		showRequestingRideUi();
	}

	@Override
	public final void onDriverArrived(){
		SpLogger.logDebug(this, "called");
		Intent intent = new Intent();
		intent.setAction(AppConstants.updateAcceptedDriverAction);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public final void onEtaUpdated(){
		SpLogger.logDebug(this, "called with eta:" + RideData.matchState.eta);
		// A negative eta means it is still being worked out. The minute count picks the plural: 1
		// gives "1 min", 3 gives "3 mins", 0 gives "0 min".
		double eta = RideData.matchState.eta;

		int minutes = AppUtils.secondsToMinutes((int) eta);
		String time = minutes + " min";
		if(minutes > 1)
			time = time + "s";
		String msg;
		// Once a ride is accepted, the message counts down to pickup using the first word of the
		// pending driver's name, or "Driver". Other states count down to arrival.
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState == SCState.SCStateRequestRideAccepted){
			if(eta < 0.0){
				msg = getString(R.string.calculatingEta);
			} else {
				msg = (ManagerHolder.getInstance().getRideManager().getPendingRide() != null
						? ManagerHolder.getInstance().getRideManager().getPendingRide().name.split(" ")[0] : "Driver")
						+ " is " + time + " from pickup";
			}
		} else if(eta < 0.0){
			msg = getString(R.string.calculatingTripEta);
		} else {
			msg = "Arriving in " + time;
		}
		SpLogger.logDebug(this, "set bottom bar copy to " + msg);
		// The matched driver's position is drawn before the text goes to the bottom bar.
		DriverPosition[] updates = {RideData.matchState};
		ManagerHolder.getInstance().getAppState().drawMarkers(updates);
		Intent intent = new Intent();
		intent.setAction(AppConstants.bottomBarTag);
		intent.putExtra("msg", msg);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public final void onRideRestore(){
		SpLogger.logDebug(this, "called");
		// The ride views are torn down first; the idle screen is drawn only if the reverted state
		// is start or setup.
		resetToStartState();
		if(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()){
			showStartState();
		}
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void clearRideInfo(){
		SpLogger.logDebug(this, "called");
		// The state is forced to drop-off editing. A known home fills the pickup field with the
		// stored name; otherwise the current location is used and a geocode is requested.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateEditRequestDropOff);
		if (ManagerHolder.getInstance().getAppState().hasHome()) {
			String pickup = ManagerHolder.getInstance().getRideManager().getDriverLocation().name;
			SpLogger.logDebug(this, "we already got a pickup don't worry about it: " + pickup);
			pickupInput.setText(pickup);

			String spoken = ManagerHolder.getInstance().getContext().getString(R.string.yourPickupLocation)
					+ pickup;
			pickupInput.setContentDescription(spoken);
		} else {
			SpLogger.logDebug(this, "we have no pickup stored, use my current location instead");
			useCurrentLocationAsPickup();
			ManagerHolder.getInstance().getAppState().requestPickupLocation(true);
		}

		requestWhereToView.setVisibility(View.GONE);
		hideEditViews();

		enterEditDropOffMode(false);

		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void resetRideViews(){
		SpLogger.logDebug(this, "called");
	}

	@Override
	public final void returnToStart(){
		SpLogger.logDebug(this, "called");
		// The state, pickup and location refresh are set up before showStartState redraws the idle
		// screen.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateStart);
		ManagerHolder.getInstance().getRideManager().setPickup(ManagerHolder.getInstance().getAppState().requestPickupLocation(false));
		ManagerHolder.getInstance().getLocation().startReloadTimer();
		ManagerHolder.getInstance().getAppState().refreshMyLocation();

		showStartState();
		// showStartState clears the ride data, the pickup set above with it: the device's address
		// becomes the pickup again when the geocode answers, as at the first start.
		ManagerHolder.getInstance().getAppState().requestPickupLocation(true);
	}

	@Override
	public final void onAutoPanDropoffPlaceholder() {
		SpLogger.logDebug(this, "called");
	}

	@Override
	public void onActivityResult(int request, int result, Intent data){
		SpLogger.logDebug(this, "DebugU: NewMainActivity onActivityResult"+request+" | "+result);
		int errorCode;
		// The wallet's error code is read from every result, or -1 when there is no data; only the
		// wallet and error branches use it.
		if(data != null) {
			errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
		} else {
			errorCode = -1;
		}

		switch(request){
			case 1:
				showWalletError(errorCode);
				break;
			case 6:
				SpLogger.logDebug(this, "DebugU: onActivity alert:"+result);
				// For the alert activity, 0 goes back, 1 cancels the job, and 2 and 6 send alert
				// response 0. -1, 3, 4 and 10 do nothing.
				if(result != -1){
					if(result == 0){
						navigateBack();
						SpLogger.logDebug(this, "nav back");
					} else if(result == 1){
						ManagerHolder.getInstance().getLocation().cancelJob();
						SpLogger.logDebug(this, "cancel job");
					} else if(result == 2){
						ManagerHolder.getInstance().getAccount().sendAlertResponse(0, (String) null);
					} else if(result != 3 && result != 4){
						if(result == 6){
							ManagerHolder.getInstance().getAccount().sendAlertResponse(0, (String) null);
						} else if(result != 10) {
							SpLogger.logDebug(this, "DebugU: onActivity alert : result else");
						}
					}
				}
				break;
			case 7:
				SpLogger.logDebug(this, "DebugU: onActivityRequest ftueTour");
				// The tour returns 0 to stay, or 1 to open login.
				if(result == 0){
					SpLogger.logDebug(this, "DebugU: ftueTour do nothing,");
				} else if(result == 1){
					SpLogger.logDebug(this, "DebugU: ftueTour login,");
					ActivityLauncher.openLogin(this, 0);
				}
				break;
			case 10:
				SpLogger.logDebug(this, "end_ride_payment");
				// -10 from the payment screen exits the app; any other result moves on to rating.
				if(result == -10){
					destroyAndExit();
				} else {
					ActivityLauncher.openEndRideRating(this);
				}
				break;
			case 11:
				SpLogger.logDebug(this, "end_ride_rating");
				if(result == -10){
					SpLogger.logDebug(this, "exit app");
					destroyAndExit();
				} else {
					SpLogger.logDebug(this, "close ride");
					// A closed rating resets the ride, saves prefs and notifies auth with the
					// stored card details.
					resetRideState();
					UserPrefs.savePrefs2();
					ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
				}
				break;
			case 111:
				SpLogger.logDebug(this, "DebugU: onActivityResult login");
				// A successful login restarts the socket, shows the welcome alert when flagged,
				// refreshes the session and location, and shows the tour once authenticated. -10
				// exits.
				if(result == 0){
					SpLogger.logDebug(this, "DebugU: successful login result onActivity | "+(data != null ? data.getIntExtra("destState", -1) : -1));

					ManagerHolder.getInstance().getLocation().disconnect();
					ManagerHolder.getInstance().getLocation().connect();

					if(InviteStrings.welcomeShown) {
						showNotification(EventType.POST_CREATE_ACCOUNT_NEW);
					}

					ManagerHolder.getInstance().getAuth().onRideEvent(sessionListener);
					ManagerHolder.getInstance().getAppState().requestPickupLocation(false);
					ManagerHolder.getInstance().getAppState().refreshMyLocation();
					if(PaymentState.getLoading()) {
						showNuxIfFirstRun();
					}
				} else if(result == -10){
					destroyAndExit();
				}
				break;
			case 150:
				SpLogger.logDebug(this, "DebugU: onActivityRequest settings");
				if(result == 0){
					SpLogger.logDebug(this, "DebugU: back from settings");
				} else if(result == 1){
					SpLogger.logDebug(this, "DebugU: back from settings logout");

					resetRideState();
					AccountSession.clearSession();
					PaymentState.setLoading(false);
					PaymentState.selectedCardIndex = -1;
					UserPrefs.saveUserPrefs2("");
					UserPrefs.savePrefs2();
					ManagerHolder.getInstance().getAuth().onRideEvent(sessionListener);

					ActivityLauncher.openLogin(this, 0);
					SpLogger.logDebug(this, "called");
					try {
						Fragment driverAcceptFrag = getSupportFragmentManager().findFragmentByTag(AppConstants.driverAcceptFragmentTag);
						if (driverAcceptFrag != null) {
							SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL clearing out driver accept fragment from fragmentmanager");
							getSupportFragmentManager().beginTransaction().remove(driverAcceptFrag).commit();
						} else {
							SpLogger.logDebug(this, "aw, das a null fragment bish");
						}
					} catch (Exception e) {
						SpLogger.logDebug(this, String.valueOf(e));
					}
				}
				break;
			case 1001:
				switch(result){
					// -1 is Activity.RESULT_OK, and data is dereferenced without a check. The
					// transaction id turns into a full-wallet request under 1004; a loading dialog
					// shows, and isWalletRequested lets onConnectionFailed act.
					case -1:
						SpLogger.logDebug(this, "result code with Masked Wallet:");
						MaskedWallet maskedWallet = (MaskedWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");

						SpLogger.logDebug(this, "result wallet:"+maskedWallet.getGoogleTransactionId());
						String googleTransactionId = maskedWallet.getGoogleTransactionId();
						SpLogger.logDebug(this, "called");
						Wallet.Payments.loadFullWallet(walletClient, FullWalletRequest.newBuilder().setGoogleTransactionId(googleTransactionId).build(), 1004);

						showLoadingDialog();
						isWalletRequested = true;
						break;
					case 0:
						break;
					default:
						showWalletError(errorCode);
						break;
				}
				break;
			case 1004:
				SpLogger.logDebug(this, "full wallet return");
				switch(result){
					case -1:
						SpLogger.logDebug(this, "full wallet return OK");
						if(data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")){
							FullWallet fullWallet = (FullWallet) data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
							SpLogger.logDebug(this, "full wallet card no:****");
							SpLogger.logDebug(this, "full wallet card cvn:***");
							SpLogger.logDebug(this, "full wallet card expiration month:**");
							SpLogger.logDebug(this, "full wallet card expiration year:****");
							SpLogger.logDebug(this, "full wallet card version code:"+fullWallet.getProxyCard().getVersionCode());
							SpLogger.logDebug(this, "full wallet card zip code:*****");
							SpLogger.logDebug(this, "full wallet card holder name:****");

							// creditCard first joins the payment descriptions. Any instrument then
							// replaces it with "type ending in ****details", so the last
							// instrument wins: one VISA ending 1234 gives "VISA ending in
							// ****1234".
							String creditCard = "";
							for(String token : fullWallet.getPaymentDescriptions()){
								SpLogger.logDebug(this, "Real wallet card :****");
								creditCard = creditCard + token;
							}
							for(InstrumentInfo info : fullWallet.getInstrumentInfos()){
								SpLogger.logDebug(this, "instrument :"+info.getInstrumentDetails());
								SpLogger.logDebug(this, "instrument type:"+info.getInstrumentType());
								SpLogger.logDebug(this, "instrument code:"+info.getVersionCode());
								creditCard = info.getInstrumentType()+" ending in ****"+info.getInstrumentDetails();
							}
							// A JSONException aborts the whole postback: nothing is sent and no
							// toast is shown.
							JSONObject postback = new JSONObject();
							try {
								postback.put("cardNumber", fullWallet.getProxyCard().getPan());
								postback.put("cardCvv", fullWallet.getProxyCard().getCvn());
								postback.put("cardholderName", fullWallet.getBuyerBillingAddress().getName());
								postback.put("cardZipcode", fullWallet.getBuyerBillingAddress().getPostalCode());
								postback.put("cardExpMonth", fullWallet.getProxyCard().getExpirationMonth());
								postback.put("cardExpYear", fullWallet.getProxyCard().getExpirationYear());
								postback.put("googleWallet", creditCard);

								ManagerHolder.getInstance().getSocket().addCard(postback, new NewMainResultReceiver(this, uiHandler));
							} catch (JSONException e) {
								SpLogger.logError(this, e);
							}
						} else if(data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")){
							// only a masked wallet came back; nothing to submit
						}
						break;
					case 0:
						SpLogger.logDebug(this, "full wallet return cancel");
						break;
					default:
						showWalletError(errorCode);
						break;
				}
				break;
			default:
				super.onActivityResult(request, result, data);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		SpLogger.logDebug(this, "called");
		// When back-stack entries exist, one is popped and run at once before the booking state is
		// checked.
		FragmentManager fm = getSupportFragmentManager();
		SpLogger.logDebug(this, "state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
		SpLogger.logDebug(this, "state fragment stack count:" + fm.getBackStackEntryCount());
		if (fm.getBackStackEntryCount() > 0) {
			SpLogger.logDebug(this, "pop BackStack");
			fm.popBackStack();
			fm.executePendingTransactions();
			SpLogger.logDebug(this, "pop BackStack:" + fm.getBackStackEntryCount());
			SpLogger.logDebug(this, "if state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
			// A route edit steps back once. The select-drivers state removes the list and runs
			// navigateBack. Requesting drivers then always runs navigateBack as well.
			if (ManagerHolder.getInstance().getRideManager().getRideSettings().isEditingRoute()) {
				ManagerHolder.getInstance().getRideManager().getRideSettings().revertState(null);
			} else if (ManagerHolder.getInstance().getRideManager().getRideSettings().isOnSelectDrivers()) {
				popSelectDriverFragment();
				navigateBack();
			}
			if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingDrivers()) {
				navigateBack();
			}
		} else {
			SpLogger.logDebug(this, "else state:" + ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString());
			// With nothing to pop, the booking state decides between cancelling a step and the
			// exit prompt.
			navigateBack();
		}
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpLogger.logInfo(this, "called");

		SpLogger.logDebug(this, "DebugU: ------Main OnCreate-----");

		// uiHandler is static and replaced on every create. InitializerResultReceiver and
		// NewMainResultReceiver are built with it.
		uiHandler = new Handler();

		// The queues and helpers are created before any listener or menu call can show a dialog.
		pendingDialogs = new LinkedList();
		pendingFragments = new LinkedList();
		eventBus = new Reserved();
		activityLauncher = new ActivityLauncher();
		initManager = InitManager.getInstance();

		nearbyDrivers = new ArrayList();

		SpLogger.logDebug(this, "initialized main classes");
		AppUtils.initDeviceInfo();

		// The views used here are set by the superclass's onCreate, which must run first.
		requestWhereToView.setOnClickListener(new MarketStateClickListener(this));

		mapLocatorButton.setOnClickListener(new RideToggleClickListener(this));

		SpLogger.logDebug(this, "setEditItinerary() called");
		editItineraryButton.setOnClickListener(new EditItineraryClickListener(this));

		requestPickupView.setOnClickListener(new RequestPickUpClickListener(this));
		requestDropoffView.setOnClickListener(new RequestDropoffClickListener(this));

		SpLogger.recordLifeCycle();
		leftDrawerList.setOnItemClickListener(new ActivityItemClickListener(this, (byte) 0));
		// Only a fresh start checks drawer row 1; a recreated activity keeps its drawer state.
		if (savedInstanceState == null) {
			selectNavigationItem(1);
		}

		// One receiver handles the share toggle, the share-ride update and received notifications;
		// onDestroy removes it.
		IntentFilter filter = new IntentFilter("share_ride_toggle");
		filter.addAction(AppConstants.updateShareRideAction);
		filter.addAction(EventConstants.ACTION_NOTIFICATION_RECEIVED);
		LocalBroadcastManager.getInstance(this).registerReceiver(shareRideReceiver, filter);

		ManagerHolder.getInstance().getAccount().refreshAccount();
	}

	@Override
	protected void onDestroy() {
		// The teardown repeats destroyAndExit's steps and unregisters the receiver. Killing its
		// own process last means nothing after it runs and all static state is lost.
		super.onDestroy();
		SpLogger.logDebug(this, "---- onDestroy -----");
		SpLogger.recordLifeCycle();
		ManagerHolder.getInstance();
		ManagerHolder.getInstance().getLocation().onBackground();
		ManagerHolder.getInstance().getLocation().disconnect();
		ManagerHolder.getInstance().getRideManager().stopRideTimer();
		ManagerHolder.getInstance().getRideManager().startRideTimer();
		ManagerHolder.getInstance().getAppState().disconnectLocation();

		finishActivity(150);
		finishActivity(111);
		finishActivity(2);
		finishActivity(3);
		finishActivity(5);

		SessionTracker.end();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(shareRideReceiver);

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onNewIntent(Intent newIntent){
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		SpLogger.logDebug(this, "onOptionsItemSelected:"+item.getItemId());
		// The drawer toggle gets the first chance at the item. When it handles it, only the title
		// or the label changes.
		if (drawerToggle.onOptionsItemSelected(item)) {
			if (drawerLayout.isDrawerOpen(leftDrawer)) {
				setActionBarTitle(appTitle);
			} else {
				closestCarLabel.setText("");
			}
		} else {
			SpLogger.logDebug(this, "select Item:"+item.getItemId());
			switch (item.getItemId()) {
				case R.id.action_settings:
					openSettings();
					break;
				case R.id.action_support:
					ActivityLauncher.openWebview(4);
					break;
				case R.id.action_about:
					startActivity(new Intent(this, HelpAboutActivity.class));
					break;
				case R.id.action_faq:
					ActivityLauncher.openWebview(3);
					break;
				case R.id.action_donation:
					ActivityLauncher.openWebview(6);
					break;
				case R.id.action_favorite:
					if(selectedItem != null) {
						// The local favourites list is matched by id, and removal stops at the
						// first match. favorite flips after the server call and the local update
						// in both branches.
						if (selectedItem.favorite) {
							SpLogger.logDebug(this, "removing the favorite driver to server");
							ManagerHolder.getInstance().getAccount().removeFavoriteDriver(Integer.toString(selectedItem.driverId));
							for(int i = 0; i < AccountSession.recentIds.size(); i++){
								if(selectedItem.driverId == ((Integer) AccountSession.recentIds.get(i)).intValue()){
									SpLogger.logDebug(this, "removing the favorite driver locally:"+AccountSession.recentIds.get(i));
									AccountSession.recentIds.remove(i);
									AccountSession.removeActiveDriver(selectedItem.driverId);
									break;
								}
							}
						} else {
							ManagerHolder.getInstance().getAccount().addFavoriteDriver(Integer.toString(selectedItem.driverId));
							AccountSession.recentIds.add(Integer.valueOf(selectedItem.driverId));
							AccountSession.activateDriver(selectedItem.driverId);
						}
						selectedItem.favorite = !selectedItem.favorite;
						updateFavoriteIcon(item);
					}
					break;
				case R.id.action_contact:
					if (ManagerHolder.getInstance().getRideManager().getPendingRide() != null){
						RideManager2 rideManager = ManagerHolder.getInstance().getRideManager();
						showDriverProfileDialog(rideManager.getPendingRide());
					}
					break;
				case R.id.action_share:
					SpLogger.logDebug(this, "called");
					setShareProgress(true);
					ManagerHolder.getInstance().getAccount().fetchShareLink(new ShareLinkCallback(this));
					break;
				case R.id.action_confirm:
					// Confirm works only while the booking is editable, and submits only when both
					// pickup and drop-off exist; otherwise it shows the busy toast.
					if(ManagerHolder.getInstance().getRideManager().getRideSettings().isBookingEditable()){
						if (ManagerHolder.getInstance().getAppState().hasDropoff() && ManagerHolder.getInstance().getAppState().hasHome()) {
							submitRideRequest();
						} else {
							Toast.makeText(this,
									getString(R.string.serverBusyToast), Toast.LENGTH_LONG).show();
						}
					}
					break;
				case R.id.action_refresh:
					showProgressDialog();
					break;
				case R.id.action_onMap_drivers:
					toggleDriverList();
					break;
				case R.id.action_onList_drivers:
					toggleDriverList();
					break;
				case R.id.action_endRide:
					showEndRideDialog();
					break;
				case R.id.action_cancelGuest:
					SpLogger.logDebug(this, "called");
					// A guest can be cancelled only when the ride payment exists and allows it;
					// CancelGuestCallback gets the reply.
					if (ManagerHolder.getInstance().getRideManager().getRidePayment() != null && ManagerHolder.getInstance().getRideManager().getRidePayment().cancelGuest){
						ManagerHolder.getInstance().getAccount().cancelGuest(new CancelGuestCallback(this));
					}
					break;
				default:
					handled = super.onOptionsItemSelected(item);
					break;
			}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		SpLogger.logDebug(this, "DebugU: ------PAUSE------");
		SpLogger.recordLifeCycle();

		// Cancel the scheduled tasks so they won't continue to run when we can't see them
		ManagerHolder.getInstance().getRideManager().stopRideTimer();

		ManagerHolder.getInstance();
		// The socket is told the app is in background; resumePendingUi brings it back with
		// onForeground or connect.
		ManagerHolder.getInstance().getLocation().onBackground();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		SpLogger.logDebug(this, "----------onPostCreate-----------");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		SpLogger.logDebug(this, "called");
		// This runs after the activity and its fragments have resumed, so queued dialogs and
		// fragments can commit here.
		resumePendingUi();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		SpLogger.logDebug(this, "----------onRestart-----------");
		SpLogger.recordLifeCycle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SpLogger.logDebug(this, "DebugU: ------Main OnRESUME-----");
		// isKilledBySystem clears here, but isStateRestored is set only later in onPostResume, so
		// anything shown in between is still queued.
		isKilledBySystem = false;

		// Each resume sends a start request to NotificationService.
		Intent msgIntent = new Intent(this, NotificationService.class);
		msgIntent.putExtra("type", EventConstants.SERVICE_START);
		startService(msgIntent);

		SpLogger.recordLifeCycle();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SpLogger.logDebug(this, "---- onSaveInstanceState -----");
		// Setting both flags sends every later show and commit to the queues until the next resume
		// pass.
		isKilledBySystem = true;
		isStateRestored = false;
		if(AppConfig.sdkVersion <= 11)
			super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SpLogger.logDebug(this, "----------onStart-----------");
		SpLogger.recordLifeCycle();
	}

	@Override
	public final void onSharePlaceholder() {
		SpLogger.logDebug(this, "called");
	}

	@Override
	public final void cancelDriverRequest() {
		SpLogger.logDebug(this, "called");
		// Setting the cancel state changes the options menu, so it is rebuilt at once.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateRequestInTransitDriverCancelRequest);
		ActivityCompat.invalidateOptionsMenu(this);
	}

	@Override
	public final void waitForRide() {
		SpLogger.logDebug(this, "called");
		// Waiting for the ride reuses the carousel, which also stops the ride timer.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateRequestInTransitWaitingForRide);
		showDriverProfileHorizontal();
	}

	@Override
	public final void onRideUpdated() {
		SpLogger.logDebug(this, "called");
	}

	@Override
	public final void showEndRidePayment() {
		SpLogger.logDebug(this, "called");
		// The payment screen is launched by class name under request 10, which onActivityResult
		// handles. The ride's containers are hidden, and the bottom bar is kept.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCEndRidePayment);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setClassName(ActivityLauncher.packageName, "com.galtaLin.EndRidePaymentActivity");
		startActivityForResult(intent, 10);
		if(frameContainer != null) {
			frameContainer.removeAllViews();
			frameContainer.setVisibility(View.GONE);
		}
		if(driverRideView != null)
			driverRideView.setVisibility(View.GONE);
		if(bottomButtonFlipper != null)
			bottomButtonFlipper.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showEndRideRating() {
		SpLogger.logDebug(this, "called");
		// The rating screen's result comes back under 11; the ride views are hidden behind it.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCEndRideRating);
		ActivityLauncher.openEndRideRating(this);
		hideRideViews();
	}

	@Override
	public final void onAutoPanPickup() {
		SpLogger.logDebug(this, "onAutoPanPickup()");
		// Checking the toggle here reverses setPickupFieldState, which unchecks it; the camera
		// listener is then turned on.
		ManagerHolder.getInstance().getAppState().focusHome();
		pickupToggle.setChecked(true);
		ManagerHolder.getInstance().getAppState().enableCameraListener();
	}

	@Override
	public final void onAutoPanDropoff() {
		SpLogger.logDebug(this, "onAutoPanDropoff()");
		ManagerHolder.getInstance().getAppState().focusDropoff();
		dropoffToggle.setChecked(true);
		ManagerHolder.getInstance().getAppState().enableCameraListener();
	}

	@Override
	public final void hideLoading() {
		SpLogger.logDebug(this, "called");
		// This sends the same local broadcast as onDriverArrived.
		Intent intent = new Intent(AppConstants.updateAcceptedDriverAction);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public final void showError() {
		SpLogger.logDebug(this, "called");
		hideRideControls();
		// Only a cancellable ride is reset on error; in other states only the progress dialog is
		// dismissed.
		if (ManagerHolder.getInstance().getRideManager().getRideSettings().isCancellable()){
			resetToStartState();
			ActivityCompat.invalidateOptionsMenu(this);
			if(ManagerHolder.getInstance().getRideManager().getRideSettings().isStartOrSetup()){
				showStartState();
			}
		}
	}

	@Override
	public final void submitRideRequest(){
		SpLogger.logDebug(this, "called");
		// Without a pickup, the device position becomes the pickup before the coordinates are read
		// below, so the request uses it.
		if(!ManagerHolder.getInstance().getAppState().hasHome()){
			SpLogger.logDebug(this, "ack, we don't have a pickup location. use my location.");
			useCurrentLocationAsPickup();
			ManagerHolder.getInstance().getAppState().requestPickupLocation(true);
		}

		if(requestWhereToView.isShown())
			requestWhereToView.setVisibility(View.GONE);
		FragmentManager fm = getSupportFragmentManager();
		Fragment prev = fm.findFragmentByTag("ProgressDialog");
		if (prev != null) {
			SpLogger.logDebug(this, "Remove the old splash dialog");
			fm.beginTransaction().remove(prev).commit();
		}

		progressDialog = new AlertFragment(EventType.IN_PROGRESS, null);
		progressDialog.dialogTag = "ProgressDialog";
		if (isStateRestored) {
			if (!isKilledBySystem) {
				progressDialog.show(fm, progressDialog.dialogTag);
			}
		} else {
			// Add this transaction to the transaction list
			pendingDialogs.add(progressDialog);
		}

		SpLogger.logDebug(this, "has pickup location:" + ManagerHolder.getInstance().getAppState().hasHome());
		SpLogger.logDebug(this, "submitting pick up:"+ RideData.pickupLocation.latitude+", "+ RideData.pickupLocation.longitude);
		SpLogger.logDebug(this,"submitting drop off: "+RideData.dropoffLocation.latitude+", "+RideData.dropoffLocation.longitude);
		// The state moves to requesting drivers and both fields are locked before the map is
		// redrawn.
		ManagerHolder.getInstance().getRideManager().getRideSettings().setBookingState(SCState.SCStateRequestingDrivers);
		showRequestingDriversUi();

		double pickupLatitude = RideData.pickupLocation.latitude;
		double pickupLongitude = RideData.pickupLocation.longitude;
		double dropoffLatitude = RideData.dropoffLocation.latitude;
		double dropoffLongitude = RideData.dropoffLocation.longitude;
		SpLogger.logDebug(this, "drawing markers"+ ManagerHolder.getInstance().getRideManager().getRidePayment());

		drawPickupMarker();
		drawDropoffMarker();

		SpLogger.logDebug(this, "after sleep:" + new Date(System.currentTimeMillis()).toString());

		ManagerHolder.getInstance().getAppState().clearMap();
		ManagerHolder.getInstance().getAppState().fitBounds(pickupLatitude, pickupLongitude, dropoffLatitude, dropoffLongitude);

		// The closest-drivers request goes out with the same four coordinates that framed the map.
		ManagerHolder.getInstance().getRideManager().requestClosestDrivers(pickupLatitude, pickupLongitude, dropoffLatitude, dropoffLongitude, false);
	}
}
