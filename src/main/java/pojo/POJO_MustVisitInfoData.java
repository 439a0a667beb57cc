/*
 * A mutable holder of one place's text fields, with a getter and setter for each. Because it is
 * Serializable, a whole place can be passed between screens as a Serializable extra. Every field
 * is null until it is set.
 */
package pojo;

import java.io.Serializable;

/** One must-visit place. */
public class POJO_MustVisitInfoData implements Serializable {
	private String place_name;
	private String place_desc;
	/**
	 * The small and the large image are separate URLs.
	 */
	private String imageurl;
	private String large_imageurl;
	/**
	 * Latitude and longitude are text; callers parse them before using them as numbers or for map
	 * use.
	 */
	private String latitude;
	private String longitude;

	public String getPlace_name() {
		return place_name;
	}

	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}

	public String getPlace_desc() {
		return place_desc;
	}

	public void setPlace_desc(String place_desc) {
		this.place_desc = place_desc;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getLarge_imageurl() {
		return large_imageurl;
	}

	public void setLarge_imageurl(String large_imageurl) {
		this.large_imageurl = large_imageurl;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
