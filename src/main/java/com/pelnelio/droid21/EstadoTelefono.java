/*
 * Listens for telephony events, logging each one only while D is true, and keeps a connectivity
 * flag that conectado() returns. Two callbacks write that flag, data-connection state and service
 * state, so it reflects whichever of them fired last. Every override ends by passing the event on
 * to the base PhoneStateListener. Events arrive only after an instance is registered through
 * TelephonyManager.listen with the matching event flags.
 */
package com.pelnelio.droid21;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.Log;

public class EstadoTelefono extends PhoneStateListener {

	/**
	 * log tag used for debugging messages
	 */
	private static final String TAG = "PhoneStateListener";
	/** debug messages on/off */
	private boolean D = false;
	/** temporary debug messages on/off */
	private boolean P = false;
	
	/**
	 * The flag starts false and keeps its last value when a callback reports a state not handled
	 * below. For example, IN_SERVICE sets it true even if the data connection last reported
	 * DISCONNECTED.
	 */
	boolean conectado = false;
	
	public EstadoTelefono() {
		super();
	}
	
	public boolean conectado()
	{
		return this.conectado;
	}

	@Override
	/**
	 * Callback invoked when the call-forwarding indicator changes.
	 */
	public void onCallForwardingIndicatorChanged(boolean cfi) {
		if (D)
			Log.d(TAG, "onCallForwardingIndicatorChanged " + cfi);
		super.onCallForwardingIndicatorChanged(cfi);
	}

	@Override
	/**
	 * Callback invoked when device call state changes. 
	 */
	public void onCallStateChanged(int state, String incomingNumber) {
		// States outside the three listed keep the text UNKNOWN; for RINGING the incoming number
		// is added to the logged text.
		String stateString = "UNKNOWN";
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				stateString = "IDLE";
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				stateString = "Offhook";
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				stateString = "Ringing (" + incomingNumber + ")";
				break;
		}
		if (D)
			Log.d(TAG, "onCallStateChanged " + stateString);
		super.onCallStateChanged(state, incomingNumber);
	}

	@Override
	/**
	 * Callback invoked when the device cell location changes.
	 */
	public void onCellLocationChanged(CellLocation location) {
		String locationString = location.toString();
		if (D)
			Log.d(TAG, "onCellLocationChanged " + locationString);
		super.onCellLocationChanged(location);
	}

	@Override
	/**
	 * Callback invoked when data activity state changes.
	 */	
	public void onDataActivity(int direction) {
		// An unrecognised direction keeps its number in the text; for example, 7 logs "UNKNOWN:
		// 7".
		String directionString = "UNKNOWN: " + direction;
		switch (direction) {
			case TelephonyManager.DATA_ACTIVITY_IN:
				directionString = "IN";
				break;
			case TelephonyManager.DATA_ACTIVITY_INOUT:
				directionString = "INOUT";
				break;
			case TelephonyManager.DATA_ACTIVITY_OUT:
				directionString = "OUT";
				break;
			case TelephonyManager.DATA_ACTIVITY_NONE:
				directionString = "NONE";
				break;			
		}
		if (D)
			Log.d(TAG, "onDataActivity " + directionString);
		super.onDataActivity(direction);
	}
	
	@Override
	/**
	 * Callback invoked when network connection state changes.
	 */
	public void onDataConnectionStateChanged(int state) {
		String stateString = "Unknown";
		
		// Only CONNECTED counts as connected; CONNECTING and SUSPENDED clear the flag just as
		// DISCONNECTED does, and any other value leaves it as it was.
		switch (state) {
		case TelephonyManager.DATA_DISCONNECTED:
			stateString = "Disconnected";
			conectado = false;
			break;
		case TelephonyManager.DATA_CONNECTING:
			stateString = "Connecting";
			conectado = false;
			break;
		case TelephonyManager.DATA_CONNECTED:
			stateString = "Connected";
			conectado = true;
			break;
		case TelephonyManager.DATA_SUSPENDED:
			stateString = "Suspended";
			conectado = false;
			break;
		}

		if (D)
			Log.d(TAG, "onDataConnectionStateChanged " + stateString);
		super.onDataConnectionStateChanged(state);
	}

	@Override
	/**
	 * Callback invoked when a change in the state of the
	 * message waiting indicator is detected.
	 */
	public void onMessageWaitingIndicatorChanged(boolean mwi) {
		if (D)
			Log.d(TAG, "onMessageWaitingIndicatorChanged " + mwi);
		super.onMessageWaitingIndicatorChanged(mwi);
	}

	@Override
	/**
	 * Callback invoked when network service state changes.
	 */
	public void onServiceStateChanged(ServiceState serviceState) {
		String stateString = "UNKNOWN";
		// Only IN_SERVICE sets the flag; emergency-only, out-of-service and powered-off states all
		// clear it.
		switch(serviceState.getState()) {
			case ServiceState.STATE_EMERGENCY_ONLY:
				stateString = "EMERGENCY ONLY";
				conectado = false;
				break;
			case ServiceState.STATE_IN_SERVICE:
				stateString = "IN_SERVICE";
				conectado = true;
				break;
			case ServiceState.STATE_OUT_OF_SERVICE:
				stateString = "OUT OF SERVICE";
				conectado = false;				
				break;
			case ServiceState.STATE_POWER_OFF:
				stateString = "POWER OFF";
				conectado = false;				
				break;
		}
		if (D)
			Log.d(TAG, "onServiceStateChanged " + stateString);
		super.onServiceStateChanged(serviceState);
	}

	@Override
	/**
	 * Callback invoked when network signal strength changes.
	 */
	public void onSignalStrengthChanged(int asu) {
		if (D)
			Log.d(TAG, "onSignalStrengthChanged " + asu);
		super.onSignalStrengthChanged(asu);
	}
}
