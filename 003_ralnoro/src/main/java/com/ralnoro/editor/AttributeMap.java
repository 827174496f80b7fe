package com.ralnoro.editor;

import java.awt.Container;
import java.awt.Font;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Display attributes per token type (colors, bold, italic) and the font they share. Each type's
 * attribute set also holds, under "FontMetric", the metrics of the font in that type's style once
 * createFontMetricsIfNecesssary has run.
 */
public class AttributeMap
{
	protected TreeMap m_Elements = new TreeMap();
	protected Font m_Font = null;
	protected boolean m_MetricsValid = false;

	public AttributeMap()
	{
	}

	/** nElements is the number of types the caller will add. */
	public AttributeMap(int nElements)
	{
	}

	public void addElementAttributes(short type, java.awt.Color fg, java.awt.Color bg, boolean bold, boolean italic)
	{
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setForeground(attrs, fg);
		StyleConstants.setBackground(attrs, bg);
		StyleConstants.setBold(attrs, bold);
		StyleConstants.setItalic(attrs, italic);
		m_Elements.put(Short.valueOf(type), attrs);
		m_MetricsValid = false;
	}

	/** Null for a type without attributes. */
	public AttributeSet getElementAttributes(short type)
	{
		return (AttributeSet) m_Elements.get(Short.valueOf(type));
	}

	public void addFontAttributes(Font f)
	{
		m_Font = f;
		m_MetricsValid = false;
	}

	public Font getFontAttributes()
	{
		return m_Font;
	}

	/** Stores in each type's set the metrics of the map's font in that type's style. */
	public void createFontMetricsIfNecesssary(Container c)
	{
		if (m_MetricsValid || c == null || m_Font == null) {
			return;
		}
		for (Iterator it = m_Elements.values().iterator(); it.hasNext(); ) {
			SimpleAttributeSet attrs = (SimpleAttributeSet) it.next();
			attrs.addAttribute("FontMetric", c.getFontMetrics(getFont(attrs)));
		}
		m_MetricsValid = true;
	}

	/** The map's font in the style of the given attributes. */
	public Font getFont(AttributeSet attrs)
	{
		int style = (StyleConstants.isBold(attrs) ? Font.BOLD : 0) | (StyleConstants.isItalic(attrs) ? Font.ITALIC : 0);
		return m_Font.deriveFont(style);
	}
}
