/*
 * Turns drops onto a PFDView into new diagram primitives. attachView makes this adapter the view's
 * drop target and builds a drag source and gesture recognizer on the same view, and detachView
 * undoes that. dragEnter accepts every drag. drop reads the transferred string, adjusts the drop
 * point through the view, then matches the string against fixed names to build one primitive and
 * add it to the view's model. The drag-source callbacks do nothing observable.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * This Adapter handles drag and drop events.  A Drop occurs if a source is
 * released over the PFD viewer.  The dropped string selects which primitive
 * is created.
 * 
 */

public class PFDDnDAdapter implements DropTargetListener, DragSourceListener, DragGestureListener {
    /**
     * The view that receives drops; drop reads its model, grid setting and coordinate conversion,
     * so attachView must have run before any drop arrives.
     */
    PFDView view;

    /**
     * Non-null only while attached; detachView treats it as the sign that there is something to
     * undo.
     */
    DropTarget dropTarget;

    DragSource dragSource;

    /**
     * Built by attachView from dragSource, with this adapter as listener; dragGestureRecognized is
     * empty, so recognized gestures never start a drag.
     */
    DragGestureRecognizer dragRecognizer;

    /** Constructor  */

    public PFDDnDAdapter() {
        // Leaves the adapter unattached; nothing receives drops until attachView is called.
        view = null;
        dropTarget = null;
        dragSource = null;
    }

    /** Constructor requiring a PFDView */

    public PFDDnDAdapter(PFDView view) {
        // The fields are cleared first, then attachView overwrites all of them with listeners for
        // the given view.
        this.view = null;
        dropTarget = null;
        dragSource = null;
        attachView(view);
    }

    /** Unhooks the DnD DropTarget listeners from the argumented view. */

    public void detachView(PFDView v) {
        // The argument only gates the call by being non-null; what gets unhooked is whatever this
        // adapter currently holds, and the view field keeps its reference. A second call does
        // nothing because dropTarget is already null.
        if (v != null && dropTarget != null) {
            // Clearing the component before removing the listener leaves the DropTarget bound to
            // nothing, so no further drops reach this adapter.
            dropTarget.setComponent(null);
            dropTarget.removeDropTargetListener(this);
            dropTarget = null;
            if (dragRecognizer != null) {
                dragRecognizer.removeDragGestureListener(this);
                dragRecognizer.setComponent(null);
                dragRecognizer = null;
            }
            dragSource = null;
        }
    }

    /** Hooks DnD DropTarget listeners to argumented view. */

    public void attachView(PFDView v) {
        // Call detachView first when switching views: this method overwrites the fields without
        // unhooking a previous view, so the old DropTarget and recognizer stay bound to it.
        view = v;
        // Passing this as the listener makes the view deliver dragEnter, dragOver and drop to this
        // adapter.
        dropTarget = new DropTarget(view, this);
        dragSource = new DragSource();
        dragRecognizer = dragSource.createDefaultDragGestureRecognizer(
                      view,
                      DnDConstants.ACTION_COPY_OR_MOVE,
                      this);
    }

    // DropTarget implementation

    /** Required DropTarget implementation.  This is the beginning of an interaction. */

    public void dragEnter(DropTargetDragEvent e) {

        // ok, we take it all
        e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
    }

    /** Required DropTarget implementation.  This is the end of an interaction.
     *  A drag has left the view.
     */

    public void dragExit(DropTargetEvent e) {
    }

    /** Required DropTarget implementation.  The interaction is continuing.
     */

    public void dragOver(DropTargetDragEvent e) {
    }

    /**
     *  Required DropTarget implementation.  The interaction is continuing.
     */

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * A drop has occurred.  This this the end the interaction.  The source
     * has finished and pass over information.  Generate default action.
     * @param e DropTargetDropEvent
     */

