/*
 * Covers the hotel booking form, the listing it opens and the two room adapters. The booking form
 * writes its dates and rooms into static fields of MyApplication, and the listing reads them back
 * to build its request, so a test either goes through the form or fills those fields directly with
 * listing. Dates are picked by calling the date dialog's positive listener directly, and spinner
 * choices are followed by an idle so their selection listeners run. Static state is cleared after
 * each test.
 */
package com.selvorix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvorix.aboutdelhi.AppTestBase;
import com.selvorix.aboutdelhi.MapViewActivity;
import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import adapters.RoomAvailAdapter;
import adapters.RoomTypeAdapter;

import constantcodes.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pojo.POJO_HotelRoomAvailability;
import pojo.POJO_RoomType;
import pojo.RoomObjects;

/** Jobs 15 (HotelBookingActivity), 16 (HotelListingActivity) and 21 (RoomAvailAdapter, RoomTypeAdapter). */
public class HotelTest extends AppTestBase {

	@After
	public void reset() {
		MyApplication.setCheckinDate("");
		MyApplication.setCheckoutDate("");
		MyApplication.sorted_List.clear();
		MyApplication.rangerClass = "";
		HotelBookingActivity.pd1 = null;
	}

	private static HotelBookingActivity booking() {
		HotelBookingActivity a = Robolectric.buildActivity(HotelBookingActivity.class).setup().get();
		idle();
		return a;
	}

	/** Clicks a picker button and returns the dialog it opens. */
	private static DatePickerDialog picker(View button) {
		button.performClick();
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	private static void pick(DatePickerDialog d, int year, int month, int day) {
		d.updateDate(year, month, day);
		// Calling onClick with BUTTON_POSITIVE runs the date listener as pressing OK would,
		// without touching the dialog's buttons.
		d.onClick(d, DialogInterface.BUTTON_POSITIVE);
	}

	private static String date(DatePickerDialog d) {
		DatePicker p = d.getDatePicker();
		// getMonth is zero-based, so 28 February 2028 reads "2028-1-28".
		return p.getYear() + "-" + p.getMonth() + "-" + p.getDayOfMonth();
	}

	private static void select(Spinner s, int position) {
		s.setSelection(position);
		// idle lets the spinner's selection listener run before the form is read.
		idle();
	}

	private static void rooms(HotelBookingActivity a, String n) {
		a.edtnoofrooms.setText(n);
		a.btnAddRooms.performClick();
		idle();
	}

	@Test
	public void bookingStoresDatesAndRoomsThenOpensTheListing() {
		HotelBookingActivity a = booking();
		Calendar now = Calendar.getInstance();
		DatePickerDialog in = picker(a.btnCheckIn);
		// The check-in picker opens on today's date.
		assertEquals(now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DAY_OF_MONTH), date(in));
		pick(in, 2028, 1, 28);
		DatePickerDialog out = picker(a.btnCheckout);
		// Check-out defaults to the day after check-in, here the leap day.
		assertEquals("2028-1-29", date(out));
		out.onClick(out, DialogInterface.BUTTON_POSITIVE);
		rooms(a, "2");
		assertEquals(2, a.tblroom.getChildCount());
		select(a.NoOfAdult[0], 1);
		select(a.NoOfChild[1], 2);
		select(a.Child1[1], 5);
		// Spinner positions map straight to values: adults position 1 means 2 adults, children
		// position 2 means 2 children, and age positions 5 and 8 mean ages 5 and 8.
		select(a.Child2[1], 8);
		a.btnBook.performClick();

		// Stored dates are month/day/year with a one-based month.
		assertEquals("2/28/2028", MyApplication.getCheckinDate());
		assertEquals("2/29/2028", MyApplication.getCheckoutDate());
		List<RoomObjects> stored = ((MyApplication) app()).getRoomsobject();
		// A room with no children stores the age string "0"; room 2 keeps the default of 1 adult.
		assertEquals("2 0 0|1 2 5,8|", stored.get(0).numberOfAdults + " " + stored.get(0).numberOfChildren + " " + stored.get(0).childAges + "|"
				+ stored.get(1).numberOfAdults + " " + stored.get(1).numberOfChildren + " " + stored.get(1).childAges + "|");
		assertEquals(HotelListingActivity.class.getName(), nextStarted().getComponent().getClassName());
		// pd1 is static, which is why reset sets it back to null.
		assertTrue(HotelBookingActivity.pd1.isShowing());
	}

