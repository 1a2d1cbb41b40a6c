package com.ibm.xde.mda;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.plugin.PluginDescriptor;

/**
 * The MDA toolkit plug-in: created once by the host, it gives the wizards its install location and its
 * resource strings.
 */
public class mdaToolkitPlugin extends AbstractUIPlugin
{
    private static mdaToolkitPlugin plugin;
    private ResourceBundle resourceBundle;

    public mdaToolkitPlugin(PluginDescriptor descriptor)
    {
        super(descriptor);
        plugin = this;
        try
        {
            resourceBundle = ResourceBundle.getBundle("com.ibm.xde.mda.mdaToolkitPluginResources");
        }
        catch (MissingResourceException e)
        {
            resourceBundle = null;
        }
    }

    public static mdaToolkitPlugin getDefault()
    {
        return plugin;
    }

    /**
     * Returns the string for the key from the plug-in's resource bundle, or the key itself when it is missing.
     */
    public static String getResourceString(String key)
    {
        ResourceBundle bundle = getDefault() == null ? null : getDefault().getResourceBundle();
        try
        {
            return bundle != null ? bundle.getString(key) : key;
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    public ResourceBundle getResourceBundle()
    {
        return resourceBundle;
    }
}
