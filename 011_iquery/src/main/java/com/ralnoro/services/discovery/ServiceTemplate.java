package com.ralnoro.services.discovery;

/**
 * What a wanted service must be: the interfaces it implements.
 */
public class ServiceTemplate {

	private final Class[] _interfaces;

	public ServiceTemplate(Class[] interfaces) {
		_interfaces = interfaces;
	}

	/** True when the service implements every interface of the template. */
	public boolean matches(Object service) {
		for (int i = 0; i < _interfaces.length; i++)
			if (!_interfaces[i].isInstance(service))
				return false;
		return true;
	}
}
