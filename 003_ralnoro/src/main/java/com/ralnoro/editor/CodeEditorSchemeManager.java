/*
 * Lists, loads, saves and deletes named color schemes for language ids 2 to 6, and tracks the
 * working scheme of each language. The predefined "Default" scheme is rebuilt from a fresh
 * document's language parser each time it is asked for. User schemes go through the attribute
 * manager's storeMap and loadMap, under a prefix built from the language id and the scheme name.
 * Each language's user scheme names are kept as one newline-separated property. Working names are
 * read from the defaults in the constructor and written back only by saveWorkingSchemes.
 */
package com.ralnoro.editor;

import com.ralnoro.editor.language.DefaultLanguageParser;

import java.awt.Font;
import java.util.Vector;

/**
 * Named color schemes per language. "Default" is the predefined scheme, the language parser's own
 * colors; user schemes are kept in the editor defaults. Each language has a working scheme, the
 * one last chosen.
 */
public class CodeEditorSchemeManager
{
	public static final Font PREDEFINED_FONT = new Font("Monospaced", Font.PLAIN, 12);

	protected static final String DEFAULT_SCHEME = "Default";

	protected static final String[] LANG_NAMES = { "Sas", "Html", "Java", "Log", "List" };

	protected CodeEditorAttributeManager m_AttrMgr;
	protected CodeEditorDefaults m_Defaults;
	/**
	 * Indexed by language id minus 2, so slot 0 is SAS (id 2) and slot 4 is LIST (id 6); an id
	 * outside 2 to 6 throws ArrayIndexOutOfBoundsException here, in language and in workingKey.
	 */
	protected String[] m_Working = new String[5];

	public CodeEditorSchemeManager(CodeEditorAttributeManager attrMgr)
	{
		m_AttrMgr = attrMgr;
		m_Defaults = attrMgr.getDefaults();
		for (int i = 0; i < 5; i++) {
			String s = m_Defaults.getPropertyString(workingKey(i + 2));
			// A missing or empty stored name falls back to "Default".
			m_Working[i] = (s == null || s.length() == 0) ? DEFAULT_SCHEME : s;
		}
	}

	public AttributeMap getSasDefaultScheme() { return getDefaultScheme(CodeLanguage.SAS); }

	public AttributeMap getHtmlDefaultScheme() { return getDefaultScheme(CodeLanguage.HTML); }

	public AttributeMap getJavaDefaultScheme() { return getDefaultScheme(CodeLanguage.JAVA); }

	public AttributeMap getLogDefaultScheme() { return getDefaultScheme(CodeLanguage.LOG); }

	public AttributeMap getListDefaultScheme() { return getDefaultScheme(CodeLanguage.LIST); }

	/** The colors the language parser starts with, in the predefined font. */
	protected AttributeMap getDefaultScheme(final CodeLanguage lang)
	{
		final CodeEditorDefaults defs = m_Defaults;
		// Ids 5 and 6 (LOG and LIST) get a LogListDocument, and every other id gets a plain
		// CodeEditorDocument. In each initializer the defaults are assigned before setLanguage
		// runs.
		CodeEditorDocument doc = lang.getID() >= 5 ? new LogListDocument() {{ m_defaults = defs; setLanguage(lang); }}
			: new CodeEditorDocument() {{ m_defaults = defs; setLanguage(lang); }};
		DefaultLanguageParser parser = (DefaultLanguageParser) doc.getLanguageParser();
		// Called on a newly built parser, so the returned map holds the colors the parser starts
		// with.
		parser.initAttributes();
		AttributeMap map = parser.getElementAttributeMap();
		map.addFontAttributes(PREDEFINED_FONT);
		return map;
	}

	/** The named scheme, or null if there is none by that name. */
	public AttributeMap getScheme(String name, int langID)
	{
		if (name == null) {
			return null;
		}
		// The predefined name is checked first, so it always wins; saveUserDefinedScheme refuses
		// to store a user scheme by that name.
		if (isSchemePredefined(name, langID)) {
			return getDefaultScheme(language(langID));
		}
		if (!getUserSchemes(langID).contains(name)) {
			return null;
		}
		// User schemes are loaded in the predefined font, not in the language's stored font.
		return m_AttrMgr.loadMap(schemePrefix(langID, name), PREDEFINED_FONT);
	}

