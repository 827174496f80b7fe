package com.ralnoro.net.brg;

/**
 * Bridge protocol
 *
 * The ParameterHandleInterface defines the interface
 * to a parameter handle object.
 * This is intended to be a generic base interface that can
 * be used by many different bridge protocol servers.
 * Server-specific parameter objects should be derived fom
 * this interface.
 *
 **/
public interface ParameterHandleInterface {

	/**
	 * Increment the reference count for this param handle.  Return the
	 * new value.
	 *
	 **/
	public int incrementReferenceCount();

	/**
	 * Decrement the reference count for this param handle.  Return the
	 * new value.
	 *
	 **/
	public int decrementReferenceCount();

	/**
	 * Get the reference count for this param handle.
	 *
	 **/
	public int getReferenceCount();



	/**
	 * Whether the parameter list holds no data.
	 *
	 **/
	public boolean isEmpty();
}
