package com.ralnoro.services.deployment;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.discovery.LocalDiscoveryServiceInterface;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.logging.LoggingService;
import com.ralnoro.services.logging.LoggingServiceInterface;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserService;
import com.ralnoro.services.user.UserServiceInterface;

/**
 * Deploys the platform services of a configuration into a discovery service. The services run
 * in this JVM and hold their state in memory.
 */
public final class ServiceLoader {

	private ServiceLoader() {
	}

	/** Deploys the session, user and logging services, each once per discovery service. */
	public static void deployServices(URLMetadataSource source, LocalDiscoveryServiceInterface discovery) throws ServiceException {
		source.open();
		deploy(discovery, SessionServiceInterface.class, new SessionService());
		deploy(discovery, UserServiceInterface.class, new UserService());
		deploy(discovery, LoggingServiceInterface.class, new LoggingService());
		if (source.getRepository() != null)
			deploy(discovery, OMIRepositoryInterface.class, source.getRepository());
	}

	private static void deploy(LocalDiscoveryServiceInterface discovery, Class type, Object service) throws ServiceException {
		try {
			if (discovery.findService(new ServiceTemplate(new Class[] { type })) == null)
				discovery.addService(service);
		} catch (java.rmi.RemoteException e) {
			throw new ServiceException(e, e.getMessage());
		}
	}
}
