/*
 * Shows current weather and a forecast list, together with a banner ad and a slide-out menu
 * reached through the back button or the back key. onCreate fills the list with four fixed
 * entries. onResume then starts MyAsncTask, which downloads the weather XML through
 * getResponseFromUrl and parses it with WeatherHandler on a background thread. In onPostExecute
 * the task either fills the current-condition views and replaces the list adapter, or leaves for
 * MyFragment. The activityOrigin value from the launching intent chooses between these paths and
 * is reset to 0 after each fetch. After a failed ad load, a timer runs MyTimerTask every ten
 * seconds until an ad loads or the activity is destroyed.
 */
package com.selvorix.aboutdelhi;

import adapters.WeatherAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;

import parsers.WeatherHandler;

import pojo.POJO_Weather_Forecast_Conditions;
import pojo.POJO_Weather_Info;

public class Weather extends BaseActivity {

	private Button btnBack;
	private ListView listView;

	/**
	 * Holds the last parsed result; doInBackground overwrites it, and sets it to null when
	 * fetching or parsing fails.
	 */
	private POJO_Weather_Info weather = new POJO_Weather_Info();
	private SlideoutActivity sa;
	private TextView txtWeather_Curr_Temp, txtWeather_Curr_Condition,
			txtWeather_Curr_Humidity, txtWeather_Curr_Wind,
			txtWeather_Curr_Date;
	private ImageView imgWeather;
	private ProgressDialog mProgressDialog;
	/**
	 * Read from the "Activity" intent extra, and 0 when that extra is absent. A value of 1 fetches
	 * without a network check and then goes straight to MyFragment, 0 checks the network and shows
	 * the data, and any other value skips fetching in onResume.
	 */
	private int activityOrigin;
	private MyAsncTask task;

	/**** Advertisement Variable *****/
	private AdView adView;
	private Timer mTimer;
	private MyTimerTask myTask;
	/**
	 * Tracks whether the banner currently holds an ad; the banner's click handler reads it to
	 * decide whether to open the fallback link.
	 */
	private boolean isAdLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// As with any window feature, this request must come before setContentView, and the title
		// layout is set only after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_weather);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_layout);
		sa = new SlideoutActivity();

		initComponents();
		addListener();
		activityOrigin = getIntent().getIntExtra("Activity", 0);
		txt_title_bar.setText("Weather");
		Constants.CurrentClass = "Weather";
		// Until a successful fetch replaces the adapter, the list shows the four entries from
		// getWeatherList.
		WeatherAdapter adapter = new WeatherAdapter(Weather.this,
				getWeatherList());
		listView.setAdapter(adapter);

