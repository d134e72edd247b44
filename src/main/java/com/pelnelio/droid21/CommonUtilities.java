package com.pelnelio.droid21;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class providing methods and constants common to other classes in the
 * app.
 */
public final class CommonUtilities {

    /**
     * Base URL of the server.
     */
    public static final String SERVER_URL = "http://server.example/scripts/";

    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.pelnelio.droid.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Tag used on log messages.
     */
    public static final String TAG = "CommonUtilities";
    
    //Nombre para guardar el registration_id
	public static final String AUTH = "authentication";
	
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from the
        // EXTRA_MESSAGE extra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
	//Save the registration id in sharepreferences
    public static void saveRegistrationId(Context context, String id) {
        // Stored under the key AUTH in the default shared preferences, so anything reading the id
        // must use that same file and key.
        final SharedPreferences prefs = PreferenceManager.
                getDefaultSharedPreferences(context);
        
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(AUTH, id);
        // commit() writes synchronously and returns whether the write succeeded; that result is
        // not checked here.
        edit.commit();
    }
    
}
