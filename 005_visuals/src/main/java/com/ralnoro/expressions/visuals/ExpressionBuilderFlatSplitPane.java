/*
 * Wraps a JSplitPane in a borderless panel and repaints its divider as a flat raised strip. After
 * the split pane paints its children, the override fills the divider with the control colour, then
 * draws light edges on the top or left and shadow edges on the bottom or right. The outline is
 * inset from each end by the two offset fields. The same anonymous override appears twice, once
 * per split direction, differing only in which axis the divider runs along. When invisible is set,
 * the divider area is cleared instead of drawn.
 */
package com.ralnoro.expressions.visuals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * A <code>JPanel</code> holding a <code>JSplitPane</code> whose divider is painted flat.
 */
public class ExpressionBuilderFlatSplitPane extends JPanel
{

    public final static int HORIZONTAL = 1;
    public final static int VERTICAL   = 2;

    private JSplitPane splitter;

    /**
     * Inset of the divider outline from its top or left end. A value of -1 means a seventh of the
     * pane's extent along the divider, a value below -1 means the extent divided by its magnitude,
     * and anything else is a pixel count.
     */
    int topLeftOffset = -1;
    int bottomRightOffset = -1;
    /**
     * When true, the divider area is cleared rather than outlined.
     */
    boolean invisible = false;

    public ExpressionBuilderFlatSplitPane()
    {
        // Defaults give a vertical split with both insets at a seventh of the width.
        this(VERTICAL, -1, -1);
    }

    public ExpressionBuilderFlatSplitPane(int orient)
    {
        this(orient, -1, -1, false);
    }

    public ExpressionBuilderFlatSplitPane(int orient, int tl, int br)
    {
        this(orient, tl, br, false);
    }

    public ExpressionBuilderFlatSplitPane(int orientation, int tl, int br, boolean hideDragArea)
    {
        super();
        invisible = hideDragArea;
        topLeftOffset = tl;
        bottomRightOffset = br;
        setLayout(new BorderLayout(0, 0));

        // Only VERTICAL chooses a vertical split; HORIZONTAL and any other value give a horizontal
        // one.
        if ( orientation == VERTICAL ) {
        splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT) {
                public void paintChildren(Graphics g)
                {
                    // Drawing after the children lets the divider graphics sit on top of them.
                    super.paintChildren(g);

                    // Fill in a background for the divider
                    Color color = SystemColor.controlLtHighlight;
                    Color shadow = SystemColor.controlShadow;
                    Color control = SystemColor.control;
                    int location = getDividerLocation();
                    int topOffset;
                    // In a vertical split the divider runs across the width, so insets come from
                    // getWidth(). For width 700, -1 gives 100, -4 gives 175 and 20 gives 20.
                    if (topLeftOffset == -1)
                    {
                        topOffset = getWidth() / 7;
                    } else if (topLeftOffset < -1)
                    {
                        topOffset = getWidth() / (-1 * topLeftOffset);
                    } else
                    {
                        topOffset = topLeftOffset;
                    }

                    int bottomOffset;
                    if (bottomRightOffset == -1)
                    {
                        bottomOffset = getWidth() / 7;
                    } else if (bottomRightOffset < -1)
                    {
                        bottomOffset = getWidth() / (-1 * bottomRightOffset);
                    } else
                    {
                        bottomOffset = bottomRightOffset;
                    }

                    if (!invisible)
                    {
                        g.setColor(control);
                        g.fillRect(0, location, getWidth(), getDividerSize());

                        g.setColor(color);
                        // The outline runs from topOffset to width minus bottomOffset along the
                        // divider, and spans the full divider size across it.
                        g.drawLine(topOffset, location + getDividerSize(), topOffset, location);
                        g.drawLine(topOffset, location, getWidth() - bottomOffset, location);

                        g.setColor(shadow);
                        g.drawLine(getWidth() - bottomOffset, location, getWidth() - bottomOffset, location
                            + getDividerSize());
                        g.drawLine(getWidth() - bottomOffset, location + getDividerSize(), topOffset, location
                            + getDividerSize());
                    } else
                    {
                        g.clearRect(0, location, getWidth(), getDividerSize());
                    }
                }
            }; } else {
        splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT) {
                public void paintChildren(Graphics g)
                {
                    super.paintChildren(g);

                    // Fill in a background for the divider
                    Color color = SystemColor.controlLtHighlight;
                    Color shadow = SystemColor.controlShadow;
                    Color control = SystemColor.control;
                    int location = getDividerLocation();
                    int topOffset;
                    // A horizontal split's divider runs down the height, so the same rules use
                    // getHeight().
                    if (topLeftOffset == -1)
                    {
                        topOffset = getHeight() / 7;
                    } else if (topLeftOffset < -1)
                    {
                        topOffset = getHeight() / (-1 * topLeftOffset);
                    } else
                    {
                        topOffset = topLeftOffset;
                    }

                    int bottomOffset;
                    if (bottomRightOffset == -1)
                    {
                        bottomOffset = getHeight() / 7;
                    } else if (bottomRightOffset < -1)
                    {
                        bottomOffset = getHeight() / (-1 * bottomRightOffset);
                    } else
                    {
                        bottomOffset = bottomRightOffset;
                    }

                    if (!invisible)
                    {
                        g.setColor(control);
                        g.fillRect(location, 0, getDividerSize(), getHeight());

                        g.setColor(color);
                        g.drawLine(location, getHeight() - bottomOffset, location, topOffset);
                        g.drawLine(location, topOffset, location + getDividerSize(), topOffset);

                        g.setColor(shadow);
                        g.drawLine(location + getDividerSize(), topOffset, location + getDividerSize(),
                            getHeight() - bottomOffset);
                        g.drawLine(location + getDividerSize(), getHeight() - bottomOffset, location,
                            getHeight() - bottomOffset);
                    } else
                    {
                        g.clearRect(location, 0, getDividerSize(), getHeight());
                    }
                }
            }; }
        splitter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The divider is three pixels thick, which is also the outline's depth across it.
        splitter.setDividerSize(3);

        add(splitter);

    } // end ExpressionBuilderFlatSplitPane() constructor

    public JSplitPane getSplitter()
    {
        return splitter;
    }

    public void addAllListeners()
    {
    }

    /**
     * Removes the split pane's children and this panel's, then drops the split pane, so
     * getSplitter returns null afterwards.
     */
    public void removeAllListeners()
    {
        splitter.removeAll();
        removeAll();
        splitter = null;
    }

}
