/*
 * Lets the user pick a source and a destination metro station, looks up the route between them,
 * and opens the MetroRoutes screen with the result. One list of all station names serves both text
 * fields: typing filters it, and the flag isfromSelected records which field a tap on the list
 * fills. Pressing Go checks both names against the StationCode table. A background task then asks
 * WebSurfer for the route when a connection exists, and if that yields no usable route it reads
 * the route from the local database instead. Change markers in the route are turned into per-entry
 * numbers by calculateChangeHere before the screen is opened.
 */
package com.selvorix.aboutdelhi;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import constantcodes.Constants;

import customactivity.BaseActivity;
import customactivity.CustomAutoComplete;

import database.DBHelper;

import java.util.Locale;

public class MetroShedule extends BaseActivity {
	
	/**
	 * False while the source field has focus or is being edited, true for the destination field;
	 * the list click handler reads it to choose which field receives the tapped name.
	 */
	boolean isfromSelected=false;
	CustomAutoComplete actvSource;
	CustomAutoComplete actvDestination;
	Button btnGo;
	ListView lstView;
	
	
	/**
	 * Created once in mainActivityLoader and reused by every search; onPostExecute reads its fare,
	 * route and flag fields after the request.
	 */
	WebSurfer websurfer_instance;
	StationCode stationcode_instance;
	/**
	 * Station codes looked up when Go is pressed and read by the background task to build the
	 * online request.
	 */
	String from_station_id,to_station_id;
	/**
	 * Backs the station list; its single filter is shared by both text fields, so the list shows
	 * matches for whichever field changed last.
	 */
	ArrayAdapter<String> adapter;
	String[] stations;
	
	/* @param savedInstanceState
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView or the window rejects the feature; the custom title
		// layout can only be applied once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.metro_shedule);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout); 
		
		mainActivityLoader();
		initComponents();
		addListener();	
		
		
		
	}
	private void onTerminate(){
		 finish();
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the front, marking this screen as current and restoring the
		// title text on the bar found by initComponents.
		Constants.CurrentClass="Metro";
		txt_title_bar.setText("Metro Schedule");
		addListener();
	}

	/**
	 * Creates the helpers, fills the list with every entry of station_array and attaches all input
	 * listeners; called once from onCreate.
	 */
	private void mainActivityLoader() {
        websurfer_instance = new WebSurfer();
		stationcode_instance = new StationCode();
        actvSource = (CustomAutoComplete) findViewById(R.id.actxtSource);
        actvDestination = (CustomAutoComplete) findViewById(R.id.actxtDestination);
        btnGo = (Button)findViewById(R.id.btnGo);
        lstView = (ListView)findViewById(R.id.lstView);
        
        stations = getResources().getStringArray(R.array.station_array);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stations);
		lstView.setAdapter(adapter);
        
