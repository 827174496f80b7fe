package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.MissingValues;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModelResource;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataItemReference;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.Prompt;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.expr.AbstractTimeValueExpression;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.CompoundConditionalExpression;
import com.ralnoro.iquery.metadata.expr.ConditionalRelationType;
import com.ralnoro.iquery.metadata.expr.ConstantExpression;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.FunctionCall;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Between;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_In;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_TestForNull;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Table;
import com.ralnoro.iquery.metadata.serverprop.ConnectionType;
import com.ralnoro.iquery.metadata.serverprop.Function;
import com.ralnoro.iquery.metadata.serverprop.FunctionNameID;
import com.ralnoro.iquery.metadata.serverprop.FunctionSignature;
import com.ralnoro.iquery.metadata.serverprop.ServerAttribute;
import com.ralnoro.iquery.metadata.serverprop.ServerProperties;
import com.ralnoro.iquery.strategies.sas.oma.relational.join.JoinGeneration;
import com.ralnoro.iquery.util.Logger;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This is an abstract class that contains common methods
 * shared by all the SQL objects.  It shoud be sublcassed
 * by all objects that are used to generate or parse SQL.  
 */
public abstract class SQLComponentAbstract
{

  // the reference to the factory that is used to create all subitems into a tree structure
  private SQLFactoryInterface _sqlFactory;

  protected DataSelection _dataSelection;

  /**
   * Full declaration: the expression plus functions, followed by the AS, LABEL and FORMAT suffix.
   */
  public static int EXP_GEN_DECLARATION = 1;

  /**
   * Reference: uses the matching result alias when there is one, otherwise the expression with
   * functions and no suffix.
   */
  public static int EXP_GEN_REFERENCE = 2;

  // A form of EXP_GEN_DECLARATION, but this one will not generate labels or formats.
  // Functions, however, still need to be applied for this expression generation.
  public static int EXP_GEN_DECLARATION_SHORT = 3;

  /**
   * This maps the related DataSourceTable with the 
   * Quote String for start quotes that are neened by 
   * the data items produced by this object. 
   **/
  protected Map m_startQuoteMap;

  /**
   * This maps the related DataSourceTable with the 
   * Quote String for end quotes that are needed by 
   * the data items produced by this object. 
   **/
  protected Map m_endQuoteMap;

  protected JoinGeneration m_joinGenerator;
  
  /** stores GROUP BY dataitems if they exist**/
  private Vector byGroupItems = null;

/**
   * Prepare phase that can cause most of the validation
   * to occur.  Any generator should invoke this method
   * as the first step to generate its SQL.  If this method
   * does not throw an exception, then generation should succeed.
   * 
   * @throws GenerationException
   */
  public abstract void prepareSQL() throws GenerationException;

  /**
   * writeSQL should be called only after prepareSQL has been called.
   * @return the generated SQL text
   */
  public abstract String writeSQL();

  /**
   * Set the factory for creating all sql objects that are children of calling object
   * @param sqlfi
   */
  public void setSQLFactory(SQLFactoryInterface sqlfi)
  {
    _sqlFactory = sqlfi;
  }

  /**
   * Get the factory for all other objects derived from the factory that created calling object
   * @return	The factory that the calling object uses.
   */
  public SQLFactoryInterface getSQLFactory()
  {
    return _sqlFactory;
  }

  /**
   * Method that sets the DataSelection that is the base for this DataItem.
   * You must call this method with a valid DataSelection instance before
   * you can generate any SQL.
   * 
   * @param selection
   */
  public void setDataSelection(DataSelection selection)
  {
    if (selection != _dataSelection)
    {
      _dataSelection = selection;
    }
  }

  /**
   * Generates the SQL for a single data item, with analysis and PUT
   * functions applied. References use a matching result alias when there
   * is one; full declarations also get the AS, LABEL and FORMAT suffix.
   *  
   * @param item the data item to generate
   * @param generationType one of the EXP_GEN_* values
   * @return String - the SQL for the data item
   * @throws InvalidIDException
   * @throws MetadataException
   * @throws GenerationException
   */
  
