/*
 * Builds a four-tab screen (info, web, mail, phone) in which each tab hosts another activity
 * started with the extra Campo set to Naturaleza. Those shared detail screens use that extra to
 * know which section to show. Tabs are added in the order info, web, mail, telf, and the first one
 * added is shown at start. The other handlers leave for sharing, the Menu, the map or the radar
 * view, and the last two receive General set to Naturaleza. Both the back key and atras return to
 * MenuInfo.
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

public class Naturaleza extends TabActivity
{
	/**
	 * Tags that identify each tab within the TabHost; they are never shown, because every
	 * indicator has an empty label and only an icon.
	 */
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
    		
		String campo="Naturaleza";
    	
    	Resources res = getResources(); // Resource object to get Drawables
      
    	TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost); 
    	// setup must run before addTab when the TabHost is looked up by id.
    	tabHost.setup();

        TabHost.TabSpec infoSpec = tabHost.newTabSpec(INFO);
       // setting Title and Icon for the Tab
    	infoSpec.setIndicator("", res.getDrawable(R.drawable.tab_info));  
		Intent info = new Intent(Naturaleza.this,DetalleElementoInfoGral.class);
		info.putExtra("Campo", campo);
		infoSpec.setContent(info);

        TabHost.TabSpec webSpec = tabHost.newTabSpec(WEB);
        webSpec.setIndicator("", res.getDrawable(R.drawable.tab_web));
        // A fresh Intent is built for each tab, so every TabSpec keeps its own content Intent even
        // though the variable is reused.
        info = new Intent(Naturaleza.this,DetalleTabWeb.class);
        info.putExtra("Campo", campo);
        webSpec.setContent(info);

        TabHost.TabSpec mailSpec = tabHost.newTabSpec(MAIL);   
        mailSpec.setIndicator("", res.getDrawable(R.drawable.tab_mail));
        info = new Intent(Naturaleza.this,DetalleTabMail.class);
        info.putExtra("Campo", campo);
        mailSpec.setContent(info);
       
        TabHost.TabSpec telfSpec = tabHost.newTabSpec(TELF);
        telfSpec.setIndicator("", res.getDrawable(R.drawable.tab_telf));
        info = new Intent(Naturaleza.this,DetalleTabTelf.class);
        info.putExtra("Campo", campo);
        telfSpec.setContent(info);
       
    
        tabHost.addTab(infoSpec);
        tabHost.addTab(webSpec);
        tabHost.addTab(mailSpec);
        tabHost.addTab(telfSpec);
   
      

    }
    
    /**
     * Shares the store link as plain text with a fixed subject through the system chooser; this
     * screen stays open.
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
	
	public void radar(View view) {
		
		String general="Naturaleza";
		    
        Intent i = new Intent(this, RealidadAumentada.class);
        i.putExtra("General", general);
	 	startActivity(i);
	 	finish();
    }
	

	/**
	 * Starts MenuInfo with no flags, unlike the back key below, and finishes this screen.
	 */
	public void atras(View view) {
		Intent activityMain = new Intent(getApplicationContext(), MenuInfo.class);
		startActivity(activityMain);
		finish();
	}
	
	public void mapa(View view) {
		
		String general="Naturaleza";
       
		    
        Intent i = new Intent(this, Mapa.class);
        i.putExtra("General", general);
	 	startActivity(i);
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


   
}
