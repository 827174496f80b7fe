package com.ralnoro.services.connection;

import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.text.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The AggregationKernel class is an Aggregation or a Aggregation Compound
 * implementation of the ConnectionFactoryKernel class.
 *
 *
 */
public final class AggregationKernel
    extends ConnectionFactoryKernel
{

	//
	// Fields.
	//

	/**
	 * A List of String (granular domain) objects. One object for
	 * each granular domain associated with the Cluster objects supplied to the
	 * constructor.
	 *
	 */
	private List /* <String> */ domains = null;

	/**
	 * A Map of String (granular domains) to Cluster objects that
	 * permits efficient mapping of a login domain to the Cluster object
	 * associated with that domain.
	 *
	 *
	 */
	private Map /* <String, Cluster> */ clusterMap = null;

	/**
	 * A mutable set of WeakReference objects each of which holds a reference
	 * to a leased ConnectionEnvelope object.
	 *
	 */
	private Set /* <WeakReference<ConnectionEnvelope>> */ cxSet = null;



	//
	// Constructors.
	//

	/**
	 * Constructs a new connection factory kernel.
	 *
	 * @param manager
	 *            a reference to the factory manager that owns this factory.
	 * @param config
	 *            a connection factory configuration object that was used to
	 *            instantiate this factory.
	 * @param logger
	 *            a Logger object that will be used to log factory events.
	 * @param clusters
	 *            an array of Cluster objects for the factory. It must not be
	 *            null or empty and the elements of the array must not be null.
	 *
	 * @throws IllegalArgumentException
	 *             if the clusters are null or empty, if any element
	 *             of clusters is null, or if more than one element of clusters
	 *             has the same domain.
	 */
	public AggregationKernel(ConnectionFactoryManager manager, ConnectionFactoryConfiguration config,
			Logger logger, Cluster[] clusters) {

		// Java requires the superclass constructor to run first, so the logger and configuration
		// are in place before the clusters are checked.
		super(manager, config, logger);

		//
		// Validate the clusters.
		//

		if (clusters == null || clusters.length == 0) {
			throw new IllegalArgumentException("\"clusters\" cannot be null or empty.");
		}

		// The list keeps the clusters in their given order and doubles as the duplicate check, so
		// each cluster does a linear scan of the domains already seen.
		this.domains = new ArrayList(clusters.length);
		// A load factor of 1 means the map never resizes while filling. For example, 3 clusters
		// give a capacity rounded up to 4 and a resize threshold of 4.
		this.clusterMap = new HashMap(clusters.length, 1);
		for (int i = 0; i < clusters.length; i++) {
			if (clusters[i] == null) {
				throw new IllegalArgumentException(
						"Element " + i + " of \"clusters\" cannot be null.");
			}

			String domain = clusters[i].getDomain();
			// Two clusters may not share a domain, because the map below could hold only one of
			// them and requests for that domain would never reach the other.
			if (this.domains.contains(domain)) {
				StringBuffer buf = new StringBuffer(
						"Each cluster must have a unique domain. ");
				buf.append("The domain for element ").append(i).append(" (")
						.append(domain).append(") has been used by another cluster.");

				throw new IllegalArgumentException(buf.toString());
			}
			this.domains.add(domain);

			// getConnection looks up this map by the credential's domain, so a domain must match
			// exactly to be served.
			this.clusterMap.put(domain, clusters[i]);
		}


		// The set holds weak references, so an envelope the user drops can still be collected. A
		// cleared reference stays in the set until it is removed, and the loops below skip it.
		this.cxSet = new HashSet();
	}



	//
	// Implemented abstract methods.
	//

	/**
	 * Shuts down the factory. Nothing happens if the factory is already
	 * shutdown or destroyed.
	 *
	 */
	public synchronized void shutdown() {
		//
		// Do nothing if already shutdown or destroyed.
		//
		if (this.isShutdown() || this.isDestroyed()) {
			// Repeated calls are harmless once the factory is shut down or destroyed.
			return;
		}

		//
		// Refuse any new "getConnection()" requests; the factory is destroyed
		// once no leased connections remain.
		//

		ConnectionFactoryEvent cfe = new ConnectionFactoryEvent(0);
		// Event type 0 marks an ordinary shutdown. shutdownKernel destroys the factory at once if
		// nothing is leased; otherwise the last returned connection triggers destroy from
		// reactivateConnection.
		this.shutdownKernel(cfe);
	}

	/**
	 * Destroys the factory. All outstanding connections are destroyed before
	 * the kernel itself is destroyed.
	 *
	 */
	public synchronized void destroy() {

		//
		// Return immediately if the factory has already been destroyed.
		//

		if (this.isDestroyed()) {
			// A second destroy finds an already emptied set, so it returns instead of redoing the
			// work.
			return;
		}

		this.getLogger().info("commencing factory destruction");

		//
		// Close all of the outstanding connections.
		//

		Iterator i = this.cxSet.iterator();
		while (i.hasNext()) {
			// Going through the iterator avoids a ConcurrentModificationException. Removing the
			// entry before destroying the connection keeps it out of the count in the monitor
			// record.
			WeakReference ref = (WeakReference) i.next();
			i.remove();

			ConnectionEnvelope env = (ConnectionEnvelope) ref.get();
			// A cleared reference means the envelope was already collected, so there is no
			// connection left to shut down.
			if (env != null) {
				this.destroyConnection(env, "destroy");
			}
		}

		//
		// Complete the destruction sequence.
		//

		this.destroyKernel();
	}



	//
	// Implemented abstract methods.
	//

	/**
	 * Report the granular domains supported by this factory. For an
	 * Aggregation or Aggregation Compound factory, this method will return the
	 * domains used by the Cluster objects supplied in the constructor. A given
	 * domain must occur in exactly one cluster supplied to the factory
	 * constructor.<p>
	 *
	 * This method returns a defensive copy of the private list used by the
	 * factory.
	 *
	 * @return a List of String.
	 */
	protected List /* <String> */ getDomains() {
		// Callers get a copy, so changing the returned list cannot change which domains the
		// factory serves.
		return ConnectionFactoryUtil.copyList(this.domains);
	}

	/**
	 * Returns a connection to the caller. The credential must not be null.
	 *
	 * @param credential
	 *            the caller's login credential.
	 * @param timeout
	 *            the maximum time the factory is to wait. An Aggregation
	 *            factory ignores this argument.
	 * @param logger
	 *            a Logger object that can be used to log debug information for
	 *            the caller. If this argument is null the factory will use its
	 *            own default logger.
	 *
	 * @return a connection to a server of the cluster for the credential's
	 *         domain.
	 *
	 * @throws IllegalArgumentException
	 *             if the credential is null.
	 * @throws IllegalStateException
	 *             if the factory is shutdown or destroyed.
	 * @throws LoginException
	 *             if the credential did not allow fetching a connection.
	 * @throws ConnectionTimeoutException
	 *             if the connection attempt has timed out.
	 * @throws FatalConnectionFactoryException
	 *             if a fatal factory error occurs. The factory will be
	 *             shutdown before this exception is thrown.
	 * @throws ConnectionFactoryException
	 *             if a non-fatal factory error occurs.
	 */
	protected synchronized ConnectionInterface getConnection(Credential credential, long timeout,
			Logger logger) throws ConnectionFactoryException {

		// Null is rejected before the state check, so a null credential always gives
		// IllegalArgumentException, even on a shut-down factory.
		if (credential == null) {
			throw new IllegalArgumentException("\"userLogin\" cannot be null.");
		} else if (this.isShutdown() || this.isDestroyed()) {
			throw new IllegalStateException(
					"\"getConnection()\" cannot be called on a factory after \"shutdown()\" or \"destroy()\" "
							+ "has been called.");
		}

		//
		// Don't use the default logger if a logger was specified.
		//

		if (logger == null) {
			// Only the logging for this request goes to the caller's logger; the factory's own
			// events still go to the default logger.
			logger = this.getLogger();
		}
		logger.info("connection request received with " + credential.toString());

		//
		// Find the cluster for the credential's domain, connect to one of
		// its servers (creating a new connection), then wrap and return the
		// connection.
		//

		String domain = credential.getDomain();
		Cluster cluster = (Cluster) this.clusterMap.get(domain);
		// No cluster serves this domain, so the credential cannot log in anywhere in this factory.
		if (cluster == null) {
			String key = "cxf.000.ex.msg";
			String message = Message.format(RB.getStringResource(key), key, new Object[] {domain});
			throw new LoginException(message);
		}
		
		

		// The cluster does not throw on failure. It returns a bogus envelope that carries the
		// cause, so every failure has to be sorted out here.
		ConnectionEnvelope ce = cluster.getConnection(credential, logger);
		ConnectionFactoryException cfe = null;
		if (ce.isBogus()) {
			Throwable cause = ce.getCause();
			if (cause instanceof FatalConnectionFactoryException) {

				//
				// Fire a fatal error event and signal that the factory
				// should be shutdown and destroyed.
				//

				FatalConnectionFactoryException fcfe = (FatalConnectionFactoryException) cause;
				// The shutdown happens before the throw, so the factory refuses further requests
				// by the time the caller sees the exception. Event type 2 is logged as a fatal
				// error.
				this.shutdownKernel(new ConnectionFactoryEvent(2, fcfe));

				throw fcfe;

			} else if (cause instanceof RuntimeException) {
				// Unchecked causes are rethrown unchanged, so the caller sees the original type.
				throw (RuntimeException) cause;
			} else if (cause instanceof Error) {
				throw (Error) cause;
			}

			// A checked cause that is not already a factory exception is wrapped, because this
			// method may only throw ConnectionFactoryException types.
			if (cause instanceof ConnectionFactoryException) {
				cfe = (ConnectionFactoryException) cause;
			} else {
				cfe = new ConnectionFactoryException(cause);
			}

			throw cfe;
		}

		//
		// Lease the connection to the user.
		//

		ce.setUserCredential(credential);

		//
		// Add the ConnectionEnvelope to the set of leased connections.
		//

		this.cxSet.add(new WeakReference(ce));

		//
		// Wrap the connection as a ConnectionImpl object and add that wrapper
		// as a parent of the connection's delegate.
		//

		ConnectionImpl impl = new ConnectionImpl(ce, this, 0);

		// The root object must be an ObjectImpl to reach its delegate. Only a DelegateBase
		// delegate is linked to the wrapper; other delegates get no parent.
		ObjectImpl rootObject = (ObjectImpl) ce.getRootObject();
		Delegate delegate = rootObject._get_delegate();

		if (delegate instanceof DelegateBase) {
			((DelegateBase) delegate).addParent(impl);
		}

		logger
				.info("request served by unshared connection #" + ce.getConnectionNumber());
		// The record is made after the envelope joins the leased set, so its count includes this
		// connection.
		this.cutServerStatusRecord(ce, "request");

		return impl;
	}

	/**
	 * For an Aggregation or Aggregation Compound factory, this method
	 * returns this factory's kernel. The credential is not checked.
	 *
	 * @param credential
	 *            a credential for admin access to the factory.
	 *
	 * @return the factory's kernel.
	 *
	 * @throws ConnectionFactoryException
	 *             never thrown by this implementation.
	 */
	protected ConnectionFactoryAdminInterface getAdminInterface(Credential credential)
			throws ConnectionFactoryException {
		// Any credential, including null, gets the kernel.
		return this;
	}

	/**
	 * Handles a connection returned to the factory by the user or by the
	 * garbage collector. The connection is removed from the set of leased
	 * connections and destroyed.
	 *
	 * @param ce
	 *            the connection envelope returned to the factory.
	 *
	 * @param cxNum
	 *            the number of the unshared connection associated with the connection envelope.
	 *
	 * @param returnCode
	 *            0 if the user returned the connection; any other value
	 * 			  if the garbage collector did.
	 *
	 */
	protected synchronized void reactivateConnection(ConnectionEnvelope ce, int cxNum,
			int returnCode) {
		//
		// Return immediately if the factory has already been destroyed.
		//

		if (this.isDestroyed()) {
			// Destroy has already closed every leased connection, so a late return has nothing to
			// do.
			return;
		}

		//
		// Reactivate the connection.
		//

		Object src = null;
		String srcdesc = null;
		// Any non-zero return code is treated as a return by the garbage collector.
		if (returnCode == 0) {
			src = "user";
			srcdesc = "return";
		} else {
			src = "garbage collector";
			srcdesc = "garbage_collection";
		}

		
		
		int cxNumber = ce.getConnectionNumber();
		this.getLogger(ce).info(
				"connection #" + cxNumber +
						" returned to factory by " + src);

		//
		// Remove the ConnectionEnvelope from the set of leased connections.
		//

		Iterator i = this.cxSet.iterator();
		while (i.hasNext()) {
			WeakReference ref = (WeakReference) i.next();
			// A cleared reference can no longer be matched to its envelope, so it is removed along
			// with the match. Every entry is checked so that no cleared reference is left behind.
			Object held = ref.get();
			if (held == null || ce.equals(held)) {
				i.remove();
			}
		}

		//
		// Destroy the connection.
		//

		this.destroyConnection(ce, srcdesc);

		//
		// If the factory is trying to shutdown, see if it can be
		// destroyed.
		//

		if (this.isShutdown()) {
			// During shutdown, the return of the last leased connection completes the destruction.
			if (this.cxSet.isEmpty()) {
				this.destroy();
			}
		}
	}

	/**
	 * Destroys the physical connection associated with a Connection Envelope
	 */

	private void destroyConnection(ConnectionEnvelope ce, String cause) {
		ObjectImpl rootObject = (ObjectImpl) ce.getRootObject();
		try {
			// Shutting down the connection's own ORB closes the physical connection. A
			// SystemException is ignored so the log entry and the monitor record still happen.
			rootObject._orb().shutdown(true);
		} catch (SystemException ignore) {
		}

		Logger logger = this.getLogger(ce);
		int cxNumber = ce.getConnectionNumber();
		logger.info("connection #" + cxNumber + " destroyed");
		this.cutServerStatusRecord(ce, cause);
	}

	/**
	 * Called when a factory has determined that it must shutdown.
	 *
	 * @param cfe
	 *            the factory event causing the factory to be shutdown.
	 */
	protected void shutdownKernel(final ConnectionFactoryEvent cfe) {

		//
		// Report that the factory is shutting down.
		//

		Logger logger = this.getLogger();
		// Type 0 is an ordinary shutdown; any other type is logged as fatal.
		if (cfe.getType() == 0) {
			logger.info("factory shutdown commencing");
		} else {
			logger.info("fatal error detected; factory shutting down");
		}

		//
		// Shutdown the kernel.
		//
		super.shutdownKernel(cfe);

		//
		// If there are no outstanding connections, destroy the factory.
		//

		if (this.cxSet.isEmpty()) {
			// The callers shown hold this object's lock. destroy is synchronized too, and Java
			// locks are reentrant, so this nested call does not block.
			this.destroy();
		}
	}





	//
	// Private methods.
	//
	private void cutServerStatusRecord(ConnectionEnvelope ce, String cause) {

		// Without a monitor logger no record is built.
		Logger monitor = this.getMonitor();
		if (monitor == null) {
			return; // no monitoring
		}

		ConnectionFactoryManager manager = this.getManager();

		// construct the record
		MonitorRecord record = new MonitorRecord();
		record.setClusterIndex(ce.getClusterIndex());
		record.setServerIndex(ce.getServerIndex());
		record.setFactoryName(manager.getFactoryLoggerName(this.getConfig()));

		Server server = ce.getServer();
		int actives = server.getReactivationLimit();
		if (server instanceof TCPIPServer) {
			record.setServerName(((TCPIPServer) server).getNormalizedHost());
		}

		// Counts the leased connections on the same server. A cleared reference yields a null
		// server and is not counted.
		int conns = 0;
		StringBuffer sb = new StringBuffer();
		Iterator i = this.cxSet.iterator();
		while (i.hasNext()) {
			WeakReference ref = (WeakReference) i.next();
			ConnectionEnvelope env = (ConnectionEnvelope) ref.get();
			Server server2 = env != null ? env.getServer() : null;
			if (server.equals(server2)) {
				conns++;
			}
		}
		record.setConnections(conns);
		// Aggregation connections are unshared, so none sit idle and every counted connection is
		// active.
		record.setIdle(0);
		record.setActive(conns);
		record.setCause(cause);

		// log the record to the monitor
		monitor.log(record);

	}

}
