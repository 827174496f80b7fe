package com.ralnoro.iquery.intelligentquery;

/**
 * A query whose definition the query engine reads.
 */
public interface IntelligentQueryInterface {
}
