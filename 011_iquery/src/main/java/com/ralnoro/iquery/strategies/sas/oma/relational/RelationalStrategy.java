package com.ralnoro.iquery.strategies.sas.oma.relational;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.StrategyInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.strategies.sas.oma.AbstractStrategy;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.SummaryROLAPGeneration;

import java.util.Iterator;
import java.util.List;

public class RelationalStrategy extends AbstractStrategy implements
		StrategyInterface {

	/**
	 * The code generation factory for the general code generators used for the SQL generation and Rank
	 * and Total as well as the RDBMS specific generation.  This factory returns the generator
	 * matching the metadata asked for.
	 */
	private CodeGenerationFactory _generationFactory = null;
	
	
	/**
	 * Default constructor.
	 */
	public RelationalStrategy() throws DataRetrievalException {
		super();
		_generationFactory = new CodeGenerationFactory();
	}

  /**
   * The delegate is chosen by asking the factory which generator it would use. Only
   * SummaryROLAPGeneration routes to ROLAPStrategy. Rank and total, FF and SQL generators all use
   * SQLStrategy. The generator here is only inspected, and generateInstruction selects it again.
   */
  private AbstractStrategy retrieveDelegateStrategy(BusinessQuery dataSelection) throws IntelligentQueryException {
    AbstractStrategy strategy = null;

    try {
      CodeGenerationInterface generator = getCodeGenerator(dataSelection);
      if (generator instanceof SummaryROLAPGeneration)
        strategy = new ROLAPStrategy(this);
      else
        strategy = new SQLStrategy(this);
    } catch (GenerationException e) {
			throw new IntelligentQueryException(e,
			 IQDataServicesResourceBundle.getStringResource("RelationalStrategy.getPhysicalQuery.GenerationException.txt"));
		}
    return strategy;
  }

  private CodeGenerationInterface getCodeGenerator(BusinessQuery dataSelection) throws GenerationException {
    CodeGenerationInterface generator = null;

    // The query must be a DataSelection. Any other BusinessQuery throws ClassCastException here.
    generator = _generationFactory.selectCodeGenerator((DataSelection)dataSelection, getRetrievalPolicy());

    return generator;
  }

	/**
	 * Generates the instructions to be returned from a <code>DataSelection</code> with a reference on where
	 * they are to be placed on the service
	 * @return the generated <code>ExecutionInstructionInterface</code>
	 */
	public ExecutionInstructionInterface createInstructions(DataSelection dataSelection, EntityInterface ref) throws GenerationException {

		// checkValid throws only when a result item's role cannot be read. That happens before any
		// delegate or generator is built.
		checkValid(dataSelection);
    
    AbstractStrategy strategy = null;
    try {
      strategy = retrieveDelegateStrategy(dataSelection);
    } catch (IntelligentQueryException e1) {
      throw new GenerationException(e1,
      IQDataServicesResourceBundle.getStringResource("RelationalStrategy.createInstructions.IntelligentQueryException.txt"));
    }
    // Both delegates send generation back to this strategy's generateInstruction. Neither one
    // passes ref on.
    return strategy.createInstructions(dataSelection, ref);
	}

  public String getPhysicalQuery(BusinessQuery dataSelection) throws IntelligentQueryException {
    return retrieveDelegateStrategy(dataSelection).getPhysicalQuery(dataSelection);
  }

  /**
   * Delegates call this to reach the AbstractStrategy implementation on the outer instance. Going
   * through the getPhysicalQuery override would select a delegate again instead.
   */
  private String getAbstractStrategyPhysicalQuery(BusinessQuery dataSelection) throws IntelligentQueryException {
    return super.getPhysicalQuery(dataSelection);
  }

  public String getResultSetStructure(BusinessQuery query, RetrievalPolicy retrievalPolicy) throws IntelligentQueryException {
    try {
			// The same cast rule applies: a non-DataSelection query throws ClassCastException, not
			// IntelligentQueryException.
			checkValid((DataSelection)query);
		}
		catch (GenerationException e) {
			throw new IntelligentQueryException(e,
			 IQDataServicesResourceBundle.getStringResource("RelationalStrategy.getResultSetStructure.GenerationException.txt"));
		}

    // A ROLAP selection reports "MultiDimensional"; every other selection reports "Tabular".
    return retrieveDelegateStrategy(query).getResultSetStructure(query, retrievalPolicy);
  }

  /**
	 * Generates the correct generator code to be generated based on the metadata and return a class
	 * that implements <code>ExecutionInstructionInterface</code>.
	 * @param dataSelection	The data selection containing all the metadata used for the generation
	 * @return generated instruction.
	 */
	private ExecutionInstructionInterface generateInstruction(DataSelection dataSelection) throws GenerationException {
		//Select the correct code generator
		CodeGenerationInterface generator = getCodeGenerator(dataSelection);

		// Generate
		return generator.generateInstructions(dataSelection, _generateUniqueID());

	}

	/**
	 * Perform any checks on the data selection object to make sure that it is in a valid state.
	 */
	private void checkValid(DataSelection ds) throws GenerationException {
		// COLUMN-role items are counted by reference comparison with Role.COLUMN.
		int intColInfoTablesCount = 0;

		// Get all the columns
		List resultCols = ds.getResultItems();

		// Go through the result items and count the columns
		for (Iterator i = resultCols.iterator(); i.hasNext();) {
			DataItem di = (DataItem) i.next();

			try {
				Role r = ds.getResultItemRole(di);

				if (r == Role.COLUMN)
					intColInfoTablesCount++;
			} catch (MetadataException e) {
				throw new GenerationException(
					IQDataServicesResourceBundle.getStringResource(
						"RelationalStrategy.checkValid.MetadataException.txt"));
			}
		}
	}

  /**
   * Delegate strategy for the ROLAP generation; reports a multidimensional result set.
   */
  public static class ROLAPStrategy extends RelationalStrategy {

    /**
     * This is the outer strategy that created the delegate. Generation goes through it, so its
     * retrieval policy is the one used.
     */
    private final RelationalStrategy relationalStrategy;
    protected CodeGenerationFactory _generationFactory = null;

    /**
     * super() runs the RelationalStrategy constructor, so each delegate builds its own factory.
     * Any DataRetrievalException from AbstractStrategy setup propagates to the caller.
     */
    public ROLAPStrategy(RelationalStrategy relatedStrategy) throws DataRetrievalException {
      super();
      relationalStrategy = relatedStrategy;
      _generationFactory = new CodeGenerationFactory();
    }

    public ExecutionInstructionInterface createInstructions(DataSelection dataSelection, EntityInterface ref) throws GenerationException {
      // The outer strategy picks the generator again, and _generateUniqueID supplies the ID.
      return relationalStrategy.generateInstruction(dataSelection);
    }

    public String getPhysicalQuery(BusinessQuery dataSelection) throws IntelligentQueryException {
      return relationalStrategy.getAbstractStrategyPhysicalQuery(dataSelection);
    }

    public String getResultSetStructure(BusinessQuery query, RetrievalPolicy retrievalPolicy) throws IntelligentQueryException {
      return "MultiDimensional";
    }

  }

  /**
   * Delegate strategy for the base physical query generation; reports a tabular result set.
   */
  public static class SQLStrategy extends RelationalStrategy {

    private final RelationalStrategy relationalStrategy;

    public SQLStrategy(RelationalStrategy relatedStrategy) throws DataRetrievalException {
      super();
      relationalStrategy = relatedStrategy;
    }

    public ExecutionInstructionInterface createInstructions(DataSelection dataSelection, EntityInterface ref) throws GenerationException {
      return relationalStrategy.generateInstruction(dataSelection);
    }

    public String getPhysicalQuery(BusinessQuery dataSelection) throws IntelligentQueryException {
      return relationalStrategy.getAbstractStrategyPhysicalQuery(dataSelection);
    }

    public String getResultSetStructure(BusinessQuery query, RetrievalPolicy retrievalPolicy) throws IntelligentQueryException {
      return "Tabular";
    }
  }
}
