/*
 * Contributes one option page to a PDE plug-in or fragment wizard and then writes the generated
 * transformation project into the plug-in model, its build.properties file and its Java build
 * path. The page options hold the transformation name, the package name and three switches. From
 * them come the class names substituted into template files, the choice of template folders to
 * copy and the ids written into the plug-in's extensions. The initializeFields overloads must run
 * before updateModel or getReplacementString, because they set the package default and the stored
 * plug-in class name those methods read. updateModel then works through build properties, imports,
 * action sets, preference pages, the raw classpath and, if chosen, the perspective extensions.
 */
package com.ibm.xde.mda.interaction.wizards;

import com.ibm.xde.mda.mdaToolkitPlugin;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.pde.core.IIdentifiable;
import org.eclipse.pde.core.IModel;
import org.eclipse.pde.core.build.IBuildModel;
import org.eclipse.pde.core.plugin.IFragment;
import org.eclipse.pde.core.plugin.IFragmentModel;
import org.eclipse.pde.core.plugin.IPlugin;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginImport;
import org.eclipse.pde.core.plugin.IPluginLibrary;
import org.eclipse.pde.core.plugin.IPluginModel;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.ui.IPluginStructureData;
import org.eclipse.pde.ui.templates.BooleanOption;
import org.eclipse.pde.ui.templates.IFieldData;
import org.eclipse.pde.ui.templates.OptionTemplateSection;
import org.eclipse.pde.ui.templates.TemplateOption;

public class FragmentWizardSection extends OptionTemplateSection {

    /**
     * Name of the JDT classpath variable that createNewClasspathEntries defines when it is unset
     * and that heads each jar entry it adds.
     */
    public static final String XDE_INSTALL_CLASSPATH_VAR = "XDE_INSTALL";
    /**
     * Id looked up in PDECore to derive the default value of the classpath variable, and also
     * added as a required import by createDependencies.
     */
    public static final String XDE_PLUGIN_ID = "com.bravoria.xde";

    /**
     * Option keys: TRANSFORMATION holds the user's transformation name, from which
     * getTransformPrefix derives the class-name prefix; the other keys name the three boolean
     * options.
     */
    private static final String TRANSFORMATION = "transformation"; //$NON-NLS-1$
    private static final String ADD_TO_PERSPECTIVE="addToPerspective";

    private static final String GENERATE_SAMPLE_CODE = "generateSampleCode";
    private static final String GENERATE_MODELS = "generateModels";

    /**
     * Keys into the toolkit plug-in's resource bundle, read through
     * mdaToolkitPlugin.getResourceString, for option labels, defaults, page title and menu texts.
     */
    private static final String KEY_TRANSFORMATION_LABEL = "MDATransformationGUITemplate.transformLabel";
    private static final String KEY_TRANSFORMATION_DEFAULT = "MDATransformationGUITemplate.transformDefault";

    private static final String KEY_PACKAGE_LABEL = "MDATransformationGUITemplate.packageLabel"; //$NON-NLS-1$
    private static final String KEY_ADD_TO_PERSPECTIVE = "MDATransformationGUITemplate.addToPerspective";
    private static final String KEY_GENERATE_SAMPLE_CODE = "MDATransformationGUITemplate.generateSamples";
    private static final String KEY_GENERATE_MODELS = "MDATransformationGUITemplate.generateModels";


    private static final String KEY_WIZARD_TITLE = "MDATransformationGUITemplate.title"; //$NON-NLS-1$
    private static final String KEY_WIZARD_DESC = "MDATransformationGUITemplate.desc"; //$NON-NLS-1$


    private static final String KEY_MENU_ACTION_SET = "MDATransformationGUITemplate.menuActionSet"; //$NON-NLS-1$
    private static final String KEY_MENU_ACTION = "MDATransformationGUITemplate.menuAction"; //$NON-NLS-1$
    private static final String KEY_MENU_ACTION_TOOLTIP = "MDATransformationGUITemplate.menuActionTooltip"; //$NON-NLS-1$

    /*
     * Interface fields for template variables.
     */

