/*
 * Fetches and parses a game's results feed entirely inside the constructor. It chooses a
 * production or development base URL from a string resource, appends the game number and an
 * optional date, and hands the address to RssParserSax. The parsed Noticia list is kept in a field
 * and returned by getdatos, so each instance holds one fetch, and any parse or network error
 * propagates from the constructor.
 */
package com.pelnelio.droid21;

import android.content.Context;
import android.util.Log;

import com.pelnelio.droid21.sax.Noticia;
import com.pelnelio.droid21.sax.RssParserSax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses the results feed of a game.
 * 
 */
public class BaseFeedParser  {
	private boolean D = false;
	private boolean P = false;
	private boolean modo = false;
	private static final String TAG = "BaseFeedParser";

	String urlJuegosProd = "http://lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&juego=";
	String urlJuegosDev="http://lotoluck.com/nueva/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&juego=";
	
	
	String urlAux2 = "&fecha=";

	ArrayList resSorteos = new ArrayList();
	HashMap hashSorteos = new HashMap();

	static String[] Urls2 = {"Bonoloto", "Primitiva", "El Gordo", "Emillones", "Lototurf", "Quintuple", "Quiniela",
			"Quinigol", "Loteria Nacional"};

	
	// names of the XML tags
	static final String PUB_DATE = "pubDate";
	static final String DESCRIPTION = "description";
	static final String LINK = "link";
	static final String TITLE = "title";
	static final String RSS = "rss";
	static final String ITEM = "item";
	static final String CHANNEL = "channel";

	private static final String APP_NAME = "SignalLevelSample";

	
	private List<Noticia> messages;
	
	protected BaseFeedParser(  int url, int seleccion, String fecha,Context context) throws Exception {
		StringBuilder componerUrl = new StringBuilder();
		  // Boolean.parseBoolean is true only for "true", ignoring case; any other resource value
		  // selects the development URL.
		  modo=Boolean.parseBoolean(context.getResources().getString(R.string.production_mode));
		  if(modo)
		  componerUrl.append(urlJuegosProd).append(seleccion);
		  else
		  componerUrl.append(urlJuegosDev).append(seleccion);
		  
		// fecha must not be null; a blank or whitespace-only date leaves out the date parameter,
		// so game 2 with fecha "" produces the base URL followed by "2".
		if (fecha.trim().length() != 0)
			componerUrl.append(urlAux2).append(fecha);
		RssParserSax saxparser = new RssParserSax(componerUrl.toString());
		if (D)Log.d(TAG, "AndroidNews:" + "A parsear:" + seleccion);

		// The game number is passed to the parser before parse runs, so it is set for the whole
		// parse.
		saxparser.setSeleccion(seleccion);
		messages = saxparser.parse();
		if (D)Log.d(TAG, "AndroidNews:" + "messages.size():" + messages.size());
		if (D)Log.d(TAG, "AndroidNews:" + "loadFeed");
	}
	
	/**
	 * Returns the list stored at construction, without copying it.
	 */
	public List<Noticia> getdatos(){
		return this.messages;
	}
	
	
	
}
