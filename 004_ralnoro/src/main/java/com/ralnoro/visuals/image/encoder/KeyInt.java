package com.ralnoro.visuals.image.encoder;

/**
 * Mutable int hash key; clone it before storing it in a table.
 */
public class KeyInt implements Cloneable {
  protected int value;

  public KeyInt(int val) {
    this.value = val;
  }

  public int getValue() {
    return this.value;
  }

  public void setValue(int val) {
    this.value = val;
  }

  public Object clone() {
    return new KeyInt(this.value);
  }

  public boolean equals(Object o) {
    return (o instanceof KeyInt) && ((KeyInt)o).value == this.value;
  }

  public int hashCode() {
    return this.value;
  }
}
