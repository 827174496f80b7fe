package com.ralnoro.iquery.execution2;

import java.util.List;

/**
 * Summarization class which holds the by groups, also num converted, for the result set.
 */
public class Summarization implements SummarizationInterface
{
	private List _byGroups = null;
	/**
	 * Read by TabularResultSet.getResultSet(Object[]): entry k equal to "yes" (any case) binds
	 * String parameter k as a double.
	 */
	private List _numConverts = null;

	public Summarization()
	{
	}

	/**
	 * Sets the by group list.
	 * 
	 * @param bygroups A list of by groups. A pair of compound value for each group.
	 */
	public void setByGroups(List bygroups)
	{
		// Stores the caller's list itself, so later changes to it are seen here.
		_byGroups = bygroups;
	}

	/**
	 * Gets the by group list.
	 * 
	 * @return A list of by groups. A pair of compound value for each group.
	 */
	public List getByGroups()
	{
		return _byGroups;
	}

	/**
	 * Sets the numeric convert list.
	 * 
	 * @param numConv numeric convert mapping list
	 */
	public void setNumConverts(List numConv)
	{
		_numConverts = numConv;
	}

	/**
	 * Gets the numeric convert list.
	 *  
	 * @return numeric convert mapping list 
	 */
	public List getNumConverts()
	{
		return _numConverts;
	}

}
