package com.ralnoro.graphics.components.pfd;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class that helps manage external resources.
 *
*/

public class RB {
	/**
         * The shared instance used by the static accessors.
         */
	private static RB rb = new RB();

	/**
         * Cached Resource Bundle for the default locale, loaded on first use.
         */
	private ResourceBundle resourceBundle;

	/**
         * The default locale that the cached Resource Bundle was loaded for.
         */
	private Locale resourceBundleLocale;

	/**
         * Hashtable to keep track of all Locale Resource Bundles that will be
         * used at any time while the system is running.
         */
	private Hashtable localeBundles;

	/**
         * The default base name of all of the resource bundles. This should be the 
         * default file name that will be used to access all locale resource bundles.
         */
	private static String ResourceBundleName = "ResourceBundle";

	/**
         * Creates a <code>RB</code>.
         */

	protected RB() {
		}

	/**
         * Retrieves a named string from the default Resource Bundle.
         * @returns the named string
         */
	public static String getStringResource(String ID, String name) {
		// The key is the prefix followed by the name. For example, "PFDViewPopupMenu." and
		// "title.txt" give "PFDViewPopupMenu.title.txt".
		return rb._getStringResource(ID + name);
		}

	/**
         * Retrieves a named string from the default Resource Bundle.
         * @returns the named string
         */
	public static String getStringResource(String name) {
		return rb._getStringResource(name);
		}

	/**
         * Retrieves the default Resource Bundle.
         * @returns the default Resource Bundle
         */
	public static ResourceBundle getResources() {
		return rb._getResources();
		}

	/**
         * Returns a named String from the default Resource Bundle of the current default
         * locale.
         *
         * @param name name of the string
         * @returns the requested String
         */
	protected final String _getStringResource(String name) {
		// Uses whatever the default locale is at the time of each call.
		return _getStringResource(name, Locale.getDefault());
		}

	/**
         * Returns a named String from the specified Resource Bundle and locale.
         *
         * @param name the name of the string
         * @param locale the Locale
         * @returns the requested String
         */
	protected final String _getStringResource(String name, Locale locale) {
		try {
			return _getResources(locale).getString(name);
		} catch (MissingResourceException e) {
			// A missing key is logged and rethrown unchanged.
			System.out.println("Missing resource "
						      + name + " for "
						      + resourceName());
			throw e;
		} catch (Exception e) {
			// Any other failure reaches the caller as a MissingResourceException, so callers need
			// to catch only that type.
			System.out.println("Caught exception trying to load resource " + name);
			throw new MissingResourceException(e.getMessage(), resourceName(), name);
		}

		}

	/**
         * Returns the Resource Bundle of the default locale.
         */
	protected final ResourceBundle _getResources() {
		return _getResources(Locale.getDefault());
		}


	/**
         * Returns the resource bundle of the specified locale.
         */
	protected final ResourceBundle _getResources(Locale locale) {
		try {
			// The default-locale bundle is kept in resourceBundle, and later calls reuse it
			// until the default locale changes.
			if (locale == null || locale.equals(Locale.getDefault())) {
				if (this.resourceBundle == null || !Locale.getDefault().equals(this.resourceBundleLocale)) {
					this.resourceBundle = ResourceBundle.getBundle(this.resourceName(), locale, this.getClass()
												   .getClassLoader());
					this.resourceBundleLocale = Locale.getDefault();
					}

				return this.resourceBundle;
			}

			ResourceBundle bundle = null;
			// Bundles for other locales are cached per locale in a table that is created on first
			// need.
			if (this.localeBundles == null) {
				this.localeBundles = new Hashtable();
			} else {
				bundle = (ResourceBundle)this.localeBundles.get(locale);
			}

			if (bundle != null) {
				return bundle;
			} else {
				bundle = ResourceBundle.getBundle(this.resourceName(), locale, this.getClass()
					       .getClassLoader());
				this.localeBundles.put(locale, bundle);
				return bundle;
			}
		} catch (MissingResourceException e) {
			System.out.println("Missing resource bundle "
						      + this.resourceName()
						      + " for locale " + locale);
			throw e;
		}

		}
	/**
         * Returns the name of the bundle used by this class.
         */
	private String resourceName() {
		String className = this.getClass().getName();
		// 46 is the character code of '.', so the class's package becomes the bundle's package.
		// For com.ralnoro.graphics.components.pfd.RB the name is
		// com.ralnoro.graphics.components.pfd.ResourceBundle. A class with no package gets
		// ResourceBundle.ResourceBundle.
		int dotIndex = className.lastIndexOf('.');
		return (dotIndex == -1 ? 
						 ResourceBundleName : 
						 className.substring(0, dotIndex))
			                        + "." + ResourceBundleName;
		}
	}
