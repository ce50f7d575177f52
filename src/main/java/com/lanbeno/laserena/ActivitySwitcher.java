package com.lanbeno.laserena;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Animación de entrada de los menús.
 */
public class ActivitySwitcher {

	/**
	 * Duration in milliseconds.
	 */
	private static final int DURACION = 500;

	// El contenedor entra desde el borde derecho, recorriendo el ancho de la pantalla
	public static void animationIn(View container, WindowManager windowManager) {
		Display display = windowManager.getDefaultDisplay();
		// The start offset is the screen width in pixels, so the view begins fully off screen and
		// ends at its laid-out position.
		Animation animacion = new TranslateAnimation(display.getWidth(), 0, 0, 0);
		animacion.setDuration(DURACION);
		animacion.setInterpolator(new DecelerateInterpolator());
		container.startAnimation(animacion);
	}
}
