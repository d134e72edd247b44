/*
 * Shows a text box and a button. A tap trims the text, prefixes it with the map_location string
 * resource and URI-encodes it into a geo:0,0?q= query that is opened with ACTION_VIEW. Empty
 * input, or a device with no activity for that intent, ends in a short toast instead.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

/**
 * Finds lottery outlets: the town or postcode typed is handed to the device's map application as
 * a geo: search.
 */
public class LocalizarAdministraciones extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.localizaradministraciones);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		// The home icon has no quick action, so a tap starts the TableLotoLuck intent directly.
		actionBar.setHomeAction(new IntentAction(this, TableLotoLuck.createIntent(this), R.drawable.ic_title_home_default, null));
		actionBar.setTitle("Administraciones");

		final EditText texto = (EditText) findViewById(R.id.texto_buscar);
		Button buscar = (Button) findViewById(R.id.boton_buscar);
		buscar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String lugar = texto.getText().toString().trim();
				// Blank input, including text that is only spaces, never reaches the map intent.
				if (lugar.length() == 0) {
					Toast.makeText(LocalizarAdministraciones.this, "Escribe una poblacion o un codigo postal", Toast.LENGTH_SHORT).show();
					return;
				}
				// Uri.encode escapes spaces and reserved characters, so a town of several words
				// stays inside the single q parameter; the 0,0 coordinates leave the place to the
				// search text.
				Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(getString(R.string.map_location) + " " + lugar));
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(LocalizarAdministraciones.this, "No hay ninguna aplicacion de mapas", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
