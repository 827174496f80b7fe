package com.ralnoro.editor;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.StringCharacterIterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
  CodeEditorResource Class.

  By using this class, localization of the user interface is easy.
  Objects can be localized at run time by supplying a property file
  with name or description or alternative properties for objects then
  just specify at run time which file to use.
  The default strings for all GUI elements are located in the
  PropertyBundle.properties file, If no localization is used,
  this file is used.

  This class will take the class of the object from which it is instantiated (could be any
  object :pane,button,...), get the package name from this class and use a get to the property
  bundle to get the correct value for the object name or description.
  The bundle has all the default properties, but a resource file is specified at run time, then
  all the properties in the resource file override the default property values.

  Example:
  To set the name and description to the proper values
  bundleName = new CodeEditorResource(this.getClass()).getString("CodeEditorActions.UndoAction.bu");
*/
public class CodeEditorResource
{
	// atributes
	protected ResourceBundle m_bundle;

	/** Creates a new CodeEditorResource that matches the passed in class.
	    This constructor will automatically locate the correct property bundle
	    within the classes package
	*/
	public CodeEditorResource(Class source)
	{
		String strClassName = source.getName();
		// Uses the package of the given class. For example, com.ralnoro.editor.CodeEditorPane gives
		// com.ralnoro.editor.PropertyBundle. A class in the default package has no '.', and
		// substring(0, -1) throws.
		String strPackageName = strClassName.substring(0, strClassName.lastIndexOf('.'));
		m_bundle = getBundle(strPackageName + ".PropertyBundle",
				     Locale.getDefault());
	}

	/**
	   Constructor.
	*/
	public CodeEditorResource(String resourceFileName)
	{
		m_bundle = getBundle(resourceFileName,Locale.getDefault() );
	}

	/**
           Constructor.
	*/
	public CodeEditorResource(Class source, Locale locale)
	{
		String strClassName = source.getName();
		String strPackageName = strClassName.substring(0, strClassName.lastIndexOf('.'));
		m_bundle = getBundle(strPackageName + ".PropertyBundle",
				     locale);
	}

	/**
	   Get a bundle.
	 */
	public ResourceBundle getBundle(String baseName, Locale locale) {
		// This is the static ResourceBundle.getBundle. It throws MissingResourceException when no
		// bundle for baseName can be found.
		return PropertyResourceBundle.getBundle(baseName,locale);
	}

	/**
	   Get the first character of a token value.
	 */
	public char getChar(String key)
	{
		String sValue = getString(key);
		StringCharacterIterator sci = new StringCharacterIterator(sValue);
		// An empty value yields CharacterIterator.DONE rather than a real character.
		return sci.first();
}

	/**
	   Get a token value as an integer.
	 */
	public int getInteger(String key)
	{
		String strValue = getString(key);
		int ret_val = 0;
		try {
                        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
			// parse reads only the leading number, so "12abc" gives 12. The locale decides
			// grouping, and in an English locale "1,000" gives 1000. An unparseable value returns
			// 0.
			Number n = nf.parse(strValue);
			ret_val = n.intValue();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret_val;
	}

	/**
	   Get a token value.
	 */
	public String getString(String key)
	{
		String value;
		try {
			value = m_bundle.getString(key);
		} catch (MissingResourceException ex) {
			// A missing key falls back to this text. If this key is missing too, the exception
			// propagates to the caller.
			value = m_bundle.getString("CodeEditorResource.NoResourceFound.txt");
		}
		return value;
	}

	/**
	   Get a token value with parameters.

	   @param key = Resource name
	   @param param1 = parameter object
	 */
	public String getMessageString(String key, Object param1)
	{
		String pattern = getString(key);
		Object[] args = new Object[1];
		// The parameter is converted with toString(), so a null parameter throws. Because
		// MessageFormat receives a String, it applies no number formatting. For example, "Line
		// {0}" with 1234 gives "Line 1234".
		args[0] = param1.toString();
		return MessageFormat.format(pattern,args);
	}

	public String messageString(String key, Object param1, Object param2)
	{
		String pattern = getString(key);
		Object[] args = new Object[2];
		args[0] = param1.toString();
		args[1] = param2.toString();
		return MessageFormat.format(pattern, args);
	}
}
