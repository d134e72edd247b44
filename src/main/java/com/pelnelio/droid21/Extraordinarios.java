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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.pelnelio.droid21.asynchttp.HttpConnection;
import com.pelnelio.droid21.sax.Extraordinario;
import com.pelnelio.droid21.sax.RssParserSax;
import com.pelnelio.droid21.widget.ActionBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Shows the extraordinary draws downloaded from R.string.url_extraordinarios and builds the text
 * shared from the action bar and the menu.
 */
public class Extraordinarios extends ListActivity  {
	
	//Variable de depuracion
    private boolean debug = false;
    private boolean proxy = false;
    
    /** Identificador de la opcion de menu "compartir". */
	public static final int MENU_COMPARTIR = Menu.FIRST;

	/**
	 * Null until the first successful parse. Each parse replaces the whole list.
	 */
	private List<Extraordinario> extraordinario;
    
	/**
	 * The share text: cuerpo is the body and asunto the subject. Both are used by compartir and
	 * createShareIntent.
	 */
	StringBuffer cuerpo;
	StringBuffer asunto;
	
	ActionBar actionBar;
	
	private static final String TAG = "Extraordinarios";
	

	//TIPO DE LETRA
	static Typeface tf;
	
	//Diálogo de progreso mientras enviamos solicitud
    private ProgressDialog progressBar;
   
   //Listener intantaneos del estado del telefono
    private final EstadoTelefono phoneStateListener = new EstadoTelefono();
    
    //Variable para el banner
    private AdView adView;

