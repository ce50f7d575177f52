/*
 * Shows a map whose content depends on the extras that started it. onCreate only stores the extras
 * and asks the MapView for its map. onMapReady draws the borders and every route polyline, then
 * follows the first matching case: Ruta, Recurso, Municipio, Espacio, otherwise everything. That
 * case sets the title and either reveals one route or adds markers from the database. A tap on a
 * marker's info window opens that municipality's or business's screen. atras, also used by Back,
 * picks the return screen from the same extras. The MapView lifecycle is forwarded from onResume,
 * onPause and onDestroy.
 */
package com.lanbeno.laserena;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Mapa de la comarca: dibuja los límites y las rutas (ocultas), y muestra la ruta, el municipio,
 * el recurso o el espacio que piden los extras, o todos los municipios y recursos.
 */
public class Mapa extends FragmentActivity implements OnMapReadyCallback,
		GoogleMap.OnInfoWindowClickListener {

	MapView mapView;
	TextView titulo;
	GoogleMap mapa;
	/**
	 * All stay null without extras, which sends onMapReady to the whole-district view and atras to
	 * Menu.
	 */
	String ruta, rutamuni, muni, recurso, sector, recmuni, patrimonio, espacio, general, realidad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mapa);

		titulo = (TextView) findViewById(R.id.tvtitulomapa);
		titulo.setTypeface(Typeface.createFromAsset(getAssets(), "NeoSans-Bold.ttf"));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			ruta = extras.getString("Ruta");
			rutamuni = extras.getString("RutaMuni");
			muni = extras.getString("Municipio");
			recurso = extras.getString("Recurso");
			sector = extras.getString("Sector");
			recmuni = extras.getString("RecursoMuni");
			patrimonio = extras.getString("Patrimonio");
			espacio = extras.getString("Espacio");
			general = extras.getString("General");
			realidad = extras.getString("RealidadPosition");
		}

		mapView = (MapView) findViewById(R.id.map);
		// MapView requires its owner to forward the lifecycle calls, starting with onCreate before
		// getMapAsync.
		mapView.onCreate(savedInstanceState);
		// The map arrives later in onMapReady, by which time the extras above have already been
		// stored.
		mapView.getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mapa = googleMap;
		mapa.setOnInfoWindowClickListener(this);

		Limites.addLimites(mapa);
		// Todas las rutas se añaden ocultas; sólo se muestra la elegida
		Rutas_Polilineas.addR1(mapa);
		Rutas_Polilineas.addR2(mapa);
		Rutas_Polilineas.addR3(mapa);
		Rutas_PolilineasIII.addR17(mapa);
		Rutas_PolilineasIII.addR18(mapa);
		Rutas_PolilineasIII.addR19(mapa);
		Rutas_PolilineasIII.addR20(mapa);
		Rutas_PolilineasIII.addR21(mapa);

		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
		SQLiteDatabase db = MDB.getWritableDatabase();
		// The order of these checks decides what is shown: an intent carrying both Ruta and
		// Municipio shows only the route.
		if (ruta != null) {
			titulo.setText(ruta);
			// The route's id decides which polyline mostrarRuta reveals. If the name is unknown,
			// only the title is set and every route stays hidden.
			Cursor c = db.rawQuery("select id from rutas where nombre_corto=?", new String[] { ruta });
			if (c.moveToFirst()) {
				mostrarRuta(c.getInt(0));
			}
			c.close();
		} else if (recurso != null) {
			titulo.setText(recurso);
			marcadores(db, "select empresa,gps_latitud,gps_longitud from empresas where empresa=?", recurso, true);
		} else if (muni != null) {
			titulo.setText(muni);
			marcadores(db, "select nombre,gps_latitud,gps_longitud from localidades where nombre=?", muni, true);
		} else if (espacio != null) {
			// Espacio only sets the title, using nombre_largo and falling back to the short name;
			// no markers are added.
			Cursor c = db.rawQuery("select nombre_largo from espacios where nombre_corto=?", new String[] { espacio });
			titulo.setText(c.moveToFirst() ? c.getString(0) : espacio);
			c.close();
		} else {
			titulo.setText("Comarca de La Serena");
			// These queries have no placeholders, so marcadores passes null args, and centrar
			// false leaves the camera where it is.
			marcadores(db, "select nombre,gps_latitud,gps_longitud from localidades", null, false);
			marcadores(db, "select empresa,gps_latitud,gps_longitud from empresas", null, false);
		}
		db.close();
	}

	// Un marcador por fila (nombre, latitud, longitud); con centrar, la cámara va al último
	private void marcadores(SQLiteDatabase db, String sql, String nombre, boolean centrar) {
		// The nombre argument fills the single placeholder; null is used for queries that have
		// none.
		Cursor c = db.rawQuery(sql, nombre == null ? null : new String[] { nombre });
		while (c.moveToNext()) {
			// Coordinates are stored as text and parsed here; a non-numeric or null value makes
			// parseDouble throw.
			LatLng posicion = new LatLng(Double.parseDouble(c.getString(1)), Double.parseDouble(c.getString(2)));
			mapa.addMarker(new MarkerOptions().position(posicion).title(c.getString(0)));
			if (centrar) {
				// Zoom level 14 moves in close to a single place.
				mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(posicion, 14));
			}
		}
		c.close();
	}

	// La ruta n del listado es la Rn de Rutas_Polilineas y Rutas_PolilineasIII
	private void mostrarRuta(int n) {
		// An id outside 1, 2, 3 and 17 to 21 matches no case, so nothing is revealed.
		switch (n) {
		case 1:
			// Each case shows the route line and its info marker, then moves the camera with the
			// matching camera method.
			Rutas_Polilineas.R1.setVisible(true);
			Rutas_Polilineas.inforuta1.setVisible(true);
			Rutas_Polilineas.cameraR1(mapa);
			break;
		case 2:
			Rutas_Polilineas.R2.setVisible(true);
			Rutas_Polilineas.inforuta2.setVisible(true);
			Rutas_Polilineas.cameraR2(mapa);
			break;
		case 3:
			Rutas_Polilineas.R3.setVisible(true);
			Rutas_Polilineas.inforuta3.setVisible(true);
			Rutas_Polilineas.cameraR3(mapa);
			break;
		case 17:
			Rutas_PolilineasIII.R17.setVisible(true);
			Rutas_PolilineasIII.inforuta17.setVisible(true);
			Rutas_PolilineasIII.cameraR17(mapa);
			break;
		case 18:
			Rutas_PolilineasIII.R18.setVisible(true);
			Rutas_PolilineasIII.inforuta18.setVisible(true);
			Rutas_PolilineasIII.cameraR18(mapa);
			break;
		case 19:
			Rutas_PolilineasIII.R19.setVisible(true);
			Rutas_PolilineasIII.inforuta19.setVisible(true);
			Rutas_PolilineasIII.cameraR19(mapa);
			break;
		case 20:
			Rutas_PolilineasIII.R20.setVisible(true);
			Rutas_PolilineasIII.inforuta20.setVisible(true);
			Rutas_PolilineasIII.cameraR20(mapa);
			break;
		case 21:
			Rutas_PolilineasIII.R21.setVisible(true);
			Rutas_PolilineasIII.inforuta21.setVisible(true);
			Rutas_PolilineasIII.cameraR21(mapa);
			break;
		}
	}

	// La ventana de un municipio abre su ficha; la de un recurso, la del recurso con su sector
	@Override
	public void onInfoWindowClick(Marker marker) {
		// The marker title is the only link back to its row, so both lookups go by name.
		String nombre = marker.getTitle();
		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
		SQLiteDatabase db = MDB.getWritableDatabase();
		Intent intent = null;
		Cursor c = db.rawQuery("select nombre from localidades where nombre=?", new String[] { nombre });
		// A municipality match is checked first, so a business with the same name as a
		// municipality never opens.
		if (c.moveToFirst()) {
			intent = new Intent(this, InfoMunicipio.class);
			intent.putExtra("Municipio", nombre);
		}
		c.close();
		c = db.rawQuery("select menu_id from empresas where empresa=?", new String[] { nombre });
		if (intent == null && c.moveToFirst()) {
			// recmuni selects the municipality-scoped business screen, which also receives muni.
			intent = new Intent(this, recmuni != null ? InfoRecursosMuni.class : InfoRecursos.class);
			intent.putExtra("Recurso", nombre);
			// The business's menu_id is passed as its "Sector".
			intent.putExtra("Sector", c.getString(0));
			if (recmuni != null) {
				intent.putExtra("Municipio", muni);
			}
		}
		c.close();
		db.close();
		// Los marcadores de inicio de ruta no abren ninguna ficha
		if (intent != null) {
			intent.putExtra("Mapa", "Mapa");
			startActivity(intent);
			finish();
		}
	}

	public void radar(View view) {
		Intent intent = new Intent(this, RealidadAumentada.class);
		intent.putExtra("Mapa", "Mapa");
		startActivity(intent);
		finish();
	}

	public void home(View view) {
		Intent intent = new Intent(this, Menu.class);
		// Returns to an existing Menu and clears the screens above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	// Vuelve a la pantalla que abrió el mapa, con los extras que necesita
	public void atras(View view) {
		Intent intent;
		// The checks run in priority order. Ruta with RutaMuni returns to that municipality's
		// route list, and Ruta alone returns to the general route list.
		if (ruta != null && rutamuni != null) {
			intent = new Intent(this, RutasMunicipios.class);
			intent.putExtra("Municipio", muni);
		} else if (ruta != null) {
			intent = new Intent(this, Rutas.class);
		} else if (recmuni != null) {
			intent = new Intent(this, InfoRecursosMuni.class);
			intent.putExtra("Recurso", recurso);
			intent.putExtra("Sector", sector);
			intent.putExtra("Municipio", muni);
		} else if (patrimonio != null) {
			intent = new Intent(this, Patrimonio.class);
			intent.putExtra("Recurso", recurso);
			intent.putExtra("Municipio", muni);
		} else if (recurso != null) {
			intent = new Intent(this, InfoRecursos.class);
			intent.putExtra("Recurso", recurso);
			intent.putExtra("Sector", sector);
		} else if (muni != null) {
			intent = new Intent(this, InfoMunicipio.class);
			intent.putExtra("Municipio", muni);
		} else if (espacio != null) {
			intent = new Intent(this, Espacios.class);
		} else if (general != null) {
			// General holds a section name; for example "Historia" opens Historia, and any name
			// not listed opens MenuInfo.
			intent = new Intent(this, general.equals("Actividades") ? Actividades.class
					: general.equals("Historia") ? Historia.class
					: general.equals("Naturaleza") ? Naturaleza.class
					: general.equals("Gastronomia") ? Gastronomia.class
					: general.equals("Hermandad") ? Fraternidad.class : MenuInfo.class);
		} else if (realidad != null) {
			intent = new Intent(this, RealidadAumentada.class);
		} else {
			intent = new Intent(this, Menu.class);
		}
		// The flags reuse an existing instance of the target screen and close the screens above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// atras never reads its view argument, so passing null is enough.
			atras(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// Map pause and destroy are forwarded before the superclass call, while resume is
		// forwarded after it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
