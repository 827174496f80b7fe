/*
 * Maps each configuration to one kernel and gives each configuration a logger name. Every factory
 * shell built for an equal configuration shares that kernel until the kernel is removed. The
 * kernel map and the name cache are both guarded by the lock on kernelMap. getLogger builds
 * loggers from the cached names. The static methods route through defaultManager.
 */
package com.ralnoro.services.connection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Logger;

public class ConnectionFactoryManager extends LoggerFactory {
	public static final String PARENT_LOGGER_NAME = "com.ralnoro.services.connection";
	/**
	 * The shared instance that the static getConnectionFactory and getConnectionFactoryLoggerName
	 * methods use.
	 */
	public static ConnectionFactoryManager defaultManager = new ConnectionFactoryManager();
	/**
	 * Keyed by configuration equals and hashCode. Its monitor also guards loggerMap.
	 */
	private Map kernelMap = new HashMap();
	/**
	 * A weak-keyed map, so a cached name is dropped once its configuration is no longer strongly
	 * reachable. After that, an equal configuration may be given a different name.
	 */
	private Map loggerMap = new WeakHashMap();

	/**
	 * The name is cached per configuration. Format: prefix + ".f" + manager hash + "-" +
	 * configuration hash. A negative hash gets a leading 0 and is negated, so manager hash -42 and
	 * configuration hash 7 give "com.ralnoro.services.connection.f042-7".
	 */
	public final String getFactoryLoggerName(ConnectionFactoryConfiguration configuration) {
		synchronized (this.kernelMap) {
			String loggerName = (String) this.loggerMap.get(configuration);
			if (loggerName != null)
				return loggerName;
			int configHash = configuration.hashCode();
			// Bumps the hash until it matches no cached configuration's hashCode or assigned name.
			// Distinct configurations with equal hashes therefore get distinct names.
			if (!this.loggerMap.isEmpty()) {
				while (collision(configHash))
					configHash++;
			}
			StringBuffer buffer = new StringBuffer(
					"com.ralnoro.services.connection".length() + 25);
			buffer.append("com.ralnoro.services.connection").append(
					".f");
			int managerHash = hashCode();
			if (managerHash < 0) {
				buffer.append(0);
				managerHash = -managerHash;
			}
			buffer.append(managerHash).append("-");
			if (configHash < 0) {
				buffer.append(0);
				configHash = -configHash;
			}
			buffer.append(configHash);
			loggerName = buffer.toString();
			this.loggerMap.put(configuration, loggerName);
			return loggerName;
		}
	}

	/**
	 * Each call returns a new shell. Shells built for equal configurations share one kernel.
	 */
	public final ConnectionFactoryInterface getFactory(
			ConnectionFactoryConfiguration configuration) throws ConnectionFactoryException {
		ConnectionFactory factory = new ConnectionFactory();
		activateShell(factory, configuration, this);
		return factory;
	}

	public static String getConnectionFactoryLoggerName(ConnectionFactoryConfiguration configuration) {
		return defaultManager.getFactoryLoggerName(configuration);
	}

	public static ConnectionFactoryInterface getConnectionFactory(ConnectionFactoryConfiguration configuration) throws ConnectionFactoryException {
		return defaultManager.getFactory(configuration);
	}

	protected final void activateShell(ConnectionFactoryShell shell, ConnectionFactoryConfiguration configuration, LoggerFactory loggerFactory) throws ConnectionFactoryException {
		ConnectionFactoryKernel kernel = null;
		// Lookup and creation happen under one lock, so concurrent calls with equal configurations
		// get the same kernel.
		synchronized (this.kernelMap) {
			kernel = (ConnectionFactoryKernel) this.kernelMap
					.get(configuration);
			if (kernel == null) {
				// When loggerFactory is this manager, getLogger takes the kernelMap lock again
				// through getFactoryLoggerName. Java monitors are reentrant, so that inner lock
				// does not block.
				kernel = configuration
						.getKernel(this, loggerFactory.getLogger(configuration));
				this.kernelMap.put(configuration,
						kernel);
			}
		}
		// The kernel is attached after the lock is released.
		shell.setKernel(kernel);
	}

	protected final void removeKernel(
			ConnectionFactoryKernel kernel) {
		synchronized (this.kernelMap) {
			// The kernel is removed under its own configuration, so an equal configuration passed
			// to activateShell later creates a new kernel.
			ConnectionFactoryConfiguration configuration = kernel
					.getConfig();
			this.kernelMap.remove(configuration);
		}
	}

	@Override
    protected Logger getLogger(
			ConnectionFactoryConfiguration configuration)
			throws ConnectionFactoryException {
		return Logger.getLogger(getFactoryLoggerName(configuration));
	}

	/**
	 * Builds the name suffix the same way getFactoryLoggerName does. For example, hash 7 gives
	 * "-7" and hash -5 gives "-05". If a cached configuration has hashCode 7, collision(7) is
	 * true, so 8 is tried next and is used when it is free.
	 */
	private boolean collision(int hash) {
		String suffix = "-" + (hash < 0 ? "0" + (-hash) : String.valueOf(hash));
		Iterator iterator = this.loggerMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			ConnectionFactoryConfiguration configuration = (ConnectionFactoryConfiguration) entry
					.getKey();
			if (hash == configuration.hashCode()
					|| ((String) entry.getValue()).endsWith(suffix))
				return true;
		}
		return false;
	}
}
