/*
 * Shows a list of lottery games the user can tick to receive result notifications, and keeps that
 * choice in the default SharedPreferences as ids joined by "|" under the JUEGOREG key. Two
 * quick-action menus trigger the work: a count check that allows at most three ticked games, then
 * saving the ticked ids, server registration through ServerUtilities, or one deregistration
 * request per unticked game. Each request is a form POST made by the MiTarea AsyncTask, which also
 * swaps a status label while it runs. pintar re-ticks the adapter rows from the stored string when
 * the activity is created, started, resumed or paused. If no data connection is found in onCreate,
 * only a telephony listener is started and a dialog is shown.
 */
package com.pelnelio.droid21;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pelnelio.droid21.tresd.TresdActionItem;
import com.pelnelio.droid21.tresd.TresdQuickAction;
import com.pelnelio.droid21.widget.ActionBar;
import com.pelnelio.droid21.widget.ActionBar.Action;
import com.pelnelio.droid21.widget.ActionBar.IntentAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Both quick-action listeners share the adapter, checkeados and contador fields; each handler
 * clears checkeados and resets contador before recounting, so ids from an earlier tap never reach
 * the next save.
 */
public class ModelListViewActivity extends ListActivity {
	private static final int ID_1 = 1;
	/**
	 * D gates the debug logging in the lifecycle methods and in stopListening; it is false, so
	 * those log calls are skipped.
	 */
	private boolean D = false;
	private static final String TAG = "ModelListViewActivity";
	private boolean P = false;
	private boolean modo = false;
	ArrayAdapter<Model> adapter;
	private ProgressDialog progressBar;
	private AdView adView;
	String registration_id;
	/**
	 * JUEGOREG names the preference holding the "|"-joined game ids; AUTH names the one holding
	 * the registration id that getRegistrationId and saveRegistrationId use.
	 */
	public static final String JUEGOREG = "juegoreg";
	public static final String AUTH = "authentication";
	/**
	 * Registered with TelephonyManager by startSignalLevelListener and unregistered in onDestroy;
	 * onCreate also asks its conectado() as a second connectivity test.
	 */
	private final EstadoTelefono phoneStateListener = new EstadoTelefono();

	/**
	 * Raw list of the game ids of ticked rows, filled by the handlers and written out by
	 * saveJuegoRegistration.
	 */
	ArrayList checkeados;
	int contador;
	TresdQuickAction tresdQuickActionPronostico;

