package com.ralnoro.net.brg.sam;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The RB class reads properties files containing locale specific strings
 * This class assumes some inner workings of the RBBase class. The Resources
 * bundle is not found without knowing how RBBase looks for resources bundles
 */
public final class RB extends RBBase { 

    /**
     * This is the single shared instance behind every static accessor. It is built when the class
     * loads.
     */
    private static RB rb = new RB();

    public RB() {
      // "Resources" is the base name handed to RBBase. Whether the bundle is found depends on how
      // RBBase resolves that name.
      super("Resources");
    }

    /**
     * Returns the localized string of a property file whose key is the
     * concatenation of prefix and key.
     * This method first tries to get the resource for the current clocale.
     * If the resource cannot be found the system locale is tried.
     * If the resource cannot be found a message is returned.
     *
     * @param message The first part of the resource key
     * @param key The second part of the resource key
     * @return The String containing the resource found for the combined key
     */
    public static String getStringResource(String message, String key) {
        // The two parts are joined with no separator. For example, message "ERR_" and key "5" look
        // up "ERR_5".
        return (rb._getStringResource(message + key));
    }  

    /**
     * Returns the localized string of a property file whose key is the
     * concatenation of prefix and key.
     * This method first tries to get the resource for the given locale.
     * If the resource cannot be found the system locale is tried.
     * If the resource cannot be found a message is returned.
     *
     * @param message The first part of the resource key
     * @param key The second part of the resource key
     * @param locale The locale to use
     * @return The String containing the resource found for the combined key
     */
    public static String getStringResource(String message, String key, Locale locale ) { 
        // The key is joined the same way as the two-argument form, and the lookup starts from the
        // given locale.
        return (rb._getStringResource(message + key, locale));
    }  

    /**
     * Returns the localized string part of a property file using key.
     * This method first tries to get the resource for the current clocale.
     * If the resource cannot be found the system locale is tried.
     * If the resource cannot be found a message is returned.
     *
     * @param key The name for the key/value pair
     * @return The String containing the resouce found in key
     */
    public static String getStringResource(String key) { 
        return (rb._getStringResource(key));
    }  

    /**
     * Returns the localized string part of a property file using key.
     * This method first tries to get the resource for the given locale.
     * If the resource cannot be found the system locale is tried.
     * If the resource cannot be found a message is returned.
     *
     * @param key The name for the key/value pair
     * @param newLocale The locale to use
     * @return The String containing the resouce found in key
     */
    public static String getStringResource(String key, Locale newLocale) { 
        return (rb._getStringResource(key, newLocale));
    }

   /**
    * Returns the resource bundle 
    *
    * @return ResourceBundle The resource bundle stored in the parent
    */
    public static ResourceBundle getResources() {
        // The bundle returned is the one held by the shared instance.
        return (rb._getResources() );
    }
}