  protected String _generateDataItem(DataItem item, int generationType)
    throws InvalidIDException, MetadataException, GenerationException
  {
    StringBuffer exp = new StringBuffer();
	String matchedAlias = null;			

	  
	  // If it's a reference, output the matching result alias when there is one
	  if(generationType == SQLComponentAbstract.EXP_GEN_REFERENCE) {
		// A matched alias replaces the whole expression. Analysis and PUT functions are not
		// applied on top of it, because the result item's comparable SQL already contains them;
		// wrapping the alias again would apply them twice.
		matchedAlias = getAliasMatching(item);
		  
		if (matchedAlias != null) {
			exp.append(matchedAlias);
		} else {
			exp.append(_generateExpressionSQL(item.getExpression(), generationType));
			
			//Apply Analysis Function
			applyAnalysisFunction(item, exp);
			
			//Apply PUT Function
			applyPUTFunction (item, exp);	
		}			
	  }
	  	else if (generationType == SQLComponentAbstract.EXP_GEN_DECLARATION_SHORT) {
		exp.append(_generateExpressionSQL(item.getExpression(), generationType));
		
		//Apply Analysis Function
		applyAnalysisFunction(item, exp);
		
		//Apply PUT Function
		applyPUTFunction (item, exp);		
	  } else {
		exp.append(_generateExpressionSQL(item.getExpression(), generationType));
		
		//Apply Analysis Function
		applyAnalysisFunction(item, exp);
		
		//Apply PUT Function
		applyPUTFunction (item, exp);
		
		createColumnSuffix(exp, item, item.getResultSetID());
      }
    
    return exp.toString();
  }

  /**
   * Create's the AS, LABEL and FORMAT part of the SQL statement.
   * 
   * @param exp buffer the suffix is appended to
   * @param item the data item supplying label and format
   * @param resultSetId alias used after AS, or null
   * @throws GenerationException
   */
  private void createColumnSuffix(
    StringBuffer exp,
    DataItem item,
    String resultSetId)
    throws GenerationException
  {
    //if resultSetId is null, then no AS part is written
    if (resultSetId != null)
    {
      // AS is written only when a result set ID exists. The LABEL text is written as a quoted
      // literal.
      exp.append(" AS ");
      exp.append(resultSetId);
    }

    String label = item.getLabel();
    if (label != null)
    {
      exp.append(" LABEL=");
      exp.append(generateQuotedLiteral(label));
    }

    // When PUT is applied, the format is already an argument of the PUT call, so the FORMAT=
    // suffix is left off. A format that is null or empty writes no suffix either way.
    if (!isPUTFunctionApplicable(item))
    {
      String format = item.getFormat();
      if ((format != null) && (format.length() > 0))
      {

        exp.append(" FORMAT=");
        exp.append(format);
        exp.append("");
      }
    }
  }

  protected String generateQuotedLiteral(String value)
  {
    StringBuffer str = new StringBuffer();
    str.append("'");
    // Embedded single quotes are doubled, so it's becomes 'it''s'. The value must not be null.
    str.append(value.replaceAll("'", "''"));
    str.append("'");
    return str.toString();
  }

  /**
   * This method will take check to see if it needs
   * to quote a name, and if so, it will quote the name.
   * This method does use DBMS attributes.
   * 
   * @param name String to be quoted if needed.
   * @return String with the quoted name if needed.
   * @throws MetadataException if there is a metadata error trying to get at the DBMS attributes.
   */
  protected String generateQuotedIdentifier(String name)
    throws MetadataException
  {
    StringBuffer quotedIdentifier = new StringBuffer();
    boolean needQuotes = false;
    ServerProperties sp = null;
    String unquoteChar = null;
    String startQuote = null;
    String endQuote = null;

    if (_dataSelection != null)
    {
      sp = _dataSelection.getServerProperties();

      if (sp != null)
      {
        unquoteChar =
          sp.getServerAttributeValue(ServerAttribute.UNQUOTE_NAME_CHARACTERS);
        startQuote =
          sp.getServerAttributeValue(ServerAttribute.IDENTIFIER_QUOTE_START);
        endQuote =
          sp.getServerAttributeValue(ServerAttribute.IDENTIFIER_QUOTE_END);
      }
    }

    // If unquoteChar is null, the name is left unquoted.
    // If it isn't null, we search for characters that aren't unquote characters;
    // any such character means the name has to be quoted.
    if (unquoteChar != null)
    {
      // When the server defines no unquote characters, names are never quoted. Otherwise a single
      // character outside that set forces quoting. For example, with letters, digits and
      // underscore allowed, my col is quoted, while my_col is not.
      for (int x = 0; x < name.length(); x++)
      {
        if ((unquoteChar.indexOf(name.charAt(x))) == -1)
        {
          needQuotes = true;
        }
      }
    }

    // If the name needs quotes, then we need to be careful
    // to replace any quote characters in the name!
    if (needQuotes)
    {
      quotedIdentifier.append(startQuote);
      // Start-quote characters inside the name are doubled so the quoted identifier stays closed.
      // With " as the start quote, a"b becomes "a""b".
      quotedIdentifier.append(
        name.replace(
          startQuote,
          startQuote + startQuote));
      quotedIdentifier.append(endQuote);

    }
    else
    {
      quotedIdentifier.append(name);
    }

    return quotedIdentifier.toString();

  }

