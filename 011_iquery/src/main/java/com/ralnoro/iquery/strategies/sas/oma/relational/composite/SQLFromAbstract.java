/*
 * Writes the text of a SAS SQL FROM clause. genSQLFromClauseString walks the atomic joins in
 * order: the first one writes both tables with the join type and its on conditions, and each later
 * one either chains more conditions with "and" or adds one new table with its join type. Tables
 * appear as libref.name, with dataset options in parentheses and the correlation alias from
 * m_joinGenerator's map, so that map must already hold every table.
 * _constructJoinSqlForOneDataSource writes the single-table case. Any table that is not a
 * DataSourceTable in a SASLibrary raises a GenerationException.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.Join;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.impl.DataSourceTableImpl;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.ExpressionUtil;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Database;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.metadata.physical.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class SQLFromAbstract extends SQLComponentAbstract {
	

	/**
	 * Method genSQLFromClauseString.
	 * @param atomicJoins
	 * @return String
	 * @throws GenerationException
	 */
	protected String genSQLFromClauseString(
		List atomicJoins)
		throws GenerationException, MetadataException {
		SASLibrary leftSASLibraryDB = null;
		Table leftTable = null;
		Table rightTable = null;
		SASLibrary rightSASLibraryDB = null;
		StringBuffer result = new StringBuffer();
		// Created on the first join; later joins test it to avoid writing a table twice.
		List dsForWhichFromClausesAreWritten = null;
		
		// for each join statement in the AtomicJoins list
		ListIterator joins = atomicJoins.listIterator();
		boolean firstAtomicJoin = true;
		try {
			while (joins.hasNext()) {
				// hasPrevious is false only before the first next(), which marks the first join.
				firstAtomicJoin = (!joins.hasPrevious()) ? true : false;
				Join join = (Join) joins.next();
	
				DataSourceTable leftDataSource = join.getLeftDataSource();
				DataSourceTable rightDataSource = join.getRightDataSource();
	
				// The join condition is split into comparison triplets; each one becomes an
				// "alias.col op alias.col" term below.
				List comparisonList =
					ExpressionUtil.getJoinTriplets(join.getJoinCondition());
				ListIterator atomicConditions = comparisonList.listIterator();
	
				// Cast to SASTable/Column
				if (!(leftDataSource instanceof DataSourceTable)) {
					// The data source is already typed DataSourceTable, so this check rejects only
					// null.
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLFromAbstract.genSQLFromClauseString.LeftTableNotATable.fmt.txt", new Object[] {leftDataSource}));
				}
				leftTable = leftDataSource;
				if (!(rightDataSource instanceof DataSourceTable)) {
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString(
						"SQLFromAbstract.genSQLFromClauseString.RightTableNotATable.fmt.txt", new Object[] {rightDataSource}));
				}
				rightTable = rightDataSource;
				// Each table must belong to a SASLibrary because its libref is written as the
				// table prefix.
				if (!(leftTable.getOwningDatabase() instanceof SASLibrary)) {
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString(
						"SQLFromAbstract.genSQLFromClauseString.LeftTableNotSAS.fmt.txt",
						new Object[] {leftTable.getOwningDatabase()}));
				}
				if (!(rightTable.getOwningDatabase() instanceof SASLibrary)) {
					throw new GenerationException(IQDataServicesResourceBundle.getMessageString(
						"SQLFromAbstract.genSQLFromClauseString.RightTableNotSAS.fmt.txt",
						new Object[] {rightTable.getOwningDatabase()}));
				}
	
				// convert targets
				leftSASLibraryDB = (SASLibrary) leftTable.getOwningDatabase();
				rightSASLibraryDB = (SASLibrary) rightTable.getOwningDatabase();
	
				// join from "Table a Inner join Table b on a.x = b.x'- first time through
				if (firstAtomicJoin) {
					// The first join writes, for example, "L.A(opts) t1 Inner join R.B t2 on ",
					// and the options parentheses are omitted when a table has none.
					result.append(leftSASLibraryDB.getLibref());
					result.append(".");
					result.append(this.generateQuotedIdentifier(leftTable.getSasName()));
					result.append(getDatasetOptionsAsString(leftTable));
					result.append(" "); 
					result.append(
						m_joinGenerator.getCorrelationMap().get(leftTable));
					result.append(" ");
					result.append(returnSQLJoinType(join.getType()));
					result.append(" ");
					result.append(rightSASLibraryDB.getLibref());
					result.append(".");
					result.append(this.generateQuotedIdentifier(rightTable.getSasName()));
					result.append(getDatasetOptionsAsString(rightTable));
					result.append(" ");
					result.append(
						m_joinGenerator.getCorrelationMap().get(rightTable));
					result.append(" ");
					result.append("on ");
					
					// Both tables of the first join are recorded as written.
					dsForWhichFromClausesAreWritten = new ArrayList();
					dsForWhichFromClausesAreWritten.add(leftDataSource);
					dsForWhichFromClausesAreWritten.add(rightDataSource);
				}
				
				// later joins either add a table not yet written or add further on conditions
				 else { 
					// don't re-output data sources that are already written
					
					// Both DSs are in the dsForWhichFromClausesAreWritten list
					if (    dsForWhichFromClausesAreWritten.contains(leftDataSource) &&
							dsForWhichFromClausesAreWritten.contains(rightDataSource)) 
					{
						// chain the conditions with an "and"
						result.append(" ");
						// When both tables are already written, this join only contributes
						// conditions, which are appended to the previous on clause with " and ".
						result.append("and ");
					} 
					else 
					{ 
						// No leading space is needed because the condition loop always ends with a
						// space; _insertTable then adds its own leading space.
						result.append(returnSQLJoinType(join.getType()));
						
						// The left table is checked first, and at most one table is inserted per
						// join. For example, after "t1.x = t2.x " a new right table gives "Left
						// join L.C t3 on ".
						if (!dsForWhichFromClausesAreWritten.contains(leftDataSource)) { 
							_insertTable(result, leftTable, leftSASLibraryDB);
							dsForWhichFromClausesAreWritten.add(leftDataSource);
						}
						else if (!dsForWhichFromClausesAreWritten.contains(rightDataSource)) 
						{ 
							_insertTable(result, rightTable, rightSASLibraryDB);
							dsForWhichFromClausesAreWritten.add(rightDataSource);
						}
						
						result.append("on ");
					}
				}
	
				// this is the merge operation for each join we set the on conditions
				while (atomicConditions.hasNext()) {
					SimpleConditionalExpression_Comparison condition =
						(SimpleConditionalExpression_Comparison) atomicConditions.next();
	
					// Both sides of every join triplet are cast to Column, so a non-column operand
					// throws ClassCastException.
					Column leftColumn = (Column) condition.getLeftExpression();
					Column rightColumn = (Column) condition.getRightExpression();
					ComparisonOperator comparisonOperator =
						condition.getComparisonOperator();
	
					result.append(
						m_joinGenerator
							.getCorrelationMap()
							.get(leftColumn.getOwningTable()));
					result.append(".");
	
					result.append(this.generateQuotedIdentifier(leftColumn.getSasName()));
					result.append(" ");
	
					// The operator is written by its toString text.
					result.append(comparisonOperator.toString());
					result.append(" ");
	
					result.append(
						m_joinGenerator
							.getCorrelationMap()
							.get(rightColumn.getOwningTable()));
					result.append(".");
					result.append(this.generateQuotedIdentifier(rightColumn.getSasName()));
					result.append(" ");
	
					// if there are more conditions to add we place an and clause
					if (atomicConditions.hasNext())
						result.append("and ");
				} // while conditions
	
			} // while list of atomic joins
	
		} catch (MetadataException e) {
			// A metadata lookup failure anywhere in the walk becomes one GenerationException.
			throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource(
				"SQLFromAbstract.genSQLFromClauseString.MetadataException.txt"));
		}		
		return result.toString();
	}
	
	/**
	 * Maps the join type to its SQL keyword by comparing persistent forms. INNER, FULL, LEFT and
	 * RIGHT are the only types matched; any other gives null.
	 */
	private String returnSQLJoinType(JoinType joinType){
         String SQLjoin=null;
		if(joinType.getPersistentForm()== JoinType.INNER.getPersistentForm()) SQLjoin="Inner join";
		else if(joinType.getPersistentForm()== JoinType.FULL.getPersistentForm()) SQLjoin="Full join";
		else if(joinType.getPersistentForm()== JoinType.LEFT.getPersistentForm()) SQLjoin="Left join";
		else if(joinType.getPersistentForm()== JoinType.RIGHT.getPersistentForm()) SQLjoin="Right join";
	return SQLjoin;	
    }


	 /**
	  * Writes only the first element of the list, as "libref.name(opts) alias " with a trailing
	  * space; an empty list throws IndexOutOfBoundsException on get(0).
	  */
	 protected String _constructJoinSqlForOneDataSource(List joins) throws GenerationException {				
		StringBuffer sql = new StringBuffer();
		// the selection of one column from one table requires a "from" clause with only
		// one such DataSource as a source and without a where clause.
		DataSource tableDS = (DataSource)joins.get(0);
		// The one data source must be a table in a SASLibrary, the same rule
		// genSQLFromClauseString applies to joined tables.
		if ( !(tableDS instanceof DataSourceTable) ) {
			throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLFromAbstract._constructJoinSqlForOneDataSource.NotATable.fmt.txt", new Object[]{tableDS}));
		}
		DataSourceTable table = (DataSourceTable)tableDS;
		try {
			Database tableOwningDB = table.getOwningDatabase();
			if (!(tableOwningDB instanceof SASLibrary)) {
				throw new GenerationException(IQDataServicesResourceBundle.getMessageString("SQLFromAbstract.genSQLFromClauseString.NotASASLibrary.fmt.txt", new Object[]{tableOwningDB}));
			}
				
			SASLibrary sasLibrary = (SASLibrary)tableOwningDB;
			sql.append(sasLibrary.getLibref());
			sql.append(".");
			sql.append(this.generateQuotedIdentifier(table.getSasName()));

			sql.append(getDatasetOptionsAsString(table));

			sql.append(" ");
			sql.append(m_joinGenerator.getCorrelationMap().get(table));
			sql.append(" ");//space between alias name and join type
		}catch(MetadataException e){
			throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource("SQLFromAbstract.genSQLFromClauseString.MetadataException.txt")); 
		}
		return sql.toString();
	 }
	 /**
	  * This method will add table to the StringBuffer
	  * @param sql SQL
	  * @param t Table which will be written to SQL
	  * @throws MetadataException
	  */
	 protected StringBuffer _insertTable(StringBuffer sql, final Table t, final SASLibrary sasLibrary) throws MetadataException {

	    // The leading space separates the table from the join keyword just written, and the
	    // trailing space separates the alias from the "on " that follows.
	    sql.append(" ");
		sql.append(sasLibrary.getLibref());
		sql.append(".");
		sql.append(this.generateQuotedIdentifier(t.getSasName()));
		
		sql.append(getDatasetOptionsAsString(t));

		sql.append(" ");
		sql.append(m_joinGenerator.getCorrelationMap().get(t));
		sql.append(" ");//space between alias name and join type
		return sql;
	  }
	 
	 /**
	  * 
	  * @param table
	  * @return Dataset options for the table
	  * @throws MetadataException
	  */
	 private String getDatasetOptionsAsString(final Table table) throws MetadataException
	 {
             StringBuffer datasetOptions = new StringBuffer(); 
	     
             // Only DataSourceTableImpl tables carry dataset options. Options "X" become "(X)",
             // and an empty options string adds nothing.
             if(table instanceof DataSourceTableImpl)
             {
        	     String options = ((DataSourceTableImpl)table).getDataSetOptionsAsString();
        	     if(options.length() > 0)
        	     {
        		     datasetOptions.append("(");
        		     datasetOptions.append(options);
        		     datasetOptions.append(")");
        	     }
             } 	     
             return datasetOptions.toString();
	 }
}
