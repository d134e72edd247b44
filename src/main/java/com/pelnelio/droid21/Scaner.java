/*
 * Lets the user read a lottery ticket either by barcode scan or by a camera photo, then hands the
 * result to ComparteBoleto. The scan button opens a dialog where the user picks the ticket type,
 * which is kept in boleto, and then starts the scanner through integrator. The camera button sets
 * an output location in mCapturedImageURI and starts the image capture intent. onActivityResult
 * either cuts number and series out of the barcode text by ticket type, or moves the captured
 * photo to pp.jpg, shrinks it to at most 800 pixels per side and passes its path on. bScaner and
 * mCapturedImageURI must survive from starting the external activity until its result arrives, so
 * they go through the saved instance state.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.widget.ActionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Screen where the user either scans a ticket barcode or photographs the ticket. Both flows use
 * request code 0, so bScaner tells onActivityResult which one is returning. The ticket screen is
 * started on request code 1, so coming back from it is neither.
 */
public class Scaner extends Activity implements View.OnClickListener {
	// definimos las etiquetas de LOG
	private static final String TAG = "Scaner";
	/**
	 * Debug switch: the Log.d calls in the click handlers run only when D is true.
	 */
	private boolean D = false;
	private boolean P = false;
	private Bundle bundle;
	/**
	 * Ticket type picked in the type dialog, either "ONCE" or "LOTERIA", and empty before a pick;
	 * onActivityResult chooses the barcode offsets by it.
	 */
	private String boleto;	
	View vseleccionada;
	IntentIntegrator integrator;
	/**
	 * Set to true by the scan button and to false by the camera button, in each case before the
	 * external activity starts.
	 */
	boolean bScaner;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
	    // requestWindowFeature must run before setContentView, because Android throws if window
	    // features are requested after the content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);		
			
		setContentView(R.layout.scaner);
		