	/**
	 * Holds the same 19 ids as getModel, in the same order.
	 */
	public static Integer mJuego[] = { 1, 2, 3, 4, 9, 10, 11, 12, 13, 14,
			16, 17, 18, 19, 20, 21, 22, 27, 999 };

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_model);
		final QuickAction mQuickAction = new QuickAction(this);
		// This popup gets a single sticky "Guardar" item with id ID_1; its listener handles
		// positions 0 and 1.
		tresdQuickActionPronostico = new TresdQuickAction(this, 1);

		TresdActionItem guardarItem = new TresdActionItem(ID_1, "Guardar",
				getResources().getDrawable(R.drawable.plus));
		guardarItem.setSticky(true);
		tresdQuickActionPronostico.addActionItem(guardarItem);
		tresdQuickActionPronostico
				.setOnActionItemClickListener(new TresdQuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(TresdQuickAction source, int pos,
							int actionId) {
						checkeados.clear();
						contador = 0;
						// The adapter was built from a getModel list, so both have 19 entries and
						// index i refers to the same game in each; for example, four ticked rows
						// give contador 4, so the dialog is shown and nothing is saved or sent.
						for (int i = 0; i < getModel().size(); i++) {
							if (adapter.getItem(i).isSelected()) {
								contador++;
							}
						}
						// Boolean.parseBoolean yields true only for the text "true" in any case;
						// any other value of the resource gives false.
						modo = Boolean
								.parseBoolean(getResources().getString(
										R.string.production_mode));
						if (contador > 3) {
							mostrarDialogo(
									"No se pueden checkear mas de 3 elementos",
									0);
						} else {
							// Saving collects the ids of the ticked rows, stores them, calls
							// ServerUtilities.register with the stored registration id and the
							// ANDROID_ID, shows a toast that depends on that result, then
							// re-applies the stored ticks.
							if (pos == 0) {
								for (int i = 0; i < getModel().size(); i++) {
									Log.w(TAG, "Registro1:" + "Seleccionado:"
											+ adapter.getItem(i).getJuego()
											+ ":"
											+ adapter.getItem(i).isSelected());
									if (adapter.getItem(i).isSelected()) {
										checkeados.add(adapter.getItem(i)
												.getJuego());
									}
								}
								saveJuegoRegistration(getBaseContext(),
										checkeados);
								if (!ServerUtilities.register(
										getBaseContext(),
										getRegistrationId(getBaseContext()),
										getDeviceId(getBaseContext()))) {
									Toast.makeText(
											ModelListViewActivity.this,
											"Se ha producido un error al guardar los cambios",
											Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(
											ModelListViewActivity.this,
											"Cambios Guardados",
											Toast.LENGTH_LONG).show();
								}
								pintar(adapter);
							} else if (pos == 1) {
								// Deregistration sends one request per unticked game and posts a
								// success or error notification for it; ticked games go into
								// checkeados, which becomes the new stored set.
								for (int i = 0; i < getModel().size(); i++) {
									Log.w(TAG, "DesRegistro1:"
											+ "Seleccionado:"
											+ adapter.getItem(i).getJuego()
											+ ":"
											+ adapter.getItem(i).isSelected());
									if (!adapter.getItem(i).isSelected()) {
										// The boolean only says whether starting the task threw,
										// not what the server answered, because MiTarea runs after
										// this call returns.
										if (sendDesregistrationIdToServer(
												getDeviceId(getBaseContext()),
												getRegistrationId(getBaseContext()),
												String.valueOf(adapter
														.getItem(i).getJuego()))) {
											createNotification(
													getBaseContext(),
													getRegistrationId(getBaseContext()),
													String.valueOf(adapter
															.getItem(i)
															.getJuego()));
										} else {
											createNotificationError(
													getBaseContext(),
													String.valueOf(adapter
															.getItem(i)
															.getJuego()));
										}
									} else {
										checkeados.add(adapter.getItem(i)
												.getJuego());
									}
								}
								saveJuegoRegistration(getBaseContext(),
										checkeados);
								Toast.makeText(
										ModelListViewActivity.this,
										"El proceso de desregistro ha finalizado",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				});
		// The home action opens TableLotoLuck through createIntent with screen 1.
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar_barr);
		actionBar.setHomeAction(new IntentAction(this, createIntent(this,
				1), R.drawable.ic_title_home_default, null));
		actionBar.setTitle("Notificaciones(BETA)");
		// Create the ad.
		adView = new AdView(this, AdSize.BANNER, "a14e5f87f882cd5");
		checkeados = new ArrayList();
		// The adapter's model list is a fresh getModel list, separate from the lists built later
		// in the loop conditions.
		adapter = new MyCustomArrayAdapter(this, getModel());
		setListAdapter(adapter);
		// May be replaced below by the registration_id extra of a notification intent.
		registration_id = getRegistrationId(this);
		// Without a connection none of the action items, quick-action listener, ad or restored
		// ticks are set up.
		if (detectarConexionAInternet() || phoneStateListener.conectado()) {
			Action registrarItem = new IntentAction(this, createHelpIntent(),
					R.drawable.acercadebarra, null);
			actionBar.addAction(registrarItem);
			Action otherAction = new IntentAction(this, new Intent(this,
					TresdQuickAction.class), R.drawable.plus,
					tresdQuickActionPronostico, 0);
			actionBar.addAction(otherAction);
			// The list-level quick action also gets a single "Guardar" item.
			final ActionItem action0 = new ActionItem();
			action0.setTitle("Guardar");
			action0.setIcon(getResources().getDrawable(R.drawable.plus));
			mQuickAction.addActionItem(action0);
			mQuickAction
					.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						// Here position 0 both saves the ticked games and sends deregistration
						// requests for every unticked one in the same pass.
						public void onItemClick(int pos) {
							checkeados.clear();
							contador = 0;
							StringBuffer sbmensaje = null;
							for (int i = 0; i < getModel().size(); i++) {
								if (adapter.getItem(i).isSelected()) {
									contador++;
								}
							}
							modo = Boolean.parseBoolean(getResources()
									.getString(R.string.production_mode));
							if (contador > 3) {
								mostrarDialogo(
										"No se pueden checkear mas de 3 elementos",
										0);
							} else {
								sbmensaje = new StringBuffer();
								if (pos == 0) {
									for (int i = 0; i < getModel().size(); i++) {
										Log.w(TAG, "Registro1:"
												+ "Seleccionado:"
												+ adapter.getItem(i).getJuego()
												+ ":"
												+ adapter.getItem(i)
														.isSelected());
										if (adapter.getItem(i).isSelected()) {
											checkeados.add(adapter.getItem(i)
													.getJuego());
										} else {
											if (sendDesregistrationIdToServer(
													getDeviceId(getBaseContext()),
													getRegistrationId(getBaseContext()),
													String.valueOf(adapter
															.getItem(i)
															.getJuego()))) {
												sbmensaje
														.append("Notificaciones de "
																+ Util.getTexto(adapter
																		.getItem(
																				i)
																		.getJuego())
																+ " Desactivadas\n");
											} else {
												sbmensaje
														.append("Notificaciones de "
																+ Util.getTexto(adapter
																		.getItem(
																				i)
																		.getJuego())
																+ " No Desactivadas\n");
											}
										}
									}
									saveJuegoRegistration(getBaseContext(),
											checkeados);
									// Registration is requested only when at least one game is
									// still ticked, while the notification and toast below are
									// shown either way.
									if (checkeados.size() > 0) {
										ServerUtilities
												.register(
														getBaseContext(),
														getRegistrationId(getBaseContext()),
														getDeviceId(getBaseContext()));
									}
									// Tapping this notification reopens the activity with the text
									// as the "mensaje" extra, which onCreate shows in a dialog.
									createNotification(
											getBaseContext(),
											getRegistrationId(getBaseContext()),
											"Cambios en Notificaciones Guardados");
									Toast.makeText(ModelListViewActivity.this,
											"Cambios Guardados",
											Toast.LENGTH_LONG).show();
									pintar(adapter);
								} else if (pos == 1) {
									// Same deregistration pass as the other menu: unticked games
									// get a request and a notification, ticked ones are kept and
									// stored.
									for (int i = 0; i < getModel().size(); i++) {
										Log.w(TAG, "DesRegistro1:"
												+ "Seleccionado:"
												+ adapter.getItem(i).getJuego()
												+ ":"
												+ adapter.getItem(i)
														.isSelected());
										if (!adapter.getItem(i).isSelected()) {
											if (sendDesregistrationIdToServer(
													getDeviceId(getBaseContext()),
													getRegistrationId(getBaseContext()),
													String.valueOf(adapter
															.getItem(i)
															.getJuego()))) {
												createNotification(
														getBaseContext(),
														getRegistrationId(getBaseContext()),
														String.valueOf(adapter
																.getItem(i)
																.getJuego()));
											} else {
												createNotificationError(
														getBaseContext(),
														String.valueOf(adapter
																.getItem(i)
																.getJuego()));
											}
										} else {
											checkeados.add(adapter.getItem(i)
													.getJuego());
										}
									}
									saveJuegoRegistration(getBaseContext(),
											checkeados);
									Toast.makeText(
											ModelListViewActivity.this,
											"El proceso de desregistro ha finalizado",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});
			LinearLayout layout = (LinearLayout) findViewById(R.id.settingsmisapuestas);
			// Add the ad to the layout.
			layout.addView(adView);
			// Initiate a generic request to load it with an ad.
			adView.loadAd(new AdRequest());
			// Restores the stored ticks: for example "1|14|" gives the tokens "1" and "14",
			// ticking Primitiva and Euromillones; the trailing "|" yields no token and an empty
			// string yields none at all.
			String checkB = showJuegoreg(this);
			Log.w(TAG, "checkB:" + checkB);
			StringTokenizer st2 = new StringTokenizer(checkB, "|");
			while (st2.hasMoreTokens()) {
				String aux = st2.nextToken();
				for (int i = 0; i < getModel().size(); i++) {
					// Integer.parseInt throws NumberFormatException if a stored token is not a
					// number.
					if (adapter.getItem(i).getJuego() == Integer.parseInt(aux)) {
						Log.w(TAG,
								"Registro1:" + "Seleccionado:"
										+ adapter.getItem(i).getJuego());
						adapter.getItem(i).setSelected(true);
					}
				}
			}
			// Extras come from the notification intents: a non-blank "mensaje" is shown as a
			// dialog, and a missing "registration_id", as in createNotificationError intents,
			// leaves registration_id as "".
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String message = extras.getString("mensaje");
				if (message != null) {
					if (message.trim().length() != 0) {
						mostrarDialogo(message, 0);
					}
				}
				registration_id = extras.getString("registration_id");
				if (registration_id == null) {
					registration_id = "";
				}
			}
		} else {
			// Listens for data connection and service state changes so the listener can track when
			// a connection returns.
			startSignalLevelListener();
			mostrarDialogo("No existe conexion de datos.Activela por favor.", 0);

		}
	}

	/**
	 * commit writes the id under AUTH synchronously and returns only after it is stored.
	 */
	private void saveRegistrationId(Context ctx, String reg_id) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(AUTH, reg_id);
		edit.commit();
	}

	/**
	 * Returns true once the task has been started, but only when both ids are non-null and
	 * non-blank; otherwise no request is made and false is returned.
	 */
	public boolean sendRegistrationIdToServer(String deviceId,
			String registrationId, String juego) {
		Log.d("C2DM", "Sending registration ID to my application server");
		Log.d("C2DM", "deviceId:" + deviceId);
		Log.d("C2DM", "registrationId:" + registrationId);
		Log.d("C2DM", "juego:" + juego);
		boolean retorno = false;
		if (deviceId != null && registrationId != null) {
			if (deviceId.trim().length() != 0
					&& registrationId.trim().length() != 0) {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("deviceId", deviceId);
				data.put("registrationId", registrationId);
				data.put("juego", juego);
				try {
					// execute schedules doInBackground on a background thread and returns at once,
					// so no network work happens on the calling thread.
					new MiTarea(data)
							.execute("https://www.lottery-notify.example/scripts/register_aux.php");
					retorno = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return retorno;
	}

	/**
	 * Opens Ayuda with pantalla set to 1; FLAG_ACTIVITY_CLEAR_TOP removes activities above an
	 * Ayuda instance already in the task.
	 */
	private Intent createHelpIntent() {
		Bundle bundle = new Bundle();
		bundle.putLong("pantalla", 1L);
		Intent i = new Intent(getBaseContext(), Ayuda.class);
		i.putExtras(bundle);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * LISTEN_NONE unregisters the listener from every event.
	 */
	private void stopListening() {
		if (D)
			Log.d(TAG, "stopListening");
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	private void startSignalLevelListener() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Both event masks are combined with bitwise OR so one listen call covers them.
		int events = PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
				| PhoneStateListener.LISTEN_SERVICE_STATE;
		tm.listen(phoneStateListener, events);
	}

	/**
	 * Only ever sets rows to selected, never clears them, so a row ticked in the UI but not stored
	 * stays ticked; each stored token is checked against all 19 rows.
	 */
	public void pintar(ArrayAdapter<Model> adapter) {
		String checkB = showJuegoreg(this);
		Log.w(TAG, "checkB:" + checkB);
		StringTokenizer st2 = new StringTokenizer(checkB, "|");
		while (st2.hasMoreTokens()) {
			String aux = st2.nextToken();
			for (int i = 0; i < getModel().size(); i++) {
				if (adapter != null) {
					if (adapter.getItem(i).getJuego() == Integer.parseInt(aux)) {
						Log.w(TAG,
								"Registro1:" + "Seleccionado:"
										+ adapter.getItem(i).getJuego());
						adapter.getItem(i).setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Returns "" when no id has been stored, which makes sendRegistrationIdToServer skip its
	 * request.
	 */
	public String getRegistrationId(Context ctx) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		String registrationId = prefs.getString(AUTH, "");
		return registrationId;
	}

	/**
	 * Reads the device's Settings.Secure.ANDROID_ID.
	 */
	public String getDeviceId(Context ctx) {
		String deviceId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return deviceId;
	}

	/**
	 * Both the PendingIntent request code and the notification id come from the current time cut
	 * to an int, so each call posts a new notification instead of replacing one, and extras from
	 * different calls are not merged into one PendingIntent.
	 */
	public void createNotification(Context context, String reg_id, String m) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);

		// Seting up notification
		int icon = R.drawable.icon;
		CharSequence tickerText = m;
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		CharSequence contentTitle = "Resultados Loterias y Apuestas";
		CharSequence contentText = m;

		Intent notificationIntent = new Intent(context,
				ModelListViewActivity.class);
		notificationIntent.putExtra("registration_id", reg_id);
		notificationIntent.putExtra("mensaje", m);
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);

		notificationManager.notify((int) System.currentTimeMillis(),
				notification);
	}

	/**
	 * aux must be a numeric game id: it picks the icon and serves as request code and notification
	 * id, so for game "14" a later failure replaces the earlier notification with id 14.
	 */
	private void createNotificationError(Context context, String aux) {
		// Use the Notification Service
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(ns);

		// Setting up notification
		int icon = Util.getIconNotificacion(Integer.parseInt(aux));
		CharSequence tickerText = "Desregistro del Juego "
				+ aux + " No producido";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		CharSequence contentTitle = "Resultados Loterias y Apuestas";
		CharSequence contentText = "Desregistro de notificaciones de Sorteos de "
				+ aux + " No producido";

		Intent notificationIntent = new Intent(context,
				ModelListViewActivity.class);
		notificationIntent.putExtra(
				"mensaje",
				"El Desregistro del Juego "
						+ aux
						+ "  no se ha producido.Intentelo mas tarde");
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				Integer.parseInt(aux), notificationIntent, 0);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		// Pass the Notification to the NotificationManager:
		notificationManager.notify(Integer.parseInt(aux), notification);
	}

	/**
	 * retorno starts true and becomes false only if creating or starting the task throws; unlike
	 * the registration method, the request is sent even for null or blank ids.
	 */
	public boolean sendDesregistrationIdToServer(String deviceId,
			String registrationId, String juego) {
		Log.d("C2DM", "Sending registration ID to my application server");
		Log.d("C2DM", "deviceId:" + deviceId);
		Log.d("C2DM", "registrationId:" + registrationId);
		Log.d("C2DM", "juego:" + juego);
		boolean retorno = true;
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("deviceId", deviceId);
		data.put("registrationId", registrationId);
		data.put("juego", juego);
		try {
			new MiTarea(data).execute("https://www.lottery-notify.example/scripts/desregister_aux.php");
		} catch (Exception e) {
			e.printStackTrace();
			retorno = false;
		}
		return retorno;
	}

	/**
	 * scr 1 opens TableLotoLuck and 2 opens MisApuestas2; any other value leaves i null, so
	 * addFlags throws NullPointerException.
	 */
	public static Intent createIntent(Context context, int scr) {
		Intent i = null;
		if (scr == 1) {
			i = new Intent(context, TableLotoLuck.class);
		} else if (scr == 2) {
			i = new Intent(context, MisApuestas2.class);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * Throws NullPointerException with a fixed message when reference is null.
	 */
	private void checkNotNull(String reference, String name) {
		if (reference == null) {
			throw new NullPointerException("reference vacio");
		}
	}

	/**
	 * Sends a C2DM REGISTER intent whose "app" extra is a broadcast PendingIntent for this app and
	 * whose "sender" extra names the sender.
	 */
	public void register() {
		Log.w("C2DM", "start registration process");
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(),
				0));
		intent.putExtra("sender", "YOUR_C2DM_SENDER_ID");
		startService(intent);
	}

	/**
	 * Returns the stored "|"-joined game ids, or "" when none are stored.
	 */
	public String showJuegoreg(Context ctx) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		String registrationId = prefs.getString(JUEGOREG, "");
		return registrationId;
	}

	/**
	 * Each id is followed by "|", the last one too: [1, 14] is stored as "1|14|", and an empty
	 * list is stored as "".
	 */
	private void saveJuegoRegistration(Context ctx, ArrayList checked) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = prefs.edit();
		StringBuffer checkB = new StringBuffer();
		if (checked.size() > 0) {
			for (int i = 0; i < checked.size(); i++) {
				checkB.append(checked.get(i)).append("|");
			}
			edit.putString(JUEGOREG, checkB.toString());
		} else {
			edit.putString(JUEGOREG, "");
		}
		edit.commit();
	}

	/**
	 * Builds a new list of 19 models on every call; the order sets the adapter positions, and the
	 * loops that use getModel().size() as their bound rebuild the list on each test.
	 */
	private List<Model> getModel() {
		List<Model> list = new ArrayList<Model>();
		list.add(get(1, "Primitiva", "Notificación de resultados del Sorteo"));
		list.add(get(2, "BonoLoto", "Notificación de resultados del Sorteo"));
		list.add(get(3, "El Gordo", "Notificación de resultados del Sorteo"));
		list.add(get(4, "Lotto 6/49", "Notificación de resultados del Sorteo"));
		list.add(get(9, "Lotería", "Notificación de resultados del Sorteo"));
		list.add(get(10, "Cupon Diario",
				"Notificación de resultados del Sorteo"));
		list.add(get(11, "Cuponazo", "Notificación de resultados del Sorteo"));
		list.add(get(12, "Cupon Fin Semana",
				"Notificación de resultados del Sorteo"));
		list.add(get(13, "Quiniela", "Notificación de resultados del Sorteo"));
		list.add(get(14, "Euromillones", "Notificación de resultados del Sorteo"));
		list.add(get(16, "Lototurf", "Notificación de resultados del Sorteo"));
		list.add(get(17, "Quintuple Plus",
				"Notificación de resultados del Sorteo"));
		list.add(get(18, "Quinigol", "Notificación de resultados del Sorteo"));
		list.add(get(19, "7/39", "Notificación de resultados del Sorteo"));
		list.add(get(20, "Trio", "Notificación de resultados del Sorteo"));
		list.add(get(21, "Super 10", "Notificación de resultados del Sorteo"));
		list.add(get(22, "SuperOnce", "Notificación de resultados del Sorteo"));
		list.add(get(27, "EuroJackpot",
				"Notificación de resultados del Sorteo"));
		list.add(get(999, "Otros", "Notificación de resultados del Sorteo"));
		return list;
	}

	/**
	 * Posts three form fields to the given URL; the status label shows "Procesando..." before the
	 * request and is reset to the intronotificaciones text afterwards.
	 */
	class MiTarea extends AsyncTask<String, Float, String> {
		HashMap<String, String> data;
		int mensaje = 0;
		/**
		 * The typeface is loaded from assets when the task is created, on the thread that creates
		 * it.
		 */
		Typeface tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.fuente));

		public MiTarea(HashMap<String, String> data2) {
			this.data = data2;
		}

		@Override
		protected void onPreExecute() {
			TextView tvMensaje = (TextView) findViewById(R.id.intronotificaciones);
			tvMensaje.setTextColor(getResources().getColor(R.color.color_letra));
			tvMensaje.setTypeface(tf);
			tvMensaje.setTypeface(tf, Typeface.BOLD);
			tvMensaje.setText("Procesando...");

		}

		@Override
		protected String doInBackground(String... urls) {
			String respuesta = "";
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(urls[0]);

			try {

				// The capacity of 1 is only a starting size; the list grows to hold all three
				// pairs.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);
				// Maps the keys deviceId, registrationId and juego to the form fields deviceid,
				// registrationid and juego.
				nameValuePairs.add(new BasicNameValuePair("deviceid", data
						.get("deviceId")));
				nameValuePairs.add(new BasicNameValuePair("registrationid",
						data.get("registrationId")));
				nameValuePairs.add(new BasicNameValuePair("juego", data
						.get("juego")));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpClient.execute(httpPost);
				// Check if server response is valid
				StatusLine status = response.getStatusLine();
				if (status.getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					byte[] result = EntityUtils.toByteArray(entity);
					respuesta = new String(result, "UTF-8");

				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return respuesta;
		}

		@Override
		protected void onProgressUpdate(Float... valores) {
			TextView tvMensaje = (TextView) findViewById(R.id.intronotificaciones);
			tvMensaje.setTextColor(getResources().getColor(R.color.color_letra));
			tvMensaje.setTypeface(tf);
			tvMensaje.setTypeface(tf, Typeface.BOLD);
			tvMensaje.setText("Actualizando en Servidor...");

		}

		@Override
		protected void onPostExecute(String result) {
			TextView tvMensaje = (TextView) findViewById(R.id.intronotificaciones);
			tvMensaje.setTextColor(getResources().getColor(R.color.color_letra));
			tvMensaje.setTypeface(tf);
			tvMensaje.setTypeface(tf, Typeface.BOLD);
			tvMensaje.setText(getResources().getString(
					R.string.intronotificaciones));
		}
	}

	private Model get(int juego, String name, String description) {
		return new Model(juego, name, description);
	}

	@Override
	protected void onDestroy() {
		// stopListening runs even if the listener was never registered, which LISTEN_NONE allows.
		stopListening();
		adView.destroy();
		super.onDestroy();
		if (D)
			Log.d(TAG, "onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (D)
			Log.d(TAG, "onPause");
		// Re-applies the stored ticks whenever the activity pauses.
		pintar(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (D)
			Log.d(TAG, "onStart");
		// Re-applies the stored ticks each time the activity becomes visible.
		pintar(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (D)
			Log.d(TAG, "onResume");
		// Re-applies the stored ticks each time the activity returns to the foreground.
		pintar(adapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (D)
			Log.d(TAG, "onStop");
	}

	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * gives false.
	 */
	private boolean detectarConexionAInternet() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null) {
			return false;
		} else {
			if (netInfo.isConnected())
				return true;
		}
		return false;

	}

	/**
	 * A non-zero codigo makes "Aceptar" open TableLotoLuck for a result; every call here passes 0,
	 * so the button only closes the dialog.
	 */
	private void mostrarDialogo(String mensaje, final int codigo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Mensaje");
		builder.setIcon(R.drawable.icon);
		builder.setMessage(mensaje);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (codigo != 0) {
					startActivityForResult(new Intent(getBaseContext(),
							TableLotoLuck.class), 0);
				}
			}
		});
		builder.show();
	}

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		// Reads the "message" string from the extras of the received broadcast.
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
		}
	};
}
