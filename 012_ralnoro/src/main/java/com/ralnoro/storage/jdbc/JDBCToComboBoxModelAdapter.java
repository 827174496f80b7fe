package com.ralnoro.storage.jdbc;

import com.ralnoro.beans.ExtendedBeanInfo;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.ComboBoxModel;

public class JDBCToComboBoxModelAdapter extends JDBCToListModelAdapter implements ComboBoxModel
{
	protected Object selectedItem;

	public static final String RB_KEY = "JDBCToComboBoxModelAdapter.";

	/**
	 * Comparison is by identity, not equals, so a distinct but equal item still fires, and null to
	 * null fires nothing.
	 */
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
		if (oldItem != anItem)
		{
			selectedItem = anItem;
			// Only property change listeners hear of this; ListDataListeners get no event for a
			// selection change.
			spcs.firePropertyChange("selectedItem", oldItem, selectedItem);
		}
	}
}
