/*
 * Loads remote images into ImageViews off the main thread. DisplayImage records the latest url for
 * the view and shows a bitmap from the in-memory map at once if it has one. Otherwise it shows a
 * placeholder and submits a download to a pool of three threads. getBitmap reuses or fills a
 * per-url file in the cache folder and decodes it. The decoded bitmap is stored in memory and
 * posted back to the main thread.
 */
package com.lanbeno.laserena;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Carga las fotos de la galería en segundo plano, con caché en memoria y en fichero.
 */
public class ImageLoader {

	/**
	 * Static, so every ImageLoader instance shares the same decoded bitmaps; synchronized because
	 * pool threads write to it.
	 */
	private static final Map<String, Bitmap> memoria = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	// Última url pedida para cada vista, para no pintar una foto en una fila reciclada
	private final Map<ImageView, String> vistas = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at once; further requests wait in the pool's queue.
	 */
	private final ExecutorService hilos = Executors.newFixedThreadPool(3);
	/**
	 * Posts to the main looper because views may only be changed on the UI thread.
	 */
	private final Handler principal = new Handler(Looper.getMainLooper());
	private final File carpeta;

	public ImageLoader(Context context) {
		carpeta = new File(context.getCacheDir(), "fotos");
		carpeta.mkdirs();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		vistas.put(imageView, url);
		Bitmap bitmap = memoria.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.no_image);
		hilos.submit(new Runnable() {
			public void run() {
				final Bitmap descargada = getBitmap(url);
				// On failure nothing is cached, and the view keeps the placeholder.
				if (descargada == null) {
					return;
				}
				memoria.put(url, descargada);
				principal.post(new Runnable() {
					public void run() {
						// If the view was asked for another url in the meantime, this bitmap is
						// dropped and not shown.
						if (url.equals(vistas.get(imageView))) {
							imageView.setImageBitmap(descargada);
						}
					}
				});
			}
		});
	}

	// Lee la foto del fichero de caché o la descarga en él; null si no se puede obtener
	private Bitmap getBitmap(String url) {
		// The file name is the url's hashCode as text, so a later request for the same url finds
		// it and skips the download.
		File fichero = new File(carpeta, String.valueOf(url.hashCode()));
		if (!fichero.exists()) {
			try {
				HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
				// Connect and read each time out after 30 seconds and end up in the catch block.
				conexion.setConnectTimeout(30000);
				conexion.setReadTimeout(30000);
				InputStream entrada = conexion.getInputStream();
				OutputStream salida = new FileOutputStream(fichero);
				byte[] buffer = new byte[8192];
				int leidos;
				while ((leidos = entrada.read(buffer)) != -1) {
					salida.write(buffer, 0, leidos);
				}
				salida.close();
				entrada.close();
				conexion.disconnect();
			} catch (Exception e) {
				// Removes a partially written file, so the next call downloads again instead of
				// decoding a truncated file.
				fichero.delete();
				return null;
			}
		}
		// decodeFile returns null for a file it cannot decode, which DisplayImage treats like a
		// failed download.
		return BitmapFactory.decodeFile(fichero.getPath());
	}
}
