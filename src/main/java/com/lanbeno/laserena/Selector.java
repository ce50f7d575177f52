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

/**
 * Menu that branches into services, routes or spaces. It finishes itself on each choice, so back
 * navigation never returns here through the stack.
 */
public class Selector extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Quitamos la barra
														// superior

		// Bloqueamos la pantalla del celular en vertical
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menurecursos);
		
		// Asignamos la fuente Neosans como variable
		Typeface font = Typeface.createFromAsset(getAssets(),
						"NeoSans.ttf");
				
		// Asignamos la fuente correspondiente a los botones
		Button Servicios = (Button) findViewById (R.id.btnservicios);
		Servicios.setTypeface(font);
		Button Rutas = (Button) findViewById (R.id.btnrutas);
		Rutas.setTypeface(font);
		Button Espacios = (Button) findViewById (R.id.btnespacios);
		Espacios.setTypeface(font);
		}
	
	
	
	//Llamadas a los listener.
	//Abre la actividad de servicios
	public void recursos(View v) {
		Intent i = new Intent(this, Recursos.class);
		startActivity(i);
		finish();
		}
	
	//Abre la actividad de rutas
	public void rutas(View v){
		Intent i= new Intent(this, Rutas.class);
		startActivity(i);
		finish();
	}
	
	//Abre la actividad de espacios
	public void espacios(View v){
		Intent i= new Intent(this, Espacios.class);
		startActivity(i);
		finish();
	}
	
	//Listener del botón ´Home´
	public void home(View v){
		Intent intent = new Intent(this, Menu.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing Menu instance, removing the activities
		// above it instead of creating a new Menu.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		
	}
	
	//Listener del botón físico de 'atrás'
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean continuar = false;
		// Back always leads to Menu, whatever screen came before this one.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this, Menu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish(); 

		continuar = true;
		} else {
			continuar = super.onKeyDown(keyCode, event);
		}
		return continuar;
	}

	}