  /**
   * This is used by the calculations to obtain each of the pieces of a calculation
   * and generate them.
   * 
   * @param item
   * @param generationType
   * @throws GenerationException
   */
  protected SQLComponentAbstract _generateColumn(
    DataItem item,
    int generationType)
    throws GenerationException
  {

    SQLColumnAbstract column;
    // The child column shares this component's join generator, factory and selection, which must
    // all be set before prepareSQL runs. The column is already prepared on return, so the caller
    // can call writeSQL directly.
    column = (SQLColumnAbstract) this.getSQLFactory().createSQLColumn(generationType);
    column.setJoinGenerator(m_joinGenerator);
	column.setSQLFactory(getSQLFactory());
    column.setDataSelection(_dataSelection);
    column.setItem(item);
    column.prepareSQL();
    return column;
  }

  /**
   * This method will take an Expression object and generate the 
   * SQL expression for it.
   * Unsupported expression types throw a GenerationException.
   * @param expression
   * @param generationType indicates assumptions on data item expressions generated
   * via this method.
   * @return String - the SQL text of the expression
   * @throws GenerationException
   */
  protected String _generateExpressionSQL(
    ExpressionInterface expression,
    int generationType)
    throws GenerationException
  {

    // The guard avoids building the debug string when debugging is off.
    if (Logger.isDebugEnabled(this))
    {
      Logger.debug(
        "_generateExpressionSQL("
          + expression
          + ", "
          + generationType
          + ")",
        this);
    }

    try
    {
      StringBuffer expressionSQL = new StringBuffer();

      if (expression == null)
      {
        Logger.debug("In if condition: expresssion == null", this);
        throw new GenerationException(
          "Unknown type of expression == null");
      }
      else if (expression instanceof AbstractTimeValueExpression)
      {
        Logger.debug("In if condition: AbstractTimeValueExpression", this);
        AbstractTimeValueExpression ate =
          (AbstractTimeValueExpression) expression;
        // Time values are rendered for the IOM connection type, as in the Prompt date branch.
        expressionSQL.append(
          ate.generateQueryText(_dataSelection, ConnectionType.IOM));
      }
      else if (
        expression instanceof SimpleConditionalExpression_Comparison)
      {

        Logger.debug(
          "In if condition: SimpleConditionalExpression_Comparison",
          this);

        SimpleConditionalExpression_Comparison sce =
          (SimpleConditionalExpression_Comparison) expression;

        boolean negated = sce.isNegated();
        ExpressionInterface leftExpression = sce.getLeftExpression();
        ExpressionInterface rightExpression = sce.getRightExpression();
        ComparisonOperator operator = sce.getComparisonOperator();

        expressionSQL.append(
          _generateExpressionSQL(leftExpression, generationType));

        expressionSQL.append(" ");
        expressionSQL.append(operator.toString());
        expressionSQL.append(" ");

        expressionSQL.append(
          _generateExpressionSQL(rightExpression, generationType));

        if (negated)
        {
          // The NOT is inserted at position 0 after both sides are built, so it covers the whole
          // comparison: a = 1 becomes NOT ( a = 1 ).
          expressionSQL.insert(0, "NOT ( ");
          expressionSQL.append(" )");
        }

      }
      else if (
        expression instanceof SimpleConditionalExpression_Between)
      {

        Logger.debug(
          "In if condition: SimpleConditionalExpression_Between",
          this);

        SimpleConditionalExpression_Between between =
          (SimpleConditionalExpression_Between) expression;

        boolean negated = between.isNegated();
        ExpressionInterface whatToCompare = between.getWhatToCompare();
        ExpressionInterface leftExpression =
          between.getLeftExpression();
        ExpressionInterface rightExpression =
          between.getRightExpression();

        expressionSQL.append(
          _generateExpressionSQL(whatToCompare, generationType));

        expressionSQL.append(" BETWEEN ");

        expressionSQL.append(
          _generateExpressionSQL(leftExpression, generationType));

        expressionSQL.append(" AND ");

        expressionSQL.append(
          _generateExpressionSQL(rightExpression, generationType));

        if (negated)
        {
          expressionSQL.insert(0, "NOT ( ");
          expressionSQL.append(" )");
        }

      }
      else if (expression instanceof SimpleConditionalExpression_In)
      {

        Logger.debug(
          "In if condition: SimpleConditionalExpression_In",
          this);

        SimpleConditionalExpression_In sceIn =
          (SimpleConditionalExpression_In) expression;

        boolean negated = sceIn.isNegated();
        ExpressionInterface whatToCompare = sceIn.getWhatToCompare();
        List comparisonList = sceIn.getComparisonList();

        expressionSQL.append(
          _generateExpressionSQL(whatToCompare, generationType));

        expressionSQL.append(" IN ");

        expressionSQL.append(" ( ");

        for (int i = 0; i < comparisonList.size(); i++)
        {
          if (i > 0)
            expressionSQL.append(", ");

          ExpressionInterface expr =
            (ExpressionInterface) comparisonList.get(i);

          expressionSQL.append(
            _generateExpressionSQL(expr, generationType));

        }

        expressionSQL.append(" ) ");

        if (negated)
        {
          expressionSQL.insert(0, "NOT ( ");
          expressionSQL.append(" )");
        }

      }
      else if (
        expression instanceof SimpleConditionalExpression_TestForNull)
      {

        Logger.debug(
          "In if condition: SimpleConditionalExpression_TestForNull",
          this);

        SimpleConditionalExpression_TestForNull sceNull =
          (SimpleConditionalExpression_TestForNull) expression;

        boolean negated = sceNull.isNegated();

        ExpressionInterface whatToCompare = sceNull.getWhatToCompare();

        expressionSQL.append(
          _generateExpressionSQL(whatToCompare, generationType));

        // Negation is expressed as IS NOT NULL rather than the NOT ( ... ) wrapper used by the
        // other conditional types.
        if (negated)
        {
          expressionSQL.append(" IS NOT NULL");
        }
        else
        {
          expressionSQL.append(" IS NULL");
        }

      }
      else if (expression instanceof Prompt)
      {

        Logger.debug("In if condition: Prompt", this);

        Prompt prompt = (Prompt) expression;
        // The prompt's value is read from the selection's entity by attribute name, so
        // _dataSelection must be set before a Prompt is generated.
        EntityInterface entity = _dataSelection.getEntity();
        String name = prompt.getAttributeDescriptor().getName();

        try
        {
          Object valueObj = entity.getAttribute(name);

          // A null attribute value cannot be turned into SQL, so it fails generation with the same
          // message as lookup errors.
          if (valueObj != null)
          {
            int expressionType = prompt.getExpressionType();
            if (valueObj instanceof Date)
            {
              expressionSQL.append(
                AbstractTimeValueExpression
                  .newValue(
                    (Date) valueObj,
                    expressionType)
                  .generateQueryText(
                    _dataSelection,
                    ConnectionType.IOM));
            }
            else
            {

              // expression type 3 is a string value
              if (expressionType == 3)
              {
                expressionSQL.append(
                  generateQuotedLiteral(valueObj.toString()));
              }
              else
              {
                // The missing-value marker is written as a bare period rather than being parsed as
                // a number.
                if (valueObj == MissingValues.Dot)
                {
                  expressionSQL.append(".");
                }
                else
                {
                  // Values that are not Number instances are trimmed and must parse as a
                  // BigDecimal before being written into the SQL. For example, " 42 " is written
                  // as 42, while "abc" raises GenerationException. Number instances are written
                  // with toString() unchecked.
                  String numberText = valueObj.toString();
                  if (!(valueObj instanceof Number))
                  {
                    numberText = numberText.trim();
                    try
                    {
                      new BigDecimal(numberText);
                    }
                    catch (NumberFormatException nfe)
                    {
                      throw new GenerationException(
                        nfe,
                        IQDataServicesResourceBundle.getStringResource(
                          "DataBasedFilterCantGetParam.txt"));
                    }
                  }
                  expressionSQL.append(numberText);
                }
              }
            }
          }
          else
          {
            Logger.debug(
              "Value returned from entity.getAttribute was null",
              this);

            throw new GenerationException(
              IQDataServicesResourceBundle.getStringResource(
                "DataBasedFilterCantGetParam.txt"));
          }

        }
        catch (RemoteException e)
        {
          throw new GenerationException(
            e,
            IQDataServicesResourceBundle.getStringResource(
              "DataBasedFilterCantGetParam.txt"));

        }
        catch (NoSuchElementException nsee)
        {
          throw new GenerationException(
            nsee,
            IQDataServicesResourceBundle.getStringResource(
              "DataBasedFilterCantGetParam.txt"));

        }

      }
      else if (expression instanceof ConstantExpression)
      {

        Logger.debug("In if condition: ConstantExpression", this);

        ConstantExpression expr = (ConstantExpression) expression;

        // expression type 3 is a string value
        if (expr.getExpressionType() == 3)
        {
          expressionSQL.append(
            generateQuotedLiteral(expr.getValue()));
        }
        else
        {
          expressionSQL.append(expr.getValue());
        }
      }
      else if (
        expression instanceof CompoundConditionalExpression)
      {

        Logger.debug(
          "In if condition: CompoundConditionalExpression",
          this);

        CompoundConditionalExpression compoundExpression =
          (CompoundConditionalExpression) expression;
        boolean negated = compoundExpression.isNegated();

        ExpressionInterface leftExpression =
          compoundExpression.getLeftExpression();
        ExpressionInterface rightExpression =
          compoundExpression.getRightExpression();

        ConditionalRelationType conditionalRelationType =
          compoundExpression.getRelationType();

        // The parentheses keep AND/OR grouping intact when this is nested inside another compound.
        // A null left or right side is simply omitted. A null relation type writes no connector.
        // When negated, the result looks like NOT (  (x AND y)  ).
        expressionSQL.append(" (");

        if (leftExpression != null)
        {
          expressionSQL.append(
            _generateExpressionSQL(leftExpression, generationType));
        }

        if (conditionalRelationType != null)
        {
          expressionSQL.append(
            (conditionalRelationType
              == ConditionalRelationType.AND)
              ? " AND "
              : " OR ");
        }

        if (rightExpression != null)
        {
          expressionSQL.append(
            _generateExpressionSQL(rightExpression, generationType));
        }

        expressionSQL.append(") ");

        if (negated)
        {
          expressionSQL.insert(0, "NOT ( ");
          expressionSQL.append(" )");
        }

      }
      else if (
        expression instanceof ResourceAwareStringExpression)
      {

        Logger.debug(
          "In if condition: ResourceAwareStringExpression",
          this);

        ResourceAwareStringExpression stringExpression =
          (ResourceAwareStringExpression) expression;
        Map resourceToText = new HashMap();
        Iterator iterator =
          stringExpression
            .getResources(
              BusinessModelResource.class,
              0)
            .iterator();
        while (iterator.hasNext())
        {
          BusinessModelResource resource =
            (BusinessModelResource) iterator.next();
          if (resource instanceof ExpressionInterface)
          {

            //get the text of the resource and put that in the map
            resourceToText.put(
              resource,
              _generateExpressionSQL(
                (ExpressionInterface) resource,
                EXP_GEN_DECLARATION_SHORT));

          }
          else if (resource instanceof DataSourceTable)
          {
            DataSourceTable table = (DataSourceTable) resource;
            //since the name of the correlation is a reference, get the correlation name and then add to the map.
            resourceToText.put(
              resource,
              m_joinGenerator.getCorrelationMap().get(table));

          }
        }

        String text = stringExpression.getText(resourceToText);

        // The substituted text is parenthesised so that it binds as one operand inside the
        // surrounding SQL.
        expressionSQL.append(" ( " + text + " ) ");

      }
      else if (expression instanceof StringExpression)
      {

        Logger.debug("In if condition: StringExpression", this);

        StringExpression str = (StringExpression) expression;
        expressionSQL.append(str.getText());

      }
      else if (expression instanceof FunctionCall)
      {

        Logger.debug("In if condition: FunctionCall", this);

        FunctionCall call = (FunctionCall) expression;
        List arguments = call.getArguments();
        String[] argStrings =
          new String[arguments.size()];

        for (int i = 0; i < arguments.size(); i++)
        {
          // Arguments are always generated with EXP_GEN_DECLARATION_SHORT, whatever generationType
          // is. No AS, LABEL or FORMAT ever appears inside a function call, and arguments are
          // never replaced by result aliases.
          String val =
            _generateExpressionSQL(
              (ExpressionInterface) arguments.get(i),
              EXP_GEN_DECLARATION_SHORT);
          argStrings[i] = val;
        }
        Function function = call.getFunction();
        FunctionSignature signature =
          function.getCompatibleSignature(arguments);
        String augFormat =
          signature.getSyntaxTemplateFor(arguments);
        // The template uses {0}, {1}, ... for the arguments in list order, and the whole call is
        // wrapped in parentheses. Argument text is substituted literally; only the template itself
        // follows MessageFormat quoting rules.
        expressionSQL.append(
          MessageFormat.format(
            "(" + augFormat + ")",
            argStrings));

      }
      else if (expression instanceof DataItem)
      {

        Logger.debug("In if condition: Dataitem", this);

        DataItem item = (DataItem) expression;
        expressionSQL.append(_generateDataItem(item, generationType));

      }
      else if (expression instanceof Column)
      {

        Logger.debug("In if condition: Column", this);

        Column column = (Column) expression;
        Object correlationName;
        try
        {
          correlationName =
            m_joinGenerator
              .getCorrelationMap()
              .get(column.getOwningTable());
          // A column is written as correlation.name, for example t1."my col", with the name quoted
          // only when the server's rules require it.
          expressionSQL.append(correlationName);
        }
        catch (MetadataException e)
        {
          throw new GenerationException(
            e,
            "Unable to get table of column.");
        }
        expressionSQL.append(".");
        expressionSQL.append(
          generateQuotedIdentifier(column.getSasName()));

      }
      else
      {
        Logger.debug("In if condition: GenerationException", this);
        // Any expression class not handled above fails generation rather than producing partial
        // SQL.
        throw new GenerationException(
          IQDataServicesResourceBundle.getMessageString(
            "",
            new Object[] { expression.getClass().getName()}));
      }

      return expressionSQL.toString();
    }
    catch (MetadataException e)
    {
      Logger.debug(
        "The following exception was found while trying to generate SQL",
        this,
        e);
      // Only MetadataException is wrapped here; a GenerationException from a nested call passes
      // through unchanged.
      throw new GenerationException(e, null);
    }
  }
  
  

