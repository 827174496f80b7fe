/*
 * Extends the editor's per-line token info for a Swing document Element with SAS line flags and
 * display info, whose accessors write through to those two owned objects.
 */
package com.ralnoro.editor.language;

import com.ralnoro.editor.LineTokenInfo;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;

import javax.swing.text.Element;

public class SasLineTokenInfo extends LineTokenInfo
{
	protected SasLineFlags			m_LineFlags;

	protected SasLineDisplayInfo	m_LineDisplayInfo;

	public SasLineTokenInfo(Element elem)
	{
		super(elem, (short) 19);

		// Both helper objects are created here, so the accessors below start out working on
		// non-null objects.
		this.m_LineFlags = new SasLineFlags();
		this.m_LineDisplayInfo = new SasLineDisplayInfo();
	}

	public void setLineFlags(int newFlags)
	{
		m_LineFlags.set(newFlags);
	}

	public int getLineFlags()
	{
		return m_LineFlags.get();
	}

	public void setLineDisplayFlags(int newFlags)
	{
		m_LineDisplayInfo.m_LineDisplayFlags = newFlags;
	}

	public int getLineDisplayFlags()
	{
		return m_LineDisplayInfo.m_LineDisplayFlags;
	}

	public void setCarriageControl(CarriageControl cc)
	{
		m_LineDisplayInfo.m_LineCarriageControl = cc;
	}

	public void setLineType(LineType lt)
	{
		m_LineDisplayInfo.m_LineType = lt;
	}

	public void setDefaultDisplayType(short dispType)
	{
		m_LineDisplayInfo.m_DefaultDisplayType = dispType;
	}

	public short getDefaultDisplayType()
	{
		return m_LineDisplayInfo.m_DefaultDisplayType;
	}
}
