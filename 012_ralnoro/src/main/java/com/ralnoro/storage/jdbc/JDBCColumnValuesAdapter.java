package com.ralnoro.storage.jdbc;

import com.ralnoro.util.transforms.TransformException;
import com.ralnoro.util.transforms.TransformInterface;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
  * Implements the functionality to expose the row values for a result set as a
  * Map of column name-value pairs, rather than a single value per column.
 */
public abstract class JDBCColumnValuesAdapter extends JDBCAdapter
{
   /////////
   //Fields
   /////////
   protected boolean retrieveAllColumnValues;
   /**
    * When this is null, all-column retrieval returns the Map itself.
    */
   protected TransformInterface columnValuesTransform;

   /**
     *   Constructs an JDBCColumnValuesAdapter for the given ResultSet.
   */
   public JDBCColumnValuesAdapter (ResultSet rset)
   {
      super (rset);
   }

   /**
     *   Constructs an JDBCColumnValuesAdapter for the given SQL SELECT
     *   statement.
   */
   public JDBCColumnValuesAdapter (Connection conn, String sql) {
      super (conn, sql);
   }

    /**
      * Sets the flag that determines whether all the column values for row are
      * to be retrieved as a Map of column name, column value pairs,
      * or if the value of one column in the row is to be retrieved.  The
      * default value of the flag is <code>false</code>, which means the value
      * for one column will be retrieved.
      *
      * @param b    the <code>boolean</code> value that indicates whether all the
      *             column values of a row are to be retrieved
      */
      public void setRetrieveAllColumnValues (boolean b) {
         // Setting the current value again is a no-op and fires no events.
         if (retrieveAllColumnValues == b) return ;
         retrieveAllColumnValues = b;
         // Cleared before the events fire, so listeners reacting to them find the flag already
         // reset.
         initialized = false;
         // Only a real change reaches here, so the old value is always the negation of the new
         // one.
         spcs.firePropertyChange ("retrieveAllColumnValues",
                                  retrieveAllColumnValues
                                    ? Boolean.FALSE
                                    : Boolean.TRUE,
                                  retrieveAllColumnValues
                                    ? Boolean.TRUE
                                    : Boolean.FALSE);
         fireModelEvent ();
      }

    /**
      * Returns the <code>boolean</code> value that indicates whether the column
      * values for the row are to be retrieved as a Map of
      * column name, column value pairs, or if the value of one column in the
      * row is to be retrieved.
      *
      * @return    <code>true</code> indicates that all the column
     *            values for a particular row are to be returned as a
      *             Map; <code>false</code> indicates that only the value of
      *             one column in the row is to be returned.
      */
      public boolean isRetrieveAllColumnValues () {
         return retrieveAllColumnValues;
      }

    /**
      * Sets the <code>TransformInterface</code> to be used to transform the column
      * values for a row as a Map into an <code>Object</code>
      * of suitable format; for example a <code>javax.swing.table.TableModel</code>
      * object.
      * <p>
      * If the transform is non-<code>null</code> and the property
      * <code>retrieveAllColumnValues</code> is <code>true</code>, then
      * <code>getValueAt(int, int)</code> applies the transform to the
      * Map of column name, column value pairs to be retrieved
      * and returns the transformed value.
      * <p>
      * If the transform is <code>null</code> and the property
      * <code>retrieveAllColumnValues</code> is <code>true</code>, then
      * <code>getValueAt(int, int)</code> returns the <code>Map</code>.
      *
      * @param  transform a <code>TransformInterface</code> object to be used to transform
      *                the <code>Map</code> of column name, column value
      *                pairs to <code>Object</code> of appropriate format
     *
     * @see    #getColumnValuesTransform
      * @see    #setRetrieveAllColumnValues(boolean)
      * @see    #getValueAt(int, int)
     */
      public void setColumnValuesTransform (TransformInterface transform) {
         // Read through the getter, so an overriding getter decides which old value is reported.
         TransformInterface oldTransform = getColumnValuesTransform ();
         // Compares by identity. A distinct but equal transform still counts as a change and fires
         // events.
         if (oldTransform == transform) return;
         columnValuesTransform = transform;
         initialized = false;
         spcs.firePropertyChange ("columnValuesTransform",
                                  oldTransform, columnValuesTransform);
         fireModelEvent ();
      }

