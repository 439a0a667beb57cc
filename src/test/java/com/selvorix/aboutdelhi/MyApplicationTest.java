/*
 * Calls MyApplication's helpers directly, against the test server and the Robolectric shadows. It
 * covers the JSON fetch, direction points, image download, the MD5 signature, network reachability
 * and its alerts, the tracking opt-out preference, and the activity stack.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.analytics.tracking.android.GoogleAnalytics;

import constantcodes.Constants;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** MyApplication's calls. */
public class MyApplicationTest extends AppTestBase {

	private static MyApplication my() {
		return (MyApplication) app();
	}

	@Test
	public void fetchesJsonDirectionsAndImages() throws Exception {
		String json = MyApplication.getJsonResponse(server() + "mustvisit.json");
		// A fetched body ends with a newline. A missing file gives an empty string, not null.
		assertTrue(json.startsWith("{\"resultflag\":\"1\"") && json.endsWith("\n"));
		assertTrue(json.contains("\"" + server() + "images/redfort.png\""));
		assertEquals("", MyApplication.getJsonResponse(server() + "missing.json"));

		// Each point is "lat,lng" with six decimals, and the last point appears twice. An
		// unreachable DirectionsURL gives null, and the URL is restored in finally.
		assertArrayEquals(new String[] { "28.600000,77.200000", "28.650000,77.250000", "28.700000,77.300000", "28.700000,77.300000" },
				my().getDirectionData("28.6", "77.2", "28.7", "77.3"));
		String url = Constants.DirectionsURL;
		Constants.DirectionsURL = server() + "missing.xml";
		try {
			assertNull(my().getDirectionData("28.6", "77.2", "28.7", "77.3"));
		} finally {
			Constants.DirectionsURL = url;
		}

		// A fetched image comes back as a bitmap, here 48 wide; a missing one gives null.
		assertEquals(48, my().getImageURL(server() + "images/hotel1.png").getWidth());
		assertNull(my().getImageURL(server() + "images/missing.png"));
	}

	@Test
	public void signatureIsMd5OfKeySecretAndTime() throws Exception {
		// The signature hashes the current epoch second, so every second between before and after
		// is tried in case the clock ticks during the call. %032x keeps the leading zeros of the
		// lowercase hex digest.
		long before = System.currentTimeMillis() / 1000;
		String sig = my().getMD5Signature();
		long after = System.currentTimeMillis() / 1000;
		assertTrue(sig.matches("[0-9a-f]{32}"));
		boolean found = false;
		for (long t = before; t <= after; t++) {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_EAN_API_KEYYOUR_EAN_API_SECRET" + t).getBytes());
			found |= sig.equals(String.format("%032x", new BigInteger(1, md5)));
		}
		assertTrue(found);
	}

	private static boolean mobile(int subType) {
		offline();
		// Replaces the active network with a connected mobile network of the given subtype. The
		// unknown subtype counts as unreachable and LTE as reachable.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subType, true, NetworkInfo.State.CONNECTED));
		return my().checkNetworkRechability();
	}

	@Test
	public void networkReachabilityAndItsAlerts() {
		assertTrue(my().checkNetworkRechability());
		assertFalse(mobile(TelephonyManager.NETWORK_TYPE_UNKNOWN));
		assertTrue(mobile(TelephonyManager.NETWORK_TYPE_LTE));
		offline();
		assertFalse(my().checkNetworkRechability());

		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		my().showConnectionMessage(a);
		assertEquals(my().getString(R.string.msg_connection), alertMessage(latestAlert()));
		// The connection alert's positive button opens wireless settings with NEW_TASK set.
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent settings = nextStarted();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Only the exact text "Timeout" gives the server message. Any other text, even lowercase
		// "timeout", gives "No Records Found!".
		MyApplication.EnableTimeoutAlert("Timeout", a);
		assertEquals("The web server is not responding. Try after some time.", alertMessage(latestAlert()));
		MyApplication.EnableTimeoutAlert("timeout", a);
		assertEquals("No Records Found!", alertMessage(latestAlert()));
	}

	@Test
	public void trackingPreferenceStillSetsTheOptOutAfterACollection() {
		GoogleAnalytics ga = GoogleAnalytics.getInstance(app());
		// The preference is written after a garbage collection, and setting TRACKING_PREF_KEY to
		// true must still set the analytics opt-out. The opt-out is cleared in finally so that
		// other tests are unaffected.
		System.gc();
		try {
			PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(MyApplication.TRACKING_PREF_KEY, true).commit();
			idle();
			assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(ga, "isAppOptOut"));
		} finally {
			ga.setAppOptOut(false);
		}
	}

	@Test
	public void clearStackFinishesRegisteredScreens() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Activity b = Robolectric.buildActivity(Activity.class).setup().get();
		my().addActivity(a);
		my().addActivity(b);
		// clearStack finishes every activity added and empties the static list.
		my().clearStack();
		assertTrue(a.isFinishing() && b.isFinishing());
		assertTrue(MyApplication.activityList.isEmpty());
	}
}
