package com.ralnoro.editor;

/**
 * The languages a CodeEditorDocument can color; the id selects the language parser.
 */
public class CodeLanguage
{
	public static final CodeLanguage SAS = new CodeLanguage(2);
	public static final CodeLanguage HTML = new CodeLanguage(3);
	public static final CodeLanguage JAVA = new CodeLanguage(4);
	public static final CodeLanguage LOG = new CodeLanguage(5);
	public static final CodeLanguage LIST = new CodeLanguage(6);

	protected int m_ID;

	protected CodeLanguage(int id)
	{
		m_ID = id;
	}

	public int getID()
	{
		return m_ID;
	}
}
