package com.lanbeno.laserena;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * Info tab of a heritage resource: DetalleElementoRecursos, with Back to the municipality's
 * heritage list.
 */
public class DetalleElementoPatrimonio extends DetalleElementoRecursos {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, PatrimonioMunicipios.class);
			// Reuses an existing PatrimonioMunicipios and drops the screens above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The Municipio extra this screen was opened with is passed back to the list.
			intent.putExtra("Municipio", getIntent().getStringExtra("Municipio"));
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
