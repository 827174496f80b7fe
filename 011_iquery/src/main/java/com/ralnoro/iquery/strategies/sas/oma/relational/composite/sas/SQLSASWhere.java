/*
 * Builds the WHERE clause from the filter list. prepareSQL asks useFilter whether to keep each
 * filter, turns kept filters into SQL with genSql, and joins the non-empty pieces with AND into
 * one stored string. writeSQL then adds the WHERE keyword, so prepareSQL must run before writeSQL.
 * Subclasses override useFilter to drop filters.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLWhereAbstract;
import com.ralnoro.iquery.util.Logger;

import java.util.Iterator;
import java.util.List;

public class SQLSASWhere extends SQLWhereAbstract {
	
	/**
	 * An empty value after prepareSQL means no filter produced SQL, and writeSQL then writes
	 * nothing.
	 */
	private String _strWhereClause = ""; //$NON-NLS-1$
	private DataItem _item;

	protected SQLSASWhere() {
		super();
	}


	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#prepareSQL()
	 */
	public void prepareSQL() throws GenerationException {
		List filterList = getFilterList();
		
		Iterator filterIter = filterList.iterator();
		
		// Append each piece of the where clause individually
		
		while (filterIter.hasNext()) {
			FilterItem filterItem = (FilterItem) filterIter.next();

			try {
				if (useFilter(filterItem)) { 
					String strTmp = genSql(filterItem);
					// Null or empty pieces, such as those from a filter without an expression, are
					// dropped so that no dangling AND appears.
					if (strTmp != null && strTmp.length() > 0) {
						// If there are multiple conditions, then 'AND' them 
						// together.
						if (_strWhereClause.length() > 0) {
							// With pieces A and B the clause becomes "A AND B"; the separator is
							// added only when something is already stored.
							_strWhereClause += " AND "; //$NON-NLS-1$
						}
						_strWhereClause += strTmp;
					}
	
				}
			} catch (GenerationException e) {
				// Send the exception up the stack
				Logger.error("Error when generating Where Clause", this); //$NON-NLS-1$
				// Any generation failure is logged and rewrapped, so one bad filter stops the
				// whole clause.
				throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLSASWhere.prepareSQL.GenerationException.txt")); //$NON-NLS-1$
			}
		
		}
	}
	
	/**
	 * Accepts every non-null filter; SQLSASROLAPWhere narrows this further.
	 */
	protected boolean useFilter(FilterItem filterItem) {
		boolean useFilter = false;
		//	Default
		if (filterItem != null){
			useFilter = true;
		}
		return useFilter;
	}


	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		StringBuffer sb = new StringBuffer();
		
		// If there was a where clause, then append the prefix (WHERE keyword)
		// and then the generated clause
		
		if (_strWhereClause.length() > 0) {
			// For one condition the output is a newline, WHERE, a newline and tab, then the
			// clause.
			sb.append("\n");
			sb.append("WHERE");
			sb.append("\n\t");
			sb.append(_strWhereClause);
		}
		
		return sb.toString();
	}


	protected String genSql(FilterItem filterItem) throws GenerationException {
		// Initial variables
		String strItemSql = "";

		ExpressionInterface expr = filterItem.getExpression();
		// A filter without an expression yields an empty string, which prepareSQL skips.
		if (expr != null) {
			strItemSql += _generateExpressionSQL(expr, SQLComponentAbstract.EXP_GEN_DECLARATION_SHORT);
		}

		return strItemSql;
	}	
	
}
