package com.ralnoro.editor.language;

/**
 * Display types of a listing, as LogListLanguageParser assigns them by line type.
 */
public class ListElements
    implements IElements
{
    protected static final String[] NAMES = {
        "LL_NORMAL",
        "LL_HIGHLIGHTED",
        "LL_BYLINE",
        "LL_FOOTNOTE",
        "LL_TITLE",
    };

    public String toString(short type)
    {
        return (type >= 1 && type <= 5) ? NAMES[type - 1] : "unknown";
    }

    public short getLowerBound()
    {
        return 1;
    }

    public short getUpperBound()
    {
        return 5;
    }
}
