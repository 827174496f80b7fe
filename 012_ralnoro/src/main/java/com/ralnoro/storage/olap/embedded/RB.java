/*
 * Looks up localized message strings in the resource bundle named Resources through one shared RB
 * instance, joining a class prefix such as Axis. to a message key before each lookup.
 */
package com.ralnoro.storage.olap.embedded;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Utility class to assist in retrieving keyed resources from a resource bundle
 */
public final class RB extends RBBase { 
  
	/**
	 * Created when the class loads; every static lookup goes through this one instance.
	 */
	private static RB rb = new RB();

  public RB() {
  	super("Resources");
  }
  
  public static String getStringResource(
    String baseKey,
    String key)		
  {
	return rb._getStringResource(baseKey+key);
  }
  
  public static String getStringResource(
    String baseKey,
    String key,
    Locale locale)		
  {
	return rb._getStringResource(baseKey+key, locale);
  }
  
  public static String getStringResource(String key) {
  	return rb._getStringResource(key);
  }

  public static String getStringResource(String key, Locale locale) {
  	return rb._getStringResource(key, locale);
  }

  public static ResourceBundle getResources() {
	return rb._getResources();
  }
}
