package com.lanbeno.laserena;

/**
 * Fila de las listas que sólo muestran un título (Municipios, RutasMunicipios,
 * PatrimonioMunicipios).
 */
public class ListadosMunicipios {

	/**
	 * The text shown for the row, fixed at construction.
	 */
	private String titulo;

	public ListadosMunicipios(String titulo) {
		this.titulo = titulo;
	}

	public String getTitulo() {
		return titulo;
	}
}
