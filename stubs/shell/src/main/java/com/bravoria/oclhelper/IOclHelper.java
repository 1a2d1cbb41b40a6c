// Stand-in for the modeling shell's IOclHelper (com.bravoria.oclhelper): only what the addin uses.
package com.bravoria.oclhelper;

import java.io.IOException;

import com.bravoria.oclast.IOclExpression;

public interface IOclHelper {
    void SetContext(Object context) throws IOException;
    IOclExpression ParseAndValidateOclExpression(String text) throws IOException;
}
