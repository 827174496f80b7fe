package com.ralnoro.editor;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Keeps the attribute map of each language (id 2 to 6) in the editor defaults, one property per
 * display type ("fg,bg,bold,italic" with colors as RGB numbers) plus the language's font.
 */
public class CodeEditorAttributeManager
{
	protected static final String[] COLOR_NAMES = {
		"Black", "Blue", "Burgundy", "Cyan", "Dark Green", "Green", "Light Yellow", "Navy",
		"Off White", "Purple", "Red", "Teal", "White" };

	protected static final Color[] COLORS = {
		SasColor.black, SasColor.blue, SasColor.burgandy, SasColor.cyan, SasColor.darkGreen,
		SasColor.green, SasColor.lightYellow, SasColor.navy, SasColor.offWhite, SasColor.purple,
		SasColor.red, SasColor.teal, SasColor.white };

	protected static final String[] FONT_STYLE_NAMES = { "Plain", "Bold", "Italic", "Bold Italic" };

	protected CodeEditorDefaults m_Defaults;

	public CodeEditorAttributeManager(CodeEditorDefaults defaults)
	{
		m_Defaults = defaults;
	}

	/** The stored map of a language, or null when none is stored. */
	public AttributeMap getAttributeMap(int langID)
	{
		return loadMap("CodeEditorAttributeManager." + langID + ".", getFont(langID));
	}

	public void setAttributeMap(AttributeMap map, int langID, boolean saveAttrs)
	{
		storeMap("CodeEditorAttributeManager." + langID + ".", map);
		m_Defaults.storeFont(map.getFontAttributes(), langID, false);
		if (saveAttrs) {
			m_Defaults.saveProperties();
		}
	}

	public Font getFont(int langID)
	{
		return m_Defaults.getFont(langID);
	}

	public Color[] getColors()
	{
		return COLORS;
	}

	public String[] getColorNames()
	{
		return COLOR_NAMES;
	}

	public String[] getFontStyleNames()
	{
		return FONT_STYLE_NAMES;
	}

	CodeEditorDefaults getDefaults()
	{
		return m_Defaults;
	}

	/** Writes the map's types under prefix: "Types.txt" lists them, "N.txt" holds type N. */
	void storeMap(String prefix, AttributeMap map)
	{
		StringBuffer types = new StringBuffer();
		for (Iterator it = map.m_Elements.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry e = (Map.Entry) it.next();
			AttributeSet a = (AttributeSet) e.getValue();
			types.append(types.length() > 0 ? "," : "").append(e.getKey());
			m_Defaults.setPropertyString(prefix + e.getKey() + ".txt",
				StyleConstants.getForeground(a).getRGB() + "," + StyleConstants.getBackground(a).getRGB() + ","
				+ StyleConstants.isBold(a) + "," + StyleConstants.isItalic(a));
		}
		m_Defaults.setPropertyString(prefix + "Types.txt", types.toString());
	}

	/** Reads a map written by storeMap; null when there is none. */
	AttributeMap loadMap(String prefix, Font font)
	{
		String types = m_Defaults.getPropertyString(prefix + "Types.txt");
		if (types == null || types.length() == 0) {
			return null;
		}
		String[] t = types.split(",");
		AttributeMap map = new AttributeMap(t.length);
		for (int i = 0; i < t.length; i++) {
			String[] v = m_Defaults.getPropertyString(prefix + t[i] + ".txt").split(",");
			if (v.length == 4) {
				map.addElementAttributes(Short.parseShort(t[i]), new Color(Integer.parseInt(v[0])),
					new Color(Integer.parseInt(v[1])), Boolean.valueOf(v[2]).booleanValue(), Boolean.valueOf(v[3]).booleanValue());
			}
		}
		map.addFontAttributes(font != null ? font : CodeEditorSchemeManager.PREDEFINED_FONT);
		return map;
	}
}
