/*
 * Sets the SAS session locale by submitting an options statement built from a Locale. The
 * statement goes through the workspace's language service, which ConnectionInstruction must
 * already have placed in the context.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.util.Logger;

import java.util.Locale;

public class LocaleInstruction extends AbstractExecutionInstruction {
	private Locale _locale =null;

	public LocaleInstruction (Locale locale) {
		this._locale = locale;
	}
	/*
	 * 
	 * @see com.ralnoro.iquery.execution.instructions.AbstractExecutionInstruction#execute()
	 */
	public void execute()throws ExecutionException {
		ILanguageService languageObject =  getExecutionContext().getWorkspace().LanguageService();
		try {
			// Asynchronous mode is switched off before the statement is submitted; any exception
			// from either call, or from logging, is wrapped in an ExecutionException.
			languageObject.Async(false);
			languageObject.Submit(getStatement());
			if(Logger.isDebugEnabled(this)){
				Logger.debug(getStatement() ,this);
			}
		} catch(Exception e) {
			throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("LocaleInstruction.execute.Exception.txt"));
		}
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getStatement();
	}
	public String getStatement(){
		// For example, Locale("en", "US") yields options Locale=en_US;
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("options Locale=");
		buffer.append(_locale.getLanguage());
		buffer.append("_");
		buffer.append(_locale.getCountry());

		buffer.append(";");
		
		return buffer.toString();
	}
}
