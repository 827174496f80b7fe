package com.ralnoro.net.brg;

import com.ralnoro.net.brg.orb.DelegateBase;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.Context;
import org.omg.CORBA.DynamicImplementation;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The ServerRequestImpl class implements the server request object which invokes an operation on
 *  a local object reference from a remote caller.
 * <br> 
 * <br>
 */

public class ServerRequestImpl extends ServerRequest implements Runnable {

    /**
     * These fields are filled through the protected setters before run(). run() always hands this
     * object back to the engine at the end.
     */
    private BridgeProtocolEngine engine;
    private AccessMethodInterface accessMethod;
    private String operation;
    private ParameterHandleInterface parmHandle;
    private ObjectImpl servant;
	private int objectID;
	private String interfaceID;
    private int replyID;
    private boolean oneWay;
    private NVList nvList;
    private Any result;
    private Any userException;
    private Logger logger;

	/**
	 *  Constructor for the ServerRequestImpl object
	 */
    protected ServerRequestImpl() {
		return;
    }

    /**
     * Gets the operation attribute of the ServerRequestImpl object
     * <br> 
     * @return   The operation value
     */
    public String operation() { 
    	return operation; 
    }

    /**
     * Gets the op_name attribute of the ServerRequestImpl object
     * <br> 
     * @return   The opName value
     */
    public String op_name() { 
    	return operation(); 
    }

    /**
     * Sets the NVList for this request.
     * <br> 
     * @param   nvList The nv list to use
     */
    public void arguments(NVList nvList) {
    	// Only the first call takes effect. Later calls are ignored, so reference counts are
    	// raised at most once per request.
    	if (this.nvList != null) {
    		return;
    	}
    	
    	this.nvList = nvList;
    	// The parameter handle is reconciled into the list before the loop reads its values.
    	accessMethod.reconcileParameters(parmHandle, nvList);
    	
    	TypeCode tCode;
    	int jdbcType, sqlType, nvListCount;
    	
    	// A null list is treated as empty.
    	nvListCount = (nvList == null) ? 0 : nvList.count();
    	for (int i=0; i < nvListCount; i++) {
    		
    		NamedValue nvListItem = null;
    		try {
    			nvListItem = nvList.item(i);
    		} catch (Bounds e) {
    			StringBuffer msgBuf = new StringBuffer(nvList.getClass().getName());
    			msgBuf.append(".item() threw a(n) ");
    			msgBuf.append(e.getClass().getName());
    			msgBuf.append(" exception when it shouldn't have.");
    			
    			String msg = msgBuf.toString();
    			throw new INTERNAL(msg);
    		}
    		// Don't increase the reference count of an out parameter
    		if (nvListItem.flags() == ARG_OUT.value) {
    			continue;
    		}
    		Any nvAny = nvListItem.value();
    		tCode = nvAny.type();
    		IntHolder sqlTypeHolder = new IntHolder();
    		jdbcType = BridgeProtocolEngine.typeCodeToIomType(tCode, sqlTypeHolder);
    		sqlType = sqlTypeHolder.value;
    		
       		// run() applies the same test after invocation. Each increment here is matched by a
       		// decrement there for in and inout DelegateImpl arguments.
       		if ((jdbcType + sqlType) == 24) {
       			// If the NV pair is an object.
            	ObjectImpl objectImpl = (ObjectImpl)nvAny.extract_Object();
            	if (objectImpl == null) {
            		continue;
            	}
            	DelegateBase delegate = (DelegateBase)objectImpl._get_delegate();
    			if ((delegate instanceof DelegateImpl)) {
    				// If the delegate is an iom delegate, increase its reference count.
    				delegate.incrementReferenceCount();
    			}
       		}
    	}
        
    }

    /**
     * Sets the params attribute of the ServerRequestImpl object
     * <br> 
     * @param paramsList The params list
     */
    public void params(NVList paramsList) { 
    	// Alias of arguments(), so the same first-call-only rule applies.
    	arguments(paramsList); 
    }

