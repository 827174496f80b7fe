package com.ralnoro.iquery.strategies.sas.oma.summaryrolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.AbstractSASStatement;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Generates a PROC SORT statement against the base table, sorting by the
 * category data items of both axes that have a sort direction.
 */
public class ProcSortStatement extends AbstractSASStatement
{
  private ROLAPBuilderInformation _rolapInfo;
  protected static String procSortTemplate = "\n"
      + "PROC SORT data={0};\n" //$NON-NLS-1$
      + " by {1};\n" //$NON-NLS-1$
      + " run;\n"; //$NON-NLS-1$

  /**
   * Constructor for the ProcSortStatement, takes the DataSelection being 
   * used to execute the query, the name of the base table to sort, and the
   * ROLAPBuilderInformation object whose axes supply the sort items.
   * @param dataSelection the data selection being used in this query generation.
   * @param baseTableName the name of the base data table (on which the proc
   * sort will operate)
   * @param rInfo the rolap builder information object being used in this query
   */
  public ProcSortStatement(DataSelection dataSelection, String baseTableName,
      ROLAPBuilderInformation rInfo)
  {
    super(dataSelection, baseTableName);
    this._rolapInfo = rInfo;
  }

  /**
   * Appends the generated PROC SORT code to the statement buffer.
   */
  public void prepareSQL() throws GenerationException
  {
    this._stringBuff.append(generateProcSort());
  }

  /**
   * Internal method that generates the proc sort, filling in the appropriate values to our procSortTemplate
   * @return a String containing the SAS code for this proc sort. ready for submission.
   * @throws GenerationException
   */
  private String generateProcSort() throws GenerationException
  {
    // The template uses only indices 0 and 1, so the remaining slots stay null.
    String[] args = new String[5]; 
    args[0] = this._baseTableName; //$NON-NLS-1$
    args[1] = makeByStatement();
    return MessageFormat.format(ProcSortStatement.procSortTemplate, args);
  }

  /**
   * Internal method that uses the data items contained in the rolap builder to create the by statement
   * for the proc sort statement.
   * @return the resultant by statement for use in the proc sort
   */
  private String makeByStatement()
  {
    // Items whose direction is SORT_NONE add nothing. If no item has a direction, the by list is
    // empty.
    StringBuffer result = new StringBuffer();
    {
      /*
       * the category data items of both axes (0 and 1) contribute to the
       * by list.
       */
      int axes[] =
        { 0, 1 };
      // Axis 0 items are appended first, so they become the leading sort keys and axis 1 items
      // only break ties.
      for (int i = 0; i < axes.length; i++)
      {
        List items = this._rolapInfo.getAxisInformation(axes[i]).getCategoryDataItems();
        for (Iterator itr = items.iterator();itr.hasNext();)
        {
          DataItem ditem = (DataItem)itr.next();
          DataItemActionType sortOrder = ditem.getSortDirection();
          // getSortDirection must not return null, or equals throws NullPointerException.
          if (!sortOrder.equals(DataItemActionType.SORT_NONE))
          {
            // Plain and hierarchical descending both map to the SAS "descending" keyword. Any
            // other direction falls back to the default ascending order.
            boolean descending = sortOrder
                .equals(DataItemActionType.SORT_DESCENDING)
                || sortOrder.equals(DataItemActionType.SORT_HIERARCHICAL_DESCENDING);

            // The keyword must come before its variable, e.g. " descending R1 R2", where only R1
            // is descending.
            if (descending)
              result.append(" descending"); //$NON-NLS-1$
            result.append(" ").append(ditem.getResultSetID()); //$NON-NLS-1$

          }
        }
      }

    }
    return result.toString();
  }

}
