/*
 * A mutable text holder for one restaurant, with a getter and setter for each field. All fields
 * are null until they are set.
 */
package pojo;

/** One restaurant. */
public class POJO_RestaurantData {
	private String restaurant_name;
	private String address;
	/**
	 * Kept as a string, so leading zeros and a plus sign survive.
	 */
	private String contact_num;
	/**
	 * A URL that the caller loads itself.
	 */
	private String thumbnail_url;

	public String getRestaurant_name() {
		return restaurant_name;
	}

	public void setRestaurant_name(String restaurant_name) {
		this.restaurant_name = restaurant_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact_num() {
		return contact_num;
	}

	public void setContact_num(String contact_num) {
		this.contact_num = contact_num;
	}

	public String getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(String thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}
}