	@Test
	public void bookingNeedsDatesAndNetwork() {
		HotelBookingActivity a = booking();
		rooms(a, "1");
		a.btnBook.performClick();
		assertEquals("Select check in date", latestToast());
		a.btnCheckout.performClick();
		// Check-out cannot be opened before a check-in exists.
		assertEquals("Please select Check In date first", latestToast());
		pick(picker(a.btnCheckIn), 2027, 5, 10);
		a.btnBook.performClick();
		assertEquals("Select check out date", latestToast());
		pick(picker(a.btnCheckout), 2027, 5, 12);
		offline();
		a.btnBook.performClick();
		assertEquals(a.getString(R.string.NoInternet), alertMessage(latestAlert()));
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Unlike Share, dismissing the no-internet alert keeps the booking form open.
		assertFalse(a.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void checkOutDefaultsToTheDayAfterCheckIn() {
		HotelBookingActivity a = booking();
		// Each case is check-in year, month and day, then the expected default check-out; with
		// zero-based months the cases cross April 30 into May, December 31 into a new year, and
		// February in the leap year 2028 and the common year 2027.
		int[][] cases = { { 2027, 5, 10, 2027, 5, 11 }, { 2027, 3, 30, 2027, 4, 1 }, { 2026, 11, 31, 2027, 0, 1 }, { 2028, 1, 28, 2028, 1, 29 },
				{ 2028, 1, 29, 2028, 2, 1 }, { 2027, 1, 28, 2027, 2, 1 } };
		for (int[] c : cases) {
			pick(picker(a.btnCheckIn), c[0], c[1], c[2]);
			assertEquals(c[3] + "-" + c[4] + "-" + c[5], date(picker(a.btnCheckout)));
		}
		// The latest dialog is the check-out picker opened on the last pass; choosing 5 March 2027
		// there must win over the day-after default when the picker is reopened.
		pick((DatePickerDialog) ShadowDialog.getLatestDialog(), 2027, 2, 5);
		assertEquals("2027-2-5", date(picker(a.btnCheckout)));
	}

	@Test
	public void childCountShowsThatManyAgeSpinners() {
		HotelBookingActivity a = booking();
		pick(picker(a.btnCheckIn), 2027, 5, 10);
		pick(picker(a.btnCheckout), 2027, 5, 12);
		rooms(a, "1");
		String[] ages = { "0", "4", "4,6", "4,6,9" };
		// Starting at 3 and then dropping to 0 checks that spinners shown once are hidden again.
		for (int n : new int[] { 3, 0, 1, 2, 3 }) {
			select(a.NoOfChild[0], n);
			Spinner[] age = { a.Child1[0], a.Child2[0], a.Child3[0] };
			for (int i = 0; i < 3; i++) {
				assertEquals(i < n, age[i].getVisibility() == View.VISIBLE);
				// Ages are set even on hidden spinners, yet only the first n end up in childAges.
				select(age[i], new int[] { 4, 6, 9 }[i]);
			}
			assertEquals(n > 0, a.childage[0].getVisibility() == View.VISIBLE);
			a.btnBook.performClick();
			// childAges joins the shown ages with commas and is "0" when there are no children.
			assertEquals(ages[n], ((MyApplication) app()).getRoomsobject().get(0).childAges);
		}
	}

	private static HotelListingActivity listing(String... rooms) {
		MyApplication.setCheckinDate("2/28/2028");
		MyApplication.setCheckoutDate("3/1/2028");
		// filled in place and set back
		ArrayList<RoomObjects> list = ((MyApplication) app()).getRoomsobject();
		list.clear();
		for (String r : rooms) {
			RoomObjects o = new RoomObjects();
			// Each room string is "adults children ages": "1 2 5,8" gives 1 adult, 2 children and
			// ages 5,8.
			o.numberOfAdults = r.substring(0, 1);
			o.numberOfChildren = r.substring(2, 3);
			o.childAges = r.substring(4);
			list.add(o);
		}
		((MyApplication) app()).setRoomsobject(list);
		return Robolectric.buildActivity(HotelListingActivity.class).setup().get();
	}

	@Test
	public void listingShowsTheHotelsAndOpensTheMap() {
		HotelListingActivity a = listing("2 0 0", "1 2 5,8", "1 1 0");
		String url = ReflectionHelpers.callInstanceMethod(a, "getRequestURL");
		// The request zero-pads the stored dates and URL-encodes the slashes; each room lists its
		// adults, then the child ages only when it has children, so "2 0 0" gives 2, "1 2 5,8"
		// gives 1,5,8 and "1 1 0" gives 1,0. sig must be 32 lower-case hex digits.
		assertTrue(url, url.matches(".*&sig=[0-9a-f]{32}&.*&arrivalDate=02%2F28%2F2028&departureDate=03%2F01%2F2028&room1=2&room2=1,5,8&room3=1,0"));
		ListView list = a.findViewById(R.id.hotel_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("[The Imperial, 1 Janpath Connaught Place New Delhi, \u20B914500.00]", texts(list.getAdapter().getView(0, null, list)).toString());
		assertEquals("[YMCA Tourist Hostel, 1 Jai Singh Road New Delhi, \u20B93500.00]", texts(list.getAdapter().getView(2, null, list)).toString());
		a.findViewById(R.id.img_terms_of_use).performClick();
		assertEquals(MapViewActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("Hotels", MyApplication.rangerClass);
	}

	@Test
	public void listingAlertsOnNoAnswerOrAnError() {
		String url = Constants.HotelListURL;
		Constants.HotelListURL = server() + "hotels/none";
		try {
			listing("2 0 0");
			waitFor(() -> latestAlert() != null);
			assertEquals("The web server is not responding. Try after some time.", alertMessage(latestAlert()));
		} finally {
			// The URL is restored before the second part, which runs against the normal list URL
			// with no rooms.
			Constants.HotelListURL = url;
		}
		HotelListingActivity a = listing();
		waitFor(() -> latestAlert() != null && alertMessage(latestAlert()).equals("No Records Found!"));
		a.findViewById(R.id.img_terms_of_use).performClick();
		// With no records the map icon starts nothing.
		assertNull(nextStarted());
	}

	private static <T> ArrayList<T> parse(String json, Class<T> type) {
		// The parameterized type makes Gson build elements of the given class rather than maps;
		// Gson's lenient parsing accepts the single-quoted JSON used below.
		return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
	}

	@Test
	public void roomRatesAndRoomTypesFillTheirRows() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ListView parent = new ListView(a);
		RoomAvailAdapter rates = new RoomAvailAdapter(a, parse("[{'rateDescription':'Deluxe <b>Room</b>','supplierType':'E','rateInfos':[{'nonrefundable':'false',"
				+ "'currentAllotment':'3','promoDescription':'Early bird','chargeablerateinfo':[{'maxNightlyRate':'5200.40','averageBaseRate':'4999.60'}]}]},"
				+ "{'rateDescription':'Suite','supplierType':'S','rateInfos':[{'nonrefundable':'TRUE','currentAllotment':'1',"
				+ "'chargeablerateinfo':[{'maxNightlyRate':'5200.40','averageBaseRate':'4999.60'}]}]}]", POJO_HotelRoomAvailability.HotelRoomResponse.class));
		View row = rates.getView(0, null, parent);
		// HTML tags in the description are dropped; supplier E shows averageBaseRate 4999.60
		// rounded to 5000.0, and nonrefundable "false" gives Free Cancellation, whose button
		// starts an ACTION_VIEW intent.
		assertEquals("[Deluxe Room, \u20B95000.0, Per Nights, 3 Rooms left, Early bird, Free Cancellation]", texts(row).toString());
		row.findViewById(R.id.btnCancelation).performClick();
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		row = rates.getView(1, row, parent);
		// Supplier S shows maxNightlyRate 5200.40 as 5200.0; "TRUE" counts as non-refundable, and
		// the reused row no longer shows the old promo text.
		assertEquals("[Suite, \u20B95200.0, Per Nights, 1 Rooms left, Non Refundable]", texts(row).toString());
		row.findViewById(R.id.btnCancelation).performClick();
		// The button of a non-refundable room starts nothing.
		assertNull(nextStarted());

		RoomTypeAdapter types = new RoomTypeAdapter(a);
		types.setData(parse("[{'description':'Deluxe','descriptionLong':'King bed, city view'}]", POJO_RoomType.class));
		// A room type row shows its short description with a colon, then the long one.
		assertEquals("[Deluxe:, King bed, city view]", texts(types.getView(0, null, parent)).toString());
	}
}
