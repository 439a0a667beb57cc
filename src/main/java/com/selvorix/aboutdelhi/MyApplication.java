/*
 * Application subclass that acts as the app's shared hub. Static fields carry hotel search,
 * filter, room and fuel-station state between screens. Instance helpers build request signatures,
 * fetch text, images and route points over HTTP, map weather condition text to drawables and check
 * connectivity. onCreate sets up analytics tracking with an uncaught-exception reporter, then
 * creates the database file and records its path in database_path. Activities register through
 * addActivity so clearStack can finish them together, and the network helpers log failures and
 * return an empty string or null instead of throwing.
 */
package com.selvorix.aboutdelhi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import com.selvorix.gasstation.GasStation_Pojo_StationDetail;
import com.selvorix.ranger.HotelListDetail;
import com.selvorix.ranger.HotelListFilter;
import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;

import constantcodes.Constants;

import database.DBHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import lazyloading.ImageLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pojo.HotelInfo;
import pojo.POJO_HotelDetail;
import pojo.POJO_HotelList;
import pojo.POJO_HotelRoomAvailability;
import pojo.RoomAvailabilityData;
import pojo.RoomObjects;

public class MyApplication extends Application {
	
	 /**
	  * Static, so it holds registered activities across the whole process; it only grows through
	  * addActivity and is emptied only by clearStack.
	  */
	 static ArrayList<Activity> activityList = new ArrayList<Activity>();
	 
	 public static HotelListDetail hotellistdetail = new HotelListDetail();
	 public static int flag = 0;
	 public static ArrayList<HotelListFilter> hotellistfilter=new ArrayList<HotelListFilter>();
	public static ArrayList<HotelListFilter> hotellistfilter_main=new ArrayList<HotelListFilter>();
	 
	 public static float minimumRate;
	 public static float  maximumRate;
	 public static float  maximumDistance;
	 public static float  minimumDistance;
	 public static float  maximumStarrating;
	 public static float  minimumStarrating;
	 public static int LoadHotelsCount=0;
	 
	
	 public static String rangerClass = "";
	 public static String name = "";
	 public static  String database_path="";
	 /**
	  * Unlike the string fields above it, this one starts as null until setCustomerSessionId
	  * stores a value.
	  */
	 public static String customerSessionId;

	 /**
	  * Builds a request signature by taking MD5 over the key string, the secret string and the
	  * current Unix time in whole seconds, concatenated in that order.
	  */
	 public String getMD5Signature() {

		    String sig="";

		    try {

		        MessageDigest md = MessageDigest.getInstance("MD5");

		        Date date = new Date();

		    // Integer division drops the milliseconds, e.g. 12999 ms becomes 12 s, so signatures
		    // built within the same second are identical.
		    long timeInSeconds = (date.getTime()/1000);

		    String signature = this.getResources().getString(R.string.ean_api_key)+this.getResources().getString(R.string.ean_api_secret)+timeInSeconds;

		     md.update(signature.getBytes());

		    // Signum 1 makes BigInteger read the 16 digest bytes as non-negative. %032x left-pads
		    // with zeros, so a digest whose top byte is 0 still gives 32 lowercase hex characters.
		    sig = String.format("%032x", new BigInteger(1, md.digest()));

		    Log.e("timeInSeconds",String.valueOf(timeInSeconds));

		    Log.e("SIG",sig);

		    } catch (NoSuchAlgorithmException e) {

		        e.printStackTrace();

		    }


		    // Empty string when the MD5 algorithm is unavailable.
		    return sig;

		}

	 
	 
	 /**
	  * Only the exact string "Timeout" selects the server-not-responding text; any other header,
	  * null included, shows the no-records text. The context must be able to host a dialog window,
	  * such as an Activity.
	  */
	 public static void EnableTimeoutAlert(String header,Context context)
	 {
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.msg_header);
			if("Timeout".equals(header))
			{
				builder.setMessage("The web server is not responding. Try after some time.");
			}
			else
			{
				builder.setMessage("No Records Found!");
			}
			
