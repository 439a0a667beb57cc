/*
 * Presents a share screen with Facebook, Twitter, email and back buttons above a banner ad.
 * onCreate sets up the title bar, loading dialog and Facebook client; initComponents binds the
 * views and starts the ad load; addListener sends all four buttons to onClick. Facebook sharing
 * calls authorize, and its dialog listener posts to the feed once login completes, which needs
 * onActivityResult to forward results. Twitter sharing shows a loading dialog, checks stored
 * credentials on a worker thread, and either tweets at once or opens a login screen whose listener
 * tweets, with progressHandler closing the dialog afterward.
 */
package com.selvorix.aboutdelhi;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.twitter.TweetListner;
import com.selvorix.twitter.TwitterShareActivity;
import com.selvorix.twitter.TwitterUtils;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.util.Timer;

public class Share extends BaseActivity implements View.OnClickListener
{
	Button btFacebook, btTwitter, btTellAFriend, btnBack;
	Context mContext;
	SharedPreferences prefs;
	ProgressDialog mDialog;
	SlideoutActivity sa;
	
	private Facebook mFacebook;
	
	private AdView adView;
	
	/**
	 * Non-null only between a failed ad load and the next successful load or onDestroy, so it also
	 * marks that a retry schedule is active.
	 */
	private Timer mTimer;
	private MyTimerTask myTask;
	/**
	 * Written by the ad listener; while false, a click on the ad view opens an information page in
	 * the browser instead.
	 */
	private boolean isAdLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ("YOUR_FACEBOOK_APP_ID" == null) {
			Util.showAlert(this, "Warning", "Facebook Applicaton ID must be "
					+ "specified before running this example: see Example.java");
		}
		mContext = this;
		// requestWindowFeature has to come before setContentView and setFeatureInt after it, or
		// the custom title layout is not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.share);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		sa = new SlideoutActivity();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// initComponents must run before addListener, which dereferences the buttons it assigns,
		// and before the title text is set below.
		initComponents();
		addListener();
		
		Constants.CurrentClass = "Share";
		txt_title_bar.setText("Share");
		
		/** Creating the progress dialog */
		mDialog = new ProgressDialog(mContext);
		// This dialog cannot be cancelled by the user; ShowProgressBar may later replace it with
		// one made by ProgressDialog.show.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCancelable(false);

