// Stand-in for the old Facebook Android SDK FacebookError: an error the Facebook service answered.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
