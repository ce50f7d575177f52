/*
 * Lists companies from the empresas table for one resource category, optionally narrowed to one
 * locality, and opens InfoRecursos for the tapped company. onCreate reads the Recurso extra as the
 * category code and the optional Municipio extra as the locality. It picks one icon for the whole
 * list from the code, runs one of two queries and hands the names to ListadosAdapter. The search
 * box filters that adapter by case-insensitive prefix. A tap sends the company name and the
 * category code on; back and the back button return to Recursos, and the home button goes to Menu.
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

public class SelecRecurso extends ListActivity {

    /**
     * Category code received under the Recurso key; it is used as the menu_id bind argument and
     * passed on under Sector.
     */
    String sector;
    CharSequence recurso;
    ListadosAdapter adaptador;
    /**
     * Names loaded in onCreate; the adapter keeps this list as its unfiltered source.
     */
    ArrayList<Listados> mProductArrayList = new ArrayList<Listados>();
    EditText buscador;
    /**
     * Drawable id shared by every row, chosen once from the category code.
     */
    Integer icono;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.listado);
        // Font loaded from assets and applied to the search box, as the adapter does for the row
        // titles.
        Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
        buscador = (EditText) findViewById(R.id.inputSearch);
        buscador.setTypeface(font);
        AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
        SQLiteDatabase db = MDB.getWritableDatabase();
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            //Se recibe la información del Recurso seleccionado en la actividad Recursos
            sector = extras.getString("Recurso");
            String muni = extras.getString("Municipio");
            // Codes 1, 2, 3, 5, 6 and 7 each get their own icon; any other code, 4 included, falls
            // back to the launcher icon.
            if(sector.equals("1")) {
                icono = R.drawable.icono_hostal_negro_verde;
            } else if(sector.equals("2")) {
                icono = R.drawable.icono_fiestas_negro_verde;
            } else if(sector.equals("3")) {
                icono = R.drawable.icono_rechid_negro_verde;
            } else if(sector.equals("5")) {
                icono = R.drawable.icono_cultura_negro_verde;
            } else if(sector.equals("6")) {
                icono = R.drawable.icono_natura_negro_verde;
            } else if(sector.equals("7")) {
                icono = R.drawable.icono_resta_negro_verde;
            } else {
                icono = R.drawable.ic_launcher;
            }

            // With a locality, the list is narrowed to companies in it; without one, the category
            // alone decides.
            if(sector != null && muni != null){
                //Se realiza la búsqueda de la información en la base de datos y se carga en el Array para crear la Lista de Empreas por Recurso y Municipio
                Cursor c = db.rawQuery("select empresa from empresas where localidad = ? AND menu_id = ? ORDER BY empresa ASC", new String[]{muni, sector});
                if (c != null && c.moveToFirst()) {
                    do {
                        String nombre = c.getString(c.getColumnIndex("empresa"));
                        // Every row gets the same icon, picked above from the category code.
                        mProductArrayList.add(new Listados(nombre, icono));
                    } while (c.moveToNext());
                }
                // Cursor and database are closed as soon as the names are in memory; the same
                // happens in the other branch.
                c.close();
                db.close();
                //Fin proceso igual en el else
            } else
            {
                //Se realiza la búsqueda de la información en la base de datos y se carga en el Array para crear la Lista de Empreas según el Recurso
                Cursor c = db.rawQuery("select DISTINCT empresa from empresas where menu_id = ? ORDER BY empresa ASC", new String[]{sector});
                if (c != null && c.moveToFirst()) {
                    do {
                        String nombre = c.getString(c.getColumnIndex("empresa"));
                        mProductArrayList.add(new Listados(nombre, icono));
                    } while (c.moveToNext());
                }
                c.close();
                db.close();
            }
            // The adapter is created and attached only inside this branch, when extras were
            // present.
            adaptador = new ListadosAdapter(this, mProductArrayList);
            setListAdapter(adaptador);
        }
        // Every text change, including deleting back to an empty box, re-filters; an empty string
        // restores the full list.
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
        TextView textoTitulo = (TextView)v.findViewById(R.id.titulo);
        // Reading the row's title view gives the name actually shown, even while a filter has
        // changed the positions.
        recurso = textoTitulo.getText();

        //Se carga el Activity de Información de Recursos con los parámetros Recurso (empresa) y Sector
        final Intent intent = new Intent(getApplicationContext(), InfoRecursos.class);
        // Recurso now carries the company name, while Sector carries the category code that
        // arrived under Recurso.
        intent.putExtra("Recurso", recurso);
        intent.putExtra("Sector",sector);
        startActivity(intent);
        // finish removes this list from the back stack once InfoRecursos starts.
        finish();
    }

    public void home(View v) {
        Intent intent = new Intent(this, Menu.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing Menu in the task has the activities above it
        // cleared and receives this intent instead of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void atras(View v) {
        // Returns to Recursos without extras, so that screen gets neither the category nor the
        // locality back.
        Intent intent = new Intent(this, Recursos.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The hardware back key repeats atras; returning true consumes the event, and other keys go to
     * the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            Intent intent = new Intent(this, Recursos.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Adaptador de los Items de la Lista Recursos
    public class ListadosAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater lInflater;
        /**
         * List currently shown; publishResults replaces it after each filter pass.
         */
        private ArrayList<Listados> listado;
        /**
         * Unfiltered source read by every filter pass; it starts as the same list object as
         * listado.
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
         * Ids are positions in the current list, so they shift when the filter changes the list.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row is inflated only when no recycled view is offered; its title and icon views are
         * cached in a ContenedorView tag so later binds skip findViewById.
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
            // In this list, every row's icon is the single drawable chosen in onCreate.
            contenedor.logotitulos.setImageResource(results.getLogotipo());

            return convertView;
        }



        /**
         * A new Filter is built on each call. performFiltering runs on the filter's worker thread
         * and publishResults on the UI thread, so the shown list is swapped only on the UI thread.
         */
        public Filter getFilter() {
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Assigning a new list, rather than editing the old one, leaves
                    // originallistado intact for later passes.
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
                        // Lowercasing both sides makes the prefix match ignore case: typing Ho
                        // becomes ho and matches a name starting Hostal, but not one where ho
                        // appears only later.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < originallistado.size(); i++) {
                            String data = originallistado.get(i).getTitulo();
                            if (data.toLowerCase().startsWith(constraint.toString())) {
                                // Each match is copied into a new Listados with the same name and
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
