// Stand-in for the modeling shell's IXDEProfileEngine (com.bravoria.profileengine): only what the addin uses.
package com.bravoria.profileengine;

import java.io.IOException;

import com.bravoria.rms.IRMSClient;
import com.bravoria.rms.IRMSModel;

public interface IXDEProfileEngine {
    void ForwardEngineer(IRMSClient client, IRMSModel model, String file) throws IOException;
    void ReverseEngineer(IRMSClient client, String file, IRMSModel model, String path) throws IOException;
    void AssignResourceIds(IRMSClient client, IRMSModel model) throws IOException;
}
