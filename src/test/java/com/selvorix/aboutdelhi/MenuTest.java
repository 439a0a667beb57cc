/*
 * Tests the slide-out menu activity. Each of its nine rows starts its screen and finishes the
 * menu. Back finishes every activity registered with MyApplication and sets the isFragment flag.
 * The static activityList is cleared after each test.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.selvorix.hotel.HotelBookingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The slide-out menu (MyFragment + SlideLayout). */
public class MenuTest extends AppTestBase {

	@After
	public void clearRegistered() {
		MyApplication.activityList.clear();
	}

	/**
	 * A new menu is built for each row because every tap finishes the menu it came from.
	 */
	private static MyFragment menu() {
		MyFragment menu = Robolectric.buildActivity(MyFragment.class).setup().get();
		idle();
		return menu;
	}

	@Test
	public void menuListsItsScreensAndATapOpensOne() {
		// screens and names are parallel arrays. MetroTrainTime appears twice, once for the first
		// train and once for the last.
		Class<?>[] screens = { HotelBookingActivity.class, MetroShedule.class, MetroTrainTime.class, MetroTrainTime.class,
				MustVisitInfo.class, NightLifeInfo.class, Weather.class, Share.class, More.class };
		String[] names = { "Hotels", "Metro Route", "First Train", "Last Train", "Must Visit", "Night Life", "Weather",
				"Share", "More" };
		for (int i = 0; i < screens.length; i++) {
			MyFragment menu = menu();
			ListView list = (ListView) menu.findViewById(R.id.slide_list);
			assertEquals(names.length, list.getCount());
			assertEquals(names[i], list.getAdapter().getItem(i));
			shadowOf(list).performItemClick(i);
			Intent started = nextStarted();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Rows 2 and 3 differ only in isFirst, which is true for row 2. The default is the
			// opposite of the expected value, so a missing extra fails the check.
			if (i == 2 || i == 3)
				assertEquals(i == 2, started.getBooleanExtra("isFirst", i == 3));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void backFinishesEveryRegisteredScreenAndStoresTheFlag() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		((MyApplication) app()).addActivity(screen);
		MyFragment menu = menu();
		menu.onBackPressed();
		assertTrue(screen.isFinishing());
		assertTrue(menu.isFinishing());
		assertTrue(MyApplication.activityList.isEmpty());
		// Back also stores isFragment as true in the AboutDelhiPrefs preferences.
		assertTrue(app().getSharedPreferences("AboutDelhiPrefs", Context.MODE_PRIVATE).getBoolean("isFragment", false));
	}
}
