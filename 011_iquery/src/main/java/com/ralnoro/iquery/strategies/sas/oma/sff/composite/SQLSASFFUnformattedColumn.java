package com.ralnoro.iquery.strategies.sas.oma.sff.composite;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFromColumn;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;

import java.text.MessageFormat;

/**
 * FF DataItem SQLColumn for the case where format data is excluded
 */
public class SQLSASFFUnformattedColumn extends SQLSASFromColumn 
{
   /**
    * Holds EXP_GEN_DECLARATION or EXP_GEN_REFERENCE. Any value other than declaration produces a
    * reference.
    */
   private int _declareOrReference;
   private String _strColumn;
   /**
    * Wraps the expression, e.g. "t.x" becomes "MIN(t.x)".
    */
   private static final String DEFAULT_FUNCTION = "MIN({0})";
   
   public SQLSASFFUnformattedColumn()
   {
      super();
      _declareOrReference = SQLComponentAbstract.EXP_GEN_DECLARATION; 
   }
   
   /**
    * Flag indicating whether the column should generate a true column
    * declaration or just reference the already generated column.
    */
   public SQLSASFFUnformattedColumn(int declareOrReference)
   {
      super();
      _declareOrReference = declareOrReference;
   }
   
   /**
    * If a column declaration is required, generate one, otherwise generate
    * a column reference.
    * @throws GenerationException.
    */
   public void prepareSQL() throws GenerationException
   {
      StringBuffer buffer = new StringBuffer();
      DataItem item = getItem();
      // The alias is computed before branching because both forms use it.
      String alias = _getAlias(item);
      if (_declareOrReference == SQLComponentAbstract.EXP_GEN_DECLARATION)
      {
         createDeclaration(buffer, item, alias);
      }
      else
      {
         createReference(buffer, item, alias);
      }
      _strColumn = buffer.toString();
   }
   
   /**
    * Generates a column declaration.
    * @param buffer the current state of generated SQL to which to add the column 
    * declaration text.
    * @param item the DataItem to generate a column declaration for.
    * @param alias the alias representing the column.
    */
   public void createDeclaration(StringBuffer buffer, DataItem item, 
                                       String alias) throws GenerationException
   {
      // With the default pattern, expression "t.x" gives "MIN(t.x)", followed by the suffix built
      // from the alias.
      buffer.append(MessageFormat.format(_getPattern(), 
                    new Object[] {_generateExpressionSQL(item.getExpression(), EXP_GEN_DECLARATION)}));
      createColumnSuffix(buffer, item, alias);
   }
   
   
   /**
    * Generates a column reference.
    * @param buffer the current state of generated SQL to which to add the column 
    * reference text.
    * @param item the DataItem to generate a column reference for.
    * @param alias the alias representing the column.
    */
   public void createReference(StringBuffer buffer, DataItem item, 
                               String alias) throws GenerationException
   {
      // A reference is the alias followed by the sort direction text, e.g. "RI2" and then the
      // direction. If no sort component is returned, the column text stays empty.
      SQLComponentAbstract sortBy = _generateSortDirection(getItem());
      if (sortBy != null)
      {
         String sortBySQL = sortBy.writeSQL();
         boolean appendSortOrder = sortBySQL.length() > 0;
         // the sort order is appended after the alias
         buffer.append(alias).append(sortBySQL);
      }
   }
   
   protected String _getPattern()
   {
      return DEFAULT_FUNCTION;
   }
   
   protected boolean isPUTFunctionApplicable(DataItem item)
   throws GenerationException
   {
      // PUT is never applied, since PUT would apply the format and this column carries the raw
      // value.
      return false;
   }
   
   /**
    * Returns the SQL for the SQLColumn
    */
   public String writeSQL()
   {
      // Null until prepareSQL has run.
      return _strColumn;
   }
   
   /**
    * Returns the alias for the DataItem
    * @param item the DataItem to get the alias for
    * @return the alias for the DataItem
    */
   protected String _getAlias(DataItem item)
   {     
      // Recomputed from the selection on every call. The alias depends only on the item's index
      // and the result items' ResultSetIDs, so it matches the select list's alias while the
      // selection is unchanged.
      return FFGeneration.getUniqueAlias(item, _dataSelection);
   }
}
