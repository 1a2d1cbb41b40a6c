// Stand-in for the IDE's plug-in descriptor (declared here: the runtime package it belongs to is a signed jar's).
package org.eclipse.ui.plugin;

import java.net.URL;

public class PluginDescriptor {
    private final URL installURL;

    public PluginDescriptor(URL installURL) {
        this.installURL = installURL;
    }

    public URL getInstallURL() {
        return installURL;
    }
}
