// Stand-in for the modeling shell's IRSTaskItem2 (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSTaskItem2 {
    int getCategory() throws IOException;
    String getDescription() throws IOException;
    String getDocument() throws IOException;
    String getIcon() throws IOException;
    int getLine() throws IOException;
    int getPriority() throws IOException;
    int getTaskID() throws IOException;
    IRSTaskProvider2 getTaskProvider() throws IOException;
    boolean isChecked() throws IOException;
    void setChecked(boolean checked) throws IOException;
    void setDescription(String description) throws IOException;
    void setPriority(int priority) throws IOException;
    void setTaskID(int taskId) throws IOException;
    void setTaskProvider(IRSTaskProvider2 provider) throws IOException;
}
