/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (no registry here serves ksoap2): writes
 * the request as a SOAP 1.1 envelope and reads the response body back into SoapObject and
 * SoapPrimitive values.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** When false, each text value is written with xsi:type="d:string". */
    public boolean implicitTypes;
    /** When true, nested elements are written in their parent's namespace, else in none. */
    public boolean dotNet;
    /** Elements written into the SOAP Header. */
    public Element[] headerOut;
    private SoapObject bodyOut;
    private SoapObject bodyIn;

    /**
     * The version argument is ignored here; ksoap2 uses it to choose the envelope namespaces.
     */
    public SoapSerializationEnvelope(int version) {
    }

    /** Every object is written in place, so there are no id or root attributes to leave out. */
    public void setAddAdornments(boolean addAdornments) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The single child of the response body's result element. */
    public Object getResponse() {
        // This returns only the first property and throws if no response was parsed, while ksoap2
        // returns null before a response and a Vector of all properties when there are several.
        return bodyIn.properties.isEmpty() ? null : bodyIn.properties.get(0).value;
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("v", ENV);
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Header");
        for (int i = 0; headerOut != null && i < headerOut.length; i++) {
            headerOut[i].write(xml);
        }
        xml.endTag(ENV, "Header");
        xml.startTag(ENV, "Body");
        if (dotNet) {
            xml.setPrefix("", bodyOut.namespace);
        }
        writeElement(xml, bodyOut.namespace, bodyOut.name, bodyOut);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
    }

    private void writeElement(XmlSerializer xml, String namespace, String name, Object value) throws IOException {
        xml.startTag(namespace, name);
        if (value instanceof SoapObject) {
            for (PropertyInfo property : ((SoapObject) value).properties) {
                writeElement(xml, dotNet ? namespace : "", property.name, property.value);
            }
        } else if (value != null) {
            if (!implicitTypes) {
                xml.attribute(XSI, "type", "d:string");
            }
            xml.text(value.toString());
        }
        xml.endTag(namespace, name);
    }

    /** Reads a response envelope; a SOAP Fault in its body is thrown as an IOException. */
    public void parse(XmlPullParser xml) throws IOException, XmlPullParserException {
        while (xml.next() != XmlPullParser.START_TAG || !"Body".equals(xml.getName())) {
            if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body");
            }
        }
        xml.nextTag();
        boolean fault = "Fault".equals(xml.getName());
        Object result = read(xml);
        if (fault) {
            // ksoap2 instead keeps a fault in bodyIn and throws it as a SoapFault from
            // getResponse, not from parse.
            throw new IOException("SOAP Fault: " + result);
        }
        bodyIn = result instanceof SoapObject ? (SoapObject) result : new SoapObject("", "anyType");
    }

    private Object read(XmlPullParser xml) throws IOException, XmlPullParserException {
        SoapObject soapObject = null;
        StringBuilder text = new StringBuilder();
        while (xml.next() != XmlPullParser.END_TAG) {
            if (xml.getEventType() == XmlPullParser.START_TAG) {
                if (soapObject == null) {
                    soapObject = new SoapObject(xml.getNamespace(), "anyType");
                }
                String name = xml.getName();
                soapObject.addProperty(name, read(xml));
            } else if (xml.getEventType() == XmlPullParser.TEXT) {
                text.append(xml.getText());
            }
        }
        return soapObject != null ? soapObject : new SoapPrimitive(text.toString());
    }
}