		/** Create facebook object */
		mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		
			((MyApplication) getApplicationContext()).addActivity(this);
	}

	@Override
	public void initComponents()
	{
		btnBack = (Button) findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		btFacebook = (Button) findViewById(R.id.btnFacebook);
		btTwitter = (Button) findViewById(R.id.btnTwitter);
		btTellAFriend = (Button) findViewById(R.id.btnTell_A_Friend);

		adView = (AdView)this.findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				isAdLoaded = false;
				Log.e("Error",""+errorCode + "");
				if(mTimer == null){
					myTask = new MyTimerTask(adView, Share.this);
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0, 10000);
				}
			}

			@Override
			public void onAdLoaded() {
				// A successful load cancels and drops the retry schedule, so a later failure can
				// start a new one.
				isAdLoaded = true;
				Log.e("loaded","loaded");
				if(mTimer != null){
					mTimer.cancel();
					mTimer = null;
					myTask = null;
				}
			}

			@Override
			public void onAdOpened() {
				Log.e("opened","opened");
				super.onAdOpened();
			}
		});
		adView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!isAdLoaded){
					Log.e("onclick_addview","onclick_addview");
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://share.example/info"));
					startActivity(i);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Ad view pause and resume follow the activity lifecycle so the ad does not keep working
		// while the screen is hidden.
		if (adView != null) {			
			adView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (adView != null) {			
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void addListener()
	{
		btFacebook.setOnClickListener(this);
		btTwitter.setOnClickListener(this);
		btTellAFriend.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** Passing onActivityResult method to authorize facebook account **/
		mFacebook.authorizeCallback(requestCode, resultCode, data);

	}
	
	@Override
	public void onClick(View v)
	{
		// Buttons are matched by identity against the fields set in initComponents; Facebook and
		// Twitter require a network check, email does not.
		if (v == btFacebook)
		{
			if(((MyApplication) getApplicationContext()).checkNetworkRechability())
			{
				setupGAEvent("Share Screen", getResources().getString(R.string.ga_facebook_btn_action), getResources().getString(R.string.ga_facebook_btn_lable));
				// FORCE_DIALOG_AUTH makes the SDK use its own login dialog; a completed login
				// continues in LoginDialogListener.onComplete.
				mFacebook.authorize(Share.this, new String[] {"publish_stream", "read_stream", "offline_access" }, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
			}
			else
			{
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			}
		} 
		else if (v == btTwitter)
		{
			if(((MyApplication) getApplicationContext()).checkNetworkRechability())
			{
				setupGAEvent("Share Screen", getResources().getString(R.string.ga_twitter_btn_action), getResources().getString(R.string.ga_twitter_btn_lable));
				twitter();
			}
			else
			{
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			}
		} else if (v == btTellAFriend)
		{
			 setupGAEvent("Share Screen", getResources().getString(R.string.ga_email_btn_action), getResources().getString(R.string.ga_email_btn_lable));
			
			// ACTION_SENDTO with a mailto URI offers only mail apps, and no recipient is filled
			// in. Subject and body are Uri-encoded so spaces and ampersands do not break the
			// query, and the HTML body is flattened to plain text first, each BR becoming a line
			// break.
			Intent send = new Intent(Intent.ACTION_SENDTO);
			String uriText = "mailto: "+ 
			"?subject=" +Uri.encode(getResources().getString(R.string.app_name)) +

			"&body=" + Uri.encode(Html.fromHtml("<html>I am using this great application "
			+getResources().getString(R.string.app_name) +" and would like you to try it !!" +
			"<BR><BR>Download from:  http://share.example/download<BR><BR>More information: http://share.example/info<html>").toString());
			send.setData(Uri.parse(uriText));
			startActivity(send);
		}
		else if (v == btnBack)
		{
			// 40 dp converted to pixels for this screen, e.g. 80 px at density 2.0, then passed to
			// SlideoutActivity.prepare before MyFragment starts with transition animations turned
			// off.
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
			SlideoutActivity.prepare(Share.this, R.id.inner_content, width);

			Intent intent = new Intent(this, MyFragment.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}
	private String getTweetMsg(){
		// Same text that fbMessageSubmit posts to Facebook, reused for both direct and post-login
		// tweets.
		return "Try "+getResources().getString(R.string.app_name) +" on your Android today ! \n"+"http://share.example/download";
	}
	/** Function to post the Message to user's facebook account */
	private void fbMessageSubmit()
	{
		// Does nothing without a valid session. The request runs on the calling thread and its
		// response is not examined, so the success toast only means no exception was thrown.
		if (mFacebook != null && mFacebook.isSessionValid())
		{
			try
			{
				Bundle parameters = new Bundle();
				parameters.putString("message", "Try "+getResources().getString(R.string.app_name) +" on your Android today ! \n"+"http://share.example/download");
				mFacebook.request("/me/feed", parameters, "POST");
								
				Toast.makeText(getApplicationContext(), "Message Uploaded Successfully", Toast.LENGTH_LONG).show();
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "Message Not Uploaded Successfully", Toast.LENGTH_LONG).show();				
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only onComplete acts; errors and cancellation return without any message to the user.
	 */
	public class LoginDialogListener implements Facebook.DialogListener
	{

		public void onComplete(Bundle values) {
			fbMessageSubmit();
		}

		public void onFacebookError(FacebookError error) {
		}

		public void onError(DialogError e) {
		}

		public void onCancel() {
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back repeats the back button's navigation to MyFragment, then still hands the event to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
			SlideoutActivity.prepare(Share.this, R.id.inner_content, width);

			Intent intent = new Intent(this, MyFragment.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("HandlerLeak")
	public Handler progressHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						if (null != mDialog)
						{
							if (mDialog.isShowing())
							{
								mDialog.cancel();
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
		}
	};
	/**
	 * The dialog is shown on the UI thread, then credential checks and the network call run on a
	 * new thread so the UI stays responsive.
	 */
	protected void twitter(){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ShowProgressBar();

				Thread thread = new Thread() {

					@Override
					public void run() {
						try {
							// check whether the user is already authorized
							SharedPreferences prefs = getApplicationContext().getSharedPreferences(TwitterUtils.PREFERENCE_NAME, MODE_PRIVATE); 
							final boolean isTwitterAuthorize = TwitterUtils.isAuthenticated(prefs);
							if(isTwitterAuthorize){
								try {
									TwitterUtils.sendTweet(prefs, getTweetMsg());
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(), "Message Successfully Posted", Toast.LENGTH_LONG).show();										
										}
									});
								} catch (Exception e) {
									// Only a duplicate-status error gets its own toast; any other
									// failure is just logged.
									if(e != null){
										if(e.getMessage().toString().contains("Status is a duplicate")){
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													Toast.makeText(getApplicationContext(), "You have already posted.", Toast.LENGTH_LONG).show();										
												}
											});
										}
										e.printStackTrace();
									}
								}
								
							}else{
								// Without credentials, login moves to another screen and the tweet
								// is sent from its listener; the finally block closes the loading
								// dialog without waiting for that login.
								TwitterLogin();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Runs after success, failure or the switch to login, so the dialog
							// opened by ShowProgressBar is always closed.
							Message progressMsg = new Message();
							progressMsg.arg1 = 1;
							progressHandler.sendMessage(progressMsg);
						}

					}
				};

				thread.start();				
			}
		});
		
	}
	private void TwitterLogin(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				TwitterShareActivity t = new TwitterShareActivity();
				// The listener sends the tweet whatever value isLoginSuccussfull holds, and posts
				// its toast back to the UI thread.
				t.setTweetListner(new TweetListner() {
					
					@Override
					public void isLoginSuccussfull(boolean isLoginSuccussfull) {
						try {
							SharedPreferences prefs = getApplicationContext().getSharedPreferences(TwitterUtils.PREFERENCE_NAME, MODE_PRIVATE); 
							TwitterUtils.sendTweet(prefs, getTweetMsg());
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "Message Successfully Posted", Toast.LENGTH_LONG).show();										
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, true);
				startActivity(new Intent(getApplicationContext(), t.getClass()));				
			}
		});
	}
	/**
	 * Makes a new dialog only when none is showing, so repeated taps never stack loading dialogs.
	 */
	public void ShowProgressBar(){
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				//show progress bar
				if (null == mDialog || !mDialog.isShowing())
				{
					mDialog = null;
					mDialog = ProgressDialog.show(mContext, "", "Loading...");
				}
				
			}
		});
	}
	/**
	 * Cancels any ad retry timer so no scheduled task outlives the activity, then releases the ad
	 * view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
			myTask = null;
		}
		if (adView != null) {			
			adView.destroy();
		} 
	}
	
	/**
	 * Sends one analytics event through the application's shared tracker; every caller here passes
	 * the category "Share Screen".
	 */
	public void setupGAEvent(String categoryId,String actionId, String labelId){
		MyApplication.getGaTracker().send(new HitBuilders.EventBuilder()
		.setCategory(categoryId)
		.setAction(actionId)
		.setLabel(labelId)
		.build());
	}
}
