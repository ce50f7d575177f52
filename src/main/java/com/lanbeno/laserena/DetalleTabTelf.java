package com.lanbeno.laserena;

import android.content.Intent;

/**
 * Tab content activity showing the phone number of a municipality, a business resource or a
 * "Campo" section; a tap opens the dialer. Works as DetalleTabMail with the phone columns.
 */
public class DetalleTabTelf extends DetalleTabMail {

	public DetalleTabTelf() {
		// Field initializers in DetalleTabMail run before this body, so these phone values replace
		// the mail ones before onCreate.
		columnaMuni = "telf";
		columnaRecurso = "tfno";
		columnaGral = "telfgral";
		accion = Intent.ACTION_DIAL;
		esquema = "tel:";
		dato = "teléfono";
	}
}
