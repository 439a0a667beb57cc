/*
 * Tests the metro screens. MetroShedule filters stations as the user types, fills a field on a
 * tap, checks the names on Go, and gets a route from the server or, offline, from the TrainRoute
 * table. It then starts MetroRoutes, passing the stations, leg numbers and figures as extras.
 * MetroRoutes is built straight from such extras. MetroTrainTime looks up first and last trains.
 * The last test walks every ordered station pair through DBHelper. Some tests delete TrainRoute
 * rows so that a route must come from the server or cannot be found.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 3-5: metro route search, route display, first and last train times; station checks, change markers, WebSurfer reuse, DBHelper. */
public class MetroTest extends AppTestBase {

	private static MetroShedule search() {
		MetroShedule s = Robolectric.buildActivity(MetroShedule.class, new Intent(app(), MetroShedule.class)).setup().get();
		idle();
		return s;
	}

	private static void go(MetroShedule s, String from, String to) {
		s.actvSource.setText(from);
		s.actvDestination.setText(to);
		s.btnGo.performClick();
	}

	private static SQLiteDatabase db() {
		// Opens the app database read-write at MyApplication.database_path; every caller closes
		// it.
		return SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Test
	public void searchFiltersFillsAndOpensTheServerRoute() {
		MetroShedule s = search();
		// Lowercase "kar" matches only Karol Bagh, so the list shrinks to one row.
		s.actvSource.setText("kar");
		waitFor(() -> s.lstView.getCount() == 1);
		shadowOf(s.lstView).performItemClick(0);
		assertEquals("Karol Bagh", s.actvSource.getText().toString());
		s.actvDestination.setText("chan");
		waitFor(() -> s.lstView.getCount() == 1 && "Chandni Chowk".equals(s.lstView.getItemAtPosition(0)));
		shadowOf(s.lstView).performItemClick(0);
		assertEquals("Chandni Chowk", s.actvDestination.getText().toString());

		SQLiteDatabase db = db();
		// The stored row for this pair is removed, so the route checked below can only come from
		// the server response.
		db.delete("TrainRoute", "source = ? AND destination = ?", new String[] { "Karol Bagh", "Chandni Chowk" });
		db.close();
		s.btnGo.performClick();
		// Go stays disabled while the request runs. Afterwards it is enabled again with the label
		// "Show routes".
		assertFalse(s.btnGo.isEnabled());
		Intent route = waitForStarted();
		assertEquals(MetroRoutes.class.getName(), route.getComponent().getClassName());
		// A change station is listed twice, the second time with the "<Change Here>" suffix. In
		// dotArray that marker row keeps leg 0 and the next station starts leg 1, giving indices
		// 0-4 on leg 0 and 5-7 on leg 1.
		assertArrayEquals(new String[] { "Karol Bagh", "Jhandewalan", "R K Ashram Marg", "Rajiv Chowk", "Rajiv Chowk<Change Here>",
				"New Delhi", "Chawri Bazar", "Chandni Chowk" }, route.getStringArrayExtra("route"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1, 1, 1 }, route.getIntArrayExtra("dotArray"));
		assertEquals("30", route.getStringExtra("fare"));
		assertTrue(route.getBooleanExtra("has_interchange", false));
		assertEquals("Show routes", s.btnGo.getText().toString());
		assertTrue(s.btnGo.isEnabled());

		go(s, "Karol Bagh", "Mandi House");
		route = waitForStarted();
		assertArrayEquals(new String[] { "Karol Bagh", "Jhandewalan", "R K Ashram Marg", "Rajiv Chowk", "Barakhamba Road",
				"Mandi House" }, route.getStringArrayExtra("route"));
		// A route with no change reports interchange as "0".
		assertEquals("0", route.getStringExtra("interchange"));
	}

	@Test
	public void goChecksNamesIgnoringCaseAndSpacesAndFallsBackToTheDatabase() {
		MetroShedule s = search();
		// Each triple is a source, a destination and the toast expected. The third shows that the
		// same-station check ignores case and a leading space.
		String[][] bad = { { "Nowhere", "Chandni Chowk", "Please select proper source station." },
				{ "Karol Bagh", "Nowhere", "Please select proper destination station." },
				{ "Karol Bagh", " karol bagh", "Source and destination station should not be same." } };
		for (String[] b : bad) {
			go(s, b[0], b[1]);
			idle();
			assertEquals(b[2], latestToast().trim());
			// No screen is started for any rejected pair.
			assertNull(nextStarted());
		}
		// Offline, the route is read from the database. The padded, mixed-case names still match,
		// and every figure comes back with its has_ flag set to true.
		offline();
		go(s, " central SECRETARIAT ", "karol bagh ");
		Intent route = waitForStarted();
		assertArrayEquals(new String[] { "Central Secretariat", "Patel Chowk", "Rajiv Chowk", "Rajiv Chowk<Change Here>",
				"R K Ashram Marg", "Jhandewalan", "Karol Bagh" }, route.getStringArrayExtra("route"));
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 1, 1 }, route.getIntArrayExtra("dotArray"));
		String[] values = { "30", "15", "6", "5.6", "1" };
		String[] keys = { "fare", "timing", "station", "distance", "interchange" };
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], route.getStringExtra(keys[i]));
			assertTrue(route.getBooleanExtra("has_" + keys[i], false));
		}
		SQLiteDatabase db = db();
		// With this pair's row deleted and no network, no route exists: Go is enabled again and no
		// screen starts.
		db.delete("TrainRoute", "source = ? AND destination = ?", new String[] { "Mandi House", "Karol Bagh" });
		db.close();
		go(s, "Mandi House", "Karol Bagh");
		waitFor(s.btnGo::isEnabled);
		assertNull(nextStarted());
	}

	@Test
	public void changeMarkersNumberEachLegAndWrapAfterFour() {
		// The activity is not set up, since calculateChangeHere uses no views.
		MetroShedule s = Robolectric.buildActivity(MetroShedule.class).get();
		// The marker is matched in any case. A marker entry keeps the current leg and the entry
		// after it starts the next leg: B stays 0, C is 1, D stays 1, E is 2.
		assertArrayEquals(new int[] { 0, 0, 1, 1, 2 }, s.calculateChangeHere(new String[] { "A", "B<Change Here>", "C", "D<change here>", "E" }));
		// After four changes the leg number wraps: E, the fourth marker, keeps 3, and F gets 0
		// rather than 4.
		assertArrayEquals(new int[] { 0, 0, 1, 2, 3, 0 },
				s.calculateChangeHere(new String[] { "A", "B<Change Here>", "C<Change Here>", "D<Change Here>", "E<Change Here>", "F" }));
	}

	private static int image(View row, int id) {
		// Returns the resource id from which the ImageView's drawable was created.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int shown(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	@Test
	public void routeScreenShowsStationsMarkersAndTheRowsThatExist() {
		// timing is given without has_timing, and station is not given at all, while fare,
		// distance and interchange have their has_ flags.
		Intent intent = new Intent(app(), MetroRoutes.class)
				.putExtra("route", new String[] { "Karol Bagh", "Rajiv Chowk<Change Here>", "New Delhi Junction", "Chandni Chowk" })
				.putExtra("dotArray", new int[] { 0, 1, 2, 3 }).putExtra("fare", "30").putExtra("has_fare", true)
				.putExtra("timing", "17").putExtra("distance", "6.3").putExtra("has_distance", true)
				.putExtra("interchange", "1").putExtra("has_interchange", true);
		MetroRoutes screen = Robolectric.buildActivity(MetroRoutes.class, intent).setup().get();
		idle();
		assertEquals("Karol Bagh", ((TextView) screen.findViewById(R.id.txtPathFrom)).getText().toString());
		assertEquals("Chandni Chowk", ((TextView) screen.findViewById(R.id.txtPathTo)).getText().toString());
		int[] rows = { R.id.ll_fare, R.id.ll_min, R.id.ll_station, R.id.ll_distance, R.id.ll_interchange };
		// A row is visible only when its has_ flag is true, so ll_min stays hidden even though a
		// timing value is present.
		int[] visibility = { View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE };
		for (int i = 0; i < rows.length; i++)
			assertEquals(visibility[i], screen.findViewById(rows[i]).getVisibility());
		// Distance "6.3" is shown with two decimals as "6.30".
		assertEquals(Arrays.asList("30", "6.30", "1"), Arrays.asList(text(screen, R.id.txtFare), text(screen, R.id.txtDistance),
				text(screen, R.id.txtInterchange)));

		ListView list = (ListView) screen.findViewById(R.id.lstRoute);
		Adapter adapter = list.getAdapter();
		assertEquals(4, adapter.getCount());
		// Passing null as the convert view makes each row inflate fresh.
		View first = adapter.getView(0, null, list), change = adapter.getView(1, null, list);
		View junction = adapter.getView(2, null, list), last = adapter.getView(3, null, list);
		assertEquals(R.drawable.redflag, image(first, R.id.img_startendflag));
		assertEquals(R.drawable.greenflag, image(last, R.id.img_startendflag));
		for (int id : new int[] { R.id.img_junctionflag, R.id.imgarraow, R.id.img_junctionstartdot, R.id.imgjunctionenddot }) {
			assertEquals(View.GONE, shown(first, id));
			assertEquals(View.GONE, shown(last, id));
		}
		// The "<Change Here>" suffix is cut from the station text on the change row.
		assertEquals("Rajiv Chowk", ((TextView) change.findViewById(R.id.txtPathFrom)).getText().toString());
		assertEquals(View.VISIBLE, shown(change, R.id.imgarraow));
		assertEquals(View.VISIBLE, shown(change, R.id.imgjunctionenddot));
		assertEquals(View.INVISIBLE, shown(change, R.id.img_junctionflag));
		assertEquals(R.drawable.greendot, image(change, R.id.img_junctionstartdot));
		assertEquals(R.drawable.yellowdot, image(change, R.id.imgjunctionenddot));
		assertEquals(View.VISIBLE, shown(junction, R.id.img_junctionflag));
		assertEquals(View.GONE, shown(junction, R.id.imgarraow));
		assertEquals(R.drawable.yellowdot, image(junction, R.id.img_junctionstartdot));
		// The last row is passed back in as the convert view for position 2. Its green flag must
		// be replaced, and its hidden dot shown again.
		View recycled = adapter.getView(2, last, list);
		assertTrue(R.drawable.greenflag != image(recycled, R.id.img_startendflag));
		assertEquals(View.VISIBLE, shown(recycled, R.id.img_junctionstartdot));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static List<String> items(Spinner spinner) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) out.add((String) spinner.getItemAtPosition(i));
		return out;
	}

	private static String submit(MetroTrainTime t, String from, String to) {
		// Each spinner is selected by the position of its label in its own item list.
		t.spinnerFrom.setSelection(items(t.spinnerFrom).indexOf(from));
		t.spinnerTo.setSelection(items(t.spinnerTo).indexOf(to));
		t.btSubmit.performClick();
		return t.txtResult.getText().toString();
	}

	@Test
	public void trainTimesFromTheDatabaseOrNoRouteFound() {
		MetroTrainTime first = Robolectric.buildActivity(MetroTrainTime.class, new Intent(app(), MetroTrainTime.class)
				.putExtra("isFirst", true)).setup().get();
		assertEquals("First Train Time", first.txtTrain.getText().toString());
		// In first-train mode the From list includes New Delhi and the To list does not. Results
		// end with a newline, and a pair with no data gives "No Route Found".
		assertEquals(Arrays.asList("Central Secretariat", "Karol Bagh", "Kashmere Gate", "Mandi House", "New Delhi", "Rajiv Chowk"),
				items(first.spinnerFrom));
		assertEquals(Arrays.asList("Central Secretariat", "Karol Bagh", "Kashmere Gate", "Mandi House", "Rajiv Chowk"),
				items(first.spinnerTo));
		assertEquals("05:42 AM\n", submit(first, "Rajiv Chowk", "Kashmere Gate"));
		assertEquals("No Route Found", submit(first, "Rajiv Chowk", "Mandi House"));

		MetroTrainTime last = Robolectric.buildActivity(MetroTrainTime.class, new Intent(app(), MetroTrainTime.class)
				.putExtra("isFirst", false)).setup().get();
		assertEquals("Last Train Time", last.txtTrain.getText().toString());
		assertTrue(items(last.spinnerFrom).contains("Chandni Chowk"));
		assertEquals("11:20 PM\n", submit(last, "Rajiv Chowk", "Mandi House"));
	}

	@Test
	public void everyOrderedPairHasARouteOverKnownStations() {
		// Every station name, in upper case, must be a key in StationCode.codes.
		List<String> stations = Arrays.asList(app().getResources().getStringArray(R.array.station_array));
		StationCode codes = new StationCode();
		SQLiteDatabase db = db();
		try {
			for (String from : stations) {
				assertTrue(from, codes.codes.containsKey(from.toUpperCase()));
				for (String to : stations) {
					if (from.equals(to)) continue;
					// There must be exactly one row per ordered pair. Column 3 holds the stops
					// separated by commas, running from the source to the destination. Column 8
					// counts the "Change Here" entries, and column 6 counts the rest. For example,
					// "A,B,Change Here,B,C" needs 1 and 4.
					Cursor c = new DBHelper(app()).selectFromTrainRoute(db, from, to);
					assertEquals(from + "-" + to, 1, c.getCount());
					c.moveToFirst();
					List<String> stops = Arrays.asList(c.getString(3).split(","));
					assertEquals(from, stops.get(0));
					assertEquals(to, stops.get(stops.size() - 1));
					int changes = 0;
					for (String stop : stops)
						if (stop.equals("Change Here")) changes++;
						else assertTrue(stop, stations.contains(stop));
					assertEquals(changes, c.getInt(8));
					assertEquals(stops.size() - changes, c.getInt(6));
					c.close();
				}
			}
		} finally {
			// Closed in finally so that a failed pair still releases the database.
			db.close();
		}
	}
}
