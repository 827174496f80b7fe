package com.ralnoro.expressions.visuals;

/**
 * A function of the function list: its names, descriptions and how it wraps the selected
 * expression text.
 */
public interface FunctionFormatInterface {
	public String getDisplayName();

	public String getDescription();

	/** The call with every argument shown by its display name. */
	public String getFormatDesc();

	public String formatSelectedText(String text);

	/**
	 * Formats the selection of text; on return selStartEnd holds the selection to show.
	 */
	public String formatSelectedText(String text, int[] selStartEnd);
}
