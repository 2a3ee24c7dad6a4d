/*
 * Wraps the JDK DOM parser for report XML: getDomElement parses a whole string into a Document,
 * and the other methods read element lists, attributes and text from it by tag name, in document
 * order.
 */
package com.fennoZa.kds.performans;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the rowset XML of a KDS report. The DOM is not namespace-aware, so elements and attributes
 * are found by their prefixed names ("xsd:element", "saw-sql:columnHeading").
 */
public class XMLParser {

    public Document getDomElement(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    public NodeList getnodelist(Element element, String tagName) {
        return element.getElementsByTagName(tagName);
    }

    public String getElementAtt(Node node, String attribute) {
        // The cast has no check, so a node that is not an Element throws ClassCastException; an
        // absent attribute gives an empty string.
        return ((Element) node).getAttribute(attribute);
    }

    public String getValue(Element element, String tagName) {
        return getValue(element, tagName, 0);
    }

    /** The text of the index-th element of that name, or "" when there is none. */
    public String getValue(Element element, String tagName, int index) {
        // item returns null for an index past the last match rather than throwing.
        Node node = element.getElementsByTagName(tagName).item(index);
        return node == null ? "" : node.getTextContent();
    }
}
