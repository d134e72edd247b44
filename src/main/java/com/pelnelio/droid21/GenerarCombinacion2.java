/*
 * Shows a randomly generated bet for one lottery game, chosen by a numeric game code read from the
 * launching intent. onCreate works out that code and themes the window from it. It then calls
 * generarApuesta to draw numbers, signs or score results, and pintar to lay them out as styled
 * TextViews in two tables while rebuilding the share text in cuerpo. The regenerate button repeats
 * generarApuesta then pintar, and pintar appends any extra values (stars, sun, key, refund) to the
 * shared listaGenerada. Menu entries, quick actions and the date picker mostly relaunch this
 * screen or sibling screens with the game code in a Bundle, and onResume prompts when no data
 * connection is found.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.sax.Noticia;
import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;
import com.pelnelio.droid21.tresd.TresdActionItem;
import com.pelnelio.droid21.tresd.TresdQuickAction;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.Action;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Activity whose state lives in the fields below and is shared by onCreate, pintar, the menu
 * handlers and the dialog callbacks.
 */
public class GenerarCombinacion2 extends Activity {

	/**
	 * Log tag; every Log.d call that uses it is also gated by D.
	 */
	private static final String TAG = "GenerarCombinacion2";

	// indice de datos a leer
	private static final int INFO_SERVICE_STATE_INDEX = 0;
	private static final int INFO_CELL_LOCATION_INDEX = 1;
	private static final int INFO_CALL_STATE_INDEX = 2;
	private static final int INFO_CONNECTION_STATE_INDEX = 3;
	private static final int INFO_SIGNAL_LEVEL_INDEX = 4;
	private static final int INFO_SIGNAL_LEVEL_INFO_INDEX = 5;
	private static final int INFO_DATA_DIRECTION_INDEX = 6;
	private static final int INFO_DEVICE_INFO_INDEX = 7;

	// niveles de cobertura aproximada
	private static final int EXCELLENT_LEVEL = 75;

	private static final int GOOD_LEVEL = 50;
	private static final int MODERATE_LEVEL = 25;
	private static final int WEAK_LEVEL = 0;

	public static final String PREFS_NAME = "preferences";

	// numero de columnas y tamaño de texto de premios
	private static final int NUMERO_COLUMNAS = 6;

	private static final int tamanio_premio = 14;

	private AdView adView;

	// Escuchador del estado del telefono
	private final EstadoTelefono phoneStateListener = new EstadoTelefono();

	/**
	 * Debug flag loaded from R.string.log in onCreate; when false, every Log.d guarded by it is
	 * skipped.
	 */
	private boolean D = false;
	/**
	 * Proxy flag loaded from R.string.proxy in onCreate; getData sets the HTTP proxy system
	 * properties only when it is true.
	 */
	private boolean P = false;
	private boolean modo = false;
	private ArrayList<Local> m_locals = null;
	Dialog dialog = null;
	/**
	 * Date extra from the intent, set to an empty string when absent; updateDisplay builds it as
	 * year followed by two-digit month and day.
	 */
	String fecha;
	/**
	 * Game code that drives the theme, icons, draw limits and layout; set in onCreate and possibly
	 * replaced by the "seleccion" extra in onResume.
	 */
	long seleccion;

	TextView ln1;

	TableLayout tlra;

	/**
	 * Both buffers are created empty in onCreate, and their contents are forwarded as extras
	 * whenever ComprobarApuestas2 is opened.
	 */
	StringBuffer combinacionGanadora;
	StringBuffer reintegroMiApuesta;

	private List<Noticia> messages;
	List<Noticia> resultados;

	/**
	 * Subject and body passed to compartir; pintar clears cuerpo and refills it on every call, so
	 * sharing sends the bet currently on screen.
	 */
	StringBuffer asunto;
	Context context_;
	DatabaseHandler db;
	/**
	 * Current bet: the main values from generarApuesta followed by any extras that pintar appends;
	 * mostrarDialogoFavoritos reads it to save the bet.
	 */
	private ArrayList listaGenerada;
	StringBuffer cuerpo;
	/**
	 * Popup opened by the plus button in the action bar.
	 */
	TresdQuickAction tresdQuickActionPronostico;

	/**
	 * Menu IDs are offsets from Menu.FIRST, and onMenuItemSelected switches on them, so each value
	 * must stay distinct from the others.
	 */
	public static final int MENU_LOCALIZA = Menu.FIRST + 2;
	public static final int MENU_ACERCA = Menu.FIRST + 3;
	public static final int MENU_HOME = Menu.FIRST + 10;
	public static final int MENU_SORTEOS_ANTERIORES = Menu.FIRST + 11;
	public static final int MENU_PROXSORTEOS = Menu.FIRST + 8;
	public static final int MENU_RETIRADA = Menu.FIRST + 7;
	public static final int MENU_BOTES = Menu.FIRST;
	public static final int MENU_NOTICIAS = MENU_BOTES + 1;
	public static final int MENU_MIS_APUESTAS = Menu.FIRST + 12;
	public static final int MENU_LISTA_NACIONAL = Menu.FIRST + 9;

	/**
	 * Progress dialog for whichever of the three loading IDs was created last; the handler updates
	 * and dismisses it.
	 */
	ProgressDialog MyDialog;

