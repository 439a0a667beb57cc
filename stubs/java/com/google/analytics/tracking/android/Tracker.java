// Stand-in for Google Analytics v3 Tracker: send() only logs the hit (unless the app opted out).
package com.google.analytics.tracking.android;

import java.util.Map;

import android.util.Log;

public class Tracker {

	private static final String TAG = "GAV3";

	private final GoogleAnalytics analytics;
	private final String trackingId;

	Tracker(GoogleAnalytics analytics, String trackingId) {
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params) {
		if (analytics.isAppOptOut()) {
			return;
		}
		Log.i(TAG, "hit for " + trackingId + " (not sent): " + params);
	}
}
