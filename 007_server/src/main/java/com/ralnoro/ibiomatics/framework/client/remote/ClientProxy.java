package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Client side of a remoted interface. A generated subclass turns each call into a Serializable
 * array (the method index, then the arguments) and passes it to invoke, which sends it through the
 * servlet application helper to the server proxy that this proxy's token names.
 */
public abstract class ClientProxy
{
    private Token token;
    private ServletApplicationHelper helper;

    /**
     * Binds this proxy to the helper and to the server proxy of the token (none while it is null).
     */
    public void init(Token t, ServletApplicationHelper sa)
	throws Exception
    {
	token = t;
	helper = sa;
    }

    /**
     * Has the helper create the named server proxy with the options, and binds this proxy to it.
     */
    protected void create(String serverProxyClassName, LinkedHashMap options)
	throws Exception
    {
	token = helper.create(serverProxyClassName, options);
    }

    /**
     * Sends one call to the server proxy and returns its result. An exception thrown on the server
     * side is thrown here.
     */
    protected Object invoke(Serializable[] call)
	throws Exception
    {
	return helper.invoke(token, call);
    }
}
