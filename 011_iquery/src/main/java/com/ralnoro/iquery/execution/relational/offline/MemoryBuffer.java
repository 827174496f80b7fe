/*
 * Holds one memory block of cached cells, values and null flags, in row-major arrays addressed by
 * 1-based row and column. _lastRow counts the filled rows and is what size and toString report;
 * reset only zeroes that count, so earlier values stay until overwritten.
 */
package com.ralnoro.iquery.execution.relational.offline;

import java.io.Serializable;

public class MemoryBuffer implements Serializable {
	private Object[][] _data = null;
	private boolean[][] _nulls = null;
	private int _lastRow = 0;


	public MemoryBuffer(int rows, int cols) {
		// row is first parameter --- [ ] ...
		_data = new Object[rows][cols];
		_nulls = new boolean[rows][cols];
	}

	/**
	 * Row 1, column 1 lands at [0][0]; positions past the constructor's sizes throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setValue(int row, int col, Object value, boolean b) {
		_data[row-1][col-1] = value;
		_nulls[row -1][col -1] = b;
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();

		for (int rr = 0; rr < _lastRow; rr++) {

			for (int cc = 0; cc < _data[rr].length; cc++) {
				Object obj = _data[rr][cc];
				ret.append(":");
				ret.append(obj);
				if (cc + 1 < _data[rr].length) {

					ret.append("; ");
				}

			}

			if (rr + 1 < _lastRow)
				ret.append("\n");

		}

		return ret.toString();
	}


	public int size() {
		return _lastRow;
	}

	public void setLastRow(int row) {
		_lastRow = row;
	}
	
	public Object[][] getData()
	{
		return _data;
	}
	
	public void setData( Object[][] data )
	{
		_data = data;
	}

	public boolean[][] getNulls() {
		return _nulls;
	}
	public void reset() {
		_lastRow=0; 
	}

}
