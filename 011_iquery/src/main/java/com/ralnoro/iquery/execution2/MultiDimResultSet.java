package com.ralnoro.iquery.execution2;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.olap.MDXInfo;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.report.xml.EmbeddedOLAPDataWriteROM;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.storage.olap.AxisInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleElementInterface;
import com.ralnoro.storage.olap.TupleInterface;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.net.URLDecoder;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The <code>MultiDimResultSet</code> class represents a multi-dimensional result set which contains the resulting data 
 * of a query.
 * <p>
 *
 */
public class MultiDimResultSet implements ResultSetInterface {

	/**
	 * The connection.
	 */
	private ConnectionInterface _connection = null;

	/**
	 * The result in the form of a dataset.
	 */
	private OLAPDataSetInterface _mdDataSet = null;

	/**
	 * The query.
	 */
	protected String _query = null;

	/**
	 * The <code>by</code> groups.
	 */
	private List _byGroups = null;

	/**
	 * The data source.
	 */
	private DataSource _dataSource = null;

	/**
	 * The MDX information
	 */
	private MDXInfo _mdxInfo = null;

	/**
	 * Indicates the flag for the result set, allowable values are CLOSE, OUTPUT, COMPUTE.
	 */
	private ResultSetFlag _resultSetFlag = ResultSetFlag.CLOSE;

	/**
	 * Specifies the data selection.
	 */
	private DataSelection _dataSelection = null;


	//****************************************************************************************************************
	/*
	 ****************************************************************************************************************
	 * 
	 * Creates an instance of this object.
	 */
	//****************************************************************************************************************
	//****************************************************************************************************************

	/**
	 * Creates an instance of this object.
	 */
	public MultiDimResultSet() {
		// All fields stay null and the flag stays CLOSE. close, displayResultSet and write all use
		// _mdDataSet, so that data set must come from another constructor.
		super();
	}

	/**
	 * Creates an instance of this object with the specified <code>data set</code>.
	 */
	public MultiDimResultSet(OLAPDataSetInterface dataSet) {
		// Wraps an existing data set. Connection, query, by groups and MDX info stay null.
		_mdDataSet = dataSet;
	}