  public String getCorrelationName(Table table)
  {
    // Returns null when the table has no entry in the correlation map.
    return (String) m_joinGenerator.getCorrelationMap().get(table);
  }

  /**
   * Applies an analysis function to the incoming "exp" value.
   * 
   * @param item the data item whose analysis function is applied
   * @param exp the expression to wrap
   * @throws GenerationException
   */
  protected void applyAnalysisFunction(DataItem item, StringBuffer exp)
    throws GenerationException
  {
    if (Logger.isDebugEnabled(this))
    {
      Logger.debug(
        "applyAnalysisFunction: item=" + item,
        this);
    }

    //Return the Analysis function for the Data Item
    Function function = returnAnalysisFunction(item);
       
    //Wrap the exp with the function
    if (function != null)
    {
      // The one-argument template receives the current expression as {0}; the buffer's contents
      // are then replaced in place by the wrapped text.
      Object[] msgArr = { exp.toString()};
      String str =
      MessageFormat.format(
          function.getSyntaxTemplateFor(1),
          msgArr);
      exp.replace(0, exp.length(), str); 

    }
  }  
  
  /**
   * Returns true if PUT function needs to be applied to the given DataItem instance 
   * Default impl returns whether formatting is forced for the item; derived classes may override.
   * @param item
   * @return (true or false) Depending on whether PUT function needs to be applied to the given DataItem instance 
   * @throws GenerationException
   */
  protected boolean isPUTFunctionApplicable(DataItem item) throws GenerationException
  {
    // Subclasses can override this; the result decides both whether PUT is applied and whether the
    // FORMAT suffix is left off.
    return item.isFormattingForced();
  }