    private BooleanOption optionAddToPerspective=null;
    /**
     * Assigned once by createOptions in the constructor, so they are non-null in every later call.
     * They are read when folders are chosen, when package names are built and in updateModel.
     */
    private BooleanOption optionGenerateModels=null;
    private BooleanOption optionGenerateSampleCode=null;

    /**
     * Template variable names that getReplacementString answers; any other key falls through to
     * the superclass.
     */
    private final String VAR_Volvo1Transformer = "Volvo1Transformer";
    private final String VAR_Volvo1Menu = "Volvo1Menu";
    private final String VAR_Volvo1Dialog = "Volvo1Dialog";
    private final String VAR_Volvo1DialogPage = "Volvo1DialogPage";
    private final String VAR_Volvo1PreferencePage = "Volvo1PreferencePage";
    private final String VAR_Volvo1GUICreator = "Volvo1GUICreator";
    private final String VAR_TransformationPrefix = "TransformationPrefix";
    private final String VAR_pluginClassName = "pluginClassName";
    private final String VAR_fullPluginClassName = "fullPluginClassName";
    private final String VAR_pluginName = "pluginName";
    /**
     * Set only by initializeFields(IPluginModelBase); returned for the pluginName variable.
     */
    private String _pluginId;
    /**
     * Set by both initializeFields overloads. The full name is returned for fullPluginClassName
     * and the part after the last dot for pluginClassName.
     */
    private String _pluginClassName;

    private boolean _isPluginWizard;


    /**
     * Declares a single page and builds the options immediately, because addPages, validation and
     * updateModel all expect the options to exist already.
     */
    public FragmentWizardSection(boolean isPluginWizard) {
        _isPluginWizard=isPluginWizard;
        setPageCount(1);
        createOptions();
    }
    
    public boolean isPluginWizard() {
        return _isPluginWizard;
    }

    /**
     * Lets the template copy skip folders depending on the switches. The "models" folder is kept
     * only when models are generated. With sample code selected, "startExample" is kept and
     * "startBareBones" is skipped; with it cleared, the reverse holds. Any other folder name is
     * always accepted. This is the same choice getPackageNameStart makes, so the generated classes
     * end up in the package that the plugin.xml entries name.
     */
    protected boolean isOkToCreateFolder(File sourceFolder)
    {
        boolean isOk=true;
        String folderName=sourceFolder.getName();
        if (folderName.equals("models")) {
            if (optionGenerateModels.isSelected() ==false) {
                isOk=false;
            }
        }
        else if (folderName.equals("startBareBones")) {
            if (optionGenerateSampleCode.isSelected() ==true) {
                isOk=false;
            }
        }
         else if (folderName.equals("startExample")) {
            if (optionGenerateSampleCode.isSelected() ==false) {
                isOk=false;
            }
        }
        return isOk;
    }
    
    /**
     * Reports one unit more than the superclass, so the progress monitor counts the extra work
     * this section does.
     */
    public int getNumberOfWorkUnits() {
        return super.getNumberOfWorkUnits() + 1;
    }

    /**
     * Adds all five options to page 0. The package name has a null default, which initializeFields
     * fills in. The three boolean options start selected, and their returned objects are kept so
     * later code can test isSelected.
     */
    private void createOptions() {
        addOption(TRANSFORMATION, mdaToolkitPlugin.getResourceString(KEY_TRANSFORMATION_LABEL), 
                  mdaToolkitPlugin.getResourceString(KEY_TRANSFORMATION_DEFAULT), 0);
        addOption("packageName", mdaToolkitPlugin.getResourceString(KEY_PACKAGE_LABEL), null, 0);
        optionGenerateSampleCode=(BooleanOption) addOption(GENERATE_SAMPLE_CODE, mdaToolkitPlugin.getResourceString(KEY_GENERATE_SAMPLE_CODE), true, 0);
        optionGenerateModels=(BooleanOption) addOption(GENERATE_MODELS, mdaToolkitPlugin.getResourceString(KEY_GENERATE_MODELS), true, 0);
        optionAddToPerspective=(BooleanOption) addOption(ADD_TO_PERSPECTIVE, mdaToolkitPlugin.getResourceString(KEY_ADD_TO_PERSPECTIVE), true, 0);
    }

