package com.ralnoro.services.connection;

import com.ralnoro.text.Message;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;

/**
 * A Cluster is a logical group of servers that offer the same application to a
 * set of users with a common domain.
 * <p>
 * There are two types of clusters: load-balancing clusters and failover
 * clusters. Load-balancing clusters distribute processing across all of their
 * servers in an attempt to balance the processing load across them. Failover
 * clusters permit the redirection of processing from a server to other servers
 * in the cluster (or back to that server later).
 * <p>
 * Connections are obtained through {@link #getConnection(Credential, Logger)}.
 * 
 */
public abstract class Cluster implements Cloneable, Serializable {
	/** A flag indicating this is a load balancing cluster. */
	public static final int TYPE_LOAD_BALANCING = 0;

	/** A flag indicating this is a failover cluster. */
	public static final int TYPE_FAILOVER = 1;

	// The ordered array of servers for the cluster.
	private Server[] servers = null;

	// The Java classID associated with the cluster.
	private String classID = null;

	// The granular domain associated with the cluster.
	private String domain = null;

	// The computed maximum number of clients supportable by the cluster.
	private int maxClients = 0;

	// The current server index.
	private int serverIndex = 0;

	public static Cluster getInstance(Server[] servers, int clusterType) {
		// Any other type value is rejected.
		if (clusterType == TYPE_FAILOVER) {
			return new FailoverCluster(servers);
		} else if (clusterType == TYPE_LOAD_BALANCING) {
			return new LoadBalancingCluster(servers);
		} else {
			throw new IllegalArgumentException(
					"\"clusterType\" must be either " + "TYPE_FAILOVER or " + "TYPE_LOAD_BALANCING.");
		}
	}


	/**
	 * Constructs a Cluster.
	 * 
	 * @param servers
	 *            an array of Server objects for the cluster. It must not be
	 *            null and the elements of the array must not be null. The
	 *            default domains of all of the servers must be the same. The
	 *            class IDs must also all be the same.
	 * 
	 * @throws IllegalArgumentException
	 *             if the servers are null, if any element of servers is null,
	 *             or if the default domains or class IDs of the servers are not
	 *             all the same.
	 */
	protected Cluster(Server[] servers) {

		// Validate that there is at least one server in the cluster.
		if ((servers == null) || (servers.length == 0)) {
			// An empty array is rejected because init reads server 0.
			throw new IllegalArgumentException("\"servers\" cannot be null or " + "empty.");
		}

		// Validate that the elements of the servers array are all non-null.
		for (int i = 0; i < servers.length; i++) {
			if (servers[i] == null) {
				throw new IllegalArgumentException("Element " + i +
						" of \"servers\" cannot be null.");
			}
		}

		// Save the servers.
		this.servers = servers;

		// Finish computing internal cluster state.
		this.init();

		// The caller's array is kept as given, not copied.
		return;
	}

	/**
	 * Sets servers for this Cluster to a specific set. WARNING: This method
	 * should NEVER be called by users. This method is expected to be called
	 * internally as part of copying a Cluster instance.
	 * 
	 * @param servers
	 *            the servers to set for this Cluster.
	 * 
	 */
	public void setServerArray(Server[] servers) {
		// No validation is done and init is not run again, so domain, class ID and maxClients keep
		// the values computed from the earlier array.
		this.servers = servers;
	}
	
	/**
	 * Returns the array of Server objects for the cluster. The array itself
	 * is returned, not a copy.
	 * 
	 * @return an array of Server objects.
	 */
	public Server[] getServerArray() {
		return this.servers;
	}

	/**
	 * Gets the type of this cluster.
	 * 
	 * @return the type of this cluster.
	 * @see #TYPE_FAILOVER
	 * @see #TYPE_LOAD_BALANCING
	 */
	public abstract int getClusterType();

	/**
	 * Returns the normalized class ID associated with all servers in the
	 * cluster.
	 * 
	 * @return the (normalized) CORBA class ID (a.k.a. CLSID) associated with
	 *         all of the servers in the cluster.
	 */
	public String getClassID() {
		return this.classID;
	}

	/**
	 * Returns the granular domain associated with all servers in the cluster.
	 * 
	 * @return the granular domain associated with all of the servers in the
	 *         cluster.
	 */
	public String getDomain() {
		return this.domain;
	}

	/**
	 * Returns the maximum number of clients supported by the cluster. The
	 * number of clients is the sum of the maximum number of clients supported
	 * by each of the servers for the cluster--unless that number is
	 * Integer.MAX_VALUE, in which case Integer.MAX_VALUE is returned because
	 * that value is larger than any legal sum.
	 * 
	 * @return the maximum number of clients supported by the cluster or
	 *         Integer.MAX_VALUE if the maximum number of clients is not known.
	 */
	public int getMaxClients() {
		return this.maxClients;
	}

