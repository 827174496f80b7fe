/*
 * Sets up rank-only SQL generation with a RelationalRankFactory. After the inherited checks, it
 * rejects a selection in which more than one result item carries a DataItemRankFilter step.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.step.relational.DataItemRankFilter;
import com.ralnoro.iquery.strategies.sas.oma.relational.SQLGeneration;

import java.util.Iterator;
import java.util.List;

public class RelationalRankGeneration extends SQLGeneration {

    public RelationalRankGeneration() {
        super();
        _factory = new RelationalRankFactory();
    }

    protected void checkValid(DataSelection dataSelection) throws GenerationException {
        super.checkValid(dataSelection);
        List resultItems = dataSelection.getResultItems();
        int onDemandCount = 0;
        Iterator iter = resultItems.iterator();

        DataItem resItem;
        while (iter.hasNext()) {
            resItem = (DataItem) iter.next();
            Iterator steps = resItem.getSteps().iterator();
            Object step;
            // The break counts each item once, however many rank filters it has; two ranked items
            // raise the count to 2 and fail.
            while (steps.hasNext()) {
                step = steps.next();
                if (step instanceof DataItemRankFilter) {
                    ++onDemandCount;
                    break;
                }
            }
        }
        if (onDemandCount > 1) {
            throw new GenerationException(IQDataServicesResourceBundle.getStringResource("RelationalRankGeneration.checkValid.RankedItemsCount.txt")); //$NON-NLS-1$
        }
    }
}
