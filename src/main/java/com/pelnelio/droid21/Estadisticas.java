/*
 * Shows the latest or a chosen draw of one game. The game id comes from the launching extras, and
 * a background HTTP POST fetches the draw as XML. RssParserSax turns the XML into Noticia objects,
 * and onCreate2 builds the screen from the first of them. onCreate picks the theme and starts the
 * download; MiTarea2.onPostExecute hands the parsed list to onCreate2, which starts MiTarea3 for
 * the jackpot text and then either writes the results as text or passes ball-style games to
 * pintar. While building views, onCreate2 and pintar fill shared buffers: asunto and cuerpo feed
 * the share action, and combinacionGanadora, reintegroMiApuesta and complementarioMiApuesta (each
 * value followed by '|') go to the bet-checking screen. Two quick-action menus open the calendar,
 * bet checking, random bet generation, scanning and a reminder alarm, whose game ids are kept in
 * default shared preferences.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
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
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.pelnelio.droid21.sax.Bote;
import com.pelnelio.droid21.sax.Noticia;
import com.pelnelio.droid21.sax.RssParserSax;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import org.apache.http.HttpStatus;
import org.xml.sax.InputSource;

public class Estadisticas  extends Activity {
	/**
	 * Set in onCreate from the boolean string resource log; the Log.d calls in this class are all
	 * guarded by it, so turning it off silences debug output without touching the Log.e in
	 * writeFraccionOnPicture.
	 */
	private boolean D = false;
	/**
	 * Set in onCreate from the boolean string resource proxy; getData reads it to decide whether
	 * to write the HTTP proxy system properties.
	 */
	private boolean P = false;
	private static final int MODERATE_LEVEL = 25;
	private static final int GOOD_LEVEL = 50;
	private static final int EXCELLENT_LEVEL = 75;
	private static final int WEAK_LEVEL = 0;
	private static final String TAG = "Estadisticas";
	/**
	 * Production flag parsed from the production_mode resource; dameUrl parses it again and uses
	 * it to pick the production or development base address.
	 */
	private boolean modo = false;
	/**
	 * Parsed draws from the last download, assigned in MiTarea2.onPostExecute just before
	 * onCreate2 runs; onCreate2 and pintar only ever read element 0.
	 */
	private List<Noticia> messages;
	private static final int INFO_SERVICE_STATE_INDEX = 0;
	private static final int INFO_CELL_LOCATION_INDEX = 1;
	private static final int INFO_CALL_STATE_INDEX = 2;
	private static final int INFO_CONNECTION_STATE_INDEX = 3;
	private static final int INFO_SIGNAL_LEVEL_INDEX = 4;
	private static final int INFO_SIGNAL_LEVEL_INFO_INDEX = 5;
	private static final int INFO_DATA_DIRECTION_INDEX = 6;
	private static final int INFO_DEVICE_INFO_INDEX = 7;
	private static final int ID_1 = 1, ID_2 = 2, ID_3 = 3, ID_4 = 4, ID_5 = 5;
	List<Noticia>  resultados;
	private static final int NUMERO_COLUMNAS =6;
	private static final int tamanio_premio = 14;
	public static final String PREFS_NAME = "preferences";
	private ArrayList<Local>  m_locals = null;
	/**
	 * Game id resolved in onCreate from the extras; it drives the theme, the request address, the
	 * layout branches, the ball colours and the random-bet rules, and it is forwarded as both
	 * 'juego' and 'seleccion' to every screen opened from here.
	 */
	long seleccion;
	private QuickAction mQuickAction;
	/**
	 * Becomes true once MiTarea2 has parsed a response, immediately before onCreate2 is called.
	 */
	protected boolean datosRecibidos;
	/**
	 * Subject and body of the share intent; onCreate2 and pintar append the draw title, numbers
	 * and prize rows, and the share action is only created after both are complete.
	 */
	StringBuffer asunto,cuerpo;
	/**
	 * Jackpot entries parsed by getBote from the MiTarea3 response.
	 */
	private List<Bote> bote;

	TresdQuickAction tresdQuickActionPronostico;

	private ActionBar actionBar;
	/**
	 * Created by MiTarea2.onPreExecute when that task is told to show a dialog; onCreate2
	 * dismisses it if still showing and onPostExecute dismisses it again afterwards.
	 */
	ProgressDialog progressBar;

	/**
	 * Winning values for the bet-checking screen, each followed by '|', so values 4 and 17 give
	 * "4|17|". The buffer is created in onCreate2, so the bet-checking menu entries depend on the
	 * download having finished before they are used.
	 */
	StringBuffer combinacionGanadora;
	/**
	 * Values of Reintegro and the other extra kinds (Clave, Joker, E1/E2, s1/s2, Serie, Fraccion
	 * and so on), plus the prize numbers of game 9, each followed by '|'.
	 */
	StringBuffer reintegroMiApuesta;
	/**
	 * Only Complementario values, each followed by '|'.
	 */
	StringBuffer complementarioMiApuesta;

	TextView ln1;
	/**
	 * Draw date as yyyyMMdd from the 'fecha' extra, or empty to ask for the latest draw; dameUrl
	 * only appends it when it is non-blank.
	 */
	String fecha;
	TableLayout tlra;

	/**
	 * Spinner dialog built in onCreateDialog; the handler updates its progress and dismisses it.
	 */
	ProgressDialog MyDialog;
	/**
	 * Thread started by onCreateDialog for each progress dialog; the handler calls its setState(0)
	 * when it dismisses the dialog.
	 */
	ProgressThread progressThread;

	private AdView adView;

	Context context_;
	/** Phone state listener */    private final EstadoTelefono phoneStateListener = new EstadoTelefono();

	public static final String ALARMASREG = "alarmasreg";

	String urlJuegosProd="http://results.example/utils/results_xml.php?username=USERNAME&password=PASSWORD&juego=";
	String urlJuegosDev="http://results.example/dev/utils/results_xml.php?username=USERNAME&password=PASSWORD&juego=";
	/**
	 * Query suffix that dameUrl places between the game id and the date.
	 */
	String urlAux2 = "&fecha=";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flags are read first because the theme switch below already logs through D.
		datosRecibidos = false;
		P =  Boolean.parseBoolean(getString(R.string.proxy));
		D =  Boolean.parseBoolean(getString(R.string.log));
		modo = Boolean.parseBoolean(getResources().getString(R.string.production_mode));

		asunto = new StringBuffer();
		cuerpo = new StringBuffer();

		// Launchers pass the game under different keys, and the first key present wins, in the
		// order N1 to N4, N9 to N23, N27 and finally 'seleccion'. -1 means absent, so a stored -1
		// falls through to the next key. If no key exists, getLong("seleccion") returns 0, which
		// then selects the fondo_primitiva theme.
		Bundle bundle = this.getIntent().getExtras();
		seleccion = bundle.getLong("N1", -1);
		if (seleccion==-1){
			seleccion = bundle.getLong("N2", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N3", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N4", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N9", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N10", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N11", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N12", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N13", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N14", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N15", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N16", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N17", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N18", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N19", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N20", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N21", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N22", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N23", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("N27", -1);
		}
		if (seleccion==-1){
			seleccion = bundle.getLong("seleccion");
		}

		// A missing date becomes empty so dameUrl asks for the latest draw instead of a specific
		// one.
		fecha = bundle.getString("fecha");
		if (fecha==null){
			fecha="";
		}else{
			bundle.putString("fecha", fecha);
		}
		if (D)Log.d(TAG, "IconListView.Seleccionado.onCreate2:"	+ seleccion);
		if (D)Log.d(TAG, "IconListView.Fecha.onCreate2:"	+ fecha);
		try {
			if (D)Log.d(TAG, "seleccion para theme:"+seleccion);
			// Runs before super.onCreate and setContentView so the chosen background style applies
			// to the window and the inflated layout. Ids without a case, such as 5 to 8, 15 or 23,
			// fall to fondo_lototluck; ids 10, 11 and 12 share fondo_once and 16 and 17 share
			// fondo_hipica.
			switch ((int)seleccion) {
			case 0:
			case 1:
				if(D)Log.d(TAG, "FONDO PRIMITIVA");
				this.setTheme( R.style.fondo_primitiva);
				break;
			case 2:	
				if(D)Log.d(TAG, "FONDO BONOLOTO");
				this.setTheme( R.style.fondo_bonoloto);
				break;
			case 3:		
				if(D)Log.d(TAG, "FONDO GORDO");
				this.setTheme( R.style.fondo_gordo);
				break;
			case 4:	
				if(D)Log.d(TAG, "FONDO GORDO");
				this.setTheme( R.style.fondo_649);
				break;
			case 9:	
				if(D)Log.d(TAG, "FONDO LOTERIA");
				this.setTheme( R.style.fondo_loteria);
				break;
			case 10:	
			case 11:	
			case 12:
				if(D)Log.d(TAG, "FONDO ONCE");
				this.setTheme( R.style.fondo_once);
				break;
			case 13:		
				if(D)Log.d(TAG, "FONDO GORDO");
				this.setTheme( R.style.fondo_quiniela);
				break;

			case 14:		
				if(D)Log.d(TAG, "FONDO GORDO");
				this.setTheme( R.style.fondo_eurom);
				break;	
			case 16:		
			case 17:		
				if(D)Log.d(TAG, "FONDO HIPICA");
				this.setTheme( R.style.fondo_hipica);
				break;		

			case 18:	
				if(D)Log.d(TAG, "FONDO LOTERIA");
				this.setTheme( R.style.fondo_quinigol);
				break;	

			case 19:	
				if(D)Log.d(TAG, "FONDO LOTERIA");
				this.setTheme( R.style.fondo_739);
				break;		

			case 20:	
				if(D)Log.d(TAG, "FONDO LOTERIA");
				this.setTheme( R.style.fondo_trio);
				break;	

			case 21:	
				if(D)Log.d(TAG, "FONDO LOTERIA");
				this.setTheme( R.style.fondo_super10);
				break;	

			case 22:	
				if(D)Log.d(TAG, "FONDO super11");
				this.setTheme( R.style.fondo_super11);
				break;		
				
			case 27:	
				if(D)Log.d(TAG, "FONDO eurojoker");
				this.setTheme( R.style.fondo_eurojackpot);
				break;	
				
				default: 
				
				if(D)Log.d(TAG, "FONDO STANDARD");
				this.setTheme( R.style.fondo_lototluck);
				break;							
			}
		}catch (Exception e) {
			if(D)Log.d(TAG, "IconListView.exception e:" + e.toString());
		}

		super.onCreate(savedInstanceState);
		if (D)Log.d(TAG, "seleccion***:" + seleccion);

		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.estadisticas);

		BugSenseHandler.setup(this, getString(R.string.bugsensekey));

		// Two menus are kept: tresdQuickActionPronostico, filled here, is the one the plus action
		// in onCreate2 opens, while mQuickAction only receives its items in onCreate2.
		mQuickAction 	= new QuickAction(this);
		tresdQuickActionPronostico = new TresdQuickAction(this,1);
		TresdActionItem addAction = 	new TresdActionItem(1, "Sorteos Anteriores",getResources().getDrawable(R.drawable.calendar));
		TresdActionItem accAction = 	new TresdActionItem(2, "Comprobar Mis Apuestas",getResources().getDrawable(R.drawable.comprobarmisapuestas)); 
		TresdActionItem genAction = 	new TresdActionItem(3, "Generar Aleatoria",getResources().getDrawable(R.drawable.generar)); 
		TresdActionItem alarmAction = 	new TresdActionItem(4, "Recordatorios",getResources().getDrawable(R.drawable.alarm));
		TresdActionItem scanAction ;

		addAction.setSticky(true);
		accAction.setSticky(true);
		genAction.setSticky(true);
		alarmAction.setSticky(true);

		tresdQuickActionPronostico.addActionItem(addAction);
		tresdQuickActionPronostico.addActionItem(accAction);
		tresdQuickActionPronostico.addActionItem(genAction);

		// The fourth entry depends on the game: scanning a decimo for 9, scanning a coupon for 10
		// to 12, sharing a receipt otherwise. It reuses id 4, like alarmAction, which is harmless
		// because the listener dispatches on position.
		if (seleccion==9){
			scanAction = 	new TresdActionItem(4, "Escanear Decimo",getResources().getDrawable( R.drawable.scan)); 
		}else{
			if (seleccion==10 || seleccion==11 || seleccion==12){
				scanAction = 	new TresdActionItem(4, "Escanear Cupón",getResources().getDrawable( R.drawable.scan)); 
			}else{
				scanAction = 	new TresdActionItem(4, "Compartir Resguardo",getResources().getDrawable( R.drawable.boton_scan_numeros)); 
			}
		}

		scanAction.setSticky(true);
		tresdQuickActionPronostico.addActionItem(scanAction);
		tresdQuickActionPronostico.addActionItem(alarmAction);

		// pos follows the addActionItem order: 0 calendar, 1 check bets, 2 random bet, 3 scan or
		// share, 4 reminder. Each branch starts another activity for result 0 with 'juego' and
		// 'seleccion' set to the current game, after making the action bar progress indicator
		// visible.
		tresdQuickActionPronostico.setOnActionItemClickListener( new TresdQuickAction.OnActionItemClickListener(){
			public void onItemClick(TresdQuickAction source, int pos,
					int actionId) {
				actionBar.setProgressBarVisibility(View.VISIBLE);

				if (pos == 0) {
					Bundle bundle = new Bundle();
					bundle.putLong("juego",seleccion);
					bundle.putLong("seleccion",seleccion);


					Intent myIntent = new Intent(getBaseContext(),	SimpleCalendarViewActivity.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);

				} else if (pos == 1) {

					// Starts from this activity's own extras so 'fecha' and any launcher keys
					// reach ComprobarApuestas2, then adds the three winning-value lists built by
					// onCreate2 and pintar.
					Bundle bundle = getIntent().getExtras();
					bundle.putLong("juego",seleccion);
					bundle.putLong("seleccion",seleccion);
					bundle.putString("combinacionganadora",combinacionGanadora.toString());
					bundle.putString("reintegrosganadora",reintegroMiApuesta.toString());
					bundle.putString("complementarioganadora",complementarioMiApuesta.toString());


					// Also refreshes the fecha field from those extras, keeping it empty when no
					// date was passed.
					fecha = bundle.getString("fecha");
					if (fecha == null) {
						fecha = "";
					} else {
						bundle.putString("fecha", fecha);
					}

					Intent myIntent = new Intent(getBaseContext(),	ComprobarApuestas2.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);														
				} 	else if (pos == 2) {
					Bundle bundle = new Bundle();
					bundle.putLong("juego",seleccion);
					bundle.putLong("seleccion",seleccion);

					Intent myIntent = new Intent(getBaseContext(),	GenerarCombinacion2.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);

				}  else if (pos == 4) {
					Bundle bundle = new Bundle();
					bundle.putLong("juego",seleccion);
					bundle.putLong("seleccion",seleccion);

					Intent intent = new Intent(Estadisticas.this, MyAlarmReceiver.class);
					intent.putExtras(bundle);
					PendingIntent.getBroadcast(
							Estadisticas.this.getBaseContext(), 0, intent, 0);

					// setRepeatingAlarm stores the game id and schedules the reminder; the Toast
					// names the game through Util.getTexto before AlarmScreenActivity opens.
					setRepeatingAlarm(seleccion);

					Toast.makeText(Estadisticas.this, "Recordatorio de apostar " + Util.getTexto((int)seleccion)
							+ " Añadido" , Toast.LENGTH_LONG).show();


					Intent myIntent = new Intent(getBaseContext(),	AlarmScreenActivity.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);

				}  else if (pos == 3) {

					Bundle bundle = new Bundle();
					bundle.putLong("juego",seleccion);
					bundle.putLong("seleccion",seleccion);

					Intent myIntent = new Intent(getBaseContext(),	Scaner.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);
				}
			} });


		// Init Action Bar
		actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		// Home goes to the intent built by Util.createIntent, and the title shows the game name
		// Util.getTexto returns for this id.
		actionBar.setHomeAction(new ActionBar.IntentAction(this,Util.createIntent(this), R.drawable.ic_title_home_default,null));

		actionBar.setTitle(Util.getTexto((int)seleccion));


		// The banner is only constructed here; onCreate2 adds it to the settings layout and
		// requests an ad after the results are drawn, so with no results it is never attached.
		adView = new AdView(this, AdSize.BANNER, "ADMOB_AD_UNIT_ID");

		// If we have access to internet...
		if (detectarConexionAInternet() || phoneStateListener.conectado()) {

			// The download starts when either ConnectivityManager reports a connected network or
			// phoneStateListener.conectado() is true; otherwise the dialog with code 0 sends the
			// user to TableLotoLuck.
			String sUrl = dameUrl(seleccion,fecha);

			downloadDatos(sUrl);

		} else // No internet connection is available.
		{
			mostrarDialogo("No existe conexion de datos.Activela por favor.", 0);
		}

	}


	/**
	 * Runs on the UI thread from MiTarea2.onPostExecute after messages has been assigned, so
	 * messages must be non-null here. It builds every result view, the prize table, both menus,
	 * the share action and the ad.
	 */
	public void onCreate2() {
		resultados = messages;
		if(D)Log.d(TAG, "messages.size():"+messages.size());

		// With an empty list, the dialog's code 1 reopens this screen for the same game without a
		// date, which asks for the latest draw.
		if (messages.size()==0){
			mostrarDialogo("No existen resultados para esa fecha y juego.Elija otra por favor",1);

		}else{

			// For every game except 9 the first draw is copied into a CombinacionGanadora; a
			// non-numeric link or any other failure there is only logged and the screen is still
			// built.
			CombinacionGanadora cg = new CombinacionGanadora();
			int i;
			try{
				if (seleccion!=9){
					cg.setIdJuego(Integer.parseInt(messages.get(0).getLink()));

					cg.setFecha(messages.get(0).getFecha());
					for (i = 0; i < messages.get(0).getResultados().size(); i++) {
						cg.addValor(messages.get(0).getResultados().get(i).getValor(), messages.get(0).getResultados().get(i).getSignificado());
					}
				}


			}catch(Exception ex){
				if(D)Log.d(TAG, "Exception ex:"+ex.toString());
			}


			if(D)Log.d(TAG, "inicializarLocales.Seleccionado:"+seleccion);

			ImageView im = (ImageView)findViewById(R.id.icon) ;
			Util.setImageIconEstadisticas(im,  seleccion);

			// The font path comes from the fuente string resource and is loaded from assets; the
			// labels below all use it in bold with color_letra.
			Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

			TextView t2=(TextView)findViewById(R.id.fecha);
			t2.setTypeface(tf);
			t2.setTypeface(tf, Typeface.BOLD);
			t2.setTextColor(getResources().getColor(R.color.color_letra));

			if(D)Log.d(TAG, "***********************************");

			try{
				if(D)Log.d(TAG, "Sorteo:"+resultados.get(0).getTitulo());
			}catch(Exception e1){
				t2.setText("Juego No Disponible");
			}
			try{
				// The heading is the title up to its first '.', with 'correspondiente al' replaced
				// by 'del día': 'Sorteo 40 correspondiente al sabado. Premios' becomes 'Sorteo 40
				// del día sabado'. A title without '.' makes substring(0, -1) throw before
				// anything is appended, and the catch then uses the whole title for the heading,
				// the subject and the body.
				t2.setText(messages.get(0).getTitulo().substring(0,messages.get(0).getTitulo().indexOf('.')).replace("correspondiente al","del día"));
				asunto.append(messages.get(0).getTitulo().substring(0,messages.get(0).getTitulo().indexOf('.')).replace("correspondiente al","del día"));
				cuerpo.append(messages.get(0).getTitulo().substring(0,messages.get(0).getTitulo().indexOf('.')).replace("correspondiente al","del día")).append("\n");
			}catch(Exception e1){
				t2.setText(messages.get(0).getTitulo());
				asunto.append(messages.get(0).getTitulo());
				cuerpo.append(messages.get(0).getTitulo());
			}

			// The three lists are recreated on each run of onCreate2, so they start empty; the
			// loops below and pintar append to them.
			combinacionGanadora = new StringBuffer();
			reintegroMiApuesta = new StringBuffer();
			complementarioMiApuesta = new StringBuffer();
			TextView tRes= (TextView)findViewById(R.id.resultados);
			tRes.setTypeface(tf, Typeface.BOLD);
			tRes.setTextColor(getResources().getColor(R.color.color_letra));

			// Game 9 shows its full title in the results view and appends it to the share body.
			if (seleccion==9){
				tRes.setText(messages.get(0).getTitulo());
				cuerpo.append("\n").append(messages.get(0).getTitulo());
			}

			TextView tResComp= (TextView)findViewById(R.id.resultados_comp);	
			tResComp.setTypeface(tf);
			tResComp.setTypeface(tf, Typeface.BOLD);
			tResComp.setTextColor(getResources().getColor(R.color.color_letra));

			// The link view is styled for games 9 and 13 but hidden for every game except 13 at
			// this point; for game 9 the 90-day check further down can make it visible again.
			TextView tlink= (TextView)findViewById(R.id.link_adicional);
			if (seleccion==9){
				tlink.setTypeface(tf);
				tlink.setTypeface(tf, Typeface.BOLD);
				tlink.setTextColor(getResources().getColor(R.color.color_letra)); 
			}

			if (seleccion==13){
				tlink.setTypeface(tf);
				tlink.setTypeface(tf, Typeface.BOLD);
				tlink.setTextColor(getResources().getColor(R.color.color_letra));					
			}
			else
				tlink.setVisibility(View.GONE);


			// The jackpot list is fetched in a second task; its onPostExecute fills
			// texto_adicional whenever the response arrives.
			MiTarea3 tarea = new MiTarea3();
			tarea.execute(
					"http://results.example/utils/botes_xml.php?username=USERNAME&password=PASSWORD");


			// Games outside this set, such as 0, 9, 10 to 13 and 18, get text results; the listed
			// games go to pintar, which draws coloured balls instead.
			if ((seleccion!=1 && seleccion!=2 && 
					seleccion!=3 && seleccion!=4 && seleccion!=14 && seleccion!=16
					&& seleccion!=17 && seleccion!=19  && seleccion!=20
					&& seleccion!=21  && seleccion!=22  && seleccion!=27 )){
				// The ball rows belong to pintar, so they are hidden and the text views used
				// instead.
				TableRow tr1= (TableRow)findViewById(R.id.fila_resultados_pintar);
				TableRow tr2= (TableRow)findViewById(R.id.fila_comple_pintar);
				tr1.setVisibility(View.GONE);
				tr2.setVisibility(View.GONE);

				try{
					StringBuffer sb = new StringBuffer();
					for (i=0; i < messages.get(0).getResultados().size(); i++) {
						// Main results are the entries whose significado is none of these extra
						// kinds; the extra kinds are labelled separately in the second loop below.
						if ( !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Complementario") 
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Reintegro")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Clave")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joker")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Plus")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joquer")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E1")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E2") 
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Caballo")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Serie")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Fraccion")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminación")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s1")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s2")
								&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminaciones")){

							// For game 9 only Numero/Número and segundo entries are written.
							// "Numero" becomes "Primer Premio:<value>", while the accented
							// "Número" keeps its label because replace looks for the unaccented
							// word; the value is also drawn onto the decimo image.
							if (seleccion==9){
								if (messages.get(0).getResultados().get(i).getSignificado().trim().equalsIgnoreCase("Numero") 
										|| messages.get(0).getResultados().get(i).getSignificado().trim().equalsIgnoreCase("Número")){
									sb.append(messages.get(0).getResultados().get(i).getSignificado().replace("Numero","Primer Premio")).append(":").append(messages.get(0).getResultados().get(i).getValor()).append("\n");
									combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
									Bitmap bmp = drawTextToBitmap(this,R.drawable.decimo,messages.get(0).getResultados().get(i).getValor(),(int)seleccion);
									im.setImageBitmap(bmp);
								}
								if (messages.get(0).getResultados().get(i).getSignificado().trim().equalsIgnoreCase("segundo")){
									sb.append(messages.get(0).getResultados().get(i).getSignificado().replace("segundo","Segundo Premio")).append(":").append(messages.get(0).getResultados().get(i).getValor());
								}
								// the full prize list is only offered for draws of the last 90 days
								try{
									// The draw date is parsed as yyyyMMdd and compared with now
									// minus 90 days: a draw 30 days old gives a dif of about +60
									// days and shows the link, one 100 days old gives about -10
									// and hides it. If parsing fails, fi stays null, the
									// subtraction throws and the catch only logs, leaving the link
									// as it was.
									GregorianCalendar calendario =new GregorianCalendar();
									calendario.add(Calendar.DAY_OF_MONTH, -90);

									SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyyMMdd");                    

									String fechaDesde = messages.get(0).getFecha().trim();
									Date fi=null;    
									try {
										fi = formatoDelTexto.parse(fechaDesde);
									} catch (ParseException e) {
										e.printStackTrace();
									}

									Date fechaLimite = calendario.getTime();

									long dia = 24 * 60 * 60 * 1000;
									long dif = fi.getTime() - fechaLimite.getTime();

									if (D)Log.d(TAG, "Dias entre fechas: " + (dif / dia));

									if (dif > 0){
										SpannableString content = new SpannableString("Lista Completa de Premios");
										content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
										tlink.setText(content);
										tlink.setVisibility(View.VISIBLE);
									}else
										tlink.setVisibility(View.GONE); 

								}catch(Exception ex)
								{	if(D)Log.d(TAG, "la url no existe:"+ex.toString());}
								// The listener is attached for each entry that reaches this
								// branch, the last one replacing the others; every version opens
								// MyWebView with the draw date as 'fechaPdf'.
								tlink.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										try{
											Bundle bundle = new Bundle();
											bundle.putLong("juego",seleccion);
											bundle.putString("fechaPdf",messages.get(0).getFecha().trim());
											bundle.putLong("seleccion",seleccion);
											
											Intent myIntent = new Intent(getBaseContext(),	MyWebView.class);
											myIntent.putExtras(bundle);
											startActivityForResult(myIntent, 0);				
										}catch (Exception ex)
										{
											if(D)Log.d(TAG, "la url no se puede abrir:"+ex.toString());
										}
									}
								});

							}else{
								// Game 17 writes label:value pairs without any separator between
								// entries.
								if (seleccion==17){
									sb.append(messages.get(0).getResultados().get(i).getSignificado()).append(":").append(messages.get(0).getResultados().get(i).getValor());
									combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");								
								}else{
									// Games 10 and 12 draw each value onto a fresh copy of their
									// header image, so with several entries the image ends up
									// showing the last value.
									if(seleccion==10  || seleccion==12 ){
										sb.append(convert(messages.get(0).getResultados().get(i).getSignificado())).append(":").append(messages.get(0).getResultados().get(i).getValor());
										combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
										Bitmap bmp =null;
										if (seleccion==10){
											bmp = drawTextToBitmap(this,R.drawable.cabecera_once_diario3,messages.get(0).getResultados().get(i).getValor(),(int)seleccion) ;
										}
										if (seleccion==12){
											bmp = drawTextToBitmap(this,R.drawable.cabecera_once_finsemana3,messages.get(0).getResultados().get(i).getValor(),(int)seleccion) ;
										}	
										im.setImageBitmap(bmp);
									}else{
										// Game 11 puts each entry on its own line, but 'Series
										// adicionales' is kept out of the winning values and the
										// header image.
										if (seleccion==11){
											sb.append(convert(messages.get(0).getResultados().get(i).getSignificado())).append(":").append(messages.get(0).getResultados().get(i).getValor()).append("\n");
											if (!messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Series adicionales")){
												combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");	
												Bitmap bmp = drawTextToBitmap(this,R.drawable.cabecera_once_cuponazo3,messages.get(0).getResultados().get(i).getValor(),(int)seleccion);
												im.setImageBitmap(bmp);	
											}
										}else{
											// Any other game that reaches this branch, including
											// 0, 13, 18 and ids without a case, gets its values
											// joined by spaces.
											sb.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
											combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");						
										}

									}
								}
							}
						}

					}

					// Games 13 and 18 replace the text built above: sb is reset, both text views
					// are hidden, and myTableLayoutDep gets one row per result with order, teams,
					// score and sign.
					if (seleccion==13 || seleccion==18){
						// one table row per match: order, teams, score and sign
						sb = new StringBuffer();
						tRes.setVisibility(View.GONE);
						tResComp.setVisibility(View.GONE);
						TableLayout tl = (TableLayout)findViewById(R.id.myTableLayoutDep);
						for (i=0; i < messages.get(0).getResultados().size(); i++) {
							TableRow row = new TableRow(this);
							row.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.FILL_PARENT,										
									TableRow.LayoutParams.WRAP_CONTENT));

							TextView txt = new TextView(this);
							txt.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.FILL_PARENT,										
									TableRow.LayoutParams.WRAP_CONTENT));
							txt.setText(messages.get(0).getResultados().get(i).getOrden());
							sb.append(messages.get(0).getResultados().get(i).getOrden()).append(" ");
							txt.setTypeface(tf, Typeface.BOLD);
							txt.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt);

							txt = new TextView(this);
							txt.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.FILL_PARENT,										
									TableRow.LayoutParams.WRAP_CONTENT));
							String equipo1 = messages.get(0).getResultados().get(i).getEquipo1();
							String equipo2 = messages.get(0).getResultados().get(i).getEquipo2();
							// When the two trimmed names together exceed 30 characters, each is
							// cut to at most 15: names of 20 and 12 characters (32 in all) show as
							// the first 15 of the first and all 12 of the second. The share text
							// keeps the full names.
							if (equipo1.trim().length() + equipo2.trim().length() > 30){
								txt.setText(equipo1.substring(0, Math.min(15, equipo1.length())) + "-" + equipo2.substring(0, Math.min(15, equipo2.length())));
							}else{
								txt.setText(equipo1 + "-" + equipo2);
							}
							sb.append(equipo1).append("-").append(equipo2);
							txt.setTypeface(tf, Typeface.BOLD);
							txt.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt);

							txt = new TextView(this);
							txt.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.FILL_PARENT,										
									TableRow.LayoutParams.WRAP_CONTENT));
							// A first score of "-1" is shown as '( - )' on screen; the share text
							// uses the raw values in both cases.
							if (!messages.get(0).getResultados().get(i).getGolesEquipo1().trim().equals("-1")){
								txt.setText("(" + messages.get(0).getResultados().get(i).getGolesEquipo1() + "-" + messages.get(0).getResultados().get(i).getGolesEquipo2() + ")");
							}else{
								txt.setText("( - )");
							}
							sb.append("(" + messages.get(0).getResultados().get(i).getGolesEquipo1() + "-" + messages.get(0).getResultados().get(i).getGolesEquipo2() + ") ");
							txt.setTypeface(tf, Typeface.BOLD);
							txt.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt);

							txt = new TextView(this);
							txt.setLayoutParams(new TableRow.LayoutParams(
									TableRow.LayoutParams.FILL_PARENT,										
									TableRow.LayoutParams.WRAP_CONTENT));
							txt.setText(messages.get(0).getResultados().get(i).getValor().toUpperCase());
							sb.append(messages.get(0).getResultados().get(i).getValor().toUpperCase()).append("\n");
							txt.setTypeface(tf, Typeface.BOLD);
							txt.setTextColor(getResources().getColor(R.color.color_letra));
							row.addView(txt);

							tl.addView(row);
						}
					}else{
						TableLayout tl = (TableLayout)findViewById(R.id.myTableLayoutDep);
						tl.setVisibility(View.GONE);
					}

					// For 13 and 18 the text is set even though tRes is hidden, so it only matters
					// for the share body; an all-blank result hides the view.
					if (sb.toString().trim().length()>0){
						tRes.setText(sb.toString());
						tRes.setTextSize(18);
						cuerpo.append(sb.toString());
					}else
						tRes.setVisibility(View.GONE);

				}catch(Exception e1){
					// On any failure while building the main results, every game except 9 shows
					// the plain title instead.
					if (seleccion!=9)
						tRes.setText(messages.get(0).getTitulo());
				}

				try{

					// Second pass over the same entries: each extra kind gets a short label, and
					// every one of them goes to reintegroMiApuesta except Complementario, which
					// has its own list. Serie and Fraccion values are also drawn onto the header
					// image through writeFraccionOnPicture.
					StringBuffer sbComp = new StringBuffer();
					for (i=0; i < messages.get(0).getResultados().size(); i++) {
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Reintegro")){
							sbComp.append("Reint:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Complementario")){
							sbComp.append("Comp:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							complementarioMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Clave")){
							sbComp.append("Clave:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joker")){
							sbComp.append("Joker:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joquer")){
							sbComp.append("Joker:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Plus")){
							sbComp.append("Plus:").append(messages.get(0).getResultados().get(i).getValor()).append("\n");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E1")){
							sbComp.append("E1:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");								
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E2")){
							sbComp.append("E2:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s1")){
							sbComp.append("Sol1:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s2")){
							sbComp.append("Sol2:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}						
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Caballo")){
							sbComp.append("Caballo:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}

						// A blank Serie gets no label, yet it still calls writeFraccionOnPicture,
						// which draws nothing for blank text, and still adds an empty value
						// followed by '|'.
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Serie")){
							if (messages.get(0).getResultados().get(i).getValor().trim().length()>0)
								sbComp.append("Serie:").append(messages.get(0).getResultados().get(i).getValor()).append(" ");
							writeFraccionOnPicture(im, messages.get(0).getResultados().get(i).getValor(),"", (int)seleccion);		

							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Fraccion")){
							sbComp.append("Fraccion:").append(messages.get(0).getResultados().get(i).getValor()).append("\n");
							writeFraccionOnPicture(im,  "",messages.get(0).getResultados().get(i).getValor(), (int)seleccion);	
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminaciones")){
							sbComp.append("Terminaciones:").append(messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminación")){
							sbComp.append("Terminación:").append(messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}
						if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana")){
							sbComp.append("Diana:").append(messages.get(0).getResultados().get(i).getValor());
							reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						}										
					}						
					if (sbComp.toString().trim().length()>0){
						tResComp.setText(sbComp.toString());
						tResComp.setTextSize(18);
						cuerpo.append(sbComp.toString());
					}else
						tResComp.setVisibility(View.GONE);	

				}catch(Exception e1){
					if (seleccion!=9)
						tResComp.setText(messages.get(0).getTitulo());
				}

			}else{
				// Ball-style games hide the text rows and the link row; pintar fills tableres3 and
				// tableres2 and appends to the same buffers as the text path.
				TableRow tr1= (TableRow)findViewById(R.id.fila_resultados);
				TableRow tr2= (TableRow)findViewById(R.id.fila_resultados_comp);								
				TableRow tr3= (TableRow)findViewById(R.id.fila_link);								

				tr1.setVisibility(View.GONE);
				tr2.setVisibility(View.GONE);
				tr3.setVisibility(View.GONE);


				pintar(seleccion,messages);


			}

			// Prize table with the columns Cat., Acer. (not for game 9), Acer.Esp (game 14 only),
			// Núm. (game 9 only) and Premio.; games 10 to 12 and 20 to 22 use the two-column
			// layout in the else branch.
			if (seleccion!=10 && seleccion!=11 && seleccion!=12 && seleccion!=20 && seleccion!=21 && seleccion!=22){
				TableLayout tl = (TableLayout)findViewById(R.id.myTableLayout);
				// Column 0, the category, takes any spare width so the numbers sit on the right.
				tl.setColumnStretchable(0, true);


				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,										
						TableRow.LayoutParams.WRAP_CONTENT));							



				TextView txt = new TextView(this);
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,										
						TableRow.LayoutParams.WRAP_CONTENT));     
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				txt.setText("Cat.");
				txt.setGravity(Gravity.LEFT);
				row.addView(txt);

				if ((seleccion!=10 && seleccion!=11 && seleccion!=12 && seleccion!=9) && seleccion!=20 && seleccion!=21){
					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));  
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));							
					txt.setText("Acer.");
					txt.setGravity(Gravity.RIGHT);
					row.addView(txt);
				}

				if (seleccion==14){
					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));  
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));							
					txt.setText("Acer.Esp");
					txt.setGravity(Gravity.RIGHT);
					row.addView(txt);
				}

				if (seleccion==9){
					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));  
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));							
					txt.setText("Núm.");
					txt.setGravity(Gravity.RIGHT);
					row.addView(txt);
				}

				txt = new TextView(this);
				txt.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT,										
						TableRow.LayoutParams.WRAP_CONTENT));  							
				txt.setText("Premio.");
				txt.setTypeface(tf, Typeface.BOLD);
				txt.setTextColor(getResources().getColor(R.color.color_letra));							
				txt.setGravity(Gravity.RIGHT);
				row.addView(txt);

				tl.addView(row);


				for (i=0;i<messages.get(0).getPremios().size();i++){

					row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));  								


					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT)); 
					// Category text comes from Util.dimeCategoria for this game, then convert
					// decodes entities; for game 9 each category also starts a new line of the
					// share body, followed by its prize number.
					txt.setText(convert(Util.dimeCategoria(messages.get(0).getPremios().get(i).getCategoria(),seleccion)));
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));							
					txt.setGravity(Gravity.LEFT);
					if (seleccion==9){
						cuerpo.append("\n").append(convert(Util.dimeCategoria(messages.get(0).getPremios().get(i).getCategoria(), seleccion)));
					}
					row.addView(txt);

					if ((seleccion!=10 && seleccion!=11 && seleccion!=12 && seleccion!=9) && seleccion!=20 && seleccion!=21){
						txt = new TextView(this);
						txt.setLayoutParams(new TableRow.LayoutParams(
								TableRow.LayoutParams.FILL_PARENT,										
								TableRow.LayoutParams.WRAP_CONTENT)); 
						// A getAcertantes value containing 'NO OMPLIR' anywhere is shown as a
						// blank cell.
						if(messages.get(0).getPremios().get(i).getAcertantes().equalsIgnoreCase("NO OMPLIR") || messages.get(0).getPremios().get(i).getAcertantes().contains("NO OMPLIR")){
							txt.setText("");
						}else {
							txt.setText(messages.get(0).getPremios().get(i).getAcertantes());
						}

						txt.setTypeface(tf, Typeface.BOLD);
						txt.setTextColor(getResources().getColor(R.color.color_letra));							
						txt.setGravity(Gravity.RIGHT);
						row.addView(txt);
					}

					if (seleccion==14){
						txt = new TextView(this);
						txt.setLayoutParams(new TableRow.LayoutParams(
								TableRow.LayoutParams.FILL_PARENT,										
								TableRow.LayoutParams.WRAP_CONTENT)); 
						txt.setText(messages.get(0).getPremios().get(i).getAcertantesEsp());
						txt.setTypeface(tf, Typeface.BOLD);
						txt.setTextColor(getResources().getColor(R.color.color_letra));							
						txt.setGravity(Gravity.RIGHT);
						row.addView(txt);
					}
					if (seleccion==9){
						txt = new TextView(this);
						txt.setLayoutParams(new TableRow.LayoutParams(
								TableRow.LayoutParams.FILL_PARENT,										
								TableRow.LayoutParams.WRAP_CONTENT)); 
						txt.setText(messages.get(0).getPremios().get(i).getNumeroPremiado());
						txt.setTypeface(tf, Typeface.BOLD);
						txt.setTextColor(getResources().getColor(R.color.color_letra));							
						txt.setGravity(Gravity.RIGHT);
						cuerpo.append(" ").append(messages.get(0).getPremios().get(i).getNumeroPremiado());
						// For game 9 the prize numbers are added to reintegroMiApuesta so the
						// checking screen can compare them too.
						reintegroMiApuesta.append(messages.get(0).getPremios().get(i).getNumeroPremiado()).append("|");
						row.addView(txt);
					}

					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT)); 
					// In this branch the amount gets ' €' appended, then passes through
					// dimePremioEuros and convert.
					if (seleccion==20 || seleccion==21)
						txt.setText(convert(dimePremioEuros(messages.get(0).getPremios().get(i).getImporteEuros(),seleccion)));
					else
						txt.setText(convert(dimePremioEuros((new StringBuilder(String.valueOf(messages.get(0).getPremios().get(i).getImporteEuros()))).append(" €").toString(),seleccion)));
					txt.setTypeface(tf, Typeface.BOLD);
					txt.setTextColor(getResources().getColor(R.color.color_letra));							
					txt.setGravity(Gravity.RIGHT);
					row.addView(txt);

					tl.addView(row);

				}
			}else{
				// ONCE and similar games: prizes table
				TableLayout tl = (TableLayout)findViewById(R.id.myTableLayout);
				TableRow row = new TableRow(this);
				TextView txt = new TextView(this);
				txt.setTypeface(tf, Typeface.ITALIC);
				txt.setTextColor(getResources().getColor(R.color.color_letra));
				// Each row has the category plus one more cell: the amount with '€' for 10, 12 and
				// 22, the amount without it for 20 and 21, and the extra number for 11.
				for (i=0;i<messages.get(0).getPremios().size();i++){
					row = new TableRow(this);
					row.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));  

					TextView txt1 = new TextView(this);
					txt1.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));
					txt1.setTypeface(tf, Typeface.BOLD);
					txt1.setTextColor(getResources().getColor(R.color.color_letra));
					txt1.setGravity(Gravity.LEFT);
					try{
						txt1.setText(convert(Util.dimeCategoria(messages.get(0).getPremios().get(i).getCategoria(), seleccion)));  								
					}catch(Exception e1){
						txt1.setText("");
					}
					row.addView(txt1);

					txt1 = new TextView(this);
					txt1.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,										
							TableRow.LayoutParams.WRAP_CONTENT));
					txt1.setTypeface(tf, Typeface.BOLD);
					txt1.setTextColor(getResources().getColor(R.color.color_letra));
					txt1.setGravity(Gravity.RIGHT);

					if (seleccion!=20 && seleccion!=21 && seleccion!=11){
						txt1.setText(convert(dimePremioEuros((new StringBuilder(String.valueOf(messages.get(0).getPremios().get(i).getImporteEuros()))).append("€").toString(),seleccion)));  								

						row.addView(txt1);
					}else{
						// Game 11 pairs prize row i with getNumeros().get(i); rows past the end of
						// that list, or with an empty adicional, keep only the category cell.
						// Extra numbers that are shown also go into combinacionGanadora.
						if (seleccion==11){
							txt1.setGravity(Gravity.CENTER_HORIZONTAL);
							if(D)Log.d(TAG, "**********");
							try{
								if (messages.get(0).getNumeros().get(i).getAdicional().length()>0){
									txt1.setText("Numero Adicional:"+messages.get(0).getNumeros().get(i).getAdicional()+" Serie:"+messages.get(0).getNumeros().get(i).getSerie());
									combinacionGanadora.append(messages.get(0).getNumeros().get(i).getAdicional()).append("|");
									row.addView(txt1); 
								}
							}catch(Exception e){}
						}else{
							txt1.setText(convert(dimePremioEuros(messages.get(0).getPremios().get(i).getImporteEuros() ,seleccion)));  								
							row.addView(txt1);
						}
					}		 						
					tl.addView(row);
				}
			}


			// The share action is built only now, once asunto and cuerpo are complete; the plus
			// action opens tresdQuickActionPronostico.
			ActionBar.Action shareAction = new ActionBar.IntentAction(this, Util.createShareIntent(asunto.toString(), cuerpo.toString()),
					R.drawable.ic_title_share_default, null);
			actionBar.addAction(shareAction);


			ActionBar.Action otherAction = new ActionBar.IntentAction(this, new Intent(this,TresdQuickAction.class), R.drawable.plus,tresdQuickActionPronostico,0);
			actionBar.addAction(otherAction);


			Intent myIntent = new Intent(getBaseContext(),ModelListViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("juego",seleccion);
			bundle.putLong("seleccion",seleccion);
			myIntent.putExtras(bundle);

			// Quick action
			ActionItem addAction = new ActionItem();
			addAction.setTitle("Sorteos Anteriores");
			addAction.setIcon(getResources().getDrawable(R.drawable.calendar));

			ActionItem accAction = new ActionItem();
			accAction.setTitle("Comprobar Mis Apuestas");

			bundle = new Bundle();
			bundle.putLong("juego",seleccion);
			bundle.putLong("seleccion",seleccion);
			bundle.putString("combinacionganadora",combinacionGanadora.toString());
			bundle.putString("reintegrosganadora",reintegroMiApuesta.toString());
			bundle.putString("complementarioganadora",complementarioMiApuesta.toString());

			accAction.setIcon(getResources().getDrawable(R.drawable.comprobarmisapuestas));

			ActionItem genAction = new ActionItem(); 
			genAction.setTitle("Combinacion Aleatoria");
			genAction.setIcon(getResources().getDrawable(R.drawable.generar));

			ActionItem alarmAction = new ActionItem(); 
			alarmAction.setTitle("Recordatorio");
			alarmAction.setIcon(getResources().getDrawable(R.drawable.alarm));

			// mQuickAction receives four entries; its listener mirrors the first menu but has no
			// scan entry, so there pos 3 is the reminder.
			mQuickAction.addActionItem(addAction);
			mQuickAction.addActionItem(accAction);
			mQuickAction.addActionItem(genAction);
			mQuickAction.addActionItem(alarmAction);

			//setup the action item click listener
			mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
				public void onItemClick(int pos) {
					if (pos == 0) { 
						Bundle bundle = new Bundle();
						bundle.putLong("juego",seleccion);
						bundle.putLong("seleccion",seleccion);


						Intent myIntent = new Intent(getBaseContext(),
								SimpleCalendarViewActivity.class);
						myIntent.putExtras(bundle);
						startActivityForResult(myIntent, 0);



					} else if (pos == 1) {
						// As in the first menu, the activity's own extras are reused so 'fecha'
						// travels with the winning-value lists.
						Bundle bundle = Estadisticas.this.getIntent().getExtras();
						bundle.putLong("juego",seleccion);
						bundle.putLong("seleccion",seleccion);
						bundle.putString("combinacionganadora",combinacionGanadora.toString());
						bundle.putString("reintegrosganadora",reintegroMiApuesta.toString());
						bundle.putString("complementarioganadora",complementarioMiApuesta.toString());


						fecha = bundle.getString("fecha");
						if (fecha == null) {
							fecha = "";
						} else {
							bundle.putString("fecha", fecha);
						}

						Intent myIntent = new Intent(getBaseContext(),
								ComprobarApuestas2.class);
						myIntent.putExtras(bundle);
						startActivityForResult(myIntent, 0);
					} else if (pos == 2) {
						Bundle bundle = new Bundle();
						bundle.putLong("juego",seleccion);
						bundle.putLong("seleccion",seleccion);

						Intent myIntent = new Intent(getBaseContext(),
								GenerarCombinacion2.class);
						myIntent.putExtras(bundle);
						startActivityForResult(myIntent, 0);
					}  else if (pos == 3) {
						Bundle bundle = new Bundle();
						bundle.putLong("juego",seleccion);
						bundle.putLong("seleccion",seleccion);

						Intent intent = new Intent(Estadisticas.this, MyAlarmReceiver.class);
						intent.putExtras(bundle);
						PendingIntent.getBroadcast(
								Estadisticas.this.getBaseContext(), 0, intent, 0);


						setRepeatingAlarm(seleccion);

						Toast.makeText(Estadisticas.this, "Recordatorio de apostar " + Util.getTexto((int)seleccion)
								+ "Añadido" , Toast.LENGTH_LONG).show();
					}			
				}
			});
			// progressBar exists here because downloadDatos asks MiTarea2 to show it;
			// onPostExecute dismisses it again after this method returns.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}

			// Add the AdView to the view hierarchy. The view will have no size
			// until the ad is loaded.

			LinearLayout layout = (LinearLayout)findViewById(R.id.settings);
			// The banner joins the settings layout only on the non-empty path, after the results
			// and tables are in place.
			layout.addView(adView);

			// Initiate a generic request to load it with an ad.
			AdRequest ar = new AdRequest();

			adView.loadAd(ar);

			if (D)Log.d(TAG, "*************************");
		}
	}	


	/**
	 * Returns the stored reminder list, game ids each followed by '|', or an empty string when
	 * nothing has been saved.
	 */
	public String getAlarmas(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String juegoreg = prefs.getString(ALARMASREG, "");   		       
		return juegoreg;
	}

	/**
	 * Rewrites the whole list with each entry followed by '|', so [2, 14] is stored as "2|14|";
	 * commit writes the preference synchronously.
	 */
	private void saveAlarmas(Context context,ArrayList alarmas) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();

		StringBuffer checkB = new StringBuffer();
		for (int i=0;i<alarmas.size();i++){
			checkB.append(alarmas.get(i)).append("|");
		}

		edit.putString(ALARMASREG, checkB.toString());
		edit.commit();

	}

	/**
	 * Schedules a single MyAlarmReceiver broadcast five seconds from now with RTC_WAKEUP;
	 * FLAG_ONE_SHOT lets that PendingIntent be sent only once.
	 */
	public void setOneTimeAlarm() {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MyAlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000,
				pendingIntent);

	}

	/**
	 * Adds the game id to the stored list and schedules MyAlarmReceiver once, at hour 10 of today.
	 * Duplicates are kept, so a stored "2|14|" plus 14 becomes "2|14|14|"; StringTokenizer skips
	 * empty tokens, so an empty store yields just "14|".
	 */
	public void setRepeatingAlarm(long seleccion2) {
		// get a Calendar object with current time
		Calendar calendar = Calendar.getInstance();
		StringBuffer alarmas = new StringBuffer();
		alarmas.append(getAlarmas(this));
		alarmas.append(seleccion2).append("|");

		ArrayList al = new ArrayList();

		StringTokenizer st2 = new StringTokenizer(alarmas.toString(),"|");

		while (st2.hasMoreTokens()) {
			al.add(st2.nextToken());
		}
		saveAlarmas(this,al);

		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, MyAlarmReceiver.class);
		// FLAG_CANCEL_CURRENT with request code 0 cancels any earlier pending broadcast to the
		// receiver, so only the latest schedule remains.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		int HOUR_OF_DAY = 10;
		// Only the hour changes; minutes and seconds stay at the current time, so a call at
		// 14:35:20 targets 10:35:20 today. That moment is already past, and AlarmManager delivers
		// an RTC_WAKEUP alarm in the past right away.
		calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				pendingIntent);

	}


	protected String responseDatos;

	/**
	 * Builds the request address from the production or development base string resource, the
	 * field seleccion and, when the field fecha is non-blank, urlAux2 plus that date. Example:
	 * game 14 with a date D gives base + "14&fecha=" + D; with an empty fecha the result is base +
	 * "14".
	 */
	private String dameUrl(long seleccion2,String fecha2) {
		StringBuilder componerUrl  = new StringBuilder();
		modo=Boolean.parseBoolean(getBaseContext().getResources().getString(R.string.production_mode));
		if (modo){
			componerUrl.append(getBaseContext().getResources().getString(R.string.urlJuegosProd)).append(seleccion);
		}else{
			componerUrl.append(getBaseContext().getResources().getString(R.string.urlJuegosDev)).append(seleccion);
		}
		if (fecha.trim().length()!=0){
			componerUrl.append(urlAux2).append(fecha);
		}

		return componerUrl.toString();
	}


	/**
	 * Draws text onto the bitmap currently inside img at positions fixed per game: for 9 the serie
	 * and the fraccion with small captions, for 10, 11 and 12 only the serie. It works only when
	 * img holds a mutable bitmap, such as the copy returned by drawTextToBitmap; otherwise the
	 * Canvas constructor throws and the catch logs the error.
	 */
	private void writeFraccionOnPicture(ImageView img,String sb, String fraccion, int juego){

		BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		try {
			Canvas	mCanvas = new Canvas(bitmap);


			Paint textPaint;
			textPaint = new Paint();
			textPaint.setTextSize(30);
			textPaint.setARGB(255, 0, 0, 0);
			textPaint.setTextAlign(Paint.Align.LEFT);

			String serie = "";
			if (sb.trim().length()>0){
				serie = sb;
			}

			String fr = "";
			if (fraccion .trim().length()>0){
				fr = fraccion ;
			}


			if (juego==9){
				if (serie.trim().length()>0){
					mCanvas.drawText(serie, 0,serie.length(), 380, 75, textPaint);
					// The caption size is set after the value is drawn, so values use 30 and
					// captions 10; a call with both texts would draw the fraccion at 10, but
					// onCreate2 passes one text per call.
					textPaint.setTextSize(10);
					mCanvas.drawText("Serie", 0,"Serie".length(), 375, 85, textPaint);
				}

				if (fr.trim().length()>0){
					mCanvas.drawText(fr, 0,fr.length(), 380, 130, textPaint);
					textPaint.setTextSize(10);
					mCanvas.drawText("Fraccion", 0,"Fraccion".length(), 375, 140, textPaint);
				}

			}else{
				if (juego==10){
					if (serie.trim().length()>0)
						mCanvas.drawText(serie, 0,serie.length(), 260, 50, textPaint);
				}else{
					if (juego==11){
						if (serie.trim().length()>0)
							mCanvas.drawText(serie, 0,serie.length(), 185, 70, textPaint);

					}else{
						if (juego==12){
							if (serie.trim().length()>0)
								mCanvas.drawText(serie, 0,serie.length(), 360, 115, textPaint);
						}
					}
				}
			}

			img.draw(mCanvas);
		} catch (Exception e) {
			Log.e(TAG, "Capture Picture : Exception while drawing fraccion on img"+e.toString());

			bitmap.copy(Bitmap.Config.RGB_565, false);
		}



	}

	/**
	 * Shared by generarApuestaDialogo and its Button02 listener, which dismisses the current
	 * dialog before a new one replaces it.
	 */
	Dialog dialog = null;

	/**
	 * Shows a themed dialog with a random bet for the current game; Button02 dismisses it and
	 * rebuilds it with a fresh draw. Games 14, 3 and 16 get an extra line from generarApuesta
	 * called with ids 114, 103 and 116.
	 */
	public void generarApuestaDialogo() {


		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));


		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		// Same theme choice as onCreate except that 23 gets fondo_super11 and the default is
		// fondo_boleto_lototluck; games 9 to 13 and 18 are labelled 'Número generado', the others
		// 'Apuesta generada'.
		switch ((int)seleccion) {
		case 0:
		case 1:

			dialog = new Dialog(this,R.style.fondo_primitiva);
			sb.append("Apuesta generada:"+"\n");				
			break;
		case 2:	

			dialog = new Dialog(this,R.style.fondo_bonoloto);
			sb.append( "Apuesta generada:"+"\n");				
			break;
		case 3:		

			dialog = new Dialog(this,R.style.fondo_gordo);
			sb.append( "Apuesta generada:"+"\n");				
			break;
		case 4:	

			dialog = new Dialog(this,R.style.fondo_649);
			sb.append( "Apuesta generada:"+"\n");				
			break;	

		case 9:	

			dialog = new Dialog(this,R.style.fondo_loteria);
			sb.append( "Número generado:"+"\n");
			break;
		case 10:	
		case 11:	
		case 12:
			dialog = new Dialog(this,R.style.fondo_once);
			sb.append( "Número generado:"+"\n");	
			break;
		case 13:		

			dialog = new Dialog(this,R.style.fondo_quiniela);
			sb.append( "Número generado:"+"\n");	
			break;

		case 14:		

			dialog = new Dialog(this,R.style.fondo_eurom);
			sb.append( "Apuesta generada:"+"\n");	
			break;	
		case 16:		
		case 17:		

			dialog = new Dialog(this,R.style.fondo_hipica);
			sb.append( "Apuesta generada:"+"\n");	
			break;		

		case 18:	

			dialog = new Dialog(this,R.style.fondo_quinigol);
			sb.append( "Número generado:"+"\n");	
			break;	

		case 20:

			dialog = new Dialog(this,R.style.fondo_trio);
			sb.append( "Apuesta generada:"+"\n");	
			break;		

		case 21:	

			dialog = new Dialog(this,R.style.fondo_super10);
			sb.append( "Apuesta generada:"+"\n");	
			break;

		case 22:	

			dialog = new Dialog(this,R.style.fondo_super11);
			sb.append( "Apuesta generada:"+"\n");	
			break;	
			
		case 23:	

			dialog = new Dialog(this,R.style.fondo_super11);
			sb.append( "Apuesta generada:"+"\n");	
			break;	
		case 27:	

			dialog = new Dialog(this,R.style.fondo_eurojackpot);
			sb.append( "Apuesta generada:"+"\n");	
			break;				
		default:
			dialog = new Dialog(this,R.style.fondo_boleto_lototluck);
			sb.append( "Apuesta generada:"+"\n");	

			break;

		}					

		dialog.setContentView(R.layout.maindialog);
		dialog.setCancelable(true);
		

		TextView text = (TextView)dialog.findViewById(R.id.TextView01);
		sb.append(generarApuesta(seleccion)).append("\n");

	
		
		if ((int)seleccion==14){
			// 114 draws 2 distinct values from 1 to 10, 103 one value from 1 to 8, and 116 one
			// value from 1 to 11.
			sb.append("Estrellas:"+generarApuesta(114)).append("\n");
		}
		if ((int)seleccion==3){
			sb.append("Reintegro:"+generarApuesta(103)).append("\n");
		}	
		if ((int)seleccion==16){
			sb.append("Reintegro:"+generarApuesta(116)).append("\n");
		}		

		text.setTypeface(tf, Typeface.BOLD);
		text.setTextSize(20);
		ImageView imgr = (ImageView)dialog.findViewById(R.id.rayas);
		ImageView imgr2 = (ImageView)dialog.findViewById(R.id.rayas2);
		text.setTextColor(getResources().getColor(R.color.color_letra));
		imgr.setVisibility(View.GONE);
		imgr2.setVisibility(View.GONE);
		text.setText(sb.toString());
		dialog.setCancelable(true);

		ImageView img = (ImageView)dialog.findViewById(R.id.ImageView01);

		Util.setImageIconDialogo(img,  seleccion);

		Button button2 = (Button)dialog.findViewById(R.id.Button02);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();
				generarApuestaDialogo();
			}
		});


		dialog.show();
	}


	/**
	 * Returns a mutable copy of the resource image with mText drawn in 50 px black with a dark
	 * grey shadow at a spot fixed for games 9 to 12; other games get the copy without text, and
	 * any failure returns null.
	 */
	public Bitmap drawTextToBitmap(Context mContext, int resourceId,  String mText,int juego) {
		Bitmap texto = null;

		try {
			Resources resources = mContext.getResources();

			Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId);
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
			// text color - black
			paint.setColor(Color.rgb(0, 0, 0));
			// text size in pixels
			paint.setTextSize(50);
			// text shadow
			paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY);

			Rect bounds = new Rect();
			paint.getTextBounds(mText, 0, mText.length(), bounds);
			int y = (bitmap.getHeight() + bounds.height())/5;

			if (juego==9){
				canvas.drawText(mText, 200, 75, paint);

			}else{
				if (juego==10){
					canvas.drawText(mText, 260, 50, paint);
				}else{
					if (juego==11){
						canvas.drawText(mText, 250, 65, paint);

					}else{
						if (juego==12){
							canvas.drawText(mText, 250, 55, paint);
						}
					}
				}
			}
			texto = bitmap;
		} catch (Exception e) {
			texto = null;
		}

		return texto;
	}	

	/**
	 * Builds a random bet as space-padded tokens. numeros and totalNumeros come from juego, and
	 * ids outside the switch keep 0 and give an empty string. The draw style follows the field
	 * seleccion instead: 13 and 18 produce strings, every other game distinct integers.
	 */
	private String generarApuesta(long juego) {

		int numeros=0 ;
		int totalNumeros=0;

		System.out.print("juego:"+juego);

		// Counts per juego: for example 3 takes 5 of 1 to 53, 19 takes 7 of 1 to 38, 21 takes 10
		// of 1 to 67; 13 and 18 set totalNumeros to 0 because their picks are strings.
		switch ((int)juego) {
		case 0:
		case 1:
		case 2:
			numeros=6;
			totalNumeros=48;
			break;
		case 3:
			numeros=5;
			totalNumeros=53;
			break;	
		case 4:
			numeros=6;
			totalNumeros=48;
			break;	
		case 27:	// euroJackpot
			numeros=5;
			totalNumeros=49;
			break;						
		case 9:	// LOTERIA
			numeros=1;
			totalNumeros=99998;
			break;	
		case 10: // ONCE DIARIO
		case 11: // ONCE CUPONAZO
		case 12: // ONCE FIN SEMANA	
			numeros=1;
			totalNumeros=99998;
			break;						
		case 13:		
			numeros=15;
			totalNumeros=0;

			break;						

		case 14:	// EUROMILLONES	
			numeros=5;
			totalNumeros=49;
			break;	
		case 16:
			numeros=6;
			totalNumeros=30;
			break;	
		case 17:
			numeros=6;
			totalNumeros=19;
			break;										
		case 18: //quinigol 
			numeros=6;
			totalNumeros=0;
			break;				

		case 19:
			numeros=7;
			totalNumeros=38;
			break;	
		case 20:
			numeros=3;
			totalNumeros=8;
			break;
		case 21: // super 10 
			numeros=10;
			totalNumeros=67;
			break;
		case 22: //super 11 
			numeros=11;
			totalNumeros=79;
			break;	
		case 103:
			numeros=1;
			totalNumeros=8;				
			break;
		case 114:
			numeros=2;
			totalNumeros=10;				
			break;						

		case 116:
			numeros=1;
			totalNumeros=11;				
			break;													

		default:


			break;

		}

		StringBuffer numerosRes = new StringBuffer();


		ArrayList t = new ArrayList();
		HashSet t2 = new HashSet();
		if(D)Log.d(TAG, "Numeros:"+numeros);
		if(D)Log.d(TAG, "totalNumeros:"+totalNumeros);
		// Distinct integers in 1 to totalNumeros; the HashSet drops repeats, so the loop runs
		// until numeros different values exist, e.g. 3 distinct values in 1 to 8 for juego 20.
		if (seleccion!=13 && seleccion!=18 ){
			while (t2.size() < numeros) {		
				Integer al = new Random().nextInt(totalNumeros) + 1;
				t2.add(al);	
			}	
		}else{
			if (seleccion==13){

				// Fifteen signs 1, X or 2 with repeats allowed; sorted as strings, '1' < '2' <
				// 'X', so the output lists all 1s, then all 2s, then all Xs.
				while (t.size() < numeros) {	
					String randomChar;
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
						default: randomChar = "1";
					}
					t.add(randomChar);		 		
				}				

			}else{
				if (seleccion==18){

					// Six score tokens from a fixed table of 16, repeats allowed.
					while (t.size() < numeros) {	
						String randomChar = null;
						// r runs from 0 to 15. The results are also sorted as strings, so "0-1"
						// comes before "1-0", which comes before "M-0".
						int r = new Random().nextInt(16);
						switch (r) {
						case 0:randomChar = "0-0";
						break;
						case 1: randomChar = "1-0";
						break;
						case 2:	randomChar = "2-0";
						break;

						case 3:	randomChar = "M-0";
						break;
						case 4:	randomChar = "0-1";
						break;
						case 5:	randomChar = "1-1";
						break;
						case 6:	randomChar = "2-1";
						break;
						case 7:	randomChar = "M-1";
						break;
						case 8:	randomChar = "0-2";
						break;
						case 9:	randomChar = "1-2";
						break;
						case 10:randomChar = "2-2";
						break;
						case 11:randomChar = "M-2";
						break;		
						case 12:randomChar = "0-M";
						break;
						case 13:randomChar = "1-M";
						break;
						case 14:randomChar = "2-M";
						break;
						case 15:randomChar = "M-M";
						break;									
						}
						t.add(randomChar);		 		
					}				

				}

			}

		}
		List lista;
		if (seleccion!=13 && seleccion!=18 ){
			lista = new ArrayList(t2);  
		}else{
			lista = new ArrayList(t);
		}
		// Integers sort numerically and strings lexically; each token is wrapped in spaces, so [3,
		// 17] gives " 3  17 ".
		Collections.sort(lista);
		Iterator it = lista.iterator();
		while (it.hasNext()) {
			numerosRes.append(" "+it.next().toString()+" ");
		}

		if(D)Log.d(TAG, "Numeros:"+numerosRes.toString());				


		return numerosRes.toString();
	}

	/**
	 * Draws the ball-style results for the games onCreate2 sends here: tableres3 gets the main
	 * values and tableres2 one row of label and value pairs for the extra kinds. Both passes
	 * append to cuerpo and the winning-value lists. With no results it shows the dialog whose
	 * Aceptar leads to TableLotoLuck.
	 */
	private void pintar(long seleccion, List<Noticia>  messages) {
		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
		TableRow row = new TableRow(this);
		row.setLayoutParams(new TableRow.LayoutParams(	 
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT));
		row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


		TextView txt = new TextView(this);

		ImageView img = new ImageView(this);

		TableLayout tl = (TableLayout)findViewById(R.id.tableres3);
		TextView texto2= new TextView(this);	
		if (messages.get(0).getResultados().size()>0){



			int i;
			// Each entry that is not an extra kind gets a TextView with a per-game ball: red for
			// 3, 4, 16, 19 and 22, blue for 14 and 21, yellow for 20 and 27, green for the rest,
			// none for 9 to 12. Filtered entries still reach addView with an empty TextView, and
			// any exception is caught per entry.
			for (i=0;i<= messages.get(0).getResultados().size();i++){

				row.setLayoutParams(new TableRow.LayoutParams(	 
						TableRow.LayoutParams.FILL_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT));

				txt = new TextView(this);

				try{
					txt.setTextColor(getResources().getColor(R.color.color_letra)); 
					txt.setTextSize(28); 

					if ( !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Complementario") 	
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Reintegro")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Clave")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joker")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("joker")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Plus")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("plus")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joquer")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E1")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E2") 
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s1") 
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s2") 
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Caballo")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Número")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Serie")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Fraccion")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana")
							&& !messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminaciones")){


						if (seleccion==9) {
							txt.setText(messages.get(0).getResultados().get(i).getValor());
							combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
							cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

						}else{
							if (seleccion==17) {
								texto2= new TextView(this);
								texto2.setTextSize(20); 
								texto2.setTextColor(getResources().getColor(R.color.color_letra));
								texto2.setLayoutParams(new TableRow.LayoutParams( 
										TableRow.LayoutParams.FILL_PARENT, 
										TableRow.LayoutParams.WRAP_CONTENT)); 
								texto2.setGravity(Gravity.CENTER);
								// Game 17 puts each result on its own row after a race label;
								// index 5 reads 'Carrera 5(2º):', any other index i reads
								// 'Carrera:' + (i+1) + ':', so index 0 gives 'Carrera:1:'.
								if (i!=5){
									texto2.setText("Carrera:"+(i+1)+":");
									cuerpo.append("Carrera:"+(i+1)+":");
								}else{
									texto2.setText("Carrera 5(2º):");
									cuerpo.append("Carrera 5(2º):");
								}
								row.setLayoutParams(new TableRow.LayoutParams(	 
										TableRow.LayoutParams.WRAP_CONTENT,
										TableRow.LayoutParams.WRAP_CONTENT));

								txt.setText(messages.get(0).getResultados().get(i).getValor());
								cuerpo.append(messages.get(0).getResultados().get(i).getValor());
								cuerpo.append("\n");
								txt.setGravity(Gravity.CENTER);
								txt.setBackgroundResource(R.drawable.caballo_quintuplerojo);	
								txt.setLayoutParams(new TableRow.LayoutParams( 
										TableRow.LayoutParams.WRAP_CONTENT, 
										TableRow.LayoutParams.WRAP_CONTENT)); 
								combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");

							}else{
								if (seleccion==10 || seleccion==12 ) {
									txt.setText(messages.get(0).getResultados().get(i).getValor());
									combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
									cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");

								}else{
									if (seleccion==11) {
										txt.setText(messages.get(0).getResultados().get(i).getValor());
										combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
										cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
									}else{
										if (seleccion==3 || seleccion==4 || seleccion==16){
											combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");

											txt.setText(messages.get(0).getResultados().get(i).getValor());
											cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
											txt.setGravity(Gravity.CENTER);
											txt.setBackgroundResource(R.drawable.redball2);	
										}else{
											if (seleccion==14){
												combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
												txt.setText(messages.get(0).getResultados().get(i).getValor());
												cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
												txt.setGravity(Gravity.CENTER);
												txt.setBackgroundResource(R.drawable.blueball2);	
											}else{
												if (seleccion==27){
													combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
													txt.setText(messages.get(0).getResultados().get(i).getValor());
													cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
													txt.setGravity(Gravity.CENTER);
													txt.setBackgroundResource(R.drawable.yellowball2);	
												}else
													if (seleccion==19){
														combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
														txt.setText(messages.get(0).getResultados().get(i).getValor());
														cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
														txt.setGravity(Gravity.CENTER);
														txt.setBackgroundResource(R.drawable.redball2);	
													}else
														if (seleccion==20){
															combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
															txt.setText(messages.get(0).getResultados().get(i).getValor());
															cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
															txt.setGravity(Gravity.CENTER);
															txt.setBackgroundResource(R.drawable.yellowball2);	
														}else
															if (seleccion==21){
																combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
																txt.setText(messages.get(0).getResultados().get(i).getValor());
																cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
																txt.setGravity(Gravity.CENTER);
																txt.setBackgroundResource(R.drawable.blueball2);	
															}else 
																if (seleccion==22){
																	txt.setText(messages.get(0).getResultados().get(i).getValor());
																	cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
																	combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
																	txt.setGravity(Gravity.CENTER);
																	txt.setBackgroundResource(R.drawable.redball2);	
																}else{
																	txt.setText(messages.get(0).getResultados().get(i).getValor());
																	cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append(" ");
																	combinacionGanadora.append(messages.get(0).getResultados().get(i).getValor()).append("|");
																	txt.setGravity(Gravity.CENTER);
																	txt.setBackgroundResource(R.drawable.greenball2);
																}
											}
										}

									}
								}
							}
						}
					}

					txt.setTypeface(tf, Typeface.BOLD);	
					if (seleccion==17){
						row.addView(texto2);
					}
					row.addView(txt);


					if (seleccion==17){
						tl.addView(row);
						row = new TableRow(this);
						row.setGravity(Gravity.CENTER);

					}
					// Games 21 and 22 close the row after indices 4, 9, 14 and 19, giving rows of
					// five cells; the index counts every entry, including filtered ones.
					if (seleccion==21){
						if (i==4 || i==9 || i==14 || i==19){
							tl.addView(row);
							row = new TableRow(this);
							row.setGravity(Gravity.CENTER);
						}
					}

					if (seleccion==22){
						if (i==4 || i==9 || i==14 || i==19){
							tl.addView(row);
							row = new TableRow(this);
							row.setGravity(Gravity.CENTER);
						}
					}
				}catch (Exception e) {
					txt.setText(e.toString());
				}
			}
			// Adds the last row, which may be partly filled.
			tl.addView(row);


			TableLayout tl2 = (TableLayout)findViewById(R.id.tableres2);
			try{
				row = new TableRow(this);
				row.setGravity(Gravity.CENTER);
				TextView texto= new TextView(this);						
				// Second pass: each entry adds a label cell and a value cell to one centred row,
				// and entries of no extra kind add two empty cells. Text size is 18 for games 1
				// and 4 and 28 otherwise; Joker entries shrink to 14 for game 1.
				for (i=0;i<messages.get(0).getResultados().size();i++){
					txt = new TextView(this);
					txt.setLayoutParams(new TableRow.LayoutParams( 
							TableRow.LayoutParams.FILL_PARENT, 
							TableRow.LayoutParams.WRAP_CONTENT)); 
					txt.setGravity(Gravity.CENTER);
					texto= new TextView(this);
					texto.setLayoutParams(new TableRow.LayoutParams( 
							TableRow.LayoutParams.FILL_PARENT, 
							TableRow.LayoutParams.WRAP_CONTENT));
					texto.setGravity(Gravity.CENTER);

					if (seleccion==4){
						txt.setTextSize(18); 
						texto.setTextSize(18);
					}else{
						if (seleccion==1){
							txt.setTextSize(18); 
							texto.setTextSize(18); 
						}else{
							txt.setTextSize(28); 
							texto.setTextSize(28);
						}
					}

					row.setGravity(Gravity.CENTER);


					// Reintegro uses a red ball for 16 and 19, no ball for 4 and a green one
					// otherwise, and its value goes to reintegroMiApuesta.
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Reintegro")){
						texto.setText(" Reint:");
						cuerpo.append(" Reint:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						if (seleccion==4){
							texto.setText(" Reint:"); 
						}
						if (seleccion==16 || seleccion==19){
							texto.setText(" Reint:"); 
							txt.setBackgroundResource(R.drawable.redball2);	}else{
								if (seleccion!=4)
									txt.setBackgroundResource(R.drawable.greenball2);
							}
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");

					}
					// Complementario values go to their own list; only game 4 gets no green ball.
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Complementario")){
						texto.setText(" Comp:");
						txt.setText(messages.get(0).getResultados().get(i).getValor());

						cuerpo.append(" Comp:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setGravity(Gravity.CENTER);
						if (seleccion==4){
							texto.setText(" Comp:"); 
						}else{
							txt.setBackgroundResource(R.drawable.greenball2);	
						}
						complementarioMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Clave")){
						texto.setText(" Clave:");

						cuerpo.append(" Clave:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						texto.setGravity(Gravity.CENTER);

						txt.setText(messages.get(0).getResultados().get(i).getValor().trim());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.redball2);	

						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joker")){
						texto.setText(" Joker:");

						cuerpo.append(" Joker:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						if (seleccion==4 || seleccion==1){
							texto.setText(" Joker:"); 
						}
						if (seleccion==1){
							txt.setTextSize(14); 
							texto.setTextSize(14);
						}
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Joquer")){
						texto.setText(" Joker:");
						cuerpo.append(" Joker:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						if (seleccion==4 || seleccion==1){
							texto.setText(" Joker:"); 
						}
						if (seleccion==1){
							txt.setTextSize(14); 
							texto.setTextSize(14);
						}
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Plus")){
						texto.setText(" Plus:");

						cuerpo.append(" Plus:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
						if (seleccion==4){
							texto.setText(" Plus:"); 
						}
					}
					// E1 and E2 show a star background with no label, and s1 and s2 a sun
					// background with no label.
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E1")){
						cuerpo.append(" E1:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.estrella);	
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");								
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("E2")){

						cuerpo.append(" E2:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.estrella);	
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s1")){

						cuerpo.append(" Sol1:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.sol);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("s2")){
						cuerpo.append(" Sol2:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.sol);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");

					}																				
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Caballo")){
						texto.setText("Caballo:");
						cuerpo.append(" Caballo:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.caballo_quintuplerojo);

						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}

					// A blank Serie keeps its label but shows no value and no ball, though the
					// empty value still enters reintegroMiApuesta.
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Serie")){

						texto.setText("Serie:");
						cuerpo.append(" Serie:");
						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						if (messages.get(0).getResultados().get(i).getValor().trim().length()>0){
							txt.setText(messages.get(0).getResultados().get(i).getValor());

							txt.setGravity(Gravity.CENTER);
							txt.setBackgroundResource(R.drawable.greenball2);
						}
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");						}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Fraccion")){
						texto.setText("Fraccion:");
						cuerpo.append(" Fraccion:");

						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.greenball2);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminaciones")){
						texto.setText("Terminaciones:");
						cuerpo.append(" Terminaciones:");

						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.greenball2);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Terminación")){
						texto.setText("Terminación:");
						cuerpo.append(" Terminación:");

						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.greenball2);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}
					if (messages.get(0).getResultados().get(i).getSignificado().equalsIgnoreCase("Diana")){
						texto.setText("Diana:");
						cuerpo.append(" Diana:");

						cuerpo.append(messages.get(0).getResultados().get(i).getValor()).append("\n");
						txt.setText(messages.get(0).getResultados().get(i).getValor());
						txt.setGravity(Gravity.CENTER);
						txt.setBackgroundResource(R.drawable.blueball2);
						reintegroMiApuesta.append(messages.get(0).getResultados().get(i).getValor()).append("|");
					}										

					texto.setTypeface(tf, Typeface.BOLD);		
					texto.setTextColor(getResources().getColor(R.color.color_letra));
					txt.setTypeface(tf, Typeface.BOLD);		
					txt.setTextColor(getResources().getColor(R.color.color_letra));
					row.addView(texto);						
					row.addView(txt);

				}
			}catch(Exception e){
				txt.setText("e2:"+e.toString());
			}
			tl2.addView(row);							
		}else{
			mostrarDialogo("No existen resultados del ultimo sorteo.", 0);
		}
	}


	/**
	 * Opens a chooser for a plain-text ACTION_SEND carrying the given subject and body.
	 */
	public void compartir(String asunto2, String cuerpo2) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, asunto2);
		emailIntent.putExtra(Intent.EXTRA_TEXT, cuerpo2);
		startActivity(Intent.createChooser(emailIntent, "Selecciona una opcion para compartir los resultados")); 

	}

	/**
	 * Decodes a fixed set of HTML entities. "&amp;" is replaced first, so "&amp;lt;" ends as "<".
	 * Entities not listed are left as they are.
	 */
	static String convert(String in) {
		String out = in;

		out = out.replace("&amp;","&");
		out = out.replace("&nbsp;"," ");
		out = out.replace("&lt;","<");
		out = out.replace("&gt;",">");
		out = out.replace("&ntilde;","ñ");
		out = out.replace("&Ntilde;","Ñ");
		out = out.replace("&aacute;","á");
		out = out.replace("&eacute;","é");
		out = out.replace("&iacute;","í");
		out = out.replace("&oacute;","ó");
		out = out.replace("&uacute;","ú");
		out = out.replace("&iquest;","¿");
		out = out.replace("&iexcl;","¡");
		out = out.replace("&quot;","\"");
		out = out.replace("&#039;","'");

		return out;
	}

	/**
	 * Reads the field seleccion: for game 12 an amount containing '72.000 al año durante 25 años'
	 * is shortened to '72.000 al año(25 años)'; any other amount comes back unchanged.
	 */
	private String dimePremioEuros(String premio, long seleccion_) {
		if(D)Log.d(TAG, "******************************");
		if(D)Log.d(TAG, "seleccion para premio:"+seleccion);
		if(D)Log.d(TAG, "premio:"+premio);
		String res="";
		switch ((int)seleccion) { 
		case 12:
			if (premio.contains("72.000 al año durante 25 años")){
				res="72.000 al año(25 años)";

			}else{
				res = premio  ;
			}
			break;
		default:
			res = premio;
			break;
		}

		return res;	
	}


	// Dialog configuration

	static final int DATE_DIALOG_ID = 3;
	/**
	 * Ids for onCreateDialog: 0 to 2 are spinner dialogs paired with a ProgressThread, 3 is the
	 * date picker.
	 */
	static final int PROGRESS_DIALOG = 0;
	static final int ESTADISTICAS_DIALOG = 1;
	static final int LISTA_PREMIOS_DIALOG = 2;

	//Handler 
	final Handler handler = new Handler() {
		// Messages carry an int 'total': a positive total sets the progress, and one above 500
		// also dismisses PROGRESS_DIALOG and calls progressThread.setState(0). A zero or negative
		// total, or a missing key (getInt returns 0), dismisses when MyDialog exists; failures to
		// dismiss are only logged.
		public void handleMessage(android.os.Message msg) {
			int total = msg.getData().getInt( "total" );
			//Update the progress bar
			if ( total >  0 ) {
				if(D)Log.d(TAG, "PROGRESS_DIALOG total:"+total);
				MyDialog.setProgress( total );

				//Close dialog
				if (total > 500) {
					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);                        
					} catch (Exception ex) {
						if(D)Log.d(TAG, "PROGRESS_DIALOG_Exception ex:"+ex.toString());
					}
				}
			}else{

				if ( MyDialog != null ) {
					try {
						dismissDialog(PROGRESS_DIALOG);
						progressThread.setState(0);

					} catch (Exception ex) {
						if(D)Log.d(TAG, "PROGRESS_DIALOG_Exception ex:"+ex.toString());

					}
				}

			}
		}
	};

	//Creación del diálogo
	@Override protected Dialog onCreateDialog(int id) {

		// create a calendar
		Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH); 
		int cday = c.get(Calendar.DAY_OF_MONTH); 

		// The date picker opens on today. Each progress case replaces MyDialog and starts a new
		// ProgressThread wired to handler; Activity caches the dialog per id after the first
		// creation, so this runs once per id unless that dialog is removed.
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, cyear, cmonth, cday); 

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


		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = 
			new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// monthOfYear is zero-based, so one is added for both the toast and updateDisplay.
			String date_selected = String.valueOf(dayOfMonth)+ " /"	+ 
					String.valueOf(monthOfYear+1)+ " /"	+ 
					String.valueOf(year);

			Toast.makeText(Estadisticas.this, "La fecha Seleccionada es " + date_selected, Toast.LENGTH_SHORT).show();
			updateDisplay(seleccion,String.valueOf(dayOfMonth),	String.valueOf(monthOfYear+1),String.valueOf(year));
		}
	};


	/**
	 * Builds yyyyMMdd by zero-padding a one-digit month or day, so mes "3" and dia "5" give the
	 * year followed by "0305", then opens a new Estadisticas for that date; its onCreate finds the
	 * game under 'seleccion'.
	 */
	private void updateDisplay(long _seleccion, String dia, String mes, String anio) {
		if(D)Log.d(TAG, "Grid2.updateDisplay.seleccion:"+_seleccion);

		StringBuilder sb = new StringBuilder().append(anio);

		if (mes.trim().length()==1)
			sb.append("0").append(mes);
		else
			sb.append(mes);
		if (dia.trim().length()==1)
			sb.append("0").append(dia);
		else
			sb.append(dia);

		if(D)Log.d(TAG, "Grid2.updateDisplay.fecha:"+sb.toString());


		Bundle bundle = new Bundle();
		bundle.putLong("seleccion",_seleccion);
		bundle.putString("fecha",sb.toString());
		Intent myIntent = new Intent(Estadisticas.this,Estadisticas.class);
		myIntent.putExtras(bundle);
		startActivityForResult(myIntent, 0);

	}


	/**
	 * When P is set, it writes http.proxyHost and http.proxyPort as JVM system properties, which
	 * stay set for the rest of the process.
	 */
	private void getData(int seleccion) throws Exception {
		if (P) {
			System.setProperty("http.proxyHost", "proxy.example");
			System.setProperty("http.proxyPort", "3128");
		}
		TableLayout tl = (TableLayout)findViewById(R.id.myTableLayout);
		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));

	}

	/**
	 * Registers phoneStateListener for service-state and data-connection-state changes;
	 * stopListening removes it again.
	 */
	private final void startSignalLevelListener() {
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		int events = PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
		tm.listen(phoneStateListener, events);

	}


	/** Called when the activity goes to the background. */
	@Override
	protected void onPause() {
		// Telephony updates stop whenever the screen leaves the foreground.
		super.onPause();
		if(D)Log.d(TAG, "onPause");
		stopListening();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so onResume, which runs after this, reads the new extras.
		setIntent(intent);

	}


	/** Called when the activity comes to the foreground. */
	@Override
	protected void onResume() {
		super.onResume();
		if(D)Log.d(TAG, "onResume");
		Bundle bundle = getIntent().getExtras();

		// Only the "seleccion" key is read here, not the N keys handled in onCreate. When it is
		// absent, the game that onCreate found stays.
		seleccion = bundle.getLong("seleccion", seleccion);

		fecha = bundle.getString("fecha");
		if (fecha==null){
			fecha="";
		}
		if(D)Log.d(TAG, "IconListView.Seleccionado.onCreate:"+seleccion);
		if(D)Log.d(TAG, "IconListView.Fecha.onCreate:"+fecha);

		// No internet connection is available.
		if (!detectarConexionAInternet() && !phoneStateListener.conectado()) {
			// When both connection checks fail, the phone listener is started and the dialog
			// offers TableLotoLuck; with a connection nothing is reloaded here.
			startSignalLevelListener();
			mostrarDialogo("No existe conexion de datos.Activela por favor.", 0);
		}

	}


	/** Called just before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		if(D)Log.d(TAG, "onDestroy");
		stopListening();
		// The ad view is released before the activity is torn down.
		adView.destroy();

		super.onDestroy();

	}


	private final void stopListening() {
		if(D)Log.d(TAG, "stopListening");

		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}


	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean detectarConexionAInternet() {
		boolean connected = false;

		ConnectivityManager conManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		connected = ((null != networkInfo) && networkInfo.isConnected());

		return connected;
	}


	/**
	 * Shows an alert whose Aceptar button opens Estadisticas again for the same game when codigo
	 * is 1, or TableLotoLuck for any other code, passing only 'seleccion' so no date is carried
	 * over.
	 */
	private void mostrarDialogo(String mensaje,int codigo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Estadisticas.this);
		builder.setTitle("Mensaje");
		builder.setIcon(R.drawable.icon);
		builder.setMessage(mensaje);
		builder.setPositiveButton("Aceptar",																			
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Bundle bundle = new Bundle();
				bundle.putLong("seleccion",seleccion);
				if (codigo==1){
					Intent myIntent = new Intent(getBaseContext(),
							Estadisticas.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);
				}else{
					Intent myIntent = new Intent(getBaseContext(),
							TableLotoLuck.class);
					myIntent.putExtras(bundle);
					startActivityForResult(myIntent, 0);


				}
			}

		});			
		builder.show();

	}


	// Datos

	public void downloadDatos(String url) {

		// true makes MiTarea2 show progressBar while the request runs.
		MiTarea2 tarea= new MiTarea2(true);
		tarea.execute(
				url);
	}	


	/** Tareas en segundo plano */
	
	public String getBote(String response, int juego) {
		// Parses the jackpot XML and, for each entry whose idJuego equals juego and whose amount
		// is non-blank, appends 'BOTE:<amount> € Fecha:<date>'; several matches are concatenated.
		// An amount of 3.000.000 with fecha X gives 'BOTE:3.000.000 € Fecha:X'. Any exception,
		// such as a non-numeric idJuego, makes the whole result empty.
		StringBuffer res = new StringBuffer();

		try {


			RssParserSax saxparser = new RssParserSax();

			if (D)Log.d(TAG, "AndroidNews:A parsearBotes");
			bote = saxparser.parseBotes(response);
			if (D)Log.d(TAG, "AndroidNews:botes.size():"+ bote.size());

			if (D)Log.d(TAG, "AndroidNews:loadFeed");
			for (int i=0;i<bote.size();i++){
				if (D)Log.d(TAG, "bote["+i+"]:"+bote.get(i).getIdJuego());
				if ((Integer.parseInt(bote.get(i).getIdJuego())== juego)){

					if (bote.get(i).getImporte().trim().length()!=0){
						res.append("BOTE:").append(new StringBuilder(String.valueOf(bote.get(i).getImporte())).append(" €").toString());
						res.append(" Fecha:"+bote.get(i).getFecha());
					}else{
						res.append("");
					}

				}

			}                    

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		return res.toString();
	}


	/**
	 * Downloads the draw XML for onCreate2: the request runs off the UI thread, while parsing and
	 * all view building run in onPostExecute on the UI thread.
	 */
	class MiTarea2 extends AsyncTask<String,Float,String> {   
		boolean mostrarDialog;       

		public MiTarea2(boolean b) {
			mostrarDialog = b;
		}
		@Override    
		protected void onPreExecute() {
			if(mostrarDialog)
				progressBar = ProgressDialog.show(Estadisticas.this,"Resultados Loterias y Apuestas",  "Consultando Datos...");            
		}    

		@Override    
		protected String doInBackground(String... urls) {
			// POSTs to urls[0]; a non-200 status or any exception yields an empty string, which
			// onPostExecute still hands to the parser.
			String str="";      
			org.apache.http.client.HttpClient client = new org.apache.http.impl.client.DefaultHttpClient();            
			//Realizamos la petición
			org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(urls[0]);            
			org.apache.http.HttpResponse response;      
			try {                
				//Ejecutamos y obtenemos resultado
				response = client.execute(post);                 
				//Indicamos el progreso actual            
				publishProgress();                
				org.apache.http.StatusLine statusline = response.getStatusLine();                
				if(statusline.getStatusCode() == HttpStatus.SC_OK){                    
					org.apache.http.HttpEntity entity = response.getEntity();                   
					byte[] result = org.apache.http.util.EntityUtils.toByteArray(entity);                    
					str = new String(result, "UTF-8");                    
				}                
			} catch (IOException e) {                

				e.printStackTrace();

				str = "";            
			}catch (Exception ex){

				ex.printStackTrace();    
				str = "";                 
			}            
			return str;  

		}    


		@Override    
		protected void onProgressUpdate(Float... valores) {     
			// Called once, after the response arrives, through the publishProgress call in
			// doInBackground.
			if(mostrarDialog)
				progressBar.setMessage("Procesando Datos...");            

		}    

		@Override    
		protected void onPostExecute(String response) {

			// The parser is given the game before parseDatos runs; onCreate2 then builds the
			// screen from the resulting messages.
			InputSource is = new InputSource(new StringReader(response));
			RssParserSax saxparser = new RssParserSax();


			if (D)Log.d(TAG, "AndroidNews:A parsear:"+seleccion);
			saxparser.setSeleccion((int)seleccion);
			messages = saxparser.parseDatos(is);

			datosRecibidos = true;

			onCreate2();


			if (D)Log.d(TAG, "Fin carga datos: ");
			if(mostrarDialog)
				progressBar.dismiss();

		}   
	} 

	/**
	 * Fetches the jackpot list requested from onCreate2 and writes the current game's entry to
	 * texto_adicional.
	 */
	class MiTarea3 extends AsyncTask<String,Float,String> {    

		@Override    
		protected void onPreExecute() { 

		}    

		@Override    
		protected String doInBackground(String... urls) {

			// Same POST pattern as MiTarea2: a non-200 status or any exception gives an empty
			// string, which getBote turns into an empty result.
			String str="";      
			org.apache.http.client.HttpClient client = new org.apache.http.impl.client.DefaultHttpClient();            
			//Realizamos la petición
			org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(urls[0]);            
			org.apache.http.HttpResponse response;      
			try {                
				//Ejecutamos y obtenemos resultado
				response = client.execute(post);                 
				//Indicamos el progreso actual            
				publishProgress();                
				org.apache.http.StatusLine statusline = response.getStatusLine();                
				if(statusline.getStatusCode() == HttpStatus.SC_OK){                    
					org.apache.http.HttpEntity entity = response.getEntity();                   
					byte[] result = org.apache.http.util.EntityUtils.toByteArray(entity);                    
					str = new String(result, "UTF-8");                    
				}                
			} catch (IOException e) {                

				e.printStackTrace();

				str = "";            
			}catch (Exception ex){

				ex.printStackTrace();    
				str = "";                 
			}            
			return str;      
		}    

		@Override    
		protected void onProgressUpdate(Float... valores) {

		}    

		@Override    
		protected void onPostExecute(String response) {
			Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
			TextView tadic= (TextView)findViewById(R.id.texto_adicional);
			tadic.setTypeface(tf);
			tadic.setTypeface(tf, Typeface.BOLD);
			tadic.setTextColor(Color.BLACK);

			String bote = getBote(response, (int)seleccion);
			// Text containing 'NO HAY BOTE', in any letter case, counts as no jackpot.
			if (bote.toUpperCase().contains("NO HAY BOTE")){
				bote = "";
			}

			if (bote.trim().length()>0){

				// A non-empty jackpot blinks: alpha goes from 0 to 1 over 1000 ms and back,
				// without end; otherwise the underlined informativo string is shown instead.
				Animation anim = new AlphaAnimation(0.0f, 1.0f); 
				anim.setDuration(1000); //You can manage the blinking time with this parameter
				anim.setStartOffset(20); 
				anim.setRepeatMode(Animation.REVERSE); 
				anim.setRepeatCount(Animation.INFINITE);
				tadic.setTextSize(16);
				tadic.setText(bote);
				tadic.startAnimation(anim); 
				tadic.setGravity(Gravity.CENTER);
			}else{
				SpannableString contenttext = new SpannableString(getString(R.string.informativo));
				contenttext.setSpan(new UnderlineSpan(), 0, contenttext.length(), 0);
				tadic.setText(contenttext);

			}		 

		}   
	}


}
