/*
 * Walks the municipality branch: the list of municipalities, each one's tabbed page, its services
 * by sector, its routes and its heritage. On every intent, forward and Back, it checks row titles,
 * texts, icons and the exact extras. The static helpers titulos, icono and sinInfo build rows
 * straight from a ListActivity's adapter, so they see every row without scrolling. The
 * expectations depend on the rows the app's database holds, such as Castuera having a single
 * hotel.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.fila;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.pestana;
import static com.lanbeno.laserena.Pantallas.pulsa;
import static com.lanbeno.laserena.Pantallas.siguiente;
import static com.lanbeno.laserena.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MunicipiosTest {

    /**
     * Builds each row with no recycled view and reads its R.id.titulo. A null adapter gives an
     * empty list rather than an error, which lets empty screens be compared too.
     */
    static List<String> titulos(ListActivity lista) {
        List<String> titulos = new ArrayList<>();
        ListAdapter adaptador = lista.getListAdapter();
        for (int i = 0; adaptador != null && i < adaptador.getCount(); i++) {
            View fila = adaptador.getView(i, null, lista.getListView());
            titulos.add(((TextView) fila.findViewById(R.id.titulo)).getText().toString());
        }
        return titulos;
    }

    /**
     * Returns the resource id that the first row's R.id.icono drawable was created from, read via
     * Robolectric's shadow. The adapter must exist and have at least one row.
     */
    static int icono(ListActivity lista) {
        View fila = lista.getListAdapter().getView(0, null, lista.getListView());
        return shadowOf(((ImageView) fila.findViewById(R.id.icono)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The empty state means the llsinInfo view is visible and no adapter was set at all, not
     * merely an empty one.
     */
    static void sinInfo(ListActivity lista) {
        assertEquals(View.VISIBLE, lista.findViewById(R.id.llsinInfo).getVisibility());
        assertNull(lista.getListAdapter());
    }

    /**
     * The five municipalities are expected in exactly this order. The Info tab of Castuera's page
     * is opened as an activity of its own from the tab's intent.
     */
    @Test
    public void municipiosAbreSuFichaConTextosYTresBotones() {
        Municipios lista = inicia(Municipios.class);
        assertEquals(Arrays.asList("Cabeza del Buey", "Campanario", "Castuera", "Quintana de la Serena",
                "Zalamea de la Serena"), titulos(lista));
        InfoMunicipio info = abre(fila(lista, "Castuera", InfoMunicipio.class));
        extras(info.getIntent(), "Municipio", "Castuera");
        DetalleElemento detalle = abre(pestana(info, "Info"));
        assertEquals("Castuera", texto(detalle, R.id.tvmuni));
        // The expected text joins an intro with titled sections (Naturaleza, Sociedad, Cultura,
        // Historia, Economía), each set off by a blank line.
        assertEquals("Castuera es la cabecera de la comarca de La Serena.\n"
                + "Sus calles blancas se recogen al pie de la sierra.\n\n"
                + "Naturaleza\nDehesas y llanuras de pasto con aves esteparias.\n\n"
                + "Sociedad\nCuenta con unos 5.800 habitantes.\n\n"
                + "Cultura\nMuseo del Turrón y Casa de la Cultura.\n\n"
                + "Historia\nVilla de la Orden de Alcántara desde la Edad Media.\n\n"
                + "Economía\nGanadería ovina, queso de La Serena y turrón.", texto(detalle, R.id.tvexpansible));
        // Each of the three buttons must pass Municipio on unchanged and nothing else.
        extras(pulsa(detalle, R.id.btnserviciosmuni, ServiciosMunicipios.class), "Municipio", "Castuera");
        extras(pulsa(detalle, R.id.btnrutasmuni, RutasMunicipios.class), "Municipio", "Castuera");
        extras(pulsa(detalle, R.id.btnpatrimonio, PatrimonioMunicipios.class), "Municipio", "Castuera");
    }

    /**
     * Unlike Castuera's, Zalamea's text has no Sociedad section and no line reading null.
     */
    @Test
    public void fichaSaltaLosTextosNullYVuelveALaLista() {
        DetalleElemento zalamea = inicia(DetalleElemento.class, "Municipio", "Zalamea de la Serena");
        assertEquals("Zalamea guarda el Distylo Sacellum romano.\n\n"
                + "Naturaleza\nSierra del Pedrocho y encinares.\n\n"
                + "Cultura\nFestival de teatro El Alcalde de Zalamea.\n\n"
                + "Historia\nAntigua Iulipa romana.\n\n"
                + "Economía\nAgricultura y servicios.", texto(zalamea, R.id.tvexpansible));
        extras(atras(zalamea, Municipios.class), "Municipio", "Zalamea de la Serena");
        // Back from InfoMunicipio goes to Municipios with no extras. If Mapa=Mapa is present, Back
        // goes to Mapa instead and keeps only Municipio.
        extras(atras(inicia(InfoMunicipio.class, "Municipio", "Castuera"), Municipios.class));
        extras(atras(inicia(InfoMunicipio.class, "Municipio", "Castuera", "Mapa", "Mapa"), Mapa.class),
                "Municipio", "Castuera");
    }

    @Test
    public void serviciosDeUnMunicipioLlevanAlNegocioYVuelven() {
        ServiciosMunicipios servicios = inicia(ServiciosMunicipios.class, "Municipio", "Castuera");
        // The accommodation button passes its sector code as Recurso = 1, alongside Municipio.
        SelecRecursoMuni lista = abre(pulsa(servicios, R.id.btnalojamiento, SelecRecursoMuni.class));
        extras(lista.getIntent(), "Recurso", "1", "Municipio", "Castuera");
        assertEquals(Arrays.asList("Hotel Los Naranjos"), titulos(lista));
        assertEquals(R.drawable.icono_hostal_negro_amarillo, icono(lista));
        // When there are rows, the empty-state view is GONE rather than merely hidden.
        assertEquals(View.GONE, lista.findViewById(R.id.llsinInfo).getVisibility());
        InfoRecursosMuni info = abre(fila(lista, "Hotel Los Naranjos", InfoRecursosMuni.class));
        extras(info.getIntent(), "Recurso", "Hotel Los Naranjos", "Municipio", "Castuera", "Sector", "1");
        // The Info tab receives the same three extras that InfoRecursosMuni was started with.
        DetalleElementoRecursosMuni detalle = abre(pestana(info, "Info"));
        extras(detalle.getIntent(), "Recurso", "Hotel Los Naranjos", "Municipio", "Castuera", "Sector", "1");
        assertEquals("Hotel Los Naranjos", texto(detalle, R.id.tvmuni));
        assertEquals("Hotel familiar en el centro de Castuera.\nDispone de 20 habitaciones.",
                texto(detalle, R.id.tvexpansible));
        // Back from the detail turns the sector code back into Recurso for the list.
        extras(atras(detalle, SelecRecursoMuni.class), "Recurso", "1", "Municipio", "Castuera");
    }

    @Test
    public void cadaSectorDelMunicipioLlevaSuCodigoYSuIcono() {
        // These three arrays run in parallel. Button i must send code codigos[i], and a list for
        // that code must use iconos[i], so they have to stay aligned.
        int[] botones = {R.id.btnalojamiento, R.id.btnfolclore, R.id.btnrechid, R.id.btnreccul,
                R.id.btnrecnat, R.id.btnrestauracion};
        String[] codigos = {"1", "2", "3", "5", "6", "7"};
        int[] iconos = {R.drawable.icono_hostal_negro_amarillo, R.drawable.icono_fiestas_negro_amarillo,
                R.drawable.icono_rechid_negro_amarillo, R.drawable.icono_cultura_negro_amarillo,
                R.drawable.icono_natura_negro_amarillo, R.drawable.icono_resta_negro_amarillo};
        for (int i = 0; i < botones.length; i++) {
            // A fresh screen is used for each button, so siguiente reads only the intent from this
            // click.
            ServiciosMunicipios servicios = inicia(ServiciosMunicipios.class, "Municipio", "Cabeza del Buey");
            extras(pulsa(servicios, botones[i], SelecRecursoMuni.class), "Recurso", codigos[i],
                    "Municipio", "Cabeza del Buey");
            // This list is started without Municipio, so the icon is shown to depend on Recurso
            // alone. It still needs at least one row.
            assertEquals(iconos[i], icono(inicia(SelecRecursoMuni.class, "Recurso", codigos[i])));
        }
        // Campanario has no rows for code 7, so its list shows the empty state.
        sinInfo(inicia(SelecRecursoMuni.class, "Recurso", "7", "Municipio", "Campanario"));
        extras(atras(inicia(ServiciosMunicipios.class, "Municipio", "Castuera"), InfoMunicipio.class),
                "Municipio", "Castuera");
        extras(atras(inicia(SelecRecursoMuni.class, "Recurso", "1", "Municipio", "Castuera"),
                ServiciosMunicipios.class), "Municipio", "Castuera");
        InfoRecursosMuni info = inicia(InfoRecursosMuni.class, "Recurso", "Hotel Los Naranjos",
                "Municipio", "Castuera", "Sector", "1");
        // The page's own back handler, called directly, lands on the sector list and turns Sector
        // back into Recurso.
        info.atras(null);
        extras(siguiente(info, SelecRecursoMuni.class), "Recurso", "1", "Municipio", "Castuera");
    }

    @Test
    public void rutasDelMunicipioAbrenElMapaYVuelven() {
        RutasMunicipios rutas = inicia(RutasMunicipios.class, "Municipio", "Castuera");
        // Only routes naming Castuera are listed, in this order.
        assertEquals(Arrays.asList("Frente franquista", "GR-115", "PR-BA 52"), titulos(rutas));
        // A route row opens Mapa with Ruta, RutaMuni=RutaMuni and Municipio. MapaTest checks that
        // Back from that map returns here with Municipio.
        extras(fila(rutas, "GR-115", Mapa.class), "Ruta", "GR-115", "RutaMuni", "RutaMuni", "Municipio", "Castuera");
        extras(atras(rutas, InfoMunicipio.class), "Municipio", "Castuera");
        // A route counts for every locality it names, not just the first.
        assertEquals(Arrays.asList("GR-115", "SL-BA 76"),
                titulos(inicia(RutasMunicipios.class, "Municipio", "Campanario")));
        // A name with no routes gives the empty state rather than a failure.
        sinInfo(inicia(RutasMunicipios.class, "Municipio", "Badajoz"));
    }

    @Test
    public void patrimonioDelMunicipioAbreSuFichaYVuelve() {
        PatrimonioMunicipios lista = inicia(PatrimonioMunicipios.class, "Municipio", "Castuera");
        assertEquals(Arrays.asList("Iglesia de la Magdalena"), titulos(lista));
        Patrimonio patrimonio = abre(fila(lista, "Iglesia de la Magdalena", Patrimonio.class));
        extras(patrimonio.getIntent(), "Recurso", "Iglesia de la Magdalena", "Municipio", "Castuera");
        DetalleElementoPatrimonio detalle = abre(pestana(patrimonio, "Info"));
        extras(detalle.getIntent(), "Recurso", "Iglesia de la Magdalena", "Municipio", "Castuera");
        assertEquals("Templo del siglo XVI.", texto(detalle, R.id.tvexpansible));
        // tvtitulorec shows the resource's category label.
        assertEquals("Recurso Cultural", texto(detalle, R.id.tvtitulorec));
        extras(atras(detalle, PatrimonioMunicipios.class), "Municipio", "Castuera");
        extras(atras(lista, InfoMunicipio.class), "Municipio", "Castuera");
        // The list's back handler, called directly, must lead where the Back key does.
        lista.atras(null);
        extras(siguiente(lista, InfoMunicipio.class), "Municipio", "Castuera");
    }

    @Test
    public void patrimonioVuelveASuListaOMuestraSinInfo() {
        Patrimonio patrimonio = inicia(Patrimonio.class, "Recurso", "Distylo Sacellum", "Municipio",
                "Zalamea de la Serena");
        extras(atras(patrimonio, PatrimonioMunicipios.class), "Municipio", "Zalamea de la Serena");
        patrimonio.atras(null);
        extras(siguiente(patrimonio, PatrimonioMunicipios.class), "Municipio", "Zalamea de la Serena");
        // Quintana de la Serena has no heritage rows.
        sinInfo(inicia(PatrimonioMunicipios.class, "Municipio", "Quintana de la Serena"));
    }
}
