package com.ralnoro.ibiomatics.nls;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class for Resource access.
 *
 */

public class RBBase {

    /**
     * The 'main' resource bundle.
     */
    private ResourceBundle resourceBundle;

    /**
     * A Hashtable of ResourceBundle. These are ResourceBundle's that
     * are loaded when the locale differs from the default locale.
     */
    private Hashtable localeBundles;

    /**
     * Constructor.
     */
    protected RBBase() {
    }

    /**
     * Gets the value of the specified resource, as a string, using the default
     * locale to get the correct resource bundle.
     * @param resName Name of the resource to get.
     */
    protected final String _getStringResource(String resName) {
        return _getStringResource(resName, Locale.getDefault());
    }

    /**
     * Gets the value for the specified resource, using the
     * specified locale.  If this is not the default locale, caches the
     * resource bundle to improve performance on successive calls.
     * @param resName Name of the resource to get.
     * @param locale Locale in which to get the resource bundle
     */
    protected final String _getStringResource(final String resName,
                                              final Locale locale) {
        // ResourceBundle.getString throws ClassCastException when the value is not a String. That,
        // and the RuntimeException from _getResources, reach the second catch and leave as a
        // MissingResourceException that names the key.
        try {
            ResourceBundle bundle = _getResources(locale);
            return bundle.getString(resName);
        } catch (MissingResourceException e) {
	    System.out.println("Missing resource " + resName + " for " 
                + resourceName());
            // Rethrown unchanged, after the message is printed to standard output.
            throw e;
        } catch (Exception e) {
	    System.out.println("Caught exception trying to load resource " + resName);
            throw new MissingResourceException(e.getMessage(), resourceName(),
						resName);
        }
    }

    /**
     * Gets the resource bundle for the default locale in this VM.
     */
    protected final ResourceBundle _getResources() {
        return _getResources(Locale.getDefault());
    }

    /**
     * Gets the resource bundle for the specified locale.  If this is not
     * the default locale, caches the resource bundle to improve performance
     * on successive calls.
     * @param locale The locale for which to return a resource bundle
     */
    protected final ResourceBundle _getResources(Locale locale) {
        try {
	    /*
	     * If we're opting for the default locale (or we didn't get passed
             * a Locale object), use the default resource bundle.   Otherwise,
	     * lookup the resource bundle in the locale hash table, and if we
	     * can't find it, load one for the specified locale and cache it.
             */
            if ((locale == null) || locale.equals(Locale.getDefault())) {

                /*
                 * If we haven't cached the default bundle for this object,
		 * cache it now.
                 */
                if (resourceBundle == null)
                   resourceBundle = ResourceBundle.getBundle(resourceName(),
				Locale.getDefault(), getClass().getClassLoader());

                // The bundle loaded on the first default-path call is reused for every later null
                // or default-locale call, even if the default locale has changed since.
                return resourceBundle;
            } else {
		ResourceBundle bundle = null;

		// The table is created on the first non-default request. A fresh table is empty, so the
		// lookup is skipped.
		if (localeBundles == null)
		    localeBundles = new Hashtable();
		else
		    bundle = (ResourceBundle) localeBundles.get(locale);

		if (bundle != null)
		    return bundle;

                // Keyed by the full Locale, so fr and fr_CA are cached separately.
                localeBundles.put(locale, bundle =
				  ResourceBundle.getBundle(resourceName(),
				  locale, getClass().getClassLoader()));

		return bundle;
            }
        } catch (MissingResourceException e) {
	    System.out.println("Missing resource bundle " + resourceName() 
                + " for locale " + locale);
            throw e;
        } catch (Throwable t) {
            // Any other failure, including an Error, is printed and rethrown unchecked.
            t.printStackTrace();
            throw new RuntimeException(t);
        }
    }

    /**
     * Returns the fully qualified name of the resource bundle.
     */
    private String resourceName() {
	String name = getClass().getName();
	int lastDot = name.lastIndexOf('.');
	// The bundle sits beside the runtime class, so a subclass in another package finds that
	// package's Resources. For a.b.Foo the name is a.b.Resources; a class in no package gets
	// Resources.Resources.
	return (lastDot != -1 ?
			    name.substring(0, lastDot) : ResourceBundleName) +
		"." + ResourceBundleName;
    }

    /* 
     * Member methods that retrieve particular types of resources.
     * Each of these delegates the request to the static method of the
     * same name, passing this object.
     */

