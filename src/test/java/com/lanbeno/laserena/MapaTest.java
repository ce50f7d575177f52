/*
 * Drives Mapa, the map screen, from each screen that opens it and checks what it shows and where
 * it sends the user next. Each test reaches Mapa by clicking a row, a button handler or a menu on
 * the origin screen. It opens the intent that screen started with Pantallas.abre, then calls listo
 * so that Mapa receives a map through onMapReady. The markers, polylines and camera are read back
 * from the GoogleMapStandIn that listo returns, so listo must run before any map check. Back
 * presses and info-window clicks then check the screen Mapa starts and its exact extras.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.fila;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import playservices.GoogleMapStandIn;

@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    /** Opens Mapa from the intent and plays Play services' part by handing it the stand-in's map. */
    private static GoogleMapStandIn listo(Mapa mapa) {
        // Each call builds a new object, so counts read from it cover only the Mapa passed in here
        // and not an earlier one in the same test.
        GoogleMapStandIn servicios = new GoogleMapStandIn();
        mapa.onMapReady(servicios.map);
        return servicios;
    }

    /**
     * Markers that were added but hidden are skipped, so the counts reflect what the screen shows.
     * For example, a chosen route shows one marker.
     */
    private static List<Marker> visibles(GoogleMapStandIn servicios) {
        List<Marker> visibles = new ArrayList<>();
        for (Marker m : servicios.getMarkers()) {
            if (m.isVisible()) visibles.add(m);
        }
        return visibles;
    }

    /**
     * Reads the heading in R.id.tvtitulomapa, which may differ from the row text that opened the
     * map.
     */
    private static String titulo(Mapa mapa) {
        return ((TextView) mapa.findViewById(R.id.tvtitulomapa)).getText().toString();
    }

    /**
     * Opening route PR-BA 56 from Rutas should leave one polyline visible out of eight. It should
     * also show one visible marker with the route as its title, put the camera on the given point
     * at zoom 11, and use the route name as the title.
     */
    @Test
    public void rutaElegidaEsLaUnicaVisibleYLaCamaraVaAElla() {
        Mapa mapa = abre(fila(inicia(Rutas.class), "PR-BA 56", Mapa.class));
        GoogleMapStandIn servicios = listo(mapa);

        // All eight polylines are added, so visibility and not presence tells the chosen route
        // apart.
        int visibles = 0;
        for (Polyline p : servicios.getPolylines()) {
            if (p.isVisible()) visibles++;
        }
        assertEquals(8, servicios.getPolylines().size());
        assertEquals(1, visibles);
        assertTrue(Rutas_Polilineas.R3.isVisible());
        List<Marker> marcadores = visibles(servicios);
        assertEquals(1, marcadores.size());
        assertEquals("PR-BA 56", marcadores.get(0).getTitle());
        CameraPosition camara = servicios.getCamera();
        assertEquals(new LatLng(38.651578, -5.510069), camara.target);
        assertEquals(11f, camara.zoom, 0f);
        assertEquals("PR-BA 56", titulo(mapa));
        // Back from a map opened by Rutas returns there with no extras at all.
        extras(atras(mapa, Rutas.class));

        // When the same kind of map is reached from a municipality's route list, the Back intent
        // must carry Municipio again.
        Mapa desdeMunicipio = abre(fila(inicia(RutasMunicipios.class, "Municipio", "Quintana de la Serena"),
                "PR-BA 55", Mapa.class));
        listo(desdeMunicipio);
        // Both the line and its info marker must be shown, read straight from Rutas_PolilineasIII
        // rather than through servicios.
        assertTrue(Rutas_PolilineasIII.R17.isVisible() && Rutas_PolilineasIII.inforuta17.isVisible());
        extras(atras(desdeMunicipio, RutasMunicipios.class), "Municipio", "Quintana de la Serena");
    }

    /**
     * A map opened from a municipality or a resource page shows one marker, and the camera is
     * centred on that same point.
     */
    @Test
    public void municipioYRecursoSeMarcanEnSusCoordenadas() {
        InfoMunicipio municipio = inicia(InfoMunicipio.class, "Municipio", "Campanario");
        // Calls the page's button handler directly, with no View, as the map button's click would.
        municipio.mapa(null);
        Mapa mapa = abre(siguiente(municipio, Mapa.class));
        GoogleMapStandIn servicios = listo(mapa);
        List<Marker> marcadores = visibles(servicios);
        assertEquals(1, marcadores.size());
        assertEquals(new LatLng(38.8636, -5.6172), marcadores.get(0).getPosition());
        assertEquals(new LatLng(38.8636, -5.6172), servicios.getCamera().target);
        assertEquals("Campanario", titulo(mapa));
        extras(atras(mapa, InfoMunicipio.class), "Municipio", "Campanario");

        // A resource is identified by name plus Sector, and Back from its map must hand both back
        // unchanged.
        InfoRecursos recurso = inicia(InfoRecursos.class, "Recurso", "Sierra de Tiros", "Sector", "6");
        recurso.mapa(null);
        Mapa mapaRecurso = abre(siguiente(recurso, Mapa.class));
        marcadores = visibles(listo(mapaRecurso));
        assertEquals(1, marcadores.size());
        assertEquals("Sierra de Tiros", marcadores.get(0).getTitle());
        assertEquals(new LatLng(38.74, -5.24), marcadores.get(0).getPosition());
        extras(atras(mapaRecurso, InfoRecursos.class), "Recurso", "Sierra de Tiros", "Sector", "6");
    }

    /**
     * A map opened for a protected area shows no visible marker. Its title is the full name rather
     * than the row text ZEPA La Serena.
     */
    @Test
    public void espacioMuestraSuNombreLargo() {
        Mapa mapa = abre(fila(inicia(Espacios.class), "ZEPA La Serena", Mapa.class));
        GoogleMapStandIn servicios = listo(mapa);
        assertEquals("Zona de Especial Protección para las Aves La Serena y Sierras Periféricas", titulo(mapa));
        assertEquals(0, visibles(servicios).size());
        extras(atras(mapa, Espacios.class));
    }

    /**
     * The general map opened from Historia expects 13 visible markers, and their info windows lead
     * to detail pages.
     */
    @Test
    public void mapaGeneralMarcaTodoYSusVentanasAbrenLasFichas() {
        Historia historia = inicia(Historia.class);
        historia.mapa(null);
        Mapa mapa = abre(siguiente(historia, Mapa.class));
        GoogleMapStandIn servicios = listo(mapa);
        List<Marker> marcadores = visibles(servicios);
        assertEquals(5 + 8, marcadores.size());

        // The first marker Mapa added, visible or not, opens no screen when its window is clicked.
        mapa.onInfoWindowClick(servicios.getMarkers().get(0));
        assertEquals(null, shadowOf(mapa).getNextStartedActivity());
        // A municipality window opens InfoMunicipio with Municipio plus Mapa=Mapa. With that extra
        // present, the page's back handler returns to Mapa with only Municipio.
        mapa.onInfoWindowClick(marcador(marcadores, "Castuera"));
        InfoMunicipio ficha = abre(siguiente(mapa, InfoMunicipio.class));
        extras(ficha.getIntent(), "Municipio", "Castuera", "Mapa", "Mapa");
        ficha.atras(null);
        extras(siguiente(ficha, Mapa.class), "Municipio", "Castuera");

        // A resource window passes Recurso, its Sector code and Mapa=Mapa. Going back drops only
        // the Mapa extra.
        mapa.onInfoWindowClick(marcador(marcadores, "Hotel Los Naranjos"));
        InfoRecursos recurso = abre(siguiente(mapa, InfoRecursos.class));
        extras(recurso.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1", "Mapa", "Mapa");
        recurso.atras(null);
        extras(siguiente(recurso, Mapa.class), "Recurso", "Hotel Los Naranjos", "Sector", "1");

        // On a map opened from InfoRecursosMuni, the window leads to InfoRecursosMuni again with
        // all three extras plus Mapa.
        InfoRecursosMuni muni = inicia(InfoRecursosMuni.class, "Recurso", "Hostal La Serena", "Sector", "1",
                "Municipio", "Campanario");
        muni.mapa(null);
        Mapa desdeMuni = abre(siguiente(muni, Mapa.class));
        desdeMuni.onInfoWindowClick(marcador(visibles(listo(desdeMuni)), "Hostal La Serena"));
        extras(siguiente(desdeMuni, InfoRecursosMuni.class), "Recurso", "Hostal La Serena", "Sector", "1",
                "Municipio", "Campanario", "Mapa", "Mapa");
    }

    /**
     * Back from Mapa returns to whichever screen opened it, with that screen's extras exactly as
     * they came in.
     */
    @Test
    public void atrasVuelveAlOrigenYRadarAbreLaRealidadAumentada() {
        Patrimonio patrimonio = inicia(Patrimonio.class, "Recurso", "Distylo Sacellum", "Municipio", "Zalamea de la Serena");
        patrimonio.mapa(null);
        extras(atras(abre(siguiente(patrimonio, Mapa.class)), Patrimonio.class),
                "Recurso", "Distylo Sacellum", "Municipio", "Zalamea de la Serena");

        InfoRecursosMuni muni = inicia(InfoRecursosMuni.class, "Recurso", "Hostal La Serena", "Sector", "1",
                "Municipio", "Campanario");
        muni.mapa(null);
        extras(atras(abre(siguiente(muni, Mapa.class)), InfoRecursosMuni.class),
                "Recurso", "Hostal La Serena", "Sector", "1", "Municipio", "Campanario");

        Fraternidad fraternidad = inicia(Fraternidad.class);
        fraternidad.mapa(null);
        extras(atras(abre(siguiente(fraternidad, Mapa.class)), Fraternidad.class));

        Menu menu = inicia(Menu.class);
        menu.mapa(null);
        Mapa general = abre(siguiente(menu, Mapa.class));
        extras(atras(general, Menu.class));
        // radar(null) starts RealidadAumentada with Mapa=Mapa as its only extra.
        general.radar(null);
        extras(siguiente(general, RealidadAumentada.class), "Mapa", "Mapa");

        RealidadAumentada realidad = inicia(RealidadAumentada.class);
        realidad.mapa(null);
        extras(atras(abre(siguiente(realidad, Mapa.class)), RealidadAumentada.class));
    }

    /**
     * Looks for an exact title match. If none is found, the test fails here instead of passing a
     * null marker to onInfoWindowClick.
     */
    private static Marker marcador(List<Marker> marcadores, String titulo) {
        for (Marker m : marcadores) {
            if (m.getTitle().equals(titulo)) return m;
        }
        throw new AssertionError("no marker " + titulo);
    }
}
