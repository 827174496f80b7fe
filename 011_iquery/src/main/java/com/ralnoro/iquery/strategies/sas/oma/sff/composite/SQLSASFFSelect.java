package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLColumnAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.RelationalRankAndTotalGeneration;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Specialization of SQLSASSelect for the 'FF' tagset of SAS product.
 */
public class SQLSASFFSelect extends SQLSASSelect 
{  
   /**
    * Set only in prepareSQL and never reset to false.
    */
   private boolean _isRank;
   /**
    * Result items that are not hidden, in result order; these make up the outer select list.
    */
   private List _resultItems;
    
   /**
    * Ensures SQLColumns get created for unformatted data if needed.
    * 
    * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASSelect#prepareSQL()
    */
   public void prepareSQL() throws GenerationException
   {
      // Base columns are prepared first, so unformatted columns are appended after them in the
      // inner column list.
      super.prepareSQL();
      
      if (RelationalRankAndTotalGeneration.isModelRanked(_dataSelection)) 
      {
         _isRank = true;
      }
      
      _resultItems = new ArrayList();
      for (Iterator i = _dataSelection.getResultItems().iterator(); i.hasNext(); )
      {
         DataItem item = (DataItem)i.next();
         try
         {
            // Hidden items are left out of the outer select but can still get an unformatted inner
            // column.
            if (_dataSelection.getResultItemRole(item) != Role.HIDDEN)
            {
               
               _resultItems.add(item);
            }
            if (FFGeneration.isUnformattedDataNeededForItem(item, _dataSelection))
            {
               addToColumnList(_generateUnformattedColumn(item));
            }
         }
         catch (MetadataException me)
         {
            // The message names the item whose role lookup failed.
            throw new GenerationException(me, IQDataServicesResourceBundle.getMessageString("SQLSASFFSelect.prepareSQL.UnformattedException.fmt.txt", new Object[] {item}));
         }
      }
   }
   
   /**
    * Creates a FF specific SQLColumn.
    * @param item the DataItem for which to generate the column
    * @return the SQLColumn
    */
   protected SQLComponentAbstract _generateUnformattedColumn(DataItem item)
   throws GenerationException
   {
      SQLColumnAbstract column = null;
      // The default constructor gives declaration mode, so this produces MIN of the expression
      // under a unique RI alias.
      column = new SQLSASFFUnformattedColumn();
      column.setJoinGenerator(m_joinGenerator);
      column.setSQLFactory(getSQLFactory());
      column.setDataSelection(_dataSelection);
      column.setItem(item);
      column.prepareSQL();
      return column;
   }
   
   /**
    * Overriden to ensure both formatted and unformatted values are returned to the caller.
    */
   public String writeSQL()
   {
      StringBuffer buffer = new StringBuffer();
      boolean isDetail = _dataSelection.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
      boolean unformattedSortRequired = FFGeneration.isUnformattedDataNeeded(_dataSelection);
      
      buffer.append("SELECT \n\t");
      
      // if the return unformatted data property is set, items that require
      // unformatted data are selected through their unique alias under their
      // ResultSetID; all other items are selected by their ResultSetIDs
      for (Iterator i = _resultItems.iterator(); i.hasNext();)
      {
         DataItem item = (DataItem)i.next();
         // When unformatted data is requested, the unformatted value takes the item's ResultSetID,
         // e.g. "RI2 AS " followed by that ID. Otherwise the ResultSetID column is selected as is.
         if (FFGeneration.isUnformattedDataNeededForItem(item, _dataSelection) && isDetail)
         {
            buffer.append(FFGeneration.getUniqueAlias(item, _dataSelection));
            buffer.append(" AS ");
            buffer.append(item.getResultSetID());
         }
         else
         {
            buffer.append(item.getResultSetID());
         }
         if (i.hasNext())
         {
            buffer.append(", ");
         }
      }
      // if a rank is being returned then an extra set of unformatted values must be added
      if (_isRank && !isDetail && unformattedSortRequired)
      {
         for (Iterator i = _resultItems.iterator(); i.hasNext();)
         {
            DataItem item = (DataItem)i.next();
            if (FFGeneration.isUnformattedDataNeededForItem(item, _dataSelection))
            {   
               buffer.append(", ");
               buffer.append(FFGeneration.getUniqueAlias(item, _dataSelection));
            }
         }
      }
      
      // finally add on the from clause
      buffer.append(" FROM (\n");
      buffer.append(super.writeSQL());
      
      return buffer.toString();
   }
 }
