/*
 * Holds one numbered axis of an OLAP result: an ordered list of tuples, plus optional lists of
 * header, dimension, hierarchy and unique level names. Each mutator stamps the package's Tuple
 * instances with this axis and their position, then has OLAPUtil recompute minimum and maximum
 * coordinates over the whole list. Reads through getTuple and getTuples first reset and recompute
 * element spans over all tuples. tupleCount is kept beside the list and bounds every index check.
 * setResultSetMetadata links the axis to a metadata object and registers it there when the
 * metadata is a ResultSetMetadata and has no axis under this number.
 */
package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.OLAPUtil;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.util.Util;

import java.util.ArrayList;
import java.util.ListIterator;

public class Axis implements AxisInterface {
  
  /**
   * Prefix joined to message keys such as invalidIndex.ex.txt when exception texts are looked up
   * through RB.
   */
  public static final String RB_KEY = "Axis.";
  
  // axis headers (labels)
  private ArrayList labels;
  
  // unique level names
  private ArrayList uniqueLevelNames;
  
  // list of dimensions
  private ArrayList dimensions;
  
  // list of hierarchies
  private ArrayList hierarchies;
  
  // list of tuples
  private ArrayList tuples;
  
  // pointer to the parent result set metadata
  private ResultSetMetadataInterface resultSetMetadata;
  
  // total number of tuples in this axis
  private int tupleCount;
  
  // the axis number
  private int axisNumber;
  
  /**
   * Axis ctor
   * 
   * @throws OLAPException
   */
  public Axis(int axisNumber) throws OLAPException {
    // Passes no headers and no tuples, so the axis starts with a zero count and getAxisHeaders
    // returns an empty array.
    this(axisNumber, null, null);
  }
  
  public Axis(int axisNumber, String[] axisHeaders, TupleInterface[] tuples) throws OLAPException {
    this.axisNumber = axisNumber;
    // set the axis headers
    setAxisHeaders(axisHeaders);
    
    // The list is created whatever the arguments, so later methods can rely on it; a null tuples
    // array gives an empty axis.
    this.tuples = new ArrayList(10);

    // Tuples are copied in array order and counted into tupleCount; a null element is still added
    // and counted.
    for (int i=0; (tuples != null) && (i < tuples.length); i++) {
      this.tuples.add(tuples[i]);
      tupleCount++;
      
      // Only the package's own Tuple class gets a back reference to this axis; other
      // TupleInterface implementations are stored but not linked.
      if (tuples[i] instanceof Tuple) {
        ((Tuple)tuples[i]).setAxis(this);
      }
    }
    
    // we must set the tuple index on all of the added tuples
    calculateTupleIndex();
    
    // we must calculate the min and max coordinates
    calculateMinMaxCoordinates((TupleInterface[]) this.tuples.toArray(new TupleInterface[0]));
  }

  /**
   * Replaces the dimension list with a copy of the array; a null argument is ignored and keeps the
   * earlier names rather than clearing them.
   */
  public void setDimensionNames(String[] dimensionNames) throws OLAPException {
    if (dimensionNames != null) {
      dimensions = new ArrayList(dimensionNames.length);

      for (int i=0; i < dimensionNames.length; i++) {
        dimensions.add(dimensionNames[i]);
      }
    }
  }
  
  public void setResultSetMetadata(ResultSetMetadataInterface resultSetMetadata) throws OLAPException {
    // Setting the same metadata again, as judged by Util.unequal, does nothing, so the axis is not
    // registered twice.
    if (Util.unequal(this.resultSetMetadata, resultSetMetadata)) {
      this.resultSetMetadata = resultSetMetadata;
      
      // if the result set metadata is implemented by us, add ourselves to the resultSetMetadata
      if (resultSetMetadata instanceof ResultSetMetadata) {
        // Asks the metadata for the axis at this axis number with a count of one; only a null or
        // empty answer makes this axis add itself.
        AxisInterface[] axes = resultSetMetadata.getAxes(axisNumber, 1);
        
        // if there is no axis with this number yet, add this one
        if (axes == null || axes.length == 0) {
          ((ResultSetMetadata) this.resultSetMetadata).addAxis(this);
        }
      }
    }
  }

  public String[] getDimensionNames() throws OLAPException {
    return dimensions == null ? new String[0] : (String[]) dimensions.toArray(new String[0]);
  }

