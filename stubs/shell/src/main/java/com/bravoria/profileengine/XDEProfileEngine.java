// Stand-in for the modeling shell's profile engine. Forward engineering writes the model's package stereotyped
// Profile (its stereotyped elements with their tagged values, its Rule constraints) to a profile file as XML;
// reverse engineering reads such a file back into a model; resource ids are Profile::ResourceID tagged values on
// each element of the profile package.
package com.bravoria.profileengine;

import com.bravoria.rjcb.ComException;
import com.bravoria.rms.Element;
import com.bravoria.rms.IRMSClient;
import com.bravoria.rms.IRMSModel;
import com.bravoria.rms.Model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XDEProfileEngine implements IXDEProfileEngine {
    public static final int E_FAIL = -1073741823;

    private static Element findProfile(IRMSModel model) throws IOException {
        for (Element element : ((Element) model.getRoot()).descendants()) {
            if (element.kind == Element.PACKAGE && element.IsStereotypedAs("Profile")) {
                return element;
            }
        }
        throw new ComException(E_FAIL, "The model " + model.getRoot() + " has no package stereotyped Profile");
    }

    /** The profile package's stereotyped elements, rules aside. */
    private static List<Element> profileElements(Element profile) {
        List<Element> result = new ArrayList<>();
        for (Element element : profile.children) {
            if (element.kind != Element.CONSTRAINT && element.stereotype != null) {
                result.add(element);
            }
        }
        return result;
    }

    public void ForwardEngineer(IRMSClient client, IRMSModel model, String file) throws IOException {
        Element profile = findProfile(model);
        Document document = Model.newDocument();
        org.w3c.dom.Element top = document.createElement("profile");
        top.setAttribute("name", profile.name);
        document.appendChild(top);
        for (Element element : profileElements(profile)) {
            org.w3c.dom.Element xml = document.createElement("element");
            xml.setAttribute("kind", String.valueOf(element.kind));
            xml.setAttribute("name", element.name);
            xml.setAttribute("stereotype", element.stereotype);
            Model.writeTags(document, xml, element);
            top.appendChild(xml);
        }
        for (Element rule : profile.childrenOfKind(Element.CONSTRAINT)) {
            if (!rule.IsStereotypedAs("Rule")) {
                continue;
            }
            org.w3c.dom.Element xml = document.createElement("rule");
            xml.setAttribute("name", rule.name);
            xml.setAttribute("body", String.valueOf(rule.body));
            xml.setAttribute("language", String.valueOf(rule.language));
            xml.setAttribute("errorMessage", String.valueOf(rule.tag("Profile", "ErrorMessage")));
            List<Element> links = rule.childrenOfKind(Element.CONSTRAIN);
            Element constrained = links.isEmpty() ? null : links.get(0).constrained;
            xml.setAttribute("constrained", constrained == null ? "" : constrained.name);
            top.appendChild(xml);
        }
        Model.write(document, new File(file));
    }

    public void ReverseEngineer(IRMSClient client, String file, IRMSModel model, String path) throws IOException {
        org.w3c.dom.Element top;
        try {
            top = Model.parse(new File(file)).getDocumentElement();
        } catch (IOException e) {
            throw new ComException(E_FAIL, file + " cannot be read as a profile: " + e.getMessage());
        }
        if (!top.getNodeName().equals("profile")) {
            throw new ComException(E_FAIL, file + " is not a profile file");
        }
        Element root = (Element) model.getRoot();
        Element profile = root.create(Element.PACKAGE, Integer.MAX_VALUE);
        profile.name = top.getAttribute("name");
        profile.stereotype = "Profile";
        for (Node node = top.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof org.w3c.dom.Element)) {
                continue;
            }
            org.w3c.dom.Element xml = (org.w3c.dom.Element) node;
            if (xml.getNodeName().equals("element")) {
                Element element = profile.create(Integer.parseInt(xml.getAttribute("kind")), Integer.MAX_VALUE);
                element.name = xml.getAttribute("name");
                element.stereotype = xml.getAttribute("stereotype");
                Model.readTags(xml, element);
            } else if (xml.getNodeName().equals("rule")) {
                Element rule = profile.create(Element.CONSTRAINT, Integer.MAX_VALUE);
                rule.name = xml.getAttribute("name");
                rule.stereotype = "Rule";
                rule.body = xml.getAttribute("body");
                rule.language = xml.getAttribute("language");
                rule.SetTaggedValueFromString("Profile", "ErrorMessage", xml.getAttribute("errorMessage"));
                for (Element element : profile.children) {
                    if (element.kind != Element.CONSTRAINT && element.name.equals(xml.getAttribute("constrained"))) {
                        Element link = rule.create(Element.CONSTRAIN, 1);
                        link.constrained = element;
                        link.constraint = rule;
                        break;
                    }
                }
            }
        }
    }

    public void AssignResourceIds(IRMSClient client, IRMSModel model) throws IOException {
        List<Element> elements = new ArrayList<>(findProfile(model).children);
        elements.removeIf(element -> element.kind == Element.CONSTRAINT);
        int highest = 0;
        for (Element element : elements) {
            String id = element.tag("Profile", "ResourceID");
            if (id != null && id.matches("\\d+")) {
                highest = Math.max(highest, Integer.parseInt(id));
            }
        }
        for (Element element : elements) {
            if (element.tag("Profile", "ResourceID") == null) {
                element.SetTaggedValueFromString("Profile", "ResourceID", String.valueOf(++highest));
            }
        }
    }
}
