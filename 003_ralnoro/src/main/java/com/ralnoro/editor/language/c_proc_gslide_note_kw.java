/*
 * Holds a fixed table of fifteen names in alphabetical order. Apart from the name, every entry has
 * the same arguments: a null second argument, so no entry links to a further table, 3 and 0 as the
 * third and fourth, and 516 as the sixth.
 */
package com.ralnoro.editor.language;

class c_proc_gslide_note_kw  {
	/**
	 * Each entry is a separate object built when the class is first initialized. A new name needs
	 * the same trailing arguments if it is to match the others.
	 */
	public static SasKeywordInfo proc_gslide_note_kw[] = {
		new SasKeywordInfo("ANGLE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BCOLOR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BLANK", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BOX", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("BSPACE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("COLOR", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("DRAW", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("FONT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("HEIGHT", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("JUSTIFY", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LANGLE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("LSPACE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("MOVE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("ROTATE", null, 3, 0, null, 516, 0),
		new SasKeywordInfo("UNDERLIN", null, 3, 0, null, 516, 0)
	};
}
