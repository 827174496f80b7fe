package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

//-----------------------------------------------------------------------------------
// PFDSelectionList
//-----------------------------------------------------------------------------------
public class PFDSelectionList
    implements PFDListInterface, Transferable, Serializable
{
    public static final String          RB_KEY = "PFDSelectionList.";

    public static final DataFlavor PFD_FLAVOR = new DataFlavor
        (PFDSelectionList.class, "pfd selection(s)");

    /**
     * primitives and handles are parallel: the handle at index i belongs to the primitive at index
     * i. Every mutator changes both vectors at the same index.
     */
    private Vector primitives = new Vector();
    private Vector handles    = new Vector();

    /**
     * Only PFD_FLAVOR is supported; isDataFlavorSupported compares against element 0.
     */
    private DataFlavor supportedFlavors[] = { PFD_FLAVOR };

    /**
     * Draw no fill in the "fill" part of the "fill/handle/bounding rectangle"
     * temporary graphic elements.
     */
    public static final int SELECTION_FILL_NONE = 0;

    /**
     * Draw a light blue filled in "glass slab" over the entire primitive
     */
    public static final int SELECTION_FILL_GLASS = SELECTION_FILL_NONE + 1;

    int selectionFillStyle = SELECTION_FILL_NONE;

    /**
     * The default color with which to draw SELECTION_FILL_GLASS style fills.
     */
    final static Color defaultGlassColor = new Color(100, 100, 255, 64);

    /**
     * The color with which to draw SELECTION_FILL_GLASS style fills.
     */
    Color selectionGlassColor = defaultGlassColor;

    /**
     * The default color with which to draw handles in the "fill/handle/bounding
     * rectangle" temporary graphic elements.
     */
    final static Color defaultHandleColor = new Color(255, 0xcc, 0x66);

    /**
     * The color with which to draw handles in the "fill/handle/bounding rectangle"
     * temporary graphic elements.
     */
    Color selectionHandleColor = defaultHandleColor;

    /**
     * The number of pixels with which to draw handles in the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     */
    int selectionHandleSize = 6;

    // --- Transferable ------------------------------------------------------------
    public synchronized DataFlavor[] getTransferDataFlavors()
    {
        return supportedFlavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(supportedFlavors[0]);
    }

    public synchronized Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException
    {
        // The transfer data is this list itself, not a copy.
        if (isDataFlavorSupported(flavor))
            return this;
        throw new UnsupportedFlavorException(flavor);
    }

    // --- Property methods --------------------------------------------------------
    /**
     * Get the "fill" style of the selection list. This is the "fill" part of the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     * @return the "fill" style of the selection list.
     */
    public int getSelectionFillStyle()
    {
        return selectionFillStyle;
    }

    /**
     * Set the "fill" style of the selection list. This is the "fill" part of the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     */
    public void setSelectionFillStyle(int fillStyle)
    {
        checkFillStyle(fillStyle);
        selectionFillStyle = fillStyle;
    }

    /**
     * Only SELECTION_FILL_NONE and SELECTION_FILL_GLASS are accepted; any other value throws
     * IllegalArgumentException with a localized message.
     */
    private void checkFillStyle(int fillStyle)
        throws IllegalArgumentException
    {
        switch (fillStyle)
        {
        case SELECTION_FILL_NONE:
        case SELECTION_FILL_GLASS:
            return;
        }
        throw new IllegalArgumentException(
            RB.getStringResource(RB_KEY, "fill.ex.txt"));
    }

    /**
     * Gets the selection handle color.
     * This is the color with which to draw handles in the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     * @return the color
     */
    public Color getSelectionHandleColor()
    {
        return selectionHandleColor;
    }

    /**
     * Sets the selection handle color.
     * This is the color with which to draw handles in the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     */
    public void setSelectionHandleColor(Color selectionHandleColor)
    {
        this.selectionHandleColor = selectionHandleColor;
    }

    /**
     * The color with which to draw SELECTION_FILL_GLASS style fills.
     * This is one of the "fill/handle/bounding rectangle" temporary graphic
     * elements.
     * @return the color
     */
    public Color getSelectionGlassColor()
    {
        return selectionGlassColor;
    }

    /**
     * Sets the selection "glass" fill color.
     * The color with which to draw SELECTION_FILL_GLASS style fills.
     * This is one of the "fill/handle/bounding rectangle" temporary graphic
     * elements.
     */
    public void setSelectionGlassColor(Color glassColor)
    {
        this.selectionGlassColor = glassColor;
    }

    /**
     * Gets the selection handle size.
     * The number of pixels with which to draw handles in the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     * @return the size of the selection handle.
     */
    public int getSelectionHandleSize()
    {
        return selectionHandleSize;
    }

    /**
     * Sets the selection handle size.
     * The number of pixels with which to draw handles in the
     * "fill/handle/bounding rectangle" temporary graphic elements.
     */
    public void setSelectionHandleSize(int handleSize)
    {
        selectionHandleSize = handleSize;
    }

    // --- Public methods ----------------------------------------------------------
    /**
     * Get the number of primitives in the list.
     */
    public int getNumPrimitives()
    {
        return primitives.size();
    }

    /**
     * Whether the list has no primitives.
     */
    public boolean hasNoPrimitives()
    {
        return primitives.isEmpty();
    }

    /**
     * A primitive counts as selected if it is in the list directly or is a child of a selected
     * group.
     */
    public boolean containsPrimitive(PFDPrimitive prim)
    {
        if (primitives.contains(prim))
            return true;

        // groups may have selected prims in them
        for (int i = 0; i < primitives.size(); i++)
        {
            PFDPrimitive p = getPrimitive(i);
            if (p instanceof PFDGroup)
            {
                PFDGroup group = (PFDGroup) p;
                if (group.isChild(prim))
                    return true;
            }
        }

        return false;
    }

    /**
     * Groups are asked through hasComponentPrimitives so that component primitives nested in a
     * selected group are found too.
     */
    public boolean hasComponentPrimitives()
    {
        for (int i = 0; i < primitives.size(); i++)
        {
            PFDPrimitive p = getPrimitive(i);
            if (p instanceof PFDComponentPrimitive)
                return true;
            if (p instanceof PFDGroup)
            {
                PFDGroup group = (PFDGroup) p;
                if (group.hasComponentPrimitives())
                    return true;
            }
        }
        return false;
    }

    public boolean addPrimitive(PFDPrimitive prim)
    {
        primitives.addElement(prim);

        // Each new handle takes the list's current fill style, colors and size. Changing those
        // settings later does not update existing handles.
        PFDHandle handle = new PFDHandle(prim);
        handle.setFillStyle(selectionFillStyle);
        handle.setHandleColor(selectionHandleColor);
        handle.setGlassColor(selectionGlassColor);
        handle.setHandleSize(selectionHandleSize);
        handles.addElement(handle);
        return true;
    }

    public void addPrimitive(int idx, PFDPrimitive prim)
    {
        primitives.insertElementAt(prim, idx);

        PFDHandle handle = new PFDHandle(prim);
        handle.setFillStyle(selectionFillStyle);
        handle.setHandleColor(selectionHandleColor);
        handle.setGlassColor(selectionGlassColor);
        handle.setHandleSize(selectionHandleSize);
        handles.insertElementAt(handle, idx);
    }

    /**
     * prim must be in the list. Otherwise indexOf gives -1 and removeElementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean removePrimitive(PFDPrimitive prim)
    {
        int idx = primitives.indexOf(prim);
        primitives.removeElementAt(idx);
        handles.removeElementAt(idx);
        return true;
    }

    public PFDPrimitive removePrimitive(int idx)
    {
        PFDPrimitive group = (PFDPrimitive) primitives.elementAt(idx);
        primitives.removeElementAt(idx);
        handles.removeElementAt(idx);
        return group;
    }

    public void removeAllPrimitives()
    {
        primitives.removeAllElements();
        handles.removeAllElements();
    }

    public PFDPrimitive getPrimitive(int idx)
    {
        return (PFDPrimitive) primitives.elementAt(idx);
    }

    public PFDPrimitive getLastPrimitive()
    {
        if (hasNoPrimitives())
            return null;
        return (PFDPrimitive) primitives.lastElement();
    }

    public PFDPrimitive setPrimitive(int idx, PFDPrimitive newPrim)
    {
        PFDPrimitive oldPrim = (PFDPrimitive) primitives.elementAt(idx);
        primitives.setElementAt(newPrim, idx);

        // Replacing a primitive replaces its handle too, so any handle set by setPrimitiveHandle
        // at this index is discarded.
        PFDHandle handle = new PFDHandle(newPrim);
        handle.setFillStyle(selectionFillStyle);
        handle.setHandleColor(selectionHandleColor);
        handle.setGlassColor(selectionGlassColor);
        handle.setHandleSize(selectionHandleSize);
        handles.setElementAt(handle, idx);
        return oldPrim;
    }

    public int indexOfPrimitive(PFDPrimitive p)
    {
        return primitives.indexOf(p);
    }

    /**
     * p must be in the list. Otherwise the index is -1 and elementAt throws.
     */
    public PFDHandle getHandleFor(PFDPrimitive p)
    {
        int idx = primitives.indexOf(p);
        return (PFDHandle) handles.elementAt(idx);
    }

    public void setPrimitiveHandle(PFDPrimitive p, PFDHandle h)
    {
        int i = indexOfPrimitive(p);
        handles.setElementAt(h, i);
    }

    public Enumeration getAllPrimitives()
    {
        return primitives.elements();
    }

    /**
     * Returns null for an empty list. Otherwise it returns the union of all bounding boxes.
     * Example: (0,0,10,10) and (5,20,10,5) give (0,0,15,25).
     */
    public Rectangle getBBox()
    {
        if (hasNoPrimitives())
            return null;

        int minx = Integer.MAX_VALUE, miny = Integer.MAX_VALUE;
        int maxx = Integer.MIN_VALUE, maxy = Integer.MIN_VALUE;

        for (int i = 0; i < primitives.size(); i++)
        {
            Rectangle bbox = getPrimitive(i).getRBBox();
            minx = Math.min(minx, bbox.x);
            miny = Math.min(miny, bbox.y);
            maxx = Math.max(maxx, (bbox.x + bbox.width));
            maxy = Math.max(maxy, (bbox.y + bbox.height));
        }

        return new Rectangle(minx, miny, maxx - minx, maxy - miny);
    }

    /**
     * The copy holds the same primitive objects with new handles built from the copy's own default
     * fill style, colors and size.
     */
    public PFDSelectionList duplicate()
    {
        PFDSelectionList duplist = new PFDSelectionList();
        for (int i = 0; i < primitives.size(); i++)
            duplist.addPrimitive(getPrimitive(i));
        return duplist;
    }
}
