package constantcodes;

import java.io.File;

/**
 * Values shared by the screens. The server addresses are settings: the system property
 * "aboutdelhi.server" points them at a data server (see README), and each field may be set
 * again before the screen that reads it starts.
 */
public class Constants {

	/** Marker of the screen in front: "Weather", "Metro", "Must", "NightLife", "Share", "More", "Hotels". */
	public static String CurrentClass = "";

	/** Screen class by density, set by the start: 1 low/medium, 2 high, 3 extra high, 4 higher. */
	public static int DeviceVersion = 0;

	/** Folder of the saved must-visit images (the app's cache folder on a device). */
	public static String appfolderDirectory = new File(System.getProperty("java.io.tmpdir"), "AboutDelhi").getPath();

	public static String ServerURL = System.getProperty("aboutdelhi.server", "http://localhost:8765/");

	public static String MustVisitURL = ServerURL + "mustvisit.json";
	public static String RestaurantURL = ServerURL + "restaurants.json";
	public static String URLWeather = ServerURL + "weather.xml";
	/** Followed by "FROMCODE-TOCODE.json". */
	public static String MetroRouteURL = ServerURL + "metro/";
	public static String HotelListURL = ServerURL + "hotels/list";
	/** Directions service answering the XML MyApplication.getDirectionData reads. */
	public static String DirectionsURL = ServerURL + "directions.xml";

	public static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static String TWITTER_CALLBACK_URL = "aboutdelhi://twitter";
}
