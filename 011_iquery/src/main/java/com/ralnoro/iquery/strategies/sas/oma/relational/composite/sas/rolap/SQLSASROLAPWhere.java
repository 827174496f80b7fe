/*
 * Narrows the base filter choice so that by-group filters are left out of the ROLAP WHERE clause.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASWhere;

public class SQLSASROLAPWhere extends SQLSASWhere {

	protected boolean useFilter(FilterItem filterItem) {
		boolean useFilter = false;
		if (super.useFilter(filterItem)){
			// Reached only for non-null filters, because the base check rejects null first.
			if (!ByGroupCreator.isByGroupFilter(_dataSelection, filterItem.getExpression())){
				useFilter = true;
			}
		}
		return useFilter;
	}

	
}
