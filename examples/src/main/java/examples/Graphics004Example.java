/*
 * Checks the GIF encoder by encoding two drawn images and comparing every pixel of what ImageIO
 * reads back. It then builds a six-node linked model and prints node boxes and overlap counts
 * before and after two layout strategies. When a display exists, the model is shown in a PFDView
 * with its palette and saved as GIF and BMP, and the saved files are read back for their size. All
 * Swing work runs on the event thread through invokeAndWait.
 */
package examples;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.ralnoro.graphics.components.pfd.PFDAbstractNode;
import com.ralnoro.graphics.components.pfd.PFDDrawablePrimitive;
import com.ralnoro.graphics.components.pfd.PFDImageNode;
import com.ralnoro.graphics.components.pfd.PFDLink;
import com.ralnoro.graphics.components.pfd.PFDModel;
import com.ralnoro.graphics.components.pfd.PFDScrollView;
import com.ralnoro.graphics.components.pfd.PFDShapeIconNode;
import com.ralnoro.graphics.components.pfd.PFDShapeNode;
import com.ralnoro.graphics.components.pfd.PFDSimpleNode;
import com.ralnoro.graphics.components.pfd.PFDTableNode;
import com.ralnoro.graphics.components.pfd.PFDView;
import com.ralnoro.graphics.components.util.layout.ForceLayoutStrategy;
import com.ralnoro.graphics.components.util.layout.LayeredLayoutStrategy;
import com.ralnoro.graphics.interfaces.LayoutStrategyInterface;
import com.ralnoro.visuals.image.encoder.GifEncoder;
import com.ralnoro.visuals.image.encoder.ImageAdaptor;

/**
 * 004_ralnoro: GifEncoder writes drawn images that ImageIO reads back; a diagram of six linked
 * nodes is arranged by the layered and the force layout; a PFDView with its palette shows it and
 * saves it to GIF and BMP. The view part needs a display (run under xvfb-run).
 * Arguments: [output folder] [seconds to keep the window open].
 */
public class Graphics004Example {
    public static void main(String[] args) throws Exception {
        // The first argument names the output folder; otherwise a new temporary folder is used.
        File dir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("g004").toFile();
        dir.mkdirs();

        // The image has no alpha, so getRGB reports every pixel as opaque and the comparison is
        // exact on all of them.
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 120, 80);
        g.setColor(Color.red);
        g.fillRect(10, 10, 40, 30);
        g.setColor(Color.blue);
        g.fillOval(60, 20, 50, 50);
        g.setColor(Color.black);
        g.drawLine(0, 79, 119, 0);
        g.dispose();
        System.out.println("GIF of a drawn image: " + gifRoundTrip(img, new File(dir, "drawn.gif")));

        // A new ARGB image starts as all zero, transparent black, so pixels outside the oval and
        // the border stay transparent.
        BufferedImage trans = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
        g = trans.createGraphics();
        g.setColor(Color.green);
        g.fillOval(5, 5, 50, 30);
        g.setColor(Color.black);
        g.drawRect(0, 0, 59, 39);
        g.dispose();
        System.out.println("GIF with a transparent colour: " + gifRoundTrip(trans, new File(dir, "transparent.gif")));

        PFDModel model = buildModel();
        print("positions at start", model);
        arrange("LayeredLayoutStrategy", new LayeredLayoutStrategy(), model);
        arrange("ForceLayoutStrategy", new ForceLayoutStrategy(), model);

