/*
 * Turns a data selection into an execution instruction. It builds an SQL composite from the SAS
 * SQL factory, prepares it, writes its SQL text and wraps that text in an instruction. Validation
 * runs first and stops generation when the selection reports itself invalid.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Reason;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLCompositeAbstract;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLFactoryInterface;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASFactory;
import com.ralnoro.iquery.util.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * Basic SQL generator. Generates the SQL from the data selection object and returns
 * it as an execution instruction.
 */
public class SQLGeneration implements CodeGenerationInterface {

	protected SQLFactoryInterface _factory = null;

	public SQLGeneration() {
		super();

           _factory = new SQLSASFactory();
	}


	public ExecutionInstructionInterface generateInstructions(DataSelection dataSelection, String id) throws GenerationException {

		// An invalid selection throws here, before any composite is built.
		checkValid(dataSelection);

		SQLCompositeAbstract iSQL = (SQLCompositeAbstract)_factory.createSQLComposite(dataSelection);


		// Preparation comes before writing; in SQLColumnAbstract, writeSQL only returns text that
		// prepareSQL built.
		iSQL.prepareSQL();
		return iSQL.createInstruction(iSQL.writeSQL());


	}

	protected void checkValid(DataSelection ds) throws GenerationException {
		if (!ds.isValid()) {
			List reasonsNotValid = ds.getReasonsNotValid();

			// Every reason is logged as an error and printed to standard output. Then one
			// exception is thrown whose message comes from the resource bundle, so it carries none
			// of the reasons.
			for (Iterator i = reasonsNotValid.iterator(); i.hasNext();) {
				Reason element = (Reason)i.next();
				Logger.error( element.getReasonString(), this);
				System.out.println(element.getReasonString());
			}

			throw new GenerationException(
				IQDataServicesResourceBundle.getStringResource(
					"SQLGeneration.checkValid.invalid.txt"));
		}
	}

}
