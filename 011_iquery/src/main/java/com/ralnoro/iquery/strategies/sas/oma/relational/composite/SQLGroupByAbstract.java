package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

/**
 * Base of the GROUP BY clause component.
 */
public abstract class SQLGroupByAbstract extends SQLComponentAbstract {
}
