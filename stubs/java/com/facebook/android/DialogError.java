// Stand-in for the old Facebook Android SDK DialogError: an error from the login dialog.
package com.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
