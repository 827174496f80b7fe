/*
 * Builds an MDX set for a member filter in two variants. One takes only literal member names. The
 * other also resolves prompts into values from the data selection's entity. Both wrap the set in
 * EXCEPT(base, ...) when the filter is negated. Both treat filter type 0 as an explicit member
 * list and type 1 as a range. Neither keeps state between calls.
 */
package com.ralnoro.iquery.strategies.sas.oma.olap.step;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemMemberFilter;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.StringExpression;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the MDX set for a member filter, either from static member names
 * or, in the selection-aware variant, also from prompt values.
 */
public class MemberFilter
{
  /*
   * generates the MDX string representing the member.
   */
  public static String getMDXExpression (String entityMDX, DataItemMemberFilter memberReference) throws GenerationException
  {
    try
    {
      StringBuffer buff = new StringBuffer();

      // Negation opens EXCEPT before the set. The matching ")" is appended after the switch, so
      // the two steps must stay paired.
      boolean negateSet = memberReference.isNegated();
      if (negateSet)
      {
        buff.append("EXCEPT(");
        buff.append(entityMDX);
        buff.append(",");
      }

      List names = memberReference.getMemberNames();
      // An empty name list is rejected before anything else is emitted.
      if (names.size() == 0)
      {
        throw new GenerationException(IQDataServicesResourceBundle.getStringResource(
          "MemberFilterNoMembers.txt"));
      }

      // Types other than 0 and 1 append no set, so the result is empty or just the EXCEPT wrapper.
      switch (memberReference.getMemberFilterType())
      {
        case 0:
          buff.append("{");

          // Each element is cast to StringExpression. Example: names [A].[x] and [A].[y] give
          // {[A].[x], [A].[y]}.
          for (Iterator it = names.iterator(); it.hasNext();)
          {
            StringExpression o = (StringExpression) it.next();
            buff.append(o.getText());
            if (it.hasNext())
            {
              buff.append(", ");
            }
          }
          buff.append("}");
          break;
        case 1:
        {
          buff.append("{");
          // One name gives a range from that member to its last sibling, e.g.
          // {[A].[x]:[A].[x].LASTSIBLING}. With two or more names only the first two become the
          // ends of the range.
          if (names.size() == 1)
          {
            StringExpression o = (StringExpression) names.get(0);
            buff.append(o.getText());
            buff.append(":");
            buff.append(o.getText());
            buff.append(".LASTSIBLING");
          } else
          if (names.size() > 1)
          {
              buff.append(((StringExpression) names.get(0)).getText());
              buff.append(":");
              buff.append(((StringExpression) names.get(1)).getText());
          }

          buff.append("}");
        }
        break;
      }

      if (negateSet)
      {
        buff.append(")");
      }

      return buff.toString();
    }
    catch (MetadataException e)
    {
      // Metadata failures are rethrown as GenerationException with the same message.
      throw new GenerationException(e, e.getMessage());
    }
  }

  /**
   * Generates the MDX string representing the member filter, resolving prompt
   * values from the data selection's entity.
   * @param baseSet The current selection set
   */
  public static String getMDXExpression (DataSelection dataSelection, String baseSet, DataItemMemberFilter dbf) throws GenerationException
  {
    try
    {
      StringBuffer mdx = new StringBuffer();
      List memberNames = dbf.getMemberNames();

      boolean negate = dbf.isNegated();
      if (negate)
      {
        mdx.append("EXCEPT(");
        mdx.append(baseSet);
        mdx.append(",");
      }

      // The empty-list check of the static variant is not made here, so no names yields {} for
      // type 0 and type 1.
      switch (dbf.getMemberFilterType())
      {
        case 0:
          mdx.append("{");

          for (Iterator it = memberNames.iterator(); it.hasNext();)
          {
            // Elements may be literal StringExpressions or Prompts. Other kinds are skipped.
            ExpressionInterface o = (ExpressionInterface) it.next();
            if (o instanceof StringExpression)
            {
              mdx.append(((StringExpression) o).getText());
              if (it.hasNext())
              {
                mdx.append(", ");
              }
            }
            else
              if (o instanceof Prompt)
              {
                // A prompt's value is the entity attribute named after the prompt's descriptor,
                // converted with toString. A null attribute falls back to the descriptor's
                // default, which is cast to String.
                EntityInterface entity = dataSelection.getEntity();
                AttributeDescriptorInterface ad = ((Prompt) o).getAttributeDescriptor();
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
                  // An entity lookup failure over RMI is rethrown as GenerationException.
                  throw new GenerationException(e, e.getMessage());
                }

                if (v == null)
                  v = (String) ad.getDefault();

                mdx.append(v);

                if (it.hasNext())
                {
                  mdx.append(", ");
                }
              }
          }
          mdx.append("}");
          break;
      case 1:
        // The range form reads only literal names, so prompts are not resolved in this branch.
        mdx.append("{");
        if (memberNames.size() == 1)
        {
          StringExpression o = (StringExpression) memberNames.get(0);
          mdx.append(o.getText());
          mdx.append(":");
          mdx.append(o.getText());
          mdx.append(".LASTSIBLING");
        } else
        if (memberNames.size() > 1)
        {
            mdx.append(((StringExpression) memberNames.get(0)).getText());
            mdx.append(":");
            mdx.append(((StringExpression) memberNames.get(1)).getText());
        }

        mdx.append("}");
        break;
      }

      if (negate)
      {
        mdx.append(")");
      }

      return mdx.toString();
    }
    catch (MetadataException e)
    {
      throw new GenerationException(e, e.getMessage());
    }
  }
}
