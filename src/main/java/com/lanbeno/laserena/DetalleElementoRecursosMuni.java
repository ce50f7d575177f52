package com.lanbeno.laserena;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * Info tab of a business inside one municipality: DetalleElementoRecursos, with Back to the
 * municipality's list of that sector.
 */
public class DetalleElementoRecursosMuni extends DetalleElementoRecursos {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The sector read from the business's own row goes under "Recurso", as the list reads it.
			Intent intent = new Intent(this, SelecRecursoMuni.class);
			// Reuses an existing list and drops the screens above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("Recurso", sector);
			// The Municipio extra comes from this screen's own intent.
			intent.putExtra("Municipio", getIntent().getStringExtra("Municipio"));
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
