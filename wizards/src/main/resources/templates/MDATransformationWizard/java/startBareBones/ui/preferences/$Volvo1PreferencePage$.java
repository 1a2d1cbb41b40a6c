/*
 * Preference page whose single string field, labelled Prefix, reads and writes the key
 * $TransformationPrefix$.prefix in the plug-in's preference store.
 */
package $packageName$.startBareBones.ui.preferences;

import $fullPluginClassName$;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preferences of the $transformation$ transformation, kept by $pluginClassName$.
 */
public class $Volvo1PreferencePage$ extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
    public $Volvo1PreferencePage$()
    {
        super(GRID);
        // Set here, before the page builds its field editors, because they load and store their
        // values through this store.
        setPreferenceStore($pluginClassName$.getDefault().getPreferenceStore());
    }

    public void createFieldEditors()
    {
        addField(new StringFieldEditor("$TransformationPrefix$.prefix", "Prefix:", getFieldEditorParent()));
    }

    public void init(IWorkbench workbench)
    {
    }
}
