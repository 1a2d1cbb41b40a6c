package com.bravoria.profilemodeler.ui;

import com.bravoria.profilemodeler.service.IService;
import com.bravoria.rms.IRMSElements;

import java.io.IOException;

/**
 * UI operations that reach the output and the model explorer through the services factory.
 */
public interface IUserInterfaceService
	extends IService
{
	/**
	 * Informs the UI service that a new set of task items should be displayed.
	 * @param items - an array of TaskItem objects.
	 */
	public void setTaskList(Object[] items)
		throws IOException;

	/**
	 * May throw IOException from the underlying explorer call.
	 */
	public IRMSElements getExplorerSelection()
		throws IOException;

	/**
	 * Returns an item already bound to its provider, so callers do not need to set one.
	 */
	public TaskItem newTaskItem();
}
