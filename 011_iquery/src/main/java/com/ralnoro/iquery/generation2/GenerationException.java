/*
 * Each of the four constructors hands its arguments unchanged to DataServicesException: nothing, a
 * message, a message with an int reason code, or a cause followed by a message.
 */
package com.ralnoro.iquery.generation2;

import com.ralnoro.iquery.dataservices.DataServicesException;

/**
 * Code could not be generated for a query.
 */
public class GenerationException extends DataServicesException {

	public GenerationException() {
		super();
	}

	public GenerationException(String message) {
		super(message);
	}

	public GenerationException(String message, int reason) {
		super(message, reason);
	}

	public GenerationException(Exception cause, String message) {
		super(cause, message);
	}
}
