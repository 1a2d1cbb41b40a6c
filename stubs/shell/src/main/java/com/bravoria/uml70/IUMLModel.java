// Stand-in for the modeling shell's IUMLModel (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

public interface IUMLModel extends IUMLPackage {
    String getAppliedProfiles() throws IOException;
}
