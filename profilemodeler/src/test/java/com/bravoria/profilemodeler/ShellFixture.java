package com.bravoria.profilemodeler;

import com.bravoria.rcsi.CommandNode;
import com.bravoria.rcsi.ModelingShell;
import com.bravoria.rms.Element;
import com.bravoria.rms.Model;
import com.bravoria.rose.common.interaction.reno.SelectionContainerManager;
import com.bravoria.rose.common.interaction.reno.StatusTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Test helper: the stand-in shell's application window, a copy of a sample model opened in the shell, and the addin
 * loaded as the shell loads it. Dialogs are answered as a person would: by typing into them.
 */
class ShellFixture {
    static final Display DISPLAY = new Display();
    static final Shell WINDOW = new Shell(DISPLAY);
    static {
        WINDOW.setText("Modeling shell");
        WINDOW.open();
    }

    final File folder;
    final ModelingShell shell = new ModelingShell();
    final ProfileModelerAddin addin = new ProfileModelerAddin();
    final Model model;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    StatusTable statuses;

    ShellFixture(String sample) throws Exception {
        folder = Files.createTempDirectory("shell").toFile();
        File copy = new File(folder, sample + ".xml");
        Files.copy(new File("../stubs/shell/sample/" + sample + ".xml").toPath(), copy.toPath());
        model = shell.app.open(copy.getPath());
        PrintStream console = System.out;
        System.setOut(new PrintStream(output, true) {
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                console.write(b, off, len);
            }
        });
        addin.Initialize(true, shell, null);
    }

    /** Writes a model file with that root name and applied profiles and opens it in the shell. */
    Model open(String name, String profiles) throws Exception {
        File file = new File(folder, name + ".xml");
        Files.writeString(file.toPath(), "<model profiles='" + profiles + "'><element kind='102' id='" + name
                + "' name='" + name + "'/></model>");
        return shell.app.open(file.getPath());
    }

    Element element(String name) {
        for (Element element : model.getRoot().descendants()) {
            if (element.name.equals(name)) {
                return element;
            }
        }
        return model.getRoot().name.equals(name) ? model.getRoot() : null;
    }

    /** Selects the elements in the explorer and asks the addin for the commands' status. */
    ShellFixture select(String... names) throws Exception {
        shell.app.selection.clear();
        for (String name : names) {
            shell.app.select(name);
        }
        statuses = SelectionContainerManager.getInstance().queryStatus(shell.app.selection.toArray());
        return this;
    }

    CommandNode command(String label) {
        for (CommandNode command : shell.commands.commands()) {
            if (command.label.equals(label)) {
                return command;
            }
        }
        throw new AssertionError("no command " + label);
    }

    boolean enabled(String label) {
        return ModelingShell.isEnabled(statuses, command(label));
    }

    boolean execute(String label) {
        WINDOW.forceActive();
        while (DISPLAY.readAndDispatch()) {
            // let the window become active: dialogs take it as their parent
        }
        CommandNode command = command(label);
        return SelectionContainerManager.getInstance().execute(command.guid, command.id);
    }

    /**
     * Waits in the background for a window with that title (searching again when a closing window breaks a search),
     * types the text into it when there is one, and presses Return.
     * Join the returned process after the command: exit 0 means the dialog showed and was answered.
     */
    static Process answer(String title, String typed) throws Exception {
        String keys = typed == null ? "" : "xdotool key ctrl+a && xdotool type --delay 10 \"$1\" && ";
        return new ProcessBuilder("bash", "-c", "for i in $(seq 60); do w=$(xdotool search --name \"$0\" 2>/dev/null | tail -1); "
                + "[ -n \"$w\" ] && break; sleep 0.5; done; [ -n \"$w\" ] && sleep 1 && "
                + "xdotool windowfocus --sync $w && " + keys + "xdotool key Return", title, String.valueOf(typed))
                .inheritIO().start();
    }
}
