package com.ralnoro.editor.language;

import com.ralnoro.editor.LineTokenInfo;

import javax.swing.text.Element;

/**
 * Line information of a Java document; the Java parser keeps no state per line.
 */
public class JavaLineTokenInfo extends LineTokenInfo
{
	public JavaLineTokenInfo(Element elem)
	{
		super(elem, (short) 0);
	}
}
