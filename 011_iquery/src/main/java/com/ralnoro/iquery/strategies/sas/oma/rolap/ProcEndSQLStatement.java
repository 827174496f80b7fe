/*
 * Supplies the fixed text ; quit; that ends a PROC SQL step. prepareSQL does nothing, so writeSQL
 * returns the same text whether or not it has been called.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

public class ProcEndSQLStatement
	extends SQLComponentAbstract {

	private ROLAPFactoryInterface _rolapFactory;

	private String _endSQLStatement = "; quit;\n";

	public ProcEndSQLStatement() {
		super();
	}

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}

	public void prepareSQL() throws GenerationException { }


	public String writeSQL() {
		return _endSQLStatement;
	}

}
