/*
 * Sorts a data selection's result items into measures (aggregate usage) and categories (category
 * usage), then splits each group by role onto two axes, with column as axis 0 and row as axis 1.
 * Each axis also records the result-set column indices its items occupy. The constructor does the
 * sorting and then the validity check, so an instance that gets built always has at least one
 * measure, one category and one item on each axis. The inner axis class reads total settings from
 * the shared data selection and exposes ids, labels, indices and headers. A static table maps
 * aggregate function names to PROC SUMMARY statistic names.
 */
package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.serverprop.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class holds data in a format more suitable for building OLAP data sets.
 */
public class ROLAPBuilderInformation
{
   /**
    * Maps each result item's result-set ID to its label, for measures and categories alike; if two
    * items share an ID, the later item's label wins.
    */
   private Map _dataItemLabels = new HashMap();
   private DataSelection _dataSelection;
   /**
    * Holds exactly two entries, index 0 for the column role and index 1 for the row role, both
    * filled by initialiseIndices.
    */
   private AxisInformation [] _axesInfo;
   /**
    * Category and measure items in result-item order across both axes; the split by axis is kept
    * in AxisInformation.
    */
   private List _categoryItems = new ArrayList();
   private List _measureItems = new ArrayList();

   public ROLAPBuilderInformation(DataSelection dataSelection)
      throws MetadataException, ExecutionException
   {
      _dataSelection = dataSelection;
      // initialise must run before checkIsValid, which reads the item counts and the axes that
      // initialise fills; either step throws rather than returning a partly set up instance.
      initialise();
      checkIsValid();
   }
   
   /**
    * Check the that we can build aggregates from the data selection using
    * ROLAP methods.
    * 
    * There must be at least one measure and one category item, and each axis
    * must hold at least one item.
    * 
    * @throws ExecutionException - not valid for ROLAP
    */
   private void checkIsValid() throws ExecutionException
   {
      if (getMeasureCount() > 0 && getCategoryCount() > 0)
      {
         for (int i = 0; i < _axesInfo.length; i++)
         {
            AxisInformation axisInfo = _axesInfo[i];
            // An axis with neither categories nor measures fails with its index in the message;
            // for example, placing every item on rows leaves the column axis empty and reports
            // index 0.
            if (axisInfo.getCategoryCount() + axisInfo.getMeasureCount() == 0)
            {
               throw new ExecutionException(IQDataServicesResourceBundle.getMessageString(
                  "ROLAPBuilderInformation.checkIsValid.noMeasures.fmt.txt",
                  new Object[] {new Integer(i)}));
            }
         }
      }
      else
      {
         // No measures or no categories.
         throw new ExecutionException(IQDataServicesResourceBundle.getStringResource(
            "ROLAPBuilderInformation.checkIsValid.atLeastOneMeasure.txt"));
      }
   }

   private void initialise() throws MetadataException, ExecutionException
   {
      // Throughout this class, axis 0 stands for the COLUMN role and axis 1 for the ROW role.
      _axesInfo = new AxisInformation[2];
      _axesInfo[0] = new AxisInformation(0);
      _axesInfo[1] = new AxisInformation(1);
      
      List resultItems  = _dataSelection.getResultItems();
      Iterator iter = resultItems.iterator();
      while (iter.hasNext())
      {
         DataItem dataItem = (DataItem)iter.next();
         DataItemActionType dataItemUsage = dataItem.getUsage();
         // Only aggregate and category usages are accepted; any other usage stops construction
         // with that usage in the message.
         if (dataItemUsage.equals(DataItemActionType.USAGE_AGGREGATE))
         {
            _measureItems.add(dataItem);            
         }
         else if (dataItemUsage.equals(DataItemActionType.USAGE_CATEGORY))
         {
            _categoryItems.add(dataItem);
         }  
         else
         {
            throw new ExecutionException(
               "Unsupported ROLAP DataItem usage: " + dataItemUsage);
         }
         _dataItemLabels.put(dataItem.getResultSetID(), dataItem.getLabel());
      }
      initialiseIndices();
   }
   
