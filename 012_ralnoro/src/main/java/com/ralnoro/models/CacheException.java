package com.ralnoro.models;

/**
 * Thrown when a cache cannot read or store its entries.
 */
public class CacheException extends Exception {

	public CacheException(String message) {
		super(message);
	}

	public CacheException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
