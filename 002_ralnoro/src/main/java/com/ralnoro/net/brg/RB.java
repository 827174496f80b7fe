package com.ralnoro.net.brg;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
This is a locally scoped class for getting resource messages for the com.ralnoro.net.brg package.
It contains publicly scoped, static implementations of
methods defined in the RBBase abstract class.

Use this pattern:
    RB.getStringResource(key)
rather than this pattern:
    (new RB()).getStringResource(key);
to get resources.

@see  com.ralnoro.util.RBBase
*/
public final class RB
	extends RBBase
{
/**
 * The named resource bundle for the package.
 */
	private static final String fileName = "Resources";
/**
 * Shared instance of this class.
 */
	private static RB rb = new RB();
/**
 * Constructor.
 */
	public RB()
	{
		// Ties this instance to the bundle named "Resources". The shared instance is created when
		// the class is loaded.
		super(fileName);
	}
/**
 * Public method to obtain resource message.
 * @param prefix String to be prepended to msgID.
 * @param msgID  String containing unique message ID.
 * @return message string (if found) otherwise ID+suffix of "not found" message.
 */
	public static String getStringResource(String prefix, String msgID)
	{
		// The key is the plain concatenation, so prefix "brg." and msgID "B600.ex.msg" give
		// "brg.B600.ex.msg". Any separator must be part of the prefix.
		String key = prefix + msgID;
		return rb._getStringResource(key);
	}
/**
 * Public method to obtain resource message.
 * @param prefix String to be prepended to msgID.
 * @param msgID  String containing unique message ID.
 * @param l      Locale to be used, overriding the default Locale.
 * @return message string (if found) otherwise ID+suffix of "not found" message.
 */
	public static String getStringResource(String prefix, String msgID, Locale l)
	{
		String key = prefix + msgID;
		return rb._getStringResource(key, l);
	}
/**
 * Public method to obtain resource message.
 * @param key   String containing unique message ID.
 * @return message string (if found) otherwise key+suffix of "not found" message.
 */
	public static String getStringResource(String key)
	{
		// This is the form used in this package, for example
		// RB.getStringResource("brg.B500.ex.msg").
		return rb._getStringResource(key);
	}
/**
 * Public method to obtain resource message.
 * @param key   String containing unique message ID.
 * @param l     Locale to be used, overriding the default Locale.
 * @return message string (if found) otherwise key+suffix of "not found" message.
 */
	public static String getStringResource(String key, Locale l)
	{
		return rb._getStringResource(key, l);
	}
/**
 * Public method to obtain the package's resource bundle.
 * @return the resource bundle.
 */
	public static ResourceBundle getResources() {
		return rb._getResources();
	}
}
