package com.ralnoro.editor;

import java.util.EventListener;

import javax.swing.event.DocumentEvent;

/**
 * Told when a range of the document is recolored and when lines are inserted or removed.
 */
public interface ColorChangeListener extends EventListener
{
	public void colorChangeUpdate(DocumentEvent e);

	public void insertLines(int line, int howMany);

	public void removeLines(int line, int howMany);
}
