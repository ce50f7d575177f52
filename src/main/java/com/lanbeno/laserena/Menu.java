package com.lanbeno.laserena;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Pantalla de inicio. Queda en la pila para que los botones 'home' vuelvan a ella con
 * CLEAR_TOP y SINGLE_TOP.
 */
public class Menu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The start screen is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menu);

		// One font asset, loaded once, is shared by the four buttons.
		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

		Button Info = (Button) findViewById(R.id.btninfo);
		Info.setTypeface(font);
		Button Recursos = (Button) findViewById(R.id.btnrecursos);
		Recursos.setTypeface(font);
		Button Mapa = (Button) findViewById(R.id.btnmapa);
		Mapa.setTypeface(font);
		Button Realidad = (Button) findViewById(R.id.btnrealidad);
		Realidad.setTypeface(font);
	}

	//Abre el menú de información
	public void info(View view) {
		// These handlers never call finish(), so Menu stays under every screen they open.
		startActivity(new Intent(this, MenuInfo.class));
	}

	//Abre el selector de servicios, rutas y espacios
	public void recursos(View view) {
		startActivity(new Intent(this, Selector.class));
	}

	//Abre el mapa general
	public void mapa(View view) {
		startActivity(new Intent(this, Mapa.class));
	}

	//Abre la realidad aumentada
	public void realidad(View view) {
		startActivity(new Intent(this, RealidadAumentada.class));
	}
}
