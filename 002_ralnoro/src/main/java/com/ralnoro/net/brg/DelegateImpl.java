package com.ralnoro.net.brg;

import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.net.brg.orb.GenericObject;

import java.util.Map;

import org.omg.CORBA.Request;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Default delegate for non-bridge-specific CORBA objects to be
 * handled by the bridge.
 *
 **/
public class DelegateImpl extends DelegateBase {

	/**
	 * EVENTS_DUNNO means event support has not been determined yet.
	 */
	protected final static int EVENTS_DUNNO = 0;
	protected final static int EVENTS_YES = 1;
	protected final static int EVENTS_NO = 2;

	private BridgeProtocolEngine engine;

	// Event interfaces exported by the remote object, kept so the
	// list need not be fetched again each time it is queried.

	private String eventList[];

	// Whether the object supports events: one of the EVENTS_* values.

	private int	 eventSupport = EVENTS_DUNNO;

	// Table of this object's connection points.

	private Map cpTable;



	/**
	 * [Class Constructor]
	 *
	 * @param orb		ORB instance.
	 * @see com.ralnoro.net.brg.orb.BrgOrb
	 *
	 **/

	protected
	DelegateImpl(BrgOrb orb, BridgeProtocolEngine bridgeEngine, Integer sourceID)
	{
		super(orb, bridgeEngine);
		this.engine = bridgeEngine;
		super.setEngineInfo(bridgeEngine, sourceID);
	}



	/**
	 * All we need do here is see if the remote object exists.
	 *
	 **/
	public boolean
	non_existent(org.omg.CORBA.Object obj)
	{
		// True exactly when the engine reports that the remote object does not exist.
		return((this.engine.doesRemoteObjectExist((Integer)super.getEngineInfo(this.engine)) == false) ? true : false);
	}



	/**
	 * Return a request to the object.
	 *
	 **/
	public Request
	request(org.omg.CORBA.Object obj, String op)
	{
		// The interface ID is taken from the target's first repository ID;
		// a missing or generic target gets the all-zero ID.

		String sIFaceID = null;

		// substring(4, 40) keeps 36 characters, so "DCE:B196B286-BAB4-101A-B69C-00AA00241D07:1"
		// yields "B196B286-BAB4-101A-B69C-00AA00241D07". A first ID shorter than 40 characters
		// throws StringIndexOutOfBoundsException.
		if (obj == null || obj instanceof GenericObject)
			sIFaceID = "00000000-0000-0000-0000-000000000000";
		else
			sIFaceID = ((org.omg.CORBA.portable.ObjectImpl)obj)._ids()[0].substring(4, 40);

		return new RequestImpl(super.brgOrb,
							   this.engine,
							   obj,
							   (Integer)super.getEngineInfo(this.engine),
							   sIFaceID,
							   op);
	}



	protected boolean
	interfaceInObject(org.omg.CORBA.Object obj, String sIID)
	{
		// Null IDs and IDs under 40 characters answer false. The trimmed ID below is compared
		// without regard to case.
		if (sIID == null || sIID.length() < 40)
			return false;

		sIID = sIID.substring(4, 40);

		// This interface ID is answered by setting up event support
		// on the remote object.

		if (sIID.equalsIgnoreCase("b196b284-bab4-101a-b69c-00aa00241d07"))
			return this.engine.initializeEventSupport((Integer)super.getEngineInfo(this.engine));
		else
			return this.engine.interfaceInRemoteObject((Integer)super.getEngineInfo(this.engine), sIID);
	}



	protected String[]
	getEventList() {return this.eventList;}



	protected void
	setEventList(String EventList[]) {this.eventList = EventList;}



	protected int
	getEventSupport() {return this.eventSupport;}



	protected void
	setEventSupport(int iSupport) {this.eventSupport = iSupport;}



	/**
	 * Null until setConnectionPointTable is called.
	 */
	protected Map
	getConnectionPointTable() {return this.cpTable;}


	protected void
	setConnectionPointTable(Map cpTable) {this.cpTable = cpTable;}
}
