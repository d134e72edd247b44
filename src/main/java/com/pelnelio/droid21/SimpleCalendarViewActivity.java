/*
 * Shows a calendar limited to today and earlier. Each day picked starts Estadisticas with the
 * seleccion game code this screen was opened with, plus the day as an eight-digit string.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CalendarView;

/**
 * "Sorteos Anteriores": the day picked opens Estadisticas with that day's draw of the game.
 */
public class SimpleCalendarViewActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_calendar_view);

		// Read once and captured by the listener, so every day picked uses the same game.
		final long seleccion = getIntent().getExtras().getLong("seleccion");
		CalendarView calendar = (CalendarView) findViewById(R.id.calendar);
		calendar.setMaxDate(System.currentTimeMillis());
		calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				Bundle bundle = new Bundle();
				bundle.putLong("seleccion", seleccion);
				// CalendarView months count from 0, hence month + 1. Month and day are zero-padded
				// to two digits, so the string is always yyyyMMdd.
				bundle.putString("fecha", String.format("%04d%02d%02d", year, month + 1, dayOfMonth));
				Intent myIntent = new Intent(SimpleCalendarViewActivity.this, Estadisticas.class);
				myIntent.putExtras(bundle);
				startActivity(myIntent);
			}
		});
	}
}
