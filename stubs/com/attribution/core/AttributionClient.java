// Stand-in for the attribution SDK's AttributionClient: configure sets up Core (context, app key), tracks the
// launch's "open" event through the in-tree com.g.core.store EventQueue with a forced flush (the queue writes it to
// its file and flushes it to the SDK's events host), and, as there is no attribution service to ask, answers the
// metadata callback with an empty map from the main looper.
package com.attribution.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.g.core.Core;
import com.g.core.store.EventQueue;
import com.g.core.store.TrackEventTask;

import java.util.HashMap;

public final class AttributionClient
{
	private AttributionClient()
	{
	}

	public static void configure(Context context, String appKey, String secretKey, MetadataCallback callback)
	{
		Core.getInstance().init(context.getApplicationContext(), appKey);
		EventQueue queue = EventQueue.getInstance();
		queue.executor.submit(new TrackEventTask(queue, queue, "open", true));
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new MetadataTask(callback));
		}
	}

	private static final class MetadataTask implements Runnable
	{
		private final MetadataCallback callback;

		MetadataTask(MetadataCallback callback)
		{
			this.callback = callback;
		}

		@Override
		public void run()
		{
			callback.onCallback(new HashMap());
		}
	}
}
