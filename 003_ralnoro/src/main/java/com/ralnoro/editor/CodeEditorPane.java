/*
 * A Swing text editor component that holds a CodeEditorDocument and hands most editing, file,
 * search, folding and case work to it, while it handles the caret, the selection, the popup menu
 * and the dialogs itself. Construction runs in a fixed order: the no-argument constructor installs
 * the caret and popup menu and only then marks construction complete, which changes how
 * setDocument behaves. The scroll-pane constructor then builds the BorderManager and applies the
 * owning editor's defaults. Preference changes arrive through preferenceChangeUpdate, and clicks
 * in the line-number border arrive through borderSelectLine and extendLineSelection, which share
 * the anchor offsets of a whole-line selection. Opening, saving and appending pass through
 * checkSaveContents and checkLangExt, so unsaved changes are offered for saving and the language
 * follows the file extension.
 */
package com.ralnoro.editor;

import com.ralnoro.editor.border.BorderManager;
import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Utilities;
import javax.swing.text.View;

/**
 * As a PopupMenuListener it refreshes which menu items are enabled just before the popup shows. As
 * a PreferenceChangeListener it reapplies defaults. Of the WindowListener methods, only
 * windowClosing does any work.
 */
public class CodeEditorPane
extends JEditorPane
implements PopupMenuListener, PreferenceChangeListener, WindowListener
{

	// members
	// these should be encapsulated at some point so that they can be handled through getters
	JMenuItem cut =	new JMenuItem(getActionMap().get("cut-to-clipboard"));
	/**
	 * Like cut above, each item takes its action by name from the action map while the fields are
	 * initialized, which happens after the superclass constructor has run. CreatePopupMenu adds
	 * only undo, redo, cut, copy, paste, selectall and clearall to the menu, and
	 * popupMenuWillBecomeVisible sets their enabled state.
	 */
	JMenuItem copy = new JMenuItem(getActionMap().get("copy-to-clipboard"));
	JMenuItem paste = new JMenuItem(getActionMap().get("paste-from-clipboard"));
	JMenuItem selectall = new JMenuItem(getActionMap().get("select-all"));
	JMenuItem clearall = new JMenuItem(getActionMap().get("clear-all"));
	JMenuItem coloron = new JMenuItem(getActionMap().get("enable-coloring"));
	JMenuItem coloroff = new JMenuItem(getActionMap().get("disable-coloring"));
	JMenuItem undo = new JMenuItem(getActionMap().get("undo"));
	JMenuItem redo = new JMenuItem(getActionMap().get("redo"));
	JMenuItem find = new JMenuItem(getActionMap().get("find-dialog"));
	JMenuItem gotoline = new JMenuItem(getActionMap().get("goto-line"));

    /**
     * Set at the end of CreatePopupMenu to the same menu object as popup, and returned by
     * getPopupMenu.
     */
    JPopupMenu m_popupMenu;

    // constants
    private static final JTextComponent.KeyBinding[] defaultBindings = {
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK), "undo"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK), "redo"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK), "find-dialog"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK), "goto-line"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, InputEvent.CTRL_MASK), "match-braces"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, InputEvent.CTRL_MASK), "match-braces"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_9, InputEvent.CTRL_MASK), "match-braces"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_0, InputEvent.CTRL_MASK), "match-braces"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, InputEvent.ALT_MASK), "match-do-end"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, InputEvent.ALT_MASK), "match-do-end"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_9, InputEvent.ALT_MASK), "match-do-end"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_0, InputEvent.ALT_MASK), "match-do-end"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK), "delete-line"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK), "delete-to-end"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE,InputEvent.CTRL_MASK), "delete-to-beginning"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),"copy-to-clipboard"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK),"cut-to-clipboard"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),"paste-from-clipboard"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK),"select-all"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),"block-indent"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK),"block-unindent"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, InputEvent.CTRL_MASK),"block-comment"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"block-uncomment"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.CTRL_MASK),"find-next"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"find-previous"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"toggle read-only"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_L,InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"make lower-case"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"make upper-case"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, InputEvent.ALT_MASK),"collapse-block"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK),"expand-block"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_MULTIPLY, InputEvent.ALT_MASK),"toggle-collapse-expand"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, InputEvent.ALT_MASK|InputEvent.CTRL_MASK),"collapse-all"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ADD, InputEvent.ALT_MASK|InputEvent.CTRL_MASK),"expand-all"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_MASK),"goto-next-word"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"select-next-word"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_MASK),"goto-previous-word"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK),"select-previous-word"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK),"print"),
			new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),"help"),
	};


	/**
	 * When true, checkSaveContents returns true at once with no prompt. enablePromptForUnsavedData
	 * sets it to the inverse of its argument.
	 */
	private boolean m_bDoNotCheckSavedContents = false;
	/**
	 * Java's field default keeps this false while JEditorPane's constructor runs, so any document
	 * installed at that stage goes straight to the base class without the type check in
	 * setDocument.
	 */
	private boolean m_bConstructionComplete = false;

    /**
     * Null until CreatePopupMenu runs; processMouseEvent only launches the menu when it is
     * non-null.
     */
    protected JPopupMenu 	popup;
    /**
     * Stays null for panes made with the no-argument or document constructors, and getAppFrame and
     * getAppDialog then return null. Several members cast it to CodeEditor, so those members need
     * it to be one.
     */
    private JScrollPane 	m_ScrollPane;
    /**
     * Created only by the scroll-pane constructor. setCodeFolding and repaintBorder check it for
     * null; the line-number methods use it directly.
     */
    private BorderManager 	m_BorderManager;
    /**
     * The start and end offsets of the anchor for a border line selection, meaning the clicked
     * line or collapsed block, or the line holding the mark on a shift-click. borderSelectLine
     * records them and extendLineSelection reads them, so the anchor stays selected while a drag
     * moves the other end.
     */
    private int 			m_LineSelectionInitialStartOffset;
    private int 			m_LineSelectionInitialEndOffset;

    /**
     * Every menu label, dialog title and message in this class is looked up from this by key.
     */
    protected CodeEditorResource     resource = new CodeEditorResource(CodeEditorPane.class);
    /**
     * Set by InitializeDefaults from the owning CodeEditor, or by the document constructor from
     * the document. setLanguage, preferenceChangeUpdate and the section getters read it, so it
     * must be set before any of them run.
     */
    protected CodeEditorDefaults     defaults;
    /**
     * Created anew by setupKeymap, replacing any manager given earlier through setKeyManager.
     */
    public    CodeEditorKeyManager   keyManager;


    /**
     * The folding state actually in effect. setCodeFolding forces it to false for any language
     * other than SAS, and every collapse and expand command returns at once while it is false.
     */
    protected boolean m_CodeFolding;

    //-----------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------
    public CodeEditorPane()
    {
    	// JEditorPane's constructor runs first, while m_bConstructionComplete still holds its
    	// default of false.
    	super();

    	setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

    	// sets up custom caret implementation
    	setCaret(new CodeEditorCaret());
    	setCaretColor(Color.black);
    	setSelectionColor(new Color(0,0,128));

    	// caution: these next two statements are NOT redundant
    	CreatePopupMenu();
    	// Setting this only after CreatePopupMenu means every later setDocument call must pass a
    	// CodeEditorDocument, and that call also applies the document's language.
    	m_bConstructionComplete = true;
    }

    //-----------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------
    public CodeEditorPane(JScrollPane scrollPane)
    {
    	this();

    	m_ScrollPane = scrollPane;
    	// The border manager must exist before InitializeDefaults, which passes folding and
    	// line-number settings to it and then calls createBorder. The scroll pane must be a
    	// CodeEditor, because InitializeDefaults casts it to one to fetch the defaults.
    	m_BorderManager = new BorderManager(this, m_ScrollPane);

        // before we can paint border, we need to set up the defaults
        InitializeDefaults();
    }

    public CodeEditorPane(CodeEditorDocument doc)
    {
    	this();
    	// Without an owning editor the font and folding settings come from the document's defaults.
    	defaults = doc.getDefaults();
    	// Construction is complete by now, so this takes the checked path and then calls
    	// setLanguage, which reads the font and folding setting from defaults. This is why
    	// defaults is assigned first. No border manager exists on this path, so setCodeFolding
    	// skips the border.
    	setDocument(doc);
    }

    /**
     * Initialize the CodeEditorDefaults, add the class as a PreferenceChangeListener
     * and then apply all custom options.
     */
    protected void InitializeDefaults()
    {
        // get the defaults from the owning editor
        defaults = ((CodeEditor)m_ScrollPane).getDefaults();

        // initialize the document's syntax data from defaults
		getCodeEditorDocument().setupDefaults(defaults);

		// notify pane of preference changes (e.g., line numbers, etc.)
        defaults.addPreferenceChangeListener(this);

		// sets background color
        setBackground(SystemColor.window);

        // sets copy of font from document language
        Font f = defaults.getFont(getCodeEditorDocument().getLanguage().getID());
        // A language with no stored font falls back to the predefined scheme font. setLanguage
        // uses the same fallback.
        if (f == null)
        	f = CodeEditorSchemeManager.PREDEFINED_FONT;
        setFont(f);

        // setupKeymap first tries the saved keystrokes and installs defaultBindings only when they
        // cannot be loaded.
        setupKeymap();

        // Folding, line numbers and coloring are handed over before createBorder runs, so the
        // border is built with the current settings. Folding still ends up off unless the
        // document's language is SAS.
        setCodeFolding(defaults.getCodeFoldingEnabled());
        setLineNumbers(defaults.getShowLineNumbers());
        EnableDocumentColoring(defaults.getDocumentColoring());
        m_BorderManager.createBorder();

    }

	/**
	 * Returns null unless the scroll pane is a CodeEditor. dlgFind and dlgGoToLine fall back to
	 * getAppDialog when this is null.
	 */
	public Frame getAppFrame()
	{
		if (m_ScrollPane == null)
			return null;
		if (m_ScrollPane instanceof CodeEditor)
			return ((CodeEditor)m_ScrollPane).getAppFrame();

        return null;
	}

	public Dialog getAppDialog()
	{
		if (m_ScrollPane == null)
			return null;
		if (m_ScrollPane instanceof CodeEditor)
			return ((CodeEditor)m_ScrollPane).getAppDialog();

        return null;
	}

	public BorderManager getBorderManager()
	{
		return m_BorderManager;
	}
	
    public boolean getCodeFolding()
    {
        return m_CodeFolding;
    }

    /**
     * Both section getters read defaults directly, so they need defaults to have been set by one
     * of the two constructors that set it.
     */
    public boolean getShowSectionLines(){
    	return defaults.getShowSectionLines();
    }

    public boolean getShowSectionBrackets(){
    	return defaults.getShowSectionBrackets();
    }


    public void setCodeFolding(boolean b)
    {
    	// Folding is allowed only for SAS, and any other language turns the request into false.
    	// For example, setCodeFolding(true) on a Java document leaves m_CodeFolding false, and the
    	// fold info and border are told that folding is off.
    	if (getLanguage() != CodeLanguage.SAS)
    	{
    		b = false;
    	}
        m_CodeFolding = b;
		// The view's fold info is given the same state as m_CodeFolding, so the shown folds follow
		// it. getViewFoldInfo returns null unless the view is a CodeEditorView.
		getViewFoldInfo().setFoldingStatus(m_CodeFolding);
		// A pane made without a scroll pane has no border manager.
		if (m_BorderManager != null)
			m_BorderManager.setCodeFolding(m_CodeFolding);
    }

    public void setBorderColor(Color backgroundColor)
    {
    	m_BorderManager.setBackgroundColor(backgroundColor);
    }

	/**
	 * After construction this cast always holds, because setDocument rejects any document that is
	 * not a CodeEditorDocument.
	 */
	public CodeEditorDocument getCodeEditorDocument()
	{
		return (CodeEditorDocument) getDocument();
	}

    public JScrollPane getScrollPane()
    {
    	return m_ScrollPane;
    }

	/**
	 * Returns our keybinding list
	 */
	public JTextComponent.KeyBinding[] getKeyBindings() {
		// Returns the shared static array itself, as getDefaultBindings does, so a change made
		// through either one affects every pane.
		return defaultBindings;
	}

	public CodeEditorKeyManager getKeyManager()
	{
		return keyManager;
	}

	public void setKeyManager(CodeEditorKeyManager manager)
	{
		keyManager = manager;
	}

	public void setReadOnly(boolean b)
    {
    	// Read-only is simply the inverse of editable. Going through setEditable also applies that
    	// method's cursor and repaint step.
    	setEditable(!b);
    }

	public boolean isReadOnly()
	{
		return !isEditable();
	}


	public void setLineNumbers(boolean bLineNumbers)
	{
		// Needs the border manager, so this works only on panes built with a scroll pane.
		m_BorderManager.setLineNumbers(bLineNumbers);
	}

	public void setLogListLineNumbers(boolean bLineNumbers)
	{
		m_BorderManager.setLogListLineNumbers(bLineNumbers);
		// The pane is repainted as well as the border, since log-list numbering changes what is
		// drawn.
		repaint();
	}

	public boolean isLineNumbers()
	{
		return m_BorderManager.isLineNumbers();
	}

	protected void CreatePopupMenu()
	{
		popup = new JPopupMenu(resource.getString("CodeEditorPane.PopupMenuTitle.txt"));

		// cut, copy & paste
		cut.setText(resource.getString("CodeEditorPane.MenuItemCut.txt"));
		copy.setText(resource.getString("CodeEditorPane.MenuItemCopy.txt"));
		paste.setText(resource.getString("CodeEditorPane.MenuItemPaste.txt"));

		selectall.setText(resource.getString("CodeEditorPane.MenuItemSelectAll.txt"));
		clearall.setText(resource.getString("CodeEditorPane.MenuItemClearAll.txt"));
		coloron.setText(resource.getString("CodeEditorPane.MenuItemColorOn.txt"));
		coloroff.setText(resource.getString("CodeEditorPane.MenuItemColorOff.txt"));
		undo.setText(resource.getString("CodeEditorPane.MenuItemUndo.txt"));
		redo.setText(resource.getString("CodeEditorPane.MenuItemRedo.txt"));

		// The menu order is undo and redo, a separator, cut, copy and paste, a separator, then
		// select all and clear all.
		popup.add(undo);
		popup.add(redo);
		popup.addSeparator();
		popup.add(cut);
		popup.add(copy);
		popup.add(paste);
		popup.addSeparator();
		popup.add(selectall);
		popup.add(clearall);
		add(popup);

		// Enabling mouse events lets processMouseEvent see popup triggers even when no
		// MouseListener is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		// Registering this pane means popupMenuWillBecomeVisible refreshes the items' enabled
		// state each time the menu opens.
		popup.addPopupMenuListener(this);

		m_popupMenu = popup;
	}

	public JPopupMenu getPopupMenu()
	{
		return m_popupMenu;
	}

    /**
     * Ensures the correct UI for our editor
     */
    public void updateUI()
    {
        /* let the super handle the cases where the
           document has not been associated with us yet.
        */
        if (getCodeEditorDocument() != null)
        {
            // preserve the text
            String data = getText();
            // The text is captured before the UI is replaced and written back afterwards through
            // this class's setText. That setText removes and reinserts the whole content and
            // clears the undo stack.
            super.updateUI();
            setText(data);
            
        }
        else
        {
            super.updateUI();
        }
        
    }

	public void setDocument(Document doc)
	{
		if (!m_bConstructionComplete)
		{	// base class invocation is OK since we will
			// permit any Document class only during construction
			super.setDocument(doc);
		}
		else
		{
			// After construction only a CodeEditorDocument is accepted, and any other type throws
			// IllegalArgumentException with a localized message.
			if (!(doc instanceof CodeEditorDocument))
			{
				String s = resource.getString("CodeEditorPane.NoCodeEditorDocumentExceptionMessage.txt");
				throw new java.lang.IllegalArgumentException(s);
			}
	
			// must call super's version to have changes reflected to GUI and updateUI
			// called
			super.setDocument(doc);
	
			// Applying the document's language resets the font and folding from defaults, so
			// defaults must be non-null before any setDocument call made after construction.
			CodeEditorDocument xDoc = (CodeEditorDocument)doc;
	
			// do any work that forces code execution in every document, except during
			// construction, where we have no valid instances of the class
	
			setLanguage(xDoc.getLanguage());
		}
	}

	protected EditorKit createDefaultEditorKit()
	{
		// JEditorPane falls back to this kit when no content type is set. The kit's actions fill
		// the action map that the menu items and resetKeymap look up by name.
		return new CodeEditorKit();
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#processMouseEvent(java.awt.event.MouseEvent)
	 */
	public void processMouseEvent(MouseEvent e)
	{
		// A popup trigger shows the menu later on the event thread through PopupLauncher. The
		// event still goes to the superclass now, so normal caret handling runs before the menu
		// appears.
		if(e.isPopupTrigger() && popup!=null)
		{
			PopupLauncher launcher = this.new PopupLauncher(e, this);
			SwingUtilities.invokeLater(launcher);
		}

      super.processMouseEvent(e);
	}

    /* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#getScrollableUnitIncrement(java.awt.Rectangle, int, int)
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		// One unit is the width of '0' horizontally or one line height vertically, whatever
		// visibleRect and direction are.
		int increment = 0;
		FontMetrics metrics = getFontMetrics(getFont());

        if (orientation == SwingConstants.HORIZONTAL) {
            increment = metrics.charWidth('0');
        } else
            increment = metrics.getHeight();

        return increment;
	}

	/* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#getScrollableBlockIncrement(java.awt.Rectangle, int, int)
	 */
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
	{
		int increment = 0;
		FontMetrics metrics = getFontMetrics(getFont());

        if (orientation == SwingConstants.HORIZONTAL)
        {
            // scroll by the visible width less one character
            int charSize = metrics.charWidth('0');
            // Scrolls by the visible size minus one character or line, so one step of context
            // stays visible. For example, 500 pixels with an 8-pixel '0' gives 500/8 - 1 = 61
            // characters, or 488 pixels. Vertically, 300 pixels at 15 per line gives 19 lines, or
            // 285 pixels. A view narrower than one character gives -1 characters.
            int totChars = visibleRect.width / charSize - 1;
            increment = totChars * charSize;
        }
        else
        {
          int charSize = metrics.getHeight();
          int totChars = visibleRect.height / charSize - 1;
            increment = totChars * charSize;
         }

        return increment;
	}

	/**
	 * Called when the popup menu is about to become invisible
	 *
	 * @param e
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
	}

	/**
	 * Called when the popup menu is about to become visible
	 *
	 * @param e
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		// Cut needs a selection and an editable pane, copy needs only a selection, paste needs
		// only an editable pane, and select all needs non-empty text.
		cut.setEnabled(getSelectedText() != null && !isReadOnly());
		copy.setEnabled(getSelectedText() != null);
		paste.setEnabled(!isReadOnly());
		selectall.setEnabled(getText().length() != 0);

		// assume we will enable the clearall menu item
		boolean bEnableClearAll = true;
		// The initial true is replaced at once by the owning editor's answer, so this needs the
		// scroll pane to be a CodeEditor.
		bEnableClearAll = ((CodeEditor)m_ScrollPane).canClearAll();
		clearall.setEnabled(bEnableClearAll);

		// Undo and redo follow the document's own undo manager, not the JTextComponent state.
		undo.setEnabled(this.canUndo());
		redo.setEnabled(this.canRedo());
	}

	/**
	 * Called when the popup menu is about to get canceled
	 *
	 * @param e
	 */
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}

    protected void setupKeymap()
    {
    	// A new key manager is always created here. When it cannot load saved keystrokes, the
    	// built-in bindings are installed through resetKeymap.
    	keyManager = new CodeEditorKeyManager(this);
   		if (!keyManager.LoadKeystrokes())
    		resetKeymap();
    }

    protected void resetKeymap()
    {
    	EditorKit myKit = getEditorKit();

        /* Create a non-shared keymap which we can modify */
		Keymap parent = JTextComponent.getKeymap("default");
		// addKeymap creates a keymap whose parent is the default keymap, so keys not bound here
		// still resolve through the parent. loadKeymap binds each defaultBindings stroke to the
		// kit action with the matching name, and setKeymap makes the new keymap active.
		Keymap customMap = JTextComponent.addKeymap("Testing123", parent);
		loadKeymap(customMap, defaultBindings, myKit.getActions());
       	setKeymap(customMap);
    }

    public KeyBinding[] getDefaultBindings()
    {
    	return defaultBindings;
    }

	public void EnableDocumentColoring(boolean b)
	{
		CodeEditorDocument doc = getCodeEditorDocument();
		doc.EnableDocumentColoring(b);
	}

	public void moveCaretToEndOfDocument()
	{
		CodeEditorDocument doc = getCodeEditorDocument();

		// Offsets past the text fall in the last paragraph, so the caret goes to the start of the
		// final line rather than the very end. For example, with text "ab\ncd" the caret lands at
		// offset 3, before 'c'.
		int endOffset = doc.getEndPosition().getOffset();
		int lastLineStart = doc.getParagraphElement(endOffset).getStartOffset();

		setCaretPosition(lastLineStart);
	}

	public void setText(String strText)
	{
		CodeEditorDocument doc = getCodeEditorDocument();

		int nLength;

		nLength = doc.getLength();
		try
		{
			// The whole content is replaced by a remove followed by an insert, then undo history
			// is cleared so the replacement cannot be undone. A failure only prints its stack
			// trace and leaves whatever steps had already run.
			doc.remove(0, nLength);
			doc.insertString(0, strText, SimpleAttributeSet.EMPTY);
			doc.clearUndoStack();

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** Returns the text contained in this TextComponent.
	 */

	public String getText()
	{
		// Returns null when reading the document fails, after printing the stack trace.
		String strText = null;

		CodeEditorDocument doc = getCodeEditorDocument();
		int nLength;

		nLength = doc.getLength();
		try
		{
			strText = doc.getText(0, nLength);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return strText;
	}

	public void getText(Segment segText)
	{
		CodeEditorDocument doc = getCodeEditorDocument();
		int nLength = doc.getLength();

		try
		{
			// Fills the caller's Segment with the whole text. Under the Swing Document contract
			// the Segment may point at the document's own storage, so it should be treated as
			// read-only.
			doc.getText(0, nLength, segText);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return;
	}

	public int getLineCount() {
		return getCodeEditorDocument().getLineCount();
	}

	public int getCaretLine()
	{
		int caretPos;

	    caretPos = getCaretPosition();
	    // The line number comes from the document's own line counting for the caret offset.
	    return getCodeEditorDocument().getCurrentLineNumber(caretPos);
	}

	public void repaintBorder()
	{
		// Does nothing for panes built without a scroll pane.
		if (m_BorderManager != null)
		{
			m_BorderManager.repaintBorder();
		}
	}

	public void borderSelectLine(MouseEvent e, int linenum)
	{
		LineOffsets selLine = new LineOffsets();
		CodeEditorDocument doc = this.getCodeEditorDocument();
		// Clicking a line number selects whole lines. A line number the document rejects ends the
		// method without changing the selection.
		boolean lineValid = doc.getLineOffsets(linenum, selLine);
		if (!lineValid)
		{
			return;
		}

		int				blockStartLinenum = linenum;
		LineOffsets 	blockStartLine = null;
		boolean			blockStartLineValid = false;
		int				blockEndLinenum = linenum;
		LineOffsets		blockEndLine = null;
		boolean			blockEndLineValid = false;
		ViewFoldInfo vfi = getViewFoldInfo();
		// The signature line of a collapsed block stands for the whole block. A click on it
		// selects from the block's first line, cb.m_Start, to its last line, cb.m_End.
		boolean isCollapsedSignatureLine = (vfi.isSignatureLine(linenum) && vfi.isLineCollapsed(linenum));

		if (isCollapsedSignatureLine)
		{
			CodeBlock cb = new CodeBlock();
			// When no block info is found, the block offsets stay null and their flags stay false,
			// so the code below falls back to the clicked line alone.
			if (vfi.getBlockInfo(linenum, cb))
			{
				blockStartLinenum = cb.m_Start;
				blockStartLine = new LineOffsets();
				blockStartLineValid = doc.getLineOffsets(blockStartLinenum, blockStartLine);
				if (!blockStartLineValid)
				{
					return;
				}

				blockEndLinenum = cb.m_End;
				blockEndLine = new LineOffsets();
				blockEndLineValid = doc.getLineOffsets(blockEndLinenum, blockEndLine);
				if (!blockEndLineValid)
				{
					return;
				}
			}
		}

		Caret caret = getCaret();
		if (e.isShiftDown())
		{
			LineOffsets markLine = new LineOffsets();
			int currMark = getCaret().getMark();
			doc.getLineOffsetsForOffset(currMark, markLine);
			m_LineSelectionInitialStartOffset = markLine.start;
			m_LineSelectionInitialEndOffset = markLine.end;
			if (selLine.start < markLine.start)
			{
				caret.setDot(markLine.end);
				if (isCollapsedSignatureLine && blockStartLineValid)
				{
					caret.moveDot(blockStartLine.start);
				}
				else
				{
					caret.moveDot(selLine.start);
				}
			}
			else
			{
				caret.setDot(markLine.start);
				if (isCollapsedSignatureLine && blockEndLineValid)
				{
					caret.moveDot(blockEndLine.end);
				}
				else
				{
					caret.moveDot(selLine.end);
				}
			}
		}
		else
		{
			// A plain click makes the clicked line, or the whole collapsed block, both the
			// selection and the anchor for later drags.
			if (isCollapsedSignatureLine && blockStartLineValid)
			{
				m_LineSelectionInitialStartOffset = blockStartLine.start;
				caret.setDot(blockStartLine.start);
			}
			else
			{
				m_LineSelectionInitialStartOffset = selLine.start;
				caret.setDot(selLine.start);
			}
			if (isCollapsedSignatureLine && blockEndLineValid)
			{
				m_LineSelectionInitialEndOffset = blockEndLine.end;
				caret.moveDot(blockEndLine.end);
			}
			else
			{
				m_LineSelectionInitialEndOffset = selLine.end;
				caret.moveDot(selLine.end);
			}
		}
	}

	public void extendLineSelection(MouseEvent e, int linenum)
	{
		// Called while the mouse drags across the border. The anchor recorded by borderSelectLine
		// stays selected while the other end follows the current line, and a collapsed signature
		// line is widened to its block exactly as in borderSelectLine.
		CodeEditorDocument doc = this.getCodeEditorDocument();
		Caret caret = getCaret();
		LineOffsets currLine = new LineOffsets();
		boolean lineValid = doc.getLineOffsets(linenum, currLine);
		if (!lineValid)
		{
			return;
		}

		int				blockStartLinenum = linenum;
		LineOffsets 	blockStartLine = null;
		boolean			blockStartLineValid = false;
		int				blockEndLinenum = linenum;
		LineOffsets		blockEndLine = null;
		boolean			blockEndLineValid = false;
		ViewFoldInfo vfi = getViewFoldInfo();
		boolean isCollapsedSignatureLine = (vfi.isSignatureLine(linenum) && vfi.isLineCollapsed(linenum));

		if (isCollapsedSignatureLine)
		{
			CodeBlock cb = new CodeBlock();
			if (vfi.getBlockInfo(linenum, cb))
			{
				blockStartLinenum = cb.m_Start;
				blockStartLine = new LineOffsets();
				blockStartLineValid = doc.getLineOffsets(blockStartLinenum, blockStartLine);
				if (!blockStartLineValid)
				{
					return;
				}

				blockEndLinenum = cb.m_End;
				blockEndLine = new LineOffsets();
				blockEndLineValid = doc.getLineOffsets(blockEndLinenum, blockEndLine);
				if (!blockEndLineValid)
				{
					return;
				}
			}
		}

		// A line that ends at or before the anchor's start lies above it, so the selection runs
		// upward from the anchor's end; otherwise it runs downward from the anchor's start. The
		// dot is reset only when the mark is not already on the needed edge. For example, with the
		// anchor at 100 to 120 and a drag to a line at 80 to 90, the mark goes to 120 and the dot
		// moves to 80.
		if (currLine.end <= m_LineSelectionInitialStartOffset)
		{
			if (caret.getMark() != m_LineSelectionInitialEndOffset)
			{
				caret.setDot(m_LineSelectionInitialEndOffset);
			}
			if (isCollapsedSignatureLine && blockStartLineValid)
			{
				caret.moveDot(blockStartLine.start);
			}
			else
			{
				caret.moveDot(currLine.start);
			}
		}
		else
		{
			if (caret.getMark() != m_LineSelectionInitialStartOffset)
			{
				caret.setDot(m_LineSelectionInitialStartOffset);
			}
			if (isCollapsedSignatureLine && blockEndLineValid)
			{
				caret.moveDot(blockEndLine.end);
			}
			else
			{
				caret.moveDot(currLine.end);
			}
		}
	}

	public void extendSelection(MouseEvent e)
	{
		// Border drags and releases are passed to the text area's own mouse handling, so the caret
		// machinery sees them as its own events.
		processMouseMotionEvent(e);
	}

	public void borderMouseReleased(MouseEvent e)
	{
		processMouseEvent(e);
	}

	public void setTabSize(int tabSize)
	{
		getCodeEditorDocument().setTabSize(tabSize);
	}

	public int getTabSize()
	{
		return getCodeEditorDocument().getTabSize();
	}

	public void setSmartIndent(boolean doIndent)
	{
		getCodeEditorDocument().setSmartIndent(doIndent);
	}

	public boolean isSmartIndent()
	{
		return getCodeEditorDocument().isSmartIndent();
	}

    public boolean checkLineSelect()
    {
        if (getSelectedText() !=null && getSelectedText().compareTo("")!=0)
        {
            int start = getSelectionStart();
            int end = getSelectionEnd();
            if (getCaretPosition()!= end)
            {
                return false;
            }
            int line = getCodeEditorDocument().getLineForOffset(end);
            if (end == getCodeEditorDocument().getStartOffsetForLine(line))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
  }

	public boolean openFile(String strFile) throws IOException
	{
		CodeEditorDocument doc = getCodeEditorDocument();
		try
		{
			// This may prompt the user and save. A cancel or an unsuccessful save stops the open.
			if (!checkSaveContents())
				return false;
		}
	    catch (IOException ex)
		{
			throw ex;
		}

		File fStream = new File(strFile);
		// The save prompt comes first and a missing file throws before the document is cleared, so
		// the current text survives a bad path.
		if (!fStream.exists())
		{
			FileNotFoundException ex =
				new FileNotFoundException(resource.getString("CodeEditorPane.FileDoesNotExistWarning.txt"));
			throw ex;
		}

		/* consciously call the doClearAll method rather than the clearAll method
		 * because we do not want the "are you sure you want to do this dialog"
		 * The savecontents stuff is enough
		 */
		doc.doClearAll();

		// still a bit of a loose end for use of LogListViewer inside of CodeEditorPane...
		if (!(getScrollPane() instanceof LogListViewer))
		{
			// The language is chosen from the new file's extension before the file is read, except
			// when the scroll pane is a LogListViewer.
			checkLangExt(strFile);
		}

		boolean ret_val;
		ret_val = doc.openFile(strFile);
        // The caret goes to the top whether or not the document reports a successful read, and the
        // document's result is returned unchanged.
        getCaret().setDot(0);

		return ret_val;
	}

	public void appendFile(String strFile)
	{
		CodeEditorDocument doc = getCodeEditorDocument();

		doc.appendFile(strFile);

		// Passing null makes checkLangExt use the document's current filename, not the appended
		// file's, so appending never changes the language by the appended file's extension.
		checkLangExt(null);
	}

	/**	check to see if we need to save the contents of this edit pane
	 *  and if necessary, present the user with a popup box asking
	 *  whether or not to save the information, if so, save it
	 *
	 * <P>
	 * @return boolean
	 */

	public boolean checkSaveContents() throws IOException
	{

		if (m_bDoNotCheckSavedContents)
		{
			return true;
		}

		CodeEditorDocument doc = getCodeEditorDocument();

		// No prompt appears when nothing has changed or the pane is read-only; either case lets
		// the caller go on.
		if (! doc.isDocumentModified())
			return true;
		if (isReadOnly())
			return true;

		String filename = doc.getFilename();
		// Both a null and an empty filename are shown under a localized default name in the
		// message.
		if (filename == null || filename.compareTo("")==0)
			filename = resource.getString("CodeEditorPane.DefaultFilename.txt");
        String msg = resource.getMessageString("CodeEditorPane.SaveContents.fmt.txt", filename);
        String title = resource.getString("Common.CodeEditor.txt");
		// Yes saves through save and returns its result. Cancel returns false, which stops the
		// caller. No, or closing the dialog, which gives CLOSED_OPTION, falls through to true, so
		// the caller goes on and the changes are dropped.
		int doSave = JOptionPane.showConfirmDialog(m_ScrollPane,
			                                       msg,
			                                       title,
												   JOptionPane.YES_NO_CANCEL_OPTION,
												   JOptionPane.QUESTION_MESSAGE);
        if (doSave == JOptionPane.YES_OPTION)
		{
			try
			{
				// A null app frame passes through to save, and dlgSaveAs then makes its own
				// temporary frame.
				return save((JFrame)getAppFrame());
			}
			catch (IOException ex)
			{
				throw ex;
			}
		}
		else if (doSave == JOptionPane.CANCEL_OPTION)
		{
			return false;
		}

		return true;
	}

	public boolean saveFile(String strFile) throws IOException
	{
		CodeEditorDocument doc = getCodeEditorDocument();
		boolean ret_val;

		try
		{
			// The filename is recorded only when the document reports success. The checkLangExt
			// call below then reads the name back from the document.
			ret_val = doc.saveFile(strFile);
			// only set the document's filespec if the save was completed
			if (ret_val)
			{
				doc.setFilename(strFile);
			}
		}
		catch (IOException ex)
		{
			throw ex;
		}

		// must be done after save because we dont know if the user savedas
		checkLangExt(null);

		return ret_val;
	}

	public void checkLangExt(String newFileName)
	{
		String filename = newFileName;
		if (filename == null)
    		filename = getCodeEditorDocument().getFilename();
		if (filename == null)
			return;

		// The extension is everything after the last dot. With no dot, lastIndexOf gives -1 and
		// the whole name is used. SECONDARY strength ignores case but not accents, so "Sas" and
		// "JAVA" match. For example, "prog.Sas" selects SAS, and an extension that matches nothing
		// leaves the language unchanged.
		Collator coll = Collator.getInstance(Locale.getDefault());
	    int index = filename.lastIndexOf(".");
	    String extension = filename.substring(index + 1);
	    coll.setStrength(Collator.SECONDARY);
	    if (coll.compare(extension,"sas")==0)
	    	setLanguage(CodeLanguage.SAS);
	    if (coll.compare(extension,"html")==0 || coll.compare(extension,"htm")==0 || coll.compare(extension,"xml")==0)
	    	setLanguage(CodeLanguage.HTML);
	    if (coll.compare(extension,"java")==0)
	    	setLanguage(CodeLanguage.JAVA);
	}

	/**
	 * Center the indicated Window
	 * @param window		the window to position
	 */
	public static void centerWindow(Window window)
	{
		Dimension size = window.getSize();
		// A window larger than the screen gets a negative coordinate and is placed partly off
		// screen.
		Dimension screenSize = window.getToolkit().getScreenSize();

		// Example: a 400×300 window on a 1600×1200 screen is placed at (600, 450).
		window.setLocation(
			(screenSize.width/2)  - (size.width /2),
			(screenSize.height/2) - (size.height/2));
	}

	public boolean dlgOpen(JFrame frame) throws IOException
	{
		JFrame ownFrame = null;
		// With no owner frame, a temporary JFrame is created for the dialog and disposed once the
		// dialog closes.
		if (frame == null)
			frame = ownFrame = new JFrame();
		FileDialog fd = new FileDialog(frame, resource.getString("CodeEditorPane.DialogOpenFile.txt"), FileDialog.LOAD);

		String dir = getCodeEditorDocument().getFilename();
		// The starting directory is the current path up to its last backslash. A name with no
		// backslash, or one only at position 0, is passed whole, and a null filename passes null.
		if (dir != null && dir.lastIndexOf('\\') > 0)
			dir = dir.substring(0,dir.lastIndexOf('\\'));
		fd.setDirectory(dir);

		CodeEditorPane.centerWindow(fd);
		// FileDialog is modal, so show returns only after the user picks a file or cancels, and
		// getFile is null on cancel.
		fd.show();
		if (ownFrame != null)
			ownFrame.dispose();
		if (fd.getFile() == null)
			return false;

		try
		{
			// Directory plus file name gives the full path. openFile then asks about unsaved
			// changes before anything is replaced.
			return openFile(fd.getDirectory() + fd.getFile());
		}
		catch (IOException ioEx)
		{
			throw ioEx;
		}
    }

	public boolean save(JFrame frame) throws IOException
	{
		try
		{
			String filename = getCodeEditorDocument().getFilename();
			// The current filename is tried first. Only when saveFile returns false is the Save As
			// dialog offered, and its result is returned.
			if (saveFile(filename))
				return true;

			return dlgSaveAs(frame);
		}
		catch (IOException ex)
		{
			throw ex;
		}
	}

	public boolean dlgSaveAs(JFrame frame) throws IOException
	{
		JFrame ownFrame = null;
		if (frame == null)
			frame = ownFrame = new JFrame();
		FileDialog fd = new FileDialog(frame, resource.getString("CodeEditorPane.DialogSaveFile.txt"), FileDialog.SAVE);
		// The dialog opens with the current filename already filled in.
		fd.setFile(getCodeEditorDocument().getFilename());

		CodeEditorPane.centerWindow(fd);
		fd.show();
		if (ownFrame != null)
			ownFrame.dispose();

		if (fd.getFile() == null)
			return false;

		try
		{
			// A false from saveFile returns false without touching the filename or the language.
			if (!saveFile(fd.getDirectory() + fd.getFile()))
				return false;

			getCodeEditorDocument().setFilename(fd.getDirectory() + fd.getFile());
			checkLangExt(null);
		}
		catch (IOException ex)
		{
			throw ex;
		}

		return true;
	}

	public void dlgAppend( JFrame frame )
	{
		JFrame ownFrame = null;
		if (frame == null)
			frame = ownFrame = new JFrame();
		FileDialog fd = new FileDialog(frame, resource.getString("CodeEditorPane.DialogAppendFile.txt"), FileDialog.LOAD);

		// The starting directory is worked out as in dlgOpen. A cancelled dialog leaves the
		// document unchanged.
		String dir = getCodeEditorDocument().getFilename();
		if (dir != null && dir.lastIndexOf('\\') > 0)
			dir = dir.substring(0, dir.lastIndexOf('\\'));
		fd.setDirectory(dir);

		CodeEditorPane.centerWindow(fd);
		fd.show();
		if (ownFrame != null)
			ownFrame.dispose();
		if (fd.getFile() == null)
			return;

		appendFile(fd.getDirectory() + fd.getFile());
	}

	public void dlgFind()
	{
		FindDialog findDlg;

		// The find dialog needs an owner. With neither a frame nor a dialog available from the
		// owning editor, nothing opens.
		if ( getAppFrame() != null)
			findDlg = new FindDialog(getAppFrame(), this);
		else if ( getAppDialog() != null )
			findDlg = new FindDialog(getAppDialog(), this);
		else
			return;
		// A selection is used as the search text only when it contains no newline.
		if ( null != getSelectedText() && -1 == getSelectedText().indexOf('\n') )
			findDlg.setText( getSelectedText() );
		findDlg.setLocationRelativeTo(null);
		findDlg.show();
		repaint();

	}

	public void dlgGoToLine()
	{
		GoToLineDialog gotoDlg;

		if ( getAppFrame() != null)
			gotoDlg = new GoToLineDialog(getAppFrame(), this);
		else if ( getAppDialog() != null)
			gotoDlg = new GoToLineDialog(getAppDialog(), this);
		else
			return;

		// The go-to dialog opens with the caret's current line number already filled in.
		int line = getCodeEditorDocument().getLineNumberFromOffset(getCaretPosition());

		gotoDlg.setText(line);
		gotoDlg.setLocationRelativeTo(null);
		gotoDlg.show();
		repaint();
	}

	public void MatchBraces()
	{
		{
			int originalPosition = getCaretPosition();
			int currentPosition = originalPosition;
			// The character at the caret is tried first, then the one just before it, so a caret
			// right after a bracket still matches. For example, in "f(x)" with the caret after
			// ')', the character at the caret does not match, so ')' at caret-1 is used. The caret
			// then moves only when findMatchingChar returns a non-negative index.
			char c = getCodeEditorDocument().getCharAt(originalPosition);
			if (!getCodeEditorDocument().isMatchableChar(c))
			{
				if (originalPosition == 0)
					return;
				currentPosition = originalPosition - 1;
				c = getCodeEditorDocument().getCharAt(currentPosition);
			}
			if (!getCodeEditorDocument().isMatchableChar(c))
				return;
			int index = getCodeEditorDocument().findMatchingChar(c, currentPosition);
	        if (index >= 0)
	        	setCaretPosition(index);
		}
	}

	public void MatchDoEnd()
	{
		{
			int originalPosition = getCaretPosition();
			int currentPosition = originalPosition;
			// The document finds the partner keyword from the caret offset, and the caret moves
			// only when the index is non-negative.
			int index = getCodeEditorDocument().MatchDoEnd(getCaretPosition());
	        if (index >= 0)
	        	setCaretPosition(index);
		}
	}

	public AttributeMap getElementAttributeMap()
	{
		CodeEditorDocument doc = getCodeEditorDocument();
		return doc.getLanguageParser().getElementAttributeMap();
	}

    /* (non-Javadoc)
	 * @see javax.swing.text.JTextComponent#setEditable(boolean)
	 */
	public void setEditable(boolean b)
	{
		super.setEditable(b);

		// Only the switch to read-only sets the text cursor explicitly and repaints; making the
		// pane editable again leaves both as they are.
		if (!b)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
			repaint();
		}
	}

	/**
	 * @param language
	 */
	public void setLanguage(CodeLanguage language)
	{
		// The document's language is set first, then that language's font is taken from defaults
		// with the predefined font as fallback, and folding is reapplied, which setCodeFolding
		// keeps off unless the language is SAS. This needs defaults to be non-null.
		getCodeEditorDocument().setLanguage(language);

		// sets copy of font from document language
        Font f = defaults.getFont(language.getID());
        if (f == null)
        	f = CodeEditorSchemeManager.PREDEFINED_FONT;
        setFont(f);

        setCodeFolding(defaults.getCodeFoldingEnabled());
	}

	public CodeLanguage getLanguage()
	{
		return getCodeEditorDocument().getLanguage();
	}

	public String getFilename()
	{
		return getCodeEditorDocument().getFilename();
	}

	/**
	 * @param newFilename
	 */
	public void setFilename(String newFilename)
	{
		getCodeEditorDocument().setFilename(newFilename);
	}

	/**
     * Reads the caret blink rate from the UI associated with
     * this component. If a value is found, the setBlinkRate
     * method is called on the caret. If a caret has not yet
     * been installed this value will only be used in the
     * initialization properties of the implied caret.
     *
     * @see #setCaret
     */
    public void setCaret(Caret caret)
    {
        super.setCaret(caret);
		// The look-and-feel blink rate is applied to every caret installed, including the one set
		// in the constructor. A missing or non-Integer value keeps the caret's own rate.
		Object o = UIManager.get("EditorPane.caretBlinkRate");
		if (o != null && o instanceof Integer)
		{
			Integer rate = (Integer) o;
			caret.setBlinkRate(rate.intValue());
		}

    }

    /**
     * @param offset
     */
    public void deleteLine(int offset)
    {
    	// This and the other two delete methods do nothing in a read-only pane; otherwise the
    	// document deletes at the given offset.
    	if(isReadOnly())
    		return;
    	getCodeEditorDocument().deleteLine(offset);
    }

    /**
     * @param offset
     */
    public void deleteEndLine(int offset)
    {
    	if(isReadOnly())
    		return;
    	getCodeEditorDocument().deleteEndLine(offset);
    }

    /**
     * @param offset
     */
    public void deleteBegLine(int offset)
    {
    	if(isReadOnly())
    		return;
    	getCodeEditorDocument().deleteBegLine(offset);
    }

    /**
    *
    * @return a boolean indicating whether the document can undo
    */
    public boolean canUndo()
    {
   	    return getCodeEditorDocument().getUndoManager().canUndo();
    }

    /**
    *
    * @return a boolean indicating whether the document can redo
    */
    public boolean canRedo()
    {
  	    return getCodeEditorDocument().getUndoManager().canRedo();
    }

	/**
	 * Routes key-pressed events through processKeyPressed so that
	 * smart indenting can handle the enter key.
	 */
	public void processKeyEvent(KeyEvent e)
	{
		// Only KEY_PRESSED is diverted. Typed, released and any other event IDs go straight to the
		// superclass.
		switch (e.getID()) {
		case KeyEvent.KEY_TYPED:
			super.processKeyEvent(e);
			break;
		case KeyEvent.KEY_PRESSED:
			processKeyPressed(e);
			break;
		case KeyEvent.KEY_RELEASED:
			super.processKeyEvent(e);
			break;
		default:
			super.processKeyEvent(e);
			break;
		}
	}

	public void processKeyPressed( KeyEvent e )
	{
           char c = e.getKeyChar();

           // Enter with smart indent on, an editable pane and no selection is handled entirely by
           // the document and is not passed on, so the default newline action does not run as
           // well. With a selection, normal Enter handling applies.
           if( !isReadOnly() && getCodeEditorDocument().isSmartIndent() && c == '\n' &&
              getSelectedText() == null )
           {
               getCodeEditorDocument().doSmartIndent( getCaretPosition() );
               return;
           }

           super.processKeyEvent( e );
	}

	/**
	 * @param isShiftDown
	 */
	public void doBlockIndent(boolean isShiftDown)
	{
		if (isReadOnly())
			return;

		{
			// With no selection, a single tab character is inserted at the caret instead of
			// indenting lines.
			if (getSelectedText() == null)
			{
				try
				{
					getCodeEditorDocument().insertString(getCaretPosition(), "\t", SimpleAttributeSet.EMPTY);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				return;
			}

			int start = getSelectionStart();
			// end is the offset of the last selected character, one less than the selection end.
			// For example, a selection from 10 to 25 passes 10 and 24 to the document.
			int end = getSelectionEnd() - 1;
			int colorStart = 0;
			int colorEnd = 0;

    		// The new selection starts at the beginning of the first affected line and ends at the
    		// offset the document returns, so the rewritten lines stay selected.
    		colorStart = getCodeEditorDocument().getCurrentLineStartOffset(start);
    		if(isShiftDown)
	    			colorEnd = getCodeEditorDocument().doBlockUnIndent(start, end);
	    		else
	    			colorEnd = getCodeEditorDocument().doBlockIndent(start, end);

    		setSelectionStart(colorStart);
			setSelectionEnd(colorEnd);
		}
	}

	/**
	 * @param isShiftDown
	 */
	public void doBlockComment(boolean isShiftDown)
	{
		if (isReadOnly())
			return;

		{
			// Coloring is turned off while the lines are rewritten and turned on afterwards,
			// whatever its earlier state was.
			getCodeEditorDocument().EnableDocumentColoring(false);
			int start = getSelectionStart();
			int end = getSelectionEnd() - 1;
			int colorStart = 0;
			int colorEnd = 0;

    		colorStart = getCodeEditorDocument().getCurrentLineStartOffset(start);
    		if(isShiftDown)
	    			colorEnd = getCodeEditorDocument().doBlockUncomment(start, end);
	    		else
	    			colorEnd = getCodeEditorDocument().doBlockComment(start, end);

			getCodeEditorDocument().EnableDocumentColoring(true);
    		setSelectionStart(colorStart);
			setSelectionEnd(colorEnd);
		}
	}

	/**
	 * @param isShiftDown
	 */
	public boolean doRepeatFind(boolean isShiftDown)
	{
		// The last search text is kept on the document, so this returns false only when no search
		// has been made yet. isShiftDown is passed through to repeatFind.
		String TextToFind = getCodeEditorDocument().OldTextToFind;
		if (TextToFind == null)
			return false;

		int index = getCodeEditorDocument().repeatFind(getCaretPosition(), isShiftDown);
		CodeEditorDocument doc = getCodeEditorDocument();
		// -2 means the search has finished and shows a message; any other negative result means
		// not found; a non-negative index is a match.
		if (index == -2)
		{
	    	String msg = resource.getMessageString("CodeEditorPane.FinishedSearching.fmt.txt", TextToFind);
		    Object[] options = { resource.getString("Common.OK.txt") };
		    JOptionPane option = new JOptionPane();
	      	JOptionPane.showOptionDialog(null, msg, resource.getString("Common.CodeEditor.txt"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
	    	return true;
		}
		else if (index >= 0)
		{
			ViewFoldInfo vfi = getViewFoldInfo();
			int line = getCodeEditorDocument().getLineForOffset(index);
			// A match on a line that is not top-level is expanded first so the selection can be
			// seen. The selection then spans the search text's length; for example, index 40 with
			// "data" selects 40 to 44.
			if (vfi.isTopLevelLine(line) == false)
			{
				vfi.expand(line);
			}
			setSelectionStart(index);
			setSelectionEnd(index + getCodeEditorDocument().OldTextToFind.length());
		}
		else
		{
	    	String msg = resource.getMessageString("CodeEditorPane.CouldNotFind.fmt.txt", TextToFind);
		    Object[] options = { resource.getString("Common.OK.txt") };
		    JOptionPane option = new JOptionPane();
	      	JOptionPane.showOptionDialog(null, msg, resource.getString("Common.CodeEditor.txt"), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		}
		return true;
	}

	/**
	 * @param goRight
	 * @param isSelected
	 */
	public void goToWord(boolean goRight, boolean isSelected)
	{
        try {
        	int oldPosition = getCaretPosition();
    	    int newPosition = -1;
    	    // Word moves step past words on lines that are not top-level. The loop keeps moving
    	    // from each new position until it lands on a top-level line. A BadLocationException
    	    // from Utilities causes a beep and leaves the caret where it was.
    	    while (true)
    	    {
        	    if (goRight)
        	    {
            		newPosition = Utilities.getNextWord(this, oldPosition);
        	    }
        	    else
        	    {
            		newPosition = Utilities.getPreviousWord(this, oldPosition);
        	    }

        	    int line = getCodeEditorDocument().getLineForOffset(newPosition);
    			if (getViewFoldInfo().isTopLevelLine(line))
    			{
    				break;
    			}
    			oldPosition = newPosition;
    	    }
    	    // moveCaretPosition extends the selection from the mark, while setCaretPosition drops
    	    // the selection.
    	    if (isSelected)
    	    	moveCaretPosition(newPosition);
    	    else
    	    	setCaretPosition(newPosition);
        }
        catch (BadLocationException bl)
        {
            getToolkit().beep();
        }
        return;
	}

	/**
	 * @param isUpperCase
	 */
	public void doChangeCase(boolean isUpperCase)
	{
		if (isReadOnly())
			return;

		{
			int selectionStart = getSelectionStart();
			int selectionEnd = getSelectionEnd();
			// The selected text is removed, reinserted in the new case using the default locale,
			// and the old offsets are selected again. With no selection, len is 0 and an empty
			// string is reinserted.
			int len = selectionEnd - selectionStart;
			try
			{
				String text = getText(selectionStart, len);
				getCodeEditorDocument().remove(selectionStart, len);
				if (isUpperCase)
					text = text.toUpperCase(Locale.getDefault());
				else
					text = text.toLowerCase(Locale.getDefault());
				getCodeEditorDocument().insertString(selectionStart, text, SimpleAttributeSet.EMPTY);
				setSelectionStart(selectionStart);
				setSelectionEnd(selectionEnd);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void collapseCurrentBlock() {
		if (!getCodeFolding()) {
			return;
		}

	    // Acts on the line holding the selection end, which is the caret line when nothing is
	    // selected.
	    int line = getCodeEditorDocument().getLineForOffset(getSelectionEnd());
	    getViewFoldInfo().collapse(line);
	}

	public void expandCurrentBlock() {
		if (!getCodeFolding()) {
			return;
		}

	    int line = getCodeEditorDocument().getLineForOffset(getSelectionEnd());
	    getViewFoldInfo().expand(line);
	}

	public void collapseAll() {
		if (!getCodeFolding()) {
			return;
		}

	    getViewFoldInfo().collapseAll();
	}

	public void expandAll() {
		if (!getCodeFolding()) {
			return;
		}

	    getViewFoldInfo().expandAll();
	}

	public void toggleExpandCurrentBlock() {
		if (!getCodeFolding()) {
			return;
		}

		ViewFoldInfo foldInfo = getViewFoldInfo();

	    int line = getCodeEditorDocument().getLineForOffset(getSelectionEnd());

	    // Only a block line can toggle, and any other line is ignored.
	    if (foldInfo.isBlockLine(line))
	    {
	    	if (foldInfo.isLineCollapsed(line))
	    	{
	    		foldInfo.expand(line);
	    	}
	    	else
	    	{
	    		foldInfo.collapse(line);
	    	}
	    }
	}

	public ViewFoldInfo getViewFoldInfo()
	{
		// Returns null when the root view's child is not a CodeEditorView.
		CodeEditorView v = getView();
		if (v != null)
		{
			return v.getViewFoldInfo();
		}
		return null;
	}

	public CodeEditorView getView()
	{
		CodeEditorView theView = null;
		// There is only one view associated with a document which
		// is returned by the following call.
        View rootView = getUI().getRootView(this);
        // There is only one child view associated with the root view.
        View childView = rootView.getView(0);
        // Only the first child of the root view is checked.
        if (childView instanceof CodeEditorView) {
            theView = (CodeEditorView)childView;
        }
		return theView;
	}

	public void preferenceChangeUpdate()
	{
		// Line numbers, folding and coloring are re-read from defaults, and the border is rebuilt
		// only when line numbers are showing.
		setLineNumbers(defaults.getShowLineNumbers());
		setCodeFolding(defaults.getCodeFoldingEnabled());
		EnableDocumentColoring(defaults.getDocumentColoring());
		if (isLineNumbers())
		{
			m_BorderManager.createBorder();
		}
	}


	public void attributeChangeUpdate(CodeEditorAppearancePane appPane)
	{
   		// The font for the current language is taken from the appearance pane's map rather than
   		// from defaults, and it is applied directly.
   		AttributeMap map = appPane.getAttributeMap(getLanguage().getID());
   		Font f = map.getFontAttributes();
   	    setFont(f);
	}


	/**
	 * This class is used to invoke the popup menu asynchronously
	 *
	 *
	 */
	public class PopupLauncher implements Runnable
	{
		/**
		 * Keeps the triggering event so run can show the menu at that event's coordinates,
		 * relative to the pane.
		 */
		private MouseEvent mEvent = null;
		private CodeEditorPane mPane = null;

		/**
		 * @param e
		 */
		public PopupLauncher(MouseEvent e, CodeEditorPane pane)
		{
			super();
			this.mEvent = e;
			this.mPane = pane;
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run()
		{
			// popup is the enclosing pane's field, read when run executes rather than when the
			// launcher was created.
			popup.show(mPane,mEvent.getX(),mEvent.getY());
		}
	}

	/**
	 * Window events other than closing have no effect.
	 */
	public void windowActivated(java.awt.event.WindowEvent e)
	{
	}

	public void windowClosed(java.awt.event.WindowEvent e)
	{
	}

	public void windowDeactivated(java.awt.event.WindowEvent e)
	{
	}

	public void windowDeiconified(java.awt.event.WindowEvent e)
	{
	}

	public void windowIconified(java.awt.event.WindowEvent e)
	{
	}

	public void windowOpened(java.awt.event.WindowEvent e)
	{
	}

	/**
	 * Asks the owning CodeEditor to prepare to exit, so this pane must only be registered as a
	 * listener when its scroll pane is a CodeEditor.
	 */
	public void windowClosing(WindowEvent e)
	{
		((CodeEditor)m_ScrollPane).prepareToExit();
	}

	public void enablePromptForUnsavedData(boolean bPrompt)
	{
		// Passing false makes checkSaveContents, and so openFile, go on without asking about
		// unsaved changes.
		m_bDoNotCheckSavedContents = !bPrompt;
	}
}
