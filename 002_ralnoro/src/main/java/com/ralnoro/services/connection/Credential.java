/*
 * Base credential that holds only a domain and never stores null; null becomes an empty string.
 * Equality and hashing use the runtime class name and the domain. Cloning is shallow.
 */
package com.ralnoro.services.connection;

import java.io.Serializable;

public abstract class Credential implements Cloneable, Serializable {
	private String domain;

	protected Credential(String domain) {
		this();
		setDomain(domain);
	}

	protected Credential() {
		this.domain = "";
	}

	public void setDomain(String domain) {
		this.domain = (domain != null ? domain : "");
	}

	public String getDomain() {
		return this.domain;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		// Compares class names rather than Class objects, so equal-named classes from different
		// class loaders can be equal.
		if ((other == null)
				|| (!getClass().getName().equals(other.getClass().getName())))
			return false;
		String otherDomain = ((Credential) other).getDomain();
		if (!(this.domain.equals(otherDomain)))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same two values as equals, so equal credentials have equal hashes.
		return (getClass().getName().hashCode() ^ this.domain.hashCode());
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
		}
		throw new InternalError(
				"A Cloneable object threw CloneNotSupportedException.");
	}

	@Override
	public String toString() {
		return "domain=\"" + this.domain + "\"";
	}
}
