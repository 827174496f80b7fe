package com.ralnoro.ibiomatics.utils;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.logging.LogManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Jdk14Logger;
import org.apache.commons.logging.impl.Log4JLogger;

/**
 * Utilities for use with the Log4j or JDK14 logging packages used by Ibiomatics.
 *
 */
public final class LoggingUtils {

	/**
	 * Static utility only; no instances.
	 */
	private LoggingUtils() {}

	private static Log log = LogFactory.getLog(LoggingUtils.class);

	private static final String DOMCONFIGURATOR = "org.apache.log4j.xml.DOMConfigurator";
	private static final String PROPERTYCONFIGURATOR = "org.apache.log4j.PropertyConfigurator";

	/**
	 * Method that should work for either Log4j or JDK 1.4 logging packages.
	 *
	 * When using JDK 1.4 logging, the LogManager re-reads its configuration as the JDK locates it.
	 *
	 * When using Log4j, the configuration resource named by the log4j.configuration system property
	 * is loaded from the context class loader; an XML configurator is used for names ending in "xml",
	 * a property configurator otherwise.
	 * @throws Exception if the logging package is unsupported or the configuration can't be reloaded
	 */

	public static void reloadLoggingConfiguration() throws Exception {

		// if using Jdk14 logging
		if (log instanceof Jdk14Logger) {
			log.debug("Reloading JDK14 logging configuration.");
			LogManager logManager = LogManager.getLogManager();
			logManager.readConfiguration();
		} else if (log instanceof Log4JLogger) {
			log.debug("Reloading Log4j logging configuration.");
			String file = System.getProperty("log4j.configuration");
			// Fails before any lookup when the property is null or empty.
			if (file==null || file.equals("")) {
				throw new Exception("The system property log4j.configuration is not set, unable to reload configuration");
			}
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			// Resolved through the context class loader, so the name is a classpath resource
			// rather than a file path.
			URL url = loader.getResource(file);
			log.debug("URL is: " + url);
			try {
				// Loaded by reflection so Log4j is needed only at runtime; a name such as
				// "log4j.xml" selects the XML configurator.
				Class clazz = Class.forName((file.endsWith("xml")) ? DOMCONFIGURATOR : PROPERTYCONFIGURATOR);
				Method method = clazz.getMethod("configure", URL.class);
				method.invoke(null, url);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new Exception("There was an error reloading the logging configuration.", ex);
			}
		} else {
			// Any other Log implementation can't be reloaded here.
			throw new Exception("Logging package doesn't support configuration reloads: " + log.getClass().getName());
		}
		log.info("Logging configuration reloaded successfully.");
	}
}
