/*
 * Stand-in for ksoap2-android, which no registry here serves: only the members this app calls,
 * written from its calls. SoapSerializationEnvelope holds the envelope's work.
 */
package org.ksoap2;

public class SoapEnvelope {
    /** The version the app asks for; it is written as a SOAP 1.1 envelope. */
    public static final int VER10 = 100;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
}
