/*
 * Shows sample log or listing text in a scroll pane. The constructor builds a preview pane over a
 * new LogListDocument, makes it the viewport view and appends the holder's lines. setMap and
 * append later restyle or extend that same document.
 */
package com.ralnoro.editor;

import javax.swing.JScrollPane;

/**
 * Scroll pane that shows sample log or listing lines for the appearance pane.
 */
public class LogListPreview extends JScrollPane
{
	protected CodeEditorPreviewPane m_EditPane;
	protected CodeEditorAppearancePane m_AppPane;

	/** langID is 5 (log) or 6 (listing). */
	public LogListPreview(int langID, LogListHolder holder, CodeEditorAppearancePane appPane)
	{
		super();
		m_AppPane = appPane;
		m_EditPane = new CodeEditorPreviewPane(this);
		LogListDocument doc = new LogListDocument();
		// Only 6 selects LIST; any other ID sets the document up as a log.
		doc.setupDefaults(appPane.defaults, langID == 6 ? CodeLanguage.LIST : CodeLanguage.LOG);
		m_EditPane.setDocument(doc);
		setViewportView(m_EditPane);
		append(holder);
	}

	protected javax.swing.JViewport createViewport()
	{
		// JScrollPane's constructor calls this before this class's fields are assigned, so it must
		// not touch m_EditPane.
		return new EditorViewPort();
	}

	public CodeEditorPane getEditorPane()
	{
		return m_EditPane;
	}

	public void setMap(AttributeMap map)
	{
		m_EditPane.setNewAttributeMap(map);
	}

	public void append(LogListHolder holder)
	{
		((LogListDocument) m_EditPane.getCodeEditorDocument()).append(holder);
	}
}
