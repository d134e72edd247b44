/*
 * Shows a scanned lottery ticket and shares it as a PNG image through the system share chooser.
 * onCreate reads the ticket text, format, image file, type and series from the launching intent's
 * extras, then either shows the scanned image from the file URI or draws the ticket text onto a
 * header picture chosen by type. The share button makes the same choice again, writes the
 * resulting bitmap to external storage and builds an ACTION_SEND intent carrying the user's note.
 * A dialog then offers a button that opens Scaner. Fields filled in onCreate are read again by the
 * click listener.
 */
package com.pelnelio.droid21;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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

public class ComparteBoleto extends Activity {
	/**
	 * D gates the debug Log.d calls; while it is false none of them run.
	 */
	private boolean D = false, P = false;
	private static final String TAG = "ComparteBoleto";
	String contents = "";
	String format = "";
	String file = "";
	/**
	 * boleto holds the ticket type: only "ONCE" and "LOTERIA" pick a header picture, and the click
	 * handler sets it to empty in the scanned-image branch.
	 */
	private String boleto, serie;
	private Bundle bundle;
	Bundle extras;
	private AdView adView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.comparteboleto);

		new QuickAction(this);

		ActionBar mActionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		mActionBar
				.setHomeAction(new ActionBar.IntentAction(this, createIntent(this, 1),
						R.drawable.ic_title_home_default, null));
		mActionBar.setTitle("Compartir");

		this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.settingsayuda);
		layout.addView(adView);
		// contents, format and the other extras come from the launching intent; contents and
		// format are later trimmed and tested for length, so both extras must be present.
		extras = this.getIntent().getExtras();
		if (extras != null) {
			this.contents = extras.getString("contents");

			if (contents != null)
				this.contents.trim().length();

			this.format = extras.getString("format");

			if (format != null)
				this.format.trim().length();
		}
		ImageView iv2;

		file = extras.getString("file");

		if (D)
			Log.d(TAG, "file:" + this.file);

		boleto = extras.getString("boleto");

		serie = extras.getString("serie");
		iv2 = (ImageView) findViewById(R.id.scan_image);

		// Blank contents and blank format mean the ticket arrived as an image file, so the file
		// string is parsed as a URI and shown. Otherwise the text is drawn onto a header picture;
		// for example boleto "ONCE" puts contents at x 135 on cabecera_once_diario.
		if (contents.trim().length() == 0 && format.trim().length() == 0) {
			StringBuffer sb = new StringBuffer();
			sb.append(contents);
			file = extras.getString("file");

			if (D)
				Log.d(TAG, "file2:" + this.file);

			iv2.setImageURI(Uri.parse(file));
		} else {

			if (boleto.trim().equals("ONCE")) {
				iv2.setImageResource(R.drawable.cabecera_once_diario);
			} else if ((boleto.trim().equals("LOTERIA"))) {
				iv2.setImageResource(R.drawable.decimotipo2);
			}

			StringBuffer sb = new StringBuffer();
			sb.append(contents);
			writeTextOnPicture(iv2, sb, boleto);

		}

		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				this.getString(R.string.fuente));

		TextView mayuda = (TextView) findViewById(R.id.introayuda);
		mayuda.setTextColor(getResources().getColor(R.color.color_letra));
		mayuda.setTypeface(tf, Typeface.BOLD);

		StringBuffer texto = new StringBuffer();
		texto.append("El boleto escaneado es:");
		texto.append(contents);
		mayuda.setText(texto);

		TextView icon_text_boletos = (TextView) findViewById(R.id.icon_text_boletos);
		icon_text_boletos.setTextColor(getResources().getColor(R.color.color_letra));
		icon_text_boletos.setTypeface(tf, Typeface.BOLD);
		icon_text_boletos.setText("Compartir");

		TextView texto_dinero = (TextView) findViewById(R.id.texto_dinero);
		texto_dinero.setTextColor(getResources().getColor(R.color.color_letra));
		texto_dinero.setTypeface(tf, Typeface.BOLD);
		texto_dinero.setText("Texto que acompaña al boleto:");

		ImageButton boletoimg = (ImageButton) findViewById(R.id.home_btn_boleto);
		boletoimg.setTag("boleto");
		boletoimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (D)
					Log.d(TAG, "A compartir");

				EditText dinero = (EditText) findViewById(R.id.dinero);
				ImageView iv = (ImageView) findViewById(R.id.scan_image);

				StringBuffer sb = new StringBuffer();

				// This is the same split as in onCreate: the image-file branch saves the view's
				// bitmap itself, while the text branch lets writeTextOnPicture draw and save.
				if (contents.trim().length() == 0 && format.trim().length() == 0) {

					sb.append(contents);
					file = extras.getString("file");

					if (D)
						Log.d(TAG, "file2:" + ComparteBoleto.this.file);

					iv.setImageURI(Uri.parse(file));

					boleto = "";
					BitmapDrawable bmdextra = (BitmapDrawable) iv.getDrawable();
					Bitmap bm_extra = bmdextra.getBitmap();

					try {

						File extStore = Environment
								.getExternalStorageDirectory();

						// The shared copy always goes to BoletoCompartido.jpg at the root of
						// external storage. Any earlier copy is deleted first, and a failed delete
						// is only logged before the stream overwrites the file.
						File file = new File(extStore, "BoletoCompartido.jpg");

						if (file.exists()) {
							if (file.delete()) {
								if (D)
									Log.d(TAG, "FICHERO BORRADO");
							} else {
								if (D)
									Log.d(TAG, "FICHERO NO BORRADO");
							}
						}

						FileOutputStream out = new FileOutputStream(file);
						// The bytes are PNG despite the .jpg name; PNG is lossless, so the quality
						// value 90 is ignored.
						bm_extra.compress(Bitmap.CompressFormat.PNG, 90, out);

						out.flush();
						out.close();

						createShareIntent(file, dinero.getText().toString());

					} catch (Exception e) {
						// Any failure while saving or sharing ends here, and the dialog below
						// still appears.
						if (D)
							Log.d(TAG, "e:" + e.toString());
					}

				} else {
					// For ONCE and LOTERIA, resetting the header resource gives a clean picture,
					// so the text drawn in onCreate is not drawn a second time on top of itself.
					if (boleto.trim().equals("ONCE")) {
						iv.setImageResource(R.drawable.cabecera_once_diario);
					} else if ((boleto.trim().equals("LOTERIA"))) {
						iv.setImageResource(R.drawable.decimotipo2);
					}
					sb.append(contents);
					File f = writeTextOnPicture(iv, sb, boleto);
					createShareIntent(f, dinero.getText().toString());
				}

				// The confirmation appears as soon as the chooser starts, whatever the user then
				// picks. Code 0 makes its button open Scaner.
				mostrarDialogo("Boleto compartido", 0);
			}
		});

		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

	/**
	 * Subject and body start with the name of the last "com.google" account found, or with nothing
	 * if there is none. The body ends with the text the user typed to go with the ticket.
	 */
	private void createShareIntent(File file, String mensaje) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// Both ways of making the shared file write PNG bytes.
		shareIntent.setType("image/png");

		String texto = "";

		final AccountManager manager = AccountManager.get(getBaseContext());
		final Account[] accounts = manager.getAccounts();

		for (Account account : accounts) {
			String accountInfo = account.name + ":" + account.type;

		if(account.type.equals("com.google"))
			texto = account.name;

			// This log is not gated by D, so each account's name and type are logged.
			Log.d(TAG, "accountInfo: " + accountInfo);
		}

		shareIntent
				.putExtra(
						android.content.Intent.EXTRA_SUBJECT,
						texto
								+ " a traves de Resultados Loterias y Apuestas te envia un boleto compartido");
		shareIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						texto
								+ " a traves de Resultados Loterias y Apuestas te envia un boleto compartido\n" + mensaje);
		// Uri.fromFile gives a file: URI, so the receiving app reads the image straight from
		// external storage.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent
				.createChooser(shareIntent,
						"Selecciona una opcion para compartir el boleto"));

	}

	/**
	 * Draws the ticket text onto a mutable ARGB_8888 copy of the view's bitmap, because a Canvas
	 * can only draw into a mutable bitmap. It shows the result, saves it as PNG to boleto.jpg on
	 * external storage and returns that File. Text is 25 px, opaque black and left-aligned, with
	 * its baseline at (70, 30) for LOTERIA, at (135, 30) for ONCE, and at (70, 25) for any other
	 * non-blank type. A blank type draws nothing and leaves the view unchanged, yet the copy is
	 * still saved.
	 */
	File writeTextOnPicture(ImageView img, StringBuffer sb, String tipo) {
		BitmapDrawable bmd_extra = (BitmapDrawable) img.getDrawable();
		Bitmap bm_extra = bmd_extra.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		File fl = null;
		try {
			String image = "boleto.jpg";

			File extStore = Environment.getExternalStorageDirectory();
			File myFile = new File(extStore, image);
			fl = myFile;
			// The Canvas draws into a mutable copy of the drawable's bitmap, which the view then
			// shows.
			Canvas mCanvas = new Canvas(bm_extra);
			Paint mpaint = new Paint();
			mpaint.setTextSize(25);
			mpaint.setARGB(255, 0, 0, 0);
			mpaint.setTextAlign(Paint.Align.LEFT);

			String image_name = sb.toString();
			// This tests the field boleto, not tipo; when the field is null, the drawable's own
			// bitmap is saved instead of the copy.
			if (boleto == null)
				bm_extra = ((BitmapDrawable) img.getDrawable()).getBitmap();
			else {
				if (tipo.trim().length() != 0) {
					if (tipo.trim().equals("LOTERIA")) {
						mCanvas.drawText(image_name, 0, image_name.length(),
								70, 30, mpaint);
					} else if (tipo.trim().equals("ONCE")) {
						mCanvas.drawText(image_name, 0, image_name.length(),
								135, 30, mpaint);
					} else {
						mCanvas.drawText(image_name, 0, image_name.length(),
								70, 25, mpaint);
					}
					img.setImageBitmap(bm_extra);
				}
			}
			// Write failures are only printed, and the File is returned whether or not it was
			// written.
			try {

				FileOutputStream out = new FileOutputStream(myFile);

				bm_extra.compress(Bitmap.CompressFormat.PNG, 90, out);

				out.flush();

				out.close();

			} catch (Exception e) {

				e.printStackTrace();

			}

			return fl;

		} catch (Exception e) {

			Log.e(TAG,
					"Capture Picture : Exception while drawing text on img"
							+ e.toString());

		}
		return fl;
	}

	/**
	 * The positive button acts on codigo: -1 reopens this activity, 0 opens Scaner, and any other
	 * value only closes the dialog.
	 */
	private void mostrarDialogo(String mensaje, final int codigo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Mensaje");
		builder.setIcon(R.drawable.icon);

		builder.setMessage(mensaje);
		builder.setPositiveButton("Aceptar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						if (codigo == -1) {
							Intent intent = new Intent(getBaseContext(),
									ComparteBoleto.class);
							startActivityForResult(intent, 0);
						} else if (codigo == 0) {
							Intent intent = new Intent(getBaseContext(),
									Scaner.class);
							startActivityForResult(intent, 0);
						}
					}
				});

		builder.show();
	}

	/**
	 * Type 1 targets TableLotoLuck and type 2 targets MisApuestas2; only these two values assign
	 * an intent. FLAG_ACTIVITY_CLEAR_TOP closes the activities above the target when the target is
	 * already in the task.
	 */
	public static Intent createIntent(Context context, int type) {
		Intent i = null;

		if (type == 1)
			i = new Intent(context, TableLotoLuck.class);
		else if (type == 2)
			i = new Intent(context, MisApuestas2.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return i;
	}

}
