package com.ralnoro.visuals.image.encoder.compression;

import java.io.EOFException;

/**
 * Packs units of unitSize bits into a byte array, least significant bit first.
 */
public class BitBuffer {
  protected byte[] buf;
  protected int unitSize;
  protected int byteOffset;
  protected int bitOffset;

  public BitBuffer(byte[] b) {
    this.buf = b;
  }

  public void setUnitSize(int size) {
    this.unitSize = size;
  }

  /** Throws EOFException, writing nothing, when the unit does not fit in the array. */
  public void writeUnit(int val) throws EOFException {
    if (this.byteOffset * 8 + this.bitOffset + this.unitSize > this.buf.length * 8) {
      throw new EOFException("Bit buffer full");
    }
    for (int i = 0; i < this.unitSize; i++) {
      if (this.bitOffset == 0) {
        this.buf[this.byteOffset] = 0;
      }
      if (((val >> i) & 1) != 0) {
        this.buf[this.byteOffset] |= (byte)(1 << this.bitOffset);
      }
      if (++this.bitOffset == 8) {
        this.bitOffset = 0;
        this.byteOffset++;
      }
    }
  }

  /** Index of the byte being filled. */
  public int getByteOffset() {
    return this.byteOffset;
  }

  /** Bits already used in the byte being filled. */
  public int getBitOffset() {
    return this.bitOffset;
  }

  /** Drops the first n bytes and moves the rest to the start; dropping past the end empties it. */
  public void shiftToBegin(int n) {
    if (n > this.byteOffset) {
      this.byteOffset = 0;
      this.bitOffset = 0;
      return;
    }
    int keep = this.byteOffset - n + (this.bitOffset > 0 ? 1 : 0);
    System.arraycopy(this.buf, n, this.buf, 0, keep);
    this.byteOffset -= n;
  }
}
