// Stand-in for the modeling shell's GUID: compared without braces or case.
package com.bravoria.rcsi;

public class Guid implements IRSGuid {
    private final String text;

    public Guid(String text) {
        this.text = normalize(text);
    }

    public static String normalize(String guid) {
        return guid.replace("{", "").replace("}", "").toUpperCase();
    }

    public boolean IsSameAs(IRSGuid other) {
        return other != null && text.equals(other.toString());
    }

    public String toString() {
        return text;
    }
}
