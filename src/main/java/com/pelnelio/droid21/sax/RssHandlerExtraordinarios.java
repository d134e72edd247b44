/*
 * Turns each record element into an Extraordinario by sending the text of each known child element
 * to the matching setter. The constructor chooses the record element's name, which is how
 * RssHandlerDescargas reuses this handler. startDocument resets the list and the buffer, so one
 * handler can parse several documents, and each result replaces the last.
 */
package com.pelnelio.droid21.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX2 DefaultHandler of the extraordinarios feed: one Sorteo element a draw, its values as element text
 * (NombreJuego, Fecha, Resultado with '|' between lines, Importe, enlace and the optional imagen).
 */
public class RssHandlerExtraordinarios extends DefaultHandler {

	private List<Extraordinario> extraordinarios;
	private Extraordinario actual;
	private StringBuilder sbTexto;
	/**
	 * The local name of the record element, fixed for each instance.
	 */
	private final String registro;

	public RssHandlerExtraordinarios() {
		this("Sorteo");
	}

	/** For a feed of the same fields whose record element is named otherwise. */
	protected RssHandlerExtraordinarios(String registro) {
		this.registro = registro;
	}

	public List<Extraordinario> getExtraordinarios() {
		return this.extraordinarios;
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		extraordinarios = new ArrayList<Extraordinario>();
		sbTexto = new StringBuilder();
	}

	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equals(registro)) {
			actual = new Extraordinario();
		}
		// Reset at every start tag, so text before a child element does not leak into that child's
		// value.
		sbTexto.setLength(0);
	}

	public void characters(char ch[], int start, int length) throws SAXException {
		super.characters(ch, start, length);
		sbTexto.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// Text outside a record, such as feed-level elements, is dropped.
		if (actual == null)
			return;
		// Stored untrimmed; Resultado keeps its '|' separators for the caller to split. An absent
		// imagen leaves that field as the new Extraordinario had it.
		String texto = sbTexto.toString();
		if (localName.equals("NombreJuego")) {
			actual.setjuego(texto);
		} else if (localName.equals("Fecha")) {
			actual.setFecha(texto);
		} else if (localName.equals("Resultado")) {
			actual.setresultado(texto);
		} else if (localName.equals("Importe")) {
			actual.setImporte(texto);
		} else if (localName.equals("enlace")) {
			actual.setEnlace(texto);
		} else if (localName.equals("imagen")) {
			actual.setImagen(texto);
		} else if (localName.equals(registro)) {
			// The record closes here. Clearing actual makes later fields outside a record fall
			// into the null check above.
			extraordinarios.add(actual);
			actual = null;
		}
	}
}
