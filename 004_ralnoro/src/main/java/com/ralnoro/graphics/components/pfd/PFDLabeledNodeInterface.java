package com.ralnoro.graphics.components.pfd;

/** Sets the position of the label for a Labeled Node. */
public interface PFDLabeledNodeInterface 
	{
	/**
	 * Sets the label position.
	 * @param position the position of the label.
	 */
	public void setLabelPosition(int position); 
	
	/**
	 * Retrieve the label position.
	 * @return the label position.
	 */			  
	public int getLabelPosition();
	}
