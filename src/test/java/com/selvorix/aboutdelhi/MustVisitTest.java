/*
 * Tests the must-visit flow. The list is fetched from Constants.MustVisitURL, sorted, and stored
 * in the MustVisit table, and its images are saved as files under Constants.appfolderDirectory.
 * Offline, or after a failed fetch, the stored rows are shown. Further tests cover place pages in
 * a ViewFlow, the full image screen, the AR button's alerts, and ARActivity's distance list. keep
 * and restore save the two static Constants and point the folder at a new temporary directory, so
 * saved files never carry over between tests.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.selvorix.imagezoom.ImageViewTouch;

import constantcodes.Constants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.taptwo.android.widget.ViewFlow;

/** Jobs 6-9: the must-visit list and its cache rules, a place's pages, the full image, the AR view. */
public class MustVisitTest extends AppTestBase {

	/**
	 * The expected listing, in alphabetical order.
	 */
	private static final List<String> PLACES = Arrays.asList("India Gate", "Qutub Minar", "Red Fort");
	private String url, folder;

	@Before
	public void keep() throws Exception {
		url = Constants.MustVisitURL;
		folder = Constants.appfolderDirectory;
		Constants.appfolderDirectory = Files.createTempDirectory("places").toString();
	}

	@After
	public void restore() {
		Constants.MustVisitURL = url;
		Constants.appfolderDirectory = folder;
	}

	private static MustVisitInfo open() {
		MustVisitInfo a = Robolectric.buildActivity(MustVisitInfo.class).setup().get();
		View none = a.findViewById(R.id.txt_mustvisitinfo_norecords);
		// The screen counts as ready once the list has an adapter or the no-records text is shown.
		waitFor(() -> list(a).getAdapter() != null || none.getVisibility() == View.VISIBLE);
		return a;
	}

	private static ListView list(Activity a) {
		return a.findViewById(R.id.must_visit_list);
	}

