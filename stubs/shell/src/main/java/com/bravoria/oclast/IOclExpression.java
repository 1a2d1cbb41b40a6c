// Stand-in for the modeling shell's IOclExpression (com.bravoria.oclast): only what the addin uses.
package com.bravoria.oclast;

public interface IOclExpression {
}
