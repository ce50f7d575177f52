/*
 * Shows a menu of six resource categories with buttons in NeoSans. Each click handler starts
 * SelecRecurso with a fixed category code as the Recurso string extra, then finishes itself. The
 * codes sent are 1, 2, 3, 5, 6 and 7, so the receiving screen must recognise each of them. atras
 * and the back key both go to Selector with clear-top and single-top, and home goes to Menu the
 * same way.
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

public class Recursos extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.listadorecursos);
		
		Typeface font = Typeface.createFromAsset( getAssets(), "NeoSans.ttf" );
		
        Button Alojamientos = (Button)findViewById(R.id.btnalojamiento);
        Alojamientos.setTypeface(font);

        Button Folclore = (Button)findViewById(R.id.btnfolclore);
        Folclore.setTypeface(font);

        Button RecHidricos = (Button)findViewById(R.id.btnrechid);
        RecHidricos.setTypeface(font);

        Button RecNaturales = (Button)findViewById(R.id.btnrecnat);
        RecNaturales.setTypeface(font);

        Button RecCulturales = (Button)findViewById(R.id.btnreccul);
        RecCulturales.setTypeface(font);

        Button Restauracion = (Button)findViewById(R.id.btnrestauracion);
        Restauracion.setTypeface(font);


	}

	/**
	 * Handler names come from the layout's onClick attributes; renaming one here breaks its button
	 * only when it is clicked.
	 */
	public void alojamientos(View view) {
	    
		String recurso="1";

        // The code travels as a String, so SelecRecurso must read it with getString; getInt on
        // this key would return the default instead.
        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	
	public void folclore(View view) {
	    
		String recurso="2";

        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	public void rechidricos(View view) {
	    
		String recurso="3";

        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	/**
	 * The codes do not follow the button order in onCreate: recculturales sends 5 and recnaturales
	 * sends 6.
	 */
	public void recculturales(View view) {
	    
		String recurso="5";

        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	public void recnaturales(View view) {
	    
		String recurso="6";

        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	public void restauracion(View view) {
	    
		String recurso="7";

        Intent i = new Intent(this, SelecRecurso.class);
        i.putExtra("Recurso", recurso);
	 	startActivity(i);
	 	finish();

    }
	
	public void home(View view) {
	    
		Intent intent = new Intent(this, Menu.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		 startActivity(intent);
		 finish();
	}
	
	public void atras(View view) {
		Intent intent = new Intent(this, Selector.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		 startActivity(intent);
		 finish();
		
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
	   // Consumes back and routes to Selector instead of letting the default pop run.
	   if(keycode == KeyEvent.KEYCODE_BACK) {
	    
	        Intent intent = new Intent(this,Selector.class);
	       	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	       	startActivity(intent);
	       	finish();
               return true;
	      }
	  
	  return super.onKeyDown(keycode, event);
	}

	
}
