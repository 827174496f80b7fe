package com.ralnoro.rio;

import java.io.Serializable;

/**
 * This is a holder for data.  It is primarily used when sending data across
 * the AppServer writing or reading a row.
 */
 
public class DataHolder implements Serializable
{
	/**
	 * Every array starts null and is public, so a receiver has to handle an array that was never
	 * filled.
	 */
	public String[][] characterValues = null;
	public double[][] numericValues = null;
	public byte[][] missingNumericValues = null;
	public byte[] bookmarkArray = null;
	public int status;	// flag used to indicate if last row of resultSet was read
}
