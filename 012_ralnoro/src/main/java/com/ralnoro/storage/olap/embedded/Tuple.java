package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

/**
 * A coordinate on an embedded axis made of the given elements. The axis sets its back-reference
 * and the tuple's index when the tuple is added to it.
 */
public class Tuple implements TupleInterface {

  private TupleElementInterface[] elements;

  private Axis axis;

  private int tupleIndex;

  public Tuple(TupleElementInterface[] elements) {
    this.elements = elements == null ? new TupleElementInterface[0] : elements;
    for (int i = 0; i < this.elements.length; i++) {
      if (this.elements[i] instanceof TupleElement) {
        ((TupleElement) this.elements[i]).setTuple(this, i);
      }
    }
  }

  public AxisInterface getAxis() {
    return axis;
  }

  void setAxis(Axis axis) {
    this.axis = axis;
  }

  public int getTupleIndex() {
    return tupleIndex;
  }

  void setTupleIndex(int tupleIndex) {
    this.tupleIndex = tupleIndex;
  }

  /** The same as getTupleIndex. */
  public int getTupleCoordinate() {
    return tupleIndex;
  }

  public int getTupleDepth() {
    return elements.length;
  }

  /**
   * count is a number of elements; -1 means through the last one.
   */
  public TupleElementInterface[] getElements(int startIndex, int count) throws OLAPException {
    int len = count == -1 ? elements.length - startIndex : count;
    TupleElementInterface[] result = new TupleElementInterface[len];
    System.arraycopy(elements, startIndex, result, 0, len);
    return result;
  }

  public TupleElementInterface getElement(int index) throws OLAPException {
    if (index < 0 || index >= elements.length) {
      throw new OLAPException(RB.getStringResource(Axis.RB_KEY, "invalidIndex.ex.txt"));
    }
    return elements[index];
  }
}
