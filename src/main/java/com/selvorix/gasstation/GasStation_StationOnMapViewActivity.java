/*
 * Shows the gas stations passed in the "List" extra as markers on a Google map, each marker using
 * the station's downloaded logo. The work runs in two stages: loadImageTask downloads and scales
 * one drawable per station into Station_image_bmp, then a chain of MapMarker tasks adds one
 * overlay per run, using the shared counter cnt as the index into both lists. The progress dialog
 * is shown when image loading starts and dismissed only after the last marker. Alongside, a banner
 * ad whose failed loads start a 10-second retry timer is handled, and that timer stops on a
 * successful load or on destroy.
 */
package com.selvorix.gasstation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.selvorix.aboutdelhi.HelloItemizedOverlay;
import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import constantcodes.Constants;

import customactivity.MyTimerTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GasStation_StationOnMapViewActivity extends MapActivity implements OnClickListener {
	private MapView map;
	private MapController mc;
	/**
	 * Last point placed successfully; the map centres on it after the final marker.
	 */
	private GeoPoint position;
	private double lat, longt;
	private List<Overlay> mapOverlays;
	/**
	 * Entry i is the marker image for infolist entry i, so both lists must stay the same length
	 * and order.
	 */
	private ArrayList<Drawable> Station_image_bmp;
	private ArrayList<GasStation_Pojo_StationDetail> infolist;
	ProgressDialog progDialog;
	private AdView adView;
	private Timer mTimer;
	private MyTimerTask myTask;
	private boolean isAdLoaded = false;
	/**
	 * cnt is the index of the next station to place and advances once per MapMarker run;
	 * stationcnt is the total set in onCreate.
	 */
	int cnt = 0;
	int stationcnt = 0;

	private TextView txt_title_bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.gas_station_mapview);
		this.getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		Station_image_bmp = new ArrayList<Drawable>();
		initComponent();
		addlistner();

		txt_title_bar.setText(MyApplication.TYPE);

		// Without a non-null "List" extra no task starts, so the map stays empty and no dialog
		// appears.
		if (getIntent().hasExtra("List") && getIntent().getExtras().get("List") != null) {
			infolist = (ArrayList<GasStation_Pojo_StationDetail>) getIntent().getSerializableExtra(
					"List");
			// With an empty list, loadImageTask adds nothing, and the first MapMarker sees cnt ==
			// stationcnt == 0, sets the zoom, skips centring because position is null, and closes
			// the dialog.
			stationcnt = infolist.size();
			new loadImageTask().execute();
		}
	}

	public void initComponent() {
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		map = (MapView) findViewById(R.id.mapview);
		progDialog = new ProgressDialog(this);
		progDialog.setMessage("Loading...");
		progDialog.setCancelable(false);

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
				// Only one retry timer exists at a time; it fires MyTimerTask at once and then
				// every 10000 ms until an ad loads or the activity is destroyed.
				if (mTimer == null) {

					myTask = new MyTimerTask(adView, GasStation_StationOnMapViewActivity.this);
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0, 10000);
				}

			}

			@Override
			public void onAdLoaded() {
				isAdLoaded = true;

				Log.e("loaded", "loaded");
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

				if (!isAdLoaded) {
					Log.e("onclick_addview", "onclick_addview");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://ads.example/app"));
					startActivity(intent);
				}
			}
		});

	}

	public void addlistner() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Without network every click falls through to the settings alert
		if (!((MyApplication) getApplicationContext()).checkNetworkRechability()) {
			id = 0;
		}
		// With network the view's own id is switched on, so a view whose id is 0 also brings up
		// the settings alert.
		switch (id) {

		case 0:
			EnableAlert(Settings.ACTION_WIRELESS_SETTINGS, R.string.NoInternet);
			break;
		default:
			break;
		}

	}

	/**
	 * action is the Intent action that the settings button launches in a new task. Cancel only
	 * closes the dialog.
	 */
	private void EnableAlert(final String action, int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alertDialogTitle);
		builder.setCancelable(false);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.msg_btnsetting),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(action);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
		builder.setNegativeButton(getString(R.string.msg_btncancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * The argument order is height, then width. The result is made by createScaledBitmap without
	 * filtering, so a 640x480 logo asked for at (300, 300) becomes 300x300 and its aspect ratio is
	 * not kept.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, false);
		return resizedBitmap;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Places one station per run. onPostExecute starts the next run on the UI thread only after
	 * this one has finished, so cnt is never advanced by two runs at once.
	 */
	class MapMarker extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			map.setBuiltInZoomControls(true);
			mapOverlays = map.getOverlays();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (cnt < stationcnt) {
				GasStation_Pojo_StationDetail pdl = infolist.get(cnt);

				try {
					// Degrees become integer microdegrees for GeoPoint, e.g. 28.6139 becomes
					// 28613900.
					lat = Double.parseDouble(pdl.getLatitude()) * 1E6;
					longt = Double.parseDouble(pdl.getLongitude()) * 1E6;
					position = new GeoPoint((int) lat, (int) longt);
					// A parse failure or a null name or address throws inside the try, is logged,
					// and that station gets no marker, but cnt still advances so the chain still
					// ends.
					OverlayItem overlayitem = new OverlayItem(position, pdl.getStation_name()
							.toString(), pdl.getAddress().toString());

					// Takes the drawable at the same index cnt, which relies on loadImageTask
					// having added exactly one drawable per station.
					final HelloItemizedOverlay itemizedoverlay = new HelloItemizedOverlay(
							Station_image_bmp.get(cnt),GasStation_StationOnMapViewActivity.this);

					itemizedoverlay.addOverlay(overlayitem);

					// The map's overlay list is only changed on the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							mapOverlays.add(itemizedoverlay);
						}
					});
					Log.e("Marker", "Marker" + cnt);
				} catch (Exception e) {
					Log.e("Exception", "" + e.getMessage());
				}
				cnt++;

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// More stations left means another run; reaching stationcnt means the final map setup
			// below.
			if (cnt < stationcnt) {
				new MapMarker().execute();
			} else if (cnt == stationcnt) {
				// After the last station the map centres on the most recently placed position, if
				// any, at zoom 13. The loading dialog is closed only here.
				map.getController().setZoom(13);
				if (position != null)
					map.getController().setCenter(position);
				mc = map.getController();
				map.invalidate();
				progDialog.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	public class loadImageTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			progDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Every path adds exactly one drawable: the downloaded logo, or the default icon when
			// the logo is empty, the download throws IOException or gives no image. This keeps the
			// indices aligned with infolist.
			for (GasStation_Pojo_StationDetail s : infolist) {
				try {
					URL url = new URL(s.getLogo());
					if (url != null && s.getLogo().toString().length() > 0) {
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.setDoInput(true);
						conn.connect();
						InputStream is = conn.getInputStream();

						// decodeStream returns null for data it cannot decode; the thrown
						// IOException sends that station to the default-icon path below.
						Bitmap bmImg = BitmapFactory.decodeStream(is);
						is.close();
						conn.disconnect();
						if (bmImg == null) {
							throw new IOException("No image at " + s.getLogo());
						}

						// DeviceVersion 4, 3 and 2 give square sizes of 300, 200 and 100; 1 and
						// any other value give 75.
						if (Constants.DeviceVersion == 4) {
							bmImg = getResizedBitmap(bmImg, 300, 300);
						} else if (Constants.DeviceVersion == 3) {
							bmImg = getResizedBitmap(bmImg, 200, 200);
						} else if (Constants.DeviceVersion == 2) {
							bmImg = getResizedBitmap(bmImg, 100, 100);
						} else if (Constants.DeviceVersion == 1) {
							bmImg = getResizedBitmap(bmImg, 75, 75);
						} else {
							bmImg = getResizedBitmap(bmImg, 75, 75);
						}

						Drawable d = new BitmapDrawable(bmImg);
						// This list is filled on the background thread, and MapMarker reads it
						// only after this task's onPostExecute, when every entry has been added.
						Station_image_bmp.add(d);
					} else {
						Station_image_bmp.add(getResources().getDrawable(
								R.drawable.app_icon_default_delhi));
					}

				} catch (IOException e) {
					e.printStackTrace();
					Station_image_bmp.add(getResources().getDrawable(
							R.drawable.app_icon_default_delhi));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// mapOverlays is still null on the first run, because MapMarker sets it only in its
			// own onPreExecute.
			if (mapOverlays != null && mapOverlays.size() > 0) {
				mapOverlays.clear();
			}
			// The map's current overlay list is fetched again and cleared, so the marker chain
			// starts from an empty map.
			mapOverlays = map.getOverlays();
			mapOverlays.clear();
			new MapMarker().execute();

		}
	}

	@Override
	protected void onResume() {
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
	public void onDestroy() {
		super.onDestroy();
		// Stopping the timer here keeps its task from running against an ad view that is about to
		// be destroyed.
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
