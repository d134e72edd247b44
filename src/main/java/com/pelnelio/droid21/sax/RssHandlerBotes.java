/*
 * Builds one Bote per Bote element while SAX parses, filling its fields from the text gathered for
 * each child element. startDocument creates the list and the buffer, so getBotes returns null
 * before any parse and a new list after each one. Matching uses localName, so the parser must
 * report local names.
 */
package com.pelnelio.droid21.sax;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX2 DefaultHandler of the jackpots feed: one Bote element a game, its values as element text
 * (NombreJuego, Importe, Fecha, IdJuego).
 */
public class RssHandlerBotes extends DefaultHandler {

	private List<Bote> botes;
	private Bote boteActual;
	private StringBuilder sbTexto;

	public List<Bote> getBotes() {
		return this.botes;
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		botes = new ArrayList<Bote>();
		sbTexto = new StringBuilder();
	}

	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equals("Bote")) {
			boteActual = new Bote();
		}
		// Cleared at every start tag, so for a leaf element the buffer holds exactly its text when
		// the end tag arrives.
		sbTexto.setLength(0);
	}

	public void characters(char ch[], int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX can split one text node across several calls, so each piece is appended.
		sbTexto.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// Elements outside a Bote are ignored.
		if (boteActual == null)
			return;
		if (localName.equals("NombreJuego")) {
			// Values are stored untrimmed, so any whitespace around the text reaches the setters.
			boteActual.setjuego(sbTexto.toString());
		} else if (localName.equals("Importe")) {
			boteActual.setImporte(sbTexto.toString());
		} else if (localName.equals("Fecha")) {
			boteActual.setFecha(sbTexto.toString());
		} else if (localName.equals("IdJuego")) {
			boteActual.setIdJuego(sbTexto.toString());
		} else if (localName.equals("Bote")) {
			// A Bote is added only at its closing tag, so one cut off by the end of the document
			// never appears.
			botes.add(boteActual);
			boteActual = null;
		}
	}
}
