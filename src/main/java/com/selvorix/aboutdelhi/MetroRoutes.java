/*
 * Shows one metro route passed in through the launching intent. The intent carries the station
 * strings in "route", an int array "dotArray" for the list adapter, and optional fare, timing,
 * station-count, distance and interchange values. Each optional value is read only when its has_
 * flag is set. onCreate reads the extras, then initComponents binds the views, then
 * resultActivityLoader fills them; the loader depends on the view fields bound just before it.
 * Each optional row is hidden when its flag is false. onResume resets the shared
 * Constants.CurrentClass and the title on every return to the screen.
 */
package com.selvorix.aboutdelhi;

import adapters.StattionRouteAdapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import constantcodes.Constants;

import customactivity.BaseActivity;

public class MetroRoutes extends BaseActivity {

	private LinearLayout ll_fare, ll_min, ll_station, ll_distance, ll_interchange;
	private ListView lstRoute;
	private TextView txtFare, txtTiming, txtStation, txtDistance, txtInterchange,
					 txtPathFrom, txtPathTo;

	private String[] route_array;
	private int[] dot_array;
	/**
	 * These "0" defaults remain only when a flag is false, and the matching row is then hidden.
	 */
	private String route = "",fare = "0",timing = "0", station = "0",interchange = "0";
	boolean has_fare = false, has_timing = false, has_station = false,has_distance = false,has_interchange = false;
	float distance = 0.0f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.metro_routes);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout); 

		// route_array must hold at least one entry, because its first and last elements become the
		// endpoints; it is passed to the adapter together with dot_array.
		route_array = getIntent().getStringArrayExtra("route");
		dot_array =getIntent().getIntArrayExtra("dotArray");
		has_fare = getIntent().getBooleanExtra("has_fare",false);
		if(has_fare)
			fare = getIntent().getStringExtra("fare");
		
		has_timing = getIntent().getBooleanExtra("has_timing",false);
		if(has_timing)
			timing = getIntent().getStringExtra("timing");
		
		has_station = getIntent().getBooleanExtra("has_station",false);
		if(has_station)
			station = getIntent().getStringExtra("station");
		
		has_distance = getIntent().getBooleanExtra("has_distance",false);
		if(has_distance){
		String tmp = getIntent().getStringExtra("distance");
		try{
			// A malformed string is logged and leaves distance at 0. Since has_distance stays
			// true, the row still shows "0.00".
			distance = Float.valueOf(tmp);
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		}
		
		
		has_interchange = getIntent().getBooleanExtra("has_interchange",false);
		if(has_interchange)
			interchange = getIntent().getStringExtra("interchange");

		initComponents();
		resultActivityLoader();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Constants.CurrentClass="Metro";
		// txt_title_bar is inherited from BaseActivity and is re-bound here before the title is
		// set.
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		txt_title_bar.setText("Metro Routes");
		addListener();
	}

	private void resultActivityLoader()
	{
		// Entries may contain HTML markup. With a one-entry route, origin and destination show the
		// same station.
		txtPathFrom.setText(Html.fromHtml(route_array[0]));
		txtPathTo.setText(Html.fromHtml(route_array[route_array.length - 1]));

		StattionRouteAdapter adapter = new StattionRouteAdapter(MetroRoutes.this,route_array,dot_array);
		lstRoute.setAdapter(adapter);

		if(!has_fare)
			ll_fare.setVisibility(View.GONE);
		else
		{
			ll_fare.setVisibility(View.VISIBLE);
			txtFare.setText(fare);
		}
		
		if(!has_timing)
			ll_min.setVisibility(View.GONE);
		else
		{
			ll_min.setVisibility(View.VISIBLE);
			txtTiming.setText(timing);
		}
		
		
		if(!has_station)
			ll_station.setVisibility(View.GONE);
		else
		{
			ll_station.setVisibility(View.VISIBLE);
			txtStation.setText(station);
		}
		
		
		if(!has_interchange)
			ll_interchange.setVisibility(View.GONE);
		else
		{
			ll_interchange.setVisibility(View.VISIBLE);
			txtInterchange.setText(interchange);
		}
		
		
		if(!has_distance)
			ll_distance.setVisibility(View.GONE);
		else
		{
			ll_distance.setVisibility(View.VISIBLE);
			// Two decimals in the default locale, for example 7.5 shows as "7.50".
			txtDistance.setText(String.format("%.2f",distance));
		}
	}

	@Override
	public void initComponents() {
		ll_fare = (LinearLayout) findViewById(R.id.ll_fare);
		ll_min  = (LinearLayout) findViewById(R.id.ll_min);
		ll_station = (LinearLayout) findViewById(R.id.ll_station);
		ll_distance  = (LinearLayout) findViewById(R.id.ll_distance);
		ll_interchange  = (LinearLayout) findViewById(R.id.ll_interchange);

		txtFare  = (TextView) findViewById(R.id.txtFare);
		txtTiming  = (TextView) findViewById(R.id.txtTiming);
		txtStation  = (TextView) findViewById(R.id.txtStation);
		txtDistance  = (TextView) findViewById(R.id.txtDistance);
		txtInterchange  = (TextView) findViewById(R.id.txtInterchange);
		txtPathFrom  = (TextView) findViewById(R.id.txtPathFrom);
		txtPathTo  = (TextView) findViewById(R.id.txtPathTo);

		lstRoute  = (ListView) findViewById(R.id.lstRoute);
	}

	@Override
	public void addListener() {

	}
}