    public boolean getResourceAsBoolean(String resName) {
	// Each instance form passes this object to the static form of the same name.
	return getResourceAsBoolean(this, resName, Locale.getDefault());
    }
    public boolean getResourceAsBoolean(String resName, Locale locale) {
	return getResourceAsBoolean(this, resName, locale);
    }
    public byte getResourceAsByte(String resName) {
	return getResourceAsByte(this, resName, Locale.getDefault());
    }
    public byte getResourceAsByte(String resName, Locale locale) {
	return getResourceAsByte(this, resName, locale);
    }
    public char getResourceAsChar(String resName) {
	return getResourceAsChar(this, resName, Locale.getDefault());
    }
    public char getResourceAsChar(String resName, Locale locale) {
	return getResourceAsChar(this, resName, locale);
    }
    public double getResourceAsDouble(String resName) {
	return getResourceAsDouble(this, resName, Locale.getDefault());
    }
    public double getResourceAsDouble(String resName, Locale locale) {
	return getResourceAsDouble(this, resName, locale);
    }
    public float getResourceAsFloat(String resName) {
	return getResourceAsFloat(this, resName, Locale.getDefault());
    }
    public float getResourceAsFloat(String resName, Locale locale) {
	return getResourceAsFloat(this, resName, locale);
    }
    public int getResourceAsInt(String resName) {
	return getResourceAsInt(this, resName, Locale.getDefault());
    }
    public int getResourceAsInt(String resName, Locale locale) {
	return getResourceAsInt(this, resName, locale);
    }
    public long getResourceAsLong(String resName) {
	return getResourceAsLong(this, resName, Locale.getDefault());
    }
    public long getResourceAsLong(String resName, Locale locale) {
	return getResourceAsLong(this, resName, locale);
    }
    public short getResourceAsShort(String resName) {
	return getResourceAsShort(this, resName, Locale.getDefault());
    }
    public short getResourceAsShort(String resName, Locale locale) {
	return getResourceAsShort(this, resName, locale);
    }

    /* Static methods that retrieve particular types of resources. */

    public static boolean getResourceAsBoolean(RBBase rbBase, String resName) {
	return getResourceAsBoolean(rbBase, resName, Locale.getDefault());
    }
    public static boolean getResourceAsBoolean(RBBase rbBase, String resName,
					      Locale locale) {
	String bool = rbBase._getStringResource(resName, locale);
	// Boolean's string constructor gives true only for "true" in any case. Any other text,
	// including an empty value, gives false.
	return new Boolean(bool).booleanValue();
    }
    public static byte getResourceAsByte(RBBase rbBase, String resName) {
	return getResourceAsByte(rbBase, resName, Locale.getDefault());
    }
    public static byte getResourceAsByte(RBBase rbBase, String resName, 
					Locale locale) {
	String b = rbBase._getStringResource(resName, locale);
	// Text that is not a decimal byte throws NumberFormatException, which is not caught here. For
	// example, "200" fails because a byte holds -128 to 127.
	return new Byte(b).byteValue();
    }
    public static char getResourceAsChar(RBBase rbBase, String resName) {
	return getResourceAsChar(rbBase, resName, Locale.getDefault());
    }
    public static char getResourceAsChar(RBBase rbBase, String resName, 
                                        Locale locale) {
	String s = rbBase._getStringResource(resName, locale);
	// Only the first character is kept. An empty value gives char 0 instead of failing.
	return (s.length() >= 1 ? s.charAt(0) : (char) 0);
    }
    public static double getResourceAsDouble(RBBase rbBase, String resName) {
	return getResourceAsDouble(rbBase, resName, Locale.getDefault());
    }
    public static double getResourceAsDouble(RBBase rbBase, String resName, 
                                            Locale locale) {
	String d = rbBase._getStringResource(resName, locale);
	// Unparsable text throws NumberFormatException to the caller.
	return new Double(d).doubleValue();
    }
    public static float getResourceAsFloat(RBBase rbBase, String resName) {
	return getResourceAsFloat(rbBase, resName, Locale.getDefault());
    }
    public static float getResourceAsFloat(RBBase rbBase, String resName, 
                                          Locale locale) {
	String f = rbBase._getStringResource(resName, locale);
	return new Float(f).floatValue();
    }
    public static int getResourceAsInt(RBBase rbBase, String resName) {
	return getResourceAsInt(rbBase, resName, Locale.getDefault());
    }
    public static int getResourceAsInt(RBBase rbBase, String resName, 
                                          Locale locale) {
	String i = rbBase._getStringResource(resName, locale);
	// Out-of-range text such as "3000000000" throws NumberFormatException, because it is above
	// 2147483647.
	return new Integer(i).intValue();
    }
    public static long getResourceAsLong(RBBase rbBase, String resName) {
	return getResourceAsLong(rbBase, resName, Locale.getDefault());
    }
    public static long getResourceAsLong(RBBase rbBase, String resName, 
                                        Locale locale) {
	String l = rbBase._getStringResource(resName, locale);
	return new Long(l).longValue();
    }
    public static short getResourceAsShort(RBBase rbBase, String resName) {
	return getResourceAsShort(rbBase, resName, Locale.getDefault());
    }
    public static short getResourceAsShort(RBBase rbBase, String resName, 
                                          Locale locale) {
	String s = rbBase._getStringResource(resName, locale);
	// "40000" throws NumberFormatException, because a short holds at most 32767.
	return new Short(s).shortValue();
    }

    /**
     * The short form of the resource bundle name.
     */
    private static String ResourceBundleName = "Resources";

}
