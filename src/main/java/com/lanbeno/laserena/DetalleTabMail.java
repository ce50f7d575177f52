/*
 * Shows one contact value for the current context and makes it tappable. onCreate reads the
 * context extras and picks the table, key and wording from which of them are set. It then reads
 * the single selected column of the first matching row. The screen shows either a "not available"
 * sentence, or the name with the value, where a tap starts accion on esquema plus the value.
 * Column names and action are instance fields, so a subclass constructor can swap them before
 * onCreate runs. The extras are passed unchanged to DetalleTabWeb.volver on Back.
 */
package com.lanbeno.laserena;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

/**
 * Tab content activity showing the e-mail of a municipality, a business resource or a fixed
 * "Campo" section, chosen by which extras are present as in DetalleTabWeb. DetalleTabTelf reuses it
 * with the phone columns.
 */
public class DetalleTabMail extends Activity {
	TextView textContacto, textDato;
	String muni, recurso, sector, campo, recpatri;

	// Columnas de localidades, empresas e infogral, y acción que abre el dato
	String columnaMuni = "email", columnaRecurso = "email", columnaGral = "mailgral";
	String accion = Intent.ACTION_SENDTO, esquema = "mailto:", dato = "correo electrónico";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabcontacto);

		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
		textContacto = (TextView) findViewById(R.id.tvcontacto);
		textContacto.setTypeface(font);
		textDato = (TextView) findViewById(R.id.tvdato);
		textDato.setTypeface(font);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			muni = extras.getString("Municipio");
			recurso = extras.getString("Recurso");
			campo = extras.getString("Campo");
			recpatri = extras.getString("RecursoPatri");
			sector = extras.getString("Sector");

			String sql, clave, nombre, sujeto;
			// A municipality is used only when no business or heritage resource is named. For
			// example, Municipio together with Recurso falls through to the empresas query.
			if (muni != null && recurso == null && recpatri == null) {
				sql = "select " + columnaMuni + " from localidades where nombre=?";
				clave = muni;
				nombre = "Ayuntamiento de " + muni;
				sujeto = "este municipio";
			} else if (recurso == null && recpatri == null) {
				sql = "select " + columnaGral + " from infogral where campo=?";
				clave = String.valueOf(campo);
				nombre = "Oficina de Turismo de La Serena";
				sujeto = "esta sección";
			} else {
				sql = "select " + columnaRecurso + " from empresas where empresa=?";
				clave = String.valueOf(recurso);
				nombre = recurso;
				sujeto = "este recurso";
			}

			AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
			SQLiteDatabase db = MDB.getWritableDatabase();
			Cursor c = db.rawQuery(sql, new String[] { clave });
			String valor = null;
			if (c.moveToFirst()) {
				// Index 0 works in every branch because each query selects exactly one column.
				valor = c.getString(0);
			}
			c.close();
			db.close();

			// "NULL", "null" y el texto vacío cuentan como dato no disponible
			if (valor == null || valor.equals("NULL") || valor.equals("null") || valor.length() == 0) {
				textContacto.setText("No se dispone de " + dato + " para " + sujeto + ".");
			} else {
				// Copied into a final local so the anonymous listener can capture it.
				final String destino = valor;
				textContacto.setText(nombre + ":");
				textDato.setText(destino);
				textDato.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// With the defaults this builds a mailto: URI for ACTION_SENDTO;
						// DetalleTabTelf swaps in tel: and ACTION_DIAL.
						startActivity(new Intent(accion, Uri.parse(esquema + destino)));
					}
				});
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DetalleTabWeb.volver(this, muni, recurso, recpatri, sector, campo);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
