package com.g.core.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galtaLin.AppTest;
import com.galtaLin.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The start configures the attribution SDK, whose queue tracks the "open" event in its file and flushes
 * it through YozioApi to the replacement server, which records it; the file and the count are then cleared.
 */
public class AttributionTest extends AppTest
{
	@Test
	public void openEventReachesTheServer() throws Exception
	{
		startApp(null, null);
		waitUntil("the flushed events", new Callable<Boolean>() {
			public Boolean call() throws Exception
			{
				return server.state().getJSONArray("attributionEvents").length() > 0;
			}
		});
		JSONArray events = server.state().getJSONArray("attributionEvents");
		JSONObject recorded = events.getJSONObject(0);
		assertEquals("open", recorded.getJSONObject("event").getString("name"));
		assertEquals(AppConfig.clientId, recorded.getString("app_key"));
		waitUntil("the cleared queue", new Callable<Boolean>() {
			public Boolean call() { return EventQueue.getEventsCount() == 0; }
		});
		assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Yozio/EventQueue.data").exists());
	}
}
