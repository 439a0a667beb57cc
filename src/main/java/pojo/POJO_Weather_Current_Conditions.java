/*
 * A mutable holder that WeatherHandler fills through the setters as elements arrive. Each value is
 * the "data" attribute text exactly as the XML gives it.
 */
package pojo;

/** The current weather. */
public class POJO_Weather_Current_Conditions {
	/**
	 * Set from the temp_c element, so it holds Celsius text.
	 */
	private String temprature;
	private String currCondition;
	private String humidity;
	private String wind_condition;
	/**
	 * Set from the forecast_date element, even when that element is outside the current_conditions
	 * block.
	 */
	private String date;

	public String getTemprature() {
		return temprature;
	}

	public void setTemprature(String temprature) {
		this.temprature = temprature;
	}

	public String getCurrCondition() {
		return currCondition;
	}

	public void setCurrCondition(String currCondition) {
		this.currCondition = currCondition;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getWind_condition() {
		return wind_condition;
	}

	public void setWind_condition(String wind_condition) {
		this.wind_condition = wind_condition;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
