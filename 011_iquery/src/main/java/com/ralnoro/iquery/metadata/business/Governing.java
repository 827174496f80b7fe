package com.ralnoro.iquery.metadata.business;

/**
 * A rule that limits what a query may return.
 */
public interface Governing {

	/** The most rows the query may return; 0 or less for no limit. */
	public int getOutputObservations();
}
