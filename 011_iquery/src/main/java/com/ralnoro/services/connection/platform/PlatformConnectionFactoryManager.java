package com.ralnoro.services.connection.platform;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.metadata.remote.TCPIPConnection;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionFactoryInterface;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.Server;
import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Hands out connection factories for the logical servers of the metadata. A factory reaches the
 * server through the first using component's first TCP/IP source connection and logs on with a
 * login of that connection's authentication domain: the privileged user's login when the
 * configuration names one, else the first login.
 */
public class PlatformConnectionFactoryManager {

	public static PlatformConnectionFactory getPlatformConnectionFactory(PlatformConnectionFactoryConfiguration configuration) {
		return new PlatformConnectionFactory(configuration);
	}

	public static class PlatformConnectionFactory {

		private final PlatformConnectionFactoryConfiguration _configuration;

		PlatformConnectionFactory(PlatformConnectionFactoryConfiguration configuration) {
			_configuration = configuration;
		}

		/** A connection to the server, made for the user with the login of the metadata. */
		public ConnectionInterface getConnection(UserContextInterface user) throws ConnectionFactoryException, ServiceException, RemoteException {
			LogicalServer server = (LogicalServer) _configuration.getLogicalServer().getRepositoryEntity();
			try {
				AssociationList components = server.getUsingComponents();
				if (components.size() == 0)
					throw new ServiceException("The logical server " + server.getName() + " has no server component.");
				AssociationList connections = ((ServerComponent) components.get(0)).getSourceConnections();
				if (connections.size() == 0)
					throw new ServiceException("The logical server " + server.getName() + " has no connection.");
				TCPIPConnection connection = (TCPIPConnection) connections.get(0);
				Login login = null;
				for (Iterator i = connection.getDomain().getLogins().iterator(); i.hasNext();) {
					Login l = (Login) i.next();
					if (login == null || l.getUserID().equals(_configuration.getPrivilegedUserName()))
						login = l;
				}
				if (login == null)
					throw new ServiceException("The logical server " + server.getName() + " has no login.");
				String classID = server.getClassIdentifier();
				BridgeServer bridge = new BridgeServer(classID == null || classID.length() == 0 ? Server.CLSID_SAS : classID,
						connection.getHostName(), connection.getPort());
				ConnectionFactoryInterface factory = ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(bridge));
				return factory.getConnection(login.getUserID(), login.getPassword());
			} catch (MdException e) {
				throw new ServiceException(e, e.getMessage());
			}
		}
	}
}
