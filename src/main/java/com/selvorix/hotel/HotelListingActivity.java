/*
 * Shows the hotels found for the dates and rooms stored in MyApplication. onCreate starts
 * HotelListTask, which builds a signed request URL off the UI thread, clears and refills the
 * shared MyApplication.sorted_List from the JSON answer, and stores the session id. Back on the UI
 * thread it dismisses HotelBookingActivity's progress dialog, then shows a timeout alert for an
 * empty answer, a no-records alert for an empty list, or the rows with the map button made
 * visible. The map button sends the same shared list to MapViewActivity with rangerClass set to
 * "Hotels".
 */
package com.selvorix.hotel;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvorix.aboutdelhi.MapViewActivity;
import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import constantcodes.Constants;

import customactivity.BaseActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import pojo.POJO_HotelList;
import pojo.RoomObjects;

/**
 * Lists the hotels for the dates and rooms chosen in HotelBookingActivity, in the server's order.
 * The title bar's button shows them on a map.
 */
public class HotelListingActivity extends BaseActivity {
	private ListView hotel_list;
	private ImageButton btnMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_hotellisting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_layout);
		initComponents();
		addListener();
		// initComponents assigns txt_title_bar, so the title is set only after it has run.
		txt_title_bar.setText("Hotels");
		((MyApplication) getApplicationContext()).addActivity(this);
		new HotelListTask().execute();
	}

	@Override
	public void initComponents() {
		txt_title_bar = (TextView) findViewById(R.id.txt_title_bar);
		hotel_list = (ListView) findViewById(R.id.hotel_list);
		btnMap = (ImageButton) findViewById(R.id.img_terms_of_use);
		btnMap.setImageResource(android.R.drawable.ic_dialog_map);
		// Hidden until a non-empty list is shown, so the map cannot be opened before results
		// arrive.
		btnMap.setVisibility(View.INVISIBLE);
	}

	@Override
	public void addListener() {
		btnMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared list is cleared at the start of each fetch, so its emptiness is
				// checked again here.
				if (!MyApplication.sorted_List.isEmpty()) {
					MyApplication.rangerClass = "Hotels";
					startActivity(new Intent(HotelListingActivity.this, MapViewActivity.class));
				}
			}
		});
	}

	/** The signed hotel-list request for the stored dates and rooms. */
	private String getRequestURL() throws Exception {
		MyApplication app = (MyApplication) getApplicationContext();
		StringBuilder url = new StringBuilder(Constants.HotelListURL);
		url.append("?cid=55505&apiKey=").append(getString(R.string.ean_api_key));
		// the signature changes every second, so it is made right before the request
		url.append("&sig=").append(app.getMD5Signature());
		url.append("&locale=en_US&currencyCode=INR&city=New%20Delhi&countryCode=IN");
		// Dates are padded by toRequestDate and then URL-encoded, so their slashes reach the
		// server as %2F.
		url.append("&arrivalDate=").append(URLEncoder.encode(toRequestDate(MyApplication.getCheckinDate()), "UTF-8"));
		url.append("&departureDate=").append(URLEncoder.encode(toRequestDate(MyApplication.getCheckoutDate()), "UTF-8"));
		ArrayList<RoomObjects> rooms = app.getRoomsobject();
		for (int i = 0; i < rooms.size(); i++) {
			// adults, then the child ages when there are children (an age may be 0)
			url.append("&room").append(i + 1).append("=").append(rooms.get(i).numberOfAdults);
			// numberOfChildren is compared with the exact text "0"; for example, 2 adults with
			// childAges "5,7" give &room1=2,5,7, and 2 adults with no children give &room1=2.
			if (!"0".equals(rooms.get(i).numberOfChildren)) {
				url.append(",").append(rooms.get(i).childAges);
			}
		}
		return url.toString();
	}

	/** "1/5/2024" (as the booking screen writes it) to "01/05/2024". */
	private String toRequestDate(String date) {
		try {
			// Parsing with M/d/yyyy accepts one- or two-digit parts, and formatting with
			// MM/dd/yyyy pads them, so "1/5/2024" and "01/05/2024" both become "01/05/2024".
			return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new SimpleDateFormat("M/d/yyyy", Locale.US).parse(date));
		} catch (Exception e) {
			// A date that fails to parse is sent as it was instead of failing the request.
			return date;
		}
	}

	/** Fetches and parses the list into MyApplication.sorted_List; the result is the raw answer. */
	class HotelListTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// Cleared first so a failed fetch shows no hotels from an earlier search;
			// onPostExecute checks the list's emptiness to choose its alert.
			MyApplication.sorted_List.clear();
			String json = "";
			try {
				json = MyApplication.getJsonResponse(getRequestURL());
				// An empty answer skips parsing. It also stays "" when getRequestURL throws, and
				// onPostExecute reports both cases as a timeout.
				if (json.equals(""))
					return json;
				// A reply without HotelListResponse throws here and is caught below, leaving the
				// list empty, so it is reported as no records.
				JsonObject response = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("HotelListResponse");
				if (response.has("customerSessionId")) {
					MyApplication.setCustomerSessionId(response.get("customerSessionId").getAsString());
				}
				if (response.has("HotelList")) {
					JsonElement summary = response.getAsJsonObject("HotelList").get("HotelSummary");
					Gson gson = new Gson();
					// a single hotel comes as an object instead of an array
					if (summary.isJsonArray()) {
						for (JsonElement hotel : summary.getAsJsonArray()) {
							MyApplication.sorted_List.add(gson.fromJson(hotel, POJO_HotelList.class));
						}
					} else if (summary.isJsonObject()) {
						MyApplication.sorted_List.add(gson.fromJson(summary, POJO_HotelList.class));
					}
				}
			} catch (Exception e) {
				// Failures are only logged: hotels added before the failure stay in the list and
				// are shown.
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			// The progress dialog is a static of HotelBookingActivity; it is dismissed here
			// however the fetch ended.
			if (HotelBookingActivity.pd1 != null && HotelBookingActivity.pd1.isShowing()) {
				HotelBookingActivity.pd1.dismiss();
			}
			// The timeout case is checked before the empty-list case, since an empty answer also
			// leaves the list empty.
			if (json.equals("")) {
				MyApplication.EnableTimeoutAlert("Timeout", HotelListingActivity.this);
			} else if (MyApplication.sorted_List.isEmpty()) {
				MyApplication.EnableTimeoutAlert("NoRecords", HotelListingActivity.this);
			} else {
				hotel_list.setAdapter(new HotelAdapter(MyApplication.sorted_List));
				btnMap.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Rows with name, address, rate and thumbnail. */
	class HotelAdapter extends ArrayAdapter<POJO_HotelList> {
		HotelAdapter(ArrayList<POJO_HotelList> hotels) {
			super(HotelListingActivity.this, R.layout.hotel_list_row, hotels);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated only when no recycled row is given; every text below is rewritten for
				// the new position.
				convertView = getLayoutInflater().inflate(R.layout.hotel_list_row, parent, false);
			}
			POJO_HotelList hotel = getItem(position);
			String address = hotel.getAddress1();
			// Only address2 is checked; a missing address1 or city appears in the row as the text
			// "null", through string concatenation.
			if (hotel.getAddress2() != null)
				address += " " + hotel.getAddress2();
			((TextView) convertView.findViewById(R.id.txt_hotel_name)).setText(hotel.getName());
			((TextView) convertView.findViewById(R.id.txt_hotel_address)).setText(address + " " + hotel.getCity());
			((TextView) convertView.findViewById(R.id.txt_hotel_rate)).setText(getString(R.string.Rs) + hotel.getLowRate());
			ImageView thumb = (ImageView) convertView.findViewById(R.id.img_hotel_thumb);
			((MyApplication) getApplicationContext()).getImageURL(hotel.getThumbNailUrl(), thumb, "Hotel");
			return convertView;
		}
	}
}
