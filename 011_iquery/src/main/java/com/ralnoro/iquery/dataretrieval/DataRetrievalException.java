package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;

/**
 * Generic exception class describing an error which occurred during data
 * retrieval.
 */
public class DataRetrievalException extends IntelligentQueryException {

	/**
	 * Constructor.
	 */
	public DataRetrievalException() {
		super();
	}

	/**
	 * Constructor which explicitly provides a detail message.
	 */
	public DataRetrievalException(String msg) {
		super(msg);
	}

	/**
	 * Constructor which provides a thrown exception along with a detailed
	 * description of this exception.
	 */
	public DataRetrievalException(Throwable thrown, String msg) {
		// The cause comes first and the message second. This is the reverse of the argument order
		// of the java.lang.Throwable constructor.
		super(thrown, msg);
	}

}
