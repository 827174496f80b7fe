/*
 * Holds one member of an embedded tuple as plain fields filled through setters. The embedded Tuple
 * constructor attaches each element with setTuple, passing its array position. The drill, context,
 * child, property and format queries return fixed values and read no fields.
 */
package com.ralnoro.storage.olap.embedded;

import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

import java.util.Map;

/**
 * One member of an embedded tuple, filled through its setters. Spans start at 1; the axis
 * recalculates spans and coordinates over its tuples.
 */
public class TupleElement implements TupleElementInterface {

  /**
   * Set together with elementIndex only by setTuple; null until the element is passed to a Tuple
   * constructor.
   */
  private TupleInterface tuple;
  /**
   * Zero-based position in the owning tuple's element array, the same index Tuple.getElement
   * takes.
   */
  private int elementIndex;
  private String name;
  private String label;
  private String uniqueLevelName;
  private int levelDepth;
  private int minimumCoordinate;
  private int maximumCoordinate;
  private int span = 1;
  private int spanDepth = 1;

  public TupleElement() {
  }

  /**
   * Package-private so only this package can attach an element; a second call just overwrites the
   * back-reference, while the earlier tuple's array still holds this element.
   */
  void setTuple(TupleInterface tuple, int elementIndex) {
    this.tuple = tuple;
    this.elementIndex = elementIndex;
  }

  public TupleInterface getTuple() {
    return tuple;
  }

  public int getTupleElementIndex() {
    return elementIndex;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getUniqueLevelName() {
    return uniqueLevelName;
  }

  public void setUniqueLevelName(String uniqueLevelName) {
    this.uniqueLevelName = uniqueLevelName;
  }

  public int getLevelDepth() {
    return levelDepth;
  }

  public void setLevelDepth(int levelDepth) {
    this.levelDepth = levelDepth;
  }

  /** Embedded data is not drilled, so there are no drill states, children or properties. */
  public boolean isDrilledDown() {
    return false;
  }

  public boolean isContinued() {
    return false;
  }

  public boolean isContextual() {
    return false;
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * Returns null rather than an empty map, so callers must check before iterating.
   */
  public Map getProperties() {
    return null;
  }

  public String getFormat() {
    return null;
  }

  public int getMinimumCoordinate() {
    return minimumCoordinate;
  }

  public void setMinimumCoordinate(int minimumCoordinate) {
    this.minimumCoordinate = minimumCoordinate;
  }

  public int getMaximumCoordinate() {
    return maximumCoordinate;
  }

  public void setMaximumCoordinate(int maximumCoordinate) {
    this.maximumCoordinate = maximumCoordinate;
  }

  public int getSpan() {
    return span;
  }

  public void setSpan(int span) {
    this.span = span;
  }

  public int getSpanDepth() {
    return spanDepth;
  }

  public void setSpanDepth(int spanDepth) {
    this.spanDepth = spanDepth;
  }

  /**
   * Returns the label, which stays null until setLabel is called.
   */
  public String toString() {
    return label;
  }
}
