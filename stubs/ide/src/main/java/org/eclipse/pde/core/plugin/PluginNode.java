// Stand-in for the IDE's plug-in model objects: one node of plugin.xml / fragment.xml (the plug-in or fragment
// itself, an import, a library, an extension or an element) with its attributes and children in order.
package org.eclipse.pde.core.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.pde.core.IIdentifiable;

public class PluginNode implements IPlugin, IFragment, IPluginImport, IPluginLibrary, IPluginExtension, IPluginElement, IIdentifiable {
    private final PluginModelBase model;
    public String tag;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<PluginNode> children = new ArrayList<>();
    private boolean inTheModel;

    public PluginNode(PluginModelBase model, String tag) {
        this.model = model;
        this.tag = tag;
    }

    public List<PluginNode> children(String tag) {
        List<PluginNode> result = new ArrayList<>();
        for (PluginNode child : children) {
            if (child.tag.equals(tag)) {
                result.add(child);
            }
        }
        return result;
    }

    private void addChild(Object child) {
        PluginNode node = (PluginNode) child;
        children.add(node);
        node.inTheModel = true;
    }

    public void add(IPluginImport pluginImport) {
        addChild(pluginImport);
    }

    public void add(IPluginExtension extension) {
        addChild(extension);
    }

    public void add(IPluginElement child) {
        addChild(child);
    }

    private String idAttribute() {
        return tag.equals("import") ? "plugin" : "id";
    }

    public String getId() {
        return attributes.get(idAttribute());
    }

    public void setId(String id) {
        attributes.put(idAttribute(), id);
    }

    /**
     * For an extension or for the plug-in itself this stub gives the tag, unlike PDE, where
     * getName returns the name attribute; only a library reads its name attribute here.
     */
    public String getName() {
        return tag.equals("library") ? attributes.get("name") : tag;
    }

    public void setName(String name) {
        tag = name;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getClassName() {
        return attributes.get("class");
    }

    public String getPluginId() {
        return attributes.get("plugin-id");
    }

    public IPluginLibrary[] getLibraries() {
        return children("library").toArray(new IPluginLibrary[0]);
    }

    public IPluginImport[] getImports() {
        return children("import").toArray(new IPluginImport[0]);
    }

    public IPluginModelBase getModel() {
        return model;
    }

    public boolean isInTheModel() {
        return inTheModel;
    }
}
