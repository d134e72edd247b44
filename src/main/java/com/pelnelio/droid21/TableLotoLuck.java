/*
 * Shows a grid of lottery game icons and opens the screen for whichever game is tapped, passing
 * the game code as the "seleccion" extra. onCreate builds the grid through pintar, wires the
 * action bar's share button and a plus button that opens a menu of other screens, and, if a data
 * connection exists, starts a MiTarea download that fills a scrolling news text view. MiTarea also
 * has a version-check mode that compares a remote version string with the installed one and can
 * open an update dialog, which is suppressed once the user ticks its checkbox (stored under
 * "cambioVersion"). Connectivity counts as present when either ConnectivityManager or the shared
 * EstadoTelefono listener reports a connection. That listener is registered in onResume while the
 * network is down and unregistered in onDestroy.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bugsense.trace.BugSenseHandler;
import com.google.ads.AdView;
import com.pelnelio.droid21.tresd.TresdActionItem;
import com.pelnelio.droid21.tresd.TresdQuickAction;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.Action;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Every grid cell built in pintar registers this activity as its click listener, so onClick
 * receives the inflated cell view, whose tag holds the game code.
 */
public class TableLotoLuck extends Activity implements View.OnClickListener {
    private static final String TAG = "TablaLotoLuck";
	ProgressThread progressThread;
    ProgressDialog MyDialog;
    /**
     * Last grid cell tapped, kept so onResume can swap its spinner back to its icon after the
     * launched screen returns.
     */
    View vseleccionada;
    
    final static int PROGRESS_DIALOG = 0;
    final static int BOTES_DIALOG =1;
    final static int NOTICIAS_DIALOG =2;
    final static int LOCALIZA_DIALOG =3;
    final static int DECIMOS_DIALOG =4;
    private static final int ID_1 = 1;
    private static final int ID_2 = 2;
    private static final int ID_3 = 3;
    private static final int ID_4 = 4;
    private static final int NUMERO_COLUMNAS = 4;
    TextView bote1;
    TextView bote2;
    TextView bote3;
    TextView bote4;
    TextView bote5;
    TextView bote6;
    TextView bote7;
    TextView bote8;
    ArrayList botes;
    private Timer myTimer;
    private AdView adView;
    Drawable originalBackground;
    /**
     * Both flags are read from string resources in onCreate; debug gates every Log call in this
     * class.
     */
    private boolean debug=false;
    private boolean proxy=false;
    /**
     * Preference file read by MiTarea's version branch for the "cambioVersion" flag; cambioVersion
     * writes the same file by name through its own editor.
     */
    private SharedPreferences prefs;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	botes= new ArrayList();
       // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
       // resource text leaves the flag false.
       proxy =Boolean.parseBoolean(getString(R.string.proxy));
       debug =Boolean.parseBoolean(getString(R.string.log));
       // These are JVM-wide system properties, so they affect every later connection in the
       // process that honors them, not just this activity's downloads.
       if(proxy){
    	   System.setProperty("http.proxyHost", "webproxy.example");
    	   System.setProperty("http.proxyPort", "3128");
       }
    	
