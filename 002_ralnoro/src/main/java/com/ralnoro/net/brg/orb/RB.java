/*
 * Gives static access to the bundle named Resources through one instance created when the class
 * loads; every getStringResource overload passes its key, and a locale where one is given, to the
 * inherited lookup.
 */
package com.ralnoro.net.brg.orb;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase {
    private static RB rb = new RB();

    public RB() {
        super("Resources");
    }
    
    /**
     * The suffix is appended to the key before the lookup, so key "a" with suffix ".b" looks up
     * "a.b".
     */
    public static String getStringResource(String key,
                                           String suffix) {
		return rb._getStringResource(key + suffix);
	}

    public static String getStringResource(String key,
                                           String suffix,
                                           Locale locale) {
        return rb._getStringResource(key + suffix, locale);
    }

    public static String getStringResource(String key) {
		return rb._getStringResource(key);
	}

    public static String getStringResource(String key,
                                           Locale locale) {
        return rb._getStringResource(key, locale);
    }

    public static ResourceBundle getResources() {
        return rb._getResources();
    }

}
