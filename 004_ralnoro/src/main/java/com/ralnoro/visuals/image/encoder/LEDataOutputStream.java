package com.ralnoro.visuals.image.encoder;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that writes multi-byte values little-endian, as GIF requires.
 */
public class LEDataOutputStream extends FilterOutputStream {
  public LEDataOutputStream(OutputStream os) {
    super(os);
  }

  public void write(byte[] b, int off, int len) throws IOException {
    this.out.write(b, off, len);
  }

  public void writeByte(int v) throws IOException {
    this.out.write(v);
  }

  /** Low byte first. */
  public void writeShort(int v) throws IOException {
    this.out.write(0xFF & v);
    this.out.write(0xFF & (v >> 8));
  }
}
