/*
 * Places one pushpin per hotel on a map, reading hotels from lists held in MyApplication. The list
 * is sorted_List when rangerClass is "Hotels" and hotellistfilter when it is "Ranger". onCreate
 * shows a non-cancelable loading dialog, records the entry count and starts a MapMarker task. Each
 * task places the entry at cnt and increments it, and its onPostExecute starts a fresh task until
 * cnt reaches hotelcnt. At that point the map zooms in, centres on the last position and the
 * dialog is dismissed. cnt, hotelcnt, position and mapOverlays are activity fields, so each task
 * in the chain continues where the previous one stopped.
 */
package com.selvorix.aboutdelhi;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class MapViewActivity extends MapActivity
{
	List<Overlay> mapOverlays;
	String place;
	GeoPoint position;
	String Caller;
	MapView map;
	int cnt=0;
	int hotelcnt=0;
	private ProgressDialog progressDialog; // for displaying loading
	public TextView txt_title_bar;
	
	@Override
	protected boolean isRouteDisplayed()
	{
		return true;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.mapview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout); 
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		
		map = (MapView) findViewById(R.id.map);
		txt_title_bar.setText(R.string.app_name);

		// Displays the progressDialog while the markers are added
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();

		// Any other rangerClass leaves hotelcnt at 0; the first task then places nothing and goes
		// straight to the zoom-and-dismiss step with no centring.
		if(MyApplication.rangerClass.equals("Hotels")) {
			hotelcnt= MyApplication.sorted_List.size();	
		}
		else if (MyApplication.rangerClass.equals("Ranger")) {
			hotelcnt= MyApplication.hotellistfilter.size();	
		}

		new MapMarker().execute();
	}

	// Adds one marker per run and starts the next run until all hotels are placed
	class MapMarker extends AsyncTask<Void, Void, Void>{
		Drawable drawable = getResources().getDrawable(R.drawable.pushpin);
		/**
		 * Each MapMarker instance builds its own overlay, so every overlay added to the map holds
		 * exactly one marker.
		 */
		HelloItemizedOverlay itemizedoverlay = new HelloItemizedOverlay(drawable,MapViewActivity.this);
		double lat;
		double longt;
		// The map's overlay list is only changed on the UI thread
		Runnable addToMap = new Runnable() {
			public void run() {
				mapOverlays.add(itemizedoverlay);
			}
		};
		@Override
		protected void onPreExecute() {
			map.setBuiltInZoomControls(true);
			// The map's own overlay list; adding to it is what makes a marker appear.
			mapOverlays = map.getOverlays();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(cnt <hotelcnt){
				if(MyApplication.rangerClass.equals("Hotels")) {
					// "Hotels" entries hold coordinates as strings. GeoPoint takes microdegrees,
					// so 28.6139 becomes 28613900.0 and is then truncated by the int cast.
					lat = Double.parseDouble	(MyApplication.sorted_List.get(cnt).getLatitude())* 1E6;
					longt= Double.parseDouble(MyApplication.sorted_List.get(cnt).getLongitude())*1E6;
					position = new GeoPoint((int) lat,(int) longt);

					// When address2 is null the snippet is built from address1 and city only.
					if(MyApplication.sorted_List.get(cnt).getAddress2()!=null){
						OverlayItem	overlayitem = new OverlayItem(position,MyApplication.sorted_List.get(cnt).getName().toString(),MyApplication.sorted_List.get(cnt).getAddress1().toString()+" "+MyApplication.sorted_List.get(cnt).getAddress2().toString()+" "+MyApplication.sorted_List.get(cnt).getCity().toString());
						itemizedoverlay.addOverlay(overlayitem);
					}
					else{
						OverlayItem 	overlayitem = new OverlayItem(position,MyApplication.sorted_List.get(cnt).getName().toString(),MyApplication.sorted_List.get(cnt).getAddress1().toString()+" "+MyApplication.sorted_List.get(cnt).getCity().toString());
						itemizedoverlay.addOverlay(overlayitem);
					}
					// Posted only after the item is in the overlay, so the overlay reaches the map
					// already holding its marker.
					runOnUiThread(addToMap);
					Log.e("Marker", "marker"+cnt);
				}
				else if(MyApplication.rangerClass.equals("Ranger")){
					// "Ranger" entries already hold numeric coordinates, so no parsing is needed.
					lat = MyApplication.hotellistfilter.get(cnt).getLatitude()*1E6;
					longt=MyApplication.hotellistfilter.get(cnt).getLongitude()*1E6;
					position = new GeoPoint((int) lat,(int) longt);
					if(MyApplication.hotellistfilter.get(cnt).getAddress2()!=null){
						OverlayItem	overlayitem = new OverlayItem(position,MyApplication.hotellistfilter.get(cnt).getHotelName().toString(),MyApplication.hotellistfilter.get(cnt).getAddress1().toString()+" "+MyApplication.hotellistfilter.get(cnt).getAddress2().toString()+" "+MyApplication.hotellistfilter.get(cnt).getCity().toString());
						itemizedoverlay.addOverlay(overlayitem);
					}
					else{
						OverlayItem overlayitem = new OverlayItem(position,MyApplication.hotellistfilter.get(cnt).getHotelName().toString(),MyApplication.hotellistfilter.get(cnt).getAddress1().toString()+" "+MyApplication.hotellistfilter.get(cnt).getCity().toString());
						itemizedoverlay.addOverlay(overlayitem);
					}
					runOnUiThread(addToMap);
				}
				// Incremented once per task, so each run handles exactly one entry.
				cnt++;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(cnt <hotelcnt){
				// An AsyncTask instance can execute only once, so each step needs a new MapMarker.
				new MapMarker().execute();
			}
			else if(cnt==hotelcnt){
				// After the last marker, zoom to level 12 on the last hotel, if one was placed.
				map.getController().setZoom(12);
				// position holds the last entry placed; it stays null only when no entry was
				// placed.
				if(position!=null)
					map.getController().setCenter(position);
				map.invalidate();
				progressDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}
}
