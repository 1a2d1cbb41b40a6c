package com.bravoria.profilemodeler.ui;

import com.bravoria.rcsi.IRSTaskItem2;
import com.bravoria.rcsi.IRSTaskProvider2;

import java.io.IOException;

/**
 * Task Item implementation.
 */
public class TaskItem
	implements IRSTaskItem2
{
	/**
	 * Category and priority both start at 1. The strings start empty rather than null, so getters
	 * return null only if a setter stored it.
	 */
	private int category = 1;
	private String description = "";
	private String document = "";
	private String icon = "";
	private int line = 0;
	private int priority = 1;
	/**
	 * The ID is 0 until setTaskID is called. No uniqueness is enforced here.
	 */
	private int id = 0;
	private boolean checked = false;

	/**
	 * Set through the public constructor or setTaskProvider. Either one accepts null.
	 */
	private IRSTaskProvider2 provider;

	public TaskItem(IRSTaskProvider2 provider) {
		this.provider = provider;
	}

	/**
	 * Private, so every item is created through the public constructor with a provider argument.
	 */
	private TaskItem() {
		//prevents default constructor from being used.
	}

	/**
	 * Returns the task category.
	 */
	public int getCategory()
		throws java.io.IOException
	{
		return category;
	}

	/**
	 * Gets the task description.
	 */
	public String getDescription()
		throws java.io.IOException
	{
		return description;
	}

	/**
	 * Returns the document from which the task was generated.
	 */
	public String getDocument()
		throws IOException
	{
		return document;
	}

	/**
	 * Gets the task icon.
	 */
	public String getIcon()
		throws java.io.IOException
	{
		return icon;
	}

	/**
	 * Task line number.
	 */
	public int getLine()
		throws java.io.IOException
	{
		return line;
	}

	/**
	 * Priority.
	 */
	public int getPriority()
		throws java.io.IOException
	{
		return priority;
	}

	/**
	 * Gets the task ID.
	 */
	public int getTaskID()
		throws java.io.IOException
	{
		return id;
	}

	/**
	 * Gets the owner task provider.
	 */
	public com.bravoria.rcsi.IRSTaskProvider2 getTaskProvider()
		throws java.io.IOException
	{
		return provider;
	}

	/**
	 * Returns whether the task is checked.
	 */
	public boolean isChecked()
		throws java.io.IOException
	{
		return checked;
	}

	/**
	 * Sets whether the task is checked.
	 * @param checked
	 */
	public void setChecked(boolean checked)
		throws java.io.IOException
	{
		this.checked = checked;
	}

	/**
	 * Sets the task description.
	 * @param description
	 */
	public void setDescription(String description)
		throws java.io.IOException
	{
		this.description = description;
	}

	/**
	 * Sets the priority field.
	 * @param priority
	 */
	public void setPriority(int priority)
		throws java.io.IOException
	{
		this.priority = priority;
	}

	/**
	 * Sets the task ID.
	 * @param taskId
	 */
	public void setTaskID(int taskId)
		throws java.io.IOException
	{
		this.id = taskId;
	}

	/**
	 * Sets the task provider.
	 * @param provider
	 */
	public void setTaskProvider(com.bravoria.rcsi.IRSTaskProvider2 provider)
		throws java.io.IOException
	{
		this.provider = provider;
	}
}
