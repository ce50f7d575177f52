package com.lanbeno.laserena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Helpers shared by the tests: start a screen, press its buttons and read what it starts. */
final class Pantallas {

    /**
     * Static helpers only.
     */
    private Pantallas() {
    }

    /** Starts a screen with the given extras (key, value, key, value...). */
    static <T extends Activity> T inicia(Class<T> pantalla, String... extras) {
        // Intent needs a Context; a throwaway Activity supplies one.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), pantalla);
        // Extras come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(pantalla, intent).setup().get();
    }

    /** Starts the screen that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T abre(Intent intent) {
        assertNotNull("no screen was started", intent);
        try {
            // The class comes from the intent; the unchecked cast fails only where the caller
            // assigns the result.
            Class<T> pantalla = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(pantalla, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent that the screen started last, checked against the expected screen. */
    static Intent siguiente(Activity activity, Class<?> esperada) {
        // getNextStartedActivity consumes the intent, so a second call for the same start sees
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view with the given id and returns the intent it started. */
    static Intent pulsa(Activity activity, int id, Class<?> esperada) {
        // performClick runs the listener at once, so the started intent is ready to read.
        activity.findViewById(id).performClick();
        return siguiente(activity, esperada);
    }

    /** Clicks the list row whose R.id.titulo shows the given text and returns the intent it started. */
    static Intent fila(ListActivity lista, String titulo, Class<?> esperada) {
        ListView vista = lista.getListView();
        for (int i = 0; i < vista.getAdapter().getCount(); i++) {
            // Rows come from the adapter, so a match does not need to be on screen; the position
            // doubles as the item id.
            View fila = vista.getAdapter().getView(i, null, vista);
            if (((TextView) fila.findViewById(R.id.titulo)).getText().toString().equals(titulo)) {
                vista.performItemClick(fila, i, i);
                return siguiente(lista, esperada);
            }
        }
        throw new AssertionError("no row " + titulo);
    }

    /** The text that the view with this id shows. */
    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text (for buttons that have no id). */
    static Activity toca(Activity activity, String texto) {
        ArrayList<View> vistas = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(vistas, texto, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; throws IndexOutOfBoundsException if nothing shows the text.
        vistas.get(0).performClick();
        return activity;
    }

    /** Presses the Back key and returns the intent it started. */
    static Intent atras(Activity activity, Class<?> esperada) {
        // Calls onKeyDown directly: only the activity's own handler runs, and no key-up is sent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return siguiente(activity, esperada);
    }

    /** The intent that a tab screen put in its tab with this tag (Info, Web, Mail, Telf). */
    static Intent pestana(Activity activity, String tag) {
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
        // A tag not added by the screen gives null and fails the assertion below.
        TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag(tag);
        assertNotNull("no tab " + tag, spec);
        return shadowOf(spec).getContentAsIntent();
    }

    /** Changes the app's data before a screen reads it (SQL with bound arguments). */
    static void datos(String sql, Object... args) {
        // Opens the app's own database through its helper and closes it after this one statement.
        SQLiteDatabase db = new AdminSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL(sql, args);
        db.close();
    }

    /** Checks that an intent carries exactly these String extras (key, value...). */
    static void extras(Intent intent, String... esperados) {
        for (int i = 0; i < esperados.length; i += 2) {
            // Values are compared by toString(), so non-String extras compare as text; a missing
            // key reads as null.
            Object valor = intent.getExtras() == null ? null : intent.getExtras().get(esperados[i]);
            assertEquals(esperados[i], esperados[i + 1], valor == null ? null : valor.toString());
        }
        // The count makes the list exact: expecting only Municipio from an intent that also has
        // Mapa compares 1 with 2 and fails.
        int cuantos = intent.getExtras() == null ? 0 : intent.getExtras().size();
        assertEquals("extras " + intent.getExtras(), esperados.length / 2, cuantos);
    }
}
