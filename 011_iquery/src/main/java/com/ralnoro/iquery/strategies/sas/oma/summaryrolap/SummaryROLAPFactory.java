/*
 * Creates the summary ROLAP composite for a data selection, setting this factory as its SQL
 * factory and attaching the selection, though the composite swaps in its own view factory when
 * prepareSQL runs.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;

/**
 * A factory that returns SummaryROLAPComposite objects.
 */
public class SummaryROLAPFactory
   extends SQLSASFactory 
{
   public SQLComponentAbstract createSQLComposite(DataSelection dataSelection)
   {
      SQLSASComposite composite = new SummaryROLAPComposite();
      composite.setSQLFactory(this);
      composite.setDataSelection(dataSelection);
      
      return composite;
   }
}
