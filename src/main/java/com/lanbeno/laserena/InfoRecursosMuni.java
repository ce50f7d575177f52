/*
 * Shows a resource within a municipality and sector as four tabbed child activities. Each tab gets
 * the incoming "Recurso", "Municipio" and "Sector" extras, and the first tab has its own detail
 * activity. The map and radar handlers forward all three extras and add a fixed "RecursoMuni"
 * marker. Back, by button or key, goes to the map when a "Mapa" extra is present and otherwise to
 * SelecRecursoMuni for the same sector and municipality. Without incoming extras no tabs are built
 * and back and map start nothing, but radar still opens augmented reality with only the marker.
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

public class InfoRecursosMuni extends TabActivity {

	TextView municipio;

	// Identificadores de las pestañas
	private static final String INFO = "Info";
	private static final String WEB = "Web";
	private static final String MAIL = "Mail";
	private static final String TELF = "Telf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or Android throws at
		// runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.infodetail_gral);
		
				// Obtenemos los parametros
				Bundle extras = getIntent().getExtras();

				// A missing key yields null, which is forwarded unchanged to every tab.
				if (extras != null) {

					String Recurso = extras.getString("Recurso");
					String Municipio = extras.getString("Municipio");
					String Sector = extras.getString("Sector");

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
					spec1.setIndicator("", res.getDrawable(R.drawable.tab_info));
					// The detail tab uses DetalleElementoRecursosMuni, which gets the municipality
					// as well; the web, mail and phone tabs are the same activities the other tab
					// screens use.
					Intent intent1 = new Intent(this, DetalleElementoRecursosMuni.class);
					intent1.putExtra("Recurso", Recurso);
					intent1.putExtra("Municipio", Municipio);
					intent1.putExtra("Sector", Sector);

					spec1.setContent(intent1);

					TabSpec spec2 = tabHost.newTabSpec(WEB);
					spec2.setIndicator("", res.getDrawable(R.drawable.tab_web));
					Intent intent2 = new Intent(this, DetalleTabWeb.class);
					intent2.putExtra("Recurso", Recurso);
					intent2.putExtra("Municipio", Municipio);
					intent2.putExtra("Sector", Sector);
					
					spec2.setContent(intent2);

					TabSpec spec3 = tabHost.newTabSpec(MAIL);
					spec3.setIndicator("", res.getDrawable(R.drawable.tab_mail));
					Intent intent3 = new Intent(this, DetalleTabMail.class);
					intent3.putExtra("Recurso", Recurso);
					intent3.putExtra("Municipio", Municipio);
					intent3.putExtra("Sector", Sector);
					
					spec3.setContent(intent3);

					TabSpec spec4 = tabHost.newTabSpec(TELF);
					spec4.setIndicator("", res.getDrawable(R.drawable.tab_telf));
					Intent intent4 = new Intent(this, DetalleTabTelf.class);
					intent4.putExtra("Recurso", Recurso);
					intent4.putExtra("Municipio", Municipio);
					intent4.putExtra("Sector", Sector);

					spec4.setContent(intent4);
					
					// Add the tabs to the TabHost to display.
					tabHost.addTab(spec1);
					tabHost.addTab(spec2);
					tabHost.addTab(spec3);
					tabHost.addTab(spec4);
				}
	}
	
	public void compartir (View v){
		// Plain-text share through the chooser; this screen is not finished, so it is still shown
		// after sharing.
		Intent i = new Intent(android.content.Intent.ACTION_SEND);  
		i.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");

		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Compartir link"));
	}
	
	public void home (View v){
		Intent backHome = new Intent(this, Menu.class);
		// CLEAR_TOP with SINGLE_TOP reuses a Menu already in the task and drops the screens above
		// it.
		backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(backHome);
		
		finish();
	}
	
	/**
	 * Starts augmented reality with the same extras as mapa, so that back from it reopens the
	 * municipality.
	 */
	public void radar (View v){

			// Unlike the other tab screens, the intent is built and started even with no extras,
			// carrying only RecursoMuni, and this screen always finishes.
			Bundle extras = getIntent().getExtras();
			Intent intent = new Intent(this, RealidadAumentada.class);
			if (extras != null) {
				intent.putExtra("Recurso", extras.getString("Recurso"));
				intent.putExtra("Municipio", extras.getString("Municipio"));
				intent.putExtra("Sector", extras.getString("Sector"));
			}
			// Added in every case, with its own key as value, matching what mapa sends.
			intent.putExtra("RecursoMuni", "RecursoMuni");
			startActivity(intent);
			finish();
	}
	
	public void atras (View v){
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
		
			String Sector = extras.getString("Sector");
			String Municipio = extras.getString("Municipio");
			// The presence of Mapa alone decides the route: with it, mapa(null) reopens the map
			// with this resource, and without it the resource list opens.
			String Volver = extras.getString("Mapa");
			
			if (Volver !=null){
				
				mapa(null);
			}
			else{
				Intent atras = new Intent(getApplicationContext(), SelecRecursoMuni.class);
				// The sector goes under the key Recurso and the municipality under Municipio. For
				// example, Sector="S1" and Municipio="M1" give SelecRecursoMuni Recurso="S1" and
				// Municipio="M1".
				atras.putExtra("Recurso", Sector);
				atras.putExtra("Municipio", Municipio);

				// No task flags are set on this path, for the button and the back key alike,
				// because onKeyDown delegates here.
				startActivity(atras);
			}
		
			finish();
		}
    }
	
	public void mapa (View v){
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			String Recurso = extras.getString("Recurso");
			// Fixed marker sent with the map intent; radar adds the same key and value.
			String RecursoMuni = "RecursoMuni";
			String Municipio = extras.getString("Municipio");
			String Sector = extras.getString("Sector");

			Intent intent = new Intent(this, Mapa.class);
			intent.putExtra("Municipio", Municipio);
			intent.putExtra("Sector", Sector);
			intent.putExtra("Recurso", Recurso);
			intent.putExtra("RecursoMuni", RecursoMuni);

			startActivity(intent);
			// Finished so that this screen is not left behind the map; the caller atras finishes
			// again afterwards.
			finish();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	
        	// Back reuses the button logic and passes null because atras ignores its View. With no
        	// extras it does nothing, but the key is still consumed.
        	atras(null);

            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
}
