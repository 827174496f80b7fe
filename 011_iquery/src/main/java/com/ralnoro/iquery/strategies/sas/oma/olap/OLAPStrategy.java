/*
 * Supplies the OLAP retrieval strategy. Each createInstructions call builds a new MDXGeneration
 * and passes it the data selection and an ID from the inherited _generateUniqueID; the target
 * package argument is not used. getResultSetStructure reports the fixed text "MultiDimensional"
 * whatever query or policy is given.
 */
package com.ralnoro.iquery.strategies.sas.oma.olap;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.StrategyInterface;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.strategies.sas.oma.AbstractStrategy;

public class OLAPStrategy extends AbstractStrategy implements StrategyInterface
{
  /**
   * Adds no setup beyond the superclass constructor.
   */
  public OLAPStrategy() throws DataRetrievalException
  {
  }

  public ExecutionInstructionInterface createInstructions (
    DataSelection dataSelection,
    EntityInterface targetPackage)
    throws GenerationException
  {
    String myName = null;
    MDXGeneration mdx = new MDXGeneration();

    // No generator state is shared between calls, because each call creates its own MDXGeneration.
    return (mdx.generateInstructions(dataSelection, _generateUniqueID()));
  }

  public String getResultSetStructure (BusinessQuery bq,
    RetrievalPolicy dp)
    throws   IntelligentQueryException
  {
    return "MultiDimensional";
  }
}