   private void initialiseIndices() throws MetadataException, ExecutionException
   {
      // Eight lists hold the items and their matching result-set indices for column categories,
      // row categories, column measures and row measures, in that order.
      List [] data = new List[8];
      for (int i = 0; i < data.length; i++)
      {
         data[i] = new ArrayList();
      }
      List xCatsItems = data[0];
      List xCatsIndices = data[1];
      List yCatsItems = data[2];
      List yCatsIndices = data[3];
      List xMesItems = data[4];
      List xMesIndices = data[5];
      List yMesItems = data[6];
      List yMesIndices = data[7];

      // Result-set indices start at 1 and rise by one per item, with categories numbered first in
      // result-item order.
      int rsCount = 1;

      Iterator itrDataItems = _categoryItems.iterator();
      while (itrDataItems.hasNext())
      {
         DataItem item = (DataItem)itrDataItems.next();
         // Only the COLUMN and ROW roles are allowed; any other role throws with the role in the
         // message.
         Role role = _dataSelection.getResultItemRole(item);
         
         if (role == Role.COLUMN)
         {
            xCatsItems.add(item);
            xCatsIndices.add(new Integer(rsCount));
         }
         else if (role == Role.ROW)
         {
            yCatsItems.add(item);
            yCatsIndices.add(new Integer(rsCount));
         }
         else
         {
            throw new ExecutionException(
               IQDataServicesResourceBundle.getMessageString(
                  "ROLAPBuilderInformation.initialiseIndices.unsupportedCategoryRole.fmt.txt",
                  new Object[] {role}));
         }
         rsCount++;
      }
      
      // Skip one index between the categories and the measures.
      rsCount++;
      
      // Because of the skip above, measures start two past the last category: a column category
      // and a row category take 1 and 2, rsCount reaches 3 and becomes 4, so two measures take 4
      // and 5, and index 3 belongs to no item.
      itrDataItems = _measureItems.iterator();
      while (itrDataItems.hasNext())
      {
         DataItem item = (DataItem)itrDataItems.next();
         Role role = _dataSelection.getResultItemRole(item);
         if (role == Role.COLUMN)
         {
            xMesItems.add(item);
            xMesIndices.add(new Integer(rsCount));
         }
         else if (role == Role.ROW)
         {
            yMesItems.add(item);
            yMesIndices.add(new Integer(rsCount));
         }
         else
         {
            throw new ExecutionException(
               IQDataServicesResourceBundle.getMessageString(
                  "ROLAPBuilderInformation.initialiseIndices.unsupportedMeasureRole.fmt.txt",
                  new Object[] {role}));
         }
         rsCount++;
      }

      // Each axis keeps its item lists and turns the index lists into int arrays, so items and
      // indices share positions.
      _axesInfo[0].setCategoryItems(xCatsItems, xCatsIndices);
      _axesInfo[0].setMeasureItems(xMesItems, xMesIndices);

      _axesInfo[1].setCategoryItems(yCatsItems, yCatsIndices);
      _axesInfo[1].setMeasureItems(yMesItems, yMesIndices);
   }
   
   /**
    * Only 0 and 1 are valid indices; any other value throws ArrayIndexOutOfBoundsException.
    */
   AxisInformation getAxisInformation(int axisIndex)
   {
      return _axesInfo[axisIndex];
   }
   
   public int getCategoryCount()
   {
      return _categoryItems.size();
   }

   public int getMeasureCount()
   {
      return _measureItems.size();
   }
   
   /**
    * True when either the column or the row total type is anything other than TOTAL_NONE.
    */
   public boolean hasTotals()
   {
      return getAxisInformation(0).hasTotals() ||
             getAxisInformation(1).hasTotals();
   }
   
   public String [] getMeasureIds() 
   {
      // IDs follow result-item order rather than axis order, and line up position for position
      // with getMeasureFunctions.
      String [] ids = new String[_measureItems.size()];
      int i = 0;
      Iterator itr = _measureItems.iterator();
      while (itr.hasNext())
      {
         DataItem dataItem = (DataItem) itr.next();
         ids[i++] = dataItem.getResultSetID();
      }  
      return ids;
   }
   
   public Function [] getMeasureFunctions()
   {
      Function [] functions = new Function[_measureItems.size()];
      int i = 0;
      Iterator itr = _measureItems.iterator();
      while (itr.hasNext())
      {
         DataItem dataItem = (DataItem) itr.next();
         functions[i++] = dataItem.getAggregationType();
      }  
      return functions;
   }
   
   public String [] getCategoryIds() 
   {
      // Category IDs in result-item order, covering both axes.
      String [] ids = new String[_categoryItems.size()];
      int i = 0;
      Iterator itr = _categoryItems.iterator();
      while (itr.hasNext())
      {
         DataItem dataItem = (DataItem) itr.next();
         ids[i++] = dataItem.getResultSetID();
      }  
      return ids;
   }
   
   public DataSelection getDataSelection()
   {
      return _dataSelection;
   }
   
