package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.SQLGeneration;

/**
 * Class to generate SQL for Summary ROLAP.
 * Overrides SQLGeneration to provide the factory to generate the SQL
 * correctly for ROLAP.
 *
 */
public class SummaryROLAPGeneration extends SQLGeneration
{

   /**
    * Constructor
    *
    * @param policy
    * @param dataSelection
    */
   public SummaryROLAPGeneration(RetrievalPolicy policy, DataSelection dataSelection)
   {
      super();
      // Runs after super(), so this ROLAP factory is the one held in _factory when the SQL
      // components are created later.
      _factory = new SummaryROLAPFactory();
   }


}
