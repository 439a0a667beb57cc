package com.selvorix.twitter;

import android.content.SharedPreferences;

import constantcodes.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * The stored Twitter access token and the status update made with it. twitter4j takes its
 * addresses from its own settings.
 */
public class TwitterUtils {
	public static final String PREFERENCE_NAME = "twitter_oauth";
	static final String PREF_KEY_TOKEN = "oauth_token";
	static final String PREF_KEY_SECRET = "oauth_token_secret";

	/** True when an access token and its secret are stored. */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		String token = prefs.getString(PREF_KEY_TOKEN, "");
		String secret = prefs.getString(PREF_KEY_SECRET, "");
		return !token.equals("") && !secret.equals("");
	}

	/** Posts msg with the stored token; blocking network call. */
	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
		AccessToken accessToken = new AccessToken(prefs.getString(PREF_KEY_TOKEN, ""), prefs.getString(PREF_KEY_SECRET, ""));
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.TWITTER_CONSUMER_KEY, Constants.TWITTER_CONSUMER_SECRET);
		twitter.setOAuthAccessToken(accessToken);
		twitter.updateStatus(msg);
	}
}
