/*
 * A SAX handler that turns the weather XML into one POJO_Weather_Info, which the caller reads with
 * getWeather once parsing ends. startElement sorts each element by name and takes its "data"
 * attribute. The inCurrent flag and the forecast field record which block is open, and endElement
 * clears them. The same handler collects the current conditions and every forecast day.
 */
package parsers;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import pojo.POJO_Weather_Current_Conditions;
import pojo.POJO_Weather_Forecast_Conditions;
import pojo.POJO_Weather_Info;

/**
 * Reads the iGoogle style weather XML, whose values are in the "data" attribute of each element.
 * The current conditions are set only when the XML has a current_conditions element.
 */
public class WeatherHandler extends DefaultHandler {
	/**
	 * Starts empty with an empty forecast list; parsing fills it in place.
	 */
	private POJO_Weather_Info weather = new POJO_Weather_Info();
	private POJO_Weather_Current_Conditions current = new POJO_Weather_Current_Conditions();
	private POJO_Weather_Forecast_Conditions forecast;
	private boolean inCurrent = false;

	public POJO_Weather_Info getWeather() {
		return weather;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// A parser that is not namespace aware may give an empty localName, so qName is used
		// instead.
		String name = localName != null && localName.length() > 0 ? localName : qName;
		// Null when the element has no data attribute; the setters below then store null.
		String data = attributes.getValue("data");
		if (name.equals("current_conditions")) {
			inCurrent = true;
			// Links the single current object each time, so a repeated block writes into the same
			// object.
			weather.setCurrent_conditions(current);
		} else if (name.equals("forecast_conditions")) {
			forecast = new POJO_Weather_Forecast_Conditions();
			// Each forecast block appends a new day, so the list keeps the order of the XML.
			weather.getForecast_conditions().add(forecast);
		} else if (name.equals("forecast_date")) {
			// This is checked before inCurrent, so forecast_date sets the current date wherever it
			// appears.
			current.setDate(data);
		} else if (inCurrent) {
			if (name.equals("temp_c")) {
				current.setTemprature(data);
			} else if (name.equals("condition")) {
				current.setCurrCondition(data);
			} else if (name.equals("humidity")) {
				current.setHumidity(data);
			} else if (name.equals("wind_condition")) {
				current.setWind_condition(data);
			}
		} else if (forecast != null) {
			if (name.equals("day_of_week")) {
				forecast.setDay_of_week(data);
			} else if (name.equals("condition")) {
				forecast.setFore_condition(data);
			} else if (name.equals("icon")) {
				forecast.setImage(data);
			} else if (name.equals("high")) {
				forecast.setMax(data);
			} else if (name.equals("low")) {
				forecast.setMin(data);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName != null && localName.length() > 0 ? localName : qName;
		if (name.equals("current_conditions")) {
			inCurrent = false;
		} else if (name.equals("forecast_conditions")) {
			// Clearing the day stops later elements from writing into the last forecast.
			forecast = null;
		}
	}
}
