/*
 * Drives the addin end to end through ShellFixture. Each test copies a sample model into a fresh
 * temporary folder, opens it and loads the addin. It then picks explorer elements with select,
 * reads each command's status with enabled and runs commands with execute. A command that opens a
 * modal dialog needs its answer started first as a background process, which is joined after
 * execute returns to prove the dialog showed. Results are checked in the model, in files written
 * beside it and in the captured console output.
 */
package com.bravoria.profilemodeler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravoria.rcsi.CommandNode;
import com.bravoria.rms.Element;
import com.bravoria.rms.Model;
import com.bravoria.rose.common.interaction.reno.SelectionContainerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** The addin in the stand-in shell: loaded, asked for status and executed through the callbacks it registers. */
public class ProfileModelerAddinTest {
    /**
     * These labels must match the menu texts the addin registers exactly, because ShellFixture
     * looks commands up by equal label.
     */
    private static final String ATTACH = "Attach MetaOCL Constraint";
    private static final String ASSIGN = "Assign Resource IDs";
    private static final String FORWARD = "Foward Engineer to Profile File";
    private static final String REVERSE = "Reverse Engineer from Profile File";

    @Test
    public void loadCreatesTheMenuWithFourCommands() throws Exception {
        ShellFixture f = new ShellFixture("Sample");
        // The menu is the first child of the first top-level node in the shell's command tree; the
        // joined string below pins the order of its commands.
        CommandNode menu = f.shell.commands.children.get(0).children.get(0);
        assertEquals("MDA Profile Tool", menu.label);
        String labels = "";
        for (CommandNode command : menu.commands()) {
            labels += command.label + ";";
        }
        assertEquals(ATTACH + ";" + ASSIGN + ";" + FORWARD + ";" + REVERSE + ";", labels);
        // The addin answers no service for this GUID.
        assertNull(f.addin.QueryService(f.shell.RSGuid("{00000000-0000-0000-0000-000000000001}")));
        f.addin.Finalize();
    }

    @Test
    public void statusFollowsEachDispatchersRule() throws Exception {
        // With the model root alone selected, the three model-wide commands are enabled but Attach
        // is not.
        ShellFixture f = new ShellFixture("Sample").select("Sample");
        assertFalse(f.enabled(ATTACH));
        assertTrue(f.enabled(ASSIGN) && f.enabled(FORWARD) && f.enabled(REVERSE));
        // Attach becomes enabled with these three elements selected together.
        f.select("Entity", "TableName", "Persistence");
        assertTrue(f.enabled(ATTACH));
        // not the model root
        f.select("MyProfile");
        // With the profile package selected, every command is disabled.
        assertFalse(f.enabled(ASSIGN) || f.enabled(FORWARD) || f.enabled(REVERSE) || f.enabled(ATTACH));
        // another stereotype, or none
        f.select("Entity", "Helper");
        assertFalse(f.enabled(ATTACH));
    }

    @Test
    public void everyCommandIsDisabledWithoutTheProfileApplied() throws Exception {
        ShellFixture f = new ShellFixture("Sample");
        // The applied profiles change after loading, so the select below shows that status is
        // worked out from the model's current profiles when it is queried.
        f.model.profiles = "Java";
        f.select("Sample");
        assertFalse(f.enabled(ASSIGN) || f.enabled(FORWARD) || f.enabled(REVERSE));
        f.select("Entity");
        assertFalse(f.enabled(ATTACH));
    }

