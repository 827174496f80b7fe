/*
 * Base for layout strategies that holds the bounding box, iteration limit, orthogonal-links flag
 * and diagram model. It converts between screen points and coordinates normalized to [-1, 1] over
 * that box. A subclass sets the model, calls doSetupModel to pull the node and link vectors and
 * their counts, and overrides arrange, whose base version does nothing and returns true.
 */
package com.ralnoro.graphics.components.util.layout;

import com.ralnoro.graphics.interfaces.LayoutStrategyInterface;
import com.ralnoro.graphics.interfaces.NodeLinkDiagramLayoutInterface;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public abstract class LayoutStrategy 
	implements LayoutStrategyInterface 
{
	Vector nodes;
	Vector links = null;
	NodeLinkDiagramLayoutInterface model;
	Rectangle bbox = new Rectangle(0, 0, 640, 480);  // default bounding box
	int numNodes;
	int numLinks;
	boolean ortho = false;

 	int numIterations;

	public LayoutStrategy() 
	{
		nodes = null;
		links = null;
	}

	public void setBoundingBox(int x, int y, int w, int h) 
	{
		bbox = new Rectangle(x, y, w, h);
	}

	public void setBoundingBox(Rectangle box) 
	{
		bbox = box;
	}

	public Rectangle getBoundingBox()
	{
		return bbox;
	}

	public void setMaxIterations(int iterations) 
	{
		numIterations = iterations;
	}

	public int getMaxIterations()
	{
		return numIterations;
	}

	public void setOrthogonalLinks(boolean orthogonal) 
	{
		ortho = orthogonal;
	}

	public boolean isOrthogonalLinks() 
	{
		return ortho;
	}

	public void setModel(NodeLinkDiagramLayoutInterface l) 
	{ 
		model = l;
	}

	/**
	 * Requires setModel first; the counts are taken once here and do not follow later changes to
	 * the model.
	 */
	void doSetupModel() 
	{
		links = model.getAllLinks();
		nodes = model.getAllNodes();
		numNodes = nodes.size();
		numLinks = links.size();
	}

	public boolean arrange() 
	{		
		return true;
	}

	/**************************************************************** 
	 * get normalized coordinates; bbox rectangle maps to [-1, 1]   *
	 ***************************************************************/

	double[] getNormalizedCoord(Point p) 
	{
		double[] coord = new double[2];

		// Only bbox width and height are used, not its x or y. Example with a 640 by 480 box: p.x
		// 480 gives 2*(480-320)/640 = 0.5, and the cast makes the division floating point.
		coord[0] = (double) (2*(p.x - bbox.width/2)) / bbox.width;
		coord[1] = (double) (2*(p.y - bbox.height/2)) / bbox.height;
		return coord;
	}

	/*************************************************************** 
	 * get screen coordinates; [-1, 1] maps to bbox rectangle      *
	 ***************************************************************/

	Point getScreenCoord(double[] coord) 
	{
		// Inverse of getNormalizedCoord: 0.5 in a 640-wide box gives 0.5*320+320 = 480; the int
		// cast truncates toward zero.
		int x = (int) (coord[0] * (double)bbox.width / 2 + bbox.width / 2);
		int y = (int) (coord[1] * (double)bbox.height / 2 + bbox.height / 2);
		return new Point(x, y);
	}

	Point getScreenCoord(double x, double y) 
	{
		int xx = (int) (x * (double)bbox.width / 2 + bbox.width / 2);
		int yy = (int) (y * (double)bbox.height / 2 + bbox.height/ 2);
		return new Point(xx, yy);
	}
}
