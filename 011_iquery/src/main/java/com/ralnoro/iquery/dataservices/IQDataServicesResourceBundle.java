package com.ralnoro.iquery.dataservices;

import com.ralnoro.util.RBBase;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle class.
 * 
 */

public class IQDataServicesResourceBundle extends RBBase
{
  /**
   * Shared bundle behind the static lookups. The instance methods look in their own bundle first
   * and fall back to this one.
   */
  static private IQDataServicesResourceBundle defaultBundle = new IQDataServicesResourceBundle();

  /**
   * An empty string to be returned when no value is found for a key.
   */
  static private final String EMPTY_STR = new String();

  protected IQDataServicesResourceBundle()
  {
    super();
  }

  public IQDataServicesResourceBundle(String bundleName)
  {
    super(bundleName);
  }

  public IQDataServicesResourceBundle(String bundleName, Locale locale)
  {
    super(bundleName);
    _getResources(locale);
  }

  /**
   * Retrieve a resource bundle string value for the key formed by appending
   * indexValue to keyName, using the default JFS locale.
   * 
   * @param keyName
   *          - the key used to reference the bundle retrieve a string
   *          preference for. e.g. Locale_dot_language, Locale_dot_country
   * @param indexValue
   *          - the string appended to keyName to form the lookup key.
   * @return String - the bundle string value for the key passed in. <br>
   *         If [] no value was found for key [] then return a blank string.
   */
  static public String getStringResource(String keyName, String indexValue)
  {
    // The key is keyName with indexValue appended, for example "Error." plus "3" gives "Error.3".
    String stringValue = defaultBundle._getStringResource(keyName + indexValue);
    if (stringValue == null)
    {
      stringValue = EMPTY_STR;
    }
    return stringValue;
  }

  /**
   * Retrieve a resource bundle string value for the key passed as a parameter,
   * using the default JFS locale.
   * 
   * @param keyName
   *          - the key used to reference the bundle retrieve a string
   *          preference for. e.g. Locale_dot_language, Locale_dot_country
   * @return String - the bundle string value for the key passed in. <br>
   *         If [] no value was found for key [] then return a blank string.
   */
  static public String getStringResource(String keyName)
  {
    String stringValue = defaultBundle._getStringResource(keyName);
    if (stringValue == null)
    {
      stringValue = EMPTY_STR;
    }
    return stringValue;
  }

  /**
   * Retrieve a property value as an int from the default bundle. If not found
   * or if cannot be converted to an integer value, then return 0.
   * 
   * @param keyName
   *          - the key used to reference the bundle retrieve a string
   *          preference for. e.g. Locale_dot_language, Locale_dot_country
   * @return int - the bundle string value converted to int, or 0 if no key
   *         was found or could not be converted to an int.
   */
  static public int getIntResource(String keyName)
  {
    return getIntResource(keyName, 0);
  }

  /**
   * Retrieve a property value as an int from the default bundle. If not found
   * or if cannot be converted to an integer value, then return the integer
   * specified as a defaultValue parameter value.
   * 
   * @param keyName
   *          - the key used to reference the bundle retrieve a string
   *          preference for. e.g. Locale_dot_language, Locale_dot_country
   * @param defaultValue
   *          - the int value to return if keyName was not found, or value
   *          retrieved could not be converted to an int.
   * @return int - the bundle string value converted to int, or defaultValue if
   *         no key was found or could not be converted to an int.
   */
  static public int getIntResource(String keyName, int defaultValue)
  {
    // The initial value is always overwritten. A missing key yields an empty string, which fails
    // to parse and so returns defaultValue.
    int result = Integer.MIN_VALUE;
    try
    {
      result = Integer.parseInt(getStringResource(keyName));
    }
    catch (NumberFormatException ex)
    {
      result = defaultValue;
    }
    return result;
  }

