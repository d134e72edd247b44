/*
 * Lets the user build or edit a named lottery bet. A spinner picks a game id, and the screen is
 * rebuilt to match that id as a grid of toggle buttons, a set of numeric entry fields, or per-row
 * result buttons. Picks made by tapping go into two maps, alPronosticos for the main picks and
 * alReintegros for the extra numbers, and each game keys and shapes them differently. When the
 * activity is started with a bet name, onItemSelected loads that bet from DatabaseHandler, and
 * pintarApuesta and pintarApuestaReintegro redraw it with its saved marks and refill the maps. The
 * save button, tagged GUARDAR, validates the picks with validarPronostico, joins them into
 * pipe-terminated strings, adds or updates the Apuesta, and opens MisApuestas2.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Acts as its own listener for the spinner, for every grid button and for the save button. It also
 * registers itself as the text watcher on each entry field, but its watcher callbacks do nothing.
 */
public class MiApuestaGrid extends Activity implements OnItemSelectedListener, OnClickListener, TextWatcher {

	private static final String tag = "MiApuestaGrid";
	private static final String dateTemplate = "MMMM yyyy";
	/**
	 * Debug logging switch; every Log.d call in this class runs only when it is true.
	 */
	private boolean D = false;
	private boolean P = false;
	Spinner spinn;
	/**
	 * juego is the current game id. The storage helpers and onClick branch on this field, not on
	 * the loaded bet's game, so in edit mode it must already hold that bet's id from the starting
	 * extras.
	 */
	long juego, seleccion;
	Button boton_guardar;
	private Button celda;
	private int month;
	private ImageView nextMonth;
	private ImageView prevMonth;
	private ImageView calendarToJournalButton;
	private Calendar _calendar;
	private Button currentMonth;
	private int year;
	private final DateFormat dateFormatter = new DateFormat();
	/**
	 * Main picks. For games 13 and 18 the key is the row number and the value is a string of the
	 * codes marked in that row, such as "1X". For number grids the key and value are the same
	 * number, such as 7 → "7". When games 9 to 12 and 17 are saved, the key is the row index from
	 * 0 and the value is the typed text.
	 */
	HashMap alPronosticos;
	/**
	 * Extra-number picks from the WHITE buttons, stored outside games 13 and 18 as the number
	 * mapped to the same number as text.
	 */
	HashMap alReintegros;
	private Button selectedDayMonthYearButton;

	private AdView adView;
	private static final String TAG = "MiApuestaGrid";
	/**
	 * Both come from the starting extras. A non-empty name makes onItemSelected load a saved bet
	 * instead of drawing a blank grid. A non-empty key makes saving update the bet with that
	 * numeric id instead of adding a new one.
	 */
	String name = "";
	String key = "";

	Typeface tf;
	/**
	 * Game id at each spinner position; dimePosicion is its inverse, so position 4 holds game 9
	 * and dimePosicion(9) returns 4.
	 */
	private Integer[] mJuego = {1, 2, 3, 4, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 20, 21, 22, 27};

	ActionBar actionBar;

	/**
	 * Builds the fixed parts of the screen and reads the starting extras; the game grids
	 * themselves are drawn later by onItemSelected once the spinner reports a selection.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simple_lotto_view);

		// Crash reporting is set up with the key from the bugsensekey string resource before the
		// rest of the screen is built.
		BugSenseHandler.setup(this, getString(R.string.bugsensekey));
		setTheme(R.style.fondo_lototluck);

		tf = Typeface.createFromAsset(this.getAssets(), getString(R.string.fuente));
		alPronosticos = new HashMap();
		alReintegros = new HashMap();

		actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		// The home action uses createIntent, which returns to TableLotoLuck and clears the
		// activities above it.
		actionBar.setHomeAction(new IntentAction(this, createIntent(this), R.drawable.ic_title_home_default, null));
		actionBar.setTitle("Mi Apuesta");

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// When the activity has no extras, bundle is null and each getter throws. The catches then
		// leave name and key at their empty initial values and juego at 0.
		Bundle bundle = getIntent().getExtras();
		try {
			key = bundle.getString("key");
		} catch (Exception e) {
			key = "";
		}

		try {
			name = bundle.getString("name");
		} catch (Exception e) {
			key = "";
		}

		try {
			juego = bundle.getLong("juego");
		} catch (Exception e) {
			juego = 0;
		}

		spinn = (Spinner) findViewById(R.id.juego);
		spinn.setOnItemSelectedListener(this);
		// A passed game id moves the spinner to that game's position, so the selection callback
		// draws that game's grid; with no id the spinner keeps its default position.
		if (juego != 0) {
			spinn.setSelection(dimePosicion((int) juego));
		}

		boton_guardar = (Button) findViewById(R.id.boton_guardar);
		boton_guardar.setOnClickListener(this);
		// The GUARDAR tag is how onClick tells the save button apart from grid buttons, whose tags
		// all have the form number-colour-code.
		boton_guardar.setTag("GUARDAR");

		EditText nombre = (EditText) findViewById(R.id.nombre_apuesta);
		nombre.setHint("Nombre apuesta.");

		// Bet names are capped at 15 characters by the length filter.
		InputFilter[] FilterArrayN = new InputFilter[1];
		FilterArrayN[0] = new InputFilter.LengthFilter(15);
		nombre.setFilters(FilterArrayN);
	}

	/**
	 * Maps a game id to its spinner position, which is the index of that id in mJuego. The switch
	 * yields a 1-based rank and the return subtracts one, so 27 gives 17. Unknown ids fall back to
	 * position 0, which is game 1.
	 */
	private int dimePosicion(int juego2) {

		int res = 0;

		switch (juego2) {

		case 1:
			res = 1;
			break;

		case 2:
			res = 2;
			break;

		case 3:
			res = 3;
			break;

		case 4:
			res = 4;
			break;

		case 9:
			res = 5;
			break;

		case 10:
			res = 6;
			break;

		case 11:
			res = 7;
			break;

		case 12:
			res = 8;
			break;

		case 13:
			res = 9;
			break;

		case 14:
			res = 10;
			break;

		case 16:
			res = 11;
			break;

		case 17:
			res = 12;
			break;

		case 18:
			res = 13;
			break;

		case 19:
			res = 14;
			break;

		case 20:
			res = 15;
			break;

		case 21:
			res = 16;
			break;

		case 22:
			res = 17;
			break;

		case 27:
			res = 18;
			break;

		default:
			res = 1;
			break;
		}

		return res - 1;
	}

