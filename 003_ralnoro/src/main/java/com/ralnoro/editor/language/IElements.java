package com.ralnoro.editor.language;

/**
 * The display types of a language, numbered from getLowerBound to getUpperBound inclusive.
 */
public interface IElements
{
	/** The name of a display type, the key part of its label in the property bundle. */
	public String toString(short type);

	public short getLowerBound();

	public short getUpperBound();
}
