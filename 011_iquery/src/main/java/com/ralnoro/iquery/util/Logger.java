package com.ralnoro.iquery.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static logging for the query engine, on commons-logging. The source argument names the log: a
 * Class, a String (a log name) or any object (its class).
 */
public final class Logger {

	private Logger() {
	}

	private static Log log(Object source) {
		if (source instanceof Class)
			return LogFactory.getLog((Class) source);
		if (source instanceof String)
			return LogFactory.getLog((String) source);
		return LogFactory.getLog(source == null ? Logger.class : source.getClass());
	}

	public static boolean isDebugEnabled(Object source) {
		return log(source).isDebugEnabled();
	}

	public static boolean isInfoEnabled(Object source) {
		return log(source).isInfoEnabled();
	}

	public static void debug(String message, Object source) {
		log(source).debug(message);
	}

	public static void debug(String message, Object source, Throwable t) {
		log(source).debug(message, t);
	}

	public static void info(String message, Object source) {
		log(source).info(message);
	}

	public static void warn(String message, Object source, Throwable t) {
		log(source).warn(message, t);
	}

	public static void error(String message, Object source) {
		log(source).error(message);
	}

	public static void error(String message, Object source, Throwable t) {
		log(source).error(message, t);
	}
}
