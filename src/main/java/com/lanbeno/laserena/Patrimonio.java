/*
 * Shows one heritage resource as four tabs (info, web, mail and phone), each hosting a detail
 * activity. Each tab receives the Recurso and Municipio extras this activity was started with. The
 * tabs are built only when extras exist, and every navigation handler reads those extras again
 * from getIntent, because the class stores none of them in fields. The web, mail and phone tabs
 * also get a RecursoPatri extra, which the info tab does not. atras and the back key return to
 * PatrimonioMunicipios with the same Municipio, so that list can be rebuilt for that locality.
 */
package com.lanbeno.laserena;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

public class Patrimonio extends TabActivity
{
	private static final String INFO = "Info"; 
    private static final String MAIL = "Mail"; 
    private static final String WEB = "Web";
    private static final String TELF = "Telf";
    TextView municipio;
		   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.infodetail_gral);
   

    			Bundle extras = getIntent().getExtras();
    	    	// Without extras no tab is created and the TabHost stays empty.
    	    	if(extras !=null)
    		{
    	    		String recurso= extras.getString("Recurso");
    				String muni= extras.getString("Municipio");
    				String recpatri= "RecursoPatri";

    				Resources res = getResources(); // Resource object to get Drawables
    				TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost); 
    				tabHost.setup();

    				TabHost.TabSpec infoSpec = tabHost.newTabSpec(INFO);
    				// setting Title and Icon for the Tab
    				infoSpec.setIndicator("", res.getDrawable(R.drawable.tab_info));  
    				// The info tab uses DetalleElementoPatrimonio. The other three reuse the tab
    				// activities that Naturaleza uses, but receive Recurso, Municipio and
    				// RecursoPatri here in place of Campo.
    				Intent info = new Intent(Patrimonio.this,DetalleElementoPatrimonio.class);
    				info.putExtra("Recurso", recurso);
    				info.putExtra("Municipio", muni);
    				infoSpec.setContent(info);

    				TabHost.TabSpec webSpec = tabHost.newTabSpec(WEB);
    				webSpec.setIndicator("", res.getDrawable(R.drawable.tab_web));
    				info = new Intent(Patrimonio.this,DetalleTabWeb.class);
    				info.putExtra("Recurso", recurso);
    				info.putExtra("Municipio", muni);
    				info.putExtra("RecursoPatri", recpatri);
    				webSpec.setContent(info);

    				TabHost.TabSpec mailSpec = tabHost.newTabSpec(MAIL);   
    				mailSpec.setIndicator("", res.getDrawable(R.drawable.tab_mail));
    				info = new Intent(Patrimonio.this,DetalleTabMail.class);
    				info.putExtra("Recurso", recurso);
    				info.putExtra("Municipio", muni);
    				info.putExtra("RecursoPatri", recpatri);
    				mailSpec.setContent(info);

    				TabHost.TabSpec telfSpec = tabHost.newTabSpec(TELF);
    				telfSpec.setIndicator("", res.getDrawable(R.drawable.tab_telf));
    				info = new Intent(Patrimonio.this,DetalleTabTelf.class);
    				info.putExtra("Recurso", recurso);
    				info.putExtra("Municipio", muni);
    				info.putExtra("RecursoPatri", recpatri);
    				telfSpec.setContent(info);

    				tabHost.addTab(infoSpec);
    				tabHost.addTab(webSpec);
    				tabHost.addTab(mailSpec);
    				tabHost.addTab(telfSpec);
    		}
    	    	
    	    

    }
    
    /**
     * Same share action as in Naturaleza: the store link goes out as plain text through the
     * chooser, and this screen stays open.
     */
    public void compartir (View view){
		 Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    
		 String url = "https://play.google.com/store/apps/details?id=com.lanbeno.laserena";
		 intent.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		 intent.putExtra(Intent.EXTRA_TEXT, url);
		 intent.setType("text/plain");
		 startActivity(Intent.createChooser(intent, "Compartir link"));
	}
    
	
	public void home(View view) {
	    
		Intent intent = new Intent(this, Menu.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		 startActivity(intent);
		 finish();
	}
	
	public void atras(View view) {
		// Municipio is read again here because no field holds it; PatrimonioMunicipios needs it to
		// run its locality query.
		Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
		String municipio = extras.getString("Municipio");
        
        Intent intent = new Intent(getApplicationContext(), PatrimonioMunicipios.class);
   	    // With clear-top and single-top, an existing PatrimonioMunicipios in the task is reused,
   	    // and the new Municipio extra then arrives through onNewIntent rather than onCreate.
   	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 	    
   	    intent.putExtra("Municipio", municipio);
   	    startActivity(intent);
        finish();
        }
	}
	
	public void radar(View view) {
        Bundle extras = getIntent().getExtras();
	    if(extras !=null)
	    {
		String recurso = extras.getString("Recurso");
		String recpatri = extras.getString("Recurso");
		String municipio = extras.getString("Municipio");
	 
        // The radar and map screens receive Recurso, Municipio and a Patrimonio extra. With no
        // extras the tap does nothing and this screen stays open.
        Intent i = new Intent(this, RealidadAumentada.class);
        i.putExtra("Recurso", recurso);
        i.putExtra("Municipio", municipio);
        i.putExtra("Patrimonio", recpatri);
	 	startActivity(i);
	 	finish();
	    }
    }
	
	public void mapa(View view) {
        Bundle extras = getIntent().getExtras();
	    if(extras !=null)
	    {
	    String recurso = extras.getString("Recurso");
	    String recpatri = extras.getString("Recurso");
	    String municipio = extras.getString("Municipio");
		 
        Intent i = new Intent(this, Mapa.class);
        i.putExtra("Recurso", recurso);
        i.putExtra("Municipio", municipio);
        i.putExtra("Patrimonio", recpatri);
	 	startActivity(i);
	 	finish();
	    }
    }
	
	
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
	   if(keycode == KeyEvent.KEYCODE_BACK) {
		   // Back goes to the locality's heritage list rather than popping the stack, and the key
		   // event is reported as handled.
		   Bundle extras = getIntent().getExtras();
	        if(extras !=null)
	        {
			String municipio = extras.getString("Municipio");
	        
	        Intent intent = new Intent(getApplicationContext(), PatrimonioMunicipios.class);
	   	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP); 	    
	   	    intent.putExtra("Municipio", municipio);
	   	    startActivity(intent);
	        finish();
	        }
	                return true;
	   }
	  
	  return super.onKeyDown(keycode, event);
	}


   
}
