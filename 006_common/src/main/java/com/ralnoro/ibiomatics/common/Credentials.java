package com.ralnoro.ibiomatics.common;

/** Creates a credentials object.
 * The credentials can be used by session factories to authenticate, grant
 * access, and create sessions.  The Credentials object is obliged to implement
 * {@link #toString} and {@link #equals} methods for comparison and ordering
 * of credential objects.
 * 
 */
public interface Credentials {
}
