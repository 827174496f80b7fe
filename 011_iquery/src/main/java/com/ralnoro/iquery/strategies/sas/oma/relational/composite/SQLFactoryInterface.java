/*
 * Factory for the SQL clause components: createSQLComposite builds the whole composite for a data
 * selection, and SQLCompositeAbstract's _generate methods call the per-clause methods and cast
 * each result to that clause's abstract type, so implementations must return matching subclasses.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.iquery.metadata.business.DataSelection;

public interface SQLFactoryInterface {
	
	/**
	 * @posts returns SQLComponentAbstract the SQL Components for a data selection
	 */
	public SQLComponentAbstract createSQLComposite(DataSelection dataSelection);
	
	public SQLComponentAbstract createSQLSelect();
	
	public SQLComponentAbstract createSQLFrom();
	
	public SQLComponentAbstract createSQLFilterExaminer();
	
	public SQLComponentAbstract createSQLWhere();
	
	public SQLComponentAbstract createSQLHaving();
	
	public SQLComponentAbstract createSQLGroupBy();
	
	public SQLComponentAbstract createSQLOrderBy();
	
	public SQLComponentAbstract createSQLColumn(int offset);
	
	public SQLComponentAbstract createSQLSortDirection();	

}
