/*
 * Shows a list of nightlife venues and keeps a local cache of the restaurant data. At startup, if
 * the network is reachable, an AsyncTask downloads the restaurant data through MyGsonParser. It
 * sorts the categories and the venues within them, then replaces every row of the Restaurant table
 * with one row per venue. setUI then reads the "Nightlife" rows into restaurantdataList and binds
 * them to the list. When offline it goes straight to setUI and uses whatever rows the table
 * already holds. A banner ad is loaded as well, and the back button and the back key both lead to
 * MyFragment.
 */
package com.selvorix.aboutdelhi;

import adapters.RestaurantInfoDataAdapter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import parsers.MyGsonParser;

import pojo.POJO_Restaurant;
import pojo.POJO_RestaurantData;
import pojo.POJO_RestaurantDetail;

public class NightLifeInfo extends BaseActivity{
	
	private Button btnBack;

	private ListView listview_restaurantInfo;
	private SQLiteDatabase database;
	private ArrayList<POJO_RestaurantData> restaurantdataList;
	private TextView txt_restaurantinfodata_notfound;
	private POJO_Restaurant pojo_restaurant;
	private ProgressDialog mDialog;
	private Context context;
	private SlideoutActivity slideActivity;
	/**
	 * Set by the ad listener; while it is false, a tap on the ad view opens an external link
	 * instead.
	 */
	private boolean isAdLoaded = false;
	private AdView adView;
	private MyTimerTask myTask;
	/**
	 * Non-null only while the retry timer is running; the null checks use it so that repeated load
	 * failures never start a second timer.
	 */
	private Timer mTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_restaurantinfodata);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout);
		context=this;
		
		initComponents();
		addListener();
		// Created before either branch because setUI appends to it on both the online and the
		// offline path.
		restaurantdataList=new ArrayList<POJO_RestaurantData>();
		if(((MyApplication)getApplicationContext()).checkNetworkRechability())
		{
			new setData().execute();
		}
		else
		{
			setUI();
		}
		((MyApplication)getApplicationContext()).addActivity(this);
		setGoogleAnalyticsEntity(getResources().getString(R.string.ga_nighlife_screen_load));
	}
	
	@Override
	protected void onResume() {
		Constants.CurrentClass = "NightLife";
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
	public void initComponents() {

		// txt_title_bar is not declared here, so it is a field inherited from BaseActivity.
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		txt_restaurantinfodata_notfound=(TextView)findViewById(R.id.txt_restaurantinfodata_notfound);
		
		listview_restaurantInfo=(ListView)findViewById(R.id.listview_restaurantinfo);
		btnBack=(Button)findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		txt_title_bar.setText("Categories");
		
		adView = (AdView) findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				isAdLoaded = false;
				Log.e("Error", errorCode + "");

				// The first failure starts one timer with a delay of 0 and a period of 10000 ms,
				// so MyTimerTask runs at once and then every 10 seconds.
				if (mTimer == null) {
					myTask = new MyTimerTask(adView, NightLifeInfo.this);
					mTimer = new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0, 10000);
				}
			}

			@Override
			public void onAdLoaded() {
				isAdLoaded = true;
				Log.e("loaded", "loaded");

				// A successful load stops the retry loop and clears both fields, so a later
				// failure can start a fresh timer.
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

		adView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!isAdLoaded) {
					Log.e("onclick_addview", "onclick_addview");
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shortlink.example/ad"));
					startActivity(in);
				}
			}
		});
		
	}

	
	@Override
	public void addListener() {
		btnBack.setOnClickListener(clicklistener);
	}
	
	public class setData extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog stays up until onPostExecute, which runs on the UI thread after the
			// download has finished.
			mDialog = new ProgressDialog(context);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setCancelable(false);
			mDialog = ProgressDialog.show(context, "", "Loading...");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// Runs off the UI thread; GetData marks its result with the flag "Null" when fetching
			// or sorting fails.
			pojo_restaurant=GetData();
			// The table is cleared only when the fetch succeeded with at least one category, so a
			// failed refresh leaves the earlier cached rows for setUI.
			if(pojo_restaurant!=null && !pojo_restaurant.getResultflag().equalsIgnoreCase("Null")
					&& pojo_restaurant.getRestaurantslist()!=null && pojo_restaurant.getRestaurantslist().size()>0)
			{
				database=SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
				// Each venue becomes one row that repeats its category's name and image; for
				// example, two categories with 3 and 4 venues give 7 rows.
				database.delete("Restaurant", null, null);
				// One ContentValues is reused, but every pass puts the same six keys, so each
				// insert carries only the current venue's values.
				ContentValues cv=new ContentValues();
				for(int i=0;i<pojo_restaurant.getRestaurantslist().size();i++)
				{
					for(int j=0;j<pojo_restaurant.getRestaurantslist().get(i).getRestaurantdata().size();j++)
					{
						cv.put("category",pojo_restaurant.getRestaurantslist().get(i).getCategory_name());
						cv.put("category_image", pojo_restaurant.getRestaurantslist().get(i).getCategory_image());
						cv.put("address", pojo_restaurant.getRestaurantslist().get(i).getRestaurantdata().get(j).getAddress());
						cv.put("contact_num", pojo_restaurant.getRestaurantslist().get(i).getRestaurantdata().get(j).getContact_num());
						cv.put("restaurant_name", pojo_restaurant.getRestaurantslist().get(i).getRestaurantdata().get(j).getRestaurant_name());
						cv.put("thumbnail_url", pojo_restaurant.getRestaurantslist().get(i).getRestaurantdata().get(j).getThumbnail_url());
						database.insert("Restaurant", null, cv);
					}
				}
				database.close();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mDialog.dismiss();
			setUI();
		}
		
	}
	
	public void setUI()
	{
		
		// The table holds all categories, and only the rows whose category is exactly 'Nightlife'
		// are shown here.
		String strSQL="SELECT restaurant_name, thumbnail_url, contact_num, address FROM Restaurant WHERE category='Nightlife'";
		try
		{
			database=SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor cursor=database.rawQuery(strSQL,null);
			// With zero rows the count loop never runs, so the list stays empty and the not-found
			// text is shown.
			cursor.moveToFirst();
			for(int i=0;i<cursor.getCount();i++)
			{
				POJO_RestaurantData restaurantdata=new POJO_RestaurantData();
				restaurantdata.setRestaurant_name(cursor.getString(cursor.getColumnIndex("restaurant_name")));
				restaurantdata.setThumbnail_url(cursor.getString(cursor.getColumnIndex("thumbnail_url")));
				restaurantdata.setContact_num(cursor.getString(cursor.getColumnIndex("contact_num")));
				restaurantdata.setAddress(cursor.getString(cursor.getColumnIndex("address")));
				restaurantdataList.add(restaurantdata);
				cursor.moveToNext();
			}
			database.close();
			cursor.close();
			if(restaurantdataList!=null && !restaurantdataList.isEmpty())
			{
				RestaurantInfoDataAdapter adapter=new RestaurantInfoDataAdapter(NightLifeInfo.this, restaurantdataList);
				listview_restaurantInfo.setAdapter(adapter);
			}
			else
			{
				txt_restaurantinfodata_notfound.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception e)
		{
			txt_restaurantinfodata_notfound.setVisibility(View.VISIBLE);
		}
	}
	
	View.OnClickListener clicklistener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			backsetCondition();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// The back key navigates to MyFragment and is then still passed to the superclass
			// handler.
			backsetCondition();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void backsetCondition()
	{

		// Converts 40 dp to pixels for the current screen; at a density of 2.0 this gives 80 px,
		// which is passed to SlideoutActivity.prepare.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,getResources().getDisplayMetrics());
		SlideoutActivity.prepare(NightLifeInfo.this, R.id.inner_content, size);
		Intent setIntent=new Intent(NightLifeInfo.this, MyFragment.class);
		startActivity(setIntent);
		// Passing 0 for both animations switches screens with no transition.
		overridePendingTransition(0, 0);
	}
	
	public POJO_Restaurant GetData()
	{
		// This instance is passed to the parser as a template; if anything below throws, the
		// object the local variable then holds gets the "Null" flag.
		POJO_Restaurant pojo_restaurant=new POJO_Restaurant();
		MyGsonParser mGsonParser = new MyGsonParser();
		try
		{
			pojo_restaurant=(POJO_Restaurant) mGsonParser.getData(Constants.RestaurantURL,pojo_restaurant,60000,NightLifeInfo.this);

			// Categories are sorted by category_name using case-sensitive String.compareTo, then
			// each category's venues are sorted by restaurant_name. A null list or a null name
			// throws here and is caught below.
			Collections.sort(pojo_restaurant.getRestaurantslist(), new Comparator<POJO_RestaurantDetail>() {

				@Override
				public int compare(POJO_RestaurantDetail v1, POJO_RestaurantDetail v2) {
					return v1.getCategory_name().compareTo(v2.getCategory_name());
				}
			});

			for (POJO_RestaurantDetail eList : pojo_restaurant.getRestaurantslist()) {
				List<POJO_RestaurantData> cList = eList.getRestaurantdata();
				// Sort the child list
				Collections.sort(cList, new Comparator<POJO_RestaurantData>() {

					@Override
					public int compare(POJO_RestaurantData v1, POJO_RestaurantData v2) {
						return v1.getRestaurant_name().compareTo(v2.getRestaurant_name());
					}
				});
			}
			return pojo_restaurant;
		}
		catch(Exception e)
		{
			// Any exception marks the result as failed, so doInBackground skips rewriting the
			// table.
			pojo_restaurant.setResultflag("Null");
		}
		return pojo_restaurant;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer on destroy stops ad retries for an activity that is gone.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
			myTask = null;
		}
		if (adView != null) {
			adView.destroy();
		}
	}

	public void setGoogleAnalyticsEntity(String ScreenName) {

		HashMap<String, String> hitParameters = new HashMap<String, String>();
		// "&t" and "&cd" are Google Analytics hit parameters, giving the hit type and the screen
		// name.
		hitParameters.put("&t", "appview");
		hitParameters.put("&cd", ScreenName);
		MyApplication.getGaTracker().send(hitParameters);
	}

}
