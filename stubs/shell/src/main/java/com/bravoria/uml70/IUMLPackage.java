// Stand-in for the modeling shell's IUMLPackage (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

import com.bravoria.rms.IRMSElementCollection;

public interface IUMLPackage extends IUMLNamedModelElement {
    IRMSElementCollection GetNestedPackageCollection() throws IOException;
}