    /**
     * Creates page 0, gives it the bundle's title and description, and calls markPagesAdded after
     * adding it to the wizard.
     */
    public void addPages(Wizard wizard) {
        WizardPage page = createPage(0);
        page.setTitle(mdaToolkitPlugin.getResourceString(KEY_WIZARD_TITLE));
        page.setDescription(mdaToolkitPlugin.getResourceString(KEY_WIZARD_DESC));
        wizard.addPage(page);
        markPagesAdded();
    }

    /**
     * Used when a new plug-in is being created from the first wizard page. The package defaults to
     * the new plug-in id and the class name comes from the field data. _pluginId is left as it
     * was.
     */
    protected void initializeFields(IPluginStructureData sdata,  IFieldData data) {
        initializeOption(TRANSFORMATION, mdaToolkitPlugin.getResourceString(KEY_TRANSFORMATION_DEFAULT));
        String packageName = sdata.getPluginId();
        initializeOption("packageName", packageName);
        
        set_pluginClassName(data.getClassName());
    }

    /**
     * Used for an existing model. The package defaults to the model's id, which is also stored as
     * the plug-in id. For a fragment, the host plug-in is looked up by id through PDECore and its
     * class name is stored. For a plug-in, its own class name is stored. Any other model type
     * leaves the class name unchanged.
     */
    public void initializeFields(IPluginModelBase aModel) {
        String id = ((IIdentifiable) aModel.getPluginBase()).getId();
        initializeOption("packageName", id);
        
        set_pluginId(id);
        
        if (aModel instanceof IFragmentModel) {
            IFragment fragment = (IFragment) aModel.getPluginBase();
            String hostId = fragment.getPluginId();
            IPlugin ref = PDECore.getDefault().findPlugin(hostId, null, 0);
           set_pluginClassName(ref.getClassName());
        }
        else if (aModel instanceof IPluginModel) {
            IPlugin plugin = (IPlugin) aModel.getPluginBase();
            set_pluginClassName(plugin.getClassName());
        }
        
    }

    /**
     * An empty required source option is flagged directly. Otherwise the whole page is rechecked,
     * because filling one field must not clear an error that another field still causes.
     */
    public void validateOptions(TemplateOption source) {
        if (source.isRequired() && source.isEmpty()) {
            flagMissingRequiredOption(source);
        }
        else {
            validateContainerPage(source);
        }
    }

    /**
     * Stops at the first required option that is empty on page 0 and flags only that one. Only
     * when none is empty is the page state reset, clearing the error shown.
     */
    private void validateContainerPage(TemplateOption source) {
        TemplateOption [] allPageOptions = getOptions(0);
        for (int i= 0; i<allPageOptions.length; i++) {
            TemplateOption nextOption = allPageOptions[i];
            if (nextOption.isRequired() && nextOption.isEmpty()) {
                flagMissingRequiredOption(nextOption);
                return;
            }
        }
        resetPageState();
    }

    /**
     * Example: "a.b.MyPlugin" gives "MyPlugin"; a name without a dot is returned as it is.
     */
    private String getShortClassName(String fullName) {
        int dot = fullName.lastIndexOf('.');
        if (dot != -1) {
            return fullName.substring(dot + 1);
        }
        return fullName;
    }
    
