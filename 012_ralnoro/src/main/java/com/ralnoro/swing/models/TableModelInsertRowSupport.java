package com.ralnoro.swing.models;

import com.ralnoro.util.UncheckedException;

import javax.swing.table.TableModel;

/**
 * The TableModelInsertRowSupport class provides support for "insert rows" to
 * any table model implementation class.
 * 
 */
public class TableModelInsertRowSupport {
    /**
     * The uncommittedRowNumber instance variable represents the table-relative
     * row number of the uncommitted row, or "insert row."
     */
    private int uncommittedRowNumber = -1;

    /**
     * The uncommittedRowPresent instance variable specifies whether or not an
     * uncommitted row, or "insert row," exists.
     */
    private boolean uncommittedRowPresent = false;

    /**
     * The data instance variable represents the data values for the
     * uncommitted row, or "insert row."
     */
    private Object[] data = null;

    /**
     * Inserts an uncommitted row, or "insert row," into the table model.
     * 
     * Inserting a row creates a virtual row at the specified row position.
     * If the row number specified is -1, then the virtual row is created
     * below the last row of the table.
     * 
     * Note that inserting a row changes the row numbers of all rows in the
     * table at or below the inserted row.
     * 
     * @param model
     *            the table model
     * @param rowNumber
     *            The position in the swing control at which to create the
     *            virtual row.
     * @exception UncheckedException
     *                Thrown if an error occurs during this operation.
     */
    public void insertUncommittedRow(TableModel model, int rowNumber) throws UncheckedException {

        // if they passed -1 as the row number, then they want the row to
        // be inserted at the bottom of the table.
        if (rowNumber == -1) {
            // -1 means append: the row number becomes the current row count, one past the last
            // row. For example, with 5 rows it is 5. Any other value, including other negatives,
            // is stored as given.
            this.uncommittedRowNumber = model.getRowCount();
        } else {
            // otherwise use the given position
            this.uncommittedRowNumber = rowNumber;
        }

        // indicate that the uncommitted row is now present
        this.uncommittedRowPresent = true;

        // create the data array for the uncommitted row
        this.data = this.getDefaultRowValues(model);
    }

    /**
     * Commits the uncommitted row, or "insert row," in a table model.
     * 
     * @param model the table model
     * 
     * @return Object[]
     *    an array of Objects which represents the data in the new row.
     * @exception UncheckedException
     *    Thrown if an error occurs during this operation.
     */
    public Object[] commitUncommittedRow(TableModel model) throws UncheckedException {

        // we'll want to return the data array
        // to the calling method

        // indicate that we no longer have an uncommitted row
        uncommittedRowNumber = -1;

        // data is kept and not cleared here, so getValueAt still reads the committed values until
        // the next insert or cancel.
        uncommittedRowPresent = false;

        // Returns the internal array itself, so later setValueAt calls also change what the caller
        // received.
        return data;
    }

    /**
     * Cancels the uncommitted row.
     * 
     * This simply removes the row marker.
     * @param model the table model
     * 
     * @exception UncheckedException
     *    Thrown if an error occurs during this operation.
     */
    public void cancelUncommittedRow(TableModel model) throws UncheckedException {
        // indicate that we no longer have an uncommitted row
        uncommittedRowNumber = -1;
        uncommittedRowPresent = false;

        // release the data array
        data = null;
    }

    /**
     * Determine if a new row position is pending.
     * 
     * @return boolean
     *    Returns false if there's no pending insert, and true if there was
     *    an insert requested but is not yet committed.
     */
    public boolean isUncommittedRowPresent() {
        return uncommittedRowPresent;
    }

    /**
     * Retrieves the row position (row number) of the pending row that will be
     * inserted into the table.
     * 
     * @return int
     *    an integer representing the row position (row number) of the
     *    pending row that will be inserted into the table.
     */
    public int getUncommittedRowNumber() {
        return uncommittedRowNumber;
    }

    /**
     * Returns the UncommittedRow value in the specified column.
     * 
     * @param columnIndex
     *    integer that specifies which column you are interested in
     * @return Object
     *    the value in the specified column
     */
    public Object getValueAt(int columnIndex) {

        // Valid only between insert and cancel. Without a data array this throws
        // NullPointerException. Indexes must be below the column count at the time of insert.
        return data[columnIndex];
    }

    /**
     * Sets the UncommittedRow value in the specified column.
     * 
     * @param columnValue
     *    the new Object value
     * @param columnIndex
     *    integer specifying which column to set the value in
     */
    public void setValueAt(Object columnValue, int columnIndex) {

        // Same rule as getValueAt: needs an inserted row and an index within the column count
        // captured at insert time.
        data[columnIndex] = columnValue;
    }

    /**
     * Defines how to adjust the row number based on whether or not there is an
     * uncommitted row, or "insert row."
     * 
     * For any row above the uncommitted row, don't do any adjustment. For any
     * row at or below the uncommitted row, return the actual row number
     * minus 1.
     * 
     * If there is no uncommitted row, the row number is returned unchanged.
     * 
     * @param rowNumber
     *    Actual row number passed in from a method call
     * @return int
     *    Properly compensated row number
     */
    public int getAdjustedRowNumber(int rowNumber) {
        int tempRowNumber = rowNumber;

        // Modify the row number for the insert row.
        if (isUncommittedRowPresent()) {
            // Example with the uncommitted row at 3: rows 0 to 2 pass through unchanged, and rows
            // from 3 on drop by one, so 4 becomes 3.
            if (rowNumber >= uncommittedRowNumber)
                tempRowNumber--;
        }
        return tempRowNumber;
    }

    /**
     * Initializes an array of values that represents the data for an empty new
     * row.
     * 
     * Columns of class Object get null; every other column gets a new
     * instance of its column class, or null if that class cannot be
     * instantiated.
     * 
     * @param model the table model
     * @return Object[]
     *    Returns an array containing default values for each field
     */
    public static Object[] getDefaultRowValues(TableModel model) {
        Object[] defaultRowValues = null;

        // create an array of the same size as the number
        // of columns in the table
        defaultRowValues = new Object[model.getColumnCount()];

        // Set each cell to its default value.
        for (int iColumn = 0; iColumn < defaultRowValues.length; iColumn++) {
        	// Each column is handled on its own, so one failed instantiation leaves only that cell
        	// null. Only these two exceptions are caught; anything else thrown by a constructor
        	// propagates.
        	try {
        		Class columnClass = model.getColumnClass(iColumn);
        		if(columnClass == Object.class){
        			defaultRowValues[iColumn] = null;
        		} else {
        			// Needs an accessible no-argument constructor. String gives "". Classes
        			// without one, such as Integer, or abstract classes fail with
        			// InstantiationException and stay null.
        			defaultRowValues[iColumn] = columnClass.newInstance();
        		}
        	} catch (InstantiationException e) {
            } catch (IllegalAccessException f) {
            	// do nothing, the cell value will still be null
            }
        }

        // The length is the column count at call time. With zero columns this is an empty array,
        // not null.
        return defaultRowValues;
    }
    
}
