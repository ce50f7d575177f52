package com.lanbeno.laserena;

/**
 * Fila de las listas con título e icono (Rutas, Espacios, SelecRecurso, SelecRecursoMuni).
 */
public class Listados {

	private String titulo;
	/**
	 * Both values are fixed at construction.
	 */
	private int logotipo;

	public Listados(String titulo, int logotipo) {
		this.titulo = titulo;
		this.logotipo = logotipo;
	}

	public String getTitulo() {
		return titulo;
	}

	public int getLogotipo() {
		return logotipo;
	}
}
