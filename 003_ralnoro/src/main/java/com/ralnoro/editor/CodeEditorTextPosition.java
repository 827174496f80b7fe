/*
 * Holds a line and a column and orders positions by line first, then by column. Two equal
 * positions are neither lessThan nor greaterThan each other.
 */
package com.ralnoro.editor;

/**
 * A 1-based line and column position in a document.
 */
public class CodeEditorTextPosition
{
	public int mLine;
	public int mColumn;

	public CodeEditorTextPosition()
	{
	}

	public CodeEditorTextPosition(int line, int column)
	{
		mLine = line;
		mColumn = column;
	}

	public CodeEditorTextPosition(CodeEditorTextPosition pos)
	{
		copyFrom(pos);
	}

	public void copyFrom(CodeEditorTextPosition pos)
	{
		mLine = pos.mLine;
		mColumn = pos.mColumn;
	}

	public boolean lessThan(CodeEditorTextPosition pos)
	{
		return mLine < pos.mLine || (mLine == pos.mLine && mColumn < pos.mColumn);
	}

	public boolean greaterThan(CodeEditorTextPosition pos)
	{
		return pos.lessThan(this);
	}

	public boolean equals(Object o)
	{
		return o instanceof CodeEditorTextPosition && ((CodeEditorTextPosition) o).mLine == mLine
			&& ((CodeEditorTextPosition) o).mColumn == mColumn;
	}

	public int hashCode()
	{
		// Different positions can share a hash, for example (0, 4096) and (1, 0); equals still
		// tells them apart.
		return mLine * 4096 + mColumn;
	}
}
