/*
 * Gives a distinct exception type that adds no members to ChainedException.
 */
package com.ralnoro.ibiomatics.common.exception;

/**
 * Outside this package the unimported name resolves to java.lang.SecurityException, so callers
 * must import this class.
 */
public class SecurityException extends ChainedException
{
}
