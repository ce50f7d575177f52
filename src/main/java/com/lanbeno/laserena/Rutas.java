/*
 * Shows every route name from the local rutas table as a searchable list and opens the map screen
 * for the tapped route. onCreate copies the sorted names into mProductArrayList and hands that
 * list to the inner ListadosAdapter. It then wires the search box so each keystroke runs the
 * adapter's filter, which swaps the visible list for a case-insensitive prefix match and redraws.
 * A tap reads the name back from the row's own title view. The back key and the back button return
 * to Selector, the home button goes to Menu, and every exit finishes this activity.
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

public class Rutas extends ListActivity {

    ListView lv;
    TextView titulo;
    CharSequence ruta;
    ListadosAdapter adaptador;
    /**
     * Backing list, filled once in onCreate; the adapter keeps it as its unfiltered source, and
     * filtering builds new lists instead of removing entries from it.
     */
    ArrayList<Listados> mProductArrayList = new ArrayList<Listados>();
    EditText buscador;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.listado);
        Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
        buscador = (EditText) findViewById(R.id.inputSearch);
        buscador.setTypeface(font);
        AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
        SQLiteDatabase db = MDB.getWritableDatabase();
        // Names come back sorted ascending by the query itself, so the list needs no sort of its
        // own.
        Cursor c = db.rawQuery("select nombre_corto from rutas ORDER BY nombre_corto ASC", null);
        // moveToFirst is false when the table has no rows, so the loop body never runs and the
        // list stays empty.
        if (c != null && c.moveToFirst()) {
            do {
                String nombre = c.getString(c.getColumnIndex("nombre_corto"));
                mProductArrayList.add(new Listados(nombre, R.drawable.icono_rutas_negro_verde));
            } while (c.moveToNext());
        }
        // Cursor and database are closed once every name is in memory; from here on the adapter
        // works only from the list.
        c.close();
        db.close();
        adaptador = new ListadosAdapter(this, mProductArrayList);
        setListAdapter(adaptador);
        // Every text change re-filters, including deleting back to an empty box, which restores
        // the full list.
        buscador.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                adaptador.getFilter().filter(cs.toString());


            }
            public void afterTextChanged(Editable arg0) {
            }
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The route name comes from the tapped row's title view rather than from the position, so
        // it is the name shown on screen even while a filter is active.
        TextView textoTitulo = (TextView)v.findViewById(R.id.titulo);
        ruta = textoTitulo.getText();
        final Intent intent = new Intent(getApplicationContext(), Mapa.class);
        intent.putExtra("Ruta",ruta);
        startActivity(intent);
        // finish drops this list from the back stack, leaving the map screen on top.
        finish();
    }

    public void home(View v) {
        Intent intent = new Intent(this, Menu.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing Menu in the task has the activities above it
        // cleared and receives this intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void atras(View v) {
        Intent intent = new Intent(this, Selector.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The hardware back key is taken over to open Selector the same way atras does; returning true
     * consumes the event, and any other key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            Intent intent = new Intent(this, Selector.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Adaptador de los Items de la Lista Rutas
    public class ListadosAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater lInflater;
        /**
         * List currently shown; publishResults replaces it wholesale after each filter pass.
         */
        private ArrayList<Listados> listado;
        /**
         * Unfiltered source that every filter pass reads from; the constructor sets it to the same
         * list object as listado.
         */
        private ArrayList<Listados> originallistado;
        public Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

        public ListadosAdapter(Context context, ArrayList<Listados> mProductArrayList) {
            this.lInflater = LayoutInflater.from(context);
            this.listado = mProductArrayList;
            this.originallistado = mProductArrayList;
        }

        public int getCount() {
            return listado.size();
        }

        public Object getItem(int position) {
            return listado.get(position);
        }

        /**
         * Ids are positions in the current list, so they change whenever the filter changes the
         * list.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows: a row is inflated only when convertView is null, and its views are
         * kept in a ContenedorView stored as the tag so later binds skip findViewById.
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

            // The position indexes the current listado, filtered or not.
            Listados results = (Listados) getItem(position);

            contenedor.titulotitulos.setText(results.getTitulo());
            contenedor.titulotitulos.setTypeface(font);
            contenedor.logotitulos.setImageResource(results.getLogotipo());

            return convertView;
        }

        /**
         * Each call builds a new Filter, and the text watcher calls this on every change.
         * performFiltering runs on the filter's worker thread and publishResults on the UI thread,
         * which is why listado is reassigned only in publishResults.
         */
        public Filter getFilter() {
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Assigning a new reference rather than editing the old list keeps
                    // originallistado intact for the next pass.
                    listado = (ArrayList<Listados>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new filtered values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<Listados> FilteredArrList = new ArrayList<Listados>();

                    if (originallistado == null) {
                        originallistado = new ArrayList<Listados>(listado); // saves the original data in originallistado
                    }
            /********
             *
             *  If constraint(CharSequence that is received) is null or empty returns the originallistado(Original) values
             *  else does the Filtering and returns FilteredArrList(Filtered)
             *
             ********/
                    if (constraint == null || constraint.length() == 0) {

                        // set the Original result to return
                        results.count = originallistado.size();
                        // The original list object itself is returned, so publishing it makes
                        // listado and originallistado the same list again.
                        results.values = originallistado;
                    } else {
                        // Both sides are lowercased, so the prefix match ignores case: typing Ca
                        // becomes ca and matches a title starting Camino, but not one that
                        // contains ca only later on.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < originallistado.size(); i++) {
                            String data = originallistado.get(i).getTitulo();
                            if (data.toLowerCase().startsWith(constraint.toString())) {
                                // Each match is copied into a new Listados with the same title and
                                // icon.
                                FilteredArrList.add(new Listados(originallistado.get(i).getTitulo(), originallistado.get(i).getLogotipo()));
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }

        /**
         * Holds one row's title and icon views, attached to the row as its tag.
         */
        class ContenedorView {
            TextView titulotitulos;
            ImageView logotitulos;
        }
    }
}
