/*
 * Shows the draw result for one game and date, and scores the saved bets of that game against it.
 * onCreate picks the game id from the extras, applies a theme for it and starts a download. When
 * the download succeeds, the XML is parsed into messages and onCreate2 is called. onCreate2
 * renders the result, directly or through pintar, and fills the pipe-delimited buffers
 * combinacionGanadora, reintegroMiApuesta and complementarioMiApuesta. It then moves old
 * preference bets into SQLite and checks each stored bet through the compruebaValor methods, which
 * read those buffers, so the buffers must be complete first. The share text grows in asunto and
 * cuerpo along the way.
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
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.asynchttp.HttpConnection;
import com.pelnelio.droid21.sax.Noticia;
import com.pelnelio.droid21.sax.RssParserSax;
import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;
import com.pelnelio.droid21.tresd.TresdActionItem;
import com.pelnelio.droid21.tresd.TresdQuickAction;
import com.pelnelio.droid21.widget.ActionBar;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;

/****************************************************************
 * Esta clase permite comprobar las apuestas de un sorteo: muestra la
 * informacion fundamental de la combinación ganadora para ese juego y fecha
 * y la compara con las apuestas guardadas por el usuario.
 *****************************************************************/

public class ComprobarApuestas2 extends Activity {

	/**
	 * Banner view created in onCreate. It is added to the settings layout and loaded only at the
	 * end of a successful onCreate2, and destroyed in onDestroy.
	 */
	private AdView adView;
	/**
	 * Parsed from the production_mode string resource. dameUrl parses it again and uses it to pick
	 * the production or development base URL.
	 */
	private boolean modo = false;
	private ArrayList<Local> m_locals = null;
	/**
	 * Random-bet dialog most recently built by generarApuestaDialogo. Its regenerate button
	 * dismisses this instance, then builds and assigns a new one.
	 */
	Dialog dialog = null;
	/**
	 * Every entry of the "apuestas" preferences as returned by getAll. It is reassigned by
	 * onCreate2, migrarApuestasaBBDD and dimeResultado, and ordenar reads its values.
	 */
	Map<String, String> items;
	SharedPreferences.Editor editor;
	/**
	 * Thread started by onCreateDialog for each progress dialog; the handler field calls
	 * setState(0) on it when it closes the dialog.
	 */
	ProgressThread progressThread;
	Context context_;
	/**
	 * Subject of the shared text, taken from the draw title in onCreate2.
	 */
	StringBuffer asunto;
	/**
	 * Body of the shared text: the title, result values and extras appended while onCreate2 and
	 * pintar render. It is read when the share action is built and by MENU_COMPARTIR.
	 */
	StringBuffer cuerpo;

	/**
	 * Number of preference entries, set by dimeResultado.
	 */
	int tamano;
	/**
	 * Alias of messages, set at the start of onCreate2.
	 */
	List<Noticia> resultados;
	/**
	 * Complementario matches of the bet being scored; reset to 0 before each bet in onCreate2.
	 */
	private int complementarios;
	/**
	 * Extra-number matches of the bet being scored, reset before each bet. compruebaValorOnce and
	 * compruebaValorLN overwrite it with a count of matching digits, where 5 means the whole
	 * number matched.
	 */
	private int reintegros;
	String fecha;
	/**
	 * Draws parsed by RssParserSax from the downloaded XML; only element 0 is read as the current
	 * draw.
	 */
	private List<Noticia> messages;
	/**
	 * Quick-action menu that receives one "Mis Apuestas" item in onCreate2.
	 */
	private QuickAction mQuickAction;
	/**
	 * Quick action behind the action bar's plus button, holding one sticky item that opens
	 * MisApuestas2.
	 */
	TresdQuickAction tresdQuickActionPronostico;
	private static final int NUMERO_COLUMNAS = 6;
	SharedPreferences settings;
	public static final String PREFS_NAME = "preferences";
	private static final int tamanio_premio = 14;
	/**
	 * Progress dialog built in onCreateDialog, then updated or closed by the handler field.
	 */
	ProgressDialog MyDialog;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog.
	 */
	static final int PROGRESS_DIALOG = 0;
	static final int ESTADISTICAS_DIALOG = 1;
	static final int LISTA_PREMIOS_DIALOG = 2;
	static final int DATE_DIALOG_ID = 3;
	/**
	 * Spinner shown by onCreate while the result downloads. It is closed on a download error, at
	 * the end of onCreate2, or when the result list is empty.
	 */
	ProgressDialog progressBar;
	private final static String TAG = "ComprobarApuestas2";
	/**
	 * Read from the log string resource; when true, the Log.d calls run.
	 */
	private boolean D = false;
	/**
	 * Read from the proxy string resource; when true, getData sets the http proxy system
	 * properties.
	 */
	private boolean P = false;
	/**
	 * Extras built near the end of onCreate2 for follow-up screens.
	 */
	private Bundle bundle;
	/**
	 * Game id as a long. It picks the theme, the URL, the render branch and the comparison rules,
	 * and only saved bets whose IDJuego equals it are scored and shown.
	 */
	long seleccion;
	/**
	 * Main winning values, each followed by "|", e.g. "3|8|15|22|31|40|". Filled in onCreate2 or
	 * pintar and read by every compruebaValor method.
	 */
	StringBuffer combinacionGanadora;
	/**
	 * Complementario values of the draw, pipe-delimited. Bet values are compared against them when
	 * tipo is 3.
	 */
	StringBuffer complementarioMiApuesta;
	/**
	 * Extra values of the draw in feed order, pipe-delimited: Reintegro, Clave, Joker, Plus, E1,
	 * E2, Serie, Fraccion, Terminaciones and similar labels. For id 9 the premios numbers follow
	 * them.
	 */
	StringBuffer reintegroMiApuesta;
	/**
	 * SQLite helper opened in onCreate. It is the source of saved bets and the target of the
	 * preference migration.
	 */
	DatabaseHandler db;

	TextView ln1;
	TableLayout tlra;

	/**
	 * Custom action bar from the layout; it gets the home, share and plus actions.
	 */
	private ActionBar actionBar;

	/***** Definicion de los valores para los menus *****/

	public static final int MENU_BOTES = Menu.FIRST;
	public static final int MENU_NOTICIAS = Menu.FIRST + 1;
	public static final int MENU_LOCALIZA = Menu.FIRST + 2;
	public static final int MENU_ACERCA = Menu.FIRST + 3;
	public static final int MENU_MAS = Menu.FIRST + 4;
	public static final int MENU_ESTADISTICAS = Menu.FIRST + 5;
	public static final int MENU_JORNADAS = Menu.FIRST + 6;
	public static final int MENU_RETIRADA = Menu.FIRST + 7;
	public static final int MENU_PROXSORTEOS = Menu.FIRST + 8;
	public static final int MENU_LISTA_NACIONAL = Menu.FIRST + 9;
	public static final int MENU_HOME = Menu.FIRST + 10;
	public static final int MENU_SORTEOS_ANTERIORES = Menu.FIRST + 11;
	public static final int MENU_MIS_APUESTAS = Menu.FIRST + 12;
	public static final int MENU_COMPARTIR = Menu.FIRST + 13;

	private static final int ID_1 = Menu.FIRST;

	/**
	 * Sets the theme, layout and menus, then starts the download. setTheme runs before
	 * super.onCreate and setContentView so the chosen style applies to the inflated layout.
	 * requestWindowFeature must also come before setContentView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Boolean.parseBoolean yields true only for "true" in any letter case; any other value
		// gives false.
		P = Boolean.parseBoolean(getString(R.string.proxy));
		D = Boolean.parseBoolean(getString(R.string.log));
		modo = Boolean.parseBoolean(getResources().getString(R.string.production_mode));

		asunto = new StringBuffer();
		cuerpo = new StringBuffer();

		Bundle bundle = this.getIntent().getExtras();
		// Each later lookup runs only while seleccion is still -1, so the first listed key that is
		// present wins: extras holding N3=3 and N14=14 give 3. Keys N5 to N8 and N24 to N26 are
		// never consulted.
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
		// This lookup has no default, so getLong returns 0 when "seleccion" is absent too; id 0
		// then gets the same theme as id 1.
		if (seleccion == -1)
			seleccion = bundle.getLong("seleccion");
		// A missing date is replaced by an empty string, so dameUrl adds no date part to the URL.
		fecha = bundle.getString("fecha");
		if (fecha == null) {
			fecha = "";
		} else {
			bundle.putString("fecha", fecha);
		}
		if (D)
			Log.d(TAG, "IconListView.Seleccionado.onCreate2:" + seleccion);
		if (D)
			Log.d(TAG, "IconListView.Fecha.onCreate2:" + fecha);

		try {
			if (D)
				Log.d(TAG, "seleccion para theme:" + seleccion);
			// The long id is cast to int for the switch. Ids without a case, such as 15 or 23, get
			// the default style, and any exception here is only logged.
			switch ((int) seleccion) {
			case 0:
			case 1:
				if (D)
					Log.d(TAG, "FONDO PRIMITIVA");
				setTheme(R.style.fondo_primitiva);
				break;
			case 2:
				if (D)
					Log.d(TAG, "FONDO BONOLOTO");
				setTheme(R.style.fondo_bonoloto);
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
			case 10:
			case 11:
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
			case 14:
				if (D)
					Log.d(TAG, "FONDO GORDO");
				setTheme(R.style.fondo_eurom);
				break;
			case 16:
			case 17:
				if (D)
					Log.d(TAG, "FONDO HIPICA");
				setTheme(R.style.fondo_hipica);
				break;
			case 18:
				if (D)
					Log.d(TAG, "FONDO LOTERIA");
				setTheme(R.style.fondo_quinigol);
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
					Log.d(TAG, "FONDO super11");
				setTheme(R.style.fondo_super11);
				break;
			case 27:
				if (D)
					Log.d(TAG, "FONDO eurojoker");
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

		if (D) {
			Log.d(TAG, "seleccion***:" + seleccion);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.estadisticas);

		// Crash reporting is set up with the key from resources before the rest of the screen is
		// built.
		BugSenseHandler.setup(this, getString(R.string.bugsensekey));

		// The database helper must exist before onCreate2, which migrates preference bets into it
		// and reads all bets from it.
		db = new DatabaseHandler(this);

		mQuickAction = new QuickAction(this);

		actionBar = (ActionBar) findViewById(R.id.actionbar_barr);

		// Built with 1 as its second argument. Its single item, at position 0, opens MisApuestas2.
		tresdQuickActionPronostico = new TresdQuickAction(this, 1);

		TresdActionItem anadirItem = new TresdActionItem(1, "Mis Apuestas", getResources().getDrawable(
				R.drawable.ic_action_favoritos));
		// The listener below acts only on position 0, the only item added.
		anadirItem.setSticky(true);

		tresdQuickActionPronostico.addActionItem(anadirItem);

		tresdQuickActionPronostico.setOnActionItemClickListener(new TresdQuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(TresdQuickAction source, int pos, int actionId) {
				// here we can filter which action item was clicked with pos or
				// actionId parameter
				if (pos == 0) {
					Intent myIntent = new Intent(getBaseContext(), MisApuestas2.class);

					startActivityForResult(myIntent, 0);
				}

			}
		});

		// The home action wraps the intent from Util.createIntent with the default home icon.
		actionBar.setHomeAction(new ActionBar.IntentAction(this, Util.createIntent(this),
				R.drawable.ic_title_home_default, null));

		// The title text comes from Util.getTexto for the int id.
		actionBar.setTitle(Util.getTexto((int) seleccion));

		// The banner is created here, but it is added to the layout and loaded only after the
		// result has rendered.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Either an active network or the phone-state listener reporting a connection lets the
		// download start. The spinner is shown right after the request is issued and is closed by
		// the handler's error case or by onCreate2. Without a connection, a dialog offers to
		// relaunch this screen.
		if (detectarConexionAInternet() || phoneStateListener.conectado()) {
			// dameUrl reads the fields seleccion and fecha rather than these arguments; here they
			// hold the same values.
			String sUrl = dameUrl(seleccion, fecha);
			downloadDatos(sUrl);
			progressBar = ProgressDialog.show(ComprobarApuestas2.this,
					"Resultados Loterias y Apuestas", "Comprobando Apuestas...");
		} else {
			mostrarDialogo("No existe conexion de datos.Activela por favor.", 0);
		}

	}

	/**
	 * Builds the results URL in this order: urlJuegosProd or urlJuegosDev depending on production
	 * mode, then the game id, then urlAux2 and the date when fecha is not blank. For id 2 and a
	 * date D this gives base + "2" + urlAux2 + D; with a blank fecha the URL ends after "2".
	 */
	private String dameUrl(long seleccionActual, String fechaActual) {

		StringBuilder componerUrl = new StringBuilder();
		modo = Boolean
				.parseBoolean(getBaseContext().getResources().getString(R.string.production_mode));

		if (modo)
			componerUrl.append(getBaseContext().getResources().getString(R.string.urlJuegosProd))
					.append(seleccion);
		else
			componerUrl.append(getBaseContext().getResources().getString(R.string.urlJuegosDev))
					.append(seleccion);

		// A whitespace-only fecha counts as blank. fecha is never null here, because onCreate and
		// onResume replace null with an empty string.
		if (fecha.trim().length() != 0)
			componerUrl.append(getBaseContext().getResources().getString(R.string.urlAux2))
					.append(fecha);

		return componerUrl.toString();

	}

