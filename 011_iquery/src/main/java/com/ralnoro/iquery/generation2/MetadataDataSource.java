package com.ralnoro.iquery.generation2;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.physical.Database;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.metadata.remote.MdException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What a selection's data sources need at run time: the server that serves them and the
 * statements that allocate their libraries.
 */
public class MetadataDataSource {

	private final List _tables = new ArrayList();

	public void initializeDataForModel(DataSelection dataSelection) throws MetadataException {
		_tables.clear();
		_tables.addAll(dataSelection.getObjects(true, DataSourceTable.class));
		if (_tables.isEmpty())
			throw new MetadataException("The data selection " + dataSelection.getID() + " has no table data source.");
	}

	/** The logical server of the first data source's server. */
	public LogicalServer getLogicalServer() throws RemoteException, MdException, MetadataException {
		SoftwareServer server = ((DataSourceTable) _tables.get(0)).getServer();
		if (server == null)
			throw new MdException("The data source " + _tables.get(0) + " has no server.");
		return server.getLogicalServer();
	}

	/** One LIBNAME statement per library of the data sources that needs one, in order. */
	public List<String> getLibraryAllocationStatements() throws MetadataException {
		List<String> result = new ArrayList<String>();
		for (Iterator i = _tables.iterator(); i.hasNext();) {
			Database db = ((DataSourceTable) i.next()).getOwningDatabase();
			String statement = db instanceof SASLibrary ? ((SASLibrary) db).getLibnameStatement() : null;
			if (statement != null && !result.contains(statement))
				result.add(statement);
		}
		return result;
	}
}
