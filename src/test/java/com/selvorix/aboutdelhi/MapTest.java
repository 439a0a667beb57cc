/*
 * Tests the map screens under Robolectric. Hotel entries are parsed from one JSON template into
 * the static lists on MyApplication, MapViewActivity is opened, and its pins, centre and tap
 * alerts are checked. The gas-station map is opened with a station list passed in its intent, and
 * its pins and logos are checked. The MyApplication lists and rangerClass must be set before the
 * activity is built, and reset clears them after each test so no list carries over.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvorix.gasstation.GasStation_Pojo_StationDetail;
import com.selvorix.gasstation.GasStation_StationOnMapViewActivity;
import com.selvorix.ranger.HotelListFilter;

import constantcodes.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import pojo.POJO_HotelList;

/** Jobs 17 (MapViewActivity + HelloItemizedOverlay) and 18 (GasStation_StationOnMapViewActivity). */
public class MapTest extends AppTestBase {

	/**
	 * The first %s is the name key, which the second entry reuses through %1$s; the next four %s
	 * are the two latitude and longitude pairs. Passing "'28.6254'" yields a JSON string and
	 * passing 28.6254 yields a number, so one template serves both POJO types.
	 */
	private static final String HOTELS = "[{'%s':'The Imperial','address1':'1 Janpath','address2':'Connaught Place','city':'New Delhi','latitude':%s,'longitude':%s},"
			+ "{'%1$s':'YMCA Tourist Hostel','address1':'1 Jai Singh Road','city':'New Delhi','latitude':%s,'longitude':%s}]";

	/**
	 * rangerClass and both lists are static, so clearing them here keeps one test's pins out of
	 * the next.
	 */
	@After
	public void reset() {
		MyApplication.rangerClass = "";
		MyApplication.sorted_List.clear();
		MyApplication.hotellistfilter.clear();
	}

	private static <T> ArrayList<T> parse(String json, Class<T> type) {
		// The ArrayList element type is built at runtime, so parse(json, POJO_HotelList.class)
		// gives an ArrayList<POJO_HotelList> without a type token per class.
		return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
	}

	/** Opens the map, waits for the pins and checks them; returns the map. */
	private static MapView hotelMap() {
		MapViewActivity a = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		waitFor(() -> a.map.getZoomLevel() == 12);
		// Each hotel entry gets its own overlay, so two entries give two overlays.
		assertEquals(2, a.map.getOverlays().size());
		GeoPoint c = a.map.getMapCenter();
		// The centre is on the last hotel: 28.6256 and 77.2117 times one million give 28625600 and
		// 77211700, with a tolerance of 1.
		assertEquals(28625600, c.getLatitudeE6(), 1);
		assertEquals(77211700, c.getLongitudeE6(), 1);
		((HelloItemizedOverlay) a.map.getOverlays().get(0)).onTap(0);
		assertEquals("The Imperial", shadowOf(latestAlert()).getTitle());
		assertEquals("1 Janpath Connaught Place New Delhi", alertMessage(latestAlert()));
		((HelloItemizedOverlay) a.map.getOverlays().get(1)).onTap(0);
		assertEquals("YMCA Tourist Hostel", shadowOf(latestAlert()).getTitle());
		assertEquals("1 Jai Singh Road New Delhi", alertMessage(latestAlert()));
		return a.map;
	}

	@Test
	public void hotelsAndRangerListsArePinned() {
		MyApplication.rangerClass = "Hotels";
		// In "Hotels" mode pins come from sorted_List, whose coordinates are given as JSON
		// strings.
		MyApplication.sorted_List.addAll(parse(String.format(HOTELS, "name", "'28.6254'", "'77.2184'", "'28.6256'", "'77.2117'"), POJO_HotelList.class));
		hotelMap();
		MyApplication.sorted_List.clear();
		// In "Ranger" mode pins come from hotellistfilter, whose name key is hotelName and whose
		// coordinates are numbers; the expected pins are the same.
		MyApplication.rangerClass = "Ranger";
		MyApplication.hotellistfilter.addAll(parse(String.format(HOTELS, "hotelName", 28.6254, 77.2184, 28.6256, 77.2117), HotelListFilter.class));
		hotelMap();
	}

	@Test
	public void mapsWithNoPinKeepACentre() {
		// reset has left every list empty, yet the map still reaches its zoom and has a centre.
		// The gas-station map gets an empty list and zoom 13.
		MapViewActivity a = Robolectric.buildActivity(MapViewActivity.class).setup().get();
		waitFor(() -> a.map.getZoomLevel() == 12);
		assertNotNull(a.map.getMapCenter());
		MapView map = Robolectric.buildActivity(GasStation_StationOnMapViewActivity.class, new Intent(app(), GasStation_StationOnMapViewActivity.class)
				.putExtra("List", new ArrayList<GasStation_Pojo_StationDetail>())).setup().get().findViewById(R.id.mapview);
		waitFor(() -> map.getZoomLevel() == 13);
		assertNotNull(map.getMapCenter());
	}

	@Test
	public void gasStationsArePinnedWithTheirLogos() {
		// DeviceVersion is static, so it is saved here and restored in finally even when an
		// assertion fails.
		int version = Constants.DeviceVersion;
		Constants.DeviceVersion = 2;
		try {
			// The first station has a logo URL on the test server; the second has an empty logo.
			ArrayList<GasStation_Pojo_StationDetail> list = parse("[{'station_name':'IOCL Janpath','address':'Janpath','latitude':'28.6200','longitude':'77.2190','logo':'"
					+ server() + "images/iocl_logo.png'},{'station_name':'IGL Karol Bagh','address':'Pusa Road','latitude':'28.6440','longitude':'77.1900','logo':''}]",
					GasStation_Pojo_StationDetail.class);
			GasStation_StationOnMapViewActivity a = Robolectric.buildActivity(GasStation_StationOnMapViewActivity.class,
					new Intent(app(), GasStation_StationOnMapViewActivity.class).putExtra("List", list)).setup().get();
			MapView map = a.findViewById(R.id.mapview);
			waitFor(() -> map.getZoomLevel() == 13);
			assertEquals(2, map.getOverlays().size());
			// 28644000 is the second station's 28.6440 times one million, so the map centres on
			// the last station.
			assertEquals(28644000, map.getMapCenter().getLatitudeE6(), 1);
			assertEquals("IGL Karol Bagh", ((HelloItemizedOverlay) map.getOverlays().get(1)).getItem(0).getTitle());
			// The logo list is read by reflection. The downloaded logo is 100 by 100, and the
			// empty logo falls back to the app icon resource.
			List<Drawable> logos = ReflectionHelpers.getField(a, "Station_image_bmp");
			assertEquals(100, ((BitmapDrawable) logos.get(0)).getBitmap().getWidth());
			assertEquals(100, ((BitmapDrawable) logos.get(0)).getBitmap().getHeight());
			assertEquals(R.drawable.app_icon_default_delhi, shadowOf(logos.get(1)).getCreatedFromResId());
		} finally {
			Constants.DeviceVersion = version;
		}
	}
}
