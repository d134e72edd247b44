/*
 * Turns a SAX event stream into a list of Noticia objects, one per Juego element, which
 * getNoticias returns after parsing. startDocument creates the lists and the text buffer.
 * startElement opens a new Noticia, Resultado, Premio or Numero and copies its attributes, and
 * characters collects text. endElement stores that text in the current Noticia or adds the
 * finished child to its list. State lives in fields between callbacks, so the code relies on
 * startDocument running first and on child elements closing before the element whose closing tag
 * attaches their list.
 */
package com.pelnelio.droid21.sax;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX2
 * DefaultHandler
 */
public class RssHandler extends DefaultHandler {
	
	private static final String TAG = "RssHandler";
	/**
	 * Filled only by a closing Juego tag and created in startDocument, so getNoticias called
	 * before any parse returns null.
	 */
	private List<Noticia> noticias;
	/**
	 * Set by each opening Juego and never cleared, so after the first Juego all later text and
	 * closing tags are applied to the most recent Noticia.
	 */
	private Noticia noticiaActual;
	private Resultado resultadoActual;
	private Premio premioActual;
	private Numero numeroActual;
	private List<Resultado> resultados;	
	private List<Premio> premios;
	private List<Numero> numeros;
	/**
	 * Holds all text read since the last closing tag handled while a Noticia exists, so it can
	 * include whitespace between tags as well as the element's own content.
	 */
	private StringBuilder sbTexto;
	/**
	 * Log.d calls run only when this is true; it starts false and nothing in this class changes
	 * it.
	 */
	private boolean debug = false;
	private boolean proxy = false;
	
	public List<Noticia> getNoticias(){
		return this.noticias;
	}
	
	/**
	 * SAX may deliver one element's text in several calls, so the pieces are appended rather than
	 * stored; text seen before the first Juego is dropped.
	 */
	public void characters(char ch[], int start, int length) throws SAXException{
		super.characters(ch, start, length);
		
		if(this.noticiaActual != null){
			sbTexto.append(ch, start, length);
		}
		
	}
	
	/**
	 * Example: for <Juego><Titular>Sorteo</Titular></Juego> the buffer holds "Sorteo" when Titular
	 * closes, setTitulo receives it, the buffer is cleared, and the closing Juego adds the Noticia
	 * to noticias.
	 */
	public void endElement(String uri, String localName, String name) throws SAXException{
		super.endElement(uri, localName, name);
		
		if(this.noticiaActual != null){
			if(localName.equals("Titular")){
				
				this.noticiaActual.setTitulo(sbTexto.toString());
			}
			else if(localName.equals("IdJuego")){
				
				this.noticiaActual.setLink(sbTexto.toString());
			}
			else if(localName.equals("NombreJuego")){
				
				this.noticiaActual.setDescripcion(sbTexto.toString());
			}
			else if(localName.equals("IdSorteo")){
				
				this.noticiaActual.setGuid(sbTexto.toString());
			}
			else if(localName.equals("Fecha")){
				
				this.noticiaActual.setFecha(sbTexto.toString());
			}
			else if(localName.equals("enlace")){
				
				this.noticiaActual.setEnlace(sbTexto.toString());
			}
			else if(localName.equals("Resultado")){
				resultados.add(resultadoActual);
				
			}
			else if(localName.equals("Resultados")){
				// Attaches the list object itself; the next opening Resultados replaces the field
				// with a new list, so a later Juego does not add to this one.
				this.noticiaActual.setResultados(resultados);
				
			}
			else if(localName.equals("Premio")){
				premios.add(premioActual);
				
			}
			else if(localName.equals("Numero")){
				numeros.add(numeroActual);
				
			}
			else if(localName.equals("Premios")){
				// Both lists are attached when Premios closes, and each Premios starts both anew.
				// Numero elements must close before that to be included.
				this.noticiaActual.setPremios(premios);
				this.noticiaActual.setNumeros(numeros);
			}
			
			
			else if(localName.equals("Juego")){
				// A Juego with no Resultados or Premios child gets no list from this handler,
				// since lists are attached only when those elements close.
				noticias.add(noticiaActual);
			}
			
						
			// Cleared after every closing tag, container tags included, so each leaf element's
			// text starts from an empty buffer.
			sbTexto.setLength(0);			
		}
		
		
	}
	
