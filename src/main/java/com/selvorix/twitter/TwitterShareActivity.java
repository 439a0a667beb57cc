package com.selvorix.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.selvorix.aboutdelhi.R;

import constantcodes.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * The Twitter login: gets a request token, opens the authorization page, and when the callback
 * (aboutdelhi://twitter?oauth_token=..&oauth_verifier=..) comes back in onNewIntent stores the
 * access token and tells the listener. Share sets the listener on an instance that is never
 * shown, so the listener and its flag are static.
 */
public class TwitterShareActivity extends Activity {
	private static TweetListner tweetListner;
	/** Whether the listener is told of the login. */
	private static boolean notifyListner;
	private static Twitter twitter;
	private static RequestToken requestToken;

	public void setTweetListner(TweetListner listner, boolean notify) {
		tweetListner = listner;
		notifyListner = notify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter);
		new Thread() {
			@Override
			public void run() {
				try {
					twitter = new TwitterFactory().getInstance();
					twitter.setOAuthConsumer(Constants.TWITTER_CONSUMER_KEY, Constants.TWITTER_CONSUMER_SECRET);
					requestToken = twitter.getOAuthRequestToken(Constants.TWITTER_CALLBACK_URL);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL())));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					loginFailed();
				}
			}
		}.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		final String verifier = uri == null ? null : uri.getQueryParameter("oauth_verifier");
		// no verifier: the user denied access
		if (verifier == null || twitter == null || requestToken == null) {
			loginFailed();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					SharedPreferences.Editor editor = getSharedPreferences(TwitterUtils.PREFERENCE_NAME, MODE_PRIVATE).edit();
					editor.putString(TwitterUtils.PREF_KEY_TOKEN, accessToken.getToken());
					editor.putString(TwitterUtils.PREF_KEY_SECRET, accessToken.getTokenSecret());
					editor.commit();
					if (tweetListner != null && notifyListner) {
						tweetListner.isLoginSuccussfull(true);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					loginFailed();
				}
			}
		}.start();
	}

	/** Toasts the failure and closes the screen, on the UI thread. */
	private void loginFailed() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), "Twitter login failed", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
