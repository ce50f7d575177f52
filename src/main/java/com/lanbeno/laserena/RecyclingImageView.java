package com.lanbeno.laserena;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView de la galería que suelta su imagen al salir de la ventana.
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Dropping the drawable lets its bitmap be freed while the view is off screen.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
}
