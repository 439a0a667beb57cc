/*
 * Shows one place's details, found in the MustVisit table by the name in the "categoryname" extra,
 * in a swipeable ViewFlow with a page indicator. fetchData reads the row, hands it to the adapter
 * and records the large image's file name. The view-switch listener uses that name to show a
 * one-time zoom hint on the second page, but only once the image file exists. The banner ad
 * retries on a timer until it loads.
 */
package com.selvorix.aboutdelhi;

import adapters.MustVisitInfoDataAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.maps.MapActivity;

import constantcodes.Constants;

import customactivity.MyTimerTask;

import java.io.File;
import java.util.Timer;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import pojo.POJO_MustVisitInfoData;

public class MustVisitInfoData extends MapActivity 
{
	Context context;
	private SQLiteDatabase database;
	private ViewFlow viewFlow;
	private TextView txt_title_bar;
	private TextView txt_mustvisitinfodata_notfound;
	private AdView adView;
	/**
	 * Rebuilt on each switch to page two from nameofPlace and the app folder.
	 */
	private File fileofPlace;
	
	boolean once=true;
	private Timer mTimer;
	private MyTimerTask myTask;
	private boolean isAdLoaded=false;
	
	   // File name of the place's large image, used to check whether the image has been saved
	   private String nameofPlace="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_emergencyinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout);
		initComponents();
		addListener();
		// The title shows the name from the extra; fetchData uses the same extra as its query
		// argument.
		txt_title_bar.setText(getIntent().getStringExtra("categoryname"));
		fetchData();
	}
/**
 * Looks up rows whose place_name equals the extra, bound as an argument so quotes in names need no
 * escaping. When several rows share the name, the loop keeps only the last one, and nameofPlace
 * comes from that same row. No match or any exception shows the not-found text.
 */
public void fetchData(){
		
	POJO_MustVisitInfoData mustvisitdata=null;
		Cursor cursor=null;
		database=SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READONLY);
		String strSQL = "SELECT place_desc, latitude, longitude, large_imageurl, place_name FROM MustVisit WHERE place_name=?";
		String[] whereArgs = new String[]{getIntent().getStringExtra("categoryname")};
		
		try
		{
			cursor=database.rawQuery(strSQL,whereArgs);
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();
				// Resets the nameofPlace String
				nameofPlace="";
				for (int i = 0; i < cursor.getCount(); i++) 
				{
					mustvisitdata=new POJO_MustVisitInfoData();
					mustvisitdata.setPlace_desc(cursor.getString(cursor.getColumnIndex("place_desc")));
					mustvisitdata.setPlace_name(cursor.getString(cursor.getColumnIndex("place_name")));
					mustvisitdata.setLarge_imageurl(cursor.getString(cursor.getColumnIndex("large_imageurl")));
					mustvisitdata.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					mustvisitdata.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					// A large_imageurl with no '.' after its last '/' makes nameSeparator throw;
					// the catch below then shows the not-found text.
					nameofPlace=nameSeparator(cursor.getString(cursor.getColumnIndex("large_imageurl")));
					cursor.moveToNext();
				}
				if(mustvisitdata!=null)
				{
					MustVisitInfoDataAdapter adapter = new MustVisitInfoDataAdapter(this, mustvisitdata);
					
					viewFlow.setAdapter(adapter);
					CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
					indic.setVisibility(View.VISIBLE);
					viewFlow.setFlowIndicator(indic);
				}
				else
				{
					txt_mustvisitinfodata_notfound.setVisibility(View.VISIBLE);
				}
			}
            else
            {
            	txt_mustvisitinfodata_notfound.setVisibility(View.VISIBLE);
            }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			txt_mustvisitinfodata_notfound.setVisibility(View.VISIBLE);
		}
		// The cursor is null when the query itself failed
		if(cursor!=null)
			cursor.close();
		database.close();
	}
	
	/**
	 * Same rule as the list screen uses to name downloaded files: ".../img/lotus.jpg" gives
	 * "lotus", so the two names match.
	 */
	public String nameSeparator(String name)
	{
		 int index1=0, index2=0;
		 index2=name.lastIndexOf(".");
		 index1= name.lastIndexOf("/")+1;
		 return name.substring(index1,index2);
	}


	public void initComponents()
	{
		viewFlow=(ViewFlow)findViewById(R.id.viewflow);
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		txt_mustvisitinfodata_notfound=(TextView) findViewById(R.id.txt_mustvisitinfodata_notfound);
		adView=(AdView)findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);
				isAdLoaded=false;
				Log.e("Error", ""+errorCode);
				// One timer at a time; it fires at once and then every 10000 ms until onAdLoaded
				// or onDestroy cancels it.
				if(mTimer==null)
				{
					myTask=new MyTimerTask(adView,MustVisitInfoData.this);
					mTimer=new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0,10000L);
				}
			}
			@Override
			public void onAdLoaded() 
			{
				isAdLoaded=true;
				Log.e("loaded", "loaded");
				if(mTimer!=null)
				{
					mTimer.cancel();
					mTimer=null;
					myTask=null;
				}
			}
			@Override
			public void onAdOpened() 
			{
				Log.e("opened", "opened");
				super.onAdOpened();
			}
		});
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isAdLoaded)
				{
					Log.e("onclick_addview", "onclick_addview");
					Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/12m5d"));
	                        startActivity(intent);
				}
			}
		});
	}
	@Override
	protected void onResume() 
	{
		if(adView!=null)
		{
			adView.resume();
		}
		// The not-found text that fetchData showed stays when no place is shown
		if(viewFlow.getAdapter()!=null)
			txt_mustvisitinfodata_notfound.setVisibility(View.GONE);
		super.onResume();
	}
	public void addListener()
	{
          	viewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() 
          	{
          		//  once is set to false after the toast is displayed so that
          		//  it isn't shown again whenever the second page of the View flow is open.
          		@Override
          		public void onSwitched(View view, int position)
          		{
          			// Position 1 is the second page. If the image is not saved yet, nothing is
          			// shown and once stays true, so a later switch can still show the hint.
          			if(position==1 && once)
          			{
          				// Shows the hint only if the image exists in the directory
          	
          				 fileofPlace =new File(Constants.appfolderDirectory,"/"+nameofPlace);
          	           
          				if(fileofPlace.exists())
          				{
          					Toast.makeText(MustVisitInfoData.this, "Tap to Zoom Image", Toast.LENGTH_SHORT).show();
          					once=false;
          				}          	           	              
          			}
          		}
          	});
	}

	@Override
	protected boolean isRouteDisplayed() 
	{
		// This screen reports to MapActivity that it displays no route.
		return false;
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onPause()
	{
		if(adView!=null)
		{
			adView.pause();
		}
		super.onPause();
		
	}
	@Override
	public void onDestroy()
	{
		// Stops the ad retry timer so it does not keep running after the screen closes.
		super.onDestroy();
		if(mTimer!=null)
		{
			mTimer.cancel();
			mTimer=null;
			myTask=null;
		}
		if(adView!=null)
			adView.destroy();
	}
}
