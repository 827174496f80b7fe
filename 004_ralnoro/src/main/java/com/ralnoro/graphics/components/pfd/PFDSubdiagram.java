package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class represents a subdiagram.
 * <p>
 * 
 * A PFDSubdiagram instance can also collapse itself and represents itself using
 * a label: a PFDNode or any of its subclasses. When being collapsed, all the
 * links connecting separate ports within the subdiagram, that cross the
 * diagram's boundaries, are linked directly to the representative node.
 * <p>
 */
public class PFDSubdiagram extends PFDGroup {
    /**
     * Each link that crosses the boundary maps to the port it originally ended at (input) or
     * started from (output). expandLinks reattaches links to these ports.
     */
    protected Hashtable inputLink2Port = new Hashtable();

    protected Hashtable outputLink2Port = new Hashtable();

    public PFDSubdiagram() {
        //default pen style and color
        pen.setStyle(PFDPen.DASHED);
        pen.setColor(Color.lightGray);
    }

    protected Hashtable getInputLinkToPort() {
        return inputLink2Port;
    }

    protected Hashtable getOutputLinkToPort() {
        return outputLink2Port;
    }

    //Rebuild the maps of input and output links crossing the subdiagram's boundary.
    protected void initLinkMaps() {
        // Cleared first so entries from an earlier collapse do not survive the rebuild.
        inputLink2Port.clear();
        outputLink2Port.clear();

        buildInterdiagramLinkMaps(this, inputLink2Port, outputLink2Port);
    }

    protected void collapseLinks(PFDPort inPort, PFDPort outPort) {
        // Rebuilt on every collapse, before any link is re-pointed, so the maps capture the
        // original ports. expandLinks restores from whatever the last collapse recorded.
        initLinkMaps();

        Enumeration keys = inputLink2Port.keys();
        PFDLink link;

        while (keys.hasMoreElements()) {
            link = (PFDLink) keys.nextElement();
            // inPort and outPort may be the same port, as with PFDSimpleNode.
            link.setToPort(inPort);
        }

        keys = outputLink2Port.keys();

        while (keys.hasMoreElements()) {
            link = (PFDLink) keys.nextElement();
            link.setFromPort(outPort);
        }
    }

    protected void expandLinks() {
        Enumeration keys = inputLink2Port.keys();
        PFDLink link;

        while (keys.hasMoreElements()) {
            link = (PFDLink) keys.nextElement();
            link.setToPort((PFDPort) inputLink2Port.get(link));
        }

        keys = outputLink2Port.keys();

        while (keys.hasMoreElements()) {
            link = (PFDLink) keys.nextElement();
            link.setFromPort((PFDPort) outputLink2Port.get(link));
        }
    }

    public void collapse() {
        // Change updates are suspended while the collapsed node is centred over this box. For a
        // box (0,0,200,100) and a 40x20 node it lands at (80,40).
        setVisible(false);
        collapsed.disableChangeUpdate();
        Rectangle abbox = collapsed.getRBBox();
        collapsed.setLocation(bbox.x + (bbox.width - abbox.width) / 2,
                bbox.y + (bbox.height - abbox.height) / 2);
        collapsed.enableChangeUpdate();
        collapsed.setVisible(true);

        //Collapsed links
        if (collapsed instanceof PFDAbstractNode) {
            PFDAbstractNode anode = (PFDAbstractNode) collapsed;
            collapseLinks(anode.getInputPort(), anode.getOutputPort());
        }
    }

    public static PFDSubdiagram makeSubdiagram(PFDPrimitive[] primitiveList) {
        PFDSubdiagram subdiagram = new PFDSubdiagram();
        PFDModel model;

        for (int i = 0; i < primitiveList.length; i++) {
            model = primitiveList[i].getModel();
            if (model != null) {
                //If it belongs to any model, then detach it first.
                model.getDefaultLayer().removePrimitive(primitiveList[i]);
            }
            subdiagram.addPrimitive(primitiveList[i]);
        }

        return subdiagram;
    }

    /**
     * Clones this subdiagram and then redirects the links using the map of
     * originals to copies.
     * <p>
     */
    public PFDGroup duplicate() {
        Hashtable dups = new Hashtable();
        // cloneObject fills dups with original-to-copy pairs, which redirectLinks uses to attach
        // the copied links to copied ports.
        PFDGroup group = (PFDGroup) cloneObject(dups);
        redirectLinks(dups);
        return group;
    }
}
