/*
 * Stand-in for ksoap2-android's SoapPrimitive (no registry here serves ksoap2): the text of a
 * response element that has no child elements.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String text;

    /**
     * This stub takes only the text, while ksoap2's public constructor also takes a namespace and
     * a name.
     */
    SoapPrimitive(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
