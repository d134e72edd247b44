/*
 * Builds a form-encoded body from the registration id, the device id and the saved game list, and
 * POSTs it to register.php under CommonUtilities.SERVER_URL. register runs the POST on a separate
 * thread and joins it, so the caller blocks until the request ends. post reports only whether the
 * response was 200, and logs any failure.
 */
package com.pelnelio.droid21;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the notifications server at CommonUtilities.SERVER_URL.
 */
public final class ServerUtilities {
	private static final String TAG = "ServerUtilities";

	/**
	 * Registers the device and the games saved in "juegoreg" with the server. The request runs on
	 * its own thread and this waits for it; it returns whether the server took it.
	 */
	public static boolean register(Context context, String regId, String deviceId) {
		String juegos = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(ModelListViewActivity.JUEGOREG, "");
		final StringBuilder body = new StringBuilder();
		// A one-element array lets the anonymous thread hand back its result; join makes that
		// write visible here.
		final boolean[] ok = new boolean[1];
		try {
			// A null deviceId is sent as an empty value; a null regId makes URLEncoder throw,
			// which the catch turns into false.
			body.append("regId=").append(URLEncoder.encode(regId, "UTF-8"))
					.append("&deviceId=").append(URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8"))
					.append("&juegos=").append(URLEncoder.encode(juegos, "UTF-8"));
			Thread post = new Thread() {
				@Override
				public void run() {
					ok[0] = post(CommonUtilities.SERVER_URL + "register.php", body.toString());
				}
			};
			post.start();
			// Blocks until the POST finishes; an interrupt lands in the catch and returns false.
			post.join();
		} catch (Exception e) {
			Log.e(TAG, "register", e);
			return false;
		}
		return ok[0];
	}

	private static boolean post(String endpoint, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(endpoint).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Only 200 counts as success; any other code, such as 204, returns false.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			Log.e(TAG, "post " + endpoint, e);
			return false;
		} finally {
			// Runs on both paths and releases the connection.
			if (conn != null)
				conn.disconnect();
		}
	}
}
