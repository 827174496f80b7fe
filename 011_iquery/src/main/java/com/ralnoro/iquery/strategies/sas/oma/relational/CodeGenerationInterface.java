package com.ralnoro.iquery.strategies.sas.oma.relational;

import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;

/**
 * Turns a data selection into the instructions that retrieve it.
 */
public interface CodeGenerationInterface {

	public ExecutionInstructionInterface generateInstructions(DataSelection dataSelection, String id) throws GenerationException;
}