	public Object[] getSchemeList(int langID)
	{
		Vector v = getUserSchemes(langID);
		// "Default" always comes first, followed by the user names in their stored order.
		v.add(0, DEFAULT_SCHEME);
		return v.toArray();
	}

	public String getWorkingScheme(int langID)
	{
		return m_Working[langID - 2];
	}

	public void setWorkingScheme(String name, int langID)
	{
		m_Working[langID - 2] = name;
	}

	public boolean isSchemePredefined(String name, int langID)
	{
		return DEFAULT_SCHEME.equals(name);
	}

	/**
	 * Asks for a name and stores the map under it; returns the name, or null when none was given
	 * or it names the predefined scheme.
	 */
	public String saveUserDefinedScheme(AttributeMap map, int langID, boolean saveAttrs)
	{
		CodeEditorResource res = new CodeEditorResource(CodeEditorSchemeManager.class);
		UserInputDialog dlg = new UserInputDialog(null, res.getString("CodeEditorSchemeManager.SaveTitle.txt"),
			res.getString("CodeEditorSchemeManager.SaveMessage.txt"));
		String name = dlg.prompt();
		// The name is compared after trimming, so " Default " is refused as well.
		if (name == null || name.trim().length() == 0 || isSchemePredefined(name.trim(), langID)) {
			return null;
		}
		name = name.trim();
		Vector v = getUserSchemes(langID);
		// Saving under a name that already exists overwrites its stored colors without adding the
		// name to the list a second time.
		if (!v.contains(name)) {
			v.add(name);
			putUserSchemes(langID, v);
		}
		m_AttrMgr.storeMap(schemePrefix(langID, name), map);
		// The saved scheme becomes the working one in memory only; it reaches the defaults when
		// saveWorkingSchemes runs.
		setWorkingScheme(name, langID);
		if (saveAttrs) {
			m_Defaults.saveProperties();
		}
		return name;
	}

	public void deleteScheme(String name, int langID)
	{
		Vector v = getUserSchemes(langID);
		// A null or unknown name returns without changing anything. Only the name is taken off the
		// list; the properties stored under its prefix are left in place.
		if (name == null || !v.remove(name)) {
			return;
		}
		putUserSchemes(langID, v);
		// Deleting the working scheme falls back to "Default".
		if (name.equals(getWorkingScheme(langID))) {
			setWorkingScheme(DEFAULT_SCHEME, langID);
		}
	}

	/** Stores the working scheme names in the defaults. */
	public void saveWorkingSchemes()
	{
		for (int i = 0; i < 5; i++) {
			m_Defaults.setPropertyString(workingKey(i + 2), m_Working[i]);
		}
	}

	protected static CodeLanguage language(int langID)
	{
		CodeLanguage[] langs = { CodeLanguage.SAS, CodeLanguage.HTML, CodeLanguage.JAVA, CodeLanguage.LOG, CodeLanguage.LIST };
		return langs[langID - 2];
	}

	protected static String workingKey(int langID)
	{
		return "CodeEditorSchemeManager.Working" + LANG_NAMES[langID - 2] + "Scheme.txt";
	}

	protected static String schemePrefix(int langID, String name)
	{
		// Example: language 4 and scheme "Dark" give "CodeEditorSchemeManager.4.Scheme.Dark.", so
		// storeMap writes "...Dark.Types.txt" plus one "...Dark.N.txt" for each type N.
		return "CodeEditorSchemeManager." + langID + ".Scheme." + name + ".";
	}

	protected Vector getUserSchemes(int langID)
	{
		// A new vector is built on each call, so callers may change it freely before passing it to
		// putUserSchemes; a missing or empty property gives an empty vector.
		Vector v = new Vector();
		String list = m_Defaults.getPropertyString("CodeEditorSchemeManager." + langID + ".Schemes.txt");
		if (list != null && list.length() > 0) {
			String[] names = list.split("\n");
			for (int i = 0; i < names.length; i++) {
				v.add(names[i]);
			}
		}
		return v;
	}

	protected void putUserSchemes(int langID, Vector v)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.size(); i++) {
			sb.append(i > 0 ? "\n" : "").append(v.get(i));
		}
		m_Defaults.setPropertyString("CodeEditorSchemeManager." + langID + ".Schemes.txt", sb.toString());
	}
}