	/**
	 * Rebuilds the extra-number grid in myTableLayoutR with WHITE buttons numbered 1 to
	 * getNumeroCasillasR, breaking to a new row after every 11th button. When the game has no
	 * extras it hides the extras caption instead.
	 */
	public void pintarR(int juego_) {

		TableLayout tl = (TableLayout) findViewById(R.id.myTableLayoutR);

		tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.setGravity(Gravity.CENTER);
		// Clearing first makes a spinner change replace the previous game's buttons instead of
		// appending to them.
		tl.removeAllViews();
		TableRow row = new TableRow(this);
		TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		int leftMargin = 1;
		int topMargin = 1;
		int rightMargin = 1;
		int bottomMargin = 1;

		tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		row.setLayoutParams(tableRowParams);

		if (getNumeroCasillasR(juego_) > 0) {
			findViewById(R.id.texto_reintegros).setVisibility(View.VISIBLE);

			// Games 1 and 3 also get a 0 button ahead of 1. It sits in the first row, so that row
			// holds 12 buttons before the first break.
			if (juego_ == 3 || juego_ == 1)
			{
				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(0));
				// Tags read number-colour-code; onClick uses the WHITE part to route the pick to
				// alReintegros.
				celda.setTag("0" + "-" + "WHITE" + "-" + "0");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row.addView(celda);
				
			}
			
			for (int j = 1; j <= getNumeroCasillasR(juego_); j++) {
				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(j));
				celda.setTag(j + "-" + "WHITE" + "-" + j);
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row.addView(celda);
				// Example: game 16 has 12 buttons, giving rows of 11 and 1. Game 14 has exactly
				// 11, so the break fires on the last button and the closing addView adds an empty
				// row after it.
				if (j % 11 == 0) {
					tl.addView(row);
					row = new TableRow(this);
					TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					leftMargin = 1;
					topMargin = 1;
					rightMargin = 1;
					bottomMargin = 1;

					tableRowParams1.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
					row.setLayoutParams(tableRowParams1);
				}
			}

