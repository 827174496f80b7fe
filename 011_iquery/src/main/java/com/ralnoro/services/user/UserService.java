package com.ralnoro.services.user;

import com.ralnoro.iquery.metadata.physical.inmemory.impl.JFSUserIdentityInterface;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.security.CredentialLoginServiceException;
import com.ralnoro.services.security.LoginServiceException;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;

/**
 * The user service of this JVM. It keeps no user store: a login records the given identity in
 * the session, to be checked by the servers the session then connects to, and gives the session
 * the metadata repository that the platform's configuration deployed.
 */
public class UserService implements UserServiceInterface {

	public void login(SessionContextInterface session, String user, String password, String domain) throws LoginServiceException {
		if (user == null || user.length() == 0 || password == null)
			throw new CredentialLoginServiceException("A user name and a password are needed to log in.");
		JFSUserIdentityInterface identity = new JFSUserIdentityInterface();
		identity.setPrincipal(user);
		identity.setCredential(password);
		identity.setDomain(domain);
		try {
			session.getUserContext().setName(user);
			session.getUserContext().addIdentity(identity);
			Object repository = DiscoveryService.defaultInstance().findService(new ServiceTemplate(new Class[] { OMIRepositoryInterface.class }));
			if (repository != null && session.getUserContext() instanceof UserContext)
				((UserContext) session.getUserContext()).addRepository((OMIRepositoryInterface) repository);
		} catch (RemoteException e) {
			throw new LoginServiceException(e, e.getMessage());
		} catch (ServiceException e) {
			throw new LoginServiceException(e, e.getMessage());
		}
	}
}
