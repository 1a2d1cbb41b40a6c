// Stand-in for the modeling shell's IUMLNamedModelElement (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

import com.bravoria.rms.IRMSElementCollection;

public interface IUMLNamedModelElement extends IUMLElement {
    String getName() throws IOException;
    IRMSElementCollection GetOwnedConstraintCollection() throws IOException;
    IRMSElementCollection GetRelationshipCollection() throws IOException;
}
