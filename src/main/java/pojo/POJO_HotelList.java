/*
 * Holds one hotel's fields as strings. The class has getters but no setters, so its fields get
 * values only from reflection-based filling and stay null until then.
 */
package pojo;

/** One hotel of the hotel list answer. */
public class POJO_HotelList {
	private String name;
	private String address1;
	private String address2;
	private String city;
	/**
	 * Coordinates are text, so callers parse them before using them as numbers.
	 */
	private String latitude;
	private String longitude;
	/**
	 * The rate is text as received, not a number.
	 */
	private String lowRate;
	private String hotelRating;
	private String thumbNailUrl;

	public String getName() {
		return name;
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

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLowRate() {
		return lowRate;
	}

	public String getThumbNailUrl() {
		return thumbNailUrl;
	}
}
