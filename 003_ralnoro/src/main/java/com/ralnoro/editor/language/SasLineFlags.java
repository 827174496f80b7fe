/*
 * Wraps one int of LF_ bit flags that record a line's lexical state, such as comment, literal,
 * start of statement or macro definition.
 */
package com.ralnoro.editor.language;

public class SasLineFlags
{
	public static final int LF_NONE				    = 0x00000000;

	public static final int LF_COMMENT			    = 0x00000001;

	public static final int LF_LITERAL    		    = 0x00000002;

	public static final int LF_NULLCHECKED		    = 0x00000004;

	public static final int LF_ENDSECTION_QUIT	    = 0x00000008;

	public static final int LF_STEP				    = 0x00000010;

	public static final int LF_FORCEDVISIBLE	    = 0x00000020;

	public static final int LF_MACRODEFINITION      = 0x00000040;

	public static final int LF_ENDSECTION_RUN	    = 0x00000080;

	public static final int LF_SOS				    = 0x00000100;

	public static final int LF_NULL				    = 0x00000200;
	
	public static final int LF_NONCOMMENT		    = 0x00000400;
	
	public static final int LF_EXECUTABLE		    = 0x00001000;

	public static final int LF_NONEXECUTABLE	    = 0x00002000;
		
	public static final int LF_CARDSDATA		    = 0x00100000;	

	public static final int LF_INDENTSET            = 0x01000000;
	
	public static final int LF_UNINDENTSET          = 0x02000000;

	public static final int LF_INMACRODEFINITION	= 0x04000000;
	 
	public static final int LF_ENDMACRODEFINITION   = 0x08000000;
	
	/**
	 * QUIT is 0x08 and RUN is 0x80, distinct bits, so their sum 0x88 equals their bitwise OR and a
	 * mask with it picks up either end-of-section bit.
	 */
	public static final int LF_ENDSECTION		    = (LF_ENDSECTION_QUIT + LF_ENDSECTION_RUN);
		
	public static final String ATTRIBUTE_KEY = "SasLF";

	protected int m_fFlags;

	/**
	 * Replaces the whole flag word rather than adding bits; to keep existing flags, OR the new
	 * ones with get() first.
	 */
	public void set(int flags)
	{
		this.m_fFlags = flags;
	}

	public int get()
	{
		return this.m_fFlags;
	}

	public SasLineFlags()
	{
		m_fFlags = LF_NONE;
	}

	public SasLineFlags(int flags)
	{
		m_fFlags = flags;
	}
}
