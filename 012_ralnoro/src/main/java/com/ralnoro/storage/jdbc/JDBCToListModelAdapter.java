/*
 * Presents query rows as a Swing ListModel. Each element is either the row's first column value
 * or, once a template text is set, the row's columns gathered into a map keyed by upper-cased
 * column name and rendered by a MapToTemplateStringTransform. List indices are zero-based and
 * become one-based row positions before any value is read. A template change notifies property
 * listeners and list listeners. List events go out only when a connection with a statement, or a
 * used result set, is present.
 */
package com.ralnoro.storage.jdbc;

import com.ralnoro.beans.ExtendedBeanInfo;
import com.ralnoro.util.Util;
import com.ralnoro.util.transforms.MapToTemplateStringTransform;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

@SuppressWarnings("unchecked")
public class JDBCToListModelAdapter extends JDBCColumnValuesAdapter implements ListModel
{
	protected EventListenerList listenerList = new EventListenerList();

	protected String templateText;
	protected MapToTemplateStringTransform mapTransform;

	public static final String RB_KEY = "JDBCToListModelAdapter.";

	public JDBCToListModelAdapter()
	{
		this(null,null);
	}

	public JDBCToListModelAdapter(ResultSet res)
	{
		super(res);
	}

	public JDBCToListModelAdapter(Connection conn, String queryString)
	{
		super(conn,queryString);
	}

	@Override
	protected void initializeData()
	{
		// Superclass defaults are set first, then this class sets an empty template, trimming on
		// and a transform with an empty template.
		super.initializeData();
		this.templateText = "";
		this.trimUsed = true;
		this.mapTransform = new MapToTemplateStringTransform("");
	}



// ListModel implementation

	public void addListDataListener(ListDataListener ldl)
	{
		listenerList.add(ListDataListener.class, ldl);
	}

	public void removeListDataListener(ListDataListener ldl)
	{
		listenerList.remove(ListDataListener.class, ldl);
	}

	public int getSize()
	{
		// ListModel methods cannot throw checked exceptions, so SQL failures are rethrown as
		// IllegalStateException with the SQLException as cause.
		try {
			return calculateRowCount();
		} catch (SQLException e) {
			IllegalStateException ise = new IllegalStateException(RB.getStringResource(RB_KEY, "calculateSize.ex.txt"));
			ise.initCause(e);
			throw ise;
		}
	}

	public Object getElementAt(int row)
	{
		// List index 0 becomes row 1.
		row++;
		try {
			// Retrieve-all mode and an empty template both take the single first-column path.
			if (isRetrieveAllColumnValues() || (templateText==null) || (templateText.equals("")))
			{
				return retrieveValueAt(row, 1);
			}
			else
			{
				// The original index is passed because getElementsAt adds one itself, so index 0
				// reaches row 1 on both paths.
				return mapTransform.transform(getElementsAt(row-1));
			}
		} catch (SQLException e) {
			IllegalStateException ise = new IllegalStateException(RB.getStringResource(RB_KEY, "retrieveValue.ex.txt"));
			ise.initCause(e);
			throw ise;
		}
	}

	public Map getElementsAt(int row) throws SQLException
	{
		row++;
		int columnCount = doCountColumns(0);
		Map result = new HashMap(columnCount);
		// The retrieve-all flag is cleared so each retrieveValueAt call runs with it off, and the
		// finally block restores it even if a column read throws.
		boolean retrieveAll = isRetrieveAllColumnValues();
		retrieveAllColumnValues = false;
		try {
			for (int i=0; i<columnCount; i++)
			{
				// Upper-casing means columns whose names differ only by case share one key, and
				// the later column's value wins.
				String key = meta.getColumnName(i+1).toUpperCase();
				Object valueObj = retrieveValueAt(row, i+1);
				if ((valueObj instanceof String) && isTrimUsed())
					valueObj = ((String)valueObj).trim();
				result.put(key, valueObj);
			}
		} finally {
			retrieveAllColumnValues = retrieveAll;
		}
		return result;
	}



// Map adapter properties

	public String getTemplateText()
	{
		return templateText;
	}

	public void setTemplateText(String templateText)
	{
		// Null is stored as the empty string, so clearing the template sends getElementAt back to
		// first-column values.
		if (templateText==null) templateText="";
		String oldVal = this.templateText;
		if (Util.unequal(oldVal, templateText))
		{
			this.templateText = templateText;
			mapTransform.setTemplateText(templateText);
			// The initialized flag is cleared before listeners are notified.
			initialized = false;
			spcs.firePropertyChange("templateText", oldVal, templateText);
			fireModelEvent();
		}
	}







	public static ExtendedBeanInfo getExtendedBeanInfo()
	{
		// Hides connection and elementAt, marks resultSetRequeryUsed and size as expert, and names
		// an editor class for model.
		final String [][][] propertyMetadataData = new String [][][]
		{
/* 0*/	{{"Name", "connection"}, {"Hidden","true"}},
/* 1*/	{{"Name", "model"}, {"Property editor class", "com.ralnoro.beans.editors._InstanceEditor"}},
/* 2*/	{{"Name", "elementAt"}, {"Hidden", "true"}},
/* 3*/	{{"Name", "resultSetRequeryUsed"}, {"Expert","true"}, },
/* 4*/	{{"Name", "size"}, {"Expert", "true"}}
		};
		ExtendedBeanInfo eb = new ExtendedBeanInfo();
		eb.shortDescription = RB.getStringResource(RB_KEY, "shortDescription.txt");
		eb.propertyMetadata = propertyMetadataData;
		return eb;
	}


	// fire model events to all listeners
	public void fireCellEvent(int row, int column)
	{
		// The column is ignored: the event covers only the given row, from row to row.
		fireModelEvent(new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED, row, row));
	}

	// Forward a ListDataEvent to the registered listeners
	public void fireModelEvent(EventObject event)
	{
		if (!(((conn != null) && (queryStatement != null)) || (resultSetUsed && (result != null)))) return;
		// Events of any other type are dropped without notice.
		if (event instanceof ListDataEvent)
		{
			Object[] listeners = listenerList.getListeners(ListDataListener.class);
			for (int i=0; i<listeners.length; i++)
				((ListDataListener)listeners[i]).contentsChanged((ListDataEvent)event);
		}
	}

	public void fireModelEvent()
	{
		if (!(((conn != null) && (queryStatement != null)) || (resultSetUsed && (result != null)))) return;
		// At design time the whole-list event is suppressed.
		if (designTime) return;
		int lastrow;
		try {
			// Five rows give the range 0 to 4. An empty result gives 0 to -1, and a failed count
			// falls back to 0 to 0.
			lastrow = calculateRowCount() - 1;
		} catch (SQLException ex) {
			lastrow = 0;
		}
		fireModelEvent(new ListDataEvent(this,ListDataEvent.CONTENTS_CHANGED, 0, lastrow));
	}
}
