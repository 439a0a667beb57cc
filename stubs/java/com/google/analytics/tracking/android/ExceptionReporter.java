// Stand-in for Google Analytics v3 ExceptionReporter: logs an uncaught exception as a hit through
// the tracker, then hands it on to the handler it wraps.
package com.google.analytics.tracking.android;

import java.util.HashMap;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Tracker tracker;
	private final Thread.UncaughtExceptionHandler originalHandler;

	public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
			Thread.UncaughtExceptionHandler originalHandler, Context context) {
		this.tracker = tracker;
		this.originalHandler = originalHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (tracker != null) {
			HashMap<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "exception");
			hit.put("&exd", String.valueOf(throwable));
			hit.put("&exf", "1");
			tracker.send(hit);
		}
		if (originalHandler != null) {
			originalHandler.uncaughtException(thread, throwable);
		}
	}
}
