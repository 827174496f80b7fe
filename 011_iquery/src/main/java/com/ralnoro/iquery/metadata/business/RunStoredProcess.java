package com.ralnoro.iquery.metadata.business;

import com.ralnoro.services.storedprocess.metadata.StoredProcessInterface;

/**
 * A rule of a business model: run a stored process before the query.
 */
public interface RunStoredProcess {

	public StoredProcess getStoredProcess();

	public interface StoredProcess {

		public StoredProcessInterface getStoredProcessInterface();
	}
}
