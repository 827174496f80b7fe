package com.ralnoro.net.brg;

import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.DelegateBase;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.Request;

/**
 * Method-interceptor delegate for connection point objects.
 * Requests made on the connection point are rendered as "Advise" and
 * "Unadvise" invocations handled through the bridge protocol engine.
 *
 **/
public class ConnectionPointDelegateImpl extends DelegateBase {

	private BridgeProtocolEngine engine = null;
	private String interfaceId = null;

	// Source of handles for event registrations made through this
	// connection point.

	private int handleCounter = 0;

	// Listener registrations for this connection point.

	private Map listenerTable = null;



	/**
	 * [Class Constructor]
	 *
	 * @param orb		ORB instance.
	 * @see com.ralnoro.net.brg.orb.BrgOrb
	 *
	 **/

	public
	ConnectionPointDelegateImpl(BrgOrb orb,
								BridgeProtocolEngine protocolEngine,
								Integer sourceID,
								String sIID)
	{
		super(orb);
		this.engine = protocolEngine;
		this.interfaceId = sIID;
		super.setEngineInfo(protocolEngine, sourceID);
		// Each connection point starts with an empty listener table of its own.
		this.listenerTable = new HashMap();
	}



	/**
	 * Return true if the repository ID is the connection point
	 * interface ID (compared case-insensitively).
	 *
	 **/
	public boolean
	is_a(org.omg.CORBA.Object Target, String sRepositoryID)
	{
		if (sRepositoryID == null)
			return false;

		// Uppercased so that any letter case matches. No other repository ID is accepted.
		sRepositoryID = sRepositoryID.toUpperCase();

		if (sRepositoryID.equals("DCE:B196B286-BAB4-101A-B69C-00AA00241D07:1"))
			return true;

		return false;
	}



	/**
	 * Return a request for the connection point.
	 *
	 **/
	public Request
	request(org.omg.CORBA.Object Target, String sOperation)
	{
		// A new request is built on every call and carries this connection point's source ID and
		// interface ID.
		return new ConnectionPointRequestImpl(super.brgOrb,
											  this.engine,
											  (Integer)super.getEngineInfo(this.engine),
											  this.interfaceId,
											  Target,
											  sOperation);
	}



	/**
	 * Method equals compares the source object ID and the interface ID
	 * as well as the object's identity.
	 *
	 **/
	public boolean
	equals(Object Other)
	{
		if (this == Other)
			return true;

		// Same source ID and interface ID means the same connection point.

		if (Other instanceof ConnectionPointDelegateImpl)
		{
			ConnectionPointDelegateImpl cpObj = (ConnectionPointDelegateImpl)Other;

			// Two distinct delegates are equal when they share both the source ID and the
			// interface ID.
			if (cpObj.getSourceId().equals((Integer)super.getEngineInfo(this.engine))
				&& cpObj.getInterfaceId().equals(this.interfaceId))
			{
				return true;
			}
		}

		return false;
	}



	protected Integer
	getSourceId() {return((Integer)super.getEngineInfo(this.engine));}



	protected String
	getInterfaceId() {return this.interfaceId;}



	/**
	 * Post-increment: the first handle given out is 0, and each call adds one.
	 */
	protected int
	getNextHandle() {return this.handleCounter++;}



	protected Map
	getListenerTable() {return this.listenerTable;}

}
