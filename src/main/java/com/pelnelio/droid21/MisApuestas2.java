/*
 * Lists the bets from DatabaseHandler and rereads them in onResume, so changes made in
 * MiApuestaGrid show up on return. The apuestas field is the list behind the adapter, and both the
 * tap and the long-press handlers index into it by position. pintar therefore always replaces the
 * list and the adapter together. A delete is confirmed in a dialog, removes the bet by name and
 * id, and then repaints.
 */
package com.pelnelio.droid21;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.util.List;

/**
 * The saved bets: a row per bet with its game, name and numbers. A tap edits the bet in
 * MiApuestaGrid, a long press deletes it, and the action bar's add icon starts a new one.
 */
public class MisApuestas2 extends ListActivity {
	/**
	 * Opened once in onCreate and used for every reload and delete.
	 */
	private DatabaseHandler db;
	/**
	 * The same list the adapter shows, so a list-view position is a valid index into it.
	 */
	private List<Apuesta> apuestas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainmisapuestas2);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		actionBar.setHomeAction(new IntentAction(this, Util.createIntent(this), R.drawable.ic_title_home_default, null));
		actionBar.setTitle("Mis Apuestas");
		// Opens MiApuestaGrid without the key, name and juego extras that onListItemClick passes.
		actionBar.addAction(new IntentAction(this, new Intent(this, MiApuestaGrid.class), R.drawable.anadir, null));

		db = new DatabaseHandler(this);
		// Returning true consumes the long press, so onListItemClick does not fire for the same
		// touch.
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				borrar(apuestas.get(position));
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in onCreate, also picks up bets saved while this screen was stopped.
		pintar();
	}

	private void pintar() {
		apuestas = db.getAllApuestas();
		TextView intro = (TextView) findViewById(R.id.intromisapuestas);
		// The intro text is shown only when there is no bet at all.
		intro.setVisibility(apuestas.isEmpty() ? View.VISIBLE : View.GONE);
		setListAdapter(new ApuestasAdapter(this, apuestas));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Apuesta apuesta = apuestas.get(position);
		Bundle bundle = new Bundle();
		// The id travels as a String under "key" while juego is a long, so the receiving screen
		// must read them with the matching getters.
		bundle.putString("key", String.valueOf(apuesta.getID()));
		bundle.putString("name", apuesta.getNombre());
		bundle.putLong("juego", apuesta.getIDJuego());
		Intent myIntent = new Intent(this, MiApuestaGrid.class);
		myIntent.putExtras(bundle);
		startActivity(myIntent);
	}

	private void borrar(final Apuesta apuesta) {
		new AlertDialog.Builder(this)
				.setTitle("Mis Apuestas")
				.setMessage("¿Borrar la apuesta " + apuesta.getNombre() + "?")
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Matches on both name and id; pintar then rereads the table so the list
						// and the adapter stay in step.
						db.deleteApuestaByNombreAndKey(apuesta.getNombre(), String.valueOf(apuesta.getID()));
						pintar();
					}
				})
				.setNegativeButton("Cancelar", null)
				.show();
	}

	/**
	 * Draws each Apuesta as a game icon, a "game: name" label and its numbers.
	 */
	private static class ApuestasAdapter extends ArrayAdapter<Apuesta> {
		ApuestasAdapter(Context context, List<Apuesta> apuestas) {
			super(context, R.layout.misapuestas, apuestas);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row; every field is set below, so no value from an earlier bet
			// remains.
			View row = convertView != null ? convertView
					: View.inflate(getContext(), R.layout.misapuestas, null);
			Apuesta apuesta = getItem(position);
			((ImageView) row.findViewById(R.id.icon)).setImageResource(Util.getIcon(apuesta.getIDJuego()));
			((TextView) row.findViewById(R.id.nameapuesta)).setText(
					Util.getTexto(apuesta.getIDJuego()) + ": " + apuesta.getNombre());
			// Values and reintegros are stored with '|' between numbers: "3|14|27" with "5" shows
			// as "3 14 27 + 5". An empty reintegro string leaves only the numbers.
			StringBuilder numeros = new StringBuilder(apuesta.getValores().replace('|', ' ').trim());
			String reintegros = apuesta.getReintegros().replace('|', ' ').trim();
			if (reintegros.length() > 0)
				numeros.append(" + ").append(reintegros);
			((TextView) row.findViewById(R.id.numeros)).setText(numeros);
			return row;
		}
	}
}
