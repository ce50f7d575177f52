/*
 * Shows the title and general text of one app section. The "Campo" extra is both the heading and
 * the key of the infogral row whose text is shown, with literal \n sequences turned into line
 * breaks. Back passes campo to DetalleTabWeb.volver as the only non-null context.
 */
package com.lanbeno.laserena;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

/**
 * Info tab of the general sections: the infogral text whose campo is the "Campo" extra.
 */
public class DetalleElementoInfoGral extends Activity {
	/**
	 * Stays null without extras; the layout's own texts then remain untouched.
	 */
	String campo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_gral);

		TextView titulo = (TextView) findViewById(R.id.tvtitulo);
		titulo.setTypeface(Typeface.createFromAsset(getAssets(), "NeoSans-Bold.ttf"));
		TextView texto = (TextView) findViewById(R.id.tvinfo);
		texto.setTypeface(Typeface.createFromAsset(getAssets(), "NeoSans.ttf"));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			campo = extras.getString("Campo");
			titulo.setText(campo);

			AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
			SQLiteDatabase db = MDB.getWritableDatabase();
			Cursor c = db.rawQuery("select infogral from infogral where campo=?",
					new String[] { String.valueOf(campo) });
			// Starting at "NULL" makes a missing row take the same path as a stored NULL, so the
			// fallback message is shown.
			String info = "NULL";
			if (c.moveToFirst()) {
				info = c.getString(c.getColumnIndex("infogral"));
			}
			c.close();
			db.close();

			// The check covers a SQL NULL as well as the strings "NULL" and "null".
			if (info == null || info.equals("NULL") || info.equals("null")) {
				texto.setText("No se dispone de información para esta sección.");
			} else {
				//Convierte los \n literales en saltos de línea
				texto.setText(info.replaceAll("\\\\n", "\\\n"));
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DetalleTabWeb.volver(this, null, null, null, null, campo);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
