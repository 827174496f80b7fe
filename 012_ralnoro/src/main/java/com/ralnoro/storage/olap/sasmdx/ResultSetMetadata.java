package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.ResultSetInterface;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;

/**
 *
 * The <code>com.ralnoro.storage.olap.ResultSetMetadata</code> interface defines methods
 * used to get metadata about the cell set results from a query execution.
 *
*/
// Concrete Class
public class ResultSetMetadata implements ResultSetMetadataInterface
{

    /**
     * ResultSet associated with this <code>ResultSetMetadata</code> object.
     */
    protected ResultSetInterface resultSet;


    /**
     * Axis data is read through the cache shared with the result set.
     */
    protected DataCache cache;


     /***************************************************************************************************
     *                                                                                                                                                        *
     *                                                * C O N S T R U C T O R S                      *
     *                                                                                                                                                        *
     *  Contructors to be used internally by the SAS OLAP server provider.                *
     *  These constructors should NOT be used directly by OLAP users.                         *
     *  Data members of the class should be set explicitly by the users                       *
     *  using the methods provided.                                                                                 *
     ***************************************************************************************************/

    /**
     *
     * Internal contructor used by the SAS OLAP server provider.
     * This constructor should NOT be used directly by OLAP users.
     */
    public ResultSetMetadata() throws OLAPException
    {
        // Create a ResultSetMetadata object with all data members to null
            this( null, null );
    }

    /**
     *
     * Internal contructor used by the SAS OLAP server provider.
     * This constructor should NOT be used directly by OLAP users.
     *
     * @param cache data cache
     * @param resultSet ResultSet object associated with this ResultSetMetadata object
     */
    public ResultSetMetadata( DataCache cache, ResultSetInterface resultSet )
            throws OLAPException {

        this.cache = cache;
        this.resultSet = resultSet;

    }

    /***************************************************************************************************
     *                                                                                                                                                        *
     *                                       * M E T H O D S   I M P L E M E N T E D                                *
     *                                                                                                *
     ***************************************************************************************************/

    /**
     * Returns the cell set associated with this <code>ResultSetMetadata</code> object.
     *
     * @return cell set
     */
    public ResultSetInterface getResultSet() throws OLAPException {

        return this.resultSet;

    }

    /**
     * Returns the axis specified by <code>axisIndex</code>.
     *
     * @param axisIndex axis id
     * @return returns an axis object (com.ralnoro.storage.olap.Axis)
     */
    public AxisInterface getAxis(int axisIndex) throws OLAPException {

             AxisCache[] axes = this.cache.getAxisCache( axisIndex, 1 );

             // Returns null when the cache gives no axes.
             if ( axes == null ) {
                       return null;
             }
 
             return axes[0].getAxis();

    }

    /**
     * Returns an array containing structs of the axis elements from
     * start axis <code>startAxis</code> to end axis <code>endAxis</code>.
     *
     * @param startAxis start position
     * @param endAxis end position
     * @return an array containing axis objects (com.ralnoro.storage.olap.Axis)
     */
    public AxisInterface[] getAxes( int startAxis, int endAxis ) throws OLAPException {

             // Returns null rather than an empty array when the cache gives no axes.
             AxisCache[] axes = this.cache.getAxisCache( startAxis, endAxis );

             if ( axes == null ) {
                       return null;
             }

             AxisInterface[] axises = new AxisInterface[axes.length];

             // Unwraps each cached axis into its Axis object.
             for ( int x = 0; x < axes.length; x++ ) {
                       axises[x] = axes[x].getAxis();
             }

         return axises;

    }

    /**
     * Returns tuples along the specified axis. The retrieved tuple objects
     *  are defined in the order according to their position starting at the
     *  first object specified by <code>tupleStart</code> to the  last
     *  object specified by <code>tupleEnd</code> of the specified axis.
     *
     * @param axisIndex axis id
     * @param tupleStart first tuple to be retrieved
     * @param tupleEnd last tuple to be retrieved
     * @return an array containing tuple objects (com.ralnoro.storage.olap.Tuple)
     */
    public TupleInterface[] getTuples( int axisIndex, int tupleStart, int tupleEnd ) throws OLAPException {

        // The first axis returned is used. The tuple range is passed to it unchanged.
        AxisInterface axis = getAxes(axisIndex, 1)[0];

        return axis.getTuples(tupleStart, tupleEnd);

    }

    /**
     * Returns the elements along a specified axis within a tuple.
     * The retrieved elements are defined in the order according
     * to their position starting at the first object specified
     * by <code>elementStart</code> to the  last object specified
     * by <code>elementEnd</code>.
     *
     * @param axisIndex the axis id
     * @param tupleIndex the tuple id
     * @param elementStart the first element to be retrieved
     * @param elementEnd the last element to be retrieved
     * @return an array of TupleElement objects (com.ralnoro.storage.olap.TupleElementInterface)
     */
    public TupleElementInterface[] getElements( int axisIndex, int tupleIndex, int elementStart, int elementEnd ) throws OLAPException {

        AxisInterface axis = getAxes(axisIndex, 1)[0];

        // Fetches the tuple at tupleIndex, then slices its elements.
        TupleInterface[] tuples = axis.getTuples(tupleIndex, 1);

        return tuples[0].getElements(elementStart, elementEnd);


    }

}
