// Stand-in for the modeling shell's IUMLProfile (com.bravoria.uml70): only what the addin uses.
package com.bravoria.uml70;

public interface IUMLProfile {
}
