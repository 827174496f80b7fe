package com.ralnoro.iquery.metadata.business;

/**
 * A data selection derived from another data selection.
 */
public interface LookThroughDataSelection extends DataSelection {
}
