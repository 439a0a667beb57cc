/*
 * Shows the More screen, with a terms link, a feedback e-mail action, a button that opens the
 * slide-out menu, and an ad banner. While the banner fails to load, a single Timer runs
 * MyTimerTask with the ad view every 10 seconds. A successful load or the screen's destruction
 * cancels that timer. The back key and the menu button take the same steps to open the slide-out
 * menu.
 */
package com.selvorix.aboutdelhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.util.Timer;

public class More extends BaseActivity implements View.OnClickListener{

	Button btnBack;
	TextView txtTerms,txtfeedBack;
	SlideoutActivity sa;
	private AdView adView;
	/**
	 * Set by the ad listener; while it is false, a tap on the banner opens a fixed web page
	 * instead.
	 */
	private boolean isAdLoaded = false;
	private MyTimerTask myTask;
	/**
	 * Null whenever no retry timer is running; the failure handler checks it so only one timer
	 * exists at a time.
	 */
	private Timer mTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_more);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout);
		sa=new SlideoutActivity();
		initComponents();
		addListener();
		txt_title_bar.setText(Html.fromHtml("More"));
		Constants.CurrentClass="More";
		((MyApplication)getApplicationContext()).addActivity(this);
		
	}

	public void initComponents() {
		btnBack=(Button)findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		txtTerms=(TextView)findViewById(R.id.txtTerms);
		txtfeedBack=(TextView)findViewById(R.id.txtFeedback);
		
		/* Admob Code */
		adView=(AdView)findViewById(R.id.MyAdView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener(){

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
				isAdLoaded=false;
				Log.e("Error",errorCode+"");
				// Further failures while a timer exists start no new one; the task first runs at
				// once and then every 10000 ms.
				if(mTimer==null){
					myTask=new MyTimerTask(adView,More.this);
					mTimer=new Timer();
					mTimer.scheduleAtFixedRate(myTask,0,10000);
				}
			}

			@Override
			public void onAdLoaded()
			{
				isAdLoaded=true;
				Log.e("loaded","loaded");
				// Cancelling and clearing the fields lets a later failure start a fresh timer,
				// since a cancelled Timer cannot be scheduled again.
				if(mTimer!=null){
				mTimer.cancel();
				mTimer=null;
				myTask=null;
				}
			}

			@Override
			public void onAdOpened()
			{
				Log.e("opened","opened");
				
				super.onAdOpened();
			}
		});
		
		adView.setOnClickListener(new View.OnClickListener()	{
			@Override
			public void onClick(View v)
			{
				// Acts only while no ad has loaded.
				if(!isAdLoaded){
				Log.e("onclick_addview","onclick_addview");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://promo.example/ad"));
				startActivity(intent);
				}
			}});
	}
	public void addListener() {
		btnBack.setOnClickListener(this);
		txtfeedBack.setOnClickListener(this);
		txtTerms.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId())
		{
		case R.id.txtTerms:
			Intent intent = new Intent(More.this,TermsOfUse.class);
			startActivity(intent);
			break;
		case R.id.txtFeedback:
			  // Google Analytics Events.
        	setupGAEvent("More Screen",getResources().getString(R.string.ga_feedback_btn_action),getResources().getString(R.string.ga_feedback_btn_lable));
		
        	// Opens a mail app with the app name in the subject and a body of blank lines followed
        	// by the device maker, model and Android release. The body is URI-encoded so its line
        	// breaks survive in the mailto link.
        	Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ "feedback@app.example"+
					"?subject=" +
					getResources().getString(R.string.app_name)+
					" feedback from Android"+"&body="+Uri.encode("\n\n\n\n\n\n\n\n\n\n\n"+"Model Number: "+ Build.MANUFACTURER+" "+Build.MODEL +"\nFirmware Version: "+Build.VERSION.RELEASE )));
                    startActivity(i);
			
			break;
		    case R.id.sample_button:
			int OPEN_WIDTH = 40;
			// Converts 40 dp to pixels for the current screen; at a density of 2.0 this gives 80.
			// The width goes to SlideoutActivity.prepare along with the inner_content view, and
			// then MyFragment starts with no transition animation.
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,OPEN_WIDTH, getResources().getDisplayMetrics());
			SlideoutActivity.prepare(More.this,R.id.inner_content, width);
			startActivity(new Intent(More.this,MyFragment.class));
			overridePendingTransition(0, 0);
			break;
		}
		}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
		    // Back opens the slide-out menu the same way as the menu button, and the key is still
		    // passed on to the default handling.
		    if (keyCode == KeyEvent.KEYCODE_BACK) 
		    { 
		    	int OPEN_WIDTH = 40;
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,OPEN_WIDTH, getResources().getDisplayMetrics());
				SlideoutActivity.prepare(More.this,R.id.inner_content, width);
				startActivity(new Intent(More.this,MyFragment.class));
				overridePendingTransition(0, 0);
		    } 
		    return super.onKeyDown(keyCode, event); 
		}
	
	@Override
	protected void onResume() {
		// The banner is resumed and paused along with the activity, and destroyed in onDestroy.
		if(adView!=null){
			adView.resume();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if(adView!=null){
			adView.pause();
		}
		super.onPause();
	}
	/**
	 * To GA Events to Track the user action
	 * @param categoryId
	 * @param actionId
	 * @param labelId
	 */
	public void setupGAEvent(String categoryId,String actionId,String labelId){
		// Get tracker, then build and send an Event.
		MyApplication.getGaTracker().send(new HitBuilders.EventBuilder().setCategory(categoryId).setAction(actionId).setLabel(labelId).build());
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The retry timer is cancelled here too, so it stops once the screen is gone.
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
			myTask=null;
			}
		if(adView!=null){
			adView.destroy();
		}
	}
}
