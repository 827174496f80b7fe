package com.ralnoro.editor.border;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel holding the border panes, used as the row header view
 * of the scroll pane.
 *
 */
public class CodeBorderPanel extends JPanel {
    protected JScrollPane mScrollPane;

    public CodeBorderPanel(JScrollPane scrollPane)
    {
        mScrollPane = scrollPane;
    }
    /**
     * Override getPreferredSize so the height follows the
     * height of the viewport's view.
     */
    public Dimension getPreferredSize() {
        // The height follows the viewport's view, so the row header is as tall as the scrolling
        // editor content; width still comes from the layout.
        Dimension dim = super.getPreferredSize();
        // Return the height of the viewport
        dim.height = mScrollPane.getViewport().getViewSize().height;
        return dim;
    }
}
