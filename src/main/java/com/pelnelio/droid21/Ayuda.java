/*
 * Help screen with an action bar, a banner ad and an about dialog for notification support.
 * onCreate wires two quick-action menus whose first item opens acercade, sets the home action to
 * createIntent(this, ID_1), and fills the help text according to the "pantalla" extra. The dialog
 * shows the ANDROID_ID and the registration id stored under AUTH. Its buttons either send that
 * text through an email app or clear the games list under JUEGOREG and open ModelListViewActivity.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.tresd.TresdActionItem;
import com.pelnelio.droid21.tresd.TresdQuickAction;
import com.pelnelio.droid21.widget.ActionBar;

import java.util.ArrayList;

public class Ayuda extends Activity {
	private boolean D = false;
	private boolean P = false;

	private static final String TAG = "Ayuda";
	private AdView adView;
	TresdQuickAction tresdQuickActionPronostico;
	
	/**
	 * Key of the registration id read by getRegistrationId; until something is stored there, the
	 * dialog shows an empty value.
	 */
	public static final String AUTH = "authentication";
	/**
	 * Key of the "|"-joined games string written by saveJuegoRegistration.
	 */
	private static final String JUEGOREG = "juegoreg";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_ayuda);

		 final QuickAction mQuickAction 	= new QuickAction(this);

		 final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
	 		
		//actionbar
		
		
		tresdQuickActionPronostico = new TresdQuickAction(this, 1);

		
		// ID_1 is 1, so this item's id matches the selector createIntent uses for the home screen.
		final TresdActionItem nxItem = new TresdActionItem(ID_1, "Ayuda Notificaciones", getResources().getDrawable(R.drawable.acercade));
 		
 		nxItem.setSticky(true);
 		tresdQuickActionPronostico.addActionItem(nxItem);
 		
 		
 		
 		tresdQuickActionPronostico.setOnActionItemClickListener(new TresdQuickAction.OnActionItemClickListener() {							
 			@Override
 			public void onItemClick(TresdQuickAction source, int pos, int actionId) {			
 				// The menu holds a single item, so only position 0 can arrive here.
 				if (pos == 0) { // ayuda seleccionada
 					acercade();
 			 		actionBar.setProgressBarVisibility(View.GONE);
 				} 
 			}
 		});
 		
 		
 		
		// createIntent(this, 1) targets TableLotoLuck with FLAG_ACTIVITY_CLEAR_TOP, so going home
		// finishes the activities above an existing instance instead of stacking a new one.
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, ID_1),
				R.drawable.ic_title_home_default, null));

		
		actionBar.setTitle("Ayuda");


		ActionBar.Action otherAction = new ActionBar.IntentAction(this, new Intent(this, TresdQuickAction.class), R.drawable.plus, tresdQuickActionPronostico, 0);
		
		
		actionBar.addAction(otherAction);
	
		
		
