package com.ralnoro.services.user;

/**
 * A login of a user in an authentication domain.
 */
public interface UserIdentityInterface {

	public String getPrincipal();

	public void setPrincipal(String principal);

	public String getCredential();

	public void setCredential(String credential);

	public String getDomain();

	public void setDomain(String domain);
}