	/**
	 * Recreates every collection, so a reused handler starts a new noticias list rather than
	 * adding to the last one.
	 */
	public void startDocument() throws SAXException{
		super.startDocument();
		
		noticias = new ArrayList<Noticia>();
		resultados = new ArrayList<Resultado>();
		premios = new ArrayList<Premio>();
		numeros = new ArrayList<Numero>();
		sbTexto = new StringBuilder();
	}
	
	public void startElement(String uri, String localName,String name, Attributes attributes) throws SAXException{		
		super.startElement(uri, localName, name, attributes);
		
		if(localName.equals("Juego")){
			noticiaActual = new Noticia();
				
		}
		else if(localName.equals("Resultados")){
			resultados = new ArrayList<Resultado>();
				
		}
		else if(localName.equals("Premios")){
			premios = new ArrayList<Premio>();
			numeros = new ArrayList<Numero>();
				
		}
				
		else if(localName.equals("Resultado")){
			resultadoActual= new Resultado();
			// Attributes.getValue returns null for an absent attribute, so a missing Orden, Valor
			// or Significado reaches its setter as null.
			resultadoActual.setOrden(attributes.getValue("Orden"));
			resultadoActual.setValor(attributes.getValue("Valor"));
			resultadoActual.setSignificado(attributes.getValue("Significado"));

			//Team attributes fall back to empty values if reading them fails.
			try{
				resultadoActual.setEquipo1(attributes.getValue("Equipo1"));
				resultadoActual.setEquipo2(attributes.getValue("Equipo2"));
				resultadoActual.setGolesEquipo1(attributes.getValue("GolesEquipo1"));
				resultadoActual.setGolesEquipo2(attributes.getValue("GolesEquipo2"));					

			}
			catch(Exception ex){
				resultadoActual.setEquipo1("");
				resultadoActual.setEquipo2("");
				resultadoActual.setGolesEquipo1("");
				resultadoActual.setGolesEquipo2("");
			 }
										
		}
		else if(localName.equals("Premio")){
			premioActual= new Premio();
			
			if(debug)Log.d(TAG, "Categoria:attributes:"+attributes.getValue("Categoria"));
			if(debug)Log.d(TAG, "CategoriaAdicional:attributes:"+attributes.getValue("CategoriaAdicional"));
			if(debug)Log.d(TAG, "ImporteEuros:attributes:"+attributes.getValue("ImporteEuros"));
            
            //ImportePesetas is only logged; it is set empty if reading it fails.
            try{
            	if(debug)Log.d(TAG, "ImportePesetas:attributes:"+attributes.getValue("ImportePesetas"));
			}
            catch(Exception ex){
            	if(debug)Log.d(TAG, "No hay importe Pesetas:Exception ex:"+ex.toString());
            	premioActual.setImportePesetas("");
            }
            
            // These three have no fallback, so an absent attribute is passed on as null.
            premioActual.setCategoria(attributes.getValue("Categoria"));
			premioActual.setCategoriaAdicional(attributes.getValue("CategoriaAdicional"));
			premioActual.setImporteEuros(attributes.getValue("ImporteEuros"));
			try{
				premioActual.setAcertantes(attributes.getValue("Acertantes"));
				
			}
			catch(Exception ex){
				premioActual.setAcertantes("");
				
			}
			if(debug)Log.d(TAG, "Acertantes:attributes:"+premioActual.getAcertantes());

			try{
				premioActual.setAcertantesEsp(attributes.getValue("AcertantesESP"));
				
			}
			catch(Exception ex){
				premioActual.setAcertantesEsp("");
				
			}
			if(debug)Log.d(TAG, "AcertantesEsp:attributes:"+premioActual.getAcertantesEsp());

			try{
				premioActual.setNumeroPremiado(attributes.getValue("NumeroPremiado"));
				
			}
			catch(Exception ex){
				premioActual.setNumeroPremiado("");
				
			}
			if(debug)Log.d(TAG, "AcertantesEsp:attributes:"+premioActual.getNumeroPremiado());

										
		}
		else if(localName.equals("Numero")){
			// A Numero takes its values only from the Adicional and Serie attributes; its element
			// text is not stored.
			numeroActual= new Numero();
			numeroActual.setAdicional(attributes.getValue("Adicional"));
			numeroActual.setSerie(attributes.getValue("Serie"));
										
		}
	}
}
