package com.selvorix.aboutdelhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import constantcodes.Constants;

/**
 * The launcher: sets the screen class, opens Weather with "Activity" = 1 (it hands over to the
 * menu) and finishes.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int dpi = getResources().getDisplayMetrics().densityDpi;
		if (dpi <= DisplayMetrics.DENSITY_MEDIUM)
			Constants.DeviceVersion = 1;
		else if (dpi <= DisplayMetrics.DENSITY_HIGH)
			Constants.DeviceVersion = 2; // high resolution
		else if (dpi <= DisplayMetrics.DENSITY_XHIGH)
			Constants.DeviceVersion = 3;
		else
			Constants.DeviceVersion = 4;
		startActivity(new Intent(this, Weather.class).putExtra("Activity", 1));
		finish();
	}
}
