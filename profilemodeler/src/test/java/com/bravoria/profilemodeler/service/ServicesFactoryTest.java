/*
 * Checks the services that ServicesFactory builds over a ModelingShell; each test opens small
 * model files that it writes into a temporary folder. The model server service is exercised for
 * model listing, package paths and containment. The OCL service is exercised for evaluating and
 * navigating expressions, and the user interface and output services for task lists and console
 * text. System.out is swapped for a buffer before each test and put back after, so the services'
 * output can be matched.
 */
package com.bravoria.profilemodeler.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravoria.profilemodeler.modelserver.IModelServerService;
import com.bravoria.profilemodeler.ocl.IOCLService;
import com.bravoria.profilemodeler.ui.TaskItem;
import com.bravoria.rcsi.IRSIterator;
import com.bravoria.rcsi.IRSTaskProvider2;
import com.bravoria.rcsi.ModelingShell;
import com.bravoria.rms.Element;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.Model;
import com.bravoria.uml70.IUMLPackage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The services that the addin's ServicesFactory builds, on the stand-in shell with open model files. */
public class ServicesFactoryTest {
    private final ModelingShell shell = new ModelingShell();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Kept at construction, before setUp replaces System.out, so tearDown can restore the real
     * console.
     */
    private final PrintStream console = System.out;
    private ServicesFactory services;
    private File folder;

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("models").toFile();
        System.setOut(new PrintStream(output, true));
        services = new ServicesFactory(shell);
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    /**
     * Writes one model file whose root element takes the model's name and holds the given XML as
     * its children, then opens it in the shell; profiles is the semicolon-separated list of
     * applied profiles.
     */
    private Model open(String name, String profiles, String elements) throws Exception {
        File file = new File(folder, name + ".xml");
        Files.writeString(file.toPath(), "<model profiles='" + profiles + "'><element kind='102' id='" + name
                + "' name='" + name + "'>" + elements + "</element></model>");
        return shell.app.open(file.getPath());
    }

    @Test
    public void modelQueriesSelectByAppliedProfile() throws Exception {
        open("Design", "Profile", "");
        open("Code", "Profile;Java", "");
        open("Site", "Web", "");
        IModelServerService models = services.getModelServerService();
        // Names come in the order the models were opened. A model counts as a code model when Java
        // is among its applied profiles, and as a virtual directory model when Web is.
        assertArrayEquals(new String[] {"Design", "Code", "Site"}, models.getModelNames());
        assertArrayEquals(new String[] {"Code"}, models.getCodeModelNames());
        assertArrayEquals(new String[] {"Site"}, models.getVirtualDirectoryModelNames());
        assertSame(shell.app.models.get(2).getRoot(), models.getModelRootByName("Site"));
        // Lookup by name is case-sensitive.
        assertNull(models.getModelRootByName("site"));
    }

    @Test
    public void createPackagePathReusesAndSkipsEmptySegments() throws Exception {
        Element root = open("Design", "Profile", "<element kind='114' id='a' name='a'/>").getRoot();
        IModelServerService models = services.getModelServerService();
        // The doubled dot yields an empty segment that is skipped, and the existing package a is
        // reused, so only b is created.
        IUMLPackage b = models.createPackagePath(root, "a..b");
        // Leading and trailing dots are skipped too and the same b comes back, so a second call
        // creates nothing.
        assertSame(b, models.createPackagePath(root, ".a.b."));
        assertEquals(1, root.children.size());
        Element a = root.children.get(0);
        assertEquals("a", a.name);
        assertSame(a.children.get(0), b);
        assertEquals(Element.PACKAGE, ((Element) b).kind);
    }

    @Test
    public void parentPackageIsFoundAboveNestedClasses() throws Exception {
        Element root = open("Design", "Profile", "<element kind='114' id='p' name='p'><element kind='22' id='c' name='C'>"
                + "<element kind='22' id='n' name='N'/></element></element>").getRoot();
        Element p = root.children.get(0);
        Element nested = p.children.get(0).children.get(0);
        IModelServerService models = services.getModelServerService();
        // N is owned by class C, so its container is no package. C sits in package p, and p sits
        // in the model root, which also counts as a package here.
        assertFalse(models.containerIsPackage(nested));
        assertTrue(models.containerIsPackage(p.children.get(0)));
        assertTrue(models.containerIsPackage(p));
        // getParentPackage walks up past the class C to the first package.
        assertSame(p, models.getParentPackage(nested));
    }

    @Test
    public void oclExpressionsEvaluateAndNavigate() throws Exception {
        Element root = open("Design", "Profile", "<element kind='114' id='p' name='Short'><element kind='22' id='c' name='Customer'/>"
                + "<element kind='114' id='q' name='Inner'/></element>").getRoot();
        Element shortName = root.children.get(0);
        Element customer = shortName.children.get(0);
        IOCLService ocl = services.getOCLService();
        // Short has 5 letters, so size() < 6 holds; Customer has 8, so it fails.
        assertTrue(ocl.evaluateExpression(shortName, "self.Name.size() < 6"));
        assertFalse(ocl.evaluateExpression(customer, "self.Name.size() < 6"));
        assertTrue(ocl.evaluateExpression(customer, "self.Name = 'Customer'"));
        assertFalse(ocl.evaluateExpression(shortName, "self.Name <> 'Short'"));
        try {
            // A property the evaluator does not know raises an IOException whose message names the
            // expression.
            ocl.evaluateExpression(customer, "self.IsAbstract");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("self.IsAbstract"));
        }
        IRMSElements packages = ocl.navigateExpression(root, "self.allContainedElements(UML::Package)");
        // Both packages below the root are found, nested Inner included; Item is 1-based and gives
        // Short first.
        assertEquals(2, packages.getCount());
        assertSame(shortName, packages.Item(1));
        // Only Customer is a class.
        assertEquals(1, ocl.navigateExpression(root, "self.allContainedElements(UML::Class)").getCount());
    }

    @Test
    public void outputCarriesTasksAndStackTracesButNoDebug() throws Exception {
        TaskItem first = services.getUserInterfaceService().newTaskItem();
        first.setDescription("Name the package");
        TaskItem second = services.getUserInterfaceService().newTaskItem();
        second.setDescription("Add a rule");
        services.getUserInterfaceService().setTaskList(new Object[] {first, second});
        // The user interface service also serves as the shell's task provider, and EnumTaskItems
        // walks the list set above.
        IRSIterator tasks = ((IRSTaskProvider2) services.getUserInterfaceService()).EnumTaskItems();
        assertSame(first, tasks.NextElement());
        Object[][] next = new Object[1][2];
        // Next fills rows of the given array and returns how many it filled: here one row, holding
        // the second task.
        assertEquals(1, tasks.Next(1, next));
        assertSame(second, next[0][0]);
        new IllegalStateException("broken rule").printStackTrace(services.getOutputService().getPrintWriter());
        // Debug text is dropped from the console, as the final assert confirms.
        services.getOutputService().debug("hidden");
        String out = output.toString();
        // Every console line carries the tool prefix, stack trace lines too. The task list header
        // follows two prefixed empty lines and counts the items, and (?s) lets .* cross lines.
        assertTrue(out, out.matches("(?s)\\[MDA Profile Tool] \n\\[MDA Profile Tool] \n\\[MDA Profile Tool] .*: Task List \\(2 items\\)\n"
                + "\\[MDA Profile Tool] Name the package\n\\[MDA Profile Tool] Add a rule\n"
                + "\\[MDA Profile Tool] java.lang.IllegalStateException: broken rule\n\\[MDA Profile Tool] \tat .*"));
        assertFalse(out.contains("hidden"));
    }
}
