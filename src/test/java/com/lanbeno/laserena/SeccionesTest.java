/*
 * Checks the five information sections reached from MenuInfo. Each section passes its Campo value
 * to its four tabs and its General value to the radar and the map, and goes back to MenuInfo. The
 * file also covers the share chooser and the text of the Info tab, including the fallback for a
 * section with no text.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.pestana;
import static com.lanbeno.laserena.Pantallas.pulsa;
import static com.lanbeno.laserena.Pantallas.siguiente;
import static com.lanbeno.laserena.Pantallas.toca;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeccionesTest {

    @Test
    public void cadaSeccionDaSuCampoASusPestanasYGeneralAlRadarYAlMapa() {
        // Each row holds the MenuInfo button, the section class, the Campo value its tabs get and
        // the General value the radar and map get. The two values differ only for Gastronomía,
        // whose General value has no accent.
        Object[][] secciones = {
            {R.id.btnnaturaleza, Naturaleza.class, "Naturaleza", "Naturaleza"},
            {R.id.btnhistoria, Historia.class, "Historia", "Historia"},
            {R.id.btnhermandad, Fraternidad.class, "Hermandad", "Hermandad"},
            {R.id.btngastronomia, Gastronomia.class, "Gastronomía", "Gastronomia"},
            {R.id.btnactividades, Actividades.class, "Actividades", "Actividades"}};
        // Tab tags and content classes are paired by index: "Info" opens DetalleElementoInfoGral,
        // "Web" DetalleTabWeb, and so on.
        Class<?>[] contenidos = {DetalleElementoInfoGral.class, DetalleTabWeb.class,
            DetalleTabMail.class, DetalleTabTelf.class};
        String[] tags = {"Info", "Web", "Mail", "Telf"};
        for (Object[] s : secciones) {
            Class<?> clase = (Class<?>) s[1];
            Intent entrada = pulsa(inicia(MenuInfo.class), (Integer) s[0], clase);
            Activity seccion = abre(entrada);
            for (int i = 0; i < 4; i++) {
                Intent tab = pestana(seccion, tags[i]);
                assertEquals(contenidos[i].getName(), tab.getComponent().getClassName());
                extras(tab, "Campo", (String) s[2]);
            }
            extras(siguiente(toca(seccion, "Radar"), RealidadAumentada.class), "General", (String) s[3]);
            // The Mapa and Atrás presses each use a copy of the section freshly opened from the
            // same intent.
            extras(siguiente(toca(abre(entrada), "Mapa"), Mapa.class), "General", (String) s[3]);
            extras(siguiente(toca(abre(entrada), "Atrás"), MenuInfo.class));
            Intent vuelta = atras(abre(entrada), MenuInfo.class);
            // Only the CLEAR_TOP bit is masked out, so the intent may carry other flags as well;
            // the message names the section that failed.
            assertEquals(clase.getName(), Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    vuelta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    @Test
    public void compartirAbreElSelectorConElEnlaceDeLaTienda() {
        // Compartir starts a chooser wrapping an ACTION_SEND intent with plain text.
        Intent elegir = shadowOf(toca(inicia(Historia.class), "Compartir")).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
        Intent envio = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.lanbeno.laserena",
                envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pestanaInfoMuestraElTextoDeSuCampoOLoQueFalta() {
        Activity info = abre(pestana(inicia(Naturaleza.class), "Info"));
        assertEquals("La Serena es la mayor estepa de Europa occidental.\nRefugio de avutardas, sisones y gangas.",
                ((TextView) info.findViewById(R.id.tvinfo)).getText().toString());
        // Back from the Info tab leads straight to MenuInfo.
        extras(atras(info, MenuInfo.class));
        info = abre(pestana(inicia(Gastronomia.class), "Info"));
        assertEquals("Queso de La Serena con Denominación de Origen, cordero y turrón de Castuera.",
                ((TextView) info.findViewById(R.id.tvinfo)).getText().toString());
        info = abre(pestana(inicia(Actividades.class), "Info"));
        // Actividades has no text, so its Info tab shows the section fallback message.
        assertEquals("No se dispone de información para esta sección.",
                ((TextView) info.findViewById(R.id.tvinfo)).getText().toString());
    }
}
