/*
 * Defines the SAS display type codes and implements IElements over them: toString maps a code to
 * its constant name, and the two bound methods give the range that can be looped over. The codes
 * run without gaps from 1 to 23, so every value between the bounds has a name, while DISP_NONE,
 * -1, lies outside that range.
 */
package com.ralnoro.editor.language;

/**
 * Grouping of language elements
 */
public class SasElements
    implements IElements
{

    /**
     * SAS-specific values
     */
    // The display types
    public static final short DISP_NONE = -1;
    /**
     * The codes are contiguous from DISP_NORMAL, 1, to DISP_USERKEYWORD, 23; a code added after 23
     * also has to move DISP_DUMMY_LAST, otherwise getUpperBound leaves it out.
     */
    public static final short DISP_NORMAL = 1;
    public static final short DISP_SELECT = 2;
    public static final short DISP_KEYWORD = 3;
    public static final short DISP_COMMENT = 4;
    public static final short DISP_STRING = 5;
    public static final short DISP_MACROKEYWORD = 6;
    public static final short DISP_NUMERIC = 7;
    public static final short DISP_IMPSTRING = 8;
    public static final short DISP_SECTION = 9;
    public static final short DISP_ENDSECTION = 10;
    public static final short DISP_ERROR = 11;
    public static final short DISP_DATETIME = 12;
    public static final short DISP_FORMAT = 13;
    public static final short DISP_UNINITED = 14;
    public static final short DISP_DATALINES = 15;
    public static final short DISP_PROCNAME = 16;
    public static final short DISP_MACRODEF = 17;
    public static final short DISP_MACROREF = 18;
    public static final short DISP_UNDEFINED = 19;
    public static final short DISP_MACROSECTION = 20;
    public static final short DISP_MACROTEXT = 21;
    public static final short DISP_SELECTINACT = 22;
    public static final short DISP_USERKEYWORD = 23;

    /* Dummy for looping only */
    public static final short DISP_DUMMY_FIRST = DISP_NORMAL;
    /**
     * DISP_DUMMY_LAST is itself a real code, 23, so a loop over the range has to use <= to reach
     * it and visits 23 types in all.
     */
    public static final short DISP_DUMMY_LAST = DISP_USERKEYWORD;
    public SasElements()
    {
    }

    // IElements interface

    public String toString(short type)
    {
        // Any value without a case, such as 0 or 24, returns this default string.
        String str = "unknown";
        // The cases use literal numbers rather than the constants, so renumbering a constant means
        // changing its case by hand to match.
        switch (type) {
            // DISP_NONE gets a name here even though it lies outside the range the bound methods
            // report.
            case -1: {
                str = "DISP_NONE";
                break;
            }
            case 1: {
                str = "DISP_NORMAL";
                break;
            }
            case 2: {
                str = "DISP_SELECT";
                break;
            }
            case 3: {
                str = "DISP_KEYWORD";
                break;
            }
            case 4: {
                str = "DISP_COMMENT";
                break;
            }
            case 5: {
                str = "DISP_STRING";
                break;
            }
            case 6: {
                str = "DISP_MACROKEYWORD";
                break;
            }
            case 7: {
                str = "DISP_NUMERIC";
                break;
            }
            case 8: {
                str = "DISP_IMPSTRING";
                break;
            }
            case 9: {
                str = "DISP_SECTION";
                break;
            }
            case 10: {
                str = "DISP_ENDSECTION";
                break;
            }
            case 11: {
                str = "DISP_ERROR";
                break;
            }
            case 12: {
                str = "DISP_DATETIME";
                break;
            }
            case 13: {
                str = "DISP_FORMAT";
                break;
            }
            case 14: {
                str = "DISP_UNINITED";
                break;
            }
            case 15: {
                str = "DISP_DATALINES";
                break;
            }
            case 16: {
                str = "DISP_PROCNAME";
                break;
            }
            case 17: {
                str = "DISP_MACRODEF";
                break;
            }
            case 18: {
                str = "DISP_MACROREF";
                break;
            }
            case 19: {
                str = "DISP_UNDEFINED";
                break;
            }
            case 20: {
                str = "DISP_MACROSECTION";
                break;
            }
            case 21: {
                str = "DISP_MACROTEXT";
                break;
            }
            case 22: {
                str = "DISP_SELECTINACT";
                break;
            }
            case 23: {
                str = "DISP_USERKEYWORD";
                break;
            }
        }
        return str;
    }

    /**
     * @return the lower bound (start) of the language/application display type elements
     */
    public short getLowerBound()
    {
        // Returns DISP_DUMMY_FIRST, which is DISP_NORMAL, 1.
        return DISP_DUMMY_FIRST;
    }

    /**
     * @return the upper bound (end) of the language/application display type elements
     */
    public short getUpperBound()
    {
        // Returns DISP_DUMMY_LAST, which is DISP_USERKEYWORD, 23.
        return DISP_DUMMY_LAST;
    }

}
