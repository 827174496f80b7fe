package com.ralnoro.storage.olap;

import java.util.Map;

/**
 * Defines the interface for an element of a tuple, which refers to a 
 * member position on an axis. 
 */
public interface TupleElementInterface {
	/** Returns the tuple that contains this tuple element. */
	public TupleInterface getTuple() throws OLAPException;

	/** Returns the index of this Tuple Element object on the associated axis. */
	public int getTupleElementIndex() throws OLAPException;

	/**
	 * Returns the label representing this TupleElement.
	 * 
	 * @return String 			label of this tuple element.
	 */
	public String getLabel() throws OLAPException;

	/**
	 * Returns the unique level name of this TupleElement.
	 */
	public String getUniqueLevelName() throws OLAPException;

	/**
	 * Returns true if the TupleElement is drilled down, else false.
	 * 
	 * @return boolean = TRUE if TupleElement is drilled down, FALSE otherwise
	 */
	public boolean isDrilledDown() throws OLAPException;
	
	/**
	* Return true if this tuple element is continued.
	*/
	public boolean isContinued() throws OLAPException;
	
	/**
	* Return true if this tuple element is contextual.
	*/
	public boolean isContextual() throws OLAPException;
	
	/**
	 * Returns the level depth of a TupleElement.
	 */
	public int getLevelDepth() throws OLAPException;

	/**
	 * Returns the count of children for the TupleElement, given the current drill 
	 * down state. 
	 * 
	 * @return int 			number of children.
	 */
	public int getChildCount() throws OLAPException;

	/**
	 * Returns a property collection, if available.
	 */
	public Map getProperties() throws OLAPException;
	
	/**
	 * Returns the minimum coordinate axis ordinate position defined by this tuple element. 
	 * @return int	position minimum index
	 */
	public int getMinimumCoordinate() throws OLAPException;
	
	/**
	 * Returns the maximum coordinate axis ordinate position defined by this tuple element.
	 * @return int	position maximum index
	 */
	public int getMaximumCoordinate() throws OLAPException;
		
	/**
	 * Returns the span of this tuple element.
	 */	
	public int getSpan() throws OLAPException;

	/**
	 * Returns the span depth of this tuple element.
	 */	
	public int getSpanDepth() throws OLAPException;
	
	/**
	 * Returns the format of this element. 
	 */
	public String getFormat() throws OLAPException;

	
	/**
	 * Set the minimum coordinate of this tuple element. 
	 */
	public void setMinimumCoordinate(int minimumCoordinate) throws OLAPException;
	/**
	 * Set the maximum coordinate of this tuple element. 
	 */
	public void setMaximumCoordinate(int maximumCoordinate) throws OLAPException;

	/**
	 * Set the span of this tuple element. 
	 */
	public void setSpan(int span) throws OLAPException;
	
	/**
	 * Set the span depth of this tuple element.
	 */	
	public void setSpanDepth(int depth) throws OLAPException;

	/**
	 * Return the name property of this tuple element
	 * 
	 * @return a String containing the name.
	 */
	public String getName() throws OLAPException;
}