  /**
   * <br>
   * Returns the resource bundle for this IntelligentQueryDataServices.
   * 
   * @return the resource bundle for error messages
   */
  public static ResourceBundle getResources()
  {
    return defaultBundle._getResources();
  }

  /**
   * <br>
   * Returns a string message taken from the specified message key with the
   * specified arguments inserted into said message.
   * see java.text.MessageFormat for a definition of the message format and its
   * values.
   * The currently set default locale is used.
   * 
   * @param messageKey -
   *          the name of the message in the properties file.
   * @param args -
   *          the values, as an object array, to be inserted into the message.
   * @return the complete string of the message.
   */
  public static String getMessageString(String messageKey, Object[] args)
  {
    // The pattern follows MessageFormat rules, so a single quote in the resource text starts
    // quoted text instead of printing. A missing key formats an empty string.
    return MessageFormat.format(getStringResource(messageKey), args);
  }

  public String getString(String keyName, String modifier)
  {
    // This tries this bundle first and then the default one. It never returns null, because the
    // fallback returns an empty string.
    String key = keyName + modifier;
    String stringValue = _getStringResource(key);
    if (stringValue == null)
    {
      stringValue = getStringResource(key);
    }
    return stringValue;
  }

  /**
   * Retrieve a resource bundle string value for the key passed as a parameter
   * from this bundle. If not found, then try the default bundle.
   * 
   * @param keyName
   *          - the key used to reference the property file to retrieve a string
   *          for. e.g. Locale_dot_language, Locale_dot_country
   * @return String - the properties string value for the key passed in. <br>
   *         If no value was found for the key in either bundle then return a
   *         blank string.
   */
  public String getString(String keyName)
  {
    String stringValue = _getStringResource(keyName);
    if (stringValue == null)
    {
      stringValue = getStringResource(keyName);
    }
    return stringValue;
  }

  /**
   * Retrieve a property value as an int from this bundle. If not found or if
   * cannot be converted to an integer value, then return 0.
   * 
   * @param keyName
   *          - the key used to reference the bundle retrieve a string
   *          preference for. e.g. Locale_dot_language, Locale_dot_country
   * @return int - the bundle string value converted to int, or 0 if no key
   *         was found or could not be converted to an int.
   */
  public int getInt(String keyName)
  {
    return getInt(keyName, 0);
  }

  /**
   * Retrieve a property value as an int from this bundle. If not found or if
   * cannot be converted to an integer value, then return the integer specified
   * as a defaultValue parameter value.
   * 
   * @param keyName
   *          - the bundle key for the int to retrieve.
   * @param defaultValue
   *          - the default value of the String to return
   * @return int - the bundle string value converted to int, or defaultValue if
   *         no key was found or could not be converted to an int.
   */
  public int getInt(String keyName, int defaultValue)
  {
    int result = Integer.MIN_VALUE;
    try
    {
      String resourceValue = getString(keyName);
      // An empty value, which also covers a missing key, returns defaultValue without trying to
      // parse.
      if (resourceValue.length() > 0)
      {
        result = Integer.parseInt(resourceValue);
      }
      else
      {
        result = defaultValue;
      }
    }
    catch (NumberFormatException ex)
    {
      result = defaultValue;
    }
    return result;
  }

  /**
   * <br>
   * Returns the resource bundle for this IntelligentQueryDataServices.
   * 
   * @return the resource bundle for error messages
   */
  public ResourceBundle getResourceBundle()
  {
    return _getResources();
  }

  /**
   * <br>
   * Returns a string message taken from the specified message key with the
   * specified arguments inserted into said message.
   * see java.text.MessageFormat for a definition of the message format and its
   * values.
   * 
   * @param messageKey -
   *          the name of the message in the properties file.
   * @param args -
   *          the values, as an object array, to be inserted into the message.
   * @return the complete string of the message.
   */
  public String messageString(String messageKey, Object[] args)
  {
    return MessageFormat.format(getString(messageKey), args);
  }

}
