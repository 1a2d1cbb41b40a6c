/*
 * Declares the two OCL operations: one returns the elements an expression reaches from a context,
 * the other a boolean check.
 */
package com.bravoria.profilemodeler.ocl;

import com.bravoria.profilemodeler.service.IService;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;

import java.io.IOException;

public interface IOCLService extends IService
{
	IRMSElements navigateExpression(IRMSElement context, String ocl)
		throws IOException;

	boolean evaluateExpression(IRMSElement context, String ocl)
		throws IOException;
}