  /**
   * Applies the PUT function to the incoming "exp" value to appply user's Format.
   * @param item the data item supplying the format
   * @param exp the expression to wrap
   * @throws GenerationException
   */	 
  protected void applyPUTFunction (DataItem item, StringBuffer exp)
    throws GenerationException
  {
      if (isPUTFunctionApplicable(item))
       {
       //Return the PUT function for the Data Item
       Function putFunction = null;
       try
       {
          // The PUT function comes from the business model's server properties. If the server
          // defines none, the expression is left unwrapped.
          putFunction = item.getBusinessModel().getServerProperties().getFunctionByNameID(FunctionNameID.PUT);
       }
       catch (MetadataException e)
       {
        throw new GenerationException(e, "There was a problem getting ServerProperties to get PUT function.");
       }
      
         //Wrap the exp with the PUT function
         if (putFunction!=null)
         {
           // {0} is the expression and {1} is the item's format.
           Object[] msgArr = { exp.toString(), item.getFormat()};		
           String str =
           MessageFormat.format(
           putFunction.getSyntaxTemplateFor(2),
           msgArr);
           exp.replace(0, exp.length(), str);
         }
       }  
      }	  

  /**
   * Returns the Analysis function as an object or null
   * @param item the item with the usage and aggregate function
   * @return the Analysis function for this Data item
   */
  protected Function returnAnalysisFunction (DataItem item) {
    
	// Obtain the DataItemActionType and AggregateFunction for the DataItem
	// Only use the DataItemReference action type and AggregateFunction if they exist
	// else use the underlying DataItems values
	Function function = null;
	DataItemActionType usage = null;
	Function aggregateFunction = null;
	
	// Values set on a DataItemReference override those of the underlying item; a null on the
	// reference falls back to the item's own value.
	if (item instanceof DataItemReference)
	{
	  usage = ((DataItemReference)item).getUsage();
        aggregateFunction = ((DataItemReference)item).getAggregationType(); 
	}
    
	//If the DataItemActionType of aggregateFunction wasn't set for the DataItemReference, use the underlying DataItem's value
	//If the value was set, the underlying DataItem value is just overriden.
	if (usage == null) usage = item.getUsage();          				 
	if (aggregateFunction == null) aggregateFunction = item.getAggregationType();
    
    // An analysis function is returned only for aggregate usage with a non-null aggregation type;
    // in every other case this returns null and the expression stays unchanged.
    if (usage == DataItemActionType.USAGE_AGGREGATE && aggregateFunction != null)
    {
       function = aggregateFunction;
    }
    
    if (Logger.isDebugEnabled(this))
    {
      Logger.debug(
        "returnAnalysisFunction: usage=" + usage,
        this);
      Logger.debug(
        "returnAnalysisFunction: function=" + aggregateFunction,
        this);
    }
    
    return function;
	
  }//end returnAnalysisFunction
  
