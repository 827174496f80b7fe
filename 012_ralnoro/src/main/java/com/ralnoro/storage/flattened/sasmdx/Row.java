/*
 * Holds one row in two forms, formatted strings and raw values, and returns slices of either by
 * JDBC column range. The cellValueFormat decides which form is served: 2 serves both, and a form
 * that is not served comes back as an empty array.
 */
package com.ralnoro.storage.flattened.sasmdx;

import com.ralnoro.iom.SASMDX.DataType;

import java.util.Arrays;
import java.util.List;

	class Row
	{
		List formattedList;
		List rawList;
		DataType [] dataTypes;
		int cellValueFormat;
		int index;

    public Row(int index, int cellValueFormat, String [] formatedArray, DataType [] dataTypes, List rawList)
    {
    	this.index = index;
    	this.formattedList = Arrays.asList(formatedArray);
    	this.cellValueFormat = cellValueFormat;
    	this.dataTypes = dataTypes;
    	this.rawList = rawList;
    }
		//JDBC columns are 1-indexed, lists are 0-indexed
	 	Object [] getValues(int columnIndex, int numColumns)
	 	{
	    if ( this.cellValueFormat == 0 || (this.cellValueFormat == 2) )
      {
        // For columnIndex 2 and numColumns 3 the sublist is [1, 4), which is list entries 1 to 3,
        // that is JDBC columns 2 to 4.
        return rawList.subList(columnIndex - 1, (columnIndex + numColumns - 1) ).toArray();
      }
      return new Object[0];
	 	}

	 	String [] getFormattedValues(int columnIndex, int numColumns)
	 	{
	    if ( (this.cellValueFormat == 1) || (this.cellValueFormat == 2) )
      {
        return (String [])formattedList.subList( (columnIndex - 1), (columnIndex + numColumns - 1)).toArray(new String[0]);
      }
      return new String[0];
	 	}

	}