	/**
	 * Managed dialog IDs 0 to 3, used with showDialog and dispatched in onCreateDialog.
	 */
	static final int ESTADISTICAS_DIALOG = 1;
	static final int LISTA_PREMIOS_DIALOG = 2;
	static final int PROGRESS_DIALOG = 0;
	/**
	 * Action id of the Mis Apuestas quick-action item; equal to Menu.FIRST.
	 */
	private static final int ID_1 = Menu.FIRST;
	static final int DATE_DIALOG_ID = 3;
	/**
	 * Worker started in onCreateDialog; the handler calls setState(0) on it once loading ends.
	 */
	ProgressThread progressThread;
	public static final int MENU_ESTADISTICAS = Menu.FIRST + 5;
	public static final int MENU_JORNADAS = Menu.FIRST + 6;
	public static final int MENU_COMPARTIR = Menu.FIRST + 13;
	public static final int MENU_MAS = Menu.FIRST + 4;
	/**
	 * Receives the date picked in the DATE_DIALOG_ID picker and shows it in a toast as day / month
	 * / year. It then passes the parts as strings to updateDisplay, which relaunches this screen
	 * for that date.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Month is 0 based so add 1
			String date_selected = new StringBuilder()
					.append(String.valueOf(dayOfMonth)).append(" /")
					.append(String.valueOf(monthOfYear + 1)).append(" /")
					.append(String.valueOf(year)).toString();
			Toast.makeText(GenerarCombinacion2.this,
					"La fecha Seleccionada es " + date_selected,
					Toast.LENGTH_SHORT).show();

			updateDisplay(seleccion, String.valueOf(dayOfMonth),
					String.valueOf(monthOfYear + 1), String.valueOf(year));
		}
	};

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
	 * thread and may touch MyDialog. The int "total" drives it: a positive value only sets the
	 * progress, e.g. 120 leaves the dialog open. A value above 500, such as 501, or any value of
	 * zero or below dismisses PROGRESS_DIALOG and sets the thread state to 0.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			int total = msg.getData().getInt("total");
			if (total > 0) {
				if (D)
					Log.d(TAG, "PROGRESS_DIALOG total:" + total);
				MyDialog.setProgress(total);
				if (total > 500) {
					// dismissDialog throws when PROGRESS_DIALOG was never shown, for example when
					// the thread belongs to the statistics or prize-list dialog; the catch keeps
					// that exception out of the looper.
					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);

					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "PROGRESS_DIALOG_Exception ex:"
									+ ex.toString());
					}
				}
			} else {
				// A missing "total" reads as 0 and lands here; the null check skips dismissal when
				// no progress dialog has been created yet.
				if (MyDialog != null) {
					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);
					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "PROGRESS_DIALOG_Exception ex:"
									+ ex.toString());
					}
				}
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Flags and the game code are read first, because the theme chosen from the code must be
		// applied before super.onCreate and setContentView.
		listaGenerada = new ArrayList();
		P = Boolean.parseBoolean(getString(R.string.proxy));
		D = Boolean.parseBoolean(getString(R.string.log));
		modo = Boolean
				.parseBoolean(getResources().getString(R.string.production_mode));
		asunto = new StringBuffer();
		cuerpo = new StringBuffer();
		// Obtenemos el juego y lo cargamos
		Bundle bundle = getIntent().getExtras();
		// The caller may pass the game under one of several keys from N1 to N27. The first key
		// present wins, in the order listed, and -1 means "not found". The extras Bundle must
		// exist, or these getLong calls fail with a NullPointerException.
		seleccion = bundle.getLong("N1", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N2", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N3", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N4", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N9", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N10", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N11", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N12", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N13", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N14", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N15", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N16", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N17", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N18", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N19", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N20", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N21", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N22", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N23", -1);
		if (seleccion == -1)
			seleccion = bundle.getLong("N27", -1);

		// Final fallback is the plain "seleccion" key, which reads as 0 when it is missing too.
		// Code 0 then gets the fondo_primitiva theme and the six-of-48 draw.
		if (seleccion == -1)
			seleccion = bundle.getLong("seleccion");
		fecha = bundle.getString("fecha");
		if (fecha == null) {
			fecha = "";
		}
		if (D)
			Log.d(TAG, "IconListView.Seleccionado.onCreate:" + seleccion);
		if (D)
			Log.d(TAG, "IconListView.Fecha.onCreate:" + fecha);
		try {
			if (D)
				Log.d(TAG, "seleccion para theme:" + seleccion);
			// setTheme only takes effect before views are inflated; codes without a case, such as
			// 5, get fondo_lototluck.
			switch ((int) seleccion) {

			case 2:

				if (D)
					Log.d(TAG, "FONDO BONOLOTO");
				setTheme(R.style.fondo_bonoloto);
				break;
			case 1:
			case 0:
				if (D)
					Log.d(TAG, "FONDO PRIMITIVA");
				setTheme(R.style.fondo_primitiva);
				break;

			case 3:

				if (D)
					Log.d(TAG, "FONDO GORDO");
				setTheme(R.style.fondo_gordo);
				break;
			case 4:

				if (D)
					Log.d(TAG, "FONDO GORDO");
				setTheme(R.style.fondo_649);

				break;

			case 9:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_loteria);
				break;
			case 11:
			case 10:
			case 12:
				if (D)
					Log.d(TAG, "FONDO ONCE");
				setTheme(R.style.fondo_once);
				break;
			case 13:

				if (D)
					Log.d(TAG, "FONDO GORDO");
				setTheme(R.style.fondo_quiniela);
				break;
			case 18:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_quinigol);
				break;
			case 14:

				if (D)
					Log.d(TAG, "FONDO GORDO");
				setTheme(R.style.fondo_eurom);
				break;
			case 17:
			case 16:

				if (D)
					Log.d(TAG, "FONDO HIPICA");
				setTheme(R.style.fondo_hipica);
				break;
			case 19:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_739);
				break;
			case 20:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_trio);
				break;
			case 21:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_super10);
				break;
			case 22:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_super11);
				break;
			case 27:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_eurojackpot);
				break;
			default:
				if (D)
					Log.d(TAG, "FONDO STANDARD");
				setTheme(R.style.fondo_lototluck);
				break;
			}
		} catch (Exception e) {
			if (D)
				Log.d(TAG, "IconListView.exception e:" + e.toString());
		}
		super.onCreate(savedInstanceState);
		if (D)
			Log.d(TAG, "seleccion***:" + seleccion);

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.generarcombinacion2);
		// Registers the crash reporter with the key stored in resources.
		BugSenseHandler.setup(this, getString(R.string.bugsensekey));
		QuickAction mQuickAction 	= new QuickAction(this);
		// The popup is attached to the action bar further down, through otherAction.
		tresdQuickActionPronostico = new TresdQuickAction(this, 1);
		TresdActionItem misApuestasItem = new TresdActionItem(ID_1,"Mis Apuestas", getResources().getDrawable(R.drawable.ic_action_favoritos));
		misApuestasItem.setSticky(true);
		
		// misApuestasItem is the only item added, so the listener below only has position 0 to
		// handle.
		tresdQuickActionPronostico.addActionItem(misApuestasItem);

		tresdQuickActionPronostico
				.setOnActionItemClickListener(new TresdQuickAction.OnActionItemClickListener() {

					public void onItemClick(TresdQuickAction source,
							int pos, int actionId) {

						if (pos == 0) {

							Intent myIntent = new Intent(getBaseContext(),
									MisApuestas2.class);
							startActivityForResult(myIntent, 0);

						}

					}
				});
		// create the action bar
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);

		// The home icon fires the intent from Util.createIntent, and the title is the text
		// Util.getTexto returns for the game code.
		actionBar.setHomeAction(new IntentAction(this, Util
				.createIntent(this), R.drawable.ic_title_home_default, null));
		actionBar.setTitle(Util.getTexto((int) seleccion));

		// The banner is created here, added to the settings layout and loaded at the end of
		// onCreate, and destroyed in onDestroy.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		StringBuffer texto = new StringBuffer();
		if (D)
			Log.d(TAG, "inicializarLocales.Seleccionado:" + seleccion);

		// Header image per game code; a code with no match keeps the layout's default image.
		ImageView im = (ImageView) findViewById(R.id.icon);
		if (seleccion == 2)
			im.setImageResource(R.drawable.result_bnl);
		if (seleccion == 1)
			im.setImageResource(R.drawable.result_primi);
		if (seleccion == 3)
			im.setImageResource(R.drawable.result_gordo);
		if (seleccion == 14)
			im.setImageResource(R.drawable.result_eurom);
		if (seleccion == 16)
			im.setImageResource(R.drawable.result_lototurf);
		if (seleccion == 17)
			im.setImageResource(R.drawable.result_qplus);
		if (seleccion == 13)
			im.setImageResource(R.drawable.result_quini);
		if (seleccion == 18)
			im.setImageResource(R.drawable.result_qngol);

		if (seleccion == 10)
			im.setImageResource(R.drawable.cabecera_once_diario2);
		if (seleccion == 11)
			im.setImageResource(R.drawable.cabecera_once_cuponazo2);
		if (seleccion == 12)
			im.setImageResource(R.drawable.cabecera_once_finsemana2);
		if (seleccion == 4)
			im.setImageResource(R.drawable.lotcat);
		if (seleccion == 19)
			im.setImageResource(R.drawable.logo739);
		if (seleccion == 20)
			im.setImageResource(R.drawable.logotrio);
		if (seleccion == 21)
			im.setImageResource(R.drawable.logosuper10);
		if (seleccion == 22)
			im.setImageResource(R.drawable.logosuperonce);
		if (seleccion == 27)
			im.setImageResource(R.drawable.logo_eurojackpot);
		if (seleccion == 9)
			im.setImageResource(R.drawable.decimotipo2);

		// Typeface loaded from the asset path stored in R.string.fuente; pintar and
		// generarApuestaDialogo each load it again.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.fuente));

		TextView t2 = (TextView) findViewById(R.id.fecha);
		t2.setTypeface(tf);
		// This second call overrides the first one and sets the bold style.
		t2.setTypeface(tf, Typeface.BOLD);
		t2.setTextColor(getResources().getColor(R.color.color_letra));
		if(D)
			Log.d(TAG, "***********************************");
		// Whatever the first block sets, the second block writes "Apuesta Generada" over it, so
		// that text is what the header shows.
		try {
			if (D)
				Log.d(TAG, "Sorteo:" + resultados.get(0).getTitulo());
		} catch (Exception e) {
			t2.setText("Juego No Disponible");
		}

		try {
			t2.setText("Apuesta Generada");
		} catch (Exception e) {
			t2.setText("");
		}

		combinacionGanadora = new StringBuffer();
		reintegroMiApuesta = new StringBuffer();
		// generarApuesta must run before pintar, because pintar both displays this list and
		// appends the game's extra values to the same listaGenerada field.
		listaGenerada = generarApuesta(seleccion);
		pintar(seleccion, listaGenerada);
		Button button2 = (Button) findViewById(R.id.Button02);

		// Each tap replaces listaGenerada with a fresh list before repainting, so the extras
		// appended for the previous bet are dropped with it.
		button2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				listaGenerada = generarApuesta(seleccion);
				pintar(seleccion, listaGenerada);
			}
		});

		// The result, complement and link rows are hidden for the numeric games listed here.
		if (seleccion == 1 || seleccion == 2 || seleccion == 3
				|| seleccion == 4 || seleccion == 14 || seleccion == 16
				|| seleccion == 17 || seleccion == 19 || seleccion == 20
				|| seleccion == 21 || seleccion == 22|| seleccion == 27) {
			TableRow tr1 = (TableRow) findViewById(R.id.fila_resultados);
			TableRow tr2 = (TableRow) findViewById(R.id.fila_resultados_comp);
			TableRow tr3 = (TableRow) findViewById(R.id.fila_link);
			tr1.setVisibility(View.GONE);
			tr2.setVisibility(View.GONE);
			tr3.setVisibility(View.GONE);
		}

		// The share is built when tapped, from the bet on screen (Button02 repaints it).
		Action shareAction = new Action() {
			public int getDrawable() {
				return R.drawable.ic_title_share_default;
			}

			public void performAction(View view) {
				compartir(asunto.toString(), cuerpo.toString());
			}
		};

		actionBar.addAction(shareAction);

		// Plus icon backed by the tresdQuickActionPronostico popup.
		Action otherAction = new IntentAction(this, new Intent(this,
				TresdQuickAction.class), R.drawable.plus,
				tresdQuickActionPronostico, 0);

		actionBar.addAction(otherAction);

		Intent myIntent = new Intent(getBaseContext(), ModelListViewActivity.class);
		Bundle bundle2 = new Bundle();
		bundle2.putLong("juego", seleccion);
		bundle2.putLong("seleccion", seleccion);
		myIntent.putExtras(bundle2);

		ActionItem misApuestasAction = new ActionItem();

		misApuestasAction.setTitle("Mis Apuestas");

		misApuestasAction.setIcon(getResources().getDrawable(
				R.drawable.ic_action_favoritos));
		ActionItem accAction = new ActionItem();
		accAction.setTitle("Comprobar Mis Apuestas");
		Bundle bundle3 = new Bundle();
		bundle3.putLong("juego", seleccion);
		bundle3.putLong("seleccion", seleccion);
		bundle3.putString("combinacionganadora", combinacionGanadora.toString());
		bundle3.putString("reintegrosganadora", reintegroMiApuesta.toString());

		accAction.setIcon(getResources().getDrawable(
				R.drawable.comprobarmisapuestas));
		ActionItem genAction = new ActionItem();

		genAction.setTitle("Combinacion Aleatoria");

		genAction.setIcon(getResources().getDrawable(R.drawable.generar));

		// Only misApuestasAction is added, so it sits at position 0 of mQuickAction.
		mQuickAction.addActionItem(misApuestasAction);
		
		// Positions map to screens: 0 opens MisApuestas2, 1 opens ComprobarApuestas2 and 2 opens a
		// new instance of this screen.
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(int pos) {
						if (pos == 0) { 
							
							Intent myIntent = new Intent(getBaseContext(),MisApuestas2.class);
							startActivityForResult(myIntent, 0);
						} else if (pos == 1) {
							// Forwards the game code and the two result buffers, as strings, to
							// ComprobarApuestas2.
							Bundle bundle = new Bundle();
							bundle.putLong("juego", seleccion);
							bundle.putLong("seleccion", seleccion);
							bundle.putString("combinacionganadora",
									combinacionGanadora.toString());
							bundle.putString("reintegrosganadora",
									reintegroMiApuesta.toString());
							Intent myIntent = new Intent(
									getBaseContext(),
									ComprobarApuestas2.class);
							myIntent.putExtras(bundle);
							startActivityForResult(myIntent, 0);
						} else if (pos == 2) {
							// A new instance of this screen for the same game draws a fresh bet in
							// its onCreate.
							Bundle bundle = new Bundle();
							bundle.putLong("juego", seleccion);
							bundle.putLong("seleccion", seleccion);

							Intent myIntent = new Intent(getBaseContext(),GenerarCombinacion2.class);
							myIntent.putExtras(bundle);
							startActivityForResult(myIntent, 0);

						}
					}
				});

		// The banner is appended to the settings LinearLayout at runtime, then loadAd sends a
		// default AdRequest.
		LinearLayout layout = (LinearLayout) findViewById(R.id.settings);

		layout.addView(adView);

		// Google AdRequest
		AdRequest ar = new AdRequest();
		adView.loadAd(ar);
		if (D)
			Log.d(TAG, "*************************");

	}

	/**
	 * Shows a generated bet in a themed Dialog instead of the screen tables. Each call puts a new
	 * Dialog in the dialog field and draws the main values, plus any extras through separate
	 * generarApuesta calls. It concatenates the lists' toString forms, e.g. "[4, 9, 15, 23, 31,
	 * 40]". Its regenerate button dismisses the current dialog and calls this method again.
	 */
	public void generarApuestaDialogo() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.fuente));

		StringBuffer sb = new StringBuffer();

		sb.append("\n");
		// Codes 9, 10, 11, 12, 13 and 18 get the "Número generado" heading, the rest "Apuesta
		// generada"; the style sets the dialog background.
		switch ((int) seleccion) {

		case 2:

			dialog = new Dialog(this, R.style.fondo_bonoloto);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 1:
		case 0:

			dialog = new Dialog(this, R.style.fondo_primitiva);
			sb.append("Apuesta generada:" + "\n");
			break;

		case 3:

			dialog = new Dialog(this, R.style.fondo_gordo);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 4:

			dialog = new Dialog(this, R.style.fondo_649);
			sb.append("Apuesta generada:" + "\n");
			break;

		case 9:
			dialog = new Dialog(this, R.style.fondo_loteria);
			sb.append("Número generado:" + "\n");
			break;
		case 11:
		case 10:
		case 12:
			dialog = new Dialog(this, R.style.fondo_once);
			sb.append("Número generado:" + "\n");
			break;
		case 13:
			dialog = new Dialog(this, R.style.fondo_quiniela);
			sb.append("Número generado:" + "\n");
			break;
		case 18:
			dialog = new Dialog(this, R.style.fondo_quinigol);
			sb.append("Número generado:" + "\n");
			break;
		case 14:

			dialog = new Dialog(this, R.style.fondo_eurom);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 17:
		case 16:
			dialog = new Dialog(this, R.style.fondo_hipica);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 20:
			dialog = new Dialog(this, R.style.fondo_trio);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 21:
			dialog = new Dialog(this, R.style.fondo_super10);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 22:
			dialog = new Dialog(this, R.style.fondo_super11);
			sb.append("Apuesta generada:" + "\n");
			break;
		case 27:
			dialog = new Dialog(this, R.style.fondo_eurojackpot);
			sb.append("Apuesta generada:" + "\n");
			break;
		default:

			dialog = new Dialog(this, R.style.fondo_boleto_lototluck);
			sb.append("Apuesta generada:" + "\n");
			break;

		}

		// setContentView must come before the findViewById calls on the dialog, or those lookups
		// return null.
		dialog.setContentView(R.layout.maindialog);
		dialog.setCancelable(true);
		TextView text = (TextView) dialog.findViewById(R.id.TextView01);
		sb.append(generarApuesta(seleccion) + "\n");
		// Extras use codes above 100. 114 draws two of 1..11 for game 14, 117 two of 1..8 for game
		// 27, 103 one of 1..8 for game 3, and 116 one of 1..11 for game 16. Each is drawn
		// independently of the main list.
		if ((int) seleccion == 14)
			sb.append("Estrellas:" + generarApuesta(114) + "\n");
		if ((int) seleccion == 27)
			sb.append("Sol:" + generarApuesta(117) + "\n");
		if ((int) seleccion == 3)
			sb.append("Reintegro:" + generarApuesta(103) + "\n");
		if ((int) seleccion == 16)
			sb.append("Reintegro:" + generarApuesta(116) + "\n");
		text.setTypeface(tf, Typeface.BOLD);
		text.setTextSize(20);
		ImageView imgr = (ImageView) dialog.findViewById(R.id.rayas);
		ImageView imgr2 = (ImageView) dialog.findViewById(R.id.rayas2);
		text.setTextColor(getResources().getColor(R.color.color_letra));

		// The two stripe images are hidden, so only the heading, the numbers and the game image
		// show.
		imgr.setVisibility(View.GONE);
		imgr2.setVisibility(View.GONE);
		text.setText(sb.toString());
		dialog.setCancelable(true);
		ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);

		if (seleccion == 2)
			img.setImageResource(R.drawable.result_bnl);
		if (seleccion == 1)
			img.setImageResource(R.drawable.result_primi);
		if (seleccion == 3)
			img.setImageResource(R.drawable.result_gordo);

		if (seleccion == 14)
			img.setImageResource(R.drawable.result_eurom);
		if (seleccion == 16)
			img.setImageResource(R.drawable.result_lototurf);
		if (seleccion == 17)
			img.setImageResource(R.drawable.result_qplus);
		if (seleccion == 13)
			img.setImageResource(R.drawable.result_quini);
		if (seleccion == 18)
			img.setImageResource(R.drawable.result_qngol);
		if (seleccion == 10)
			img.setImageResource(R.drawable.cabecera_once_diario);
		if (seleccion == 11)
			img.setImageResource(R.drawable.cabecera_once_cuponazo);
		if (seleccion == 12)
			img.setImageResource(R.drawable.cabecera_once_finsemana);
		if (seleccion == 4)
			img.setImageResource(R.drawable.lotcat);

		if (seleccion == 19)
			img.setImageResource(R.drawable.logo739);
		if (seleccion == 20)
			img.setImageResource(R.drawable.logotrio);
		if (seleccion == 21)
			img.setImageResource(R.drawable.logosuper10);
		if (seleccion == 22)
			img.setImageResource(R.drawable.logosuperonce);
		if (seleccion == 27)
			img.setImageResource(R.drawable.result_eurojackpot);
		if (seleccion == 9)
			img.setImageResource(R.drawable.result_nacional);

		Button button2 = (Button) dialog.findViewById(R.id.Button02);

		button2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				generarApuestaDialogo();
			}
		});

		dialog.show();
	}

	/**
	 * Draws sb in black 35-pixel text on the ImageView's own bitmap, with the text's left edge at
	 * x 300 and its baseline at y 60. The drawable must be a BitmapDrawable, or the cast throws. A
	 * Canvas can only wrap a mutable bitmap, and the IllegalStateException from an immutable one
	 * is caught and logged.
	 */
	void writeTextOnPicture(ImageView img, String sb) {
		BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		Canvas mCanvas;
		try {
			// create a palette for the text
			mCanvas = new Canvas(bitmap);
			Paint textPaint = new Paint();

			// paint characteristics
			textPaint.setTextSize(35);
			textPaint.setARGB(255, 0, 0, 0);// black
			textPaint.setTextAlign(Paint.Align.LEFT);

			// draw the text at the following location
			String imgName = sb;
			// The start and end arguments cover the whole string, from index 0 to its length.
			mCanvas.drawText(imgName, 0, imgName.length(), 300, 60, textPaint);
			img.draw(mCanvas);

		} catch (Exception e) {
			Log.e(TAG,
					"Capture Picture : Exception while drawing text on img"
							+ e.toString());
			bitmap.copy(Bitmap.Config.RGB_565, false);
		}
	}

	/**
	 * Returns a new list for game code juego; numeros is how many values to draw and totalNumeros
	 * is the upper bound. For every field value of seleccion except 13 and 18, it collects numeros
	 * distinct integers in 1..totalNumeros through a HashSet and sorts them in ascending order.
	 * Example: juego 2 yields six distinct values from 1..48, such as [3, 11, 19, 27, 40, 44].
	 */
	private ArrayList generarApuesta(long juego) {
		int numeros = 0;
		int totalNumeros = 0;
		System.out.print("juego:" + juego);
		// Obtenemos el juego
		switch (((int) juego)) {
		// Codes 0 and 1 fall through to 2 past the empty statements, and codes 9 to 12 share a
		// single value in 1..99998. A code with no case leaves numeros at 0, so no draw happens
		// and an empty list is returned.
		case 0:
			;
		case 1:
			;
		case 2:
			numeros = 6;
			totalNumeros = 48;
			break;
		case 3:
			numeros = 5;
			totalNumeros = 53;
			break;
		case 4:
			numeros = 6;
			totalNumeros = 48;
			break;
		case 9:
			;
		case 10:
			;
		case 11:
			;
		case 12:
			numeros = 1;
			totalNumeros = 99998;
			break;
		case 103:
			numeros = 1;
			totalNumeros = 8;

			break;
		case 114:

			numeros = 2;
			totalNumeros = 11;
			break;
		// For 13 and 18, totalNumeros stays 0; the Random path is skipped when seleccion holds
		// those codes, because nextInt(0) would throw.
		case 13:
			numeros = 15;
			totalNumeros = 0;
			break;
		case 18:
			numeros = 6;
			totalNumeros = 0;
			break;
		case 116:

			numeros = 1;
			totalNumeros = 11;

			break;
		case 117:
			numeros = 2;
			totalNumeros = 8;

			break;
		case 14:
			numeros = 5;
			totalNumeros = 49;

			break;

		case 16:

			numeros = 6;
			totalNumeros = 30;
			break;
		case 17:

			numeros = 6;
			totalNumeros = 19;
			break;
		case 19:
			numeros = 7;
			totalNumeros = 38;

			break;
		case 20:

			numeros = 3;
			totalNumeros = 8;
			break;
		case 21:
			numeros = 10;
			totalNumeros = 67;
			break;
		case 22:
			numeros = 11;
			totalNumeros = 79;
			break;
		case 27:
			numeros = 5;
			totalNumeros = 50;
			break;
		}

		StringBuffer numerosRes = new StringBuffer();
		ArrayList t = new ArrayList();
		HashSet t2 = new HashSet();
		if (D)
			Log.d(TAG, "Numeros:" + numeros);
		if (D)
			Log.d(TAG, "totalNumeros:" + totalNumeros);
		// The limits come from juego, but the branch tests the field seleccion: with seleccion 14
		// and juego 114, the numeric path runs with juego's limits. The HashSet drops repeated
		// draws, so the loop runs until it holds numeros distinct values, and it only ends if
		// numeros is no larger than totalNumeros.
		if (seleccion != 13 && seleccion != 18) {
			while (t2.size() < numeros) {
				Integer al;
				al = new Random().nextInt(totalNumeros) + 1;
				t2.add(al);
			}
		}
		else{
			// Code 13 fills fifteen signs from "1", "X" and "2". r and antRandomChar both start at
			// -1, so the inner loop draws at least once; after that it draws again while r equals
			// the previous sign, e.g. after "X" only "1" or "2" can follow.
			if(seleccion==13){
				String randomChar;
		    int r = -1, antRandomChar=-1;
		    // nunca repite el mismo signo dos veces seguidas
		    while (t.size() < numeros) {
		        while(r==antRandomChar)
		        	r =  new Random().nextInt(3);
		        switch(r)
		        {
		            case 0:  randomChar = "1"; break;
		            case 1:  randomChar = "X"; break;
		            case 2:  randomChar = "2"; break;
					default:	randomChar = "1";
		        }
		        antRandomChar=r;
		        t.add(randomChar);
			}
			}
		    else
		    	if(seleccion==18){
		    		String randomChar = null;
		    		while (t.size() < numeros) {
		    		 int r = new Random().nextInt(16);
		    		  
		    		   switch(r)
				        {
				            case 0:  randomChar = "0-0"; break;
				            case 1:  randomChar = "1-0"; break;
				            case 2:  randomChar = "2-0"; break;
				            case 3:  randomChar = "M-0"; break;
				            case 4:  randomChar = "0-1"; break;
				            case 5:  randomChar = "1-1"; break;
				            case 6:  randomChar = "2-1"; break;
				            case 7:  randomChar = "M-1"; break;
				            case 8:  randomChar = "0-2"; break;
				            case 9:  randomChar = "1-2"; break;
				            case 10:  randomChar = "2-2"; break;
				            case 11:  randomChar = "M-2"; break;
				            case 12:  randomChar = "0-M"; break;
				            case 13:  randomChar = "1-M"; break;
				            case 14:  randomChar = "2-M"; break;
				            case 15:  randomChar = "M-M"; break;
				        }
				        t.add(randomChar);
		    		}
		    	}
		        
		}
		// Signs and scores keep their draw order; only numeric results are sorted, and Integer
		// order is numeric, so 7 comes before 12.
		ArrayList lista;
		if (seleccion != 13 && seleccion != 18)
			lista = new ArrayList(t2);
		else {
			lista = new ArrayList(t);
		}
		if (seleccion != 13 && seleccion != 18)
			Collections.sort(lista);
		// numerosRes joins the values with spaces only for the debug log; the list itself is what
		// the method returns.
		Iterator it = lista.iterator();
		while (it.hasNext())

			numerosRes.append((" " + it.next().toString() + " "));
		if (D)
			Log.d(TAG, "Numeros:" + numerosRes.toString());
		return lista;
	}

	/**
	 * Renders messages2 into tableres3 and the game's extras into tableres2, rebuilding cuerpo
	 * along the way. Every styling branch reads the field seleccion, not the parameter seleccion2.
	 * Text size, ball background and row breaks depend on the game code; code 17 puts each value
	 * on its own row next to a race label.
	 */
	private void pintar(long seleccion2, ArrayList messages2) {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.fuente));

		// One TableRow collects values until a break point adds it to tl and starts a new row; the
		// last row is added after the loop.
		TableRow row = new TableRow(this);
		row.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER);

		TextView texto = new TextView(this);
		TableLayout tl;
		tl = (TableLayout) findViewById(R.id.tableres3);
		TextView txt, texto2 = new TextView(this);

		// Both tables and the share text are cleared on every call, so pressing the regenerate
		// button replaces the balls instead of stacking new ones below.
		tl.removeAllViews();
		cuerpo.setLength(0);

		for (int i = 0; i < messages2.size(); i++) {

			row.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			txt = new TextView(this);
			try {
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setTextSize(28);
				// Codes 9 to 13 and 18 get text with no ball background, while codes with no
				// branch of their own, such as 0 to 2, fall to the final else and get green balls.
				if (seleccion == 9) {
					txt.setText(messages2.get(i).toString());

				}

				else if (seleccion == 17) {

					texto2 = new TextView(this);

					texto2.setTextSize(20);
					texto2.setTextColor(getResources().getColor(R.color.color_letra));
					texto2.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					texto2.setGravity(Gravity.CENTER);
					// Index 5, the sixth value, is labelled as the second place of race 5, so the
					// labels run Carrera:1: to Carrera:5: and then Carrera 5(2º):.
					if (i != 5) {
						texto2.setText("Carrera:" + (i + 1) + ":");
						cuerpo.append("Carrera:" + (i + 1) + ":");
					} else {
						texto2.setText("Carrera 5(2º):");
						cuerpo.append("Carrera 5(2º):");
					}
					row.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT

					));

					txt.setText(messages2.get(i).toString());

					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.caballo_quintuplerojo);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT,
							TableRow.LayoutParams.WRAP_CONTENT));

				}

				else if (seleccion == 10 || seleccion == 12)
					txt.setText(messages2.get(i).toString());
				else if (seleccion == 11) {
					txt.setText(messages2.get(i).toString());
				}
				else if (seleccion == 3 || seleccion == 4 || seleccion == 16) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.redball2);
				}

				else if (seleccion == 14) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.blueball2);
				}
				else if (seleccion == 19) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.redball2);
				}
				else if (seleccion == 20) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.yellowball2);
				}
				else if (seleccion == 21) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.blueball2);
				}
				else if (seleccion == 22) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.redball2);
				}
				else if (seleccion == 27) {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.yellowball2);
				}
				else if(seleccion==13|| seleccion ==18){
		    			txt.setText(messages2.get(i).toString());
						txt.setGravity(Gravity.CENTER);
					
		    	}
				else {
					txt.setText(messages2.get(i).toString());
					txt.setGravity(Gravity.CENTER);
					txt.setBackgroundResource(R.drawable.greenball2);

				}
				txt.setTypeface(tf, Typeface.BOLD);

				if (seleccion == 17)
					row.addView(texto2);
				row.addView(txt);
				// Code 17 puts each value on its own line of the share text; other codes separate
				// values with spaces, e.g. "3 11 19 27 40 44 ".
				cuerpo.append(messages2.get(i)).append(seleccion == 17 ? "\n" : " ");
				if (seleccion == 17) {
					tl.addView(row);
					row = new TableRow(this);
					row.setGravity(Gravity.CENTER);
				}

				// Codes 21 and 22 wrap after every fifth value. The 10 values of code 21 give rows
				// 1-5 and 6-10, plus an empty last row from the add after the loop. The 11 values
				// of code 22 leave only the eleventh value in the last row.
				if (seleccion == 21 && (i == 4 || i == 9 || i == 14 || i == 19)) {
					tl.addView(row);
					row = new TableRow(this);
					row.setGravity(Gravity.CENTER);
				}
				if (seleccion == 22 && (i == 4 || i == 9 || i == 14 || i == 19)) {
					tl.addView(row);
					row = new TableRow(this);
					row.setGravity(Gravity.CENTER);
				}

			} catch (Exception e) {
				// A failure while styling a value puts the exception text in that cell instead.
				txt.setText(e.toString());
			}

		}
		tl.addView(row);

		// Extras are drawn here and appended to listaGenerada after its main values were painted,
		// so they only appear in tableres2. onCreate and Button02 both pass a fresh list from
		// generarApuesta, so extras are not appended twice to one list.
		ArrayList listaGen = new ArrayList();
		if ((int) seleccion == 14) {
			listaGen = generarApuesta(114);
			listaGenerada.add(listaGen.get(0));
			listaGenerada.add(listaGen.get(1));

		}
		if ((int) seleccion == 27) {
			listaGen = generarApuesta(117);
			listaGenerada.add(listaGen.get(0));
			listaGenerada.add(listaGen.get(1));

		}
		if ((int) seleccion == 3) {
			listaGen = generarApuesta(103);
			listaGenerada.add(listaGen.get(0));
		}

		if ((int) seleccion == 16) {
			listaGen = generarApuesta(116);
			listaGenerada.add(listaGen.get(0));
		}
		// For games without extras, listaGen stays empty and nothing is added to the share text.
		for (Object extra : listaGen)
			cuerpo.append(extra).append(" ");

		TableLayout tl2 = (TableLayout) findViewById(R.id.tableres2);
		// Cleared on every call, like tableres3, so the extras row is replaced rather than
		// stacked.
		tl2.removeAllViews();
		try {
			row = new TableRow(this);
			row.setGravity(Gravity.CENTER);
			texto = new TextView(this);
			txt = new TextView(this);
			txt.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			txt.setGravity(Gravity.CENTER);

			texto.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			texto.setGravity(Gravity.CENTER);

			// Code 4 uses text size 18 in this row, every other code uses 28.
			if (seleccion == 4) {
				txt.setTextSize(18);
				texto.setTextSize(18);
			} else {
				txt.setTextSize(28);
				texto.setTextSize(28);
			}
			row.setGravity(Gravity.CENTER);
			// For codes 14 and 27, the first extra goes into the row here after an empty label.
			// The second extra's views are created next and added by the shared tail below, giving
			// label, value, label, value.
			if ((int) seleccion == 14) {
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(0).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.estrella);

				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				row.addView(texto);
				row.addView(txt);

				txt = new TextView(this);
				texto = new TextView(this);
				if (seleccion == 4) {
					txt.setTextSize(18);
					texto.setTextSize(18);
				} else {
					txt.setTextSize(28);
					texto.setTextSize(28);
				}
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(1).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.estrella);
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
			}
			if ((int) seleccion == 27) {
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(0).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.sol);

				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				row.addView(texto);
				row.addView(txt);

				txt = new TextView(this);
				texto = new TextView(this);
				if (seleccion == 4) {
					txt.setTextSize(18);
					texto.setTextSize(18);
				} else {
					txt.setTextSize(28);
					texto.setTextSize(28);
				}
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(1).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.sol);
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
			}
			// Codes 3 and 16 add one labelled extra; every other code reaches the tail with an
			// empty label view and an empty value view.
			if ((int) seleccion == 3) {
				texto.setText(" Clave:");
				texto.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(0).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.redball2);
			}
			if ((int) seleccion == 16) {
				texto.setText(" Reintegro:");
				texto.setGravity(Gravity.CENTER);
				txt.setText(listaGen.get(0).toString());
				txt.setGravity(Gravity.CENTER);
				txt.setBackgroundResource(R.drawable.redball2);
			}
			texto.setTypeface(tf, Typeface.BOLD);
			texto.setTextColor(getResources().getColor(R.color.color_letra));
			txt.setTypeface(tf, Typeface.BOLD);
			txt.setTextColor(getResources().getColor(R.color.color_letra));
			row.addView(texto);
			row.addView(txt);

		} catch (Exception e) {
		}

		// The row is added even when the try stopped part way, holding whatever views were added
		// before the failure.
		tl2.addView(row);

	}

	/**
	 * Sends the subject and body as a plain-text ACTION_SEND through a chooser, so the user picks
	 * the app that receives them.
	 */
	public void compartir(String asunto, String cuerpo) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);
		startActivity(Intent.createChooser(emailIntent,
				"Selecciona una opcion para compartir los resultados"));
	}

	/**
	 * Returning true lets the menu show with whatever items the superclass added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		return true;
	}

	/**
	 * Returns true once an ID is handled, false for any other item.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		super.onMenuItemSelected(featureId, item);

		Bundle bundle;
		Intent myIntent;

		switch (item.getItemId()) {

		case MENU_ESTADISTICAS:
			// The statistics entry shows the spinner dialog and also starts another instance of
			// this screen for the same game.
			showDialog(ESTADISTICAS_DIALOG);
			bundle = new Bundle();
			bundle.putLong("juego", seleccion);
			bundle.putLong("seleccion", seleccion);
			myIntent = new Intent(this, GenerarCombinacion2.class);
			myIntent.putExtras(bundle);
			startActivityForResult(myIntent, 0);
			return true;
		case MENU_COMPARTIR:
			compartir(asunto.toString(), cuerpo.toString());
			return true;
		case MENU_BOTES:
			return true;
		case MENU_HOME:
			startActivityForResult(new Intent(this, TableLotoLuck.class), 0);
			return true;

		case MENU_LISTA_NACIONAL:

			showDialog(LISTA_PREMIOS_DIALOG);
			return true;
		case MENU_SORTEOS_ANTERIORES:
			// The picked date reaches updateDisplay through mDateSetListener.
			showDialog(DATE_DIALOG_ID);
			return true;
		case MENU_MIS_APUESTAS:
			// Forwards the game code and both result buffers to ComprobarApuestas2.
			bundle = new Bundle();
			bundle.putLong("juego", seleccion);
			bundle.putLong("seleccion", seleccion);
			bundle.putString("combinacionganadora",
					combinacionGanadora.toString());
			bundle.putString("reintegrosganadora",
					reintegroMiApuesta.toString());
			myIntent = new Intent(this, ComprobarApuestas2.class);
			myIntent.putExtras(bundle);
			startActivityForResult(myIntent, 0);

			return true;

		}
		return false;
	}

	/**
	 * Activity calls this only the first time each ID is shown and reuses the dialog on later
	 * showDialog calls, so an ID's ProgressThread starts only when its dialog is first built. Each
	 * loading ID replaces MyDialog and progressThread, so the handler acts on whichever was built
	 * last.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		// The date picker opens on the current day of the device's default calendar.
		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case PROGRESS_DIALOG:
			MyDialog = new ProgressDialog(this);
			MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			MyDialog.setMessage("Cargando sorteos anteriores...");
			progressThread = new ProgressThread(handler);
			progressThread.start();
			return MyDialog;
		case ESTADISTICAS_DIALOG:
			MyDialog = new ProgressDialog(this);
			MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			MyDialog.setMessage("Cargando Estadísticas...");
			progressThread = new ProgressThread(handler);
			progressThread.start();
			return MyDialog;
		case LISTA_PREMIOS_DIALOG:
			MyDialog = new ProgressDialog(this);
			MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			MyDialog.setMessage("Cargando Lista completa de Premios y reintegros...");
			progressThread = new ProgressThread(handler);
			progressThread.start();
			return MyDialog;
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, cyear,
					cmonth, cday);

			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Builds fecha as the year followed by a two-digit month and day, padding one-character parts
	 * with "0". For example, dia "5" and mes "3" give the year followed by "0305". It then starts
	 * a new instance of this screen with the game code and that fecha.
	 */
	private void updateDisplay(long _seleccion, String dia, String mes,
			String anio) {
		if (D)
			Log.d(TAG, "Grid2.updateDisplay.seleccion:" + _seleccion);
		StringBuilder sb = new StringBuilder();
		sb.append(anio);
		if (mes.trim().length() == 1)
			sb.append("0").append(mes);
		else
			sb.append(mes);
		if (dia.trim().length() == 1)
			sb.append("0").append(dia);
		else
			sb.append(dia);
		if (D)
			Log.d(TAG, "Grid2.updateDisplay.fecha:" + sb.toString());
		Bundle bundle = new Bundle();
		bundle.putLong("seleccion", _seleccion);
		bundle.putString("fecha", sb.toString());
		Intent myIntent = new Intent(this, GenerarCombinacion2.class);
		myIntent.putExtras(bundle);
		startActivityForResult(myIntent, 0);

	}

	/**
	 * When P is set, the http.proxyHost and http.proxyPort system properties are set for the whole
	 * process, so later HTTP connections that honour them use that host on port 3128.
	 */
	private void getData(int seleccion) throws Exception {
		if (P) {
			System.setProperty("http.proxyHost", "proxy.example");
			System.setProperty("http.proxyPort", "3128");
		}
		TableLayout layout;
		layout = (TableLayout) findViewById(R.id.myTableLayout);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.fuente));

	}

	/**
	 * Se inicia un listener para escuchar cambios en el estado del servicio y
	 * de la conexion de datos.
	 */
	private void startSignalLevelListener() {
		// Only service-state and data-connection-state changes are delivered to EstadoTelefono.
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		int events = PhoneStateListener.LISTEN_SERVICE_STATE
				| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;

		tm.listen(phoneStateListener, events);
	}

	/**
	 * Detiene el escuchador de estado del telefono.
	 */
	private void stopListening() {
		if (D)
			Log.d(TAG, "stopListening");
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// LISTEN_NONE cancels every event this listener was registered for.
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (D)
			Log.d(TAG, "onPause");
		// The listener is stopped on each pause, and onResume only restarts it when no connection
		// is found.
		stopListening();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets the next onResume read the new extras; without it,
		// getIntent would keep returning the intent from the first launch.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (D)
			Log.d(TAG, "onResume");

		// Obtenemos el juego y lo cargamos
		Bundle bundle = getIntent().getExtras();

		// Only the "seleccion" extra is read here. When it is absent, whatever onCreate worked out
		// from the N keys stays.
		seleccion = bundle.getLong("seleccion", seleccion);
		fecha = bundle.getString("fecha");
		if (fecha == null) {
			fecha = "";
		}
		if (D)
			Log.d(TAG, "IconListView.Seleccionado.onCreate:" + seleccion);
		if (D)
			Log.d(TAG, "IconListView.Fecha.onCreate:" + fecha);

		// The prompt appears only when both the ConnectivityManager check and EstadoTelefono
		// report no connection.
		if (!detectarConexionAInternet()) {
			if (!phoneStateListener.conectado()) {
				startSignalLevelListener();
				mostrarDialogo("No existe conexion de datos.Activela por favor."
						, 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (D)
			Log.d(TAG, "onDestroy");

		stopListening();
		// Releases the banner created in onCreate before the activity goes away.
		adView.destroy();

		super.onDestroy();
	}

	/**
	 * Retorna 'true' si se detecta una conexion a Internet, `false' en otros
	 * casos.
	 * 
	 * @return 'true' or 'false' segun la conexion
	 */
	private boolean detectarConexionAInternet() {
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline, as does a network that exists but is not connected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Utilidad para notificar o informar de un error o estado a traves de
	 * dialogo.
	 * 
	 * @param mensaje
	 */
	private void mostrarDialogo(String mensaje,int codigo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Mensaje");
		builder.setIcon(R.drawable.icon);
		builder.setMessage(mensaje);
		builder.setPositiveButton("Aceptar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Aceptar starts a new instance of this screen for the current game.
						Bundle bundle = new Bundle();
						bundle.putLong("seleccion", seleccion);

						Intent myIntent = new Intent(getBaseContext(),
								GenerarCombinacion2.class);
						myIntent.putExtras(bundle);
						startActivityForResult(myIntent, 0);
					}
				});

		builder.show();
	}

	/**
	 * Asks for a name and stores the current listaGenerada as an Apuesta for game juego. The
	 * message lists every value separated by spaces, while the saved string joins every value
	 * except the last, each followed by "|". For example, [3, 17, 22] is stored as "3|17|", and a
	 * list of one or no values stores an empty string.
	 */
	private void mostrarDialogoFavoritos(String mensaje, final int juego) {

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.alert_dialog_text_entry, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.icon);
		alert.setTitle("Añadir apuesta a Mis Favoritas");

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < listaGenerada.size(); i++) {
			sb.append(listaGenerada.get(i) + " ");
		}

		alert.setMessage("Apuesta Generada.\n" + sb.toString() +

		"\nIntroduzca el nombre de la apuesta");

		// Set an EditText view to get user input
		alert.setView(textEntryView);

		final EditText input1 = (EditText) textEntryView
				.findViewById(R.id.editText1);
		// A new DatabaseHandler is created on each call and used by the Añadir button's listener.
		db = new DatabaseHandler(this);
		alert.setPositiveButton("Añadir", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				StringBuffer sbguardar = new StringBuffer();
				String nombre = input1.getText().toString();

				for (int i = 0; i < listaGenerada.size() - 1; i++) {
					sbguardar.append(listaGenerada.get(i) + "|");
				}

				db.addApuesta(new Apuesta(juego, nombre, sbguardar.toString(),
						""));
				dialog.dismiss();
				Toast.makeText(GenerarCombinacion2.this,
						"Apuesta Guardada en Favoritas", Toast.LENGTH_SHORT)
						.show();

			}
		});

		alert.setNegativeButton("Cancelar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.

					}
				});

		alert.show();
	}

}
