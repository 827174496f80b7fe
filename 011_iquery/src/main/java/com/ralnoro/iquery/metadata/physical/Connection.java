package com.ralnoro.iquery.metadata.physical;

import java.util.List;

/**
 * Where a server listens, and the credentials to log in with.
 */
public interface Connection {

	public String getHostname();

	public String getPort();

	public List getCredentialsList();
}
