/*
 * Stores the cell values of an OLAP result in a flat list indexed by cell ordinal, with the axes
 * held by a result set metadata object. getCellOrdinals turns an ordinal range into per-axis tuple
 * coordinates through OLAPUtil, and calculateOrdinals walks every coordinate combination inside
 * that box back into ordinals. Reads pad the list with "." placeholders up to those ordinals,
 * writes overwrite or append at them, and removals reset them to ".". getCellCount multiplies the
 * tuple counts of the axes, leaving out the last axis when a slicer axis exists.
 */
package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.ResultSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.util.Util;

import java.util.ArrayList;

/**
 * Class used to hold values returned from execution of a query
 * This implementation does not support ResultSets larger than integer.MAX_VALUE
 */
public class ResultSet implements ResultSetInterface {
  
  public static final String RB_KEY = "ResultSet.";
  
  private ArrayList cellValues;
  
  private ResultSetMetadataInterface resultSetMetadata;
  
  private String mdxQuery;
  
  public ResultSet() throws OLAPException {
    this(null);
  }

  public ResultSet(ResultSetMetadataInterface resultSetMetadata) throws OLAPException {
    // Metadata is never null after construction, since a new ResultSetMetadata stands in for a
    // missing one.
    this.resultSetMetadata = resultSetMetadata != null ? resultSetMetadata : new ResultSetMetadata();
    
    cellValues = new ArrayList(10);
  }
  
  public final ResultSetMetadataInterface getResultSetMetadata() throws OLAPException {
    return resultSetMetadata;
  }
  
  public final String getQueryStatement() throws OLAPException {
    return mdxQuery;
  }
 
  public long getCellCount() throws OLAPException {
    // Fetches all axes with a count of -1. When a slicer axis exists the last axis is left out:
    // axes of 3 and 4 tuples plus a slicer give 12 cells, and no axes give 0. The metadata is cast
    // to ResultSetMetadata here.
    AxisInterface[] axes = this.resultSetMetadata.getAxes(0, -1);
    int cellCount = 0;
    int length = 0;
    
    if (axes != null) {
      length = axes.length;
      if ((((ResultSetMetadata)resultSetMetadata).getSlicerAxis()) != null) {
        --length;
      }
    }
    
    if (length > 0) {
      cellCount = axes[0].getTupleCount();
      for (int i=1; i < length; i++) {
        cellCount *= axes[i].getTupleCount();
      }
    }
    return cellCount;
  }
  
  public Object[] getCells(long ordinalStart, long ordinalEnd) throws OLAPException {
    // -1 means last
    if (ordinalEnd == -1) {
      // -1 maps to the last cell, so with 12 cells the end becomes 11.
      ordinalEnd = getCellCount() - 1;
    }
    if (ordinalStart < 0 || ordinalEnd < 0 || ordinalStart > ordinalEnd) {
      throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidOrdinal.ex.txt"));
    }
    // The bookmarks are the ordinals in the coordinate box between start and end, which need not
    // be every number in the range.
    long[] bookMarks = getCellOrdinals(ordinalStart, ordinalEnd);
    
    // pad cellValues with placeholders up to the requested ordinals
    for (int i=0;  i < bookMarks.length; i++) {
      int size = cellValues.size();
      // Ordinals beyond the stored list are filled with "." so each bookmark exists before the
      // sublist is taken.
      if (bookMarks[i] >= size) {
        for (int j=size; j <= bookMarks[i]; j++) {
          cellValues.add(j, ".");
        }
      }
    }
    
    // The sublist covers the contiguous ordinals start through end inclusive, narrowed to int.
    return cellValues.subList((int)ordinalStart, (int)ordinalEnd+1).toArray();
  }
  
  public String[] getFormattedCells(long ordinalStart, long ordinalEnd) throws OLAPException {
    Object[] objects = getCells(ordinalStart, ordinalEnd);
    String[] cells = new String[objects.length];
    
    for (int i=0; i < objects.length; i++) {
      // Placeholder cells come back as ".".
      cells[i] = objects[i].toString();
    }
    
    return cells;
  }
  
  public boolean isReadOnly() throws OLAPException {
    return false;
  }
  
  public void setResultSetMetadata(
      ResultSetMetadataInterface resultSetMetadata) throws OLAPException {
    // The metadata is linked back to this result set only when it actually changes and is a
    // ResultSetMetadata.
    if (Util.unequal(this.resultSetMetadata, resultSetMetadata)) {
      this.resultSetMetadata = resultSetMetadata;

      // if the result set metadata is implemented by us, add ourselves to the resultSetMetadata
      if (resultSetMetadata instanceof ResultSetMetadata) {
        ((ResultSetMetadata) resultSetMetadata).setResultSet(this);
      }
    }
  }
  
  public void setFormattedCells(long ordinalStart, long ordinalEnd, String[] formattedValues) throws OLAPException {
    // Formatted strings go into the same list as raw values and replace them.
    setCells(ordinalStart, ordinalEnd, formattedValues);
  }

