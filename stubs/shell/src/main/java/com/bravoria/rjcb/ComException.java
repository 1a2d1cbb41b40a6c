// Stand-in for the modeling shell's COM bridge exception: a failing shell call, with its HRESULT code and description.
package com.bravoria.rjcb;

import java.io.IOException;

public class ComException extends IOException {
    private final int code;

    public ComException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return getMessage();
    }
}
