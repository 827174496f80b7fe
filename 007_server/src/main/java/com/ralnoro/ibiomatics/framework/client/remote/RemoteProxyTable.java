package com.ralnoro.ibiomatics.framework.client.remote;

import java.util.ArrayList;
import java.util.List;

/**
 * The table, shared in this JVM, of the client proxies bound to server proxies that exist already.
 */
public class RemoteProxyTable
{
    private static final RemoteProxyTable table = new RemoteProxyTable();

    private final List proxies = new ArrayList();

    public static RemoteProxyTable getRemoteProxyTable()
    {
	return table;
    }

    public synchronized void register(ClientProxy proxy)
    {
	proxies.add(proxy);
    }
}