   public int [] getMeasureIndices()
   {
      // Column-axis indices come first, then row-axis ones; for example, a row measure at 4
      // followed by a column measure at 5 gives [5,4], while getMeasureIds keeps result-item
      // order.
      int [] xMeasIndices = getAxisInformation(0).getMeasureIndices();
      int [] yMeasIndices = getAxisInformation(1).getMeasureIndices();
      return ArrayUtils.concatenate(xMeasIndices, yMeasIndices);
   }

   public String getDataItemLabel(String resultSetId)
   {
      // Returns null for an ID that belongs to no result item.
      return (String)_dataItemLabels.get(resultSetId);
   }
   
   public boolean hasTotals(int axisIndex)
   {
      boolean result = false;
      
      // Axis 0 reads the COLUMN total type and axis 1 the ROW type; any other index yields false.
      if(axisIndex == 0)
      {
         result = !_dataSelection.getTotalType(Role.COLUMN).equals("TOTAL_NONE");
      }
      else if(axisIndex == 1)
      {
         result = !_dataSelection.getTotalType(Role.ROW).equals("TOTAL_NONE");
      }
      
      return result; 
   }
   
   public boolean hasSortedItems()
   {
      // Only the category items of the two axes are inspected, so a sort direction set on a
      // measure does not count.
      for(int i = 0; i < 2; i++)
      {
         AxisInformation axisInformation = getAxisInformation(i);
         Iterator j = axisInformation.getCategoryDataItems().iterator();
         
         while( j.hasNext() )
         {
            if( !((DataItem)j.next()).getSortDirection().equals(DataItemActionType.SORT_NONE) )
               return true;
         }
      }
      
      return false;
   }
   
   public String toString()
   {
      StringBuffer t = new StringBuffer();
      t.append("(");
      t.append(getClass());
      t.append("\n");
      t.append(_axesInfo[0]);
      t.append("\n");
      t.append(_axesInfo[1]);
      t.append("\n)");
      return t.toString();
   }
      
   // *************************************************************
   // AxisInformation class
   // *************************************************************

   public class AxisInformation
   {
      /**
       * The single header that getAxisHeaders appends after the category labels when the axis has
       * measures.
       */
      private static final String MEASURES_HEADER_NAME = "Measure";
      
      private int _axisIndex;
      /**
       * Shadows the outer list of the same name; once setCategoryItems runs it holds only this
       * axis's categories.
       */
      private List _categoryItems = new ArrayList();
      /**
       * These arrays stay null until setCategoryItems and setMeasureItems run; initialiseIndices
       * calls both for each axis, and toString and the array getters depend on that.
       */
      private int [] _categoryIndices;
      private String [] _categoryIds;
      private List _measureItems = new ArrayList();
      private int [] _measureIndices;
      private String [] _measureIds;
      private String [] _measureLabels;
      /**
       * Filled only through the add methods, in call order; nothing in this class clears them.
       */
      private List _dimensionsNames = new ArrayList();
      private List _hierarchiesNames = new ArrayList();
      private List _uniqueLevelNames = new ArrayList();

      public AxisInformation(int axisIndex)
      {
         _axisIndex = axisIndex;
      }
      
      public String toString()
      {
         StringBuffer result = new StringBuffer();
         result.append("(");
         result.append(getClass());
         result.append("\naxisIndex=");
         result.append(_axisIndex);
         result.append("\ncategoryIds=");
         result.append(StringUtils.toString(_categoryIds));
         result.append("\ncategoryIndices=");
         result.append(StringUtils.toString(_categoryIndices));
         result.append("\nmeasureIds=");
         result.append(StringUtils.toString(_measureIds));
         result.append("\nmeasureIndices=");
         result.append(StringUtils.toString(_measureIndices));
         result.append("\ndimensionNames=");
         result.append(StringUtils.toString(_dimensionsNames));
         result.append("\nhierarchyNames=");
         result.append(StringUtils.toString(_hierarchiesNames));
         result.append("\nuniqueLevelNames=");
         result.append(StringUtils.toString(_uniqueLevelNames));
         result.append("\ntotalsType=");
         // Reads the total type from the shared data selection for this axis's role.
         result.append(getDataSelection().getTotalType(getAxisRole()));
         result.append("\n)");
         return result.toString();
      }
      
