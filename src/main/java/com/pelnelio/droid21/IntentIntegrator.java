/*
 * Wraps zxing's IntentIntegrator so every scan it starts uses request code 0. The static parser
 * maps that code back to zxing's own request code, so the base parser still accepts the result
 * when the activity hands it back.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentResult;

/**
 * zxing's integration with the barcode scanner app, asking for the scan with request code 0:
 * Scaner reads both its scans and its photos on that code.
 */
public class IntentIntegrator extends com.google.zxing.integration.android.IntentIntegrator {
	public static final int REQUEST_CODE = 0;

	public IntentIntegrator(Activity activity) {
		super(activity);
	}

	@Override
	protected void startActivityForResult(Intent intent, int code) {
		// The code chosen by the base class is ignored and replaced, so onActivityResult always
		// receives REQUEST_CODE for a scan.
		super.startActivityForResult(intent, REQUEST_CODE);
	}

	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 becomes zxing's code, so the base parser recognises it; any other code is
		// passed on unchanged for the base parser to judge.
		return com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
				requestCode == REQUEST_CODE ? com.google.zxing.integration.android.IntentIntegrator.REQUEST_CODE
						: requestCode, resultCode, intent);
	}
}
