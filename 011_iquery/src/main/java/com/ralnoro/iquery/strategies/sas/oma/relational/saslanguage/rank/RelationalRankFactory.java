/*
 * Supplies parts for rank-only generation: a RelationalRankComposite, the inherited select, and
 * always a SQLSASRankOrderBy, which writes no ORDER BY because ProcRankStatement sorts with PROC
 * SORT.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;

public class RelationalRankFactory extends SQLSASFactory {

    public RelationalRankFactory() {
        super();
    }

    public SQLComponentAbstract createSQLComposite(DataSelection model) {
        SQLSASComposite output = new RelationalRankComposite();
        output.setSQLFactory(this);
        output.setDataSelection(model);
        return output;
    }

    public SQLComponentAbstract createSQLOrderBy() {
        return new SQLSASRankOrderBy();
    }

}
