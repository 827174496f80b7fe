package com.ralnoro.ibiomatics.framework.remote;

/**
 * An object that is served remotely, through RMI or through a client proxy and its server proxy.
 */
public interface Remotable
{
    /**
     * @return the name of the interface that this object serves remotely
     */
    String getRemotedInterface() throws Exception;
}
