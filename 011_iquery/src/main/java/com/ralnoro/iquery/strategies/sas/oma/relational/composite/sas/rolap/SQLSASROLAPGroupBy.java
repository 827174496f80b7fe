package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLGroupByAbstract;

/**
 * ROLAP queries get no GROUP BY, so prepareSQL has nothing to collect.
 */
public class SQLSASROLAPGroupBy extends SQLGroupByAbstract {
    public void prepareSQL() throws GenerationException{
    }

    public String writeSQL(){
    	//	No GROUP BY clause is generated; only a line break is written.
    	return "\n";
    }
}
