package com.ralnoro.expressions.visuals;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Resource helper of this package: reads texts from the bundle
 * com.ralnoro.expressions.visuals.ResourceBundle.
 */
public class RB {

	/**
	 * The bundle of this package, loaded on first use.
	 */
	private static ResourceBundle resourceBundle;

	protected RB() {
	}

	/**
	 * Retrieves the string named by the prefix followed by the name, e.g. "Operation." and
	 * "OperationLabel.txt" give "Operation.OperationLabel.txt".
	 */
	public static String getStringResource(String ID, String name) {
		return getStringResource(ID + name);
	}

	/**
	 * Retrieves a named string; a missing key is logged and thrown as MissingResourceException.
	 */
	public static synchronized String getStringResource(String name) {
		String bundleName = RB.class.getPackage().getName() + ".ResourceBundle";
		try {
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle(bundleName);
			return resourceBundle.getString(name);
		} catch (MissingResourceException e) {
			System.out.println("Missing resource " + name + " for " + bundleName);
			throw e;
		}
	}
}
