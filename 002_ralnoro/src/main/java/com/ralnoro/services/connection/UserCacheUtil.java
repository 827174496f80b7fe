package com.ralnoro.services.connection;

/**
 * @exclude UserCacheUtil allows a package to access methods which an application cannot
 * access. This is used for cache pruning.
 */
public class UserCacheUtil
{
    /**
     * Prunes the cache directly within the {@link ConnectionFactoryKernel}.
     *
     *@param kernel- Connection factory that contains user credentials.
     *@param cred- Credential that should be removed from the cache.
     */

	protected static void pruneCache(
        ConnectionFactoryKernel kernel,
        Credential cred)
    {
        // The method is protected, so only package classes and subclasses can remove a credential
        // from the kernel cache.
        kernel.removeUserFromCache(cred);
    }
}
