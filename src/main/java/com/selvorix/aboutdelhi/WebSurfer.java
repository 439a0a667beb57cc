package com.selvorix.aboutdelhi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import constantcodes.Constants;

/**
 * Online metro route lookup. makeGetRequest fills the public fields that MetroShedule reads;
 * when nothing is found they stay null/false and MetroShedule reads the local database instead.
 * Blocking network call: run it on a background thread.
 */
public class WebSurfer {

	/** The stops, a change station followed by "<Change Here>", e.g. "Rajiv Chowk<Change Here>". */
	public String[] route_array;
	/** Dot colour index of each stop, same length as route_array. */
	public int[] changeHereCount;
	public String fare, timing, distance, station, interchange;
	public boolean has_fare, has_timing, has_distance, has_station, has_interchange;

	/**
	 * Gets Constants.MetroRouteURL + from + "-" + to + ".json" (station codes, e.g. "KB-CC.json").
	 * The fields are cleared first, since the same instance serves every search. The route is set
	 * last, so a reply that fails to parse leaves route_array null.
	 */
	public void makeGetRequest(String from, String to) {
		route_array = null;
		changeHereCount = null;
		fare = timing = distance = station = interchange = null;
		has_fare = has_timing = has_distance = has_station = has_interchange = false;

		String json = MyApplication.getJsonResponse(Constants.MetroRouteURL + from + "-" + to + ".json");
		if (json == null || json.trim().length() == 0)
			return;

		JsonObject result = JsonParser.parseString(json).getAsJsonObject();

		fare = getValue(result, "fare");
		timing = getValue(result, "timing");
		distance = getValue(result, "distance");
		station = getValue(result, "station");
		interchange = getValue(result, "interchange");
		has_fare = fare != null;
		has_timing = timing != null;
		has_distance = distance != null;
		has_station = station != null;
		has_interchange = interchange != null;

		if (result.has("route") && result.has("changeHereCount")) {
			JsonArray dots = result.getAsJsonArray("changeHereCount");
			int[] dot_array = new int[dots.size()];
			for (int i = 0; i < dot_array.length; i++)
				dot_array[i] = dots.get(i).getAsInt();
			JsonArray route = result.getAsJsonArray("route");
			String[] stops = new String[route.size()];
			for (int i = 0; i < stops.length; i++)
				stops[i] = route.get(i).getAsString();
			changeHereCount = dot_array;
			route_array = stops;
		}
	}

	/** The value of key as a string, or null when it is absent or null. */
	private String getValue(JsonObject result, String key) {
		JsonElement value = result.get(key);
		if (value == null || value.isJsonNull())
			return null;
		return value.getAsString();
	}
}
