/*
 * Holds connection property key names as string constants on an interface, so code can use shared
 * names instead of repeating the literals.
 */
package com.ralnoro.iom;

public interface JDBCConstants
{
    public static final String LIBREFS           = "librefs";
    public static final String REMARKS           = "remarks";
	public static final String USER              = "user";
    public static final String USER_NAME         = "userName";
	public static final String PASSWORD          = "password";
	public static final String UNDO_POLICY_NONE  = "undoPolicyNone";
	public static final String DBMS              = "dbms";
	public static final String DBMS_OPTIONS      = "dbmsOptions";
	public static final String APPLY_FORMATS     = "applyFormats";
	public static final String APPLY_INFORMATS   = "applyInformats";

   /* following are 'old style' constants */
   public static final String USERNAME         = "userName";
   public static final String UNDOPOLICYNONE   = "undoPolicyNone";
   public static final String APPLYFORMATS     = "applyFormats";
   public static final String APPLYINFORMATS   = "applyInformats";

}
