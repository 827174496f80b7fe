/*
 * Tests that a PFDView saves what it draws: each saved GIF or BMP is read back with ImageIO, and
 * single pixels are checked inside nodes and on the background. The view sits in a frame that is
 * made displayable and laid out on the event thread but never shown. Further tests cover a second
 * layer, a failed save, a GIF with too many colors, turning a gradient off, the text customizer's
 * font fields, and picking after scale to fit.
 */
package com.ralnoro.graphics.components.pfd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Needs a display (run under xvfb-run); skipped when headless. */
public class PFDViewSaveTest {

  @Test
  public void viewIsSavedAsGifAndBitmap() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    File dir = Files.createTempDirectory("pfd").toFile();
    File gif = new File(dir, "v.gif"), bmp = new File(dir, "v.bmp");
    SwingUtilities.invokeAndWait(() -> {
      PFDView view = new PFDView();
      PFDShapeNode a = new PFDShapeNode(new Point(50, 50), new Dimension(80, 40), "A");
      PFDShapeNode b = new PFDShapeNode(new Point(200, 50), new Dimension(80, 40), "B");
      a.getDrawable().getBrush().setColor(Color.orange);
      view.getModel().addPrimitive(a);
      view.getModel().addPrimitive(b);
      view.getModel().addPrimitive(new PFDLink(a.getOutputPort(), b.getInputPort()));
      JFrame frame = new JFrame();
      frame.getContentPane().add(view);
      frame.setSize(400, 300);
      // addNotify plus validate gives the view its size without showing the frame.
      frame.addNotify();
      frame.validate();
      view.saveToGif(gif);
      view.saveToBitmap(bmp);
      frame.dispose();
    });
    for (File f : new File[] {gif, bmp}) {
      BufferedImage img = ImageIO.read(f);
      // Node A is at (50,50) with size 80x40, so (55,55) lies inside it and must be orange;
      // (205,55) lies inside B, which keeps the default brush color; (150,250) lies below both
      // nodes and must be white. Both formats must keep these exact colors.
      assertEquals(f.getName(), Color.orange.getRGB(), img.getRGB(55, 55));
      assertEquals(f.getName(), new PFDBrush().getColor().getRGB(), img.getRGB(205, 55));
      assertEquals(f.getName(), Color.white.getRGB(), img.getRGB(150, 250));
    }
  }

  @Test
  public void secondLayerIsSavedAndAFailedSaveIsReported() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    File dir = Files.createTempDirectory("pfd").toFile();
    // The folder that missing would sit in is never created, so writing to it fails.
    File bmp = new File(dir, "l.bmp"), missing = new File(dir, "missing/l.bmp");
    PFDView view = new PFDView();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      view.getModel().addPrimitive(new PFDShapeNode(new Point(50, 50), new Dimension(80, 40), "A"));
      view.getModel().addPrimitive(new PFDShapeNode(new Point(200, 50), new Dimension(80, 40), "B"));
      PFDLayer layer = new PFDLayer();
      view.getModel().addLayer(layer);
      PFDShapeNode c = new PFDShapeNode(new Point(50, 150), new Dimension(80, 40), "C");
      c.getDrawable().getBrush().setColor(Color.orange);
      layer.addPrimitive(c);
      frame.getContentPane().add(view);
      frame.setSize(400, 300);
      frame.addNotify();
      frame.validate();
      view.saveToBitmap(bmp);
    });
    // (55,155) lies inside node C at (50,150), which sits only on the added layer, so that layer
    // must be drawn too.
    assertEquals(Color.orange.getRGB(), ImageIO.read(bmp).getRGB(55, 155));
    // The failed write must surface as an UncheckedIOException; this call runs off the event
    // thread.
    assertThrows(UncheckedIOException.class, () -> view.saveToBitmap(missing));
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  public void gifOfMoreThan256ColorsIsReportedAsFailed() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    // x*4 and y*4 each run from 0 to 252, giving 64x64 = 4096 distinct colors, far more than the
    // 256 a GIF color table holds.
    for (int y = 0; y < 64; y++)
      for (int x = 0; x < 64; x++) img.setRGB(x, y, new Color(x * 4, y * 4, 128).getRGB());
    PFDView view = new PFDView();
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      view.getModel().addPrimitive(new PFDImageNode(new Point(50, 50), new Dimension(64, 64), img, "A"));
      frame.getContentPane().add(view);
      frame.setSize(400, 300);
      frame.addNotify();
      frame.validate();
    });
    File gif = new File(Files.createTempDirectory("pfd").toFile(), "c.gif");
    assertThrows(UncheckedIOException.class, () -> view.saveToGif(gif));
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  public void gradientTurnedOffFillsWithTheBrushColorAgain() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    File bmp = new File(Files.createTempDirectory("pfd").toFile(), "g.bmp");
    PFDView view = new PFDView();
    PFDShapeNode a = new PFDShapeNode(new Point(50, 50), new Dimension(80, 40), "A");
    PFDShapeIconNode b = new PFDShapeIconNode(new Point(200, 50), new Dimension(80, 40), null, "B");
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      a.getDrawable().getBrush().setColor(Color.orange);
      b.getDrawable().getBrush().setColor(Color.orange);
      a.setGradientColor(true);
      b.setGradientColor(true);
      view.getModel().addPrimitive(a);
      view.getModel().addPrimitive(b);
      frame.getContentPane().add(view);
      frame.setSize(400, 300);
      frame.addNotify();
      frame.validate();
      view.saveToBitmap(bmp);
      // The second save overwrites the first, so only the state after the gradient is turned off
      // is read back, and both nodes must fill flat orange.
      a.setGradientColor(false);
      b.setGradientColor(false);
      view.saveToBitmap(bmp);
      frame.dispose();
    });
    BufferedImage img = ImageIO.read(bmp);
    assertEquals(Color.orange.getRGB(), img.getRGB(55, 55));
    assertEquals(Color.orange.getRGB(), img.getRGB(205, 55));
  }

  @Test
  public void textCustomizerShowsTheTextsFont() {
    PFDText t = new PFDText("T");
    t.setFontName("Serif");
    t.setFontStyle(Font.BOLD);
    // No display is needed here: the panel is built from the text and its selected indices are
    // read directly.
    PFDTextCustomizerPanel p = new PFDTextCustomizerPanel(t);
    assertEquals(3, p.fontName.getSelectedIndex());
    assertEquals(1, p.fontStyle.getSelectedIndex());
  }

  @Test
  public void clickAfterResizeFindsTheNodeDrawnThere() throws Exception {
    assumeFalse(GraphicsEnvironment.isHeadless());
    File bmp = new File(Files.createTempDirectory("pfd").toFile(), "r.bmp");
    PFDView view = new PFDView();
    PFDShapeNode b = new PFDShapeNode(new Point(250, 150), new Dimension(80, 40), "B");
    JFrame frame = new JFrame();
    SwingUtilities.invokeAndWait(() -> {
      b.getDrawable().getBrush().setColor(Color.orange);
      view.getModel().addPrimitive(new PFDShapeNode(new Point(50, 50), new Dimension(80, 40), "A"));
      view.getModel().addPrimitive(b);
      frame.getContentPane().add(view);
      frame.setSize(600, 400);
      frame.addNotify();
      frame.validate();
      // Scale to fit is switched on before the frame shrinks from 600x400 to 300x200, so B is
      // drawn scaled and its pixels no longer sit at its model coordinates.
      view.setScaleToFit(true);
      frame.setSize(300, 200);
      frame.validate();
      view.saveToBitmap(bmp);
    });
    BufferedImage img = ImageIO.read(bmp);
    Point drawn = null;
    // The scan goes row by row to B's first orange pixel; moving 2 pixels right and 2 down lands
    // inside the node.
    for (int y = 0; y < img.getHeight() && drawn == null; y++)
      for (int x = 0; x < img.getWidth() && drawn == null; x++)
        if (img.getRGB(x, y) == Color.orange.getRGB()) drawn = new Point(x + 2, y + 2);
    assertNotNull("B is drawn", drawn);
    // Picking at that point of the view must return B, so picking has to use the same scaling as
    // drawing.
    assertSame(b, view.pickPrimitive(drawn.x, drawn.y));
    SwingUtilities.invokeAndWait(frame::dispose);
  }
}
