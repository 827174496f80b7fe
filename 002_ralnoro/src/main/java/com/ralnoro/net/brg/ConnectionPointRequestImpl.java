package com.ralnoro.net.brg;

import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.DelegateBase;
import com.ralnoro.net.brg.orb.RequestBase;
import com.ralnoro.text.Message;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.NVList;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;

public class ConnectionPointRequestImpl extends RequestBase {

	private BridgeProtocolEngine engine = null;
	private Integer sourceId = null;
	private String interfaceId = null;



	/**
	 * [Class Constructor]
	 *
	 * @param orb		ORB instance.
	 * @see com.ralnoro.net.brg.orb.BrgOrb
	 *
	 **/

	public
	ConnectionPointRequestImpl(BrgOrb orb,
							   BridgeProtocolEngine protocolEngine,
							   Integer sourceID,
							   String sIID,
							   org.omg.CORBA.Object target,
							   String sOperation)
	{
		super(orb, target, sOperation);
		this.engine = protocolEngine;
		this.sourceId = sourceID;
		this.interfaceId = sIID;
	}



	/**
	 * Invoke a request on the connection point.  Only the "Advise"
	 * and "Unadvise" operations are supported; they are passed on
	 * to the protocol engine.
	 *
	 **/
	public void
	invoke()
	{
		// Operation names are matched case-sensitively. Anything other than "Advise" or "Unadvise"
		// raises BAD_OPERATION (B505).
		String sOperation = super.operation();

		if (sOperation.equals("Advise"))
		{
			NVList Args = super.arguments();

			org.omg.CORBA.Object ListenerObj = null;

			try
			{
				// Advise reads the listener from argument 0 and writes the cookie into argument 1.
				// A missing argument 0 raises B500.
				Any AnyListener = Args.item(0).value();
				org.omg.CORBA.Object listenerRef = AnyListener.extract_Object();

				// There are several things the listener object could be --
				// either a DynamicImplementation servant or a delegate of
				// some sort or other.  In the former case, all we need to
				// do is ask the engine to record it; if it's a delegate,
				// make sure it has a servant.

				if (listenerRef instanceof DynamicImplementation)
					ListenerObj = (DynamicImplementation)listenerRef;
				else
				{
					// A reference that is neither a DynamicImplementation nor an ObjectImpl fails
					// this cast with ClassCastException.
					Delegate listenerDel = ((ObjectImpl)listenerRef)._get_delegate();

					if (!(listenerDel instanceof DelegateBase))
					{
						String MsgID = "brg.B501.ex.msg";
						String Msg = Message.format
							(RB.getStringResource(MsgID),
							 MsgID, listenerDel.getClass().getName());
						throw new BAD_PARAM(Msg);
					}

					else if (((DelegateBase)listenerDel).getServant() == null)
					{
						String MsgID = "brg.B502.ex.msg";
						String Msg = Message.format
							(RB.getStringResource(MsgID), MsgID);
						throw new BAD_PARAM(Msg);
					}

					else
					{
						// A bridge delegate with a servant; pass the
						// reference on to the protocol engine.

						ListenerObj = listenerRef;
					}
				}

			}
			catch (Bounds B)
			{
				String MsgID = "brg.B500.ex.msg";
				String Msg = Message.format(RB.getStringResource(MsgID), MsgID);
				throw new BAD_OPERATION(Msg);
			}

			// The engine registers the listener before argument 1 is checked, so B503 can be
			// raised after the advise has already been made.
			int iCookie = this.engine.adviseConnectionPoint(this.sourceId,
															this.interfaceId,
															ListenerObj);
			try
			{
				Any AnyCookie = Args.item(1).value();
				// The cookie is returned to the caller through the argument, as an unsigned long.
				AnyCookie.insert_ulong(iCookie);
			}
			catch (Bounds B)
			{
				String MsgID = "brg.B503.ex.msg";
				String Msg = Message.format(RB.getStringResource(MsgID), MsgID);
				throw new BAD_OPERATION(Msg);
			}
		}

		else if (sOperation.equals("Unadvise"))
		{
			NVList Args = super.arguments();

			Object FormalCookieRef = null;
			int iCookie;

			try
			{
				Any AnyCookie = Args.item(0).value();
				// Unadvise takes the cookie from argument 0. A missing argument raises B504.
				iCookie = AnyCookie.extract_ulong();
			}
			catch (Bounds B)
			{
				String MsgID = "brg.B504.ex.msg";
				String Msg = Message.format(RB.getStringResource(MsgID), MsgID);
				throw new BAD_OPERATION(Msg);
			}

			this.engine.unadviseConnectionPoint(this.sourceId,
												this.interfaceId,
												iCookie);
		}

		else
		{
			String MsgID = "brg.B505.ex.msg";
			String Msg = Message.format(RB.getStringResource(MsgID), MsgID, sOperation);
			throw new BAD_OPERATION(Msg);
		}
	}
}
