package com.ralnoro.editor;

import com.ralnoro.swing.util.SASJavaHelp;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.print.PageFormat;
import java.io.IOException;
import java.text.Collator;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

/**
 * Scroll pane holding a single CodeEditorPane; almost every call delegates to that pane, its
 * document, the defaults or the print manager. The frame constructors set m_AppFrame and the
 * dialog constructors set m_AppDialog, so the other one stays null.
 */
public class CodeEditor extends JScrollPane {

   protected Frame              m_AppFrame;
   protected Dialog             m_AppDialog;

   protected CodeEditorPane     m_EditPane;
   protected CodeEditorDefaults m_Defaults;
   protected CodeEditorPrintManager   m_PrintManager;

   protected boolean            m_ClearAllEnabled = true;
   protected boolean            m_HelpEnabled = true;

   /** Collator for locale-specific string compare */
   protected Collator coll = Collator.getInstance(Locale.getDefault());

   public CodeEditor(Frame frame)
   {
      this(frame, new CodeEditorDefaults());
   }

   public CodeEditor(Dialog dlg)
   {
      this(dlg, new CodeEditorDefaults());
   }

   public CodeEditor(Frame frame, CodeEditorDefaults defaults) 
   {
      // The vertical bar is present even for short documents; the horizontal bar appears only when
      // a line is wider than the view.
      super(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      m_AppFrame = frame;

      // if defaults object is null create a new one
      if (defaults == null) 
         defaults = new CodeEditorDefaults();

      // store reference to the defaults
      setDefaults(defaults);


      // create the edit pane first
      m_EditPane = new CodeEditorPane(this);
      // The pane has to exist before the print manager, which is built around it.
      setViewportView(m_EditPane);
      m_PrintManager = new CodeEditorPrintManager(m_EditPane);

      // A null frame is accepted and skips registration. It also leaves dlgKeys and the frame
      // branch of dlgOptions inactive.
      if (frame != null)
         frame.addWindowListener(m_EditPane);
   }



   public CodeEditor(Dialog dlg, CodeEditorDefaults defaults) 
   {
      super(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      m_AppDialog = dlg;

      // if defaults object is null create a new one
      if (defaults == null) 
         defaults = new CodeEditorDefaults();

      // store reference to the defaults
      setDefaults(defaults);


      // create the edit pane first
      m_EditPane = new CodeEditorPane(this);
      setViewportView(m_EditPane);
      m_PrintManager = new CodeEditorPrintManager(m_EditPane);

      if (dlg != null)
         dlg.addWindowListener(m_EditPane);

   }


   public CodeEditor(Frame frame, String defaults_file) 
   {
      this(frame, new CodeEditorDefaults(defaults_file));
   }

   public CodeEditor(Dialog dlg, String defaults_file) 
   {
      this(dlg, new CodeEditorDefaults(defaults_file));
   }


   /**
    * Each call adds another registration, so passing the same frame twice notifies the pane twice.
    * Null is ignored.
    */
   public void listenToFrame (Frame f)
   {
      if (f != null)
         f.addWindowListener(m_EditPane);
   }

   /*****************************************************************************
    * setter methods...
    *****************************************************************************/

   public void setBorderColor(Color color) 
   {
      m_EditPane.setBorderColor(color);
   }

   /**
    * Coloring, line numbers, smart indent and tab size are written to the shared defaults object,
    * not to the pane. Their getters read from the pane instead.
    */
   public void EnableDocumentColoring(boolean b, boolean saveAttrs) 
   {
      m_Defaults.setDocumentColoring(b, saveAttrs);
   }

   public void enablePromptForUnsavedData(boolean bPrompt)
   {
      getEditorPane().enablePromptForUnsavedData(bPrompt);
   }

   public void setReadOnly(boolean b, boolean saveAttrs) 
   {
      m_EditPane.setReadOnly(b);
   }
   
   public void SetReadOnly(boolean b)
   {
      m_EditPane.setReadOnly(b);
   }

   public void setLanguage(CodeLanguage language) 
   {
      m_EditPane.setLanguage(language);
   }

   public CodeLanguage getLanguage() 
   {
      return m_EditPane.getLanguage();
   }

   /*****************************************************************************
    * accessor methods...
    *****************************************************************************/

   public CodeEditorDefaults getDefaults() 
   {
      return m_Defaults;
   }


   //---------------------------------------------------------------------------
   public void setDefaults(CodeEditorDefaults defaults) 
   {
      m_Defaults = defaults;
   }


   /**
    * Set text.
    */
   public void setText(String strText)
   {
      m_EditPane.setText(strText);
   }

   /**
    * Open file.
    */
   public boolean openFile(String strFile) throws IOException
   {
      try {
         return m_EditPane.openFile(strFile);
      }
      catch (IOException ex) {
         throw ex;
      }
   }

   /**
    * Open another file concatenating its contents to the current
    * edit buffer
    *
    * @param  strFile        Name of the file to be appended     
    */
   public void appendFile(String strFile)
   {
      m_EditPane.appendFile(strFile);
   }

   /**
    * Save file.
    */
   public boolean saveFile(String strFile) throws IOException
   {    	
      try {
         return m_EditPane.saveFile(strFile);
      }
      catch (IOException ex) {
         throw ex;
      }
   }

   /**
    * Get text.
    */
   public String getText()
   {
      return m_EditPane.getText();
   }

   /**
    * Get a single line of the document using 0-based indexing.
    *
    * @param  line     The 0-based index number of the line to return.
    *
    * @return The line with newline removed.
    *
    * @throws ParseException
    *
    */
   public String getLine(int line) 
      throws ParseException
   {
      CodeEditorDocument doc = m_EditPane.getCodeEditorDocument();

      // The valid range is 0 to getLineCount()-1. At most one trailing "\n" is removed, so a last
      // line without a newline comes back unchanged.
      if ((line >= 0) && (line < doc.getLineCount())) {
         String strLine = doc.getLine(line);
         if (strLine.endsWith("\n")) {
            return strLine.substring(0, strLine.length()-1);
   	   }
         else {
   	      return strLine;
   	   }
      }
      else {
         // The bad index is also passed as the error offset.
         throw new ParseException("Line "+line+" does not exist.",line);
      }
   }

   /**
    * Replace the line at the requested index with the new text, and add a 
    * newline in order to preserve document structure.
    *
    * @param  line   The 0-based index number of the line to return.
    * @param  text   The text to replace the given line, a newline will be 
    *                appended.
    *
    * @throws BadLocationException
    *
    */
   public void setLine(int line, String text)
      throws BadLocationException
   {
      CodeEditorDocument doc = m_EditPane.getCodeEditorDocument();

      // p2 is the start of the next line, so the removed range includes this line's newline, and
      // the "\n" appended to text puts it back. Example: in "ab\ncd", replacing line 0 with "x"
      // gives p1=0 and p2=3, removes 3 chars and yields "x\ncd". A -1 start means there is no next
      // line, so the range runs to the document end.
      if ((line >= 0) && (line < getLineCount())) {
         int p1 = doc.getStartOffsetForLine(line);
         int p2 = doc.getStartOffsetForLine(line + 1);
         if (p2 == -1) {
            p2 = doc.getLength();
         }
    
         doc.remove(p1, (p2 - p1));
         doc.insertString(p1, (text + "\n"), SimpleAttributeSet.EMPTY);
      }
      else {
         throw new BadLocationException("Line "+line+" does not exist.",line);
      }
   }

   /**
    * Insert after the end of the indicated line, with a newline inserted at
    * the end of the string to preserve document structure.
    * 
    * @param  line The 0-based index number of the line to return.
    * @param  text The text to insert.
    * 
    * @throws BadLocationException
    *
    */
   public void insertAfterLine(int line, String text)
      throws BadLocationException
   {
      CodeEditorDocument doc = m_EditPane.getCodeEditorDocument();
	
      if ((line >= 0) && (line < getLineCount())) {
         // Inserting at the start of line+1 places the text after this line's newline. When there
         // is no next line, the text is appended after a leading newline so it still begins a new
         // line.
         int p1 = doc.getStartOffsetForLine(line + 1);
         if (p1 == -1) {
            doc.insertString(doc.getLength(), ("\n" + text + "\n"), SimpleAttributeSet.EMPTY);
         }
         else {
            doc.insertString(p1, (text + "\n"), SimpleAttributeSet.EMPTY);
         }
      }
      else {
         throw new BadLocationException("Line "+line+" does not exist.",line);
      }
   }

   /**
    * Insert before the end of the indicated line, with a newline appended
    * at the end of the string to preserve document structure.
    *
    * @param line The 0-based index number of the line to return.
    * @param text The text to insert.
    *
    * @throws BadLocationException
    *
    */
   public void insertLine(int line, String text)
      throws BadLocationException
   {
      CodeEditorDocument doc = m_EditPane.getCodeEditorDocument();
	
      if ((line >= 0) && (line < getLineCount())) {
         // The text goes at the start of the line, pushing the existing line down. An index equal
         // to getLineCount() is rejected, so this cannot add a line after the last one.
         int p1 = doc.getStartOffsetForLine(line);
         doc.insertString(p1, (text + "\n"), SimpleAttributeSet.EMPTY);
      }
      else {
         throw new BadLocationException("Line "+line+" + does not exist.",line);
      }
   }

   /**
    * Append text to the end of the document. If the line is not
    * currently empty, one will be added before the appended text.
    *
    * @param  text The text to append.
    *
    */
   public void appendLine(String text)
   {
      CodeEditorDocument doc = m_EditPane.getCodeEditorDocument();
      // With an empty document lastLine is -1, and getLine then throws a ParseException. That
      // exception is caught below, so nothing is appended.
      int lastLine = doc.getLineCount() - 1;

      try  {
         // The last line's text is compared with its newline already stripped by getLine. If it is
         // empty, the text goes straight at the end; otherwise a newline comes first so the text
         // starts a line of its own.
         String strLast = getLine(lastLine);
         if (strLast.compareTo("") == 0)  {
            doc.insertString(doc.getLength(), (text + "\n"), SimpleAttributeSet.EMPTY);
         }
         else {
            doc.insertString(doc.getLength(), ("\n" + text + "\n"), SimpleAttributeSet.EMPTY);
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Get the current line count within the document.
    */
   public int getLineCount()
   {
      return m_EditPane.getCodeEditorDocument().getLineCount();
   }

   /**
    * Get selected text only.
    */
   public String getSelectedText()
   {
      return m_EditPane.getSelectedText();
   }

   /**
    * Get document.
    */
   public Document getDocument()
   {
      return m_EditPane.getDocument();
   }

   /**
    * Set Filename.
    */
   public void setFilename(String newFilename)
   {
      m_EditPane.setFilename(newFilename);
   }

   //-------------------------------------------------------------------------
   public String getFilename()
   {
      return m_EditPane.getFilename();
   }

   public Frame getAppFrame()
   {
      return m_AppFrame;
   }

   public Dialog getAppDialog()
   {
      return m_AppDialog;
   }
   public CodeEditorPane getEditorPane()
   {
      return m_EditPane;
   }
   
   //-------------------------------------------------------------------------
   public void setFocus()
   {
      m_EditPane.requestFocus();
   }


   /*****************************************************************************
    * Overridden methods...
    *****************************************************************************/

   /**
    * Override JScrollPane.createViewport() to create an EditorViewPort.
    */
	protected JViewport createViewport() 
   {
      // JScrollPane calls createViewport from its own constructor, before this class's field
      // initializers and constructor body have run. EditorViewPort therefore cannot depend on any
      // state of this editor at creation time.
      return new EditorViewPort();
   }


   /*****************************************************************************
    * methods for dialogs and menu options...
    *****************************************************************************/

   /**
    * Open file.
    */
   public boolean dlgOpen(JFrame frame) throws IOException
   {
      boolean ret_val;
      // An IOException propagates before the repaint and refocus below. Those steps run only when
      // the pane returns normally.
      try {
         ret_val = m_EditPane.dlgOpen(frame);
      }
      catch (IOException ex) {
         throw ex;
      }
   	// redisplay all GUI elements...
      repaint();
      if (m_AppFrame != null) {
         m_AppFrame.repaint();
      }
      m_EditPane.requestFocus();
      return ret_val;
   }

   /**
    * Edit editor options.
    * @param showApplyNowPane set to true to put up apply now pane.
    * @param showKeysButton set to true to show button to launch 
    * key mapping dialog.
    */
   public void dlgOptions(boolean showApplyNowPane, boolean showKeysButton) 
   {
      Frame f = getAppFrame();
      Dialog d = getAppDialog();
      // The frame wins as owner when both are set; with neither set, no dialog is shown.
      if (f != null) {
         CodeEditorOptionsDialog dlg = 
            new CodeEditorOptionsDialog(f, this, showApplyNowPane, showKeysButton);
         dlg.show();
      } else if (d != null) {
         CodeEditorOptionsDialog dlg =
            new CodeEditorOptionsDialog(d, this, showApplyNowPane, showKeysButton);
         dlg.show();
      }
   }

   /**
    * Edit key mappings. Does nothing if there is no application frame.
    */
   public void dlgKeys() 
   {
      Frame f = getAppFrame();
      if (f == null) {
         return;
      }

      // Editors built on a dialog have no frame, so they never reach this point.
      CodeEditorKeysDialog dlg = new CodeEditorKeysDialog(this);
      dlg.show();
   }


   /**
    * Save file.
    */
   public boolean save(JFrame frame) throws IOException
   {
      try {
         return m_EditPane.save(frame);
      }
      catch (IOException ex) {
         throw ex;
      }
   }

   /**
    * Save file as.
    */
   public boolean dlgSaveAs(JFrame frame) throws IOException
   {
      boolean ret_val;
      try {
         ret_val = m_EditPane.dlgSaveAs(frame);
      }
      catch (IOException ex) {
         throw ex;
      }
   	// redisplay all GUI elements...
      repaint();
      if (m_AppFrame != null) {
         m_AppFrame.repaint();
      }
      m_EditPane.requestFocus();
      return ret_val;
   }

   //-------------------------------------------------------------------------
   public void dlgAppend(JFrame frame)
   {
      m_EditPane.dlgAppend(frame);
      // redisplay all GUI elements...
      repaint();
      if (m_AppFrame != null) {
         m_AppFrame.repaint();
      }
      m_EditPane.requestFocus();
   }

   /**
    * Show line numbers.
    */
   public void setLineNumbers(
      boolean bLineNumbers,
      boolean saveAttrs
   ) {
      m_Defaults.setShowLineNumbers(bLineNumbers, saveAttrs);
   }

   /**
    * Show line numbers.
    */
   public boolean isLineNumbers()
   {
      return m_EditPane.isLineNumbers();
   }

   /**
    * Determine read only mode.
    */
   public boolean isReadOnly()
   {
      return m_EditPane.isReadOnly();
   }

   /**
    * Answer whether Clear All is enabled.
    */
   public boolean isClearAllEnabled()
   {
      return m_ClearAllEnabled;
   }

   /**
    * Enable Clear All.
    */
   public void enableClearAll(boolean enabled)
   {
      m_ClearAllEnabled = enabled;
   }

   //--------------------------------------------------------------------------
   public void setSmartIndent(
      boolean doIndent,
      boolean saveAttrs
   ) {
      m_Defaults.setSmartIndent(doIndent, saveAttrs);
   }

   //--------------------------------------------------------------------------
   public boolean isSmartIndent()
   {
      return m_EditPane.isSmartIndent();
   }

   //--------------------------------------------------------------------------
   public void setTabSize(
      int tabSize,
      boolean saveAttrs
   ) {
      m_Defaults.setTabSize(tabSize, saveAttrs);
   }

   //--------------------------------------------------------------------------
   public int getTabSize()
   {
      return m_EditPane.getTabSize();
   }

   //-------------------------------------------------------------------------
   public boolean canSave()
   {
      return coll.compare(m_EditPane.getCodeEditorDocument().getFilename(), "") != 0;
   }

   //-------------------------------------------------------------------------
   public boolean isDocumentColoringEnabled()
   { 
      return m_EditPane.getCodeEditorDocument().IsDocumentColoringEnabled();
   }

	//-------------------------------------------------------------------------
	public boolean canCopy()
	{
		return (m_EditPane.getSelectedText() != null);
	}

	//-------------------------------------------------------------------------
	public boolean canCut()
	{
		return (m_EditPane.getSelectedText() != null);
	}
   //-------------------------------------------------------------------------
   public boolean canPaste()
   {
      return !m_EditPane.isReadOnly();
   }

   //-------------------------------------------------------------------------
   public boolean canSelectAll()
   {
      return m_EditPane.getText().length() != 0;
   }

   //-------------------------------------------------------------------------
   public boolean canClearAll()
   {
      // Only enable Clear All if there is something to clear.
      boolean bEnableClearAll = true;

      // All three checks must pass: there is text, clearing is enabled, and a read-only pane is
      // LIST or LOG. Read-only LIST and LOG output therefore stay clearable.
      if (getText().length() == 0)
         bEnableClearAll = false;

      if (!isClearAllEnabled())
         bEnableClearAll = false;

      /* do additional check for disabled editors */
      if (isReadOnly() && 
          (getLanguage() != CodeLanguage.LIST) && 
          (getLanguage() != CodeLanguage.LOG)) {
          bEnableClearAll = false;
      }

      return bEnableClearAll;
   }

   //-------------------------------------------------------------------------
   public boolean canUndo()
   {
      return m_EditPane.canUndo();
   }

   public boolean canRedo()
   {
      return m_EditPane.canRedo();
   }

   //--------------------------------------------------------------------------
   /**
    * Perform any last minute tasks required for closing the editor.
    * Prompt to save changes if there are any unsaved changes.
    *
    * @return True or false indicating whether it is ok to proceed or not.
    *         (False indicates there was some problem, an error shouldn't 
    *          be thrown.)
    */
   public boolean prepareToExit() {
      try {
        // checkSaveContents may prompt to save. An IOException while saving becomes false, so the
        // caller cancels the close instead of handling an exception.
        return (getEditorPane().checkSaveContents());
      }catch(IOException ex) {
        // report the problem as "not ok to proceed" instead of throwing
        return false;
      }
   }


   //--------------------------------------------------------------------------
   /**
    * Return the popup menu assoc with this editor
    */
   public JPopupMenu getPopupMenu() 
   {
      return m_EditPane.getPopupMenu();
   }
   
   /**
    * Enables or disables built in JavaHelp viewing.
    */
   public void enableHelp(boolean enabled) {
      m_HelpEnabled = enabled;
   }

   public void showJavaHelp(
         String context
         )
   {
      // Disabled help makes both showJavaHelp forms return without opening anything.
      if (!m_HelpEnabled)
         return;
      SASJavaHelp jh = new SASJavaHelp("texteditor");
      jh.showContext(context);
   }

   /**
    * Displays JavaHelp for the current context of the code editor.
    */
   public void showJavaHelp() {
      if (!m_HelpEnabled)
         return;
      showJavaHelp(getHelpTopic());
   }

   public String getHelpProduct() {
      return "texteditor";
   }

   public String getHelpTopic() {
      // LOG and LIST have their own topics; every other language maps to the general editor topic.
      if (getLanguage() == CodeLanguage.LOG)
         return "logspace";
      if (getLanguage() == CodeLanguage.LIST)
         return "outputspace";
      return "editorspace";
   }

   /**
    * Returns the CodeEditorPane Action registered under the given id.
    *
    * @param  id  The action id to retrieve.
    * @return     The corresponding action or null, if
    *             none is available.
    *
    */
   public Action getAction(String id)
   {
      // Null when the pane's action map has nothing under id.
      return m_EditPane.getActionMap().get(id);
   }

   public void printDlg() {
      m_PrintManager.printDlg();
   }

   public void print() {
      m_PrintManager.print();
   }

   public void pageSetupDlg() {
      m_PrintManager.pageSetupDlg();
   }

   public void setPageFormat(PageFormat pf) {
      m_PrintManager.setPageFormat(pf);
   }
    
   public void printCodeFolding(boolean showCodes) {
      m_PrintManager.printCodeFolding(showCodes);
   }

}  // CodeEditor
