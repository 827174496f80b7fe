package com.ralnoro.iquery.strategies.sas.oma.sff;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.metadata.business.BusinessQueryProperty;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.SQLGeneration;

import java.util.Iterator;

/**
 * Generates SQL for the 'FF' tagset of SAS product
 */
public class FFGeneration extends SQLGeneration
{
   public FFGeneration(RetrievalPolicy retrievalPolicy, 
                       DataSelection dataSelection)
   {
      // Only the factory differs from the base generation; it is what makes the FF select and
      // order by components get built.
      super();
      _factory = new FFFactory();
   }
   
   /**
    * Determines whether any result item of the selection needs
    * unformatted data.
    * @param selection the selection whose items should be examined
    */
   public static boolean isUnformattedDataNeeded(final DataSelection selection)
   {
      // Returns false for a null selection or one with no result items, and stops at the first
      // item that needs unformatted data.
      boolean needed = false;
      
      if (selection != null)
      {
         Iterator i = selection.getResultItems().iterator();
         
         while (i.hasNext())
         {
            DataItem item = (DataItem)i.next();
            if (isUnformattedDataNeededForItem(item, selection))
            {
               needed = true;
               break;
            }
         }
      }
      
      return needed;
   }
   
   /**
    * An item requires unformatted data if its formatting is forced, it is a
    * category item, it is sorted or unformatted data is requested by the
    * query, and its expression is of one of the expression types 2, 4, 5 or 6.
    */
   public static boolean isUnformattedDataNeededForItem(final DataItem item, 
                                                        final DataSelection selection)
   {
      boolean result = false;
      
      // When the query asks for unformatted data, this counts the same as a sort direction, so
      // unsorted items can qualify too.
      final boolean isDetail = selection.getQueryProperty(BusinessQueryProperty.RETURN_UNFORMATTED_DATA);
      final int type = item.getExpression().getExpressionType();
      // Forced formatting, category usage and one of the listed expression types must all hold;
      // only one of sorting or the query property is needed.
      result = item.isFormattingForced() && (item.getUsage() == DataItemActionType.USAGE_CATEGORY) &&
               ((item.getSortDirection() != DataItemActionType.SORT_NONE || isDetail) &&
               (type == 4 || type == 5 || type == 6 || type == 2));
      
      return result;
   }
   
   /**
    * Creates a unique alias for use with the unformatted data.
    * @param item the item to create the alias for
    * @param selection the selection whose result items the alias must not collide with
    * @return the unique alias
    */
   public static String getUniqueAlias(final DataItem item, 
                                       final DataSelection selection)
   {
      // create the default alias name from the item's position in the result items;
      // on a collision letters are appended until the alias is unique
      StringBuffer alias = new StringBuffer();
      // The alias is "RI" plus the item's index in the result items, e.g. the third item gives
      // "RI2". An item not in the list gives "RI-1".
      alias.append("RI");
      alias.append(selection.getResultItems().indexOf(item));
      
      // verify the generated alias is unique and try again if it's not happy
      while (!_isAliasUnique(alias.toString(), selection))
      {
         // Tries RI2A through RI2Z. If all of them collide, an 'A' is appended, and the next pass
         // tries RI2AA through RI2AZ, growing one letter per pass.
         for (char c = 'A'; c <= 'Z'; ++c)
         {
            StringBuffer candidateAlias = new StringBuffer(alias.toString());
            candidateAlias.append(c);
            
            if (_isAliasUnique(candidateAlias.toString(), selection))
            {
               alias = candidateAlias;
               break;
            }
            else if (c == 'Z')
            {
               alias.append('A');
            }
         }
      }
      
      return alias.toString();
   }
   
   private static boolean _isAliasUnique(final String alias, final DataSelection selection)
   {
      boolean unique = true;
      Iterator i = selection.getResultItems().iterator();
      
      while (i.hasNext())
      {
         DataItem item = (DataItem)i.next(); 
         // Case is ignored, so a ResultSetID of "ri2" collides with "RI2". Only ResultSetIDs of
         // result items are checked, not other generated aliases.
         if (alias.equalsIgnoreCase(item.getResultSetID()))
         {
            unique = false;
            break;
         }
      }
      
      return unique;
   }
}
