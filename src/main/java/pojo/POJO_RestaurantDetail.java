/*
 * Holds one category's name, its image and its restaurants.
 */
package pojo;

import java.util.ArrayList;

/** One restaurant category with its restaurants. */
public class POJO_RestaurantDetail {
	private String category_name;
	private String category_image;
	/**
	 * Null until filled; it has no initializer.
	 */
	private ArrayList<POJO_RestaurantData> restaurantdata;

	public String getCategory_name() {
		return category_name;
	}

	public String getCategory_image() {
		return category_image;
	}

	public ArrayList<POJO_RestaurantData> getRestaurantdata() {
		return restaurantdata;
	}
}
