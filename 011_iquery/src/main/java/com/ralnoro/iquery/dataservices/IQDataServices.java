/*
 * Lists the distinct values of one data item. getMembers builds a one-column distinct query over
 * the item's business model and runs it through QueryConnector. It then turns either a JDBC
 * ResultSet or an OLAP data set into PossibleFilterValue objects, and wraps the checked failures
 * of each layer in DataServicesException.
 */
package com.ralnoro.iquery.dataservices;

import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.TupleInterface;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data services over the query engine: the values that a data item takes.
 */
public class IQDataServices {

	private IntelligentQueryMetadataServiceInterface _service;

	public void setService(IntelligentQueryMetadataServiceInterface service) {
		_service = service;
	}

	/**
	 * The distinct values of the item, as {@link PossibleFilterValue}s, read by a query of the item
	 * alone; at most maxCount of them, or all when maxCount is negative.
	 */
	public List getMembers(DataItem item, int maxCount) throws DataServicesException {
		List result = new ArrayList();
		try {
			DataSelection query = DataSelectionFactory.newDataSelection(item.getBusinessModel());
			// The id ties this query to its entry in the map that retrieveQueryResultMap returns
			// at 894. For example, an item with intra-model id 17 is found under "Members_17".
			String id = "Members_" + item.getIntraModelID();
			query.setID(id);
			query.addResultItem(item, Role.COLUMN);
			// Distinct values, so that each value is listed once.
			query.setQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES, true);
			ResultSetInterface rs = (ResultSetInterface) new QueryConnector()
					.retrieveQueryResultMap(Collections.singletonList(query)).get(id);
			try {
				// Only relational and OLAP results are read. For any other kind the list stays
				// empty, though rs is still closed.
				Object data = rs.getResultSet();
				if (data instanceof ResultSet) {
					ResultSet rows = (ResultSet) data;
					// The SQL type of the column is stored with each value, so that callers can
					// tell numbers from text.
					int type = rows.getMetaData().getColumnType(1);
					// The limit is checked before rows.next(), so no row is fetched once the limit
					// is reached. For example, maxCount 0 returns an empty list, and maxCount 2
					// stops after the second value.
					while ((maxCount < 0 || result.size() < maxCount) && rows.next())
						result.add(new PossibleFilterValue(type, rows.getObject(1), rows.getString(1)));
				} else if (data instanceof OLAPDataSetInterface) {
					TupleInterface[] tuples = ((OLAPDataSetInterface) data).getResultSetMetadata().getTuples(0, 0, -1);
					// Each OLAP value is taken from the first element of its tuple, with the name
					// as value and the label as display text. These values are always typed
					// VARCHAR, and a null tuple array gives no values.
					for (int i = 0; tuples != null && i < tuples.length && (maxCount < 0 || i < maxCount); i++)
						result.add(new PossibleFilterValue(Types.VARCHAR, tuples[i].getElement(0).getName(),
								tuples[i].getElement(0).getLabel()));
				}
			} finally {
				// Closed in finally, so the result is released even when reading the rows fails.
				rs.close();
			}
		} catch (MetadataException e) {
			// All four checked failure types are wrapped the same way, keeping the cause and its
			// message.
			throw new DataServicesException(e, e.getMessage());
		} catch (IntelligentQueryException e) {
			throw new DataServicesException(e, e.getMessage());
		} catch (SQLException e) {
			throw new DataServicesException(e, e.getMessage());
		} catch (OLAPException e) {
			throw new DataServicesException(e, e.getMessage());
		}
		return result;
	}
}
