package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the axes of an embedded result set in position order, with the slicer axis (axis number
 * -1) always last. Axes of this package get a back-reference to this metadata.
 */
public class ResultSetMetadata implements ResultSetMetadataInterface {

  private List axes = new ArrayList(3);

  private ResultSet resultSet;

  public ResultSetMetadata() throws OLAPException {
    this(null);
  }

  public ResultSetMetadata(AxisInterface[] axes) throws OLAPException {
    for (int i = 0; axes != null && i < axes.length; i++) {
      addAxis(axes[i]);
    }
    for (int i = 0; axes != null && i < axes.length; i++) {
      if (axes[i] instanceof Axis) {
        ((Axis) axes[i]).setResultSetMetadata(this);
      }
    }
  }

  /**
   * Adds an axis after the others, but before the slicer axis if there is one.
   */
  void addAxis(AxisInterface axis) throws OLAPException {
    AxisInterface slicer = getSlicerAxis();
    if (slicer != null && axis.getAxisNumber() != -1) {
      axes.add(axes.size() - 1, axis);
    } else {
      axes.add(axis);
    }
  }

  /** Returns the axis numbered -1, or null when there is none. */
  public AxisInterface getSlicerAxis() throws OLAPException {
    AxisInterface last = axes.isEmpty() ? null : (AxisInterface) axes.get(axes.size() - 1);
    return last != null && last.getAxisNumber() == -1 ? last : null;
  }

  /**
   * A start of -1 gives the slicer axis; a count of -1 gives all axes from the start. A start
   * outside the axes gives an empty array.
   */
  public AxisInterface[] getAxes(int startAxis, int count) throws OLAPException {
    if (startAxis == -1) {
      AxisInterface slicer = getSlicerAxis();
      return slicer == null ? new AxisInterface[0] : new AxisInterface[] {slicer};
    }
    if (startAxis < 0 || startAxis >= axes.size()) {
      return new AxisInterface[0];
    }
    int end = count == -1 ? axes.size() : Math.min(axes.size(), startAxis + count);
    return (AxisInterface[]) axes.subList(startAxis, end).toArray(new AxisInterface[0]);
  }

  public TupleInterface[] getTuples(int axisIndex, int tupleStart, int count) throws OLAPException {
    return getAxes(axisIndex, 1)[0].getTuples(tupleStart, count);
  }

  public ResultSet getResultSet() {
    return resultSet;
  }

  void setResultSet(ResultSet resultSet) {
    this.resultSet = resultSet;
  }
}
