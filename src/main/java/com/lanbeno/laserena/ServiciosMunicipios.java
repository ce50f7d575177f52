/*
 * Shows the service-sector menu for one municipality and sends the user's choice to the business
 * list. onCreate keeps the "Municipio" extra in muni and applies the NeoSans font to the six
 * sector buttons. Each sector handler reads the municipality again from the launching intent and
 * starts SelecRecursoMuni with a fixed code under "Recurso", which that screen uses both as
 * menu_id in its query and to pick the icon. Home goes to Menu; the screen's back button and the
 * device's Back key go to InfoMunicipio and pass muni along. Every navigation finishes this
 * activity.
 */
package com.lanbeno.laserena;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ServiciosMunicipios extends Activity{
	
	/**
	 * muni is set only when the launching intent has extras. Otherwise it stays null, and atras
	 * and the Back key then pass a null "Municipio".
	 */
	String muni;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.listadorecursos_municipios);
 
         // Asignamos la fuente Neosans como variable
         Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
         
         Bundle extras = getIntent().getExtras();
         if(extras != null){
         	muni= extras.getString("Municipio");
         	
     } 
      // Aplicamos la fuente a los botones
         Button Alojamientos = (Button) findViewById(R.id.btnalojamiento);
         Alojamientos.setTypeface(font);
         Button Folclore = (Button) findViewById(R.id.btnfolclore);
         Folclore.setTypeface(font);
         Button RecHidricos = (Button) findViewById(R.id.btnrechid);
         RecHidricos.setTypeface(font);
         Button RecNaturales= (Button) findViewById(R.id.btnrecnat);
         RecNaturales.setTypeface(font);
         Button RecCulturales= (Button) findViewById(R.id.btnreccul);
         RecCulturales.setTypeface(font);
         Button Restauracion= (Button) findViewById(R.id.btnrestauracion);
         Restauracion.setTypeface(font);
        
    }

	// Botones selectores de sector de servicios
	public void alojamientos (View v){ 
		 
        // The handlers read the extras again instead of using the muni field. If the intent had no
        // extras, tapping the button does nothing.
        Bundle extras = getIntent().getExtras(); 
          if(extras != null) { 
            String muni = extras.getString("Municipio"); 
            // The code "1" must match a menu_id value in empresas and the matching icon branch in
            // SelecRecursoMuni.
            String recurso = "1"; 
        Intent i = new Intent(this, SelecRecursoMuni.class); 
        i.putExtra("Recurso", recurso); 
        i.putExtra("Municipio", muni); 
        startActivity(i); 
        finish(); 
           }
	}
	
	public void folclore (View v){ 
		 
        Bundle extras = getIntent().getExtras(); 
          if(extras != null) { 
            String muni = extras.getString("Municipio"); 
            String recurso = "2"; 
        Intent i = new Intent(this, SelecRecursoMuni.class); 
        i.putExtra("Recurso", recurso); 
        i.putExtra("Municipio", muni); 
        startActivity(i); 
        finish(); 
           } 
	}
	
		
	public void rechidricos (View v){ 
		 
        Bundle extras = getIntent().getExtras(); 
          if(extras != null) { 
            String muni = extras.getString("Municipio"); 
            String recurso = "3"; 
        Intent i = new Intent(this, SelecRecursoMuni.class); 
        i.putExtra("Recurso", recurso); 
        i.putExtra("Municipio", muni); 
        startActivity(i); 
        finish(); 
           } 
	}
	
public void recculturales (View v){ 
		 
        Bundle extras = getIntent().getExtras(); 
          if(extras != null) { 
            String muni = extras.getString("Municipio"); 
            // No handler here sends "4"; the codes used are 1, 2, 3, 5, 6 and 7.
            String recurso = "5"; 
        Intent i = new Intent(this, SelecRecursoMuni.class); 
        i.putExtra("Recurso", recurso); 
        i.putExtra("Municipio", muni); 
        startActivity(i); 
        finish(); 
           } 
	}
	
	
public void recnaturales (View v){ 
		 
        Bundle extras = getIntent().getExtras(); 
          if(extras != null) { 
            String muni = extras.getString("Municipio"); 
            String recurso = "6"; 
        Intent i = new Intent(this, SelecRecursoMuni.class); 
        i.putExtra("Recurso", recurso); 
        i.putExtra("Municipio", muni); 
        startActivity(i); 
        finish(); 
           } 
	}
	
public void restauracion (View v){ 
	 
    Bundle extras = getIntent().getExtras(); 
      if(extras != null) { 
        String muni = extras.getString("Municipio"); 
        String recurso = "7"; 
    Intent i = new Intent(this, SelecRecursoMuni.class); 
    i.putExtra("Recurso", recurso); 
    i.putExtra("Municipio", muni); 
    startActivity(i); 
    finish(); 
       } 
}

	//Listener del botón 'Home'
	public void home(View v){
		Intent intent = new Intent(this, Menu.class);
		// CLEAR_TOP closes every activity above an existing Menu. SINGLE_TOP makes that existing
		// instance receive the intent rather than being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		
	}
	
	//Listener del botón 'Atrás'
	public void atras(View v){
		// InfoMunicipio receives the municipality it was showing, through the same "Municipio"
		// key.
		Intent intent = new Intent(this, InfoMunicipio.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Municipio", muni);
		startActivity(intent);
		finish();
		
	}

   //Listener del botón físico de 'atrás'
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean continuar = false;
		// The Back key repeats atras and returns true so the default back handling does not run as
		// well; every other key keeps its normal behaviour.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			Intent intent = new Intent(this, InfoMunicipio.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("Municipio", muni);
			startActivity(intent);
			finish(); 
			

		continuar = true;
		} else {
			continuar = super.onKeyDown(keyCode, event);
		}
		return continuar;
	}

	
}
