// Stand-in for the IDE's plug-in and fragment models: in a project (plugin.xml / fragment.xml, build.properties)
// or installed at a location; the model is also its own factory. Saving writes the imports, libraries and
// extensions as XML.
package org.eclipse.pde.core.plugin;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.Resource;
import org.eclipse.pde.core.IModel;
import org.eclipse.pde.core.build.BuildModel;
import org.eclipse.pde.core.build.IBuildModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class PluginModelBase implements IPluginModelBase, IModel, IPluginModelFactory {
    protected final PluginNode base;
    private final Resource project;
    private final String installLocation;

    protected PluginModelBase(String tag, String id, Resource project, String installLocation) {
        this.base = new PluginNode(this, tag);
        base.setId(id);
        base.setAttribute("version", "1.0.0");
        this.project = project;
        this.installLocation = installLocation;
    }

    public IPluginBase getPluginBase() {
        return base;
    }

    public IPluginModelFactory getFactory() {
        return this;
    }

    public IBuildModel getBuildModel() {
        return new BuildModel(new Resource(project.getFile(), "build.properties"));
    }

    public String getInstallLocation() {
        return project != null ? project.getLocation().toOSString() : installLocation;
    }

    /** The model's file in its project; null for an installed plug-in. */
    public IResource getUnderlyingResource() {
        return project == null ? null : new Resource(project.getFile(), base.tag + ".xml");
    }

    public IPluginImport createImport() {
        return new PluginNode(this, "import");
    }

    public IPluginElement createElement(IPluginObject parent) {
        return new PluginNode(this, "element");
    }

    /** The extension of the model for that point; a new one, not yet in the model, when there is none. */
    public IPluginExtension findOrCreateExtension(String point) {
        for (PluginNode extension : base.children("extension")) {
            if (point.equals(extension.attributes.get("point"))) {
                return extension;
            }
        }
        PluginNode extension = new PluginNode(this, "extension");
        extension.setAttribute("point", point);
        return extension;
    }

    /** Writes plugin.xml or fragment.xml into the project. */
    public void save() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element top = element(document, base);
        document.appendChild(top);
        for (String[] group : new String[][] {{"requires", "import"}, {"runtime", "library"}}) {
            if (!base.children(group[1]).isEmpty()) {
                Element element = document.createElement(group[0]);
                for (PluginNode child : base.children(group[1])) {
                    element.appendChild(write(document, child));
                }
                top.appendChild(element);
            }
        }
        for (PluginNode extension : base.children("extension")) {
            top.appendChild(write(document, extension));
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(((Resource) getUnderlyingResource()).getFile()));
    }

    /** The node's tag with its attributes. */
    private static Element element(Document document, PluginNode node) {
        Element element = document.createElement(node.tag);
        for (Map.Entry<String, String> attribute : node.attributes.entrySet()) {
            element.setAttribute(attribute.getKey(), String.valueOf(attribute.getValue()));
        }
        return element;
    }

    /** The node with its children, in order. */
    private static Element write(Document document, PluginNode node) {
        Element element = element(document, node);
        for (PluginNode child : node.children) {
            element.appendChild(write(document, child));
        }
        return element;
    }
}
