package com.ralnoro.iquery.strategies.sas.oma.sff;

import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFOrderBy;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFSelect;

/**
 * FF specific SQL language generation factory
 *
 */
public class FFFactory extends SQLSASFactory
{
   /**
    * Creates a new SQLSelect object.
    * 
    * @return a SQLSASFFSelect
    */
   public SQLComponentAbstract createSQLSelect()
   {
	   // Using this select makes the query an outer SELECT over an inner subquery, with
	   // unformatted columns added where items need them.
	   return new SQLSASFFSelect();
   }
   
   /**
    * Creates a new SQLOrderBy object.
    * 
    * @return a SQLSASFFOrderBy
    */
   public SQLComponentAbstract createSQLOrderBy()
   {
      // This order by closes the subquery opened by SQLSASFFSelect, so these two must be used
      // together.
      return new SQLSASFFOrderBy();
   }
}
