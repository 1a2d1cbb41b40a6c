package com.bravoria.profilemodeler.modelserver;

import com.bravoria.profilemodeler.service.IService;
import com.bravoria.rms.IRMSClient;
import com.bravoria.rms.IRMSElement;
import com.bravoria.uml70.IUMLPackage;

import java.io.IOException;

/**
 * Interface representing the model server.
 */
public interface IModelServerService extends IService {

    /**
     * Returns a Model Server client
     *
     * @return IRMSClient
     * @throws IOException When the class is updating a model server.
     */
    public IRMSClient getClient() throws java.io.IOException;

    /**
     * Requests that a new ModelServer session be started.
     *
     * @throws IOException When there is not transaction open with the ModelServer
     */
    public void startAction(boolean write) throws java.io.IOException;

    /**
     * Completes the current transaction with the ModelServer
     *
     * @throws IOException When there is not transaction open with the ModelServer
     */
    public void completeAction() throws java.io.IOException;

    /**
     * Returns the names of the open models
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getModelNames() throws java.io.IOException;

    /**
     * Returns an array of IRMSModel's
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getModels() throws java.io.IOException;

    /**
     * Returns an array of IRMSModel's which have Java profiles attached to them
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getCodeModels() throws java.io.IOException;

    /**
     * Returns an array of IRMSModel's which have Web profiles attached to them
     *
     * @return Object[]
     * @throws IOException When the class is updating a model server.
     */
    public Object[] getVirtualDirectoryModels() throws IOException;

    /**
     * Returns the names of the open code specific models
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getCodeModelNames() throws java.io.IOException;

    /**
     * Returns the names of the open models with Web profiles applied to them
     *
     * @return String[]
     * @throws IOException When the class is updating a model server.
     */
    public String[] getVirtualDirectoryModelNames() throws java.io.IOException;

    /**
     * Returns a model root package by it's name as should be returned by a call to <code>getModelNames</code>
     *
     * @param name a <code>String</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage getModelRootByName(String name) throws java.io.IOException;

    /**
     * Traverses the start IUMLPackage passed in and creates the package path passed in, in "languagePath" style
     * ("com.bravoria.utility" is representative).
     *
     * @param start        an <code>IUMLPackage</code> value
     * @param languagePath a <code>String</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage createPackagePath(IUMLPackage start, String languagePath) throws java.io.IOException;

    /**
     * Returns the immediately enclosing IUMLPackage
     *
     * @param element an <code>IRMSElement</code> value
     * @return IUMLPackage
     * @throws IOException When the class is updating a model server.
     */
    public IUMLPackage getParentPackage(IRMSElement element) throws java.io.IOException;

    /**
     * Determines whether the container of the element is a package or a model
     *
     * @param element an <code>IRMSElement</code> value
     * @return boolean
     * @throws IOException When the class is updating a model server.
     */
    public boolean containerIsPackage(IRMSElement element) throws java.io.IOException;

}