    /**
     * Sets the result attribute of the ServerRequestImpl object
     * <br> 
     * @param resultAny The result of the server request
     */
    public void set_result(Any resultAny) { 
    	result = resultAny; 
    }

    /**
     * Sets the result attribute of the ServerRequestImpl object
     * <br> 
     * @param resultAny The result of the server request
     */
    public void result(Any resultAny) { 
    	set_result(resultAny); 
    }

    /**
     * Sets the exception attribute of the ServerRequestImpl object
     * <br> 
     * @param exception The exception
     */
    public void set_exception(Any exception) { 
    	// A non-null user exception makes a two-way request answer with sendUserError instead of
    	// sendReply, unless invocation also threw.
    	userException = exception; 
    }

    /**
     * Sets the except attribute of the ServerRequestImpl object
     * <br> 
     * @param exception The exception
     */
    public void except(Any exception) { 
    	set_exception(exception); 
    }

    /**
     * Gets the ctx attribute of the ServerRequestImpl object
     * <br>
     * The return value is not implemented in this implementation. 
     * @return always returns null
     */
    public Context ctx() { 
    	return null; 
    }

    /**
     * Invokes the servant service method and the servant object to satisfy user request
     * <br> 
     */
	public void run() {
		try {
		    Throwable throwable = null;
		    if (servant instanceof DynamicImplementation) {
			    try {
				    ((DynamicImplementation)servant).invoke(this);
				} catch (org.omg.CORBA.BAD_OPERATION ex) {
					// A BAD_OPERATION is retried as an attribute accessor. An empty parameter
					// handle means a getter, otherwise a setter, e.g. "Name" -> "_get_Name".
					String savedOperation = operation;
					// Try again with operation name prefixed with _get_ or _set_
					setOperation( (parmHandle.isEmpty()?"_get_":"_set_") + operation);
					try {
						((DynamicImplementation)servant).invoke(this);
					} catch (Throwable ex1) {
						// The retry's failure replaces the first BAD_OPERATION, which is dropped.
						throwable = ex1;
					} finally {
						// The original name is restored so the reply and later reuse see the
						// operation as received.
						setOperation(savedOperation);
					}
				} catch (Throwable ex2) {
				    throwable = ex2;
				}
		    } else {
				// This path requires the delegate to be a DelegateBase whose servant is a POA
				// DynamicImplementation. A failed cast escapes run(), but the finally block still
				// runs.
				org.omg.PortableServer.DynamicImplementation dyn;
				DelegateBase newDelegate = (DelegateBase) servant._get_delegate();
				dyn = (org.omg.PortableServer.DynamicImplementation) newDelegate.getServant();
				try {
					dyn.invoke(this);
				} catch (org.omg.CORBA.BAD_OPERATION ex) {
					String savedOperation = operation;
					// Try again with operation name prefixed with _get_ or _set_
					setOperation( (parmHandle.isEmpty()?"_get_":"_set_") + operation);
					try {
						dyn.invoke(this);
					} catch (Throwable ex1) {
						throwable = ex1;
					} finally {
						setOperation(savedOperation);
					}
				} catch (Throwable ex2) {
					throwable = ex2;
				}
		    }
		    
			// Walk the nv list, fixing up reference counts for any delegated objects
			// passed in via arguments.
	
			int jdbcType, sqlType, nvListCount;
			TypeCode tCode;
			
			// This walk happens after invocation so out and inout values written by the servant
			// are seen.
			nvListCount = (nvList == null) ? 0 : nvList.count();
			for (int i=0; i < nvListCount; i++) {
				
		    	NamedValue nvListItem = null;
		    	try {
		    		nvListItem = nvList.item(i);
		    	} catch (Bounds e) {
		    		StringBuffer msgBuf = new StringBuffer(nvList.getClass().getName());
		    		msgBuf.append(".item() threw a(n) ");
		    		msgBuf.append(e.getClass().getName());
		    		msgBuf.append(" exception when it shouldn't have.");
		    		
		    		String msg = msgBuf.toString();
		    		throw new INTERNAL(msg);
		    	}
		    	Any nvAny = nvListItem.value();
		    	tCode = nvAny.type();
	    		IntHolder sqlTypeHolder = new IntHolder();
	    		jdbcType = BridgeProtocolEngine.typeCodeToIomType(tCode, sqlTypeHolder);
	    		sqlType = sqlTypeHolder.value;
		    	
	       		if ((jdbcType + sqlType) == 24) {
	       			// If the NV pair is an object.
	            	ObjectImpl objectImpl = (ObjectImpl)nvAny.extract_Object();
	            	if (objectImpl == null) {
	            		continue;
	            	}
	            	DelegateBase delegate = (DelegateBase)objectImpl._get_delegate();
	            	int argFlag = nvListItem.flags();
	            	// Pairs with the increment made in arguments() for in and inout DelegateImpl
	            	// objects.
	            	if (argFlag != ARG_OUT.value) {
	            		// If the parameter is input or input output, then decrement
	            		// the reference count of its delegate (if the delegate
	            		// is an iom delegate).
	            		if (delegate instanceof DelegateImpl) {
	            			delegate.decrementReferenceCount();
	            		}
	            	}
	            	if (argFlag != ARG_IN.value) {
	            		// If the parameter is output or inoutput, then increase the
	            		// reference count of its delegate (if it isn't an iom delegate.)
	        			if (!(delegate instanceof DelegateImpl)) {
	        				delegate.incrementReferenceCount();
	        			}
	            	}
	       		}
			}
	
			// Precedence is a system error first, then a user exception, then a normal reply.
			if (!oneWay) {
				// Two-way requests get a response.
				if (throwable != null) {
	                accessMethod.sendSystemError(objectID, interfaceID, replyID, throwable);
	
	            } else {
	                if (userException != null) {
	                    accessMethod.sendUserError(objectID, interfaceID, replyID, userException);
	
	                } else {
		                accessMethod.sendReply(objectID, interfaceID, operation, replyID, nvList, result);
					}
	
				}
				
			} else {
				// One-way requests (events or outcalls) get no response; any exception is logged.
				if (logger != null) {
					// One-way failures are only logged, at FINE, and only when a logger is set.
					if (throwable != null) {
						logger.log(Level.FINE, "Exception caught while processing event or outcall.", throwable);
						
					} else {
						if (userException != null) {
							// The user exception Any is passed as a message parameter, not as a
							// Throwable.
							logger.log(Level.FINE, "Exception caught while processing event or outcall.", userException);
						}
	
					}
					
				}
				
			}
						
		} finally {
			
			// Decrement the reference count of the parameter handle
			int count = parmHandle.decrementReferenceCount();
			// Parameters are released only when the handle's count reaches zero. Being in finally,
			// this and the engine return happen even if reply handling throws.
			if (count == 0) {
				// If the count has reached zero, release the parameters
				accessMethod.releaseParameters(parmHandle);
			}
			
			nvList = null;
			result = null;
			userException = null;
			
			// Return the server request object to the engine
			engine.returnServerRequest(this);
			
		}
	    
	    return;
	}

	// Setter methods

    protected void setEngine(BridgeProtocolEngine engine){
		this.engine = engine;
    }

    protected void setAccessMethod(AccessMethodInterface accessMethod){
		this.accessMethod = accessMethod;
    }

    protected void setOperation(String operation){
		this.operation = operation;
    }

    protected void setParameters(ParameterHandleInterface parmHandle){
		this.parmHandle = parmHandle;
    }

    protected void setServant(ObjectImpl servant){
		this.servant = servant;
    }

	protected void setObjectID(int id){
		this.objectID = id;
	}

	protected void setInterfaceID(String id){
		this.interfaceID = id;
	}

	protected void setReplyID(int replyID){
		this.replyID = replyID;
	}

	protected void setOneWay(boolean oneWay){
		this.oneWay = oneWay;
	}

    protected void setLogger(Logger logger){
		this.logger = logger;
    }


}
