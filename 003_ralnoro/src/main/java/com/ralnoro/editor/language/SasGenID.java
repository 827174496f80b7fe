/*
 * Five int keyword ids, 100 to 104, that none of the Sas.KWS_ values use; the private constructor
 * blocks instantiation.
 */
package com.ralnoro.editor.language;

public class SasGenID
{
    /**
     * constants
     */

    public static final int KWS_DATA = 100;
    public static final int KWS_FOOTNOTE = 101;
    public static final int KWS_PROC = 102;
    public static final int KWS_QUIT = 103;
    public static final int KWS_TITLE = 104;

    private SasGenID()
    {
    }
}
