package com.bravoria.profilemodeler.modelserver;

import com.bravoria.profilemodeler.service.DefaultService;
import com.bravoria.rcsi.Convert;
import com.bravoria.rms.IRMSClient;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElementCollection;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.IRMSModel;
import com.bravoria.rms.IRMSSession;
import com.bravoria.uml70.IUMLExtensibleElement;
import com.bravoria.uml70.IUMLNamedModelElement;
import com.bravoria.uml70.IUMLPackage;
import com.bravoria.uml70.IUMLProfile;
import com.bravoria.xdepkg.IXDEModelFile;
import com.bravoria.xdepkg.IXDEModelFiles;
import com.bravoria.xdepkg.IXDEModelHandler;

import java.io.IOException;
import java.util.Vector;

/**
 * Default implementation of the model server service.
 */
public class DefaultModelServerService extends DefaultService implements IModelServerService {

    protected IRMSClient client = null;
    protected IRMSSession session = null;
    protected boolean actionStarted = false;
    protected boolean isWriteAction = false;

    /**
     * Returns a Model Server client
     *
     * @return IRMSClient
     * @throws IOException When the class is updating a model server.
     */
    public IRMSClient getClient() throws IOException {
        // The client and session are created once and then reused, so every later action runs on
        // the same client.
        if (client == null) {
            IXDEModelHandler h = services.getXDE().getModelHandler();
            session = h.getModelSession();
            client = session.CreateClient("MDA Profile Tool",
                    "MDA Profile Tool", "", 0);
        }
        return client;
    }

    /**
     * Completes the current transaction with the ModelServer
     *
     * @throws IOException When the class is updating a model server.
     */
    public void completeAction() throws IOException {
        getClient();
        if (actionStarted) {
            // The action is completed before the undo interval is closed, the reverse of the order
            // used in startAction.
            client.CompleteActionWithRules();

            if (isWriteAction) {
                client.CloseUndoInterval();
            }
            // Clearing the flag lets the next startAction open a fresh action; a second
            // completeAction with no open action does nothing.
            actionStarted = false;
        }
    }

    /**
     * Requests that a new ModelServer session be started.
     *
     * @param write a <code>boolean</code> value
     * @throws IOException When there is not transaction open with the ModelServer
     */
    public void startAction(boolean write) throws IOException {
        // getClient() is called first because it sets session as a side effect; session is null
        // until a client exists.
        getClient();
        // Calling startAction again while an action is open does nothing: the lock type is not
        // changed and no second undo interval is opened.
        if (!actionStarted) {
            int[] actionArray = new int[(write) ? 2 : 1];
            // The length of actionArray depends on write: 2 slots for a write request and 1 for a
            // read.
            if (!session.isActionIsInProgress(actionArray)) {
                // lock type: 2 for write, 1 for read
                int lockType;
                if (write) {
                    // The undo interval is opened before the write lock is taken, and
                    // completeAction() closes it only after CompleteActionWithRules, so both calls
                    // nest inside the interval.
                    client.OpenUndoInterval("MDA Profile Tool",
                            "MDA Profile Tool",
                            7);
                    lockType = 2;
                } else {
                    lockType = 1;
                }
                client.StartAction(lockType,
                        "MDA Profile Tool",
                        1);
                actionStarted = true;
            } else {
                // If the session already reports an action in progress, nothing is opened here, so
                // completeAction() later neither completes that outer action nor closes an undo
                // interval.
                actionStarted = false;
            }
            // isWriteAction is recorded even when no action was opened, but completeAction() reads
            // it only while actionStarted is true.
            isWriteAction = write;
        }
    }

    /**
     * @return IRMSElements
     * @throws IOException When the class is updating a model server.
     */
    public IRMSElements getOpenModels() throws IOException {
        return null;
    }

