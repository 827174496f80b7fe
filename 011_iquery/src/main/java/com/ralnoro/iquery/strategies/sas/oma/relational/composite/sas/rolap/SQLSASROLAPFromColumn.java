package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFromColumn;

/**
 * ROLAP declaration column: writes the item's expression SQL followed by the suffix built from its
 * correlation name.
 */
public class SQLSASROLAPFromColumn extends SQLSASFromColumn {

    /**
	 * prepareSQL -
	 * grab the pieces to create the expression, generate a correlation name,
	 * and construct the appropiate string.
	 */
	public void prepareSQL() throws GenerationException {
		StringBuffer sb = new StringBuffer();

		DataItem item = getItem();

		// The item's result set ID serves as the correlation name, so each column's alias follows
		// that ID.
		String corrName = item.getResultSetID();

		//	generate the expression
		String strhw = _generateExpressionSQL(item.getExpression(), SQLComponentAbstract.EXP_GEN_DECLARATION);
		sb.append(strhw);

		createColumnSuffix(sb, item, corrName);
	}
}
