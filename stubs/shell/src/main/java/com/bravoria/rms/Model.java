// Stand-in for the modeling shell's model and model file: a plain XML file read and written with the JDK's DOM
// (applied profiles; nested elements with kind, id, name, stereotype, tagged values, constraint body and language,
// constrain links). Validation evaluates each Rule constraint's body on the elements it constrains.
package com.bravoria.rms;

import com.bravoria.oclast.OclExpression;
import com.bravoria.xdepkg.IXDEModelFile;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Loads in two passes: read builds the Element tree depth first and indexes every element by id,
 * then load swaps the placeholder ends of Constrain elements, which carry only an id, for the
 * elements with those ids, so a link may point to an element later in the file. save builds a new
 * DOM from root and overwrites the file at path. Validate parses each Rule's body once, marks each
 * constrained element INFORMATION when the body holds and ERROR otherwise, with the rule's
 * ErrorMessage tag as message either way, and puts the whole tree in records[0].
 */
public class Model implements IRMSModel, IRMSValidation, IXDEModelFile {
    public final String path;
    public String profiles;
    private Element root;

    private Model(String path) {
        this.path = path;
    }

    public static Model load(String path) throws IOException {
        Model model = new Model(new File(path).getAbsolutePath());
        org.w3c.dom.Element top = parse(new File(path)).getDocumentElement();
        model.profiles = top.getAttribute("profiles");
        Map<String, Element> byId = new HashMap<>();
        model.root = model.read(firstChild(top, "element"), null, byId);
        for (Element element : model.root.descendants()) {
            if (element.kind == Element.CONSTRAIN) {
                element.constrained = byId.get(element.constrained.id);
                element.constraint = byId.get(element.constraint.id);
            }
        }
        return model;
    }

    private Element read(org.w3c.dom.Element xml, Element container, Map<String, Element> byId) {
        Element element = new Element(this, container, Integer.parseInt(xml.getAttribute("kind")), xml.getAttribute("id"));
        byId.put(element.id, element);
        element.name = xml.getAttribute("name");
        element.stereotype = attribute(xml, "stereotype");
        element.body = attribute(xml, "body");
        element.language = attribute(xml, "language");
        if (element.kind == Element.CONSTRAIN) {
            // resolved once the whole file is read
            element.constrained = new Element(this, null, 0, xml.getAttribute("constrained"));
            element.constraint = new Element(this, null, 0, xml.getAttribute("constraint"));
        }
        readTags(xml, element);
        for (Node node = xml.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals("element")) {
                element.children.add(read((org.w3c.dom.Element) node, element, byId));
            }
        }
        return element;
    }

    /** Reads the tag children of xml into the element's tagged values. */
    public static void readTags(org.w3c.dom.Element xml, Element element) {
        for (Node node = xml.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals("tag")) {
                org.w3c.dom.Element tag = (org.w3c.dom.Element) node;
                element.SetTaggedValueFromString(tag.getAttribute("profile"), tag.getAttribute("name"), tag.getAttribute("value"));
            }
        }
    }

    public void save() throws IOException {
        Document document = newDocument();
        org.w3c.dom.Element top = document.createElement("model");
        top.setAttribute("profiles", profiles);
        document.appendChild(top);
        top.appendChild(write(document, root));
        write(document, new File(path));
    }

    private static org.w3c.dom.Element write(Document document, Element element) {
        org.w3c.dom.Element xml = document.createElement("element");
        xml.setAttribute("kind", String.valueOf(element.kind));
        xml.setAttribute("id", element.id);
        xml.setAttribute("name", element.name);
        setAttribute(xml, "stereotype", element.stereotype);
        setAttribute(xml, "body", element.body);
        setAttribute(xml, "language", element.language);
        if (element.kind == Element.CONSTRAIN) {
            setAttribute(xml, "constrained", element.constrained == null ? null : element.constrained.id);
            setAttribute(xml, "constraint", element.constraint == null ? null : element.constraint.id);
        }
        writeTags(document, xml, element);
        for (Element child : element.children) {
            xml.appendChild(write(document, child));
        }
        return xml;
    }

    /** Writes the element's tagged values as tag children of xml. */
    public static void writeTags(Document document, org.w3c.dom.Element xml, Element element) {
        for (Map.Entry<String, String> tag : element.tags.entrySet()) {
            org.w3c.dom.Element tagXml = document.createElement("tag");
            String[] key = tag.getKey().split("::", 2);
            tagXml.setAttribute("profile", key[0]);
            tagXml.setAttribute("name", key[1]);
            tagXml.setAttribute("value", tag.getValue());
            xml.appendChild(tagXml);
        }
    }

    public static Document parse(File file) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    public static Document newDocument() throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static void write(Document document, File file) throws IOException {
        try {
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (Exception e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    public static org.w3c.dom.Element firstChild(org.w3c.dom.Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals(name)) {
                return (org.w3c.dom.Element) node;
            }
        }
        return null;
    }

    private static String attribute(org.w3c.dom.Element xml, String name) {
        return xml.hasAttribute(name) ? xml.getAttribute(name) : null;
    }

    private static void setAttribute(org.w3c.dom.Element xml, String name, String value) {
        if (value != null) {
            xml.setAttribute(name, value);
        }
    }

    String newId() {
        return UUID.randomUUID().toString();
    }

    public Element getRoot() {
        return root;
    }

    public IRMSModel getModel() {
        return this;
    }

    public String getPath() {
        return path;
    }

    public IRMSRuleFilter CreateRuleFilter() {
        return new IRMSRuleFilter() { };
    }

    /** One record per Rule constraint; under it one status item per element the rule constrains. */
    public void Validate(int flags, IRMSRuleFilter[] excludeFilter, IRMSRuleActivationRecords[] records) throws IOException {
        ValidationRecord all = new ValidationRecord(0, null);
        for (Element rule : root.descendants()) {
            if (rule.kind != Element.CONSTRAINT || !rule.IsStereotypedAs("Rule")) {
                continue;
            }
            ValidationRecord ruleRecord = new ValidationRecord(0, rule.name);
            OclExpression body = OclExpression.parse(rule.body);
            for (Element link : rule.childrenOfKind(Element.CONSTRAIN)) {
                boolean holds = body.evaluate(link.constrained);
                ruleRecord.subRecords.add(new ValidationRecord(holds ? ValidationRecord.INFORMATION : ValidationRecord.ERROR,
                        rule.tag("Profile", "ErrorMessage")));
            }
            all.subRecords.add(ruleRecord);
        }
        records[0] = all;
    }
}
