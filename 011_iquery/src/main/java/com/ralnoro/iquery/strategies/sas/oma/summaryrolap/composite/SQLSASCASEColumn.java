package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFromColumn;

import java.text.MessageFormat;

/**
 * For generating a component representing a SQL "column" 
 * in the select list, it modifies the standard SQLSASFromColumn so 
 * that it will generate a "CASE" statement representing the column.
 * The CASE returns 1 for non-null values and the SAS Numeric Missing
 * Value otherwise.
 * 
 */
public class SQLSASCASEColumn extends SQLSASFromColumn
{
   /**
    * Stays empty until prepareSQL runs, so writeSQL called before it returns an empty string.
    */
   private String _caseColumn = "";
   
   /**
    * Example: expression sales.amt with result set ID C1 gives "CASE WHEN sales.amt IS NOT NULL
    * THEN 1 ELSE . END AS C1"; the dot is the SAS missing value.
    */
   private static final String CREATE_CASE_STATEMENT_TEMPLATE = "CASE WHEN {0} IS NOT NULL THEN 1 ELSE . END AS {1}";

   /**
    * Prepare the SQL string representing this object.  The SQL string this
    * method prepares is '<Case Statement representing Column> AS <Result Set ID>'.
    * @throws GenerationException
    */
   public void prepareSQL() throws GenerationException 
   {
         
      DataItem item = getItem();      

      // tempString holds the expression SQL of the item in declaration form.
      String tempString = _generateExpressionSQL(item.getExpression(),
                          SQLComponentAbstract.EXP_GEN_DECLARATION);
      
      // Only the result set ID names the column; no format clause is added.
      String resultSetID = item.getResultSetID();

      //Now generate the case column for the SELECT list
      _caseColumn = MessageFormat.format(CREATE_CASE_STATEMENT_TEMPLATE, 
                                         new Object[] 
                                         {
                                            tempString, resultSetID                         
                                         });         

           
   }   
   
   /**
    * Return the SQL String for the Column.
    */

   public String writeSQL()
   {      
      return  _caseColumn;      
   }


}
