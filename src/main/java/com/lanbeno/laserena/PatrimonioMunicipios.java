/*
 * Lists, for the locality in the Municipio extra, the empresa names in the empresas table whose
 * menu_id is 5, sorted ascending. A tap opens Patrimonio with the tapped name as Recurso and the
 * locality as Municipio. The query runs once in onCreate, the rows are copied into a list, and the
 * inner adapter shows them; an empty result shows the llsinInfo panel instead. The locality is
 * kept in the muni field because the click handler, atras and the back key all pass it on; the
 * last two pass it back to InfoMunicipio.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PatrimonioMunicipios extends ListActivity {

	CharSequence recurso;
	Integer icono;
	/**
	 * Null when the activity was started without extras; every handler then forwards a null
	 * Municipio.
	 */
	String muni;
    LinearLayout llsinInfo;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.listado_municipios);
	    llsinInfo = (LinearLayout)findViewById(R.id.llsinInfo);
	    // Hidden first, so it appears only when the query below returns no rows.
	    llsinInfo.setVisibility(View.GONE);
	    
	    ArrayList<ListadosMunicipios> results = new ArrayList<ListadosMunicipios>();
	    
	    AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
    	SQLiteDatabase db = MDB.getWritableDatabase();
    	String nombre;  
    	Bundle extras = getIntent().getExtras();
  		// Without extras no query runs, no adapter is set and the empty-state panel stays hidden.
  		if(extras !=null)
  		{
  		
  			muni = extras.getString("Municipio");
  		
  	   	 String sector="5";
     	// Both values are bound as query parameters. String.valueOf turns a null muni into the
     	// text "null", so the query then looks for a locality with that literal name.
     	Cursor c = db.rawQuery("select empresa from empresas where localidad=? AND menu_id=? ORDER BY empresa ASC",
     			new String[] { String.valueOf(muni), sector });
     	
     	if (c != null  && c.moveToFirst()){
     		do{	
     			nombre = c.getString(c.getColumnIndex("empresa"));
     			results.add(new ListadosMunicipios(nombre));
     			
     			
     			 } while ( c.moveToNext()); 
     		 }
     	 c.close();
     	 db.close();
      
     	final ListadosAdapterMunicipios adaptador = new ListadosAdapterMunicipios(PatrimonioMunicipios.this, results); 
     	
     	   // isEmpty is true when getCount is 0; in that case no adapter is set and the panel is
     	   // shown in place of the list.
     	   if(!adaptador.isEmpty())
     	   {  
           setListAdapter(adaptador);
     	   }else
     	   {
           	llsinInfo.setVisibility(View.VISIBLE);
           }
	}
	

	}
	

	

	@Override  
		public void onListItemClick(ListView lista, View v, int posicion, long id)  
			{  
			
					// The row layout elemento_lista_patrimunicipios must contain a TextView with
					// id titulo, since both the adapter and this handler look it up.
					TextView textoTitulo = (TextView) v.findViewById(R.id.titulo);  
		  
					recurso = textoTitulo.getText();
					   
	    		    Intent intent = new Intent(getApplicationContext(), Patrimonio.class);
	  	    	    intent.putExtra("Recurso", recurso);
	  	    	    intent.putExtra("Municipio", muni);
	  	    	    startActivity(intent);
	    		  	finish();	  
			   
			   }  
	
	
	
	
	public void home(View view) {
	    
		Intent intent = new Intent(this, Menu.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		 startActivity(intent);
		 finish();
	}

	public void atras(View view) {
		    
		Intent intent = new Intent(this, InfoMunicipio.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
			intent.putExtra("Municipio", muni);
			 startActivity(intent);
			 finish();
		}
	
	
    
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
	   if(keycode == KeyEvent.KEYCODE_BACK) {
	    
	        Intent intent = new Intent(this, InfoMunicipio.class);
	       	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
	       	intent.putExtra("Municipio", muni);
	       	startActivity(intent);
	       	finish();

	                return true;
	   }
	  
	  return super.onKeyDown(keycode, event);
	}
	
	/**
	 * Same holder-based adapter as in Municipios, apart from the row layout it inflates.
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
	        if (convertView == null) {
	            convertView = lInflater.inflate(R.layout.elemento_lista_patrimunicipios, null);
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
