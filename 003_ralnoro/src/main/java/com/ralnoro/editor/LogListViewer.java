package com.ralnoro.editor;

import java.awt.Frame;

/**
 * A read-only CodeEditor that shows a log or listing (CodeLanguage.LOG or LIST).
 */
public class LogListViewer extends CodeEditor
{
	public LogListViewer(Frame frame, CodeEditorDefaults defaults, CodeLanguage lang)
	{
		super(frame, defaults);
		LogListDocument doc = new LogListDocument();
		doc.setupDefaults(getDefaults(), lang);
		m_EditPane.setDocument(doc);
		SetReadOnly(true);
	}

	public void append(LogListHolder holder)
	{
		((LogListDocument) m_EditPane.getCodeEditorDocument()).append(holder);
	}
}
