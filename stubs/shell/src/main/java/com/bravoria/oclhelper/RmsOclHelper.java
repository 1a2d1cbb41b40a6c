// Stand-in for the modeling shell's OCL helper: parses the small OCL subset that OclExpression understands.
package com.bravoria.oclhelper;

import com.bravoria.oclast.IOclExpression;
import com.bravoria.oclast.OclExpression;

import java.io.IOException;

public class RmsOclHelper implements IOclHelper {
    private Object context;

    public void SetContext(Object context) {
        this.context = context;
    }

    public IOclExpression ParseAndValidateOclExpression(String text) throws IOException {
        if (context == null) {
            throw new IOException("No context set for OCL expression: " + text);
        }
        return OclExpression.parse(text);
    }
}
