/*
 * Builds the same four-tab detail screen as Fraternidad, but for gastronomy. The info, web, mail
 * and phone tabs each receive Campo "Gastronomía". In DetalleTabWeb any Campo other than
 * "Hermandad" shows the two La Serena tourist offices. The toolbar handlers share the store link,
 * go home, or open the radar or map with General "Gastronomia", which has no accent. Back returns
 * to MenuInfo.
 */
package com.lanbeno.laserena;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

public class Gastronomia extends TabActivity {

	TextView municipio;
	private static final String INFO = "Info";
	private static final String WEB = "Web";
	private static final String MAIL = "Mail";
	private static final String TELF = "Telf";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infodetail_gral);
		// Written with an accent here, while General below has none; each receiving screen
		// compares against its own spelling.
		String campo = "Gastronomía";

		Resources res = getResources();
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Must precede addTab because the TabHost is found by id.
		tabHost.setup();

		TabHost.TabSpec infoSpec = tabHost.newTabSpec(INFO);
		infoSpec.setIndicator("", res.getDrawable(R.drawable.tab_info));
		Intent infoIntent = new Intent(this, DetalleElementoInfoGral.class);
		infoIntent.putExtra("Campo", campo);
		infoSpec.setContent(infoIntent);

		TabHost.TabSpec webSpec = tabHost.newTabSpec(WEB);
		webSpec.setIndicator("", res.getDrawable(R.drawable.tab_web));
		Intent webIntent = new Intent(this, DetalleTabWeb.class);
		webIntent.putExtra("Campo", campo);
		webSpec.setContent(webIntent);

		TabHost.TabSpec mailSpec = tabHost.newTabSpec(MAIL);
		mailSpec.setIndicator("", res.getDrawable(R.drawable.tab_mail));
		Intent mailIntent = new Intent(this, DetalleTabMail.class);
		mailIntent.putExtra("Campo", campo);
		mailSpec.setContent(mailIntent);

		TabHost.TabSpec telfSpec = tabHost.newTabSpec(TELF);
		telfSpec.setIndicator("", res.getDrawable(R.drawable.tab_telf));
		Intent telfIntent = new Intent(this, DetalleTabTelf.class);
		telfIntent.putExtra("Campo", campo);
		telfSpec.setContent(telfIntent);

		// The info tab is added first, so it is the one shown when the screen opens.
		tabHost.addTab(infoSpec);
		tabHost.addTab(webSpec);
		tabHost.addTab(mailSpec);
		tabHost.addTab(telfSpec);

	}
	
	public void compartir(View view) {

		// The chooser lets the user pick any app that accepts plain text.
		Intent emailIntent=new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");
		emailIntent.setType("text/plain");

		startActivity(Intent.createChooser(emailIntent,"Compartir link"));

	}


	public void home(View view) {
		Intent back = new Intent(this, Menu.class);
		back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(back);
		finish();
	}

	public void radar(View view) {
		// Radar and map both receive "Gastronomia" under the "General" key and then finish this
		// screen.
		String general = "Gastronomia";
		
		Intent i = new Intent(this, RealidadAumentada.class);
		i.putExtra("General", general);
		startActivity(i);
		finish();
	}

	public void atras(View view) {
		// Started without flags, so this may stack a new MenuInfo where the Back key would reuse
		// one.
		Intent back = new Intent(getApplicationContext(), MenuInfo.class);
		startActivity(back);
		finish();
	}

	public void mapa(View view) {
		String general = "Gastronomia";

		Intent i = new Intent(this, Mapa.class);
		i.putExtra("General", general);
		startActivity(i);

		finish();
	}

	/**
	 * Back returns to MenuInfo through CLEAR_TOP with SINGLE_TOP and consumes the key event.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent back = new Intent(this, MenuInfo.class);
			back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(back);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
