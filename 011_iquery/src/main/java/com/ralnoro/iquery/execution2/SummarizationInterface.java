package com.ralnoro.iquery.execution2;

import java.util.List;

/**
 * Summarization interface.
 */
public interface SummarizationInterface {
	/**
	 * Sets the by group list.
	 * 
	 * @param bygroups A list of by groups. A pair of compound value for each group.
	 */
	public void setByGroups(List bygroups);

	/**
	 * Gets the by group list.
	 * 
	 * @return A list of by groups. A pair of compound value for each group.
	 */
	public List getByGroups();
}
