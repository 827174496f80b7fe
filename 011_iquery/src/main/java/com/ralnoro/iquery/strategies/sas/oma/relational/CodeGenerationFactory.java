/*
 * Chooses the code generator for a data selection by testing in a fixed order. Rank-or-total
 * models come first, then selections where any result item has the ROW or BACKGROUND role, then
 * selections that need unformatted data. Plain SQL generation is the fallback. isModelROLAP walks
 * the result items through isRolapRole and turns metadata lookup failures into generation errors.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage.RelationalRankAndTotalGeneration;
import com.ralnoro.iquery.strategies.sas.oma.sff.FFGeneration;
import com.ralnoro.iquery.strategies.sas.oma.summaryrolap.SummaryROLAPGeneration;

import java.util.List;

public class CodeGenerationFactory {
	/**
	 * Return the correct code that is to be generated based on the metadata
	 */
	public CodeGenerationInterface selectCodeGenerator(
		DataSelection dataSelection,
		RetrievalPolicy policy)
		throws GenerationException {

		// Order decides ties: a selection that is both rank-or-total and ROLAP gets
		// RelationalRankAndTotalGeneration, because the first match wins.
		CodeGenerationInterface generator = null;

		// Check for rank and total
		if (RelationalRankAndTotalGeneration.isModelRankOrTotal(dataSelection))
			generator = new RelationalRankAndTotalGeneration(dataSelection);
		else if (isModelROLAP(dataSelection))
			generator = new SummaryROLAPGeneration(policy, dataSelection);
		else if (FFGeneration.isUnformattedDataNeeded(dataSelection))
			generator = new FFGeneration(policy, dataSelection);
		else
			generator = new SQLGeneration();

		return generator;

	}


	/**
	 * Determines if the DS has ROWS and/or BACKGROUND
	 */
	private static boolean isModelROLAP(DataSelection ds)
		throws GenerationException {
		// Returns true at the first ROW or BACKGROUND item. The cast requires each result entry to
		// be a DataItem.
		for (ExpressionInterface ei : (List<ExpressionInterface>) ds.getResultItems()) {
			try {
				if (isRolapRole(ds.getResultItemRole((DataItem) ei)))
					return true;
			} catch (MetadataException e) {
				throw new GenerationException(
					e,
					IQDataServicesResourceBundle.getStringResource(
						"CodeGenerationFactory.isModelROLAP.MetadataException.txt"));
			}

		}
		return false;
	}

	private static boolean isRolapRole(Role role) {

		// A null role counts as not ROLAP instead of failing on equals.
		if (role != null) {
			return role.equals(Role.ROW) || role.equals(Role.BACKGROUND);
		}

		return false;
	}


}
