package com.ralnoro.services.logging;

/**
 * The logging service of this JVM; logging itself goes through commons-logging.
 */
public class LoggingService implements LoggingServiceInterface {
}
