/*
 * Holds two output settings, formatted output and a maximum row count, starting as true and -1.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.util.Logger;

public class ExecutionOptions {
	
	private boolean _isFormatted = true;
	private int _maxOutputRows = -1;
	
	public boolean isFormatted(){
		return _isFormatted;
	}
	public int getMaxOutputRows(){
		return _maxOutputRows;
	}
	
	public void setFormatted(boolean pFormatted){
		_isFormatted = pFormatted;
	}
	public void setMaxOutputRows(int pMaxRows){
		_maxOutputRows = pMaxRows;
	} 
	public String toString(){
		StringBuffer buf = new StringBuffer();
		// Reports the settings only through the debug log, and only when debug logging is on for
		// this object.
		if(Logger.isDebugEnabled(this)){
			Logger.debug("=====> Maxrows set to "+ this.getMaxOutputRows()+" ;",this);	
			Logger.debug("=====> Formatted output set to "+ this.isFormatted()+" ;",this);
		}
		return buf.toString();
	}
}
