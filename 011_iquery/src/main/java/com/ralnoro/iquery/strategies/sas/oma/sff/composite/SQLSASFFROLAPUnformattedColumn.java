package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.metadata.business.DataItem;

/**
 * FF ROLAP DataItem SQLColumn for the case where format data is excluded
 */
public class SQLSASFFROLAPUnformattedColumn extends SQLSASFFUnformattedColumn
{
   /**
    * "{0}" emits the expression unchanged, with no MIN wrapper.
    */
   private static final String ROLAP_DEFAULT_FUNCTION = "{0}";
   
   protected String _getPattern()
   {
      return ROLAP_DEFAULT_FUNCTION;
   }

   protected String _getAlias(DataItem item)
   {
      // Uses the ResultSetID rather than a generated unique alias.
      return item.getResultSetID();
   }   
}
