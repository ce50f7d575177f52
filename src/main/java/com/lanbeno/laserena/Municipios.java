/*
 * Lists every locality name from the local SQLite table localidades in ascending order. A tap
 * passes the tapped name as the Municipio extra to InfoMunicipio and finishes. onCreate copies all
 * rows into a list of ListadosMunicipios and closes the cursor and database before handing that
 * list to the inner adapter, which shows each title in NeoSans. The back key and atras both return
 * to MenuInfo with clear-top and single-top, and home goes to Menu the same way.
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Municipios extends ListActivity {

	/**
	 * Holds the name last tapped; it is written in onListItemClick just before it is sent on.
	 */
	CharSequence municipio;
	TextView titulo;
	ListView lv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
	    setContentView(R.layout.listado_municipios);
	    ArrayList<ListadosMunicipios> results = new ArrayList<ListadosMunicipios>();
	    
	    AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
    	SQLiteDatabase db = MDB.getWritableDatabase();
    	String nombre;  
    	// With no rows, moveToFirst returns false, the loop is skipped and the list shows no
    	// items.
    	Cursor c = db.rawQuery("select nombre from localidades ORDER BY nombre ASC",null);
    	
    	if (c != null  && c.moveToFirst()){
    		do{	
    			nombre = c.getString(c.getColumnIndex("nombre"));
    			results.add(new ListadosMunicipios(nombre));
    			
    			
    			 } while ( c.moveToNext()); 
    		 }
    	 // Closing both here is possible because every row has already been copied into results as
    	 // a String.
    	 c.close();
    	 db.close();
     
    	final ListadosAdapterMunicipios adaptador = new ListadosAdapterMunicipios(Municipios.this, results);	    
	 	setListAdapter(adaptador);

	}

	@Override  
		public void onListItemClick(ListView lista, View v, int posicion, long id)  
			{  
		
					// The name is read back from the row's own view rather than from the adapter,
					// so each row layout must keep a TextView with id titulo.
					TextView textoTitulo = (TextView) v.findViewById(R.id.titulo);  
		  
					municipio = textoTitulo.getText();
					   
					Intent i = new Intent(this, InfoMunicipio.class);
					i.putExtra("Municipio", municipio);
					startActivity(i);
					finish();
			   
			   }  
	
	public void home(View view) {
		    
			Intent intent = new Intent(this, Menu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
			 startActivity(intent);
			 finish();
		}

	public void atras(View view) {
		    
			Intent intent = new Intent(this, MenuInfo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
			 startActivity(intent);
			 finish();
		}
	
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
	   if(keycode == KeyEvent.KEYCODE_BACK) {
	    
	        Intent intent = new Intent(this, MenuInfo.class);
	       	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	       	startActivity(intent);
	       	finish();

	                return true;
	   }
	  
	  return super.onKeyDown(keycode, event);
	}
	
	/**
	 * Non-static so it can call the enclosing activity's getAssets for the font; one instance is
	 * built per onCreate.
	 */
	public class ListadosAdapterMunicipios extends BaseAdapter  {
		 

	    public Typeface font = Typeface.createFromAsset( getAssets(), "NeoSans.ttf" );
		 
		private LayoutInflater lInflater;
		private ArrayList<ListadosMunicipios> listado;
	 
		public ListadosAdapterMunicipios(Context context, ArrayList<ListadosMunicipios> results) {
	 
	        lInflater = LayoutInflater.from(context);
	        listado = results;
		}
	 
		public int getCount() {
	        return listado.size();
		}
	 
		public Object getItem(int position) {
	        return listado.get(position);
		}
	 
		public long getItemId(int position) {
	        return position;
		}
	 
		public View getView(int position, View convertView, ViewGroup parent) {
	        ContenedorView contenedor;
	        // A null convertView means no row can be recycled. A new row is inflated, and its
	        // TextView is cached in a ContenedorView stored as the view's tag, so recycled rows
	        // skip findViewById.
	        if (convertView == null) {
	            convertView = lInflater.inflate(R.layout.elemento_lista_municipios, null);
	            contenedor = new ContenedorView();
	            contenedor.titulotitulos = (TextView)convertView.findViewById(R.id.titulo);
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
	 
		class ContenedorView {
	        TextView titulotitulos;
		}
	}

}