  public TupleInterface[] getTuples(int start, int count) throws OLAPException {
    // A zero count returns an empty array before any range check, even when start is out of range.
    if (count == 0 || tupleCount == 0) {
      return new TupleInterface[0];
    }
    
    // A count of -1 means through the last tuple: with 5 tuples, getTuples(2, -1) gives end 5 and
    // returns tuples 2, 3 and 4.
    int end = count == -1 ? tupleCount : start + count;

    // end is exclusive and must be positive, so start may equal tupleCount only together with end,
    // which yields an empty range.
    if (start >= 0 && start <= tupleCount && end > 0 && end <= tupleCount) {
      // recalculate spans over all tuples before returning the requested range
      calculateSpan((TupleInterface[]) tuples.toArray(new TupleInterface[0]));
      
      ArrayList subList = new ArrayList(end-start);
      
      // Returns a new array, so callers cannot resize the axis through it, though the tuple
      // objects themselves are shared.
      return (TupleInterface[]) tuples.subList(start, end).toArray(new TupleInterface[0]);
    }
    else {
      throw new OLAPException(RB.getStringResource(RB_KEY, "invalidIndex.ex.txt"));
    }
  }

  public TupleInterface getTuple(int index) throws OLAPException {
    if (index < 0 || index >= tupleCount) {
      throw new OLAPException(RB.getStringResource(RB_KEY, "invalidIndex.ex.txt"));
    }

    // recalculate spans over all tuples before returning the requested one
    calculateSpan((TupleInterface[]) tuples.toArray(new TupleInterface[0]));
    
    return (TupleInterface) tuples.get(index);
  }

  public void addTuple(TupleInterface tuple) throws OLAPException {
     // An index of -1 is the append marker handled by the two-argument overload.
     addTuple(-1, tuple);
  }

  public void addTuple(int index, TupleInterface tuple) throws OLAPException {
    // A null tuple is ignored without error and leaves the count unchanged.
    if (tuple != null) {
      // support appending tuple
      if (index == -1) {
        index = tupleCount;
      }
      
      // Inserting at tupleCount appends; inserting inside shifts later tuples right. Adding at 1
      // to a three-tuple axis moves old tuples 1 and 2 to indices 2 and 3, which
      // calculateTupleIndex then renumbers.
      if (index <= tupleCount && index >= 0) {
        if (tuple instanceof Tuple) {
          ((Tuple)tuple).setAxis(this);
        }
        tuples.add(index, tuple);
        tupleCount++;
        
        calculateTupleIndex();
        calculateMinMaxCoordinates((TupleInterface[]) tuples.toArray(new TupleInterface[0]));
      }
      else {
        throw new OLAPException(RB.getStringResource(RB_KEY, "invalidIndex.ex.txt"));
      }
    }
  }
  
  /**
   * Numbers Tuple instances from 0 in list order; non-Tuple entries are skipped without using up
   * an index, so with such entries present a Tuple's index can differ from its list position.
   */
  private void calculateTupleIndex() throws OLAPException {
    ListIterator iterator = tuples.listIterator();
    int tupleIndex = 0;
    
    while (iterator.hasNext()) {
      Object object = iterator.next();
      
      // did somebody add a non tuple interface - cant assume good?
      if (object instanceof Tuple) {
        ((Tuple)object).setTupleIndex(tupleIndex++);
      }
    }
  }

  /**
   * A single replacement is the half-open range from index to index+1.
   */
  public void setTuple(int index, TupleInterface tuple) throws OLAPException {
    if (tuple == null) {
      throw new OLAPException(RB.getStringResource(RB_KEY, "invalidTuple.ex.txt"));
    }

    setTuples(index, index+1, new TupleInterface[] {tuple});
  }

  public void setTuples(int start, int end, TupleInterface[] tupleArray) throws OLAPException {
    // end is exclusive and may equal tupleCount; tupleArray must hold at least end - start
    // entries, read from position 0 onward.
    if (tupleArray == null || start < 0 || start > tupleCount || end < start || end > tupleCount) {
      throw new OLAPException(RB.getStringResource(RB_KEY, "invalidIndex.ex.txt"));
    }
    // Replacing keeps the list size and the other tuples' positions, so only the new Tuple
    // instances get this axis and their index i, with no full renumbering.
    for (int i=start, j=0; i < end; i++,j++) {
      tuples.set(i, tupleArray[j]);
      
      if (tupleArray[j] instanceof Tuple) {
        ((Tuple)tupleArray[j]).setAxis(this);
        ((Tuple)tupleArray[j]).setTupleIndex(i);
      }
    }
    
    // we must calculate the min and max coordinates
    calculateMinMaxCoordinates((TupleInterface[]) tuples.toArray(new TupleInterface[0]));
  }

