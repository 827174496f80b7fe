package com.ralnoro.editor;

import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * EditorSubmit class. 
 * 
 * Submits code to IWorkspace's ILanguageService object.
 */
public class EditorSubmit 
{
	/** Workspace from this application */
	private IWorkspace m_pWorkspace;
	/** ILanguageService Object from this application */
	private ILanguageService m_pSASLanguage;
	/** document */
	private Document m_doc;

	
	/**
	 * Constructor.
	 * 
	 * @param ws the workspace providing the LanguageService
	 * @param doc The document to submit from
	 */
	public EditorSubmit(IWorkspace ws, Document doc)
	{
		m_pWorkspace = ws;
		// The language service is fetched once here and reused by every later call.
		m_pSASLanguage = ws.LanguageService();
		m_doc = doc;
	}
	
	/**
	 * Submits the document.
	 */
	public void Submit()
	{
		String strText = "";
		int nLen = 0;
		try
		{
			nLen = m_doc.getLength();
			// The whole document, from offset 0 to its current length, is sent as a single
			// submission.
			strText = m_doc.getText(0,nLen);
			// BadLocationException and GenericError are both swallowed, so the caller cannot tell
			// whether the submit happened.
			m_pSASLanguage.Submit(strText);
			
		}
		catch (BadLocationException ex)
		{
			// ignored
		}
		catch (GenericError ex)
		{
			// ignored
		}
	}
	
	/**
	 * Get log from server.
	 * 
	 * @return string array of Log text
	 */
	public String[] GetLogText()
	{
		CarriageControlSeqHolder logCarriageControlHldr = new CarriageControlSeqHolder();
		LineTypeSeqHolder logLineTypeHldr = new LineTypeSeqHolder();
		StringSeqHolder logHldr = new StringSeqHolder();
		
		try
		{
			// Integer.MAX_VALUE asks for all pending log lines in one call.
			m_pSASLanguage.FlushLogLines(Integer.MAX_VALUE, logCarriageControlHldr, logLineTypeHldr, logHldr);
		}
		catch (GenericError ex)
		{
			logHldr.value = new String[0];
		}
		
		// After a GenericError, this is an empty array, because the call did not
		// fill it.
		return logHldr.value;
	}
	
	/**
	 * Get list output from server.
	 * 
	 * @return string array of List text
	 */
	public String[] GetListText()
	{
		CarriageControlSeqHolder listCarriageControlHldr = new CarriageControlSeqHolder();
		LineTypeSeqHolder listLineTypeHldr = new LineTypeSeqHolder();
		StringSeqHolder listHldr = new StringSeqHolder();
		
		try
		{
			// Integer.MAX_VALUE asks for all pending list lines in one call.
			m_pSASLanguage.FlushListLines(Integer.MAX_VALUE, listCarriageControlHldr, listLineTypeHldr, listHldr);
		}
		catch (GenericError ex)
		{
			listHldr.value = new String[0];
		}
		
		return listHldr.value;
	}
	
	/**
	 * Get log from server.
	 * 
	 * @return LogListHolder containing log text and additional data.
	 */
	public LogListHolder GetLog()
	{
		CarriageControlSeqHolder logCarriageControlHldr = new CarriageControlSeqHolder();
		LineTypeSeqHolder logLineTypeHldr = new LineTypeSeqHolder();
		StringSeqHolder logHldr = new StringSeqHolder();
		
		try
		{
			m_pSASLanguage.FlushLogLines(Integer.MAX_VALUE, logCarriageControlHldr, logLineTypeHldr, logHldr);
		}
		catch (GenericError ex)
		{
			// ignored
		}
		
		// Unlike GetLogText, this keeps the carriage-control and line-type data alongside the
		// text.
		return new LogListHolder(logHldr, logCarriageControlHldr, logLineTypeHldr);
	}
	
	/**
	 * Get list output from server.
	 * 
	 * @return LogListHolder containing log text and additional data.
	 */
	public LogListHolder GetList()
	{
		CarriageControlSeqHolder listCarriageControlHldr = new CarriageControlSeqHolder();
		LineTypeSeqHolder listLineTypeHldr = new LineTypeSeqHolder();
		StringSeqHolder listHldr = new StringSeqHolder();
		
		try
		{
			m_pSASLanguage.FlushListLines(Integer.MAX_VALUE, listCarriageControlHldr, listLineTypeHldr, listHldr);
		}
		catch (GenericError ex)
		{
			// ignored
		}

		// All three holders are returned even when the flush failed.
		return new LogListHolder(listHldr, listCarriageControlHldr, listLineTypeHldr);		
	}
}
