package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLGroupByAbstract;

/**
 * SQL Group By clause for SAS ROLAP sources.
 * No GROUP BY clause is generated; only a line break is written.
 */
public class SQLSASROLAPGroupBy extends
      SQLGroupByAbstract
{

   /* 
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLGroupByAbstract#prepareSQL()
    */
   public void prepareSQL() throws GenerationException
   {
      //No grouping in SQL for SAS ROLAP sources.

   }

   /* (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
    */
   public String writeSQL()
   {
      //Only a line break, no GROUP BY clause.
      return "\n";
   }

}
