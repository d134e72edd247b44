/*
 * A test-side SAXParserFactory that hands parser creation and feature calls to a namespace-aware
 * JDK factory. Handlers that match on localName, such as RssHandlerBotes, then receive non-empty
 * local names as they do on Android. setNamespaceAware and setValidating on this wrapper only set
 * the wrapper's own fields, which newSAXParser ignores, so the delegate keeps its settings.
 */
package com.pelnelio.droid21;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The JDK's SAX parser as Android's behaves: element local names are reported even though the
 * app's parsers never ask for namespace processing. Given to the JVM as
 * -Djavax.xml.parsers.SAXParserFactory by the tests and the start.
 */
public class AndroidSaxParserFactory extends SAXParserFactory {
    /**
     * newDefaultInstance skips the javax.xml.parsers.SAXParserFactory lookup, so building the
     * delegate does not find this class again and recurse.
     */
    private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

    public AndroidSaxParserFactory() {
        // Without namespace awareness the JDK parser passes an empty localName to startElement,
        // and the handlers' localName checks would never match.
        jdk.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jdk.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        // Features go straight to the delegate, and its exceptions come out unchanged.
        jdk.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jdk.getFeature(name);
    }
}
