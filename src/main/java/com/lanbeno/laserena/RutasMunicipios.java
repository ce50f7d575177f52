/*
 * Lists the routes that pass through one municipality, named by the Municipio extra, and opens the
 * map screen for the tapped route. onCreate queries the rutas table for rows that name the
 * municipality in any of eight columns and wraps the sorted names in ListadosAdapterMunicipios.
 * When nothing matches, it shows an empty-result panel instead of a list. The municipality is kept
 * in muni, so both the map screen and the way back to InfoMunicipio receive it.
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

public class RutasMunicipios extends ListActivity {

    ListView lv;
    TextView titulo;
    CharSequence ruta;
    LinearLayout llsinInfo;
    ImageView sinInfo;
    /**
     * Municipality from the incoming intent; it is needed again on every exit from this screen.
     */
    String muni;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.listado_municipios);
        llsinInfo = (LinearLayout) findViewById(R.id.llsinInfo);
        // The no-information panel starts hidden and becomes visible only when the query returns
        // no rows.
        llsinInfo.setVisibility(View.GONE);

        ArrayList<ListadosMunicipios> results = new ArrayList<ListadosMunicipios>();
        AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
        SQLiteDatabase db = MDB.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        // Without extras nothing is queried, and the screen is left with no adapter and the panel
        // hidden.
        if(extras != null) {
            muni = extras.getString("Municipio");
            // El municipio se enlaza como texto en cada una de las ocho columnas
            String municipio = String.valueOf(muni);
            // String.valueOf gives the text null when the extra is missing, so each of the eight
            // bind arguments is a non-null string; a route matches on exact equality in any single
            // column.
            Cursor c = db.rawQuery("select nombre_corto from rutas where municipio1 = ? OR municipio2 = ? OR municipio3 = ? " +
                    "OR municipio4 = ? OR municipio5 = ? OR municipio6 = ? OR municipio7 = ? OR municipio8 = ? " +
                    "ORDER BY nombre_corto ASC",
                    new String[]{municipio, municipio, municipio, municipio, municipio, municipio, municipio, municipio});
            if (c != null && c.moveToFirst()) {
                do {
                    String nombre = c.getString(c.getColumnIndex("nombre_corto"));
                    results.add(new ListadosMunicipios(nombre));
                } while (c.moveToNext());
            }
            c.close();
            db.close();
            ListadosAdapterMunicipios adaptador = new ListadosAdapterMunicipios(this, results);
            // isEmpty is true when getCount is zero; in that case no adapter is attached and the
            // panel is shown instead.
            if(!adaptador.isEmpty()){
                setListAdapter(adaptador);
            } else
            {
                llsinInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The name is read from the tapped row's title view, which holds the route text bound by
        // getView.
        TextView textoTitulo = (TextView)v.findViewById(R.id.titulo);
        ruta = textoTitulo.getText();
        // The RutaMuni extra carries its own key as its value. This marker and the municipality
        // are sent along with the route, while Rutas sends only Ruta.
        String rutamuni="RutaMuni";
        final Intent intent = new Intent(getApplicationContext(), Mapa.class);
        intent.putExtra("RutaMuni",rutamuni);
        intent.putExtra("Ruta",ruta);
        intent.putExtra("Municipio",muni);
        startActivity(intent);
        // finish removes this list from the back stack once the map screen starts.
        finish();
    }

    public void home(View v) {
        Intent intent = new Intent(this, Menu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void atras(View v) {
        Intent intent = new Intent(this, InfoMunicipio.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The municipality is sent back so InfoMunicipio receives the one this screen was showing.
        intent.putExtra("Municipio",muni);
        startActivity(intent);
        finish();
    }

    /**
     * The hardware back key repeats atras, including the Municipio extra; returning true consumes
     * the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            Intent intent = new Intent(this, InfoMunicipio.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("Municipio", muni);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Adaptador de los Items de los Municipios
    public class ListadosAdapterMunicipios extends BaseAdapter {

        private LayoutInflater lInflater;
        /**
         * Fixed list of route names; this adapter has no filter, so it never changes after
         * construction.
         */
        private ArrayList<ListadosMunicipios> listado;
        public Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

        public ListadosAdapterMunicipios(Context context, ArrayList<ListadosMunicipios> results) {
            this.lInflater = LayoutInflater.from(context);
            this.listado = results;
        }

        public int getCount() {
            return listado.size();
        }

        public Object getItem(int position) {
            return listado.get(position);
        }

        /**
         * Ids are list positions.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Same recycling scheme as the route list, but with a title-only layout and no icon. The
         * typeface is set at inflation and again on every bind.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ContenedorView contenedor;

            if (convertView == null) {
                convertView = lInflater.inflate(R.layout.elemento_lista_rutasmunicipios, null);
                contenedor = new ContenedorView();
                contenedor.titulotitulos = (TextView) convertView.findViewById(R.id.titulo);
                contenedor.titulotitulos.setTypeface(font);
                convertView.setTag(contenedor);
            } else {
                contenedor = (ContenedorView) convertView.getTag();
            }

            ListadosMunicipios results = (ListadosMunicipios) getItem(position);
            contenedor.titulotitulos.setText(results.getTitulo());
            contenedor.titulotitulos.setTypeface(font);
            return convertView;
        }

        /**
         * Holds the row's title view, stored as the row's tag.
         */
        class ContenedorView {
            TextView titulotitulos;
        }


    }
}
