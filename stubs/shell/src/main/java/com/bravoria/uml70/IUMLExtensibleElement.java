// Stand-in for the modeling shell's IUMLExtensibleElement (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

public interface IUMLExtensibleElement {
    boolean IsStereotypedAs(String stereotype) throws IOException;
    String getStereotypeName() throws IOException;
    void setStereotypeName(String stereotype) throws IOException;
    void SetTaggedValueFromString(String profile, String tag, String value) throws IOException;
    void SetTaggedValueFromVariant(String profile, String tag, Object value) throws IOException;
    IUMLProfile GetProfile(String name) throws IOException;
}
