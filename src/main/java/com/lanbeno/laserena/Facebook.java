package com.lanbeno.laserena;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Página de Facebook de La Serena (Chile), abierta desde la pestaña web de la Hermandad.
 */
public class Facebook extends Activity {

	static final String PAGINA = "https://www.facebook.com/turismolaserenachile";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.facebook);

		WebView web = (WebView) findViewById(R.id.webview);
		// Los enlaces se abren dentro de la misma vista
		web.setWebViewClient(new WebViewClient());
		// JavaScript is enabled for the page, which then loads inside this activity.
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl(PAGINA);
	}
}
