/*
 * Shows a municipality as four tabbed child activities: municipality detail, web, mail and phone.
 * Each tab gets the name received in the incoming "Municipio" extra, and the radar and map
 * handlers forward that extra too. The back button and back key return to the map when the
 * incoming intent also carries a "Mapa" extra, and otherwise to the municipality list. When the
 * incoming intent has no extras at all, no tabs are built and the radar, map and back handlers
 * start nothing.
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

public class InfoMunicipio extends TabActivity {

	TextView municipio;

	// Identificadores de las pestañas
	private static final String INFO = "Info";
	private static final String WEB = "Web";
	private static final String MAIL = "Mail";
	private static final String TELF = "Telf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.infodetail_gral);

		// Obtenemos los parametros
		Bundle extras = getIntent().getExtras();

		// Without extras the layout is shown with an empty tab host; a missing Municipio key
		// instead yields null, which is still passed to every tab.
		if (extras != null) {

			String Municipio = extras.getString("Municipio");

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
			Intent intent1 = new Intent(this, DetalleElemento.class);
			// All four tabs receive the same key and value, so every child activity sees the same
			// municipality name.
			intent1.putExtra("Municipio", Municipio);
			spec1.setContent(intent1);

			TabSpec spec2 = tabHost.newTabSpec(WEB);
			spec2.setIndicator("", res.getDrawable(R.drawable.tab_web));
			Intent intent2 = new Intent(this, DetalleTabWeb.class);
			intent2.putExtra("Municipio", Municipio);
			spec2.setContent(intent2);

			TabSpec spec3 = tabHost.newTabSpec(MAIL);
			spec3.setIndicator("", res.getDrawable(R.drawable.tab_mail));
			Intent intent3 = new Intent(this, DetalleTabMail.class);
			intent3.putExtra("Municipio", Municipio);
			spec3.setContent(intent3);

			TabSpec spec4 = tabHost.newTabSpec(TELF);
			spec4.setIndicator("", res.getDrawable(R.drawable.tab_telf));
			Intent intent4 = new Intent(this, DetalleTabTelf.class);
			intent4.putExtra("Municipio", Municipio);
			spec4.setContent(intent4);

			// Add the tabs to the TabHost to display.
			tabHost.addTab(spec1);
			tabHost.addTab(spec2);
			tabHost.addTab(spec3);
			tabHost.addTab(spec4);
		}
	}
	
	public void radar (View v){
		
		// The extras are read again from the launching intent instead of being kept in a field, so
		// each handler rebuilds its data from getIntent().
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {

			String Municipio = extras.getString("Municipio");

			Intent intent = new Intent(this, RealidadAumentada.class);
			intent.putExtra("Municipio", Municipio);
			
			startActivity(intent);
			// Finishing keeps this screen off the back stack behind augmented reality; when extras
			// are missing this line is skipped and the screen stays.
			finish();
		}
	}
	
	public void mapa (View v){
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {

			String Municipio = extras.getString("Municipio");

			// Only Municipio is forwarded; no Mapa marker is added to the map intent.
			Intent intent = new Intent(this, Mapa.class);
			intent.putExtra("Municipio", Municipio);
			
			startActivity(intent);
			finish();
		}
	}
	
	public void compartir (View v){
		Intent i = new Intent(android.content.Intent.ACTION_SEND);  
		i.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");

		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Compartir link"));
	}
	
	public void home (View v){
		Intent backHome = new Intent(this, Menu.class);
		backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(backHome);
		
		finish();
	}
	
	public void atras (View v){
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
		
			// Only the presence of Mapa matters, not its value. For example, Mapa="x" sends the
			// user to the map with the same Municipio, while a missing key sends them to
			// Municipios.
			String Volver = extras.getString("Mapa");
			
			if (Volver !=null){
				
				// mapa ignores its View argument, so null is passed; it starts the map and
				// finishes this screen itself, and the finish() below then runs again on the same
				// activity.
				mapa(null);
			}
			else{
				// Started without the CLEAR_TOP and SINGLE_TOP flags that the back key path adds.
				Intent atrasMunicipio = new Intent(getApplicationContext(), Municipios.class);
				startActivity(atrasMunicipio);
			}
			finish();
		}
    }
	
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Mirrors atras but adds task flags to the Municipios intent. True is returned even when
        // there are no extras, so in that case the key is consumed and the screen stays open.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	
        	Bundle extras = getIntent().getExtras();
    		
    		if (extras != null) {
    		
    			String Volver = extras.getString("Mapa");
    			
    			if (Volver !=null){
    				
    				mapa(null);
    			}
    			else{
    				Intent intent = new Intent(this, Municipios.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    				startActivity(intent);
    			}
    			finish();
    		}
    		
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
}
