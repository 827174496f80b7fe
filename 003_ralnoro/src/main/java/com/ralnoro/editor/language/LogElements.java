/*
 * Names the log display types 1 through 10; ListElements narrows this range by overriding
 * getUpperBound.
 */
package com.ralnoro.editor.language;

/**
 * Display types of a log, as LogListLanguageParser assigns them by line type.
 */
public class LogElements
    implements IElements
{
    protected static final String[] NAMES = {
        "LL_NORMAL",
        "LL_HIGHLIGHTED",
        "LL_BYLINE",
        "LL_FOOTNOTE",
        "LL_TITLE",
        "LL_SOURCE",
        "LL_ERROR",
        "LL_WARNING",
        "LL_NOTE",
        "LL_MESSAGE",
    };

    public String toString(short type)
    {
        // The check calls getUpperBound, so a subclass that lowers it also answers unknown above
        // its bound. ListElements lowers it to 5, so type 6 there gives unknown. Type 1 gives
        // LL_NORMAL.
        return (type >= 1 && type <= getUpperBound()) ? NAMES[type - 1] : "unknown";
    }

    public short getLowerBound()
    {
        return 1;
    }

    public short getUpperBound()
    {
        return 10;
    }
}
