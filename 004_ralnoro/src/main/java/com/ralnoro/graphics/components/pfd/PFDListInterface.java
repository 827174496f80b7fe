/*
 * Declares list-style access to PFDPrimitive objects, both by object and by index. PFDLayer
 * implements it over a Vector, where indexOfPrimitive returns -1 for a primitive that is absent.
 */
package com.ralnoro.graphics.components.pfd;

/** Interface for classes containing lists of primitives. */
public interface PFDListInterface 
	{
	public int getNumPrimitives();
	public boolean hasNoPrimitives();
	public boolean containsPrimitive(PFDPrimitive primitive);
	public boolean addPrimitive(PFDPrimitive primitive);
	public void addPrimitive(int index, PFDPrimitive primitive);
	public boolean removePrimitive(PFDPrimitive obj);
	public PFDPrimitive removePrimitive(int index);
	public void removeAllPrimitives();
	public PFDPrimitive getPrimitive(int index);
	public PFDPrimitive setPrimitive(int index, PFDPrimitive primitive);
	public int indexOfPrimitive(PFDPrimitive primitive);

	}
