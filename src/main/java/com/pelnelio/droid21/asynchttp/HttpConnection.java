/*
 * Each get or bitmap call sends DID_START on the caller's thread, then starts a thread that reads
 * the whole response into memory. That thread ends with exactly one DID_SUCCEED or DID_ERROR
 * message, carrying the result or the exception in msg.obj. The messages run on the handler's
 * looper, so a handler made on the UI thread can update views.
 */
package com.pelnelio.droid21.asynchttp;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL on its own thread and reports to the handler: what 0 when it starts, then 2
 * with the result (the body as a String, or a Bitmap) or 1 with the Exception.
 */
public class HttpConnection {
	public static final int DID_START = 0;
	public static final int DID_ERROR = 1;
	public static final int DID_SUCCEED = 2;

	private final Handler handler;

	public HttpConnection(Handler handler) {
		this.handler = handler;
	}

	public void get(String url) {
		download(url, false);
	}

	public void bitmap(String url) {
		download(url, true);
	}

	private void download(final String url, final boolean bitmap) {
		// Sent before the thread starts, so DID_START always reaches the queue before the outcome.
		handler.sendMessage(Message.obtain(handler, DID_START));
		new Thread() {
			@Override
			public void run() {
				try {
					byte[] body = read(url);
					Object result;
					if (bitmap) {
						// decodeByteArray returns null for bytes that are not an image; throwing
						// turns that into DID_ERROR rather than a success with a null bitmap.
						result = BitmapFactory.decodeByteArray(body, 0, body.length);
						if (result == null)
							throw new IOException("Not an image: " + url);
					} else {
						// The text is always decoded as UTF-8, whatever charset the server
						// declares.
						result = new String(body, "UTF-8");
					}
					handler.sendMessage(Message.obtain(handler, DID_SUCCEED, result));
				} catch (Exception e) {
					// Any failure, including a malformed URL or a failed decode, arrives as
					// DID_ERROR.
					handler.sendMessage(Message.obtain(handler, DID_ERROR, e));
				}
			}
		}.start();
	}

	private static byte[] read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any code other than 200 is an error; a 404, for example, becomes "HTTP 404 for"
			// followed by the URL.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies 8 KB at a time until end of stream, so the whole body is held in memory.
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			// In finally, so the connection is released on success and on error.
			connection.disconnect();
		}
	}
}
