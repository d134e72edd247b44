/*
 * Serializable holder of four strings, filled either all at once by the four-argument constructor
 * or one at a time through setters. The setters trim their input, so values set that way have no
 * surrounding whitespace, while the constructor stores its arguments as given. toString prints one
 * labelled line per field.
 */
package com.pelnelio.droid21.sax;

import java.io.Serializable;

public class Bote implements Serializable
{
	private String juego;
	private String fecha;
	private String importe;
	private String idJuego;
	// ----------------------------------------------------
	public Bote()
	{}
		
	public Bote(String j , String f, String im, String idj)
	{
		this.juego = j;
		this.fecha = f;
		this.importe = im;
		this.idJuego = idj;
	}
	// ----------------------------------------------------
	public String getjuego()
	{
		return juego;
	}

	public void setjuego(String juego)
	{
		// trim on a null argument throws NullPointerException, so every setter here needs a
		// non-null value.
		this.juego = juego.trim();
	}

	public String getFecha()
	{
		return fecha;
	}

	public void setFecha(String description)
	{
		this.fecha = description.trim();
	}
	
	public String getImporte()
	{
		return importe;
	}
	
	public void setImporte(String description)
	{
		this.importe = description.trim();
	}
	
	public String getIdJuego()
	{
		return idJuego;
	}
	
	public void setIdJuego(String idj)
	{
		this.idJuego = idj.trim();
	}
	// ----------------------------------------------------
	public String toString()
	{
		return "juego: " + this.juego +"\n" +
			"fecha: " + this.fecha + "\n" +
			"importe: " + this.importe + "\n" +
			"Idjuego: " + this.idJuego + "\n";
	}
}