			// Adds the last row, which holds whatever buttons came after the final break.
			tl.addView(row);
		} else {

			TextView texto_reintegros = (TextView) findViewById(R.id.texto_reintegros);
			// 8 is the value of View.GONE, so the caption takes no space.
			texto_reintegros.setVisibility(8);
		}

	}

	/**
	 * Rebuilds myTableLayout for a new bet and picks one of four layouts by game id. Game 13 gets
	 * a 1/X/2 row per match, game 18 gets a 4x4 block of score buttons per row, games 9 to 12 and
	 * 17 get numeric entry fields, and every other id gets a numbered button grid.
	 */
	public void pintar(int juego_) {

		if (juego_ == 13) {
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			int leftMargin = 1;
			int topMargin = 1;
			int rightMargin = 1;
			int bottomMargin = 1;

			tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			row.setLayoutParams(tableRowParams);

			TextView txt = new TextView(this);
			// Game 13 has 15 rows. Each button's tag puts the row number first and the symbol
			// last, e.g. "3-BLUE-X", which onClick uses to append X to row 3's string.
			for (int i = 1; i <= getNumeroCasillas(juego_); i++) {

				TableRow row1 = new TableRow(this);
				row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				txt = new TextView(this);
				txt.setText(String.valueOf(i));
				row1.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1");
				celda.setTag(i + "-" + "BLUE" + "-" + "1");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("X");
				celda.setTag(i + "-" + "BLUE" + "-" + "X");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2");
				celda.setTag(i + "-" + "BLUE" + "-" + "2");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);
				tl.addView(row1);
			}
		} else if (juego_ == 18) {
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			TextView txt = new TextView(this);
			// Each of the 6 rows gets 16 buttons spread over four table rows. The tag code drops
			// the hyphen of the label, so "1-0" is stored as the two-character code "10";
			// pintarApuesta and the deselect loop in onClick both work in that unit.
			for (int i = 1; i <= getNumeroCasillas(juego_); i++) {

				TableRow row1 = new TableRow(this);
				TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				int leftMargin = 1;
				int topMargin = 1;
				int rightMargin = 1;
				int bottomMargin = 1;

				tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
				row1.setLayoutParams(tableRowParams);

				txt = new TextView(this);
				txt.setText(String.valueOf(i));
				row1.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "00");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "10");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "20");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "M0");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row1.addView(celda);

				tl.addView(row1);

				TableRow row2 = new TableRow(this);
				TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				leftMargin = 1;
				topMargin = 1;
				rightMargin = 1;
				bottomMargin = 1;

				tableRowParams1.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
				row2.setLayoutParams(tableRowParams1);
				txt = new TextView(this);
				txt.setText(" ");
				row2.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "01");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "11");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "21");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "M1");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row2.addView(celda);

				tl.addView(row2);

				TableRow row3 = new TableRow(this);
				row3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				txt = new TextView(this);
				txt.setText(" ");
				row3.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "02");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "12");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "22");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "M2");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row3.addView(celda);
				tl.addView(row3);

				TableRow row4 = new TableRow(this);
				TableLayout.LayoutParams tableRowParams2 = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				leftMargin = 1;
				topMargin = 1;
				rightMargin = 1;
				bottomMargin = 1;

				tableRowParams2.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
				row4.setLayoutParams(tableRowParams2);
				txt = new TextView(this);
				txt.setText(" ");
				row4.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "0M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "1M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "2M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "MM");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row4.addView(celda);
				tl.addView(row4);
			}
		} else if (juego_ == 10 
				|| juego_ == 11
				|| juego_ == 12 
				|| juego_ == 17
				|| juego_ == 9) {

			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			EditText et;

			// One entry field per getNumeroPronosticos result: 1 for games 9 to 12 and 6 for game
			// 17.
			for (int i = 0; i < getNumeroPronosticos(juego_); i++) {

				TableRow tr1 = new TableRow(this);
				TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				int leftMargin = 1;
				int topMargin = 1;
				int rightMargin = 1;
				int bottomMargin = 1;

				tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
				tr1.setLayoutParams(tableRowParams);

				et = new EditText(this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.addTextChangedListener(this);
				TextView tvPro = new TextView(this);
				int maxLength = 2;

				// Games 9 to 12 take up to six digits in a 200-wide field; game 17 fields take two
				// digits in a 100-wide field.
				if (juego_ == 9 || juego_ == 10
						|| juego_ == 11 
						|| juego_ == 12) {
					maxLength = 6;
				}

				if (maxLength == 2 || maxLength == 1) {
					et.setWidth(100);
				} else {
					et.setWidth(200);
				}

				tvPro.setText("Pronóstico " + (i + 1));
				tr1.addView(tvPro);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				et.setFilters(FilterArray);
				// Ids start at 1 in each loop, so the pick field and the Serie field below can
				// both get id 1. Saving reads the fields by row position, not by id.
				et.setId(i + 1);

				tr1.addView(et);
				// Each row holds the label at child 0 and the field at child 1, and the save code
				// depends on that order when it reads getChildAt(1).
				tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			}
			

			// Extra fields follow the pick fields in the same table: one Serie field for games 9
			// to 12 and none for game 17.
			for (int i = 0; i < getNumeroReintegros(juego_); i++) {

				TableRow tr1 = new TableRow(this);
				tr1.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				et = new EditText(this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.addTextChangedListener(this);
				TextView tvPro = new TextView(this);
				int maxLength = 2;
				
				if (juego_ == 4) {
					tvPro.setText("Joker:" + (i + 1));
					et.setHint("Joker");
					maxLength = 5;
				}

				if (juego_ == 14) {
					tvPro.setText("Estrella:" + (i + 1));
					et.setHint("Estrella:" + (i + 1));
					maxLength = 2;
				}

				if (juego_ == 3) {
					tvPro.setText("Clave");
					et.setHint("Clave");
					maxLength = 1;
				}

				if (juego_ == 16) {
					tvPro.setText("Caballo");
					et.setHint("Caballo");
					maxLength = 1;
				}

				// For games 9 to 12 the extra field becomes a three-digit Serie entry.
				if (juego_ == 9 || juego_ == 10
						|| juego_ == 11 || juego_ == 12) {
					tvPro.setText("Serie:");
					et.setHint("Serie");
					maxLength = 3;
				}

				if (maxLength == 2) {
					et.setWidth(100);
				} else if (maxLength == 1) {
					et.setWidth(100);
				} else {
					et.setWidth(200);
				}

				tr1.addView(tvPro);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				et.setFilters(FilterArray);
				et.setId(i + 1);

				tr1.addView(et);
				tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			}
		} else {
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			int leftMargin = 1;
			int topMargin = 1;
			int rightMargin = 1;
			int bottomMargin = 1;

			tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
			row.setLayoutParams(tableRowParams);

			// Default layout: numbered buttons from 1 to getNumeroCasillas, eight per row. For
			// example, game 1 has 49, giving six full rows and a seventh row with one button.
			for (int j = 1; j <= getNumeroCasillas(juego_); j++) {

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(j));
				// Number-grid tags repeat the number in the first and last parts, so either part
				// can serve as the map key.
				celda.setTag(j + "-" + "BLUE" + "-" + j);
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				row.addView(celda);
				if (j % 8 == 0) {
					tl.addView(row);
					row = new TableRow(this);
					TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					leftMargin = 1;
					topMargin = 1;
					rightMargin = 1;
					bottomMargin = 1;

					tableRowParams1.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
					row.setLayoutParams(tableRowParams1);
				}
			}

			tl.addView(row);
		}

	}

	/**
	 * Called when the spinner settles on a game. Without a bet name it resets both maps and draws
	 * an empty grid for the chosen game. With a name it loads that bet and draws it with its saved
	 * marks.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {

		if (name.trim().length() == 0) {
			alPronosticos.clear();
			alReintegros.clear();
			// The item id is used as the index into mJuego, so item ids must equal positions for
			// the right game to be drawn.
			pintar(mJuego[(int) parent.getItemIdAtPosition(pos)]);
			pintarR(mJuego[(int) parent.getItemIdAtPosition(pos)]);
			// juego is set after drawing. pintar and pintarR take the id as an argument, so they
			// do not read this field.
			juego = mJuego[(int) parent.getItemIdAtPosition(pos)];

			// Games 18 and 13 get an empty string for each row so that onClick can append codes to
			// it. getNumeroCasillasR is 0 for both games, so the second loop adds nothing.
			if (juego == 18 || juego == 13) {
				for (int i = 1; i <= getNumeroCasillas((int) juego); i++) {
					alPronosticos.put(i, "");
				}
				for (int i = 1; i <= getNumeroCasillasR((int) juego); i++) {
					alReintegros.put(i, "");
				}

			}

		} else {
			// Edit mode: the bet is looked up by both name and key, and juego is left as it came
			// in the extras.
			DatabaseHandler db = new DatabaseHandler(this);
			Apuesta ap = db.getApuestaByName(name, key);
			EditText nombre = (EditText) findViewById(R.id.nombre_apuesta);
			nombre.setText(ap.getNombre());
			spinn = (Spinner) findViewById(R.id.juego);
			// Moves the spinner to the bet's game so the spinner matches the grid drawn below.
			spinn.setSelection(dimePosicion(ap.getIDJuego()));
			// Both painters also refill the maps through the almacena helpers, so a later save
			// keeps the loaded picks without any new taps.
			pintarApuesta(ap);
			pintarApuestaReintegro(ap);

		}
	}

	/**
	 * Uses the same layout as pintarR, but each button whose number is a token of the bet's
	 * reintegros string is drawn marked and stored in alReintegros. Saving writes that string
	 * pipe-terminated, e.g. "0|5|".
	 */
	private void pintarApuestaReintegro(Apuesta ap) {

		int juego_ = ap.getIDJuego();
		String auxCG = "";
		TableLayout tl = (TableLayout) findViewById(R.id.myTableLayoutR);

		tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tl.setGravity(Gravity.CENTER);
		tl.removeAllViews();
		TableRow row = new TableRow(this);
		row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		if (getNumeroCasillasR(juego_) > 0) {

			if (juego_ == 3 || juego_ == 1)
			{
				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(0));
				celda.setTag("0" + "-" + "WHITE" + "-" + "0");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				// Prefixing a pipe lets "|0|" also match a 0 at the start: "0|5|" becomes "|0|5|",
				// which contains it, while "10|" becomes "|10|", which does not.
				if (("|" + ap.getReintegros().replace(" ", "")).contains("|0|")) {
					celda.setBackgroundResource(R.drawable.cruz);
					celda.setTypeface(null, Typeface.BOLD);
					// contentDescription "1" is the selected flag that onClick reads, so a loaded
					// mark can be tapped off like a fresh one.
					celda.setContentDescription("1");
					almacenaEnArrayReintegro("0", "0");
				}
				row.addView(celda);
				
			}
			
			for (int j = 1; j <= getNumeroCasillasR(juego_); j++) {
				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(j));
				celda.setTag(j + "-" + "WHITE" + "-" + j);
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				// Each button rescans the whole string and marks itself only on an exact token
				// match, so button 1 does not light up for the token "11".
				StringTokenizer st2 = new StringTokenizer(ap.getReintegros().toString(), "|");
				int cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");
					if (auxCG.equals(String.valueOf(j))) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayReintegro(auxCG, "0");

					}
					cont = cont + 1;
				}

				row.addView(celda);
				if (j % 11 == 0) {
					tl.addView(row);
					row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
			}

			tl.addView(row);
		} else {
			TextView texto_reintegros = (TextView) findViewById(R.id.texto_reintegros);
			texto_reintegros.setVisibility(8);
		}

	}

	/**
	 * Draws the main grid like pintar, then marks the saved picks from ap.getValores(), a
	 * pipe-separated string. Each mark is recorded through almacenaEnArrayApuestas, so
	 * alPronosticos matches what is shown.
	 */
	private void pintarApuesta(Apuesta ap) {

		int juego_ = ap.getIDJuego();
		String auxCG = "";
		String auxCGNum = "";
		String auxCGSerie = "";
		if (juego_ == 13) {
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			TextView txt = new TextView(this);
			for (int i = 1; i <= getNumeroCasillas(juego_); i++) {

				TableRow row1 = new TableRow(this);
				row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				txt = new TextView(this);
				txt.setText(String.valueOf(i));
				row1.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1");
				celda.setTag(i + "-" + "BLUE" + "-" + "1");
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				// For game 13, token i of the saved string belongs to row i, and cont counts
				// tokens so only that one is checked. With "1X|2|", row 1 marks 1 and X and row 2
				// marks 2.
				StringTokenizer st2 = new StringTokenizer(ap.getValores().toString(), "|");

				int cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.contains("1") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						// The symbol taken from the tag is appended to row i's string, rebuilding
						// entries like "1X" in the order the buttons are drawn.
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("X");
				celda.setTag(i + "-" + "BLUE" + "-" + "X");
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.contains("X") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2");
				celda.setTag(i + "-" + "BLUE" + "-" + "2");
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.contains("2") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row1.addView(celda);
				tl.addView(row1);
			}
		} else if (juego_ == 18) {
			// Game 18 is redrawn with the same 16 buttons per row as pintar, and each button is
			// checked against token i of the saved string.
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			TextView txt = new TextView(this);
			for (int i = 1; i <= getNumeroCasillas(juego_); i++) {

				TableRow row1 = new TableRow(this);
				row1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				txt = new TextView(this);
				txt.setText(String.valueOf(i));
				row1.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "00");
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				// Game 18 uses the same positional rule, matching its two-character codes at even
				// offsets of the row, so "1001" holds 10 and 01 but not 00.
				StringTokenizer st2 = new StringTokenizer(ap.getValores().toString(), "|");
				int cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*00.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}

			
				row1.addView(celda);
				

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "10");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*10.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}

				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "20");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*20.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row1.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-0");
				celda.setTag(i + "-" + "BLUE" + "-" + "M0");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*M0.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row1.addView(celda);

				tl.addView(row1);

				TableRow row2 = new TableRow(this);
				row2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				txt = new TextView(this);
				txt.setText(" ");
				row2.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "01");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*01.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "11");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*11.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "21");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*21.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row2.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-1");
				celda.setTag(i + "-" + "BLUE" + "-" + "M1");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*M1.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row2.addView(celda);

				tl.addView(row2);

				TableRow row3 = new TableRow(this);
				row3.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				txt = new TextView(this);
				txt.setText(" ");
				row3.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "02");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*02.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "12");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*12.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "22");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*22.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row3.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-2");
				celda.setTag(i + "-" + "BLUE" + "-" + "M2");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*M2.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row3.addView(celda);
				tl.addView(row3);

				TableRow row4 = new TableRow(this);
				row4.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				txt = new TextView(this);
				txt.setText(" ");
				row4.addView(txt);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("0-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "0M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*0M.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("1-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "1M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*1M.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("2-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "2M");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*2M.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row4.addView(celda);

				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setText("M-M");
				celda.setTag(i + "-" + "BLUE" + "-" + "MM");
				celda.setBackgroundResource(R.drawable.cruz_vacia);
				st2 = new StringTokenizer(ap.getValores().toString(), "|");
				 cont = 1;
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.matches("(..)*MM.*") && cont == i) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						almacenaEnArrayApuestas(celda.getTag().toString().split("-")[2], String.valueOf(i));

					}
					cont = cont + 1;
				}
				row4.addView(celda);
				tl.addView(row4);
			}
		} else if (juego_ == 10 
				|| juego_ == 11
				|| juego_ == 12 
				|| juego_ == 17
				|| juego_ == 9) {

			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			EditText et;

			// The entry fields are rebuilt as in pintar and then filled from the saved values.
			for (int i = 0; i < getNumeroPronosticos(juego_); i++) {

				TableRow tr1 = new TableRow(this);
				tr1.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				et = new EditText(this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.addTextChangedListener(this);
				TextView tvPro = new TextView(this);
				int maxLength = 2;

				if (juego_ == 9 || juego_ == 10
						|| juego_ == 11 
						|| juego_ == 12) {
					maxLength = 6;
				}

				if (maxLength == 2 || maxLength == 1) {
					et.setWidth(100);
				} else {
					et.setWidth(200);
				}
				// The loop reads tokens two at a time as a number and its series, keeping the last
				// pair, so "12345|678|" gives 12345 and 678. With an odd token count the second
				// nextToken throws and the catch ends the loop. The last token is then kept as the
				// number, and the series keeps its earlier value.
				StringTokenizer st2 = new StringTokenizer(ap.getValores().toString(), "|");
				try {
					while (st2.hasMoreTokens()) {
						auxCGNum = st2.nextToken().replace(" ", "");
						auxCGSerie = st2.nextToken().replace(" ", "");
					}
				} catch (Exception ex) {

				}

				tvPro.setText("Pronóstico " + (i + 1));

				tr1.addView(tvPro);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				et.setFilters(FilterArray);
				et.setId(i + 1);
				// Game 17 keeps one value a field; the others show the number of the last pair.
				et.setText(juego_ == 17 ? ap.getValores().split("\\|")[i].trim() : auxCGNum);
				tr1.addView(et);
				tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			}
		
			
			// For games 9 to 12 the single Serie field is filled with the series read above; game
			// 17 has no extra field.
			for (int i = 0; i < getNumeroReintegros(juego_); i++) {

				TableRow tr1 = new TableRow(this);
				tr1.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
				et = new EditText(this);
				et.setInputType(InputType.TYPE_CLASS_NUMBER);
				et.addTextChangedListener(this);
				TextView tvPro = new TextView(this);
				int maxLength = 2;
				StringTokenizer st2 = new StringTokenizer(ap.getReintegros().toString(), "|");

				// The label first shows the saved series. For games 9 to 12 the Serie branch then
				// replaces it with the caption and puts the series into the field instead.
				tvPro.setText(auxCGSerie);

				if (juego_ == 4) {
					tvPro.setText("Joker:" + (i + 1));
					et.setHint("Joker");
					maxLength = 5;
				}

				if (juego_ == 14) {
					tvPro.setText("Estrella:" + (i + 1));
					et.setHint("Estrella:" + (i + 1));
					maxLength = 2;
				}

				if (juego_ == 3) {
					tvPro.setText("Clave");
					et.setHint("Clave");
					maxLength = 1;
				}

				if (juego_ == 16) {
					tvPro.setText("Caballo");
					et.setHint("Caballo");
					maxLength = 1;
				}

				if (juego_ == 9 || juego_ == 10
						|| juego_ == 11 || juego_ == 12) {
					
					tvPro.setText("Serie:");
					et.setHint("Serie");
					et.setText(auxCGSerie);
					maxLength = 3;
				}

				if (maxLength == 2) {
					et.setWidth(100);
				} else if (maxLength == 1) {
					et.setWidth(100);
				} else {
					et.setWidth(200);
				}

				tr1.addView(tvPro);
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				et.setFilters(FilterArray);
				et.setId(i + 1);

				tr1.addView(et);
				tl.addView(tr1, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			}
		} else {
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);

			tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tl.setGravity(Gravity.CENTER);
			tl.removeAllViews();
			TableRow row = new TableRow(this);
			row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			// Default branch: number-grid games mark button j when any saved token equals it
			// exactly. StringTokenizer skips the empty text after the trailing pipe.
			for (int j = 1; j <= getNumeroCasillas(juego_); j++) {
				celda = new Button(this);
				celda.setOnClickListener(this);
				celda.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				celda.setText(String.valueOf(j));
				celda.setTag(j + "-" + "BLUE" + "-" + j);
				celda.setBackgroundResource(R.drawable.cruz_vacia);

				StringTokenizer st2 = new StringTokenizer(ap.getValores().toString(), "|");
				while (st2.hasMoreTokens()) {
					auxCG = st2.nextToken().replace(" ", "");

					if (auxCG.equals(String.valueOf(j))) {
						celda.setBackgroundResource(R.drawable.cruz);
						celda.setTypeface(null, Typeface.BOLD);
						celda.setContentDescription("1");
						// The "0" place is ignored for these games, since number-grid picks are
						// keyed by the number itself.
						almacenaEnArrayApuestas(String.valueOf(j), "0");
					}
				}

				row.addView(celda);
				if (j % 8 == 0) {
					tl.addView(row);
					row = new TableRow(this);
					row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}
			}

			tl.addView(row);
		}
	}

	/**
	 * Stores one loaded pick. For games 18 and 13, valor is a code appended to the string held for
	 * row lugar, so marking 1 then X in row 3 leaves "1X". For other games lugar is ignored and
	 * the number is stored under itself.
	 */
	private void almacenaEnArrayApuestas(String valor, String lugar) {

		String aux = valor;

		// Branches on the field juego, not on the loaded bet's id.
		if (juego == 18 || juego == 13) {

			if (alPronosticos.size() > 0) {
				try {
					// A missing row, including the first pick into an empty map, starts that row
					// with the code alone.
					if (alPronosticos.get(Integer.parseInt(lugar)) != null) {
						String aux2 = (String) alPronosticos.get(Integer.parseInt(lugar));
						alPronosticos.remove(Integer.parseInt(lugar));
						alPronosticos.put(Integer.parseInt(lugar), aux2.concat(aux));
						if (D)
							Log.d(TAG, "1Pronostico:" + lugar + " Añadido:" + aux2.concat(aux));
					} else {
						alPronosticos.put(Integer.parseInt(lugar), aux);
					}

				} catch (Exception e) {
					alPronosticos.put(Integer.parseInt(lugar), aux);
					if (D)
						Log.d(TAG, "2Pronostico:" + lugar + " Añadido:" + aux);
				}

			} else {
				alPronosticos.put(Integer.parseInt(lugar), aux);
				if (D)
					Log.d(TAG, "3Pronostico:" + lugar + " Añadido:" + aux);
			}

		} else {
			// Here valor must parse as an integer, since it becomes the key.
			alPronosticos.put(Integer.parseInt(aux), aux);
			if (D)
				Log.d(TAG, "4Pronostico:" + aux + " Añadido:" + aux);
		}

	}

	/**
	 * Stores one loaded extra number. Outside games 18 and 13 it is keyed by the number itself, so
	 * storing the same number twice leaves one entry.
	 */
	private void almacenaEnArrayReintegro(String valor, String lugar) {
		String aux = valor;
		if (juego == 18 || juego == 13) {

			alReintegros.put(Integer.parseInt(lugar), valor);
			if (D)
				Log.d(TAG, "5Pronostico:" + lugar + " Añadido:" + valor);
		} else {
			if (D)
				Log.d(TAG, "5Reintegro:" + lugar + " Añadido:" + valor);
			alReintegros.put(Integer.parseInt(aux), aux);
		}

	}

	/**
	 * Entry-field count per game for the text-entry layouts. Ids not listed give 0, which draws no
	 * fields.
	 */
	private int getNumeroPronosticos(long juego) {
		int res = 0;

		switch ((int) juego) {
		case 1:
		case 2:
		case 0:
		case 4:
		case 16:
			res = 6;
			break;

		case 3:
		case 14:
		case 27:
			res = 5;
			break;

		case 9:
		case 10:
		case 11:
		case 12:
			res = 1;
			break;

		case 13:// Quiniela
			res = 15;
			break;

		case 17:
			res = 6;
			break;

		case 18:
			res = 6;
			break;

		case 19:
			res = 7;
			break;

		case 20:
			res = 3;
			break;

		case 21:
			res = 10;
			break;

		case 22:
			res = 11;
			break;

		}

		return res;
	}

	/**
	 * Number of extra entry fields per game: 1 for games 9 to 12 and 0 for game 17, the cases the
	 * entry layouts reach. Ids not listed give 0.
	 */
	private int getNumeroReintegros(long juego) {
		int res = 0;

		switch ((int) juego) {
		case 3:
			res = 1;
			break;

		case 1:
		case 2:
		case 0:
			res = 0;
			break;

		case 4:
			res = 1;
			break;

		case 16:
			res = 1;
			break;

		case 9:
		case 10:
		case 11:
		case 12:
			res = 1;
			break;

		case 13:
			res = 0;
			break;

		case 17:
			res = 0;
			break;

		case 18:
			res = 0;
			break;

		case 19:
			res = 0;
			break;

		case 14:
		case 27:
			res = 2;
			break;
		}

		return res;
	}

	/**
	 * Hides the action bar's progress indicator whenever the screen comes back to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		actionBar.setProgressBarVisibility(View.GONE);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings a running TableLotoLuck forward and finishes the activities
	 * above it, this one included.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, TableLotoLuck.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * Display name for a game id, or an empty string for an id not listed; ids 0 and 2 share a
	 * name.
	 */
	public String getTexto(int juego_) {
		String s;

		switch (juego_) {
		case 0:
			s = "BonoLoto";
			break;

		case 1:
			s = "Primitiva";
			break;

		case 2:
			s = "BonoLoto";
			break;

		case 3:
			s = "El Gordo";
			break;

		case 4:
			s = "Lotto 6/49";
			break;

		case 9:
			s = "Loteria Nacional";
			break;

		case 10:
			s = "Cupón Diario";
			break;

		case 11:
			s = "Cuponazo";
			break;

		case 12:
			s = "Cupón Fin Semana";
			break;

		case 13:
			s = "Quiniela";
			break;

		case 14:
			s = "Euromillones";
			break;

		case 15:
			s = "El Combo";
			break;

		case 16:
			s = "Lototurf";
			break;

		case 17:
			s = "Quintuple Plus";
			break;

		case 18:
			s = "Quinigol";
			break;

		case 19:
			s = "7/39";
			break;

		case 27:
			s = "EuroJackpot";
			break;

		default:
			s = "";
			break;
		}

		return s;
	}

	/**
	 * Count of extra-number buttons per game. A result of 0 makes pintarR and
	 * pintarApuestaReintegro hide the extras caption and draw nothing. Ids not listed give 0.
	 */
	public int getNumeroCasillasR(int juego_) {
		int res = 0;

		switch (juego_) {
		case 0:
		case 1:
		case 2:
			res = 9;
			break;

		case 3:
			res = 9;
			break;

		case 4:
		case 20:
		case 21:
		case 22:
			res = 0;
			break;

		case 9:
		case 10:
		case 11:
		case 12:
			res = 0;
			break;

		case 13:
			res = 0;
			break;

		case 14:
			res = 11;
			break;

		case 16:
			res = 12;
			break;

		case 17:
			res = 0;
			break;

		case 18:
			res = 0;
			break;

		case 19:
			res = 0;
			break;

		case 27:
			res = 8;
			break;
		}

		return res;
	}

	/**
	 * For button grids this is the highest number drawn. For 13 and 18 it is the number of rows,
	 * which onItemSelected and the save loop also use. Ids not listed give 0, leaving an empty
	 * grid.
	 */
	public int getNumeroCasillas(int juego_) {
		int res = 0;

		switch (juego_) {
		case 0:
		case 1:
		case 2:
		case 4:
			res = 49;
			break;

		case 3:
			res = 54;
			break;

		case 9:
		case 10:
		case 11:
		case 12:
			res = 1;
			break;

		case 13:
			res = 15;
			break;

		case 14:
			res = 50;
			break;

		case 16:
			res = 31;
			break;

		case 17:
			res = 6;
			break;

		case 18:
			res = 6;
			break;

		case 19:
			res = 39;
			break;

		case 20:
			res = 9;
			break;

		case 21:
			res = 68;
			break;

		case 22:
			res = 80;
			break;

		case 27:
			res = 50;
			break;
		}

		return res;
	}

	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Handles every grid button and the save button. A grid tap flips the button between marked
	 * and empty and mirrors the change in the maps. A tap on GUARDAR validates the picks, writes
	 * the bet through DatabaseHandler and opens MisApuestas2.
	 */
	public void onClick(View v) {

		if (D)
			Log.d(TAG, "Pronostico Seleciocnado: " + v.getTag().toString());

		if (!v.getTag().toString().trim().equals("GUARDAR")) {
			// A button with no contentDescription has never been selected, so null counts as "0",
			// unselected.
			String seleccionado = (String) v.getContentDescription();
			if (seleccionado == null)
				seleccionado = "0";

			if (seleccionado.equalsIgnoreCase("0")) {
				// Marking swaps in the cross background and sets the "1" flag that the next tap
				// checks.
				v.setBackgroundDrawable(getResources().getDrawable(R.drawable.cruz));
				v.setContentDescription("1");

				String aux;
			
				// BLUE tags come from the main grid and go to alPronosticos; WHITE tags come from
				// the extras grid and go to alReintegros.
				if (v.getTag().toString().contains("BLUE")) {
					if (juego == 18 || juego == 13) {
						
						// Tag "4-BLUE-X" gives code X for row 4. A row with no string yet starts
						// with the code alone, otherwise the code is appended, so marking 1 and
						// then 2 in row 5 of game 13 leaves "12".
						aux = v.getTag().toString().split("-")[2];
						String aux1 = v.getTag().toString().split("-")[0];
						if (alPronosticos.size() > 0) {
							try {
								if (alPronosticos.get(Integer.parseInt(aux1)) != null) {
									String aux2 = (String) alPronosticos.get(Integer.parseInt(aux1));
									alPronosticos.remove(Integer.parseInt(aux1));
									alPronosticos.put(Integer.parseInt(aux1), aux2.concat(aux));
									if (D)
										Log.d(TAG, "1Pronostico:" + aux1 + " Añadido:" + aux2.concat(aux));
								} else {
									alPronosticos.put(Integer.parseInt(aux1), aux);
								}

							} catch (Exception e) {
								alPronosticos.put(Integer.parseInt(aux1), aux);
								if (D)
									Log.d(TAG, "2Pronostico:" + aux1 + " Añadido:" + aux);
							}

						} else {
							alPronosticos.put(Integer.parseInt(aux1), aux);
							if (D)
								Log.d(TAG, "3Pronostico:" + aux1 + " Añadido:" + aux);
						}
						
					} else {
						// Number grids store the number under itself, e.g. "12-BLUE-12" becomes 12
						// → "12", so tapping the button again after a deselect simply puts the
						// entry back.
						aux = v.getTag().toString().split("-")[0];
						
						alPronosticos.put(Integer.parseInt(aux), aux);
						if (D)

							Log.d(TAG, "4Pronostico:" + aux + " Añadido:" + aux);
					}

				} else {
					if (juego == 18 || juego == 13) {
						String s = v.getTag().toString().split("-")[2];

						// For 13 and 18 an extra would be stored under its tag number, but
						// getNumeroCasillasR is 0 for both games, so no WHITE buttons are drawn
						// for them.
						alReintegros.put(Integer.parseInt(v.getTag().toString().split("-")[0]), v.getTag().toString()
								.split("-")[2]);

						if (D)
							Log.d(TAG, "5Pronostico:" + v.getTag().toString().split("-")[0] + " Añadido:"
									+ v.getTag().toString().split("-")[2]);
					} else {

						// Other games key an extra by its number.
						aux = v.getTag().toString().split("-")[0];
						if (D)
							Log.d(TAG, "5Reintegro:" + v.getTag().toString().split("-")[0] + " Añadido:"
									+ v.getTag().toString().split("-")[0]);

						alReintegros.put(Integer.parseInt(aux), aux);
					}
				}
			} else {
				// Unmarking restores the empty background and the "0" flag before the maps are
				// updated.
				v.setBackgroundDrawable(getResources().getDrawable(R.drawable.cruz_vacia));
				v.setContentDescription("0");
								
				if (v.getTag().toString().contains("BLUE")) {

					// The body breaks on its first pass whenever the map has entries, so it runs
					// at most once; with an empty map it does not run at all.
					for (int i = 1; i <= alPronosticos.size(); i++) {
						String sel = v.getTag().toString().split("-")[0];
						String val = (String) alPronosticos.get(Integer.parseInt(sel.trim()));
						String aux;


						if (juego == 18 || juego == 13) {
							aux = v.getTag().toString().split("-")[2];
						} else {
							aux = v.getTag().toString().split("-")[0];
						}

						if (alPronosticos.size() > 0) {
							if (juego == 18 || juego == 13) {
								String res = "";
								for (int j = 0; j < val.length(); j += aux.length()) {
									// Removes the code from the row string, read one code (one
									// character in game 13, two in game 18) at a time. For
									// example, in game 13, deselecting X in "1X2" leaves "12";
									// in game 18, deselecting 10 in "1001" leaves "01".
									if (!val.startsWith(aux, j))
										res = res + val.substring(j, j + aux.length());
								}
								// The rebuilt string replaces the row's entry. If the removed code
								// was the row's only mark, an empty string is left rather than a
								// missing row.
								alPronosticos.remove(Integer.parseInt(sel.trim()));
								alPronosticos.put(Integer.parseInt(sel.trim()), res);
								break;
							} else {
								// Deselecting a number removes its entry by key.
								alPronosticos.remove(Integer.parseInt(sel.trim()));
								break;
							}
						}

					}
				} else {
					String aux;

					if (juego == 18 || juego == 13) {
						aux = v.getTag().toString().split("-")[2];
					} else {
						aux = v.getTag().toString().split("-")[0];
					}

					try {
						
						// Extras are removed by number. For games 13 and 18 the tag's last part is
						// used, which for WHITE tags equals the number.
						alReintegros.remove(Integer.parseInt(aux));
					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "Exception:" + ex.toString());
					}
				}
			}

			// Games that keep per-row strings or entry fields stop here; only number-grid games go
			// on to the reordering below.
			if (juego == 9 || juego == 10 || juego == 11 || juego == 12 || juego == 13 

					|| juego == 17 || juego == 18) {

				return;
			}

			
			// Values are collected and sorted as strings, so "9" comes after "10", and each is put
			// back under its own integer value. Since number-grid entries already map each number
			// to itself, the map holds the same pairs afterwards.
			Iterator it = alPronosticos.keySet().iterator();
			Object o;
			ArrayList alaux = new ArrayList();
			while (it.hasNext()) {
				o = it.next();
				alaux.add(alPronosticos.get(o).toString());
				if(D)Log.d(TAG, "Key:" + o.toString() + ":Valor:" + alPronosticos.get(o).toString());
			}

			Collections.sort(alaux);

			for(int t=0; t<alaux.size();t++){
				alPronosticos.put(Integer.valueOf((String)alaux.get(t)), (String)alaux.get(t));
				
			}

		} else {

			boolean validado = true;

			EditText nombre = (EditText) MiApuestaGrid.this.findViewById(R.id.nombre_apuesta);

			DatabaseHandler db = new DatabaseHandler(this);
			ArrayList alApuestas = new ArrayList();

			// Para juegos como cupon y nacional
			if (juego == 10
					|| juego == 11
					|| juego == 12
					|| juego == 17 
					|| juego == 9) {

				TableLayout tl = (TableLayout) MiApuestaGrid.this.findViewById(R.id.myTableLayout);

				tl.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tl.setGravity(Gravity.CENTER);
				String valor = "";
				// Text-entry games read child 1 of each table row as an EditText. Each value is
				// stored under the row index from 0, so for games 9 to 12 key 0 holds the number
				// and key 1 the series.
				for (int i = 0; i < tl.getChildCount(); i++) {
					try {
						valor = (((EditText) (((TableRow) tl.getChildAt(i))).getChildAt(1)).getText().toString());
						alPronosticos.put(i, valor);

						// An empty field fails validarPronostico, so every field must be filled;
						// the toast names the field by its id.
						if (!validarPronostico((int) juego, valor)) {

							Toast.makeText(
									MiApuestaGrid.this.getBaseContext(),
									"Valor No Valido:" + valor + " en "
											+ (((EditText) (((TableRow) tl.getChildAt(i))).getChildAt(1))).getId(),
									Toast.LENGTH_LONG).show();
							validado = false;
							break;
						}
					} catch (Exception e) {
						// A row whose child 1 is not an EditText throws on the cast and is
						// skipped. A non-numeric value that makes validarPronostico throw is
						// skipped the same way.
						if (D)
							Log.d(TAG, "No es un campo de texto");
					}

				}
			}

			// With no pick nothing is saved.
			if (alPronosticos.size() == 0) {
				// For new bets in games 13 and 18 the map was prefilled with one empty entry per
				// row, so this check does not fire for them. Their empty rows fail validation
				// further down instead.
				Toast.makeText(MiApuestaGrid.this.getBaseContext(), "Debes seleccionar pronosticos", Toast.LENGTH_LONG)
						.show();
				validado = false;
			}

			String valor;

			StringBuffer sb = new StringBuffer();

		

			// Si el nombre de la apuesta es vacio no puedo guardar
			if (nombre.getText().toString().trim().length() != 0) {

				// sb builds a full record of game id, upper-cased name without spaces, picks and
				// extras, each followed by a pipe. It is only written to the debug log; the
				// database gets the separate strings built below.
				sb.append(juego).append("|").append(nombre.getText().toString().toUpperCase().trim().replace(" ", ""))
						.append("|");

				// Games 18 and 13 save one token per row in row order, so token i of the saved
				// string is row i, as pintarApuesta expects. A row with no entry makes get return
				// null, toString throws, and the catch skips that row.
				if (juego == 18 || juego == 13) {
					for (int i = 1; i <= getNumeroCasillas((int) juego); i++) {
						if (D)
							Log.d(TAG, "Pronostico:" + i + " Seleccionado: " + alPronosticos.get(i).toString());
						try {
							valor = alPronosticos.get(i).toString();
							if (D)
								Log.d(TAG, "El valor:" + valor);

							// Validation is per row. An empty row string fails, so each match
							// needs at least one mark.
							if (!validarPronostico((int) juego, valor)) {
								Toast.makeText(MiApuestaGrid.this.getBaseContext(),
										"Valor:" + i + " No Valido:" + valor, Toast.LENGTH_LONG).show();
								validado = false;
								break;
							}
							alApuestas.add(valor);
							sb.append(valor).append("|");

						} catch (Exception e) {
							if (D)
								Log.d(TAG, "No es un campo de texto");
						}
					}

				}

				else {

					// Other games save the values in the order the map's key iterator returns
					// them.
					Iterator itr = alPronosticos.keySet().iterator();

					while (itr.hasNext()) {
						try {
							valor = (String) alPronosticos.get((Integer) itr.next());
							if (D)
								Log.d(TAG, "El valor:" + valor);

							if (!validarPronostico((int) juego, valor)) {

								Toast.makeText(MiApuestaGrid.this.getBaseContext(), "Valor: No Valido:" + valor,
										Toast.LENGTH_LONG).show();
								validado = false;
								break;
							}
							alApuestas.add(valor);
							sb.append(valor).append("|");

						} catch (Exception e) {
							if (D)
								Log.d(TAG, "No es un campo de texto");
						}
					}

				}

				ArrayList alApReintegros = new ArrayList();
				// Extras are saved from the map's keys rather than its values, each as its
				// integer.
				Set st2 = alReintegros.keySet();
				Iterator itr2 = st2.iterator();
				while (itr2.hasNext()) {
					try {
						valor = String.valueOf((Integer) itr2.next());

						if (D)
							Log.d(TAG, "El reintegro:" + valor);
						alApReintegros.add(Integer.parseInt(valor));
						sb.append(valor).append("|");

					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "No es un campo de texto:" + ex.toString());
					}
				}
				// Any failed check above leaves validado false and nothing is written. The
				// validation loops stop at the first invalid value.
				if (validado) {
					if (D)
						Log.d(TAG, "Apuesta a guardar:" + sb.toString());

					StringBuffer sbAp = new StringBuffer();
					StringBuffer sbRein = new StringBuffer();

					// Picks and extras become pipe-terminated strings, so picks 3, 17 and 42 give
					// "3|17|42|". This is the format pintarApuesta and pintarApuestaReintegro
					// tokenize.
					for (int iap = 0; iap < alApuestas.size(); iap++) {
						sbAp.append(alApuestas.get(iap).toString()).append("|");
					}

					for (int irei = 0; irei < alApReintegros.size(); irei++) {
						sbRein.append(alApReintegros.get(irei).toString()).append("|");
					}

					// A key from the extras means the bet already exists, and it is updated under
					// that numeric id; parseInt throws if the key is not a number.
					if (key.trim().length() > 0) {

						db.updateApuesta(new Apuesta(Integer.parseInt(key), (int) juego, nombre.getText().toString()
								.trim(), sbAp.toString(), sbRein.toString()));
					} else {
						db.addApuesta(new Apuesta((int) juego, nombre.getText().toString().trim(), sbAp.toString(),
								sbRein.toString()));
					}

					// After a save the user is taken to MisApuestas2; this activity is not
					// finished here.
					Intent myIntent = new Intent(getBaseContext(), MisApuestas2.class);
					startActivityForResult(myIntent, 0);
				}

			} else {
				// Without a name the bet is not saved and this toast is shown.
				Toast.makeText(MiApuestaGrid.this.getBaseContext(),
						"El campo nombre de apuesta no puede estar vacio", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * A HashMap whose iterator walks the values, not the keys, in sorted order over a copied
	 * array. The values must be mutually Comparable, or Arrays.sort throws ClassCastException.
	 */
	class SortedHashMap<E, T> extends HashMap<E, T> {
		public Iterator<Object> iterator() {
			final Collection<T> collection = values();
			Object[] array = collection.toArray();
			Arrays.sort(array);
			return Arrays.asList(array).iterator();
		}
	}
	
	
	

	/**
	 * Checks one pick against its game's upper bound. Null or blank fails; each listed game
	 * requires parseInt(valor) to be below a limit; any other game, 13 and 18 included, accepts
	 * any non-blank value. Example: game 1 accepts "49" and rejects "50". There is no lower bound,
	 * and non-digits make parseInt throw NumberFormatException to the caller.
	 */
	public boolean validarPronostico(int juego, String valor) {
		boolean res = false;

		if (valor == null)
			return res;

		if (valor.trim().length() == 0)
			return res;

		switch (juego) {

		case 1:
		case 2:
			if (Integer.parseInt(valor) < 50)
				res = true;
			break;

		case 14:
		case 27:
			if (Integer.parseInt(valor) < 51)
				res = true;
			break;

		case 3:
			if (Integer.parseInt(valor) < 55)
				res = true;
			break;

		case 16:
			if (Integer.parseInt(valor) < 32)
				res = true;
			break;

		// Games 9 to 12 accept values up to 99999. Their series goes through the same save loop,
		// so it is checked against the same limit.
		case 9:
		case 10:
		case 11:
		case 12:
			if (Integer.parseInt(valor) < 100000)
				res = true;
			break;

		case 19:
			if (Integer.parseInt(valor) < 40)
				res = true;
			break;

		default:
			
			res = true;
			break;
		}

		return res;

	}

	
	
	
	/**
	 * The text watcher callbacks do nothing; the entry fields are read only when saving.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
	
}
