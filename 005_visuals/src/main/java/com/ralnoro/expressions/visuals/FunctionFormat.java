package com.ralnoro.expressions.visuals;

import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The FunctionFormat class represents one function together with its
 * MessageFormat format string and argument names.
 */
public class FunctionFormat implements FunctionFormatInterface {

	// internal function name
	String _name = null;
	
	// the name shown for the function
	String _displayName = null;
	
	// this is the broader description
	String _description = null;

	// tool tip
	String _toolTip = null;

	// this is the formating string for the text box
	String _formatString = null;

	// the arguments; their display names fill the format string
	List _argList = null;

	public FunctionFormat() {}
	
	public FunctionFormat(String name, String displayName, String description,
			String toolTip, String fmtString, List args) {

		_name = name;
		_displayName = displayName;
		_description = description;
		_toolTip = toolTip;
		_formatString = fmtString;
		_argList = args;
	}
	
	/**
	 * Gets the internal name for the function.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Gets the display name of this function.
	 */
	public String getDisplayName() {
		return _displayName;
	}

	/**
	 * Gets a brief description of the function.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Get a description of the arguments and format of the function. 
	 */
	public String getFormatDesc() {
		// Every argument shows its display name here, with no user text.
		return java.text.MessageFormat.format(getFormatString(), getArgDisplayNames());
	}

	public String getToolTip() {
		return _toolTip;
	}
	
	/**
	 * Tells the function's MessageFormat descripion.
	 */
	protected String getFormatString() {
		return _formatString;
	}
	
	/**
	 * Accesses the arg list.
	 */
	protected List getArgList() {
		return _argList;
	}
	
	/**
	 * Finds the correct argument display name to use for this item.  The 
	 * default method just returns the toString() of the object.  Override 
	 * this function to get different behavior.
	 * 
	 * @param obj is the arg to get the display name for.
	 */
	protected String getArgDisplayName(Object obj) {
		// obj must not be null.
		return obj.toString();
	}
	
	/** builds and returns the display names of the args */
	private String[] getArgDisplayNames() {
		List displayNames = new ArrayList();
		// This needs a non-null arg list, and the no-argument constructor leaves it null.
		Iterator iter = getArgList().iterator();
		while (iter.hasNext())
			displayNames.add(getArgDisplayName(iter.next()));
        return (String[]) displayNames.toArray( new String[displayNames.size()] );
	}
	
	/**
	 * Formats text according to the function's format string.  
	 * Calls FunctionFormat.formatSelectedText( ... ) with our format string 
	 * and arg display names.
	 * */
	public String formatSelectedText( String text ) {
		String[] argDisplayNames = getArgDisplayNames();
		String format = getFormatString();
		return formatSelectedText( format, argDisplayNames, text );
	}

	/**
	 * Formats text according to the function's format string.  
	 * Calls FunctionFormat.formatSelectedText( ... ) with our format string 
	 * and arg display names.
	 * */
	public String formatSelectedText( String text, int[] selStartEnd ) {
		String[] argDisplayNames = getArgDisplayNames();
		String format = getFormatString();
		return formatSelectedText( format, argDisplayNames, text, selStartEnd );
	}
	

	/** Just returns the display-name of the function, good for making this object a cell in a list. */
	public String toString() {
		return _displayName;
	}
	
	
	// -------------------------------------------------------------------------------
	//            static method, the real functionality


	/** Formats the incoming text with MessageFormat.
	 * @param format is the format string
	 * @param argNames contains an array of strings to use in the arguments replacements
	 * @param text is the text string to format; it replaces the first argument
	 * @return the formatted text 
	 */
	public static String formatSelectedText(String format, String[] argNames, String text) {

		// make sure quotes and squiggley-braces don't mess with MessageFormat.
		String newText = text;
		// Apostrophes and braces in the user's text are swapped for markers framed by a backspace
		// and a bell, so MessageFormat treats them as plain text. They are restored after
		// formatting, and any such marker in the format string is converted as well.
		newText = newText.replaceAll("'", "\bx\u0007");
		newText = newText.replaceAll("[{]", "\by\u0007");
		newText = newText.replaceAll("[}]", "\bz\u0007");
		
		// build new string array for the args.
		String[] newArgs = new String[ argNames.length ]; 
		
		// An empty selection leaves the first argument's display name as a placeholder. With
		// format "SUM({0})" and arg "x", text "" gives "SUM(x)" and text "a+b" gives "SUM(a+b)".
		if (newArgs.length > 0) {
			if (newText != null && newText.length() > 0) {
				newArgs[0] = newText;
			}
			else {
				newArgs[0] = argNames[0];
			}
			
			for (int i = 1; i < newArgs.length; i++)
				newArgs[i] = argNames[i];
		}
		
		// format the string.
		
		String retValue = java.text.MessageFormat.format(format, newArgs);
		
		
		// put the squiggley braces and quotes back into the string.
		retValue = retValue.replaceAll("\bx\u0007", "'");
		retValue = retValue.replaceAll("\by\u0007", "{");
		retValue = retValue.replaceAll("\bz\u0007", "}");
		
		return retValue;
	}

	
	
