package com.lanbeno.laserena;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: runs Menu, the launcher activity, under Robolectric and prints the texts of its
 * first screen. It asserts nothing and the default test run leaves it out; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void inicia() {
        // setup() runs create through resume and makes the window visible, so isShown() below can
        // be true.
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        System.out.println("Pantalla de inicio: " + menu.getClass().getSimpleName());
        imprime(menu.getWindow().getDecorView());
    }

    private static void imprime(View vista) {
        // isShown() is false for a view that is hidden itself or sits under a hidden parent, so
        // only texts actually on screen are printed.
        if (vista instanceof TextView && vista.isShown()) {
            System.out.println("  [" + ((TextView) vista).getText() + "]");
        }
        // Depth-first walk from the decor view, printing texts in layout order.
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprime(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
