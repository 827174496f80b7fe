package com.ralnoro.expressions.visuals;

import java.awt.event.ActionEvent;

/**
 * Event of a DataSourceTreeSelector: the id tells the action (2001 insert from tree, 2002 insert from list,
 * 2003 tree selection, 2004 list selection), the item is the object concerned.
 */
public class DataSourceTreeSelectorEvent extends ActionEvent {

	Object _item;

	public DataSourceTreeSelectorEvent(Object source, int id, String command, Object item) {
		super(source, id, command);
		_item = item;
	}

	public Object getItem() {
		return _item;
	}
}
