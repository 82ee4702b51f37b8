// Stand-in for the attribution SDK's AttributionClient: configure sets up Core (context, app key), queues
// an "open" event through the in-tree com.g.core.store EventQueue (which writes it to the queue file and flushes
// past 20 events), and, as there is no attribution service to ask, answers the metadata callback with an empty map
// from the main looper.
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
		queue.executor.submit(new TrackEventTask(queue, queue, "open", false));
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
