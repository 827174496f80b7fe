package com.ralnoro.visuals.image.encoder.compression;

/**
 * Mutable LZW string-table key: the code of a prefix string and the symbol that extends it.
 */
public class KeyEntry implements Cloneable {
  protected short prefix;
  protected byte symbol;

  public KeyEntry(short pre, byte sym) {
    this.setValue(pre, sym);
  }

  public void setValue(short pre, byte sym) {
    this.prefix = pre;
    this.symbol = sym;
  }

  public Object clone() {
    return new KeyEntry(this.prefix, this.symbol);
  }

  public boolean equals(Object o) {
    return (o instanceof KeyEntry) && ((KeyEntry)o).prefix == this.prefix
        && ((KeyEntry)o).symbol == this.symbol;
  }

  public int hashCode() {
    return (this.prefix << 8) ^ (0xFF & this.symbol);
  }
}
