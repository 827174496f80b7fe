package com.ralnoro.net.brg;

import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;
import com.ralnoro.net.brg.orb.BrgOrb;
import com.ralnoro.net.brg.orb.RequestBase;
import com.ralnoro.text.Message;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.OutputStream;

/**
 * The RequestImpl class implements the request object which invokes an operation on a remote object
 * reference. It is created by the BRIDGE and <b>should not</b> be created by users of the BRIDGE.
 * <br> 
 * <br>
 * @see Request Request
 */

public class RequestImpl extends RequestBase {

	/**
	 * Maps a 4-bit value (0 to 15) to its lowercase hex digit for hexToChar.
	 */
	private static final char[] digits = {
        '0', '1', '2', '3', '4', '5',
        '6', '7', '8', '9', 'a', 'b',
        'c', 'd', 'e', 'f'
        };
        
    private BridgeProtocolEngine engine = null;
    private Integer objectID = null;
    private String interfaceID = null;
    
	/**
	 * Constructs the request using an ORB object.
	 * <br> 
	 * @param orb ORB implementation
	 */
    protected RequestImpl(BrgOrb orb,  
    					   BridgeProtocolEngine engine, 
    					   org.omg.CORBA.Object target, 
    					   Integer objectID, 
    					   String interfaceID, 
    					   String operationName) 
    {
		super(orb, target, operationName);
		
        this.engine = engine;
        this.objectID = objectID;
        this.interfaceID = interfaceID;
        
		return;
    }
    
