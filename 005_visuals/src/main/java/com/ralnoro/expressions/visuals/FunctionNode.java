package com.ralnoro.expressions.visuals;

import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The FunctionNode class represents a function category, used by the functions list to show groups of functions.
 */
public class FunctionNode 
  extends DefaultMutableTreeNode
  implements FunctionNodeInterface, Comparator
{
	/** This function node's internal name. */
	String _name = null;
	
	/** This function node's display name. */
	String _displayName = null;
	
	/** This is the category header.  Functions under it should
	be related.  Example, numerical functions. */
	String _description = null;
	
	/** This is text used for tooltips.  Empty strings are stored as null. */
	String _toolTip;
	
	/** Contains the collection of function for this "folder" */
	FunctionListInterface _functionList = null;
	
	/** Description and tooltip default to the display name */
	public FunctionNode(String name, String displayName ) {
		this( name, displayName, displayName );
	}

	/** Tooltips default to the description text */
	public FunctionNode(String name, String displayName, String description ) {
		this( name, displayName, description, description );
	}

	/** Creates the node with a new, empty function list. */
	public FunctionNode(String name, 
						String displayName, 
						String description,
						String toolTip) {
		this( name, displayName, description, toolTip, new FunctionList( ) );
	}

	/** Functions Nodes are created with a function Category. */
	public FunctionNode(String name,
						String displayName,
						String description,
						String toolTip,
						FunctionListInterface functionList ) {
		// The display name becomes the tree node's user object.
		super( displayName );
		setName( name );
		setDisplayName( displayName );
		setDescription( description );
		if (toolTip != null && toolTip.trim().length() == 0)
			toolTip = null;
		setToolTip( toolTip );
		setFunctionList( functionList );
	}

	 /** Sets this category's internal name.*/
	public void setName(String name) {
		_name = name;
	}
	
	/** Sets this category's display name.*/
	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}

	/** Sets this category's brief description.*/
	public void setDescription(String description) {
		_description = description;
	}
	
	/** Sets the text used for the tooltip.  Empty strings are changed to null. */
	public void setToolTip(String toolTip) {
		// Whitespace-only text also counts as empty.
		if (toolTip != null && toolTip.trim().length() == 0)
			toolTip = null;
		_toolTip = toolTip;
	}

	/** Sets the function list for this node. */
	public void setFunctionList(FunctionListInterface functionList) {
		_functionList = functionList;
	}
	
	/** Gets this category's internal name. */
	public String getName() {
		return _name;
	}
	
	
	/** Gets this category's display name. */
	public String getDisplayName() {
		return _displayName;
	}
	
	/** Returns this category's brief description */
	public String getDescription() {
		return _description;
	}	

	/** Returns the tooltip to use for the object.  Empty strings are changed to null. */
	public String getToolTip( ) {
		return _toolTip;
	}
	
	/** Gets this node's internal function list. */
	public FunctionListInterface getFunctionListInterface() {
		return _functionList;
	}
	
	
	/** Sets this node's internal function list. */
	public void setFunctionListInterface(FunctionListInterface functionList) {
		// This sets the same field as setFunctionList, and either setter replaces the list.
		_functionList = functionList;
	}
	
	/** Add a function to this node's function list. */
	public void addFunctionToCategory(FunctionFormatInterface function) {
		// This fails if the function list was set to null. The four-argument constructor supplies
		// an empty FunctionList.
		_functionList.addFunctionToList(function);
	}


	// Comparator implementation; nulls sort last
	public int compare(Object o1, Object o2) {

		if (o1 == null && o2 == null)
			return 0;

		if (o1 != null && o2 == null)
			return -1;
		
		if (o1 == null && o2 != null)
			return 1;
		
		String o1str = o1.toString();
		// Ordering is by toString and is case-sensitive, so "Zeta" sorts before "alpha".
		return ((Comparable) o1str).compareTo(o2.toString());
	}

	public String toString() {
	    return _displayName;
	}

	public boolean equals(Object obj) {
		// A node always equals itself. Otherwise this compares _name against obj itself, so a String
		// holding the same name matches. With a null name, only null or this node matches.
		if (obj == this)
			return true;
		return (_name != null && obj != null) ? _name.equals(obj) : _name == obj;
	}

}
