package com.ralnoro.expressions.visuals;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Two lines describing the current selection: a bold upper text and a plain lower text. Each
 * line also shows its whole text as tool tip, since a long text is cut to the pane's width.
 */
public class DoublePartDescriptionPane extends JPanel {

	JLabel _upperLabel = new JLabel(" ");
	JLabel _lowerLabel = new JLabel(" ");

	/** While true, refresh does not lay the pane out again. */
	boolean _ignoreResize = false;

	public DoublePartDescriptionPane() {
		super(new GridLayout(2, 1, 0, 0));
		setOpaque(false);
		_upperLabel.setFont(_upperLabel.getFont().deriveFont(Font.BOLD));
		_lowerLabel.setFont(_lowerLabel.getFont().deriveFont(Font.PLAIN));
		add(_upperLabel);
		add(_lowerLabel);
	}

	public void setUpperText(String text) {
		setText(_upperLabel, text);
	}

	public void setLowerText(String text) {
		setText(_lowerLabel, text);
	}

	/** Null or blank text keeps the line's height with a single space. */
	void setText(JLabel label, String text) {
		boolean blank = (text == null || text.trim().length() == 0);
		label.setText(blank ? " " : text);
		label.setToolTipText(blank ? null : text);
	}

	public void setIgnoreResize(boolean ignore) {
		_ignoreResize = ignore;
	}

	/** Shows the texts set last. */
	public void refresh() {
		if (!_ignoreResize)
			revalidate();
		if (!getIgnoreRepaint())
			repaint();
	}

	/** The texts never widen the surrounding layout; they take the width given. */
	public Dimension getPreferredSize() {
		return new Dimension(0, super.getPreferredSize().height);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
