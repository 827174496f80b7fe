/*
 * Keeps the services deployed in this JVM in one shared list and finds the first that implements
 * every interface a template asks for.
 */
package com.ralnoro.services.discovery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The discovery service of this JVM: a list of the services deployed in it.
 */
public class DiscoveryService implements LocalDiscoveryServiceInterface {

	private static final DiscoveryService _default = new DiscoveryService();

	private final List _services = new ArrayList();

	public static LocalDiscoveryServiceInterface defaultInstance() {
		return _default;
	}

	public synchronized void addService(Object service) {
		_services.add(service);
	}

	/**
	 * Searches in the order services were added, so of two matching services the earlier one is
	 * returned; returns null when none match.
	 */
	public synchronized Object findService(ServiceTemplate template) {
		for (Iterator i = _services.iterator(); i.hasNext();) {
			Object service = i.next();
			if (template.matches(service))
				return service;
		}
		return null;
	}
}
