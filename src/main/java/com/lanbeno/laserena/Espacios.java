/*
 * Lists each distinct short name from the espacios table, lets the user narrow the list by typing
 * a prefix, and opens the map for the tapped name. onCreate loads the names once into
 * mProductArrayList and hands them to ListadosAdapter. Each change in the search box runs the
 * adapter's filter, which swaps the visible list while keeping the full one. home, atras and Back
 * leave through CLEAR_TOP with SINGLE_TOP, finishing this screen.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Espacios extends ListActivity {
	/**
	 * Filled once in onCreate; the adapter holds this same list as both its visible and its full
	 * list.
	 */
	ArrayList<Listados> mProductArrayList = new ArrayList<Listados>();
	ListadosAdapter adaptador;
	CharSequence espacio;
	ListView lv;
	TextView titulo;
	EditText buscador;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.listado);

		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

		buscador = (EditText) findViewById(R.id.inputSearch);
		buscador.setTypeface(font);

		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
				getApplicationContext());
		SQLiteDatabase db = MDB.getWritableDatabase();
		// DISTINCT with ORDER BY yields each name once, alphabetically; every row gets the same
		// icon.
		Cursor c = db
				.rawQuery(
						"select DISTINCT nombre_corto from espacios ORDER BY nombre_corto ASC",
						null);
		if (c != null && c.moveToFirst()) {
			do {
				String nombre = c
						.getString(c.getColumnIndex("nombre_corto"));
				mProductArrayList.add(new Listados(nombre,
						R.drawable.icono_espacios_negro_verde));
			} while (c.moveToNext());
		}
		// The names are already copied into memory, so the adapter needs no open cursor or
		// database.
		c.close();
		db.close();
		adaptador = new ListadosAdapter(this, mProductArrayList);
		setListAdapter(adaptador);

		buscador.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke starts a filter pass; Filter runs performFiltering off the UI
				// thread and publishResults on it.
				adaptador.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onListItemClick(ListView lista, View view, int posicion, long id) {
		// The name is read from the tapped row's view, so it matches what is shown even when the
		// list is filtered.
		TextView textoTitulo = (TextView) view.findViewById(R.id.titulo);
		espacio = textoTitulo.getText();

		Intent i = new Intent(getApplicationContext(), Mapa.class);
		// Mapa receives the name under the "Espacio" key.
		i.putExtra("Espacio", espacio);
		startActivity(i);

		// Finishing here means Back from Mapa does not return to this list.
		finish();
		return;
	}

	public class ListadosAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater lInflater;
		private ArrayList<Listados> listado;
		private ArrayList<Listados> originallistado;
		public Typeface font = Typeface.createFromAsset(Espacios.this
				.getAssets(), "NeoSans.ttf");

		/**
		 * Both fields start as the same list; filtering only reassigns listado, so originallistado
		 * keeps every name.
		 */
		public ListadosAdapter(Context c, ArrayList<Listados> mProductArrayList) {
			lInflater = LayoutInflater.from(c);
			listado = mProductArrayList;
			originallistado = mProductArrayList;
		}

		/**
		 * Counts the current list, which is the filtered one after a search.
		 */
		public int getCount() {
			return listado.size();
		}

		public Object getItem(int position) {
			return listado.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * View-holder reuse: a row is inflated once, its views are cached in the tag, and recycled
		 * rows just rebind text and icon.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ContenedorView contenedor;

			if (convertView == null) {
				convertView = lInflater.inflate(R.layout.elemento_lista, null);

				contenedor = new ContenedorView();
				contenedor.titulotitulos = (TextView) convertView.findViewById(R.id.titulo);
				contenedor.titulotitulos.setTypeface(font);
				contenedor.logotitulos = (ImageView) convertView.findViewById(R.id.icono);
				convertView.setTag(contenedor);
			} else {
				contenedor = (ContenedorView) convertView.getTag();
			}

			Listados results = (Listados) getItem(position);
			contenedor.titulotitulos.setText(results.getTitulo());
			contenedor.titulotitulos.setTypeface(font);
			contenedor.logotitulos.setImageResource(results.getLogotipo());

			return convertView;
		}

		public Filter getFilter() {

			Filter filter = new Filter() {

				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					// Swaps in the filtered list and redraws the ListView.
					listado = (ArrayList<Listados>) results.values;
					notifyDataSetChanged();
				}

				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();
					ArrayList<Listados> FilteredArrList = new ArrayList<Listados>();

					if (originallistado == null) {
						originallistado = new ArrayList<Listados>(listado);
					}
					// An empty query restores the full list.
					if (constraint == null || constraint.length() == 0) {

						results.count = originallistado.size();
						results.values = originallistado;
					} else {
						// Case-insensitive prefix match: "ca" keeps "Casa" but drops "Alcazaba".
						constraint = constraint.toString().toLowerCase();
						for (int i = 0; i < originallistado.size(); i++) {
							String data = originallistado.get(i).getTitulo();

							if (data.toLowerCase().startsWith(
									constraint.toString())) {
								FilteredArrList.add(new Listados(
										originallistado.get(i).getTitulo(),
										originallistado.get(i).getLogotipo()));
							}
						}
						results.count = FilteredArrList.size();
						results.values = FilteredArrList;
					}
					return results;
				}
			};
			return filter;
		}

		/**
		 * Caches one row's views so getView avoids repeated findViewById calls.
		 */
		class ContenedorView {
			TextView titulotitulos;
			ImageView logotitulos;
		}
	}
    /**
     * Layout click handler; CLEAR_TOP with SINGLE_TOP reuses an existing Menu and removes the
     * screens above it.
     */
    public void home(View view) {
        Intent back = new Intent(this, Menu.class);
        back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back);
        finish();
    }
    public void atras(View view) {
        Intent back = new Intent(this, Selector.class);
        back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back);
        finish();
    }
	/**
	 * Back always goes to Selector rather than to whichever screen opened this list.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent back = new Intent(this, Selector.class);
			back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(back);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
}
