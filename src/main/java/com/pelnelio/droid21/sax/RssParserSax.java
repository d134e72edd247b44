/*
 * Fetches or receives XML and parses it with SAX into lists of Noticia, Bote, Extraordinario or
 * Descarga, each through its own handler. Every parse method first reads the source as UTF-8. If
 * anything throws, it builds a fresh parser and handler and tries once more as ISO-8859-1, and a
 * second failure is rethrown wrapped in a RuntimeException. Methods without arguments download
 * from the URL given to the constructor and open a new connection for each attempt. parseDatos and
 * the String overloads parse data the caller supplies.
 */
package com.pelnelio.droid21.sax;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class RssParserSax {
    private static final String TAG = "RssParserSax";
    private boolean debug = false;
    private boolean proxy = false;
	/**
	 * Set only by the String constructor; with the no-argument constructor it stays null, so the
	 * downloading methods fail on both attempts and throw a RuntimeException.
	 */
	private URL rssUrl;
	int i=0;
	private int seleccion_;

	public RssParserSax(){}
	
	/**
	 * A malformed address is rethrown unchecked here, so the failure shows at construction rather
	 * than when a parse method runs.
	 */
	public RssParserSax(String url_rss){
		try {
			if(debug)Log.d(TAG, "RssParserSax");
			this.rssUrl = new URL(url_rss);
			
		}
		catch (MalformedURLException ex) {
			throw new RuntimeException(ex);
		}
		
	}
	
	/**
	 * Never returns null after a successful parse, because startDocument creates the handler's
	 * list; if both attempts fail it throws instead.
	 */
	public List<Noticia> parseDatos(InputSource src){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parse");
		List<Noticia> noticias = null;

		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandler rssHandler = new RssHandler();
			// The encoding applies when the source is a byte stream; a character stream is read as
			// characters directly.
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			noticias = rssHandler.getNoticias();

		}
		catch(Exception ex){
			// Any exception triggers this retry, including I/O errors, not only decoding problems.
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandler rssHandler = new RssHandler();
				// ISO-8859-1 maps every one of the 256 byte values to a character, so this attempt
				// cannot fail on undecodable bytes. It can still fail on malformed XML. A byte
				// stream is read again from its start, which needs one that can be reset.
				if (src.getByteStream() != null)
					src.getByteStream().reset();
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				noticias = rssHandler.getNoticias();

			}
			catch(Exception exx){
				// Only the second exception is kept as the cause; the first is discarded.
				throw new RuntimeException(exx);
			}
		}
		
		return noticias;

		

		
	}
	
	/**
	 * Each attempt downloads the feed again through getInputStream, so the ISO-8859-1 retry does
	 * not need a resettable stream.
	 */
	public List<Noticia> parse(){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parse");
		List<Noticia> noticias = null;

		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandler rssHandler = new RssHandler();
			InputSource src = new InputSource(this.getInputStream());
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			noticias = rssHandler.getNoticias();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandler rssHandler = new RssHandler();
				InputSource src = new InputSource(this.getInputStream());
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				noticias = rssHandler.getNoticias();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return noticias;

		

		
	}
	
	/**
	 * RssHandlerBotes builds a Bote list from the downloaded XML, with the same UTF-8 then
	 * ISO-8859-1 attempts.
	 */
	public List<Bote> parseBotes(){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parseBotes");
		List<Bote> botes = null;
		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandlerBotes rssHandler = new RssHandlerBotes();
			InputSource src = new InputSource(this.getInputStream());
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			botes= rssHandler.getBotes();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandlerBotes rssHandler = new RssHandlerBotes();
				InputSource src = new InputSource(this.getInputStream());
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				botes = rssHandler.getBotes();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return botes;
		
		}
	
	/**
	 * Each attempt wraps the response in a new StringReader, so the second one reads from the
	 * start. Because the source is a character stream, the encoding set on it does not change the
	 * characters read.
	 */
	public List<Bote> parseBotes(String response){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parseBotes");
		List<Bote> botes = null;
		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandlerBotes rssHandler = new RssHandlerBotes();
			InputSource src = new InputSource(new StringReader(response));
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			botes= rssHandler.getBotes();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandlerBotes rssHandler = new RssHandlerBotes();
				InputSource src = new InputSource(new StringReader(response));
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				botes = rssHandler.getBotes();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return botes;
		
		}

	
	/**
	 * Opens a new connection on every call. An IOException is rethrown as a RuntimeException,
	 * which the calling parse method catches like a parse failure and retries once.
	 */
	private InputStream getInputStream(){
		 if(debug)Log.d(TAG, "getInputStream");
		 URLConnection conn = null;
		try {
			
			// These are JVM-wide system properties, so once set they also apply to every later
			// HTTP connection in the process.
			if(proxy){
				System.setProperty("http.proxyHost","webproxy.example");
				System.setProperty("http.proxyPort","3128");
			}
			conn = rssUrl.openConnection();
			// The cast to HttpURLConnection happens only inside the debug log, so a non-HTTP URL
			// still opens while debug is false.
			if(debug)Log.d(TAG, "conn.getResponseCode():"+((HttpURLConnection) conn).getResponseCode());
			return conn.getInputStream();
		}
		catch (IOException ex) {
			try {
				if(debug)Log.d(TAG, "getInputStream IOException:conn.getResponseCode():"+((HttpURLConnection) conn).getResponseCode());
			} catch (IOException e) {
				
				e.printStackTrace();
			}
			if(debug)Log.d(TAG, "getInputStream IOException:"+ex.toString());
			throw new RuntimeException(ex);
		}
	}
	
	private int getSeleccion() {
		return seleccion_;
	}

	public void setSeleccion(int seleccion) {
		this.seleccion_ = seleccion;
	}
	
	/**
	 * Parses the downloaded XML with RssHandlerExtraordinarios, using the same two encodings and a
	 * single retry.
	 */
	public List<Extraordinario> parseExtraordinarios(){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parseBotes");
		List<Extraordinario> extraordinarios = null;
		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandlerExtraordinarios rssHandler = new RssHandlerExtraordinarios();
			InputSource src = new InputSource(this.getInputStream());
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			extraordinarios= rssHandler.getExtraordinarios();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandlerExtraordinarios rssHandler = new RssHandlerExtraordinarios();
				InputSource src = new InputSource(this.getInputStream());
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				extraordinarios = rssHandler.getExtraordinarios();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return extraordinarios;
		
		}
	
	/**
	 * Same pattern, with RssHandlerDescargas producing a Descarga list from a fresh download on
	 * each attempt.
	 */
	public List<Descarga> parseDescargas(){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parseBotes");
		List<Descarga> descargas = null;
		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandlerDescargas rssHandler = new RssHandlerDescargas();
			InputSource src = new InputSource(this.getInputStream());
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			descargas= rssHandler.getDescargas();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandlerDescargas rssHandler = new RssHandlerDescargas();
				InputSource src = new InputSource(this.getInputStream());
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				descargas = rssHandler.getDescargas();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return descargas;
		
		}

	/**
	 * The String counterpart of parseExtraordinarios makes no network access, and each attempt
	 * reads the response through a new StringReader.
	 */
	public List<Extraordinario> parseExtraordinarios(String response){
		SAXParserFactory factory = SAXParserFactory.newInstance();
		
		if(debug)Log.d(TAG, "parseBotes");
		List<Extraordinario> extraordinarios = null;
		try{

			SAXParser saxParser = factory.newSAXParser();
			RssHandlerExtraordinarios rssHandler = new RssHandlerExtraordinarios();
			InputSource src = new InputSource(new StringReader(response));
			src.setEncoding("UTF-8");
			saxParser.parse(src, rssHandler);
			extraordinarios= rssHandler.getExtraordinarios();

		}
		catch(Exception ex){
			try{
				SAXParser saxParser = factory.newSAXParser();
				RssHandlerExtraordinarios rssHandler = new RssHandlerExtraordinarios();
				InputSource src = new InputSource(new StringReader(response));
				src.setEncoding("ISO-8859-1");
				saxParser.parse(src, rssHandler);
				extraordinarios = rssHandler.getExtraordinarios();

			}
			catch(Exception exx){
				throw new RuntimeException(exx);
			}
		}
		
		return extraordinarios;
		
		}

	

}
