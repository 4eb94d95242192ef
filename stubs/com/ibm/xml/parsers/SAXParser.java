package com.ibm.xml.parsers;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * Stand-in for IBM's XML4J SAX parser, which SniffgateSocketJ loads by name for helma's XML-RPC.
 * It hands on to the default SAX parser (Xerces, on the class path beside helma) through the SAX1
 * Parser interface.
 */
public class SAXParser extends XMLReaderAdapter {

    public SAXParser() throws SAXException {
        super();
    }
}
