/*
 * Follows the launch path: the splash screen finishes at once, sets Constants.DeviceVersion to 1
 * and starts Weather with Activity=1, and that Weather screen then starts the MyFragment menu.
 * When the weather fetch fails, the alert's positive button leads to the same menu. The database
 * file must already exist before the splash screen is built.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import constantcodes.Constants;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start. Also the README's start command: it prints what each screen on the way shows.
 */
public class StartTest extends AppTestBase {

	@Test
	public void launcherFetchesWeatherThenOpensTheMenu() {
		assertTrue(new File(MyApplication.database_path).exists());
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue(splash.isFinishing());
		assertEquals(1, Constants.DeviceVersion);
		Intent weather = nextStarted();
		// Activity=1 marks Weather as reached from the splash screen; opened without it, as in
		// WeatherTest, it starts nothing.
		assertEquals(1, weather.getIntExtra("Activity", 0));

		Weather screen = Robolectric.buildActivity(Weather.class, weather).setup().get();
		show(screen);
		Intent menu = waitForStarted();
		assertEquals(MyFragment.class.getName(), menu.getComponent().getClassName());
		MyFragment fragment = Robolectric.buildActivity(MyFragment.class, menu).setup().get();
		idle();
		show(fragment);
		assertTrue(texts(fragment.getWindow().getDecorView()).contains("Metro Route"));
	}

	@Test
	public void noWeatherShowsTheAlertThatLeadsToTheMenu() {
		String url = Constants.URLWeather;
		Constants.URLWeather = server() + "missing.xml";
		try {
			Intent weather = new Intent(app(), Weather.class).putExtra("Activity", 1);
			Weather screen = Robolectric.buildActivity(Weather.class, weather).setup().get();
			waitFor(() -> latestAlert() != null && "Weather service not available".equals(alertMessage(latestAlert())));
			show(screen);
			assertEquals("Weather service not available", alertMessage(latestAlert()));
			latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(MyFragment.class.getName(), nextStarted().getComponent().getClassName());
		} finally {
			// Constants.URLWeather is static and read by later tests, so it is restored here.
			Constants.URLWeather = url;
		}
	}
}
