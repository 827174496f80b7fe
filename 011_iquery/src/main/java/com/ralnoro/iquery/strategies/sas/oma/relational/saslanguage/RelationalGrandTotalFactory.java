/*
 * Builds the composite that writes the grand-total SAS program; each call returns a new
 * RelationalGrandTotalComposite that holds this factory and the given DataSelection.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;

public class RelationalGrandTotalFactory extends SQLSASFactory {
	public SQLComponentAbstract createSQLComposite (
    		DataSelection dataSelection ) {
        RelationalGrandTotalComposite sqlFilterComposite = new RelationalGrandTotalComposite();
        sqlFilterComposite.setSQLFactory( this );
        // The composite's prepareSQL throws a GenerationException when it holds no DataSelection,
        // so it needs a non-null value here.
        sqlFilterComposite.setDataSelection( dataSelection );
        
        return sqlFilterComposite;
	}
}