    /**
      * Returns the <code>TransformInterface</code> object to be used to transform
      * the column values for a row as a Map into an <code>Object</code>
      * of suitable format; for example a <code>javax.swing.table.TableModel</code>
      * object.
      * <p>
      * If the transform is non-<code>null</code> and the property
      * <code>retrieveAllColumnValues</code> is <code>true</code>, then
      * <code>getValueAt(int, int)</code> applies the transform to the
      * Map of column name, column value pairs to be retrieved
      * and returns the transformed value.
      * <p>
      * If the transform is <code>null</code> and the property
      * <code>retrieveAllColumnValues</code> is <code>true</code>, then
      * <code>getValueAt(int, int)</code> returns the <code>Map</code>.
      *
      * @return   the <code>TransformInterface</code> object that is used by this model to
     *           transform the <code>Map</code> of column name,
      *           column value pairs to <code>Object</code> of appropriate format
      *
      * @see      #setColumnValuesTransform
      * @see      #setRetrieveAllColumnValues(boolean)
      * @see      #getValueAt(int, int)
     */
      public TransformInterface getColumnValuesTransform () {
         return columnValuesTransform;
      }

    /**
      * Retrieves the value at a specific cell, or all the column values for the current row,
      * in the ResultSet. If the property <code>retrieveAllColumnValues</code>
      * is <code>true</code> then the column values for a row is returned as
     * a Map of column name, column value pairs; otherwise, the value
      * in the specific column is returned.
      *
      * @param row    the column whose value is to be queried
      * @param rset   the ResultSet positioned on the row
     *
     * @return       the retrieved <code>Object</code>
     *
      * @see          #setRetrieveAllColumnValues(boolean)
      */
      protected Object retrieveValueAt (int row, ResultSet rset)
         throws SQLException
      {
         // In all-column mode the row argument is not used; every column of the current row is
         // read instead.
         if (isRetrieveAllColumnValues ()) {
           Map map = getColumnValuesMap (rset);
           if (columnValuesTransform != null) {
              try {
                 return columnValuesTransform.transform (map);
              }
              catch (TransformException T) {
                 // The signature allows only SQLException, so a TransformException becomes an
                 // unchecked IllegalStateException carrying only its message.
                 throw new IllegalStateException (T.getMessage ());
              }
           }
           return map;
         }
         else
           return super.retrieveValueAt (row, rset);
      }

    /**
      * Returns a Map containing column name, column value
     * pairs for the row the ResultSet is positioned on.  The key element of
      * each pair is the upper-cased <code>String</code> name of the respective column.
      *
      * @param  rset  the ResultSet whose current column values are to be returned
      *
      * @return     a <code>Map</code> containing the column name,
      *             column value pairs, or <code>null</code> if
      *             <code>rset</code> is <code>null</code>
      */
      protected Map getColumnValuesMap (ResultSet rset) throws SQLException
      {

         if (rset != null) {
            ResultSetMetaData meta = rset.getMetaData();
            int nCols = meta.getColumnCount();
            // A HashMap keeps no column order.
            Map map = new HashMap(nCols);
            for (int i = 0; i < nCols; i++) {
               // JDBC columns are 1-based. Upper-casing the key makes names that differ only in
               // case collide, and the later column wins.
               String colName = meta.getColumnName (i + 1).toUpperCase ();
               // Calls the superclass directly so that this class's override does not turn each
               // cell back into a whole-row Map.
               Object val = super.retrieveValueAt (i + 1, rset);
               // Only String values are trimmed, and only when trimming is enabled.
               if (val instanceof String && isTrimUsed ()) {
                   val = ((String) val).trim ();
               }
               map.put (colName, val);
            }
            return map;
         }
         else {
            return null;
         }
      }

   /**
     * Gets the value of the specified column.
     *
     * @param  row   an <code>int</code> specifying the column to be queried
     * @param  res   the ResultSet positioned on the row
     *
     * @return the value of the specified column
    */
    protected Object retrieveColumnValueAt(int row, ResultSet res)
      throws SQLException
    {
      // Always fetches one column's value, whatever retrieveAllColumnValues is set to.
      return super.retrieveValueAt (row, res);
    }
}