// Create the adView
	    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    
	   
	    // Lookup the LinearLayout
	    LinearLayout layout = (LinearLayout)findViewById(R.id.settingsayuda);

	    // Add the adView to it
	    layout.addView(adView);
		
		
		Typeface tf = Typeface.createFromAsset(getAssets(),getString(R.string.fuente));
		TextView mayuda = (TextView) findViewById(R.id.introayuda);
		mayuda.setTextColor(getResources().getColor(R.color.color_letra));

		mayuda.setTypeface(tf, Typeface.BOLD);
		

		//agrega item de ayuda
		final ActionItem acercaAction 	= new ActionItem();
		acercaAction.setTitle("Ayuda Notificaciones");
		acercaAction.setIcon(getResources().getDrawable(R.drawable.acercade));
		mQuickAction.addActionItem(acercaAction);
	
		// Same handling as the other menu: both open the about dialog and hide the action bar
		// progress.
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			@Override
			public void onItemClick(int pos) {			
				if (pos == 0) { 
					acercade();
			 		actionBar.setProgressBarVisibility(View.GONE);
				} 
			}
		});
		
					
		
		
		Bundle bundle = getIntent().getExtras();
		// Defaults to -1 when the key is missing, which leaves the help text empty; if the intent
		// has no extras at all, getExtras returns null and this throws.
		long seleccion = bundle.getLong("pantalla",-1);
		
		StringBuffer texto=new StringBuffer();
		if (seleccion!=-1) {
		
		// Only value 1 has a case, adding five help strings each followed by a newline; any other
		// number leaves texto empty and the view blank.
		switch ((int) seleccion) {

		case 1:
				texto.append(getResources().getString(R.string.ayuda1)).append("\n");
			texto.append(getResources().getString(R.string.ayuda2)).append("\n");
			texto.append(getResources().getString(R.string.ayuda3)).append("\n");
			texto.append(getResources().getString(R.string.ayuda4)).append("\n");
			texto.append(getResources().getString(R.string.ayuda5)).append("\n");

			
			break;
		}
		}

	
		mayuda.setText(texto);
	
		// The banner was added to the layout earlier; the request is made only after the rest of
		// the screen is set up.
		adView.loadAd(new AdRequest());
	}
	

	
	/**
	 * Obtencion del registroId
	 */
	public String getRegistrationId(Context context) {
		// Returns "" when no registration id has been stored under AUTH.
		String juegoreg = PreferenceManager.getDefaultSharedPreferences(
				context).getString(AUTH, "");
		return juegoreg;
	}
	
	
	/**
	 * Obtencion del ANDROID_ID
	 */
	public String getDeviceId(Context context) {
	     // Reads the ANDROID_ID setting for the device through the context's content resolver.
	     String deviceId= Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	
		return deviceId;
	}
	

	


	public void acercade() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.maindialogayuda);
		dialog.setTitle(getResources().getString(R.string.acercade0));
		dialog.setCancelable(true);
		// set up text
		TextView text = (TextView) dialog.findViewById(R.id.TextView01);
		
		
		 // Declared final so the send listener below can capture it, keeping the email body
		 // identical to the text shown in the dialog.
		 final StringBuffer sb=new StringBuffer();
		 
		 
		 sb.append("Id de dispositivo:"+getDeviceId(getBaseContext())).append("\n");
		 sb.append("Id de registro:"+getRegistrationId(getBaseContext())).append("\n");
		 
		 
		 
		
		text.setText(
				
				sb.toString()
			
		);
		// set up image view
		ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);
		img.setImageResource(R.drawable.icon);
		// set up button
		Button button = (Button) dialog.findViewById(R.id.Button02);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Buscar cualquier cliente de email para enviar los datos
				Intent i = new Intent(Intent.ACTION_SEND);
				
				// The message/rfc822 type limits the chooser to apps that handle email.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"soporte@mail.example"});
				i.putExtra(Intent.EXTRA_SUBJECT, "Datos Comprobacion Notificaciones soporte");
				i.putExtra(Intent.EXTRA_TEXT   ,sb.toString());
				startActivity(Intent.createChooser(i, "Enviar datos a soporte para comprobacion.Elige un Cliente de Email"));
		    	
			}
		});
		
		Button button2 = (Button) dialog.findViewById(R.id.Button03);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty list writes "" under JUEGOREG, clearing the saved games before the list
				// screen opens with request code 0.
				saveJuegoRegistration(getBaseContext(), new ArrayList());
				Intent myIntent = new Intent(getBaseContext(), ModelListViewActivity.class);
				startActivityForResult(myIntent, 0);
		    	
			}
		});
		CheckBox chkVersion = (CheckBox) dialog
				.findViewById(R.id.chkVersion);
		// 8 is the value of View.GONE, so these views are hidden and take no layout space.
		chkVersion.setVisibility(8);
		ImageView imgr = (ImageView) dialog
				.findViewById(R.id.rayas);
		imgr.setVisibility(8);
		ImageView view = (ImageView) dialog
				.findViewById(R.id.rayas2);
		view.setVisibility(8);

		dialog.show();

	}
	
	

	
	/**
	 * Joins each element with a trailing "|", so ["1","4"] is stored as "1|4|" and an empty list
	 * as ""; commit writes synchronously.
	 */
	public void saveJuegoRegistration(Context context, ArrayList checkeados2) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor edit = prefs.edit();

		StringBuffer checkB = new StringBuffer();
		for (int i = 0; i < checkeados2.size(); i++) {

			checkB.append(checkeados2.get(i)).append(
					"|");
		}
		edit.putString(JUEGOREG, checkB.toString());
		edit.commit();
	}
	
	
	static private final int ID_1 = 1;
	
	/**
	 * Only 1 and 2 are mapped; any other value leaves the intent null and addFlags throws
	 * NullPointerException.
	 */
	public static Intent createIntent(Context context,int i) {
		Intent in = null;
		if (i == 1) {
			in = new Intent(context, TableLotoLuck.class);
		} else if (i == 2) {
			in = new Intent(context, MisApuestas2.class);
		}
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return in;
	}
}
