package com.selvorix.aboutdelhi;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import pojo.POJO_MustVisitInfoData;

/**
 * The must-visit places ("List" extra) with their distance from the device's last known location.
 * The camera view of a device is not rebuilt here.
 */
public class ARActivity extends Activity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_ar);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		((TextView) findViewById(R.id.txt_title_bar)).setText("AR View");

		// null when the list screen has no places, fetched or cached
		ArrayList<POJO_MustVisitInfoData> places = (ArrayList<POJO_MustVisitInfoData>) getIntent().getSerializableExtra("List");
		Location here = getLastLocation();
		ArrayList<String> rows = new ArrayList<String>();
		if (places != null) {
			for (POJO_MustVisitInfoData place : places) {
				if (here == null) {
					rows.add(place.getPlace_name() + " - distance unknown");
				} else {
					float[] results = new float[1];
					Location.distanceBetween(here.getLatitude(), here.getLongitude(),
							Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()), results);
					rows.add(String.format(Locale.US, "%s - %.1f km", place.getPlace_name(), results[0] / 1000));
				}
			}
		}
		((ListView) findViewById(R.id.ar_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/** The last fix of GPS, else of the network provider; null when neither has one. */
	private Location getLastLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			return location;
		} catch (SecurityException e) {
			// location permission not granted
			return null;
		}
	}
}
