// Stand-in for the modeling shell's IRMSElement (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

import com.bravoria.oclast.IOclExpression;

public interface IRMSElement {
    int getLanguageElementKind() throws IOException;
    IRMSModel getModel() throws IOException;
    String getIdStr() throws IOException;
    void setName(String name) throws IOException;
    Object getLanguageElement() throws IOException;
    boolean SatisfiesOclExpression(IOclExpression expression) throws IOException;
    IRMSElements NavigateToElements(IOclExpression expression) throws IOException;
}
