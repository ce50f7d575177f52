package com.lanbeno.laserena;

import static com.lanbeno.laserena.MunicipiosTest.icono;
import static com.lanbeno.laserena.MunicipiosTest.titulos;
import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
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

@RunWith(RobolectricTestRunner.class)
public class RecursosTest {

    /** Types in the search box and waits for the filter thread to publish the expected rows. */
    private static void busca(ListActivity lista, String texto, String... filas) throws InterruptedException {
        ((EditText) lista.findViewById(R.id.inputSearch)).setText(texto);
        for (int i = 0; i < 200 && !titulos(lista).equals(Arrays.asList(filas)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(texto, Arrays.asList(filas), titulos(lista));
    }

    private static String popup(DetalleElementoRecursos detalle) {
        detalle.findViewById(R.id.botoninfolist).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return ((TextView) popup.getContentView().findViewById(R.id.textout)).getText().toString();
    }

    @Test
    public void recursosBuscaYAbreLaFichaDelNegocio() throws InterruptedException {
        SelecRecurso lista = abre(pulsa(inicia(Recursos.class), R.id.btnalojamiento, SelecRecurso.class));
        extras(lista.getIntent(), "Recurso", "1");
        assertEquals(Arrays.asList("Hostal La Serena", "Hotel Los Naranjos"), titulos(lista));
        assertEquals(R.drawable.icono_hostal_negro_verde, icono(lista));
        busca(lista, "HOT", "Hotel Los Naranjos");
        InfoRecursos info = abre(fila(lista, "Hotel Los Naranjos", InfoRecursos.class));
        extras(info.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1");
        DetalleElementoRecursos detalle = abre(pestana(info, "Info"));
        extras(detalle.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1");
        String texto = "Hotel familiar en el centro de Castuera.\nDispone de 20 habitaciones.";
        assertEquals("Hotel Los Naranjos", texto(detalle, R.id.tvmuni));
        assertEquals(texto, texto(detalle, R.id.tvexpansible));
        assertEquals("Alojamiento", texto(detalle, R.id.tvtitulorec));
        assertEquals(texto, popup(detalle));
        Gallery galeria = detalle.findViewById(R.id.gallery);
        assertEquals(3, galeria.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ImageView foto = galeria.getAdapter().getView(i, null, galeria).findViewById(R.id.gallery_image);
            assertEquals(R.drawable.no_image, shadowOf(foto.getDrawable()).getCreatedFromResId());
        }
        extras(atras(detalle, SelecRecurso.class), "Recurso", "1");
    }

    @Test
    public void buscadorSoloCasaPrefijosYVacioDevuelveTodo() throws InterruptedException {
        SelecRecurso lista = inicia(SelecRecurso.class, "Recurso", "1");
        busca(lista, "serena");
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
        assertEquals(2, fotos.getCount());
        for (int i = 0; i < 2; i++) {
            View foto = fotos.getView(i, null, null);
            assertTrue(foto instanceof RecyclingImageView && ((ImageView) foto).getDrawable() != null);
        }
    }

    @Test
    public void cadaSectorLlevaSuCodigoIconoYTitulo() {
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
        info.atras(null);
        extras(siguiente(info, SelecRecurso.class), "Recurso", "1");
    }

    @Test
    public void rutasBuscaYAbreElMapaDeLaRuta() throws InterruptedException {
        Rutas rutas = inicia(Rutas.class);
        assertEquals(Arrays.asList("Frente franquista", "GR-115", "PR-BA 180", "PR-BA 52", "PR-BA 55",
                "PR-BA 56", "SL-BA 76", "SL-BA 81"), titulos(rutas));
        busca(rutas, "pr-ba 5", "PR-BA 52", "PR-BA 55", "PR-BA 56");
        extras(fila(rutas, "PR-BA 55", Mapa.class), "Ruta", "PR-BA 55");
        extras(atras(rutas, Selector.class));
    }

    @Test
    public void espaciosBuscaYAbreElMapaDelEspacio() throws InterruptedException {
        Espacios espacios = inicia(Espacios.class);
        assertEquals(Arrays.asList("Embalse de La Serena", "ZEPA La Serena"), titulos(espacios));
        busca(espacios, "zepa", "ZEPA La Serena");
        extras(fila(espacios, "ZEPA La Serena", Mapa.class), "Espacio", "ZEPA La Serena");
    }
}
