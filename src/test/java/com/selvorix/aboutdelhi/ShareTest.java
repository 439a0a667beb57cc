/*
 * Drives the Share and gas-station share screens through their Facebook, Twitter and mail buttons.
 * Facebook posts are read back from the log, because the Facebook client's request writes the
 * message under the tag Facebook after "(not sent): " and returns a fixed answer. Mail is read
 * from the SENDTO intent that the button starts. The Twitter test walks the login as a browser
 * would: it fetches the started page by hand and sends the redirect target back to the Twitter
 * activity as a new intent.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selvorix.gasstation.GasStation_ShareActivity;
import com.selvorix.twitter.TwitterShareActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 12 (Share: Facebook, Twitter login and post, mail, offline) and 19 (GasStation_ShareActivity). */
public class ShareTest extends AppTestBase {

	private static String mail(Activity a, int button) {
		a.findViewById(button).performClick();
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// Decoding the mailto data lets the assertions compare spaces and line breaks literally.
		return Uri.decode(mail.getDataString());
	}

	private static String posted() {
		return ShadowLog.getLogsForTag("Facebook").get(0).msg;
	}

	@Test
	public void shareOnFacebookTwitterAndByMail() throws Exception {
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		share.findViewById(R.id.btnFacebook).performClick();
		assertEquals("Message Uploaded Successfully", latestToast());
		assertTrue(posted().contains("Try About Delhi on your Android today !"));
		assertTrue(mail(share, R.id.btnTell_A_Friend).contains("About Delhi and would like you to try it !!\n\nDownload from: http://share.example/download"));

		share.findViewById(R.id.btnTwitter).performClick();
		Intent login = waitForStarted();
		assertEquals(TwitterShareActivity.class.getName(), login.getComponent().getClassName());
		ActivityController<TwitterShareActivity> twitter = Robolectric.buildActivity(TwitterShareActivity.class, login).setup();
		Intent page = waitForStarted();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		HttpURLConnection c = (HttpURLConnection) new URL(page.getDataString()).openConnection();
		// Redirects are not followed, so the 302 and its Location header stay readable.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		// Handing the Location URI to newIntent plays the part of the browser returning to the
		// app.
		twitter.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(c.getHeaderField("Location"))));
		waitFor(() -> "Message Successfully Posted".equals(latestToast()));
		waitFor(() -> twitter.get().isFinishing());

		share.findViewById(R.id.btnTwitter).performClick();
		// A second Twitter post is refused and Share stays open.
		waitFor(() -> "You have already posted.".equals(latestToast()));
		assertFalse(share.isFinishing());
	}

	@Test
	public void offlineShareShowsTheNoInternetAlert() {
		offline();
		Share share = Robolectric.buildActivity(Share.class).setup().get();
		for (int button : new int[] { R.id.btnFacebook, R.id.btnTwitter }) {
			share.findViewById(button).performClick();
			assertEquals(share.getString(R.string.NoInternet), alertMessage(latestAlert()));
		}
		// Dismissing the no-internet alert closes Share without showing any toast.
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(share.isFinishing());
		assertNull(latestToast());
	}

	@Test
	public void gasStationShareMessageDropsAnEmptyContact() {
		Intent station = new Intent(app(), GasStation_ShareActivity.class).putExtra("StationName", "IOCL Janpath")
				.putExtra("Company", "IOCL").putExtra("address", "Janpath").putExtra("City", "New Delhi").putExtra("Type", "CNG");
		GasStation_ShareActivity a = Robolectric.buildActivity(GasStation_ShareActivity.class,
				new Intent(station).putExtra("Contact", "011-23345678")).setup().get();
		a.findViewById(R.id.btnFacebook).performClick();
		assertEquals("Message Uploaded Successfully", latestToast());
		String msg = "Message sent from Delhi:\n\nType: CNG\n\nStation Name: IOCL Janpath\n\nCompany: IOCL\n\nAddress: Janpath\n\nCity: New Delhi\n\n";
		// The message lists Type, Station Name, Company, Address and City, each followed by a
		// blank line, then Contact when it has a value.
		assertTrue(posted().endsWith(": " + msg + "Contact: 011-23345678\n\n"));
		assertTrue(mail(a, R.id.btnTell_A_Friend).endsWith("&body=" + msg + "Contact: 011-23345678\n\n"));

		a = Robolectric.buildActivity(GasStation_ShareActivity.class, new Intent(station).putExtra("Contact", "")).setup().get();
		// With Contact "" the body ends after the City line, with no Contact line at all.
		assertTrue(mail(a, R.id.btnTell_A_Friend).endsWith("&body=" + msg));
	}
}
