/*
 * Checks the new plug-in and fragment project wizards by running them through NewProjectRunner
 * against a fresh temporary workspace and reading back the files they write. Each test passes a
 * wizard class name, a project name that run() resolves inside the workspace, and optional
 * key=value or flag arguments. The tests then check which sources exist, what plugin.xml,
 * build.properties and .classpath contain, and how the XDE_INSTALL classpath variable ends up.
 */
package com.ibm.xde.mda.interaction.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.Resource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.pde.ui.NewProjectRunner;
import org.eclipse.swt.widgets.Display;
import org.junit.Before;
import org.junit.Test;

/** The content wizards in the stand-in IDE's new plug-in / fragment project wizard. */
public class WizardsTest {
    /**
     * Created once when the class loads and shared by every test.
     */
    private static final Display DISPLAY = new Display();
    private static final String PLUGIN_WIZARD = PluginWizard.class.getName();
    private File workspace;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own empty directory, so projects from one test never collide with
        // another's.
        workspace = Files.createTempDirectory("workspace").toFile();
        // Passes a null path so every test starts from the same variable state; the first test
        // expects the runner to fill it in, and the last test sets it beforehand.
        JavaCore.setClasspathVariable("XDE_INSTALL", null, null);
    }

    private String read(String project, String file) throws Exception {
        return Files.readString(new File(workspace, project + "/" + file).toPath());
    }

    private boolean exists(String project, String file) {
        return new File(workspace, project + "/" + file).exists();
    }

    /**
     * Needs at least two arguments; the second, the project name, is replaced in place by its path
     * under the workspace before the runner sees it, and the runner's success flag is returned.
     */
    private boolean run(String... args) throws Exception {
        args[1] = new File(workspace, args[1]).getPath();
        return NewProjectRunner.run(args);
    }

    @Test
    public void pluginWizardGeneratesTheTransformationPlugin() throws Exception {
        // The display name "1 My Trans-form" is expected to become My_Transform in class and file
        // names: the leading digit and the hyphen are dropped and the space becomes an underscore.
        assertTrue(run(PLUGIN_WIZARD, "com.acme.t", "transformation=1 My Trans-form"));
        String sources = "src/com/acme/t/startExample/";
        for (String file : new String[] {"My_TransformTransformer.java", "ui/My_TransformDialog.java", "ui/My_TransformDialogPage.java",
                "ui/My_TransformGUICreator.java", "ui/actions/My_TransformMenu.java", "ui/preferences/My_TransformPreferencePage.java"}) {
            assertTrue(file, exists("com.acme.t", sources + file));
        }
        assertTrue(read("com.acme.t", sources + "ui/actions/My_TransformMenu.java").startsWith("package com.acme.t.startExample.ui.actions;"));
        // The plug-in class is expected to be named from the last id segment: com.acme.t gives
        // TPlugin.
        assertTrue(read("com.acme.t", sources + "ui/preferences/My_TransformPreferencePage.java").contains("import com.acme.t.TPlugin;"));
        assertTrue(exists("com.acme.t", "icons/sample.gif") && exists("com.acme.t", "models/My_TransformSource.xml"));
        // With default options only the example variant is written, so the bare-bones package must
        // be absent.
        assertFalse(exists("com.acme.t", "src/com/acme/t/startBareBones"));

        // Removing whitespace between tags lets the substring checks ignore how the XML is
        // indented.
        String plugin = read("com.acme.t", "plugin.xml").replaceAll(">\\s+<", "><");
        assertTrue(plugin, plugin.contains("<requires><import plugin=\"com.ibm.xde.mda.runtime\"/><import plugin=\"com.bravoria.xde\"/></requires>"));
        String menu = "com.acme.t.startExample.ui.actions.My_TransformMenu";
        assertTrue(plugin, plugin.contains("<extension point=\"org.eclipse.ui.actionSets\"><actionSet id=\"com.acme.tMy_TransformActionSet\" "
                + "label=\"1 My Trans-form Action Set\" visible=\"true\"><menu id=\"sampleMenu\" label=\"Transformations\">"
                + "<separator name=\"sampleGroup\"/></menu><action class=\"" + menu + "\" icon=\"icons/sample.gif\" id=\"" + menu
                + "\" label=\"1 My Trans-form\" menubarPath=\"sampleMenu/sampleGroup\""));
        String page = "com.acme.t.startExample.ui.preferences.My_TransformPreferencePage";
        assertTrue(plugin, plugin.contains("<extension point=\"org.eclipse.ui.preferencePages\"><page category=\"TransformationRoot\" class=\""
                + page + "\" id=\"" + page + "\" name=\"1 My Trans-form\"/></extension>"));
        assertTrue(plugin, plugin.contains("<extension point=\"org.eclipse.ui.perspectiveExtensions\">"
                + "<perspectiveExtension targetID=\"org.eclipse.ui.resourcePerspective\"><actionSet id=\"com.acme.tMy_TransformActionSet\"/>"
                + "</perspectiveExtension><perspectiveExtension targetID=\"com.bravoria.hshell.ratltool.ratlLayout\">"
                + "<actionSet id=\"com.acme.tMy_TransformActionSet\"/></perspectiveExtension></extension>"));

        // Java string escapes hide the file's layout: each entry is followed by a comma, a
        // backslash line continuation and fifteen spaces of indent, and the last entry, models,
        // ends with a doubled backslash and a newline.
        assertTrue(read("com.acme.t", "build.properties").endsWith("*.jar,\\\n               icons\\\\,\\\n               models\\\\\n"));
        // Backslashes become slashes so the variable entry paths compare the same whatever
        // separator was written.
        String classpath = read("com.acme.t", ".classpath").replaceAll("\\s+<", "<").replace('\\', '/');
        assertTrue(classpath, classpath.contains("<classpath><classpathentry kind=\"src\" path=\"src\"/>"
                + "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
                + "<classpathentry kind=\"con\" path=\"org.eclipse.pde.core.requiredPlugins\"/>"
                + "<classpathentry kind=\"var\" path=\"XDE_INSTALL/XDE/XdePkg/rxe.jar\"/>"
                + "<classpathentry kind=\"var\" path=\"XDE_INSTALL/XDE/XdePkg/rxeext.jar\"/>"
                + "<classpathentry kind=\"var\" path=\"XDE_INSTALL/XDE/XdePkg/UML70Interface.jar\"/>"
                + "<classpathentry kind=\"var\" path=\"XDE_INSTALL/XDE/Addins/codetemplates/codetemplates.jar\"/>"
                + "<classpathentry kind=\"var\" path=\"XDE_INSTALL/XDE/Addins/Patterns/Patterns.jar\"/>"));
        // With the variable cleared in setUp, the runner is expected to set it to the plug-in
        // location minus its last four segments.
        assertEquals(new Path(NewProjectRunner.XDE_PLUGIN_LOCATION).removeLastSegments(4), JavaCore.getClasspathVariable("XDE_INSTALL"));
    }

    @Test
    public void theProjectsOwnClasspathEntriesAreKept() throws Exception {
        File folder = new File(workspace, "com.acme.c");
        folder.mkdirs();
        IJavaProject java = JavaCore.create(new Resource(folder, ""));
        IClasspathEntry[] raw = java.getRawClasspath();
        // Puts a library entry ahead of the project's first two raw entries, which assumes the new
        // project already has at least two. The run must keep that entry first and add the
        // container entries after src.
        java.setRawClasspath(new IClasspathEntry[] {JavaCore.newLibraryEntry(new Path("/lib/a.jar"), null, null), raw[0], raw[1]}, null);
        assertTrue(run(PLUGIN_WIZARD, "com.acme.c"));
        String classpath = read("com.acme.c", ".classpath").replaceAll("\\s+<", "<");
        assertTrue(classpath, classpath.contains("<classpath><classpathentry kind=\"lib\" path=\"/lib/a.jar\"/><classpathentry kind=\"src\" path=\"src\"/>"
                + "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
                + "<classpathentry kind=\"con\" path=\"org.eclipse.pde.core.requiredPlugins\"/>"));
    }

    @Test
    public void fragmentWizardTakesThePluginClassFromItsHost() throws Exception {
        // The host given by --host decides the fragment's plugin-id and the plug-in class the
        // generated code imports.
        assertTrue(run(FragmentWizard.class.getName(), "com.acme.t.nl", "--host", "com.acme.h"));
        assertTrue(read("com.acme.t.nl", "fragment.xml").contains("plugin-id=\"com.acme.h\""));
        // With no transformation argument the default name gives My_Transformation in the file
        // names.
        String page = read("com.acme.t.nl", "src/com/acme/t/nl/startExample/ui/preferences/My_TransformationPreferencePage.java");
        assertTrue(page, page.contains("import com.acme.h.HPlugin;") && page.contains("HPlugin.getDefault()"));
    }

    @Test
    public void optionsLeaveOutSamplesModelsAndPerspectives() throws Exception {
        // Turning the three options off should switch to the bare-bones package, skip the models
        // folder and omit the perspective extension.
        assertTrue(run(PLUGIN_WIZARD, "com.acme.b", "generateSampleCode=false", "generateModels=false", "addToPerspective=false"));
        assertTrue(exists("com.acme.b", "src/com/acme/b/startBareBones/ui/actions/My_TransformationMenu.java"));
        assertFalse(exists("com.acme.b", "src/com/acme/b/startExample") || exists("com.acme.b", "models"));
        String plugin = read("com.acme.b", "plugin.xml");
        assertTrue(plugin.contains("class=\"com.acme.b.startBareBones.ui.actions.My_TransformationMenu\""));
        assertFalse(plugin.contains("perspectiveExtensions"));
    }

    @Test
    public void anEmptyTransformationNameIsFlaggedAndNothingIsCreated() throws Exception {
        // A name made only of whitespace makes the run fail before any project folder is written.
        assertFalse(run(PLUGIN_WIZARD, "com.acme.e", "transformation= "));
        assertFalse(new File(workspace, "com.acme.e").exists());
    }

    @Test
    public void anXdeInstallAlreadySetIsKept() throws Exception {
        // A value set beforehand must survive the run instead of being replaced by the derived
        // install path.
        JavaCore.setClasspathVariable("XDE_INSTALL", new Path("/xde"), null);
        assertTrue(run(PLUGIN_WIZARD, "com.acme.k"));
        assertEquals(new Path("/xde"), JavaCore.getClasspathVariable("XDE_INSTALL"));
    }
}
