package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a JSON object over HTTP.
 */
public class JsonFetcher {

	/** The object that the URL answers with, or null when the fetch or the parse fails. */
	public JSONObject getJson(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// Reads to the end of the stream in 8 KB chunks; read gives -1 at the end.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			// Every failure gives null rather than an exception, including an error status, where
			// getInputStream throws, and a body that is not a JSON object.
			return null;
		}
	}
}
