/*
 * Stand-in for ksoap2-android's PropertyInfo (no registry here serves ksoap2): a named value of a
 * SoapObject, text or a nested SoapObject.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
