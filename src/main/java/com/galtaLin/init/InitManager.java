/*
 * Decides when app startup is finished. Once the minimal StartupChecklist is ready and no data is
 * loaded, runInitCheck asks the auth manager to refresh the profile. When the full checklist is
 * complete, it releases the load screen by sending result 0 to initResultReceiver and cancelling
 * the pending timeout task. fullInitDone limits that release to once, and InitTimeoutTask forces
 * it by marking everything ready and calling runInitCheck(true).
 */
package com.galtaLin.init;

import android.os.Handler;
import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.NewMainActivity;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.RideData;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.manager.ManagerHolder;

/**
 *
 * This manager checks the startup state and dismisses the load screen
 * once initialization is complete
 *
 */
public class InitManager {

	private static InitManager instance = null;
	public static boolean fullInitDone = false;

	public static int initTimeoutMillis = 15 * 1000;
	/**
	 * Handler() binds to the Looper of the thread that first loads this class, so that thread must
	 * have one. removeCallbacks below cancels timeoutTask only if it was posted on this handler.
	 */
	public static Handler timeoutHandler = new Handler();
	public static Runnable timeoutTask = null;
	public static ResultReceiver initResultReceiver = null;

	private InitManager() {
	}

	// Singleton implementation
	public static InitManager getInstance() {
		if (instance == null) {
			instance = new InitManager();
		}

		return instance;
	}

	public static void runInitCheck(boolean finishMandatory) {
		SpLogger.logDebug(InitManager.class, "called w/ " + finishMandatory);

		SpLogger.logDebug(	InitManager.class,
							"first level check: "
									+ StartupChecklist.isMinimalReady() + ", "
									+ !DynamicData.dataLoaded);

		if (StartupChecklist.isMinimalReady() && !DynamicData.dataLoaded) {
			SpLogger.logDebug(	InitManager.class,
								"isFirstLevelInit and !DynamicData.dataLoaded");
			SpLogger.logDebug(InitManager.class,
								"DebugU: Initialize updateUserProf");

			// refresh the user profile
			ManagerHolder.getInstance().getAuth()
					.onRideEvent(NewMainActivity.sessionListener);
		}

		SpLogger.logDebug(	InitManager.class,
							"DebugU: finish init second level check: "
									+ StartupChecklist.isChecklistComplete()
									+ " " + !fullInitDone);

		if (StartupChecklist.isChecklistComplete() && !fullInitDone) {

			SpLogger.logDebug(	InitManager.class,
								"this is what we've been waiting for, initialized ready for release and not finished executing");

			boolean endedNow = false;
			// A ride ending in payment or rating holds the load screen back until the ride is
			// matched or the caller forces finishing; any other booking state releases it.
			switch (ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState) {
			case SCEndRidePayment:
				endedNow = true;
				break;
			case SCEndRideRating:
				endedNow = true;
				break;
			default:
				endedNow = false;
				break;
			}

			if (!endedNow || RideData.matchState.isMatched() || finishMandatory) {
				fullInitDone = true;
				SpLogger.logDebug(InitManager.class, "fullInit now dismiss load screen");

				SpLogger.logDebug(	InitManager.class,
									"DebugU: Success - init timeout dismissed");
				if (timeoutTask != null) {
					if (timeoutHandler != null) {
						// Marks the checklist ready before cancelling the timeout, which is what
						// the timeout task itself would have done.
						StartupChecklist.setAllReady();
						timeoutHandler.removeCallbacks(timeoutTask);
					}
				}
				// initResultReceiver must be set before this point, since it is used here without
				// a null check.
				initResultReceiver.send(0, null);

			}
		}

	}

	public static void runInitCheckDefault() {
		runInitCheck(false);
	}

}
