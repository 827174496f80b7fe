package com.ralnoro.iquery.strategies.sas.oma.olap.step;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemDataBasedFilter;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.physical.Measure;
import com.ralnoro.iquery.util.Logger;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * A Data-Based Filter holds two expression lists, left and right, and an operator. The
 * left side holds plain text or data items; the right side holds plain text, a constant
 * or a prompt. The operator is one of the operators on <CODE>DataItemDataBasedFilter</CODE>.
 *
 * To use, call the static <CODE>getMDXExpression</CODE>.
 */
public class DataBasedFilter
{
  /**
   * Generates the MDX string representing the calculated member expression.
   * @param functionName The name of the MDX function wrapping the filter expression
   */
  public static String getMDXExpression (DataSelection dataSelection, String functionName, DataItemDataBasedFilter dataBasedFilter)
    throws GenerationException
  {
    try
    {
      String className = "com.ralnoro.iquery.generation.step.olap";

      StringBuffer buff = new StringBuffer();

      List leftExprList = dataBasedFilter.getLeftExpression();
      List rightExprList = dataBasedFilter.getRightExpression();

      // Make sure right and left have something in them
      if (leftExprList.size() == 0)
        throw new GenerationException(IQDataServicesResourceBundle.getStringResource(
          "DataBasedFilterNoLeft.txt"));

      if (rightExprList.size() == 0)
        throw new GenerationException(IQDataServicesResourceBundle.getStringResource(
          "DataBasedFilterNoRight.txt"));

      buff.append(functionName);
      buff.append("(");

      // If more than one item, put parens around them
      if (leftExprList.size() != 1)
      {
        buff.append("(");

        // Holds the measure expression built for each item
        Object mm = null;

        for (Iterator it = leftExprList.iterator(); it.hasNext();)
        {
          Object o = it.next();
          if (o instanceof StringExpression)
            buff.append(((StringExpression)o).getText());
          else
          if (o instanceof ExpressionInterface)
          {
            ExpressionInterface ei =  (ExpressionInterface)o;
            mm = null;
            try
            {
              mm = buildCoreExpression(ei);
            }
            catch (Exception e)
            {
              throw new GenerationException(e.getMessage());
            }

            buff.append(mm);
          }

          if (it.hasNext())
            buff.append(", ");
        }

        buff.append(")");
      } else
      {
        // Only one expression
        Object o = leftExprList.get(0);
        if (o instanceof StringExpression)
        {
          buff.append(((StringExpression)leftExprList.get(0)).getText());
        } else
        if (o instanceof ExpressionInterface)
        {
          // Holds the measure expression built for the item
          Object mm = null;

          ExpressionInterface ei =  (ExpressionInterface)leftExprList.get(0);
          mm = null;
          try
          {
            mm = DataBasedFilter.buildCoreExpression(ei);
          }
          catch (Exception e)
          {
            throw new GenerationException(e.getMessage());
          }

          buff.append(mm);
        }
      }

      buff.append(" ");
      buff.append(dataBasedFilter.getOperator().toString());
      buff.append(" ");

      // Only the first right-hand expression is used
      ExpressionInterface o = (ExpressionInterface)rightExprList.get(0);
      if (o instanceof StringExpression)
      {
        buff.append(((StringExpression)o).getText());
      } else
      if (o instanceof ConstantExpression)
      {
        buff.append(((ConstantExpression)o).getValue());
      } else
      if (o instanceof Prompt)
      {
        // use the prompt's value, falling back to its default
        EntityInterface entity = dataSelection.getEntity();
        AttributeDescriptorInterface ad = ((Prompt)o).getAttributeDescriptor();
        String attrName = ad.getName();
        String v = null;
        try
        {
          Object obj = entity.getAttribute(attrName);
          if (obj != null)
            v = obj.toString();
        }
        catch (RemoteException e)
        {
          throw new GenerationException(e, IQDataServicesResourceBundle.getStringResource(
            "DataBasedFilterCantGetParam.txt"));
        }

        if (v == null)
          v = (String)ad.getDefault();

        buff.append(v);
      } else
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "DataItemDataBasedFilterBadLeft.txt"),
          className);
        throw new GenerationException();
      }

      buff.append(")");
      return buff.toString();
    }
    catch (MetadataException me)
    {
      throw new GenerationException(me, me.getMessage());
    }
  }

  private static String buildCoreExpression(ExpressionInterface ei)
    throws Exception
  {
    // Accepts a measure, or a data item whose structure is a measure.
    StringBuffer buff = new StringBuffer();
    if (ei instanceof Measure)
    {
      buff.append(getMeasureExpression((Measure)ei));
    } else
    if (ei instanceof DataItem)
    {
      DataItem dataItem = (DataItem)ei;
      ExpressionInterface eiDataType = dataItem.getExpression();
      if (dataItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE)
      {
        if (eiDataType instanceof Measure)
        {
          buff.append(getMeasureExpression((Measure)eiDataType));
        } else
        if (eiDataType instanceof ResourceAwareStringExpression)
        {
          // Calculated measure: reference it by the data item's label
          String label = dataItem.getLabel();
          buff.append("[Measures].[&1");
          buff.append(label);
          buff.append("]");
        } else
        if (eiDataType instanceof StringExpression)
        {
          // Calculated measure: reference it by the data item's label
          String label = dataItem.getLabel();

          buff.append("[Measures].[&1");
          buff.append(label);
          buff.append("]");
        } else
        {
          throw new Exception(IQDataServicesResourceBundle.getStringResource(
            "DataItemDataBasedBadStringTypeForDataItem.txt"));
        }
      } else
      {
        throw new Exception(IQDataServicesResourceBundle.getStringResource(
          "DataItemDataBasedDataItemMustBeMeasure.txt"));
      }
    } else
    {
      throw new Exception(IQDataServicesResourceBundle.getStringResource(
        "DataItemDataBasedBadTypeForDataItem.txt"));
    }

    return buff.toString();
  }

  private static String getMeasureExpression(Measure m)
  {
    StringBuffer buff = new StringBuffer();
    String entityName = null;

    try
    {
      entityName = m.getUniqueName();
    }
    catch (MetadataException me)
    {
      String className = "com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration";
      try
      {
        Logger.error(IQDataServicesResourceBundle.getStringResource(
          "MDXGenerationMeasureLevelNameException.txt"), Class.forName(className));
      } catch (ClassNotFoundException cnfe)
      {
      }

      throw new RuntimeException(IQDataServicesResourceBundle.getStringResource(
        "MDXGenerationMeasureLevelNameException.txt"));
    }

    buff.append(entityName);
    return buff.toString();
  }
}
