package com.ralnoro.iquery.metadata.business.step;

/**
 * A step applied to a data item after its values are found (a filter, a rank).
 */
public interface StepInterface {

}
