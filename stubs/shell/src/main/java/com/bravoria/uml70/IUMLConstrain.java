// Stand-in for the modeling shell's IUMLConstrain (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

public interface IUMLConstrain extends IUMLElement {
    void setConstrainedElementByRef(Object element) throws IOException;
    void setConstraintByRef(Object constraint) throws IOException;
}
