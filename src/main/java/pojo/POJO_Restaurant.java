/*
 * Holds the result flag and the restaurant categories.
 */
package pojo;

import java.util.ArrayList;

/** The restaurants answer: {"resultflag":..,"restaurantslist":[..]}. */
public class POJO_Restaurant {
	private String resultflag;
	/**
	 * Has no initializer, so it stays null until filled, unlike the must-visit list.
	 */
	private ArrayList<POJO_RestaurantDetail> restaurantslist;

	public String getResultflag() {
		return resultflag;
	}

	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}

	public ArrayList<POJO_RestaurantDetail> getRestaurantslist() {
		return restaurantslist;
	}
}
