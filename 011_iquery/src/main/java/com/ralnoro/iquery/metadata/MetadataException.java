/*
 * Signals that metadata could not be read or changed; each constructor hands its message and
 * optional cause straight to the chained base exception.
 */
package com.ralnoro.iquery.metadata;

import com.ralnoro.util.ChainedException;

/**
 * Metadata could not be read or changed.
 */
public class MetadataException extends ChainedException {

	public MetadataException() {
		super();
	}

	public MetadataException(String message) {
		super(message);
	}

	public MetadataException(Throwable cause, String message) {
		super(cause, message);
	}
}