    public synchronized void drop(DropTargetDropEvent e) {
        try {
            // dragEnter accepted every drag, so this is the only place other data is turned away,
            // with rejectDrop.
            Transferable tr = e.getTransferable();

            // reject the drop if the string flavor isn't supported
            if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                // we'll take it
                e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

                // get source info
                String key = (String) tr.getTransferData(DataFlavor.stringFlavor);
                // get model from view
                PFDModel model = view.getModel();
                // The same Point goes to snapViewGrid, then ViewToModel, then the primitive
                // constructors, so any in-place change those calls make decides where the
                // primitive lands. Snapping runs before the conversion, so it acts on the point as
                // the view reports it.
                Point location = e.getLocation();

                if (view.isSnapToGrid()) {
                    (view).snapViewGrid(location);
                }

                // convert the drop location to model coordinates
                (view).ViewToModel(location);

                // Keys must match exactly, including case and spaces; a string matching no branch
                // adds nothing but still reaches dropComplete(true).
                if (key.equals("Image Node")) {
                    Dimension size = new Dimension(45, 50);
                    // load the blank icon from the jar as our image
                    URL u = PFDDnDAdapter.class.getResource("res/blankIcon.gif");
                    // getResource resolves the file relative to this class's package.
                    // Toolkit.getImage can return before the pixels are loaded, hence the tracker
                    // below.
                    Image img = Toolkit.getDefaultToolkit().getImage(u);

                    MediaTracker m = new MediaTracker(view);
                    m.addImage(img, 0);

                    try {
                        // Blocks the drop handler until the image has loaded. If interrupted, the
                        // message is printed and the node is still built with the image as it
                        // stands.
                        m.waitForAll();
                    } catch (InterruptedException exc) {
                        System.out.println(exc.getMessage());
                    }

                    model.addPrimitive(new PFDImageNode(location, size, img, "Image Node"));
                } else if (key.equals("Rectangle Node")) {
                    Dimension size = new Dimension(80, 40);
                    // Shape nodes differ only in default size, label text and the shape constant
                    // set afterwards; a Diamond drop, for example, gets the converted point and an
                    // 80 by 60 size.
                    PFDShapeNode rectNode = new PFDShapeNode(location, size, "Rectangle");
                    rectNode.setShape(PFDDrawablePrimitive.RECTANGLE);
                    model.addPrimitive(rectNode);
                } else if (key.equals("Round Rectangle Node")) {
                    Dimension size = new Dimension(120, 40);
                    PFDShapeNode roundRectNode = new PFDShapeNode(location, size, "Round Rectangle");
                    roundRectNode.setShape(PFDDrawablePrimitive.ROUND_RECTANGLE);
                    model.addPrimitive(roundRectNode);
                } else if (key.equals("Oval Node")) {
                    Dimension size = new Dimension(80, 40);
                    PFDShapeNode ovalNode = new PFDShapeNode(location, size, "Oval");
                    ovalNode.setShape(PFDDrawablePrimitive.ELLIPSE);
                    model.addPrimitive(ovalNode);
                } else if (key.equals("Diamond Node")) {
                    Dimension size = new Dimension(80, 60);
                    PFDShapeNode diamondNode = new PFDShapeNode(location, size, "Diamond");
                    diamondNode.setShape(PFDDrawablePrimitive.DIAMOND);
                    model.addPrimitive(diamondNode);
                } else if (key.equals("Parallelogram Node")) {
                    Dimension size = new Dimension(120, 40);
                    PFDShapeNode parallelogramNode = new PFDShapeNode(location, size, "Parallelogram");
                    parallelogramNode.setShape(PFDDrawablePrimitive.PARALLELOGRAM);
                    model.addPrimitive(parallelogramNode);
                } else if (key.equals("Hexagon Node")) {
                    Dimension size = new Dimension(80, 60);
                    PFDShapeNode hexagonNode = new PFDShapeNode(location, size, "Hexagon");
                    hexagonNode.setShape(PFDDrawablePrimitive.HEXAGON);
                    model.addPrimitive(hexagonNode);
                } else if (key.equals("Pentagon Node")) {
                    Dimension size = new Dimension(60, 60);
                    PFDShapeNode pentagonNode = new PFDShapeNode(location, size, "Pentagon");
                    pentagonNode.setShape(PFDDrawablePrimitive.PENTAGON);
                    model.addPrimitive(pentagonNode);
                } else if (key.equals("Simple Node")) {
                    Dimension size = new Dimension(40, 40);
                    model.addPrimitive(new PFDSimpleNode(location, size, "Simple Node"));
                } else if (key.equals("Table Node")) {
                    // A fixed model of two columns and three rows held only by this node. Column 0
                    // reads and writes inNames, any other column outNames, and rows must be 0 to
                    // 2.
                    AbstractTableModel amodel = new AbstractTableModel() {

                        String[] inNames = new String[] { "In0", "In1", "In2" };

                        String[] outNames = new String[] { "Out0", "Out1", "Out2" };

                        public String getColumnName(int column) {
                            if (column == 0) {
                                return "In";
                            } else {
                                return "Out";
                            }
                        }

                        public int getColumnCount() {
                            return 2;
                        }

                        public int getRowCount() {
                            return 3;
                        }

                        public Object getValueAt(int row, int column) {
                            if (column == 0) {
                                return inNames[row];
                            } else {
                                return outNames[row];
                            }
                        }

                        public void setValueAt(Object aValue, int row, int column) {
                            if (column == 0) {
                                // Every cell is editable and each value is cast before storing, so
                                // edits must be Strings.
                                inNames[row] = (String) aValue;
                            } else {
                                outNames[row] = (String) aValue;
                            }
                        }

                        public boolean isCellEditable(int row, int column) {
                            return true;
                        }
                    };

                    Dimension size = new Dimension(120, 65);
                    model.addPrimitive(new PFDTableNode(location, size, amodel, "Table Node"));
                } else if (key.equals("JButton")) {
                    // Swing components are wrapped without a location, so their bounds are set
                    // afterwards with setBBox: 80 by 20 for the button, 100 by 20 for the text
                    // field.
                    PFDPrimitive jprim = new PFDComponentPrimitive(new JButton("JButton"));
                    jprim.setBBox(location, new Dimension(80, 20));
                    model.addPrimitive(jprim);
                } else if (key.equals("JTextField")) {
                    PFDPrimitive jprim = new PFDComponentPrimitive(new JTextField("JTextField"));
                    jprim.setBBox(location, new Dimension(100, 20));
                    model.addPrimitive(jprim);
                } else if (key.equals("Link")) {
                    PFDPort fromPort = new PFDPort();
                    fromPort.setType(0);
                    PFDPort toPort = new PFDPort();
                    toPort.setType(0);
                    //Have the ports go out any direction.
                    toPort.setToLinkDirection(0.0);
                    // Both ports go into the model before they are placed and before the link
                    // joining them is created.
                    model.addPrimitive(fromPort);
                    model.addPrimitive(toPort);

                    fromPort.setBBox(location, new Dimension(5, 5));
                    // The far port sits 80 right of and 60 below the near one. A point converted
                    // to (100,100) puts the ports at (100,100) and (180,160), each 5 by 5.
                    toPort.setBBox(location.x + 80, location.y + 60, 5, 5);

                    //auto-link the ports together.
                    PFDLink link = new PFDLink(fromPort, toPort);

                    //Set the line-style.
                    link.setOrthogonal(true);
                    //Now add the link the model.
                    model.addPrimitive(link);

                    //Add three labels for each part of the link.
                    link.setFromLabel("from");
                    link.setMiddleLabel("middle");
                    link.setToLabel("to");
                } else if (key.equals("PFDText")) {
                    PFDText ptext = new PFDText("Enter Your Text Here");
                    // Placeholder text at 14 point on an opaque pale yellow background, in a 50 by
                    // 12 box.
                    ptext.setFontSize(14);
                    ptext.setTransparent(false);
                    ptext.setBackground(new Color(255, 255, 225));
                    ptext.setBBox(location, new Dimension(50, 12));
                    model.addPrimitive(ptext);
                }
                // Reports success for every accepted string, including keys that matched no
                // branch.
                e.getDropTargetContext().dropComplete(true);
            } else {
                e.rejectDrop();
            }
        } catch (IOException io) {
            io.printStackTrace();
            System.err.println("Exception" + io.getMessage());
            // A failure while reading the transferred string is printed to standard error and
            // answered with rejectDrop before anything is added to the model.
            e.rejectDrop();
        } catch (UnsupportedFlavorException ufe) {
            ufe.printStackTrace();
            System.err.println("Exception" + ufe.getMessage());
            e.rejectDrop();
        }
    }

    // DragSource implementation

    /**
     *  Required DragGestureListener implementation.  The beginning of the
     *  combined DnD interaction.
     */

    public void dragGestureRecognized(DragGestureEvent dragGestureEvent) {
    }

    /**
     *  Required DragSourceListener implementation.  The end of the
     *  combined DnD interaction.
     */

    public void dragDropEnd(DragSourceDropEvent e) {
        if (e.getDropSuccess()) {
        }
    }

    /**
     *  Required DragSourceListener implementation.
     */

    public void dragEnter(DragSourceDragEvent e) {
    }

    /**
     *  Required DragSourceListener implementation.
     */

    public void dragExit(DragSourceEvent e) {
    }

    /**
     *  Required DragSourceListener implementation.
     */

    public void dragOver(DragSourceDragEvent e) {
    }

    /**
     * Required DragSourceListener implementation.
     */

    public void dropActionChanged(DragSourceDragEvent e) {
    }
}
