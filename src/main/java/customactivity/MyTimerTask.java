package customactivity;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.TimerTask;

/** Asks the ad view for a new ad, on the UI thread, each time the timer fires. */
public class MyTimerTask extends TimerTask {
	private AdView adView;
	private Activity activity;

	public MyTimerTask(AdView adView, Activity activity) {
		this.adView = adView;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				adView.loadAd(new AdRequest.Builder().build());
			}
		});
	}
}