    /**
     * Drops characters until one can start a Java identifier. After that it keeps identifier
     * characters, turns spaces into underscores and drops everything else. Example: "2
     * My-Transform x" skips the leading '2' and the space, drops '-', and turns the inner space
     * into '_', giving "MyTransform_x". Input with no valid start character gives an empty string.
     */
    private String getValidClassName(String name) {
        StringBuffer result = new StringBuffer();
        boolean isFirstChar=true;
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (isFirstChar) {
                if (Character.isJavaIdentifierStart(ch)) {
                    result.append(ch);
                    isFirstChar=false;
                }
            }
            else {
                if (Character.isJavaIdentifierPart(ch)) {
                    result.append(ch);
                }
                else if (ch==' ') {
                    result.append('_');
                }
            }
        }
        return result.toString();
    }
    
    private String getTransformPrefix()
    {
        return  getValidClassName(getStringOption(TRANSFORMATION));
    }
    

    /**
     * Each generated class name is the cleaned transformation prefix plus a fixed suffix. For
     * example, the prefix "My_Transform" with the Volvo1Dialog key gives "My_TransformDialog".
     * Keys not listed here, such as "pluginId" or TRANSFORMATION, are resolved by the superclass.
     */
    public String getReplacementString(String fileName, String key) {
        String result = null;
        if (key.equals(VAR_Volvo1Transformer)) {
            result = getTransformPrefix() + "Transformer";
        }
        else if (key.equals(VAR_Volvo1Menu)) {
            result = getTransformPrefix() + "Menu";
        }
        else if (key.equals(VAR_Volvo1Dialog)) {
            result = getTransformPrefix() + "Dialog";
        }
        else if (key.equals(VAR_Volvo1DialogPage)) {
            result = getTransformPrefix() + "DialogPage";
        }
        else if (key.equals(VAR_Volvo1PreferencePage)) {
            result = getTransformPrefix() + "PreferencePage";
        }
        else if (key.equals(VAR_Volvo1GUICreator)) {
            result = getTransformPrefix() + "GUICreator";
        }
        else if (key.equals(VAR_TransformationPrefix)) {
            result = getTransformPrefix();
        }
        else if (key.equals(VAR_pluginClassName)) {
            result = getShortClassName(get_pluginClassName());
        }
         else if (key.equals(VAR_fullPluginClassName)) {
            result = get_pluginClassName();
        }
        else if (key.equals(VAR_pluginName)) {
            result = get_pluginId();
        }

        else {
            result = super.getReplacementString(fileName, key);
        }
        return result;
    }

    public boolean isDependentOnFirstPage() {
        return true;
    }

    // We don't support any extension points yet.
    public String getUsedExtensionPoint() {
        return null;
    }

    /**
     * Reads the protected model field of the superclass, which must already point at the plug-in
     * being created or edited.
     */
    protected void updateModel(IProgressMonitor monitor) throws CoreException {
        IPluginBase plugin = model.getPluginBase();
        IPluginModelFactory factory = model.getFactory();
        
        // Build properties are rewritten first; the dependency, extension and classpath changes
        // follow against the same model. The classpath step adds its entries to the project's raw
        // classpath.
        configureBuildProperties(model.getBuildModel());
        createDependencies(plugin, factory);       
        createMenuItems(plugin, factory);
        createPreferencePages(plugin,factory);
        configureClasspath(plugin,factory);
        addDescription(plugin, factory);
        if (optionAddToPerspective.isSelected()) {
            // Each target perspective gets its own perspectiveExtension element that refers to the
            // same action set id.
            addToPerspective("org.eclipse.ui.resourcePerspective",plugin,factory);
            // Add ratl layout
            addToPerspective("com.bravoria.hshell.ratltool.ratlLayout",plugin,factory);
        }
    }
    
    /**
     * Builds a perspectiveExtension element whose actionSet child carries the id from
     * getMenuSetId, tying the perspective to the action set declared in createMenuItems.
     * createExtension is called with true, so the extension may already be in the model. It is
     * added to the plug-in only when isInTheModel reports that it is not, which avoids a
     * duplicate.
     */
    private void addToPerspective(String perspectiveId, IPluginBase plugin, IPluginModelFactory factory ) throws CoreException {
            IPluginExtension perspectiveExtension = createExtension("org.eclipse.ui.perspectiveExtensions", true);
            IPluginElement perspectiveElement=factory.createElement(perspectiveExtension);
            perspectiveElement.setName("perspectiveExtension");
            perspectiveElement.setAttribute("targetID",perspectiveId);
            IPluginElement actionSetElement=factory.createElement(perspectiveElement);
            actionSetElement.setName("actionSet");
            actionSetElement.setAttribute("id",getMenuSetId());
            perspectiveElement.add(actionSetElement);
            perspectiveExtension.add(perspectiveElement);
            if (!perspectiveExtension.isInTheModel()) {
                plugin.add(perspectiveExtension);
            }         
    }
    
    private String getMenuSetId() 
    {
        // Concatenation turns a null plugin id into the text "null" instead of throwing. The id
        // must match the one used in createMenuItems and addToPerspective so the perspective
        // entries point at this action set.
        return getReplacementString(null,"pluginId") + getReplacementString(null,VAR_TransformationPrefix) + "ActionSet";            
    }
    
    private void addDescription(IPluginBase plugin, IPluginModelFactory factory) throws CoreException {
    }
    
    private void createDependencies(IPluginBase plugin, IPluginModelFactory factory) throws CoreException {
          IPluginImport newImport=factory.createImport();
          newImport.setId("com.ibm.xde.mda.runtime");
          // Each import is only added when the plug-in does not require it yet.
          if (!isImported(plugin, newImport.getId()))
          {
              plugin.add(newImport);
          }
          newImport=factory.createImport();
          newImport.setId("com.bravoria.xde");
          if (!isImported(plugin, newImport.getId()))
          {
              plugin.add(newImport);
          }          
    }

    /**
     * Linear scan of the plug-in's imports by id. The id is the receiver of equals, so imports
     * that have a null id are simply not matched.
     */
    private static boolean isImported(IPluginBase plugin, String id) {
		IPluginImport[] imports = plugin.getImports();
		for (int i = 0; i < imports.length; i++) {
			if (id.equals(imports[i].getId()))
				return true;
		}
		return false;
	}

    /**
     * An entry counts as present only when both its kind and its path match. The same path under
     * another kind is treated as not added.
     */
    private static boolean isEntryAdded(
		IPath path, int kind, Vector entries) {
		for (int i = 0; i < entries.size(); i++) {
			IClasspathEntry entry = (IClasspathEntry)entries.elementAt(i);
			if (entry.getEntryKind() == kind && entry.getPath().equals(path))
				return true;
		}
		return false;
	}

    private void addMDAToolkitEntry(Vector result)
    {
        String id = "com.ibm.xde.mda.runtime";
		IPlugin plugin = PDECore.getDefault().findPlugin(id, null, 0);
        //  Get the plugin model for the runtime plug-in.  If it doesn't
        // have an underlying resource, it is an external plugin
		IPluginModelBase model = (IPluginModelBase)plugin.getModel();
        boolean internal = ((IModel)model).getUnderlyingResource()!=null;
        
		if (!internal) {
            // Add libraries from all plug-ins that are external
			IPluginLibrary[] libraries = model.getPluginBase().getLibraries();
			for (int i=0; i<libraries.length; i++) {
				String name = libraries[i].getName();
				IPath path = getLibraryPath(model, name);
				// Already added?
				if (isEntryAdded(path, IClasspathEntry.CPE_LIBRARY, result)) continue;
				IClasspathEntry libraryEntry =
					JavaCore.newLibraryEntry(path, null, null);
				result.addElement(libraryEntry);
			}
		} else {

			// If the model comes from the workspace, access
			// its resource, its project and add it to the
			// classpath as the project reference
			IPath projectPath = ((IModel)model).getUnderlyingResource().getProject().getFullPath();
			// Already added?
			if (isEntryAdded(projectPath, IClasspathEntry.CPE_PROJECT, result)) 
                return;
		
			IClasspathEntry projectEntry =	JavaCore.newProjectEntry(projectPath);
			result.addElement(projectEntry);
		}
	}
    
	private static IPath getLibraryPath(IPluginModelBase model, String libraryName) {
		IResource resource = ((IModel)model).getUnderlyingResource();
		if (resource !=null) {
			IResource jarFile =
				resource.getProject().
					findMember(libraryName);
			if (jarFile != null)
				return jarFile.getFullPath();
		} else {
			IPath path =
				new Path(model.getInstallLocation()).append(libraryName);
			if (path.toFile().exists())
				return path;
		}
		return null;
	}

    /**
     * Uses the project behind the plug-in model. The raw classpath is copied into a Vector,
     * extended, copied back into an array and written in one setRawClasspath call with no progress
     * monitor. Entries already in the project therefore keep their order ahead of the new ones.
     */
    private void configureClasspath(IPluginBase plugin, IPluginModelFactory factory) throws CoreException {
        IProject project = ((IModel) model).getUnderlyingResource().getProject();
        IJavaProject javaProject = JavaCore.create(project);
        IClasspathEntry[] cpentries = javaProject.getRawClasspath();
       
  
        // start from the project's classpath
        Vector result = new Vector();
        for (int i=0;i<cpentries.length;i++)
        {
           result.add(cpentries[i]); 
        }
        // Perform this for the Java project associated with the plugin
        createNewClasspathEntries(result);
      
        // Apply the new build path to the project
        IClasspathEntry[] newCPEntries = new IClasspathEntry[result.size()];
        for (int i = 0; i < result.size(); i++) {
            newCPEntries[i] = (IClasspathEntry) result.elementAt(i);
        }
        
        javaProject.setRawClasspath(newCPEntries, null);
 
      
    }
    
    /**
     * Reads the whole file into memory first, closes the reader and only then reopens the same
     * path for writing, because the FileWriter truncates the file on open. The old last line is
     * rewritten with ",\" so the property value continues onto the icons and models lines. For
     * example, a last line "bin.includes = plugin.xml" becomes "bin.includes = plugin.xml,\". Each
     * new line is prefixed with 15 spaces. Any failure is wrapped in a CoreException for this
     * plug-in id. The workspace resource is refreshed afterwards so Eclipse sees the change made
     * outside its API.
     */
    private void configureBuildProperties(IBuildModel buildModel) throws CoreException {
    	// adding a couple of lines to build.properties for the
    	// icons and models folders.
    	java.io.BufferedReader reader = null;
    	java.io.FileWriter fw = null;
    	try {
			IResource resource = ((IModel)buildModel).getUnderlyingResource();
			String fileLocation = resource.getLocation().toOSString();

		    // keep track of existing build.properties file		    
		    java.util.ArrayList lines = new java.util.ArrayList();
		    java.io.FileReader fr = new java.io.FileReader(fileLocation);
		    reader = 
		    	new java.io.BufferedReader(fr);		    
		    
		    // read build.props
		    while (reader.ready()) {
		    	lines.add(reader.readLine());
		    }
		    
		    // Rewrite original build.props, append icons and models entries
			reader.close();
		    // Last line needs a , at the end; an empty file throws here, before it is opened for
		    // writing.
		    String lastLine = (String)lines.get(lines.size()-1);
		    fw = new java.io.FileWriter(fileLocation);
		    
		    // All lines except last one
		    for (int i = 0; i < lines.size()-1; i++) {		    	
		    	fw.write((String)lines.get(i) + "\n");
		    }
		    
		    fw.write(lastLine + ",\\\n");
		    
		    // icons entry
		    StringBuffer line = new StringBuffer("icons\\\\,\\\n");
		    for (int i = 0; i < 15; i++) {    // NLS_IGNORE
		    	line.insert(0, " ");          // NLS_IGNORE
		    }
		    fw.write(line.toString());

		    // models entry
		    line = new StringBuffer("models\\\\\n");
		    for (int i = 0; i < 15; i++) {    // NLS_IGNORE
		    	 line.insert(0, " ");         // NLS_IGNORE
		    }
		    fw.write(line.toString());
		    fw.close();		    
			resource.refreshLocal(IResource.DEPTH_ONE,null);
    	}
    	catch (Exception e) {
    		throw new CoreException(new Status(Status.ERROR, "com.ibm.xde.mda", "Cannot add the icons and models to build.properties: " + e, e));
    	}
    	finally {
    		// A read or write that fails midway still releases both files.
    		try {
    			if (reader != null) reader.close();
    			if (fw != null) fw.close();
    		}
    		catch (java.io.IOException e) {
    		}
    	}
    }
    
    /**
     * The two container entries are the PDE required-plugins container and the JRE container. Both
     * are created with isExported set to false.
     */
    private void createNewClasspathEntries(Vector result) {

    	// The raw classpath entries already in result are kept; each entry below is added only
    	// when it is not there yet.
    	
    	IPath path;
    	
    	// The required plugins classpath container
    	path = new Path("org.eclipse.pde.core.requiredPlugins");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_CONTAINER, result))  result.add( JavaCore.newContainerEntry(path, false) );
    	
    	// The JRE container
    	path = new Path("org.eclipse.jdt.launching.JRE_CONTAINER");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_CONTAINER, result))  result.add( JavaCore.newContainerEntry(path, false) );
    	
    	
    	// The XDE_INSTALL classpath variable
    	
    	IPath xdeInstallPath = JavaCore.getClasspathVariable(XDE_INSTALL_CLASSPATH_VAR);
    	
    	// The variable is defined only if it has no value yet, so a value set by the user is never
    	// overwritten. Example: an install location of /r/a/b/c/d/e gives /r/a after four segments
    	// are removed. Any failure, including the plug-in not being found, only prints a message.
    	// The jar entries below are still added either way.
    	if (xdeInstallPath == null) {
    		try {
    			IPlugin xdePlugin = PDECore.getDefault().findPlugin(XDE_PLUGIN_ID, null, 0);
    			IPath xdeInstall = new Path(xdePlugin.getModel().getInstallLocation());
    			
    			// XDE_INSTALL is taken as the folder 4 levels above
    			// the XDE plug-in's install location
    			xdeInstall = xdeInstall.removeLastSegments(4);
    			
    			JavaCore.setClasspathVariable(XDE_INSTALL_CLASSPATH_VAR, xdeInstall, null);
    		}
    		catch (Exception e) {
    			System.out.println("Couldn't set XDE_INSTALL variable");
    		}
    	}
    	
    	//XDE jars
    	path = new Path(XDE_INSTALL_CLASSPATH_VAR + "\\XDE\\XdePkg\\rxe.jar");
    	// Variable entries start with the variable name as their first path segment, so JDT
    	// resolves each jar against the variable. Each one is added only if it is not already
    	// present.
    	if (!isEntryAdded(path, IClasspathEntry.CPE_VARIABLE, result))  
    		result.add( JavaCore.newVariableEntry(path, null, null) );    	
        path = new Path(XDE_INSTALL_CLASSPATH_VAR + "\\XDE\\XdePkg\\rxeext.jar");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_VARIABLE, result))  
    		result.add( JavaCore.newVariableEntry(path, null, null) );    	    	
        path = new Path(XDE_INSTALL_CLASSPATH_VAR + "\\XDE\\XdePkg\\UML70Interface.jar");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_VARIABLE, result))  
    		result.add( JavaCore.newVariableEntry(path, null, null) );    	    	    	
    	path = new Path(XDE_INSTALL_CLASSPATH_VAR + "\\XDE\\Addins\\codetemplates\\codetemplates.jar");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_VARIABLE, result))  
    		result.add( JavaCore.newVariableEntry(path, null, null) );    	    	    	    	   
    	path = new Path(XDE_INSTALL_CLASSPATH_VAR + "\\XDE\\Addins\\Patterns\\Patterns.jar");
    	if (!isEntryAdded(path, IClasspathEntry.CPE_VARIABLE, result))  
    		result.add( JavaCore.newVariableEntry(path, null, null) );    	    	    	    	   
          	
    }
  
    /**
     * Builds the action set declaration. Its menu has id "sampleMenu" and contains a separator
     * named "sampleGroup", and the action's menubarPath "sampleMenu/sampleGroup" must match those
     * two names or the action would not be placed in that menu. The action id and class name are
     * the same generated class. Example: package "com.x.y" with sample code selected and the
     * transformation "My Transform" gives "com.x.y.startExample.ui.actions.My_TransformMenu". The
     * set label is the raw transformation name followed by the bundle text.
     */
    private void createMenuItems(IPluginBase plugin, IPluginModelFactory factory) throws CoreException {
        String menuSet=getStringOption(TRANSFORMATION) + " " + mdaToolkitPlugin.getResourceString(KEY_MENU_ACTION_SET);
        String menuMain=mdaToolkitPlugin.getResourceString(KEY_MENU_ACTION);
        String menuItem=getStringOption(TRANSFORMATION);
        
        IPluginExtension extension = createExtension("org.eclipse.ui.actionSets", true);

        // Create actionSet
        IPluginElement setElement=factory.createElement(extension);
        setElement.setName("actionSet");
        setElement.setAttribute("id",getMenuSetId());
        setElement.setAttribute("label", menuSet);
        setElement.setAttribute("visible","true");
        
        // Create menu
        IPluginElement menuElement=factory.createElement(setElement);
        menuElement.setName("menu");
        menuElement.setAttribute("label",menuMain);
        menuElement.setAttribute("id","sampleMenu");
        
        // Create group
         IPluginElement groupElement=factory.createElement(menuElement);
        groupElement.setName("separator");
        groupElement.setAttribute("name","sampleGroup");
        menuElement.add(groupElement);
        
        setElement.add(menuElement);
        
        // Create action
        String fullClassName=getPackageNameStart() + ".ui.actions." + getReplacementString(null,VAR_Volvo1Menu);
        
        IPluginElement actionElement=factory.createElement(setElement);
        actionElement.setName("action");
        actionElement.setAttribute("id",fullClassName);
        actionElement.setAttribute("label",menuItem);
        actionElement.setAttribute("menubarPath","sampleMenu/sampleGroup");
        actionElement.setAttribute("icon","icons/sample.gif");
        actionElement.setAttribute("tooltip", mdaToolkitPlugin.getResourceString(KEY_MENU_ACTION_TOOLTIP));
        actionElement.setAttribute("class",fullClassName);
        
        setElement.add(actionElement);
        
        extension.add(setElement);

		if (!extension.isInTheModel())
			plugin.add(extension);
    }
    

    /**
     * Registers one preference page under the category "TransformationRoot". Its id and class are
     * the generated PreferencePage class in the ui.preferences package, and its name is the
     * TRANSFORMATION template variable resolved by the superclass.
     */
    private void createPreferencePages(IPluginBase plugin, IPluginModelFactory factory) throws CoreException {
         IPluginExtension extension = createExtension("org.eclipse.ui.preferencePages", true);
         String fullClassName=getPackageNameStart() + ".ui.preferences." + getReplacementString(null,VAR_Volvo1PreferencePage);
        
        IPluginElement pageElement=factory.createElement(extension);
        pageElement.setName("page");
        pageElement.setAttribute("id",fullClassName);
        pageElement.setAttribute("name",getReplacementString(null,TRANSFORMATION));
        pageElement.setAttribute("class",fullClassName);
        pageElement.setAttribute("category","TransformationRoot");
        
        extension.add(pageElement);
        
        if (!extension.isInTheModel())
            plugin.add(extension);
        
    }
    
    
    /**
     * Adds ".startExample" or ".startBareBones" to the package option, following the sample-code
     * switch in the same way isOkToCreateFolder picks the folder. Class names in plugin.xml
     * therefore match the copied sources.
     */
    private String getPackageNameStart()
    {
       String result=getStringOption("packageName");
        if (optionGenerateSampleCode.isSelected()) {
           result=result + ".startExample";
        }
        else {
           result=result + ".startBareBones";
        }
        return result;
    }
    
    /**
     * Bundle the superclass uses for strings; it is the same bundle the KEY_ constants are read
     * from.
     */
    protected ResourceBundle getPluginResourceBundle() {
        return mdaToolkitPlugin.getDefault().getResourceBundle();
    }

    /**
     * Install URL of the toolkit plug-in, which the superclass uses as the base location for this
     * section's template files.
     */
    protected URL getInstallURL() {
        return mdaToolkitPlugin.getDefault().getDescriptor()
                .getInstallURL();
    }

    
    public String get_pluginId() {
        return _pluginId;
    }

    public void set_pluginId(String _pluginId) {
        this._pluginId = _pluginId;
    }

    public String get_pluginClassName() {
        return _pluginClassName;
    }

    public void set_pluginClassName(String _pluginClassName) {
        this._pluginClassName = _pluginClassName;
    }

    /**
     * Fixed identifier returned for this template section.
     */
    public String getSectionId() {
        return "MDATransformationWizard";


    }

}
