package com.ralnoro.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the per-package RB classes. The bundle is named after the package of the subclass plus
 * the file name given to the constructor ("Resources" by default), e.g. com.ralnoro.net.brg.RB
 * reads com.ralnoro.net.brg.Resources. A key that cannot be found gives the key followed by
 * " not found" instead of an exception.
 */
public abstract class RBBase {

    private final String bundleName;

    protected RBBase() {
        this("Resources");
    }

    public RBBase(String fileName) {
        String cls = getClass().getName();
        int dot = cls.lastIndexOf('.');
        bundleName = dot < 0 ? fileName : cls.substring(0, dot + 1) + fileName;
    }

    protected String _getStringResource(String key) {
        return _getStringResource(key, Locale.getDefault());
    }

    protected String _getStringResource(String key, Locale locale) {
        try {
            return _getResources(locale).getString(key);
        } catch (MissingResourceException | ClassCastException e) {
            return key + " not found";
        }
    }

    protected ResourceBundle _getResources() {
        return _getResources(Locale.getDefault());
    }

    /** The bundle for the locale; MissingResourceException when the bundle does not exist. */
    protected ResourceBundle _getResources(Locale locale) {
        return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale,
            getClass().getClassLoader());
    }
}
