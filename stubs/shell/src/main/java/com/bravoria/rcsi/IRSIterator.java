// Stand-in for the modeling shell's IRSIterator (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSIterator {
    int getCount() throws IOException;
    int Next(int numberOfElements, Object[][] elements) throws IOException;
    Object NextElement() throws IOException;
    void Reset() throws IOException;
    int Skip(int count) throws IOException;
}