  public TupleInterface removeTuple(int index) throws OLAPException {
    // index equal to tupleCount passes this check and removes nothing: null is returned, while
    // indices, spans and coordinates are still recalculated.
    if (index < 0 || index > tupleCount || tuples == null) { 
      throw new OLAPException(RB.getStringResource(RB_KEY, "invalidIndex.ex.txt"));
    }
    TupleInterface tuple = (tuples != null && index < tupleCount) ? (TupleInterface) tuples.remove(index) : null;
    
    if (tuple != null) {
      --tupleCount;
    }
    
    // Removal shifts later tuples left, so they are renumbered before spans and coordinates are
    // recomputed over the remaining list.
    calculateTupleIndex();
    
    calculateSpan((TupleInterface[]) tuples.toArray(new TupleInterface[0]));
    
    // we must calculate the min and max coordinates
    calculateMinMaxCoordinates((TupleInterface[]) tuples.toArray(new TupleInterface[0]));

    return tuple;
  }

  public int getTupleCount() {
    return tupleCount;
  }

  public int getMaximumTupleDepth() throws OLAPException {
    int depth = 0;
    if (tuples != null) {
      for (int i=0; i < tupleCount; i++) {
        // Depth is the largest element count from getElements(0, -1) over all tuples, and an empty
        // axis gives 0; each entry is cast to Tuple.
        depth = Math.max(depth, ((Tuple)tuples.get(i)).getElements(0, -1).length);
      }
    }
    
    return depth;
  }

  public String[] getAxisHeaders() throws OLAPException {
    return labels == null ? new String[0] : (String[]) labels.toArray(new String[0]);
  }

  /**
   * As with the other name setters, null keeps the previous headers, while an empty array clears
   * them.
   */
  public void setAxisHeaders(String[] axisHeaders) throws OLAPException {
    if (axisHeaders != null) {
      labels = new ArrayList(axisHeaders.length);

      for (int i=0; i < axisHeaders.length; i++) {
        labels.add(axisHeaders[i]);
      }
    }
  }

  public String[] getHierarchyNames() throws OLAPException {
    return hierarchies == null ? new String[0] : (String[]) hierarchies.toArray(new String[0]);
  }

  public void setHierarchyNames(String[] hierarchyNames) throws OLAPException {
    if (hierarchyNames != null) {
      hierarchies = new ArrayList(hierarchyNames.length);

      for (int i=0; i < hierarchyNames.length; i++) {
        hierarchies.add(hierarchyNames[i]);
      }
    }
  }

  public String[] getUniqueLevelNames() throws OLAPException {
    return uniqueLevelNames == null ? new String[0] : (String[]) uniqueLevelNames.toArray(new String[0]);
  }

  public void setUniqueLevelNames(String[] uniqueLevelNames) throws OLAPException {
    if (uniqueLevelNames != null) {
      this.uniqueLevelNames = new ArrayList(uniqueLevelNames.length);
  
      for (int i = 0; i < uniqueLevelNames.length; i++) {
        this.uniqueLevelNames.add(uniqueLevelNames[i]);
      }
    }
  }
  
  public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException {
    return resultSetMetadata;
  }
  
  public int getAxisNumber() throws OLAPException{
    return axisNumber;
  }

  void setAxisNumber(int axisNumber) {
    // Changes only the stored number; the axis is not registered again with its result set
    // metadata.
    this.axisNumber = axisNumber;
  }

  /*
   * Calculates the minimum and maximum coordinates of the axis.
   */
  void calculateMinMaxCoordinates(TupleInterface[] tupleSet) throws OLAPException {
    // A null argument means the whole current tuple list.
    if (tupleSet == null) {
      tupleSet = (TupleInterface[]) tuples.toArray(new TupleInterface[0]);
    }
    
    OLAPUtil.calculateMinMaxCoordinates(tupleSet);
  }
  
  /*
   * Calculates the span for the elements of the axis.
   */
  void calculateSpan(TupleInterface[] tupleSet) throws OLAPException {
    if (tupleSet == null) {
      tupleSet = (TupleInterface[]) tuples.toArray(new TupleInterface[0]);
    }
    
    // reset all spans to one before calculating
    for (int tupleCtr = 0; tupleCtr < tupleSet.length; tupleCtr++) {
      // Every element up to the tuple's depth is reset to a span of 1 before OLAPUtil recomputes
      // spans, so values from an earlier calculation don't carry over.
      int depth = tupleSet[tupleCtr].getTupleDepth();
      for (int depthCtr = 0; depthCtr < depth; depthCtr++) {
        tupleSet[tupleCtr].getElement(depthCtr).setSpan(1);
      }
    }
      
    OLAPUtil.calculateSpan(tupleSet);
  }
}