        // Headless runs stop here, before any Swing component is created.
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("no display: the view is not shown (run under xvfb-run)");
            return;
        }
        final PFDView view = new PFDView();
        view.setModel(model);
        final JFrame frame = new JFrame("004 diagram");
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(PFDView.createPrimitivePalette(), BorderLayout.NORTH);
            frame.getContentPane().add(new PFDScrollView(view), BorderLayout.CENTER);
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
        // The pause gives the window time to be shown before it is saved.
        Thread.sleep(1000);
        File gif = new File(dir, "view.gif"), bmp = new File(dir, "view.bmp");
        SwingUtilities.invokeAndWait(() -> {
            view.saveToGif(gif);
            view.saveToBitmap(bmp);
        });
        for (File f : new File[] {gif, bmp}) {
            BufferedImage r = ImageIO.read(f);
            System.out.println("saved " + f + ": " + r.getWidth() + "x" + r.getHeight() + ", " + f.length() + " bytes");
        }
        // The second argument gives the seconds to keep the window open before it is disposed,
        // with 0 as the default.
        Thread.sleep(1000L * (args.length > 1 ? Integer.parseInt(args[1]) : 0));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /** Encodes img to file, reads it back and tells how many pixels differ. */
    static String gifRoundTrip(BufferedImage img, File file) throws Exception {
        // setup() is called before the encoder is built; the adaptor then reports the bit size and
        // transparency for the summary.
        ImageAdaptor ia = new ImageAdaptor(img);
        ia.setup();
        // The stream is closed before ImageIO reads the file.
        try (OutputStream os = new FileOutputStream(file)) {
            new GifEncoder(ia, os).encode();
        }
        BufferedImage back = ImageIO.read(file);
        int bad = 0, clear = 0;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int a = img.getRGB(x, y), b = back.getRGB(x, y);
                // Alpha below 128 counts as transparent, and such a pixel passes only if it is
                // read back with alpha 0. Any other pixel must match in all 32 bits, so opaque red
                // 0xFFFF0000 must return as 0xFFFF0000.
                boolean transparent = (a >>> 24) < 128;
                if (transparent) clear++;
                if (transparent ? (b >>> 24) != 0 : a != b) bad++;
            }
        return file.length() + " bytes, " + ia.getPixelBitSize() + " bits/pixel, transparent index "
            + (ia.isTransparent() ? ia.getTransparentIndex() : "none") + " (" + clear + " pixels), "
            + bad + " of " + img.getWidth() * img.getHeight() + " pixels differ";
    }

    /** Six nodes of five kinds, linked A->B, B->C, B->D, C->E, D->E, E->F; all start near the corner. */
    static PFDModel buildModel() {
        // A blank 16 by 16 icon serves both the image node and the shape-icon node.
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Dimension size = new Dimension(80, 40);
        DefaultTableModel table = new DefaultTableModel(new Object[][] {{"x", "1"}, {"y", "2"}}, new Object[] {"name", "value"});
        PFDAbstractNode[] n = {
            new PFDShapeNode(new Point(10, 10), size, "A rectangle"),
            new PFDShapeNode(new Point(20, 20), size, PFDDrawablePrimitive.DIAMOND, "B diamond"),
            new PFDSimpleNode(new Point(30, 30), new Dimension(30, 30), "C simple"),
            new PFDImageNode(new Point(40, 40), new Dimension(32, 32), icon, "D image"),
            new PFDShapeIconNode(new Point(50, 50), size, PFDDrawablePrimitive.ELLIPSE, new ImageIcon(icon), "E shape icon"),
            new PFDTableNode(new Point(60, 60), new Dimension(120, 60), table, "F table") };
        PFDModel model = new PFDModel();
        // The nodes go in before the links that join their ports.
        for (PFDAbstractNode node : n) model.addPrimitive(node);
        // Each pair holds indexes into n: the first is the node whose output port starts the link,
        // the second the node whose input port ends it, so {0, 1} links A to B.
        int[][] links = {{0, 1}, {1, 2}, {1, 3}, {2, 4}, {3, 4}, {4, 5}};
        for (int[] l : links) model.addPrimitive(new PFDLink(n[l[0]].getOutputPort(), n[l[1]].getInputPort()));
        return model;
    }

    static void arrange(String name, LayoutStrategyInterface layout, PFDModel model) {
        // The model is set before arrange(), whose return value is printed as is.
        layout.setModel(model);
        System.out.println(name + ".arrange() returned " + layout.arrange());
        print("positions after " + name, model);
    }

    /** Prints each node's box and the pairs of nodes whose boxes overlap. */
    static void print(String title, PFDModel model) {
        Vector nodes = model.getAllNodes();
        System.out.println(title + ":");
        int overlaps = 0;
        // Each pair is tested once, with j starting after i, so six nodes give at most 15 pairs.
        // Rectangle.intersects is false for boxes that only share an edge.
        for (int i = 0; i < nodes.size(); i++) {
            PFDAbstractNode a = (PFDAbstractNode) nodes.get(i);
            Rectangle r = a.getBBox();
            System.out.println("  " + a.getClass().getSimpleName() + " at " + r.x + "," + r.y + " size " + r.width + "x" + r.height);
            for (int j = i + 1; j < nodes.size(); j++)
                if (r.intersects(((PFDAbstractNode) nodes.get(j)).getBBox())) overlaps++;
        }
        System.out.println("  overlapping pairs: " + overlaps);
    }
}
