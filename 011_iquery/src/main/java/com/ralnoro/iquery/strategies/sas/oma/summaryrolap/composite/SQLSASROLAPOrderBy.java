package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLOrderByAbstract;

/**
 * Order By clause for SAS ROLAP sources. No ORDER BY clause is generated.
 *
 */
public class SQLSASROLAPOrderBy extends
      SQLOrderByAbstract
{

   /* (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#prepareSQL()
    */
   public void prepareSQL() throws GenerationException
   {
      
      //Not Implemented
      
      
   }

   /* (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
    */
   public String writeSQL()
   {
      //No ORDER BY clause is written.
      return "";
   }

}
