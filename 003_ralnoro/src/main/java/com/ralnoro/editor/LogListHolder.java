package com.ralnoro.editor;

import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

/**
 * Lines of a log or listing with the carriage control and line type of each.
 */
public class LogListHolder
{
	public StringSeqHolder m_Lines;
	public CarriageControlSeqHolder m_CarriageControl;
	public LineTypeSeqHolder m_LineTypes;

	public LogListHolder(StringSeqHolder lines, CarriageControlSeqHolder cc, LineTypeSeqHolder lineTypes)
	{
		m_Lines = lines;
		m_CarriageControl = cc;
		m_LineTypes = lineTypes;
	}
}
