/*
 * Read access to a connection's host, port, user name and password.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

public interface ConnectionObjectInterface {
	public String getHostName();
	public String getPortNumber();
	public String getUserName();
	public String getPassword();
}
