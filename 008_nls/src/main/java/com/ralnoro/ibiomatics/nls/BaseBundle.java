/*
 * Wraps one ResourceBundle for instance lookups and offers static one-shot lookups by bundle name.
 * Constructors given a name fetch the bundle through ResourceBundleFactory. Instance getters
 * return null while no bundle is set and otherwise delegate to that bundle. Static lookups default
 * to the default locale and the calling thread's context class loader, and they turn any failure
 * into null.
 */
package com.ralnoro.ibiomatics.nls;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides a facade to the Java ResourceBundle class.
 */
public class BaseBundle {

    /**
     * Stays null until a constructor taking a name or setBundle sets it, and every instance getter
     * checks it first.
     */
    private ResourceBundle bundle;
    
    /**
     * Leaves the bundle null, so every getter returns null until setBundle is called.
     */
    public BaseBundle() {
    }
    
    public BaseBundle(String name) {
        setBundle(ResourceBundleFactory.getFactory().getResourceBundle(name));
    }
    
    public BaseBundle(String name, Locale locale) {
        setBundle(ResourceBundleFactory.getFactory().getResourceBundle(name, locale));
    }
    
    static public ResourceBundle getBundle(String name) {
    	return getBundle(name, Locale.getDefault());
    }
    
    static public ResourceBundle getBundle(String name, Locale locale) {
    	return getBundle(name, locale, Thread.currentThread().getContextClassLoader());
    }
    
    /**
     * The factory call is wrapped in a catch for any exception, so callers get null both for a
     * bundle the factory did not return and for one whose loading threw.
     */
    static public ResourceBundle getBundle(String name, Locale locale, ClassLoader classLoader) {
        ResourceBundle res;
        try {
            res = ResourceBundleFactory.getBundle(name, locale, classLoader);
            if (res != null) 
                return res;
            else
                return null;
        } catch (Exception e) {
        	return null;
        }
    }
    
    static public String getString(String name, String key) {
    	return getString(name, key, Locale.getDefault());
    }
    
    static public String getString(String name, String key, Locale locale) {
    	return getString(name, key, locale, Thread.currentThread().getContextClassLoader());
    }
    
    /**
     * Returns null when the bundle cannot be obtained or the key is absent, because the catch
     * swallows the MissingResourceException that ResourceBundle.getString throws for a missing
     * key.
     */
    static public String getString(String name, String key, Locale locale, ClassLoader classLoader) {
        String res = null;
        ResourceBundle bundle;
        try {
            bundle = getBundle(name, locale, classLoader);
            if (bundle == null) return null;
            res = bundle.getString(key);
        } catch (Exception e) {
        }
        return res;
    }
                                                                                                                 
    public void setBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }
    
    public ResourceBundle getBundle() {
        return bundle;
    }

    public Locale getLocale() {
        if (bundle == null) return null;
        return bundle.getLocale();
    }

    public Enumeration getKeys() {
        if (bundle == null) return null;
        return bundle.getKeys();
    }

    /**
     * Unlike the static lookups, a missing key here propagates ResourceBundle's
     * MissingResourceException, and only an unset bundle yields null.
     */
    public Object getObject(String key) throws MissingResourceException {
        if (bundle == null) return null;
        return bundle.getObject(key);
    }

    public String getString(String key) throws MissingResourceException {
        if (bundle == null) return null;
        return bundle.getString(key);
    }

    public String[] getStringArray(String key) throws MissingResourceException {
        if (bundle == null) return null;
        return bundle.getStringArray(key);
    }

}
