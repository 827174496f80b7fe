/*
 * Holds fixed Color constants shared by the editor; the private constructor keeps the class from
 * being instantiated.
 */
package com.ralnoro.editor;

import java.awt.Color;

/**
 * The editor's palette.
 */
public class SasColor
{
	public static final Color black = new Color(0, 0, 0);
	public static final Color blue = new Color(0, 0, 255);
	public static final Color burgandy = new Color(128, 0, 64);
	/**
	 * cyan has the same RGB value as teal, so the two draw identically.
	 */
	public static final Color cyan = new Color(0, 128, 128);
	public static final Color darkGreen = new Color(0, 128, 0);
	/**
	 * green is lighter than darkGreen, with 160 rather than 128 in the green channel.
	 */
	public static final Color green = new Color(0, 160, 0);
	public static final Color lightYellow = new Color(255, 255, 192);
	public static final Color navy = new Color(0, 0, 128);
	public static final Color offWhite = new Color(240, 240, 240);
	public static final Color purple = new Color(128, 0, 128);
	public static final Color red = new Color(255, 0, 0);
	public static final Color teal = new Color(0, 128, 128);
	public static final Color white = new Color(255, 255, 255);

	private SasColor()
	{
	}
}
