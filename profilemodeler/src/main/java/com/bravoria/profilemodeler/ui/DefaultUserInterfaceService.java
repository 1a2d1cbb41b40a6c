package com.bravoria.profilemodeler.ui;

import com.bravoria.profilemodeler.output.IOutputService;
import com.bravoria.profilemodeler.service.DefaultService;
import com.bravoria.profilemodeler.service.ServicesFactory;
import com.bravoria.rcsi.IRSIterator;
import com.bravoria.rcsi.IRSTaskItem2;
import com.bravoria.rcsi.IRSTaskListService2;
import com.bravoria.rcsi.IRSTaskProvider2;
import com.bravoria.rms.IRMSElements;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class DefaultUserInterfaceService
	extends DefaultService
	implements IUserInterfaceService,
					IRSTaskProvider2,
					Runnable
{
	private IRSTaskListService2 taskListService = null;
	private int providerCookie;
	private TaskIterator tasks = new TaskIterator();

	public DefaultUserInterfaceService() {
	}

	/**
	 * Runnable.run cannot throw checked exceptions, so refresh failures are written to the output
	 * service's writer instead of propagating. A taskListService that is still null ends up here
	 * too.
	 */
	public void run() {
		try {
			taskListService.RefreshTasks(providerCookie);
		}
		catch (Exception e) {
			// Depends on initialize having set services; otherwise this handler itself throws.
			PrintWriter p = services.getOutputService().getPrintWriter();
			e.printStackTrace(p);
		}
	}

	/**
	 * Every element must be a TaskItem or the cast throws ClassCastException. An empty array still
	 * prints the header, with "0 items".
	 */
	public void setTaskList(Object[] items)
		throws IOException
	{
		// The items become the ones EnumTaskItems enumerates.
		tasks = new TaskIterator(items);
		IOutputService out = services.getOutputService();
		out.println("");
		out.println("");
		out.println(new Date().toString() + ": " + "Task List (" + items.length + " items)");
		for (int x = 0; x < items.length; x++) {
			TaskItem i = (TaskItem) items[x];
			services.getOutputService().println(i.getDescription());
		}
	}

	public IRMSElements getExplorerSelection()
		throws IOException
	{
		return services.getXDE().getModelExplorer().GetSelection();
	}

	public void initialize(ServicesFactory services)
		throws IOException
	{
		super.initialize(services);
	}

	/**
	 * Enumerates top level task items.
	 */
	public IRSIterator EnumTaskItems()
		throws IOException
	{
		// Returns the same iterator until the next setTaskList, so its read position carries over
		// between calls until Reset.
		return tasks;
	}

	/**
	 * Notification that one of the task items has changed.
	 * @param taskItem
	 * @param changeKind
	 */
	public void OnTaskListChanged(IRSTaskItem2 taskItem, int changeKind)
		throws IOException
	{
	}

	/**
	 * The new item reports this service as its owning task provider.
	 */
	public TaskItem newTaskItem() {
		return new TaskItem(this);
	}
}