    /**
     * True only when the whole string parses as an int. Null, empty, decimal and out-of-range
     * values all give false.
     */
    private static boolean isNumeric(String cadena){

		boolean resultado;

		try {
			Integer.parseInt(cadena);
			resultado = true;
			} catch (NumberFormatException excepcion) {
			resultado = false;
		}
		return resultado;
	}
    public void compartir(String asunto,String cuerpo) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, asunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);
		startActivity(Intent.createChooser(emailIntent,"Selecciona una opcion para compartir los Sorteos extraordinarios."));
	}
	
	/**
	 * When the user selects a menu option, MenuItem is passed in
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		super.onMenuItemSelected(featureId, item);

		switch (item.getItemId()) {
		case MENU_COMPARTIR:
			// Reads cuerpo at tap time, so it includes every draw pintar has appended so far.
			compartir(asunto.toString(),cuerpo.toString());
			break;
		
		}
		// Always returns false, whatever item was chosen.
		return false;
	}
	/**
	 * Intent para volver a la pantalla principal, limpiando la pila de actividades.
	 */
	
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, TableLotoLuck.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	
    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	proxy = Boolean.parseBoolean(getString(R.string.proxy));
		debug = Boolean.parseBoolean(getString(R.string.log));
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainextraordinarios);
        BugSenseHandler.setup(this, getString(R.string.bugsensekey));
        
        actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
       
		final ActionBar.Action homeAction = new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_title_home_default,null);
		
		actionBar.setHomeAction(homeAction);
		
		actionBar.setTitle("Sorteos Extraordinarios");
		
		//BANNER 
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        
		// asunto and cuerpo must exist before the download starts and before createShareIntent
		// reads them. cuerpo starts with a header line that pintar extends.
		asunto = new StringBuffer();
		asunto.append("Sorteos Extraordinarios");
        cuerpo = new StringBuffer();
        cuerpo.append("Sorteos Extraordinarios\n");
        
        
        //Cargamos el tipo de letra
		tf = Typeface.createFromAsset(this.getAssets(), getString(R.string.fuente));
        
        proxy = Boolean.parseBoolean(getString(R.string.proxy));
		debug = Boolean.parseBoolean(getString(R.string.log));
		
		// preguntamos si existe una conexion a internet
		if (detectarConexionAInternet())
        {
        	//PhoneStateListener para la calidad de la señal
        	startSignalLevelListener();
        	
        	
        }
        else
        {	
        	//Por si al ejecutarse se ha recibido 
        	//un evento de que existe red de datos
        	stopListening();
        	
        }
    
        // The ad view is added after setContentView, because the container only exists once the
        // layout is inflated.
        LinearLayout layout = (LinearLayout) findViewById(R.id.settingsextraordinarios);
        layout.addView(adView);

        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
       
        downloadExtraordinarios(getResources().getString(R.string.url_extraordinarios));
        
		
		
        
        
      }
    
    /**
     * Parses the downloaded feed and appends each draw to the share body: the game, "Fecha:" with
     * the date, the result lines, then a blank line. On any parse exception it shows the retry
     * dialog and returns without touching the list.
     */
    void pintar (String response){
    	RssParserSax saxparser = new RssParserSax();
		try {
			if (debug)
				Log.d(TAG,"AndroidNews:A parsear Sorteos Extraordinarios");
			extraordinario = saxparser.parseExtraordinarios(response);
			if (debug)
				Log.d(TAG,"AndroidNews:extraordinario.size():"+extraordinario.size());
		} catch (Exception e) {
			
			e.printStackTrace();
			mostrarDialogo("Se estan actualizando los datos en este momento.Vuelve a intentarlo pasados unos pocos minutos.",0);
			return;
		}

		
		for (int i= 0; i<extraordinario.size();i++){
			if (debug)
				Log.d(TAG,"bote["+i+"]:"+extraordinario.get(i).getjuego());
			cuerpo.append(extraordinario.get(i).getjuego()).append("\n");
			cuerpo.append("Fecha:"+extraordinario.get(i).getFecha()).append("\n");
			
			// '|' separates result lines and '-' separates numbers within a line. For example
			// "1-2-3|4-5" appends "1 2 3 \n4 5 \n". StringTokenizer skips empty tokens, so "1--2"
			// gives "1 2 ".
			StringTokenizer st1= new StringTokenizer(extraordinario.get(i).getresultado(),"|");
			while (st1.hasMoreTokens()){
				String resu=st1.nextToken();
				
				StringTokenizer st2= new StringTokenizer(resu,"-");
				while (st2.hasMoreTokens()){
					String numero=st2.nextToken();
					cuerpo.append(numero).append(" ");
					
				}
				
				cuerpo.append("\n");
				
			}
			
			cuerpo.append("\n");
			
		}

		// The adapter is created only after a successful parse, because getCount() reads
		// extraordinario.size(). On a parse failure no adapter is set and the list stays empty.
		setListAdapter(new EfficientAdapter(this));
		// Built once cuerpo holds every draw, so the share offers the list shown.
		actionBar.addAction(new ActionBar.IntentAction(this, createShareIntent(), R.drawable.ic_title_share_default, null));
    }
    public void downloadExtraordinarios(final String url_) {
		
    	// The Handler is created on the calling thread, the UI thread here, so the views are
    	// updated there. Codes: 0 start, 2 success with the response String in obj, 1 failure with
    	// an Exception in obj.
    	Handler handler = new Handler() {

			@Override
			public void handleMessage(Message message) {
				
				switch (message.what) {
				case HttpConnection.DID_START: { // inicio de la conexion
					if (debug)
						Log.d(TAG,"Starting connection...");
					TextView tv = (TextView) findViewById(R.id.mensaje);
					tv.setTextColor(getResources().getColor(R.color.color_letra));
					tv.setTypeface(tf);
					tv.setTypeface(tf, Typeface.BOLD);
					tv.setText("Consultando Sorteos Extraordinarios...");
					// progressBar is assigned only here, and messages 2 and 1 call
					// progressBar.isShowing(). They rely on message 0 having been handled first.
					progressBar =ProgressDialog.show(Extraordinarios.this, "Resultados Loterias y Apuestas", "Cargando Datos...");
					break;
				}
				case HttpConnection.DID_SUCCEED: { // conexion correcta
					String response = (String) message.obj;
					TextView mensaje = (TextView) findViewById(R.id.mensaje);
					mensaje.setVisibility(View.GONE);
					
			    	// The list is drawn before the progress dialog is dismissed.
			    	pintar(response);
			    	
			    	if(progressBar.isShowing()){
			    		progressBar.dismiss();
			    	}
			    	
					break;
				}
				case HttpConnection.DID_ERROR: { // error en la conexion
					Exception e = (Exception) message.obj;
					e.printStackTrace();
					if (debug)
						Log.d(TAG,"Connection failed.");
					TextView tv = (TextView) findViewById(R.id.mensaje);
					tv.setTextColor(getResources().getColor(R.color.color_letra));
					tv.setTypeface(tf);
					tv.setTypeface(tf, Typeface.BOLD);
					tv.setText("La consulta de datos ha fallado.Por favor intentalo en unos minutos.Gracias");
					
					if(progressBar.isShowing())
			    		progressBar.dismiss();
					
					break;
				}
				}

			}

		};
		HttpConnection connection = new HttpConnection(handler);
		connection.get(url_);
	
	}
    private Intent createShareIntent() {

		final String shareText = asunto.toString();
		

		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, shareText);

		intent.putExtra(Intent.EXTRA_TEXT, cuerpo.toString());

		return Intent.createChooser(intent,
				"Selecciona una opcion para compartir los resultados");
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;

	}
	/**
	 * Registers for service-state and data-connection-state changes. stopListening() unregisters
	 * the same listener with LISTEN_NONE.
	 */
	private void startSignalLevelListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		// registramos el "Listener" creado para los eventos indicados
		

		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE
				| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);

	}
	@Override
	protected void onPause() {
		super.onPause();
		if (debug)
			Log.d(TAG, "onPause");
		// Pairs with onResume, so the telephony listener is only registered while the activity is
		// in the foreground.
		stopListening();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (debug)
			Log.d(TAG, "onResume");

		// preguntamos si existe una conexion a internet
		if (detectarConexionAInternet())
		{
			
			// PhoneStateListener para la calidad de la señal
			startSignalLevelListener();
			
		} else
		{
			// Por si al ejecutarse se ha recibido
			// un evento de que existe red de datos
			stopListening();
			
		}

		
	}
	
	

	@Override
	protected void onDestroy() {
		if (debug)
			Log.d(TAG, "onDestroy");
		stopListening();
		// A download still running leaves its dialog to close with the window.
		if (progressBar != null && progressBar.isShowing())
			progressBar.dismiss();
		// The ad view is destroyed before super.onDestroy().
		adView.destroy();
		
		super.onDestroy();
	}

	private void stopListening() {
		if (debug)Log.d(TAG, "stopListening");
		
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}
	private void mostrarDialogo(String mensaje,final int codigo)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Mensaje");
        builder.setIcon(R.drawable.icon);
        builder.setMessage(mensaje);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
    		
    		public void onClick(DialogInterface dialog, int id) {
    			
                // Every codigo opens TableLotoLuck with request code 0.
                switch (codigo){
                	case 0: startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class), 0);
                		 	break;
                	case 1:	startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class), 0);
                		    break;
                	default: startActivityForResult(new Intent(getBaseContext(), TableLotoLuck.class), 0);
                			 break;
                }
                                       
    		}
    	});
    	
		
		
		builder.show();

    }
	/**
	 * Returns true only when there is an active network and it is connected.
	 * getActiveNetworkInfo() returns null when there is none.
	 */
	private boolean detectarConexionAInternet()
	{
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo info = connManager.getActiveNetworkInfo();

		if (info != null && info.isConnected()) return true;
		else return false;
	}
    /**
     * El Adaptador que define la estructura que contiene
     * la lista por filas que luego leera la funcion setListAdapter()
     * 
     */
   
    private class EfficientAdapter extends BaseAdapter {

        
        
        private LayoutInflater mInflater;

        private Bitmap mBL;
        private Bitmap mPRI;
        private Bitmap mGOR;
        private Bitmap mEUR;
        private Bitmap mTURF;
        private Bitmap mLotTURF;
        private Bitmap mQUIN;
        private Bitmap mQUING;
        private Bitmap mnavidad;
        private Bitmap mnino;
        private Bitmap mLN;
        private Bitmap m739;
        private Bitmap m649;
        private Bitmap mONCE;
        private Bitmap mOnceDiario;
        private Bitmap mOnceFinSemana;
        private Bitmap mCuponazo;
        private Bitmap mPancho;
        private Bitmap mblanco;
        
        

        private Drawable getDrawableFromUrl(String url) throws IOException, MalformedURLException{ 
        	
        	// Reads the URL on the calling thread and blocks until the stream is decoded.
        	return Drawable.createFromStream(((InputStream)new URL(url).getContent()), "name"); 
        }

        // Constructor
        public EfficientAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);

            // Iconos de cada juego.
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
            m739 = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_739);
            mONCE = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_once);
            mblanco  = BitmapFactory.decodeResource(context.getResources(), R.drawable.tit_blanco);
            
            
        }

        /**
         * The number of items in the list is the number of draws parsed.
         *
         * @see android.widget.ListAdapter#getCount()
         */
        public int getCount() {
        	// extraordinario is non-null here, since the adapter is set only after
        	// parseExtraordinarios returned.
        	return extraordinario.size();
            
        }

        /**
         * Since the data comes from a list, just returning the index is
         * sufficent to get at the data.
         *
         * @see android.widget.ListAdapter#getItem(int)
         */
        public Object getItem(int position) {
            // Returns the index, not the Extraordinario. Callers use it to index extraordinario.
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
        
        class ViewHolder {
            TextView importe;
            TextView fecha;
            TextView resultado;
            TextView enlace;
            TextView titulo_bote;
            ImageView icon;
            ImageView imagen;
            
        }
        int position_ ;
        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         *      android.view.ViewGroup)
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // Inflated with a null parent, so the row gets no layout params from the ListView
                // at inflation.
                convertView = mInflater.inflate(R.layout.list_item_icon_text_extra, null);

                // Creates a ViewHolder and store references to the children views
                // we want to bind data to.
                holder = new ViewHolder();
                holder.importe = (TextView) convertView.findViewById(R.id.importe);
                holder.importe.setTypeface(tf);
                
                holder.fecha = (TextView) convertView.findViewById(R.id.fecha);
                holder.fecha.setTypeface(tf);
                
                holder.resultado = (TextView) convertView.findViewById(R.id.resultado);
                holder.resultado.setTypeface(tf);
                
                holder.titulo_bote = (TextView) convertView.findViewById(R.id.titulo_bote);
                holder.titulo_bote.setTypeface(tf);
                // Hidden once at inflation. Recycled rows keep it hidden because nothing here
                // makes it visible again.
                holder.titulo_bote.setVisibility(View.GONE);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.imagen = (ImageView) convertView.findViewById(R.id.imagen);
 
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews and ImageView
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Bind the data efficiently with the holder.
            StringBuffer res=new StringBuffer();
            res.append(extraordinario.get(position).getjuego()+"\n");
            res.append("Fecha:"+extraordinario.get(position).getFecha()+"\n");
          
            if (debug)Log.d(TAG,"Extraordinario:getJuego():"+extraordinario.get(position).getjuego());
            
            if(extraordinario.get(position).getImporte().trim().length()!=0){
            	
            	holder.importe.setText(extraordinario.get(position).getImporte()+"\n");
            }
            else
            	holder.importe.setText("");
            holder.importe.setTextSize(14);
            holder.importe.setTextColor(getResources().getColor(R.color.color_letra));
            
            holder.fecha.setText("Fecha:"+extraordinario.get(position).getFecha());
           
            // The last call wins, so importe is shown at size 16, not the 14 set above.
            holder.importe.setTextSize(16);
            
            // enlace is looked up on every bind instead of once at inflation. The link text is set
            // only when getEnlace() is non-blank after trim(), and cleared otherwise.
            holder.enlace = (TextView) convertView.findViewById(R.id.enlace);
            if(extraordinario.get(position).getEnlace().trim().length()!=0){
            	SpannableString content = new SpannableString("Lista Completa de Premios");
        		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    			holder.enlace.setText(content);
    			
    			holder.enlace.setTextColor(getResources().getColor(R.color.color_letra));
    			holder.enlace.setTextSize(16);
            }
            else
            	holder.enlace.setText("");
            position_=position;
            // The listener captures the final position parameter, not position_, so each row opens
            // its own link. A new listener replaces the old one on every bind of a recycled row.
            holder.enlace.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	try{
	    				Bundle extras = new Bundle();
	    				extras.putLong("juego", 999);
	    				extras.putString("enlace",extraordinario.get(position).getEnlace());
	    				extras.putLong("seleccion", 999);
	    				Intent myIntent =new Intent(getBaseContext(), MyWebView.class);
	    				myIntent.putExtras(extras);
	    				startActivityForResult(myIntent, 0);
                	}catch(Exception ex){
	    				if(debug)Log.d(TAG,"la url no se puede abrir:"+ex.toString());    				
	    			}
                	
                }
            
            
            
            });
            
           
            res.append("Resultado:\n");
			// Same tokenising as pintar: '|' starts a new line and '-' separates numbers. There is
			// no trailing blank line per draw here.
			StringTokenizer st1= new StringTokenizer(extraordinario.get(position).getresultado(),"|");
			while (st1.hasMoreTokens()){
				String resu=st1.nextToken();
				
				StringTokenizer st2= new StringTokenizer(resu,"-");
				while (st2.hasMoreTokens()){
					String numero=st2.nextToken();
					res.append(numero).append(" ");
					
				}
				
				res.append("\n");
				
			}
               
            holder.resultado.setText(res.toString());
            
            holder.resultado.setTextSize(20);
			holder.resultado.setTextColor(getResources().getColor(R.color.color_letra));
            
            // Icono segun el juego
            if(extraordinario.get(position).getjuego().contains("bonoloto")){
            	holder.icon.setImageBitmap(mBL);
            }
            else if(extraordinario.get(position).getjuego().contains("Primitiva")){
            	holder.icon.setImageBitmap(mPRI);
            }
            else if(extraordinario.get(position).getjuego().contains("El Gordo")){
            	holder.icon.setImageBitmap(mGOR);
            }
            else if(extraordinario.get(position).getjuego().contains("Euromillones")){
            	holder.icon.setImageBitmap(mEUR);
            }
            else if(extraordinario.get(position).getjuego().contains("Lototurf")){
            	holder.icon.setImageBitmap(mLotTURF);
            }
            else if(extraordinario.get(position).getjuego().contains("Quintuple Plus")){
            	holder.icon.setImageBitmap(mTURF);
            	
            }
            else if(extraordinario.get(position).getjuego().contains("Quiniela")){
            	holder.icon.setImageBitmap(mQUIN);
            }
            else if(extraordinario.get(position).getjuego().contains("Quinigol")){
            	holder.icon.setImageBitmap(mQUING);
            }
            else if(extraordinario.get(position).getjuego().contains("navidad")){
            	
            	holder.icon.setImageBitmap(mnavidad);
            	
            }
            else if(extraordinario.get(position).getjuego().contains("niño")){
            	holder.icon.setImageBitmap(mnino);
                
            }
            else if(extraordinario.get(position).getjuego().contains("Loteria")){
            	holder.icon.setImageBitmap(mLN);
            }
            else if(extraordinario.get(position).getjuego().contains("Lotto6-49")){
            	holder.icon.setImageBitmap(m649);
            }
            else if(extraordinario.get(position).getjuego().contains("7/39")){
            	holder.icon.setImageBitmap(m739);
            }
            else if(extraordinario.get(position).getjuego().contains("ONCE")){
            	holder.icon.setImageBitmap(mONCE);
            }
            else
            {
            	holder.icon.setImageBitmap(mblanco);
            }
            // A recycled row drops the image of the draw it showed before, and only the download
            // of the draw it now shows may set one.
            holder.imagen.setImageDrawable(null);
            holder.imagen.setTag(extraordinario.get(position).getImagen());
            if(extraordinario.get(position).getImagen()!=null){
            	// Every bind starts a new download, and the result is set into this holder's
            	// imagen when message 2 arrives, if the row still shows this draw.
            	downloadImagen(extraordinario.get(position).getImagen(),holder);
            	
            }
            
            return convertView;
        }

		public void downloadImagen (String url_,final ViewHolder holder) {
			// Same codes as the list download, but on success obj is a Bitmap. A failed cast or
			// view update is caught and only logged when debug is on.
			Handler handler = new Handler() {

				@Override
				public void handleMessage(Message message) {
					switch (message.what) {
					case HttpConnection.DID_START: { // inicio de la conexion
						if (debug)
							Log.d(TAG, "Starting Connection");
						break;
					}
					case HttpConnection.DID_SUCCEED: { // conexion correcta; continua en el log de abajo
						try {
							Bitmap response = (Bitmap) message.obj;
							if (url_.equals(holder.imagen.getTag()))
								holder.imagen.setImageBitmap(response);
						} catch (Exception ex) {
							if (debug)
								Log.d(TAG, "Excepcion al cargar la imagen de url:"+ ex.toString());
						}
					}
					case HttpConnection.DID_ERROR: { // error en la conexion
						if (debug)
							Log.d(TAG, "Error e la conexion:");
					}
					}
				}

			};
			HttpConnection connection = new HttpConnection(handler);
			connection.bitmap(url_);

		}
		
    

    }
}
