/*
 * Root SessionContext that builds one instance of each service in its constructor, passing itself
 * as their parent, and returns them from the interface getters. Some getters return a service of
 * another kind than their name says: getSocket returns the card service and getLocation returns
 * the RideManager. setContext must run before getContext returns anything but null; it also
 * initializes four of the services and the NetworkMonitor.
 */
package com.galtaLin.manager;

import android.app.Activity;
import android.content.Context;

import com.cynerix.libs.AppForegroundTracker;
import com.f.util.SpLogger;
import com.galtaLin.util.InputValidator;
import com.galtaLin.util.NetworkMonitor;

public final class GeneralManager implements SessionContext {
	private Context appContext;
	
	private final RideApi accountService;
	private final RideListener storageService;
	private final CardService cardService;
	private final StateService stateService;

	private final AccountRequestHandler locationService;
	private final RideManager2 rideService;
	
	private final MapView notificationService;
	private final PubnubListener paymentService;
	private InputValidator settings;
	private final HomeController homeController = new HomeController();
	
	public GeneralManager() {

		SpLogger.logDebug(this, "GeneralManager created!!");
		// Built first. Each later field is still null while the constructors before it run, so a
		// service must not read a later service from its parent during construction.
		this.settings = new InputValidator ();
		this.accountService = new NetworkCallManager(this);
		this.storageService = new AuthController(this);
		this.cardService = new CardServiceImpl(this);
		this.stateService = new StateServiceImpl(this); 
		this.locationService = new AccountActions(this);
		this.rideService = new RidePresenter(this);
		this.notificationService = new MapPresenter(this);
		this.paymentService = new RideManager(this);
		
	}
	
	@Override
	public final void initialize() {
		
	}
	
	@Override
	public final void setContext(Context appContext) {
		// Only the application context is kept, so an Activity passed in is not held.
		this.appContext = appContext.getApplicationContext();
		// initialize is called on four services only; the card service, state service,
		// AccountActions and RidePresenter are not initialized here.
		accountService.initialize();
		storageService.initialize();
		notificationService.initialize();
		paymentService.initialize();
		NetworkMonitor.getInstance(appContext);
	}
	
	@Override
	public final Context getContext() {
		return appContext;
	}
	
	@Override
	public final RideApi getAccount() {
		return accountService;
	}


	@Override
	public final RideListener getAuth() {
		return storageService;
	}

	@Override
	public final AccountRequestHandler getRide() { return locationService; }

	@Override
	public final RideManager2 getRideManager() { return rideService; }

	@Override
	public final MapView getAppState() {
		return notificationService;
	}

	@Override
	public final InputValidator getValidator() {
		return this.settings;
	}

	@Override
	public final CardService getSocket() {
		return this.cardService;
	}

	@Override
	public final PubnubListener getLocation() {
		return this.paymentService;
	}

	@Override
	public final HomeController getHomeController() {
		return this.homeController;
	}

	/**
	 * The activity the app's foreground tracker saw resume last.
	 */
	@Override
	public final Activity getCurrentActivity() {
		return AppForegroundTracker.getCurrentActivity();
	}

}
