package com.selvorix.twitter;

/**
 * Told by TwitterShareActivity when the Twitter login has finished.
 */
public interface TweetListner {
	void isLoginSuccussfull(boolean isLoginSuccussfull);
}
