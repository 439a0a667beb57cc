/*
 * Checks the night-life screen against a served list and the Restaurant table it caches into. open
 * builds the screen and returns once either possible outcome shows, listed turns the adapter's
 * items into "name, contact" strings, and cache inserts a Nightlife row directly so a test can
 * tell cached rows from fetched ones. The tests share the database file and the static
 * Constants.RestaurantURL with the rest of the suite, so a changed URL is put back in a finally
 * block.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;

import constantcodes.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import pojo.POJO_RestaurantData;

/** The night-life list and its cache-or-keep rule. */
public class NightLifeTest extends AppTestBase {

	private static NightLifeInfo open() {
		NightLifeInfo a = Robolectric.buildActivity(NightLifeInfo.class).setup().get();
		View none = a.findViewById(R.id.txt_restaurantinfodata_notfound);
		// Either an adapter or the visible not-found text ends the wait, so an empty result does
		// not stall the test.
		waitFor(() -> list(a).getAdapter() != null || none.getVisibility() == View.VISIBLE);
		return a;
	}

	private static ListView list(NightLifeInfo a) {
		return a.findViewById(R.id.listview_restaurantinfo);
	}

	private static List<String> listed(NightLifeInfo a) {
		Adapter adapter = list(a).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			POJO_RestaurantData r = (POJO_RestaurantData) adapter.getItem(i);
			out.add(r.getRestaurant_name() + ", " + r.getContact_num());
		}
		return out;
	}

	private static SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	private static void cache(String name) {
		SQLiteDatabase db = db();
		// Contact '1' makes a cached row read "Old Bar, 1" in listed, which no served bar matches.
		db.execSQL("INSERT INTO Restaurant (category, restaurant_name, contact_num) VALUES ('Nightlife', ?, '1')", new Object[] {name});
		db.close();
	}

	@Test
	public void onlineNightlifeIsSortedAndCachedOfflineShowsTheCache() {
		cache("Old Bar");
		List<String> bars = Arrays.asList("Ek Bar, +91 11 5550 0102", "Hauz Khas Social, +91 11 5550 0101");
		// Online, the cached Old Bar is gone and the two served bars come back ordered by name.
		assertEquals(bars, listed(open()));
		SQLiteDatabase db = db();
		List<String> rows = new ArrayList<String>();
		try (Cursor c = db.rawQuery("SELECT category, restaurant_name FROM Restaurant", null)) {
			while (c.moveToNext()) rows.add(c.getString(0) + "/" + c.getString(1));
		}
		db.close();
		// Only Nightlife rows are replaced: the Cafe row stays and Old Bar is deleted.
		assertEquals(Arrays.asList("Cafe/Indian Coffee House", "Nightlife/Ek Bar", "Nightlife/Hauz Khas Social"), rows);
		cache("Old Bar");
		offline();
		NightLifeInfo a = open();
		assertEquals(Arrays.asList(bars.get(0), bars.get(1), "Old Bar, 1"), listed(a));
		// a row recycled for a bar without a thumbnail drops the picture it showed
		View row = list(a).getAdapter().getView(0, null, list(a));
		ImageView thumb = row.findViewById(R.id.img_restaurant_thumb);
		waitFor(() -> thumb.getDrawable() != null);
		// Row 0 has a thumbnail; reusing its view for Old Bar, which has none, must clear the
		// image.
		list(a).getAdapter().getView(2, row, list(a));
		assertNull(thumb.getDrawable());
	}

	@Test
	public void nothingCachedShowsNotFoundAndFailedOrEmptyFetchesKeepTheCache() {
		String url = Constants.RestaurantURL;
		try {
			Constants.RestaurantURL = server() + "missing.json";
			assertEquals(View.VISIBLE, open().findViewById(R.id.txt_restaurantinfodata_notfound).getVisibility());
			cache("Old Bar");
			for (String path : new String[] {"missing.json", "rules/empty.json"}) {
				Constants.RestaurantURL = server() + path;
				// A 404 and an empty list both leave the cached row in place; the path names the
				// failing case in the assertion message.
				assertEquals(path, Arrays.asList("Old Bar, 1"), listed(open()));
			}
		} finally {
			Constants.RestaurantURL = url;
		}
	}
}
