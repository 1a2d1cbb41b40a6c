/*
 * Workbench menu action that opens the transformation wizard in a dialog over the window given to
 * init, with a fresh transformer each time it runs.
 */
package $packageName$.startExample.ui.actions;

import $packageName$.startExample.$Volvo1Transformer$;
import $packageName$.startExample.ui.$Volvo1Dialog$;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * The menu action of the $transformation$ transformation (plug-in class $pluginClassName$).
 */
public class $Volvo1Menu$ implements IWorkbenchWindowActionDelegate
{
    private IWorkbenchWindow window;

    public void init(IWorkbenchWindow window)
    {
        // Kept for run, which needs the window's shell to parent the dialog, so init must come
        // before run.
        this.window = window;
    }

    public void run(IAction action)
    {
        // A new transformer per run, so a prefix set on Finish does not carry over to the next
        // run; open returns once the dialog closes.
        new WizardDialog(window.getShell(), new $Volvo1Dialog$(new $Volvo1Transformer$())).open();
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
    }

    public void dispose()
    {
    }
}