			// Back and outside taps do not close it, so the Ok button is the only way out.
			builder.setCancelable(false);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setNeutralButton("Ok",
					new DialogInterface.OnClickListener() {

						public void onClick(
								DialogInterface dialog, int which) {
							dialog.dismiss();
						
						}
					});
			// create alert dialog
			AlertDialog alertDialog = builder.create();

			// show alert dialog

			 alertDialog.show();
		 
		 
	 }
	 
	 
	 /**
	  * Performs a blocking GET, so on Android it must not run on the main thread. The body is
	  * decoded as UTF-8 with a newline appended after every line, so a non-empty result always
	  * ends in a newline. A non-200 status or any exception yields an empty string, which is
	  * indistinguishable from an empty body.
	  */
	 public static String getJsonResponse(String url)
		{
			
			HttpURLConnection urlConnection=null;
			String json="";
			try {
					 
				 URL file_url = new URL(url);
	         urlConnection= (HttpURLConnection) file_url.openConnection();
	         
	         // getResponseCode is what actually opens the connection and sends the request.
	         if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
	             InputStream is = urlConnection.getInputStream();
	             
	              BufferedReader reader = new BufferedReader(
	                new InputStreamReader(is, "UTF-8"), 8);
	              StringBuilder sb = new StringBuilder();
	              String line = null;
	              while ((line = reader.readLine()) != null) {
	                  sb.append(line + "\n");
	              }
	              is.close();
	              json = sb.toString(); 
	         	}
	         
			}
			
			catch (Exception e) {
	    	 e.printStackTrace();
	     	}
	      finally
	      { 
	    	  // Runs on success and failure alike, releasing the connection in every path.
	    	  if (urlConnection != null) {
	    		  urlConnection.disconnect();
	    	  }
	      }
			
			return json;
		}
	 public static double myLat;
  	public static double myLong;
  	public static  String TYPE="";
  	
   public static ArrayList<GasStation_Pojo_StationDetail> DetailList_CNG;
   public static ArrayList<GasStation_Pojo_StationDetail> DetailList_LPG;
   public static  String AG_Search_Query_CNG="";
   public static String AG_Search_Query_LPG="";
  //Gas station
   public static boolean CurrentLocation=false;
   public static boolean CurrentLocationbtn_pressed=false;
	  
   public static  String Radious_AR="5";
   public static ArrayList<POJO_HotelDetail> hotelAmenities = new ArrayList<POJO_HotelDetail>();
   public static String hotelFromClass = "";
   public static ArrayList<POJO_HotelList> sorted_List = new ArrayList<POJO_HotelList>();
   /**
    * Resolves a drawable by name within this package; the platform returns 0 when no drawable has
    * that name.
    */
   public int getImageResorceID(String name) {
       return getResources().getIdentifier(name, "drawable", getPackageName());
   }
	 
	 /**
	  * Maps a condition label to a drawable name through an exact-match chain. Only "Clear" and
	  * "Partly Sunny" ignore case, several labels share one image (Fog and Haze both use fog), and
	  * any unknown label falls through to not_available. name must not be null.
	  */
	 public int getWeatherImageResorceID(String name,boolean scaled) {
		 String imageName = "";
		if(name.equals("T-storms"))
			imageName = "chance_of_tstorm";
		else if(name.equals("Sprinkles"))
			imageName = "light_rain";
		else if(name.equals("Rain/Snow mix"))
			imageName = "rain_snow_mix";
		else if(name.equals("Showers / Clear"))
			imageName = "chance_of_rain";
		
		else if(name.equalsIgnoreCase("Clear"))
			imageName = "clear_night";
		else if(name.equals("Fair"))
			imageName = "partly_cloudy";
		else if(name.equals("Sleet/Snow mix"))
			imageName = "sleet_snow";
		else if(name.equals("Rain/Snow/Sleet mix"))
			imageName = "rain_snow_sleet_mix";
		else if(name.equals("Icy"))
			imageName = "icy";
		else if(name.equals("Rain/Sleet mix"))
			imageName = "rain_sleet";
			
		else if(name.equals("Light Rain"))
			imageName = "light_rain";
		else if(name.equals("Rain"))
			imageName = "rain";
		else if(name.equals("Light Snow"))
			imageName = "chance_of_snow";
		else if(name.equals("Snow"))
			imageName = "snow";
		else if(name.equals("Blizzard"))
			imageName = "blizzard_snowstorm";
		else if(name.equals("Showers"))
			imageName = "showers";
		
		else if(name.equals("Dust"))
			imageName = "dust";
		else if(name.equals("Fog"))
			imageName = "fog";
		else if(name.equals("Haze"))
			imageName = "fog";
		else if(name.equals("Smoke"))
			imageName = "smoke";
		else if(name.equals("Windy"))
			imageName = "windly";
		else if(name.equals("Frigid"))
			imageName = "icy";
		
		else if(name.equals("Cloudy"))
			imageName = "cloudy";
		else if(name.equalsIgnoreCase("Partly Sunny"))
			imageName = "partly_sunny";
		else if(name.equals("Mostly Sunny"))
			imageName = "sunny";
		else if(name.equals("Mostly Cloudy"))
			imageName = "mostly_cloudy";
		else if(name.equals("Sunny"))
			imageName = "sunny";
		else if(name.equals("Partly Cloudy (night)"))
			imageName = "partly_cloudy_night";
		else if(name.equals("Partly Cloudy"))
			imageName = "partly_cloudy";
		else if(name.equals("Clear (night)"))
			imageName = "clear_night";
		else if(name.equals("Hot"))
			imageName = "sunny";
		
		
		
		else if(name.equals("Scattered Thunderstorms"))
			imageName = "scattered_thunderstorms";
		else if(name.equals("Scattered Showers"))
			imageName = "scattered_showers";
		else if(name.equals("Scattered Snow Showers"))
			imageName = "scattered_snow_showers";
		else if(name.equals("Scattered Rain Showers (night)"))
			imageName = "scattered_rain_showers_night"; 
		else if(name.equals("Scattered Snow Showers (night)"))
			imageName = "scattered_snow_showers_night";
		else if(name.equals("Scattered Thunderstorms (night)"))
			imageName = "scattered_thunderstorms_night";
		else if(name.equals("Flurries"))
			imageName = "flurries";
		else if(name.equals("Snow Showers / Sun"))
			imageName = "scattered_snow_showers"; 
		
		
		else
			imageName = "not_available";
		
		// scaled picks the variant with a _d suffix, e.g. "Haze" with scaled true looks up fog_d.
		// If that variant is missing, the lookup yields 0.
		if(scaled)
			return getImageResorceID(imageName+"_d");
		else
			return getImageResorceID(imageName);
	 }
	 
	
	 /**
	  * Seconds between batched dispatches of queued hits, applied in initializeGa.
	  */
	 static final int GA_DISPATCH_PERIOD = 30;
	 /*
	     * The Google Analytics property id used when you created your Analytics
	     * tracking property.
	     */
	     static final String GA_PROPERTY_ID = "UA-49187898-18";

	    /*
	     * If true, measurements will not be sent to Google Analytics.
	     */
	     static final boolean GA_IS_DRY_RUN = false;

	    /*
	     * The logging level for Google Analytics. 
	     */
	     static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.VERBOSE;

	    /**
	     * The only preference key the listener reacts to; its boolean value is passed straight to
	     * setAppOptOut.
	     */
	    static final String TRACKING_PREF_KEY = "trackingPreference";

	    // Singleton reference to the GoogleAnalytics instance
	    static GoogleAnalytics mGa;

	    // Singleton reference to the Tracker object that is used to send hits
	    static Tracker mTracker;

	    SharedPreferences.OnSharedPreferenceChangeListener listener;

	    public SQLiteDatabase database_2;
	    public Bitmap landbitmap;
		public Bitmap rawportbitmap;
		/**
		 * Called from onCreate; it fills the static mGa and mTracker, which stay null until it has
		 * run.
		 */
		private void initializeGa() {
			   
	            // Initialize the GoogleAnalytics singleton.
	            mGa = GoogleAnalytics.getInstance(this);
	            // Initialize the Tracker singleton with a valid GA property id
	        
	            mTracker = mGa.getTracker(GA_PROPERTY_ID);
	            
	            // Sets how often queued hits are sent; the dry-run flag and the log level follow
	            // from the constants above.
	            GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);
	            mGa.setDryRun(GA_IS_DRY_RUN);
	            mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);
	            
	            // Initialize tracking preferences and register a listener for preference
	            // changes.
	            SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	            // Only later changes to this key toggle opt-out; the stored value is not applied
	            // here at startup. A missing value reads as false, which leaves tracking on.
	            // Kept in a field: the preferences hold their listeners only weakly.
	            listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
	                @Override
	                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	                     // Any other key changing in the default preferences is ignored.
	                     if (key.equals(TRACKING_PREF_KEY)) {
	                            GoogleAnalytics.getInstance(getApplicationContext()).setAppOptOut(
	                                    sharedPreferences.getBoolean(key, false));
	                    }
	                }
	            };
	            
	            userPrefs.registerOnSharedPreferenceChangeListener(listener);

	            
	            // Track uncaught exceptions by setting the exception reporter
	            // as the default handler for the application.
	            Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
	                    getGaTracker(), GAServiceManager.getInstance(),
	                    Thread.getDefaultUncaughtExceptionHandler(),this);

	            // The reporter is given the previous default handler as an argument, so the
	            // handler that was in place before still receives the exception.
	            Thread.setDefaultUncaughtExceptionHandler(myHandler);
	        }

	     /**
	      * Returns null if read before initializeGa has run.
	      */
	     public static Tracker getGaTracker() { return mTracker; }
	     public static GoogleAnalytics getGaInstance() { return mGa; }
	     
	 
	public static POJO_HotelRoomAvailability getRoominfo() {
		return roominfo;
	}

	/**
	 * A single static instance shared by every screen; setRoominfo replaces it for all readers.
	 */
	public static POJO_HotelRoomAvailability roominfo= new POJO_HotelRoomAvailability();

	ArrayList<RoomObjects> roomsobject =new ArrayList<RoomObjects>();
	public static void setRoominfo(POJO_HotelRoomAvailability roominfo) {
		MyApplication.roominfo = roominfo;
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers show up here.
	 */
	public ArrayList<RoomObjects> getRoomsobject() {
		return roomsobject;
	}
	 
	/**
	 * Clears the list currently held before replacing it, so other holders of the old list see it
	 * emptied. Passing back the same list returned by getRoomsobject() keeps it.
	 */
	public void setRoomsobject(ArrayList<RoomObjects> roomsobject) {
		if (this.roomsobject != roomsobject)
			this.roomsobject.clear();
		this.roomsobject = roomsobject;
	}

	public static ArrayList<POJO_HotelList> hotellistinfo= new ArrayList<POJO_HotelList>();
	
	public static String getCheckinDate() {
		return CheckinDate;
	}

	public static void setCheckinDate(String checkinDate) {
		CheckinDate = checkinDate;
	}

	public static String getCheckoutDate() {
		return CheckoutDate;
	}

	public static void setCheckoutDate(String checkoutDate) {
		CheckoutDate = checkoutDate;
	}

	/**
	 * Both dates start as empty strings and are stored exactly as set, with no parsing or format
	 * check.
	 */
	public static String CheckinDate="";
	public static String CheckoutDate="";
	int width;
	int cnt = 0;
	
	
	/**
	 * Returns the held object itself, so edits by a caller change the shared instance.
	 */
	public  HotelInfo getHotelinfo() {
		return hotelinfo;
	}
	public  void setHotelinfo(HotelInfo hotelinfo) {
		this.hotelinfo = hotelinfo;
	}

	/**
	 * Defaults to 0 until setNoofRooms is called.
	 */
	int noofRooms;
	
	HotelInfo hotelinfo=new HotelInfo();
	
	public int getNoofRooms() {
		return noofRooms;
	}

	public void setNoofRooms(int noofRooms) {
		this.noofRooms = noofRooms;
	}
	
	

	   /**
	    * Static, so one session id is shared by the whole process.
	    */
	   public static String getCustomerSessionId() {
		return customerSessionId;
	}
	public static void setCustomerSessionId(String sessionId) {
		customerSessionId = sessionId;
	}


	RoomAvailabilityData roomdata =new RoomAvailabilityData();
	
	public RoomAvailabilityData getRoomdata() {
			return roomdata;
		}
	public void setRoomdata(RoomAvailabilityData roomdata) {
			this.roomdata = roomdata;
		}
	 
	 /**
	  * Downloads and decodes an image synchronously. Returns null when the URL is malformed or
	  * unreachable (both are IOExceptions) or when BitmapFactory cannot decode the bytes.
	  */
	 public Bitmap getImageURL(String Imageurl){
		 
		 URL url;
		 Bitmap bmp=null;
		try {
			url = new URL(Imageurl);

		    InputStream in = url.openStream();
		    bmp = BitmapFactory.decodeStream(in);
		    in.close();


		} catch (IOException e) {
		    e.printStackTrace();
		}
		return bmp;                                    
	 }
	/**
	 * Creates a new ImageLoader on every call and passes url, view and type straight to its
	 * DisplayImage.
	 */
	public void getImageURL(String url, ImageView img,String type){
	
		  ImageLoader imageLoader = new ImageLoader(MyApplication.this);
		  imageLoader.DisplayImage(url, img,type);
	}
	/**
	 * Duplicates are not checked, so adding the same activity twice makes clearStack finish it
	 * twice.
	 */
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
	/**
	 * finish() only requests that an activity close, so the activities may still be alive when the
	 * list is emptied right after.
	 */
	public void clearStack() {

		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
	 

    @Override
    public void onCreate() {
        super.onCreate();
        
        // initializeGa runs first, so an uncaught exception during the database setup below
        // already goes through the exception reporter.
        initializeGa();

		DBHelper myDbHelper = new DBHelper(getApplicationContext());
		myDbHelper.createDatabaseFile();
		// The file must be created first; this stores the absolute path of DB_NAME in the static
		// field for other code to open.
		database_path=getApplicationContext().getDatabasePath(DBHelper.DB_NAME).getAbsolutePath();
		
    }


	/**
	 * Requests a route as XML and returns "lat,lng" point strings: the first start_location, then
	 * every end_location in document order. Returns null on a non-200 status or any error.
	 */
	public String[] getDirectionData(String srclat,String srclong,String destlat,String destlong) {

		
		// Coordinates are inserted without encoding, e.g. 28.6, 77.2 to 28.5, 77.1 gives
		// ?origin=28.6,77.2&destination=28.5,77.1&sensor=false.
		String path = Constants.DirectionsURL + "?origin="+ srclat + "," + srclong + "&destination=" + destlat + "," + destlong + "&sensor=false";
        Log.i("URL", path);
        URL url;
        String[] tempContent=null;
        HttpURLConnection urlConnection=null;
        try {
        	url = new URL(path);
        	urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
            	 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            	 try {
            		 // refuse DOCTYPE declarations so no external entities are resolved
            		 dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            	 } catch (ParserConfigurationException ignored) {
            	 }
            	 // Accumulates points as "lat,lng " pairs, each ending in a space, for the split
            	 // at the end.
            	 String content = "";
                 
                    		DocumentBuilder db = dbf.newDocumentBuilder();
                            Document doc = db.parse(urlConnection.getInputStream());
                            Element root = doc.getDocumentElement();
                            
                            // only the first start_location contributes a point
                            NodeList startlist = root.getElementsByTagName("start_location");
                            Node currentElement=null;
                            // Set on the first lng seen, which stops both loops so only one start
                            // point is taken.
                            Boolean startlatlong= false;
                            for(int j =0;j<startlist.getLength();j++)
                            {
                            	if(startlatlong) break;
                            	Node node = startlist.item(j);
                            	NodeList childs = node.getChildNodes();
                            	for(int k=0;k<childs.getLength();k++)
                            	{
                            		if(startlatlong) break;
                            		Node node2 = childs.item(k);
                            		String name = node2.getNodeName();
                            		
                            		
                            		if(name.equalsIgnoreCase("lat")) 
                            		{
                            			// The first child of the lat element is its text node,
                            			// whose value is the number itself.
                            			content = content + node2.getFirstChild().getNodeValue() + ",";
                            		}
                            			
                            		if(name.equalsIgnoreCase("lng")) {
                                		content = content + node2.getFirstChild().getNodeValue() + " ";
                                		startlatlong= true;
                                	}
                            	}
                            }
                                                	
                            

                               // Unlike the start list, every end_location is appended, one point
                               // per step of the route.
                               NodeList endlist = root.getElementsByTagName("end_location");
                            		for (int c = 0; c < endlist .getLength(); c++)

                            		{
                            			currentElement = endlist .item(c);
                            			NodeList childs = currentElement.getChildNodes();
                            	            for (int i = 0; i < childs.getLength(); i++) {
                            	                Node node1 = childs.item(i);
                            	                String name = node1.getNodeName();
                            	                
                            	                if(name.equalsIgnoreCase("lat")) {
                                        			content = content + node1.getFirstChild().getNodeValue() + ",";
                                        		}
                                        			
                                        		if(name.equalsIgnoreCase("lng")) {
                                            		content = content + node1.getFirstChild().getNodeValue() + " ";
                                        	}
                            	            }
                            		}
                            		// The trailing empty piece is dropped, e.g. "1,2 3,4 " gives
                            		// ["1,2","3,4"]. With no locations at all, the result is [""],
                            		// a single empty element.
                            		tempContent= content.split(" ");
                            
                   

            }
          }
        
         catch (Exception e)
        {

            e.printStackTrace(); 
        }	
         finally
	      { 
	    	  if (urlConnection != null) {
	    		  urlConnection.disconnect();
	    	  }
	      }
        return tempContent;
	}
	
	/**
	 * Returns true as soon as it finds a connected Wi-Fi network, or a connected mobile network
	 * whose subtype is known. The break means a later non-matching network cannot reset a true
	 * result.
	 */
	public boolean checkNetworkRechability(){
		Boolean bNetwork=false;
		ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
		
		for(NetworkInfo netInfo:netInfoArray){
			int netType= netInfo.getType();
			int netSubType=netInfo.getSubtype();
			if(netType==ConnectivityManager.TYPE_WIFI){
				bNetwork=netInfo.isConnected();
				if(bNetwork){
					break;
				}
			}else{
				if(netType==ConnectivityManager.TYPE_MOBILE && netSubType!=TelephonyManager.NETWORK_TYPE_UNKNOWN){
					bNetwork=netInfo.isConnected();
					if(bNetwork){
						break;
					}
					
				}else{
					// Network types other than Wi-Fi and mobile, and mobile networks with an
					// unknown subtype, never count as connected.
					bNetwork=false;
				}
			}
		}
		return bNetwork;
	}
	public void showConnectionMessage(Context c){
		
		 OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);  
			        	// NEW_TASK is needed because startActivity here runs on the Application
			        	// context, not on the Activity c.
			        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        	startActivity(intent); 
			            
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            dialog.cancel();
			            break;
			        }
			    }
			};
		 // The dialog is built on the passed context c, while its strings come from the
		 // application resources.
		 AlertDialog.Builder builder  = new AlertDialog.Builder(c);
		 builder.setTitle(getString(R.string.msg_header));
		 builder.setMessage(getString(R.string.msg_connection))
		 .setPositiveButton(getString(R.string.btnsettings), dialogClickListener)
		 .setNegativeButton(getString(R.string.msg_btn_Cancel), dialogClickListener).show();
			
	}

	public static boolean GCM_Exception = true;
	public static boolean flag2 = true;
}
