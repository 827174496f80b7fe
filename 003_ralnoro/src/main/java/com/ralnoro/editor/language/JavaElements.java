/*
 * Names the Java display types 2 through 9, which serve as property-bundle keys.
 */
package com.ralnoro.editor.language;

/**
 * Display types of JavaLanguageParser (its JAVA_ token types).
 */
public class JavaElements
    implements IElements
{
    protected static final String[] NAMES = {
        "JAVA_REGULAR_CODE",
        "JAVA_STAR_COMMENT",
        "JAVA_LINE_COMMENT",
        "JAVA_DOC_COMMENT",
        "JAVA_STRING_LITERAL",
        "JAVA_CHARACTER",
        "JAVA_RESERVED_WORD",
        "JAVA_BOOKMARKED_CODE",
    };

    public String toString(short type)
    {
        // Type 2 gives JAVA_REGULAR_CODE and 9 gives JAVA_BOOKMARKED_CODE; values outside 2 to 9
        // give unknown.
        return (type >= 2 && type <= 9) ? NAMES[type - 2] : "unknown";
    }

    public short getLowerBound()
    {
        return 2;
    }

    public short getUpperBound()
    {
        return 9;
    }
}
