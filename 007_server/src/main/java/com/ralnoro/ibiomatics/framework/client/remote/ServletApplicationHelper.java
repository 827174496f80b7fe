package com.ralnoro.ibiomatics.framework.client.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the server proxies of a servlet application, each under its token, and passes the calls
 * of the client proxies to them. A server proxy has a constructor taking the options
 * (LinkedHashMap) and a method Object invoke(Serializable[]).
 */
public class ServletApplicationHelper
{
    private final Map serverProxies = new HashMap();

    public Token create(String serverProxyClassName, LinkedHashMap options)
	throws Exception
    {
	Object serverProxy;
	try {
	    serverProxy = Class.forName(serverProxyClassName).getConstructor(LinkedHashMap.class).newInstance(options);
	} catch (InvocationTargetException e) {
	    throw cause(e);
	}
	Token t = new Token();
	synchronized (serverProxies) {
	    serverProxies.put(t, serverProxy);
	}
	return t;
    }

    public Object invoke(Token t, Serializable[] call)
	throws Exception
    {
	Object serverProxy;
	synchronized (serverProxies) {
	    serverProxy = serverProxies.get(t);
	}
	if (serverProxy == null) {
	    throw new IllegalStateException("No server proxy for token " + t);
	}
	try {
	    return serverProxy.getClass().getMethod("invoke", Serializable[].class).invoke(serverProxy, (Object) call);
	} catch (InvocationTargetException e) {
	    throw cause(e);
	}
    }

    private static Exception cause(InvocationTargetException e)
    {
	if (e.getCause() instanceof Error) {
	    throw (Error) e.getCause();
	}
	return (Exception) e.getCause();
    }
}
