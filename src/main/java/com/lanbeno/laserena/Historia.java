/*
 * Shows the history section as a tab host of four child activities: general info, web, mail and
 * phone. Each is started with the extra "Campo" set to "Historia", and the screen needs no
 * incoming extras. Its button handlers leave for the share chooser, the main menu, augmented
 * reality, the map or the info menu. Every handler except compartir calls finish() after starting
 * the next screen, so this screen does not stay on the back stack.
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
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class Historia extends TabActivity {

	TextView municipio;

	// Identificadores de las pestañas
	private static final String INFO = "Info";
	private static final String WEB = "Web";
	private static final String MAIL = "Mail";
	private static final String TELF = "Telf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added; swapping these two lines throws at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.infodetail_gral);
		
		// Fixed section name handed to every tab under the key Campo; the tab intents carry no
		// other extra from this screen.
		String campo = "Historia";
		
			Resources res = getResources(); // Recurso a partir del cual se
											// crean las pestañas
			TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost); // El
																			// TabHost
																			// contenedor,
																			// identificado
																			// mediante
																			// su
																			// id
																			// (android.R.id.tabhost)
			tabHost.setup();

			// Crea las especificaciones de las pestañas, indicando el
			// nombre
			// id,
			// etiqueta
			// y icono
			// correspondientes
			TabSpec spec1 = tabHost.newTabSpec(INFO);
			// Each tab shows only an icon, and its content is a child activity started from the
			// intent given to setContent rather than a view.
			spec1.setIndicator("", res.getDrawable(R.drawable.tab_info));
			Intent intent1 = new Intent(this, DetalleElementoInfoGral.class);
			intent1.putExtra("Campo", campo);

			spec1.setContent(intent1);

			TabSpec spec2 = tabHost.newTabSpec(WEB);
			spec2.setIndicator("", res.getDrawable(R.drawable.tab_web));
			Intent intent2 = new Intent(this, DetalleTabWeb.class);
			intent2.putExtra("Campo", campo);

			spec2.setContent(intent2);

			TabSpec spec3 = tabHost.newTabSpec(MAIL);
			spec3.setIndicator("", res.getDrawable(R.drawable.tab_mail));
			Intent intent3 = new Intent(this, DetalleTabMail.class);
			intent3.putExtra("Campo", campo);

			spec3.setContent(intent3);

			TabSpec spec4 = tabHost.newTabSpec(TELF);
			spec4.setIndicator("", res.getDrawable(R.drawable.tab_telf));
			Intent intent4 = new Intent(this, DetalleTabTelf.class);
			intent4.putExtra("Campo", campo);

			spec4.setContent(intent4);
			
			// Add the tabs to the TabHost to display.
			tabHost.addTab(spec1);
			tabHost.addTab(spec2);
			tabHost.addTab(spec3);
			tabHost.addTab(spec4);
	}
	
	public void compartir (View v){
		// Shares a fixed subject and store link as plain text through the system chooser; this
		// screen stays open because finish() is not called.
		Intent i = new Intent(android.content.Intent.ACTION_SEND);  
		i.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");

		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Compartir link"));
	}
	
	public void home (View v){
		Intent backHome = new Intent(this, Menu.class);
		// CLEAR_TOP with SINGLE_TOP reuses a Menu instance already in the task and closes the
		// activities above it, instead of stacking a new one.
		backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(backHome);
		
		finish();
	}
	
	public void radar (View v){
		
		// Only the section name goes along under General, so the radar screen gets no item, sector
		// or municipality extras from here.
		String general="Historia";

		Intent intent = new Intent(this, RealidadAumentada.class);
		intent.putExtra("General", general);

		startActivity(intent);
		
		finish();
	}
	
	public void atras (View v){
		// Starts MenuInfo with no task flags and closes this screen, whereas the back key path
		// below adds CLEAR_TOP and SINGLE_TOP.
		Intent intent = new Intent(this, MenuInfo.class);
		startActivity(intent);
		
		finish();
    }
	
	public void mapa (View v){
		
		// Same General value as radar, so the map receives the same single extra.
		String general="Historia";

		Intent intent = new Intent(this, Mapa.class);
		intent.putExtra("General", general);

		startActivity(intent);
		
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back is routed to MenuInfo instead of the previous activity; returning true marks the
        // key as handled so the default back behaviour does not also run, while other keys go to
        // the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent intent = new Intent(this, MenuInfo.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
}
