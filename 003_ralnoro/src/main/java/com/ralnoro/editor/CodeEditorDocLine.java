package com.ralnoro.editor;

import javax.swing.text.Element;

/////////////////////////////////////////////////////////////////////////////////////////
// class CodeEditorDocLine
// 
// This is used to pull out information from the document regarding
// the line.  It is not an actual object in the TextModelView.
// 

public class CodeEditorDocLine
{
	protected CodeEditorDocument m_Doc;
	protected int m_Index,
				  m_MaxIndex,
				  m_StartOffset,
				  m_EndOffset;
	protected Element m_Element;

	//////////////////////////////////////////////////////////////////
	// Constructor, just sets it all to null.
	//
	public CodeEditorDocLine()
	{
	}

	
	//////////////////////////////////////////////////////////////////
	// Constructor, passes it off to Reset to set everything up
	//
	public CodeEditorDocLine(CodeEditorDocument doc, int offset)
	{
		Reset(doc, offset);
	}

	//////////////////////////////////////////////////////////////////
	// This resets the document line to a new offset, which
	// will cause it to figure out the line and get all the pertinent information
	// about that line.
	public final void Reset(CodeEditorDocument doc, int offset)
	{
		m_Doc = doc;
		// The line count is captured here. After an edit changes the number of lines, Reset must
		// be called again or next() checks a stale bound.
		m_MaxIndex = m_Doc.getLineCount() - 1;
			
		Element root = m_Doc.getDefaultRootElement();
		// getElementIndex maps an offset to its line. Offsets past the end fall on the last line.
		setIndex(root.getElementIndex(offset));
	};			

	
		//////////////////////////////////////////////////////////////////
		// Resets the document line to the given line index.
		//
		public final void ResetWithLine(CodeEditorDocument doc, int lineIndex)
		{
			m_Doc = doc;
			m_MaxIndex = m_Doc.getLineCount() - 1;
			
			m_Doc.getDefaultRootElement();
			// lineIndex must be within 0..getLineCount()-1; setIndex does no range check.
			setIndex(lineIndex);
		}	


	//////////////////////////////////////////////////////////////////
	// Set the index for the current line.  This will update the Element
	// and the start, end of current line.
	protected final void setIndex(int newIndex)
	{
		m_Index = newIndex;
		m_Element = m_Doc.getDefaultRootElement().getElement(m_Index);
		m_StartOffset = m_Element.getStartOffset();
		m_EndOffset = m_Element.getEndOffset();
	}


	//////////////////////////////////////////////////////////////////
	// Returns the actual length of this line, which is
	// the ending offset minus the starting offset minus 1.
	// This will cause the removal of a trailing newline 
	//  
	public final int length()
	{
		// Each line element ends with a newline, so start 10 and end 16 give length 5, and an
		// empty line gives 0.
		return m_EndOffset - m_StartOffset - 1;
	}


	//////////////////////////////////////////////////////////////////
	// Get the starting offset of the current line.
	//
	public final int start()
	{
		return m_StartOffset;
	}


	//////////////////////////////////////////////////////////////////
	// Get the ending offset (including the newline character)
	public final int end()
	{
		return m_EndOffset;
	}


	public final int lastCharOffset()
	{
		// The offset of the line's newline.
		return end() - 1;
	}

	//////////////////////////////////////////////////////////////////
	// This will return the bool value of the current line new offset
	// is greater than the passed in newlines offset
	// "this" Begin:89 End:100
	// Pass in a line, old one with Begin:50 End:60,
	// isAfter should return TRUE
	//
	public final boolean isAfter(CodeEditorDocLine otherLine)
	{
		// Only start offsets are compared, so equal starts give false.
		if (start() > otherLine.start())
			return true;
	
		return false;
	}

	//////////////////////////////////////////////////////////////////
	// Go to the next line and update that information...
	// Will return NULL if we have reached the end of the document.
	//
	public final CodeEditorDocLine next()
	{
		// next() and previous() move this same object and return it. At either end they return
		// null and leave the line where it was.
		if (m_Index >= m_MaxIndex)
			return null;
	
		setIndex(m_Index+1);
		return this;
	}


	public final CodeEditorDocLine previous()
	{
		if (m_Index == 0) return null;
		setIndex(m_Index - 1);
		return this;
	}


	public int getLineIndex()
	{
		return m_Index;
	}
}
