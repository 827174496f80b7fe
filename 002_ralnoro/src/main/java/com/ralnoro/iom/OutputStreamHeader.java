package com.ralnoro.iom;

import com.ralnoro.io.OutputStreamHeaderInterface;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

/**
 * Lets the user set header information on an OutputStream
 * before any data has been written to it.
 */

public class OutputStreamHeader extends UnicastRemoteObject implements OutputStreamHeaderInterface
{
    /**
     * Target stream; when null both setters do nothing.
     */
    private OutputStream _outputStream = null;

    /**
     * OutputStreamHeader
     *
     * @param oStr OutputStream that has headers
     */
    public OutputStreamHeader (OutputStream oStr)
       throws RemoteException
    {
        super();
        _outputStream = oStr;
    }

    /**
     * setHeader
     *
     * @param name Name of header
     * @param value Value of header
     * @exception IOException
     * @throws IllegalStateException
     */
    public void setHeader (String name, String value)
	   throws IOException, IllegalStateException, RemoteException
    {
		// The stream throws IllegalStateException once data has been written, and that exception
		// passes straight through here.
		if (_outputStream != null)
			_outputStream.setHeader(name, value);
	}

	/**
     * setHeaders
     *
     * Sets several headers on the output stream at once.
     *
     * @param headers Map of header names to header values
     * @exception IOException
     * @throws IllegalStateException if data has already been written to the stream
     */
    public void setHeaders (Map headers)
	   throws IOException, IllegalStateException, RemoteException
    {
		if (_outputStream != null)
			_outputStream.setHeaders(headers);
	}
}
