package com.ralnoro.graphics.components.pfd;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * This class allows a swing scroll pane to be displayed in the PFD desktop.
 */
public class PFDTablePrimitive extends PFDComponentPrimitive implements MouseListener, PFDViewListener
{
 
    /**
     * Create an empty PFDTablePrimitive.
     */
    public PFDTablePrimitive()
    {
        this( null );
    }

    /**
     * Construct a PFDTablePrimitive with the specified component paintable as an
     * PFDPrimitive.
     * @param comp the component to display.
     */
    public PFDTablePrimitive( JComponent comp )
    {
        super( comp );
    }

    /**
     * Construct a PFDTablePrimitive with the specified component paintable as an
     * PFDPrimitive.
     * @param comp the component to display.
     * @param location the top left location for the component
     * @param size the size for the component
     */
    public PFDTablePrimitive( JComponent comp, Point location, Dimension size )
    {
        super( comp, location, size );
    }

    /**
     * Construct a PFDTablePrimitive with the specified component paintable as an
     * PFDPrimitive.
     * @param comp the component to display.
     * @param rect the box for the component
     */
    public PFDTablePrimitive( JComponent comp, Rectangle rect )
    {
        super( comp, rect );
    }

    /**
     * Updates the bounds of the component to match the bounding box in view
     * coordinates, with the height limited to the component's preferred height.
     * @param updateName the name of the update (component, all, bbox)
     * @param view the view to update in
     */
    protected void update( String updateName, PFDView view )
    {
        // Only these update names resize the component; all others are ignored.
        if ( updateName.equals( "all" ) || updateName.equals( "bbox" ) || updateName.equals( "component" ) )
        {
			// The component is detached while its bounds change and is attached again afterwards.
			detachView(view);
			Rectangle bounds = comp.getBounds();
			Rectangle r = getBBox();
			// The bounding box is kept in model coordinates, and the component bounds must be in
			// view coordinates.
			view.ModelToView(r);  // need to convert from model to view coordinate system

			// check our vertical height
			r.height = Math.min( r.height, prefSize.height );

 			// Comparing bounds first skips setBounds and validate when nothing moved.
 			boolean changed = ( bounds.x != r.x || bounds.y != r.y || bounds.width != r.width || bounds.height != r.height );

			if ( changed ) comp.setBounds( r );
			attachView(view);
			// comp is cast to JScrollPane here, so only a scroll pane may be used with an update.
			if ( changed ) ((JScrollPane)comp).validate();
        }
    }

	protected synchronized void render( Graphics2D g2d, PFDView view ) {
	}
}
