/*
 * List screen that parses a results feed during onCreate and shows one row per parsed Noticia.
 * onCreate runs RssParserSax.parse synchronously, keeps the returned list in messages, then calls
 * loadFeed to build row titles and install an ArrayAdapter. Tapping a row uses its position as an
 * index into messages and opens that item's link with ACTION_VIEW. messages must be assigned
 * before loadFeed, onListItemClick or writeXml run, since all three dereference it.
 */
package com.pelnelio.droid21.sax;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class MessageList extends ListActivity
{
	private static final String TAG = "MessageList";
	private boolean D = false; // constante de depuracion
	private boolean P = false; // constante de Parseo
	
	String urlJuegos = "http://www.lotoluck.com/xml_euro/resultados_loterias.cfm?username=YOUR_USERNAME&password=YOUR_PASSWORD&juego=1";
	String urlBotes = "http://www.lotoluck.com/nou.php?md=botes_xml&username=YOUR_USERNAME&password=YOUR_PASSWORD";
	
	/**
	 * Filled once in onCreate. Row positions index straight into it, so it must keep the order the
	 * adapter was built from.
	 */
	private List<Noticia> messages;
	  
	public void onCreate(Bundle icicle)
	{

		super.onCreate(icicle);
		RssParserSax saxparser =new RssParserSax(urlJuegos);
		
		if (D) Log.d(TAG, "AndroidNews:A parsear");
		// The result of parse is used as is. loadFeed catches anything thrown while building rows,
		// so a failure there leaves the screen without an adapter instead of ending onCreate.
		messages = saxparser.parse();
		if (D) Log.d(TAG, "AndroidNews:messages.size():" + messages.size());
		loadFeed();
		if (D) Log.d(TAG, "AndroidNews:loadFeed");

	}
	
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu)
	{   
		super.onCreateOptionsMenu(menu);
		// Returning true lets the menu be displayed, although nothing is added to it here.
		return true;
	}
	  
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		super.onMenuItemSelected(featureId, item);
		// Reports every selection as handled once the default handling has run.
		return true;
	}
	  
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// position comes from the adapter built from filas, which has one title per message in the
		// same order, so it is also the index into messages.
		Intent viewMessage = new Intent(Intent.ACTION_VIEW,
				Uri.parse(messages.get(position).getLink()));
		startActivity(viewMessage);   
	}
	  
	private void loadFeed()
	{
		try
		{
			// titles gathers five fields per message, e.g. 15 strings for 3 messages, but only its
			// size is logged. filas, with one title per message, is what feeds the adapter.
			List<String> titles = new ArrayList<String>(messages.size());
			List<String> filas = new ArrayList<String>(messages.size());
			if (D) Log.d(TAG, "AndroidNews:messages.size2():" + messages.size());
			
			for (Noticia msg : messages)
			{
				if (D) Log.d(TAG, "msg.getGuid():" + msg.getGuid());
				if (D) Log.d(TAG, "msg.getTitulo():" + msg.getTitulo());
				if (D) Log.d(TAG, "msg.getFecha():" + msg.getFecha());
				if (D) Log.d(TAG, "msg.getLink():" + msg.getLink());
				if (D) Log.d(TAG, "msg.getDescripcion():" + msg.getDescripcion());
				
								
				titles.add(msg.getGuid()); 
				titles.add(msg.getTitulo()); 
				titles.add(msg.getFecha()); 
				titles.add(msg.getLink());
				titles.add(msg.getDescripcion());
				filas.add(msg.getTitulo());
				// The loop conditions call size() even when D is false, so a null resultados or
				// premios list throws here. The catch logs it and moves on, and the message keeps
				// its row because filas already has its title.
				try
				{
					if (D) Log.d(TAG, "msg.getResultados()" + msg.getResultados().size());
					for (int i1 =0; i1 < msg.getResultados().size(); i1++)
					{
						if (D) Log.d(TAG, "msg.getResultados(" + i1 +"):" + msg.getResultados().get(i1));
					}
					if (D) Log.d(TAG, "msg.getPremios()" + msg.getPremios().size());
					for (int i2 =0; i2 < msg.getPremios().size(); i2++)
					{
						if (D) Log.d(TAG, "msg.getPremios(" + i2 +"):" + msg.getPremios().get(i2));
					}
				}
				
				catch (Exception t)
				{
					 Log.e("AndroidNews Exception", t.getMessage(), t);
				}
				if (D) Log.d(TAG, "-------------------");
			}
			
			if (D) Log.d(TAG, "titles:" + titles.size());
			
			
			
	    
			// One row a message, its title, so a row's position is its message's index.
			this.setListAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, filas));
		}
		catch (Throwable t)
		{
			// Catching Throwable means even errors end here. If the failure comes before
			// setListAdapter, no adapter is set and the list stays empty.
			Log.e("AndroidNews", t.getMessage(), t);
		}
	}
	
	/**
	 * Serializes messages into an XML string: a messages root whose number attribute is the list
	 * size, and for each Noticia a message element with fecha as an attribute, guid inside title,
	 * an empty url element and titulo inside body. Any serializer failure is rethrown wrapped in a
	 * RuntimeException.
	 */
	private String writeXml()
	{
	    XmlSerializer serializer = Xml.newSerializer();
	    StringWriter writer = new StringWriter();
	    try
	    {
	      serializer.setOutput(writer);
	      
	      // The true argument declares the document standalone in the XML declaration.
	      serializer.startDocument("UTF-8", true);
	    	
	      serializer.startTag("", "messages"); 
	      // For two messages this writes number="2", matching the two message elements that
	      // follow.
	      serializer.attribute("", "number", String.valueOf(messages.size()));
	      for (Noticia msg : messages)
	      {
	        serializer.startTag("", "message");
	        serializer.attribute("", "fecha", msg.getFecha());

	        serializer.startTag("", "title");
	        serializer.text(msg.getGuid());
	        serializer.endTag("", "title");

	        serializer.startTag("", "url");
	        serializer.endTag("", "url");

	        serializer.startTag("", "body");
	        serializer.text(msg.getTitulo());
	        serializer.endTag("", "body");

	        serializer.endTag("", "message");
	      }

	      serializer.endTag("", "messages");

	      // endDocument closes any start tags still open and flushes output, so the writer holds
	      // the complete text only after this call.
	      serializer.endDocument();

	      return writer.toString();
	    }
	
	    catch (Exception e)
	    {
	        throw new RuntimeException(e);
	    }
    }
}
