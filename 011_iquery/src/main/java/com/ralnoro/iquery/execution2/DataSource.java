package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.execution2.olap.MDXInfo;
import com.ralnoro.iquery.util.Logger;

/**
 * Holds connection and query settings. Each executeQuery call builds a new result set object and
 * does not reuse an earlier one.
 */
public class DataSource implements DataSourceInterface
{

	protected ConnectionInterface _connection = null;
	protected String _dataSourceName = null;
	protected String _tableName = null;	
	protected String _query = null;
	protected boolean _isMultiDimSource = false;
	private MDXInfo _mdxInfo = null;
	private SummarizationInterface _summarization = null;
	/**
	 * Values are formatted unless this is changed.
	 */
	private FormatApplyType _formatApplied = FormatApplyType.FORMATTED;

	public DataSource()
	{
	}

	public ConnectionInterface getConnection() throws ExecutionException
	{
		return _connection;
	}

	public void setConnection(ConnectionInterface conn) throws ExecutionException
	{
		_connection = conn;
	}

	public String getDataSourceName() throws ExecutionException
	{
		return _dataSourceName;
	}

	public void setDataSourceName(String name) throws ExecutionException
	{
		// There is no separate table setter, so the default query always selects from this name.
		_dataSourceName = name;

		// the data source name is also used as the table name
		_tableName = name;
	}
	
    public boolean getMultiDimSource()
    {
        return _isMultiDimSource;
    }

    public void setMultiDimSource(boolean isMultiDimSource)
    {
        _isMultiDimSource = isMultiDimSource;
    }

    /**
     * getMDXInfo
     * 
     * @return MDXInfo
     */
    public MDXInfo getMDXInfo()
    {
        return _mdxInfo;
    }
    
    public void setMDXInfo(MDXInfo mdxInfo)
    {
        _mdxInfo = mdxInfo;
    }
    
	public SummarizationInterface getSummarization()
	{
		return _summarization;
	}
	public void setSummarization(SummarizationInterface _summarization)
	{
		this._summarization = _summarization;
	}
	public String getQuery() throws ExecutionException
	{
		return _query;
	}
    /**
     * @return FormatApplyType
     */
    public FormatApplyType getFormatApplied()
    {
        return _formatApplied;
    }

    /**
     * @param formatApplied The formatApplied to set.
     */
    public void setFormatApplied(FormatApplyType formatApplied)
    {
        _formatApplied = formatApplied;
    }
	
	public void setQuery(String query) throws ExecutionException
	{
		_query = query;
	}

	public ResultSetInterface executeQuery(String query)
		throws ExecutionException
	{
		return _executeQuery(query);
	}

	public ResultSetInterface executeQuery() throws ExecutionException
	{
		return _executeQuery(_query);
	}

	private ResultSetInterface _executeQuery(String query)
		throws ExecutionException
	{
		ResultSetInterface result = null;
		String q = query;
		boolean isMultiDimSource = getMultiDimSource();
		// A null query on a tabular source selects the whole table; a name of ORDERS gives "SELECT
		// * FROM ORDERS". A multidimensional source keeps the null and relies on the MDX info.
		if (query == null)
		{
			if(!isMultiDimSource)
				q = "SELECT * FROM " + _tableName;
		}
		
		Logger.debug("executeQuery : " + q,this); //$NON-NLS-1$
		// The result set class is chosen only by the multidimensional flag.
		if(!isMultiDimSource)
			result = new TabularResultSet(this, q);
		else
		    result = new MultiDimResultSet(this, q, getMDXInfo());

		return result;
	}


}
