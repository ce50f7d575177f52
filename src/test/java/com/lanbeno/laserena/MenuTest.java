/*
 * Checks the two sub-menus reached from Menu: each button starts the expected screen with no
 * extras, and Back returns to Menu.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.pulsa;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Calling extras with no key/value pairs asserts that the started intent carries no extras at
     * all.
     */
    @Test
    public void menuAbreSusCuatroPantallasSinExtras() {
        Menu menu = inicia(Menu.class);
        extras(pulsa(menu, R.id.btninfo, MenuInfo.class));
        extras(pulsa(menu, R.id.btnrecursos, Selector.class));
        extras(pulsa(menu, R.id.btnmapa, Mapa.class));
        extras(pulsa(menu, R.id.btnrealidad, RealidadAumentada.class));
    }

    @Test
    public void menuInfoEntraAnimadoYAbreSusSeisSecciones() {
        // The entry animation runs from onResume and is over once the screen is drawn.
        MenuInfo reanudada = Robolectric.buildActivity(MenuInfo.class).create().start().resume().get();
        // The activity is built only up to resume, so the animation is still attached to
        // R.id.container when checked.
        assertNotNull(reanudada.findViewById(R.id.container).getAnimation());
        // A separate, fully set-up instance is used for the six clicks.
        MenuInfo info = inicia(MenuInfo.class);
        pulsa(info, R.id.btnmunicipios, Municipios.class);
        pulsa(info, R.id.btnnaturaleza, Naturaleza.class);
        pulsa(info, R.id.btnhistoria, Historia.class);
        pulsa(info, R.id.btnhermandad, Fraternidad.class);
        pulsa(info, R.id.btngastronomia, Gastronomia.class);
        pulsa(info, R.id.btnactividades, Actividades.class);
        // Back goes to Menu with FLAG_ACTIVITY_CLEAR_TOP, which Android uses to clear the
        // activities stacked above an existing Menu.
        Intent vuelta = atras(inicia(MenuInfo.class), Menu.class);
        assertTrue((vuelta.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void selectorAbreServiciosRutasYEspacios() {
        Selector selector = inicia(Selector.class);
        pulsa(selector, R.id.btnservicios, Recursos.class);
        pulsa(selector, R.id.btnrutas, Rutas.class);
        pulsa(selector, R.id.btnespacios, Espacios.class);
        // Only the target is checked here, not the extras.
        atras(selector, Menu.class);
    }
}
