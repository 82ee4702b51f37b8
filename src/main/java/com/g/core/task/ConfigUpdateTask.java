package com.g.core.task;

import android.os.AsyncTask;

import com.g.core.Core;
import com.g.core.store.ConfigStore;
import com.g.core.store.DeviceInfo;
import com.g.core.store.YozioApi;

import java.util.HashMap;

/**
 * Fetches the app's configs off the main thread and keeps them. The fetch time is recorded only
 * when they were saved, so a failed fetch is retried on the next refresh.
 */
public final class ConfigUpdateTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		HashMap configs = YozioApi.getInstance().getConfigs();
		if (configs != null && ConfigStore.getInstance().saveConfigs(configs)) {
			Core.getInstance().context.getSharedPreferences("come.yozio.android.PREFERENCES", 0).edit()
					.putLong("lastFetchedConfigs", DeviceInfo.getInstance().getTime()).commit();
		}
		return null;
	}
}
