package com.ralnoro.iquery.execution2;

/**
 * The FormatApplyType class defines tye apply format type, with enumeration values of FORMATTED, UNFORMATTED, BOTH.
 * 
 *
 */
public class FormatApplyType
{
	/**
	 * Indicates an apply the formats to the value type of formatted.
	 */
	public static final FormatApplyType FORMATTED = new FormatApplyType( "FORMATTED" );
	
	/**
	 * Indicates an apply the formats to the value type of unformatted.
	 */
	public static final FormatApplyType UNFORMATTED = new FormatApplyType( "UNFORMATTED" );
	
	/**
	 * Indicates an apply the formats to the value type of both formatted and unformatted.
	 */
	public static final FormatApplyType BOTH = new FormatApplyType( "BOTH" );
	
	/**
	 * The type.
	 */
	private String _value;
	
	/**
	 * Creates a new FormatApplyType based on the specified value.
	 * 
	 * @param value The value.
	 */
	private FormatApplyType( String value )
	{
		// The constructor is private, so only the three constants ever exist and == tells them
		// apart.
		_value = value;
	}
	
	/**
	 * Gets the string representation of this object.
	 * 
	 * @return Returns a string representation of this object.
	 */
	public String toString()
	{
		// Returns "FORMATTED", "UNFORMATTED" or "BOTH".
		return _value;
	}

}
