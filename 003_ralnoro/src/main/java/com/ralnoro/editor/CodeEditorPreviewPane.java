package com.ralnoro.editor;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.StringCharacterIterator;
import java.util.Locale;

/**
   CodeEditorPreviewPane Class.
   This implements a method to override the default right mouse pop up menu.
 */
public class CodeEditorPreviewPane extends CodeEditorPane
{
	// attributes
	CodeEditorPreview m_EditorPreview = null;
	LogListPreview m_LogListPreview = null;
	
	/**
	 * Sets only the preview parent. m_LogListPreview stays null, and getAppPane() uses whichever
	 * parent field is non-null.
	 */
	public CodeEditorPreviewPane(CodeEditorPreview aParentTextComponent)
	{
		super();
		m_EditorPreview = aParentTextComponent;
		// This must run after the parent field is assigned, because getAppPane() reads it. During
		// super() both parents are still null.
		InitializeDefaults();
	}

	public CodeEditorPreviewPane(LogListPreview aParentTextComponent)
	{
		super();
		m_LogListPreview = aParentTextComponent;
		InitializeDefaults();
	}

	protected void InitializeDefaults()
	{
		// hold on to the app pane's defaults
		defaults = getAppPane().defaults;
		// use defaults to setup new doc
		getCodeEditorDocument().setupDefaults(defaults);
		setReadOnly(false);
		// we dont want any border here
		setBorder(null);
		// we dont want code folding options here
		getViewFoldInfo().setFoldingStatus(false);
		// setup font for the document's language, falling back to the predefined font
		Font f = defaults.getFont(getCodeEditorDocument().getLanguage().getID());
		if (f==null) {
			f = CodeEditorSchemeManager.PREDEFINED_FONT;
		}
		setFont(f);
	}

	// get the app pane from the parent
	protected CodeEditorAppearancePane getAppPane() {
		if (m_EditorPreview!=null) {
			return m_EditorPreview.m_AppPane;
		} else if (m_LogListPreview!=null) {
			return m_LogListPreview.m_AppPane;
		}
		// This is reached only when neither parent was given. InitializeDefaults() would then fail
		// on the null app pane.
		return null;
	}

	/**
	   Create specific menu for preview pane
	 */
	protected void CreatePopupMenu()
	{
		// There is no menu for the preview window
	}

	/**
	   Process mouse event
	   Populate table of current element
	 */
	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		// The caret is read after super handles the event, so it already reflects the click.
		int pos = getCaretPosition();
		char cc = ' ';
		// Only a plain left press counts: the modifiers must equal BUTTON1_MASK exactly, so a
		// shift- or ctrl-click leaves the selected element unchanged.
		if ((e.getID()==MouseEvent.MOUSE_PRESSED)&&
		    (e.getModifiers()==InputEvent.BUTTON1_MASK)) {
			setSelectedElement(pos);
		}
	}

	public void setSelectedElement(int pos) {
		char cc = ' ';
		try{
		        // Reads the single character at pos. If that read throws, cc stays ' ' and the
		        // method returns below without a token lookup.
		        StringCharacterIterator sci = new StringCharacterIterator(getText(pos,1));
			cc = sci.setIndex(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Clicking on whitespace keeps the previously selected element.
		if (Character.isWhitespace(cc)) {
			return;
		}
		TokenInfo ti = getCodeEditorDocument().getTokenInfo(pos);
		short type = ti.getTokenType();
		getAppPane().setClickedElement(type);
	}

	/**
	   Method to set the new appearance for all the code elements
	   @param aElementMap = New font color and attributes for each element
	 */
	public void setNewAttributeMap(AttributeMap aElementMap) {
		// font setting
		Font f = aElementMap.getFontAttributes();
		setFont(f);
		// set the attribute map on the parser
		getCodeEditorDocument().getLanguageParser().setElementAttributeMap(aElementMap);
		// Repaint
		repaint();
	}

	/**
	   Set display text.
	   Read the data from the location specified in the property bundle for
	   SAS, HTML or Java code.
	 */
	public void setDisplayText(int aLanguageID) {
		String strNumLines = "";
		String strSampleCode = "";
		// Language IDs 2, 3 and 4 have sample text. Any other ID leaves the pane's text as it is.
		switch (aLanguageID) {
		case 2: {
			strNumLines = "CodeEditorPreviewPane.NumberOfSasLines.txt";
			strSampleCode = "CodeEditorPreviewPane.SampleSasCode.";
			break;
		}
		case 3: {
			strNumLines = "CodeEditorPreviewPane.NumberOfHtmlLines.txt";
			strSampleCode = "CodeEditorPreviewPane.SampleHtmlCode.";
			break;
		}
		case 4: {
			strNumLines = "CodeEditorPreviewPane.NumberOfJavaLines.txt";
			strSampleCode = "CodeEditorPreviewPane.SampleJavaCode.";
			break;
		}
		default: {
			return; // keep the current text
		}
		}
		StringBuffer sb = new StringBuffer();
		int num = 0;
		String res = resource.getString(strNumLines);
		try
		{
			NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
			Number n = nf.parse(res);
			// If the count cannot be parsed, num stays 0 and the pane is set to empty text.
			num = n.intValue();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Keys are numbered from 1. For example, num 3 reads ...SampleSasCode.1.txt, .2.txt and
		// .3.txt and joins them with no separator.
		for (int i=1; i<=num; i++) {
			sb.append(resource.getString(strSampleCode + i +".txt"));
		}
		setText(sb.toString());
		// Puts the caret at the start with nothing selected.
		setSelectionStart(0);
		setSelectionEnd(0);
	}

	/**
	   Set Language for document to create proper parser
	 */
	public void setLanguage(CodeLanguage aLanguageID) {
		getCodeEditorDocument().setLanguage(aLanguageID);
	}

	/**
	   Process arrow keys to show correct element when using case list
	 */
	public void processKeyEvent(KeyEvent e)
	{
		// Only arrow keys reach super. Typing and all other keys are swallowed, so the keyboard
		// can move the caret but never edit the preview.
		if (((e.getKeyCode() == KeyEvent.VK_LEFT) || (e.getKeyCode() == KeyEvent.VK_RIGHT) ||
		     (e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN))) {
			super.processKeyEvent(e);
			// This runs after super, so it uses the caret position after the move.
			setSelectedElement(getCaretPosition());
		}
	}
}
