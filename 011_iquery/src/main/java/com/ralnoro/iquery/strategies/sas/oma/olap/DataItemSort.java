/*
 * Wraps a finished MDX set expression in an MDX ORDER call that follows a data item's sort
 * direction. First it takes an entity name from the item's expression, which may be a dimension,
 * hierarchy, level or member. With no sort criteria it orders by that entity's current-member
 * caption. Otherwise it orders by the sum of the first criteria strings, followed by any
 * second-criteria strings. Each failure path logs an error and returns the input unchanged.
 */
package com.ralnoro.iquery.strategies.sas.oma.olap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.Dimension;
import com.ralnoro.iquery.metadata.physical.Hierarchy;
import com.ralnoro.iquery.metadata.physical.Level;
import com.ralnoro.iquery.metadata.physical.Member;
import com.ralnoro.iquery.util.Logger;

import java.util.List;

public class DataItemSort
{
  /**
   * If the sort type is something other than SORT_NONE,
   * this method generates an ORDER expression to use
   * to sort the MDX.
   * @param unsorted The unsorted (but otherwise complete) MDX.
   * @param item The data item that was sorted.
   * @return The sorted MDX.
   */
  public static String generateMDX (String unsorted, DataItem item)
  {
    // The direction is compared by its toString text, so the enum names must match these literals
    // exactly. SORT_NONE returns before any entity lookup.
    String sortType = item.getSortDirection().toString();
    if (sortType.equals("SORT_NONE"))
      return unsorted;

    String className = "com.ralnoro.iquery.strategies.sas.oma.olap";
    String entityName = null; // used to save the dimension name (etc)
    ExpressionInterface ei = item.getExpression();
    // Each branch returns the unsorted MDX as soon as name lookup throws, so entityName is
    // non-null only if a lookup succeeded.
    if (ei instanceof Dimension)
    {
      Dimension dimension = (Dimension) ei;
      try
      {
        entityName = dimension.getDimensionName();
      } catch (MetadataException e)
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadDimensionName.txt"),
          className);
        return unsorted;
      }
    } else
    if (ei instanceof Hierarchy)
    {
      Hierarchy hierarchy = (Hierarchy) ei;
      try
      {
        entityName = hierarchy.getHierarchyName();
      } catch (MetadataException e)
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadHierarchyName.txt"),
          className);
        return unsorted;
      }
    } else
    if (ei instanceof Level)
    {
      Level level = (Level) ei;
      try
      {
        // For a level, the dimension name is used rather than the level name, so the caption is
        // read from the dimension's current member.
        entityName = level.getDimensionName();
      } catch (MetadataException e)
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadLevelName.txt"),
          className);
        return unsorted;
      }
    } else
    if (ei instanceof Member)
    {
      Member member = (Member) ei;
      try
      {
        entityName = member.getMemberName();
      } catch (MetadataException e)
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadMemberName.txt"),
          className);
        return unsorted;
      }
    } else
    {
      // Any other expression type cannot be named here, so no ORDER is attempted.
      Logger.error(IQDataServicesResourceBundle.getStringResource(
        "DataItemSortNoMemberLevelDimensionName.txt"),
        className);
      return unsorted;
    }

    StringBuffer buff = new StringBuffer();
    boolean simple = false;
    String[] simpleSort = null;
    String[] criteria2 = null;

    // The first entry of the sort criteria holds the expressions that are added
    // together to form the primary sort key; the optional second entry holds
    // further expressions appended after it.
    List sortObjects = item.getSortCriteria();

    // A null or empty list selects the caption sort. Otherwise entry 0 must be a String[]. Entry 1
    // is read on its own whenever the list has two or more entries.
    if (sortObjects == null)
      simple = true;
    else
    if (sortObjects.isEmpty())
      simple = true;
    else
      simpleSort = (String[]) sortObjects.get(0);
    if (sortObjects != null)
      if (sortObjects.size() > 1)
        criteria2 = (String[]) sortObjects.get(1);

    if (simple)
    {
      // Without sort criteria, order the set by the caption of the entity's current member.
      buff.append("ORDER({");
      buff.append(unsorted);
      buff.append("},");

      // Example: entity Time with SORT_ASCENDING gives ORDER({set},[Time].CURRENTMEMBER.CAPTION,
      // BASC).
      buff.append("[");
      buff.append(entityName);
      buff.append("]");
      buff.append(".CURRENTMEMBER.CAPTION");

      // In MDX, ASC and DESC keep members under their parents, while BASC and BDESC break the
      // hierarchy.
      if (sortType.equals("SORT_HIERARCHICAL_ASCENDING"))
        buff.append(", ASC)");
      else
      if (sortType.equals("SORT_HIERARCHICAL_DESCENDING"))
        buff.append(", DESC)");
      else
      if (sortType.equals("SORT_ASCENDING"))
        buff.append(", BASC)");
      else
      if (sortType.equals("SORT_DESCENDING"))
        buff.append(", BDESC)");
      else
      {
        // An unrecognised direction throws away the partly built buffer.
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadSortType.txt"),
          className);
        return unsorted;
      }
    }
    else
    {
      int criteriaSize2 = 0;
      if (criteria2 != null)
        criteriaSize2 = criteria2.length;

      // Order by the sum of the primary expressions, followed by any secondary expressions.
      buff.append("ORDER(");
      buff.append(unsorted);

      int criteriaSize1 = simpleSort.length;
      if (criteriaSize1 > 0)
        for (int ix = 0; ix < criteriaSize1; ix++)
        {
          // Opening parens are written only before the first primary expression: one for the sum
          // and one more if secondary expressions follow. Example: primary {a, b} and secondary
          // {c} give ORDER(set,((a + b),  c), BASC). Primary {a} with no secondary gives
          // ORDER(set,(a), BASC).
          if (ix == 0)
          {
            buff.append(",");
            if (criteriaSize2 > 0)
              buff.append("(");
            if (criteriaSize1 > 0)
              buff.append("(");
          }

          buff.append(simpleSort[ix]);

          if (ix < (criteriaSize1-1))
            buff.append(" + ");
        }
      if (criteriaSize1 > 0)
        buff.append(")");

      if (criteria2 != null)
      {
        for (int ix = 0; ix < criteriaSize2; ix++)
        {
          buff.append(",  ");
          buff.append(criteria2[ix]);
        }
        // This closes the outer paren opened before the sum only when both groups were non-empty.
        // With an empty primary array the result is ORDER(set,  c, BASC), so the parens stay
        // balanced in every case.
        if (criteriaSize1 > 0 && criteriaSize2 > 0)
          buff.append(")");
      }

      if (sortType.equals("SORT_HIERARCHICAL_ASCENDING"))
        buff.append(", ASC)");
      else
      if (sortType.equals("SORT_HIERARCHICAL_DESCENDING"))
        buff.append(", DESC)");
      else
      if (sortType.equals("SORT_ASCENDING"))
        buff.append(", BASC)");
      else
      if (sortType.equals("SORT_DESCENDING"))
        buff.append(", BDESC)");
      else
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemSortBadSortType.txt"),
          className);
        return unsorted;
      }
    }

    return buff.toString();
  }
}
