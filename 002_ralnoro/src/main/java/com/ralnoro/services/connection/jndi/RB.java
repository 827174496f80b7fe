package com.ralnoro.services.connection.jndi;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * RB gives access to the ResourceBundle for the classes in this package.
 */
public final class RB extends RBBase {

   /**
    * shared instance of this class
    */
   private static RB rb = new RB();

   /**
    * Constructor
    */
   public RB () {
      super ("Resources");
   }

   /**
    * Get key from sub-categories and obtain string value from ResourceBundle
    */
   public static String getStringResource(String primaryKey, String secondaryKey) {
      // The two keys are joined with no separator; for example, ("a", "b") looks up "ab".
      return rb._getStringResource(primaryKey + secondaryKey);
   }

   /**
    * Get key from sub-categories and obtain string value from ResourceBundle for a specific locale
    */
   public static String getStringResource(String primaryKey, String secondaryKey, Locale l) {
      // This works like the two-key lookup, but resolves the key for the given locale.
      return rb._getStringResource(primaryKey + secondaryKey, l);
   }

   /** Return only one key from the resource file
    */
   public static String getStringResource(String key) {
     return rb._getStringResource(key);
   }

   /**
    * This looks up a single key for a specific locale, through the same shared instance as the
    * other lookups.
    */
   public static String getStringResource(String key, Locale l) {
     return rb._getStringResource(key,l);
   }

   /** Return the resource bundle directly
    */
   public static ResourceBundle getResources() {
     return rb._getResources();
   }
}