    /**
     * Invokes the request.
     */
    public void invoke() {

        String baseOperationName = operation();
        
        // The "_set_" and "_get_" prefixes indicate attribute setters and getters;
        // they are stripped off before the call is made.
        if (baseOperationName.startsWith("_get_") || baseOperationName.startsWith("_set_")) {
        	// Both prefixes are 5 characters long, so "_get_Name" becomes "Name".
        	baseOperationName = baseOperationName.substring(5);
        } else if (baseOperationName.equals("FindConnectionPoint")) {
	        // Handle FindConnectionPoint specially.
			StringBuffer connIDInHexBuf = new StringBuffer();
       		NVList nvlist = arguments();
       		Any objectReferenceName = null;
	        Any objectReferenceAny = null;
	        Object pointReference = null;
	        
        	try {
	            // Argument 0 holds the connection point UUID. Argument 1 is written with the
	            // connection point that is found.
	            objectReferenceName = nvlist.item(0).value();
	            objectReferenceAny = nvlist.item(1).value();
        	} catch (Bounds e) {
        		String msgId = "brg.B100.ex.msg";
        		String badNVmsg = RB.getStringResource(msgId);
        		badNVmsg = Message.format(badNVmsg,msgId);
        		throw new BAD_OPERATION(badNVmsg);
        	}
	        
	        String connectionUuid = BridgeProtocolEngine.uuidToString(objectReferenceName.create_input_stream());
	        // The UUID is lowercased before lookup, so the lookup always uses lowercase hex.
	        pointReference = engine.getConnectionPoint(objectID, connectionUuid.toLowerCase());
	        objectReferenceAny.insert_Object((org.omg.CORBA.Object)pointReference, objectReferenceAny.type());
	        
	        // FindConnectionPoint never reaches requestByName. Its result goes back only through
	        // argument 1.
	        return;
	    }

        NVList nvlist = arguments();
		
        // With no return type, resultAny stays null and requestByName receives null for the
        // result.
        TypeCode returnType = getReturnType();
        
        Any resultAny = null;
        if (returnType != null) {
            resultAny = return_value();
            resultAny.type(returnType);
        }

	    try {
			engine.requestByName(objectID, interfaceID, baseOperationName, nvlist, resultAny);

        } catch (UnexpectedUserException uuex) {
        	// Here we are catching a user exception with a UUID that came back from
        	// the server.  We check to see if it is one we know about and convert it to 
        	// to a local user exception.  If it is one we don't know about, we
        	// report an UNKNOWN exception carrying the message of the exception we
        	// received from the server.
        	
        	Exception systemException = null;
        	String ex_id = uuex.getUUID();
        	if ("00000000-0000-0000-0000-000000000000".equals(ex_id) || "".equals(ex_id)) {
        		// note, the empty "" uuid covers the case when classid attribute was never set
        		// by the server (which assumes the default of SASGenericError if none was set)
        		ex_id = GenericErrorHelper.id();
        	}
        	
        	// Try to find the exception within the request's exception list and convert it
        	// to a non-system user exception if it is there.  If it isn't, then associate 
        	// the remote exception with an UNKNOWN system exception.
        	exceptions:
        	{
        	    ExceptionList exceptions = exceptions();
				int excCount = exceptions.count();
				for (int i=0; i < excCount; i++) {
				    TypeCode excTypeCode = null;
				    Any excAny = null;
					String theUUID = null;
				    try {
				    	excTypeCode = exceptions.item(i);
				    	// An id of the form "DCE:" plus a 36-character UUID is matched on
				    	// characters 4 to 39, ignoring case. Any other id must equal ex_id
				    	// exactly.
				    	theUUID = excTypeCode.id();
				    } catch (Bounds e) {
				    	// This shouldn't happen (exceptions.count() different than exceptions.item())
				    	String implClassName = exceptions.getClass().getName();
				    	// Bounds here can only mean count() disagreed with item().
				    	throw new INTERNAL(implClassName + 
				    			           ".count() returned an incorrect value");
				    } catch (BadKind e) {
				    	// This shouldn't happen, typecode.id should never fail.
				    	String implClassName = excTypeCode.getClass().getName();
				    	throw new INTERNAL(implClassName + 
				    			           ".id() threw an exception when it shouldn't have");
				    }
				    // Check for a match
				    if (theUUID != null && 
				    	((theUUID.startsWith("DCE:") && theUUID.length() >= 40 && theUUID.substring(4, 40).equalsIgnoreCase(ex_id)) || 
				         theUUID.equals(ex_id))) 
				    {
				    	// Convert the list item to a user exception and put it in a UnknownUserException.
			            excAny = getOrb().create_any();
			            // The stream holds the repository id followed by the server message.
			            // read_value then decodes it against the exception's type code.
			            OutputStream es = excAny.create_output_stream();
			            es.write_string(theUUID);
			            es.write_string(uuex.getMessage());
						excAny.read_value(es.create_input_stream(), excTypeCode);
			            UnknownUserException uuexc = new UnknownUserException(excAny);
					    systemException = uuexc;
					    // Stop searching the exceptions list
						break exceptions;
				    }
				}
        	}
			// If we didn't find the exception in the exception list, create an unknown
			// exception as the system exception and continue
			if (systemException == null) {
				String systemExceptionMessage = uuex.getMessage();
				systemException = new UNKNOWN(systemExceptionMessage);
			}
			
			// Add a cause for systemException if there is one.
			Throwable cause = uuex.getCause();
			if (cause != null) {
				// systemException is always newly built above, so its cause is not yet set and
				// initCause succeeds.
				systemException.initCause(cause);
			}
        	
		    // The failure is stored in the environment rather than thrown, so invoke returns
		    // normally.
		    env().exception(systemException);
        }
        
        return;
        
    }

    /**
     * Converts a hexadecimal byte array into a character array. 
     * <br> 
     * @param hex hex values
     * @param start starting position in array
     * @param len  number of hex values
     * @param hexOutputBuf hex characters
     */
    private static void hexToChar(byte[] hex, int start, int len, char[] hexOutputBuf) {
        // Writes 2*len chars from index 0 of hexOutputBuf, whatever start is. Byte 0xAB (-85)
        // gives (0xAB & 0xf0) >> 4 = 10 -> 'a' and 0x0B -> 'b'.
        for (int i=0; i<len; i++) {
            byte value = hex[start+i];
            hexOutputBuf[i*2] = digits[(value & 0xf0) >> 4];
            hexOutputBuf[(i*2)+1] = digits[value & 0x0f];
        }
    }

}
