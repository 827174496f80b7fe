package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASOrderBy;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the SQLOrderBy abstract for SAS specific needs.
 * It handles Distinct ordering, and filters out the order by items which are not 
 * displayable.
 */
public class SQLSASFFOrderBy extends SQLSASOrderBy
{
   /**
    * Order by columns in sort precedence order, filled by prepareSQL and read by writeSQL;
    * prepareSQL appends without clearing.
    */
   private Collection _columnList; 
   
   public SQLSASFFOrderBy()
   {
      _columnList = new ArrayList();
   }
   
   public void prepareSQL() throws GenerationException
   {
      // The ORDER BY keys come out in effective sort precedence order, not result item order.
      List list = _dataSelection.getEffectiveSortOrderPrecedence();
      
      for (int i = 0; i < list.size(); ++i)
      {
         DataItem item = (DataItem)list.get(i);
         try
         {
            if (useInSort(item))
            {
               // Reference mode names the column already produced by the select instead of
               // declaring the expression again.
               SQLComponentAbstract column = _generateColumn(item, SQLComponentAbstract.EXP_GEN_REFERENCE);
               _columnList.add(column);
            }
         }
         catch (InvalidIDException iie)
         {
            // A bad item ID during sort preparation is reported as a GenerationException.
            throw new GenerationException(iie, IQDataServicesResourceBundle.getStringResource("SQLSASOrderBy.prepareSQL.InvalidIDException.txt"));
         }
      }
   }
   
   private boolean useInSort(DataItem item) throws InvalidIDException
   {
      boolean result = true;
      
      // not all sort items are available to be sorted on ....
      if (item.getSortDirection() == DataItemActionType.SORT_NONE)
      {
         // Items without a sort direction never appear in ORDER BY.
         result = false;
      }
      // only order by items in the select list if return distinct is on
      else if (_dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_DISTINCT_VALUES))
      {
         // With distinct values on, a sorted item that is not selected is dropped, since ORDER BY
         // items of a DISTINCT query must appear in the select list.
         result = isDataItemInList(item, _dataSelection.getResultItems());
      }

      return result;
   }    
   
   private boolean isDataItemInList(DataItem item, List list) throws InvalidIDException
   {
      boolean result = false;
      
      // Both sides go through ByGroupCreator.returnBaseDataItem and are compared by ID, so items
      // sharing a base item count as a match.
      DataItem sourcedItem = ByGroupCreator.returnBaseDataItem(item);
      
      Iterator i = list.iterator();
      while(i.hasNext())
      {
         DataItem containedItem = ByGroupCreator.returnBaseDataItem((DataItem) i.next());
         if (sourcedItem.getID().equals(containedItem.getID()))
         {
            result = true;
            break;
         }
      }
     
      return result;
   }

   public String writeSQL()
   {   
      StringBuffer buf = new StringBuffer();

      // With no sort columns, only ") " is returned.
      if (_columnList.size() > 0)
      {
         buf.append("\nORDER BY\n\t");
         Iterator iter = _columnList.iterator();
         while(iter.hasNext())
         {
            buf.append(((SQLComponentAbstract) iter.next()).writeSQL());
            // if there are more items can't have a comma after the last item
            if (iter.hasNext())
            {
               // Each key but the last is followed by a comma and a new tab-indented line; the
               // last key gets a trailing space.
               buf.append(","+'\n'+"\t");
            }
            else
            {
               buf.append(" ");
            }
         }
      }
      
      // The leading ")" closes the "FROM (" written by SQLSASFFSelect.writeSQL, so it is emitted
      // even when there is no ORDER BY.
      return ") " + buf.toString();
   }

   /**
    * Creates a SQLColumn instance.  If the DataSelection is not for unformatted data,
    * and the item requires unformatted data, a SQLSASFFUnformattedColumn is created,
    * otherwise a SQLColumn is created. 
    */
   protected SQLComponentAbstract _generateColumn(DataItem item, int expGenMode)
      throws GenerationException
   {
      SQLColumnAbstract column = null;
      // When the whole query already returns unformatted data, the regular column is used; the
      // unformatted column is only chosen for formatted queries.
      boolean doDefault = !_dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
      if (doDefault && FFGeneration.isUnformattedDataNeededForItem(item, _dataSelection))
      {
         // this item needs unformatted data
         column = new SQLSASFFUnformattedColumn(expGenMode);
      }
      else
      {
         // this item can use formatted data
         column = (SQLColumnAbstract)getSQLFactory().createSQLColumn(expGenMode);
      }
      
      // These setters must run before prepareSQL, which builds the SQL text from the item,
      // selection and factory.
      column.setJoinGenerator(m_joinGenerator);
      column.setSQLFactory(getSQLFactory());
      column.setDataSelection(_dataSelection);
      column.setItem(item);
      column.prepareSQL();
      
      return column;
   }
}
