package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PerformanceTuning;
import com.ralnoro.storage.olap.ResultSetMetadataInterface;

import java.util.Locale;

/**
 * Wraps another OLAP data set and forwards every call to it, except getFormattedCells. That method
 * builds its strings from the raw cell values instead of the wrapped set's formatted values.
 */
public class UnformattedOlapDataSet implements OLAPDataSetInterface {

	/**
	 * Set only by the constructor; every forwarded call goes here.
	 */
	protected OLAPDataSetInterface _component;

	public UnformattedOlapDataSet(OLAPDataSetInterface olapDataSet) {
		_component = olapDataSet;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setContextType(int)
	 */
	public void setContextType(int setting) throws OLAPException {
		_component.setContextType(setting);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getContextType()
	 */
	public int getContextType() throws OLAPException {
		return _component.getContextType();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getConnection()
	 */
	public Object getConnection() throws OLAPException {
		return _component.getConnection();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setConnection(java.lang.Object)
	 */
	public void setConnection(Object connection) throws OLAPException {
		_component.setConnection(connection);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getLocale()
	 */
	public Locale getLocale() throws OLAPException {
		return _component.getLocale();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setLocale(java.util.Locale)
	 */
	public void setLocale(Locale locale) throws OLAPException {
		_component.setLocale(locale);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#executeQuery(java.lang.String)
	 */
	public void executeQuery(String cubeName) throws OLAPException {
		_component.executeQuery(cubeName);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#executeQuery()
	 */
	public void executeQuery() throws OLAPException {
		_component.executeQuery();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setQueryStatement(java.lang.String)
	 */
	public void setQueryStatement(String xmlQueryString) throws OLAPException {
		_component.setQueryStatement(xmlQueryString);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setReadOnly(boolean)
	 */
	public void setReadOnly(boolean readOnly) throws OLAPException {
		_component.setReadOnly(readOnly);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getPerformanceTuning()
	 */
	public PerformanceTuning getPerformanceTuning() throws OLAPException {
		return _component.getPerformanceTuning();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setPerformanceTuning(com.ralnoro.storage.olap.PerformanceTuning)
	 */
	public void setPerformanceTuning(PerformanceTuning tuningSettings) throws OLAPException {
		_component.setPerformanceTuning(tuningSettings);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getDatabaseMetadata()
	 */
	public MetadataInterface getDatabaseMetadata() throws OLAPException {
		return _component.getDatabaseMetadata();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getCubeName()
	 */
	public String getCubeName() throws OLAPException {
		return _component.getCubeName();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getResultSetMetadata()
	 */
	public ResultSetMetadataInterface getResultSetMetadata() throws OLAPException {
		return _component.getResultSetMetadata();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getQueryStatement()
	 */
	public String getQueryStatement() throws OLAPException {
		return _component.getQueryStatement();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#isReadOnly()
	 */
	public boolean isReadOnly() throws OLAPException {
		return _component.isReadOnly();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getCells(long, long)
	 */
	public Object[] getCells(long index, long number) throws OLAPException {
		// These raw values are the ones getFormattedCells turns into strings.
		return _component.getCells(index, number);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getFormattedCells(long, long)
	 */
	public String[] getFormattedCells(long index, long number) throws OLAPException {
		// here is the gist of the override
		Object[] cells = _component.getCells(index, number);
		// The result has one entry per cell that getCells returned, so its length follows that
		// array rather than the number argument.
		String[] results = new String[cells.length];
		for (int j = 0; j < cells.length; j++) {
			// Each string is the cell object's own toString, so no format or locale from the data
			// set applies; for example, a Double 1234.5 becomes "1234.5". An empty cell stays null,
			// which EmbeddedOLAPDataWriteROM writes as missing.
			results[j] = cells[j] == null ? null : cells[j].toString();
		}
		return results;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#getCellCount()
	 */
	public long getCellCount() throws OLAPException {
		return _component.getCellCount();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setCells(long, long, java.lang.Object[])
	 */
	public void setCells(long index, long number, Object[] value) throws OLAPException {
		_component.setCells(index, number, value);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#setFormattedCells(long, long, java.lang.String[])
	 */
	public void setFormattedCells(long index, long number, String[] value) throws OLAPException {
		// Writes go to the wrapped set's formatted cells, but reads through this class come from
		// the raw cells.
		_component.setFormattedCells(index, number, value);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.storage.olap.OLAPDataSetInterface#close()
	 */
	public void close() throws OLAPException {
		_component.close();
	}

}
// end class UnformattedOlapDataSet
