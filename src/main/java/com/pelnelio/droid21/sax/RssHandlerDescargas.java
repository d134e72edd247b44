/*
 * Reuses RssHandlerExtraordinarios's parsing with Descarga as the record element, then copies each
 * parsed Extraordinario into a Descarga.
 */
package com.pelnelio.droid21.sax;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX2 DefaultHandler of the downloads feed: Extraordinario's fields, one Descarga element a draw.
 */
public class RssHandlerDescargas extends RssHandlerExtraordinarios {

	public RssHandlerDescargas() {
		super("Descarga");
	}

	public List<Descarga> getDescargas() {
		// Builds a new list on each call and needs a finished parse, because getExtraordinarios is
		// null before startDocument.
		List<Descarga> descargas = new ArrayList<Descarga>();
		for (Extraordinario e : getExtraordinarios()) {
			descargas.add(new Descarga(e.getjuego(), e.getFecha(), e.getresultado(), e.getImporte(),
					e.getEnlace(), e.getImagen()));
		}
		return descargas;
	}
}