	/**
	 * 
	 * Creates an instance of this object.
	 * 
	 * @param dataSource The data source.
	 * @param query The query to execute.
	 * @param mdxInfo The information needed to run the MDX query.
	 * @exception ExecutionException if an error occurs.
	 * 
	 */
	public MultiDimResultSet(DataSource dataSource, String query, MDXInfo mdxInfo) throws ExecutionException {
		super();

		try {
			_dataSource = dataSource;

			// By groups are copied only when the data source has a summarization. Otherwise they
			// stay null.
			if (_dataSource != null) {

				if (_dataSource.getSummarization() != null)
					_byGroups = _dataSource.getSummarization().getByGroups();
			}

			// This connection supplies the host, port, user id and password used below.
			_connection = _dataSource.getConnection();
			
			// The decode routine converts '+' to ' '
			_query = URLDecoder.decode(query);
			_mdxInfo = mdxInfo;

			// Only host and port are logged here; the credentials are not.
			Logger.debug("Host : " + _connection.getHost() + ", Port : " + _connection.getPort(), this);			
			// The logged text is the decoded query. A malformed '%' escape in the input makes the
			// decode throw IllegalArgumentException, which the Exception catch wraps.
			Logger.debug("MDX : " + _query, this);

			Logger.debug("Ready to call webAF OLAPDataSet.", this);

			// Call the mdx execute
			OLAPDataSet ds = null;
			// The port is held as a string and parsed here. A non-numeric port throws
			// NumberFormatException, which the Exception catch below wraps.
			_mdDataSet = new OLAPDataSet(_connection.getHost(), Integer.parseInt(_connection.getPort()), _connection.getUserid(), _connection.getPassword(), _query); 

			Logger.debug("Returned from webAF OLAPDataSet.", this);

		} 
		
		catch (OutOfMemoryError err) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. It is
			// rethrown with a fixed message and without the original error as cause.
			Logger.error("Error: memory error.", this);			
			throw new ExecutionException("java.lang.OutOfMemoryError thrown");
		} catch (Exception e) {
			Logger.error(e.getMessage(), this);			
			throw new ExecutionException(e, e.getMessage());
		}
		
	}

	/**
	 * Simply throws an exception.
	 * 
	 * @return Returns the result set meta data.
	 */
	public ResultSetColumnMetaData getResultSetColumnMetaData() throws ExecutionException {
		// Column metadata is not available for this result set, so this always throws.
		throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.unsupported.txt"));
	}

	//******************************************************************************************************************
	/*
	 ******************************************************************************************************************
	 * 
	 * Closes this result set.
	 * 
	 */
	//******************************************************************************************************************
	//******************************************************************************************************************

	/**
	 * Closes this result set.
	 * 
	 * @exception  ExecutionException if an error occurs.
	 */
	public void close() throws ExecutionException {

		try {

			// This needs a data set to be present. An OLAPException is logged and rethrown
			// wrapped.
			_mdDataSet.close();

			Logger.debug("IQ ResultSetInterface: close() is done.", this);

		} catch (OLAPException olape) {
			Logger.error(olape.getMessage(), this);
			throw new ExecutionException(olape, olape.getMessage());
		}
	}

	//****************************************************************************************************************
	/*
	 ****************************************************************************************************************
	 * 
	 * Accesor and mutator methods.
	 * 
	 */
	//****************************************************************************************************************
	//****************************************************************************************************************

	/**
	 * Sets the <code>query</code> string for the result set.
	 *
	 * @param query The query.
	 * @exception ExecutionException if an error occurs.	 
	 */
	public void setQuery(String query) throws ExecutionException {
		// The decode routine converts '+' to ' '
		_query = URLDecoder.decode(query);
	}

	/**
	 * Gets the <code>query</code> string for the result set.
	 *
	 * @return Returns the query.
	 * @exception ExecutionException if an error occurs.	 
	 */
	public String getQuery() throws ExecutionException {
		return _query;
	}

	/**
	 * Sets the <code>result set flag</code> value for the result set.
	 *
	 * @param flag The flag.
	 * @exception ExecutionException if an error occurs.
	 */
	public void setResultSetFlag(ResultSetFlag flag) throws ExecutionException {
		// The flag is stored as given, without checks.
		_resultSetFlag = flag;
	}

	/**
	 * Gets the <code>result set flag</code> value for the result set.
	 *
	 * @return Returns the flag.
	 * @exception ExecutionException if an error occurs.
	 */
	public ResultSetFlag getResultSetFlag() throws ExecutionException {
		return _resultSetFlag;
	}

	/**
	 * Returns the <code>result set</code> object.
	 * 
	 * @return Returns the result set.
	 * @exception ExecutionException if an error occurs.	 
	 */
	public Object getResultSet() throws ExecutionException {
		// Returns the held data set, which is null after the no-argument constructor.
		return _mdDataSet;
	}

	/**
	 * Returns the result set.
	 * 
	 * @param dataSetHint The array of data set names.
	 * @return Returns the resut set.
	 * @exception ExecutionException if an error occurs.	 
	 */
	public Object getResultSet(String[] dataSetHint) throws ExecutionException {
		// The hint is ignored; this returns the same data set as getResultSet().
		return _mdDataSet;
	}

	/**
	 * Returns the result set object.
	 * 
	 * @param dataSetHint The array of data sets.
	 * @return Returns the result set.
	 * @exception ExecutionException if an error occurs.	 
	 */
	public Object getResultSet(Object[] dataSetHint) throws ExecutionException {
		// The hint is ignored; this returns the same data set as getResultSet().
		return _mdDataSet;
	}

	/**
	 * Sets the list of <split> <by> groups.
	 * 
	 * @param byGroups the list of byGroups.
	 */
	public void setByGroups(List byGroups) {
		_byGroups = byGroups;
	}

	/**
	 * Returns the list of <split> <by> groups.
	 * 
	 * @return Returns the list of by groups.
	 */
	public List getByGroups() {
		return _byGroups;
	}

	//***************************************************************************************************************
	/*
	 ***************************************************************************************************************
	 * 
	 * Displays the result set.
	 * 
	 */
	//***************************************************************************************************************
	//***************************************************************************************************************

	/**
	 * Displays the result set.
	 * 
	 * @exception ExecutionException if an error occurs.	 
	 */
	public void displayResultSet () throws ExecutionException {

		try {

			// The dump is read through getResultSet(), so it shows whatever data set this object
			// holds. Any failure is wrapped without being logged.
			OLAPDataSetInterface dataset = (OLAPDataSetInterface) getResultSet();

			Object[] cells = dataset.getCells(0, -1);
			System.out.println(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.unformattedcell.txt"));
			for (int j=0; j<cells.length; j++) {
				System.out.println(j + ": " + cells[j].toString());
			}

			String[] fmtCells = dataset.getFormattedCells(0, -1);
			System.out.println(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.formattedcell.txt"));
			for (int j=0; j<fmtCells.length; j++) {
				System.out.println(j + ": " + fmtCells[j]);
			}

			AxisInterface[] axis = dataset.getResultSetMetadata().getAxes(0, -1);
			System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.axiscount.fmt.txt", new Object[]{new Integer(axis.length)}));
			for (int jj=0; jj<axis.length; jj++) {

				System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.axisnumber.fmt.txt", new Object[]{new Integer(axis[jj].getAxisNumber())}));
				System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuplecount.fmt.txt", new Object[]{new Integer(axis[jj].getTupleCount())}));
				System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tupledepth.fmt.txt", new Object[]{new Integer(axis[jj].getMaximumTupleDepth())}));

				String[] axisLabels = axis[jj].getAxisHeaders();
				// The axis header line is indented by two spaces.
				System.out.print("  ");
				System.out.print(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.axisheader.txt"));
				for (int j=0; j<axisLabels.length; j++) {
					System.out.print(" " + axisLabels[j]);
				}
				System.out.println();

				TupleInterface[] tuples = axis[jj].getTuples(0, -1);
				System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple1.fmt.txt", new Object[]{new Integer(tuples.length)}));

				for (int jjj=0; jjj<tuples.length; jjj++) {
					System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple2.fmt.txt", new Object[]{new Integer(tuples[jjj].getTupleIndex())}));

					TupleElementInterface[] elements = tuples[jjj].getElements(0, -1);
					for (int k=0; k<elements.length; k++) {

						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple3.fmt.txt", new Object[]{elements[k].getLabel()}));
						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple4.fmt.txt", new Object[]{new Integer(elements[k].getMinimumCoordinate())}));
						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple5.fmt.txt", new Object[]{new Integer(elements[k].getMaximumCoordinate())}));
						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple6.fmt.txt", new Object[]{new Integer(elements[k].getLevelDepth())}));

						TupleElementInterface ten = elements[k];
						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple7.fmt.txt", new Object[]{ten.getName()}));

						// Returns the tuple that contains this element.
						TupleInterface txx = elements[k].getTuple();
						// Without an owning tuple there is no axis to report, so the element gets
						// a notice and is skipped.
						if (txx == null) {
							System.out.println(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.tuplenull.txt"));
							continue;
						}

						// Returns the axis to which this element belongs.
						AxisInterface axp = txx.getAxis();

						System.out.println(IQDataServicesResourceBundle.getMessageString("MultiDimResultSet.ResultSetColumnMetaData.tuple8.fmt.txt", 
								new Object[]{elements[k].getLabel(),new Integer((axp.getAxisNumber()))}));

						System.out.print("  ");
						System.out.print(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.ResultSetColumnMetaData.dimensions.txt"));
						String[] dimNames = axp.getDimensionNames();
						for (int i=0; i<dimNames.length; i++) {
							System.out.print(" " + dimNames[i]);
						}
						System.out.println();

					} // end for k
				} // end for jjj 
			} // end for jj 

		} catch (Exception e) {
			// The exception is wrapped with its localized message and is not logged here.
			throw new ExecutionException(e, e.getLocalizedMessage());
		}
	}

	/**
	 * Writes out the xml for the result set to the specified <code>Element</code>.
	 * 
	 * @exception ExecutionException if an error occurs
	 * @param e the location where the xml will be written
	 */	
	public void write(Element e) throws ExecutionException {

		// The whole data set is written under the given element.
		try {

			(new EmbeddedOLAPDataWriteROM(_mdDataSet)).write(e);

		} 

		// OutOfMemoryError is an Error, not an Exception, so it is caught separately.
		catch (OutOfMemoryError merror) {
			// The original error is logged, but the rethrown exception carries only a fixed
			// resource message.
			Logger.error(merror.getLocalizedMessage(), this);			
			throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.write.outofmemory.txt"));
		}

		catch (Exception ex) {
			Logger.error(ex.getLocalizedMessage(), this);			
			throw new ExecutionException(ex, ex.getMessage());
		}

	}

	/**
	 * Not supported; always throws an <code>UnsupportedOperationException</code>.
	 * 
	 * @return Never returns normally.
	 */
	public DataSelection getDataSelection() throws ExecutionException {
		// UnsupportedOperationException is unchecked, so callers catching only ExecutionException
		// do not catch it.
		throw new UnsupportedOperationException(IQDataServicesResourceBundle.getStringResource("MultiDimResultSet.getdataselection.unsupported.txt"));
	}

	/**
	 * Sets the data selection.
	 * 
	 * @param dataSelection the data selection.
	 * @exception ExecutionException if an error occurs.
	 */
	public void setDataSelection(DataSelection dataSelection) throws ExecutionException {
		_dataSelection = dataSelection;
	}

	/**
	 * Return the type of result set.
	 *
	 * @exception ExecutionException if an error occurs.
	 * @return Returns the type of result set.
	 */
	public int getType() throws ExecutionException {
		// This is always 0 for this class.
		return ResultSetInterface.MULTI_DIMENSIONAL_LIVE;
	}
}