      public void setCategoryItems(List categoryItems, List indices)
      {
         // Keeps the passed list itself and builds the ID array from it in the same order, so
         // items, indices and IDs share positions.
         _categoryItems = categoryItems;
         _categoryIndices = ArrayUtils.makeIntArray(indices);
         
         List tempList = new ArrayList();
         Iterator itr = _categoryItems.iterator();
         while(itr.hasNext())
         {
            DataItem dataItem = (DataItem) itr.next();
            tempList.add(dataItem.getResultSetID());
         }
         _categoryIds = (String[]) tempList.toArray(new String[0]);
      }

      public void setMeasureItems(List measureItems, List indices)
      {
         _measureItems = measureItems;
         // Labels and IDs are collected in one pass, so both arrays follow the order of the
         // measure items and indices.
         _measureIndices = ArrayUtils.makeIntArray(indices);

         List tempLabels = new ArrayList();
         List tempIds = new ArrayList();
         Iterator itr = _measureItems.iterator();
         while(itr.hasNext())
         {
            DataItem dataItem = (DataItem) itr.next();
            tempLabels.add(dataItem.getLabel());
            tempIds.add(dataItem.getResultSetID());
         }
         _measureLabels = (String[]) tempLabels.toArray(new String[0]);
         _measureIds = (String[]) tempIds.toArray(new String[0]);
      }

      public int getAxisIndex()
      {
         return _axisIndex;
      }

      public List getMeasureDataItems()
      {
         return _measureItems;
      }

      public List getCategoryDataItems()
      {
         return _categoryItems;
      }

      public int [] getMeasureIndices()
      {
         return _measureIndices;
      }

      public String [] getMeasureIds()
      {
         return _measureIds;
      }
      
      public int [] getCategoryIndices()
      {
         return _categoryIndices;
      }

      public String [] getCategoryIds()
      {
         return _categoryIds;
      }
      
      public int getCategoryCount()
      {
         return getCategoryDataItems().size();
      }

      public int getMeasureCount()
      {
         return getMeasureDataItems().size();
      }

      public String [] getMeasureLabels()
      {
         return _measureLabels;
      }
      
      public boolean hasTotals()
      {
         // Answers for the whole selection rather than this axis alone: true when either axis has
         // a total type other than TOTAL_NONE.
         return ROLAPBuilderInformation.this.hasTotals(0) ||
                ROLAPBuilderInformation.this.hasTotals(1);
      }
      
      public boolean hasSubTotals()
      {
         boolean result = false;
         // Counts SUBTOTAL or ALLTOTAL on this axis's role; an axis index other than 0 or 1 gives
         // false.
         if(_axisIndex == 0)
         {
            result = _dataSelection.getTotalType(Role.COLUMN).equals("SUBTOTAL") ||
                     _dataSelection.getTotalType(Role.COLUMN).equals("ALLTOTAL");
         }
         else if(_axisIndex == 1)
         {
            result = _dataSelection.getTotalType(Role.ROW).equals("SUBTOTAL") ||
                     _dataSelection.getTotalType(Role.ROW).equals("ALLTOTAL");
         }
         
         return result; 
      }

      public boolean hasAllTotals()
      {
         // Both checks hold only for ALLTOTAL, because SUBTOTAL alone fails the grand-total test
         // and GRANDTOTAL alone fails the subtotal test.
         return hasSubTotals() && hasGrandTotals();  
      }
      
      public boolean hasGrandTotals()
      {
         boolean result = false;
         if(_axisIndex == 0)
         {
            result = _dataSelection.getTotalType(Role.COLUMN).equals("GRANDTOTAL") ||
               _dataSelection.getTotalType(Role.COLUMN).equals("ALLTOTAL");
         }
         else if(_axisIndex == 1)
         {
            result = _dataSelection.getTotalType(Role.ROW).equals("GRANDTOTAL") ||
               _dataSelection.getTotalType(Role.ROW).equals("ALLTOTAL");
         }
         
         return result; 
      }

      public void addDimensionName(String name) 
      {
         _dimensionsNames.add(name);
      }
      
      public void addHierarchyName(String name)
      {
         _hierarchiesNames.add(name);
      }

      public void addUniqueLevelName(String name)
      {
         _uniqueLevelNames.add(name);
      }

      public String [] getDimensionsNames()
      {
         // Each call returns a new array copied from the list, so changes to the array do not
         // reach this axis.
         return (String [])_dimensionsNames.toArray(new String[0]);
      }

      public String [] getHierarchiesNames()
      {
         return (String [])_hierarchiesNames.toArray(new String[0]);
      }

      public String [] getUniqueLevelNames()
      {
         return (String [])_uniqueLevelNames.toArray(new String[0]);
      }
      
