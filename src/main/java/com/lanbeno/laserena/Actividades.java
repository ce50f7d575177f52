/*
 * Builds the four-tab activities screen and routes its toolbar buttons to other screens. onCreate
 * sets up the TabHost, and pestana builds each tab with an icon-only indicator and an Intent to
 * its content activity. Every tab Intent carries the fixed section name under "Campo", so each
 * child screen looks up this section's rows. Each navigation handler starts another screen and
 * then finishes this one. abrir passes the section name under "General", which Mapa.atras uses to
 * return here.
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

/**
 * Tab host for the "Actividades" section; every tab gets the same "Campo" so each child activity
 * selects that section's content.
 */
public class Actividades extends TabActivity {

	private static final String INFO = "Info";
	private static final String WEB = "Web";
	private static final String MAIL = "Mail";
	private static final String TELF = "Telf";
	private static final String CAMPO = "Actividades";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView; requesting it after the
		// content is set makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infodetail_gral);

		Resources res = getResources();
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		// The order of these addTab calls is the order the tabs appear in: Info, Web, Mail, Telf.
		tabHost.addTab(pestana(tabHost, INFO, R.drawable.tab_info, DetalleElementoInfoGral.class, res));
		tabHost.addTab(pestana(tabHost, WEB, R.drawable.tab_web, DetalleTabWeb.class, res));
		tabHost.addTab(pestana(tabHost, MAIL, R.drawable.tab_mail, DetalleTabMail.class, res));
		tabHost.addTab(pestana(tabHost, TELF, R.drawable.tab_telf, DetalleTabTelf.class, res));
	}

	private TabHost.TabSpec pestana(TabHost tabHost, String id, int icono, Class<?> contenido, Resources res) {
		TabHost.TabSpec spec = tabHost.newTabSpec(id);
		// An empty label makes the tab show only the drawable.
		spec.setIndicator("", res.getDrawable(icono));
		Intent intent = new Intent(this, contenido);
		// DetalleElementoInfoGral, for example, uses this value as the infogral key, so it must
		// match the stored campo exactly.
		intent.putExtra("Campo", CAMPO);
		spec.setContent(intent);
		return spec;
	}

	public void compartir(View view) {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP La Serena");
		i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Compartir link"));
	}

	public void home(View view) {
		Intent back = new Intent(this, Menu.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing Menu and drops the screens above it,
		// instead of stacking a new Menu.
		back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(back);
		finish();
	}

	public void radar(View view) {
		abrir(RealidadAumentada.class);
	}

	public void mapa(View view) {
		abrir(Mapa.class);
	}

	private void abrir(Class<?> pantalla) {
		Intent i = new Intent(this, pantalla);
		// Mapa.atras maps "Actividades" under "General" back to this class.
		i.putExtra("General", CAMPO);
		startActivity(i);
		finish();
	}

	public void atras(View view) {
		startActivity(new Intent(this, MenuInfo.class));
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same as atras, except that the flags reuse an existing MenuInfo rather
		// than starting a new one on top.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent back = new Intent(this, MenuInfo.class);
			back.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(back);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
