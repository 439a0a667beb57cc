/*
 * Tests the More screen's two links and the TermsOfUse text built from the intent the terms link
 * starts. It also tests UpdateNowReceiver, which cancels the notification whose id it is given and
 * starts a view intent for the store page.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 13 (More), 14 (TermsOfUse) and 20 (UpdateNowReceiver). */
public class MoreTest extends AppTestBase {

	@Test
	public void moreOpensTermsAndFeedbackMail() {
		More more = Robolectric.buildActivity(More.class).setup().get();
		more.findViewById(R.id.txtTerms).performClick();
		Intent terms = nextStarted();
		assertEquals(TermsOfUse.class.getName(), terms.getComponent().getClassName());

		// Feedback starts an ACTION_SENDTO mailto intent whose body ends with the device
		// manufacturer, model and release. The data string is decoded first, because spaces and
		// newlines are percent-encoded in the URI.
		more.findViewById(R.id.txtFeedback).performClick();
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@app.example?subject=About Delhi feedback from Android&body=\n\n\n\n\n\n\n\n\n\n\nModel Number: "
				+ Build.MANUFACTURER + " " + Build.MODEL + "\nFirmware Version: " + Build.VERSION.RELEASE, Uri.decode(mail.getDataString()));

		// The intent captured from the terms link is reused to build the terms screen.
		TermsOfUse screen = Robolectric.buildActivity(TermsOfUse.class, terms).setup().get();
		// The decor view's texts are joined by List.toString into "[a, b]", so the checks cover
		// the title, the body's start, a paragraph break and the body's two closing newlines
		// before "]".
		String text = texts(screen.getWindow().getDecorView()).toString();
		assertTrue(text, text.startsWith("[Terms of Use, This is a City Guide App for About Delhi."));
		assertTrue(text.contains("official sources.\n\nThough all efforts"));
		assertTrue(text.contains("use of this App.\n\n]"));
	}

	@Test
	public void updateNowCancelsTheNotificationAndOpensTheStore() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Two notifications are posted so that one left behind proves only id 7 was cancelled.
		nm.notify(7, new Notification.Builder(app(), "update").setSmallIcon(R.drawable.app_icon_default_delhi).build());
		nm.notify(8, new Notification.Builder(app(), "update").setSmallIcon(R.drawable.app_icon_default_delhi).build());
		new UpdateNowReceiver().onReceive(app(), new Intent().putExtra("notificationId", 7));
		assertEquals(1, shadowOf(nm).size());
		assertEquals(null, shadowOf(nm).getNotification(7));
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.selvorix.aboutdelhi", store.getDataString());
		// NEW_TASK is needed because the store page is started from the receiver's context, not
		// from an activity.
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
