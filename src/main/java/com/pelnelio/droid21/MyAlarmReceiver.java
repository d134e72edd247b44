/*
 * Reads the '|'-separated game codes saved under AlarmScreenActivity.ALARMASREG and turns each one
 * into its name with Util.getTexto. It joins the names into the text of one notification. The
 * first code also becomes the seleccion and juego extras of the intent the notification opens.
 */
package com.pelnelio.droid21;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.StringTokenizer;

/**
 * Fired by the bet reminder alarm. It posts a notification naming the games stored in
 * "alarmasreg", which opens AlarmScreenActivity; with no reminder left it posts nothing.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
	public static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		String alarmas = PreferenceManager.getDefaultSharedPreferences(context)
				.getString(AlarmScreenActivity.ALARMASREG, "");
		StringTokenizer st = new StringTokenizer(alarmas, "|");
		// A missing or empty preference yields no token, so nothing is posted.
		if (!st.hasMoreTokens())
			return;
		// Every token must be numeric, or parsing throws out of onReceive. For "3|7" the text is
		// the names of 3 and 7 joined by ", ", and 3 is the game passed on.
		long juego = Long.parseLong(st.nextToken());
		StringBuffer texto = new StringBuffer(Util.getTexto((int) juego));
		while (st.hasMoreTokens()) {
			texto.append(", ").append(Util.getTexto(Integer.parseInt(st.nextToken())));
		}

		Bundle bundle = new Bundle();
		bundle.putLong("seleccion", juego);
		bundle.putLong("juego", juego);
		Intent screen = new Intent(context, AlarmScreenActivity.class);
		screen.putExtras(bundle);
		// Needed because the activity is started from a receiver context, not from an activity.
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent and overwrites its
		// extras on each alarm.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, screen,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.alarm)
				.setContentTitle("Recordatorio de Apuestas")
				.setContentText(texto.toString())
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is always the same, so a new reminder replaces the one already shown instead of
		// adding a second.
		nm.notify(NOTIFICATION_ID, notification);
	}
}
