/*
 * Adds a combo-box selection on top of the JDBC-backed list model, holding the selected item in a
 * field rather than reading it from the query. Changing the selection notifies property-change
 * listeners under "selectedItem" and sends every ListDataListener a contents-changed event.
 */
package com.ralnoro.storage.jdbc;

import com.ralnoro.beans.ExtendedBeanInfo;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class JDBCToComboBoxModelAdapter extends JDBCToListModelAdapter implements ComboBoxModel
{
	protected Object selectedItem;

	public static final String RB_KEY = "JDBCToComboBoxModelAdapter.";

	public JDBCToComboBoxModelAdapter()
	{
		this(null,null);
	}

	public JDBCToComboBoxModelAdapter(ResultSet res)
	{
		super(res);
	}

	public JDBCToComboBoxModelAdapter(Connection conn, String queryString)
	{
		super(conn,queryString);
	}

	public static ExtendedBeanInfo getExtendedBeanInfo()
	{
		ExtendedBeanInfo eb = new ExtendedBeanInfo();
		eb.shortDescription = RB.getStringResource(RB_KEY, "shortDescription.txt");
		return eb;
	}

	public Object getSelectedItem()
	{
		return selectedItem;
	}

	public void setSelectedItem(Object anItem)
	{
		Object oldItem = selectedItem;
		// Identity comparison, so an equal but distinct object still counts as a change and fires
		// events.
		if (oldItem != anItem)
		{
			selectedItem = anItem;
			// Property change listeners and ListDataListeners both hear of a selection change.
			spcs.firePropertyChange("selectedItem", oldItem, selectedItem);
			// The event carries indices -1 to -1, which marks a selection change rather than a
			// range of rows.
			Object[] listeners = listenerList.getListeners(ListDataListener.class);
			for (int i=0; i<listeners.length; i++)
				((ListDataListener)listeners[i]).contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, -1, -1));
		}
	}
}
