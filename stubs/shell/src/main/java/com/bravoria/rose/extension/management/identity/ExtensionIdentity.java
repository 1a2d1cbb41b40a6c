// Stand-in for the modeling shell's extension identities, under which callbacks and statuses are kept.
package com.bravoria.rose.extension.management.identity;

public final class ExtensionIdentity {
    public static final ExtensionIdentity OTHER = new ExtensionIdentity("OTHER");

    private final String name;

    private ExtensionIdentity(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