        super.onCreate(savedInstanceState);
       
        
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.table_lotoluck);
        
       
        BugSenseHandler.setup(this, getString(R.string.bugsensekey));
        
        QuickAction mQuickAction 	= new QuickAction(this);
        tresdQuickActionPronostico  =new TresdQuickAction(this,1);
        
        TresdActionItem  botesItem; 
        TresdActionItem  misapuestasItem;
        TresdActionItem  administracionesItem;
		TresdActionItem  acercaItem;
        
       
        botesItem 	= new TresdActionItem(1,"Botes"	,getResources().getDrawable(R.drawable.moneyjaricon));
        misapuestasItem = new TresdActionItem(2,"Mis Apuestas"	,getResources().getDrawable(R.drawable.ic_action_favoritos));
        administracionesItem = new TresdActionItem(3,"Administraciones",getResources().getDrawable(R.drawable.places2));
        acercaItem	= new TresdActionItem(3,"Acerca de..."	,getResources().getDrawable(R.drawable.acercade));
        
        botesItem.setSticky(true);
        misapuestasItem.setSticky(true);
        administracionesItem.setSticky(true);
        acercaItem.setSticky(true);
        
        tresdQuickActionPronostico.addActionItem(botesItem);
        tresdQuickActionPronostico.addActionItem(misapuestasItem);
        tresdQuickActionPronostico.addActionItem(administracionesItem);
        tresdQuickActionPronostico.addActionItem(acercaItem);
        
        
        tresdQuickActionPronostico.setOnActionItemClickListener(new TresdQuickAction.OnActionItemClickListener() {
			
			// Dispatch uses pos, the order in which items were added (0 Botes, 1 Mis Apuestas, 2
			// Administraciones, 3 Acerca de), not actionId. The progress bar shown here is hidden
			// again by onResume when the launched screen returns, and hidden at once for the about
			// dialog because no activity starts.
			public void onItemClick(TresdQuickAction source, int pos, int actionId) {
				
			   actionBar.setProgressBarVisibility(View.VISIBLE);
					   if (pos == 0) {
	                         Intent myIntent = new Intent(getBaseContext(), BotesLotoluck.class); 
	                         startActivityForResult(myIntent, 0);  					        
	                    }else
						if ( pos ==1) {
								 Intent myIntent = new Intent(getBaseContext(), MisApuestas2.class); 
								startActivityForResult(myIntent, 0);
						}else
						if( pos ==2){
							 Intent myIntent = new Intent(getBaseContext(), LocalizarAdministraciones.class); 
							 startActivityForResult(myIntent, 0);  
						}else 
						if( pos ==3){
								acercade();
								actionBar.setProgressBarVisibility(View.GONE);
						}
			}
});
        
        
        // The menu listeners above only read actionBar when clicked, so assigning it here, after
        // they are built, is enough for them.
        actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
        // Home re-launches this activity with FLAG_ACTIVITY_CLEAR_TOP, popping any screens stacked
        // above an existing instance.
        actionBar.setHomeAction(new IntentAction(this, createIntent(this), R.drawable.ic_title_home_default,null));
        actionBar.setTitle("Resultados Loterias");

       
       pintar();
        
        ImageView itPlay = (ImageView) findViewById(R.id.icon_lotoluck);
        itPlay.setImageResource(R.drawable.logo_lotoluck);
		
                
		// MiTarea's version branch reads prefs in onPostExecute, so it must be assigned before any
		// such task completes.
		prefs	=this.getSharedPreferences("com.pelnelio.droid21",MODE_PRIVATE);
        
        ActionItem botes 	= new ActionItem();
        botes.setTitle("Botes");
        botes.setIcon(getResources().getDrawable(R.drawable.moneyjaricon));
        
        ActionItem miapuestas = new ActionItem();
        miapuestas.setTitle("Mis Apuestas");
        miapuestas.setIcon(getResources().getDrawable(R.drawable.ic_action_favoritos));
        
        Action action = new IntentAction(this, createShareIntent(), R.drawable.ic_title_share_default, null);
        actionBar.addAction(action);
         
        
        // Tapping this action bar icon opens the TresdQuickAction menu built above.
        action = new IntentAction(this, new Intent(this,TresdQuickAction.class), R.drawable.plus,tresdQuickActionPronostico,0);
        actionBar.addAction(action);
         
        
        ActionItem localiza = new ActionItem();
        localiza.setTitle("Administraciones");
        localiza.setIcon(getResources().getDrawable(R.drawable.places2));
        
        ActionItem acercade = new ActionItem();
        acercade.setTitle("Acerca de...");
        acercade.setIcon(getResources().getDrawable(R.drawable.acercade));
        
        
     
         mQuickAction.addActionItem(botes);
         mQuickAction.addActionItem(miapuestas);
         mQuickAction.addActionItem(localiza);
         mQuickAction.addActionItem(acercade);
        
        
         mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			// Same position-to-screen mapping as the TresdQuickAction listener above.
			public void onItemClick(int pos) {
			   actionBar.setProgressBarVisibility(View.VISIBLE);
					   if (pos == 0) {
	                         Intent myIntent = new Intent(getBaseContext(), BotesLotoluck.class); 
	                         startActivityForResult(myIntent, 0);  					        
	                    }else
						if ( pos ==1) {
							   
							 Intent myIntent = new Intent(getBaseContext(), MisApuestas2.class); 
							startActivityForResult(myIntent, 0);
						}else
						if( pos ==2){
							 Intent myIntent = new Intent(getBaseContext(), LocalizarAdministraciones.class); 
							 startActivityForResult(myIntent, 0);  
						}else 
						if( pos ==3){
								acercade();
								actionBar.setProgressBarVisibility(View.GONE);
						}
			}
		});
        
        
        
        // Data counts as missing only when both the ConnectivityManager check and the phone-state
        // listener say not connected. In that case the news download and the "mensaje" extra are
        // both skipped.
        if(!detectarConexionAInternet() && !phoneStateListener.conectado()){
			 mostrarDialogo("No existe conexion de datos.Activela por favor.",0);   	
        }else{

           downloadNoticias(getResources().getString(R.string.url_noticias)); 
            
        	Bundle extras = this.getIntent().getExtras();
        	if (extras != null) {
        		String mensaje = extras.getString("mensaje");
        		// Blank messages are skipped, for example "   " trims to length 0 and shows no
        		// dialog.
        		if (mensaje !=null && mensaje.trim().length()!=0){
    				mostrarDialogo(mensaje,0);
        		}
        	}
        	
        }

    }
    
    
    /**
     * Mode 2 runs the version check; each call needs a new task because an AsyncTask instance can
     * execute only once.
     */
    public void downloadVersionStream(String url_) {
    	new MiTarea(2).execute(url_);
    }
    /**
     * Mode 1 puts the downloaded text into the news view.
     */
    public void downloadNoticias( String url_)
    {

    	new MiTarea(1).execute(url_);

    }
    
 
   

    /**
     * The mensaje field picks what onPostExecute does with the downloaded body: 1 shows it as
     * news, 2 treats it as version data. Any other value downloads the body and then drops it.
     */
    class MiTarea extends AsyncTask<String,Float,String>{
    	int mensaje=0;
    	/**
    	 * The font is loaded from the asset named by a string resource when the task is
    	 * constructed, on the thread that creates it.
    	 */
    	Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
    	public MiTarea(int i){
    		super();
    		mensaje=i;
    	}
		@Override
    	protected void onPreExecute() {
    		// Runs on the UI thread before the download and puts placeholder text in the same view
    		// that mode 1 later fills.
    		TextView mTextView = (TextView) findViewById(R.id.textomovil);
    		mTextView.setTypeface(tf,Typeface.BOLD);
    		mTextView.setText("Cargando.......");
    		mTextView.setTextColor(Color.parseColor("#3e79b0"));
    		mTextView.setTextSize(13);
    		mTextView.setGravity(Gravity.CENTER);
    		
    	}
    	 
        /**
         * Sends a POST with no body to urls[0]. Only a 200 response body is kept, decoded as
         * UTF-8. Any other status or any exception returns "", so onPostExecute always gets a
         * non-null string, and in mode 1 an empty result blanks the news view.
         */
        protected String doInBackground(String... urls) {
              
            String response = "";
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(urls[0]);
             
            try {
                HttpResponse execute = client.execute(post);
                StatusLine statusLine = execute.getStatusLine();
                
                if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                    
                    byte[] result = EntityUtils.toByteArray(execute.getEntity());
                    response = new String(result, "UTF-8");
                }
            } catch (IOException e) {
                e.printStackTrace();
                response = "";
            } catch (Exception ex) {
            	ex.printStackTrace();
            	response = "";
            }
            return response;
        }
        
         
        /**
         * Nothing calls publishProgress, so this hook never receives values.
         */
        protected void onProgressUpdate(Float... valores) {		
        	
        }
     
        
        /**
         * Runs on the UI thread, so it can touch views and show dialogs directly.
         */
        protected void onPostExecute(String response) {
        	if(mensaje==1){
        		TextView mTextView = (TextView) findViewById(R.id.textomovil);
        		mTextView.setTypeface(tf,Typeface.BOLD);
        		mTextView.setText(response);
        		mTextView.setTextColor(Color.parseColor("#3e79b0"));
        		mTextView.setTextSize(13);
        		mTextView.setGravity(Gravity.CENTER);
        	}else if(mensaje==2){
        		String ultima_version ="";
        		try {
        			// Installed versionName; if the lookup fails it stays "", which then differs
        			// from any non-blank remote version.
        			ultima_version = getBaseContext().getPackageManager().getPackageInfo(getBaseContext().getPackageName(), 0).versionName;
        		} catch (PackageManager.NameNotFoundException e) {
        			e.printStackTrace();
        		}
        		// La respuesta tiene la forma "version|texto de cambios"
        		StringTokenizer stap = new StringTokenizer(response.trim(),"|");
        		// StringTokenizer skips empty tokens, so an empty response returns here silently,
        		// and "|texto" would make "texto" the version token.
        		if(!stap.hasMoreTokens())
        			return;
        		String aux=stap.nextToken();
        		// Kept in a field so cambioVersion can print the remote version in its dialog.
        		appVersion=aux;
        	    // Any case-insensitive mismatch after trimming counts, not only a higher remote
        	    // number. For example, remote "2.1" against installed "2.0" opens the dialog, with
        	    // the second token as the change text.
        	    if(!aux.trim().equalsIgnoreCase(ultima_version.trim())){
        	    	// The default of true means the dialog keeps appearing until the user ticks
        	    	// its checkbox, which stores false.
        	    	boolean mostrarCambioVersion =prefs.getBoolean("cambioVersion",true);
        	    	if(mostrarCambioVersion){
        	    		cambioVersion(stap.nextToken());
        	    	}
        	    }else{
        	    	showMsg(getResources().getString(R.string.appactualizada));
        	    }
        	}

        }
        
    }
	
	
	
   
    /**
     * measure(0, 0) uses UNSPECIFIED in both directions, giving the view's natural width. The
     * animation starts just off the right edge (x = displayWidth) and ends at toX. Example: text
     * 900, display 480, margin 60 leaves 420 of room, overflow 480, toX = -480, so the text's
     * right edge stops at 420. Text 300 wide gives toX = 0. It lasts 10 s and restarts forever,
     * and the caller must apply it.
     */
    public Animation scrollingText(View view,float margenDerecho){
    	
    	Context context =view.getContext();
    	view.measure(0, 0);
    	float textWidth =view.getMeasuredWidth();
    		
    	// The cast requires the view's context to be an Activity, otherwise it throws
    	// ClassCastException.
    	float displayWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		
    	// Desplazamiento necesario para que el texto se vea entero
    	float toX =textWidth -(displayWidth-margenDerecho);
    		
    	if(toX<0)
    	  toX=0;
    	else
    	 toX = 0 - toX ;
    	
    	TranslateAnimation mAnimation =new TranslateAnimation(displayWidth,toX,0,0);
    	
    	
    	mAnimation.setDuration(10000);
    	mAnimation.setRepeatMode(Animation.RESTART);
    	mAnimation.setRepeatCount(Animation.INFINITE);
    	return mAnimation;
    }


   

    
    /**
     * Builds one cell per Util.mThumbIds entry, indexed i-1, so Util.mJuego needs at least as many
     * entries or this throws ArrayIndexOutOfBoundsException.
     */
    private void pintar(){
    	RelativeLayout layout 	= (RelativeLayout) findViewById(R.id.settings_lotoluck);
    	
    	Typeface tf = Typeface.createFromAsset(getAssets(), this.getString(R.string.fuente));
    	
    	TableRow  row = new TableRow(this);
    	row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));	
		
		
		TableLayout tl = (TableLayout) findViewById(R.id.tablelotoluck);
    	for(int i=1;i<=Util.mThumbIds.length;i++){
			
			row.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			row.setPadding(1,1,1,1);
			
			View v =  getLayoutInflater().inflate(R.layout.icontablelotoluck, null);
            v.setPadding(1,1,1,1);
            // onClick parses this tag's toString() as a number, so each game code must be numeric.
            v.setTag(Util.mJuego[i-1]);
            v.setOnClickListener(this);
            TextView tv = (TextView) v.findViewById(R.id.icon_text);
            tv.setText(Util.getTexto(Util.mJuego[i-1]));
        	tv.setTextColor(getResources().getColor(R.color.color_letra));
        	tv.setTypeface(tf,Typeface.BOLD);
        	ImageView iv2 = (ImageView) v.findViewById(R.id.icon_image);
        	iv2.setImageResource(Util.mThumbIds[i-1]);
        	ProgressBar mProgress= (ProgressBar) v.findViewById(R.id.progresobar);
        	// The spinner stays hidden until onClick swaps it in for the icon.
        	mProgress.setVisibility(View.GONE);
        	row.addView(v);
        	
        	// Cuatro iconos por fila
        	if(i % 4 == 0){
        		tl.addView(row);
        		row = new TableRow(this);
        		// The next loop pass replaces these params with FILL_PARENT width before any cell
        		// is added.
        		row.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        		
        	}
		}
    	tl.addView(row);
    	
    	
    }
    
      
    /**
     * Opens the administraciones screen with CLEAR_TOP, reusing an instance already lower in the
     * task.
     */
    private Intent createLocalizarIntent(Context context) {
        Intent i = new Intent(context, LocalizarAdministraciones.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }
    
    
    /**
     * Wraps a plain-text share intent in a chooser; the action bar's share icon fires it.
     */
    private Intent createShareIntent() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.recommendation_subject));
		intent.putExtra(Intent.EXTRA_TEXT,  getResources().getString(R.string.recommendation_body));
	
		
		final Intent chooserIntent = Intent.createChooser(intent, "Selecciona una opcion para compartir la aplicacion");

        return chooserIntent;
    }
    /**
     * Static so it can be built without an instance; CLEAR_TOP returns to an existing instance
     * instead of stacking a new one.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, TableLotoLuck.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }
    
    
    /**
     * Paints an opaque 12-pixel-radius rounded rectangle on a transparent ARGB_8888 bitmap of the
     * source size, then draws the source with SRC_IN. Source pixels survive only where the
     * rectangle was painted, so the corners end up transparent. Only the paint colour's full alpha
     * matters, not its RGB.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
    	 final int color = 0xff424242;
    	 final Paint paint = new Paint();
    	 final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    	 final RectF rectF = new RectF(rect);

    	 final float roundPx = 12;

    	  Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
    	    .getHeight(), Bitmap.Config.ARGB_8888);
    	  Canvas canvas = new Canvas(output);

    	  paint.setAntiAlias(true);
    	  canvas.drawARGB(0, 0, 0, 0);
    	  paint.setColor(color);
    	  canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    	  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    	  canvas.drawBitmap(bitmap, rect, rect, paint);

    	  return output;
    }
       
    /**
     * A single instance is used for both registering and unregistering, so the LISTEN_NONE call
     * removes the same listener object that was registered.
     */
    private final EstadoTelefono phoneStateListener= new EstadoTelefono();
	
	private void startSignalLevelListener() {
		if(debug)
			Log.d(TAG, "startSignalLevelListener");
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Asks for callbacks on data connection state and service state changes only.
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
	}
	 
	/**
	 * Results from launched screens are ignored; onResume does the restoring after they return.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	

	/**
	 * Same share content as createShareIntent, but starts the chooser directly.
	 */
	public void compartir(){
	 	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.recommendation_subject));
   		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                getResources().getString(R.string.recommendation_body));
        startActivity(Intent.createChooser(emailIntent, "Selecciona una opcion para compartir la aplicacion"));
	}
	
    private void showMsg(String message) {
		final Toast msg = Toast.makeText(this, message, Toast.LENGTH_LONG);
		msg.show();    
	}
    

    
    /**
     * Reuses the maindialog layout and hides the checkbox, the button and both rayas images that
     * only cambioVersion uses. The version line is empty if the package lookup fails.
     */
    public void acercade(){
            
    	final Dialog inputDialog = new Dialog(this);	
    	inputDialog.setContentView(R.layout.maindialog);
    	
    	String app_ver ="";
    	
    	try {
			app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			if(debug)
				Log.d(TAG,e.getMessage());
		}
		
    	inputDialog.setTitle(getResources().getString(R.string.acercade));
    	inputDialog.setCancelable(true);
    	
    	CheckBox   chkVersion	=(CheckBox) inputDialog.findViewById(R.id.chkVersion);
		chkVersion.setVisibility(View.GONE);

		TextView   text	=(TextView) inputDialog.findViewById(R.id.TextView01);
		StringBuffer  sb =new StringBuffer();
    	sb.append(getResources().getString(R.string.acercade0)).append("\nVersion:").append(app_ver).append("\n\n");
    	sb.append(getResources().getString(R.string.acercade1)).append("\n");
		sb.append(getResources().getString(R.string.acercade2)).append("\n");
    	sb.append(getResources().getString(R.string.acercade3)).append("\n");
    	sb.append(getResources().getString(R.string.acercade4)).append("\n");
    	sb.append(getResources().getString(R.string.acercade5)).append("\n");
    	sb.append(getResources().getString(R.string.acercade6)).append("\n");
    	sb.append(getResources().getString(R.string.acercade7)).append("\n");
    	sb.append(getResources().getString(R.string.acercade8)).append("\n");
    	sb.append(getResources().getString(R.string.acercade9)).append("\n");
    	sb.append(getResources().getString(R.string.acercade10)).append("\n");
    	sb.append(getResources().getString(R.string.acercade11)).append("\n");
    	sb.append(getResources().getString(R.string.acercade12)).append("\n");
    	sb.append(getResources().getString(R.string.acercade13)).append("\n");
    	sb.append(getResources().getString(R.string.acercade14)).append("\n");
    	sb.append(getResources().getString(R.string.acercade15)).append("\n");
    	sb.append(getResources().getString(R.string.acercade16)).append("\n");
    	sb.append(getResources().getString(R.string.acercade17)).append("\n");
    	sb.append(getResources().getString(R.string.acercade18)).append("\n");
    	sb.append(getResources().getString(R.string.acercade19)).append("\n");
    	sb.append(getResources().getString(R.string.acercade20)).append("\n");
    	sb.append(getResources().getString(R.string.acercade21)).append("\n");
    	sb.append(getResources().getString(R.string.acercade22)).append("\n");
    	text.setText(sb.toString());
    	
    	ImageView  image =(ImageView) inputDialog.findViewById(R.id.ImageView01);
    	image.setImageResource(R.drawable.icon);
    	
    	
    	Button   button2	=(Button) inputDialog.findViewById(R.id.Button02);
		button2.setVisibility(View.GONE);

		
    	ImageView  imgr =(ImageView) inputDialog.findViewById(R.id.rayas);
    	imgr.setVisibility(View.GONE);
    	imgr =(ImageView) inputDialog.findViewById(R.id.rayas2);
    	imgr.setVisibility(View.GONE);
    	
    	
    	inputDialog.show();

   }  
    
    
    /**
     * Shows the remote version stored in appVersion plus the change text, with a checkbox that
     * controls whether MiTarea shows this dialog again.
     */
    public void cambioVersion(String textoCambioVersion){
            
    	final Dialog inputDialog = new Dialog(this);	
    	inputDialog.setContentView(R.layout.maindialog);
      
    	inputDialog.setTitle(getResources().getString(R.string.cambioversion));
    	inputDialog.setCancelable(true);
    	
		
		TextView   text	=(TextView) inputDialog.findViewById(R.id.TextView01);
		StringBuffer  sb =new StringBuffer();
    	sb.append(getResources().getString(R.string.version0)).append("\n");
		sb.append(getResources().getString(R.string.nuevaversion)).append(appVersion).append("\n\n");
    	sb.append(getResources().getString(R.string.version1)).append("\n");
    	sb.append(textoCambioVersion);
    	
    	text.setText(sb.toString());
    	
    	ImageView  image =(ImageView) inputDialog.findViewById(R.id.ImageView01);
    	image.setImageResource(R.drawable.icon);
    	 
    	final CheckBox   chkVersion	=(CheckBox) inputDialog.findViewById(R.id.chkVersion);
    	chkVersion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			// Ticked stores false under "cambioVersion", unticked stores true; commit writes
			// synchronously before returning.
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				SharedPreferences.Editor editor = getSharedPreferences("com.pelnelio.droid21",MODE_PRIVATE).edit();
                if(chkVersion.isChecked()){
            	   mostrarCambioVersion=false;
            	   editor.putBoolean("cambioVersion",false);
                }else{
            	   mostrarCambioVersion=true;
            	   editor.putBoolean("cambioVersion",true);
                 
                }
                editor.commit();					
			}
    		
    	});
    	    	
    	Button   button2	=(Button) inputDialog.findViewById(R.id.Button02);
		
		button2.setText(getResources().getString(R.string.actualizarversion));
		button2.setVisibility(View.VISIBLE);
    	button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed first, then the store page from the urlmarket resource
				// is opened with ACTION_VIEW.
				inputDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getResources().getString(R.string.urlmarket)));
				startActivity(intent);
				Toast.makeText(TableLotoLuck.this, getResources().getString(R.string.descargarultimaversion), Toast.LENGTH_LONG).show();	
			}

		});

		
    	ImageView  imgr =(ImageView) inputDialog.findViewById(R.id.rayas);
    	imgr.setVisibility(View.GONE);
    	imgr =(ImageView) inputDialog.findViewById(R.id.rayas2);
    	imgr.setVisibility(View.GONE);
    	
    	
    	inputDialog.show();

   }
    
    
    /**
     * Set together with the preference; MiTarea decides from the stored preference through a local
     * variable of the same name, not from this field.
     */
    private boolean mostrarCambioVersion;
    String appVersion="";
    
	
	/**
	 * The codigo argument does not affect the dialog. Aceptar starts another TableLotoLuck without
	 * flags, which stacks a new instance above this one.
	 */
	private void mostrarDialogo(String mensaje, int codigo) {
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Mensaje");
            builder.setIcon(R.drawable.icon);
            builder.setMessage(mensaje);
            builder.setPositiveButton("Aceptar",
                         new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int id) {
                            	  startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class),0);
                              }                                            
                                 });
            builder.show();
}  
   
	
	
	
	/**
	 * Both buttons only let the dialog close, which AlertDialog buttons do by default.
	 */
	private void mostrarDialogoLoc(String mensaje, int codigo) {
 		AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Mensaje");
         builder.setIcon(R.drawable.icon);
         builder.setMessage(mensaje);
         
         builder.setNegativeButton("Cancelar",
                 new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int id) {
	              }  
                                   
                      });
         builder.setPositiveButton("Aceptar",
                      new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                           }                                            
                              });
         builder.show();
}  
	
	

	@Override
	protected void onPause() {
		super.onPause();
		if(debug)
			Log.d(TAG, "onPause");
	}    
	
	ActionBar actionBar ;
    
	@Override
	protected void onResume() {
		super.onResume();
		if(debug)
			Log.d(TAG,"onResume");
		
		// The phone-state listener is registered only while ConnectivityManager reports no
		// connected network.
		if(!detectarConexionAInternet())
			startSignalLevelListener();
		
		actionBar.setProgressBarVisibility(View.GONE);
		
		// Reverses the icon-to-spinner swap onClick made on the tapped cell.
		if(vseleccionada!=null){
			ImageView itPlay = (ImageView) vseleccionada.findViewById(R.id.icon_image);
	        itPlay.setVisibility(View.VISIBLE);
	        ProgressBar mProgress= (ProgressBar) vseleccionada.findViewById(R.id.progresobar);
        	mProgress.setVisibility(View.GONE);
        	
		}
   
	}
	
	@Override
	protected void onDestroy() {
		if(debug)
			Log.d(TAG, "onDestroy");
		// Unregistering before super.onDestroy stops callbacks reaching a destroyed activity;
		// LISTEN_NONE runs even if the listener was never registered.
		stopListening();
		super.onDestroy();
	}
	
	private void stopListening() {
		if(debug)
			Log.d(TAG, "stopListening");
		
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}
	
	private boolean detectarConexionAInternet() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	       NetworkInfo networkInfo =  connectivityManager.getActiveNetworkInfo();
	       // getActiveNetworkInfo returns null when there is no default network, which counts as
	       // disconnected here.
	       return networkInfo != null && networkInfo.isConnected();
	}

	TresdQuickAction tresdQuickActionPronostico;
	private Bundle bundle;
	
	public void onClick(View v) {
		// Uses the same two-source connectivity test as onCreate and shows the same dialog when
		// both sources say no data.
		if(!detectarConexionAInternet() && !phoneStateListener.conectado()){
				mostrarDialogo("No existe conexion de datos.Activela por favor.",0);   
		}else{
			if (debug)
				Log.d(TAG,"juego Seleccionado: " + v.getTag().toString());
			    // The spinner shown here stays visible until onResume restores this cell.
			    vseleccionada=v;
	        	ImageView itPlay = (ImageView) v.findViewById(R.id.icon_image);
	        	itPlay.setVisibility(View.GONE);
	        	ProgressBar mProgress= (ProgressBar) v.findViewById(R.id.progresobar);
	        	mProgress.setVisibility(View.VISIBLE);
				
	        	
				Intent myIntent;  
					// Codes 999, 998 and 997 each open their own screen, and any other code opens
					// Estadisticas. Every target gets the code as the long extra "seleccion". For
					// example, tag "999" opens Extraordinarios.
					if (Long.parseLong(v.getTag().toString()) == 999)
						 myIntent = new Intent(v.getContext(), Extraordinarios.class);
					else if( Long.parseLong(v.getTag().toString()) == 998) 
							myIntent = new Intent(v.getContext(), ModelListViewActivity.class);
					else
						if( Long.parseLong(v.getTag().toString()) == 997)
							myIntent = new Intent(v.getContext(), Scaner.class);
					 else 
					     myIntent = new Intent(v.getContext(), Estadisticas.class);
				
				    bundle= new Bundle();
					bundle.putLong("seleccion",Long.parseLong(v.getTag().toString()));
					
					myIntent.putExtras(bundle);
					
					startActivityForResult(myIntent, 0);
		        
					// The toast is skipped for 998 and 997. For other codes, the tag is parsed
					// again as an int for Util.getTexto, so it must also fit in an int.
					if( Long.parseLong(v.getTag().toString()) != 998 && Long.parseLong(v.getTag().toString() ) != 997)
						Toast.makeText(this, "Resultados de "+Util.getTexto(Integer.parseInt(v.getTag().toString())),Toast.LENGTH_SHORT).show();
			}

	}

}
