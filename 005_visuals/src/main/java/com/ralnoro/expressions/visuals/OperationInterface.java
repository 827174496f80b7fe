package com.ralnoro.expressions.visuals;

import javax.swing.Icon;

/**
 * An operation of the toolbar: its names, symbol, tool tip and icon, and how it wraps the
 * selected expression text.
 */
public interface OperationInterface {
    public String getDisplayName();

    public String getSymbol();

    public String getToolTip();

    public Icon getImageIcon();

    public String formatSelectedText(String text);

    /**
     * Formats the selection of text; on return selStartEnd holds the selection to show.
     */
    public String formatSelectedText(String text, int[] selStartEnd);
}
