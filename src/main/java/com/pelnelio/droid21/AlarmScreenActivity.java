/*
 * Lists the saved game reminders and offers a button that cancels the alarm and empties that list.
 * onCreate reads the "|"-joined string stored under ALARMASREG in default shared preferences,
 * turns each token into a line through Util.getTexto, and shows the result in a bold custom font.
 * The button cancels a PendingIntent built from this activity's own launching intent, then writes
 * an empty list back under the same key, so getAlarmas and saveAlarmas share one stored string.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Shows the stored bet reminders and lets the user cancel the alarm.
 */
public class AlarmScreenActivity extends Activity {
	public static final String ALARMASREG = "alarmasreg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainalarma);

		TextView text = (TextView) findViewById(R.id.textoalarma);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras; if it has none, getExtras returns null and this
		// line throws.
		long sorteo = bundle.getLong("seleccion");
		long juego = bundle.getLong("juego");
		StringBuffer alarmas = new StringBuffer();
		
		StringBuffer alarmas2=new StringBuffer();
		
		alarmas2.append(getAlarmas(AlarmScreenActivity.this));
		// An empty string is both the default when nothing was ever saved and what saveAlarmas
		// writes for an empty list, so both cases show the fallback message.
		if (alarmas2.length() != 0) {

			// los juegos guardados van separados por "|"
			StringTokenizer st2 = new StringTokenizer(alarmas2.toString(), "|");
			// StringTokenizer skips empty tokens, so the trailing "|" written by saveAlarmas adds
			// no entry; "3|7|" yields 3 and 7. Any token that is not an integer makes parseInt
			// throw.
			while (st2.hasMoreTokens()) {
				alarmas.append("Recordatorio de Alarma de Apuesta de Juego ")
						.append(Util.getTexto(Integer.parseInt(st2.nextToken())))
								.append("\n");
			}

		} else {
			alarmas.append("No hay recordatorios de Apuestas");

		}

		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
		text.setTypeface(tf, Typeface.BOLD);
		text.setTextSize(20);
		
	
		text.setText(alarmas.toString());

		Button button2 = (Button) findViewById(R.id.one_shot);
		
		// Create an Intent with the current class name as the target for the
		// notification
		final PendingIntent mAlarmPendingIntent = PendingIntent.getActivity(
				this, 0, getIntent(), 0);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
				// AlarmManager cancels an alarm whose PendingIntent matches this one: same request
				// code 0 and an intent equal under Intent.filterEquals, which ignores extras.
				am.cancel(mAlarmPendingIntent); // cancel the recurring alarm

				ArrayList<String> alarmas = new ArrayList<String>();
				// Writing an empty list stores "", so the list is empty on the next screen
				// creation; the text already shown is not refreshed.
				saveAlarmas(getBaseContext(), alarmas);

			}
		});

		
	}
	
	/**
	 * Appends each element's toString followed by "|", so ["3","7"] becomes "3|7|"; commit writes
	 * synchronously before returning.
	 */
	private void saveAlarmas(Context context, ArrayList alarmas) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor edit = prefs.edit();

		StringBuffer checkB = new StringBuffer();
		for (int i = 0; i < alarmas.size(); i++) {

			checkB.append(alarmas.get(i)).append(
					"|");
		}
		edit.putString(ALARMASREG, checkB.toString());
		edit.commit();
	}
	
	/**
	 * The parameter is ignored; the value is read through getBaseContext, with "" when the key is
	 * absent.
	 */
	private String getAlarmas(
			AlarmScreenActivity alarmScreenActivity) {
		String juegoreg = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString(ALARMASREG, "");
		return juegoreg;
	}

}
