package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.util.ChainedException;

/**
 * The connection information of a server could not be read from the metadata.
 */
public class ConnectionInformationException extends ChainedException {

	public ConnectionInformationException() {
		super();
	}

	public ConnectionInformationException(String message) {
		super(message);
	}

	public ConnectionInformationException(Throwable cause, String message) {
		super(cause, message);
	}
}
