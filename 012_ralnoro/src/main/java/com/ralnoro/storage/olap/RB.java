package com.ralnoro.storage.olap;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides access to the resource bundle for this package.
 */
public final class RB extends RBBase {
	/**
	 * One shared instance backs all the static getters below.
	 */
	private static RB rb = new RB();
	
	/**
	 *   Default constructor for RB.
	 */
	public RB() {
		super("Resources");
	}
	
	/**
	 * Retrieves a string resource.  The resource key is the prefix followed by the key.
	 * @param prefix indicates where the value is located within the resource bundle
	 * @param key name of the value desired
	 * @return the resource strings
	 */
	public static String getStringResource(String prefix, String key) {
		// Prefix and key are joined as they are, so a prefix must end in its own separator. RB_KEY
		// "PerformanceTuning." plus "invalidSize.ex.txt" looks up
		// "PerformanceTuning.invalidSize.ex.txt".
		return rb._getStringResource(prefix + key);
	}
	
	/**
	 * Retrieves a string resource from the specified locale.  The resource key is the prefix followed by the key.
	 * @param prefix indicates where the value is located within the resource bundle
	 * @param key name of the value desired
	 * @param locale the locale desired
	 * @return the resource string
	 */
	public static String getStringResource(String prefix, String key, Locale locale) {
		return rb._getStringResource(prefix + key, locale);
	}
	
	/**
	 * Retrieves a string resource based on the key.
	 * @param key name of the value desired
	 * @return the resource string.
	 */
	public static String getStringResource(String key) {
		return rb._getStringResource(key);
	}
	
	/**
	 * Retrieves a string resource based on the key and locale.
	 * @param key name of the value desired
	 * @param locale the locale desired
	 * @return the resource string
	 */
	public static String getStringResource(String key, Locale locale) {
		return rb._getStringResource(key, locale);
	}
	
	/**
	 * Retrieves the entire resource bundle.
	 * @return a resource bundle
	 */
	public static ResourceBundle getResources() {
		return rb._getResources();
	}
}
