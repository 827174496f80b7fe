/*
 * Exposes a node's position, size, bounding box and end-segment lengths to layout code, plus nine
 * int spot constants numbered 0 to 8 and a getSpotLocation that takes an int and a Point.
 */
package com.ralnoro.graphics.interfaces;

import java.awt.Point;
import java.awt.Rectangle;

public interface NodeLayoutInterface {
	
	int CENTER_SPOT = 0;
	int TOP_LEFT_SPOT = 1;
	int TOP_CENTER_SPOT = 2;
	int TOP_RIGHT_SPOT = 3;
	int RIGHT_CENTER_SPOT = 4;
	int BOTTOM_RIGHT_SPOT = 5;
	int BOTTOM_CENTER_SPOT = 6;
	int BOTTOM_LEFT_SPOT = 7;
	int LEFT_CENTER_SPOT = 8;
	
	Point getCenterLocation();
	void setCenterLocation( Point thePt );
	
	int getX();
	int getY();
	int getHeight();
	int getWidth();
	int getLayoutHeight();
	int getLayoutWidth();
	Rectangle getBBox();
	
	Point getSpotLocation( int theLoc, Point thePoint );
	
	int getInputEndSegmentLength();
	int getOutputEndSegmentLength();
	
}
