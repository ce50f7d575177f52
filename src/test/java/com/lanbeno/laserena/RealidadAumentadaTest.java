/*
 * Drives the augmented-reality screen under Robolectric from the screens that open it. It checks
 * which world objects are visible, the detail popup a touch opens, the Servicios filter and the
 * preferences it saves, the Ajustes dialog and radius bar, the GPS icon, the compass and
 * disabled-GPS warnings, and where the back key leads. The @Before method gives every test a
 * compass feature, an accelerometer and an enabled GPS provider, and tests can change these before
 * opening the screen. Helpers such as visibles and tocaObjeto read the screen's sharedWorld and
 * its fragment view, so they need an opened RealidadAumentada.
 */
package com.lanbeno.laserena;

import static com.lanbeno.laserena.Pantallas.abre;
import static com.lanbeno.laserena.Pantallas.atras;
import static com.lanbeno.laserena.Pantallas.datos;
import static com.lanbeno.laserena.Pantallas.extras;
import static com.lanbeno.laserena.Pantallas.fila;
import static com.lanbeno.laserena.Pantallas.inicia;
import static com.lanbeno.laserena.Pantallas.siguiente;
import static com.lanbeno.laserena.Pantallas.toca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beyondar.android.world.BeyondarObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealidadAumentadaTest {

    /** Every business of menu_id 1,2,3,5,6,7 and every locality of ceder.sql, as "GeoObject id name". */
    private static final List<String> TODOS = Arrays.asList("1 Cabeza del Buey", "1 Campanario", "1 Castuera",
            "1 Quintana de la Serena", "1 Zalamea de la Serena", "2 Hostal La Serena", "2 Hotel Los Naranjos",
            "3 Fiestas de San Juan", "4 Embalse de La Serena", "5 Distylo Sacellum", "5 Iglesia de la Magdalena",
            "6 Sierra de Tiros", "7 Restaurante El Cortijo");

    /**
     * Shadow of the application's location manager, kept so tests can switch the GPS provider on
     * or off and push simulated fixes.
     */
    private ShadowLocationManager gps;
    /**
     * The provider name set on each simulated Location; getBestProvider is called with enabledOnly
     * false, so a provider is chosen whether or not it is enabled.
     */
    private String proveedor;

    /** A device with compass, accelerometer and GPS on, and no fix yet. */
    @Before
    public void sensoresYGps() {
        Application app = RuntimeEnvironment.getApplication();
        // The compass feature starts on for every test; sinBrujulaAvisaYOkVuelveAlOrigen turns it
        // off again before opening the screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        gps = shadowOf(lm);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        proveedor = lm.getBestProvider(new Criteria(), false);
    }

    /** A GPS fix: the last known one before the screen starts, an update once it runs. */
    private void fijo(double lat, double lng, float precision) {
        Location l = new Location(proveedor);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(precision);
        // The main looper is idled after the fix is simulated, so location callbacks posted to the
        // main thread run before the caller asserts.
        gps.simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a screen's Radar button and returns the intent that opens augmented reality. */
    private static Intent intentRadar(Activity origen) {
        toca(origen, "Radar");
        return siguiente(origen, RealidadAumentada.class);
    }

    private static RealidadAumentada radar(Activity origen) {
        return abre(intentRadar(origen));
    }

    /** The visible objects of the world, as "id name", sorted. */
    private static List<String> visibles(RealidadAumentada ra) {
        List<String> objetos = new ArrayList<>();
        // Only visible objects are kept, so hidden categories and objects filtered out by the
        // screen drop out of the result.
        for (BeyondarObject o : ra.sharedWorld.getBeyondarObjects()) {
            if (o.isVisible()) objetos.add(o.getId() + " " + o.getName());
        }
        Collections.sort(objetos);
        return objetos;
    }

    /** Touches the AR view (down, then up) and returns the dialog it opens. */
    private static Dialog tocaObjeto(RealidadAumentada ra) {
        // The latest dialog is captured before the touch, so the assertion below fails if the
        // touch opens no new dialog and an earlier one is still the latest.
        Dialog antes = ShadowDialog.getLatestDialog();
        View vista = ra.getSupportFragmentManager().findFragmentById(R.id.beyondarFragment).getView();
        // A down at (50, 50) followed by an up at the same point forms one tap on the fragment's
        // view.
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        Dialog ficha = ShadowDialog.getLatestDialog();
        assertTrue("no detail popup", ficha != null && ficha != antes);
        return ficha;
    }

    /** Clicks a view and runs what the click posted (dialog buttons post their handlers). */
    private static void clic(View vista) {
        vista.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    private static int iconoGps(Activity ra) {
        // Reports the drawable resource the GPS icon was built from, so tests can compare it with
        // ids such as R.drawable.gps_verde.
        return shadowOf(((ImageView) ra.findViewById(R.id.ivGPS)).getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog ajustes(RealidadAumentada ra) {
        toca(ra, "Ajustes");
        // Assumes that pressing Ajustes shows an AlertDialog, and that it is now the latest one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void radarDeUnServicioMuestraCadaRecursoEnSuCategoriaYVuelveAlListado() {
        InfoRecursos info = abre(fila(inicia(SelecRecurso.class, "Recurso", "1"), "Hotel Los Naranjos", InfoRecursos.class));
        RealidadAumentada ra = radar(info);
        assertEquals(TODOS, visibles(ra));
        // Back from the radar returns to InfoRecursos with the same Recurso and Sector extras, and
        // back from that returns to the list of sector "1".
        InfoRecursos vuelta = abre(atras(ra, InfoRecursos.class));
        extras(vuelta.getIntent(), "Recurso", "Hotel Los Naranjos", "Sector", "1");
        extras(atras(vuelta, SelecRecurso.class), "Recurso", "1");
    }

    @Test
    public void tocarUnObjetoAbreSuFicha() {
        fijo(38.7451, -5.5701, 5); // by Restaurante El Cortijo, 2.5 km out of Castuera
        RealidadAumentada ra = radar(inicia(InfoMunicipio.class, "Municipio", "Castuera"));
        ((SeekBar) ra.findViewById(R.id.seekBarRadio)).setProgress(1);
        // With the radius bar at 1, the tap at (50, 50) is expected to reach the restaurant next
        // to the fix.
        Dialog ficha = tocaObjeto(ra);
        assertEquals("Restaurante El Cortijo", texto(ficha, R.id.tvNombre));
        float[] metros = new float[1];
        // The expected distance is computed from the fix to the point (38.7450, -5.5700), which is
        // about 14 m. Divided by 1000 and followed by " Kms", it gives a text of roughly 0.014
        // Kms, written as the raw double.
        Location.distanceBetween(38.7451, -5.5701, 38.7450, -5.5700, metros);
        assertEquals(metros[0] / 1000.0 + " Kms", texto(ficha, R.id.tvDistancia));
        assertEquals("Castuera", texto(ficha, R.id.tvMunicipios));
        assertEquals("Cocina extremeña con cordero y torta del Casar.", texto(ficha, R.id.tvDescripcion));
        assertEquals("+ INFO", texto(ficha, R.id.tvEnlace));

        // With its info column empty (SQL NULL) the detail has no text; a business without
        // coordinates is left out of the world and the radar
        datos("update empresas set info = NULL where empresa = ?", "Restaurante El Cortijo");
        // Clearing one coordinate of the hotel is enough to keep it out of the world. The screen
        // is reopened so it reads the changed rows.
        datos("update empresas set gps_latitud = NULL where empresa = ?", "Hotel Los Naranjos");
        ra = radar(inicia(InfoMunicipio.class, "Municipio", "Castuera"));
        assertFalse(visibles(ra).contains("2 Hotel Los Naranjos"));
        ((SeekBar) ra.findViewById(R.id.seekBarRadio)).setProgress(1);
        ficha = tocaObjeto(ra);
        assertEquals("Restaurante El Cortijo", texto(ficha, R.id.tvNombre));
        // A NULL info column is shown as an empty description, not as the text "null".
        assertEquals("", texto(ficha, R.id.tvDescripcion));

        // By Cabeza del Buey (web "NULL"), within 1 km of nothing else.
        fijo(38.7223, -5.2198, 5);
        // The fix was moved before this screen opened, so the tap is expected to reach the Cabeza
        // del Buey locality.
        ra = radar(inicia(InfoMunicipio.class, "Municipio", "Cabeza del Buey"));
        ((SeekBar) ra.findViewById(R.id.seekBarRadio)).setProgress(1);
        ficha = tocaObjeto(ra);
        assertEquals("Cabeza del Buey", texto(ficha, R.id.tvNombre));
        assertEquals("Cabeza del Buey", texto(ficha, R.id.tvMunicipios));
        assertEquals("Cabeza del Buey se asoma al embalse de La Serena.", texto(ficha, R.id.tvDescripcion));
        // The locality's web value "NULL" leaves the link text empty instead of showing "+ INFO".
        assertEquals("", texto(ficha, R.id.tvEnlace));
    }

    @Test
    public void serviciosOcultanUnaCategoriaYGuardanLaEleccion() {
        RealidadAumentada ra = radar(inicia(Historia.class));
        // checkres is not in this list and is never checked, so after Aceptar only restaurants (id
        // 7) are hidden.
        int[] casillas = {R.id.checkmunicipios, R.id.checkaloj, R.id.checkfol, R.id.checkrechid,
            R.id.checkreccul, R.id.checkrecnat};
        toca(ra, "Servicios");
        Dialog servicios = ShadowDialog.getLatestDialog();
        for (int casilla : casillas) {
            ((CheckBox) servicios.findViewById(casilla)).setChecked(true);
        }
        // The visibles check follows the click with no looper idle, so the filter must take effect
        // during the click itself.
        servicios.findViewById(R.id.btnAceptar).performClick();

        List<String> sinRestaurantes = new ArrayList<>(TODOS);
        sinRestaurantes.remove("7 Restaurante El Cortijo");
        assertEquals(sinRestaurantes, visibles(ra));
        SharedPreferences prefs = ra.getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
        // Each getBoolean default is the opposite of the expected value, so the assertions fail if
        // the key was never written.
        assertFalse(prefs.getBoolean("guardarrestaurantes", true));
        assertTrue(prefs.getBoolean("guardaralojamientos", false));
        toca(ra, "Servicios");
        servicios = ShadowDialog.getLatestDialog();
        // The reopened dialog shows the saved choice: restaurants unchecked and lodging checked.
        assertFalse(((CheckBox) servicios.findViewById(R.id.checkres)).isChecked());
        assertTrue(((CheckBox) servicios.findViewById(R.id.checkaloj)).isChecked());
        // A new radar screen, opened from scratch, starts from the saved preferences and hides
        // restaurants again.
        assertEquals("reopened", sinRestaurantes, visibles(radar(inicia(Historia.class))));
    }

    @Test
    public void ajustesMuestranElRadioQueFijaLaDistanciaYCapturanLaVista() {
        RealidadAumentada ra = radar(inicia(Actividades.class));
        // The starting view distance is 5000 m; the delta of 0 demands an exact match.
        assertEquals("view distance at start", 5000, ra.sharedWorld.getArViewDistance(), 0);
        // The radius panel is looked up once and its visibility is checked after each press of the
        // Ajustes dialog's positive button.
        View panel = ra.findViewById(R.id.layout_dialog);
        AlertDialog ajustes = ajustes(ra);
        ((CheckBox) ajustes.findViewById(R.id.ckRadVision)).setChecked(true);
        clic(ajustes.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, panel.getVisibility());

        ((SeekBar) ra.findViewById(R.id.seekBarRadio)).setProgress(12);
        // Progress 12 sets the view distance to 12 × 1000 = 12000 m and the label to "12 kms",
        // with lowercase "kms" unlike the " Kms" of the detail popup.
        assertEquals(12000, ra.sharedWorld.getArViewDistance(), 0);
        assertEquals("12 kms", ((TextView) ra.findViewById(R.id.tvDistancia)).getText().toString());

        ajustes = ajustes(ra);
        CheckBox radio = (CheckBox) ajustes.findViewById(R.id.ckRadVision);
        // The dialog opens again with the radius box still checked, because the panel is showing.
        assertTrue(radio.isChecked());
        radio.setChecked(false);
        ajustes.findViewById(R.id.btnCaptura).performClick();
        // The capture adds its ImageDialog fragment through a posted step, so the looper is idled
        // before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ra.getSupportFragmentManager().findFragmentByTag("ImageDialog"));
        clic(ajustes.getButton(AlertDialog.BUTTON_POSITIVE));
        // Unchecking the box and pressing the positive button hides the panel; the assertion
        // accepts either INVISIBLE or GONE.
        assertNotEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void iconoGpsSigueLaPrecisionDelUltimoFijo() {
        RealidadAumentada ra = radar(inicia(InfoMunicipio.class, "Municipio", "Campanario"));
        // Before any fix arrives, the icon is gps_sindatos.
        assertEquals(R.drawable.gps_sindatos, iconoGps(ra));
        // Accuracies and icons are paired by index: 30 gives amarillo, 10 gives verde and 80 gives
        // rojo. The cut-off values between them are not tested.
        float[] precision = {30, 10, 80};
        int[] icono = {R.drawable.gps_amarillo, R.drawable.gps_verde, R.drawable.gps_rojo};
        for (int i = 0; i < precision.length; i++) {
            // The latitude steps through 38.70, 38.71 and 38.72, so each fix is distinct and the
            // world's latitude can be checked against it.
            fijo(38.70 + i * 0.01, -5.55, precision[i]);
            assertEquals("accuracy " + precision[i], icono[i], iconoGps(ra));
            assertEquals("world follows the fix", 38.70 + i * 0.01, ra.sharedWorld.getLatitude(), 1e-9);
        }
    }

    @Test
    public void conGpsApagadoPideActivarlo() {
        // GPS is switched off before the screen is built, overriding the @Before setup.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The screen is built with an ActivityController rather than radar(), so the test can
        // later drive pause and resume itself.
        ActivityController<RealidadAumentada> pantalla =
                Robolectric.buildActivity(RealidadAumentada.class, intentRadar(inicia(Historia.class))).setup();
        RealidadAumentada ra = pantalla.get();
        assertEquals(R.drawable.gps_sindatos, iconoGps(ra));
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS Desactivado", shadowOf(aviso).getTitle());
        clic(aviso.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts the location source settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(ra).getNextStartedActivity().getAction());
        // GPS turned on in the settings: back on the screen, fixes arrive
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Pausing and resuming the screen stands for the return from settings; the fix is fed only
        // after it, and the icon then turns amarillo.
        pantalla.pause().resume();
        fijo(38.70, -5.55, 30);
        assertEquals(R.drawable.gps_amarillo, iconoGps(ra));
    }

    @Test
    public void sinBrujulaAvisaYOkVuelveAlOrigen() {
        // With the compass feature off, the screen opens a "Servicio No Disponible" dialog instead
        // of working normally.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        RealidadAumentada ra = radar(inicia(InfoMunicipio.class, "Municipio", "Zalamea de la Serena"));
        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Servicio No Disponible", shadowOf(aviso).getTitle());
        // The negative button starts InfoMunicipio for the same municipality and finishes the
        // radar.
        clic(aviso.getButton(AlertDialog.BUTTON_NEGATIVE));
        extras(siguiente(ra, InfoMunicipio.class), "Municipio", "Zalamea de la Serena");
        assertTrue(ra.isFinishing());
    }

    @Test
    public void atrasVuelveALaPantallaQueAbrioElRadar() {
        // Patrimonio and InfoRecursosMuni, both opened with a Municipio, go back to InfoMunicipio
        // for that municipality rather than to themselves.
        extras(atras(radar(inicia(Patrimonio.class, "Recurso", "Iglesia de la Magdalena", "Municipio", "Castuera")),
                InfoMunicipio.class), "Municipio", "Castuera");
        extras(atras(radar(inicia(InfoRecursosMuni.class, "Recurso", "Distylo Sacellum",
                "Municipio", "Zalamea de la Serena", "Sector", "5")), InfoMunicipio.class), "Municipio", "Zalamea de la Serena");
        extras(atras(radar(inicia(InfoMunicipio.class, "Municipio", "Campanario")), InfoMunicipio.class),
                "Municipio", "Campanario");
        // Mapa and each of the five sections go back to their own class.
        extras(atras(radar(inicia(Mapa.class)), Mapa.class));
        for (Class<? extends Activity> seccion : Arrays.asList(Historia.class, Actividades.class,
                Naturaleza.class, Gastronomia.class, Fraternidad.class)) {
            extras(atras(radar(inicia(seccion)), seccion));
        }
    }
}
