// Stand-in for the IDE's option template section: options by name on pages, the page's error state, replacement
// strings, and execute: copy the section's template folder into the project with $key$ replaced, then let the
// section update the plug-in model.
package org.eclipse.pde.ui.templates;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.pde.core.IIdentifiable;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.PluginModelBase;
import org.eclipse.pde.ui.IPluginStructureData;

public abstract class OptionTemplateSection implements ITemplateSection {
    private static final Pattern KEY = Pattern.compile("\\$(\\w+)\\$");

    protected IProject project;
    protected IPluginModelBase model;
    private final List<TemplateOption> options = new ArrayList<>();
    private WizardPage[] pages = new WizardPage[0];

    public abstract String getSectionId();

    protected abstract URL getInstallURL();

    protected abstract void initializeFields(IPluginStructureData structureData, IFieldData fieldData);

    public abstract void initializeFields(IPluginModelBase model);

    public abstract void validateOptions(TemplateOption source);

    protected abstract void updateModel(IProgressMonitor monitor) throws CoreException;

    protected boolean isOkToCreateFolder(File sourceFolder) {
        return true;
    }

    protected void setPageCount(int count) {
        pages = new WizardPage[count];
    }

    protected TemplateOption addOption(String name, String label, String value, int pageIndex) {
        return addOption(new TemplateOption(name, label, value, pageIndex));
    }

    protected TemplateOption addOption(String name, String label, boolean value, int pageIndex) {
        return addOption(new BooleanOption(name, label, value, pageIndex));
    }

    private TemplateOption addOption(TemplateOption option) {
        options.add(option);
        return option;
    }

    public TemplateOption getOption(String name) {
        for (TemplateOption option : options) {
            if (option.getName().equals(name)) {
                return option;
            }
        }
        return null;
    }

    public TemplateOption[] getOptions(int pageIndex) {
        List<TemplateOption> result = new ArrayList<>();
        for (TemplateOption option : options) {
            if (option.getPageIndex() == pageIndex) {
                result.add(option);
            }
        }
        return result.toArray(new TemplateOption[0]);
    }

    public WizardPage createPage(int pageIndex) {
        pages[pageIndex] = new OptionsPage(this, getOptions(pageIndex));
        return pages[pageIndex];
    }

    protected void markPagesAdded() {
        // the pages are in the wizard: nothing more to record
    }

    protected void initializeOption(String name, String value) {
        TemplateOption option = getOption(name);
        if (option != null && option.isEmpty()) {
            option.setValue(value);
        }
    }

    public String getStringOption(String name) {
        TemplateOption option = getOption(name);
        return option == null || option.getValue() == null ? null : option.getValue().toString();
    }

    protected void flagMissingRequiredOption(TemplateOption option) {
        WizardPage page = pages[option.getPageIndex()];
        page.setErrorMessage("Enter a value for '" + option.getLabel() + "'");
        page.setPageComplete(false);
    }

    protected void resetPageState() {
        for (WizardPage page : pages) {
            page.setErrorMessage(null);
            page.setPageComplete(true);
        }
    }

    public int getNumberOfWorkUnits() {
        return 1;
    }

    public String getReplacementString(String fileName, String key) {
        if (key.equals("pluginId")) {
            return ((IIdentifiable) model.getPluginBase()).getId();
        }
        TemplateOption option = getOption(key);
        return option != null ? String.valueOf(option.getValue()) : key;
    }

    /**
     * This stub ignores fullPointId and always uses the point as given, unlike PDE, which puts the
     * plug-in id in front of the point when fullPointId is false.
     */
    protected IPluginExtension createExtension(String point, boolean fullPointId) throws CoreException {
        return ((PluginModelBase) model).findOrCreateExtension(point);
    }

    public void execute(IProject project, IPluginModelBase model, IProgressMonitor monitor) throws CoreException {
        this.project = project;
        this.model = model;
        initializeFields(model);
        try {
            File templates = new File(new URL(getInstallURL(), "templates/" + getSectionId()).toURI());
            copy(templates, project.getLocation().toFile(), true);
        } catch (Exception e) {
            throw new CoreException(new Status(Status.ERROR, "org.eclipse.pde.ui", "Cannot copy the templates: " + e, e));
        }
        updateModel(monitor);
    }

    private void copy(File source, File target, boolean top) throws IOException {
        File[] files = source.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (isOkToCreateFolder(file)) {
                    copy(file, top && file.getName().equals("java")
                            ? new File(target, "src/" + getStringOption("packageName").replace('.', '/'))
                            : new File(target, replace(file.getName(), file.getName())), false);
                }
                continue;
            }
            File destination = new File(target, replace(file.getName(), file.getName()));
            destination.getParentFile().mkdirs();
            byte[] content = Files.readAllBytes(file.toPath());
            boolean binary = new String(content, StandardCharsets.ISO_8859_1).indexOf(0) >= 0;
            if (binary) {
                Files.write(destination.toPath(), content);
            } else {
                Files.writeString(destination.toPath(), replace(file.getName(), new String(content, StandardCharsets.UTF_8)));
            }
        }
    }

    private String replace(String fileName, String text) {
        Matcher matcher = KEY.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, Matcher.quoteReplacement(getReplacementString(fileName, matcher.group(1))));
        }
        return matcher.appendTail(result).toString();
    }
}
