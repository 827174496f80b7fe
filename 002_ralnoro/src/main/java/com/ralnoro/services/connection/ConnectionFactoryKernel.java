/*
 * Base for the shared engine behind every factory shell that has an equal configuration. It keeps
 * the manager that registered it, the configuration, the loggers and the event listeners.
 * Subclasses supply domains, connections, admin interfaces and connection reactivation. Events go
 * to a copy of the listener set on a new thread. shutdownKernel and destroyKernel remove the
 * kernel from its manager, so later requests for the same configuration get a new kernel.
 */
package com.ralnoro.services.connection;

import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.security.BaseSecuritySupport;

import java.security.PrivilegedAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public abstract class ConnectionFactoryKernel implements
		ConnectionFactoryAdminInterface {
	private Logger logger;
	private Logger monitor;
	private ConnectionFactoryConfiguration cxfConfig;
	private Set listenerSet;
	private ConnectionFactoryManager manager;
	/**
	 * Set only by shutdownKernel; destroyKernel reads it to skip a second removal from the
	 * manager.
	 */
	private boolean shutdown;
	private boolean destroyed;
	/**
	 * Reason codes for reactivateConnection. ConnectionImpl passes 0 from close and 1 from
	 * finalize.
	 */
	protected static final int REACT_CX_CLOSED = 0;
	protected static final int REACT_CX_GC = 1;
	protected static final int REACT_CX_REFRESH = 2;

	protected ConnectionFactoryKernel(ConnectionFactoryManager manager,
			ConnectionFactoryConfiguration cxfConfig,
			Logger logger) {
		this.listenerSet = new HashSet();
		this.manager = manager;
		this.cxfConfig = cxfConfig;
		this.logger = logger;
	}

	public final Logger getLogger() {
		return this.logger;
	}

	protected ConnectionFactoryManager getManager() {
		return this.manager;
	}

	protected ConnectionFactoryConfiguration getConfig() {
		return this.cxfConfig;
	}

	protected abstract List getDomains();

	protected abstract ConnectionInterface getConnection(Credential credential,
			long timeout, Logger logger)
			throws ConnectionFactoryException;

	protected void addConnectionFactoryEventListener(ConnectionFactoryEventListener listener) {
		// All access to the listener set synchronizes on the set itself.
		synchronized (this.listenerSet) {
			this.listenerSet.add(listener);
		}
	}

	protected void removeConnectionFactoryEventListener(ConnectionFactoryEventListener listener) {
		synchronized (this.listenerSet) {
			this.listenerSet.remove(listener);
		}
	}

	/**
	 * The listeners are copied while the lock is held, so adding or removing a listener afterwards
	 * does not change who receives this event. Delivery runs on a new thread, so the caller does
	 * not wait for listeners, and each event gets its own thread. When there are no listeners, no
	 * thread is created.
	 */
	protected void broadcastEvent(final ConnectionFactoryEvent event) {
		synchronized (this.listenerSet) {
			int size = this.listenerSet.size();
			if (size > 0) {
				final Set listenersCopy = new HashSet(size);
				listenersCopy.addAll(this.listenerSet);
				Runnable broadcaster = new Runnable() {
					@Override
                    public void run() {
						Iterator iterator = listenersCopy.iterator();
						while (iterator.hasNext()) {
							ConnectionFactoryEventListener listener = (ConnectionFactoryEventListener) iterator
									.next();
							listener
									.handleConnectionFactoryEvent(event);
						}
					}
				};
				final Thread broadcastThread = BaseSecuritySupport.securitySupport
						.createThread(broadcaster);
				// The thread name is set through the security support's privileged call.
				PrivilegedAction nameSetter = new PrivilegedAction() {
					@Override
                    public Object run() {
						broadcastThread
								.setName("com.ralnoro.services.connection.ConnectionFactoryKernel.event_broadcaster");
						return null;
					}
				};
				BaseSecuritySupport.securitySupport.doThreadPrivileged(nameSetter);
				broadcastThread.start();
			}
		}
	}

	/**
	 * Marks the kernel shut down and unregisters it before broadcasting, so a factory requested
	 * for the same configuration after this point gets a new kernel.
	 */
	protected void shutdownKernel(ConnectionFactoryEvent event) {
		this.shutdown = true;
		getManager().removeKernel(this);
		broadcastEvent(event);
	}

	@Override
    public void destroyKernel() {
		this.destroyed = true;
		// After shutdownKernel the kernel has already been removed from the manager, so removal is
		// skipped.
		if (!this.shutdown)
			getManager().removeKernel(this);
		// The broadcast takes its own copy of the listeners, so clearing the set on the next lines
		// does not stop listeners from receiving this event.
		broadcastEvent(new ConnectionFactoryEvent(1));
		synchronized (this.listenerSet) {
			this.listenerSet.clear();
		}
		getConfig().kernelDestroyed(this);
	}

	protected boolean isShutdown() {
		return this.shutdown;
	}

	protected boolean isDestroyed() {
		return this.destroyed;
	}

	protected Logger getMonitor() {
		return this.monitor;
	}

	protected void setMonitor(Logger monitor) {
		this.monitor = monitor;
	}

	protected abstract void reactivateConnection(ConnectionEnvelope envelope,
			int clientNumber, int reason);

	/**
	 * Does nothing by default.
	 */
	protected void removeUserFromCache(Credential credential) {
	}

	protected abstract ConnectionFactoryAdminInterface getAdminInterface(Credential credential)
			throws ConnectionFactoryException;

	/**
	 * Prefers the logger of the protocol engine behind the root object's delegate. If there is no
	 * root object, the delegate is not a DelegateBase, or the engine has no logger, the kernel's
	 * own logger is used. A root object that is not an ObjectImpl makes the cast throw a
	 * ClassCastException.
	 */
	protected Logger getLogger(ConnectionEnvelope envelope) {
		Object envelopeLogger = null;
		ObjectImpl rootObject = (ObjectImpl) envelope
				.getRootObject();
		if (rootObject != null) {
			Delegate delegate = rootObject._get_delegate();
			if ((delegate instanceof DelegateBase))
				envelopeLogger = ((DelegateBase) delegate)
						.getProtocolEngine().getLogger();
		}
		if (envelopeLogger == null)
			envelopeLogger = getLogger();
		return (Logger) envelopeLogger;
	}
}
