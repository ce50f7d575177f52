/*
 * Shows a portrait, title-less menu of six buttons in the bundled NeoSans font, and sends each
 * button's click to its section screen. Every section handler finishes this menu, so the menu does
 * not stay underneath. Going to the top Menu, by the home button or the back key, uses clear-top
 * plus single-top, so an existing Menu in the task is brought forward rather than stacked again.
 * On each resume the container view is animated in through ActivitySwitcher.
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

public class MenuInfo extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menuinfo);
		
		// Loaded once here and shared by all six buttons; the asset name must match the file in
		// assets exactly.
		Typeface font = Typeface.createFromAsset( getAssets(), "NeoSans.ttf" );
		
        Button Municipios = (Button)findViewById(R.id.btnmunicipios);
        Municipios.setTypeface(font);
        
        Button Naturaleza = (Button)findViewById(R.id.btnnaturaleza);
        Naturaleza.setTypeface(font);
        
        Button Historia = (Button)findViewById(R.id.btnhistoria);
        Historia.setTypeface(font);
        
        Button Hermandad = (Button)findViewById(R.id.btnhermandad);
        Hermandad.setTypeface(font);
        
        Button Gastronomia = (Button)findViewById(R.id.btngastronomia);
        Gastronomia.setTypeface(font);
        
        Button Actividades = (Button)findViewById(R.id.btnactividades);
        Actividades.setTypeface(font);
        
	}
	
	/**
	 * Named by the layout's onClick attributes, so these handlers must stay public, keep their
	 * names and take a single View.
	 */
	public void home(View view) {
	    
		Intent intent = new Intent(this, Menu.class);
		 // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		 startActivity(intent);
		 finish();
	}
	
	/**
	 * Each section handler finishes this screen, so backing out of a section cannot pop back here;
	 * the sections start MenuInfo again themselves.
	 */
	public void historia(View view) {
		Intent i = new Intent(this, Historia.class);
		 startActivity(i);
		 finish();	
		}
	
	public void natura(View view) {
		Intent i = new Intent(this, Naturaleza.class);
		 startActivity(i);
		 finish();	
		}
	
	public void gastronomia(View view) {
		Intent i = new Intent(this, Gastronomia.class);
		 startActivity(i);
		 finish();	
		}
	public void municipios(View view) {
		Intent i = new Intent(this, Municipios.class);
		 startActivity(i);
		 finish();	
		}
	public void actividades(View view) {
		Intent i = new Intent(this, Actividades.class);
		 startActivity(i);
		 finish();	
		}
	public void fraternidad(View view) {
		Intent i = new Intent(this, Fraternidad.class);
		 startActivity(i);
		 finish();	
		}

	@Override
	protected void onResume() {
		ActivitySwitcher.animationIn(findViewById(R.id.container), getWindowManager());
	    super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
	   // Back is handled by hand and consumed (true), so the default finish-and-pop never runs;
	   // other keys fall through to the superclass.
	   if(keycode == KeyEvent.KEYCODE_BACK) {
	    
	        Intent intent = new Intent(this, Menu.class);
	       	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	       	startActivity(intent);
	       	finish();

	                return true;
	   }
	  
	  return super.onKeyDown(keycode, event);
	}



}
