package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

/**
 * ProcSQLStatementWithOptions is a superset of ProcSQLStatement 
 * and differes only in that it allow the PROC SQL statement to accept 
 * options.
 */

public class ProcSQLStatementWithOptions extends ProcSQLStatement {
    /* Allows use to append options at the same level as the create 
     * statement to the PROC SQL statement. */
    StringBuffer _optionsStatement = new StringBuffer();

	/* (non-Javadoc)
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		StringBuffer generatedStatementBuff = new StringBuffer();
		
		// Options go between PROC SQL and the semicolon. For example, adding "noprint" and then
		// "feedback" gives "PROC SQL noprint feedback  ;".
		generatedStatementBuff.append("\nPROC SQL " + getOptionsStatement() + " ;");
		
		generatedStatementBuff.append("create table " + getCreateTableName() + " as ");
		
		return generatedStatementBuff.toString();
	}

	/**
	 * @return Returns the _optionsStatement.
	 */
	public String getOptionsStatement() {
		return _optionsStatement.toString();
	}
	/**
	 * @param statement The option to append to the _optionsStatement.
	 */
	public void addOptionsStatement(String statement) {
		// Null is ignored. Each option is followed by one space, and duplicates are kept.
		if (statement != null) {
			this._optionsStatement.append(statement + " ");
			
		}
	}
}
