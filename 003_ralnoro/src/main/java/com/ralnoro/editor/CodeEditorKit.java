/*
 * Supplies the code editor's document, views and editing commands to a Swing text component.
 * createDefaultDocument returns a CodeEditorDocument. The kit serves as its own ViewFactory and
 * caches one CodeEditorView per element in viewHash. getActions merges the standard
 * DefaultEditorKit commands with the static defaultActions table. Each nested action works the
 * same way: it finds the text component for the event, casts it to CodeEditorPane and, when one is
 * found, forwards to a single pane method.
 */
package com.ralnoro.editor;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.TextAction;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
* Editor kit for the code editor: supplies the document, the views and
* the set of editing actions.
*/
public class CodeEditorKit extends DefaultEditorKit implements ViewFactory
{
	/**
	 * Maps each Element to the CodeEditorView built for it. The cache belongs to one kit instance,
	 * and create is the only method that fills or clears it.
	 */
	Hashtable viewHash = new Hashtable();

    /**
     * Gets a copy of the Editor Kit. 
     *
     * @return the kit 
     */
	public Object clone()
	{
		// Returns a new kit rather than a field-by-field copy, so the clone starts with an empty
		// view cache.
		return new CodeEditorKit();
	}

    /**
     * Gets a copy of the default document. 
     *
     * @return the document 
     */
	public Document createDefaultDocument()
	{
		// A text component that installs this kit gets a CodeEditorDocument as its starting
		// document, so code that casts to that type can rely on it.
		return new CodeEditorDocument();
	}

    /**
     * Gets the view factory. 
     * This kit is its own view factory; views are cached per element.
     *
     * @return the View factory 
     */
	public ViewFactory getViewFactory()
	{
		// Returning this sends every view request to create below, which is where the caching
		// happens.
		return this;
	}

    /**
     * Creates a view. 
     * Creates a view from the passed element.  Views are cached
     * per element, so an element of the document shown gets the same view.
     *
     * @param elem Element to view
     * @return the View
     */
	public View create(Element elem)
	{
	  // A hit returns the view already built for this element, so repeated requests for one
	  // element get one view object.
	  CodeEditorView view = (CodeEditorView)viewHash.get(elem);
	  // On a cache miss the kit builds a new view, and possibly clears the cache first.
	  if (view==null)
	  {
	  	// A root element not yet cached belongs to a newly set document; the views of the
	  	// documents shown before are dropped, so that they can be freed.
	  	if (elem.getParentElement() == null)
	  		viewHash.clear();
	  	// Example: an empty cache asked for a document's root (parent null) clears nothing, builds
	  	// a view and stores it. A later request for a different root, such as after a new document
	  	// is set, empties the cache first, so only the new document's views remain.
	  	view = new CodeEditorView(elem);
	  	viewHash.put(elem,view);
	  }

	  // Never null: the view is either taken from the cache or built just above.
	  return view;
	}
	
    /**
     * Fetches the set of commands that can be used on a text component. 
     *
     * @return the commands
     */
	public Action[] getActions()
	{
		// augmentList gives the second list precedence, so an entry in defaultActions replaces any
		// inherited action that has the same name.
		return TextAction.augmentList(super.getActions(),defaultActions);
	}

	/**
	 * Clear's all text from the control
	 */
	public static class ClearAllAction extends TextAction
	{
		public ClearAllAction()
		{
			super(clearAllAction);
		}
	
		public void actionPerformed(ActionEvent e)
		{
			// getTextComponent returns the event source if it is a JTextComponent, otherwise the
			// focused text component, or null. The cast assumes the component is a CodeEditorPane.
			// This cast-then-null-check pattern is repeated in every action below.
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
			{
				// The clearing goes through the document's own method rather than through a plain
				// text replacement on the pane.
				target.getCodeEditorDocument().doClearAll();
			}
		}
	}		
	
