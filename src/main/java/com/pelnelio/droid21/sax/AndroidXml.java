/*
 * Activity that, on creation, builds an RssParserSax for a fixed results URL and runs parse()
 * once, directly inside onCreate. The list that parse returns is not kept, and no content view is
 * set.
 */
package com.pelnelio.droid21.sax;

import android.app.Activity;
import android.os.Bundle;

public class AndroidXml extends Activity 
{
	private static final String TAG = "AndroidXml";
	private boolean D = false; // constante de depuracion
	private boolean P = false; // constante de Parseo
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Activity requires every onCreate override to call the superclass first.
        super.onCreate(savedInstanceState);
       
        
        System.out.println("onCreate");
        String url = "http://www.lotoluck.com/xml_euro/resultados_loterias.cfm?username=YOUR_USERNAME&password=YOUR_PASSWORD";
        RssParserSax saxparser =new RssParserSax(url);
        saxparser.parse();
        
    }
}