    /**
     * Returns the names of the open models
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getModelNames() throws IOException {
        Object[] models = getModels();
        Vector nameList = new Vector();
        for (int x = 0; x < models.length; x++) {
            IRMSModel m = (IRMSModel) models[x];
            // The model root is converted to a package so its name can be read.
            IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class, m.getRoot());
            nameList.addElement(p.getName());
        }
        String[] result = new String[nameList.size()];
        System.arraycopy(nameList.toArray(), 0, result, 0, nameList.size());
        return result;
    }

    /**
     * Returns an array of IRMSModel's
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getModels() throws IOException {
        IXDEModelHandler h = services.getXDE().getModelHandler();
        IXDEModelFiles files = h.getModelFiles();
        java.util.Vector models = new java.util.Vector();
        // The model file collection is indexed from 1 up to getCount() inclusive, not from 0.
        for (int x = 1; x <= files.getCount(); x++) {
            IXDEModelFile f = files.Item(x);
            models.addElement(f.getModel());
        }
        // The result keeps the order of the model files; an empty collection gives an empty array,
        // not null.
        return models.toArray();
    }

    /**
     * Returns an array of IRMSModel's which have Java profiles attached to them
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getCodeModels() throws IOException {
        Object[] models = getModels();
        java.util.Vector codeModels = new java.util.Vector();
        for (int x = 0; x < models.length; x++) {
            IRMSModel model = (IRMSModel) models[x];
            IUMLPackage root = (IUMLPackage) Convert.to(IUMLPackage.class, model.getRoot());
            // A model counts as a code model only if its root package has a profile named "Java";
            // a null result skips that model.
            IUMLProfile profile = ((IUMLExtensibleElement) root).GetProfile("Java");
            if (profile == null) {
                continue;
            }
            codeModels.addElement(models[x]);
        }
        return codeModels.toArray();
    }

    /**
     * Returns an array of IRMSModel's which have Web profiles attached to them
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getVirtualDirectoryModels() throws IOException {
        Object[] models = getModels();
        java.util.Vector webModels = new java.util.Vector();
        for (int x = 0; x < models.length; x++) {
            IRMSModel model = (IRMSModel) models[x];
            IUMLPackage root = (IUMLPackage) Convert.to(IUMLPackage.class, model.getRoot());
            // Only models whose root package has a profile named "Web" are kept.
            IUMLProfile profile = ((IUMLExtensibleElement) root).GetProfile("Web");
            if (profile == null) {
                continue;
            }
            webModels.addElement(models[x]);
        }
        return webModels.toArray();
    }


    /**
     * Returns the names of the open code specific models
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getCodeModelNames() throws IOException {
        Object[] models = getCodeModels();
        Vector nameList = new Vector();
        for (int x = 0; x < models.length; x++) {
            IRMSModel m = (IRMSModel) models[x];
            IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class, m.getRoot());
            nameList.addElement(p.getName());
        }
        String[] result = new String[nameList.size()];
        System.arraycopy(nameList.toArray(), 0, result, 0, nameList.size());
        return result;
    }

    /**
     * Returns the names of the open models with Web profiles applied to them
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getVirtualDirectoryModelNames() throws IOException {
        Object[] models = getVirtualDirectoryModels();
        Vector nameList = new Vector();
        for (int x = 0; x < models.length; x++) {
            IRMSModel m = (IRMSModel) models[x];
            IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class, m.getRoot());
            nameList.addElement(p.getName());
        }
        String[] result = new String[nameList.size()];
        System.arraycopy(nameList.toArray(), 0, result, 0, nameList.size());
        return result;
    }

    /**
     * Returns a model root package by it's name as should be returned by a call to <code>getModelNames</code>
     *
     * @param name a <code>String</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage getModelRootByName(String name) throws IOException {
        Object[] models = getModels();
        IUMLPackage root = null;
        for (int x = 0; x < models.length; x++) {
            IRMSModel m = (IRMSModel) models[x];
            IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class, m.getRoot());
            // Names are compared exactly and case-sensitively, and the first matching model wins,
            // so null is returned when no open model has that name.
            if (p.getName().equals(name)) {
                root = p;
                break;
            }
        }
        return root;
    }

    /**
     * Traverses the start IUMLPackage passed in and creates the package path passed in, in "languagePath" style
     * ("com.bravoria.utility" is representative).
     *
     * @param start        an <code>IUMLPackage</code> value
     * @param languagePath a <code>String</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage createPackagePath(IUMLPackage start, String languagePath) throws IOException {
        // Empty segments are skipped by the tokenizer, so "a..b" and ".a.b." both walk a then b,
        // and an empty path returns start unchanged.
        java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(languagePath, ".");
        IUMLPackage position = start;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            IRMSElementCollection packages = position.GetNestedPackageCollection();
            boolean found = false;
            // The nested collection is indexed from 1 with a short counter, and the match is exact
            // on the segment name.
            for (short x = 1; x <= packages.getCount(); x++) {
                IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class, packages.GetElementAt(x));
                // An existing package with the segment's name is reused, so calling this twice
                // with the same path creates nothing the second time.
                if (p.getName().equals(token)) {
                    found = true;
                    position = p;
                    break;
                }
            }
            if (!found) {
                // 114 is the language element kind of a package
                IRMSElement newElement = packages.CreateElementByKindAt((short) 114, (short) 1);
                newElement.setName(token);
                // For "com.bravoria.utility" under a start holding only "com", this reuses com and
                // then creates bravoria and utility, returning utility.
                position = (IUMLPackage) Convert.to(IUMLPackage.class, newElement);
            }
        }
        return position;
    }

    /**
     * Returns the immediately enclosing IUMLPackage
     *
     * @param element an <code>IRMSElement</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage getParentPackage(IRMSElement element) throws IOException {
        // The loop walks up the container chain until the current element sits directly inside a
        // package or a model.
        while (!(containerIsPackage(element))) {
            IUMLNamedModelElement namedModelElement = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class, element);
            // There is no depth limit, so the chain must reach a package or model container.
            element = (IRMSElement) Convert.to(IRMSElement.class, namedModelElement.GetContainer());
        }
        IUMLNamedModelElement namedModelElement = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class, element);
        // The container returned here can be a model rather than a package, because
        // containerIsPackage also accepts kind 102.
        return (IUMLPackage) Convert.to(IUMLPackage.class, namedModelElement.GetContainer());
    }

    /**
     * Determines whether the container of the element is a package or a model
     *
     * @param element an <code>IRMSElement</code> value
     * @return boolean
     * @throws IOException When the class is updating a model server.
     */
    public boolean containerIsPackage(IRMSElement element) throws IOException {
        boolean result = false;
        IUMLNamedModelElement namedModelElement = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class, element);
        // The container is read from the element's named-model-element view and then converted
        // back to IRMSElement so its kind can be checked.
        IRMSElement container = (IRMSElement) Convert.to(IRMSElement.class, namedModelElement.GetContainer());
        // 114 is a package, 102 a model
        if (container.getLanguageElementKind() == 114 |
                container.getLanguageElementKind() == 102) {
            result = true;
        }
        return result;
    }

}
