/*
 * Wraps a live Swing component as a diagram primitive: instead of drawing itself, it adds the
 * component as a child of the PFDView and keeps the component's bounds equal to the primitive's
 * box converted to view coordinates. Rendering and view change events of type 0 both trigger that
 * repositioning, while the overview shows only a grey box. The primitive also listens for mouse
 * presses on the component and turns them into selection of itself or its group.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.JComponent;

public class PFDComponentPrimitive extends PFDPrimitive implements MouseListener,
        PFDViewListener {

    JComponent comp = null;
    Dimension prefSize = null;

    public PFDComponentPrimitive() {
        this(null);
    }

    /**
     * Creates a PFDComponentPrimitive that is wrapper for the input component.
     */
    public PFDComponentPrimitive(JComponent comp) {
        this.comp = comp;
        // Each constructor records the preferred size and registers this primitive as the
        // component's mouse listener whenever a component is given.
        if (this.comp != null) {
            prefSize = this.comp.getPreferredSize();
            this.comp.addMouseListener(this);
        }
    }

    public PFDComponentPrimitive(JComponent comp, Point p, Dimension size) {
        super(new Rectangle(p, size));
        this.comp = comp;
        if (this.comp != null) {
            prefSize = this.comp.getPreferredSize();
            this.comp.addMouseListener(this);
        }
    }

    public PFDComponentPrimitive(JComponent comp, Rectangle r) {
        super(r);
        this.comp = comp;
        if (this.comp != null) {
            prefSize = this.comp.getPreferredSize();
            this.comp.addMouseListener(this);
        }
    }

    public JComponent getComponent() {
        return comp;
    }

    /**
     * Passing the current component does nothing. The old component loses this listener and, if a
     * PFDView holds it, is detached from that view; prefSize keeps its old value when the new
     * component is null.
     */
    public void setComponent(JComponent comp) {
        if (this.comp == comp)
            return;
        if (this.comp != null) {
            this.comp.removeMouseListener(this);
            Container parent = this.comp.getParent();
            if (parent instanceof PFDView)
                detachView((PFDView) parent);
        }
        this.comp = comp;
        if (this.comp != null) {
            prefSize = this.comp.getPreferredSize();
            this.comp.addMouseListener(this);
        }
        firePropertyChange("component");
    }

    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Delegates to the wrapped component, so this and the tooltip accessors need a non-null
        // component.
        comp.setVisible(isVisible);
    }

    public String getToolTipText() {
        return comp.getToolTipText();
    }

    public void setToolTipText(String text) {
        comp.setToolTipText(text);
    }

    protected synchronized void render(Graphics2D g2D, PFDView view) {
        if (!visible || !isRenderNeeded(view))
            return;
        // Paints nothing itself: it only repositions the component, which Swing paints as a child
        // of the view.
        update("bbox", view);
    }

    final static Color overviewColor = Color.gray;

    protected synchronized void renderOverview(Graphics2D g2D, PFDView view) {
        if (!visible)
            return;
        g2D.setColor(overviewColor);
        g2D.fillRect(bbox.x, bbox.y, bbox.width, bbox.height);
        g2D.setColor(Color.black);
        g2D.drawRect(bbox.x, bbox.y, bbox.width, bbox.height);
    }

    protected void update(String type, PFDView view) {
        if (type.equals("all") || type.equals("bbox")
                || type.equals("component")) {
            // Detaching first and reattaching at the end keeps exactly one registration of the
            // component and its listeners, since Swing's addMouseListener would otherwise
            // accumulate duplicates on each update.
            detachView(view);
            Rectangle compbb = comp.getBounds();
            Rectangle modelbb = getBBox();
            // The rectangle passed to ModelToView is what becomes the component bounds, placing
            // the component in view coordinates.
            view.ModelToView(modelbb);
            boolean same = compbb.x == modelbb.x
                    && compbb.y == modelbb.y
                    && compbb.width == modelbb.width
                    && compbb.height == modelbb.height;

            // setBounds is skipped when nothing moved.
            if (!same) {
                comp.setBounds(modelbb);
            }
            attachView(view);
        }
    }

    protected void attachView(PFDView view) {
        view.add(comp);
        comp.addMouseListener(view);
        comp.addMouseMotionListener(view);
        view.addPFDViewListener(this);
    }

    protected void detachView(PFDView view) {
        view.remove(comp);
        comp.removeMouseListener(view);
        comp.removeMouseMotionListener(view);
        view.removePFDViewListener(this);
    }

    public void viewChanged(PFDViewEvent e) {
        PFDView view = (PFDView) e.getSource();
        // Nothing is positioned until the view has a current transform; only event type 0 is
        // handled.
        if (view.getCurrentXfm() == null)
            return;
        switch (e.getType()) {
        case 0: {
            update("bbox", view);
            break;
        }
        }
    }

    public Object cloneObject(Hashtable h) {
        PFDComponentPrimitive newPrim = new PFDComponentPrimitive();
        // The copy is put into h before copying, and it ends up sharing the same JComponent
        // instance rather than a new one.
        h.put(this, newPrim);
        copyObject(newPrim);
        return newPrim;
    }

    public void copyObject(PFDComponentPrimitive c) {
        super.copyObject(c);
        c.setComponent(getComponent());
    }

    public void mousePressed(MouseEvent e) {
        JComponent subcomp = (JComponent) e.getSource();
        Container cont = subcomp.getParent();
        // Presses on a component that is not inside a PFDView are ignored without a repaint.
        if (cont == null || !(cont instanceof PFDView))
            return;

        PFDView view = (PFDView) cont;
        // if the primitive is not selectable, ask for primitive's
        // group
        if (!isSelectable()) {
            PFDGroup group = getGroup();
            // if primitive does not have a parent, return
            if (group == null)
                return;

            // Control toggles the group's selection. For a right button or popup press the
            // selection is left alone when the group is already selected, so with two primitives
            // selected the popup applies to both; any other press replaces the selection with the
            // group.
            if (e.isControlDown()) {
                if (view.isSelected(group))
                    view.deselectPrimitive(group);
                else
                    view.selectPrimitive(group);
            } else {
                // if not popup trigger or right button, deselect everything
                if (e.isPopupTrigger() || (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                    // don't disturb things when the primitive is already selected
                    if (!view.isSelected(group)) {
                        view.clearSelections();
                        view.selectPrimitive(group);
                    }
                } else
                {
                    view.clearSelections();
                    view.selectPrimitive(group);
                }
            }
        }
        // primitive is selectable
        else {
            PFDPrimitive prim = this;
            // if primitive has a parent, select the parent
            PFDGroup g = getGroup();
            if (g != null)
                prim = g;

            // Same rules as above, applied to the group when there is one and to this primitive
            // otherwise.
            if (e.isControlDown()) {
                if (view.isSelected(prim))
                    view.deselectPrimitive(prim);
                else
                    view.selectPrimitive(prim);
            } else {
                // if not popup trigger or right button, deselect everything
                if (e.isPopupTrigger() || (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0) {
                    // don't disturb things when the primitive is already selected
                    if (!view.isSelected(prim)) {
                        view.clearSelections();
                        view.selectPrimitive(prim);
                    }
                } else
                {
                    view.clearSelections();
                    view.selectPrimitive(prim);
                }
            }                        
        }
        view.repaint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

}
