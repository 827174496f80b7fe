package com.ralnoro.table;

/**
 * Thrown when information about a table cannot be given.
 */
public class TableException extends Exception {

	public TableException(String message) {
		super(message);
	}
}
