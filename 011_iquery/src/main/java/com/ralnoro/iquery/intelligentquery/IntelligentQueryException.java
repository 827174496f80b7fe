/*
 * Carries an optional message and cause, both handed unchanged to ChainedException. The
 * two-argument form takes the cause first and the message second.
 */
package com.ralnoro.iquery.intelligentquery;

import com.ralnoro.util.ChainedException;

/**
 * A query could not be answered.
 */
public class IntelligentQueryException extends ChainedException {

	public IntelligentQueryException() {
		super();
	}

	public IntelligentQueryException(String message) {
		super(message);
	}

	public IntelligentQueryException(Throwable cause, String message) {
		super(cause, message);
	}
}
