/*
 * Holds one station's name, address, coordinates and logo, all as strings, behind read-only
 * getters; being Serializable, it can travel in an Intent extra.
 */
package com.selvorix.gasstation;

import java.io.Serializable;

/** One gas station shown on the map. */
public class GasStation_Pojo_StationDetail implements Serializable {
	private String station_name;
	private String address;
	/**
	 * Coordinates are kept as text and must be parsed before use as numbers.
	 */
	private String latitude;
	private String longitude;
	private String logo;

	public String getStation_name() {
		return station_name;
	}

	public String getAddress() {
		return address;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLogo() {
		return logo;
	}
}