      public String getElementId(int elementIndex)
      {
         // Elements are numbered with categories first and measures after them: with 2 categories,
         // index 1 gives the second category ID and index 3 gives the second measure ID.
         int categoryCount = getCategoryCount();
         
         if (elementIndex < categoryCount)
         {
            return getCategoryIds()[elementIndex];
         }
         else
         {
            return getMeasureIds()[elementIndex - categoryCount];
         }
      }
      
      public boolean isElementIndexMeasure(int elementIndex)
      {
         // Any index at or past the category count counts as a measure, with no upper bound
         // checked.
         return (elementIndex < getCategoryCount()) ? false : true;
      }
      
      public String [] getAxisHeaders()
      {
         List categoryDataItems = getCategoryDataItems();
         // One header per category label, plus one shared header for all measures; for example,
         // two categories with any number of measures give three headers, the last being Measure.
         int headerCount = categoryDataItems.size();
         
         if (getMeasureIds().length > 0)
         {
            ++headerCount;
         }
         
         String [] headers = new String[headerCount];
         int i = 0;
         
         Iterator dataItemsIter = categoryDataItems.iterator();
         while(dataItemsIter.hasNext())
         {
            DataItem dataItem = (DataItem)dataItemsIter.next();
            headers[i++] = dataItem.getLabel();
         }
         if (getMeasureIds().length > 0)
         {
            headers[headers.length - 1] = MEASURES_HEADER_NAME;
         }
         return headers;
      }

      public ROLAPBuilderInformation getROLAPBuilderInformation()
      {
         return ROLAPBuilderInformation.this;
      }
      
      /**
       * @return total label for the grand totals or null
       */
      public String getGrandTotalLabel()
      {
         Role axisRole = getAxisRole();

         return getDataSelection().getTotalLabel(axisRole, "GRANDTOTAL");
      }
      
      /**
       * @return total label for the sub totals or null
       */
      public String getSubTotalLabel()
      {
         Role axisRole = getAxisRole();
         
         return getDataSelection().getTotalLabel(axisRole, "SUBTOTAL");
      }

      /**
       * @return the role of this axis
       */
      private Role getAxisRole()
      {
         // Uses the outer class's numbering; an axis built with any other index gets null, which
         // is then passed to the data selection's total lookups.
         if(_axisIndex == 0)
            return Role.COLUMN;
         else if(_axisIndex == 1)
            return Role.ROW;
         
         return null;
      }
   }

   /**
    * Get the SAS procedure summary function for the supplied function.
    * The name is returned in upper case characters.
    * 
    * Returns null if the function name is not known.
    * 
    * @param function function name
    * @return Returns null if the function name is not known.
    */
   public static synchronized String getProcSummaryFunctionName(String function)
   {
      // Filled on the first call; because the method is static and synchronized, concurrent first
      // calls can neither build the map twice nor read it half filled.
      if (_procSummaryFunctionNames == null)
      {
         _procSummaryFunctionNames = new HashMap(20);
         // Some names share a statistic: AVG and MEAN map to MEAN, and COUNT, FREQ and N map to N;
         // the other entries map to themselves.
         _procSummaryFunctionNames.put("AVG", "MEAN");
         _procSummaryFunctionNames.put("COUNT", "N");
         _procSummaryFunctionNames.put("CSS", "CSS");
         _procSummaryFunctionNames.put("CV", "CV");
         _procSummaryFunctionNames.put("FREQ", "N");
         _procSummaryFunctionNames.put("MAX", "MAX");
         _procSummaryFunctionNames.put("MEAN", "MEAN");
         _procSummaryFunctionNames.put("MIN", "MIN");
         _procSummaryFunctionNames.put("N", "N");
         _procSummaryFunctionNames.put("NMISS", "NMISS");
         _procSummaryFunctionNames.put("RANGE", "RANGE");
         _procSummaryFunctionNames.put("STD", "STD");
         _procSummaryFunctionNames.put("STDERR", "STDERR");
         _procSummaryFunctionNames.put("SUM", "SUM");
         _procSummaryFunctionNames.put("SUMWGT", "SUMWGT");
         _procSummaryFunctionNames.put("USS", "USS");
         _procSummaryFunctionNames.put("T", "T");
         _procSummaryFunctionNames.put("VAR", "VAR");
      }
      // The lookup key is upper-cased, so avg gives MEAN; a null name throws NullPointerException.
      return (String)_procSummaryFunctionNames.get(function.toUpperCase());
   }
   /**
    * Null until the first call of getProcSummaryFunctionName; the shown code touches it only
    * inside that synchronized method.
    */
   private static Map _procSummaryFunctionNames;
}
