package com.ralnoro.visuals.image.encoder;

import com.ralnoro.visuals.image.ImageFormatException;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.IOException;

/**
 * Gives GifEncoder an image as one palette index per pixel plus its GifColorTable.
 * setup() must be called first.
 */
public class ImageAdaptor {
  protected Image image;
  protected int width;
  protected int height;
  protected GifColorTable colorTable;
  protected byte[] imageBytes;

  public ImageAdaptor(Image img) {
    this.image = img;
  }

  /** Grabs the pixels and maps them to palette indices; false if they could not be grabbed. */
  public boolean setup() throws InterruptedException, ImageFormatException {
    PixelGrabber pg = new PixelGrabber(this.image, 0, 0, -1, -1, false);
    if (!pg.grabPixels()) {
      return false;
    }
    this.width = pg.getWidth();
    this.height = pg.getHeight();
    this.colorTable = new GifColorTable(pg.getColorModel());
    this.imageBytes = this.colorTable.convertToBytes(pg.getPixels());
    return true;
  }

  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }

  public int getPixelBitSize() {
    return this.colorTable.getPixelBitSize();
  }

  public byte[] getImageBytes() {
    return this.imageBytes;
  }

  public boolean isTransparent() {
    return this.colorTable.isTransparent();
  }

  public byte getTransparentIndex() {
    return this.colorTable.getTransparentIndex();
  }

  public void writeColorTable(LEDataOutputStream os) throws IOException {
    this.colorTable.writeTo(os);
  }
}
