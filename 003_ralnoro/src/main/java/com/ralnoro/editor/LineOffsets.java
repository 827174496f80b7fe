package com.ralnoro.editor;

/**
 * Start and end offsets of one document line.
 */
public class LineOffsets
{
	public int start;
	public int end;
}
