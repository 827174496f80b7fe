package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract;

/**
 * ProcSQLStatement is responsible for generating the start of a PROC SQL statment
 * which creates a table from the following select. 
 */

public class ProcSQLStatement extends SQLComponentAbstract {
    /* The table which we will populate this Proc SQL Statement with */
    private String _createTableName = null;

	/* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public void prepareSQL() throws GenerationException {
       
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		StringBuffer generatedStatementBuff = new StringBuffer();
		
		// Writes "PROC SQL; create table X as " with a trailing space and no semicolon, so the
		// SELECT that follows completes the statement. If no name was set, StringBuffer writes
		// "null".
		generatedStatementBuff.append("\nPROC SQL;");
		
		generatedStatementBuff.append("create table " + _createTableName + " as ");
		
		return generatedStatementBuff.toString();
	}

	/**
	 * @return Returns the createTableName.
	 */
	public String getCreateTableName() {
		return _createTableName;
	}
	/**
	 * @param createTableName The createTableName to set.
	 */
	public void setCreateTableName(String createTableName) {
		this._createTableName = createTableName;
	}
}
