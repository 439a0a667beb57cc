// Stand-in for the old Facebook Android SDK Util: only showAlert.
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;

public final class Util {

	private Util() {
	}

	public static void showAlert(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).create().show();
	}
}
