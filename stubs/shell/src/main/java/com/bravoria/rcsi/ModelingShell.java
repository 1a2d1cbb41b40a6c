// Stand-in for the modeling shell that loads the addin: its services (command manager, application), and a main
// that opens a model file in an SWT application window, loads the addin, selects elements in the explorer, shows
// the addin's menu with each command's status, executes one command, saves the model and unloads the addin.
package com.bravoria.rcsi;

import com.bravoria.rms.Model;
import com.bravoria.rose.common.interaction.reno.SelectionContainerManager;
import com.bravoria.rose.common.interaction.reno.StatusTable;
import com.bravoria.rose.extension.management.identity.ExtensionIdentity;
import com.bravoria.xdepkg.XDEApp;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ModelingShell implements IRSShell {
    public static final String COMMAND_MANAGER = "98A5669B-E446-4FF5-9E91-72D25ECA1FCD";
    public static final String APPLICATION = "{27F15062-DCD1-11D2-8D39-00105A133BD7}";

    public final XDEApp app = new XDEApp();
    public final CommandNode commands = new CommandNode(new Guid(COMMAND_MANAGER), 0, null, false);

    public IRSGuid RSGuid(String guid) {
        return new Guid(guid);
    }

    public Object QueryService(IRSGuid service) throws java.io.IOException {
        if (service.IsSameAs(RSGuid(COMMAND_MANAGER))) {
            return commands;
        }
        return service.IsSameAs(RSGuid(APPLICATION)) ? app : null;
    }

    /** Whether the status callbacks enabled the command. */
    public static boolean isEnabled(StatusTable statuses, CommandNode command) {
        Integer status = statuses.get(ExtensionIdentity.OTHER, command.guid.toString(), command.id);
        return status != null && status == StatusTable.ENABLED;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: ModelingShell <addin class> <model file> <command label> [<selected element name>...]");
            System.exit(2);
        }
        ModelingShell shell = new ModelingShell();
        Model model = shell.app.open(args[1]);
        Display display = new Display();
        Shell window = new Shell(display);
        window.setText("Modeling shell: " + model.path);
        window.setSize(640, 480);
        window.open();
        window.forceActive();
        IRSAddinProvider addin = (IRSAddinProvider) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        addin.Initialize(true, shell, null);
        for (int i = 3; i < args.length; i++) {
            shell.app.select(args[i]);
        }
        StatusTable statuses = SelectionContainerManager.getInstance().queryStatus(shell.app.selection.toArray());
        CommandNode chosen = null;
        for (CommandNode menu : shell.commands.children.get(0).children) {
            System.out.println("Menu " + menu.label + ":");
            for (CommandNode command : menu.commands()) {
                System.out.println("  " + command.label + (isEnabled(statuses, command) ? " [enabled]" : " [disabled]"));
                chosen = command.label.equals(args[2]) ? command : chosen;
            }
        }
        if (chosen == null) {
            System.out.println("No command " + args[2]);
        } else if (!isEnabled(statuses, chosen)) {
            System.out.println(chosen.label + " is disabled for this selection");
        } else {
            System.out.println("Executing " + chosen.label);
            SelectionContainerManager.getInstance().execute(chosen.guid, chosen.id);
        }
        model.save();
        addin.Finalize();
        display.dispose();
    }
}
