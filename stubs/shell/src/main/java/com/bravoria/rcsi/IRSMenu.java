// Stand-in for the modeling shell's IRSMenu (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

public interface IRSMenu {
}
