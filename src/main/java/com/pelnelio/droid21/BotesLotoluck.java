/*
 * Shows the current lottery jackpots ("botes") in a list screen. On creation it checks for a data
 * connection. With one, it loads a banner ad and starts MiTarea, which posts to the production or
 * development feed off the UI thread and hands the response text to pintar. pintar parses that
 * text into the shared bote list, appends each jackpot to the cuerpo share text, installs
 * EfficientAdapter and adds a share action, so the adapter and share action exist only after a
 * successful parse. Without a connection it registers a telephony listener and shows a dialog that
 * leads to TableLotoLuck.
 */
package com.pelnelio.droid21;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.sax.Bote;
import com.pelnelio.droid21.sax.RssParserSax;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BotesLotoluck extends ListActivity  {
	
    private final static String TAG = "BotesLotoluck";
	/**
	 * Gates every debug log call in this activity and its inner classes; it is read from the log
	 * string resource in onCreate, so logging stays off until then.
	 */
	private boolean D = false;
	private boolean P = false;
	/**
	 * True selects the production feed URL. It is parsed from production_mode in onCreate, and
	 * only when a connection exists.
	 */
	private boolean modo=false;
	/**
	 * Shared between MiTarea's callbacks and onDestroy. It stays null until the first download
	 * starts, which is why onDestroy checks it before dismissing.
	 */
	private ProgressDialog progressBar;
    
	// Menu item ids
	public static final int MENU_COMPARTIR = Menu.FIRST;
	/**
	 * Jackpots parsed by pintar. It stays null until a parse succeeds, and both the adapter's row
	 * count and the share text are read from it.
	 */
	private List<Bote> bote;
	 /**
	  * Receives service and data-connection state once startSignalLevelListener registers it; its
	  * conectado() answer is also accepted in place of the ConnectivityManager check.
	  */
	 private final EstadoTelefono phoneStateListener = new EstadoTelefono();
	private AdView adView;
	/**
	 * Subject and body of the shared text. cuerpo starts with a heading line in onCreate and
	 * pintar appends one block per jackpot, so the body is complete only after pintar runs.
	 */
	StringBuffer asunto;
	StringBuffer cuerpo;
	ActionBar actionBar;
	/**
	 * Feed endpoints; onCreate copies one of them, chosen by modo, into the request URL.
	 */
	String urlBotesProd="http://lottery-feed.example/utils/botes_xml.php?username=USERNAME&password=PASSWORD";
	String urlBotesDev="http://www.lottery-feed.example/nueva/utils/botes_xml.php?username=USERNAME&password=PASSWORD";

	/**
	 * Opens a chooser for any app accepting plain text, with the given subject and body as extras;
	 * the menu handler below is its caller.
	 */
	public void compartir(String asunto,String cuerpoSms){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,cuerpoSms);
		startActivity(Intent.createChooser(emailIntent, "Selecciona una opcion para compartir los botes a sortear"));
	}

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	super.onMenuItemSelected(featureId, item);
	    
        // asunto and cuerpo are always created in onCreate, so the toString calls here never see
        // null.
        switch (item.getItemId()) {
        case MENU_COMPARTIR:
        	compartir(asunto.toString(),cuerpo.toString());
            break;
        }

        return false;
    }
    /**
     * Builds the action bar's home intent. FLAG_ACTIVITY_CLEAR_TOP brings back a TableLotoLuck
     * already in the task and finishes the activities above it, instead of stacking a new one.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, TableLotoLuck.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	// requestWindowFeature must come before setContentView or Android throws; the custom
    	// ActionBar view stands in for the hidden window title.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.main);
	    BugSenseHandler.setup(this,getString(R.string.bugsensekey));
   	  	actionBar=(ActionBar) findViewById(R.id.actionbar_barr);
	    actionBar.setHomeAction(new IntentAction(this, createIntent(this), R.drawable.ic_title_home_default,null));
        actionBar.setTitle("Botes en juego");
        // The banner is created on every start, but it is added to the layout and loaded only when
        // a connection exists; onDestroy always destroys it.
        adView  = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        asunto= new StringBuffer();
        asunto.append("Botes en juego");
        cuerpo = new StringBuffer();
        // The trailing newline makes the first jackpot block start on its own line.
        cuerpo.append("Botes en juego"+"\n");       
        
      	// Stored in the static tf shared with the adapter's rows, so it must be loaded before
      	// pintar builds the adapter.
      	tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
	
	    // Boolean.parseBoolean yields true only for the text "true" in any letter case; any other
	    // resource value, including an empty one, gives false.
	    P=Boolean.parseBoolean(getString(R.string.proxy));
	    D=Boolean.parseBoolean(getString(R.string.log));
	    
	    // Either check passing counts as connected. Otherwise no ad is loaded and no download is
	    // started at all.
	    if(detectarConexionAInternet() || phoneStateListener.conectado()){
	    	LinearLayout layout = (LinearLayout) findViewById(R.id.settingsbotes);
       	    
	    	layout.addView(adView);
	    	// Initiate a generic request to load it with an ad
	    	adView.loadAd(new AdRequest());
	    	
	    	// For example, a production_mode of "True" picks urlBotesProd, while "yes" or "1"
	    	// picks urlBotesDev.
	    	modo=Boolean.parseBoolean(getResources().getString(R.string.production_mode));
			
	    	StringBuilder componerUrl= new StringBuilder();
	    	if(modo){

			   componerUrl.append(urlBotesProd);
			}
			else{

			   componerUrl.append(urlBotesDev);					   
			}
	    	// Returns at once; the HTTP work and the list building happen later in MiTarea and
	    	// pintar.
	    	downloadBotes(componerUrl.toString());
	       
	    }
	    else{
	    	startSignalLevelListener();
	    	mostrarDialogo("No existe conexion de datos.Activela por favor.",0);

		}
    }
  
   /**
    * Each call starts a new MiTarea, so two calls run two downloads that each end in pintar.
    */
   public void  downloadBotes  ( String url_) { 
		new MiTarea (1  ).execute  ( url_ ); 
    } 
   
	//clase interna para lanzar tarea asincrona
	class MiTarea  extends  AsyncTask < String ,  Float , String > { 
		int mensaje = 0;
		/**
		 * The task's own copy of the font for the status line, loaded when the task is constructed
		 * on the UI thread.
		 */
		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.fuente));
		public MiTarea( int i ) {

		      mensaje = i;

		}
		/**
		 * Runs on the UI thread before the request. The progress dialog stored here is later
		 * relabeled by onProgressUpdate and dismissed in onPostExecute.
		 */
		protected void onPreExecute() {

    		// Show a loading dialog while the data is fetched
    		progressBar = ProgressDialog.show(BotesLotoluck.this, "Resultados Loterias y Apuestas",
                    "Consultando Datos...");
    		TextView tv= (TextView)findViewById(R.id.mensaje);
    		tv.setTextColor(getResources().getColor(R.color.color_letra));
    		tv.setTypeface(tf);
    		// The second call applies the bold style of the same font and replaces the first.
    		tv.setTypeface(tf,Typeface.BOLD);
    	    tv.setText("Consultando Botes...");
    	}
		/**
		 * Runs on a worker thread and must not touch views. Only urls[0] is used. The body is read
		 * as UTF-8 only on HTTP 200; any other status or any exception returns the empty string,
		 * so pintar always receives a non-null string.
		 */
		protected  String  doInBackground (String ... urls ) {
			String resultado = "" ;
			HttpClient  cliente  =  new  DefaultHttpClient ();
			HttpPost   httpPost  =  new  HttpPost ( urls [ 0 ] );
          
			try  {			    
		    	HttpResponse  response  =  cliente.execute(httpPost);
		    	// Called with no values once the server has answered, so onProgressUpdate switches
		    	// the dialog text before the body is read.
		    	publishProgress();
		    	StatusLine stat = response.getStatusLine();
		    	int status = stat.getStatusCode();
                if ( status == HttpStatus.SC_OK ) {
                    HttpEntity entity = response.getEntity();
                    // Reads the whole entity into memory before decoding it.
                    byte[] datax = EntityUtils . toByteArray ( entity );
                    resultado = new String(datax, "UTF-8" );  
                } 
		    } catch (IOException e) {
		    	e.printStackTrace();
		    	resultado = "" ;
		    }
		    catch (Exception e) {
		    	e.printStackTrace();
		    	resultado = "" ;
		    }		    
		    return resultado;
		}
		 /**
		  * Runs on the UI thread. No Float values are ever published; the method only switches the
		  * dialog message and restyles the status line.
		  */
		 protected void onProgressUpdate(Float ... valores) {

	            progressBar.setMessage("Procesando Datos...");
	    		TextView tv= (TextView)findViewById(R.id.mensaje);
	    		tv.setTextColor(getResources().getColor(R.color.color_letra));
	    		tv.setTypeface(tf);
	    		tv.setTypeface(tf,Typeface.BOLD);
	    	    tv.setText("Consultando Botes...");
	    }
    		/**
    		 * Back on the UI thread it hides the status line, builds the list from the result,
    		 * then dismisses the progress dialog. An error dialog raised by pintar therefore opens
    		 * while the progress dialog is still up, just before it closes.
    		 */
    		protected void onPostExecute(String result) {
    			TextView tv= (TextView)findViewById(R.id.mensaje);
        	    tv.setVisibility(View.GONE);
        	    pintar(result);

                progressBar.dismiss();
    		}
    }

	/**
	 * Parses the feed text into bote. On any exception it shows a retry dialog and returns before
	 * the share text, adapter or share action are touched, so bote keeps its previous value.
	 */
	void pintar(String aResponse)  {

		try {
			RssParserSax saxparser= new RssParserSax();
			if(D)Log.d(TAG, "AndroidNews:A parsearBotes");
			bote = saxparser.parseBotes(aResponse);

			// If the parser returned null, this size call would throw inside the try and lead to
			// the same retry dialog.
			if(D)Log.d(TAG, "AndroidNews:botes.size():"+bote.size());
			if(D)Log.d(TAG, "AndroidNews:loadFeed");
		} catch (Exception e) {
			e.printStackTrace();
			mostrarDialogo("Se estan actualizando los datos en este momento.Vuelve a intentarlo pasados unos pocos minutos.",0);
			return;
		}       
       
        // Build the text to share with every bote
        for (int i=0;i<bote.size();i++){
        	if(D)Log.d(TAG, "bote["+i+"]:"+ bote.get(i).getjuego());
        	// Each jackpot adds a block: game name, a "Fecha:" line, an optional prize line and a
        	// blank line. For example, importe "2.500.000" adds "Un acertante podria
        	// ganar:2.500.000 €", while a blank or whitespace-only importe adds no prize line.
        	cuerpo.append(bote.get(i).getjuego()).append("\n");
        	cuerpo.append("Fecha:"+bote.get(i).getFecha()).append("\n");
        	if(bote.get(i).getImporte().trim().length()!=0)
        		cuerpo.append("Un acertante podria ganar:").append(bote.get(i).getImporte()+" €").append("\n");
         	else
         		cuerpo.append("");
        	cuerpo.append("\n");
        }
         // Set only after bote is filled, so getCount reads a parsed list.
         setListAdapter(new EfficientAdapter(this));
         // Built once cuerpo holds every jackpot, so the share offers the list shown.
         actionBar.addAction(new IntentAction(this, createShareIntent(), R.drawable.ic_title_share_default, null));
	}	   
    
	/**
	 * Copies asunto and cuerpo as strings at call time, so text appended to cuerpo later is not in
	 * this intent; the chooser lets the user pick the receiving app.
	 */
	private Intent createShareIntent() {
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto.toString());
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,cuerpo.toString());
       
        return Intent.createChooser(shareIntent, "Selecciona una opcion para compartir los resultados");
	}
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	    	// Adds no items of its own; returning true lets the menu show whatever the superclass
	    	// added.
	    	super.onCreateOptionsMenu(menu);
	        return true;
	    }
	 /**
	  * Registers phoneStateListener for changes in service state and data connection; it is paired
	  * with stopListening, which unregisters it.
	  */
	 private void startSignalLevelListener() {

	      // Start listener for service state and data connection state
		  TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	      // The two flags are separate bits, OR-ed so that a single listen call subscribes to
	      // both.
	      int events = PhoneStateListener.LISTEN_SERVICE_STATE
	                | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE;
	      tm.listen(phoneStateListener, events);
	 }
	 @Override
	    protected void onPause() {
	       super.onPause();
	       if(D)Log.d(TAG, "onPause");
	       // Unregisters each time the activity leaves the foreground; onResume registers again
	       // only while no connection is detected.
	       stopListening();

	    }
	 @Override
	 protected void onResume() {
	    	super.onResume();
	 		if(D)Log.d(TAG, "onResume");
	 		// With a connection nothing happens: the list loaded in onCreate is kept and no
	 		// download is repeated.
	 		if(detectarConexionAInternet() || phoneStateListener.conectado()){}
		    else{
	 			startSignalLevelListener();
		        mostrarDialogo("No existe conexion de datos.Activela por favor.",0);
	 		}
	    }
	 @Override
	    protected void onDestroy() {
			if(D)Log.d(TAG, "onDestroy");
	        // The listener is released before the window goes away, even if onPause already did
	        // so.
	        stopListening();
	        // A download still running leaves its dialog to close with the window.
	        if(progressBar!=null && progressBar.isShowing())
	        	progressBar.dismiss();
	        // Releases the banner, which exists from onCreate even when it was never added to the
	        // layout.
	        adView.destroy();
	        super.onDestroy();
	    }
	private void stopListening() {
		if(D)Log.d(TAG, "stopListening");
        TelephonyManager tm = (TelephonyManager) 
        		getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

	}
	 /**
	  * Shows a one-button dialog. Pressing Aceptar opens TableLotoLuck with request code 0; both
	  * branches on codigo start that same activity.
	  */
	 private void mostrarDialogo(String mensaje,final int codigo){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Mensaje");
			builder.setIcon(R.drawable.icon);
			builder.setMessage(mensaje);
			// codigo is final so the anonymous click listener can capture it.
			builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ public void onClick(DialogInterface dialog, int id){
			
				if(codigo!=0){
					startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class), 0); 
				}
				else{
					startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class), 0); 
				}
			}});

			builder.show();

			}  
	/**
	 * True only when an active network exists and reports connected. With no active network
	 * getActiveNetworkInfo returns null and the result is false.
	 */
	private boolean detectarConexionAInternet() {
		
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
			
	}
  /**
   * Binds each bote to a recycled row. The icon bitmaps are decoded once, when pintar builds the
   * adapter, and are reused for every row.
   */
  private class EfficientAdapter extends BaseAdapter {
	      private LayoutInflater mInflater;
	      private Bitmap mPancho;
	      private Bitmap mBL;
	      private Bitmap mPRI;
	      private Bitmap mGOR;
	      private Bitmap mEUR;
	      private Bitmap mTURF;
	      private Bitmap mLotTURF;	      
	      private Bitmap mQUIN;
	      private Bitmap mQUING;
	      private Bitmap mLN;
	      private Bitmap m649;
	      private Bitmap mOnceDiario;
	      private Bitmap mCuponazo;
	      private Bitmap mOnceFinSemana;
	      private Bitmap m739;
	      private Bitmap msuper10;
	      private Bitmap mtrio;
	      private Bitmap msuper11;
	      private Bitmap mblanco;
	      private Bitmap mCuponExtra;
	      private Bitmap mEuroJackpot;

	      public EfficientAdapter(Context context) {
	          // Cache the LayoutInflate to avoid asking for a new one each time.
	          mInflater = LayoutInflater.from(context);

	          // Icons bound to the rows.
	          mBL = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_bonoloto);
	          mPRI = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_primitiva);
	          mGOR = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_gordo);
	          mEUR = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_euromillones);
	          mTURF = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_quintuple);
	          mLotTURF = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_lototurf);
	          mQUIN = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_quiniela);
	          mQUING = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_quinigol);
	          mLN = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_nacional);
	          m649 = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_649);
	          mOnceDiario = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_once_diario);
	          mCuponazo = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_once_cuponazo);
	          mOnceFinSemana = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_once_finde);
	          m739 = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_739);
	          msuper10 = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_super10);
	          mtrio = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_trio);
	          msuper11 = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_super11);
	          mblanco= BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_blanco);
	          mCuponExtra= BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_once);
	          mEuroJackpot= BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_eurojackpot);

	      }

	      /**
	       * The number of rows is the number of botes.
	       *
	       * @see android.widget.ListAdapter#getCount()
	       */
	      public int getCount() {
	          // Read live from the outer bote, so the list must be non-null before the adapter is
	          // attached; pintar ensures this.
	          return bote.size();
	      }

	      /**
	       * Returns the row index as the item.
	       *
	       * @see android.widget.ListAdapter#getItem(int)
	       */
	      public Object getItem(int position) {
	          // Returns the boxed position rather than the Bote; callers index bote with it
	          // themselves.
	          return position;
	      }

	      /**
	       * Use the array index as a unique id.
	       *
	       * @see android.widget.ListAdapter#getItemId(int)
	       */
	      public long getItemId(int position) {
	          return position;
	      }

	      /**
	       * Make a view to hold each row.
	       *
	       * @see android.widget.ListAdapter#getView(int, android.view.View,
	       *      android.view.ViewGroup)
	       */
	      public View getView(int position, View convertView, ViewGroup parent) {
	          // A ViewHolder keeps references to children views to avoid unnecessary calls
	          // to findViewById() on each row.
	          ViewHolder holder;

	          // When convertView is not null, we can reuse it directly, there is no need
	          // to re-inflate it. We only inflate a new View when the convertView supplied
	          // by ListView is null.
	          if (convertView == null) {
	              // Inflated with a null parent, so the row root's XML layout params are not
	              // resolved against the ListView.
	              convertView = mInflater.inflate(R.layout.list_item_icon_text, null);

	              // Creates a ViewHolder and store references to the children views
	              // we want to bind data to.
	              holder = new ViewHolder();
	            
	              holder.importe = (TextView) convertView.findViewById(R.id.importe);
	        	  // Font and color are set only at inflation, because a recycled row keeps them.
	        	  holder.importe.setTypeface(tf);
	        	  holder.importe.setTextColor(getResources().getColor(R.color.color_letra));
			      holder.fecha= (TextView)convertView.findViewById(R.id.fecha);
			      holder.fecha.setTypeface(tf);
				  holder.fecha.setTextColor(getResources().getColor(R.color.color_letra));
				  holder.titulo_bote = (TextView)convertView.findViewById(R.id.titulo_bote);
	        	  
	        	  holder.titulo_bote.setTypeface(tf);
	        	  holder.titulo_bote.setTextColor(getResources().getColor(R.color.color_letra));
	              holder.icon = (ImageView) convertView.findViewById(R.id.icon);
	            
	              // The holder rides on the view's tag, so a recycled convertView skips the
	              // findViewById lookups.
	              convertView.setTag(holder);
	          } else {
	              // Get the ViewHolder back to get fast access to the TextView
	              // and the ImageView.
	              holder = (ViewHolder) convertView.getTag();
	          }

	          // Bind the data efficiently with the holder.
	          if(D)Log.d(TAG, "Botes:getJuego():"+ bote.get(position).getjuego());
	     
	          // The euro sign is added even for an empty importe, unlike the share text, which
	          // skips empty prizes.
	          holder.importe.setText((bote.get(position).getImporte())+" €");
	          holder.importe.setTextSize(14);
	          holder.fecha.setText("Fecha:"+bote.get(position).getFecha());
	          // This second size call overrides the first, so importe shows at 16.
	          holder.importe.setTextSize(16);
	          // First pass: the lower-cased game name is matched by substring in order, and the
	          // first match wins. For example, "Sorteo de Navidad" matches none of the earlier
	          // keys and gets mLN through "navidad". A name that matches nothing leaves the icon
	          // unchanged.
	          if ( bote.get(position).getjuego().toLowerCase().contains("bonoloto") ) {            	
	            	holder.icon.setImageBitmap(mBL);
	            }
	            else 
	            	if ( bote.get(position).getjuego().toLowerCase().contains("primitiva") ) {
	            	holder.icon.setImageBitmap(mPRI);
	            }
	            	else
	            		if ( bote.get(position).getjuego().toLowerCase().contains("el gordo") ) {
	            	
	            	holder.icon.setImageBitmap(mGOR);
	            }

	            else if ( bote.get(position).getjuego().toLowerCase().contains("euromillones")) 
	            	
	            	holder.icon.setImageBitmap(mEUR);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("lototurf"))
	            	
	            	holder.icon.setImageBitmap(mLotTURF);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("quintuple plus"))
	            	
	            	holder.icon.setImageBitmap(mTURF);
	            else 
	            	if ( bote.get(position).getjuego().toLowerCase().contains("quiniela"))
	            	
	            	holder.icon.setImageBitmap(mQUIN);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("quinigol"))
	            	
	            	holder.icon.setImageBitmap(mQUING);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("loteria nacional"))
	            	
	            	holder.icon.setImageBitmap(mLN);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("lotto6-49"))
	            	
	            	holder.icon.setImageBitmap(m649);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("loteria nacional"))
	            	
	            	holder.icon.setImageBitmap(mLN);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("navidad"))
	            	
	            	holder.icon.setImageBitmap(mLN);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("niño"))
	            	
	            	holder.icon.setImageBitmap(mLN);
	            else
	            	if ( bote.get(position).getjuego().toLowerCase().contains("eurojackpot"))
	            	
	            	holder.icon.setImageBitmap(mEuroJackpot);

	           // The game id, when present, decides the final icon.
	           try{
	        	   // Second pass: the trimmed game id overrides the name-based icon; for example "
	        	   // 14 " trims to "14" and shows mEUR. Any id not listed, empty included, falls
	        	   // through to mblanco. Only when getIdJuego() throws, as it does on null, does
	        	   // the catch keep the first-pass icon.
	        	   if ( bote.get(position).getIdJuego().trim().equals("2") ) {            	
		            	holder.icon.setImageBitmap(mBL);
		            }
		            else 
		            	if ( bote.get(position).getIdJuego().trim().equals("1") ) {
		            	holder.icon.setImageBitmap(mPRI);
		            }
		            	else
		                    if ( bote.get(position).getIdJuego().trim().equals("3") ) {
		            	
		            	holder.icon.setImageBitmap(mGOR);
		            }
		                else if ( bote.get(position).getIdJuego().trim().equals("14")) 
		            	
		            	holder.icon.setImageBitmap(mEUR);
		                else
			            	if ( bote.get(position).getIdJuego().trim().equals("16")) {
			            	
			            	holder.icon.setImageBitmap(mLotTURF);
			            }
			            else
		                    if ( bote.get(position).getIdJuego().trim().equals("17") ) {
		            	
		                	holder.icon.setImageBitmap(mTURF);
		                }
		                else 
		                    if ( bote.get(position).getIdJuego().trim().equals("13") ) { 	
		                	holder.icon.setImageBitmap(mQUIN);
		                }
		                else
		                    if ( bote.get(position).getIdJuego().trim().equals("18") ) { 	
		                	holder.icon.setImageBitmap(mQUING);
		                }
		                else
		                	if ( bote.get(position).getIdJuego().trim().equals("9") ) { 	
			                	holder.icon.setImageBitmap(mLN);
			                }
		                else
		                	if ( bote.get(position).getIdJuego().trim().equals("4") ) { 	
			                	holder.icon.setImageBitmap(m649);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("9") ) { 	
			                	holder.icon.setImageBitmap(mLN);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("19") ) { 	
			                	holder.icon.setImageBitmap(m739);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("20") ) { 	
			                	holder.icon.setImageBitmap(mtrio);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("21") ) { 	
			                	holder.icon.setImageBitmap(msuper10);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("22") ) { 	
			                	holder.icon.setImageBitmap(msuper11);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("10") ) { 	
			                	holder.icon.setImageBitmap(mOnceDiario);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("11") ) { 	
			                	holder.icon.setImageBitmap(mCuponazo);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("12") ) { 	
			                	holder.icon.setImageBitmap(mOnceFinSemana);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("23") ) { 	
			                	holder.icon.setImageBitmap(mCuponExtra);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("25") ) { 	
			                	holder.icon.setImageBitmap(mLN);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("26") ) { 	
			                	holder.icon.setImageBitmap(mLN);
			                }
		                else
		                 	if ( bote.get(position).getIdJuego().trim().equals("27") ) { 	
			                	holder.icon.setImageBitmap(mEuroJackpot);
			                }
		                else
		            	holder.icon.setImageBitmap(mblanco);
	            	   
	            	   
	           }
	    	   catch(Exception ex){
	    		   // The failure is only logged; the row is still returned.
	    		   if(D)Log.d(TAG, "Botes:exception:"+ ex.toString());
	    	   }
	          
	            return convertView;
	      }
	      /**
	       * Holds a row's child views; one is created per inflated row and stored in that row's
	       * tag.
	       */
	      class ViewHolder {
	    	  TextView importe;
	    	  TextView fecha;
	    	  TextView titulo_bote;
	          ImageView icon;
	           
	      } 
	      
  } 
  /**
   * Static, so it outlives the activity instance. Each onCreate replaces it, and the adapter's
   * rows read it at inflation.
   */
  static Typeface tf;
  
  
}
