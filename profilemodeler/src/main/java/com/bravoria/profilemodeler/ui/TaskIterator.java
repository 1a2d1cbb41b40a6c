package com.bravoria.profilemodeler.ui;

import com.bravoria.rcsi.IRSIterator;

import java.io.IOException;

/**
 * Iterator implementation to enumerate a list of task items.
 */
public class TaskIterator
	implements IRSIterator
{
	/**
	 * Starts as an empty array rather than null, so getCount and NextElement work on the default
	 * instance.
	 */
	private Object[] items = new Object[0];
	private int nextIndex = 0;

	/**
	 * Creates a new empty iterator.
	 */
	public TaskIterator() {
	}

	/**
	 * Creates a new iterator based on an array of objects.
	 * @param items
	 */
	public TaskIterator(Object[] items) {
		// The array is held directly, so later changes to it show through this iterator.
		this.items = items;
	}

	/**
	 * Gets the number of array elements.
	 */
	public int getCount ()
		throws IOException
	{
		return items.length;
	}

	/**
	 * Gets next n elements.
	 * @param numberOfElements
	 * @param elements
	 */
	public int Next(int numberOfElements, Object[][] elements)
		throws IOException
	{
		//the min is just an optimization so that we don't attempt to copy too
		//many values
		int retval = (nextIndex + numberOfElements < items.length) ? nextIndex + numberOfElements : items.length;

		//now subtract the number of values that we've already
		//fetched using NextElement();
		retval -= nextIndex;

		// Results go into row 0 of elements, which must hold at least retval slots. Example: 5
		// items, nextIndex 2, request 10 gives min(2+10,5)-2 = 3 copies; request 1 gives 1.
		for (int x = 0; x < retval; x++)
			elements[0][x] = NextElement();

		return retval;
	}

	/**
	 * Returns next element.
	 */
	public Object NextElement()
		throws IOException
	{
		Object retval = null;

		// Past the end, this returns null and leaves the index unchanged.
		if (nextIndex < items.length) {
			retval = items[nextIndex];
			nextIndex++;
		}

		return retval;
	}

	/**
	 * Sets state to initial values.
	 */
	public void Reset()
		throws IOException
	{
		nextIndex = 0;
	}

	/**
	 * Skips n objects.
	 * @param count
	 */
	public int Skip(int count)
		throws IOException
	{
		// The end position is clamped to the array length before the index moves.
		int skip = (nextIndex + count < items.length) ? nextIndex + count : items.length;

		//now subtract the number of values that we've already
		//fetched using NextElement();
		int retval = skip - nextIndex;

		//and increment the number of places it moves ahead
		nextIndex += retval;

		// Returns the clamped count; nextIndex stops at the end, and after that NextElement
		// returns null.
		return retval;
	}
}
