/*
 * Holds a filtered hotel's name, two address lines, city and numeric coordinates behind getters.
 * Nothing in the class assigns a field, so until something else sets them the strings are null and
 * the coordinates 0.0.
 */
package com.selvorix.ranger;

/** A hotel of the filtered list. */
public class HotelListFilter {
	private String hotelName;
	private String address1;
	private String address2;
	private String city;
	private double latitude;
	private double longitude;

	public String getHotelName() {
		return hotelName;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
