/*
 * Looks up message strings through one static RB instance, built at class load with base name
 * "Resources"; every static method delegates to the inherited RBBase lookups.
 */
package com.ralnoro.iom;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase
{
    private static RB rb = new RB();

    public RB ()
    {
        super("Resources");
    }

    public static String getStringResource(String propertyName, String qualifier)
    {
        // Qualifier is appended with no separator, so "a.b" plus ".txt" looks up key "a.b.txt".
        return rb._getStringResource(propertyName + qualifier);
    }
    
    public static String getStringResource(String propertyName, String qualifier, Locale locale)
    {
        return rb._getStringResource(propertyName + qualifier, locale);
    }
    
    public static String getStringResource(String propertyName)
    {
        return rb._getStringResource(propertyName);
    }
    
    public static String getStringResource(String propertyName, Locale locale)
    {
        return rb._getStringResource(propertyName, locale);
    }

	public static ResourceBundle getResources()
	{
		return rb._getResources();
	}
}
