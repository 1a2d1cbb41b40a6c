// Stand-in for the IDE's new plug-in / new fragment project wizard: makes the project folder with a plain
// build.properties and its plug-in or fragment model, creates the toolkit plug-in, registers the plug-ins the IDE
// knows, loads the content wizard by name, fills its page with option=value arguments, prints the page and, when
// it shows no error, finishes the wizard and saves the model.
package org.eclipse.pde.ui;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.Resource;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.pde.core.plugin.FragmentModel;
import org.eclipse.pde.core.plugin.PluginModel;
import org.eclipse.pde.core.plugin.PluginModelBase;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.ui.templates.NewPluginTemplateWizard;
import org.eclipse.pde.ui.templates.OptionTemplateSection;
import org.eclipse.pde.ui.templates.OptionsPage;
import org.eclipse.pde.ui.templates.TemplateOption;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.PluginDescriptor;

public class NewProjectRunner {
    public static final String TOOLKIT_PLUGIN_CLASS = "com.ibm.xde.mda.mdaToolkitPlugin";
    public static final String XDE_PLUGIN_LOCATION = "/opt/Rational/XDE/eclipse/plugins/com.bravoria.xde";

    /** The plug-in class the new project wizard gives a plug-in: its id's last segment, capitalized, + "Plugin". */
    public static String pluginClassName(String id) {
        String last = id.substring(id.lastIndexOf('.') + 1);
        return id + "." + Character.toUpperCase(last.charAt(0)) + last.substring(1) + "Plugin";
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: NewProjectRunner <content wizard class> <project folder> [--host <host plug-in id>] [option=value...]");
            System.exit(2);
        }
        Display display = new Display();
        boolean finished = run(args);
        display.dispose();
        System.exit(finished ? 0 : 1);
    }

    /** Runs the wizard as the IDE would; false when the page shows an error and nothing was created. */
    public static boolean run(String[] args) throws Exception {
        File folder = new File(args[1]).getAbsoluteFile();
        // The plug-in id is simply the project folder's name here, while the IDE's new project
        // wizard asks for the project name and the plug-in id as separate fields.
        String id = folder.getName();
        int next = 2;
        String host = null;
        if (args.length > 3 && args[2].equals("--host")) {
            host = args[3];
            next = 4;
        }
        Resource project = new Resource(folder, "");
        PluginModelBase model = host == null ? new PluginModel(id, pluginClassName(id), project, null)
                : new FragmentModel(id, host, project);

        Class<?> toolkit = Class.forName(TOOLKIT_PLUGIN_CLASS);
        toolkit.getConstructor(PluginDescriptor.class)
                .newInstance(new PluginDescriptor(toolkit.getProtectionDomain().getCodeSource().getLocation()));
        // Only these plug-ins, plus the host for a fragment, are registered, so findPlugin gives
        // null for every other id; the IDE's registry knows every plug-in of the workspace and the
        // target platform.
        PDECore.getDefault().register(new PluginModel("com.bravoria.xde", null, null, XDE_PLUGIN_LOCATION));
        PDECore.getDefault().register(new PluginModel("com.ibm.xde.mda.runtime", null, null, null));
        if (host != null) {
            PDECore.getDefault().register(new PluginModel(host, pluginClassName(host), null, null));
        }

        NewPluginTemplateWizard wizard = (NewPluginTemplateWizard) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        String className = host == null ? pluginClassName(id) : null;
        wizard.init(() -> id, () -> className);
        wizard.addPages();
        for (int i = next; i < args.length; i++) {
            String[] setting = args[i].split("=", 2);
            TemplateOption option = null;
            for (Object section : wizard.getTemplateSections()) {
                TemplateOption found = ((OptionTemplateSection) section).getOption(setting[0]);
                if (found != null) {
                    option = found;
                    option.setValue(setting.length > 1 ? setting[1] : "");
                    ((OptionTemplateSection) section).validateOptions(option);
                }
            }
            if (option == null) {
                throw new IllegalArgumentException("The wizard has no option " + setting[0]);
            }
        }
        boolean error = false;
        for (IWizardPage page : wizard.getPages()) {
            System.out.println(page.getTitle() + ": " + page.getDescription());
            for (TemplateOption option : ((OptionsPage) page).getOptions()) {
                System.out.println("  " + option.getLabel() + " (" + option.getName() + "): " + option.getValue());
            }
            if (page.getErrorMessage() != null) {
                System.out.println("Error: " + page.getErrorMessage());
                error = true;
            }
        }
        if (error) {
            return false;
        }
        folder.mkdirs();
        Files.writeString(new File(folder, "build.properties").toPath(), "source." + id + ".jar = src/\noutput." + id
                + ".jar = bin/\nbin.includes = " + (host == null ? "plugin" : "fragment") + ".xml,\\\n               *.jar\n");
        // The monitor passed is null, where the IDE runs the content wizard with a progress
        // monitor.
        if (!wizard.performFinish(project, model, null)) {
            return false;
        }
        model.save();
        System.out.println("Created " + (host == null ? "plug-in " : "fragment ") + id + " in " + folder
                + " (XDE_INSTALL=" + JavaCore.getClasspathVariable("XDE_INSTALL") + ")");
        return true;
    }
}
