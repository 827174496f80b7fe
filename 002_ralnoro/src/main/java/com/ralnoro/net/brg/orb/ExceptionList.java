package com.ralnoro.net.brg.orb;

import java.util.Vector;

import org.omg.CORBA.Bounds;

/**
 * This class is used by the Bridge implementation of the ORB to create an
 * ExceptionList object that the ORB uses. The ExceptionList object
 * holds the TypeCodes of the exceptions an operation may raise. 
 * 
 */
public class ExceptionList extends org.omg.CORBA.ExceptionList {
    /**
     * The Vector is created on the first add. Until then count is 0 and item or remove throw
     * Bounds.
     */
    private Vector list = null; 

	/**
	 * Hidden constructor.
	 */
    protected ExceptionList() {

    }
    
    /**
     * Inherited from org.omg.CORBA.ExceptionList.
     * The count method returns the number of elements in the list.
     * It will return 0 if there are no elements in the list.
     * 
     * @return int
     */
    public int count() {
        return (list == null) ? 0 : list.size();
    }
    
    /**
     * Inherited from org.omg.CORBA.ExceptionList.
     * This method adds a TypeCode for an exception. 
     * The ORB will marshal the input buffer into an 
     * object based on the input TypeCode. 
     * 
     * @param tc a TypeCode for the exception to be added.
     */
    public void add(org.omg.CORBA.TypeCode tc) {
        if (list == null) list = new Vector();
        list.addElement(tc);
    }
    
    /**
     * Inherited from org.omg.CORBA.ExceptionList.
     * This method is used to retrieve a TypeCode for a type of
     * exception from the list.
     * 
     * @param index of the element you want.
     * @return TypeCode value.
     * @throws Bounds if the index is negative or not less than the number 
     * of elements in the ExceptionList.
     */
    public org.omg.CORBA.TypeCode item(int index) throws Bounds {
        // Valid indexes are 0 to count() - 1; with two entries, item(2) and item(-1) both throw
        // Bounds.
        if ((list == null) || (index < 0) || (index >= list.size())) throw new Bounds();
        return (org.omg.CORBA.TypeCode) list.elementAt(index);
    } 

    /**
     * Inherited from org.omg.CORBA.ExceptionList.
     * This method is used to remove a TypeCode for a type 
     * from the exception list.
     * 
     * @param index of the element to remove.
     */
    public void remove(int index) throws Bounds {
        if ((list == null) || (index < 0) || (index >= list.size())) throw new Bounds();
        // Later entries shift down by one, so their indexes change after a removal.
        list.removeElementAt(index);
    }
    
}
