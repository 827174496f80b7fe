package com.ralnoro.iquery.metadata.business.step.olap;

/**
 * A navigation (drill) step on a level.
 */
public interface DataItemNavigationFilter extends com.ralnoro.iquery.metadata.business.step.StepFilterInterface {

	public String getNavigationName();

	public int getNavigationFilterType();

	public String getLevelName();
}