        btnGo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Names are upper-cased with Locale.US and trimmed before lookup, so the codes
				// table must hold upper-case keys; the checks run in order and only the first
				// failing one shows a message.
				if(!stationcode_instance.codes.containsKey(actvSource.getText().toString().toUpperCase(Locale.US).trim())){
					Toast.makeText(MetroShedule.this, "Please select proper source station.", Toast.LENGTH_LONG).show();
				}
				else if(!stationcode_instance.codes.containsKey(actvDestination.getText().toString().toUpperCase(Locale.US).trim())){
					Toast.makeText(MetroShedule.this, " Please select proper destination station.", Toast.LENGTH_LONG).show();
				}
				else if(actvSource.getText().toString().toUpperCase(Locale.US).trim().equals(actvDestination.getText().toString().toUpperCase(Locale.US).trim())){
					Toast.makeText(MetroShedule.this, "Source and destination station should not be same.", Toast.LENGTH_LONG).show();
				}
				else if(stationcode_instance.codes.containsKey(actvSource.getText().toString().toUpperCase(Locale.US).trim()) && stationcode_instance.codes.containsKey(actvDestination.getText().toString().toUpperCase(Locale.US).trim())){
					from_station_id = stationcode_instance.codes.get(actvSource.getText().toString().toUpperCase(Locale.US).trim()) ;
					to_station_id = stationcode_instance.codes.get(actvDestination.getText().toString().toUpperCase(Locale.US).trim());
					Log.e("Source",actvSource.getText().toString());
					Log.e("Destination",actvDestination.getText().toString());
					hideKeyboard(MetroShedule.this);
					new MyasyncTask().execute();
				}
			}
		});
        actvSource.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					isfromSelected=false;
					// Filtering with null clears the filter, so the list again shows every station
					// when a field gains focus.
					adapter.getFilter().filter(null);
					adapter.notifyDataSetChanged();
				}
			}
		});
        actvDestination.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					isfromSelected=true;
					adapter.getFilter().filter(null);
					adapter.notifyDataSetChanged();
				}
			}
		});
       
        actvSource.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Narrows the list to names matching the typed text; the filter runs
				// asynchronously, so the list updates after this returns.
				adapter.getFilter().filter(s.toString());
				isfromSelected =false; 
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {}
		});
        actvDestination.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				isfromSelected =true;
				adapter.getFilter().filter(s.toString());
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {}
		});
        
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item is read from the adapter rather than from stations, because after
				// filtering a position refers to the shortened list.
				if(isfromSelected){
					actvDestination.setText(parent.getAdapter().getItem(position).toString());
				}else {
					actvSource.setText(parent.getAdapter().getItem(position).toString());
				}
			}
		});
	}
	public void initComponents() {
		txt_title_bar = (TextView)findViewById(R.id.txt_title_bar);
	}
	/**
	 * Left empty; all listeners are attached in mainActivityLoader, so the call from onResume adds
	 * nothing.
	 */
	public void addListener() {	}
	/**
	 * Looks up the route online, falling back to the local database,
	 * and opens the route screen with the result.
	 */
	public class MyasyncTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Disabling the button keeps a second search from starting while this one runs; each
			// branch of onPostExecute enables it again.
			btnGo.setText("Please Wait...");
			btnGo.setEnabled(false);
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The web request is made only with a connection, and any exception is swallowed.
				// A failed request therefore shows up only as missing fields on
				// websurfer_instance, which sends onPostExecute to the database path.
				if(CheckConnectivity())
					websurfer_instance.makeGetRequest(from_station_id, to_station_id);
			} catch (Exception e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Intent result_activity_opener = new Intent();
			// The online result is used only if it has a fare, a non-empty route and the
			// connection still exists; otherwise the local database is queried.
			if(websurfer_instance.fare!=null &&
					websurfer_instance.route_array!=null &&
					websurfer_instance.route_array.length>0 && CheckConnectivity()){
				
				result_activity_opener.setClassName("com.selvorix.aboutdelhi", "com.selvorix.aboutdelhi.MetroRoutes");
				result_activity_opener.putExtra("route", websurfer_instance.route_array);
				result_activity_opener.putExtra("dotArray", websurfer_instance.changeHereCount);
				result_activity_opener.putExtra("fare", websurfer_instance.fare);
				result_activity_opener.putExtra("timing", websurfer_instance.timing);
				result_activity_opener.putExtra("distance", websurfer_instance.distance);
				result_activity_opener.putExtra("station", websurfer_instance.station);
				result_activity_opener.putExtra("interchange", websurfer_instance.interchange);
				// flags telling whether each piece of information exists
				result_activity_opener.putExtra("has_fare", websurfer_instance.has_fare);
				result_activity_opener.putExtra("has_timing", websurfer_instance.has_timing);
				result_activity_opener.putExtra("has_distance", websurfer_instance.has_distance);
				result_activity_opener.putExtra("has_station", websurfer_instance.has_station);
				result_activity_opener.putExtra("has_interchange", websurfer_instance.has_interchange);
				
				startActivity(result_activity_opener);
				btnGo.setText("Show routes");
				btnGo.setEnabled(true);
			} 
			else{
					DBHelper dbh = new DBHelper(MetroShedule.this);
					 // Opened for this lookup and closed together with the cursor at the end of
					 // this branch.
					 SQLiteDatabase db = SQLiteDatabase.openDatabase(MyApplication.database_path, null, SQLiteDatabase.OPEN_READWRITE);
					 // The route is looked up by the names as typed, only trimmed.
					 Cursor c = dbh.selectFromTrainRoute(db, actvSource.getText().toString().trim(), actvDestination.getText().toString().trim());
					 // Positions the cursor on the first row so the getString calls below read it;
					 // only the first matching row is used.
					 c.moveToFirst();
					 // When no row matches, no screen opens and the button is given back.
					 if(c.getCount() > 0){
						 result_activity_opener.setClassName("com.selvorix.aboutdelhi","com.selvorix.aboutdelhi.MetroRoutes");
							// Column 3 holds the stops as one comma-separated string.
							String[] route_array = c.getString(3).toString().trim().split(",");
							String[] route_array_new = new String[route_array.length];
							for(int i = 0; i < route_array.length; i++){
								// An entry containing "change here" in any case becomes the
								// previous stop's name with a <Change Here> suffix, or keeps its
								// own text if it is first. For example, A,B,change here,C becomes
								// A, B, B<Change Here>, C. The previous name is always taken from
								// the unmodified array.
								if(route_array[i].toLowerCase().contains("change here")){
									if(i>0)
										route_array_new[i] = route_array[i - 1] + "<Change Here>";
									else
										route_array_new[i] = route_array[i] + "<Change Here>"; }
								else
									route_array_new[i] = route_array[i];
							}
							// Columns 4 to 8 hold fare, timing, station, distance and interchange,
							// with station in column 6 and distance in column 7.
							String fare = c.getString(4);
							String timing = c.getString(5);
							String distance = c.getString(7);
							String station = c.getString(6);
							String interchange = c.getString(8);
							
							// Each has_ flag is put only when its value is not null, so an absent
							// value leaves that extra unset rather than false.
							if(fare != null)
								result_activity_opener.putExtra("has_fare", true);
							if(timing != null)
								result_activity_opener.putExtra("has_timing", true);
							if(distance != null)
								result_activity_opener.putExtra("has_distance", true);
							if(station != null)
								result_activity_opener.putExtra("has_station", true);
							if(interchange != null)
								result_activity_opener.putExtra("has_interchange", true);
							
							result_activity_opener.putExtra("route", route_array_new);
							result_activity_opener.putExtra("fare", fare);
							result_activity_opener.putExtra("timing", timing);
							result_activity_opener.putExtra("distance", distance);
							result_activity_opener.putExtra("station", station);
							result_activity_opener.putExtra("interchange", interchange);
							// The markers added above still contain "change here" when
							// lower-cased, so calculateChangeHere finds them.
							result_activity_opener.putExtra("dotArray",calculateChangeHere(route_array_new));
							btnGo.setText("Show routes");
							btnGo.setEnabled(true);
							startActivity(result_activity_opener);
					 }
					 else{
						 btnGo.setText("Show routes");
						 btnGo.setEnabled(true);
					 }
					 // Closed on both paths; the extras were copied out of the cursor before this.
					 c.close();
					 db.close();
				}
		}
	}
	/**
	 * Gives each route entry a number starting at 0. A plain entry takes the current number, which
	 * first resets to 0 once it has reached 4. A marker takes the current number and then raises
	 * it, or resets it to 0 if it already equals the marker count. For A, B<Change Here>, C,
	 * D<Change Here>, E there are two markers and the result is 0, 0, 1, 1, 2. The array is sent
	 * to MetroRoutes as dotArray.
	 */
	public int[] calculateChangeHere(String[] data){
		int cnt=0,i;
		int chCount=countofChangeHERE(data);
		int[] changeHereCount=new int[data.length];
		if(data!=null && data.length>0) {
		for( i=0;i<data.length;i++){
			if(data[i].toLowerCase().contains("change here")){
				if(cnt<chCount)
					changeHereCount[i] =cnt++;
				else{
					Log.e("cnt",cnt+"");
					cnt=0;
					changeHereCount[i] =cnt;
				}
			}else{
				if(cnt==4) cnt=0;
				changeHereCount[i] =cnt;
			}
		}}
		// Logs each entry next to its number.
		for(i=0;i<data.length;i++){
			Log.e("check",data[i]+" "+changeHereCount[i]);
		}
		return changeHereCount;
	}
	/**
	 * Counts entries containing "change here" regardless of case; calculateChangeHere uses the
	 * count as the limit for its counter.
	 */
	public int countofChangeHERE(String[] data) {
		int CHCount = 0;
		for(int i=0;i<data.length;i++){
			if(data[i].toLowerCase().contains("change here"))
			CHCount++;
		}
		Log.e("ChangeHereCount", CHCount+"");
		return CHCount ;
	}
	
}
