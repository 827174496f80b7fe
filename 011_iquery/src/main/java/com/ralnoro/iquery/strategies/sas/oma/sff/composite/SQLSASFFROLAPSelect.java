package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.rolap.SQLSASROLAPSelect;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;

import java.util.List;

/**
 * 
 * Select implementation for SAS/FF data services for ROLAP 
 * 
 */
public class SQLSASFFROLAPSelect extends SQLSASROLAPSelect
{   
   private List _resultItems;

   /**
    * Adds a column for each result item of the DataSelection that is not
    * skipped, using an unformatted column where the item needs one.
    * 
    * @throws GenerationException
    */
   protected void addResultItemsToColumnList() throws GenerationException
   {
      // Columns follow result item order, skipping items that skipItem rejects. Each item gets
      // either an unformatted column or a regular declaration, not both.
      List resultItems = _dataSelection.getResultItems();
      for (int i = 0; i < resultItems.size(); ++i)
      {
         DataItem item = (DataItem)resultItems.get(i);     
         
         if (!skipItem(item))
         {
            SQLComponentAbstract column = null;
            if (FFGeneration.isUnformattedDataNeededForItem(item, _dataSelection))
            {
               column = _generateUnformattedColumn(item);
            }
            else
            {
               column = _generateColumn(item, SQLComponentAbstract.EXP_GEN_DECLARATION);
            }
            addToColumnList(column);
         }
      }  
   }
   
   /**
    * Creates a SQLSASFFROLAPUnformattedColumn for the given item.
    */
   protected SQLComponentAbstract _generateUnformattedColumn(DataItem item)
   throws GenerationException
   {
      SQLColumnAbstract column = null;
      // This column takes the item's ResultSetID as its alias, so it stands where the formatted
      // column would be.
      column = new SQLSASFFROLAPUnformattedColumn();
      // These setters must run before prepareSQL, which builds the SQL text from them.
      column.setJoinGenerator(m_joinGenerator);
      column.setSQLFactory(getSQLFactory());
      column.setDataSelection(_dataSelection);
      column.setItem(item);
      column.prepareSQL();
      return column;
   }
}
