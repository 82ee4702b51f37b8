package com.galtaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galtaLin.data.RideData;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start: the launcher opens the main map screen, whose splash waits for the start-up checklist; a user
 * who isn't signed in is then sent to log in. The README's start command runs this class: it prints what the
 * screen shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest extends AppTest
{
	@Test
	public void launcherOpensTheMainScreen() throws Exception
	{
		setDeviceLocation(37.7880, -122.4075);
		StartUp launcher = Robolectric.buildActivity(StartUp.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(ManagerHolder.getInstance().getContext());
		assertEquals(server.getUrl(), AppConfig.apiBaseUrl);

		final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("splashDialog"));
		waitUntil("the start-up checklist", new Callable<Boolean>() {
			public Boolean call() { return StartupChecklist.isAllReady(); }
		});
		waitUntil("the splash to close", new Callable<Boolean>() {
			public Boolean call() { return main.getSupportFragmentManager().findFragmentByTag("splashDialog") == null; }
		});
		assertEquals("Union Square", RideData.pickupLocation.name);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		List<String> texts = visibleTexts(main);
		System.out.println("Main screen shows: " + texts);
		assertTrue(texts.contains("Union Square"));
		View root = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
