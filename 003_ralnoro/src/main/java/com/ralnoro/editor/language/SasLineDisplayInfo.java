/*
 * Holds the display state of one editor line: a bit set of LINEFLAG_ values, carriage control and
 * line type from the language service enums, a default display type, indent flags and an offset,
 * all as public fields.
 */
package com.ralnoro.editor.language;

import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;

public class SasLineDisplayInfo
{
	/**
	 * Each LINEFLAG_ value is a distinct single bit, 0x0001 through 0x2000, so several can be
	 * combined with | in m_LineDisplayFlags and tested with &.
	 */
	public static final int		LINEFLAG_HIDDEN			= 0x0001;

	public static final int		LINEFLAG_ERROR			= 0x0002;

	public static final int		LINEFLAG_EXPAND			= 0x0004;

	public static final int		LINEFLAG_COLLAPSE		= 0x0008;

	public static final int		LINEFLAG_MARKED			= 0x0010;

	public static final int		LINEFLAG_HELP			= 0x0020;

	public static final int		LINEFLAG_POINT			= 0x0040;

	public static final int		LINEFLAG_EXTRA1			= 0x0080;

	public static final int		LINEFLAG_EXTRA2			= 0x0100;

	public static final int		LINEFLAG_EXTRA3			= 0x0200;

	public static final int		LINEFLAG_EXTRA4			= 0x0400;

	public static final int		LINEFLAG_EXTRA5			= 0x0800;

	public static final int		LINEFLAG_NEWSECTION		= 0x1000;

	public static final int		LINEFLAG_ENDSECTION		= 0x2000;

	public static final String	ATTRIBUTE_KEY			= "SasLDF";

	public int					m_LineDisplayFlags;

	public CarriageControl		m_LineCarriageControl;

	public LineType				m_LineType;

	public short				m_DefaultDisplayType;

	public int					m_LineIndentFlags;
	
	public int					m_Offset;

	public SasLineDisplayInfo()
	{
		m_LineDisplayFlags = 0;
		m_LineCarriageControl = CarriageControl.CarriageControlNormal;
		m_LineType = LineType.LineTypeNormal;
		m_DefaultDisplayType = 14;
		m_LineIndentFlags = 0;
		m_Offset = 0;
	}

	/**
	 * Sets only these three fields, so flags, indent flags and m_DefaultDisplayType stay at Java's
	 * zero default instead of the 14 assigned above.
	 */
	public SasLineDisplayInfo(int offset, CarriageControl cc, LineType lt)
	{
		m_Offset = offset;
		m_LineCarriageControl = cc;
		m_LineType = lt;
	}
}
