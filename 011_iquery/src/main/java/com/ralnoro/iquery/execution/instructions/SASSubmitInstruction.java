package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.util.Logger;

import java.sql.Connection;
import java.sql.Statement;

/**
 * Submits SAS language code through the workspace's language service and then lets the parent
 * SQLInstruction continue over JDBC. The submission is hooked into createConnection, so it happens
 * before the JDBC connection is created. When a replacement pattern is given, the context's
 * temporary table name is put into the SAS code and the JDBC statement becomes a select of
 * everything in that table. Only then are a statement and a table created, with offline result
 * sets switched off. Without a pattern, createStatement returns null and createTable does nothing.
 */
public class SASSubmitInstruction extends SQLInstruction {

	/**
	 * Regular expression handed to String.replaceAll; whether it is null decides the
	 * stored-results behaviour of the methods below.
	 */
	String _resultTableReplacementPattern = null;
	String _sasStatement = null;
	public SASSubmitInstruction(String pStatement,
			ExecutionOptions pOptions) {

		super(null, pOptions);
		_sasStatement = pStatement;
	} // SASSubmitInstruction

	public SASSubmitInstruction(String pStatement,
			String pResultsTableReplacementString,
			ExecutionOptions pOptions) {
		this(pStatement, pOptions);
		_resultTableReplacementPattern = pResultsTableReplacementString;

	} // SASSubmitInstruction

	protected Connection createConnection() throws ExecutionException {

		// The SAS language instructions are always sent before the JDBC
		// connection is created.
		submitLanguageInstructions();
		return super.createConnection();

	} // createConnection

	private void submitLanguageInstructions() throws ExecutionException {
		ILanguageService languageService = getExecutionContext().getWorkspace().LanguageService();
		String finalSasStatement = getSasStatement();
		if (_resultTableReplacementPattern != null) {
			String tableName = this.getExecutionContext().getTemporaryTableName();
			// For example, pattern RESULT_TABLE and table name T1 turn create table RESULT_TABLE
			// as ... into create table T1 as ..., and the JDBC statement becomes select * from T1.
			finalSasStatement = finalSasStatement.replaceAll(_resultTableReplacementPattern, tableName);
			this.setJDBCStatementString("select * from " + tableName);
		}
		try {
			languageService.Async(false);
			languageService.Submit(finalSasStatement);
			if (Logger.isDebugEnabled(this)) {
				Logger.debug(getSubmitLog(languageService), this);
			}
		} catch (GenericError e) {
			throw new ExecutionException(e, IQDataServicesResourceBundle
					.getStringResource("SASSubmitInstruction.submitLanguageInstructions.GenericError.txt"));
		} // catch
	}
	
	public String getSubmitLog(ILanguageService languageService) throws ExecutionException {
	
		
		StringSeqHolder lineHolder = new StringSeqHolder();
		try {

			CarriageControlSeqHolder filler1 = new CarriageControlSeqHolder();
			LineTypeSeqHolder filler2 = new LineTypeSeqHolder();
			StringSeqHolder filler3 = new StringSeqHolder();
			// Only the line texts in lineHolder are used; the other holders receive output that is
			// not read.
			languageService.FlushLogLines(Integer.MAX_VALUE, filler1, filler2 , lineHolder);
			

		} catch (GenericError e) {
			throw new ExecutionException(e, IQDataServicesResourceBundle
					.getStringResource("SASSubmitInstruction.getSubmitLog.GenericError.txt"));

		}
		
		
		String[] lines = lineHolder.value;
		StringBuffer sasLog = new StringBuffer();
		// Each line ends with a newline, so lines A and B become A, newline, B, newline.
		for (int i =0; i<lines.length; i++){
			sasLog.append(lines[i]+"\n");
		}
		
		return sasLog.toString();
	}
	
	public String getSasStatement() {
		return _sasStatement;
	}

	public void setSasStatement(String statement) {
		_sasStatement = statement;
	}

	protected Statement createStatement(Connection jdbcConnection) throws ExecutionException {

		// A JDBC statement is only needed when the results of the query are
		// stored; otherwise null is returned.
		Statement stmt = null;

		if (_resultTableReplacementPattern != null) {
			stmt = super.createStatement(jdbcConnection);
		} // if

		return stmt;

	} // createStatement
	
	public void createTable(Statement stmt) throws ExecutionException {

		// Only a query whose results are stored creates a table.
		if (_resultTableReplacementPattern != null) {
			// Offline result sets are disabled on the context's retrieval policy before the parent
			// creates the table, so the policy must be non-null here.
			getExecutionContext().getRetrievalPolicy().getOfflineResultSetConfiguration().setOfflineResultSetsEnabled(
					false);

			super.createTable(stmt);

		} // if

	} // createTable

  public String toString()
  {
    return getSasStatement();
  }

	
} // SASSubmitInstruction
