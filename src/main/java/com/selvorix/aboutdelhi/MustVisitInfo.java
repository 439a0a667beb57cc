/*
 * Shows a list of places from a remote feed and caches them in the local MustVisit table, so the
 * list also works offline. When the network is reachable, onCreate starts setData. setData fetches
 * and sorts the feed through GetData, replaces every MustVisit row and builds mustvisitdatadetail.
 * Its onPostExecute then calls setUI, which reads the list back from the database, and starts
 * saveImages to download the large images. Offline, setUI runs directly and rebuilds
 * mustvisitdatadetail from the cached rows. Tapping a row opens MustVisitInfoData by place name,
 * the AR button passes mustvisitdatadetail to ARActivity, and the banner ad retries on a timer
 * until it loads.
 */
package com.selvorix.aboutdelhi;

import adapters.MustVisitInfoAdapter;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;

import parsers.MyGsonParser;

import pojo.POJO_MustVisitInfo;
import pojo.POJO_MustVisitInfoData;

public class MustVisitInfo extends BaseActivity
{
	private ListView must_visit_list;
	private POJO_MustVisitInfo pojo_mustvisitinfo;
	private SQLiteDatabase database;
	/**
	 * Place names in the order setUI read them; the adapter is built from this same list, so a
	 * list position is a direct index into it.
	 */
	private ArrayList<String> mustvisitdetail;
	private ArrayList<String> mustvisitimage;
	/**
	 * Places handed to the AR screen: filled by setData from the feed or, when still null, by
	 * setUI from the cached rows, which carry only name and coordinates.
	 */
	private ArrayList<POJO_MustVisitInfoData> mustvisitdatadetail;
	private ProgressDialog mDialog;
	private Context context;
	private TextView txt_mustvisitinfo_norecords;
	private SlideoutActivity slideActivity;
	
	private ImageButton img_ar;
	
