package com.ralnoro.editor;

import com.ralnoro.editor.language.LogListLanguageParser;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;

import javax.swing.text.SimpleAttributeSet;

/**
 * Document of a log or listing (CodeLanguage.LOG or LIST). Each appended line is colored by its
 * line type.
 */
public class LogListDocument extends CodeEditorDocument
{
	protected boolean m_bLogListColoring = true;

	public LogListDocument()
	{
		super();
	}

	public boolean isLogListColoringEnabled()
	{
		return m_bLogListColoring;
	}

	/** Appends the holder's lines, each ended by a newline and colored by its line type. */
	public void append(LogListHolder holder)
	{
		String[] lines = holder.m_Lines.value;
		if (lines == null) {
			return;
		}
		LogListLanguageParser parser = (LogListLanguageParser) getLanguageParser();
		TokenMap newTokens = new TokenMap(this);
		int start = getLength();
		try {
			for (int i = 0; i < lines.length; i++) {
				int offset = getLength();
				insertString(offset, lines[i] + "\n", SimpleAttributeSet.EMPTY);
				CarriageControl cc = holder.m_CarriageControl.value != null && i < holder.m_CarriageControl.value.length
					? holder.m_CarriageControl.value[i] : CarriageControl.CarriageControlNormal;
				LineType lt = holder.m_LineTypes.value != null && i < holder.m_LineTypes.value.length
					? holder.m_LineTypes.value[i] : LineType.LineTypeNormal;
				// the line's token info is created in its element's attributes, which needs the lock
				boolean isMyLock = RequestLock();
				try {
					parser.setLineAttributes(offset, cc, lt, newTokens);
				} finally {
					if (isMyLock) {
						ReleaseLock();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		getTokenMap().patchRanges(newTokens);
		syntaxColorUpdate(start, getLength());
	}
}
