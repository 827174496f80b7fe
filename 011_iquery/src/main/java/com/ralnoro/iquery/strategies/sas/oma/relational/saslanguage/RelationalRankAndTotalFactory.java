/*
 * Supplies the query parts for rank-and-total generation: the composite that orders the SAS steps,
 * and select and order-by parts chosen from the data selection given at construction. When
 * unformatted data is needed, the FF variants are used. When the model is ranked, the order-by
 * part is a rank variant, which writes no ORDER BY clause because ProcRankStatement sorts with
 * PROC SORT after ranking.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank.SQLSASRankOrderBy;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFOrderBy;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFRankOrderBy;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFSelect;

public class RelationalRankAndTotalFactory extends SQLSASFactory
{
    /**
     * Read by the select and order-by choices; createSQLComposite instead uses the model passed to
     * it, so the two can differ if a caller passes different selections.
     */
    private DataSelection _model = null;

    public RelationalRankAndTotalFactory(DataSelection model)
    {
        super();
        _model = model;
    }
    
    public SQLComponentAbstract createSQLComposite(DataSelection model)
    {
    	SQLSASComposite output = new RelationalRankAndTotalComposite();
        output.setSQLFactory(this);
        output.setDataSelection(model);
        return output;
    }
    
    public SQLComponentAbstract createSQLSelect()
    {
        SQLComponentAbstract output = null;
        if (FFGeneration.isUnformattedDataNeeded(_model))
            output = new SQLSASFFSelect();
        else
            output = super.createSQLSelect();
        
        return output;
    }
    /**
     * Create the order by component.
     */
    public SQLComponentAbstract createSQLOrderBy()
    {
        SQLComponentAbstract output = null;
        // Four cases: ranked and unformatted, ranked only, unformatted only, or the inherited
        // default.
        if (RelationalRankAndTotalGeneration.isModelRanked(_model))
        {
            if (FFGeneration.isUnformattedDataNeeded(_model))
            	output = new SQLSASFFRankOrderBy();
            else
            	output = new SQLSASRankOrderBy();
        }
        else
        {
            if (FFGeneration.isUnformattedDataNeeded(_model))
                output = new SQLSASFFOrderBy();
            else
                output = super.createSQLOrderBy();
        }
        return output;
    }
    

}