  /**
   * @return the end quote map
   */
  public Map getEndQuoteMap()
  {
    return m_endQuoteMap;
  }

 
  /**
   * @return the join generator
   */
  public JoinGeneration getJoinGenerator()
  {
    return m_joinGenerator;
  }

  /**
   * @return the start quote map
   */
  public Map getStartQuoteMap()
  {
    return m_startQuoteMap;
  }

  /**
   * @param map
   */
  public void setEndQuoteMap(Map map)
  {
    m_endQuoteMap = map;
  }

  /**
   * @param generator
   */
  public void setJoinGenerator(JoinGeneration generator)
  {
    m_joinGenerator = generator;
  }

  /**
   * @param map
   */
  public void setStartQuoteMap(Map map)
  {
    m_startQuoteMap = map;
  }

  /**
   * @return the byGroupItems
   */
  public Vector getByGroupItems() {
    return byGroupItems;
  }

  /**
   * @param byGroupItems the byGroupItems to set
   */
  public void setByGroupItems(Vector byGroupItems) {
    this.byGroupItems = byGroupItems;
  }
  
  /**
   * @param item DataItem to add to byGroupItems
   */
  public void addByGroupItems(DataItem item) {
    // byGroupItems starts as null, so setByGroupItems must supply a Vector before items are added.
    this.byGroupItems.add(item);
  }

