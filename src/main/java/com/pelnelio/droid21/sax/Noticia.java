/*
 * Serializable record for one parsed feed item. It holds six string fields plus, for each of
 * Resultado, Premio and Numero, a single current object and a list. The setters store their
 * arguments untouched, with no trimming or null checks. The list setters keep the caller's list
 * reference, so later changes the caller makes show through the getters. The string-argument
 * overloads build a new object and replace the single field, leaving the matching list unchanged.
 */
package com.pelnelio.droid21.sax;

import java.io.Serializable;
import java.util.List;

public class Noticia implements Serializable
{
	private String descripcion;
	private String titulo;
	private String link;
	private String guid;
	private String fecha;
	private String enlace;

	private Resultado resultado;
	/**
	 * Stays null until setResultados is called. MessageList calls size() on it in a loop
	 * condition, so a Noticia without it fails that loop.
	 */
	private List<Resultado> resultados;
	
	private Premio premio;
	private List<Premio> premios;
		
	private Numero numero;
	private List<Numero> numeros;
		
	// ---accessor and mutator methods---
	public String getTitulo()
	{
		return titulo;
	}
	
	public String getLink()
	{
		return link;
	}
	
	public String getDescripcion()
	{
		return descripcion;
	}
	
	public String getGuid()
	{
		return guid;
	}
	
	public String getFecha()
	{
		return fecha;
	}
	
	public String getEnlace()
	{
		return enlace;
	}
	
	public void setTitulo(String t)
	{
		titulo = t;
	}
	
	public void setLink(String l)
	{
		link = l;
	}
	
	public void setDescripcion(String d)
	{
		descripcion = d;
	}
	
	public void setGuid(String g)
	{
		guid = g;
	}
	
	public void setFecha(String f)
	{
		fecha = f;
	}

	public void setEnlace(String e)
	{
		enlace = e;
	}
	
	
	// ---List methods--- 
	
	public Resultado getResultado()
	{
		return resultado;
	}
	
	public List<Resultado> getResultados()
	{
		return resultados;
	}
	
	public void setResultados(List<Resultado> r)
	{
		resultados = r;
	}
	
	public void setResultado(String orden, String valor, String significado, String equipo1, String golesequipo1, String equipo2, String golesequipo2)
	{
		// Each call replaces resultado with a new object built from the seven strings in
		// constructor order.
		resultado = new Resultado(orden,valor,significado, equipo1, golesequipo1, equipo2, golesequipo2);
	}
	
	public void setResultado(Resultado r)
	{
		resultado = r;
	}
	
	// ---Premios method--- 
	
	public Premio getPremio()
	{
		return premio;
	}
	
	public List<Premio> getPremios()
	{
		return premios;
	}
	
	public void setPremios(List<Premio> r)
	{
		premios = r;
	}
	
	public void setPremio(String c, String i, String im, String a, String ae, String numpre, String ca )
	{
		premio = new Premio(c, i, im, a, ae, numpre, ca);
	}
	
	/**
	 * This setResultado overload takes a Premio and assigns premio, leaving resultado untouched.
	 * Overload resolution picks it only by argument type.
	 */
	public void setResultado(Premio r)
	{
		premio = r;
	}
	
	
		// ---Numero method--- 
		
		public Numero getNumero()
		{
			return numero;
		}
		
		public List<Numero> getNumeros()
		{
			return numeros;
		}
		
		public void setNumeros(List<Numero> n)
		{
			numeros = n;
		}
		
		/**
		 * Replaces numero with new Numero(a, s); no setter here takes a Numero object directly.
		 */
		public void setNumero(String a, String s )
		{
			numero = new Numero(a, s);
		}
		
		
		
}
