/*
 * Runs once per process start, before any activity. It sets up global services in this order:
 * AppConfig, Airship push and the Kochava tracker (configured by package name suffix), the push
 * receiver and notification builder, the shared context in ManagerHolder, user preferences, the
 * logger, device info, and a background contact load. Package names ending in dev or staging get
 * non-production push settings and a tracker config with debug on; any other name takes the
 * production branch.
 */
package com.galtaLin;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.f.util.SpLogger;
import com.cynerix.libs.SidecarApplication;
import com.galtaLin.data.ContactStore;
import com.galtaLin.data.ContactsLoader;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.init.InitManager;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.receivers.UrbanAirshipReceiver;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.AppUtils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SCPApplication extends SidecarApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// The new instance is discarded; only what its constructor does with this context remains.
		new AppConfig(this);
		
		// Create an AirshipConfigurationOptions instance
		AirshipConfigOptions options=AirshipConfigOptions.loadDefaultOptions(this);
		// Suffix test: a name ending in staging gets the staging keys, one ending in dev gets the
		// development keys, and both turn inProduction off.
		if(getPackageName().endsWith("dev") || getPackageName().endsWith("staging"))
		{
			options.inProduction=false;
			
			if(getPackageName().endsWith("staging")){
				options.developmentAppKey="YOUR_AIRSHIP_STAGING_APP_KEY";
			    options.developmentAppSecret="YOUR_AIRSHIP_STAGING_APP_SECRET";
			} else {
				options.developmentAppKey="YOUR_AIRSHIP_DEVELOPMENT_APP_KEY";
			    options.developmentAppSecret="YOUR_AIRSHIP_DEVELOPMENT_APP_SECRET";
			}
			
			HashMap conf = new HashMap();
			conf.put("kochava_app_id", "YOUR_KOCHAVA_DEV_APP_ID");
			conf.put("debug", true);
			new com.kochava.android.tracker.Feature(this, conf);
		} else 
		{
			options.inProduction = true;

			options.productionAppKey="YOUR_AIRSHIP_PRODUCTION_APP_KEY";
			options.productionAppSecret="YOUR_AIRSHIP_PRODUCTION_APP_SECRET";
			new com.kochava.android.tracker.Feature(this, "YOUR_KOCHAVA_PROD_APP_ID");
		}
		//Airship
		UAirship.takeOff(this, options);
		PushManager.enablePush();
		PushManager pm = PushManager.shared();

		// use the push receiver only when it is declared in the manifest
		ComponentName receiverName = new ComponentName(UAirship.getPackageName(), UrbanAirshipReceiver.class.getCanonicalName());
		try {
			// getReceiverInfo throws NameNotFoundException when the manifest does not declare the
			// receiver, so setIntentReceiver is reached only when it is declared.
			UAirship.getPackageManager().getReceiverInfo(receiverName, PackageManager.GET_META_DATA);
			pm.setIntentReceiver(UrbanAirshipReceiver.class);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("The receiver class passed to PushManager.setIntentReceiver() is not declared in the manifest.");
			Logger.error("AndroidManifest.xml missing required receiver: "
					+ UrbanAirshipReceiver.class.getCanonicalName());
		}

		PushNotificationFactory pnf = new PushNotificationFactory(this);
		PushManager.shared().setNotificationBuilder(pnf);
		// Marked ready only after the notification builder is installed.
		StartupChecklist.setNotifReady();

		InitManager initManager=InitManager.getInstance();
		// Stores the application context; later code such as
		// LoginActivity.isInvalidCredentialsMessage reads it back through
		// getInstance().getContext().
		ManagerHolder.getInstance().setContext(this);
		UserPrefs.loadUserPrefs();

		// PaymentState.lastFourDigits is read here, after loadUserPrefs has run.
		SpLogger.init(this.getApplicationContext(),
				"galtaLin",
				"YOUR_LOGGER_API_KEY",
				PaymentState.lastFourDigits);

		// load device info
		AppUtils.initDeviceInfo();

		// load phone number contacts into memory
		ContactStore store=ContactStore.getInstance();
		SpLogger.logDebug(store, "contacts => findPhoneContacts()");
		// A fresh empty list is set before the loader thread starts; the load runs off the main
		// thread, so onCreate returns without waiting for it.
		store.contactList=new ArrayList();
		ContactsLoader loader=new ContactsLoader(store);
    	new Thread(loader).start();

		SpLogger.logInfo(this, "called");
		return;
	}
}
