package com.ralnoro.net.brg.orb;

/**
 * An instance of this class is used to determine the 
 * exact Exception that was raised during Object 
 * invocation.
 * 
 */
public class Environment extends org.omg.CORBA.Environment {
	/**
	 * Holds one exception at a time. Setting replaces the previous one and clear resets it to
	 * null.
	 */
	private Exception except = null;
	
	/**
	 * Protected constructor.  Used by factory method in BrgOrb
	 * to create this object.
	 * 
	 * @see BrgOrb
	 */
	protected Environment() {
	}
	
	/**
	 * Inherited from org.omg.CORBA.Environment.
	 * 
	 * @param except Exception to be set.
	 * 
	 */	
	public void exception(Exception except) {
	    this.except = except;
	}
	
	/**
	 * Inherited from org.omg.CORBA.Environment.
	 * 
	 * @return Exception.
	 */
	public Exception exception() {
		return except;
	}
	
	/**
	 * Inherited from org.omg.CORBA.Environment.
	 */
	public void clear() {
		except = null;
	}
}