	private Button btnBack;
	private LocationManager locationManager;
	private AdView adView;
	/**
	 * Non-null only while the ad retry timer runs; onAdLoaded and onDestroy cancel it and reset it
	 * to null.
	 */
	private Timer mTimer;
	private MyTimerTask myTask;
	/**
	 * Decides whether a tap on the ad view opens the fallback page, which happens only while no ad
	 * has loaded.
	 */
	private boolean isAdLoaded=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_mustvisit_info);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_layout);
		context = this;
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		initComponents();
		addListener();
		// Online, setData refreshes the cache first and calls setUI itself when done; offline, the
		// list comes from whatever rows the cache already holds.
		if(((MyApplication) getApplicationContext()).checkNetworkRechability())
		{
			new setData().execute();
		}
		else
		{
			setUI();
		}
		
		((MyApplication)getApplicationContext()).addActivity(this);
		setGoogleAnalyticsEntity(getResources().getString(R.string.ga_mustvisit_load));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(adView!=null)
		{
			adView.resume();
		}
		Constants.CurrentClass="Must";
		// Re-attaches the same listener objects; each setter replaces the previous listener, so
		// the second call after onCreate does not stack handlers.
		addListener();
	}
	
	
	public class setData extends AsyncTask<Void,Void,POJO_MustVisitInfo>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mDialog = new ProgressDialog(context);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setCancelable(false);
			mDialog = ProgressDialog.show(context, "", "Loading...");
		}
		
		@Override
		protected  POJO_MustVisitInfo doInBackground(Void... params)
		{
			pojo_mustvisitinfo = GetData();
			// The cache is replaced only when the result flag is neither "Null" nor "0" and at
			// least one entry arrived; otherwise the old rows stay and mustvisitdatadetail is left
			// unchanged.
			if(pojo_mustvisitinfo!=null&& !pojo_mustvisitinfo.getResultflag().equalsIgnoreCase("Null") && !pojo_mustvisitinfo.getResultflag().toString().equalsIgnoreCase("0") && pojo_mustvisitinfo.getMustvisitdata()!= null && pojo_mustvisitinfo.getMustvisitdata().size()>0)
			{
				database=SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
				mustvisitdatadetail =new ArrayList<POJO_MustVisitInfoData>();
				// Deleting every row before inserting makes the table hold exactly the latest
				// feed, with rows inserted in the sorted order.
				database.delete("MustVisit", null, null);
				// One ContentValues is reused for all rows; all six keys are overwritten on each
				// pass, so no value carries over from the previous entry.
				ContentValues cv=new ContentValues();
				for(int i=0; i<pojo_mustvisitinfo.getMustvisitdata().size(); i++)
				{
					cv.put("place_name", pojo_mustvisitinfo.getMustvisitdata().get(i).getPlace_name());
					cv.put("place_desc", pojo_mustvisitinfo.getMustvisitdata().get(i).getPlace_desc());
					cv.put("image_url", pojo_mustvisitinfo.getMustvisitdata().get(i).getImageurl());
					cv.put("large_imageurl", pojo_mustvisitinfo.getMustvisitdata().get(i).getLarge_imageurl());
					cv.put("latitude", pojo_mustvisitinfo.getMustvisitdata().get(i).getLatitude());
					cv.put("longitude", pojo_mustvisitinfo.getMustvisitdata().get(i).getLongitude());
					
					
					database.insert("MustVisit", null, cv);
					
					// The same fields also go into an in-memory list, which the AR button passes
					// on without reading the database again.
					POJO_MustVisitInfoData temp_data =new POJO_MustVisitInfoData();
					
					temp_data.setPlace_name(pojo_mustvisitinfo.getMustvisitdata().get(i).getPlace_name());
					temp_data.setPlace_desc(pojo_mustvisitinfo.getMustvisitdata().get(i).getPlace_desc());
					temp_data.setImageurl(pojo_mustvisitinfo.getMustvisitdata().get(i).getImageurl());
					temp_data.setLarge_imageurl(pojo_mustvisitinfo.getMustvisitdata().get(i).getLarge_imageurl());
					temp_data.setLatitude(pojo_mustvisitinfo.getMustvisitdata().get(i).getLatitude());
					temp_data.setLongitude(pojo_mustvisitinfo.getMustvisitdata().get(i).getLongitude());
					
					
					mustvisitdatadetail.add(temp_data);
				}
				database.close();	
			}
			return pojo_mustvisitinfo;
		}
		@Override
		protected void onPostExecute(POJO_MustVisitInfo result)
		{
			super.onPostExecute(result);
			// setUI runs after the dialog closes and reads the table just written, or the previous
			// rows when the cache was not replaced.
			mDialog.dismiss();
			setUI();
			// Images are fetched in a second task after the list is shown, so the list does not
			// wait for downloads.
			if(result!=null)
				new saveImages().execute(result);
		}
	}
	
	AdapterView.OnItemClickListener itemclicklistener =new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// The place name is the key MustVisitInfoData uses in its WHERE clause to find the
			// row.
			startActivity(new Intent(MustVisitInfo.this,MustVisitInfoData.class).putExtra("categoryname", mustvisitdetail.get(position).toString()));
		}
	};
	
	View.OnClickListener clicklistener =new View.OnClickListener() 
	{ 
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.img_terms_of_use:
				{
					if(((MyApplication) getApplicationContext()).checkNetworkRechability())
					{
						// If both the GPS and network providers are off, EnableAlert is called
						// with the location settings action and ARActivity is not opened.
						if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
						{
                         	 EnableAlert(Settings.ACTION_LOCATION_SOURCE_SETTINGS,R.string.NetworkMessage,"Location");
                        }
						else
						{
							setupGAEvent("Mustvisit Screen",getResources().getString(R.string.ga_ar_btn_action_action),getResources().getString(R.string.ga_ar_btn_lable));
		                     Intent intent =new Intent(MustVisitInfo.this,ARActivity.class);
		                     intent.putExtra("List", mustvisitdatadetail);
		                     intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		                     startActivity(intent);
						}
					}
		            else
		            {
		            	EnableAlert(Settings.ACTION_WIRELESS_SETTINGS,R.string.NoInternet,"Network");
		            }					
				}
			break;
			case R.id.sample_button:
				backsetCondition();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Rebuilds the list from the MustVisit table into two parallel lists of equal length, names
	 * and thumbnail URLs, which the adapter reads by position. An empty table or any exception
	 * hides the list and shows the no-records text instead.
	 */
	public void setUI()
	{
		Cursor cursor=null;
		database=SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
		String strSQL = "SELECT place_name, image_url  FROM MustVisit";
		mustvisitdetail = new ArrayList<String>();
		mustvisitimage = new ArrayList<String>();
		try {
			cursor = database.rawQuery(strSQL, null);
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();

				for (int i = 0; i < cursor.getCount(); i++) 
				{
					mustvisitdetail.add(cursor.getString(cursor
							.getColumnIndex("place_name")));
					mustvisitimage.add(cursor.getString(cursor
							.getColumnIndex("image_url")));
					cursor.moveToNext();
				}
				MustVisitInfoAdapter adapter = new MustVisitInfoAdapter(this,mustvisitdetail, mustvisitimage,"NonNetwork");
				must_visit_list.setAdapter(adapter);
				// Offline or after a failed fetch, the AR screen gets the cached places
				if(mustvisitdatadetail==null)
				{
					mustvisitdatadetail =new ArrayList<POJO_MustVisitInfoData>();
					// Only name and coordinates are read here, so descriptions and image URLs in
					// these objects stay unset.
					Cursor places = database.rawQuery("SELECT place_name, latitude, longitude FROM MustVisit", null);
					while(places.moveToNext())
					{
						POJO_MustVisitInfoData temp_data =new POJO_MustVisitInfoData();
						temp_data.setPlace_name(places.getString(0));
						temp_data.setLatitude(places.getString(1));
						temp_data.setLongitude(places.getString(2));
						mustvisitdatadetail.add(temp_data);
					}
					places.close();
				}
			} else 
			{
				must_visit_list.setVisibility(View.GONE);
				txt_mustvisitinfo_norecords.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			must_visit_list.setVisibility(View.GONE);
			txt_mustvisitinfo_norecords.setVisibility(View.VISIBLE);
		}
		// The cursor is null when the query itself failed
		if(cursor!=null)
			cursor.close();
		database.close();
	}
	
	
	public class saveImages extends AsyncTask<POJO_MustVisitInfo, Void, Void> {

		@Override
		protected Void doInBackground(POJO_MustVisitInfo... params) 
		{
			// Downloads each large image that is not yet saved in the app folder
			for(int i=0; i<params[0].getMustvisitdata().size(); i++)
			{
				// A failure for one entry is printed and the loop moves on to the next entry.
				try
				{
				// The file is named by nameSeparator, e.g. ".../img/red_fort.jpg" gives
				// "red_fort"; MustVisitInfoData builds the same name to check whether the image is
				// saved.
				File fileofPlace =new File(Constants.appfolderDirectory,"/"+nameSeparator(params[0].getMustvisitdata().get(i).getLarge_imageurl()));
				if(!fileofPlace.exists())
				{
					getBitmapFromURL(params[0].getMustvisitdata().get(i).getLarge_imageurl(), nameSeparator(params[0].getMustvisitdata().get(i).getLarge_imageurl()));
				}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			return null;
		}
		
	}
	
	/**
	 * Returns the text between the last '/' and the last '.': for "a/b/gate.png", index1 is 4 and
	 * index2 is 8, giving "gate". With no '/', index1 is 0; with no '.', or a '.' only before the
	 * last '/', substring throws.
	 */
	public String nameSeparator(String name)
	{
		 int index1=0, index2=0;
		 index2=name.lastIndexOf(".");
		 index1= name.lastIndexOf("/")+1;
		 return name.substring(index1,index2);
	}
	
	
	/**
	 * Fetches the feed with a timeout of 60000 in the parser's unit and sorts entries by place
	 * name with String.compareTo, which is case-sensitive, so uppercase initials sort first. An
	 * exception in the fetch or the sort sets the flag to "Null", which setData treats as a failed
	 * fetch.
	 */
	public POJO_MustVisitInfo GetData()
	{
		POJO_MustVisitInfo mustvisitinfo = new POJO_MustVisitInfo();
		MyGsonParser mGsonParser = new MyGsonParser();
		try 
		{
			mustvisitinfo = (POJO_MustVisitInfo) mGsonParser.getData(Constants.MustVisitURL,mustvisitinfo, 60000,this);
			Collections.sort(mustvisitinfo.getMustvisitdata(), new Comparator<POJO_MustVisitInfoData>() {
				@Override
				public int compare(POJO_MustVisitInfoData v1, POJO_MustVisitInfoData v2) {
					return v1.getPlace_name().compareTo(v2.getPlace_name());
				}
			
		});
			
		} catch (Exception e1) {
			mustvisitinfo.setResultflag("Null");
		}
		return mustvisitinfo;
	}

	
	/**
	 * Finds the views, shows the AR and back buttons in the custom title bar, sets the title, and
	 * sends the first banner ad request.
	 */
	@Override
	public void initComponents()
	{
		slideActivity =new SlideoutActivity();
		must_visit_list  = (ListView) findViewById(R.id.must_visit_list);
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		txt_mustvisitinfo_norecords = (TextView) findViewById(R.id.txt_mustvisitinfo_norecords);
		img_ar= (ImageButton) findViewById(R.id.img_terms_of_use);
		img_ar.setBackgroundResource(R.drawable.ar_btn);
		img_ar.setVisibility(View.VISIBLE);
		btnBack = (Button) findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		txt_title_bar.setText("Must Visit");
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
				// Only one retry timer exists at a time, so repeated failures while it runs start
				// no other; the task runs at once and then every 10000 ms.
				if(mTimer==null)
				{
					myTask=new MyTimerTask(adView,MustVisitInfo.this);
					mTimer=new Timer();
					mTimer.scheduleAtFixedRate(myTask, 0,10000L);
				}
			}
			@Override
			public void onAdLoaded() 
			{
				isAdLoaded=true;
				Log.e("loaded", "loaded");
				// A successful load stops the retries; a later failure creates a new timer.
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
				// While no ad has loaded, a tap on the ad view opens a fixed web page instead.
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
	public void addListener() 
	{
		must_visit_list.setOnItemClickListener(itemclicklistener);
		btnBack.setOnClickListener(clicklistener);
		img_ar.setOnClickListener(clicklistener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back first opens the slide-out menu screen; the key event is still passed on to the
		// superclass afterwards.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			backsetCondition();
		}
		return super.onKeyDown(keyCode, event);
	}
	public void backsetCondition()
	{
		// Converts 40 dp to pixels, e.g. 80 px at density 2.0, and passes it with inner_content to
		// SlideoutActivity.prepare before MyFragment starts with no transition.
		int size = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
						.getDisplayMetrics());
		SlideoutActivity.prepare(MustVisitInfo.this, R.id.inner_content,size);
		startActivity(new Intent(MustVisitInfo.this, MyFragment.class));
        this.overridePendingTransition(0, 0);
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
		super.onDestroy();
		// Cancelling here keeps the retry task from running after the activity is gone.
		if(mTimer!=null)
		{
			mTimer.cancel();
			mTimer=null;
			myTask=null;
		}
		if(adView!=null)
			adView.destroy();
	}
	
	/**
	 * Builds the screen-view hit from raw parameter keys: "&t" sets the hit type and "&cd" the
	 * screen name.
	 */
	public void setGoogleAnalyticsEntity(String ScreenName) 
    {
           HashMap<String, String> hitParameters = new HashMap<String, String>();
           hitParameters.put("&t", "appview");
           hitParameters.put("&cd", ScreenName);

           MyApplication.getGaTracker().send(hitParameters);
    }
   
    public void setupGAEvent(String categoryId,String actionId,String labelId) 
    {
           MyApplication.getGaTracker().send(new HitBuilders.EventBuilder().setCategory(categoryId).setAction(actionId).setLabel(labelId).build());
    }
	
}
