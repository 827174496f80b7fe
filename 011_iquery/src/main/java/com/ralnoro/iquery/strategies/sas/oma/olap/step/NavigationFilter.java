/*
 * Turns a navigation filter into an MDX set expression. It appends a navigation function to the
 * filter's navigation name, picked by the filter's numeric type: parent, ancestors or descendants
 * at a level, siblings, children, members of a level, or members of the parent's level. Any other
 * type returns the base expression unchanged. The code is one static method with no state.
 */
package com.ralnoro.iquery.strategies.sas.oma.olap.step;

import com.ralnoro.iquery.metadata.business.step.olap.DataItemNavigationFilter;

/**
 * Builds the MDX set for a navigation filter.
 */
public class NavigationFilter
{
  /**
   * Generates the MDX for the navigation filter's type, applied to its navigation name.
   * Unknown types return the base expression unchanged.
   */
  public static String getMDXExpression (String baseExpression, DataItemNavigationFilter navDef)
  {
    String className = "com.ralnoro.iquery.generation.step.olap";
    StringBuffer buff = new StringBuffer();
    int type = navDef.getNavigationFilterType();
    String s = navDef.getNavigationName();

    switch (type)
    {
      case 0:
        buff.append(s);
        buff.append(".PARENT");
        break;
      // Types 1 and 2 take the level name as the second argument, e.g. ANCESTORS(s, L).
      case 1:
        buff.append("ANCESTORS(");
        buff.append(s);
        buff.append(", ");
        buff.append(navDef.getLevelName());
        buff.append(")");
        break;
      case 2:
        buff.append("DESCENDANTS(");
        buff.append(s);
        buff.append(", ");
        buff.append(navDef.getLevelName());
        buff.append(")");
        break;
      case 3:
        buff.append(s);
        buff.append(".SIBLINGS");
        break;
      case 4:
        buff.append(s);
        buff.append(".CHILDREN");
        break;
      // Types 5 to 7 share one form: s.L.MEMBERS with a level name L, or s.MEMBERS without one.
      case 5:
      case 6:
      case 7:
        buff.append(s);
        s = navDef.getLevelName();
        if (s != null)
        {
          // double the first apostrophe in the level name
          int apost = s.indexOf("'");
          // Only the first apostrophe is doubled. Example: a'b'c becomes a''b'c.
          if (apost > -1)
          {
            String beforeApostrophe = s.substring(0, apost);
            String afterApostrophe = s.substring(apost+1);
            StringBuffer sbuff = new StringBuffer();
            sbuff.append(beforeApostrophe);
            sbuff.append("'");
            sbuff.append("'");
            sbuff.append(afterApostrophe);
            s = sbuff.toString();
          }
        }
        if (s == null)
        {
          buff.append(".MEMBERS");
        }
        else
        {
          buff.append(".");
          buff.append(s);
          buff.append(".MEMBERS");
        }
        break;
      case 8:
        buff.append(s);
        buff.append(".PARENT.LEVEL.MEMBERS");
        break;
      // This case ignores the navigation name and level.
      default:
        buff.append(baseExpression);

        break;
    }

    return buff.toString();
  }
}
