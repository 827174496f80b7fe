/*
 * Keeps a principal, a credential and a domain in mutable fields that are set one at a time. Each
 * getter returns null until its setter has been called, and no value is checked.
 */
package com.ralnoro.iquery.metadata.physical.inmemory.impl;

import com.ralnoro.services.user.UserIdentityInterface;

/**
 * A user identity held in memory.
 */
public class JFSUserIdentityInterface implements UserIdentityInterface {

	private String _principal;
	private String _credential;
	private String _domain;

	public String getPrincipal() {
		return _principal;
	}

	public void setPrincipal(String principal) {
		_principal = principal;
	}

	public String getCredential() {
		return _credential;
	}

	public void setCredential(String credential) {
		_credential = credential;
	}

	public String getDomain() {
		return _domain;
	}

	public void setDomain(String domain) {
		_domain = domain;
	}
}
