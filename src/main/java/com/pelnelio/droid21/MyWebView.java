/*
 * Takes the page address from the launching intent's extras and loads it in a WebView inside this
 * activity, with built-in zoom controls.
 */
package com.pelnelio.droid21;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a page: the "enlace" extra as it is, or the Lotería prize list of the draw whose date
 * (yyyyMMdd) is the "fechaPdf" extra.
 */
public class MyWebView extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lwebview);

		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("enlace");
		// Without "enlace", the eight-digit fechaPdf value is appended to the url_lista_ln
		// resource with no separator.
		if (url == null)
			url = getString(R.string.url_lista_ln) + bundle.getString("fechaPdf");

		WebView webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl(url);
	}
}
