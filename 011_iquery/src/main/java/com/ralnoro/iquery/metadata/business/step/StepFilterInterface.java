package com.ralnoro.iquery.metadata.business.step;

/**
 * A step that filters members; the action type says which (6: navigation).
 */
public interface StepFilterInterface extends StepInterface {

	public int getActionType();
}