	/**
	 * enables/disables color for the control
	 */
	public static class EnableColoringAction extends TextAction
	{
		/**
		 * Fixed at construction. One class serves both the enable and the disable commands, which
		 * differ only in name and this flag.
		 */
		private boolean m_bEnabled;
		
		public EnableColoringAction(String name, boolean bEnable)
		{
			super(name);
			// defaultActions registers two instances: colorOnAction with true and colorOffAction
			// with false.
			m_bEnabled = bEnable;
		}
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
			{
				target.EnableDocumentColoring(m_bEnabled);
			}
		}
	}		
	
	/**
	 * Undo the last action
	 */
	public static class UndoAction extends TextAction
	{
		public UndoAction() { super(undoAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// Undo is refused while the pane is read-only, so the text cannot change through
			// history while editing is locked. Redo below keeps the same rule.
			if (target != null && !target.isReadOnly())
				target.getCodeEditorDocument().getUndoManager().doUndo();
		}
	}		

	/**
	 * Redo the undone  action
	 */
	public static class RedoAction extends TextAction
	{
		public RedoAction() { super(redoAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null && !target.isReadOnly())
				target.getCodeEditorDocument().getUndoManager().doRedo();
		}
	}		

	/**
	 * Dump info - pub method for debugging
	 */
	public static class DumpAction extends TextAction
	{
		public DumpAction() { super(dumpAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
			{
				// Reads the document from the pane's getDocument and casts it. This works only
				// while the installed document is a CodeEditorDocument, which
				// createDefaultDocument supplies by default.
				CodeEditorDocument doc = (CodeEditorDocument)target.getDocument();
				doc.DumpElementHierarchy();
			}
		}
	}		

	/**
	 * Show the find dialog
	 */
	public static class DlgFindAction extends TextAction
	{
		public DlgFindAction() { super(dlgFindAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
			{
				target.dlgFind();
			}
		}
	}		

	
	/**
	 * Prompt user for line to go to
	 */
	public static class GoToLineAction extends TextAction
	{
		public GoToLineAction() { super(gotoLineAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.dlgGoToLine();
		}
	}		

	/**
	 * Basic match braces - goto matching brace
	 */
	public static class MatchAction extends TextAction
	{
		public MatchAction() { super(matchAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.MatchBraces();
		}
	}		

	public static class MatchDoEndAction extends TextAction
	{
		public MatchDoEndAction() { super(matchDoEndAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.MatchDoEnd();
		}
	}		

	/**
	 * delete the line
	 */
	public static class DelLineAction extends TextAction
	{
		public DelLineAction() { super(delLineAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// Each of the three delete commands passes the current caret offset. The pane decides
			// from that position how much of the line to remove.
			if (target != null)
				target.deleteLine(target.getCaretPosition());
		}
	}		
	/**
	 * Delete from the current position to the end of the line
	 */
	public static class DelEndLineAction extends TextAction
	{
		public DelEndLineAction() { super(delEndLineAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.deleteEndLine(target.getCaretPosition());
		}
	}		

	/**
	 * Delete from the current position to the beginning of the line
	 */
	public static class DelBegLineAction extends TextAction
	{
		public DelBegLineAction() { super(delBegLineAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.deleteBegLine(target.getCaretPosition());
		}
	}		
	
	/**
	 * indent the entire selection block or current line
	 */
	public static class BlockIndentAction extends TextAction
	{
		public BlockIndentAction() { super(blockIndentAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// false requests an indent; BlockUnIndentAction passes true for the reverse on the
			// same pane method.
			if (target != null)
				target.doBlockIndent(false);
		}
	}		

	/**
	 * un-indent the entire selection block or current line
	 */
	public static class BlockUnIndentAction extends TextAction
	{
		public BlockUnIndentAction() { super(blockUnIndentAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.doBlockIndent(true);
		}
	}		
	/**
	 * comment the entire selection block or current line
	 */
	public static class BlockCommentAction extends TextAction
	{
		public BlockCommentAction() { super(blockCommentAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// false adds comments; BlockUnCommentAction passes true to remove them through the
			// same method.
			if (target != null)
				target.doBlockComment(false);
		}
	}		
	/**
	 * un comment the entire selection block or current line
	 */
	public static class BlockUnCommentAction extends TextAction
	{
		public BlockUnCommentAction() { super(blockUnCommentAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.doBlockComment(true);
		}
	}		

	/**
	 * find the next
	 */
	public static class FindNextAction extends TextAction
	{
		public FindNextAction() { super(findNextAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// doRepeatFind(false) searches onward from the last search. When it returns false, the
			// find dialog opens instead, so the command always leads somewhere.
			if (target != null)
				if (!target.doRepeatFind(false))
					target.dlgFind();  // don't have a previous find - raise the find dialog
		}
	}		
	public static class FindPreviousAction extends TextAction
	{
		public FindPreviousAction() { super(findPreviousAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// Same fallback as FindNextAction, with true selecting the backward direction.
			if (target != null)
				if (!target.doRepeatFind(true))
					target.dlgFind();  // don't have a previous find - raise the find dialog
		}
	}		
	public static class ToggleReadOnlyAction extends TextAction
	{
		public ToggleReadOnlyAction() { super(toggleReadOnlyAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// Flips the current state, so two invocations restore the original read-only setting.
			if (target != null)
				target.setReadOnly(!target.isReadOnly());
		}
	}		
	public static class LowerCaseAction extends TextAction
	{
		public LowerCaseAction() { super(lowerCaseAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.doChangeCase(false);
		}
	}		
	public static class UpperCaseAction extends TextAction
	{
		public UpperCaseAction() { super(upperCaseAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// true converts to upper case and LowerCaseAction passes false. The pane chooses which
			// text is changed.
			if (target != null)
				target.doChangeCase(true);
		}
	}		
	public static class CollapseBlockAction extends TextAction
	{
		public CollapseBlockAction() { super(collapseBlockAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.collapseCurrentBlock();
		}
	}		
	public static class ExpandBlockAction extends TextAction
	{
		public ExpandBlockAction() { super(expandBlockAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.expandCurrentBlock();
		}
	}		
	public static class ToggleExpandBlockAction extends TextAction
	{
		public ToggleExpandBlockAction() { super(toggleExpandBlockAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.toggleExpandCurrentBlock();
		}
	}		
	public static class CollapseAllAction extends TextAction
	{
		public CollapseAllAction() { super(collapseAllAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.collapseAll();
		}
	}		
	public static class ExpandAllAction extends TextAction
	{
		public ExpandAllAction() { super(expandAllAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.expandAll();
		}
	}		
	public static class GoToNextWordAction extends TextAction
	{
		public GoToNextWordAction() { super(goToNextWordAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// goToWord takes (forward, select). Here (true, false) moves the caret forward without
			// selecting. The next three actions cover the other three combinations.
			if (target != null)
				target.goToWord(true,false);
		}
	}		
	public static class GoToPreviousWordAction extends TextAction
	{
		public GoToPreviousWordAction() { super(goToPreviousWordAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.goToWord(false,false);
		}
	}		
	public static class SelectNextWordAction extends TextAction
	{
		public SelectNextWordAction() { super(selectNextWordAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.goToWord(true,true);
		}
	}		
	public static class SelectPreviousWordAction extends TextAction
	{
		public SelectPreviousWordAction() { super(selectPreviousWordAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			if (target != null)
				target.goToWord(false,true);
		}
	}		
	public static class PrintAction extends TextAction
	{
		public PrintAction() { super(printAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			// Printing is handled by the pane's scroll pane, which must be a CodeEditor for this
			// cast to succeed. HelpAction below relies on the same rule.
			if (target != null)
				((CodeEditor)target.getScrollPane()).printDlg();
		}
	}		
	public static class HelpAction extends TextAction
	{
		public HelpAction() { super(helpAction); }
	
		public void actionPerformed(ActionEvent e)
		{
			CodeEditorPane target = (CodeEditorPane) getTextComponent(e);
			
			if (target != null)
				((CodeEditor)target.getScrollPane()).showJavaHelp();
		}
	}		
    /**
     * These strings are the action names that TextAction stores and augmentList compares, so two
     * actions with the same string replace one another. They are compile-time constants, so they
     * are already set when defaultActions is built.
     */
    public static final String clearAllAction = "clear-all";
    public static final String colorOnAction = "enable-coloring";
    public static final String colorOffAction = "disable-coloring";
    public static final String undoAction = "undo";
    public static final String redoAction = "redo";
    public static final String dlgFindAction = "find-dialog";
    public static final String gotoLineAction = "goto-line";
    public static final String dumpAction = "dump-debug-info";
    public static final String matchAction = "match-braces";
    public static final String matchDoEndAction = "match-do-end";
    public static final String delLineAction = "delete-line";
    public static final String delEndLineAction = "delete-to-end";
    public static final String delBegLineAction = "delete-to-beginning";
    public static final String blockIndentAction = "block-indent";
    public static final String blockUnIndentAction = "block-unindent";
    public static final String blockCommentAction = "block-comment";
    public static final String blockUnCommentAction = "block-uncomment";
    public static final String findNextAction = "find-next";
    public static final String findPreviousAction = "find-previous";
    /**
     * Unlike most names here, this one and the two case names contain spaces. A lookup by name has
     * to use the exact string.
     */
    public static final String toggleReadOnlyAction = "toggle read-only";
    public static final String lowerCaseAction = "make lower-case";
    public static final String upperCaseAction = "make upper-case";
    public static final String collapseBlockAction = "collapse-block";
    public static final String expandBlockAction = "expand-block";
    public static final String toggleExpandBlockAction = "toggle-collapse-expand";
    public static final String collapseAllAction = "collapse-all";
    public static final String expandAllAction = "expand-all";
    public static final String goToNextWordAction = "goto-next-word";
    public static final String goToPreviousWordAction = "goto-previous-word";
    public static final String selectNextWordAction = "select-next-word";
    public static final String selectPreviousWordAction = "select-previous-word";
    public static final String printAction = "print";
    public static final String helpAction = "help";
    public static final String nullAction = "null-action";
    /**
     * Built once in a static initializer and shared by every kit instance and every component
     * using one. The actions therefore keep no per-component state and find their target from each
     * event.
     */
    private static final Action[] defaultActions = 
    {
    	new ClearAllAction(),
	    new EnableColoringAction(colorOnAction, true),
	    new EnableColoringAction(colorOffAction, false),
	    new UndoAction(),
	    new RedoAction(),
	    new DlgFindAction(),
	    new GoToLineAction(),
	    new DumpAction(),
	    new MatchAction(),
		    new MatchDoEndAction(),
    	new DelLineAction(),
    	new DelEndLineAction(),
    	new DelBegLineAction(),
    	new BlockIndentAction(),
    	new BlockUnIndentAction(),
    	new BlockCommentAction(),
    	new BlockUnCommentAction(),
    	new FindNextAction(),
    	new FindPreviousAction(),
    	new ToggleReadOnlyAction(),
    	new LowerCaseAction(),
    	new UpperCaseAction(),
    	new CollapseBlockAction(),
    	new ExpandBlockAction(),
    	new ToggleExpandBlockAction(),
    	new CollapseAllAction(),
    	new ExpandAllAction(),
    	new GoToNextWordAction(),
    	new GoToPreviousWordAction(),
    	new SelectNextWordAction(),
    	new SelectPreviousWordAction(),
    	new PrintAction(),
    	new HelpAction(),
    	new NullAction(),
    };


	/**
	 * null action - does nothing
	 */
	public static class NullAction extends TextAction
	{
		public NullAction() { super(nullAction); }
	
		/**
		 * The body is empty, so invoking the command changes nothing in the pane or the document.
		 */
		public void actionPerformed(ActionEvent e)
		{
		}
	}		

}
