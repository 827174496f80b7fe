package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.metadata.business.FilterItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASWhere;

/**
 * This class represents the SQL object generation for the where clause
 * of an SQL query.
 *
 */
public class SQLSASROLAPWhere extends SQLSASWhere
{

   /**
    * Return true if this filter item should be used in this where clause.
    */
   protected boolean useFilter(FilterItem filterItem)
   {
      // Returns the superclass decision unchanged; no ROLAP-specific filter is added or dropped
      // here.
      boolean use = false;

      if( super.useFilter(filterItem) )
      {
        use = true;
      }
      return use;
   }
}
