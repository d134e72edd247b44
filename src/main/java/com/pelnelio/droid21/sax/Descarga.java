/*
 * Holds six strings: a six-argument constructor stores them as given, and setters trim them.
 * setImagen ignores a null argument and keeps the previous value, while the other setters throw
 * NullPointerException on null through trim. Unlike Bote, it is not Serializable.
 */
package com.pelnelio.droid21.sax;

public class Descarga
{
	
	private String juego;
	private String fecha;
	private String resultado;
	private String importe;
	private String enlace;
	private String imagen;
	// ----------------------------------------------------
	public Descarga()
	{}
		
	public Descarga(String j , String f, String r, String im, String e, String img)
	{
		this.juego = j;
		this.fecha = f;
		this.resultado = r;
		this.importe = im;
		this.enlace = e;
		this.imagen = img;
	}
	// ----------------------------------------------------
	public String getjuego()
	{
		return juego;
	}

	public void setjuego(String juego)
	{
		this.juego = juego.trim();
	}

	public String getresultado()
	{
		return resultado;
	}

	public void setresultado(String r)
	{
		this.resultado = r.trim();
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
	
	public String getEnlace()
	{
		return enlace;
	}
	
	public void setEnlace(String en)
	{
		this.enlace = en.trim();
	}
	public String getImagen()
	{
		return imagen;
	}

	public void setImagen(String im)
	{
		// A null image leaves imagen unchanged, still null if it was never set, rather than
		// clearing it.
		if (im !=  null)
			this.imagen = im.trim();
	}
	// ----------------------------------------------------
	public String toString()
	{
		// No newline follows the imagen value, whereas Bote's toString ends every field with one.
		return "juego: " + this.juego +"\n" +
			"fecha: " + this.fecha + "\n" +
			"resultado: " + this.resultado + "\n" +
			"importe: " + this.importe + "\n" +
			"enlace: " + this.enlace + "\n" +
			"imagen: " + this.imagen;
	}
}
