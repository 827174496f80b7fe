/*
 * Copies a scrollable JDBC result set into a temporary PageFile and serves rows through an
 * SQLRowSet over a ResultSetCache. The first constructor builds the page file: it clones the
 * business query, stores the column metadata and reads the first file block, and later blocks come
 * from rerunning that cloned query. write swaps in a fresh result set from the same query for the
 * duration of the inherited write and then restores the cached one. close and finalize release the
 * page file when one exists.
 */
package com.ralnoro.iquery.execution.relational.offline;

import com.ralnoro.io.util.FileCleanup;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.DataSource;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.execution2.SQLRowSet;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A TabularResultSet that caches the rows of a JDBC ResultSet
 * in a temporary page file.
 */
public class CachedTabularResultSet extends TabularResultSet {

	/**
	 * Stays null when built from a DataSource, which is why close and finalize test it.
	 */
	private PageFile _pageFile = null;
	/**
	 * Built from the caller's policy with offline result sets turned off; used whenever the query
	 * is rerun.
	 */
	private RetrievalPolicy _retrievalPolicy;
	/**
	 * Reads the first block of the result set into a temporary page file.
	 */
	public CachedTabularResultSet(ResultSet resultSet, BusinessQuery originalBusinessQuery, RetrievalPolicy policy)
		throws ExecutionException, GenerationException{
		super(resultSet);

		setRetrievalPolicy(policy);
		// If initialize or getFirstDataBlock fails, filled stays false and the finally block
		// closes the page file before the wrapped exception propagates; a close error there is
		// dropped so the first cause is the one reported.
		_pageFile = new PageFile(FileCleanup.getInstance().newTemporaryFile(), policy);
		_pageFile.setBusinessQuery(originalBusinessQuery);
		boolean filled = false;
		try {

			_pageFile.initialize(resultSet);
			_pageFile.getFirstDataBlock(resultSet);
			filled = true;

		} catch (FileNotFoundException fnfe) {
			throw new ExecutionException(fnfe, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.CachedTabularResultSet.NoFile.txt"));
		} catch (IOException ioe) {
			throw new ExecutionException(ioe, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.CachedTabularResultSet.IO.txt"));  
		} catch (SQLException sqle) {    
			throw new ExecutionException(sqle, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.CachedTabularResultSet.SQL.txt"));
		} catch (ClassNotFoundException e) {
			throw new ExecutionException(e, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.CachedTabularResultSet.NoClass.txt"));
		} finally {
			if (!filled) {
				try {
					_pageFile.close();
				} catch (IOException ignored) {
				}
			}
		}
		// Reached only after the first block is stored; it replaces the superclass's row set with
		// one that reads through the page file.
		setRowSet(new SQLRowSet(new ResultSetCache(_pageFile)));
	}

	public CachedTabularResultSet(DataSource source, String jdbcString)
		throws ExecutionException {
		// No page file is created on this path, so _pageFile stays null.
		super(source, jdbcString);
	}

	public void write(Element parent) throws ExecutionException {
		// The cached set is put back in the finally block on every exit, normal or exceptional.
		ResultSet savedResults = _resultSet;
		// need to use a non-stored result set, since the underlying super classes use the forward only methods.
		_resultSet = createNonCachingResultSet();
		try {
			super.write(parent);
			// close the temporary result set
			_resultSet.close();
		} catch (SQLException sqle) {
			throw new ExecutionException(sqle, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.write.SQL.txt"));
		} catch (ExecutionException ee) {
			// The temporary set is closed before rethrowing; a close failure is dropped so the
			// original error propagates.
			try {
				_resultSet.close();
			} catch (SQLException ignored) {
			}
			throw ee;
		} finally {
			_resultSet = savedResults;
		}

	}

	private ResultSet createNonCachingResultSet() throws ExecutionException {
		QueryConnector connector = new QueryConnector();
		List queryList = new ArrayList();
		// This is the clone made in the constructor, so the fresh rows come from the same
		// selection, fetched under this object's policy.
		BusinessQuery oqu = _pageFile.getBusinessQuery();
		queryList.add(oqu);
		Map resultSetMap = null;

		try {
			resultSetMap = connector.retrieveQueryResultMap(queryList, getRetrievalPolicy());
		} catch (DataRetrievalException dre) {
			throw new ExecutionException(dre, IQDataServicesResourceBundle.getStringResource("CachedTabularResultSet.createNonCachingResultSet.Execution.txt"));
		}
		// The map holds one result per query, keyed by query ID.
		ResultSetInterface rsi = (ResultSetInterface)resultSetMap.get(oqu.getID());

		return (ResultSet)rsi.getResultSet();
	}

	public RetrievalPolicy getRetrievalPolicy() {
		return _retrievalPolicy;
	}

	public void setRetrievalPolicy(RetrievalPolicy policy) {
		// Turning offline result sets off here means reruns of the query are not asked to build
		// another page file.
		_retrievalPolicy = new RetrievalPolicy(policy);
		_retrievalPolicy.getOfflineResultSetConfiguration().setOfflineResultSetsEnabled(false);
	}
	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.execution2.TabularResultSet#close()
	 */
	public void close() throws ExecutionException {
		// The superclass closes first; a page-file close error is then reported as
		// ExecutionException.
		super.close();
		try {
			if (_pageFile != null)
				_pageFile.close();
		} catch (IOException ioe) {
			throw new ExecutionException(ioe, "Could not close the page file");
		}
	}

	protected void finalize() throws java.lang.Throwable
	//- Close the page file.
	{
		if (_pageFile != null)
			_pageFile.close();
	}
}