  /**
   * Resolves a reference to a result alias. A non-HIDDEN result item returns its own result set ID
   * at once. Any other item returns the alias of the first non-HIDDEN result item whose comparable
   * SQL is textually identical. It returns null when nothing matches.
   */
  private String getAliasMatching (DataItem item) throws GenerationException, MetadataException {

    /* 
     * If the DataItem is in the result collection and it's not HIDDEN, then return it's alias
     */ 
    String matchedAlias = null;
    
    if (isNonHiddenResultItem(item)) {
    	matchedAlias = item.getResultSetID();
    }

    
    /*
     * Otherwise, if the generated SQL matches one of the non-HIDDEN
     * result items' generated SQL, then that result alias is returned
     */
    if (matchedAlias == null) {
      // First generate the comparable SQL for the item being compared
      String itemSQL = generateComparableExpressionSQL(item);
      
      Iterator iter = _dataSelection.getResultItems().iterator();
      // The loop stops at the first match, so when two result items generate the same SQL, the one
      // earlier in getResultItems() supplies the alias.
      while (iter.hasNext() && matchedAlias==null) {
        DataItem resultItem = (DataItem) iter.next();

        // Only non-HIDDEN result items are compared for an SQL match
        if (_dataSelection.getResultItemRole(resultItem)!=Role.HIDDEN
            && itemSQL.equals(generateComparableExpressionSQL(resultItem))) {
          matchedAlias = resultItem.getResultSetID();
        }
      }
    }
    
    return matchedAlias;
	  
  }	   
  
