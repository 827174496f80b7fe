/*
 * Describes a link between two node layouts, with its end nodes, an orthogonal flag and an ordered
 * list of break points that can be added, inserted at an index, moved, removed or read.
 */
package com.ralnoro.graphics.interfaces;

import java.awt.Point;

public interface LinkLayoutInterface {
	NodeLayoutInterface getFromNode();
	
	NodeLayoutInterface getToNode();
	
	void setToNode( NodeLayoutInterface theToNode, String theSpot );
	void setFromNode( NodeLayoutInterface theFromNode, String theSpot );
	
	boolean isOrthogonal();
	void setOrthogonal( boolean theOrthogonalFlag );
	
	void setCustomBreakPointsUsed( boolean theCustomBreakPointsUsed );
	boolean isCustomBreakPointsUsed();
	
	int getNumBreakPoints();
	Point[] getBreakPoints();
	
	void addBreakPoint( Point thePoint );
	void insertBreakPointAt( Point thePoint, int theIndex );
	void removeBreakPoint( Point thePoint );
	void removeBreakPointAt( int theIndex );
	void removeAllBreakPoints();
	Point getBreakPoint( int theIndex );
	
	void moveBreakPoint( Point thePoint, int x, int y );
	/**
	 * Returns nothing, so any result has to come back through a Point argument.
	 */
	void getFromLinkPoint( Point theGetVal, Point theOtherVal );
	
	void getToLinkPoint( Point the1, Point the2 );
}
