package com.ralnoro.editor.language;

import com.ralnoro.editor.LineTokenInfo;

import javax.swing.text.Element;

/**
 * Line information of a Html document; the Html parser keeps no state per line.
 */
public class HtmlLineTokenInfo extends LineTokenInfo
{
	public HtmlLineTokenInfo(Element elem)
	{
		super(elem, (short) 0);
	}
}
