/*
 * Names the Html display types 25 through 32, which serve as property-bundle keys.
 */
package com.ralnoro.editor.language;

/**
 * Display types of HtmlLanguageParser (its HTML_ token types).
 */
public class HtmlElements
    implements IElements
{
    protected static final String[] NAMES = {
        "HTML_COMMENT",
        "HTML_STRING_LITERAL",
        "HTML_TAG_NAME",
        "HTML_PARAMETER_NAME",
        "HTML_MISCELLANEOUS",
        "HTML_TAG_BOUNDARY",
        "HTML_META_TAG",
        "HTML_PARAMETER_VALUE",
    };

    public String toString(short type)
    {
        // Type 25 gives NAMES[0] (HTML_COMMENT) and 32 gives NAMES[7]; anything outside 25 to 32
        // gives unknown.
        return (type >= 25 && type <= 32) ? NAMES[type - 25] : "unknown";
    }

    public short getLowerBound()
    {
        return 25;
    }

    public short getUpperBound()
    {
        return 32;
    }
}
