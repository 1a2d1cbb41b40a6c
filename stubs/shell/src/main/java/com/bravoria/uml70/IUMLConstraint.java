// Stand-in for the modeling shell's IUMLConstraint (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

public interface IUMLConstraint extends IUMLNamedModelElement {
    void setBody(String body) throws IOException;
    void setBodyLanguage(String language) throws IOException;
}
