/*
 * Gives this package static lookups of localized strings through one shared RB over the
 * "Resources" bundle; prefixed overloads join a class prefix to a key, so "Property." plus
 * "noLevel.ex.txt" reads "Property.noLevel.ex.txt".
 */
package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

    /**
     * Reads RB file and provides access to resource keys.
     * This is used by this package.
     */

    public final class RB extends RBBase {

        /**
         * Shared instance that every static method delegates to, created when the class loads.
         */
        private static  RB rb = new RB();

        public RB() {
            super("Resources");

        }

        /**
         * Concatenates with no separator, so the prefix must end in its own dot.
         */
        public static String getStringResource(String prefix, String key) {
            return rb._getStringResource(prefix + key);
        }

        public static String getStringResource(String prefix, String key, Locale locale) {
            return rb._getStringResource(prefix + key, locale);
        }

        public static String getStringResource(String key) {
            return rb._getStringResource(key);
        }

        public static String getStringResource(String key, Locale locale) {
            return rb._getStringResource(key, locale);
        }

        public static ResourceBundle getResources()
        {
            return rb._getResources();
        }
    }
