/*
 * Serializable holder of seven string fields, set all at once by the constructor or one at a time
 * through setters that trim their input. Unlike the setters in Premio and Numero, these do no null
 * check, so passing null throws NullPointerException. toString shows only orden, valor and
 * significado, leaving out the team and goal fields.
 */
package com.pelnelio.droid21.sax;

import java.io.Serializable;

public class Resultado implements Serializable
{
	private String orden;
	private String valor;
	private String significado;
	private String equipo1;
	private String golesequipo1;
	private String equipo2;
	private String golesequipo2;
	
	// ----------------------------------------------------
	public Resultado()
	{}
		
	/**
	 * Noticia.setResultado passes its seven strings here in this same order, without trimming.
	 */
	public Resultado(String orden , String valor, String significado, String equipo1, String golesequipo1, String equipo2, String golesequipo2)
	{
		this.orden = orden;
		this.valor = valor;
		this.significado = significado;
		this.equipo1 = equipo1;
		this.golesequipo1 = golesequipo1;
		this.equipo2 = equipo2;
		this.golesequipo2 = golesequipo2;
	}
	// ----------------------------------------------------
	public String getOrden()
	{
		return orden;
	}

	public void setOrden(String orden)
	{
		// trim requires a non-null argument, so only the constructors can leave a field null.
		this.orden = orden.trim();
	}

	public String getValor()
	{
		return valor;
	}
	
	public void setValor(String description)
	{
		this.valor = description.trim();
	}
	
	public String getSignificado()
	{
		return significado;
	}
	
	public void setSignificado(String description)
	{
		this.significado = description.trim();
	}
	
	public String getEquipo1()
	{
		return equipo1;
	}

	public void setEquipo1(String description)
	{
		this.equipo1 = description.trim();
	}
	
	public String getGolesEquipo1()
	{
		return golesequipo1;
	}

	public void setGolesEquipo1(String description)
	{
		this.golesequipo1 = description.trim();
	}
	
	public String getEquipo2()
	{
		return equipo2;
	}

	public void setEquipo2(String description)
	{
		this.equipo2 = description.trim();
	}
	
	public String getGolesEquipo2()
	{
		return golesequipo2;
	}

	public void setGolesEquipo2(String description)
	{
		this.golesequipo2 = description.trim();
	}
	// ----------------------------------------------------
	public String toString()
	{
		// Fields still null print as "null", e.g. "valor: null".
		return "orden: " + this.orden +"\n" +
			"valor: " + this.valor + "\n" +
			"significado: " + this.significado ;
	}
}
