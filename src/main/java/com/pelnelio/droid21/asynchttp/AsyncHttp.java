/*
 * Starts downloads through HttpConnection and reacts to the messages it sends back on a Handler.
 * Each method builds its own Handler that switches on msg.what for the start, error and success
 * codes, then passes that Handler to a new HttpConnection before making the request. The only
 * shared state is res, which is replaced only in the success case of downloadTwitterStream, so
 * until that message is handled it keeps whatever it held before.
 */
package com.pelnelio.droid21.asynchttp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class AsyncHttp
{
	private static final String TAG = "AsyncHttp";
	private boolean D = false; // constante de depuracion
	private boolean P = false; // constante de Parseo
	String res = "";
	
	public void downloadTwitterIcon()
	{
		Handler downloadhandler = new Handler() {
			
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HttpConnection.DID_START: // inicio de la conexion
					Log.d("Twitter Icon", "Starting Connection");
					break;
				case HttpConnection.DID_ERROR: // error
					// The error case expects msg.obj to be an Exception; any other object there
					// makes this cast throw ClassCastException.
					Exception e = (Exception) msg.obj;
					e.printStackTrace();
					break;
				case HttpConnection.DID_SUCCEED: // descarga completada
					Bitmap bitmap = (Bitmap) msg.obj;
				}
			}
		};
		new HttpConnection(downloadhandler).bitmap("http://a1.twimg.com/profile_images/398455304/gvsu-cis-avatar_bigger.jpg");

	}
	
	
	/**
	 * Descarga el contenido de la url indicada y lo guarda en res
	 */
	public void downloadTwitterStream(String url)
	{
		Handler streamhandler = new Handler() {
			
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case HttpConnection.DID_START: // inicio de la conexion
						if (D) Log.d(TAG, "Starting connection...");
						break;
					case HttpConnection.DID_ERROR: // error
						Exception e = (Exception) msg.obj;
						e.printStackTrace();
						if (D) Log.d(TAG, "Connection failed downloadTwitterStream.");
						break;
					case HttpConnection.DID_SUCCEED: // descarga completada
						String response = (String) msg.obj;
						// Each successful response overwrites res, so with several downloads in
						// flight it holds whichever success was handled last.
						res = response;
						break;
				}
			}
		};
		new HttpConnection(streamhandler).get(url);
	}
}
