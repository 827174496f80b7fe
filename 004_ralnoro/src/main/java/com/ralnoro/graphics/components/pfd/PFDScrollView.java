/*
 * Wraps a PFDView with a vertical bar, a horizontal bar and a corner filler, and keeps the bars,
 * the view position and the model size in step. Moving a bar moves the view along that axis. Some
 * view events rebuild the bar ranges through initScrollBars. While a drag is under way, a
 * primitive's bbox change scrolls the view so that box stays in sight. initScrollBars detaches
 * this listener from the bars while it sets them, so its own setValue calls do not feed back into
 * adjustmentValueChanged.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

//-----------------------------------------------------------------------------------
// PFDScrollView
//-----------------------------------------------------------------------------------
public class PFDScrollView extends JComponent
    implements AdjustmentListener, PFDViewListener, PFDModelListener,
        PropertyChangeListener
{
    // Data members
    //-------------
    protected PFDView   view;
    protected JScrollBar vScrollBar = new JScrollBar(JScrollBar.VERTICAL);
    protected JScrollBar hScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    protected JLabel    corner = new JLabel();
    /**
     * Set by viewChanged between DRAG_STARTED and DRAG_ENDED, and only while autoscrolls is on;
     * modelChanged reads it to decide whether to follow a primitive.
     */
    protected boolean   autoScrollOn = false;

    // Construction and initialization
    //--------------------------------
    public PFDScrollView(PFDView view)
    {
        setAutoscrolls(true);

        this.view = view;
        this.view.addPFDViewListener(this);
        this.view.addPropertyChangeListener(this);
        // Registers on the model present now; propertyChange registers again when the view's
        // "model" property changes.
        this.view.getModel().addPFDModelListener(this);

        Container c = new JPanel();
        c.setLayout(new BorderLayout());
        c.add(hScrollBar, BorderLayout.CENTER);
        corner.setPreferredSize(
          new Dimension(vScrollBar.getPreferredSize().width, 0));
        c.add(corner, BorderLayout.EAST);

        setLayout(new BorderLayout());
        add(this.view, BorderLayout.CENTER);
        add(vScrollBar, BorderLayout.EAST);
        add(c, BorderLayout.SOUTH);

        hScrollBar.addAdjustmentListener(this);
        vScrollBar.addAdjustmentListener(this);

        // The bars and corner stay hidden until initScrollBars finds the model wider or taller
        // than the view.
        hScrollBar.setVisible(false);
        vScrollBar.setVisible(false);
        corner.setVisible(false);
    }

    // AdjustmentListener implementation
    //----------------------------------
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        // With an empty model, bar movement is ignored and the view position is left unchanged.
        if (view.getModel().hasNoPrimitives())
            return;

        JScrollBar sb = (JScrollBar) e.getAdjustable();
        // Only the moved bar's axis is replaced, so the view keeps its position on the other axis.
        Point p = view.getViewPosition();
        if (sb.getOrientation() == Adjustable.VERTICAL) 
            p.y = sb.getValue();
        else 
            p.x = sb.getValue();
        view.setViewPosition(p);
    }

    // --- PFDModelListener implementation -----------------------------------------
    public void modelChanged(PFDModelEvent evt)
    {
        // Auto-scroll acts only while autoScrollOn is set by viewChanged, and only for
        // PRIMITIVE_CHANGED events on the "bbox" property.
        if (autoScrollOn && evt.getType() == PFDModelEvent.PRIMITIVE_CHANGED &&
            evt.getProperty().equals("bbox"))
        {
            PFDPrimitive prim = evt.getPrimitive();
            Rectangle curRect = view.getViewRect();
            Rectangle bbox = prim.getRBBox();

            // Each edge check scrolls just far enough to bring that bbox edge to the matching view
            // edge.
            if (bbox.x < curRect.x)
            {
                hScrollBar.setValue(bbox.x);
                view.setFastRenderEnabled(false);
                view.resetRenderMode();
                view.setViewPosition(new Point(bbox.x, curRect.y));
                // Updating curRect here makes the later checks use the new x position.
                curRect.x = bbox.x;
            }
            if (bbox.y < curRect.y)
            {
                vScrollBar.setValue(bbox.y);
                view.setFastRenderEnabled(false);
                view.resetRenderMode();
                view.setViewPosition(new Point(curRect.x, bbox.y));
            }
            // Example: view x=100, width 400 (right edge 500) and bbox x=450, width 80 (right edge
            // 530) give deltaX=30. The view then moves to x=130, so the box ends at the view's
            // right edge.
            if (bbox.x + bbox.width > curRect.x + curRect.width)
            {
                // Rebuilds the bar range from the current model size before setValue, because a
                // JScrollBar clamps its value to its range.
                initScrollBars();
                int deltaX = bbox.x + bbox.width - (curRect.x + curRect.width);
                curRect.x += deltaX;
                hScrollBar.setValue(curRect.x);
                view.setFastRenderEnabled(false);
                view.resetRenderMode();
                view.setViewPosition(new Point(curRect.x, curRect.y));
            }
            if (bbox.y + bbox.height > curRect.y + curRect.height)
            {
                initScrollBars();
                int delta = bbox.y + bbox.height - (curRect.y + curRect.height);
                curRect.y += delta;
                vScrollBar.setValue(curRect.y);
                view.setFastRenderEnabled(false);
                view.resetRenderMode();
                view.setViewPosition(new Point(curRect.x, curRect.y));
            }
        }
    }

    // --- Listener ----------------------------------------------------------------
    public void viewChanged(PFDViewEvent evt)
    {
        int type = evt.getType();

        // When autoscrolls is on, a drag's start and end only switch auto-scroll and return without
        // rebuilding the bars.
        if (getAutoscrolls())
        {
            if (type == PFDViewEvent.DRAG_STARTED)
            {
                autoScrollOn = true;
                return;
            }
            else if (type == PFDViewEvent.DRAG_ENDED)
            {
                autoScrollOn = false;
                return;
            }
        }

        // Only these numeric types rebuild the bars, and only once the view has a current
        // transform; any other type is ignored.
        switch (type)
        {
        case 0:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
            if (view.getCurrentXfm() == null)
              break;
            initScrollBars();
            break;
        }
    }

    // --- Property changed notification -------------------------------------------
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Registers on the replacement model so modelChanged keeps getting its events.
        if (evt.getPropertyName().equals("model"))
            view.getModel().addPFDModelListener(this);
    }

    // --- Support methods ---------------------------------------------------------
    private void initScrollBars()
    {
        // Returns before the listeners are removed, so they stay attached while everything is
        // hidden.
        if (view.getModel().hasNoPrimitives())
        {
            hScrollBar.setVisible(false);
            vScrollBar.setVisible(false);
            corner.setVisible(false);
            return;
        }

        // Detached so that the setMaximum and setValue calls below do not run
        // adjustmentValueChanged; both are added back at the end.
        hScrollBar.removeAdjustmentListener(this);
        vScrollBar.removeAdjustmentListener(this);

        Dimension dim = view.getModel().getSize();
        Point p = view.getViewPosition();
        Dimension viewSize = view.getViewSize();

        // One unit of tolerance: a model 801 wide in a view 800 wide hides the bar.
        if (viewSize.width >= dim.width - 1)
        {
            // If the bar was showing, the view is moved back to x=0 so it is not left scrolled
            // with no bar to return it.
            if (hScrollBar.isVisible())
            {
                p.x = 0;
                view.disableChangeUpdate();
                view.setViewPosition(p);
                view.enableChangeUpdate();
            }
            hScrollBar.setVisible(false);
            corner.setVisible(false);
        }
        else
        {
            hScrollBar.setVisible(true);
            corner.setVisible(true);
            hScrollBar.setMinimum(0);
            // Example: a model 1000 wide in a view 400 wide gives values from 0 to 601.
            hScrollBar.setMaximum(dim.width + 1);
            hScrollBar.setVisibleAmount(viewSize.width);
            // Block and unit steps both equal the grid spacing, so each click moves one grid cell.
            hScrollBar.setBlockIncrement(view.getGridSpaceX());
            hScrollBar.setUnitIncrement(view.getGridSpaceX());
            hScrollBar.setValue(p.x);
        }

        if (viewSize.height >= dim.height - 1)
        {
            if (vScrollBar.isVisible())
            {
                p.y = 0;
                view.disableChangeUpdate();
                view.setViewPosition(p);
                view.enableChangeUpdate();
            }
            vScrollBar.setVisible(false);
            // This vertical step runs last, so the corner ends visible exactly when the vertical
            // bar is, whatever the horizontal step set.
            corner.setVisible(false);
        }
        else
        {
            vScrollBar.setVisible(true);
            corner.setVisible(true);
            vScrollBar.setMinimum(0);
            vScrollBar.setMaximum(dim.height + 1);
            vScrollBar.setVisibleAmount(viewSize.height);
            vScrollBar.setBlockIncrement(view.getGridSpaceY());
            vScrollBar.setUnitIncrement(view.getGridSpaceY());
            vScrollBar.setValue(p.y);
        }

        hScrollBar.addAdjustmentListener(this);
        vScrollBar.addAdjustmentListener(this);
    }
}
