/*
 * A mutable holder for one forecast day. WeatherHandler makes a new one for each
 * forecast_conditions block and fills it through the setters.
 */
package pojo;

/** One forecast day. */
public class POJO_Weather_Forecast_Conditions {
	private String day_of_week;
	private String fore_condition;
	/**
	 * Set from the icon element's data attribute.
	 */
	private String image;
	/**
	 * max and min come from the high and low elements as text, in whatever unit the feed uses.
	 */
	private String max;
	private String min;

	public String getDay_of_week() {
		return day_of_week;
	}

	public void setDay_of_week(String day_of_week) {
		this.day_of_week = day_of_week;
	}

	public String getFore_condition() {
		return fore_condition;
	}

	public void setFore_condition(String fore_condition) {
		this.fore_condition = fore_condition;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}
}
