package $packageName$.startBareBones.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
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
        this.window = window;
    }

    public void run(IAction action)
    {
        // the $transformation$ transformation runs here
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
    }

    public void dispose()
    {
    }
}
