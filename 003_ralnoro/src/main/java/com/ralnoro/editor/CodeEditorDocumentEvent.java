/*
 * Wraps a document event so that the undo manager can keep it together with a mass-replace code.
 * Undo-side calls go to the wrapped event cast to UndoableEdit, and the DocumentEvent calls go to
 * the event itself. The one exception is addEdit and replaceEdit, which always refuse, so each
 * wrapped edit stays on its own.
 */
package com.ralnoro.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * An edit of the document as the undo manager keeps it: the document's own edit plus the
 * mass-replace code that groups the edits of one replace-all.
 */
public class CodeEditorDocumentEvent implements UndoableEdit, DocumentEvent
{
	protected DocumentEvent m_Event;
	/**
	 * Starts at 0 and changes only through setMassReplaceCode; edits from one replace-all are tied
	 * together by sharing a code.
	 */
	protected long m_MassReplaceCode = 0;

	public CodeEditorDocumentEvent(DocumentEvent e)
	{
		m_Event = e;
	}

	/**
	 * The wrapped event must also be an UndoableEdit, or every undo-side call throws
	 * ClassCastException.
	 */
	protected UndoableEdit edit()
	{
		return (UndoableEdit) m_Event;
	}

	public long getMassReplaceCode() { return m_MassReplaceCode; }

	public void setMassReplaceCode(long code) { m_MassReplaceCode = code; }

	public void undo() throws CannotUndoException { edit().undo(); }

	public boolean canUndo() { return edit().canUndo(); }

	public void redo() throws CannotRedoException { edit().redo(); }

	public boolean canRedo() { return edit().canRedo(); }

	public void die() { edit().die(); }

	/**
	 * Refusing keeps a later edit from being merged into this one.
	 */
	public boolean addEdit(UndoableEdit anEdit) { return false; }

	public boolean replaceEdit(UndoableEdit anEdit) { return false; }

	public boolean isSignificant() { return edit().isSignificant(); }

	public String getPresentationName() { return edit().getPresentationName(); }

	public String getUndoPresentationName() { return edit().getUndoPresentationName(); }

	public String getRedoPresentationName() { return edit().getRedoPresentationName(); }

	public int getOffset() { return m_Event.getOffset(); }

	public int getLength() { return m_Event.getLength(); }

	public Document getDocument() { return m_Event.getDocument(); }

	public EventType getType() { return m_Event.getType(); }

	public ElementChange getChange(Element elem) { return m_Event.getChange(elem); }
}
