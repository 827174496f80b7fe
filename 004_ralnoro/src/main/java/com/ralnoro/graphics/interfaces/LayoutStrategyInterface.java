package com.ralnoro.graphics.interfaces;

import java.awt.Rectangle;

/**
 * Settings shared by every strategy: bounding box, model, iteration limit and link style.
 */
public interface LayoutStrategyInterface {
	
	/**
	 * Two setters for the same box; getBoundingBox returns a Rectangle either way.
	 */
	void setBoundingBox( Rectangle bbox );
	void setBoundingBox( int x, int y, int width, int height );

	Rectangle getBoundingBox();
	
	/**
	 * Set the model on which the strategy will work
	 * @param model
	 */
	void setModel( NodeLinkDiagramLayoutInterface model );
	
	boolean arrange();
	
	void setMaxIterations( int iterations );
	int getMaxIterations();
	
	void setOrthogonalLinks( boolean orthogonal );
	boolean isOrthogonalLinks();
}
