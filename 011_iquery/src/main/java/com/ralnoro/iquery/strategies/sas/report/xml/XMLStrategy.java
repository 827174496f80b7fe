package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.StrategyInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.execution2.TabularResultSet;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.sql.SQLException;

/**
 * The strategy of an XMLIntelligentQuery: its result is the data it carries, read without a
 * server. Cube data comes back as the embedded OLAP result, table data as a tabular result over
 * the embedded rows.
 */
public class XMLStrategy implements StrategyInterface {

	public ResultSetInterface retrieveResultSet(BusinessQuery query, RetrievalPolicy policy) throws IntelligentQueryException {
		XMLIntelligentQuery xml = (XMLIntelligentQuery) query;
		if (xml.getEmbeddedOLAPData() != null)
			return xml.getEmbeddedOLAPData();
		if (xml.getInputStructure().isOLAP()) {
			EmbeddedOLAPDataResultSet result = new EmbeddedOLAPDataResultSet();
			result.setElement(xml.getElement());
			return result;
		}
		xml.getResultItems();
		try {
			return new TabularResultSet(new XMLResultSet(xml.getEmbeddedData()));
		} catch (SQLException e) {
			throw new DataRetrievalException(e, e.getMessage());
		} catch (ExecutionException e) {
			throw new DataRetrievalException(e, e.getMessage());
		}
	}

	/** The data is carried by the query, so no code is run to get it. */
	public String getPhysicalQuery(BusinessQuery query) {
		return "";
	}

	public String getResultSetStructure(BusinessQuery query, RetrievalPolicy policy) {
		return query.getInputStructure().isOLAP() ? ResultSetInterface.MULTI_DIMENSIONAL : ResultSetInterface.TABULAR;
	}
}
