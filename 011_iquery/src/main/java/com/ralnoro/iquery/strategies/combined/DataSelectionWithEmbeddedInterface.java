package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.report.xml.XMLIntelligentQuery;

/**
 * A data selection that may also carry its result, embedded as XML: the freshest strategy reads
 * the data again, the fastest reads the embedded result.
 */
public interface DataSelectionWithEmbeddedInterface extends DataSelection {

	public void setStrategyClassName(String strategyClassName);

	/** The strategy that reads the data from its source. */
	public String getFreshestStrategy();

	/** The strategy that reads the embedded result, or null when there is none. */
	public String getFastestStrategy();

	public XMLIntelligentQuery getXMLIntelligentQuery();
}
