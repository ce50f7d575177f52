/*
 * Lists the business names stored in the local SQLite table empresas for one sector, and for one
 * municipality when that is given, and lets the user open one of them. onCreate reads the
 * "Recurso" extra (sector code) and the "Municipio" extra, picks an icon from the sector code,
 * runs the query and wraps each row in a Listados item. The items go to the inner ListadosAdapter,
 * or the "no information" panel is shown when none were found. Tapping a row opens
 * InfoRecursosMuni with the row's text, municipality and sector. The screen's back button and the
 * device's Back key both return to ServiciosMunicipios and pass the municipality back.
 */
package com.lanbeno.laserena;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelecRecursoMuni extends ListActivity {
	String sector;
	CharSequence recurso;
	TextView sinRecurso;
	ImageView sinInfo;
	LinearLayout llsinInfo;
	Integer icono;
	String muni;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Bloqueamos la pantalla del celular en vertical
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.listado_municipios);

		llsinInfo = (LinearLayout) findViewById(R.id.llsinInfo);
		// The "no information" panel stays hidden unless the query returns no rows.
		llsinInfo.setVisibility(View.GONE);

		// If the intent carries no extras, this list stays empty and the screen ends up showing
		// the no-information panel.
		ArrayList<Listados> results = new ArrayList<Listados>();
		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
				getApplicationContext());
		SQLiteDatabase db = MDB.getWritableDatabase(); 
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			sector = extras.getString("Recurso"); //Seleccion de sector
			muni = extras.getString("Municipio"); //Seleccion de municipio
			// The sector code selects one icon for every row. For example, "6" gives the nature
			// icon, and any code not listed here falls back to ic_launcher.
			if (sector.equals("1")) {
				icono = R.drawable.icono_hostal_negro_amarillo;
			} else if (sector.equals("2")) {
				icono = R.drawable.icono_fiestas_negro_amarillo;
			} else if (sector.equals("3")) {
				icono = R.drawable.icono_rechid_negro_amarillo;
			} else if (sector.equals("5")) {
				icono = R.drawable.icono_cultura_negro_amarillo;
			} else if (sector.equals("6")) {
				icono = R.drawable.icono_natura_negro_amarillo;
			} else if (sector.equals("7")) {
				icono = R.drawable.icono_resta_negro_amarillo;
		}
			else { 
				icono = R.drawable.ic_launcher;
			}
			// When both extras are present, rows are filtered by localidad and menu_id and sorted
			// by name. Otherwise only menu_id is matched, and no ORDER BY is applied.
			if (sector != null && muni != null) {
				Cursor c = db.rawQuery(
						"select empresa from empresas where localidad=? AND menu_id=? ORDER BY empresa ASC",
						new String[] { muni, sector });
				// moveToFirst returns false on an empty result, so the do-while only runs when at
				// least one row exists.
				if (c != null && c.moveToFirst()) {

					do {
						String nombre = c.getString(c
								.getColumnIndex("empresa"));
						// Every item gets the same icon, since the icon depends only on the
						// sector.
						results.add(new Listados(nombre, icono));

					} while (c.moveToNext());
				}
				c.close();
				db.close();
			} else {
			Cursor c = db.rawQuery("select empresa from empresas where menu_id=?", new String[] { sector });
			if (c != null && c.moveToFirst()) {
				do {
					String nombre = c.getString(c.getColumnIndex("empresa"));
					results.add(new Listados(nombre, icono));
		
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}
		}
		ListadosAdapter adaptador = new ListadosAdapter(this, results);
		// BaseAdapter.isEmpty is true when getCount returns 0, which means the query matched
		// nothing.
		if (!adaptador.isEmpty()) {
			this.setListAdapter(adaptador);
		} else {
			llsinInfo.setVisibility(View.VISIBLE);
		}
	}

	//Listener de la lista
	@Override
	public void onListItemClick(ListView lista, View view, int posicion,
			long id) {
		// The business name is read back from the tapped row's title view, so the detail screen
		// receives exactly the text that was displayed.
		TextView textoTitulo = (TextView) view.findViewById(R.id.titulo);
		recurso = textoTitulo.getText();

		Intent intent = new Intent(getApplicationContext(), InfoRecursosMuni.class);
		intent.putExtra("Recurso", recurso);
		intent.putExtra("Municipio", muni);
		// The sector is forwarded along with the name and municipality, so the next screen gets
		// all three values this one was built from.
		intent.putExtra("Sector",sector);
		startActivity(intent);
		finish();

	}
	
	public void home(View v){
		Intent intent = new Intent(this, Menu.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		
	}
	
	public void atras(View v){
		// This carries only "Municipio", which is the one extra that ServiciosMunicipios reads in
		// onCreate and in its sector handlers.
		Intent intent = new Intent(this, ServiciosMunicipios.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Municipio", muni);
		startActivity(intent);
		finish();
		
	}

	//Listener del botón físico de 'atrás'
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean continuar = false;
			// The Back key repeats atras and returns true to consume the event; every other key is
			// passed to the default handling.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				Intent intent = new Intent(this, ServiciosMunicipios.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Municipio", muni);
				startActivity(intent);
				finish(); 
			continuar = true;
			} else {
				continuar = super.onKeyDown(keyCode, event);
			}
		return continuar;
	}
		
		//Clase para el Adaptador
		public class ListadosAdapter extends BaseAdapter {
			/**
			 * The font is loaded from assets once per adapter instance and then applied to each
			 * row's title.
			 */
			public Typeface font = Typeface.createFromAsset(
					getAssets(), "NeoSans.ttf");
			private LayoutInflater lInflater;
			private ArrayList<Listados> listado;

			public ListadosAdapter(Context context, ArrayList<Listados> results) {
				lInflater = LayoutInflater.from(context);
				listado = results;
			}

			@Override
			public int getCount() {
				return listado.size();
			}

			@Override
			public Object getItem(int position) {
				return listado.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ContenedorView contenedor;

				// A new row is inflated only when there is no recycled view; its child views are
				// cached in a ContenedorView stored as the tag, so recycled rows skip
				// findViewById.
				if (convertView == null) {
					convertView = lInflater.inflate(R.layout.elemento_lista_servicios_muni, null);
					contenedor = new ContenedorView();
					contenedor.titulotitulos = (TextView) convertView
							.findViewById(R.id.titulo);
					contenedor.titulotitulos.setTypeface(font); 
					contenedor.logotitulos = (ImageView) convertView
							.findViewById(R.id.icono);
					convertView.setTag(contenedor);
				} else {
					contenedor = (ContenedorView) convertView.getTag();
				}

				// Recycled or not, every row is refilled here from the item at this position, so
				// stale text or icons from a reused view are overwritten.
				Listados results = (Listados) getItem(position);

				contenedor.titulotitulos.setText(results.getTitulo());
				contenedor.titulotitulos.setTypeface(font);
				contenedor.logotitulos.setImageResource(results.getLogotipo()); 
				return convertView;
			}

			class ContenedorView {
				ImageView logotitulos;
				TextView titulotitulos;
			}
		}
}
