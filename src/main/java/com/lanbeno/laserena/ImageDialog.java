/*
 * Dialog fragment that shows one bitmap in a plain ImageView built in onCreateView. setImage has
 * to be called before the view is created, or the view is built with a null bitmap.
 */
package com.lanbeno.laserena;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Muestra la captura de pantalla de la realidad aumentada.
 */
public class ImageDialog extends DialogFragment {

	private Bitmap imagen;

	public void setImage(Bitmap imagen) {
		this.imagen = imagen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ImageView captura = new ImageView(getActivity());
		captura.setImageBitmap(imagen);
		return captura;
	}
}
