package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;
import com.ralnoro.iquery.strategies.sas.oma.sff.composite.SQLSASFFROLAPSelect;

/**
 * SQL Factory for SAS-based ROLAP stuff.  Used when creating the SQL for a ROLAP View 
 * to be used by the SAS ROLAP dataservice.
 */
public class SQLSASROLAPViewFactory extends SQLSASFactory
{

   // Keep a reference to the dataselection.
   private DataSelection _dataSelection;
   
   public SQLSASROLAPViewFactory(DataSelection dataSelection)
   {
      // The data selection is kept only to choose the select class in createSQLSelect.
      _dataSelection = dataSelection;
   }
   
   /**
    * Override the createSQLColumn method to now return an SQL SAS ROLAP From Column.
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory#createSQLColumn(int)
    */
   public SQLComponentAbstract createSQLColumn(int sqlColContext)
   {
      SQLComponentAbstract sqlCol = null;      

      // Only declaration columns get the ROLAP form. Every other context goes to a new plain
      // SQLSASFactory, so this factory's overrides do not apply to those columns.
      if (sqlColContext == SQLComponentAbstract.EXP_GEN_DECLARATION)
      {
         sqlCol = new SQLSASROLAPFromColumn();
      }
      else
      {
         sqlCol = new SQLSASFactory().createSQLColumn(sqlColContext);
      }

      return sqlCol;
   }

   /* 
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryAbstract#createSQLGroupBy()
    */
   public SQLComponentAbstract createSQLGroupBy()
   {
      return new SQLSASROLAPGroupBy();      
   }

   /* 
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryAbstract#createSQLWhere()
    */
   public SQLComponentAbstract createSQLWhere()
   {
      return new SQLSASROLAPWhere();
   }
   
   /* 
    * (non-Javadoc)
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryAbstract#createSQLSelect()
    */
   public SQLComponentAbstract createSQLSelect() 
   {
      SQLSASSelect select;
      // When unformatted data is needed the FF ROLAP select is used; otherwise the select writes
      // CASE columns for count measures.
      if ( FFGeneration.isUnformattedDataNeeded(_dataSelection) ) {
         select = new SQLSASFFROLAPSelect();
      } else {
         select= new SQLSASROLAPSelect();
      }
      return select;
   }
   
   /**
    * Create an SQL Order By clause object
    * 
    * @return the SQLComponentAbstract object for Order By
    * 
    */
   public SQLComponentAbstract createSQLOrderBy()
   {
      return new SQLSASROLAPOrderBy();
   }


}