	/**
	 * Issues an asynchronous GET through HttpConnection and reacts to its messages on a Handler
	 * created here. When called from onCreate, that Handler delivers on the main thread, so
	 * onCreate2 may touch views. DID_SUCCEED carries the body as a String in message.obj, and
	 * DID_ERROR carries an Exception.
	 */
	public void downloadDatos(final String url) {

		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
				case HttpConnection.DID_START: {
					if (D)
						Log.d(TAG, "Starting connection...");
					break;
				}
				case HttpConnection.DID_SUCCEED: {

					// The XML body reaches the SAX parser from memory through a StringReader.
					InputSource is = new InputSource(new StringReader((String) message.obj));

					RssParserSax saxparser = new RssParserSax();

					if (D)
						Log.d(TAG, "AndroidNews:A parsear:" + seleccion);

					// The parser receives the int id before parseDatos runs on the body.
					saxparser.setSeleccion((int) seleccion);

					messages = saxparser.parseDatos(is);

					// Rendering starts only after messages is assigned, because onCreate2 reads
					// messages.get(0) throughout.
					onCreate2();

					if (D)
						Log.d(TAG, "Fin carga datos: ");
					break;
				}
				case HttpConnection.DID_ERROR: {
					Exception e = (Exception) message.obj;
					e.printStackTrace();
					if (D)
						Log.d(TAG, "Connection failed.");
					// The screen is not left behind the dialog shown in onCreate.
					progressBar.dismiss();
					break;
				}
				}
			}
		};

		HttpConnection mHttpConnection = new HttpConnection(handler);
		mHttpConnection.get(url);

	}

	/**
	 * Renders the draw and scores the bets, in this order: title and icon; extra text through
	 * MiTarea3; the result, shown in TextViews for most ids or drawn by pintar for ids 1, 2, 3, 4,
	 * 14, 16, 17, 19, 20, 21, 22 and 27; premios extras; migration of preference bets; one table
	 * row per saved bet of this game; action bar and quick actions; the no-bet notice; closing the
	 * spinner and loading the banner.
	 */
	public void onCreate2() {

		int i = 0;
		boolean existe_apuesta = false;
		resultados = messages;
		if (D)
			Log.d(TAG, "messages.size():" + messages.size());

		// With no draw parsed, the else branch closes the spinner and shows a dialog whose button
		// relaunches this screen without the date.
		if (messages.size() != 0) {

			// CombinacionGanadora is filled from draw 0: its link parsed as the game id, its date,
			// and each resultado's valor and significado. Id 9 skips this step, and a link that is
			// not a number is only logged.
			CombinacionGanadora cg = new CombinacionGanadora();

			try {
				if (seleccion != 9) {
					cg.setIdJuego(Integer.parseInt(messages.get(0).getLink()));
					cg.setFecha(messages.get(0).getFecha());
					for (int ii = 0; ii < messages.get(0).getResultados().size(); ii++) {
						cg.addValor(messages.get(0).getResultados().get(ii).getValor(), messages
								.get(0).getResultados().get(ii).getSignificado());
					}
				}
			} catch (Exception ex) {
				if (D)
					Log.d(TAG, "Exception ex:" + ex.toString());
			}

			new Local();
			StringBuffer sb;

			if (D)
				Log.d(TAG, "inicializarLocales.Seleccionado:" + seleccion);

			// Header icon. Ids 9 to 12 may later replace it with a bitmap that has the winning
			// number or serie drawn on it.
			ImageView im = (ImageView) findViewById(R.id.icon);

			Util.setImageIconEstadisticas(im, seleccion);

			// The custom font is loaded from the asset path in the fuente string; pintar and
			// MiTarea3 load it again for their own views.
			Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

			TextView t2 = (TextView) findViewById(R.id.fecha);
			t2.setTypeface(tf);
			t2.setTypeface(tf, Typeface.BOLD);
			t2.setTextColor(getResources().getColor(R.color.color_letra));
			if (D)
				Log.d(TAG, "***********************************");
			try {
				// This only logs the title of draw i, which is 0 here. If that read throws, the
				// header shows "Juego No Disponible" until the next block overwrites it.
				if (D)
					Log.d(TAG, "Sorteo:" + resultados.get(i).getTitulo());
			} catch (Exception e1) {
				t2.setText("Juego No Disponible");
			}
			try {
				// The title is cut at its first '.' and "correspondiente al" becomes "del día":
				// "Sorteo X correspondiente al lunes. Resto" turns into "Sorteo X del día lunes".
				// With no '.', indexOf gives -1 and substring throws before anything is appended.
				// The catch then uses the whole title, without the trailing newline.
				t2.setText(messages.get(0).getTitulo().substring(0, messages.get(0).getTitulo().indexOf('.'))
						.replace("correspondiente al", "del día"));
				asunto.append(messages.get(0).getTitulo().substring(0, messages.get(0).getTitulo().indexOf('.'))
						.replace("correspondiente al", "del día"));
				cuerpo.append(messages.get(0).getTitulo().substring(0, messages.get(0).getTitulo().indexOf('.'))
						.replace("correspondiente al", "del día")).append("\n");
			} catch (Exception e1) {
				t2.setText(messages.get(0).getTitulo());
				asunto.append(messages.get(0).getTitulo());
				cuerpo.append(messages.get(0).getTitulo());
			}

			// The three buffers start empty here. The result code below and pintar append to them,
			// and the bet checks later in this method read them.
			combinacionGanadora = new StringBuffer();
			reintegroMiApuesta = new StringBuffer();
			complementarioMiApuesta = new StringBuffer();

			TextView tRes = (TextView) findViewById(R.id.resultados);
			tRes.setTypeface(tf, Typeface.BOLD);
			tRes.setTextColor(getResources().getColor(R.color.color_letra));

			// For id 9, the whole title becomes the visible result text and is added to the share
			// body.
			if (seleccion == 9) {
				tRes.setText(messages.get(0).getTitulo());
				cuerpo.append("\n").append(messages.get(0).getTitulo());
			}

			TextView tResComp = (TextView) findViewById(R.id.resultados_comp);
			tResComp.setTypeface(tf);
			tResComp.setTypeface(tf, Typeface.BOLD);
			tResComp.setTextColor(getResources().getColor(R.color.color_letra));

			TextView tlink = (TextView) findViewById(R.id.link_adicional);

			if (seleccion == 9) {
				tlink.setTypeface(tf);
				tlink.setTypeface(tf, Typeface.BOLD);
				tlink.setTextColor(getResources().getColor(R.color.color_letra));
			}

			// The extra link is styled for ids 9 and 13 and hidden for every other id; for id 9
			// the date check further down may show it again.
			if (seleccion == 13) {
				tlink.setTypeface(tf);
				tlink.setTypeface(tf, Typeface.BOLD);
				tlink.setTextColor(getResources().getColor(R.color.color_letra));
			} else
				tlink.setVisibility(tlink.GONE);

			new MiTarea3();

			// Starts one MiTarea3 to fetch extra text for texto_adicional from a per-id URL
			// resource. Ids without a case, including 997 to 999, use url_vacia. The task fills
			// its view whenever it finishes, independently of the rest of this method.
			switch ((int) seleccion) {
			case 1:
				new MiTarea3().execute(getString(R.string.url_primitiva));
				break;
			case 2:
				new MiTarea3().execute(getString(R.string.url_bonoloto));
				break;
			case 3:
				new MiTarea3().execute(getString(R.string.url_gordo));
				break;
			case 4:
				new MiTarea3().execute(getString(R.string.url_seis));
				break;
			case 10:
				new MiTarea3().execute(getString(R.string.url_cupon));
				break;
			case 11:
				new MiTarea3().execute(getString(R.string.url_cuponazo));
				break;
			case 12:
				new MiTarea3().execute(getString(R.string.url_cuponfinsemana));
				break;
			case 15:
				new MiTarea3().execute(getString(R.string.url_combo));
				break;
			case 13:
				new MiTarea3().execute(getString(R.string.url_quiniela));
				break;
			case 14:
				new MiTarea3().execute(getString(R.string.url_euro));
				break;
			case 16:
				new MiTarea3().execute(getString(R.string.url_lototurf));
				break;
			case 17:
				new MiTarea3().execute(getString(R.string.url_quintuple));
				break;
			case 18:
				new MiTarea3().execute(getString(R.string.url_quinigol));
				break;
			case 19:
				new MiTarea3().execute(getString(R.string.url_siete));
				break;
			case 20:
				new MiTarea3().execute(getString(R.string.url_trio));
				break;
			case 21:
				new MiTarea3().execute(getString(R.string.url_super));
				break;
			case 22:
				new MiTarea3().execute(getString(R.string.url_superonce));
				break;
			case 27:
				new MiTarea3().execute(getString(R.string.url_eurojackpot));
				break;
			case 9:
				new MiTarea3().execute(getString(R.string.url_nacional));
				break;
			case 998:
				new MiTarea3().execute(getString(R.string.url_vacia));
				break;
			case 999:
				new MiTarea3().execute(getString(R.string.url_vacia));
				break;
			case 997:
				new MiTarea3().execute(getString(R.string.url_vacia));
				break;
			default:
				new MiTarea3().execute(getString(R.string.url_vacia));
				break;
			}

			// Ids outside this list, such as 9, 10, 11, 12, 13, 15 and 18, take the text path: the
			// painted rows are hidden, and the result goes into the resultados and resultados_comp
			// TextViews. Listed ids hide those text rows instead and let pintar draw balls.
			if ((seleccion != 1) && (seleccion != 2) && (seleccion != 3) && (seleccion != 4)
					&& (seleccion != 14) && (seleccion != 16) && (seleccion != 17) && (seleccion != 19)
					&& (seleccion != 20) && (seleccion != 21) && (seleccion != 22) && (seleccion != 27)) {

				TableRow tr1 = (TableRow) findViewById(R.id.fila_resultados_pintar);
				TableRow tr2 = (TableRow) findViewById(R.id.fila_comple_pintar);

				tr1.setVisibility(tr1.GONE);
				tr2.setVisibility(tr2.GONE);

				try {

					sb = new StringBuffer();

					for (int ii = 0; ii < messages.get(0).getResultados().size(); ii++) {
						// These labels, compared ignoring case, are skipped here: Complementario,
						// Reintegro, Clave, Joker, Plus, Joquer, E1, E2, Caballo, Diana, Serie,
						// Fraccion, Terminación, s1, s2 and Terminaciones. Every other entry is
						// treated as a main result value.
						if ((messages.get(0).getResultados().get(ii).getSignificado()
								.equalsIgnoreCase("Complementario"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Reintegro"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Clave"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Joker"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Plus"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Joquer"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("E1"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("E2"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Caballo"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Diana"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Serie"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Fraccion"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Terminación"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("s1"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("s2"))
								|| (messages.get(0).getResultados().get(ii).getSignificado()
										.equalsIgnoreCase("Terminaciones"))) {

						} else {
							// Id 9 shows only the first-prize and "segundo" entries. replace
							// rewrites only the spelling "Numero", so a "Número" label is shown
							// unchanged before its value.
							if (seleccion == 9) {
								if ((messages.get(0).getResultados().get(ii).getSignificado().trim()
										.equalsIgnoreCase("Numero"))
										|| (messages.get(0).getResultados().get(ii).getSignificado().trim()
												.equalsIgnoreCase("Número"))) {
									sb.append(
											messages.get(0).getResultados().get(ii).getSignificado()
													.replace("Numero", "Primer Premio")).append(":")
											.append(messages.get(0).getResultados().get(ii).getValor())
											.append("\n");

									// Only the first-prize value enters combinacionGanadora; the
									// second prize is text only.
									combinacionGanadora.append(messages.get(0).getResultados().get(ii).getValor())
											.append("|");

									// The number is drawn on the decimo image. drawTextToBitmap
									// returns null on failure, and setImageBitmap(null) then
									// leaves the icon empty.
									Bitmap bmp = drawTextToBitmap(
											this,
											R.drawable.decimo,
											messages.get(0).getResultados().get(ii).getValor()
													, (int) seleccion);

									im.setImageBitmap(bmp);

								}
								if (messages.get(0).getResultados().get(ii).getSignificado().trim()
										.equalsIgnoreCase("segundo")) {
									sb.append(
											messages.get(0).getResultados().get(ii).getSignificado()
													.replace("segundo", "Segundo Premio")).append(":")
											.append(messages.get(0).getResultados().get(ii).getValor());

								}

								// The full prize-list link shows only when the draw date, parsed
								// as yyyyMMdd, is later than now minus 90 days. A draw 30 days old
								// gives dif > 0 and an underlined link; one 120 days old hides it.
								// If the date does not parse, fechaPdf stays null, the subtraction
								// throws, and the outer catch only logs.
								try {

									GregorianCalendar calendario = new GregorianCalendar();

									calendario.add(Calendar.DATE, -90);

									SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
											"yyyyMMdd");
									Date fechaPdf = null;
									try {
										fechaPdf = formatoDelTexto.parse(messages.get(0).getFecha().trim());
									} catch (ParseException e1) {
										e1.printStackTrace();
									}

									Date fechaLimite = calendario.getTime();

									// The difference is in milliseconds; it is divided by 86400000
									// only to log it as whole days.
									long dif = fechaPdf.getTime() - fechaLimite.getTime();

									if (D)
										Log.d(TAG, "Dias entre fechas: " + (dif / 86400000));

									if (dif > 0) {

										SpannableString content = new SpannableString(
												"Lista Completa de Premios");
										content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
										tlink.setText(content);
										tlink.setVisibility(View.VISIBLE);
									} else
										tlink.setVisibility(View.GONE);

								} catch (Exception ex) {
									if (D)
										Log.d(TAG, "la url no existe:" + ex.toString());
								}

								// The click opens MyWebView with the id and the trimmed draw date
								// as fechaPdf. The listener is set again on each main entry,
								// always with the same data.
								tlink.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											Bundle bundle = new Bundle();
											bundle.putLong("juego", seleccion);
											bundle.putString("fechaPdf", messages.get(0).getFecha()
													.trim());
											bundle.putLong("seleccion", seleccion);

											Intent myIntent = new Intent(getBaseContext(),
													MyWebView.class);
											myIntent.putExtras(bundle);
											startActivityForResult(myIntent, 0);
										} catch (Exception ex) {
											if (D)
												Log.d(TAG, "la url no se puede abrir:" + ex.toString());
										}
									}
								});

							} else {
								if (seleccion == 17) {

									sb.append(messages.get(0).getResultados().get(ii).getSignificado())
											.append(":")
											.append(messages.get(0).getResultados().get(ii).getValor());

									combinacionGanadora.append(messages.get(0).getResultados().get(ii).getValor())
											.append("|");

								} else {
									// Ids 10 and 12: the label is decoded by convert, the value
									// joins combinacionGanadora, and the number is drawn on that
									// id's header image. Each main entry redraws the image, so the
									// last one stays visible.
									if ((seleccion == 10) || (seleccion == 12)) {
										sb.append(
												convert(messages.get(0).getResultados().get(ii).getSignificado()))
												.append(":")
												.append(messages.get(0).getResultados().get(ii).getValor());

										combinacionGanadora.append(messages.get(0).getResultados().get(ii).getValor())
												.append("|");

										Bitmap bmp = null;

										if (seleccion == 10) {

											bmp = drawTextToBitmap(
													this,
													R.drawable.cabecera_once_diario3,
													messages.get(0).getResultados().get(ii).getValor(),
													(int) seleccion);

										}
										if (seleccion == 12) {

											bmp = drawTextToBitmap(
													this,
													R.drawable.cabecera_once_finsemana3,
													messages.get(0).getResultados().get(ii).getValor(),
													(int) seleccion);

										}

										im.setImageBitmap(bmp);

									} else {
										// Id 11 lists every main entry on its own line, but values
										// labelled "Series adicionales" are neither added to
										// combinacionGanadora nor drawn.
										if (seleccion == 11) {

											sb.append(
													convert(messages.get(0).getResultados().get(ii)
															.getSignificado()))
													.append(":")
													.append(messages.get(0).getResultados().get(ii).getValor())
													.append("\n");

											if (!messages.get(0).getResultados().get(ii).getSignificado()
													.equalsIgnoreCase("Series adicionales")) {
												combinacionGanadora.append(
														messages.get(0).getResultados().get(ii).getValor())
														.append("|");

												Bitmap bmp = drawTextToBitmap(
														this,
														R.drawable.cabecera_once_cuponazo3,
														messages.get(0).getResultados().get(ii).getValor(),
														(int) seleccion);

												im.setImageBitmap(bmp);
											}

										} else {
											// The remaining text-path ids, such as 13, 15 and 18,
											// list their values space-separated, so 1, X and 2
											// give "1 X 2 ". Each value also joins
											// combinacionGanadora.
											sb.append(messages.get(0).getResultados().get(ii).getValor()).append(
													" ");

											combinacionGanadora.append(messages.get(0).getResultados().get(ii).getValor())
													.append("|");

										}

									}
								}

							}

						}

					}
					// Ids 13 and 18 discard the joined values and show one table row per resultado
					// instead: order, teams, score and the upper-cased value. The text is rebuilt
					// in sb for the share body while both result TextViews are hidden.
					if ((seleccion == 13) || (seleccion == 18)) {

						sb = new StringBuffer();
						tRes.setVisibility(tRes.GONE);
						tResComp.setVisibility(tRes.GONE);

						TableRow row;

						TableLayout tl = (TableLayout) findViewById(R.id.myTableLayoutDep);

						for (i = 0; i < messages.get(0).getResultados().size(); i++) {

							row = new TableRow(this);
							row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));

							TextView txt = new TextView(this);
							txt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							txt.setText(messages.get(0).getResultados().get(i).getOrden());
							sb.append(messages.get(0).getResultados().get(i).getOrden()).append(" ");

							txt.setTypeface(tf, Typeface.BOLD);
							txt.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt);

							TextView txt1 = new TextView(this);
							txt1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));

							// Each team name is cut to at most 15 characters, but only when the
							// two trimmed names together exceed 30. For example, 18 plus 14
							// characters gives 32 and shortens both. The share text keeps the full
							// names.
							int length = messages.get(0).getResultados().get(i).getEquipo1().trim().length();

							if ((length + messages.get(0).getResultados().get(i).getEquipo2().trim()
									.length()) > 30) {
								txt1.setText(messages.get(0).getResultados().get(i).getEquipo1()
										.substring(0, Math.min(15, messages.get(0).getResultados().get(i).getEquipo1().length()))
										+ "-"
										+ messages.get(0).getResultados().get(i).getEquipo2()
												.substring(0, Math.min(15, messages.get(0).getResultados().get(i).getEquipo2().length())));
								sb.append(messages.get(0).getResultados().get(i).getEquipo1())
										.append("-")
										.append(messages.get(0).getResultados().get(i).getEquipo2());
							} else {
								txt1.setText(messages.get(0).getResultados().get(i).getEquipo1() + "-"
										+ messages.get(0).getResultados().get(i).getEquipo2());
								sb.append(messages.get(0).getResultados().get(i).getEquipo1())
										.append("-")
										.append(messages.get(0).getResultados().get(i).getEquipo2());
							}

							txt1.setTypeface(tf, Typeface.BOLD);
							txt1.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt1);

							txt1 = new TextView(this);
							txt1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));

							// A home score of "-1" shows "( - )" on screen; the share text always
							// gets the raw goal values.
							if (!messages.get(0).getResultados().get(i).getGolesEquipo1().trim()
									.equals("-1")) {

								txt1.setText("("
										+ messages.get(0).getResultados().get(i).getGolesEquipo1() + "-"
										+ messages.get(0).getResultados().get(i).getGolesEquipo2() + ")");
							} else {
								txt1.setText("( - )");
							}
							sb.append("(" + messages.get(0).getResultados().get(i).getGolesEquipo1() + "-"
									+ messages.get(0).getResultados().get(i).getGolesEquipo2() + ") ");

							txt1.setTypeface(tf, Typeface.BOLD);
							txt1.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt1);

							txt1 = new TextView(this);
							txt1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							txt1.setText(messages.get(0).getResultados().get(i).getValor().toUpperCase());
							sb.append(messages.get(0).getResultados().get(i).getValor().toUpperCase()).append(
									"\n");
							txt1.setTypeface(tf, Typeface.BOLD);
							txt1.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt1);
							tl.addView(row);
						}

					} else {
						// Ids other than 13 and 18 hide the match table.
						TableLayout tl = (TableLayout) findViewById(R.id.myTableLayoutDep);
						tl.setVisibility(tl.GONE);
					}
					// Non-blank text is shown at size 18 and added to the share body; blank text
					// hides the view.
					if (sb.toString().trim().length() > 0) {
						tRes.setText(sb.toString());
						tRes.setTextSize(18);
						cuerpo.append(sb.toString());
					} else {
						tRes.setVisibility(tRes.GONE);
					}

				} catch (Exception e1) {
					// Any exception in the block above makes the title the result text, except for
					// id 9.
					if (seleccion != 9)
						tRes.setText(messages.get(0).getTitulo());
				}

				try {

					// A second pass over the same entries. Each extra gets a short label in
					// sbComp, and its value goes to reintegroMiApuesta (or to
					// complementarioMiApuesta for Complementario) in the order the feed lists
					// them.
					StringBuffer sbComp = new StringBuffer();

					for (i = 0; i < messages.get(0).getResultados().size(); i++) {
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Reintegro")) {
							sbComp.append("Reint:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Complementario")) {
							sbComp.append("Comp:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							complementarioMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Clave")) {
							sbComp.append("Clave:")
									.append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Joker")) {
							sbComp.append("Joker:")
									.append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Joquer")) {
							sbComp.append("Joker:")
									.append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Plus")) {
							sbComp.append("Plus:").append(messages.get(0).getResultados().get(i).getValor())
									.append("\n");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("E1")) {
							sbComp.append("E1:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("E2")) {
							sbComp.append("E2:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("s1")) {
							sbComp.append("Sol1:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("s2")) {
							sbComp.append("Sol2:").append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Caballo")) {
							sbComp.append("Caballo:")
									.append(messages.get(0).getResultados().get(i).getValor())
									.append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Serie")) {
							// An empty Serie value gets no label but still appends "|". That
							// leaves an empty slot, which StringTokenizer skips when the buffer is
							// read.
							if (messages.get(0).getResultados().get(i).getValor().trim().length() > 0) {
								sbComp.append("Serie:").append(messages.get(0).getResultados().get(i).getValor())
										.append(" ");
							}
							// Serie and fracción are drawn onto the current icon bitmap in place;
							// failures are logged inside writeFraccionOnPicture.
							writeFraccionOnPicture(im, messages.get(0).getResultados().get(i).getValor(), "",
									(int) seleccion);
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");

						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Fraccion")) {
							sbComp.append("Fraccion:")
									.append(messages.get(0).getResultados().get(i).getValor())
									.append("\n");
							writeFraccionOnPicture(im, "", messages.get(0).getResultados().get(i).getValor(),
									(int) seleccion);

							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Terminaciones")) {
							sbComp.append("Terminaciones:").append(
									messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Terminación")) {
							sbComp.append("Terminación:").append(
									messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}

						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana")) {
							sbComp.append("Diana:")
									.append(messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
									.append("|");
						}

					}

					// Non-blank extras are shown at size 18 and added to the share body; otherwise
					// resultados_comp is hidden.
					if (sbComp.toString().trim().length() > 0) {
						tResComp.setText(sbComp.toString());
						tResComp.setTextSize(18);
						cuerpo.append(sbComp.toString());
					} else {

						tResComp.setVisibility(tResComp.GONE);
					}

				} catch (Exception e1) {
					if (seleccion != 9)
						tResComp.setText(messages.get(0).getTitulo());
				}

			} else {

				// Ball-drawing ids hide the text rows and the link row before pintar fills
				// tableres3 and tableres2.
				TableRow tr1 = (TableRow) findViewById(R.id.fila_resultados);
				TableRow tr2 = (TableRow) findViewById(R.id.fila_resultados_comp);
				TableRow tr3 = (TableRow) findViewById(R.id.fila_link);

				tr1.setVisibility(tr1.GONE);
				tr2.setVisibility(tr2.GONE);
				tr3.setVisibility(tr3.GONE);

				// For these ids, pintar fills the three buffers and the share body, so it must run
				// before the bet checks below.
				pintar(seleccion, messages);

			}

			// Walks draw 0's premios for every id except 10, 12, 20, 21 and 22. Id 9 adds each
			// prize number to reintegroMiApuesta after its extras. Id 11 adds each non-empty
			// getNumeros(i).getAdicional() to combinacionGanadora, indexing numeros by the premios
			// position and ignoring any exception there.
			if ((seleccion != 10) && (seleccion != 12) && (seleccion != 20) && (seleccion != 21)
					&& (seleccion != 22))
				for (i = 0; i < messages.get(0).getPremios().size(); i++) {
					if (seleccion == 9)
						reintegroMiApuesta.append(messages.get(0).getPremios().get(i).getNumeroPremiado())
								.append("|");
					if (seleccion == 11) {
						try {
							if (messages.get(0).getNumeros().get(i).getAdicional().length() > 0) {
								combinacionGanadora.append(messages.get(0).getNumeros().get(i).getAdicional())
										.append("|");
							}
						} catch (Exception e) {
						}
					}
				}

			// Header row: "Nombre", then "Combinacion." except for ids 13 and 18, then a
			// right-aligned "Aciertos.".
			TableLayout tl = (TableLayout) findViewById(R.id.myTableLayout);
			TableRow row = new TableRow(this);
			TextView txt = new TextView(this);

			try {
				row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				txt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setText("Nombre");
				txt.setGravity(Gravity.LEFT);
				row.addView(txt);

				if ((seleccion != 13) && (seleccion != 18)) {
					TextView txt1 = new TextView(this);
					txt1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					txt1.setTypeface(tf, Typeface.BOLD);
					txt1.setTextColor(getResources().getColor(R.color.color_letra));
					txt1.setText("Combinacion.");
					txt1.setGravity(Gravity.LEFT);
					row.addView(txt1);
				}

				TextView txt1 = new TextView(this);
				txt1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				txt1.setText("Aciertos.");
				txt1.setTypeface(tf, Typeface.BOLD);
				txt1.setTextColor(getResources().getColor(R.color.color_letra));
				txt1.setGravity(Gravity.RIGHT);

				// The cast holds because the row's params were set as TableRow.LayoutParams above.
				// Span 7 is written back before the last cell is added.
				TableRow.LayoutParams params = (TableRow.LayoutParams) row.getLayoutParams();
				params.span = 7;
				row.setLayoutParams(params);

				row.addView(txt1);
				tl.addView(row);

			} catch (Exception e1) {
				if (D)
					Log.d(TAG, "Exception:" + e1.toString());
			}

			// AQUI VA EL PROCESO DE ESCRUTINIOS

			settings = getSharedPreferences("apuestas", MODE_PRIVATE);
			// getAll returns every preference in "apuestas"; the cast to Map<String, String> is
			// unchecked.
			items = (Map<String, String>) settings.getAll();

			// Bets still in the older preference format are copied into SQLite and the preferences
			// are cleared, so later runs skip this step. The copy runs before getAllApuestas, so
			// migrated bets are scored in this same pass.
			if (items.size() > 0) {
				// A partir de ahora se almacenan en SQLITE
				migrarApuestasaBBDD();
				borrarPreferencias();
			}

			int aciertos = 0;
			reintegros = 0;
			complementarios = 0;

			// Bets of every game are read, and each gets a row built with its name. Only rows
			// whose game matches seleccion are filled and added to the table.
			List<Apuesta> list2 = db.getAllApuestas();

			for (int iap = 0; iap < list2.size(); iap++) {

				// The counters start at 0 for each bet, so the result column reflects only that
				// bet.
				aciertos = 0;
				complementarios = 0;
				reintegros = 0;

				row = new TableRow(this);
				row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				int juego = list2.get(iap).getIDJuego();
				String nombre = list2.get(iap).getNombre();

				if (D)
					Log.d(TAG, "-----------");

				txt = new TextView(this);
				txt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				txt.setText(nombre);
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setGravity(Gravity.LEFT);
				row.addView(txt);

				if (D)
					Log.d(TAG, "nombre:" + nombre);

				if (juego == (int) seleccion) {

					existe_apuesta = true;

					if (D)
						Log.d(TAG, "combinacionGanadora:" + combinacionGanadora.toString());
					if (D)
						Log.d(TAG, "reintegroGanadora:" + reintegroMiApuesta.toString());
					if (D)
						Log.d(TAG, "complementarioGanadora:" + complementarioMiApuesta.toString());

					SpannableStringBuilder ssb = new SpannableStringBuilder("");
					// The bet's values are pipe-separated tokens, and each token is tested by the
					// rule for its game.
					StringTokenizer stap = new StringTokenizer(list2.get(iap).getValores().trim(),
							"|");

					String aux;
					ForegroundColorSpan fcs, fcs2;
					StyleSpan bss, bss2;

					int j = 0;

					while (stap.hasMoreTokens()) {

						aux = stap.nextToken().trim();

						if (D)
							Log.d(TAG, "aux:" + aux);

						fcs2 = new ForegroundColorSpan(Color.BLACK);
						bss2 = new StyleSpan(Typeface.NORMAL);
						fcs = null;
						bss = null;

						// Set-style games: a token hits when it equals any winning token, whatever
						// the order. The token and a trailing space are appended and both spans
						// cover them: appending "15" to "3 " gives length 5, so the span runs from
						// 5 - 2 - 1 = 2 to 5.
						if ((juego != 18) && (juego != 13) && (juego != 17) && (juego != 9) && (juego != 10)
								&& (juego != 11) && (juego != 12)) {
							if (compruebaValor(aux, 1) == 1) {

								if (D)
									Log.d(TAG, "Acierto:" + aux);
								if (D)
									Log.d(TAG, "---------");
								fcs = new ForegroundColorSpan(Color.GREEN);
								bss = new StyleSpan(Typeface.BOLD);
								aciertos++;
							} else {
								if (D)
									Log.d(TAG, "NOAcierto:" + aux);
								fcs = new ForegroundColorSpan(Color.BLACK);
								bss = new StyleSpan(Typeface.NORMAL);
							}
							ssb.append(aux).append(" ");
							ssb.setSpan(fcs, ssb.length() - aux.length() - 1, ssb.length(),
									Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							ssb.setSpan(bss, ssb.length() - aux.length() - 1, ssb.length(),
									Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						} else {
							// Ids 9 to 12 replace ssb with one checked number and break out, so
							// only the first value token of the bet is tested.
							if (juego == 9) {
								ssb = compruebaValorLN(juego, aux);
								break;
							} else {
								if ((juego == 10) || (juego == 11) || (juego == 12)) {
									ssb = compruebaValorOnce(juego, aux);
									break;
								} else {
									// Id 17 compares token j with the j-th winning token. A j past
									// the end of the winning list throws, is logged and counts as
									// a miss. Tokens stop being shown once the trimmed text
									// reaches 20 characters, but they are still scored.
									if (juego == 17) {
										try {
											int res = compruebaValorPorOrden(juego, aux, j);
											if (res == 1) {
												fcs = new ForegroundColorSpan(Color.GREEN);
												bss = new StyleSpan(Typeface.BOLD);
												aciertos++;
											}
										} catch (Exception ex) {
											if (D)
												Log.d(TAG, "ex:" + ex.toString());
										}
										if (ssb.toString().trim().length() < 20) {
											ssb.append(aux).append(" ");
											if (fcs != null) {
												ssb.setSpan(fcs, ssb.length() - aux.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												ssb.setSpan(bss, ssb.length() - aux.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
											}
										} else {
											ssb.append(" ");
										}
									} else {
										// Ids 13 and 18 use the same positional check, with a
										// 31-character display limit and a comma separator. Token
										// j = 14, the fifteenth, adds a hit only when all fourteen
										// before it hit, so aciertos goes from 14 to 15; with 13
										// earlier hits it stays 13.
										if ((juego == 13) || (juego == 18)) {
											try {
												int res = compruebaValorPorOrden(juego, aux, j);
												if (res == 1) {
													fcs = new ForegroundColorSpan(Color.GREEN);
													bss = new StyleSpan(Typeface.BOLD);
													if (j != 14)
														aciertos++;
													else {
														if (aciertos == 14)
															aciertos++;
													}
												}
											} catch (Exception ex) {
												if (D)
													Log.d(TAG, "ex:" + ex.toString());
											}
											if (ssb.toString().trim().length() < 31) {
												ssb.append(aux).append(",");
												if (fcs != null) {
													ssb.setSpan(fcs, ssb.length() - aux.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
													ssb.setSpan(bss, ssb.length() - aux.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
												}
											} else {
												ssb.append(" ");
											}
										}

									}
								}
							}

						}
						// j counts every token, shown or not, so positions stay aligned with the
						// winning list.
						j++;

					}

					// The bet's extra values are compared with reintegroMiApuesta and appended as
					// "- value". The span starts at length - value - 1, so it also covers the
					// space before the value: "3 " plus "- 7" has length 5 and spans 3 to 5.
					StringTokenizer stre = new StringTokenizer(list2.get(iap).getReintegros().trim(),
							"|");

					while (stre.hasMoreTokens()) {

						aux = stre.nextToken().trim();

						fcs2 = new ForegroundColorSpan(Color.BLACK);
						bss2 = new StyleSpan(Typeface.NORMAL);

						// Extras use tipo 2, so a bet's extra must equal one of the draw's extra
						// tokens as text.
						if (compruebaValor(aux, 2) == 1) {
							if (D)
								Log.d(TAG, "Reintegro:" + aux);
							if (D)
								Log.d(TAG, "---------");
							fcs = new ForegroundColorSpan(Color.GREEN);
							bss = new StyleSpan(Typeface.BOLD);
							reintegros++;
						} else {
							if (D)
								Log.d(TAG, "NoReintegro:" + aux);
							if (D)
								Log.d(TAG, "---------");
							fcs = new ForegroundColorSpan(Color.BLACK);
							bss = new StyleSpan(Typeface.NORMAL);
						}

						ssb.append("- ").append(aux);

						ssb.setSpan(fcs, ssb.length() - aux.length() - 1, ssb.length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						ssb.setSpan(bss, ssb.length() - aux.length() - 1, ssb.length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);

					}

					// A second pass over the main values counts complementario matches against
					// complementarioMiApuesta. These are counted but not highlighted.
					StringTokenizer stcom = new StringTokenizer(
							list2.get(iap).getValores().trim(), "|");

					while (stcom.hasMoreTokens()) {

						aux = stcom.nextToken().trim();

						// tipo 3 selects complementarioMiApuesta in compruebaValor.
						if (compruebaValor(aux, 3) == 1) {
							if (D)
								Log.d(TAG, "Complementario:" + aux);
							complementarios++;
						} else {
							if (D)
								Log.d(TAG, "NoComplementario:" + aux);
						}

					}

					txt = new TextView(this);
					// The spanned text carries the green bold hits built above.
					txt.setText(ssb);
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setGravity(Gravity.LEFT);
					row.addView(txt);

					/*** ESCRIBIR BIEN EL NUMERO DE ACIERTOS *******/
					txt = new TextView(this);
					// Result label when there are main hits. Both counts positive give "+ C + R",
					// and extras alone give "+ R". Ids 14 and 27 instead show the extra count with
					// E or S, so 2 hits and 1 extra on id 14 give "2+1E". A complementario alone
					// gives "+ C".
					if (aciertos > 0) {

						if (reintegros > 0) {

							if (complementarios > 0) {
								txt.setText(String.valueOf(aciertos) + " + C + R");
							} else {
								if ((juego != 14) && (juego != 27)) {
									txt.setText(String.valueOf(aciertos) + " + R");
								} else {
									if (juego == 27) {
										txt.setText(String.valueOf(aciertos) + "+" + reintegros + "S");
									} else {
										txt.setText(String.valueOf(aciertos) + "+" + reintegros + "E");
									}
								}
							}
						} else {
							if (complementarios > 0) {
								txt.setText(String.valueOf(aciertos) + " + C");
							} else {
								txt.setText(String.valueOf(aciertos));
							}
						}
					} else {

						// Zero main hits but a reintegro match shows "Reintegro", or "Premio" for a
						// Lotería or ONCE number that matches whole. Game 14 instead shows
						// "Estrella" or "Estrellas" depending on the count.
						if (reintegros > 0) {

							if (juego != 14)
								txt.setText(juego >= 9 && juego <= 12 && reintegros == 5 ? "Premio" : "Reintegro");
							else {
								if (reintegros > 1)
									txt.setText("Estrellas");
								else
									txt.setText("Estrella");
							}
						}
					}
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));
					txt.setGravity(Gravity.RIGHT);
					row.addView(txt);
					tl.addView(row);
				}

			}

			// The share action copies asunto and cuerpo as they stand now, after the result and
			// extras have been appended.
			ActionBar.Action shareAction = new ActionBar.IntentAction(this, Util.createShareIntent(
					asunto.toString(), cuerpo.toString()), R.drawable.ic_title_share_default, null);
			actionBar.addAction(shareAction);

			// The plus action opens tresdQuickActionPronostico.
			ActionBar.Action otherAction = new ActionBar.IntentAction(this, new Intent(this,
					TresdQuickAction.class), R.drawable.plus, tresdQuickActionPronostico, 0);
			actionBar.addAction(otherAction);

			Intent myIntent = new Intent(getBaseContext(), ModelListViewActivity.class);
			bundle = new Bundle();
			bundle.putLong("juego", seleccion);
			bundle.putLong("seleccion", seleccion);
			myIntent.putExtras(bundle);

			ActionItem addAction = new ActionItem();

			addAction.setTitle("Sorteos Anteriores");
			addAction.setIcon(getResources().getDrawable(R.drawable.calendar));

			ActionItem accAction = new ActionItem();

			accAction.setTitle("Comprobar Mis Apuestas");

			bundle = new Bundle();
			bundle.putLong("juego", seleccion);
			bundle.putLong("seleccion", seleccion);
			bundle.putString("combinacionganadora", combinacionGanadora.toString());
			bundle.putString("reintegrosganadora", reintegroMiApuesta.toString());
			bundle.putString("complementarioganadora", complementarioMiApuesta.toString());
			accAction.setIcon(getResources().getDrawable(R.drawable.comprobarmisapuestas));

			ActionItem genAction = new ActionItem();

			genAction.setTitle("Combinacion Aleatoria");
			genAction.setIcon(getResources().getDrawable(R.drawable.generar));

			ActionItem misfAction = new ActionItem();

			// This is the only item added to mQuickAction, so it sits at position 0.
			misfAction.setTitle("Mis Apuestas");
			misfAction.setIcon(getResources().getDrawable(R.drawable.ic_action_favoritos));
			mQuickAction.addActionItem(misfAction);

			// Position 0 opens MisApuestas2. Position 1 reopens this screen with the winning
			// buffers as extras. Position 2 opens GenerarCombinacion2 with the id.
			mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

				@Override
				public void onItemClick(int pos) {

					if (pos == 0) {
						Intent myIntent = new Intent(getBaseContext(), MisApuestas2.class);

						startActivityForResult(myIntent, 0);

					} else {

						if (pos == 1) {
							Bundle bundle = new Bundle();
							bundle.putLong("juego", seleccion);
							bundle.putLong("seleccion", seleccion);
							bundle.putString("combinacionganadora", combinacionGanadora.toString());
							bundle.putString("reintegrosganadora", reintegroMiApuesta.toString());
							bundle.putString("complementarioganadora",
									complementarioMiApuesta.toString());

							Intent myIntent = new Intent(getBaseContext(), ComprobarApuestas2.class);
							myIntent.putExtras(bundle);
							startActivityForResult(myIntent, 0);
						} else if (pos == 2) {
							Bundle bundle = new Bundle();
							bundle.putLong("juego", seleccion);
							bundle.putLong("seleccion", seleccion);

							Intent myIntent = new Intent(getBaseContext(), GenerarCombinacion2.class);
							myIntent.putExtras(bundle);
							startActivityForResult(myIntent, 0);
						}
					}

				}
			});

			// When no saved bet matched the game, the header gets a red notice and the whole bets
			// table, header row included, is emptied.
			if (!existe_apuesta) {
				if (D)
					Log.d(TAG, "NO EXISTE APUESTA PARA ESTE JUEGO");
				t2.setTextAppearance(getApplicationContext(), R.style.estiloTextoResultadosCentrado);
				t2.setTextColor(Color.RED);
				t2.setTypeface(tf);
				t2.setTypeface(tf, Typeface.BOLD);
				t2.append("\nNo existen apuestas guardadas a comprobar para este juego");
				if (tl != null)
					tl.removeAllViews();

			}

			// The spinner is closed only if it is still showing.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}

			// The banner is appended to the settings layout and loaded only after the result has
			// rendered.
			LinearLayout layout = (LinearLayout) findViewById(R.id.settings);
			layout.addView(adView);
			AdRequest ar = new AdRequest();

			adView.loadAd(ar);
			if (D)
				Log.d(TAG, "*************************");

		} else {
			// The spinner is closed before the dialog asking for another date appears.
			progressBar.dismiss();
			mostrarDialogo("No existen resultados para esa fecha y juego." + "Elija otra por favor", 1);
		}

	}

	/**
	 * Draws serie and fracción text onto the bitmap behind img's current BitmapDrawable, at fixed
	 * pixel positions per id. Id 9 draws the serie at (380, 75) and the fracción at (380, 130),
	 * each with a small caption 10 pixels lower; ids 10, 11 and 12 draw only the serie. The bitmap
	 * is changed in place, so it must be mutable, and any exception is only logged.
	 */
	private void writeFraccionOnPicture(ImageView img, String sb, String fraccion, int juego) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) img.getDrawable();
		Canvas mCanvas;

		Bitmap bitmap = bitmapDrawable.getBitmap();
		try {
			mCanvas = new Canvas(bitmap);
			Paint textPaint = new Paint();

			// Values are drawn black at size 30, left-aligned from the given x; captions switch to
			// size 10.
			textPaint.setTextSize(30);
			textPaint.setARGB(0xFF, 0x00, 0x00, 0x00);
			textPaint.setTextAlign(Paint.Align.LEFT);
			String imgName = "";
			String fr = "";

			if (sb.trim().length() > 0) {
				imgName = sb;
			}

			if (fraccion.trim().length() > 0) {
				fr = fraccion;
			}

			if (juego == 9) {
				if (imgName.trim().length() > 0) {

					mCanvas.drawText(imgName, 0, imgName.length(), 380, 75, textPaint);

					textPaint.setTextSize(10);
					// The caption starts 5 pixels left of the value so it sits under its start.
					mCanvas.drawText("Serie", 0, "Serie".length(), 375, 85, textPaint);

				}

				if (fr.trim().length() > 0) {

					mCanvas.drawText(fr, 0, fr.length(), 380, 130, textPaint);

					textPaint.setTextSize(10);
					mCanvas.drawText("Fraccion", 0, "Fraccion".length(), 375, 140, textPaint);
				}

			} else if (juego == 10) {
				if (imgName.trim().length() > 0) {

					mCanvas.drawText(imgName, 0, imgName.length(), 260, 50, textPaint);

				}
			} else if (juego == 11) {
				if (imgName.trim().length() > 0) {

					mCanvas.drawText(imgName, 0, imgName.length(), 185, 70, textPaint);

				}
			} else if (juego == 12) {
				if (imgName.trim().length() > 0) {

					mCanvas.drawText(imgName, 0, imgName.length(), 360, 115, textPaint);

				}
			}

			img.draw(mCanvas);
		} catch (Exception e) {
			Log.e(TAG, "Capture Picture : Exception while drawing fraccion on img" + e.toString());
			bitmap.copy(Bitmap.Config.RGB_565, false/* isMutable */);
		}

	}

	/**
	 * Returns a mutable copy of a drawable resource with mText drawn at a fixed position per id:
	 * (200, 75) for 9, (260, 50) for 10, (250, 65) for 11 and (250, 55) for 12. The text is black,
	 * size 50, with a dark gray shadow. Other ids get the plain copy. Any exception, such as a
	 * resource that does not decode, returns null.
	 */
	public Bitmap drawTextToBitmap(Context mContext, int resourceId, String mText, int juego) {
		Bitmap bitmap = null;
		try {
			Resources resources = mContext.getResources();
			bitmap = BitmapFactory.decodeResource(resources, resourceId);

			android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
			// set default bitmap config if none
			if (bitmapConfig == null) {
				bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
			}
			// resource bitmaps are imutable,
			// so we need to convert it to mutable one
			bitmap = bitmap.copy(bitmapConfig, true);

			Canvas canvas = new Canvas(bitmap);
			// new antialised Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.rgb(0, 0, 0));
			// text size in pixels
			paint.setTextSize(50);
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

			Rect bounds = new Rect();
			paint.getTextBounds(mText, 0, mText.length(), bounds);
			int y = (bitmap.getHeight() + bounds.height()) / 5;

			if (juego == 9) {
				canvas.drawText(mText, 200, 75, paint);
			} else if (juego == 10) {
				canvas.drawText(mText, 260, 50, paint);
			} else if (juego == 11) {
				canvas.drawText(mText, 250, 65, paint);
			} else if (juego == 12) {
				canvas.drawText(mText, 250, 55, paint);
			}

		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Clears every "apuestas" preference. commit writes synchronously, so a getAll right
	 * afterwards returns an empty map.
	 */
	private void borrarPreferencias() {
		settings = getSharedPreferences("apuestas", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();

	}

	/**
	 * Copies each preference bet into the database as an Apuesta. A value reads
	 * juego|nombre|values|extras, and the key is ignored. Tokens are upper-cased and trimmed, so
	 * names are stored in capitals. A first token that is not an integer makes Integer.parseInt
	 * throw, and this method does not catch it.
	 */
	private void migrarApuestasaBBDD() {
		settings = getSharedPreferences("apuestas", MODE_PRIVATE);
		items = (Map<String, String>) settings.getAll();
		Iterator<String> keyIterator = items.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			String value = items.get(key);
			if (D)
				Log.d(TAG, "Apuestas Key:" + key);
			if (D)
				Log.d(TAG, "value:" + value);

			StringTokenizer st = new StringTokenizer(value.trim(), "|");

			String aux = "";
			String nombre = "";
			int i = 0;
			int j = 0;
			StringBuffer sbvalor = new StringBuffer();
			StringBuffer sbrein = new StringBuffer();
			int juego = 0;
			// The count includes the game and name tokens, which is why the split test below
			// subtracts 2.
			int numeroTokens = st.countTokens();
			while (st.hasMoreTokens()) {

				aux = st.nextToken().toUpperCase().trim();

				if (i == 0) {
					juego = Integer.parseInt(aux);
				} else if (i == 1) {
					nombre = aux;
				} else {
					j++;
					// Splits the stored tokens: after the game id and name, the last
					// getNumeroReintegros(juego) tokens go to sbrein and the others to sbvalor.
					// Example: "1|NOMBRE|3|8|15|22|31|40|7" has 9 tokens and 1 reintegro, so
					// j > 9-2-1 = 6 holds only for "7".
					if (j > (numeroTokens - 2 - getNumeroReintegros(juego))) {
						sbrein.append(aux).append("|");
					} else {
						sbvalor.append(aux).append("|");
					}
				}
				i++;
			}

			// Both strings keep their trailing "|", matching the format the bet checks tokenize.
			db.addApuesta(new Apuesta(juego, nombre, sbvalor.toString().trim(), sbrein.toString()
					.trim()));

		}

	}

	/**
	 * Looks only at the first entry the preference iterator yields. For id 13, when that entry's
	 * game equals seleccion, it returns a one-item list. The item holds the entry's values joined
	 * by spaces, up to the first value at 1-based position orden that equals or contains
	 * resultado, and that value is green and bold. Otherwise the list is empty. The method also
	 * sets tamano and editor and resets reintegros.
	 */
	private ArrayList dimeResultado(String orden, String resultado) {

		ArrayList al = new ArrayList();

		settings = getSharedPreferences("apuestas", MODE_PRIVATE);
		editor = settings.edit();
		items = (Map<String, String>) settings.getAll();
		tamano = items.size();
		Iterator<String> keyIterator = items.keySet().iterator();

		int aciertos = 0;
		reintegros = 0;

		SpannableStringBuilder ssb = new SpannableStringBuilder("");

		// An if rather than a loop, so only the first key is read.
		if (keyIterator.hasNext()) {
			aciertos = 0;
			reintegros = 0;

			int i = 0;
			String key = keyIterator.next();
			String value = items.get(key);
			if (D)
				Log.d(TAG, "Apuestas Key:" + key);

			int juego = 0;
			StringTokenizer st = new StringTokenizer(value.trim(), "|");
			StringBuffer sb = new StringBuffer();
			ssb = new SpannableStringBuilder("");

			int ordeng = 0;
			while (st.hasMoreTokens()) {
				i++;
				String aux = st.nextToken().toUpperCase().trim();

				if (i == 1) {
					juego = Integer.parseInt(aux);
				} else {

					if (i != 2) {
						if (juego == seleccion) {

							ordeng++;

							if (juego != 9) {
								ssb.append(aux + " ");
							}

							ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
							StyleSpan bss = new StyleSpan(Typeface.NORMAL);

							if (juego != 9) {
								if (juego == 13) {
									int res = 0;
									if ((aux.trim().equalsIgnoreCase(resultado.trim()))
											&& (ordeng == Integer.parseInt(orden))) {
										res = 1;
									}
									if ((aux.trim().indexOf(resultado.trim()) != -1)
											&& (ordeng == Integer.parseInt(orden))) {
										res = 1;
									}
									if (res == 1) {
										fcs = new ForegroundColorSpan(Color.GREEN);
										bss = new StyleSpan(Typeface.BOLD);
										aciertos++;
										ssb.setSpan(fcs, ssb.length() - aux.length() - 1, ssb.length(),
												Spannable.SPAN_INCLUSIVE_INCLUSIVE);
										ssb.setSpan(bss, ssb.length() - aux.length() - 1, ssb.length(),
												Spannable.SPAN_INCLUSIVE_INCLUSIVE);
										al.add(ssb);
										return al;
									}
								}

							}
						}
					}
				}

			}
		}

		return al;

	}

	/**
	 * For ids 10 to 12, checks the bet number aux against the first winning token, primerPremio.
	 * It returns aux with its matching tail green and bold, and sets reintegros to the number of
	 * matching trailing characters, from 5 down to 1. Prize "12345" and bet "99345" differ in the
	 * last 5 and 4 characters but match in the last 3, so reintegros is 3 and "345" is marked.
	 * When nothing matches, aux comes back plain and reintegros is left unchanged.
	 */
	private SpannableStringBuilder compruebaValorOnce(int juego, String aux) {

		SpannableStringBuilder sb = new SpannableStringBuilder("");

		ForegroundColorSpan fcs, fcs2;
		StyleSpan bss, bss2;

		fcs2 = new ForegroundColorSpan(Color.BLACK);
		bss2 = new StyleSpan(Typeface.NORMAL);

		int i = 0;
		StringTokenizer st2 = new StringTokenizer(combinacionGanadora.toString(), "|");
		StringTokenizer stre = new StringTokenizer(reintegroMiApuesta.toString(), "|");
		StringTokenizer strcc = new StringTokenizer(complementarioMiApuesta.toString(), "|");
		String auxRE;
		String primerPremio = "";
		String primerPremioAux;

		if ((juego == 10) || (juego == 11) || (juego == 12)) {

			i = 0;
			while (st2.hasMoreTokens()) {

				auxRE = st2.nextToken().trim();

				if (i == 0)
					primerPremio = auxRE;
				i++;

				try {

					fcs = new ForegroundColorSpan(Color.GREEN);
					bss = new StyleSpan(Typeface.BOLD);

					if (primerPremio.equalsIgnoreCase(aux)) {
						sb.append(aux);
						sb.setSpan(fcs, sb.length() - 5, sb.length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						sb.setSpan(bss, sb.length() - 5, sb.length(),
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						// reintegros carries the number of matching digits (5 down to 1) for ONCE
						// games. The result column later reads 5 as "Premio" and any other nonzero
						// value as "Reintegro", because aciertos stays 0 for these games.
						reintegros = 5;
						break;
					} else {

						// Id 11 also accepts an exact match with any winning token, including the
						// getAdicional values added in onCreate2.
						if (juego == 11) {

							if (auxRE.equalsIgnoreCase(aux)) {
								sb.append(aux);
								sb.setSpan(fcs, sb.length() - 5, sb.length(),
										Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								sb.setSpan(bss, sb.length() - 5, sb.length(),
										Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								reintegros = 5;
								break;
							}
						}

						// A number shorter than five characters makes substring throw; the catch
						// empties sb and the loop moves on to the next winning token.
						primerPremioAux = aux.substring(aux.length() - 5, aux.length());

						if (primerPremioAux.equalsIgnoreCase(primerPremio.substring(
								primerPremio.length() - 5, primerPremio.length()))) {
							sb.append(aux);
							sb.setSpan(fcs, sb.length() - 5, sb.length(),
									Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							sb.setSpan(bss, sb.length() - 5, sb.length(),
									Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							reintegros = 5;
							break;
						} else {

							primerPremioAux = aux.substring(aux.length() - 4, aux.length());

							if (primerPremioAux.equalsIgnoreCase(primerPremio.substring(
									primerPremio.length() - 4, primerPremio.length()))) {
								sb.append(aux);
								sb.setSpan(fcs, sb.length() - 4, sb.length(),
										Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								sb.setSpan(bss, sb.length() - 4, sb.length(),
										Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								reintegros = 4;
								break;
							} else {

								primerPremioAux = aux.substring(aux.length() - 3, aux.length());

								if (primerPremioAux.equalsIgnoreCase(primerPremio.substring(
										primerPremio.length() - 3, primerPremio.length()))) {
									sb.append(aux);
									sb.setSpan(fcs, sb.length() - 3, sb.length(),
											Spannable.SPAN_INCLUSIVE_INCLUSIVE);
									sb.setSpan(bss, sb.length() - 3, sb.length(),
											Spannable.SPAN_INCLUSIVE_INCLUSIVE);
									reintegros = 3;
									break;
								} else {

									primerPremioAux = aux.substring(aux.length() - 2, aux.length());

									if (primerPremioAux.equalsIgnoreCase(primerPremio.substring(
											primerPremio.length() - 2, primerPremio.length()))) {
										sb.append(aux);
										sb.setSpan(fcs, sb.length() - 2, sb.length(),
												Spannable.SPAN_INCLUSIVE_INCLUSIVE);
										sb.setSpan(bss, sb.length() - 2, sb.length(),
												Spannable.SPAN_INCLUSIVE_INCLUSIVE);
										reintegros = 2;
										break;

									} else {

										primerPremioAux = aux.substring(aux.length() - 1, aux.length());

										if (primerPremioAux.equalsIgnoreCase(primerPremio.substring(
												primerPremio.length() - 1, primerPremio.length()))) {
											sb.append(aux);
											sb.setSpan(fcs, sb.length() - 1, sb.length(),
													Spannable.SPAN_INCLUSIVE_INCLUSIVE);
											sb.setSpan(bss, sb.length() - 1, sb.length(),
													Spannable.SPAN_INCLUSIVE_INCLUSIVE);
											reintegros = 1;
											break;

										} else {
											// Id 10 also accepts a matching first digit, marking
											// only that digit and counting 1.
											if (juego == 10) {

												primerPremioAux = aux.substring(0, 1);

												if (primerPremioAux.equalsIgnoreCase(primerPremio
														.substring(0, 1))) {
													sb.append(aux);
													sb.setSpan(fcs, 0, 1,
															Spannable.SPAN_INCLUSIVE_INCLUSIVE);
													sb.setSpan(bss, 0, 1,
															Spannable.SPAN_INCLUSIVE_INCLUSIVE);
													reintegros = 1;
													break;

												}
											}
										}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					if (D)
						Log.d(TAG, "Exception:" + e.toString());
					sb = new SpannableStringBuilder("");
				}
			}
		}

		if (sb.toString().trim().length() == 0) {
			sb.append(aux);
		}

		return sb;

	}

	/**
	 * Id 9 only: tests the bet number against reintegroMiApuesta from its fourth token on, so
	 * tokens 0 to 2 are never compared. A token equal to aux once dots are removed sets reintegros
	 * to 5; otherwise a bet ending in the token adds 1. The first match ends the loop, and with no
	 * match aux is returned plain.
	 */
	private SpannableStringBuilder compruebaValorLN(int juego, String aux) {

		SpannableStringBuilder sb = new SpannableStringBuilder("");

		ForegroundColorSpan fcs, fcs2;
		StyleSpan bss, bss2;

		fcs2 = new ForegroundColorSpan(Color.BLACK);
		bss2 = new StyleSpan(Typeface.NORMAL);

		int i = 0;
		StringTokenizer st2 = new StringTokenizer(combinacionGanadora.toString(), "|");
		StringTokenizer stre = new StringTokenizer(reintegroMiApuesta.toString(), "|");
		StringTokenizer strcc = new StringTokenizer(complementarioMiApuesta.toString(), "|");
		String auxRE;

		if (juego == 9) {

			i = 0;
			while (stre.hasMoreTokens()) {

				auxRE = stre.nextToken().trim();

				if (i > 2) {

					try {

						if (auxRE.replace(".", "").trim().equalsIgnoreCase(aux.trim())) {

							fcs = new ForegroundColorSpan(Color.GREEN);
							bss = new StyleSpan(Typeface.BOLD);

							sb.append(aux);
							sb.setSpan(fcs, sb.length() - auxRE.replace(".", "").trim().length(),
									sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							sb.setSpan(bss, sb.length() - auxRE.replace(".", "").trim().length(),
									sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							// The whole number matches: five digits, as for the ONCE games.
							reintegros = 5;
							break;
						} else {
							// A bet ending in the winning token counts. Example: token "45" and
							// bet "12345" match, and the last 2 characters are highlighted. Dots
							// are removed from the token before either test.
							if (aux.trim().endsWith(auxRE.replace(".", "").trim())) {
								fcs = new ForegroundColorSpan(Color.GREEN);
								bss = new StyleSpan(Typeface.BOLD);

								sb.append(aux);
								sb.setSpan(
										fcs,
										sb.length() - auxRE.replace(".", "").trim().length(),
										sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								sb.setSpan(
										bss,
										sb.length() - auxRE.replace(".", "").trim().length(),
										sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								reintegros++;
								break;
							}
						}
					} catch (Exception e) {
						if (D)
							Log.d(TAG, "Exception:" + e.toString());
						sb = new SpannableStringBuilder("");
					}
				}
				i++;
			}
		}

		if (sb.toString().trim().length() == 0) {
			sb.append(aux);
		}

		return sb;

	}

	/**
	 * For ids 13, 17 and 18, splits combinacionGanadora into a list and compares aux with element
	 * j. It is a hit when aux equals the element with '-' and spaces removed, ignoring case, or
	 * when aux contains the element upper-cased; element "2-1" and aux "21" match by the first
	 * test. Other ids return 0. A j past the end of the list throws IndexOutOfBoundsException to
	 * the caller, which catches it.
	 */
	private int compruebaValorPorOrden(int juego, String aux, int j) {

		int res = 0;

		StringTokenizer st2 = new StringTokenizer(combinacionGanadora.toString(), "|");
		StringTokenizer stre = new StringTokenizer(reintegroMiApuesta.toString(), "|");
		StringTokenizer strcc = new StringTokenizer(complementarioMiApuesta.toString(), "|");
		String auxRE;

		if ((juego == 13) || (juego == 18) || (juego == 17)) {

			ArrayList al = new ArrayList();
			while (st2.hasMoreTokens()) {

				auxRE = st2.nextToken();

				al.add(auxRE);

			}

			if (D)
				Log.d(TAG, "valor a comparar:"
						+ al.get(j).toString().trim().replace("-", "").replace(" ", ""));
			if (D)
				Log.d(TAG, "aux:" + aux);
			if (D)
				Log.d(TAG, "------");

			if ((aux.equalsIgnoreCase(al.get(j).toString().trim().replace("-", "").replace(" ", "")))
					|| (aux.indexOf(al.get(j).toString().toUpperCase()) != -1)) {
				res = 1;
			} else {
				res = 0;
			}

		}

		return res;

	}

	/**
	 * Normalizes each preference bet into a pipe-joined string: game, name, main values, then the
	 * last getNumeroReintegros(game) values as extras. Values are parsed to Integer when possible,
	 * and main values are sorted for every game except 9 to 13, 17 and 18. For game 2,
	 * "2|FAV|40|3|15|7" becomes "2|FAV|3|15|40|7|". Each result is both key and value of a
	 * TreeMap, so equal bets collapse and iteration follows string order.
	 */
	private Map<String, String> ordenar() {

		String nombre = "", juego = "0";
		Map<String, String> mapResultado = new HashMap<String, String>();
		int contadorPro = 0;
		if (D)
			Log.d(TAG, "Pintar");
		String key, value;

		Map<String, String> items2 = (Map<String, String>) settings.getAll();
		Iterator<String> keyIterator2 = items2.keySet().iterator();

		if (!items.isEmpty()) {

			while (keyIterator2.hasNext()) {
				int i = 0;
				int j = 0;
				StringBuffer numeros = new StringBuffer();
				ArrayList al = new ArrayList();
				ArrayList rein = new ArrayList();
				ArrayList alFinal = new ArrayList();

				key = keyIterator2.next();
				value = items.get(key);

				if (D)
					Log.d(TAG, "Apuestas Key:" + key);

				StringTokenizer st = new StringTokenizer(value, "|");
				int numeroTokens = st.countTokens();

				while (st.hasMoreTokens()) {
					String aux = st.nextToken();
					if (i == 0) {
						juego = aux.trim();
						i++;
						contadorPro++;
					} else if (i == 1) {
						nombre = aux.trim();
						i++;
						contadorPro++;
					} else {
						j++;
						// Same split as migrarApuestasaBBDD: value tokens whose position j exceeds
						// numeroTokens - 2 - extras count as extras.
						if (j > (numeroTokens - 2 - getNumeroReintegros(Long.parseLong(juego)))) {

							try {
								rein.add(Integer.parseInt(aux));
							} catch (Exception ex) {
								rein.add(aux);
							}

						} else {
							try {
								al.add(Integer.parseInt(aux));
							} catch (Exception ex) {
								al.add(aux);
							}

						}

					}
				}

				if (D)
					Log.d(TAG, "Ordenar ahora");

				if ((Integer.parseInt(juego) != 17) && (Integer.parseInt(juego) != 13)
						&& (Integer.parseInt(juego) != 18) && (Integer.parseInt(juego) != 9)
						&& (Integer.parseInt(juego) != 10) && (Integer.parseInt(juego) != 11)
						&& (Integer.parseInt(juego) != 12)) {
					Collections.sort(al);
				}

				alFinal.add(juego);
				alFinal.add(nombre);

				for (int t = 0; t < al.size(); t++) {
					alFinal.add(String.valueOf(al.get(t)));
				}

				for (int t = 0; t < rein.size(); t++) {
					alFinal.add(String.valueOf(rein.get(t)));
				}

				for (int t = 0; t < alFinal.size(); t++) {
					numeros.append(alFinal.get(t)).append("|");
				}

				mapResultado.put(numeros.toString(), numeros.toString());

			}
		}

		Map<String, String> treeMap = new TreeMap<String, String>(mapResultado);

		return treeMap;

	}

	/**
	 * Returns 1 when the trimmed aux equals any token of the buffer chosen by tipo: 1 for
	 * combinacionGanadora, 2 for reintegroMiApuesta, any other value for complementarioMiApuesta.
	 * Spaces are removed from each buffer token before the comparison, which is exact text, so
	 * "07" does not match "7". An empty buffer gives 0.
	 */
	private int compruebaValor(String aux, int tipo) {

		StringTokenizer st2 = new StringTokenizer(combinacionGanadora.toString(), "|");
		StringTokenizer stre = new StringTokenizer(reintegroMiApuesta.toString(), "|");
		StringTokenizer strcc = new StringTokenizer(complementarioMiApuesta.toString(), "|");
		String auxCG;

		int res = 0;

		if (tipo == 1) {
			while (st2.hasMoreTokens()) {
				auxCG = st2.nextToken().replace(" ", "");

				if (D)
					Log.d(TAG, "auxCG:" + auxCG.trim());
				if (D)
					Log.d(TAG, "aux:" + aux.trim());

				if (auxCG.trim().equals(aux.trim())) {
					res = 1;
					break;
				} else {
					res = 0;
				}
			}
		} else {

			if (tipo == 2) {
				while (stre.hasMoreTokens()) {
					auxCG = stre.nextToken().replace(" ", "");

					if (D)
						Log.d(TAG, "auxCG:" + auxCG.trim());
					if (D)
						Log.d(TAG, "aux:" + aux.trim());

					if (auxCG.trim().equals(aux.trim())) {
						res = 1;
						break;
					} else {
						res = 0;
					}
				}
			} else {

				while (strcc.hasMoreTokens()) {
					auxCG = strcc.nextToken().replace(" ", "");

					if (D)
						Log.d(TAG, "auxCG:" + auxCG.trim());
					if (D)
						Log.d(TAG, "aux:" + aux.trim());

					if (auxCG.trim().equals(aux.trim())) {
						res = 1;
						break;
					} else {
						res = 0;
					}
				}
			}
		}

		return res;

	}

	/**
	 * Variant that returns a code. tipo 0 gives 1 for a main match, or else 3 for a complementario
	 * match. tipo 1 gives 2 for an extra match, and tipo 3 gives 3 for a complementario match. Ids
	 * 13, 17 and 18 always give 0. Here aux is not trimmed, and only main tokens have their spaces
	 * removed.
	 */
	private int compruebaValor(int juego, String aux, int tipo) {

		int res = 0;

		StringTokenizer st2 = new StringTokenizer(combinacionGanadora.toString(), "|");
		StringTokenizer stre = new StringTokenizer(reintegroMiApuesta.toString(), "|");
		StringTokenizer strcc = new StringTokenizer(complementarioMiApuesta.toString(), "|");
		String auxRE, auxCG;

		if ((juego != 13) && (juego != 18) && (juego != 17)) {
			while (st2.hasMoreTokens() && (tipo == 0)) {
				auxCG = st2.nextToken().replace(" ", "");

				if (auxCG.equals(aux)) {
					return 1;
				}

			}

			while (stre.hasMoreTokens() && (tipo == 1)) {
				auxRE = stre.nextToken();
				if (auxRE.equals(aux)) {
					res = 2;
					break;
				}
			}

			while (strcc.hasMoreTokens() && (tipo == 0)) {
				auxRE = strcc.nextToken();
				if (auxRE.equals(aux)) {
					res = 3;
					break;
				}
			}

			while (strcc.hasMoreTokens() && (tipo == 3)) {
				auxRE = strcc.nextToken();
				if (auxRE.equals(aux)) {
					res = 3;
					break;
				}
			}
		}

		return res;

	}

	/**
	 * Shows a dialog with a random bet for the current id. The Dialog style and the heading depend
	 * on the id. generarApuesta(seleccion) gives the numbers, and ids 14, 27, 3 and 16 add a
	 * second line from the pseudo-ids 114, 103 or 116. Button02 dismisses the dialog and builds a
	 * fresh one, so the dialog field follows the one on screen.
	 */
	public void generarApuestaDialogo() {

		StringBuffer sb;

		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

		sb = new StringBuffer();
		sb.append("\n");

		// Ids 9 to 13 and 18 are headed "Número generado" and the others "Apuesta generada"; ids
		// without a case use the default boleto style.
		switch ((int) seleccion) {
		case 0:
		case 1:

			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_primitiva);
			sb.append("Apuesta generada:\n");
			break;

		case 2:

			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_bonoloto);
			sb.append("Apuesta generada:\n");
			break;
		case 3:

			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_gordo);
			sb.append("Apuesta generada:\n");
			break;

		case 4:

			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_649);
			sb.append("Apuesta generada:\n");
			break;

		case 16:
		case 17:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_hipica);
			sb.append("Apuesta generada:\n");
			break;

		case 14:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_eurom);
			sb.append("Apuesta generada:\n");
			break;

		case 27:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_eurojackpot);
			sb.append("Apuesta generada:\n");
			break;

		case 10:
		case 11:
		case 12:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_once);
			sb.append("Número generado:\n");
			break;
		case 9:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_loteria);
			sb.append("Número generado:\n");
			break;
		case 13:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_quiniela);
			sb.append("Número generado:\n");
			break;
		case 18:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_quinigol);
			sb.append("Número generado:\n");
			break;
		case 20:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_trio);
			sb.append("Apuesta generada:\n");
			break;
		case 21:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_super10);
			sb.append("Apuesta generada:\n");
			break;
			case 22:
				dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_super11);
				sb.append("Apuesta generada:\n");
				break;
		case 23:
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_super11);
			sb.append("Apuesta generada:\n");
			break;
		default: {
			dialog = new Dialog(ComprobarApuestas2.this, R.style.fondo_boleto_lototluck);
			sb.append("Apuesta generada:\n");
			break;
		}
		}

		dialog.setContentView(R.layout.maindialog);

		dialog.setCancelable(true);
		TextView text = (TextView) dialog.findViewById(R.id.TextView01);

		// generarApuesta chooses its branch from the field seleccion, so the pseudo-id calls below
		// still draw distinct numbers for ids other than 13 and 18.
		sb.append(generarApuesta(seleccion)).append("\n");

		if ((int) seleccion == 14) {
			sb.append("Estrellas:" + generarApuesta(114)).append("\n");
		}

		if ((int) seleccion == 27) {
			sb.append("Sol:" + generarApuesta(114)).append("\n");
		}

		if ((int) seleccion == 3) {
			sb.append("Reintegro:" + generarApuesta(103)).append("\n");
		}

		if ((int) seleccion == 16) {
			sb.append("Reintegro:" + generarApuesta(116)).append("\n");
		}

		text.setTypeface(tf, Typeface.BOLD);
		text.setTextSize(20);

		ImageView imgr = (ImageView) dialog.findViewById(R.id.rayas);
		ImageView imgr2 = (ImageView) dialog.findViewById(R.id.rayas2);

		text.setTextColor(getResources().getColor(R.color.color_letra));

		imgr.setVisibility(imgr.GONE);
		imgr2.setVisibility(imgr2.GONE);

		text.setText(sb.toString());

		dialog.setCancelable(true);

		ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);
		// Each listed id sets its own header image; other ids leave ImageView01 as the layout
		// defines it.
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
			img.setImageResource(R.drawable.logosuper10);
		if (seleccion == 21)
			img.setImageResource(R.drawable.logotrio);
		if (seleccion == 22)
			img.setImageResource(R.drawable.logosuperonce);
		if (seleccion == 27)
			img.setImageResource(R.drawable.logosuperonce);
		if (seleccion == 9)
			img.setImageResource(R.drawable.result_nacional);

		Button button2 = (Button) dialog.findViewById(R.id.Button02);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				generarApuestaDialogo();

			}
		});

		dialog.show();

	}

	/**
	 * Draws sb onto the bitmap behind img's BitmapDrawable, at size 50 and at the same per-id
	 * positions as drawTextToBitmap. It does not copy first, so that bitmap must be mutable. Any
	 * exception is only logged.
	 */
	void writeTextOnPicture(ImageView img, String sb, int juego) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) img.getDrawable();
		Canvas mCanvas;

		Bitmap bitmap = bitmapDrawable.getBitmap();
		try {
			mCanvas = new Canvas(bitmap);
			Paint textPaint = new Paint();

			textPaint.setTextSize(50);
			textPaint.setARGB(0xFF, 0x00, 0x00, 0x00);
			textPaint.setTextAlign(Paint.Align.LEFT);
			String imgName = sb;

			if (juego == 9) {
				mCanvas.drawRect(16f, 16f, (float) imgName.length() - 16,
						(float) imgName.length() - 16, textPaint);
				mCanvas.drawText(imgName, 0, imgName.length(), 200, 75, textPaint);
			} else if (juego == 10) {
				mCanvas.drawText(imgName, 0, imgName.length(), 260, 50, textPaint);
			} else if (juego == 11) {
				mCanvas.drawText(imgName, 0, imgName.length(), 250, 65, textPaint);
			} else if (juego == 12) {
				mCanvas.drawText(imgName, 0, imgName.length(), 250, 55, textPaint);
			}

			img.draw(mCanvas);
		} catch (Exception e) {
			Log.e(TAG, "Capture Picture : Exception while drawing text on img" + e.toString());
			bitmap.copy(Bitmap.Config.RGB_565, false/* isMutable */);
		}

	}

	/**
	 * Maps an id or pseudo-id to a count and an upper bound, then draws that many distinct values
	 * in 1..totalNumeros through a HashSet, sorts them and joins each as " n ". Id 3 gives five
	 * distinct values from 1 to 53, and pseudo-id 114 gives two from 1 to 11. When the field
	 * seleccion is 13 or 18, signs or scores are drawn instead, with repeats allowed. An id
	 * without a case leaves the count at 0 and returns an empty result.
	 */
	private String generarApuesta(long juego) {

		String res;
		int numeros = 0;
		int totalNumeros = 0;

		System.out.print("juego:" + juego);
		
			// Pseudo-ids 103, 114 and 116 size the extra line that generarApuestaDialogo adds for
			// ids 3, 14, 27 and 16.
			switch ((int) juego) {
				case 1:
				case 0:
				case 2:
					numeros = 6;
					totalNumeros = 48;
					break;
				case 4:
					numeros = 6;
					totalNumeros = 48;
					break;
				case 3:
					numeros = 5;
					totalNumeros = 53;
					break;
				case 14:
				case 27:
					numeros = 5;
					totalNumeros = 49;
					break;
				case 16:
					numeros = 6;
					totalNumeros = 30;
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
				case 17:
					numeros = 6;
					totalNumeros = 19;
					break;
				case 103:
					numeros = 1;
					totalNumeros = 8;
					break;
				case 114:
					numeros = 2;
					totalNumeros = 11;
					break;
				case 116:
					numeros = 1;
					totalNumeros = 11;
					break;
				case 9:
				case 10:
				case 11:
				case 12:
					numeros = 1;
					totalNumeros = 99998;
					break;
				case 13:
					numeros = 15;
					totalNumeros = 0;
					break;
				case 18:
					numeros = 6;
					totalNumeros = 0;
					break;
				default:
					break;
			}

		StringBuffer numerosRes = new StringBuffer();
		HashSet<Integer> t2 = new HashSet<Integer>();
		ArrayList t = new ArrayList();

		if (D)
			Log.d(TAG, "Numeros:" + numeros);
		if (D)
			Log.d(TAG, "totalNumeros:" + totalNumeros);

		// The branch follows the field seleccion, not the juego argument; juego only sets the
		// counts.
		if ((seleccion == 13) || (seleccion == 18)) {

			if (seleccion == 13) {
				while (t.size() < numeros) {
					String randomChar = null;
					// For id 13, each of the numeros signs is drawn from 1, X and 2 with equal
					// odds, so repeats occur.
					int r = new Random().nextInt(3);
					switch (r) {
					case 0:
						randomChar = "1";
						break;
					case 1:
						randomChar = "X";
						break;
					case 2:
						randomChar = "2";
						break;
					default:
						randomChar = "1";
						break;
					}

					t.add(randomChar);
				}
			} else {
				while (t.size() < numeros) {
					String randomChar = null;
					// For id 18, each result is one of sixteen pairs built from 0, 1, 2 and M for
					// each side.
					int r = new Random().nextInt(16);
					switch (r) {
					case 0:
						randomChar = "0-0";
						break;
					case 1:
						randomChar = "1-0";
						break;
					case 2:
						randomChar = "2-0";
						break;
					case 3:
						randomChar = "M-0";
						break;
					case 4:
						randomChar = "0-1";
						break;
					case 5:
						randomChar = "1-1";
						break;
					case 6:
						randomChar = "2-1";
						break;
					case 7:
						randomChar = "M-1";
						break;
					case 8:
						randomChar = "0-2";
						break;
					case 9:
						randomChar = "1-2";
						break;
					case 10:
						randomChar = "2-2";
						break;
					case 11:
						randomChar = "M-2";
						break;
					case 12:
						randomChar = "0-M";
						break;
					case 13:
						randomChar = "1-M";
						break;
					case 14:
						randomChar = "2-M";
						break;
					case 15:
						randomChar = "M-M";
						break;

					}

					t.add(randomChar);
				}
			}
		} else {

			while (t2.size() < numeros) {
				// nextInt(totalNumeros) gives 0..totalNumeros-1, so adding 1 yields
				// 1..totalNumeros. The set discards repeats, and the loop continues until numeros
				// distinct values exist.
				Integer al = new Random().nextInt(totalNumeros) + 1;

				t2.add(al);

			}
		}

		List lista;

		if ((seleccion == 13) || (seleccion == 18)) {
			lista = new ArrayList(t);
		} else
			lista = new ArrayList(t2);
		// The list is sorted ascending before joining; the set case sorts numerically because it
		// holds Integers.
		Collections.sort(lista);

		Iterator it = lista.iterator();

		while (it.hasNext()) {
			numerosRes.append(" " + it.next().toString() + " ");
		}

		if (D)
			Log.d(TAG, "Numeros:" + numerosRes.toString());

		res = numerosRes.toString();
		return res;

	}

	/**
	 * Draws the result for the ball-style ids. The first loop puts each main value in a TextView
	 * with a per-id ball background in tableres3 and appends it to combinacionGanadora and cuerpo;
	 * extras are skipped there. The second loop puts each extra, with a label, in one row of
	 * tableres2. Its value goes to reintegroMiApuesta, or to complementarioMiApuesta for
	 * Complementario.
	 */
	private void pintar(long seleccion, List<Noticia> messages) {

		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

		TableRow row;
		TextView txt;
		row = new TableRow(this);
		row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		txt = new TextView(this);
		ImageView im = new ImageView(this);
		TableLayout tl = (TableLayout) findViewById(R.id.tableres3);
		TextView texto, texto2;
		texto2 = new TextView(this);
		im = (ImageView) findViewById(R.id.icon);

		int i = 0;

		for (i = 0; i <= messages.get(0).getResultados().size(); i++) {
			row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			txt = new TextView(this);
			try {

				txt.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setTextSize(28);

				// The same extra labels as in onCreate2 are skipped here, compared ignoring case.
				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Complementario"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Reintegro"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Clave"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Joker"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("joker"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Joquer"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("E1"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("E2"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("s1"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("s2"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Caballo"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Serie"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Fraccion"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Diana"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Terminación"))
						|| (messages.get(0).getResultados().get(i).getSignificado()
								.equalsIgnoreCase("Terminaciones"))) {
				} else if (seleccion == 9) {

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

				} else if (seleccion == 17) {
					// Id 17 gets a race label before each value, so entries 0 to 4 read Carrera 1
					// to 5 and entry 5 gets the second-place label of race 5.
					texto2 = new TextView(this);
					texto2.setTextSize(20);
					texto2.setTextColor(getResources().getColor(R.color.color_letra));
					texto2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));
					texto2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					if (i != 5) {
						texto2.setText("Carrera:" + (i + 1) + ":");
						cuerpo.append("Carrera:" + (i + 1) + ":");
					} else {
						texto2.setText("Carrera 5(2º):");
						cuerpo.append("Carrera 5(2º):");
					}

					row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.caballo_quintuplerojo);
					txt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

				} else if ((seleccion == 10) || (seleccion == 12)) {

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					Bitmap bmp2 = null;

					if (seleccion == 10) {

						bmp2 = drawTextToBitmap(this, R.drawable.cabecera_once_diario3,
								messages.get(0).getResultados().get(i).getValor(), (int) seleccion);

					}
					if (seleccion == 12) {

						bmp2 = drawTextToBitmap(this, R.drawable.cabecera_once_finsemana3,
								messages.get(0).getResultados().get(i).getValor(), (int) seleccion);

					}

					im.setImageBitmap(bmp2);

				} else if (seleccion == 11) {

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

				} else if ((seleccion == 3) || (seleccion == 4) || (seleccion == 16)) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.redball2);

				} else if (seleccion == 14) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.blueball2);

				} else if (seleccion == 27) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.yellowball2);

				} else if (seleccion == 19) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.redball2);

				} else if (seleccion == 20) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.yellowball2);

				} else if (seleccion == 21) {

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.blueball2);

				} else if (seleccion == 22) {

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.redball2);

				} else {

					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

					combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");

					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.greenball2);

				}

				txt.setTypeface(tf, Typeface.BOLD);

				if (seleccion == 17) {
					row.addView(texto2);
				}

				row.addView(txt);

				// Id 17 adds each row as soon as it has its label and value and starts a new one,
				// so every entry sits on its own row.
				if (seleccion == 17) {
					tl.addView(row);
					row = new TableRow(this);
					row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				}

				// Ids 21 and 22 close a row after indexes 4, 9, 14 and 19, which puts five values
				// on each row.
				if (seleccion == 21)
					if ((i == 4) || (i == 9) || (i == 14) || (i == 19)) {
						tl.addView(row);
						row = new TableRow(this);
						row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					}

				if (seleccion == 22)
					if ((i == 4) || (i == 9) || (i == 14) || (i == 19)) {
						tl.addView(row);
						row = new TableRow(this);
						row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					}

			} catch (Exception e) {
				txt.setText(e.toString());
			}

		}

		// The row still open after the loop is added with any leftover values; for id 17 it is the
		// fresh empty row.
		tl.addView(row);

		TableLayout tl2 = (TableLayout) findViewById(R.id.tableres2);
		try {

			// All extras share this one row, each as a label cell followed by a value cell.
			row = new TableRow(this);
			row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			txt = new TextView(this);

			for (i = 0; i < messages.get(0).getResultados().size(); i++) {

				txt = new TextView(this);
				txt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

				texto = new TextView(this);
				texto.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				texto.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				// Ids 4 and 1 use size 18 for extras and the rest use 28; a joker on id 1 shrinks
				// further to 14.
				if (seleccion == 4) {
					txt.setTextSize(18);
					texto.setTextSize(18);
				} else if (seleccion == 1) {
					txt.setTextSize(18);
					texto.setTextSize(18);
				} else {
					txt.setTextSize(28);
					texto.setTextSize(28);
				}

				row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Reintegro"))) {
					texto.setText(" Reint:");
					cuerpo.append(" Reint:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					// Reintegro balls are red for ids 16, 19 and 4 and green otherwise.
					if ((seleccion == 16) || (seleccion == 19) || (seleccion == 4))
						txt.setBackgroundResource(R.drawable.redball2);
					else
						txt.setBackgroundResource(R.drawable.greenball2);

					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}
				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Complementario"))) {
					texto.setText(" Comp:");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					cuerpo.append(" Comp:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					if (seleccion == 4)
						txt.setBackgroundResource(R.drawable.redball2);
					else
						txt.setBackgroundResource(R.drawable.greenball2);

					complementarioMiApuesta.append(messages.get(0).getResultados().get(i).getValor())
							.append("|");
				}
				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Clave"))) {
					texto.setText(" Clave:");
					cuerpo.append(" Clave:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					texto.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setText(messages.get(0).getResultados().get(i).getValor().trim());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.redball2);

					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}
				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Joker"))) {
					texto.setText(" Joker:");
					cuerpo.append(" Joker:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
					if ((seleccion == 4) || (seleccion == 1))
						texto.setText(" Joker:");

					if (seleccion == 1) {
						txt.setTextSize(14);
						texto.setTextSize(14);
					}

				}
				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Joquer"))) {
					texto.setText(" Joker:");
					cuerpo.append(" Joker:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
					if ((seleccion == 4) || (seleccion == 1))
						texto.setText(" Joker:");

					if (seleccion == 1) {
						txt.setTextSize(14);
						texto.setTextSize(14);
					}

				}
				// E1 and E2 get a star background and no label. s1 and s2 appear in the share text
				// as E1 and E2 and get a yellow ball.
				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E1"))) {
					cuerpo.append(" E1:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.estrella);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E2"))) {
					cuerpo.append(" E2:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.estrella);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s1"))) {
					cuerpo.append(" E1:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.yellowball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s2"))) {
					cuerpo.append(" E2:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					txt.setBackgroundResource(R.drawable.yellowball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Caballo"))) {
					texto.setText("Caballo:");
					cuerpo.append(" Caballo:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.caballo_quintuplerojo);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Serie"))) {
					texto.setText("Serie:");
					cuerpo.append(" Serie:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.greenball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Fraccion"))) {
					texto.setText("Fraccion:");
					cuerpo.append(" Fraccion:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.greenball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Terminaciones"))) {
					texto.setText("Terminaciones:");
					cuerpo.append(" Terminaciones:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.greenball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado()
						.equalsIgnoreCase("Terminación"))) {
					texto.setText("Terminación:");
					cuerpo.append(" Terminación:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.greenball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}

				if ((messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana"))) {
					texto.setText("Diana:");
					cuerpo.append(" Diana:");
					cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
					txt.setText(messages.get(0).getResultados().get(i).getValor());
					txt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

					txt.setBackgroundResource(R.drawable.blueball2);
					reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append(
							"|");
				}
				texto.setTypeface(tf, Typeface.BOLD);
				texto.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				row.addView(texto);
				row.addView(txt);

			}
		} catch (Exception e) {
			txt.setText("e2:" + e.toString());
		}
		tl2.addView(row);

	}

	/**
	 * Offers the text through an ACTION_SEND chooser, with asunto as EXTRA_SUBJECT and cuerpo as
	 * EXTRA_TEXT.
	 */
	public void compartir(String asunto, String cuerpo) {
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);
		startActivity(Intent.createChooser(emailIntent,
				"Selecciona una opcion para compartir los resultados"));
	}

	/**
	 * Decodes a fixed set of HTML entities. Since "&amp;" is replaced first, "&amp;lt;" ends up as
	 * "<".
	 */
	static String convert(String in) {
		return (in.replace("&amp;", "&").replace("&nbsp;", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&ntilde;", "ñ").replace("&Ntilde;", "Ñ")
				.replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í")
				.replace("&oacute;", "ó").replace("&uacute;", "ú").replace("&iquest;", "¿")
				.replace("&iexcl;", "¡").replace("&quot;", "\"").replace("&#039;", "\'"));

	}

	/**
	 * Turns a raw prize category into a short label per game. Ids 0 to 4, 13, 14, 16 to 18 and 27
	 * map numeric codes; ids 10 to 12 map the category's wording; id 9 only turns "Premio
	 * Especial" into "Especial". Unrecognized categories come back unchanged. The switch reads the
	 * field seleccion.
	 */
	private String dimeCategoria(String categoria, long seleccion_) {

		String res = "";

		if (D) Log.d(TAG, "******************************");
		if (D) Log.d(TAG, "seleccion para categoria:" + seleccion);
		if (D) Log.d(TAG, "categoria:" + categoria);
		switch ((int) seleccion) {
			case 1:
			case 0:
			case 2:
				if (categoria.equalsIgnoreCase("1"))
					res = "1ª (6 Aciertos) ";
				else if (categoria.equalsIgnoreCase("2"))
					res = "2ª (5 Aciertos + C) ";
				else if (categoria.equalsIgnoreCase("3"))
					res = "3ª (5 Aciertos) ";
				else if (categoria.equalsIgnoreCase("4"))
					res = "4ª (4 Aciertos) ";
				else if (categoria.equalsIgnoreCase("5"))
					res = "5ª (3 Aciertos) ";
				else if (categoria.equalsIgnoreCase("R")) res = "Reintegro";
				else res = categoria;
				break;
			case 3:

				if (categoria.equalsIgnoreCase("1"))
					res = "1ª (5 + 1)";
				else if (categoria.equalsIgnoreCase("2"))
					res = "2ª (5 + 0) ";
				else if (categoria.equalsIgnoreCase("3"))
					res = "3ª (4 + 1) ";
				else if (categoria.equalsIgnoreCase("4"))
					res = "4ª (4 + 0) ";
				else if (categoria.equalsIgnoreCase("5"))
					res = "5ª (3 + 1) ";
				else if (categoria.equalsIgnoreCase("6"))
					res = "6ª (3 + 0) ";
				else if (categoria.equalsIgnoreCase("7"))
					res = "7ª (2 + 1) ";
				else if (categoria.equalsIgnoreCase("8"))
					res = "8ª (2 + 0) ";
				else if (categoria.equalsIgnoreCase("9"))
					res = "Reintegro (0 + 1) ";
				else res = categoria;
				break;
			case 4:
				if (categoria.equalsIgnoreCase("1"))
					res = "6 números";
				else if (categoria.equalsIgnoreCase("2"))
					res = "5 números + C";
				else if (categoria.equalsIgnoreCase("3"))
					res = "5 números";
				else if (categoria.equalsIgnoreCase("4"))
					res = "4 números";
				else if (categoria.equalsIgnoreCase("5"))
					res = "3 números";
				else res = categoria;
				break;
			case 9:
				res = (categoria.replace("Premio Especial", "Especial"));
				break;
			case 10:
				if ((categoria.equalsIgnoreCase("A las cinco cifras")) || (categoria.equalsIgnoreCase("A las 5 cifras")))
					res = "5 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las cuatro últimas cifras")) || (categoria.equalsIgnoreCase("A las 4 últimas cifras")))
					res = "4 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las tres últimas cifras")) || (categoria.equalsIgnoreCase("A las 3 últimas cifras")))
					res = "3 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las dos últimas cifras")) || (categoria.equalsIgnoreCase("A las 2 últimas cifras")))
					res = "2 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A la última cifra")) || (categoria.equalsIgnoreCase("A la última cifra")))
					res = "Ultima cifra";
				else if (categoria.equalsIgnoreCase("A la primera cifra"))
					res = "Primera cifra";
				else if (categoria.equalsIgnoreCase("A los números anterior y posterior al premiado"))
					res = "Ant y Post";
				else res = categoria;
				break;
			case 11:
				if ((categoria.equalsIgnoreCase("A las cinco cifras y serie")) || (categoria.equalsIgnoreCase("A las 5 cifras y serie")))
					res = "5 cif+serie";
				else if ((categoria.contains("a las Cinco cifras y serie adicional")) || (categoria.contains("A las 5 cifras y serie adicional")))
					res = "5 cif+serie ad:" + categoria.replace("Cinco cifras y serie adicional", "");
				else if ((categoria.equalsIgnoreCase("A las cinco cifras"))) res = "5 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las cuatro últimas cifras")) || (categoria.equalsIgnoreCase("A las 4 últimas cifras")))
					res = "4 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las tres últimas cifras")) || (categoria.equalsIgnoreCase("A las 3 últimas cifras")))
					res = "3 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las dos últimas cifras")) || (categoria.equalsIgnoreCase("A las 2 últimas cifras")))
					res = "2 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A la última cifra"))) res = "Ultima cifra";
				else res = categoria;
				break;
			case 12:
				if ((categoria.equalsIgnoreCase("A las cinco cifras y serie (premio durante 25 años)")) || (categoria.equalsIgnoreCase("A las 5 cifras y serie (premio durante 25 años"))
						|| (categoria.equalsIgnoreCase("A las 5 cifras y serie")))
					res = "5 cif+serie";
				else if ((categoria.equalsIgnoreCase("A las cinco cifras")) || (categoria.equalsIgnoreCase("A las 5 cifras")))
					res = "5 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las cuatro últimas cifras")) || (categoria.equalsIgnoreCase("A las 4 últimas cifras")))
					res = "4 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las tres últimas cifras")) || (categoria.equalsIgnoreCase("A las 3 últimas cifras")))
					res = "3 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A las dos últimas cifras")) || (categoria.equalsIgnoreCase("A las 2 últimas cifras")))
					res = "2 ult.cifras";
				else if ((categoria.equalsIgnoreCase("A la última cifra"))) res = "Ultima cifra";
				else res = categoria;
				break;
			case 13:
				// Id 13 maps codes 15 down to 10, with "15" getting its own label.
				if (categoria.equalsIgnoreCase("15")) {
					res = "Pleno al 15";
				} else if (categoria.equalsIgnoreCase("14"))
					res = "1ª (14 Aciertos) ";
				else if (categoria.equalsIgnoreCase("13"))
					res = "2ª (13 Aciertos) ";
				else if (categoria.equalsIgnoreCase("12"))
					res = "3ª (12 Aciertos) ";
				else if (categoria.equalsIgnoreCase("11"))
					res = "4ª (11 Aciertos) ";
				else if (categoria.equalsIgnoreCase("10"))
					res = "5ª (10 Aciertos) ";
				else res = categoria;
				break;
			case 14:
			case 27:
				// Ids 14 and 27 trim the code and accept it with or without a leading zero: " 04 "
				// gives "4ª 4 + 2".
				if ((categoria.trim().equalsIgnoreCase("01")) || (categoria.trim().equalsIgnoreCase("1")))
					res = "1ª 5 + 2";
				else if ((categoria.trim().equalsIgnoreCase("02")) || (categoria.trim().equalsIgnoreCase("2")))
					res = "2ª 5 + 1";
				else if ((categoria.trim().equalsIgnoreCase("03")) || (categoria.trim().equalsIgnoreCase("3")))
					res = "3ª 5 + 0 ";
				else if ((categoria.trim().equalsIgnoreCase("04")) || (categoria.trim().equalsIgnoreCase("4")))
					res = "4ª 4 + 2";
				else if ((categoria.trim().equalsIgnoreCase("05")) || (categoria.trim().equalsIgnoreCase("5")))
					res = "5ª 4 + 1";
				else if ((categoria.trim().equalsIgnoreCase("06")) || (categoria.trim().equalsIgnoreCase("6")))
					res = "6ª 4 + 0";
				else if ((categoria.trim().equalsIgnoreCase("07")) || (categoria.trim().equalsIgnoreCase("7")))
					res = "7ª 3 + 2";
				else if ((categoria.trim().equalsIgnoreCase("08")) || (categoria.trim().equalsIgnoreCase("8")))
					res = "8ª 2 + 2";
				else if ((categoria.trim().equalsIgnoreCase("09")) || (categoria.trim().equalsIgnoreCase("9")))
					res = "9ª 3 + 1";
				else if (categoria.trim().equalsIgnoreCase("10"))
					res = "10ª 3 + 0";
				else if (categoria.trim().equalsIgnoreCase("11"))
					res = "11ª 1 + 2";
				else if (categoria.trim().equalsIgnoreCase("12"))
					res = "12ª 2 + 1";
				else if (categoria.trim().equalsIgnoreCase("13"))
					res = "13ª 2 + 0";
				else res = categoria;
				break;
			case 16:
				if (categoria.equalsIgnoreCase("1"))
					res = "1ª (6 Núm + Caballo)";
				else if (categoria.equalsIgnoreCase("2"))
					res = "2ª (6 Núm)";
				else if (categoria.equalsIgnoreCase("3"))
					res = "3ª (5 Núm + Caballo)";
				else if (categoria.equalsIgnoreCase("4"))
					res = "4ª (5 Núm)";
				else if (categoria.equalsIgnoreCase("5"))
					res = "5ª (4 Núm + Caballo)";
				else if (categoria.equalsIgnoreCase("6"))
					res = "6ª (4 Núm)";
				else if (categoria.equalsIgnoreCase("7"))
					res = "7ª (3 Núm + Caballo)";
				else if (categoria.equalsIgnoreCase("8"))
					res = "Reintegro";
				else res = categoria;
				break;
			case 17:
				if (categoria.equalsIgnoreCase("1"))
					res = "Esp (1 acertante de 1ª Cat)";
				else if (categoria.equalsIgnoreCase("2"))
					res = "1ª (5 Caballos Gan+2º de 5ª)";
				else if (categoria.equalsIgnoreCase("3"))
					res = "2ª (5 Caballos)";
				else if (categoria.equalsIgnoreCase("4"))
					res = "3ª (4 Caballos +2º de 5ªCarrera)";
				else if (categoria.equalsIgnoreCase("5"))
					res = "4ª (4 Caballos)";
				else res = categoria;
				break;
			case 18:
				if (categoria.equalsIgnoreCase("6"))
					res = "1ª (6 Aciertos) ";
				else if (categoria.equalsIgnoreCase("5"))
					res = "2ª (5 Aciertos ) ";
				else if (categoria.equalsIgnoreCase("4"))
					res = "3ª (4 Aciertos) ";
				else if (categoria.equalsIgnoreCase("3"))
					res = "4ª (3 Aciertos) ";
				else if (categoria.equalsIgnoreCase("2"))
					res = "5ª (2 Aciertos) ";
				else res = categoria;
				break;
			default:
				res = categoria;
				break;
		}

		return res;
	}

	/**
	 * Returns true so the options menu can open; no items are added here.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	/** Invoked when a menu item is selected from an existing menu */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only the ids handled below return true. MENU_ESTADISTICAS both shows its progress dialog
		// and starts a new instance of this screen for the id. MENU_MIS_APUESTAS starts one that
		// carries the winning buffers.
		boolean handled = true;

		super.onMenuItemSelected(featureId, item);

		switch (item.getItemId()) {

			case MENU_BOTES:

				break;

			case MENU_LISTA_NACIONAL:
				showDialog(LISTA_PREMIOS_DIALOG);
				break;

			case MENU_SORTEOS_ANTERIORES:
				showDialog(DATE_DIALOG_ID);
				break;
			case MENU_HOME:
				startActivityForResult(new Intent(this, TableLotoLuck.class), 0);
				break;
			case MENU_ESTADISTICAS:
				showDialog(ESTADISTICAS_DIALOG);
				Bundle bundle = new Bundle();
				bundle.putLong("juego", seleccion);
				bundle.putLong("seleccion", seleccion);
				Intent myIntent = new Intent(this, ComprobarApuestas2.class);
				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);
				break;
			case MENU_COMPARTIR:
				compartir(asunto.toString(), cuerpo.toString());
				break;
			case MENU_MIS_APUESTAS:

				bundle = new Bundle();
				bundle.putLong("juego", seleccion);
				bundle.putLong("seleccion", seleccion);
				bundle.putString("combinacionganadora", combinacionGanadora.toString());
				bundle.putString("reintegrosganadora", reintegroMiApuesta.toString());
				bundle.putString("complementarioganadora", complementarioMiApuesta.toString());

				myIntent = new Intent(this, ComprobarApuestas2.class);
				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);

				break;
			default:
				handled = false;
				break;

		}

		return handled;
	}

	/**
	 * The three progress ids each start a new ProgressThread that reports to the handler field,
	 * and DATE_DIALOG_ID opens a date picker set to today. Managed dialogs are created once per id
	 * and reused by later showDialog calls, so each thread starts only on first creation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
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
				dialog = MyDialog;
				break;

			case ESTADISTICAS_DIALOG:
				MyDialog = new ProgressDialog(this);
				MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				MyDialog.setMessage("Cargando Estadísticas...");
				progressThread = new ProgressThread(handler);
				progressThread.start();
				dialog = MyDialog;
				break;

			case LISTA_PREMIOS_DIALOG:
				MyDialog = new ProgressDialog(this);
				MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				MyDialog.setMessage("Cargando Lista completa de Premios y reintegros...");
				progressThread = new ProgressThread(handler);
				progressThread.start();
				dialog = MyDialog;
				break;

			case DATE_DIALOG_ID:
				dialog = new DatePickerDialog(this, mDateSetListener, cyear, cmonth, cday);
				break;

		}
		return dialog;
	}

	/**
	 * The picker's month is 0-based, so monthOfYear 2 is shown and passed on as "3". updateDisplay
	 * then opens this screen for that date.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			String date_selected = String.valueOf(dayOfMonth) + " /" + String.valueOf(monthOfYear + 1)
					+ " /" + String.valueOf(year);

			Toast.makeText(ComprobarApuestas2.this, "La fecha Seleccionada es " + date_selected,
					Toast.LENGTH_SHORT).show();

			updateDisplay(seleccion, String.valueOf(dayOfMonth), String.valueOf(monthOfYear + 1),
					String.valueOf(year));

		}
	};

	/**
	 * Receives progress from ProgressThread in the "total" int of the message data. A positive
	 * total updates the bar and, above 500, closes PROGRESS_DIALOG and calls setState(0) on the
	 * thread. Zero or a missing value closes it when MyDialog exists. dismissDialog throws if that
	 * id was never shown, and the catch only logs.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			if (total > 0) {

				if (D)
					Log.d(TAG, "PROGRESS_DIALOG total:" + total);

				MyDialog.setProgress(total);

				if (total > 500) {
					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);
					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "PROGRESS_DIALOG_Exception ex:" + ex.toString());
					}
				}

			} else {

				if (MyDialog != null) {

					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);
					} catch (Exception ex) {
						if (D)
							Log.d(TAG, "PROGRESS_DIALOG_Exception ex:" + ex.toString());
					}
				}

			}
		}
	};

	/**
	 * Builds a yyyyMMdd date with zero-padded month and day, so year Y, month "3" and day "7" give
	 * Y + "0307". It then opens this screen with that date and the id.
	 */
	private void updateDisplay(long _seleccion, String dia, String mes, String anio) {
		Bundle bundle;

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

		bundle = new Bundle();
		bundle.putLong("seleccion", _seleccion);
		bundle.putString("fecha", sb.toString());

		Intent myIntent = new Intent(this, ComprobarApuestas2.class);
		myIntent.putExtras(bundle);
		startActivityForResult(myIntent, 0);

	}

	/**
	 * When P is true, sets the http.proxyHost and http.proxyPort system properties, which apply
	 * process-wide. The rest only looks up the table and the font.
	 */
	private void getData(int seleccion) throws Exception {

		// configuring Android to operate behind the proxy
		if (P) {
			System.setProperty("http.proxyHost", "webproxy.example");
			System.setProperty("http.proxyPort", "3128");
		}

		TableLayout t = (TableLayout) findViewById(R.id.myTableLayout);

		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

	}

	/**
	 * Fetches a short text in the background. It POSTs to the single URL and returns the UTF-8
	 * body on HTTP 200, or an empty result on any other status or exception. onPostExecute, on the
	 * UI thread, shows that text underlined in texto_adicional, or the informativo string when the
	 * text is blank.
	 */
	class MiTarea3 extends AsyncTask<String, Float, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {
			String result = "";
			// Creamos el cliente HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			// Creamos el HttpPost pasado por Url
			HttpPost httppost = new HttpPost(urls[0]);
			try {
				// Ejecutamos la tarea
				HttpResponse response = httpclient.execute(httppost);

				// Called without values; onProgressUpdate does nothing with it.
				publishProgress();
				// Analizamos la respuesta de la tarea
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

					byte[] aux = EntityUtils.toByteArray(response.getEntity());
					// The body is decoded as UTF-8, whatever charset the response declares.
					result = new String(aux, "UTF-8");

				} else {

					result = "";

				}
			} catch (IOException e) {
				e.printStackTrace();
				result = "";
			} catch (Exception ex) {
				ex.printStackTrace();
				result = "";
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Float... valores) {

		}

		@Override
		protected void onPostExecute(final String response) {

			Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

			TextView tadic = (TextView) findViewById(R.id.texto_adicional);
			tadic.setTypeface(tf);
			tadic.setTypeface(tf, Typeface.BOLD_ITALIC);
			tadic.setTextColor(getResources().getColor(R.color.color_letra));
			SpannableString contenttext;

			if (response.trim().length() > 0)
				contenttext = new SpannableString(response);
			else
				contenttext = new SpannableString(getString(R.string.informativo));
			contenttext.setSpan(new UnderlineSpan(), 0, contenttext.length(), 0);
			tadic.setText(contenttext);

		}

	}

	/**
	 * Registers phoneStateListener for data-connection and service-state changes; stopListening
	 * undoes this in onPause and onDestroy.
	 */
	private void startSignalLevelListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int events = PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
				| PhoneStateListener.LISTEN_SERVICE_STATE;

		tm.listen(phoneStateListener, events);

	}

	/**
	 * Phone-state listener whose conectado() counts as a connection alongside the
	 * ConnectivityManager check.
	 */
	private final EstadoTelefono phoneStateListener = new EstadoTelefono();

	@Override
	protected void onPause() {
		super.onPause();
		if (D)
			Log.d(TAG, "onPause");
		stopListening();

	}

	/**
	 * setIntent makes onResume read the extras of the newest intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (D)
			Log.d(TAG, "onResume");

		// Reads the "seleccion" extra and its "fecha"; without "seleccion" the game that onCreate
		// found under an N key stays.
		Bundle bundle = this.getIntent().getExtras();
		seleccion = bundle.getLong("seleccion", seleccion);
		fecha = bundle.getString("fecha");
		if (fecha == null) {
			fecha = "";
		}
		if (D)
			Log.d(TAG, "IconListView.Seleccionado.onCreate:" + seleccion);
		if (D)
			Log.d(TAG, "IconListView.Fecha.onCreate:" + fecha);

		// When neither check reports a connection, the listener is registered and the relaunch
		// dialog is shown.
		if (!detectarConexionAInternet() && !phoneStateListener.conectado()) {

			startSignalLevelListener();

			mostrarDialogo("No existe conexion de datos.Activela por favor.", 0);
		}

	}

	/**
	 * Stops phone-state updates and releases the banner before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		if (D)
			Log.d(TAG, "onDestroy");
		stopListening();
		adView.destroy();
		super.onDestroy();

	}

	// Stop listening to any changes in phone state and signal level
	private void stopListening() {

		if (D)
			Log.d(TAG, "stopListening");
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// LISTEN_NONE removes every event registration of this listener.
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

	}

	/**
	 * True only when an active network exists and reports isConnected.
	 */
	private boolean detectarConexionAInternet() {
		// Conexion a Internet
		boolean hayConexion = false;

		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			hayConexion = true;
		} else {
			hayConexion = false;
		}
		return hayConexion;

	}

	/**
	 * Alert whose Aceptar button starts this screen again with only seleccion, so any chosen date
	 * is dropped and the download is retried.
	 */
	private void mostrarDialogo(String mensaje, int codigo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Mensaje");
		builder.setIcon(R.drawable.icon);
		builder.setMessage(mensaje);

		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				Bundle bundle = new Bundle();

				bundle.putLong("seleccion", seleccion);

				Intent myIntent = new Intent(getBaseContext(), ComprobarApuestas2.class);

				myIntent.putExtras(bundle);
				startActivityForResult(myIntent, 0);

			}
		});

		builder.show();

	}

	/**
	 * Main picks per game: 6 for 0, 1, 2, 4, 16, 17 and 18; 5 for 3, 14 and 27; 3 for 20; 7 for
	 * 19; 10 for 21; 11 for 22; 15 for 13; 1 for 9 to 12; 0 otherwise.
	 */
	private int getNumeroPronosticos(long juego) {
		int res = 0;
		switch ((int) juego) {
		case 1:
		case 0:
		case 2:
		case 4:
		case 16:
			res = 6;
			break;
		case 17:
			res = 6;
			break;
		case 18:
			res = 6;
			break;
		case 20:
			res = 3;
			break;
		case 3:
		case 14:
		case 27:
			res = 5;
			break;
		case 21:
			res = 10;
			break;
		case 22:
			res = 11;
			break;
		case 19:
			res = 7;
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
		default:
			break;
		}

		return res;
	}

	/**
	 * Count of trailing extra values in a stored bet: 2 for ids 14 and 27, 1 for 0 to 4, 9 to 12
	 * and 16, and 0 for the rest. migrarApuestasaBBDD and ordenar use it to split values from
	 * extras.
	 */
	private int getNumeroReintegros(long juego) {
		int res = 0;
		switch ((int) juego) {
		case 1:
		case 0:
		case 2:
			res = 1;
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
		case 3:
			res = 1;
			break;
		case 4:
			res = 1;
			break;
		case 16:
			res = 1;
			break;
		case 14:
		case 27:
			res = 2;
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
		default:
			break;
		}

		return res;
	}

}
