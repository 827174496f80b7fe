/*
 * Looks up message strings for the metadata package through one shared bundle instance, so callers
 * use the static method and never construct it themselves.
 */
package com.ralnoro.iquery.metadata;

import com.ralnoro.util.RBBase;

/**
 * The messages of the metadata package (com.ralnoro.iquery.metadata.Resources).
 */
public class IQMetadataResourceBundle extends RBBase {

	private static final IQMetadataResourceBundle defaultBundle = new IQMetadataResourceBundle();

	protected IQMetadataResourceBundle() {
		super();
	}

	public static String getStringResource(String keyName) {
		return defaultBundle._getStringResource(keyName);
	}
}
