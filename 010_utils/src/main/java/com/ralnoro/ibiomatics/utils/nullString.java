/*
 * Converts between a null String array and a one-cell placeholder array of one, two or three
 * dimensions. setNullsToBlanks replaces null entries with empty strings in the passed array itself
 * and returns that array, building a single-cell array when given null. setBlanksToNulls turns a
 * lone null, "" or " " cell back into a null array, so a null array sent through both methods
 * comes back null.
 */
package com.ralnoro.ibiomatics.utils;

public class nullString
{
	public static String[] setNullsToBlanks(String[] inArray) {
		String[] outArray = inArray;
		if (outArray == null) {
			// A null input becomes {""}: the new cell starts as null and the loop below blanks it.
			outArray = new String[1];
		}
		for (int i=0; i<outArray.length; i++) {
			if (outArray[i] == null) {
				outArray[i] = "";
			}
		}
		return (outArray);
	}
	public static String[] setBlanksToNulls(String[] inArray) {
		String[] outArray = inArray;
		if (outArray != null) {
			// Only a single-cell array can become null; {"", "x"} or an empty array is returned as
			// given, and blank cells are never set to null one by one.
			if (outArray.length == 1) {
				if (outArray[0] == null)
					outArray = null;
				else if (outArray[0].equals("") || outArray[0].equals(" "))
					outArray = null;
			}
		}
		return (outArray);
	}
	public static String[][] setNullsToBlanks(String[][] inArray) {
		String[][] outArray = inArray;
		if (outArray == null) {
			outArray = new String[1][1];
		}
		for (int i=0; i<outArray.length; i++) {
			for (int j=0; j<outArray[i].length; j++) {
				if (outArray[i][j] == null) {
					outArray[i][j] = "";
				}
			}
		}
		return (outArray);
	}
	public static String[][] setBlanksToNulls(String[][] inArray) {
		String[][] outArray = inArray;
		if (outArray != null) {
			if (outArray.length == 1) {
				if (outArray[0] == null)
					outArray = null;
				else if (outArray[0].length == 1) {
					// Every level must have length 1 before the cell is checked, so a [1][2] array
					// is returned unchanged.
					if (outArray[0][0] == null)
						outArray = null;
					else if (outArray[0][0].equals("") || outArray[0][0].equals(" "))
						outArray = null;
				}
			}
		}
		return (outArray);
	}
	public static String[][][] setNullsToBlanks(String[][][] inArray) {
		String[][][] outArray = inArray;
		if (outArray == null) {
			outArray = new String[1][1][1];
		}
		for (int i=0; i<outArray.length; i++) {
			for (int j=0; j<outArray[i].length; j++) {
				for (int k=0; k<outArray[i][j].length; k++) {
					if (outArray[i][j][k] == null) {
						outArray[i][j][k] = "";
					}
				}
			}
		}
		return (outArray);
	}
	public static String[][][] setBlanksToNulls(String[][][] inArray) {
		String[][][] outArray = inArray;
		if (outArray != null) {
			if (outArray.length == 1) {
				if (outArray[0] == null)
					outArray = null;
				else if (outArray[0].length == 1) {
					if (outArray[0][0] == null)
						outArray = null;
					else if (outArray[0][0].length == 1) {
						if (outArray[0][0][0] == null)
							outArray = null;
						else if (outArray[0][0][0].equals("") || outArray[0][0][0].equals(" "))
							outArray = null;
					}
				}
			}
		}
		return (outArray);
	}
}