	/**
	 * Returns true if and only if the specified object is an instance of the
	 * same Cluster subclass and contains an equivalent array of servers.
	 * 
	 * @return true if and only if the specified object is an instance of the
	 *         same Cluster subtype and contains an equivalent array of servers;
	 *         otherwise, false.
	 */
	public boolean equals(Object obj) {
		// Fast path on reference equality.
		if (this == obj) {
			return true;
		}

		// Validate the object's class.
		if ((obj == null) || !(getClass().getName().equals(obj.getClass().getName()))) {
			return false;
		}

		// Validate the object's array of servers.
		Cluster clusterObj = (Cluster) obj;
		Server[] servers2 = clusterObj.getServerArray();
		// Order matters here: the same servers in a different order are not equal.
		if (this.servers.length != servers2.length) {
			return false;
		}
		for (int i = 0; i < this.servers.length; i++) {
			if (!this.servers[i].equals(servers2[i])) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns a hash code for this object.
	 * 
	 * @return a hash code for this object.
	 */
	public int hashCode() {
		int hash = getClass().getName().hashCode();

		for (int i = 0; i < this.servers.length; i++) {
			// XOR does not depend on order, which stays consistent with the order-sensitive
			// equals. A server listed twice cancels itself out of the hash.
			hash ^= this.servers[i].hashCode();
		}

		return hash;
	}

	/**
	 * <p>
	 * Creates and returns a copy of this object. The precise meaning of "copy"
	 * may depend on the class of the object. The general intent is that, for
	 * any object x, the expression:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * x.clone() != x
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * will be true, and that the expression:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * x.clone().getClass() == x.getClass()
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * will be <code>true</code>, but these are not absolute requirements.
	 * <p>
	 * By convention, the returned object should be obtained by calling
	 * <code>super.clone</code>. If a class and all of its superclasses (except
	 * <code>Object</code>) obey this convention, it will be the case that
	 * <code>x.clone().getClass() == x.getClass()</code>.
	 * 
	 * @return a copy of this Cluster instance
	 * 
	 * @exception InternalError
	 *                if this object implements <code>Cloneable</code> and
	 *                <code>super.clone</code> throws
	 *                <code>CloneNotSupportedException</code>.
	 */
	public Object clone() throws CloneNotSupportedException {
		Cluster copy = null;

		try {
			// super.clone copies every field, including domain, classID and serverIndex, so the
			// clone starts at the same server.
			copy = (Cluster) super.clone();
		} catch (CloneNotSupportedException e) {
			// This should never happen.
			throw new InternalError("A Cloneable object threw " + "CloneNotSupportedException.");
		}

		// The copied array is checked by neither setServerArray nor init.
		copy.setServerArray(ConnectionFactoryUtil.copyServerArray(copy.getServerArray()));
		return copy;
	}

	/**
	 * Returns a connection to a server of the cluster. The current server is
	 * tried first; if connecting to it fails, each of the other servers is
	 * tried in turn. Failures are not thrown but reported through a bogus
	 * ConnectionEnvelope that carries the exception.
	 * 
	 * @param credential
	 *            a Credential that the factory can use to fetch connections.
	 * @param logger
	 *            a Logger object that can be used to report the activity of the
	 *            cluster.
	 * 
	 * @return a new ConnectionEnvelope object that references a connection to
	 *         a server of the cluster, or a bogus one if no connection could
	 *         be made.
	 */
	protected ConnectionEnvelope getConnection(Credential credential, Logger logger) {
		// Attempt to connect to the current server in the cluster. If that
		// fails then iteratively try all of the others.
		org.omg.CORBA.Object connection = null;
		// Each call starts at serverIndex and stops once it wraps back to it, so every server is
		// tried at most once per call.
		int index = this.serverIndex;

		// Immediately generate the connection number for this attempt. It will
		// be used for this connection attempt, and if the attempt fails then
		// it will be used for the ConnectionEnvelope.
		ConnectionEnvelope ce = new ConnectionEnvelope();
		int cxNumber = ce.getConnectionNumber();

		do {
			Server candidate = this.servers[index];

			try {
				connection = candidate.connect(credential, logger, cxNumber);
			} catch (NO_PERMISSION nop) {
				// Authentication or authorization failed. Return an exception
				// that the caller will pass through to the user.
				String message = nop.getMessage();
				LoginException le = null;
				// Only the low 12 bits of the minor code are compared: 3 gives an
				// expired-credentials exception, 4 an invalid-credentials exception, and anything
				// else a plain LoginException. No other server is tried after a permission
				// failure.
				if ((nop.minor & 0xfff) == 3) {
					le = new ExpiredCredentialsException(message, nop);
				} else if ((nop.minor & 0xfff) == 4) {
					le = new InvalidCredentialsException(message, nop);
				} else {
					le = new LoginException(message, nop);
				}
				logger.log(Level.SEVERE, message, le);

				// Return the bogus ConnectionEnvelope with the exception.
				ce.setBogus(true, le);
				return ce;
			} catch (SystemException se) {
				if (se instanceof COMM_FAILURE) {
					// Only a COMM_FAILURE whose low 12 bits are 7 stops the search as a timeout.
					// Any other COMM_FAILURE falls through to the next server.
					if ((se.minor & 0xfff) == 7) {
						// A connection timeout occurred.
						String message = se.getMessage();
						ConnectionTimeoutException cte = new ConnectionTimeoutException(message, se);
						logger.log(Level.SEVERE, message, cte);

						// Return the bogus ConnectionEnvelope with the
						// exception.
						ce.setBogus(true, cte);
						return ce;
					}
				}

				// Most system exceptions mean that we were unable to connect
				// to this server, log the exception and try the next server in
				// the cluster.
				logger.log(Level.SEVERE, "new connection failed:", se);
				// For example, with 3 servers and serverIndex 1 the order is 1, 2, 0, and reaching
				// 1 again ends the search.
				index = (index + 1) % this.servers.length;
				if (index == this.serverIndex) {
					// We tried all of the servers without success, so we return
					// the last system exception (wrapped in a
					// fatal factory exception) to inform the caller that we
					// could not fetch any connections.
					logger.severe("no more servers in cluster");
					// With a single server its own message is reported; with several, a generic
					// message is used and the last exception is the cause.
					if (this.servers.length == 1) {
						// Only one server in the cluster; report its own failure.
						String message = se.getMessage();
						FatalConnectionFactoryException fcfe = new FatalConnectionFactoryException(
								message, se);
						ce.setBogus(true, fcfe);
					} else {
						String key = "cxf.400.ex.msg";
						String message = Message.format(RB.getStringResource(key), key);
						FatalConnectionFactoryException fcfe = new FatalConnectionFactoryException(
								message, se);
						ce.setBogus(true, fcfe);
					}

					// Return the bogus ConnectionEnvelope with the exception.
					return ce;
				} else {
					logger.severe("trying next server in cluster");
				}
			}
		} while (connection == null);

		// Wrap the connection.
		ce.setRootObject(connection);
		// The server actually used is recorded, and it can differ from serverIndex when failover
		// happened.
		ce.setServer(this.servers[index]);
		ce.setServerIndex(index);
		ce.setOwnerCredential(credential);
		return ce;
	}

	/**
	 * Computes a maximum number of connections that can be maintained on the
	 * cluster.
	 * 
	 * @return the maximum number of connections that can be issued by the
	 *         cluster.
	 */
	protected abstract int computeMaxClients();

	/**
	 * Performs internal cluster initialization logic prior to logging on users.
	 */
	private void init() {
		// Compute the maximum number of connections supportable by the cluster.
		this.maxClients = this.computeMaxClients();

		// The domain is the domain of the first server.
		this.domain = this.servers[0].getDomain();

		// Each server in the cluster must have the same default granular
		// domain.
		for (int i = 1; i < this.servers.length; i++) {
			// With more than one server, server 0's domain is dereferenced here, so it must not be
			// null.
			if (!this.domain.equals(this.servers[i].getDomain())) {
				StringBuffer mesg = new StringBuffer(
						"All servers in a cluster must have the same domain. ");
				mesg.append("Server 0 has domain \"").append(this.domain).append("\", ");
				mesg.append("but server ").append(i).append(" has domain ").append("\"")
						.append(this.servers[i].getDomain()).append("\".");
				throw new IllegalArgumentException(mesg.toString());
			}
		}

		// The class ID is the normalized class ID of the first server.
		this.classID = this.servers[0].getNormalizedClassID();

		// Each server in the cluster must have the same normalized class ID.
		for (int i = 1; i < this.servers.length; i++) {
			// Normalized class IDs are compared, while the message shows server i's raw class ID.
			if (!this.classID.equals(this.servers[i].getNormalizedClassID())) {
				StringBuffer mesg = new StringBuffer(
						"All servers in a cluster must have the same class ID. ");
				mesg.append("Server 0 has class ID \"").append(this.classID).append("\", ");
				mesg.append("but server ").append(i).append(" has classID \"").append(
						this.servers[i].getClassID()).append("\".");
				throw new IllegalArgumentException(mesg.toString());
			}
		}
	}
}