  public void setCells(long ordinalStart, long ordinalEnd, Object[] cellSet) throws OLAPException {    
    if (cellSet != null && cellSet.length > 0) {
      // if the end precedes the start, use the length of the cell set
      if (ordinalEnd < ordinalStart) {
        ordinalEnd = cellSet.length - 1;
      }
      
      if (ordinalStart < 0 || ordinalEnd < 0 || ordinalStart > ordinalEnd) {
        throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidOrdinal.ex.txt"));
      }
      
      int ctr = 0;
      // Values are taken in bookmark order, so cellSet needs at least as many entries as the
      // coordinate box has cells.
      long[] bookMarks = getCellOrdinals(ordinalStart, ordinalEnd);
      
      for (int i=0; i < bookMarks.length; i++) {
        // Ordinals already stored are overwritten. A value past the end is placed at its ordinal,
        // the cells skipped on the way holding the "." placeholder.
        if (bookMarks[i] < cellValues.size() && ctr < cellSet.length) {
          cellValues.set((int) bookMarks[i],cellSet[ctr++]);
        }
        else {
          while (cellValues.size() < bookMarks[i]) cellValues.add(".");
          cellValues.add(cellSet[ctr++]);
        }
      }
    }
  }

  public void addCells(long ordinalStart, long ordinalEnd, Object[] cellSet) throws OLAPException {
    // Same behaviour as setCells: existing ordinals are overwritten.
    setCells(ordinalStart, ordinalEnd, cellSet);
  }

  public void removeCells(long ordinalStart, long ordinalEnd) throws OLAPException {
    // Removing from an empty store is an error, unlike reading, which pads.
    if (cellValues == null || cellValues.size() == 0) {
      throw new IllegalArgumentException(RB.getStringResource(RB_KEY, "invalidOrdinal.ex.txt"));
    }
    else {
      // -1 means last
      if (ordinalEnd == -1) {
        ordinalEnd = getCellCount() - 1;
      }
      
      long[] bookMarks = getCellOrdinals(ordinalStart, ordinalEnd);

      for (int i=0; i < bookMarks.length; i++) {
        // Cells are reset to the "." placeholder rather than removed, so later ordinals keep their
        // positions.
        cellValues.set(new Long(bookMarks[i]).intValue(), ".");
      }
    }
  }

  public void close() {
  }
  
  /*
   * Returns an array of cell ordinals between ordinalStart and ordinalEnd
   */
  private long[] getCellOrdinals(long ordinalStart, long ordinalEnd) throws OLAPException {
    // no metadata means no ordinals
    if (resultSetMetadata == null) {
      // With no metadata, reads pad nothing and writes store nothing.
      return new long[0];
    }
    
    long[] bookMarks;
    
    // convert the ordinals to ints
    int i = new Long(ordinalStart).intValue();
    int j = new Long(ordinalEnd).intValue();

    // Each array holds one tuple index per axis for the given ordinal.
    int[] startCoordinates = OLAPUtil.calculateTupleCoordinates(resultSetMetadata, i);
    int[] endCoordinates = OLAPUtil.calculateTupleCoordinates(resultSetMetadata, j);
    
    int[] workingCoordinates = new int[startCoordinates.length];
    
    // With a single axis the count stays end - start + 1.
    int numberOfCells = j - i + 1;
    
    // the amount of cells is not necessarily the range of ordinals given
    for (int ctr=1; ctr < startCoordinates.length; ctr++) {
      // With more axes the count is the product of per-axis extents: start (1,0) and end (2,1)
      // give 2 × 2 = 4 cells.
      if (ctr == 1) {
        numberOfCells = endCoordinates[0]-startCoordinates[0]+1;
      }
      numberOfCells *= (endCoordinates[ctr]-startCoordinates[ctr]+1);
    }
    bookMarks = new long[numberOfCells];
    
    // Recursion starts at the last axis and moves down to axis 0, so axis 0 varies fastest in the
    // bookmark order.
    calculateOrdinals(startCoordinates.length-1, startCoordinates, endCoordinates, workingCoordinates, bookMarks, 0);
    
    return bookMarks;
  }

  /*
   * Calculates the cell ordinals of the result set and populates the provided ordinalArray with them
   */
  private int calculateOrdinals(int currentCoordinate, int[] tupleOrigin, int[] tupleEnd, int[] workingCoordinates, long[] ordinalArray, int ordinalPointer) throws OLAPException {
    int ordinal = 0;
    
    for (int i=tupleOrigin[currentCoordinate]; i <= tupleEnd[currentCoordinate]; i++) {
      workingCoordinates[currentCoordinate] = i;
      
      // At axis 0 the working coordinates are complete and become one ordinal; the bound check
      // keeps the pointer inside the array.
      if (currentCoordinate == 0) {
        if (ordinalPointer < ordinalArray.length) {
          ordinalArray[ordinalPointer++] = OLAPUtil.calculateCellOrdinal(resultSetMetadata, workingCoordinates);
        }
      }
      else {
        // The axis index is lowered for the recursive call and restored afterwards so this loop
        // continues on its own axis; the returned pointer carries the fill position between calls.
        ordinalPointer = calculateOrdinals(--currentCoordinate, tupleOrigin, tupleEnd, workingCoordinates, ordinalArray, ordinalPointer);
        ++currentCoordinate;
      }
    }
    return ordinalPointer;
  }
}
