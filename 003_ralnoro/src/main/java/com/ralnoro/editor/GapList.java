package com.ralnoro.editor;

import java.util.ArrayList;

/**
 * The ordered list behind TokenMap.
 */
public class GapList extends ArrayList
{
	public GapList(int initialCapacity)
	{
		super(initialCapacity);
	}
}