	/** figures out the new selection start and end points */
	static void findNewStartEnd(String format, String[] argDisplayNames, int selLength, int[] selStartEnd) {
		
		int selStart = selStartEnd[0];
		int selEnd = selStartEnd[1];

		// Build bogus names and format the string
		// so we can see where the first insertion point
		// is.
		MessageFormat msgFormat = new MessageFormat(format);
		Format[] formats = msgFormat.getFormats();
		// This counts the format elements in the pattern, not argDisplayNames. The two may differ,
		// which is why argIndex is bounds-checked.
		int cntFormats = formats.length;

		String spacer = "";
		for (int i=0; i < selLength; i++)
			spacer = spacer + " ";
		
		// The probe fills {0} with spaces as long as the selection, so later offsets match the
		// real output. It marks every other argument as backspace, index, backspace. An empty
		// selection marks {0} too, so its placeholder gets selected. For example, "SUBSTR({0},
		// {1}, {2})" with a 3-character selection puts marker 1 at offset 12, so 12 to 12 plus the
		// length of argDisplayNames[1] is selected.
		String[] newArgs = new String[cntFormats];
		if (newArgs.length > 0) {
			if (selLength > 0) {
				newArgs[0] = spacer;
			}
			else {
				newArgs[0] = "\b0\b";
			}

			for (int i = 1; i < cntFormats; i++)
				newArgs[i] = "\b" + i + "\b";
		}

		// format the string
		String formatted = java.text.MessageFormat.format(format, newArgs);

		// Find the first marked argument, the one
		// that will be selected.
		int i = formatted.indexOf((char) 8);
		// Both markers need at least one digit between them. Otherwise the incoming selection is
		// kept.
		if (i != -1 && i < formatted.length() - 1) {
			int j = formatted.indexOf( (char) 8, i + 1 );
			if (j > (i + 1) && j < formatted.length()) {
				String sub = formatted.substring(i + 1, j);
				int argIndex = Integer.parseInt(sub);
				if (argIndex < argDisplayNames.length) {
					String argString = argDisplayNames[argIndex];
					// if the string length is zero, we'll just wind up with
					// the cursor where it was before.
					if (argString.length() > 0) {
						selStart = i;
						selEnd = selStart + argString.length();
					}
				}
			}
		}
		
		// If the new string did not have any arguments, set the cursor
		// to be at the end of the replacement string.  Otherwise, just
		// cover the default argument replacement string.
		if (argDisplayNames.length == 0)
			selStartEnd[0] = selEnd;
		else
			selStartEnd[0] = selStart;
		selStartEnd[1] = selEnd;
	}
	
	
	/**
	 * This method really does the formatting.
	 * The selStartEnd contains where to start and end selecting when done.  A value
	 * of -1 on input means the start or end of the text.
	 * @param format is the format string
	 * @param argDisplayNames contains an array of strings to use in the arguments replacements
	 * @param text is the text string to format
	 * @param selStartEnd on input tells where the main text selection was, on output, tells where the selection should be after
	 * the text has been replaced
	 * @return the formatted text 
	 */
	public static String formatSelectedText(String format, 
                                            String[] argDisplayNames, 
                                            String text, 
                                            int[] selStartEnd) {
	
		int selStart = selStartEnd[0];
		int selEnd = selStartEnd[1];

		// break down the input text
		if (selStart == -1)
			selStart = 0;
		if (selEnd == -1)
			selEnd = text.length();
		String prefix = text.substring(0,selStart);
		String selection = text.substring(selStart,selEnd);
		String suffix = text.substring(selEnd);

		// format the string
		String retValue = formatSelectedText(format, argDisplayNames, selection);

		// determine where the start and end selection points are
		selEnd = selStart + retValue.length();
		
		selStartEnd[0] = selStart;
		selStartEnd[1] = selEnd;
		
		findNewStartEnd(format, argDisplayNames, selection.length(), selStartEnd );
		
		return prefix + retValue + suffix;
	}

}
