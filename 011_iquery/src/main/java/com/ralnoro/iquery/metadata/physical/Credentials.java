package com.ralnoro.iquery.metadata.physical;

/**
 * A user id and password.
 */
public interface Credentials {

	public String getUserid();

	public String getPassword();
}
