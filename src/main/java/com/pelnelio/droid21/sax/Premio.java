/*
 * Serializable holder of seven string fields. Every setter follows one rule: null becomes an empty
 * string and anything else is trimmed, so a field set through a setter is never null. The
 * seven-argument constructor bypasses that rule and keeps its arguments, nulls and whitespace
 * included. toString lists all seven with labels.
 */
package com.pelnelio.droid21.sax;

import java.io.Serializable;

public class Premio implements Serializable
{
	private String categoria;
	private String importeEuros;
	private String importePesetas;
	private String acertantes;
	private String acertantesEsp;
	private String numeroPremiado;
	private String categoriaAdicional;
	
	// ----------------------------------------------------
	public Premio()
	{}
		
	/**
	 * Argument order maps c, i, im, a, ae, numPre and ca to categoria, importeEuros,
	 * importePesetas, acertantes, acertantesEsp, numeroPremiado and categoriaAdicional.
	 * Noticia.setPremio passes its own arguments straight through in this order.
	 */
	public Premio(String c, String i, String im,  String a, String ae,  String numPre, String ca )
	{
		this.categoria = c;
		this.importeEuros = i;
		this.importePesetas = im;
		this.acertantes = a;
		this.acertantesEsp = ae;
		this.numeroPremiado = numPre;
		this.categoriaAdicional = ca;
	}
	// ----------------------------------------------------
	public String getCategoria()
	{
		return categoria;
	}

	public void setCategoria(String categoria)
	{
		if (categoria != null)
			this.categoria = categoria.trim();
		else
			this.categoria = "";
	}
	
	public String getCategoriaAdicional()
	{
		return categoriaAdicional;
	}

	public void setCategoriaAdicional(String categoriaA)
	{
		if (categoriaA != null)
			this.categoriaAdicional = categoriaA.trim();
		else
			this.categoriaAdicional = "";
	}

	public String getImporteEuros()
	{
		return importeEuros;
	}
	
	public void setImporteEuros(String description)
	{
		if (description != null)
			this.importeEuros = description.trim();
		else
			this.importeEuros = "";
	}
	
	public String getImportePesetas()
	{
		return importePesetas;
	}
	
	public void setImportePesetas(String description)
	{
		if (description != null)
			this.importePesetas = description.trim();
		else
			this.importePesetas = "";
	}
	
	public String getAcertantes()
	{
		return acertantes;
	}
	
	public void setAcertantes(String description)
	{
		if (description != null)
			this.acertantes = description.trim();
		else
			this.acertantes = "";
	}
	
	public String getAcertantesEsp()
	{
		return acertantesEsp;
	}

	public void setAcertantesEsp(String description)
	{
		if (description != null)
			this.acertantesEsp = description.trim();
		else
			this.acertantesEsp = "";
	}
	
	public String getNumeroPremiado()
	{
		return numeroPremiado;
	}

	public void setNumeroPremiado(String num)
	{
		if (num != null)
			this.numeroPremiado = num.trim();
		else
			this.numeroPremiado = "";
		
	}
	
	
	
	
	// ----------------------------------------------------
	public String toString()
	{
		// No newline is added after importePesetas or acertantes, so those three values share one
		// line, e.g. "importePesetas: 10acertantes: 2acertantesEsp: 1".
		return "categoria: " + this.categoria +"\n" +
			"categoriaAdicional: " + this.categoriaAdicional +"\n" +
			"importeEuros: " + this.importeEuros + "\n" +
			"importePesetas: " + this.importePesetas + 
			"acertantes: " + this.acertantes + 
			"acertantesEsp: " + this.acertantesEsp + "\n" + 
			"NumeroPremiado: " + this.numeroPremiado ;
	}
}
