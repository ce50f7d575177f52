/*
 * Shows one resource of a sector as four tabbed child activities: resource detail, web, mail and
 * phone. Each tab is given the incoming "Recurso" and "Sector" extras. The radar and map handlers
 * forward both extras and finish this screen. The back button and back key go to the map when a
 * "Mapa" extra is present and otherwise to SelecRecurso for the same sector. Unlike the other tab
 * screens it uses the infodetail layout, and without incoming extras no tabs are built and the
 * radar, map and back handlers start nothing.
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

public class InfoRecursos extends TabActivity {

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
		// Must follow requestWindowFeature, because window features cannot be requested once
		// content is set.
		setContentView(R.layout.infodetail);
		
		// Obtenemos los parametros
		Bundle extras = getIntent().getExtras();

		// Both extras are read with getString, so a missing key gives null, which is still
		// forwarded to each tab.
		if (extras != null) {

			String Recurso = extras.getString("Recurso");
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
			// Only the detail tab uses DetalleElementoRecursos; the other three use the same web,
			// mail and phone activities as the other tab screens, told apart only by the extras
			// they receive.
			Intent intent1 = new Intent(this, DetalleElementoRecursos.class);
			intent1.putExtra("Recurso", Recurso);
			intent1.putExtra("Sector", Sector);

			spec1.setContent(intent1);

			TabSpec spec2 = tabHost.newTabSpec(WEB);
			spec2.setIndicator("", res.getDrawable(R.drawable.tab_web));
			Intent intent2 = new Intent(this, DetalleTabWeb.class);
			intent2.putExtra("Recurso", Recurso);
			intent2.putExtra("Sector", Sector);
			
			spec2.setContent(intent2);

			TabSpec spec3 = tabHost.newTabSpec(MAIL);
			spec3.setIndicator("", res.getDrawable(R.drawable.tab_mail));
			Intent intent3 = new Intent(this, DetalleTabMail.class);
			intent3.putExtra("Recurso", Recurso);
			intent3.putExtra("Sector", Sector);
			
			spec3.setContent(intent3);

			TabSpec spec4 = tabHost.newTabSpec(TELF);
			spec4.setIndicator("", res.getDrawable(R.drawable.tab_telf));
			Intent intent4 = new Intent(this, DetalleTabTelf.class);
			intent4.putExtra("Recurso", Recurso);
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
		// Share action with a fixed subject and link; finish() is not called, so the user returns
		// here after sharing.
		Intent i = new Intent(android.content.Intent.ACTION_SEND);  
		i.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");

		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Compartir link"));
	}
	
	public void home (View v){
		Intent backHome = new Intent(this, Menu.class);
		// CLEAR_TOP with SINGLE_TOP brings back a Menu already in the task instead of stacking
		// another.
		backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(backHome);
		
		finish();
	}
	
	public void radar (View v){
		// If the launching intent had no extras, nothing is started and this screen stays open.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			String Recurso = extras.getString("Recurso");
			String Sector = extras.getString("Sector");

			Intent intent = new Intent(this, RealidadAumentada.class);
			// "Sector" goes along so that back from augmented reality reopens this screen with it.
			intent.putExtra("Recurso", Recurso);
			intent.putExtra("Sector", Sector);
			
			startActivity(intent);
			finish();
		}
	}
	
	public void atras (View v){
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
		
			// Sector is read before the branch but is used only by the list path.
			String Sector = extras.getString("Sector");
			String Volver = extras.getString("Mapa");
			
			if (Volver !=null){
				
				// mapa starts the map with this resource and sector and finishes itself; the
				// finish() below then repeats on the already finishing activity.
				mapa(null);
			}
			else{
				Intent atras = new Intent(getApplicationContext(), SelecRecurso.class);
				// The sector value is sent under the key Recurso. For example, Sector="S1" and
				// Recurso="R1" here give SelecRecurso the single extra Recurso="S1", so it
				// receives the sector, not the resource.
				atras.putExtra("Recurso", Sector);

				startActivity(atras);
			}
		
			finish();
		}
    }
	
	public void mapa (View v){
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			String Recurso = extras.getString("Recurso");
			String Sector = extras.getString("Sector");

			// No Mapa extra is added, so the map screen receives just the resource and sector.
			Intent intent = new Intent(this, Mapa.class);
			intent.putExtra("Recurso", Recurso);
			intent.putExtra("Sector", Sector);

			startActivity(intent);
			finish();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	
        	Bundle extras = getIntent().getExtras();
    		
    		if (extras != null) {
    		
    			String Sector = extras.getString("Sector");
    			String Volver = extras.getString("Mapa");
    			
    			if (Volver !=null){
    				
    				mapa(null);
    			}
    			else{
    				// Same target and extra as atras, plus CLEAR_TOP and SINGLE_TOP, so a
    				// SelecRecurso already in the task is brought back instead of stacked.
    				Intent intent = new Intent(getApplicationContext(), SelecRecurso.class);
    				intent.putExtra("Recurso", Sector);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    				startActivity(intent);
    			}
    			finish();
    		}
    		
            // Returned even when there are no extras, so the back key is always consumed on this
            // screen.
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
}
