package com.ralnoro.graphics.components.pfd;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This class provides convenience points for building basic PFDPolygon shapes
 * typically used for flow charting. It provides static functions for creating
 * Flow Chart diamonds, triangles, parallelograms, trapezoids, hexagons, right
 * pentagons, and octagons. The Rectangles passed in should always
 * have a width and height greater than zero.
 * 
 */
class PFDFlowChartShapes {

    /**
     * Creates a diamond from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the diamond.
     */
    public static Vector createDiamond(Rectangle rect) {
        // Vertices run left-middle, top-centre, right-middle, bottom-centre. E.g.
        // Rectangle(0,0,80,60) gives (0,30), (40,0), (80,30), (40,60).
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y + rect.height / 2));
        v.addElement(new Point(rect.x + rect.width / 2, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height / 2));
        v
                .addElement(new Point(rect.x + rect.width / 2, rect.y
                        + rect.height));

        return v;
    }

    /**
     * Creates a right triangle from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the right triangle.
     */
    public static Vector createRightTriangle(Rectangle rect) {
        Vector v = new Vector();
        // Points right: apex at the right edge's midpoint, base along the left edge.
        v.addElement(new Point(rect.x, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height / 2));
        v.addElement(new Point(rect.x, rect.y + rect.height));

        return v;
    }

    /**
     * Creates a left triangle from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the left triangle.
     */
    public static Vector createLeftTriangle(Rectangle rect) {
        Vector v = new Vector();
        // Points left: apex at the left edge's midpoint, base along the right edge.
        v.addElement(new Point(rect.x, rect.y + rect.height / 2));
        v.addElement(new Point(rect.x + rect.width, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height));

        return v;
    }

    /**
     * Creates a top triangle from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the top triangle.
     */
    public static Vector createTopTriangle(Rectangle rect) {
        Vector v = new Vector();
        // Apex at the top-centre, base along the bottom edge.
        v.addElement(new Point(rect.x + rect.width / 2, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height));
        v.addElement(new Point(rect.x, rect.y + rect.height));

        return v;
    }

    /**
     * Creates a bottom triangle from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the bottom triangle.
     */
    public static Vector createBottomTriangle(Rectangle rect) {
        Vector v = new Vector();
        // Base along the top edge, apex at the bottom-centre.
        v.addElement(new Point(rect.x, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y));
        v 
                .addElement(new Point(rect.x + rect.width / 2, rect.y
                        + rect.height));

        return v;
    }

    /**
     * Creates a parallelogram from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the parallelogram.
     */
    public static Vector createParallelogram(Rectangle rect) {
        // The top edge is inset a quarter width on the left and the bottom edge a quarter width on
        // the right. E.g. Rectangle(0,0,120,40) gives (0,40), (30,0), (120,0), (90,40), so both
        // edges are 90 wide.
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y + rect.height));
        v.addElement(new Point(rect.x + rect.width / 4, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y));
        v.addElement(new Point(rect.x + 3 * rect.width / 4, rect.y
                + rect.height));

        return v;
    }

    /**
     * Creates a trapezoid from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the trapezoid.
     */
    public static Vector createTrapezoid(Rectangle rect) {
        // The top edge is inset a quarter width on both sides; the bottom edge spans the full width.
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y + rect.height));
        v.addElement(new Point(rect.x + rect.width / 4, rect.y));
        v.addElement(new Point(rect.x + 3 * rect.width / 4, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y
                + rect.height));

        return v;
    }

    /**
     * Creates a hexagon from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the hexagon.
     */
    public static Vector createHexagon(Rectangle rect) {
        // Top and bottom edges run from one quarter to three quarters of the width, with side
        // points at half height. E.g. Rectangle(0,0,80,60) gives (0,30), (20,0), (60,0), (80,30),
        // (60,60), (20,60).
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y + rect.height / 2));
        v.addElement(new Point(rect.x + rect.width / 4, rect.y));
        v.addElement(new Point(rect.x + 3 * rect.width / 4, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height / 2));
        v.addElement(new Point(rect.x + 3 * rect.width / 4, rect.y
                + rect.height));
        v 
                .addElement(new Point(rect.x + rect.width / 4, rect.y
                        + rect.height));

        return v;
    }

    /**
     * Creates a right pentagon from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the right pentagon.
     */
    public static Vector createRightPentagon(Rectangle rect) {
        // Square on the left, with a point at the right edge's midpoint. E.g. Rectangle(0,0,60,60)
        // gives (0,0), (30,0), (60,30), (30,60), (0,60).
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y));
        v.addElement(new Point(rect.x + rect.width / 2, rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height / 2));
        v
                .addElement(new Point(rect.x + rect.width / 2, rect.y
                        + rect.height));
        v.addElement(new Point(rect.x, rect.y + rect.height));

        return v;
    }

    /**
     * Creates an octagon from a rectangle.
     * 
     * @param rect
     *            The rectangle that defines the location and size of the
     *            created PFDPolygon.
     * @return A Vector of Points used to draw the octagon.
     */
    public static Vector createOctagon(Rectangle rect) {

        // side length of a regular octagon spanning the smaller dimension
        double side = Math.min(rect.width, rect.height) / 2.414;
        // 2.414 approximates 1+sqrt(2) and 0.707 approximates 1/sqrt(2), so each corner is cut by
        // side/sqrt(2). E.g. a 100 by 60 rectangle gives side 24.85 and corner cuts of 17 px. Cuts
        // come from the smaller dimension, so a non-square rectangle gives longer edges along its
        // longer sides.
        Vector v = new Vector();
        v.addElement(new Point(rect.x, rect.y + (int) (0.707 * side)));
        v.addElement(new Point(rect.x + (int) (0.707 * side), rect.y));
        v.addElement(new Point(rect.x + rect.width - (int) (0.707 * side),
                rect.y));
        v.addElement(new Point(rect.x + rect.width, rect.y
                + (int) (0.707 * side)));
        v.addElement(new Point(rect.x + rect.width, rect.y + rect.height
                - (int) (0.707 * side)));
        v.addElement(new Point(rect.x + rect.width - (int) (0.707 * side),
                rect.y + rect.height));
        v.addElement(new Point(rect.x + (int) (0.707 * side), rect.y
                + rect.height));
        v.addElement(new Point(rect.x, rect.y + rect.height
                - (int) (0.707 * side)));

        return v;

    }
}
