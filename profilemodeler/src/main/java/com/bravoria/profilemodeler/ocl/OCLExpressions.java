/*
 * Holds OCL source text used with a context element. FIND_ strings are navigation expressions that
 * yield element collections, and TEST_ strings are boolean checks. Most of them filter by a tagged
 * value set name such as 'screen', 'compartment' or 'input form', or look at association ends by
 * navigability and composite aggregation. All names are compared with case-sensitive string
 * equality.
 */
package com.bravoria.profilemodeler.ocl;

public class OCLExpressions 
{
	//  Navigation expressions
	public static String FIND_ASSET_PACKAGES =
			"self.allContainedElements(UML::Package) -> "
			+"select(p | p.TaggedValueSetReference -> exists(t | t.Name = 'Asset'))";
			
	/**
	 * Unlike the Asset query, the exists body uses Name with no iterator variable, so it refers to
	 * each tagged value set implicitly.
	 */
	public static String FIND_STORYBOARDS = "self.allContainedElements(UML::Package) -> "
			+"select(p| p.TaggedValueSetReference->exists(Name = 'storyboard'))";

	public static String FIND_PARTICIPANT_DIAGRAMS = 
			"self.allContainedElements(UML::Diagram) -> select(p | p.Name = 'Participants')";

	/**
	 * Inside the select, self still denotes the context element, so this keeps state machines that
	 * have the same name as the context.
	 */
	public static String FIND_STATE_MACHINES = 
			"self.allContainedElements(UML::StateMachine) -> " 
			+ "select(s | s.Name = self.Name)";
	
	/**
	 * one() requires exactly one non-navigable end, and no end may be composite. Ends (navigable,
	 * non-navigable) with no composite end pass; two navigable ends fail.
	 */
	public static String FIND_DIRECTED_ASSOCIATIONS = 
			"self.Child.ModelReference -> "
			+ "select(oclIsKindOf(UML::Association)).oclAsType(UML::Association) -> "
			+ "select(s | s.End -> one( not IsNavigable) "
			+ "and not s.End->exists(p | p.Aggregation = UMLAggregationKindType::COMPOSITE))";

	/**
	 * Exactly one navigable end and at least one composite end. Ends (navigable, non-navigable)
	 * with a composite end pass.
	 */
	public static String FIND_COMPOSITION_RELATIONSHIPS =
			"self.Child.ModelReference->"  
			+ "select(oclIsKindOf(UML::Association)).oclAsType(UML::Association)"
			+ "-> "  
			+ "select(s |  s.End->one(IsNavigable) "
			+ "and s.End->exists(p | p.Aggregation = UMLAggregationKindType::COMPOSITE))";

	/**
	 * The context needs an End collection, as an association has. The trailing NonOwningEnd
	 * returns the 'input form' classes themselves, not the ends.
	 */
	public static String FIND_FORM = 
			"self.End -> select(s | s.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference ->  " 
			+ "exists(p | p.Name = 'input form')).NonOwningEnd.oclAsType(UML::Class)";
		
	public static String FIND_ATTRIBUTES = "self.allContainedElements(UML::Attribute)";
	
	/**
	 * Same walk as FIND_ATTRIBUTES, keeping only attributes tagged 'form'.
	 */
	public static String FIND_FORM_ATTRIBUTES = 
			"self.allContainedElements(UML::Attribute) -> "
			+ "select(p | p.TaggedValueSetReference -> exists(s | s.Name = 'form'))";
			
	/**
	 * The oclAsType cast comes after the kind check, so every candidate reaching it is a class.
	 */
	public static String FIND_SCREENS_AND_COMPARTMENTS = 
			"self.Child.ModelReference -> select(s | s.oclIsKindOf(UML::Class)) -> "
			+ "select(p | p.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'screen' or s.Name = 'compartment'))";
		
	public static String FIND_SCREENS = "self.Child.ModelReference -> select(s | s.oclIsKindOf(UML::Class)) -> " 
			+ "select(p | p.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'screen'))";
		
	/**
	 * For a two-end association, exactly one non-navigable end means exactly one navigable end. It
	 * therefore matches what FIND_COMPOSITION_RELATIONSHIPS keeps, but starts from the context's
	 * Relationship collection rather than a diagram.
	 */
	public static String FIND_COMPOSITIONS_ON_CLASS = 
			"self.Relationship -> select(q | q.oclIsKindOf(UML::Association)) -> " 
			+ "select(p | p.oclAsType(UML::Association).End -> one(not IsNavigable) "
			+ "and p.oclAsType(UML::Association).End -> exists(s | s.Aggregation = UMLAggregationKindType::COMPOSITE))";
		
	/**
	 * Both conditions sit in one select body: the class must carry 'compartment' and have
	 * IsAbstract true.
	 */
	public static String FIND_ABSTRACT_COMPARTMENTS = 
			"self.Child.ModelReference -> select(s | s.oclIsKindOf(UML::Class)) ->" 
			+ " select(p | p.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'compartment') and p.oclAsType(UML::Class).IsAbstract)";
		
	/**
	 * The trailing NonOwningEnd yields the abstract compartment classes, not the ends that point
	 * to them.
	 */
	public static String FIND_ABSTRACT_COMPARTMENT_ON_COMPOSITION = 
			"self.End -> select(p | p.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'compartment') and p.NonOwningEnd.oclAsType(UML::Class).IsAbstract).NonOwningEnd";

