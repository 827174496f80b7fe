/*
 * Encodes images through ImageAdaptor and GifEncoder into memory, reads the bytes back with
 * ImageIO and counts the pixels that changed. setup() is called on the adaptor before encoding.
 * The last test shows that setup alone refuses an image with more than 256 colours.
 */
package com.ralnoro.visuals.image.encoder;

import static org.junit.Assert.assertEquals;

import com.ralnoro.visuals.image.ImageFormatException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import javax.imageio.ImageIO;
import org.junit.Test;

public class GifEncoderTest {

  /** Encodes img, reads it back with ImageIO and counts the pixels that differ. */
  static int differingPixels(BufferedImage img) throws Exception {
    ImageAdaptor ia = new ImageAdaptor(img);
    ia.setup();
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    new GifEncoder(ia, bo).encode();
    BufferedImage back = ImageIO.read(new ByteArrayInputStream(bo.toByteArray()));
    int bad = 0;
    for (int y = 0; y < img.getHeight(); y++)
      for (int x = 0; x < img.getWidth(); x++) {
        int a = img.getRGB(x, y), b = back.getRGB(x, y);
        // A pixel whose alpha is below the threshold only has to come back fully transparent
        // (alpha 0). Any other pixel must match exactly, alpha included; TYPE_INT_RGB pixels read
        // with alpha 255.
        if ((a >>> 24) < GifColorTable.ALPHA_THRESHOLD ? (b >>> 24) != 0 : a != b) bad++;
      }
    return bad;
  }

  @Test
  public void drawnImageReadsBackPixelForPixel() throws Exception {
    BufferedImage img = new BufferedImage(121, 79, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, 121, 79);
    g.setColor(Color.red);
    g.fillRect(10, 10, 40, 30);
    g.setColor(Color.blue);
    g.fillOval(60, 20, 50, 50);
    g.dispose();
    img.setRGB(120, 78, 0x00FF00); // the last pixel is a colour of its own
    assertEquals(0, differingPixels(img));
  }

  @Test
  public void transparentPixelsDoNotTakeOpaquePixelsOfTheirColour() throws Exception {
    BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB); // transparent black
    Graphics2D g = img.createGraphics();
    g.setColor(Color.black);
    g.drawLine(0, 0, 39, 29);
    g.setColor(Color.red);
    g.fillOval(5, 5, 20, 15);
    g.dispose();
    assertEquals(0, differingPixels(img));
  }

  @Test
  public void noiseFillsTheCodeTableAndManySubBlocks() throws Exception {
    Random rnd = new Random(7);
    BufferedImage img = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 150; y++)
      for (int x = 0; x < 200; x++) img.setRGB(x, y, rnd.nextInt(256) * 0x010101);
    assertEquals(0, differingPixels(img));
  }

  @Test(expected = ImageFormatException.class)
  public void moreThan256ColoursAreRefused() throws Exception {
    BufferedImage img = new BufferedImage(257, 1, BufferedImage.TYPE_INT_RGB);
    // x from 0 to 256 gives 257 distinct colours, so setup must throw before any encoding.
    for (int x = 0; x < 257; x++) img.setRGB(x, 0, x);
    new ImageAdaptor(img).setup();
  }
}
