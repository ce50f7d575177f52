/*
 * Shows one municipality's name and a single text built from its localidades row, and forwards to
 * that municipality's services, routes and heritage lists. onCreate reads the "Municipio" extra
 * into muni and queries the row by nombre. agregar then appends the info text, followed by each
 * non-empty themed column under its heading. muni is the shared state: abrir passes it to the next
 * screen, and the Back key hands it to DetalleTabWeb.volver.
 */
package com.lanbeno.laserena;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Info tab of a municipality ("Municipio"): its name and texts, and the buttons to its services,
 * routes and heritage.
 */
public class DetalleElemento extends Activity {
	/**
	 * Stays null when the activity starts without extras; abrir and Back then pass null onward.
	 */
	String muni;

	// Columnas de localidades que se muestran tras la información, con su encabezado
	private static final String[] COLUMNAS = { "naturaleza", "sociedad", "cultura", "historia", "economia" };
	/**
	 * Matched to COLUMNAS by index, so both arrays must keep the same length and order.
	 */
	private static final String[] ENCABEZADOS = { "Naturaleza", "Sociedad", "Cultura", "Historia", "Economía" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_municipio);

		TextView nombre = (TextView) findViewById(R.id.tvmuni);
		nombre.setTypeface(Typeface.createFromAsset(getAssets(), "NeoSans-Bold.ttf"));
		TextView textos = (TextView) findViewById(R.id.tvexpansible);
		textos.setTypeface(Typeface.createFromAsset(getAssets(), "NeoSans.ttf"));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			muni = extras.getString("Municipio");
			nombre.setText(muni);

			AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
			SQLiteDatabase db = MDB.getWritableDatabase();
			Cursor c = db.rawQuery("select info,naturaleza,sociedad,cultura,historia,economia from localidades where nombre=?",
					new String[] { String.valueOf(muni) });
			StringBuilder texto = new StringBuilder();
			// When no row matches, texto stays empty and the view is set to an empty string.
			if (c.moveToFirst()) {
				// A null heading puts the general info first, with no title line.
				agregar(texto, null, c.getString(c.getColumnIndex("info")));
				for (int i = 0; i < COLUMNAS.length; i++) {
					agregar(texto, ENCABEZADOS[i], c.getString(c.getColumnIndex(COLUMNAS[i])));
				}
			}
			c.close();
			db.close();
			// trim removes the trailing blank line that the last agregar call leaves.
			textos.setText(texto.toString().trim());
		}
	}

	// Añade un texto con su encabezado, saltando los "NULL" y convirtiendo los \n literales
	private void agregar(StringBuilder texto, String encabezado, String valor) {
		// A SQL NULL and the strings "NULL" and "null" all count as absent, so that column adds
		// neither its heading nor any text.
		if (valor == null || valor.equals("NULL") || valor.equals("null")) {
			return;
		}
		if (encabezado != null) {
			texto.append(encabezado).append("\n");
		}
		// The regex matches a literal backslash followed by n and replaces it with a real newline.
		// A stored "a\nb" therefore shows as two lines, and each entry ends with an empty line.
		texto.append(valor.replaceAll("\\\\n", "\\\n")).append("\n\n");
	}

	public void servicios(View view) {
		abrir(ServiciosMunicipios.class);
	}

	public void rutas(View view) {
		abrir(RutasMunicipios.class);
	}

	public void patrimonio(View view) {
		abrir(PatrimonioMunicipios.class);
	}

	private void abrir(Class<?> pantalla) {
		Intent i = new Intent(this, pantalla);
		i.putExtra("Municipio", muni);
		startActivity(i);
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the municipality is passed as context; the resource, heritage, sector and
			// section arguments are null.
			DetalleTabWeb.volver(this, muni, null, null, null, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