	public static String FIND_COMPARTMENTS = 
			"self.Child.ModelReference -> select(s | s.oclIsKindOf(UML::Class)) -> "
			+ "select(p | p.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'compartment'))";
		
	/**
	 * Walks backward from self: the association ends that reference it, their containing
	 * associations, then only those with exactly one navigable end and a composite end.
	 */
	public static String FIND_SCREENS_FOR_COMPARTMENT = 
			"self.referencers(UML::Element) -> select(p | p.oclIsKindOf(UML::AssociationEnd)).container() -> "
			+ "select(p | p.oclAsType(UML::Association).End->one(IsNavigable) "
			+ "and p.oclAsType(UML::Association).End->exists(p | p.Aggregation = UMLAggregationKindType::COMPOSITE))";
		
	/**
	 * Same name match as FIND_STATE_MACHINES, applied to diagrams.
	 */
	public static String FIND_STATE_DIAGRAM = 
			"self.allContainedElements(UML::Diagram) -> select(n | n.Name = self.Name)";
		
	/**
	 * oclIsKindOf also admits subtypes of StateVertex.
	 */
	public static String FIND_STATE_ELEMENTS_ON_DIAGRAM = 
			"self.Child.ModelReference -> select(p | p.oclIsKindOf(UML::StateVertex))";
		
	/**
	 * One end must reach a StateVertex and another an element whose exact type is Class, because
	 * oclIsTypeOf excludes subclasses.
	 */
	public static String FIND_SCREEN_ASSOCIATIONS_ON_DIAGRAM = 
			"self.Child.ModelReference -> select(p | p.oclIsKindOf(UML::Association)).oclAsType(UML::Association) ->"
			+ " select(p | p.End -> exists(s | s.NonOwningEnd.oclIsKindOf(UML::StateVertex)) "
			+ "and p.End -> exists(s | s.NonOwningEnd.oclIsTypeOf(UML::Class)))";

	/**
	 * An association is kept when any of its class ends carries 'screen' or 'compartment'.
	 */
	public static String FIND_ASSOCIATION_FROM_SCREEN_OR_COMPARTMENT = 
			"self.referencers(UML::AssociationEnd).container().oclAsType(UML::Association) -> "
			+ "select(a | a.End -> select(b | b.NonOwningEnd.oclIsKindOf(UML::Class)) -> "
			+ "exists(c | c.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(d | d.Name = 'screen' or d.Name = 'compartment')))";
		
	/**
	 * No filter: every transition at any depth below the context.
	 */
	public static String FIND_STATE_TRANSITIONS_IN_STORYBOARD = 
			"self.allContainedElements(UML::Transition)";

	public static String FIND_CHANGE_EVENTS_IN_TRANSITION = 
			"self.allContainedElements(UML::ChangeEvent)";
	
	/**
	 * Uses the implicit iterator, like FIND_STORYBOARDS.
	 */
	public static String FIND_PSEUDOSTATES_ON_DIAGRAM = 
			"self.Child.ModelReference -> select(oclIsKindOf(UML::PseudoState))";
		
	//  Check routine variables
	
	public static String TEST_TRANSITION_SOURCE_NAME = 
			"self.End -> exists(p | not p.IsNavigable "
			+ "and p.NonOwningEnd.oclAsType(UML::Class).Operation.Name -> includes(p.Name))";
		
	/**
	 * True when some navigable end has a zero-length name.
	 */
	public static String TEST_TRANSITION_TARGET_NAME = 
			"self.End -> exists(p | p.IsNavigable "
			+ "and p.Name.size() = 0)";
	
	/**
	 * True only when Name has at least one character.
	 */
	public static String TEST_FOR_NAME = "self.Name.size() > 0";

	/**
	 * On the source (non-navigable) side, input forms are accepted as well as screens and
	 * compartments.
	 */
	public static String TEST_TRANSITION_SOURCE_CLASS_STEREOTYPE = 
			"self.End -> exists(p | not p.IsNavigable "
			+ "and p.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> " 
			+ "exists(s | s.Name = 'screen' or s.Name = 'compartment' or s.Name = 'input form'))";
		
	/**
	 * On the target side, only screen or compartment are allowed, not input form.
	 */
	public static String TEST_TRANSITION_TARGET_CLASS_STEREOTYPE = 
			"self.End -> exists(p | p.IsNavigable "
			+ "and p.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> exists(s | s.Name = 'screen' or s.Name = 'compartment'))";
	
	/**
	 * For compositions, the source must be a screen or compartment and the target an input form or
	 * compartment.
	 */
	public static String TEST_COMPOSITION_SOURCE_CLASS_STEREOTYPE = 
			"self.End -> exists(p | not p.IsNavigable "
			+ "and p.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> exists(s | s.Name = 'screen' or s.Name = 'compartment'))"; 
	
	public static String TEST_COMPOSITION_TARGET_CLASS_STEREOTYPE = 
			"self.End -> exists(p | p.IsNavigable "
			+ "and p.NonOwningEnd.oclAsType(UML::Class).TaggedValueSetReference -> "
			+ "exists(s | s.Name = 'input form' or s.Name = 'compartment'))"; 
			
	/**
	 * Boolean form of FIND_STATE_DIAGRAM: true when any contained diagram shares the context's
	 * name.
	 */
	public static String TEST_STATE_MACHINE_DIAGRAM_NAME = "self.allContainedElements(UML::Diagram) -> "
			+ "exists(s | s.Name = self.Name)"; 
}
