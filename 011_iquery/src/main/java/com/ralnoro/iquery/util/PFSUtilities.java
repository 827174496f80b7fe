/*
 * Starts the platform services in this JVM from a configuration URL, then opens a logged-in user
 * session on them. deployPlatformServices must run before loginUser. loginUser looks up the
 * session and user services in the JVM's default discovery service and fails when either is
 * missing.
 */
package com.ralnoro.iquery.util;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.deployment.ServiceLoader;
import com.ralnoro.services.deployment.URLMetadataSource;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.LocalDiscoveryServiceInterface;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.security.LoginServiceException;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserServiceInterface;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashSet;

/**
 * Starting the platform services and logging in to them.
 */
public final class PFSUtilities {

	private PFSUtilities() {
	}

	/** Deploys the services of the configuration at the URL into the JVM's discovery service. */
	public static void deployPlatformServices(String configURL, String softwareComponentName, String deploymentName) throws ServiceException, MalformedURLException {
		// A malformed configURL throws MalformedURLException here, before anything is deployed;
		// the empty set excludes nothing.
		ServiceLoader.deployServices(new URLMetadataSource(new URL(configURL), softwareComponentName, new HashSet()),
				DiscoveryService.defaultInstance());
	}

	/** A new session of the user, logged in to the domain. */
	public static SessionContextInterface loginUser(String user, String password, String domain) throws LoginServiceException, ServiceException, RemoteException {
		LocalDiscoveryServiceInterface discovery = DiscoveryService.defaultInstance();
		SessionServiceInterface sessions = (SessionServiceInterface) discovery.findService(new ServiceTemplate(new Class[] { SessionServiceInterface.class }));
		UserServiceInterface users = (UserServiceInterface) discovery.findService(new ServiceTemplate(new Class[] { UserServiceInterface.class }));
		// Both services must be found; a missing one means nothing was deployed into the default
		// discovery service.
		if (sessions == null || users == null)
			throw new ServiceException("The platform services are not deployed.");
		// The session is created first and then logged in, so a failed login throws and the
		// session is not returned.
		SessionContextInterface session = sessions.newSessionContext(user);
		users.login(session, user, password, domain);
		return session;
	}
}
