package com.ralnoro.swing.event;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/* Enhancements over javax.swing.event.TableModelEvent to support column move and rename events and specify all rows rather than enumerating them.
 * To specify a COLUMN_NAME or COLUMN_MOVE event type, use the appropriate constructor.
 * To specify a DELETE or UPDATE event for table data that is all rows, use ALL_ROWS as the last row number.
 */
public class SwingTableModelEvent extends TableModelEvent {

	/** 
	 * Identifies a column name change in a table or one of a table's columns.
	 */
	public static final int COLUMN_NAME = 17;

	/** 
	 * Identifies a column move in a table or one of a table's columns; in this case, newColumn is the index where the column was moved.
	 */
	public static final int COLUMN_MOVE = 44;

	/**
	 * The last row in a two-dimensional table event that represents "all rows". Useful for table data event types 
	 * DELETE, INSERT and UPDATE, to avoid having to specify the actual last row number.
	 */
	public static final int ALL_ROWS = -2;

	/**
	 * For a table model event describing a name change, this holds the model's new column name.
	 */
	protected String newColumnName;

	/**
	 * For a table model event describing a name change, this holds the model's old column name.
	 */
	protected String oldColumnName;

	/**
	 * For a table model event describing a column move, this holds the column's new index.
	 */
	protected int newColumn;

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE>.
	 * 
	 * @param source
	 *        the <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 */
	public SwingTableModelEvent(TableModel source) {
		// Uses the single-argument Swing constructor: every row is treated as changed (first row
		// 0, last row Integer.MAX_VALUE), all columns, type UPDATE. newColumn stays 0 and both
		// names stay null.
		super(source);
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE> passing the same row number for both
	 * first and last row arguments of super class.
	 * 
	 * @param source
	 *        the <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row modified by this event
	 */
	public SwingTableModelEvent(TableModel source, int firstRow) {
		// The same row is passed as both first and last row, with all columns and type UPDATE.
		super(source, firstRow);
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE>.
	 * 
	 * @param source
	 *        <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row affected by this event
	 * @param lastRow
	 *        an integer corresponding to the 
	 *        last row affected by this event
	 */
	public SwingTableModelEvent(TableModel source, int firstRow, int lastRow) {
		// Pass ALL_ROWS (-2) as lastRow to mean every row. It cannot be confused with
		// TableModelEvent.HEADER_ROW, which is -1.
		super(source, firstRow, lastRow);
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE>.
	 * 
	 * @param source
	 *        <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row modified by this event
	 * @param lastRow
	 *        an integer corresponding to the 
	 *        last row modified by this event
	 * @param column
	 *        an integer corresponding to the 
	 *        column modified by this event
	 */
	public SwingTableModelEvent(TableModel source, int firstRow, int lastRow, int column) {
		super(source, firstRow, lastRow, column);
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE>.
	 * 
	 * @param source
	 *        <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row modified by this event
	 * @param lastRow
	 *        an integer corresponding to the 
	 *        last row modified by this event
	 * @param column
	 *        an integer corresponding to the 
	 *        column modified by this event
	 * @param type
	 *        an integer corresponding to the 
	 *        event type
	 * @see javax.swing.event.TableModelEvent
	 */
	public SwingTableModelEvent(TableModel source, int firstRow, int lastRow, int column, int type) {
		// The type may be a Swing type (INSERT 1, UPDATE 0, DELETE -1) or COLUMN_NAME (17) or
		// COLUMN_MOVE (44). The values do not overlap, so listeners can tell them apart by
		// getType().
		super(source, firstRow, lastRow, column, type);
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE> describing a column move.
	 * 
	 * @param source
	 *        <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row modified by this event
	 * @param lastRow
	 *        an integer corresponding to the 
	 *        last row modified by this event
	 * @param column
	 *        an integer corresponding to the 
	 *        column modified by this event
	 * @param type
	 *        an integer corresponding to the 
	 *        event type; should be a SwingTableModelEvent.COLUMN_MOVE
	 * @param newColumn
	 *        an integer corresponding to the 
	 *        column's new index
	 */
	public SwingTableModelEvent(TableModel source, int firstRow, int lastRow, int column, int type, int newColumn) {
		// The type is not checked, so newColumn is stored even when type is not COLUMN_MOVE.
		// Listeners should read getNewColumn() only for COLUMN_MOVE events.
		super(source, firstRow, lastRow, column, type);
		this.newColumn = newColumn;
	}

	/**
	 * Constructs a new <CODE>SwingTableModelEvent</CODE> describing a column name change.
	 * 
	 * @param source
	 *        <CODE>TableModel</CODE> that is the 
	 *        source of the event
	 * @param firstRow
	 *        an integer corresponding to the 
	 *        first row modified by this event
	 * @param lastRow
	 *        an integer corresponding to the 
	 *        last row modified by this event
	 * @param column
	 *        an integer corresponding to the 
	 *        column modified by this event
	 * @param type
	 *        an integer corresponding to the 
	 *        event type; should be a SwingTableModelEvent.COLUMN_NAME
	 * @param oldColumnName
	 *         the old name
	 * @param newColumnName
	 *         the new name
	 */
	public SwingTableModelEvent(TableModel source, int firstRow, int lastRow, int column, int type, String oldColumnName, String newColumnName) {
		// Neither name is checked, so either may be null. The type is also not checked against
		// COLUMN_NAME.
		super(source, firstRow, lastRow, column, type);
		this.oldColumnName = oldColumnName;
		this.newColumnName = newColumnName;
	}

	/**
	 * Returns the event's new column index.
	 * 
	 * @return the new column index
	 */
	public int getNewColumn() {
		// Returns 0 for events built by any other constructor. That looks the same as a real move
		// to index 0, so check getType() first.
		return newColumn;
	}

	/**
	 * Returns the event's old column name.
	 * 
	 * @return the old column name
	 */
	public String getOldColumnName() {
		// Null unless the event came from the column-name constructor.
		return oldColumnName;
	}

	/**
	 * Returns the event's new column name.
	 * 
	 * @return the new column name
	 */
	public String getNewColumnName() {
		// Null unless the event came from the column-name constructor.
		return newColumnName;
	}

}
