package parsers;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches JSON and fills an object of the given pojo's class with it. */
public class MyGsonParser {

	/**
	 * GETs url and returns the JSON parsed into pojo's class. Throws on a network error, a
	 * status other than 200, an empty body or JSON that does not parse; never returns null.
	 */
	public Object getData(String url, Object pojo, int timeoutMs, Context context) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeoutMs);
		conn.setReadTimeout(timeoutMs);
		try {
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// Gson gives null for an empty body
			Object result = new Gson().fromJson(bytes.toString("UTF-8"), pojo.getClass());
			if (result == null) {
				throw new IOException("Empty response from " + url);
			}
			return result;
		} finally {
			conn.disconnect();
		}
	}
}
