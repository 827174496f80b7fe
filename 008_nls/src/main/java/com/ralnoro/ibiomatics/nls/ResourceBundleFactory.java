/*
 * Loads resource bundles through ResourceBundle.getBundle and keeps each one in a map held by a
 * single, lazily created factory, so a repeated request for the same loader, base name and locale
 * returns the stored bundle. The static getBundle methods and the instance getResourceBundle
 * methods call into one another, filling in the default locale and then the current thread's
 * context class loader, until the three-argument getResourceBundle does the lookup. A missing
 * bundle is logged and rethrown, while a null argument yields null instead of an exception.
 */
package com.ralnoro.ibiomatics.nls;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceBundleFactory {

    /**
     * Maps the composed key string to its loaded bundle; it is wrapped as a synchronized map so
     * that single get and put calls from several threads do not corrupt it.
     */
    private Map cache;

    /**
     * Created on the first getFactory call and reused afterwards; every static getBundle goes
     * through this instance and its cache.
     */
    private static ResourceBundleFactory factory;
    private static Log log = LogFactory.getLog(ResourceBundleFactory.class.getName());

    private ResourceBundleFactory() {
        log.debug("Initializing resource bundle cache");
        cache = Collections.synchronizedMap(new HashMap());
    }

    public static ResourceBundleFactory getFactory() {
        if (factory == null) {
            factory = new ResourceBundleFactory();
        }
        return factory;
    }

    public static ResourceBundle getBundle(String baseName) throws MissingResourceException {
        return getFactory().getResourceBundle(baseName);
    }

    public static ResourceBundle getBundle(String baseName, Locale locale) throws MissingResourceException {
        return getFactory().getResourceBundle(baseName, locale);
    }

    public static ResourceBundle getBundle(String baseName, Locale locale, ClassLoader classLoader) throws MissingResourceException {
        return getFactory().getResourceBundle(baseName, locale, classLoader);
    }

    public ResourceBundle getResourceBundle(String baseName) throws MissingResourceException {
        return getBundle(baseName, Locale.getDefault());
    }

    public ResourceBundle getResourceBundle(String baseName, Locale locale) throws MissingResourceException {
        return getBundle(baseName, locale, Thread.currentThread().getContextClassLoader());
    }

    public ResourceBundle getResourceBundle(String baseName, Locale locale, ClassLoader classLoader) throws MissingResourceException {
        try {
            // These checks run before the key is built, since locale.toString() would fail on
            // null; callers get null rather than an exception.
            if (baseName == null || locale == null || classLoader == null) {
                return null;
            }
            // The whole locale goes into the key, so en_US and en_GB are cached separately. The
            // loader's string form keeps bundles from different loaders apart,
            // e.g. "[loader]app.Messages_en".
            String key = "[" + classLoader + "]" + baseName + "_" + locale.toString();
            log.debug("Searching for resource bundle in cache: " + key);
            ResourceBundle bundle = (ResourceBundle) cache.get(key);
            if (bundle == null) {
                log.debug("Loading resource bundle for: " + key);
                bundle = ResourceBundle.getBundle(baseName, locale, classLoader);
                cache.put(key, bundle);
            } else {
                log.debug("Using cached resource bundle");
            }
            return bundle;
        } catch (MissingResourceException e) {
            log.error("Missing resource bundle " + baseName + " for locale " + locale, e);
            throw e;
        }
    }
}