  /**
   * Return true if the DataItem is part of the Data Selections Result 
   * collection and its result role is not HIDDEN
   * @param item DataItem
   * @exception MetadataException
   */
	 
  private boolean isNonHiddenResultItem (DataItem item) throws MetadataException {

     boolean matchedResultItem = false;
     
     // Check whether the data Item passed is one of the Data Selection's result items
     // if so, make sure its result role is not HIDDEN
	 
     if (_dataSelection.getResultItems().contains(item))
       if (_dataSelection.getResultItemRole(item)!=Role.HIDDEN)
         matchedResultItem = true;

     return matchedResultItem;
	 	  
   }	
	 
  /**
   * Generate a "comparable" expression for the data item passed in
   * The "comparable" expression is the same as a declaration item, 
   * except it is not followed by the item's result set ID as in
   * 'label AS result_id'.   But it does have functions applied to
   * it such as an analysis and format
   * @param item DataItem for which a "comparable" expression is to 
   * be created
   * @throws GenerationException
   * @return String "comparable" expression for the data item
  */  
				
  private String generateComparableExpressionSQL (DataItem item)
	   throws GenerationException {
		   
	  // Start with a basic EXP_GEN_DECLARATION_SHORT expression
	  StringBuffer dataItemExpressionSQL = 
	       new StringBuffer(_generateExpressionSQL(item.getExpression(), EXP_GEN_DECLARATION_SHORT));
		   
	  // Apply Analysis Function if applicable
	  applyAnalysisFunction(item, dataItemExpressionSQL);
		   
	  // Apply PUT Function
	  applyPUTFunction (item, dataItemExpressionSQL);
		   
	  return dataItemExpressionSQL.toString();
	} 	   

}//end SQLComponentAbstract
