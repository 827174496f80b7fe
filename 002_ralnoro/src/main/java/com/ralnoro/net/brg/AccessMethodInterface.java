package com.ralnoro.net.brg;

import java.util.Properties;
import java.util.logging.Logger;

import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;
import org.omg.CORBA.StringHolder;

/**
 * Bridge protocol "access method"
 *
 **/
public interface AccessMethodInterface {

	/**
	 * Get the Properties object passed by the client.
	 *
	 **/
	public Properties	getProperties();



	/**
	 * Get the log writer that was set up for the current connection.
	 *
	 **/
	public Logger	getLogger();



	/**
	 * Record the log stream we will use when talking to the remote machine.
	 *
	 **/
	public void	setLogger(Logger LoggerObj);



	/**
	 * The access method object must communicate with the protocol engine
	 * to send requests/replies back to the client.  Each time a new
	 * session is established, the protocol engine will pass us a
	 * handle we can use to keep contact with it.
	 *
	 * This method will be called just once, right after we are created.
	 *
	 **/
	public void	setProtocolEngine(BridgeProtocolEngine Engine);



	/**
	 * Connect to the remote machine
	 *
	 * @return	0 = Suceeded.
	 * @return	1 = Invalid user ID.
	 *		(not currently used)
	 * @return	2 = Invalid password.
	 *		(not currently used)
	 * @return	3 = Connection failed.  User is already logged on.
	 * @return	4 = Connection failed.  Server not found.
	 * @return	5 = Connection failed.  Host not found.
	 * @return	6 = Connection failed.  Host not available.
	 * @return	7 = Connection failed.  Too many users.
	 * @return	8 = Connection failed.  Too many users.  User's account/class = AUTHORIZEEXCL.
	 * @return	9 = Connection failed.  Parameter length exceeds operating system limit.
	 *
	 **/
	public int	connect();



	/**
	 * See if we are connected to a server.
	 *
	 * @return	true = We are connected.
	 *		false = No connection.
	 *
	 **/
	public boolean	isConnected();



	/**
	 * Create a new remote object and return its ID.
	 *
	 * @return	>0 = Object ID.
	 * @return	0 = Unable to create object.
	 *
	 **/
	public int	newObject(String sObjectName);



	/**
	 * Determine whether the given interface ID is present in the object.
	 *
	 **/
	public boolean interfaceInObject(int ObjectID,
									 String sInterfaceID);



	/**
	 * Get a list of event interfaces supported by a particular object.
	 * The sIID's should be passed out in "DBN-XXXX-INTERFACE" format --
	 * make the access method do the translating.
	 *
	 **/
	public String[] eventsFromObjectID(int ObjectID);



	/**
	 * Advise the given object connection point.  The client can assume
	 * this interface will ALWAYS be handled by a protocol engine.
	 *
	 **/
	public void advise(int iObjectID,
					   String sInterfaceID);



	/**
	 * Unadvise a remote object connection point.  The client can assume
	 * this interface will ALWAYS be handled by a protocol engine.
	 *
	 **/
	public void unadvise(int iObjectID,
						 String sInterfaceID);



	/**
	 * Generate an encrypted password
	 *
	 **/
	public void	generatePassword(String  sPassword,
								 StringHolder  sEncryptedPassword,
								 StringHolder  sPwKey);



	/**
	 * Method sendRequest invokes a method on the remote object associated
	 * with this class's remote object ID.  Note that since remote object ID's
	 * are recycled, it is possible for method calls issued by one object
	 * to end up at the remote proxy of a completely different object.
	 *
	 **/
	public void	sendRequest(int iObjectID,
							String sOperation,
							String sInterfaceID,
							NVList Args,
							Any Result);



	/**
	 * Method sendEvent invokes a method on the remote object associated
	 * with this class's remote object ID.  Note that since remote object ID's
	 * are recycled, it is possible for method calls issued by one object
	 * to end up at the remote proxy of a completely different object.
	 *
	 **/
	public void	sendEvent(int iObjectID,
						  String sOperation,
						  NVList Args);



	/**
	 * Send a reply back to the bridge protocol.
	 *
	 * Asynchronous and dynamic invocation calls from the client provide an
	 * NVList to store the results from the call.  These two pieces of
	 * information (request ID and a reference to the NVList) allow us
	 * to reconcile the arguments on both the client and the server end.
	 *
	 **/
	public void	sendReply(int iObjectID,
						  String sOperation,
						  String sInterfaceID,
						  int iRequestID,
						  NVList Args,
						  Any Result);



	/**
	 * Send a system exception to the bridge protocol
	 *
	 **/
	public void	sendSystemError(int iObjectID,
								String sOperation,
								int iExceptionType,
								Throwable except);



	/**
	 * Send a user exception to the bridge protocol
	 *
	 **/
	public void	sendUserError(int iObjectID,
							  String sOperation,
							  int iRequestID,
							  Any ExceptionObj);



	/**
	 * Reconcile an event ID and its parameter list.
	 *
	 * CORBA does not provide a way to record or save method
	 * parameters and return values that can be used later for
	 * correlation with an incoming NVList.  For that reason,
	 * it is not possible to reconcile parameter handles with
	 * their corresponding names and types.
	 *
	 * We also use this method to maintain a reference count for the
	 * parameter list, ensuring it's not released until no remaining
	 * objects require it.  We do the incrementing when the list is
	 * registered, releasing events then decrement the parameters.
	 *
	 **/
	public void	reconcileParameters(ParameterHandleInterface ParamHandle,
									NVList Args);



	/**
	 * Method releaseParameters:
	 *
	 * Free the parameter list; this should only be done after an advise()
	 * call in which the remote proxy itself is released.
	 *
	 **/
	public void releaseParameters(ParameterHandleInterface ParamHandle);



	/**
	 * Close the current client session.
	 *
	 **/
	public void	close();
}
