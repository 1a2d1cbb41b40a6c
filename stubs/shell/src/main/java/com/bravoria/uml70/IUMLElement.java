// Stand-in for the modeling shell's IUMLElement (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

import java.io.IOException;

import com.bravoria.rms.IRMSModel;

public interface IUMLElement {
    Object GetContainer() throws IOException;
    Object GetModel() throws IOException;
    IRMSModel GetRMSModel() throws IOException;
}
