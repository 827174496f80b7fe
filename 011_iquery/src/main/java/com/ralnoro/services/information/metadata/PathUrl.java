package com.ralnoro.services.information.metadata;

/**
 * Where an object is in a repository.
 */
public interface PathUrl {

	public String getRepository();
}
