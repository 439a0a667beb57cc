/*
 * The base for Robolectric tests. Its static block runs once when the class loads. If no server is
 * named, it starts the python3 stub server on a free port, waits until the port accepts
 * connections, and publishes the base URL as a system property. It also points twitter4j's
 * endpoints at that URL. The helpers run the paused main looper until background results are
 * posted, and they inspect toasts, dialogs, started intents and the visible texts of a screen.
 */
package com.selvorix.aboutdelhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test plumbing: starts the stand-in server of stubs/server once per JVM (unless
 * -Daboutdelhi.server already names one), points twitter4j at it, and waits for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static {
		try {
			// Constants reads this property once, in its static fields, so the property must be
			// set before Constants loads for the app to use this server.
			if (System.getProperty("aboutdelhi.server") == null) {
				int port;
				// Port 0 asks the system for a free port; closing the socket releases it so the
				// script can bind it.
				try (ServerSocket s = new ServerSocket(0)) {
					port = s.getLocalPort();
				}
				File script = new File(System.getProperty("user.dir"), "stubs/server/server.py");
				// stderr is merged into stdout, and both go to a log file in the temp folder.
				Process p = new ProcessBuilder("python3", script.getPath(), String.valueOf(port))
						.redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "aboutdelhi-stub-server.log")).start();
				// Stops the child server when the JVM exits.
				Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
				String base = "http://localhost:" + port + "/";
				// Tries at most 100 times, 50 ms apart, so it waits about 5 seconds. The property
				// is set even if the server never answers.
				for (int i = 0; i < 100 && !answers(port); i++) Thread.sleep(50);
				System.setProperty("aboutdelhi.server", base);
			}
			String base = System.getProperty("aboutdelhi.server");
			System.setProperty("twitter4j.restBaseURL", base + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
			System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
			System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
		} catch (Exception e) {
			// A failure here fails class initialization, so every test in a subclass errors.
			throw new ExceptionInInitializerError(e);
		}
	}

	private static boolean answers(int port) {
		// A successful connect means the server is listening; the socket is then closed at once.
		try (java.net.Socket s = new java.net.Socket("localhost", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected static String server() {
		return System.getProperty("aboutdelhi.server");
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static void idle() {
		// Runs every task already posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background tasks post their results). */
	protected static void waitFor(BooleanSupplier condition) {
		// Each round idles the looper, checks the condition, then sleeps 20 ms. The whole wait
		// gives up after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Takes the device off the network (MyApplication.checkNetworkRechability then says false). */
	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both calls are needed: clearing the networks and nulling the active network info.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits until a screen asks for another one to be started, and returns that intent. */
	protected static Intent waitForStarted() {
		// A one-slot array lets the lambda store the intent. Each intent that nextStarted returns
		// is taken off the queue.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}

	/** Prints the screen's title and visible texts, and the dialog in front of it. */
	protected static void show(android.app.Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
		AlertDialog d = latestAlert();
		if (d != null && d.isShowing())
			System.out.println("   dialog: " + shadowOf(d).getTitle() + " - " + shadowOf(d).getMessage());
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static AlertDialog latestAlert() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Gives null when the latest dialog is not an AlertDialog or when there is no dialog.
		return d instanceof AlertDialog ? (AlertDialog) d : null;
	}

	protected static String alertMessage(AlertDialog d) {
		// String.valueOf turns a null message into "null".
		return String.valueOf(shadowOf(d).getMessage());
	}

	/** The visible texts of a view tree, in order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// An invisible or gone view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) return;
		// The walk is depth first, so a parent's text comes before its children's texts.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}
}
