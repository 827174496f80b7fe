package com.ralnoro.iquery.metadata.business;

/**
 * Why an object is not valid or not usable.
 */
public class Reason {

	private final String _text;

	/**
	 * @param source the object that is not valid
	 * @param severity how serious the reason is (2: an error)
	 * @param code a number for the kind of reason
	 * @param text the reason, in words
	 */
	public Reason(Object source, int severity, int code, String text) {
		_text = text;
	}

	public String getReasonString() {
		return _text;
	}

	public String toString() {
		return _text;
	}
}