		new QuickAction(this);  
	
	    ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
	    // The home action returns to TableLotoLuck through createIntent with idx 1.
	    actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this,1), R.drawable.ic_title_home_default,null));
	    
	    actionBar.setTitle("Escanea tus boletos");
		// bundle first holds this screen's launch extras; onActivityResult later replaces it with
		// a fresh Bundle for the ticket screen.
		bundle = getIntent().getExtras();
        boleto="";        
        String publisherId = "YOUR_ADMOB_PUBLISHER_ID";
        
        // The banner ad is created here and added to the settingsayuda layout, and it is only
        // asked to load at the end of onCreate.
        adView = new AdView(this, AdSize.BANNER, publisherId);

        
		LinearLayout layout = (LinearLayout)findViewById(R.id.settingsayuda);
		
		// Add the adView to it
		layout.addView(adView);
		                
        integrator = new IntentIntegrator(this);
    	//definir la fuente
 		Typeface tf = Typeface.createFromAsset(this.getAssets(),getString(R.string.fuente));
 		// The bold asset font named by R.string.fuente and the color color_letra go on the intro
 		// text and on both button captions.
 		TextView mayuda = (TextView)findViewById(R.id.introayuda);
 		mayuda.setTextColor(getResources().getColor(R.color.color_letra));
 		mayuda.setTypeface(tf, Typeface.BOLD);
 		

 		TextView icon_text_boletos = (TextView)findViewById(R.id.icon_text_boletos);
 		icon_text_boletos.setTextColor(getResources().getColor(R.color.color_letra));
 		icon_text_boletos.setTypeface(tf, Typeface.BOLD);
 		icon_text_boletos.setText(getResources().getString(R.string.scanerloteria));       

 		TextView icon_text_numeros = (TextView)findViewById(R.id.icon_text_numeros);
 		icon_text_numeros.setTextColor(getResources().getColor(R.color.color_letra));
 		icon_text_numeros.setTypeface(tf, Typeface.BOLD);
 		icon_text_numeros.setText(getResources().getString(R.string.scanerboleto));  
 		ImageButton boleto_= (ImageButton)findViewById(R.id.scan);
 		boleto_.setTag("boleto");
 		boleto_.setOnClickListener(new View.OnClickListener()
 		{
 			@Override
 			public void onClick(View v)
 			{
 				if (D) Log.d(TAG, "BOLETO");
 				// Set before the dialog opens so that the later result is read as a barcode.
 				bScaner = true;
 	            // The logo drawable is only displayed in the ticket type dialog; picking a type
 	            // there starts the scan.
 	            ImageView view1 = new ImageView(getBaseContext());
 	            
 	            ImageView imageView = new ImageView(view1.getContext());
 	            imageView.setImageDrawable(view1.getResources().getDrawable(R.drawable.logo_lotoluck));
 	            loadPhoto(imageView,800,800);
 			} 			
 		});
 		
 		ImageButton numeros= (ImageButton)findViewById(R.id.camara);
 		numeros.setTag("numeros");
 		numeros.setOnClickListener(new View.OnClickListener()
 		{
 			@Override
 			public void onClick(View v)
 			{
 				if (D) Log.d(TAG, "NUMERO");  
 				// false sends the camera result to the photo branch of onActivityResult, where a
 				// cancel closes this screen.
 				bScaner = false;
 				startCameraActivity();
 			} 			
 		});
 		
 		StringBuffer texto = new StringBuffer();
 		mayuda.setText(texto.append(getResources().getString(R.string.introayudascaner)));	

 		adView.loadAd(new AdRequest());

	} 	

	 /**
	  * Key for _taken in the saved instance state.
	  */
	 protected static final String PHOTO_TAKEN  = "photo_taken";

	     protected void startCameraActivity() {
	          takePhoto(); //subrutina
	     }

	 /**
	  * Starts the camera with an explicit output location and keeps it in mCapturedImageURI,
	  * because onActivityResult must find the full image there.
	  */
	 private void takePhoto() {
		 
	          Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	          String fileName = "temp.jpg";
	        // GalaxyS
	         if(isGalaxyS()) {
	                 fileName = Environment.getExternalStorageDirectory() + File.separator + fileName;
		              File fileTmp = new File(fileName);
		              if( fileTmp.exists() ){
		                   fileTmp.delete();
		              }
		              mCapturedImageURI = Uri.fromFile(fileTmp);
	          } else {
	              // On other devices a new MediaStore image row is inserted and its content URI
	              // becomes the output; onActivityResult later looks up its file path through the
	              // DATA column.
	              ContentValues values = new ContentValues();
	              values.put(MediaStore.Images.Media.TITLE, fileName);
	              values.put(MediaStore.Images.Media.DESCRIPTION,"Image prise via XXX :)");
	              mCapturedImageURI = getContentResolver().insert(
	                   MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	          }

	          intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI );
	          startActivityForResult(intent, 0);
	     }

	 /**
	  * Builds "brand/product/device" from Build and returns true only for one fixed triple; both
	  * takePhoto and onActivityResult call it, so both sides choose the same location scheme.
	  */
	 private boolean isGalaxyS () {
	    Log.d("Photo", Build.BRAND  + "/" + Build.PRODUCT + "/" + Build.DEVICE );
	    ArrayList<String> devices = new ArrayList<String>();
	    devices.add("samsung/GT-I9000/GT-I9000");
	    return devices.contains(Build.BRAND  + "/" + Build.PRODUCT + "/" + Build.DEVICE);
	 }


	 File sdImageMainDirectory;
	 private Uri mCapturedImageURI;

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      
	      // Other result codes are ignored, and only request code 0 is handled.
	      if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
	             switch (requestCode) {
	                   case 0:
                   		if (resultCode == RESULT_OK && bScaner)
                   		{   
                   			// The text and format are then read directly from the SCAN_RESULT and
                   			// SCAN_RESULT_FORMAT extras.
                   			IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

                   			final String contents = data.getStringExtra("SCAN_RESULT");
                  			final String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                  			
                  			Log.w(TAG, "************************");
                  			Log.w(TAG, "contents:" + contents);
                  			Log.w(TAG, "format:" + format);
                  			Log.w(TAG, "boleto:" + boleto);
                  			   
                       		//guardamos los datos	
                  			      
                  			  Intent myIntent = new Intent(getBaseContext(), ComparteBoleto.class);
            		          bundle = new Bundle();
                  			
                  			// revisar el tipo de escaner
        	       			if(!format.trim().equals("CODE_128") && !format.trim().equals("PDF_417"))
        	       			{
        	       				// Only CODE_128 and PDF_417 are accepted; any other format shows a
        	       				// retry dialog and returns before the ticket screen starts.
        	       				mostrarDialogo("Formato de codigo de barras de boleto No valido.¿Deseas Volver a Escanear el Boleto?",-1);
        	       				return;
        	   				}
        	   				// numero y serie segun su posicion en el codigo de cada tipo de boleto
        	   				else if (boleto.trim().equals("LOTERIA"))
        	   				{
		                  		// Offsets count from the end: for a 20-character code, contents
		                  		// takes indexes 11 to 15 (five characters) and serie takes indexes
		                  		// 7 to 9 (three), so the code needs at least 13 characters.
		                  		bundle.putString("contents", contents.substring(contents.length()-9, contents.length()-4));
		                  		bundle.putString("serie", contents.substring(contents.length()-13, contents.length()-10));
        	   				}
        	   				else if (boleto.trim().equals("ONCE"))
        	   				{       
		                  		// For ONCE, serie is the last three characters and contents is the
		                  		// five before them; with 20 characters that is indexes 17 to 19
		                  		// and 12 to 16, so at least 8 characters are needed.
		                  		bundle.putString("contents", contents.substring(contents.length()-8, contents.length()-3));
		                  		bundle.putString("serie", contents.substring(contents.length()-3, contents.length()));
        	   				}
                  			// If boleto is neither type, only format and boleto are sent, without
                  			// contents or serie.
                  			bundle.putString("format", format);
                  			bundle.putString("boleto", boleto);
        		 			myIntent.putExtras(bundle);
        		 			startActivityForResult(myIntent, 1);	        		 		      			
                  		}
                      else if (resultCode == RESULT_CANCELED && bScaner) {
                      	Log.w(TAG, "RESULT_CANCELED");
                    	// Cancelling the scanner offers to scan again through mostrarDialogo.
                    	mostrarDialogo("Resultado de escaneo de boleto No valido.¿Deseas Volver a Escanear el Boleto?",-1);
                      }
                      else if ((resultCode == RESULT_CANCELED) && !bScaner) {
                      	// Cancelling the camera closes this screen instead of asking again.
                      	finish();
                      }
                      else if (resultCode == RESULT_OK && !bScaner) {
                      
                                   Bitmap photo =null;
                                   
				 	               // The photo always ends up at pp.jpg on external storage, and
				 	               // this path is passed on even when decoding fails.
				 	               final String filenameDest = Environment.getExternalStorageDirectory() + File.separator + "pp.jpg";
						       	   File fDest = new File(filenameDest);
                                   
				 	               // Given an output location (EXTRA_OUTPUT), the camera saved the
				 	               // full image there, whether or not it returned an intent; so
				 	               // does a null intent. It is moved to pp.jpg and decoded from
				 	               // there.
				 	               if(data==null || mCapturedImageURI!=null)
                                   {   
                                          try {
                                           // Grab the Camera Photo
                                        	String capturedImageFilePath;
                                        	String fileName;
                                        	// Same device test as in takePhoto, so the source is
                                        	// the temp.jpg written there; on other devices the
                                        	// path comes from the DATA column of the first row for
                                        	// mCapturedImageURI.
                                        	if(isGalaxyS()) {
                                               fileName = "temp.jpg";
                                               capturedImageFilePath = Environment.getExternalStorageDirectory() + File.separator + fileName;
                                           } else {
                                        	   String[] projection = { MediaStore.Images.Media.DATA };
                                        	   @SuppressWarnings("deprecation")
                                        	   Cursor cursor =  managedQuery(mCapturedImageURI, projection, null, null, null);
                                        	   int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        	   cursor.moveToFirst();
                                        	   capturedImageFilePath = cursor.getString(column_index_data);
                                           }
				 	               		       File fSrc = new File(capturedImageFilePath);
				 	               		       fSrc.renameTo(fDest);
				 	               		       // decodeFile returns null when the file cannot be
				 	               		       // decoded, and a null photo skips the resizing
				 	               		       // below.
				 	               		       photo = BitmapFactory.decodeFile(filenameDest);
                                           } catch (Exception e) {
                                                   e.printStackTrace();
                                           }
                                   }
                                   else
                                   {
	                                   // Without an output location, only the "data" bitmap from
	                                   // the extras is used.
	                                   Bundle extras = data.getExtras(); 
	                                   if(extras !=null) 
	                                   { 
	                                       //Get the photo 
	                                       photo = (Bitmap) extras.getParcelable("data"); 	                                                                    
	                                   }       	               
                                   }	
                                   
                                   
                                   //dimension_maxima
                                	  int tailleMaxPhoto =  800; 
					 	               if(photo!=null)
					 	               {               		                   		
					                       Bitmap photoSmall =null;
					                       double rap; 
					                       int newWidth , newHeight;                          
					                       try
					                       {
						                        	// Shrinks only when a side is over 800 and keeps the
						                        	// aspect ratio by scaling the longer side to 800: a
						                        	// 3264x2448 photo gets rap 800/3264 and becomes
						                        	// 800x600. Square photos take the else branch and
						                        	// get the same result.
						                        	if((photo.getWidth() >tailleMaxPhoto) || (photo.getHeight() >tailleMaxPhoto))
						                        	{ 
						                            	if (photo.getWidth()>photo.getHeight())
						                            	{
						                            		rap = tailleMaxPhoto /(double) photo.getWidth();
						                            		newWidth = tailleMaxPhoto;
						                            		newHeight = (int)(photo.getHeight() * rap);
						                            	}
						                            	else
						                            	{
						                            		rap = tailleMaxPhoto /(double) photo.getHeight();
						                            		newHeight = tailleMaxPhoto;
						                            		newWidth = (int)(photo.getWidth()*rap);
						                            	}
						                            	
						                            	// Passing true asks for filtering while scaling,
						                            	// which gives a smoother result.
						                            	photoSmall = Bitmap.createScaledBitmap(photo,newWidth,newHeight,true);
						                            	
						                            	if(photoSmall != null)
						                            	{
							                                 // The smaller bitmap overwrites pp.jpg as a JPEG at
							                                 // quality 90; a photo that fits within 800 on both
							                                 // sides is not rewritten.
							                                 FileOutputStream out = new FileOutputStream(filenameDest);
							                                 photoSmall.compress(Bitmap.CompressFormat.JPEG, 90, out);
							                                 out.close();
						                             	}
						                        	}
					                       }
					                       catch (Exception e)
					                       {
					                                 e.printStackTrace();
					                       }	
					 	               }
					                	
				 	               		        // The photo path travels as "file" with empty
				 	               		        // contents and format, so the ticket screen gets no
				 	               		        // barcode data.
				 	               		        Intent myIntent = new Intent(getBaseContext(), ComparteBoleto.class);
				 	       		 	            bundle = new Bundle();
				 	       		 			bundle.putString("contents", "");
				 	       		 			bundle.putString("format", "");
				 	       		 			bundle.putString("file", filenameDest);
				 	       		 			Log.w("Scaner", "filenameDest:"+  filenameDest);
				 	       			
				 	       		 			myIntent.putExtras(bundle);
				 	                    	startActivityForResult(myIntent, 1);	        		 		      								 	               		       
                      	}
                   	  else 
        	   		  {
        	     			mostrarDialogo("Resultado de escaneo de boleto no valido.¿Deseas Volver a Escanear el Boleto?",-1);
        	   		  }
	          }
	      }
	 }
	 
	 public String getFileNameByUri(Uri uri)
	 {
	  String filename="unknown";
	  Uri filePathUri = uri;
	  if( uri.getScheme().toString().compareTo("content")==0)
	   {
	      Cursor cursor = getContentResolver().query(uri, null, null, null, null);
	      if (cursor.moveToFirst()) 
	     {
	         int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);//Instead of "MediaStore.Images.Media.DATA" can be used "_data"
	         Uri filePathUri1 = Uri.parse(cursor.getString(column_index));
	         filename = filePathUri1.getLastPathSegment().toString();

	      }
	      cursor.close();
	   }
	  else if(uri.getScheme().compareTo("file")==0)
	  {
	      filename = filePathUri.getLastPathSegment().toString();
	  }
	  else
	  {
	     filename = filename+"_"+filePathUri.getLastPathSegment().toString();
	  }
	  return filename;
	 }

	     @Override
	     protected void onRestoreInstanceState(Bundle savedInstanceState) {
	          // _taken is only ever switched to true here, never to false.
	          if(savedInstanceState.getBoolean(Scaner.PHOTO_TAKEN)) {
	               _taken=true;
	          }
	          // The flow and the camera's output location outlive a restart while the camera or
	          // scanner is open.
	          bScaner = savedInstanceState.getBoolean("bScaner");
	          mCapturedImageURI = savedInstanceState.getParcelable("mCapturedImageURI");
	     }

	     @Override
	     protected void onSaveInstanceState(Bundle outState) {
	          outState.putBoolean( PHOTO_TAKEN , _taken );
	          outState.putBoolean("bScaner", bScaner);
	          outState.putParcelable("mCapturedImageURI", mCapturedImageURI);
	     }

	     protected boolean _taken = true;

	 /**
	  * Resolves a content URI to a file path through the DATA column of its first row;
	  * managedQuery ties the cursor to this activity's lifecycle.
	  */
	 public String getRealPathFromURI(Uri contentUri) {
			    String[] proj = { MediaStore.Images.Media.DATA };
			    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			    cursor.moveToFirst();
			    return cursor.getString(column_index);
			}

	 private AdView adView;
	
				    public static void StoreImage(Context mContext, Uri imageLoc,  File imageDir) 
							{
							}	 
   
	 /**
	  * Shows a dialog with imageView's drawable and two buttons named after the ticket types; each
	  * button stores its type in boleto and starts the barcode scan, so onActivityResult can
	  * choose the offsets.
	  */
	 private void loadPhoto(ImageView imageView, int width, int height) {
	
	  ImageView tempImageView = imageView;
	  AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
	  LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
	          View layout = inflater.inflate(R.layout.custom_fullimage_dialog,(ViewGroup) findViewById(R.id.layout_root));
	  ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
	  image.setImageDrawable(tempImageView.getDrawable());
	      imageDialog.setView(layout);
	               // Cleared before showing, so a dismissed dialog does not leave the previous
	               // type in boleto.
	               boleto = "";
	      imageDialog.setPositiveButton("ONCE",
	                        new DialogInterface.OnClickListener() {

	                                  @Override
	                                  public void onClick(DialogInterface dialog, int tipo) {
	                                	  boleto = "ONCE" ;
	                                      dialog.dismiss();
	                                      integrator.initiateScan();             
	                                  
	                                  }
	                        });
	     
	      imageDialog.setNegativeButton("LOTERIA", new DialogInterface.OnClickListener() {

	                        @Override
	                        public void onClick(DialogInterface dialog, int id) {
	                        	boleto="LOTERIA";
	                            dialog.dismiss();
	                      	  	integrator.initiateScan();
	                         
	                        }

	          });
	      
	      imageDialog.create();
	      imageDialog.show();

	  }

	 private Uri uriLargeImage;
	 private Uri uriThumbnailImage;
	 
	 /**
	  * Message dialog whose Aceptar button starts the barcode scan right away and keeps the
	  * current boleto.
	  */
	 private void mostrarDialogoAyudaScaner(String mensaje)
	 {
		 AlertDialog.Builder b = new AlertDialog.Builder(this);
		 b.setTitle("Mensaje");
		 b.setIcon(R.drawable.icon);
		 b.setMessage(mensaje);        		       
		 b.setPositiveButton("Aceptar",new DialogInterface.OnClickListener()
		 {
			 public void onClick(DialogInterface dialog, int id) 
			 {
				 integrator.initiateScan();
			 }
		 });
		 b.show();
	 }
	 
    /**
     * Message dialog with only an Aceptar button: with codigo -1 it starts a new Scaner for result
     * on request code 0, and with any other codigo the button just closes the dialog.
     */
    private void mostrarDialogo(String mensaje, final int codigo)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
   		b.setTitle("Mensaje");
   		b.setIcon(R.drawable.icon);
   		b.setMessage(mensaje);        		       
   		b.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() 
   		{
   			public void onClick(DialogInterface dialog, int id)
   			{
              // ir a la clase correspondiente segun el parametro recibido
              if(codigo == -1)
       	       startActivityForResult(new Intent(getBaseContext(), Scaner.class), 0);
   			}
   		});
   		b.show();    	
    }
    
	  @Override
	  public void onClick(View v)
	  {
	 	 
		if (D) Log.d(TAG, "juego Seleccionado: " + v.getTag().toString());

 	    // Only records the tapped view, and logs its tag when D is true.
 	    vseleccionada = v;
	  }  

	  /**
	   * Maps idx 1 to TableLotoLuck and idx 2 to MisApuestas2; idx must be one of these, since any
	   * other value leaves intent null before addFlags.
	   */
	  public static Intent createIntent(Context context, int idx) {
		  				  
		  Intent intent = null;
	        switch (idx) {
	            case 1:
	                intent = new Intent(context, TableLotoLuck.class);
	                break;
	            case 2:
	                intent = new Intent(context, MisApuestas2.class);
	                break;
	        }
	        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the target when the target is
	        // already in the task, so going home does not pile screens above it.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        return intent;
	    }
}
