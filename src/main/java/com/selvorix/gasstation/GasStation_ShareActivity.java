/*
 * Builds a plain-text summary of one gas station from intent extras and lets the user send it by
 * email or post it to their Facebook feed, with a banner ad below. onCreate must run
 * initComponents before setting the title and before addListener, since both use views found
 * there. The Facebook path runs from the button click through the authorize dialog and
 * onActivityResult to fbMessageSubmit, which posts the prebuilt msg. A failed ad load starts one
 * repeating retry timer, which a later successful load or onDestroy cancels.
 */
package com.selvorix.gasstation;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class GasStation_ShareActivity extends BaseActivity implements OnClickListener {
	/**
	 * Each field is a label joined to the raw extra, so a missing extra becomes text such as
	 * "Company: null"; msg is the finished body that both share paths send.
	 */
	String StationName, Company, address, City, Contact, Type, msg;
	private Context mContext;
	private Button btFacebook, btTellAFriend;
	private Facebook mFacebook;
	private ProgressDialog mDialog;
	private AdView adView;
	private Timer mTimer;
	private MyTimerTask myTask;
	private boolean isAdLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
		// the custom title layout to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gasstation_share);
		this.getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		mContext = this;
		initComponents();
		addListener();

		txt_title_bar.setText("Share");

		StationName = "Station Name: " + getIntent().getStringExtra("StationName");
		Company = "Company: " + getIntent().getStringExtra("Company");
		address = "Address: " + getIntent().getStringExtra("address");
		City = "City: " + getIntent().getStringExtra("City");
		Contact = "Contact: " + getIntent().getStringExtra("Contact");
		Type = "Type: " + getIntent().getStringExtra("Type");

		// The whole prefixed contact line is compared, ignoring case, with the Empty_Value string;
		// on a match the contact line is left out of msg, and otherwise the two bodies are the
		// same.
		if (Contact.equalsIgnoreCase(getString(R.string.Empty_Value))) {
			msg = "Message sent from Delhi:\n\n" + Type + "\n\n" + StationName + "\n\n" + Company
					+ "\n\n" + address + "\n\n" + City + "\n\n";
		} else {
			msg = "Message sent from Delhi:\n\n" + Type + "\n\n" + StationName + "\n\n" + Company
					+ "\n\n" + address + "\n\n" + City + "\n\n" + Contact + "\n\n";
		}

		// The same Facebook object is used by authorize, authorizeCallback and fbMessageSubmit, so
		// it must exist before any button can be clicked.
		mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	}

	@Override
	public void initComponents() {

		btFacebook = (Button) findViewById(R.id.btnFacebook);
		btTellAFriend = (Button) findViewById(R.id.btnTell_A_Friend);

		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		// Built here as not cancelable; ShowProgressBar may later replace it with a new dialog.
		mDialog = new ProgressDialog(this);
		mDialog.setTitle("Loading");
		mDialog.setMessage("Please wait...");
		mDialog.setCancelable(false);

		adView = (AdView) findViewById(R.id.MyAdView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				isAdLoaded = false;
				Log.e("Error", "" + errorCode);
				// Only one timer runs at a time: repeated failures keep the running one, which
				// fires MyTimerTask at once and then every 10000 ms.
				if (mTimer == null) {

					myTask = new MyTimerTask(adView, GasStation_ShareActivity.this);
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0, 10000);
				}

			}

			@Override
			public void onAdLoaded() {
				isAdLoaded = true;

				Log.e("loaded", "loaded");
				// A java.util.Timer cannot be rescheduled after cancel, so both references are
				// cleared and a later failure builds a fresh timer and task.
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
					myTask = null;
				}

			}

			@Override
			public void onAdOpened() {

				Log.e("opened", "opened");
				super.onAdOpened();
			}
		});

		adView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clicks on the ad area open a fixed web page only while no ad has loaded.
				if (!isAdLoaded) {
					Log.e("onclick_addview", "onclick_addview");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://ads.example/app"));
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void addListener() {
		btFacebook.setOnClickListener(this);
		btTellAFriend.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results of activities started during Facebook authorization come back here and are
		// handed to authorizeCallback so the SDK can finish the login it started.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == btFacebook) {
			// Without network the user gets an alert and no authorization is attempted.
			if (((MyApplication) getApplicationContext()).checkNetworkRechability()) {
				// The error, Facebook-error and cancel callbacks are empty, so only a completed
				// authorization leads to a post.
				mFacebook.authorize(GasStation_ShareActivity.this, new String[] {
						"publish_stream", "read_stream", "offline_access"

				}, Facebook.FORCE_DIALOG_AUTH, new DialogListener() {

					@Override
					public void onFacebookError(FacebookError e) {

					}

					@Override
					public void onError(DialogError e) {

					}

					@Override
					public void onComplete(Bundle values) {

						fbMessageSubmit();
					}

					@Override
					public void onCancel() {

					}
				});
			} else {
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			}
		} else if (v == btTellAFriend) {
			// The mailto URI has no recipient; the subject is app_name and the body is msg, each
			// passed through Uri.encode so that newlines, spaces and '&' in the text do not break
			// the query string.
			Intent intent = new Intent(
					Intent.ACTION_SENDTO,
					Uri.parse("mailto:" + "?subject="
							+ Uri.encode(getResources().getString(R.string.app_name)) + "&body="
							+ Uri.encode(msg)));
			startActivity(intent);
		}
	}

	private void fbMessageSubmit() {
		// Without a valid session nothing is posted and no toast appears.
		if (mFacebook != null && mFacebook.isSessionValid()) {
			try {
				Bundle parameters = new Bundle();
				parameters.putString("message", msg);
				// The success toast appears whenever request returns without throwing; any
				// exception gives the failure toast instead.
				mFacebook.request("/me/feed", parameters, "POST");
				showToast("Message Uploaded Successfully");
			} catch (Exception e) {
				showToast("Message Not Uploaded Successfully");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a new loading dialog only when none is visible; the work runs through runOnUiThread,
	 * so the method can be called from a background thread.
	 */
	public void ShowProgressBar() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mDialog == null || !mDialog.isShowing()) {
					mDialog = null;
					mDialog = ProgressDialog.show(mContext, "", "Loading...");
				}
			}
		});
	}

	/**
	 * Counterpart to ShowProgressBar: any message cancels a showing dialog on the UI thread. The
	 * msg parameter hides the activity's msg field inside this method.
	 */
	public Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.cancel();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before super.onPause, while onResume resumes it after super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The retry timer is stopped here so its task does not keep running after the activity and
		// its ad view are gone.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			myTask = null;
		}
		if (adView != null) {
			adView.destroy();
		}
	}
}
