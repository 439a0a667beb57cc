package com.selvorix.hotel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.MyFragment;
import com.selvorix.aboutdelhi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.korovyansk.android.slideout.SlideoutActivity;

import constantcodes.Constants;
import constantcodes.MyDatePickerDialog;

import customactivity.BaseActivity;
import customactivity.MyTimerTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import pojo.RoomObjects;

public class HotelBookingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * btnBook is the done button (view id img_terms_of_use); it stays hidden until add-rooms has
	 * built the spinners its handler reads.
	 */
	ImageButton btnCheckIn ,btnCheckout,btnBook,btnAddRooms;
	EditText edtnoofrooms,edtCheckIn,edtCheckOut;
	InputMethodManager immcheckin;
	TextView txt_title_bar;
	/**
	 * mYear/mMonth/mDay hold today, taken in onCreate; the mcheckin* and mcheckout* fields hold
	 * the last picked dates, with all three zero meaning nothing picked yet. Months are
	 * zero-based, as Calendar and DatePicker give them.
	 */
	int mYear,mMonth, mDay,mcheckinYear,mcheckinMonth,mcheckinDay,mcheckoutYear,mcheckoutMonth,mcheckoutDay ;
	/**
	 * Whether the check-in or check-out dialog has already been opened since the last onResume;
	 * the first open starts from a default date rather than a stored one.
	 */
	boolean cIn=false,cOut=false;
	String ChildAge;
	/**
	 * Parsed room count; it sizes every per-room array below, and the done handler reads exactly
	 * this many entries.
	 */
	int NoOfRooms;
	LinearLayout[] llmain;
	TextView[] childage;
	LinearLayout tblroom;
	Spinner spnSelect;
	/**
	 * Indexed by room: NoOfChild[k] decides how many of Child1[k], Child2[k] and Child3[k] the
	 * done handler reads.
	 */
	Spinner[] Child1,Child2,Child3,NoOfAdult,NoOfChild;
	Calendar calender;
	Button btnBack;
	private AdView adView;
	private boolean isAdLoaded = false;
	/**
	 * Non-null only while ad retries run; the ad listener checks it so that repeated load failures
	 * never start a second timer.
	 */
	private Timer mTimer;
	private MyTimerTask myTask;
	Context context;
	Activity activity;
	SlideoutActivity sa;
	/**
	 * Shown by the done button just before HotelListingActivity starts; it is public and static,
	 * so it is reachable without this instance.
	 */
	public static ProgressDialog pd1;	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView or Android throws; the custom
		// title layout can only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_hotelbooking);  
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		context = this;
		activity = this;
		sa= new SlideoutActivity();
		((MyApplication) this.getApplicationContext()).addActivity(this);
		// Today's date becomes the starting point of the first check-in dialog.
		calender = Calendar.getInstance();
		mYear = calender.get(Calendar.YEAR);
		mMonth = calender.get(Calendar.MONTH);
		mDay = calender.get(Calendar.DAY_OF_MONTH);
		
		
		// initComponents must run before addListener, since addListener attaches handlers to the
		// views it looks up.
		initComponents();
		addListener();
		// Marks the hotels section as current in shared state.
		Constants.CurrentClass = "Hotels";	
		txt_title_bar.setText("Hotels");
		// Keeps the keyboard closed on entry even though the layout holds text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}
	/**------------init all the Components------------*/
	@Override
	public void initComponents() {
		// Used by the date and add-rooms buttons to close the keyboard that the room-count field
		// may have opened.
		immcheckin = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		txt_title_bar=(TextView)findViewById(R.id.txt_title_bar);
		btnBack = (Button) findViewById(R.id.sample_button);
		btnBack.setVisibility(View.VISIBLE);
		edtnoofrooms=(EditText)findViewById(R.id.edtNOofroom);
		edtCheckIn=(EditText)findViewById(R.id.edtChkIn);
		edtCheckOut=(EditText)findViewById(R.id.edtCheckOut);
		btnCheckIn=(ImageButton)findViewById(R.id.btnCheckIn);
		btnCheckout=(ImageButton)findViewById(R.id.btnCheckOut);
		btnBook=(ImageButton)findViewById(R.id.img_terms_of_use);
		// Hidden at start because the done handler reads spinner arrays that only add-rooms
		// creates.
		btnBook.setVisibility(View.INVISIBLE);
		btnBook.setBackgroundResource(R.drawable.btn_customedone_click);
		btnAddRooms=(ImageButton)findViewById(R.id.btnAddRooms);
		tblroom=(LinearLayout)findViewById(R.id.tblRoomObjects);
		
		if (edtnoofrooms.isPressed()) {
			btnBook.setVisibility(View.INVISIBLE);
		}
		
		//Init AdView; on failure a timer keeps retrying until an ad loads
		adView = (AdView) findViewById(R.id.MyAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);	
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				isAdLoaded = false;
				
				Log.e("Error",""+errorCode);
				// A failure while a timer already exists is ignored here; a new timer runs
				// MyTimerTask at once and then every 10000 ms.
				if(mTimer == null){
				myTask = new MyTimerTask(adView,HotelBookingActivity.this);
				mTimer = new Timer();
				mTimer.scheduleAtFixedRate(myTask, 0,10000);
				}
			}
			
			@Override
			public void onAdLoaded() {
				isAdLoaded = true;
				Log.e("loaded","loaded");
				// After a load the retries stop; the fields are nulled because a cancelled Timer
				// cannot schedule again, so a later failure builds a fresh one.
				if(mTimer!=null){
					mTimer.cancel();
					mTimer=null;
					myTask = null;
				}
				
			}
			@Override
			public void onAdOpened() {
				Log.e("opened","opened");
				super.onAdOpened();
			}
		});
	}


	
	/**------------add listener to all the Components------------*/
	@Override
	public void addListener() {
		 btnCheckIn.setOnClickListener(this);
		 btnCheckout.setOnClickListener(this);
		 btnBook.setOnClickListener(this);
		 btnBack.setOnClickListener(this);
		 btnAddRooms.setOnClickListener(this);
		 
		 // Any edit to the room count hides done, so the spinners built for the old count cannot
		 // be submitted; pressing add-rooms again shows it.
		 edtnoofrooms.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					btnBook.setVisibility(View.INVISIBLE);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					btnBook.setVisibility(View.INVISIBLE);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					btnBook.setVisibility(View.INVISIBLE);
				}
			});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // The back key opens the slide-out menu host MyFragment with no transition, and the event
	  // still goes on to super for default handling.
	  if(keyCode == KeyEvent.KEYCODE_BACK){

	   // 40 dp converted to pixels for the current screen, e.g. 80 px at a density of 2.0.
	   int width = (int) TypedValue
	     .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	       40, HotelBookingActivity.this.getResources()
	         .getDisplayMetrics());
	   SlideoutActivity.prepare(HotelBookingActivity.this, R.id.inner_content, width);
	   startActivity(new Intent(context, MyFragment.class));
	   overridePendingTransition(0,0);
	  }
	    
	   
	  return super.onKeyDown(keyCode, event);
	 }
	
	
	/**------------set Check In Date------------*/
	public void setCheckIn(int year, int monthOfYear, int dayOfMonth) {
	mcheckinYear=year;
	mcheckinMonth=monthOfYear;
	mcheckinDay=dayOfMonth;
	String ChkInDate=(monthOfYear + 1)+"/"+dayOfMonth+"/"+year;
	edtCheckIn.setText(ChkInDate.trim());
	}
	
	/**------------set Check Out Date------------*/
	public void setCheckOut(int year, int monthOfYear, int dayOfMonth) {
	// Same as setCheckIn, for the check-out field and the mcheckout* fields.
	mcheckoutYear=year;
	mcheckoutMonth=monthOfYear;
	mcheckoutDay=dayOfMonth;
	String ChkOutDate=(monthOfYear + 1)+"/"+dayOfMonth+"/"+year;
	edtCheckOut.setText(ChkOutDate.trim());
	}
	@Override
	protected void onResume() {
		super.onResume();
		 if (adView != null) {
				adView.resume();
			}
		 // Records the booking screen as the origin of the hotel flow in shared state.
		 MyApplication.hotelFromClass = "Booking"; 
		 // Resetting both flags makes the next dialog open from its default date again.
		 cIn=false;
		 cOut=false;
		
		
	}
	@Override
	public void onClick(View v) {
	    // Assigned only in the check-out branch, whose paths all set it before it is shown.
	    MyDatePickerDialog dpd=null;
		switch (v.getId()) {

		case R.id.img_terms_of_use:
			// Dates are saved before validation, so empty fields are stored as empty text.
			MyApplication.setCheckinDate(edtCheckIn.getText().toString());
			MyApplication.setCheckoutDate(edtCheckOut.getText().toString());
			RoomObjects rm=null;
			ArrayList<RoomObjects> rooms = new ArrayList<RoomObjects>();
			// Before add-rooms has run NoOfRooms is 0 and the list stays empty.
			for (int k=0;k<NoOfRooms;k++){
				rm=new RoomObjects();	
				rm.SmokingPrefrence="NS";
				rm.numberOfAdults=(String) NoOfAdult[k].getSelectedItem();	
				rm.numberOfChildren=(String) NoOfChild[k].getSelectedItem();
				

				// Ages are joined by count: with "2" and age spinners showing 4 and 7 the result
				// is "4,7"; any other count, "0" included, stores "0".
				if(rm.numberOfChildren.equalsIgnoreCase("1")){
					rm.childAges=Child1[k].getSelectedItem().toString();
				}else if(rm.numberOfChildren.equalsIgnoreCase("2")){
					rm.childAges=Child1[k].getSelectedItem()+","+Child2[k].getSelectedItem();
				}else if(rm.numberOfChildren.equalsIgnoreCase("3")){
					rm.childAges=Child1[k].getSelectedItem()+","+Child2[k].getSelectedItem()+","+Child3[k].getSelectedItem();
				}else{
					rm.childAges="0";
				}
			 rooms.add(rm);
			 
			}
			((MyApplication) this.getApplicationContext()).setRoomsobject(rooms);
		// Check-in is validated before check-out, so only one message appears per press.
		if(edtCheckIn.getText().toString().equalsIgnoreCase("")){
			showToast("Select check in date");
		}else if(edtCheckOut.getText().toString().equalsIgnoreCase("")){
			showToast("Select check out date");
		}else
		{
			// With a network, the press is logged as an analytics event, a non-cancelable progress
			// dialog is shown and the listing opens; without one an alert appears and nothing
			// starts.
			if(((MyApplication) this.getApplicationContext()).checkNetworkRechability()){
				setupGAEvent("HotelBooking Screen",getResources().getString(R.string.ga_hotel_booking_screen_done_btn_action),getResources().getString(R.string.ga_hotel_booking_screen_done_btn_lable));
				pd1 = new ProgressDialog(this);
				pd1.setCancelable(false);
				pd1.setMessage("Loading...");
				pd1.show();
				startActivity(new Intent(this, HotelListingActivity.class));
			}else{
			    showNetworkAlert(R.string.alertDialogTitle,R.string.NoInternet,"Non finish");
			}
		}
		break;
		
		case R.id.btnCheckIn :
		
			// Closes the keyboard so it does not cover the dialog.
			immcheckin.hideSoftInputFromWindow(edtnoofrooms.getWindowToken(), 0);
			// Clears check-out and zeroes its fields, so the next check-out dialog derives its
			// default from the new check-in.
			if(!edtCheckOut.getText().equals("")) {
				edtCheckOut.setText("");mcheckoutYear=0;mcheckoutMonth=0;mcheckoutDay=0;
			}
			// First open since onResume starts at today.
			if(!cIn)
			{
			@SuppressWarnings("deprecation")
			MyDatePickerDialog dpd1 = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() { 
				
				public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {

					setCheckIn(year, monthOfYear, dayOfMonth);
					
				}
			}, mYear, mMonth, mDay);
			dpd1.show();
			cIn=true;
			}
			else{
				
				// On later opens with no check-in picked yet, today is still used; otherwise the
				// dialog reopens at the picked check-in.
				if (mcheckinYear==0 && mcheckinMonth==0 &&mcheckinDay==0){
					MyDatePickerDialog dpd1 = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() { 
						
						public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
							setCheckIn(year, monthOfYear, dayOfMonth);
							
						}
					}, mYear, mMonth, mDay);
					dpd1.show();
					cIn=true;
				}
				else{
					MyDatePickerDialog dpd1 = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
						
						public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

							setCheckIn(year, monthOfYear, dayOfMonth);
						}
					}, mcheckinYear, mcheckinMonth, mcheckinDay);
					dpd1.show();
					
				}
				}
			// Makes the next check-out open count as a first open, so it starts from the day after
			// check-in.
			cOut=false;
			
			break;

		case R.id.btnCheckOut :
			immcheckin.hideSoftInputFromWindow(edtnoofrooms.getWindowToken(), 0);
			// Check-out needs a check-in, since every default below is derived from it.
			if(edtCheckIn.getText().toString().equals("")){
				showToast("Please select Check In date first");
			}
			else{
			if(!cOut)
			{
			int lastday;
			// getDaysInMonth takes months 1 to 12, hence +1: check-in day 31 of month index 11
			// gives lastday 31, a match, so the December branch opens the dialog at January 1 of
			// the next year.
			lastday=getDaysInMonth(mcheckinYear,mcheckinMonth+1);
			// check-in on the last day of a month: check-out defaults to the 1st of the next month
			if(mcheckinDay==lastday){
				// In other months the default rolls over: day 31 of month index 2 opens at month
				// index 3, day 1.
				if(mcheckinMonth==Calendar.DECEMBER){
					int nextYear=mcheckinYear+1;
					Log.e("year",""+mcheckinYear);
					dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
						
						public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

							setCheckOut(year, monthOfYear, dayOfMonth);
							
						}
					}, nextYear, Calendar.JANUARY, 1);
				}else{
					int nextMonth=mcheckinMonth+1;
				dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					
					public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

						setCheckOut(year, monthOfYear, dayOfMonth);
						
					}
				}, mcheckinYear, nextMonth, 1);
				}
			}else{
			// Otherwise the next day of the same month: check-in day 14 opens at day 15.
			dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				
				public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {

					setCheckOut(year, monthOfYear, dayOfMonth);
					
				}
			}, mcheckinYear, mcheckinMonth, mcheckinDay+1);
			}
			}
			else{
				// Later opens reuse the same defaults while check-out is zeroed, and reopen at the
				// picked check-out once one exists.
				if (mcheckoutYear==0 && mcheckoutMonth==0 &&mcheckoutDay==0){
					int lastday;
					lastday=getDaysInMonth(mcheckinYear,mcheckinMonth+1);
					if(mcheckinDay==lastday){
						if(mcheckinMonth==Calendar.DECEMBER){
							int nextYear=mcheckinYear+1;
							Log.e("year",""+mcheckinYear);
							dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
								
								public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {

									setCheckOut(year, monthOfYear, dayOfMonth);
									
								}
							}, nextYear, Calendar.JANUARY, 1);
						}else{

							int nextMonth=mcheckinMonth+1;
						dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
							
							public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

								setCheckOut(year, monthOfYear, dayOfMonth);
								
							}
						}, mcheckinYear, nextMonth, 1);
						
						}
					}else{
					dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
						
						public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

							setCheckOut(year, monthOfYear, dayOfMonth);
							
						}
					}, mcheckinYear, mcheckinMonth, mcheckinDay+1);
					}
				}else{
				dpd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					
					public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

						setCheckOut(year, monthOfYear, dayOfMonth);
						
					}
				}, mcheckoutYear, mcheckoutMonth, mcheckoutDay);
				}}
			// The flag is set before the dialog shows, so later presses take the stored-date path.
			cOut=true;
			dpd.show();
			}

			break;
		case R.id.btnAddRooms:
			// Each press rebuilds every room card from scratch, dropping all earlier spinner
			// choices.
			tblroom.removeAllViews();
			
			// A non-empty count reveals done and closes the keyboard.
			if(!edtnoofrooms.getText().toString().equals(""))
			{
				btnBook.setVisibility(View.VISIBLE);
				immcheckin.hideSoftInputFromWindow(edtnoofrooms.getWindowToken(), 0);
			}
			

			if (edtnoofrooms.getText().toString().length()>0){
				// Integer.valueOf throws NumberFormatException for text that is not a whole
				// number.
				NoOfRooms=Integer.valueOf(edtnoofrooms.getText().toString());
				((MyApplication) this.getApplicationContext()).setNoofRooms(NoOfRooms);
				// New arrays replace the old ones, so the done handler always reads the spinners
				// of the latest build.
				NoOfAdult = new Spinner[NoOfRooms];
				NoOfChild = new Spinner[NoOfRooms];
				Child1 = new Spinner[NoOfRooms];
				Child2 = new Spinner[NoOfRooms];
				Child3 = new Spinner[NoOfRooms];
				childage=new TextView[NoOfRooms];
				llmain = new LinearLayout[NoOfRooms];
				// Card rows for room i go at offsets i, i+2, i+3, i+4 and i+5; each is added to
				// llmain[i] right after creation, so they stack in that order.
				LinearLayout[] llinner = new LinearLayout[NoOfRooms*6];
				final TextView txtroomno[]=new TextView[NoOfRooms];
				
				for  (int i=0;i<NoOfRooms;i++){
					
					// One vertical card per room; addView with layoutParams applies the 10 px
					// margins, replacing the params set on the card before.
					llmain[i] = new LinearLayout(this);
					llmain[i].setOrientation(LinearLayout.VERTICAL);
					LayoutParams layoutParams = new LinearLayout.LayoutParams(  
			                LayoutParams.MATCH_PARENT,    
			                LayoutParams.WRAP_CONTENT);
									
			        layoutParams.setMargins(10, 10, 10, 10);
			        llmain[i].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					llmain[i].setBackgroundResource(R.drawable.roundedrect);
			        llmain[i].setPadding(20, 20, 20, 20);
			        tblroom.addView(llmain[i],layoutParams);
			        
			        txtroomno[i]=new TextView(this);
			        LayoutParams layoutParamstxt = new LinearLayout.LayoutParams(  
			                LayoutParams.MATCH_PARENT,    
			                LayoutParams.WRAP_CONTENT);
			        // Room titles count from 1: index 0 shows "Room 1".
			        txtroomno[i].setText("Room "+ (i+1));
			        txtroomno[i].setTextColor(Color.BLACK);
			        txtroomno[i].setPadding(0, 0, 0, 10);
			        txtroomno[i].setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			        llmain[i].addView(txtroomno[i]);
			        llinner[i]=new LinearLayout(this);
			        llinner[i].setOrientation(LinearLayout.VERTICAL);
			        llinner[i].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        llmain[i].addView(llinner[i],layoutParamstxt);
			        
			        llinner[i+2]=new LinearLayout(this);
			        llinner[i+2].setOrientation(LinearLayout.VERTICAL);
			        llinner[i+2].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        llinner[i+2].setPadding(0, 0, 0, 10);
			        llmain[i].addView(llinner[i+2]);
			        
			        llinner[i+3]=new LinearLayout(this);
			        llinner[i+3].setPadding(0, 0, 0, 10);
			        llinner[i+3].setOrientation(LinearLayout.VERTICAL);
			        llinner[i+3].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        llmain[i].addView(llinner[i+3]);
					
			        TextView txtselectadults=new TextView(this);
			        txtselectadults.setText("No of adults");
			        txtselectadults.setTextColor(Color.BLACK);
			        llinner[i+3].addView(txtselectadults);
					
			        NoOfAdult[i] =new Spinner(this);
			        NoOfAdult[i].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        // Tags and ids carry the room index; the child-count listener parses its index
			        // back from the tag.
			        NoOfAdult[i].setTag("NoOfAdult" +i);
			        NoOfAdult[i].setPrompt("No of adults");
			        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.NoofAdults,android.R.layout.simple_spinner_item);
					
			        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
			        NoOfAdult[i].setAdapter(adapter); 
		        	llinner[i+3].addView(NoOfAdult[i]);
		        	
		        	llinner[i+4]=new LinearLayout(this);
			        llinner[i+4].setOrientation(LinearLayout.VERTICAL);
			        llinner[i+4].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        llmain[i].addView(llinner[i+4]);
			        
		        	final TextView txtselectchilds=new TextView(this);
		        	txtselectchilds.setText("No of childs");
		        	txtselectchilds.setPadding(0, 10, 0, 10);
		        	txtselectchilds.setTextColor(Color.BLACK);
		        	llinner[i+4].addView(txtselectchilds);
			        
			        NoOfChild[i] =new Spinner(this);
			        NoOfChild[i].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        NoOfChild[i].setTag("NoOfChild" +i);
			        NoOfChild[i].setPrompt("No of Childs");
			        NoOfChild[i].setClickable(true);
			        NoOfChild[i].setId(i);
			        // The same adapter variable now holds the child-count choices; Child1 is first
			        // given this adapter and gets the age adapter once the listener shows it.
			        adapter = ArrayAdapter.createFromResource(this,R.array.NoofChild,android.R.layout.simple_spinner_item);
			        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        NoOfChild[i].setAdapter(adapter);
	        	    llinner[i+4].addView(NoOfChild[i]);
	        		
	        	    
	        	    llinner[i+5]=new LinearLayout(this);
			        llinner[i+5].setOrientation(LinearLayout.VERTICAL);
			        llinner[i+5].setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			        llmain[i].addView(llinner[i+5]);
			        
	        		childage[i]=new TextView(this);
	        	    childage[i].setPadding(0, 10, 0, 10);
	        		childage[i].setTag("Child Age" +i);
	        	    // The age label and all three age spinners start INVISIBLE, keeping their
	        	    // space until a child count is selected.
	        	    childage[i].setVisibility(TextView.INVISIBLE);
	        	    childage[i].setText("Child Age    ");
	        	    childage[i].setTextColor(Color.BLACK);
	        		llinner[i+5].addView(childage[i]);
	        		
	        		Child1[i] =new Spinner(this);
	        		Child1[i].setTag("Child1" +i);
	        		Child1[i].setPrompt("Child Age");
	        		Child1[i].setId(i);
	        		Child1[i].setAdapter(adapter);
	        		llinner[i+5].addView(Child1[i]);
	        		Child1[i].setVisibility(TextView.INVISIBLE);
	        		
	        		
	        		Child2[i] =new Spinner(this);
	        		Child2[i].setTag("Child2" +i);
	        		Child2[i].setPrompt("Child Age");
	        		Child2[i].setId(i);
	        		llinner[i+5].addView(Child2[i]);
	        		Child2[i].setVisibility(TextView.INVISIBLE);
	        		
	        		Child3[i] =new Spinner(this);
	        		Child3[i].setTag("Child3" +i);
	        		Child3[i].setPrompt("Child Age");
	        		llinner[i+5].addView(Child3[i]);
	        		Child3[i].setVisibility(TextView.INVISIBLE);

				}
				// One age adapter is shared by every age spinner in every room.
				ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.age,android.R.layout.simple_spinner_item);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				for(int i=0;i<NoOfRooms;i++){
					
					NoOfChild[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(
								AdapterView<?> parent,
								View itemView, int position,
								long id) {
							// room index comes from the spinner tag "NoOfChild<index>"
							int k=Integer.valueOf(parent.getTag().toString().substring("NoOfChild".length()));
							// Position 0 hides label and spinners with GONE, freeing their space;
							// positions 1, 2 and 3 show that many age spinners, each given the age
							// adapter as it is shown, and hide the rest.
							if( position == 0 ){
								childage[k].setVisibility(TextView.GONE);
								Child1[k].setVisibility(TextView.GONE);Child2[k].setVisibility(TextView.GONE);Child3[k].setVisibility(TextView.GONE);
							}
							else if( position == 1 ){
								childage[k].setVisibility(TextView.VISIBLE);
								Child1[k].setVisibility(TextView.VISIBLE);
								Child1[k].setAdapter(adapter1);
								Child2[k].setVisibility(TextView.GONE);Child3[k].setVisibility(TextView.GONE);
							}
							else if(position == 2 ){
								childage[k].setVisibility(TextView.VISIBLE);
								Child1[k].setVisibility(TextView.VISIBLE);Child1[k].setAdapter(adapter1);
								Child2[k].setVisibility(TextView.VISIBLE);Child2[k].setAdapter(adapter1);
								Child3[k].setVisibility(TextView.GONE);
							}
							else if(position == 3 ){
								childage[k].setVisibility(TextView.VISIBLE);
								Child1[k].setVisibility(TextView.VISIBLE);Child1[k].setAdapter(adapter1);
								Child2[k].setVisibility(TextView.VISIBLE);Child2[k].setAdapter(adapter1);
								Child3[k].setVisibility(TextView.VISIBLE);Child3[k].setAdapter(adapter1);
							}
							
						}

						@Override
						public void onNothingSelected(
								AdapterView<?> parent) {
						}
					});
				}
			}
			break;
			
			// The title-bar button does the same as the back key: it opens MyFragment through the
			// slide-out with a 40 dp width.
			case R.id.sample_button:
				
			    int width = (int) TypedValue
			      .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			        40, HotelBookingActivity.this.getResources()
			          .getDisplayMetrics());
			    SlideoutActivity.prepare(HotelBookingActivity.this, R.id.inner_content, width);
			    startActivity(new Intent(context, MyFragment.class));
			    overridePendingTransition(0,0);
			   
			   
				break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
	// Finishes the activity held in the activity field after the default back handling.
	super.onBackPressed();
	 activity.finish();
	}
	@Override
	protected void onPause() {
		// The ad is paused before super.onPause runs.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	
	/**
	 * Month is 1 to 12 and any other value returns 0. A year is leap when divisible by 4 but not
	 * 100, or divisible by 400: 2000 gives February 29 days, 1900 gives 28.
	 */
	public int getDaysInMonth(int year,int month){
		boolean check = (year % 4 == 0 && year % 100!=0) || year%400==0;
		int days = 0;

		switch(month){
		case 1: days = 31;
		break;

		case 2: if(check){
			days = 29;
		}
		else{
			days = 28;
		}
		break;

		case 3: days = 31;
		break;

		case 4: days = 30;
		break;

		case 5: days = 31;
		break;

		case 6: days = 30;
		break;

		case 7: days = 31;
		break;
		
		case 8: days = 31;
		break;
		
		case 9: days = 30;
		break;
		
		case 10: days = 31;
		break;
		
		case 11: days = 30;
		break;
		
		case 12: days = 31;
		break;
			
		}
		return days;
	}
	public void setupGAEvent(String categoryId, String actionId,
			String labelId) {
		// Sends one analytics event with the given category, action and label through the
		// application's shared tracker.
		MyApplication.getGaTracker().send(
				new HitBuilders.EventBuilder().setCategory(categoryId)
						.setAction(actionId).setLabel(labelId).build());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the ad retry timer, which would otherwise keep running after the activity is gone,
		// then releases the ad view.
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
			myTask = null;
	}
		if(adView!=null)
			adView.destroy();
	}
	
}
