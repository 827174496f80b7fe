/*
 * Adds MessageFormat formatting on top of BaseBundle lookups. Static formatString overloads pack
 * up to eight arguments into a new array and funnel into one method. That method fetches the
 * pattern by bundle name, key, locale and class loader, and returns null on any failure. Instance
 * getFormattedString overloads do the same against this object's bundle, applying each pattern to
 * one MessageFormat per instance, whose pattern changes on every call.
 */
package com.ralnoro.ibiomatics.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * This class augments the BaseBundle class with static and instance formatter methods
 * that apply MessageFormat patterns taken from the bundle.
 */
public class MessageBundle extends BaseBundle {
	/**
	 * Reused by every getFormattedString call. Its pattern is overwritten each time, so between
	 * calls it holds the last pattern applied.
	 */
	private MessageFormat formatter;
	public MessageBundle() {
		formatter = new MessageFormat("");
	}
	public MessageBundle(String name) {
		super(name);
		formatter = new MessageFormat("");
	}
	public MessageBundle(String name, Locale locale) {
		super(name, locale);
		formatter = new MessageFormat("");
	}
	/**
	 * Formats with an empty argument array, so placeholders print literally, but MessageFormat
	 * still processes quotes: the pattern "it''s" yields "it's".
	 */
	static public String formatString(String name, String key) {
		return formatString(name, key, new Object[] {});
	}
	static public String formatString(String name, String key, Object arg1) {
		return formatString(name, key, new Object[] { arg1 });
	}
	static public String formatString(String name, String key, Object arg1, Object arg2) {
		return formatString(name, key, new Object[] { arg1, arg2 });
	}
	static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3 });
	}
	static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3, Object arg4) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3, arg4 });
	}
	static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3, arg4, arg5 });
	}
	static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6 });
	}
        static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7 });
	}
        static public String formatString(String name, String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
		return formatString(name, key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 });
	}
	/**
	 * The locale chosen here only selects the bundle, while MessageFormat.format formats numbers
	 * and dates in the default format locale.
	 */
	static public String formatString(String name, String key, Object[] args) {
		return formatString(name, key, args, Locale.getDefault());
	}
	static public String formatString(String name, String key, Object[] args, Locale locale) {
		return formatString(name, key, args, locale, Thread.currentThread().getContextClassLoader());
	}
	/**
	 * BaseBundle.getString returns null for a missing bundle or key, and MessageFormat.format then
	 * throws on the null pattern. The catch turns that, like a malformed pattern, into null.
	 * Example: the pattern "{0} of {1}" with the args 2 and 5 gives "2 of 5".
	 */
	static public String formatString(String name, String key, Object[] args, Locale locale, ClassLoader classLoader) {
          String res = null;
          
          try { 
               res = MessageFormat.format(getString(name, key, locale, classLoader), args);
          } catch (Exception e) {
          }
          
          return res;
	}


	public String getFormattedString(String key) throws MissingResourceException {
		return getFormattedString(key, new Object[] {});
	}
	public String getFormattedString(String key, Object arg1)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3, Object arg4)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3, arg4 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3, arg4, arg5 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
	Object arg6) throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
	Object arg6, Object arg7) throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7 });
	}
	public String getFormattedString(String key, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5,
	Object arg6, Object arg7, Object arg8)
	throws MissingResourceException {
		return getFormattedString(key, new Object[] { arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 });
	}
	/**
	 * Unlike formatString, failures propagate here. A missing key throws MissingResourceException
	 * from the bundle, and a malformed pattern throws IllegalArgumentException from applyPattern.
	 */
	public String getFormattedString(String key, Object args[])
	throws MissingResourceException {
		// Uses the inherited instance getString, not the static one, because only the key is
		// passed.
		formatter.applyPattern(getString(key));
		return formatter.format(args);
	}
}
