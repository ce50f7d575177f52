/*
 * Tests the business lists by sector, the route and natural-space lists, and the business detail
 * screen. It covers opening a list, filtering it through the search box, opening a business's info
 * and detail tabs, the detail text and popup, the photo gallery, the placeholders shown when data
 * is missing, and back navigation. fotosServidas sets Java's HTTP proxy to a local
 * PhotoHostStandIn, so the detail's image loader downloads the gallery photos from it, and clears
 * the proxy again in a finally block. List titles and icons are read through helpers from
 * MunicipiosTest.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.MunicipiosTest.icono;
import static com.lanbeno.laserena.MunicipiosTest.titulos;
import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.datos;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.fila;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.texto;
import static com.lanbeno.laserena.Pantallas.pestana;
import static com.lanbeno.laserena.Pantallas.pulsa;
import static com.lanbeno.laserena.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import photohost.PhotoHostStandIn;

@RunWith(RobolectricTestRunner.class)
public class RecursosTest {

    /** Types in the search box and waits for the filter thread to publish the expected rows. */
    private static void busca(ListActivity lista, String texto, String... filas) throws InterruptedException {
        ((EditText) lista.findViewById(R.id.inputSearch)).setText(texto);
        // Polls up to 200 times with 10 ms pauses, about 2 s in all, and stops as soon as the rows
        // match. The assertion that follows uses the typed text as its message, so a timeout
        // reports what was searched.
        for (int i = 0; i < 200 && !titulos(lista).equals(Arrays.asList(filas)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(texto, Arrays.asList(filas), titulos(lista));
    }

    private static String popup(DetalleElementoRecursos detalle) {
        detalle.findViewById(R.id.botoninfolist).performClick();
        // The info button shows a PopupWindow, taken here as the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return ((TextView) popup.getContentView().findViewById(R.id.textout)).getText().toString();
    }

    private static ImageView foto(Gallery galeria, int posicion) {
        // Passing a null convertView makes the adapter build a new view on every call, so callers
        // that poll a photo must keep the view they got.
        return galeria.getAdapter().getView(posicion, null, galeria).findViewById(R.id.gallery_image);
    }

    private static int recurso(ImageView foto) {
        // A view still showing the no_image placeholder reports R.drawable.no_image here.
        return shadowOf(foto.getDrawable()).getCreatedFromResId();
    }

    /**
     * With the photo host's stand-in as Java's HTTP proxy, the three photos of the business arrive
     * in the gallery, each with its own file's colour, and a name the host does not hold keeps
     * no_image.
     */
    private static void fotosServidas(DetalleElementoRecursos detalle, Gallery galeria) throws Exception {
        PhotoHostStandIn host = new PhotoHostStandIn();
        // The standard Java networking properties send plain HTTP connections through the host's
        // address and port.
        System.setProperty("http.proxyHost", host.address().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(host.address().getPort()));
        try {
            ImageView ausente = new ImageView(detalle);
            // This URL names a file the host does not hold, loaded into a separate view to test
            // what happens when a download misses.
            detalle.adapter.imageLoader.DisplayImage("http://recursos.example/archivos/fotos/empresas/otra.jpg", ausente);
            // The three views are fetched once and then polled, because foto builds a new view on
            // each call.
            ImageView[] fotos = {foto(galeria, 0), foto(galeria, 1), foto(galeria, 2)};
            // Waits up to 500 × 10 ms, about 5 s, until none of the three photos still shows
            // no_image.
            for (int i = 0; i < 500 && (recurso(fotos[0]) == R.drawable.no_image
                    || recurso(fotos[1]) == R.drawable.no_image || recurso(fotos[2]) == R.drawable.no_image); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The files' solid colours, give or take the JPEG rounding
            int[] colores = {0xC62828, 0x2E7D32, 0x1565C0};
            for (int i = 0; i < 3; i++) {
                int color = ((BitmapDrawable) fotos[i].getDrawable()).getBitmap().getPixel(24, 16);
                // Shifts 0, 8 and 16 pick the blue, green and red bytes. Each must be within 4 of
                // the expected value; for 0xC62828 the red byte 0xC6 = 198 accepts 194 to 202.
                for (int desplazamiento = 0; desplazamiento < 24; desplazamiento += 8) {
                    assertEquals("foto " + (i + 1), colores[i] >> desplazamiento & 0xFF,
                            color >> desplazamiento & 0xFF, 4);
                }
            }
            assertEquals(R.drawable.no_image, recurso(ausente));
        } finally {
            // The properties are cleared and the host stopped even when an assertion fails, so
            // later tests do not send traffic through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            host.stop();
        }
    }

    @Test
    public void recursosBuscaYAbreLaFichaDelNegocio() throws Exception {
        // The lodging button leads to the sector list with Recurso "1".
        SelecRecurso lista = abre(pulsa(inicia(Recursos.class), R.id.btnalojamiento, SelecRecurso.class));
        extras(lista.getIntent(), "Recurso", "1");
        assertEquals(Arrays.asList("Hostal La Serena", "Hotel Los Naranjos"), titulos(lista));
        assertEquals(R.drawable.icono_hostal_negro_verde, icono(lista));
        // Upper-case "HOT" still matches "Hotel Los Naranjos", so the filter ignores case.
        busca(lista, "HOT", "Hotel Los Naranjos");
        InfoRecursos info = abre(fila(lista, "Hotel Los Naranjos", InfoRecursos.class));
        extras(info.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1");
        DetalleElementoRecursos detalle = abre(pestana(info, "Info"));
        extras(detalle.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1");
        String texto = "Hotel familiar en el centro de Castuera.\nDispone de 20 habitaciones.";
        assertEquals("Hotel Los Naranjos", texto(detalle, R.id.tvmuni));
        assertEquals(texto, texto(detalle, R.id.tvexpansible));
        assertEquals("Alojamiento", texto(detalle, R.id.tvtitulorec));
        // The popup repeats the same two-line text as the expandable view.
        assertEquals(texto, popup(detalle));
        Gallery galeria = detalle.findViewById(R.id.gallery);
        assertEquals(3, galeria.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Before any download, each of the three gallery entries shows the no_image
            // placeholder.
            assertEquals(R.drawable.no_image, recurso(foto(galeria, i)));
        }
        fotosServidas(detalle, galeria);
        extras(atras(detalle, SelecRecurso.class), "Recurso", "1");
    }

    @Test
    public void buscadorSoloCasaPrefijosYVacioDevuelveTodo() throws InterruptedException {
        SelecRecurso lista = inicia(SelecRecurso.class, "Recurso", "1");
        // "serena" appears inside both names but begins neither, so the list empties; busca,
        // called with no rows, expects an empty list.
        busca(lista, "serena");
        // Mixed-case "hOs" matches only the prefix of Hostal, not Hotel.
        busca(lista, "hOs", "Hostal La Serena");
        busca(lista, "", "Hostal La Serena", "Hotel Los Naranjos");
    }

    @Test
    public void negocioSinFotosNiInfoMuestraMarcadores() {
        DetalleElementoRecursos detalle = inicia(DetalleElementoRecursos.class, "Recurso", "Hostal La Serena",
                "Sector", "1");
        String sinInfo = "No se dispone de información para este recurso";
        assertEquals(sinInfo, texto(detalle, R.id.tvexpansible));
        assertEquals(sinInfo, popup(detalle));
        SpinnerAdapter fotos = ((Gallery) detalle.findViewById(R.id.gallery)).getAdapter();
        // A business with no photos still shows two placeholder entries.
        assertEquals(2, fotos.getCount());
        for (int i = 0; i < 2; i++) {
            View foto = fotos.getView(i, null, null);
            // Each placeholder is a RecyclingImageView that already has a drawable.
            assertTrue(foto instanceof RecyclingImageView && ((ImageView) foto).getDrawable() != null);
        }

        // A business whose info column is empty (SQL NULL) says the same
        datos("update empresas set info = NULL where empresa = ?", "Fiestas de San Juan");
        // This business is opened with Sector "2" after its info column is set to NULL.
        detalle = inicia(DetalleElementoRecursos.class, "Recurso", "Fiestas de San Juan", "Sector", "2");
        assertEquals(sinInfo, texto(detalle, R.id.tvexpansible));
        assertEquals(sinInfo, popup(detalle));

        // A name with no row, or no extras at all: no title, the placeholders and no information
        for (DetalleElementoRecursos sinFila : new DetalleElementoRecursos[] {
                inicia(DetalleElementoRecursos.class, "Recurso", "Hotel Inexistente"), inicia(DetalleElementoRecursos.class)}) {
            // A name with no row, or no extras at all, gives an empty sector title but still two
            // placeholders and the no-information text.
            assertEquals("", texto(sinFila, R.id.tvtitulorec));
            assertEquals(2, ((Gallery) sinFila.findViewById(R.id.gallery)).getAdapter().getCount());
            assertEquals(sinInfo, popup(sinFila));
        }
    }

    @Test
    public void cadaSectorLlevaSuCodigoIconoYTitulo() {
        // The arrays run in parallel by index: button, sector code, icon and title. The codes go
        // 1, 2, 3, 5, 6, 7, and each title is read from the detail of the first business in that
        // sector's list.
        int[] botones = {R.id.btnalojamiento, R.id.btnfolclore, R.id.btnrechid, R.id.btnreccul,
                R.id.btnrecnat, R.id.btnrestauracion};
        String[] codigos = {"1", "2", "3", "5", "6", "7"};
        int[] iconos = {R.drawable.icono_hostal_negro_verde, R.drawable.icono_fiestas_negro_verde,
                R.drawable.icono_rechid_negro_verde, R.drawable.icono_cultura_negro_verde,
                R.drawable.icono_natura_negro_verde, R.drawable.icono_resta_negro_verde};
        String[] nombres = {"Alojamiento", "Folclore y Fiestas", "Recurso Hídrico", "Recurso Cultural",
                "Recurso Natural", "Restauración"};
        for (int i = 0; i < botones.length; i++) {
            extras(pulsa(inicia(Recursos.class), botones[i], SelecRecurso.class), "Recurso", codigos[i]);
            SelecRecurso lista = inicia(SelecRecurso.class, "Recurso", codigos[i]);
            assertEquals(iconos[i], icono(lista));
            assertEquals(nombres[i], texto(inicia(DetalleElementoRecursos.class, "Recurso", titulos(lista).get(0),
                    "Sector", codigos[i]), R.id.tvtitulorec));
        }
        InfoRecursos info = inicia(InfoRecursos.class, "Recurso", "Hotel Los Naranjos", "Sector", "1");
        extras(atras(info, SelecRecurso.class), "Recurso", "1");
        // Calling atras directly with a null argument also starts SelecRecurso for sector "1",
        // matching the back key.
        info.atras(null);
        extras(siguiente(info, SelecRecurso.class), "Recurso", "1");
    }

    @Test
    public void rutasBuscaYAbreElMapaDeLaRuta() throws InterruptedException {
        Rutas rutas = inicia(Rutas.class);
        assertEquals(Arrays.asList("Frente franquista", "GR-115", "PR-BA 180", "PR-BA 52", "PR-BA 55",
                "PR-BA 56", "SL-BA 76", "SL-BA 81"), titulos(rutas));
        // "pr-ba 5" matches 52, 55 and 56 but not 180, since only the start of each name is
        // compared.
        busca(rutas, "pr-ba 5", "PR-BA 52", "PR-BA 55", "PR-BA 56");
        // A route row opens Mapa with the route name in the "Ruta" extra.
        extras(fila(rutas, "PR-BA 55", Mapa.class), "Ruta", "PR-BA 55");
        // Back from the route list leads to Selector.
        extras(atras(rutas, Selector.class));
    }

    @Test
    public void espaciosBuscaYAbreElMapaDelEspacio() throws InterruptedException {
        Espacios espacios = inicia(Espacios.class);
        assertEquals(Arrays.asList("Embalse de La Serena", "ZEPA La Serena"), titulos(espacios));
        busca(espacios, "zepa", "ZEPA La Serena");
        // A natural-space row opens Mapa with its name in the "Espacio" extra instead of "Ruta".
        extras(fila(espacios, "ZEPA La Serena", Mapa.class), "Espacio", "ZEPA La Serena");
    }
}