    @Test
    public void attachAddsARuleConstrainingTheElementToTheProfilePackage() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Entity");
        assertTrue(f.execute(ATTACH));
        // Saving and loading again checks what the command leaves in the file, not just in memory.
        f.model.save();
        Model saved = Model.load(f.model.path);
        // The constraint lands in the root's first child, the profile package, not beside Entity.
        List<Element> rules = saved.getRoot().children.get(0).childrenOfKind(Element.CONSTRAINT);
        assertEquals(1, rules.size());
        Element rule = rules.get(0);
        assertEquals("true|MetaOCL|Rule", rule.body + "|" + rule.language + "|" + rule.stereotype);
        assertEquals("Type your error message here", rule.tag("Profile", "ErrorMessage"));
        assertEquals("1", rule.tag("Profile", "EvaluationMode"));
        // The rule owns a constrain link whose constrained end is Entity and whose constraint end
        // is the rule itself.
        Element link = rule.childrenOfKind(Element.CONSTRAIN).get(0);
        assertEquals("Entity", link.constrained.name);
        assertSame(rule, link.constraint);
    }

    @Test
    public void attachOutsideAProfilePackageAddsNothing() throws Exception {
        ShellFixture f = new ShellFixture("Target").select("Loose");
        // Status does not look for an enclosing profile package, so Attach is enabled for Loose
        // even though running it changes nothing.
        assertTrue(f.enabled(ATTACH));
        // Counting all descendants before and after catches an element added anywhere in the
        // model.
        int before = f.model.getRoot().descendants().size();
        f.execute(ATTACH);
        assertEquals(before, f.model.getRoot().descendants().size());
    }

    @Test
    public void assignNumbersTheProfileElementsOnFromTheHighest() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Sample");
        // One ID is set beforehand. With 7 the highest, Entity gets 8, TableName keeps 7 and
        // Persistence gets 9, so numbering continues after the maximum and skips elements that
        // already have an ID.
        f.element("TableName").SetTaggedValueFromString("Profile", "ResourceID", "7");
        f.execute(ASSIGN);
        assertEquals("8", f.element("Entity").tag("Profile", "ResourceID"));
        assertEquals("7", f.element("TableName").tag("Profile", "ResourceID"));
        assertEquals("9", f.element("Persistence").tag("Profile", "ResourceID"));
    }

    @Test
    public void forwardWritesTheProfileAndItsRegistryFile() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Entity");
        // Attach and Assign run first so the written profile holds a rule and resource IDs.
        f.execute(ATTACH);
        f.select("Sample").execute(ASSIGN);
        // The profiles folder under HOME is created so the last assert can show that Forward
        // removes it.
        File profiles = new File(System.getenv("HOME"), "Application Data/Rational/XDE/Profiles");
        profiles.mkdirs();
        File prx = new File(f.folder, "MyProfile.prx");
        // The answer must start before execute, which blocks while the modal file dialog is open;
        // the script looks for the window 60 times at 0.5 s, so for up to 30 seconds.
        Process dialog = ShellFixture.answer("Specify a Profile file for Forward", prx.getPath());
        f.execute(FORWARD);
        assertEquals(0, dialog.waitFor());
        String written = Files.readString(prx.toPath());
        assertTrue(written, written.contains("name=\"Entity\"") && written.contains("stereotype=\"TagDefinition\"")
                && written.contains("<rule body=\"true\" constrained=\"Entity\""));
        assertTrue(written.contains("name=\"ResourceID\" profile=\"Profile\" value=\"3\""));
        String reg = Files.readString(new File(f.folder, "MyProfile.reg").toPath());
        // The registry file beside the profile records the profile's path, and its whole text is
        // also found in .registry under HOME.
        assertTrue(reg, reg.contains("\"Path\"=\"" + prx.getPath() + "\""));
        assertTrue(Files.readString(new File(System.getenv("HOME"), ".registry").toPath()).contains(reg));
        // A successful Forward deletes the profiles cache folder.
        assertFalse(profiles.exists());
    }

    @Test
    public void forwardToANameWithoutExtensionWritesTheRegistryFileBesideIt() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Sample");
        // The folder name carries a dot while the chosen file name has none, yet the registry file
        // is still named MyProfile.reg and its key ends in MyProfile.
        File folder = new File(f.folder, "p.d");
        folder.mkdir();
        Process dialog = ShellFixture.answer("Specify a Profile file for Forward", new File(folder, "MyProfile").getPath());
        f.execute(FORWARD);
        assertEquals(0, dialog.waitFor());
        assertTrue(Files.readString(new File(folder, "MyProfile.reg").toPath()).contains("\\Profiles\\MyProfile]"));
    }

    @Test
    public void forwardThatCannotWriteTheProfileKeepsTheCacheAndRegistry() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Sample");
        File profiles = new File(System.getenv("HOME"), "Application Data/Rational/XDE/Profiles");
        profiles.mkdirs();
        // no file can be created in /proc
        Process dialog = ShellFixture.answer("Specify a Profile file for Forward", "/proc/MyProfile.prx");
        f.execute(FORWARD);
        assertEquals(0, dialog.waitFor());
        // The failure is reported on the console with the path, and the cache folder created above
        // survives.
        assertTrue(f.output.toString().contains("/proc/MyProfile.prx"));
        assertTrue(profiles.exists());
    }

    @Test
    public void forwardRefusesAModelWhoseRuleIsViolated() throws Exception {
        ShellFixture f = new ShellFixture("Sample").select("Entity");
        f.execute(ATTACH);
        // Entity has six letters, so 6 > 6 is false and the rule fails for it.
        f.element("MyProfile").childrenOfKind(Element.CONSTRAINT).get(0).body = "self.Name.size() > 6";
        // This answers the tool's message box by its title, pressing Return without typing.
        Process dialog = ShellFixture.answer("MDA Profile Tool", null);
        f.select("Sample").execute(FORWARD);
        assertEquals(0, dialog.waitFor());
        assertTrue(f.output.toString().contains("Rule 'Type your error message here' is violated."));
        // The folder still holds only the copied model file, so no profile or registry file was
        // written.
        assertEquals(1, f.folder.list().length);
    }

    @Test
    public void forwardWithoutAProfilePackageShowsTheEngineError() throws Exception {
        ShellFixture f = new ShellFixture("Target").select("Target");
        // Two dialogs show in turn, the file dialog first and then the error box; both answers are
        // started up front and each is joined.
        Process dialog = ShellFixture.answer("Profile generation", null);
        Process fileDialog = ShellFixture.answer("Specify a Profile file for Forward", new File(f.folder, "T.prx").getPath());
        f.execute(FORWARD);
        assertEquals(0, fileDialog.waitFor());
        assertEquals(0, dialog.waitFor());
        assertTrue(f.output.toString().contains("[MDA Profile Tool] The model Target has no package stereotyped Profile"));
        // No registry file is written when generation fails.
        assertFalse(new File(f.folder, "T.reg").exists());
    }

    @Test
    public void reverseReadsTheProfileIntoTheModel() throws Exception {
        ShellFixture f = new ShellFixture("Target").select("Target");
        File prx = new File(f.folder, "P.prx");
        // A minimal profile: one element with a resource ID tag, and one rule that constrains it
        // by name.
        Files.writeString(prx.toPath(), "<profile name='P'><element kind='22' name='Entity' stereotype='Stereotype'>"
                + "<tag profile='Profile' name='ResourceID' value='4'/></element>"
                + "<rule name='R' body='false' language='MetaOCL' errorMessage='No' constrained='Entity'/></profile>");
        Process dialog = ShellFixture.answer("Specify a Profile file for Reverse", prx.getPath());
        f.execute(REVERSE);
        assertEquals(0, dialog.waitFor());
        Element profile = f.element("P");
        assertEquals("Profile", profile.stereotype);
        assertEquals("4", f.element("Entity").tag("Profile", "ResourceID"));
        Element rule = profile.childrenOfKind(Element.CONSTRAINT).get(0);
        assertEquals("false|No", rule.body + "|" + rule.tag("Profile", "ErrorMessage"));
        // The rule's constrained name resolves to the very element the reverse created.
        assertSame(f.element("Entity"), rule.childrenOfKind(Element.CONSTRAIN).get(0).constrained);
    }

    @Test
    public void reverseWithNoActiveWindowStillCompletesTheModelAction() throws Exception {
        ShellFixture f = new ShellFixture("Target").select("Target");
        // Hiding the shared window leaves no active window. The command is run directly because
        // execute would activate the window again.
        ShellFixture.WINDOW.setVisible(false);
        try {
            CommandNode reverse = f.command(REVERSE);
            SelectionContainerManager.getInstance().execute(reverse.guid, reverse.id);
        } finally {
            // The window is static and shared by every fixture, so it is shown again even if the
            // command throws.
            ShellFixture.WINDOW.setVisible(true);
        }
        assertTrue(f.output.toString().contains("IllegalArgumentException"));
        // The IllegalArgumentException is only printed, and afterwards the model session reports
        // no action in progress, so the action was ended despite the failure.
        assertFalse(f.shell.app.getModelSession().isActionIsInProgress(new int[2]));
    }

    @Test
    public void reverseOfAFileThatIsNoProfileShowsTheEngineError() throws Exception {
        ShellFixture f = new ShellFixture("Target").select("Target");
        File prx = new File(f.folder, "P.prx");
        Files.writeString(prx.toPath(), "no profile");
        Process dialog = ShellFixture.answer("Reverse Engineer Profile", null);
        Process fileDialog = ShellFixture.answer("Specify a Profile file for Reverse", prx.getPath());
        f.execute(REVERSE);
        assertEquals(0, fileDialog.waitFor());
        assertEquals(0, dialog.waitFor());
        assertTrue(f.output.toString().contains("cannot be read as a profile"));
        // The sum is descendants plus the root, so the assert requires exactly one element below
        // the root after the failed read.
        assertEquals(2, f.model.getRoot().descendants().size() + 1);
    }
}
