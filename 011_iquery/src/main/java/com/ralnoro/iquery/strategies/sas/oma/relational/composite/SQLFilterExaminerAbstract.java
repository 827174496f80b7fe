package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.iquery.generation2.GenerationException;

import java.util.ArrayList;
import java.util.List;

public abstract class SQLFilterExaminerAbstract extends SQLComponentAbstract {
	
	/**
	 * Both lists start empty, so the getters return empty lists rather than null before
	 * examineFilters runs. The setters replace the list objects rather than copying them.
	 */
	protected List _whereFilters = new ArrayList();
	protected List _havingFilters = new ArrayList();
	
	/**
	 * Examines the filter items and deconstructs each filter into it's associated where and having clause components.
	 * The side effect of this method is to populate the where and having filter lists.
	 * @throws GenerationException
	 */
	public abstract void examineFilters() throws GenerationException;

	public List getHavingFilters() {
		return _havingFilters;
	}

	public List getWhereFilters() {
		return _whereFilters;
	}
	
	public void setHavingFilters(List havingFilters) {
		 _havingFilters = havingFilters;
	}

	public void setWhereFilters(List whereFilters) {
		_whereFilters = whereFilters;
	}

	
}
