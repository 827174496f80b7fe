package com.ralnoro.services.discovery;

/**
 * The discovery service of this JVM, where services are deployed.
 */
public interface LocalDiscoveryServiceInterface extends DiscoveryServiceInterface {

	public void addService(Object service);
}