	private static List<String> listed(Activity a) {
		Adapter adapter = list(a).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) out.add((String) adapter.getItem(i));
		return out;
	}

	private static List<String> cached() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
		List<String> out = new ArrayList<String>();
		try (Cursor c = db.rawQuery("SELECT place_name FROM MustVisit", null)) {
			while (c.moveToNext()) out.add(c.getString(0));
		}
		db.close();
		return out;
	}

	private static void cache(String name) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
		// Adds one stored row directly, with an image URL on the test server.
		db.execSQL("INSERT INTO MustVisit (place_name, image_url) VALUES (?, ?)", new Object[] {name, server() + "images/x.png"});
		db.close();
	}

	private static LocationManager location() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Each swipe presses, moves by dx and releases along y 50, 10 ms apart. A negative dx goes to
	 * the next page.
	 */
	private static void swipe(View v, int dx) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200 + dx, 50, 0));
	}

	@Test
	public void onlineListIsSortedCachedAndImagesSavedOfflineShowsTheCache() {
		// Lotus Temple is stored before the fetch but is not in either result, so a successful
		// fetch replaces the whole table.
		cache("Lotus Temple");
		assertEquals(PLACES, listed(open()));
		assertEquals(PLACES, cached());
		// Each image is saved under the place name in lower case with the spaces removed, such as
		// "redfort" for Red Fort.
		for (String name : new String[] {"indiagate", "qutubminar", "redfort"})
			waitFor(() -> new File(Constants.appfolderDirectory, name).exists());
		offline();
		assertEquals(PLACES, listed(open()));
	}

	@Test
	public void nothingCachedShowsNoRecordsAndFailedFlaggedOrEmptyFetchesKeepTheCache() {
		// tasks run in place, so an exception of the image saving after a failed fetch reaches the test
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// With nothing stored and a fetch that fails, only the no-records text is shown.
		Constants.MustVisitURL = server() + "missing.json";
		assertEquals(View.VISIBLE, open().findViewById(R.id.txt_mustvisitinfo_norecords).getVisibility());
		cache("Lotus Temple");
		// A missing file, a flagged response and an empty list each leave the stored Lotus Temple
		// row as the listing.
		for (String path : new String[] {"missing.json", "rules/flag0.json", "rules/empty.json"}) {
			Constants.MustVisitURL = server() + path;
			assertEquals(path, Arrays.asList("Lotus Temple"), listed(open()));
		}
	}

	@Test
	public void arButtonWithoutLocationOrNetworkOffersTheSettings() {
		// With both location providers off, the first click gives the location alert, whose button
		// opens location settings. Once offline as well, the second click gives the no-internet
		// alert instead, so connectivity is checked first.
		shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		View ar = open().findViewById(R.id.img_terms_of_use);
		ar.performClick();
		assertEquals(app().getString(R.string.NetworkMessage), alertMessage(latestAlert()));
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
		offline();
		ar.performClick();
		assertEquals(app().getString(R.string.NoInternet), alertMessage(latestAlert()));
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
	}

	@Test
	public void placePagesHintToZoomOnceTheImageIsSavedAndTheImageOpensFullView() {
		MustVisitInfo a = open();
		File saved = new File(Constants.appfolderDirectory, "redfort");
		// The test waits for the image file, because the zoom hint depends on it.
		waitFor(saved::exists);
		list(a).performItemClick(null, PLACES.indexOf("Red Fort"), 0);
		Intent place = nextStarted();
		MustVisitInfoData d = Robolectric.buildActivity(MustVisitInfoData.class, place).setup().get();
		ViewFlow flow = d.findViewById(R.id.viewflow);
		assertTrue(texts(flow).get(0).startsWith("Mughal fort of red sandstone"));
		File moved = new File(saved.getPath() + ".moved");
		// With the file renamed away, moving to page 1 shows no toast. After the file is restored
		// and the page is swiped back and forth, "Tap to Zoom Image" appears.
		assertTrue(saved.renameTo(moved));
		swipe(flow, -150);
		assertEquals(1, flow.getSelectedItemPosition());
		assertNull(latestToast());
		swipe(flow, 150);
		assertTrue(moved.renameTo(saved));
		swipe(flow, -150);
		assertEquals("Tap to Zoom Image", latestToast());
		// Tapping the large image starts ImageFull with this place's image URL.
		flow.getSelectedView().findViewById(R.id.img_mustvisit_large).performClick();
		Intent full = nextStarted();
		assertEquals(ImageFull.class.getName(), full.getComponent().getClassName());
		assertEquals(server() + "images/redfort.png", full.getStringExtra("ImageUrl"));
	}

	private static int notFound(String place) {
		Intent intent = new Intent(app(), MustVisitInfoData.class).putExtra("categoryname", place);
		// Builds a place page for the given name and returns the visibility of its not-found text.
		return Robolectric.buildActivity(MustVisitInfoData.class, intent).setup().get().findViewById(R.id.txt_mustvisitinfodata_notfound).getVisibility();
	}

	@Test
	public void unknownPlaceOrUnreadableCacheShowsTheNotFoundTexts() {
		// A name that is not in the table shows not-found. Once the table is dropped, a known name
		// does too, and the offline list shows no records.
		assertEquals(View.VISIBLE, notFound("Lotus Temple"));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("DROP TABLE MustVisit");
		db.close();
		assertEquals(View.VISIBLE, notFound("Red Fort"));
		offline();
		assertEquals(View.VISIBLE, open().findViewById(R.id.txt_mustvisitinfo_norecords).getVisibility());
	}

	private static ImageFull full(String image) {
		return Robolectric.buildActivity(ImageFull.class, new Intent(app(), ImageFull.class).putExtra("ImageUrl", image)).setup().get();
	}

	@Test
	public void fullImageIsScaledToAThousandOnItsShortSideZoomableAndAFailedDownloadLeavesTheScreen() {
		ImageFull failed = full(server() + "images/missing.png");
		ImageFull shown = full(server() + "images/redfort.png");
		ImageViewTouch image = shown.findViewById(R.id.image);
		waitFor(() -> image.getVisibility() == View.VISIBLE);
		Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// 1333 by 1000 shows the image scaled so its shorter side is 1000 while its aspect ratio
		// is kept.
		assertEquals(1333, b.getWidth());
		assertEquals(1000, b.getHeight());
		assertEquals(View.GONE, shown.findViewById(R.id.imgBackground_not_available_zoom).getVisibility());
		// A failed download shows the fallback image and hides the zoom view.
		assertEquals(View.VISIBLE, failed.findViewById(R.id.imgBackground_not_available_zoom).getVisibility());
		assertEquals(View.GONE, failed.findViewById(R.id.image).getVisibility());
		float[] before = new float[9], after = new float[9];
		image.getImageMatrix().getValues(before);
		// Two taps at the same point, 100 ms apart, form a double tap, which doubles the matrix's
		// X scale.
		for (int t : new int[] {0, 100}) {
			image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		image.getImageMatrix().getValues(after);
		assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.001);
	}

	@Test
	public void arViewListsThePlacesWithTheirDistanceFromTheLastFix() {
		// Permission, an enabled GPS provider and a last known fix are all set, so distances are
		// measured from 28.6315, 77.2167.
		shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(28.6315);
		here.setLongitude(77.2167);
		shadowOf(location()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// fetched, then cached when a later fetch fails
		for (String path : new String[] {"mustvisit.json", "missing.json"}) {
			Constants.MustVisitURL = server() + path;
			open().findViewById(R.id.img_terms_of_use).performClick();
			Intent intent = nextStarted();
			assertEquals(ARActivity.class.getName(), intent.getComponent().getClassName());
			ARActivity ar = Robolectric.buildActivity(ARActivity.class, intent).setup().get();
			Adapter rows = ((ListView) ar.findViewById(R.id.ar_list)).getAdapter();
			assertEquals(path, 3, rows.getCount());
			// Each row shows the name and its distance in km to one decimal, in the listing's
			// alphabetical order.
			assertEquals(Arrays.asList("India Gate - 2.4 km", "Qutub Minar - 12.2 km", "Red Fort - 3.6 km"),
					Arrays.asList(rows.getItem(0), rows.getItem(1), rows.getItem(2)));
		}
	}
}
