/*
 * Checks the Web, Mail and Telf tabs of the tabbed pages. Each tab is opened from the intent its
 * TabHost holds, and its labels are read. A tap on the contact line must start a view, send-to or
 * dial intent. Back must return to the list the page came from with the same extras. The
 * table-driven test runs one loop over four pages, and for missing data the tabs show a fixed
 * sentence and a tap starts nothing.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.pestana;
import static com.lanbeno.laserena.Pantallas.pulsa;
import static com.lanbeno.laserena.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PestanasTest {

    /** Taps the contact line and checks the implicit intent it started. */
    static void tocaDato(Activity a, String accion, String uri) {
        a.findViewById(R.id.tvdato).performClick();
        // The intent names no class, so it is checked by action and data string only. If the tap
        // started nothing, i is null and the test fails on getAction.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(accion, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    /**
     * Opens Castuera's page only to read the intent for the given tab, then starts that tab as its
     * own screen.
     */
    static Activity castuera(String tag) {
        return abre(pestana(inicia(InfoMunicipio.class, "Municipio", "Castuera"), tag));
    }

    @Test
    public void webDelMunicipioEnlazaSuSitioYVuelveAMunicipios() {
        Activity web = castuera("Web");
        assertEquals("Sitio Ayuntamiento de Castuera:", texto(web, R.id.tvayunweb));
        TextView sitio = (TextView) web.findViewById(R.id.tvdireccion);
        // The address is a link span. Clicking its first URLSpan starts the ACTION_VIEW intent, as
        // a tap would.
        sitio.getUrls()[0].onClick(sitio);
        Intent navegador = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals("http://www.castuera.es", navegador.getDataString());
        // Back from a municipality tab leads to Municipios and keeps Municipio.
        extras(atras(web, Municipios.class), "Municipio", "Castuera");
    }

    @Test
    public void mailDelMunicipioAbreElCorreoYVuelveAMunicipios() {
        Activity mail = castuera("Mail");
        assertEquals("Ayuntamiento de Castuera:", texto(mail, R.id.tvcontacto));
        tocaDato(mail, Intent.ACTION_SENDTO, "mailto:ayuntamiento@castuera.es");
        extras(atras(mail, Municipios.class), "Municipio", "Castuera");
    }

    @Test
    public void telefonoDelMunicipioAbreElMarcador() {
        Activity telf = castuera("Telf");
        assertEquals("924760025", texto(telf, R.id.tvdato));
        // The number shown in tvdato becomes a tel: URI for the dialler.
        tocaDato(telf, Intent.ACTION_DIAL, "tel:924760025");
    }

    @Test
    public void cadaPestanaBuscaLaFilaDeSusExtrasYVuelveASuLista() {
        // Each row holds the page, web label, address, contact label, mail, phone, Back target and
        // Back extras. The contact label at index 3 is expected on both Mail and Telf.
        Object[][] casos = {
            {inicia(InfoRecursos.class, "Recurso", "Hotel Los Naranjos", "Sector", "1"),
                "Sitio de Hotel Los Naranjos:", "http://www.hotellosnaranjos.es", "Hotel Los Naranjos:",
                "reservas@hotellosnaranjos.es", "924760100", SelecRecurso.class, new String[] {"Recurso", "1"}},
            {inicia(InfoRecursosMuni.class, "Recurso", "Hotel Los Naranjos", "Sector", "1", "Municipio", "Castuera"),
                "Sitio de Hotel Los Naranjos:", "http://www.hotellosnaranjos.es", "Hotel Los Naranjos:",
                "reservas@hotellosnaranjos.es", "924760100", SelecRecursoMuni.class,
                new String[] {"Recurso", "1", "Municipio", "Castuera"}},
            {inicia(Patrimonio.class, "Recurso", "Iglesia de la Magdalena", "Municipio", "Castuera"),
                "Sitio de Iglesia de la Magdalena:", "http://www.castuera.es/magdalena", "Iglesia de la Magdalena:",
                "parroquia@castuera.es", "924760300", PatrimonioMunicipios.class,
                new String[] {"Recurso", "Iglesia de la Magdalena", "Municipio", "Castuera"}},
            {inicia(Naturaleza.class), "Oficina de Turismo de La Serena \n(Castuera)", "Palacio de los Condes de Ayala",
                "Oficina de Turismo de La Serena:", "naturaleza@turismolaserena.es", "924761456", MenuInfo.class,
                new String[0]}};
        for (Object[] c : casos) {
            Activity p = (Activity) c[0];
            Activity web = abre(pestana(p, "Web"));
            Activity mail = abre(pestana(p, "Mail"));
            Activity telf = abre(pestana(p, "Telf"));
            assertEquals(c[1], texto(web, R.id.tvayunweb));
            assertEquals(c[2], texto(web, R.id.tvdireccion));
            assertEquals(c[3], texto(mail, R.id.tvcontacto));
            assertEquals(c[4], texto(mail, R.id.tvdato));
            assertEquals(c[3], texto(telf, R.id.tvcontacto));
            assertEquals(c[5], texto(telf, R.id.tvdato));
            // All three tabs of a page must give the same Back target and extras. For Naturaleza
            // that is MenuInfo with none.
            for (Activity tab : new Activity[] {web, mail, telf}) {
                extras(atras(tab, (Class<?>) c[6]), (String[]) c[7]);
            }
        }

        // With no extras there is no list to return to: Back only closes the tab
        Activity sinExtras = inicia(DetalleTabWeb.class);
        sinExtras.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(sinExtras).getNextStartedActivity());
        // No screen was started, and finish was called on the tab.
        assertTrue(sinExtras.isFinishing());
    }

    @Test
    public void sinDatoLoDiceYElToqueNoAbreNada() {
        Object[][] casos = {
            {inicia(InfoMunicipio.class, "Municipio", "Cabeza del Buey"), "este municipio"},
            {inicia(InfoRecursos.class, "Recurso", "Hostal La Serena", "Sector", "1"), "este recurso"},
            {inicia(Actividades.class), "esta sección"}};
        for (Object[] c : casos) {
            // Each pair holds a tab tag and the word the message uses for it.
            String[][] tabs = {{"Mail", "correo electrónico"}, {"Telf", "teléfono"}};
            for (String[] t : tabs) {
                Activity tab = abre(pestana((Activity) c[0], t[0]));
                // The message is built from the tab's word and the row's subject. For example,
                // Mail on Cabeza del Buey reads: No se dispone de correo electrónico para este
                // municipio.
                assertEquals("No se dispone de " + t[1] + " para " + c[1] + ".", texto(tab, R.id.tvcontacto));
                // The contact line is empty, and a tap on it must start no intent.
                assertEquals("", texto(tab, R.id.tvdato));
                tab.findViewById(R.id.tvdato).performClick();
                assertNull(shadowOf(tab).getNextStartedActivity());
            }
        }
        // The Web message is checked only for the municipality and resource rows, not for
        // Actividades.
        assertEquals("No se dispone de sitio web para este municipio.",
                texto(abre(pestana((Activity) casos[0][0], "Web")), R.id.tvayunweb));
        assertEquals("No se dispone de sitio web para este recurso.",
                texto(abre(pestana((Activity) casos[1][0], "Web")), R.id.tvayunweb));
    }

    @Test
    public void webDeLaHermandadMuestraChileYAbreSuFacebook() {
        Activity web = abre(pestana(inicia(Fraternidad.class), "Web"));
        // The social-network block is shown on this page.
        assertEquals(View.VISIBLE, web.findViewById(R.id.redesSociales).getVisibility());
        assertEquals("Oficina de Turismo de La Serena \n(Chile)", texto(web, R.id.tvayunweb));
        assertEquals("http://www.laserena.cl", texto(web, R.id.tvdireccion2));
        // The Facebook button opens the Facebook screen, whose WebView must have loaded a
        // facebook.com URL.
        Activity facebook = abre(pulsa(web, R.id.Ibfacebook, Facebook.class));
        String url = shadowOf((WebView) facebook.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("facebook.com/"));
    }
}
