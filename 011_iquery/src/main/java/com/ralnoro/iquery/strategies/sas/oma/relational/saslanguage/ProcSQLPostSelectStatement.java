package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * ProcSQLPostSelectStatement is responsible for generating the end of a PROC SQL statment
 * This essentially generates the quit statement. 
 */

public class ProcSQLPostSelectStatement extends SQLComponentAbstract {
	/* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public void prepareSQL() throws GenerationException {
       //no-op for this steps.    
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		StringBuffer generatedStatementBuff = new StringBuffer();
		
		// The leading semicolon ends the SELECT written by the component before this one, and QUIT
		// then ends PROC SQL. The text is fixed and does not depend on prepareSQL.
		generatedStatementBuff.append(";quit;");

		return generatedStatementBuff.toString();
	}


}
