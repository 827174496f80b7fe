package com.ralnoro.iquery.metadata.business;

/**
 * How a data item looks its values up.
 */
public interface Lookup {
}
