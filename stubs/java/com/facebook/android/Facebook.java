// Stand-in for the old Facebook Android SDK Facebook client. No sign-in service exists: authorize
// makes the session valid at once and reports success; request logs the post and answers a small JSON.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	private static final String TAG = "Facebook";

	private final String appId;
	private boolean sessionValid;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	/** Nothing is pending: authorize has already told its listener. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		Log.i(TAG, httpMethod + " " + graphPath + " for app " + appId + " (not sent): " + params.getString("message"));
		return "{\"id\":\"1_1\"}";
	}

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
