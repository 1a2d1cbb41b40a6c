/*
 * Attaches a new MetaOCL rule constraint to each element selected in the explorer. For each
 * element, perform finds the nearest container of kind 114 stereotyped Profile, starting with the
 * element itself. It creates a constraint in that container's owned constraints, with default
 * body, language, stereotype and tagged values, and links it to the element through a new
 * constrain relationship. canAccessForSelection limits the command to tag definitions, tagged
 * value sets and stereotypes whose model has a profile applied. All edits happen inside one model
 * server action.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.rcsi.Convert;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElementCollection;
import com.bravoria.rms.IRMSElements;
import com.bravoria.uml70.IUMLConstrain;
import com.bravoria.uml70.IUMLConstraint;
import com.bravoria.uml70.IUMLExtensibleElement;
import com.bravoria.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.io.PrintWriter;

public class AddConstraintDispatcher extends DefaultDispatcher {
 
    public String getName() {
        return "Attach MetaOCL Constraint";
    }
    /**
     * Walks up through GetContainer, checking the element itself first. It returns the owned
     * constraint collection of the first match, or null once the converted container is null.
     * Example: for an element owned by package P stereotyped Profile, the element is checked first
     * and then P, which supplies the collection if it is of kind 114.
     */
    private  IRMSElementCollection getTopLevelRulesCollection(IUMLNamedModelElement nme) throws IOException {
        
        IRMSElementCollection result = null;

        IRMSElement rmsParent =  (IRMSElement) Convert.to(IRMSElement.class,nme);
        IUMLNamedModelElement nmeParent = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class,rmsParent);
        
        while (rmsParent != null) {

            // Is the parent of kind 114 and stereotyped as a profile?
            if (rmsParent.getLanguageElementKind() == 114 &&
                ((IUMLExtensibleElement)nmeParent).IsStereotypedAs("Profile")) {
                
                // Yes! We have the top-level element- get its collection
                result = nmeParent.GetOwnedConstraintCollection();
                break;
                
            }

            // No- go up the parent tree
            rmsParent = (IRMSElement) Convert.to(IRMSElement.class,nmeParent.GetContainer());
            nmeParent = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class,rmsParent);
            
        }
        
        return result;
        
    }
    public boolean perform() {

      boolean rc = false;

      try {

         // startAction(true) opens one action that covers the edits for every selected element;
         // completeAction below closes it.
         services.getModelServerService().startAction(true);
         IRMSElements selection = services.getUserInterfaceService().getExplorerSelection();

         // Selection indices are 1-based and run up to getCount inclusive.
         for (int x = 1; x <= selection.getCount(); x++) {
         
             // Instantiate a constraint and attach it
             IRMSElement element = selection.Item(x);
             IUMLNamedModelElement nme =  (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class,element);

             // An element outside a profile package has no rules collection: it is skipped.
             IRMSElementCollection collection = getTopLevelRulesCollection(nme);
             if (collection == null) {
                 services.getOutputService().println(nme.getName() + " is not inside a package stereotyped Profile");
                 continue;
             }
             
             // Create a new constraint
             IRMSElement constraint = collection.CreateElementByKindAt( (short) 40,(short) 1);
             IUMLConstraint uConstraint = (IUMLConstraint) Convert.to(IUMLConstraint.class,constraint);
             
             // Default the body and language
             uConstraint.setBody("true");
             uConstraint.setBodyLanguage("MetaOCL");
                 
             // Now stereotype the constraint as a rule
             ((IUMLExtensibleElement)uConstraint).setStereotypeName("Rule");
             
             // Default the tagged values 
             ((IUMLExtensibleElement)uConstraint).SetTaggedValueFromString("Profile","ErrorMessage","Type your error message here");
             ((IUMLExtensibleElement)uConstraint).SetTaggedValueFromVariant("Profile","EvaluationMode",new Integer(1));

             // Now get the relationship collection
             collection = uConstraint.GetRelationshipCollection();

             // And create a constrain relationship
             IRMSElement constrain = collection.CreateElementByKindAt( (short) 39,(short) 1);
             IUMLConstrain uConstrain = (IUMLConstrain) Convert.to(IUMLConstrain.class,constrain);

             uConstrain.setConstrainedElementByRef(nme);
             uConstrain.setConstraintByRef(uConstraint);

         }

         // An exception skips this completeAction; the catch completes the action instead.
         services.getModelServerService().completeAction();

      } catch (Exception e) {
         PrintWriter p = services.getOutputService().getPrintWriter();
         e.printStackTrace(p);
         completeStartedAction();
      }

      return rc;
   }
    /**
     * Rejects the whole selection if any element is not extensible, has no stereotype, or has a
     * stereotype outside the three accepted names. Names compare ignoring case, so "stereotype"
     * also passes. Any exception rejects it as well. An empty selection keeps the superclass
     * result.
     */
    public boolean canAccessForSelection(Object[] selection) {
        
        // First ask the superclass
        boolean rc = super.canAccessForSelection(selection);
        if (rc) {
            // Only TagDefinition, TaggedValueSet and Stereotype elements are accepted
            try {
                for (int x = 0; x < selection.length; x++ ) {
                    IUMLExtensibleElement uE = (IUMLExtensibleElement) Convert.to(IUMLExtensibleElement.class,selection[x]);
                    if (uE == null) {
                        rc = false;
                        break;
                    }
                    String stereotype = uE.getStereotypeName();    
                    if (stereotype == null ) {
                        rc = false;
                        break;
                    }
                    if (!stereotype.equalsIgnoreCase("TagDefinition") && !stereotype.equalsIgnoreCase("TaggedValueSet") && !stereotype.equalsIgnoreCase("Stereotype")) {
                        rc = false;
                        break;
                    }
                }
            } catch (Exception e) {
                PrintWriter p = services.getOutputService().getPrintWriter();
                e.printStackTrace(p);
                rc = false;
            }
        }
        return rc;
    }
}
