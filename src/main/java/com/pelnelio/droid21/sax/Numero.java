/*
 * Serializable pair of strings. The setters turn null into an empty string and trim anything else,
 * so values set through them are never null. The two-argument constructor stores its arguments as
 * given, and the no-argument constructor leaves both fields null.
 */
package com.pelnelio.droid21.sax;

import java.io.Serializable;

public class Numero implements Serializable
{
	private String adicional;
	private String serie;
	
		// ----------------------------------------------------
	public Numero()
	{}
		
	public Numero(String ca , String s)
	{
		this.adicional = ca;
		this.serie = s;
	}
	// ----------------------------------------------------
	public String getAdicional()
	{
		return adicional;
	}

	public void setAdicional(String ad)
	{
		if (ad != null)
		{
			this.adicional = ad.trim();
		}
		else
		{
			this.adicional = "";
		}
	}
	public String getSerie()
	{
		return serie;
	}

	public void setSerie(String s)
	{
		if (s != null)
		{
			this.serie = s.trim();
		}
		else
		{
			this.serie = "";
		}
	}
		
	// ----------------------------------------------------
		public String toString()
		{
			// A field still null prints as "null".
			return "adicional: " + this.adicional +"\n" +
				"serie: " + this.serie;
		}
}
