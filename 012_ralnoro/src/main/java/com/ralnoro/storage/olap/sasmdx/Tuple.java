package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

/**
 *
 * A <code>com.ralnoro.storage.olap.Tuple</code> metadata
 * object describes a coordinate on an axis.
 *
*/

// Concrete Class
public class Tuple implements TupleInterface {

    /*
     * Variable declarations
     */
     protected AxisInterface axis;
     protected int tupleIndex;
     /**
      * Depth and elements stay 0 and null until the package setters fill them in after
      * construction.
      */
     protected int tupleDepth;
     protected TupleElementInterface[] tupleElements;

     /**
     * Internal constructor used by the SAS OLAP server provider.
     * This constructor should NOT be used directly by OLAP users.
     *
     * @param axis Axis
     * @param tupleIndex tuple index
     */
    public Tuple( AxisInterface axis, int tupleIndex ) throws OLAPException {
        this.axis = axis;
        this.tupleIndex = tupleIndex;
    }

    /**
     * Returns the axis coordinate of this tuple
     *
     * @return axis coordinate of this tuple
     */
    public AxisInterface getAxis() throws OLAPException {
        return this.axis;
    }

    /**
     * This method is identical to <code>getTupleIndex</code>
     *
     * @return tuple index
     */
    public int getTupleCoordinate() throws OLAPException {
        return getTupleIndex();
    }

    /**
     * Returns the index of the tuple
     *
     * @return tuple index
     */
    public int getTupleIndex() throws OLAPException {
        return this.tupleIndex;
    }

    /**
     * Returns the number of elements contained in this tuple
     *
     * @return number of elements in the tuple
     */
    public int getTupleDepth() throws OLAPException {
        return this.tupleDepth;
    }

    /**
     * Returns a list of elements contained in the tuple.
     *
     * @param startIndex the 0 based starting index for the list
     * @param endIndex the number of elements to return (-1 for all elements from startIndex)
     * @return zero based array of tuple elements
     */
    public TupleElementInterface[] getElements( int startIndex, int endIndex ) throws OLAPException {

        int len;

        // endIndex is a count, not a position. -1 means through the end. For example, depth 5 and
        // start 2 give 3 elements (2 to 4), while start 1 with endIndex 2 gives elements 1 and 2.
        if ( endIndex == -1 )
            len = getTupleDepth() - startIndex;
        else
            len = endIndex;

        TupleElementInterface[] elements = new TupleElementInterface[len];

        // Copies into a new array, so callers cannot replace entries in the tuple's own array. A
        // range past the end throws IndexOutOfBoundsException.
        System.arraycopy( this.tupleElements, startIndex, elements, 0, len );

        return elements;

    }

    /**
     * Returns the element specified
     *
     * @param index zero based element index
     * @return the requested elment
     */
    public TupleElementInterface getElement( int index ) throws OLAPException {

        // Bounds are checked against the element array length, not tupleDepth.
        if ( index >= 0 && index < this.tupleElements.length ) {
            return this.tupleElements[index];
        }

        throw new IllegalArgumentException( "Invalid Index");

    }

    /**
     * For internal use only.
     */
    void setTupleIndex( int index ) {
        this.tupleIndex = index;
    }


    /**
     * For internal use only.
     */
    void setTupleDepth( int count ) {
        this.tupleDepth = count;
    }

    /**
     * For internal use only.
     */
    void setElements( TupleElementInterface[] elements ) {
        this.tupleElements = elements;
    }


}
