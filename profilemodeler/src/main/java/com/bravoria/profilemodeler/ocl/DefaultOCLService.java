/*
 * Parses an OCL string against a model element and either tests the element with it or navigates
 * from the element to a collection of elements. Both public methods go through getExpression,
 * which builds a new RmsOclHelper on every call, sets its context to the element's language
 * element, and parses and validates the text. Nothing is cached between calls, and an IOException
 * from parsing or evaluation reaches the caller unchanged.
 */
package com.bravoria.profilemodeler.ocl;

import com.bravoria.oclast.IOclExpression;
import com.bravoria.oclhelper.IOclHelper;
import com.bravoria.oclhelper.RmsOclHelper;
import com.bravoria.profilemodeler.service.DefaultService;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;

import java.io.IOException;

/**
 * The parse result depends on the element passed in, so the same OCL text can be reused with
 * different contexts.
 */
public class DefaultOCLService extends DefaultService implements IOCLService
{
	////////////////////////////////////////////////////////////////////////////

	public boolean evaluateExpression(IRMSElement context, String ocl)
		throws IOException
	{
		//  Analyze the OCL expression
		IOclExpression expression = getExpression(context, ocl);
		//  Test whether the context satisfies the OCL expression
		return context.SatisfiesOclExpression(expression);
	}

	////////////////////////////////////////////////////////////////////////////

	public IRMSElements navigateExpression(IRMSElement context, String ocl)
		throws IOException
	{
		//  Analyze the OCL expression
		IOclExpression expression = getExpression(context, ocl);
		//  Apply OCL the context
		return context.NavigateToElements(expression);
	}

	////////////////////////////////////////////////////////////////////////////

	protected IOclExpression getExpression(IRMSElement context, String ocl)
		throws IOException
	{
		//  Create a OCL helper
		IOclHelper helper = new RmsOclHelper();
		//  Set the context for the helper based on the context RMS element
		helper.SetContext(context.getLanguageElement());
		//  Parse the OCL expression in the given context
		return helper.ParseAndValidateOclExpression(ocl);
	}

	////////////////////////////////////////////////////////////////////////////
}
