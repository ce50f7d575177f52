package com.lanbeno.laserena;

import android.content.Context;

import java.io.File;

/**
 * Parámetros de la caché de imágenes de DetalleElementoRecursos.
 */
public class ImageCache {

	public static class ImageCacheParams {
		public File diskCacheDir;
		public int memCacheSize;

		public ImageCacheParams(Context context, String uniqueName) {
			diskCacheDir = new File(context.getCacheDir(), uniqueName);
		}

		// Tamaño de la caché en memoria, en KB, como porcentaje de la memoria de la aplicación
		public void setMemCacheSizePercent(float percent) {
			// Result in KB. Example: 0.25 with a 64 MB maxMemory gives 0.25 × 67108864 / 1024 =
			// 16384 KB.
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}
}
