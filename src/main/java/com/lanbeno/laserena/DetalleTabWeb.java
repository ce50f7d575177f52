/*
 * Shows the web and address details for one tab of a tabbed detail screen, choosing what to show
 * from the launching extras. A municipality's site is read from localidades, a resource's site
 * from empresas, and fixed tourist-office entries are used when only Campo is given. onCreate
 * reads the extras, queries a database opened through AdminSQLiteOpenHelper, fills the labels and
 * closes the database. The Back key hands the same extras to volver, which rebuilds the screen
 * that opened the tab. The social and app panel starts hidden and appears only in the Hermandad
 * branch.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetalleTabWeb extends Activity {
	TextView textMuniWeb, textWeb, textDireccion, textDireccion2, textFacebbook,
			textMuniWeb2, textAppChile;
	/**
	 * Extras copied in onCreate so onKeyDown can pass them to volver later; each stays null when
	 * its key was not sent.
	 */
	String muni, recurso, sector, campo, recpatri, mail;
	LinearLayout redesApps;
	ImageButton facebook, btnAndroid, btnApple;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabweb);

		// One asset font is loaded per creation and applied to every label below.
		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

		Bundle extras = getIntent().getExtras();
		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
				getApplicationContext());

		textMuniWeb = (TextView) findViewById(R.id.tvayunweb);
		textMuniWeb.setTypeface(font);
		textFacebbook = (TextView) findViewById(R.id.tvfacebook);
		textFacebbook.setTypeface(font);
		textWeb = (TextView) findViewById(R.id.tvweb);
		textWeb.setTypeface(font);
		textDireccion = (TextView) findViewById(R.id.tvdireccion);
		textDireccion.setTypeface(font);
		textMuniWeb2 = (TextView) findViewById(R.id.tvayunweb2);
		textMuniWeb2.setTypeface(font);
		textDireccion2 = (TextView) findViewById(R.id.tvdireccion2);
		textDireccion2.setTypeface(font);
		textAppChile = (TextView) findViewById(R.id.tvAppChile);
		textAppChile.setTypeface(font);
		btnAndroid = (ImageButton) findViewById(R.id.ibAndroid);
		btnApple = (ImageButton) findViewById(R.id.ibApple);

		facebook = (ImageButton) findViewById(R.id.Ibfacebook);
		redesApps = (LinearLayout) findViewById(R.id.redesSociales);
		// Hidden by default so that only the Hermandad branch, which sets it visible, shows the
		// social and app buttons.
		redesApps.setVisibility(View.GONE);

		// Without extras nothing is queried and every label keeps the text from the layout.
		if (extras != null) {
			SQLiteDatabase db = MDB.getWritableDatabase();
			muni = extras.getString("Municipio");
			recurso = extras.getString("Recurso");
			campo = extras.getString("Campo");
			recpatri = extras.getString("RecursoPatri");
			sector = extras.getString("Sector");

			// Municipality case: Municipio is set and neither resource key is. For example,
			// Municipio "X" alone queries localidades for the row named "X".
			if (muni != null && recurso == null && recpatri == null) {
				Cursor c = db.rawQuery(
						"select web from localidades where nombre=?",
						new String[] { muni });
				// Only the first matching row is read; with no match the labels stay as laid out.
				if (c != null && c.moveToFirst()) {
					String web = c.getString(c.getColumnIndex("web"));

					// The column marks a missing site with sentinel text; any of these shows the
					// no-website message instead of an address.
					if (web.equals("NULL") || web.equals("sin datos")
							|| web.equals(null) || web.equals("null")) {
						textMuniWeb.setText("No se dispone de sitio web para este municipio.");
					} else {
						textDireccion.setText(web);
						textMuniWeb.setText("Sitio Ayuntamiento de " + muni
								+ ":");
					}
				}
				c.close();
			} else {
				// Reached only when Municipio is null here, so content depends on Campo alone; a
				// null Campo leaves the tab as laid out.
				if (recurso == null && recpatri == null) {
					if (campo != null) {
						// Fraternidad sends "Hermandad" and gets the single Chile office with the
						// social and app buttons; any other Campo, such as Gastronomía, gets the
						// two offices in the else branch.
						if (campo.equals("Hermandad")) {
							redesApps.setVisibility(View.VISIBLE);
							textDireccion2.setText("http://www.laserena.cl");
							textMuniWeb.setText("Oficina de Turismo de La Serena \n(Chile)");
							textDireccion.setText("Juan Bohon #403");

							// Tapping the address fires ACTION_VIEW on a map link, handled by
							// whatever app resolves that URI.
							textDireccion
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											Intent viewIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("http://goo.gl/maps/aSzzu"));
											startActivity(viewIntent);
										}
									});

							// A market: URI opens the store listing for the given package.
							btnAndroid
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											Intent viewIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id=com.root.LaSerenas"));
											startActivity(viewIntent);
										}
									});

							btnApple.setOnClickListener(new OnClickListener() {

								public void onClick(View v) {
									Intent viewIntent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://goo.gl/IIQDAs"));
									startActivity(viewIntent);
								}
							});

							// Opens an activity inside this app rather than an external link.
							facebook.setOnClickListener(new OnClickListener() {

								public void onClick(View v) {
									Intent i = new Intent(DetalleTabWeb.this,
											Facebook.class);
									startActivity(i);
								}
							});
						} else {
							textWeb.setText("http://turismolaserena.es/");
							textMuniWeb.setText("Oficina de Turismo de La Serena \n(Castuera)");
							textDireccion.setText("Palacio de los Condes de Ayala");

							textDireccion
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											Intent viewIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("http://goo.gl/maps/qUpBH"));
											startActivity(viewIntent);
										}
									});

							textMuniWeb2
									.setText("Oficina de Turismo de La Serena \n (Zalamea de La Serena)");
							textDireccion2
									.setText("Hermanas de la Cruz, s/n");

							textDireccion2
									.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											Intent viewIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("http://goo.gl/maps/BvEIt"));
											startActivity(viewIntent);
										}
									});
						}
					}
				} else {
					// Resource case: Recurso or RecursoPatri is set, and the lookup matches
					// empresas on the Recurso value.
					Cursor c = db.rawQuery(
							"select web from empresas where empresa=?",
							new String[] { String.valueOf(recurso) });
					if (c != null && c.moveToFirst()) {
						String web = c.getString(c.getColumnIndex("web"));

						// Unlike the municipality check, "sin datos" is not among these sentinels,
						// so such a value is shown as the address.
						if (web.equals("NULL") || web.equals(null)
								|| web.equals("null")) {
							textMuniWeb.setText("No se dispone de sitio web para este recurso.");
						} else {
							textDireccion.setText(web);
							textMuniWeb.setText("Sitio de " + recurso + ":");
						}
					}
					c.close();
				}
			}
			// One close for every branch; each cursor is closed inside its own branch.
			db.close();
		}
	}

	/**
	 * Back is intercepted so the parent screen is rebuilt with matching extras instead of just
	 * popping this tab.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			volver(this, muni, recurso, recpatri, sector, campo);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back routing shared by the web, mail, phone and info tabs, from the extras they were given.
	 */
	static void volver(Activity tab, String muni, String recurso,
			String recpatri, String sector, String campo) {
		Intent back = null;
		// The first matching combination wins. For example, Municipio and Recurso set with
		// RecursoPatri null returns to SelecRecursoMuni, passing Sector under the "Recurso" key.
		if (muni != null && recpatri == null && recurso == null) {
			back = new Intent(tab, Municipios.class);
			back.putExtra("Municipio", muni);
		} else if (recurso != null && muni == null && recpatri == null) {
			back = new Intent(tab, SelecRecurso.class);
			back.putExtra("Recurso", sector);
		} else if (recurso != null && muni != null && recpatri == null) {
			back = new Intent(tab, SelecRecursoMuni.class);
			back.putExtra("Recurso", sector);
			back.putExtra("Municipio", muni);
		} else if (recurso != null && muni != null && recpatri != null) {
			back = new Intent(tab, PatrimonioMunicipios.class);
			back.putExtra("Recurso", recurso);
			back.putExtra("Municipio", muni);
		} else if (campo != null) {
			// Campo-only tabs, such as those from Fraternidad or Gastronomia, return to MenuInfo
			// with no extras.
			back = new Intent(tab, MenuInfo.class);
		}
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of
		// stacking another one. With no matching extras there is no screen to rebuild, and Back
		// only closes the tab.
		if (back != null) {
			back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tab.startActivity(back);
		}
		// Runs whether or not a target was found.
		tab.finish();
	}

}
