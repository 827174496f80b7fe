package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

/**
 * Base of the ORDER BY clause component.
 */
public abstract class SQLOrderByAbstract extends SQLComponentAbstract {
}
