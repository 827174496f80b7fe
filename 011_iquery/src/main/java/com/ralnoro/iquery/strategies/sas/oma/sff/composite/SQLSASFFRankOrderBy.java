package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.rank.SQLSASRankOrderBy;

/**
 * FF orderby for unformatted data
 *
 *
 */
public class SQLSASFFRankOrderBy extends SQLSASRankOrderBy
{
   /**
    * Sets the output writeSQL to simply return a string containing ")".
    */
   public String writeSQL()
   {
      // Only closes the "FROM (" subquery of the FF select; no ORDER BY is written.
      return ")";
   }
}
