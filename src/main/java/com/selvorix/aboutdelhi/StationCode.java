package com.selvorix.aboutdelhi;

import java.util.HashMap;

/**
 * Metro station codes, keyed by the upper-case display name (as in R.array.station_array).
 * The code names the route file on the server, e.g. "KB-CC.json".
 */
public class StationCode {

	public HashMap<String, String> codes = new HashMap<String, String>();

	public StationCode() {
		// Yellow line, north to south
		codes.put("KASHMERE GATE", "KG");
		codes.put("CHANDNI CHOWK", "CC");
		codes.put("CHAWRI BAZAR", "CB");
		codes.put("NEW DELHI", "ND");
		codes.put("RAJIV CHOWK", "RC");
		codes.put("PATEL CHOWK", "PC");
		codes.put("CENTRAL SECRETARIAT", "CS");
		// Blue line, west to east (Rajiv Chowk above)
		codes.put("KAROL BAGH", "KB");
		codes.put("JHANDEWALAN", "JW");
		codes.put("R K ASHRAM MARG", "RKAM");
		codes.put("BARAKHAMBA ROAD", "BR");
		codes.put("MANDI HOUSE", "MH");
	}
}
