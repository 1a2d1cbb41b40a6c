// Stand-in for the modeling shell's application: its open model files, model handler, session and the model
// explorer's selection.
package com.bravoria.xdepkg;

import com.bravoria.rjcb.ComException;
import com.bravoria.rms.Element;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.IRMSSession;
import com.bravoria.rms.ElementList;
import com.bravoria.rms.Model;
import com.bravoria.rms.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One object acts as app, handler, explorer and file list, so those getters return this; select
 * appends the first element with that name, roots included, to the selection; Item counts from 1.
 */
public class XDEApp implements IXDEApp, IXDEModelHandler, IXDEModelExplorer, IXDEModelFiles {
    public final List<Model> models = new ArrayList<>();
    public final List<Element> selection = new ArrayList<>();
    private final Session session = new Session();

    public Model open(String path) throws IOException {
        Model model = Model.load(path);
        models.add(model);
        return model;
    }

    /** Selects in the explorer the first element of an open model with that name. */
    public Element select(String name) throws ComException {
        for (Model model : models) {
            List<Element> elements = model.getRoot().descendants();
            elements.add(0, model.getRoot());
            for (Element element : elements) {
                if (name.equals(element.name)) {
                    selection.add(element);
                    return element;
                }
            }
        }
        throw new ComException(-2147024809, "No element named " + name + " in the open models");
    }

    public IXDEModelHandler getModelHandler() {
        return this;
    }

    public IXDEModelExplorer getModelExplorer() {
        return this;
    }

    public IRMSElements GetSelection() {
        return new ElementList(selection);
    }

    public IRMSSession getModelSession() {
        return session;
    }

    public IXDEModelFiles getModelFiles() {
        return this;
    }

    public IXDEModelFile GetModelFileForElement(IRMSElement element) throws IOException {
        return (Model) element.getModel();
    }

    public int getCount() {
        return models.size();
    }

    public IXDEModelFile Item(int index) {
        return models.get(index - 1);
    }
}
