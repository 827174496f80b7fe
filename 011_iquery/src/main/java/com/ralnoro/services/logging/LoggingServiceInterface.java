package com.ralnoro.services.logging;

/**
 * The platform logging service.
 */
public interface LoggingServiceInterface {
}
