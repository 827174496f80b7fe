package com.ralnoro.swing.models;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node that carries an int index, a next relative index and a children-read flag. This
 * class only stores the three values and never computes or checks them.
 */
public class IndexedMutableTreeNode extends DefaultMutableTreeNode
{

// Attributes
	protected int index;
	protected int nextRelativeIndex;
	protected boolean childrenRead;

// Constructor(s)
	public IndexedMutableTreeNode()
	{
		super();
		// nextRelativeIndex and childrenRead are never set by any constructor, so they start at 0
		// and false.
		index = 0;
	}
	
	public IndexedMutableTreeNode(int index, Object userObject)
	{
		super(userObject);
		this.index = index;
	}
	
	public IndexedMutableTreeNode(int index, Object userObject, boolean allowsChildren)
	{
		super(userObject, allowsChildren);
		this.index = index;
	}

// Method(s)
	public int getIndex()
	{
		return index;
	}

	/**
	 * @return Returns the childrenRead.
	 */
	public boolean isChildrenRead()
	{
		return childrenRead;
	}
	
	/**
	 * @param childrenRead The childrenRead to set.
	 */
	public void setChildrenRead(boolean childrenRead)
	{
		this.childrenRead = childrenRead;
	}
	
	/**
	 * @return Returns the nextRelativeIndex.
	 */
	public int getNextRelativeIndex()
	{
		return nextRelativeIndex;
	}
	
	/**
	 * @param nextRelativeIndex The nextRelativeIndex to set.
	 */
	public void setNextRelativeIndex(int nextRelativeIndex)
	{
		this.nextRelativeIndex = nextRelativeIndex;
	}
}
