package com.ralnoro.editor.language;

/**
 * Display types of a listing, as LogListLanguageParser assigns them by line type: the first five
 * of the log's.
 */
public class ListElements
    extends LogElements
{
    public short getUpperBound()
    {
        return 5;
    }
}
