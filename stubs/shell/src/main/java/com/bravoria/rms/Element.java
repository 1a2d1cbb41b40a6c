// Stand-in for the modeling shell's model element: one in-memory element of a model file, answering (through
// Convert) only for the interfaces of its kind.
package com.bravoria.rms;

import com.bravoria.oclast.IOclExpression;
import com.bravoria.oclast.OclExpression;
import com.bravoria.rcsi.Convert;
import com.bravoria.uml70.IUMLConstrain;
import com.bravoria.uml70.IUMLConstraint;
import com.bravoria.uml70.IUMLElement;
import com.bravoria.uml70.IUMLExtensibleElement;
import com.bravoria.uml70.IUMLModel;
import com.bravoria.uml70.IUMLNamedModelElement;
import com.bravoria.uml70.IUMLPackage;
import com.bravoria.uml70.IUMLProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Element implements IRMSElement, IUMLModel, IUMLConstraint, IUMLConstrain, IUMLExtensibleElement {
    public static final int CLASS = 22;
    public static final int CONSTRAIN = 39;
    public static final int CONSTRAINT = 40;
    public static final int MODEL = 102;
    public static final int PACKAGE = 114;

    public final Model model;
    public final Element container;
    public final int kind;
    public final String id;
    public String name = "";
    public String stereotype;
    public String body;
    public String language;
    /** Of a constrain link: the constrained element and the constraint. */
    public Element constrained;
    public Element constraint;
    public final List<Element> children = new ArrayList<>();
    /** Tagged values by "profile::tag". */
    public final Map<String, String> tags = new LinkedHashMap<>();

    public Element(Model model, Element container, int kind, String id) {
        this.model = model;
        this.container = container;
        this.kind = kind;
        this.id = id;
    }

    public boolean answers(Class type) {
        if (type == IRMSElement.class || type == IUMLElement.class) {
            return true;
        }
        if (kind == CONSTRAIN) {
            return type == IUMLConstrain.class;
        }
        if (type == IUMLNamedModelElement.class || type == IUMLExtensibleElement.class) {
            return true;
        }
        if (type == IUMLConstraint.class) {
            return kind == CONSTRAINT;
        }
        if (type == IUMLPackage.class) {
            return kind == PACKAGE || kind == MODEL;
        }
        return type == IUMLModel.class && kind == MODEL;
    }

    /** Creates an element of that kind at the 1-based position among this element's children of that kind. */
    public Element create(int kind, int position) {
        Element element = new Element(model, this, kind, model.newId());
        List<Element> same = childrenOfKind(kind);
        children.add(position >= 1 && position <= same.size() ? children.indexOf(same.get(position - 1)) : children.size(),
                element);
        return element;
    }

    public List<Element> childrenOfKind(int kind) {
        List<Element> result = new ArrayList<>();
        for (Element child : children) {
            if (child.kind == kind) {
                result.add(child);
            }
        }
        return result;
    }

    /** Every element below this one, depth first. */
    public List<Element> descendants() {
        List<Element> result = new ArrayList<>();
        for (Element child : children) {
            result.add(child);
            result.addAll(child.descendants());
        }
        return result;
    }

    public String tag(String profile, String tag) {
        return tags.get(profile + "::" + tag);
    }

    public int getLanguageElementKind() {
        return kind;
    }

    public IRMSModel getModel() {
        return model;
    }

    public String getIdStr() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getLanguageElement() {
        return this;
    }

    public boolean SatisfiesOclExpression(IOclExpression expression) throws java.io.IOException {
        return ((OclExpression) expression).evaluate(this);
    }

    public IRMSElements NavigateToElements(IOclExpression expression) throws java.io.IOException {
        return new ElementList(((OclExpression) expression).navigate(this));
    }

    public Object GetContainer() {
        return container;
    }

    public Object GetModel() {
        return model.getRoot();
    }

    public IRMSModel GetRMSModel() {
        return model;
    }

    public IRMSElementCollection GetOwnedConstraintCollection() {
        return new ElementList(this, CONSTRAINT);
    }

    public IRMSElementCollection GetRelationshipCollection() {
        return new ElementList(this, CONSTRAIN);
    }

    public IRMSElementCollection GetNestedPackageCollection() {
        return new ElementList(this, PACKAGE);
    }

    public String getAppliedProfiles() {
        return model.profiles;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyLanguage(String language) {
        this.language = language;
    }

    public void setConstrainedElementByRef(Object element) {
        constrained = (Element) Convert.to(IRMSElement.class, element);
    }

    public void setConstraintByRef(Object constraint) {
        this.constraint = (Element) Convert.to(IRMSElement.class, constraint);
    }

    public boolean IsStereotypedAs(String stereotype) {
        return stereotype.equals(this.stereotype);
    }

    public String getStereotypeName() {
        return stereotype;
    }

    public void setStereotypeName(String stereotype) {
        this.stereotype = stereotype;
    }

    public void SetTaggedValueFromString(String profile, String tag, String value) {
        tags.put(profile + "::" + tag, value);
    }

    public void SetTaggedValueFromVariant(String profile, String tag, Object value) {
        SetTaggedValueFromString(profile, tag, String.valueOf(value));
    }

    public IUMLProfile GetProfile(String name) {
        boolean applied = model.profiles != null && Arrays.asList(model.profiles.split("[,;\\s]+")).contains(name);
        return applied ? new IUMLProfile() { } : null;
    }

    public String toString() {
        return name;
    }
}
