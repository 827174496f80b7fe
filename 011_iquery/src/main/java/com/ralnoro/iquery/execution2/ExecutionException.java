package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.dataservices.DataServicesException;

/**
 * ExecutionException inherits from DataServicesException, but provides an extra reasonCode attribute
 * 
 * @see com.ralnoro.iquery.dataservices.DataServicesException
 * 
 */

public class ExecutionException extends DataServicesException
{
	/**
	 * Constructors that take no code set 0, so a code of 0 means none was given.
	 */
	protected int _reasonCode = 0;

	public ExecutionException()
	{
		// Leaves both the message and the cause null.
		this(null, 0);
	}

	public ExecutionException(String message)
	{
		this(message, 0);
	}

	public ExecutionException(String message, int code)
	{
		super(message);
		_reasonCode = code;
	}

	public int getReasonCode()
	{
		return _reasonCode;
	}

	public ExecutionException(Exception e, String message)
	{
		this(e, message, 0);
	}

	public ExecutionException(Exception e, String message, int code)
	{
		super(e, message);
		_reasonCode = code;
	}

}
