// Stand-in for the modeling shell's model server session and its client: keeps whether an action is in progress
// and how many undo intervals are open.
package com.bravoria.rms;

public class Session implements IRMSSession, IRMSClient {
    private boolean actionInProgress;
    private int openUndoIntervals;

    public IRMSClient CreateClient(String name, String description, String path, int flags) {
        return this;
    }

    public boolean isActionIsInProgress(int[] actions) {
        return actionInProgress;
    }

    public void StartAction(int lockType, String name, int flags) {
        actionInProgress = true;
    }

    public void CompleteActionWithRules() {
        actionInProgress = false;
    }

    public void OpenUndoInterval(String name, String description, int flags) {
        openUndoIntervals++;
    }

    public void CloseUndoInterval() {
        openUndoIntervals--;
    }
}
