/*
 * Opens Weather with no extras, as the menu does, and checks what it shows and how its failure
 * alerts return to the menu. It also tests two helpers directly: WeatherHandler's SAX parsing and
 * the icon lookup in MyApplication. alertLeadsToTheMenu checks an alert's text, presses the given
 * button and expects MyFragment to start.
 */
package com.selvorix.aboutdelhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import constantcodes.Constants;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xml.sax.InputSource;

import parsers.WeatherHandler;

import pojo.POJO_Weather_Forecast_Conditions;
import pojo.POJO_Weather_Info;

/** The weather screen from the menu; the rules of WeatherHandler and the weather icons. */
public class WeatherTest extends AppTestBase {

	private static Weather open() {
		return Robolectric.buildActivity(Weather.class).setup().get();
	}

	private static void alertLeadsToTheMenu(String message, int button) {
		AlertDialog alert = latestAlert();
		assertEquals(message, alertMessage(alert));
		alert.getButton(button).performClick();
		idle();
		assertEquals(MyFragment.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void fromTheMenuShowsCurrentConditionsAndTheForecast() {
		Weather w = open();
		TextView temp = w.findViewById(R.id.txtWeather_Curr_Temp);
		// Waiting for the temperature text means the fetch has finished and filled the current
		// conditions.
		waitFor(() -> temp.getText().toString().equals("16\u00B0C"));
		assertTrue(texts(w.getWindow().getDecorView()).containsAll(Arrays.asList(
				"Condition: Haze", "Humidity: 72%", "Wind: NW at 6 km/h", "2026-12-16")));
		ImageView icon = w.findViewById(R.id.imgCurrWeather);
		// Haze maps to fog_d, the _d form of the fog icon.
		assertEquals(R.drawable.fog_d, shadowOf(icon.getDrawable()).getCreatedFromResId());
		ListView list = w.findViewById(R.id.weather_list);
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the first forecast day: day name, condition and the two temperatures 21 and 8,
		// with the sunny picture as background.
		assertTrue(texts(row).containsAll(Arrays.asList("Wed", "Condition: Sunny", "21", "8")));
		assertEquals(R.drawable.sunny, shadowOf(row.findViewById(R.id.img_weather_max).getBackground()).getCreatedFromResId());
		// Opened from the menu, Weather starts no other screen by itself.
		assertNull(nextStarted());
	}

	@Test
	public void aFetchWithoutConditionsAlertsAndOfflineOffersSettingsBothLeadingToTheMenu() {
		String url = Constants.URLWeather;
		try {
			// A served file without weather conditions is handled like a failed fetch.
			Constants.URLWeather = server() + "directions.xml";
			open();
			// ProgressDialog is itself an AlertDialog, so the wait skips the loading dialog and
			// stops at the real alert.
			waitFor(() -> latestAlert() != null && latestAlert().isShowing() && !(latestAlert() instanceof ProgressDialog));
			alertLeadsToTheMenu("Weather service not available", DialogInterface.BUTTON_POSITIVE);
			offline();
			open();
			idle();
			// Offline, the alert shows R.string.weatheralert and its negative button is the one
			// that goes to the menu.
			alertLeadsToTheMenu(app().getString(R.string.weatheralert), DialogInterface.BUTTON_NEGATIVE);
		} finally {
			Constants.URLWeather = url;
		}
	}

	@Test
	public void handlerReadsTheForecastAndLeavesCurrentConditionsUnsetWithoutThem() throws Exception {
		WeatherHandler handler = new WeatherHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader("<?xml version=\"1.0\"?><xml_api_reply><weather>"
				+ "<forecast_information><forecast_date data=\"2026-12-16\"/></forecast_information><forecast_conditions><day_of_week data=\"Thu\"/>"
				+ "<low data=\"9\"/><high data=\"22\"/><icon data=\"/ig/fog.gif\"/><condition data=\"Fog\"/></forecast_conditions></weather></xml_api_reply>")), handler);
		POJO_Weather_Info info = handler.getWeather();
		// With no current_conditions element the handler leaves that part null.
		assertNull(info.getCurrent_conditions());
		assertEquals(1, info.getForecast_conditions().size());
		POJO_Weather_Forecast_Conditions f = info.getForecast_conditions().get(0);
		// low becomes the min, high the max and condition the forecast condition: Thu 9 22 Fog.
		assertEquals("Thu 9 22 Fog", f.getDay_of_week() + " " + f.getMin() + " " + f.getMax() + " " + f.getFore_condition());
	}

	@Test
	public void iconsOfUnknownConditionsFallBackToNotAvailable() {
		MyApplication app = (MyApplication) app();
		// Unknown conditions get not_available, or the _d resource when the flag is true.
		assertEquals(R.drawable.not_available, app.getWeatherImageResorceID("Volcanic Ash", false));
		assertEquals(R.drawable.not_available_d, app.getWeatherImageResorceID("Volcanic Ash", true));
		// Upper-case CLEAR with the flag false still resolves, to clear_night.
		assertEquals(R.drawable.clear_night, app.getWeatherImageResorceID("CLEAR", false));
	}
}
