package com.ralnoro.graphics.components.pfd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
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
      frame.addNotify();
      frame.validate();
      view.saveToGif(gif);
      view.saveToBitmap(bmp);
      frame.dispose();
    });
    for (File f : new File[] {gif, bmp}) {
      BufferedImage img = ImageIO.read(f);
      assertEquals(f.getName(), Color.orange.getRGB(), img.getRGB(55, 55));
      assertEquals(f.getName(), new PFDBrush().getColor().getRGB(), img.getRGB(205, 55));
      assertEquals(f.getName(), Color.white.getRGB(), img.getRGB(150, 250));
    }
  }
}