        ((MyApplication)getApplicationContext()).addActivity(this);

	}

	@Override
	public void initComponents() {
		btnBack = (Button) findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.weather_list);
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		txtWeather_Curr_Temp = (TextView) findViewById(R.id.txtWeather_Curr_Temp);
		txtWeather_Curr_Condition = (TextView) findViewById(R.id.txtWeather_Curr_Condition);
		txtWeather_Curr_Humidity = (TextView) findViewById(R.id.txtWeather_Curr_Humidity);
		txtWeather_Curr_Wind = (TextView) findViewById(R.id.txtWeather_Curr_Wind);
		txtWeather_Curr_Date = (TextView) findViewById(R.id.txtWeather_Curr_Date);
		imgWeather = (ImageView) findViewById(R.id.imgCurrWeather);
		// The dialog is shown only in onPreExecute and the user cannot cancel it, so every branch
		// of onPostExecute has to dismiss it.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setTitle("Loading");
		mProgressDialog.setMessage("Please wait...");
		mProgressDialog.setCancelable(false);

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

				// The null check keeps repeated failures from starting more than one timer. With a
				// delay of 0 and a period of 10000 ms, the task runs at once and then every ten
				// seconds.
				if (mTimer == null) {
					myTask = new MyTimerTask(adView, Weather.this);
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0, 10000);
				}
			}

			@Override
			public void onAdLoaded() {
				isAdLoaded = true;
				Log.e("loaded", "loaded");
				// A successful load stops and clears the timer, so a later failure can start a new
				// one.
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
				// A tap on the banner area opens the fixed link in a browser only while no ad is
				// loaded.
				if (!isAdLoaded) {
					Log.e("onclick_addview", "onclick_addview");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://promo.example/12m5d"));
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public void addListener() {
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Converts 40 dp to pixels and truncates the result; at density 1.5 that is 60 px,
				// and at 2.75 it is 110 px. The same width is computed before every move to
				// MyFragment.
				int max = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
								.getDisplayMetrics());
				// prepare receives this activity, the inner content view id and the width, and
				// every path to MyFragment calls it before starting that activity.
				SlideoutActivity.prepare(Weather.this, R.id.inner_content, max);
				startActivity(new Intent(Weather.this, MyFragment.class));
				// Passing 0 for both animations suppresses the normal transition.
				overridePendingTransition(0, 0);
			}
		});
	}

	/**
	 * Returns four identical forecast entries, which fill the list only until parsed data arrives.
	 */
	private ArrayList<POJO_Weather_Forecast_Conditions> getWeatherList() {
		ArrayList<POJO_Weather_Forecast_Conditions> list = new ArrayList<POJO_Weather_Forecast_Conditions>();

		for (int i = 0; i < 4; i++) {
			POJO_Weather_Forecast_Conditions weather = new POJO_Weather_Forecast_Conditions();
			weather.setDay_of_week("Mon");
			weather.setFore_condition("Mostly Sunny");
			weather.setImage("mostly_sunny");
			weather.setMax("102");
			weather.setMin("73");
			list.add(weather);
		}
		return list;
	}

	@Override
	protected void onPause() {
		// The ad is paused here and resumed in onResume, so it only runs while the screen is in
		// front.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further runs of MyTimerTask once the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			myTask = null;
		}
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Performs a blocking HTTP GET and returns only the first line of the body, or null if any
	 * exception is thrown, which is why it is called from doInBackground. For a body of
	 * "<a>\n<b/>" it returns "<a>", so a document split across lines is cut off after its first
	 * line.
	 */
	public String getResponseFromUrl(String url) {
		String read = null;
		try {
			HttpGet httpGet = new HttpGet(url);

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httpGet);

			InputStream content = response.getEntity().getContent();

			InputStreamReader is = new InputStreamReader(content);
			BufferedReader br = new BufferedReader(is, 8192);
			// An empty body makes readLine return null, and the caller then treats the fetch as
			// failed.
			read = br.readLine();
			br.close();
			httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			// Errors are printed to standard output and swallowed, so the null return is the
			// caller's only sign of failure.
			System.out.print(e.getCause());
			System.out.print(e.getMessage());
			System.out.print(e.getLocalizedMessage());

		}
		return read;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens MyFragment with the same preparation as the back button, and still
		// passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int max = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
							.getDisplayMetrics());
			SlideoutActivity.prepare(Weather.this, R.id.inner_content, max);
			Intent i = new Intent(this, MyFragment.class);
			startActivity(i);
			overridePendingTransition(0, 0);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs one fetch-and-parse cycle. It reads and writes the activity's weather, activityOrigin
	 * and mProgressDialog fields, so it is created and executed from the activity, as onResume
	 * does.
	 */
	public class MyAsncTask extends AsyncTask<Void, Void, POJO_Weather_Info> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.show();
		}

		@Override
		protected POJO_Weather_Info doInBackground(Void... arg0) {
			try {
				// Create a new SAXParserFactory object using the static method
				// newInstance

				SAXParserFactory factory = SAXParserFactory.newInstance();
				// Refuse external entities where the parser supports it
				try {
					factory.setFeature(
							"http://xml.org/sax/features/external-general-entities",
							false);
					factory.setFeature(
							"http://xml.org/sax/features/external-parameter-entities",
							false);
				} catch (Exception e) {
					// feature not supported by this parser
				}

				// Create a new SAXParser object from the factory
				SAXParser saxParser = factory.newSAXParser();

				// A null response makes getBytes throw, and the catch below then sets weather to
				// null so onPostExecute shows the alert. The bytes use the platform default
				// charset.
				String newXML = getResponseFromUrl(Constants.URLWeather);
				InputStream is = new ByteArrayInputStream(newXML.getBytes());
				InputSource inputSource = new InputSource(is);
				// Parse the XML file
				WeatherHandler weatherHandler = new WeatherHandler();
				saxParser.parse(inputSource, weatherHandler);
				weather = weatherHandler.getWeather();

			} catch (Exception e) {
				e.printStackTrace();
				// A null result is what onPostExecute reads as a failed fetch.
				weather = null;
			}

			return weather;
		}

		@Override
		protected void onPostExecute(POJO_Weather_Info result) {
			super.onPostExecute(result);

			if (result != null) {
				// With origin 1 the data only needed to be fetched, so the screen leaves for
				// MyFragment without updating the views.
				if (activityOrigin == 1) {
					int max = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
									.getDisplayMetrics());
					SlideoutActivity.prepare(Weather.this, R.id.inner_content,
							max);
					mProgressDialog.dismiss();
					startActivity(new Intent(Weather.this, MyFragment.class));
					overridePendingTransition(0, 0);
					// Resetting to 0 makes the next onResume check the network before it fetches
					// again.
					activityOrigin = 0;
				} else {
					// Parsing can succeed while the current-conditions block is still missing, and
					// that case is handled the same way as a failed fetch.
					if (result != null
							&& result.getCurrent_conditions() != null) {
						// A degree sign and C are appended to the temperature, so a value of "31"
						// shows as 31°C.
						txtWeather_Curr_Temp.setText(result
								.getCurrent_conditions().getTemprature()
								+ "" + "\u00B0" + "C");
						txtWeather_Curr_Condition.setText("Condition: "
								+ result.getCurrent_conditions()
										.getCurrCondition());
						txtWeather_Curr_Humidity.setText(result
								.getCurrent_conditions().getHumidity());
						txtWeather_Curr_Wind.setText(result
								.getCurrent_conditions().getWind_condition());
						txtWeather_Curr_Date.setText(result
								.getCurrent_conditions().getDate());
						// MyApplication picks the image from the condition text; the true argument
						// is passed through unchanged.
						imgWeather
								.setImageResource(((MyApplication) getApplicationContext())
										.getWeatherImageResorceID(result
												.getCurrent_conditions()
												.getCurrCondition(), true));
						System.out.print("Weather"
								+ result.getCurrent_conditions()
										.getCurrCondition());

						// Replaces the four fixed entries with the parsed forecast list.
						WeatherAdapter adapter = new WeatherAdapter(
								Weather.this, result.getForecast_conditions());
						listView.setAdapter(adapter);
						mProgressDialog.dismiss();
						activityOrigin = 0;
					} else {
						activityOrigin = 0;
						mProgressDialog.dismiss();
						// The alert's OK button leads to MyFragment, so once acknowledged, a
						// failed fetch always leaves this screen.
						showAlertFinish("Information",
								"Weather service not available");
					}
				}
			} else {
				activityOrigin = 0;
				mProgressDialog.dismiss();
				showAlertFinish("Information", "Weather service not available");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** on resume of ad view **/
		if (adView != null) {
			adView.resume();
		}
		// Origin 1 fetches without checking the network, while origin 0 checks that the network
		// can be reached first.
		if (activityOrigin == 1) {
			task = new MyAsncTask();
			task.execute();
		} else if (activityOrigin == 0) {
			try {
				if (((MyApplication) getApplicationContext())
						.checkNetworkRechability()) {
					task = new MyAsncTask();
					task.execute();
				} else {
					// With no network, no fetch runs; the dialog offers either the wireless
					// settings or a return to MyFragment.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.alertDialogTitle);
					builder.setMessage(R.string.weatheralert);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setPositiveButton("Settings",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							});
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									int max = (int) TypedValue
											.applyDimension(
													TypedValue.COMPLEX_UNIT_DIP,
													40, getResources()
															.getDisplayMetrics());
									SlideoutActivity.prepare(Weather.this,
											R.id.inner_content, max);
									Intent i = new Intent(Weather.this,
											MyFragment.class);
									startActivity(i);
									overridePendingTransition(0, 0);
								}
							});

					builder.create().show();
				}
			} catch (Exception e) {
				// Any exception from the reachability check or from building the dialog is printed
				// and ignored, which leaves the screen without a fetch.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Shows a dialog that cannot be cancelled; its single OK button dismisses it and opens
	 * MyFragment, so the user cannot stay on this screen after a failure.
	 */
	@Override
	public void showAlertFinish(String tittle, String msg) {

		// Showing Alert Message
		final AlertDialog alertDialog = new AlertDialog.Builder(Weather.this)
				.create();
		alertDialog.setTitle(tittle);
		alertDialog.setMessage(msg);
		alertDialog.setCancelable(false);
		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		alertDialog.setButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alertDialog.dismiss();
						int max = (int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
										.getDisplayMetrics());
						SlideoutActivity.prepare(Weather.this,
								R.id.inner_content, max);
						Intent i = new Intent(Weather.this, MyFragment.class);
						startActivity(i);
						overridePendingTransition(0, 0);
					}
				});
		alertDialog.show();
	}
}
