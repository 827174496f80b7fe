package com.ralnoro.editor;

import com.ralnoro.editor.language.ViewFoldInfo;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.Collator;
import java.text.StringCharacterIterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

//------------------------------------------------------------------------------
/**<p>The FindDialog class gives the user access to the <i>Find and Replace</i> 
 * functionality of the CodeEditor.<p>
 */
//------------------------------------------------------------------------------
public class FindDialog extends JDialog implements KeyEventDispatcher
  {
  //------------------------------------------------------------
  // Visual Components
  JLabel FindLabel = new JLabel();
  JLabel ReplaceLabel = new JLabel();
  JComboBox FindTextCombo = new JComboBox();
  JComboBox ReplaceTextCombo = new JComboBox();
  JButton FindNextButton = new JButton();
  JButton ReplaceNextButton = new JButton();
  JButton ReplaceAllButton = new JButton();
  JButton ReplaceInSelectionButton = new JButton();
  JButton CloseButton = new JButton();
  JCheckBox MatchCaseCheckbox = new JCheckBox();
  JCheckBox MatchWholeWordCheckbox = new JCheckBox();
  ButtonGroup SearchGroup = new ButtonGroup();
  JRadioButton SearchUpRadio = new JRadioButton();
  JRadioButton SearchDownRadio = new JRadioButton();
  JLabel RadioBorder = new JLabel();
  JLabel RadioBorderCap = new JLabel();
  JLabel SearchZoneLabel = new JLabel();
  JComboBox SearchZoneCombo = new JComboBox();
  //------------------------------------------------------------
  // Propogating class members
  private CodeEditorPane m_EditorPane;
  private String m_InitialString;
  private boolean m_bWasClosed = true;
  //------------------------------------------------------------
  // Other members
  protected CodeEditorResource resource;
  protected Collator coll = Collator
		.getInstance(Locale.getDefault());
  private static final int MAX_COMBOBOX_LIST_SIZE = 10;
  
  //--------------------------------------------------------------------------
  /**<p>Default Constructor.<p>
   * A new FindDialog is constructed, owned by the application frame of the
   * given pane.
   */
  //--------------------------------------------------------------------------
  public FindDialog(CodeEditorPane pane) {
		super(pane.getAppFrame());
		initialize(pane);
	}
  
  //--------------------------------------------------------------------------
  /**<p>Overloaded Constructor.<p>
   * A new FindDialog is constructed, owned by the specified frame.
   */
  //--------------------------------------------------------------------------
  public FindDialog(Frame f, CodeEditorPane pane)
  {
    super(f);
    initialize(pane);
  }
  
  //--------------------------------------------------------------------------
  /**<p>Overloaded Constructor.<p>
   * A new FindDialog is constructed, owned by the specified dialog.
   */
  //--------------------------------------------------------------------------	
  public FindDialog(Dialog dlg, CodeEditorPane pane)
  {
    super(dlg);
    initialize(pane);
  }
  
  public void initialize(CodeEditorPane pane)
  {
    m_EditorPane = pane;
    
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // The dispatcher is added here and removed only in OnClose. Until then it receives key events
    // for the whole application.
    kfm.addKeyEventDispatcher(this);
    resource = new CodeEditorResource(FindDialog.class);
    
    try
      {
      // A failure while building the dialog is only printed. The dialog is still constructed,
      // possibly partly laid out.
      jbInit();
      }
    catch (Exception e)
      {
      e.printStackTrace();
      }
  }

  //--------------------------------------------------------------------------
  /**<p>Builds the dialog's components and layout.<p>
	 */
	//--------------------------------------------------------------------------
	private void jbInit() throws Exception
    {
    //------------------------------------------------------------
    // Assign text to components
    FindLabel.setText(resource.getString("FindDialog.FindTextLabel.txt"));
    ReplaceLabel.setText(resource.getString("FindDialog.ReplaceWithLabel.txt"));
    
    FindNextButton.setText(resource.getString("FindDialog.FindNextLabel.txt"));
    ReplaceNextButton.setText(resource.getString("FindDialog.ReplaceNextLabel.txt"));
    ReplaceAllButton.setText(resource.getString("FindDialog.ReplaceAllLabel.txt"));
    ReplaceInSelectionButton.setText(resource.getString("FindDialog.ReplaceInSelectionLabel.txt"));
    CloseButton.setText(resource.getString("Common.Close.txt"));
    
    RadioBorderCap.setText(resource.getString("FindDialog.DirectionBoxLabel.txt"));
    SearchUpRadio.setText(resource.getString("FindDialog.SearchUpLabel.txt"));
    SearchDownRadio.setText(resource.getString("FindDialog.SearchDownLabel.txt"));
    MatchCaseCheckbox.setText(resource.getString("FindDialog.MatchCaseLabel.txt"));
    MatchWholeWordCheckbox.setText(resource.getString("FindDialog.MatchWholeWordLabel.txt"));
    SearchZoneLabel.setText(resource.getString("FindDialog.CodeCommentLabel.txt"));
    
    //------------------------------------------------------------
    // Setup some miscellaneous widgets
    SearchGroup.add(SearchDownRadio);
    SearchGroup.add(SearchUpRadio);
    SearchDownRadio.setSelected(true);
    SearchUpRadio.setSelected(false);
    FindTextCombo.setEditable(true);
    ReplaceTextCombo.setEditable(true);
     
    //------------------------------------------------------------
    // Create layout for Find/Replace 
    RadioBorder.setBorder(BorderFactory.createEtchedBorder());
    // The caption must be opaque so its background hides the border line running behind the text.
    RadioBorderCap.setOpaque(true);
    
    //------------------------------------------------------------
    // Set all static labels to the same size
    Dimension lblSize = new Dimension(100, 20);
    setStaticControlSize(FindLabel, lblSize);
    setStaticControlSize(ReplaceLabel, lblSize);
    setStaticControlSize(SearchZoneLabel, lblSize);
    
    //------------------------------------------------------------
    // Set all buttons to the same size
    Dimension btnSize = new Dimension(180, 25);
    setStaticControlSize(FindNextButton, btnSize);
    setStaticControlSize(ReplaceNextButton, btnSize);
    setStaticControlSize(ReplaceAllButton, btnSize);
    setStaticControlSize(ReplaceInSelectionButton, btnSize);
    setStaticControlSize(CloseButton, btnSize);

    //------------------------------------------------------------
    // Set both radio buttons to the same size
    Dimension radSize = new Dimension(120, 20);
    setStaticControlSize(SearchUpRadio, radSize);
    setStaticControlSize(SearchDownRadio, radSize);
    
    //------------------------------------------------------------
    // Layout the find and replace sections with labels and combo boxes
    Dimension comboSize = new Dimension(400, 20);
    FindTextCombo.setMaximumSize(comboSize);
    ReplaceTextCombo.setMaximumSize(comboSize);
    SearchZoneCombo.setMaximumSize(comboSize);
    
    Box findBox = Box.createHorizontalBox();
    findBox.add(FindLabel);
    findBox.add(FindTextCombo);
    
    Box repBox = Box.createHorizontalBox();
    repBox.add(ReplaceLabel);
    repBox.add(ReplaceTextCombo);
    
    //------------------------------------------------------------
    // Layout the check box section
    Box chkBox = Box.createVerticalBox();
    chkBox.add(Box.createVerticalStrut(20));
    chkBox.add(MatchCaseCheckbox);
    chkBox.add(MatchWholeWordCheckbox);
    chkBox.add(Box.createVerticalGlue());
    
    //------------------------------------------------------------
    // Layout the Search Up and Search Down radio buttons
    Box radioBox = Box.createVerticalBox();
    
    // Put the buttons in a panel with its own layout and
    // position the panel with boxes.
    JPanel btnPanel = new JPanel();
    BoxLayout btnLayout = new BoxLayout(btnPanel, BoxLayout.Y_AXIS);
    btnPanel.setLayout(btnLayout);
    btnPanel.add(SearchUpRadio);
    btnPanel.add(SearchDownRadio);
    radioBox.add(btnPanel);
    
    JPanel radioPane = new JPanel(new GridBagLayout());
    // All three components share grid cell (0,0) and are positioned only by their insets. Swing
    // paints the child at index 0 last, so the caption, added first, lies on top of the etched
    // border.
    radioPane.add(RadioBorderCap, 
                  new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));
    radioPane.add(RadioBorder,  
                  new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(8, 30, 5, 0), 140, 60));
    radioPane.add(radioBox, 
                  new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
                  GridBagConstraints.NONE, new Insets(20, 38, 0, 0), 0, 0));
    radioPane.setMaximumSize(new Dimension(400, 80));
    
    Box groupBox = Box.createVerticalBox();
    groupBox.add(Box.createVerticalStrut(10));
    groupBox.add(radioPane);
    
    //------------------------------------------------------------
    // Layout the middle horizontal section
    Box midBox = Box.createHorizontalBox();
    midBox.add(chkBox);
    midBox.add(Box.createHorizontalGlue());
    midBox.add(groupBox);

    //------------------------------------------------------------
    // Layout the "In Code/Comments" Box
    Box inBox = Box.createHorizontalBox();
    inBox.add(SearchZoneLabel);
    inBox.add(SearchZoneCombo);
    
    //------------------------------------------------------------
    // Layout the Content Pane
    
    // Left side
    Box leftBox = Box.createVerticalBox();
    leftBox.add(Box.createVerticalStrut(7));
    leftBox.add(findBox);
    leftBox.add(Box.createVerticalStrut(5));
    leftBox.add(repBox);
    leftBox.add(midBox);
    leftBox.add(inBox);
    leftBox.add(Box.createVerticalStrut(7));
    leftBox.setMaximumSize(new Dimension(500, 500));
    
    // Right side
    Box rightBox = Box.createVerticalBox();
    rightBox.add(Box.createVerticalStrut(7));
    rightBox.add(FindNextButton);
    rightBox.add(Box.createVerticalStrut(5));
    rightBox.add(ReplaceNextButton);
    rightBox.add(Box.createVerticalStrut(5));
    rightBox.add(ReplaceAllButton);
    rightBox.add(Box.createVerticalStrut(5));
    rightBox.add(ReplaceInSelectionButton);
    rightBox.add(Box.createVerticalStrut(5));
    rightBox.add(CloseButton);
    rightBox.add(Box.createVerticalGlue());
    
    getContentPane().setLayout(new GridBagLayout());
    getContentPane().add(leftBox,
                         new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                GridBagConstraints.WEST,
                                                GridBagConstraints.BOTH,
                                                new Insets(7, 7, 7, 3), 0, 0));
    // A weight of 0 sends all extra width to the left side, so the button column keeps its fixed
    // width.
    getContentPane().add(rightBox,
                         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.EAST,
                                                GridBagConstraints.BOTH,
                                                new Insets(7, 4, 7, 7), 0, 0));
    
    //------------------------------------------------------------
    // If coloring is not turned on, disable the code
    // or comments box:
    if (!m_EditorPane.getCodeEditorDocument().IsDocumentColoringEnabled())
      {
      SearchZoneLabel.setEnabled(false);
      SearchZoneCombo.setEnabled(false);
      }
    
    //---------------------------------------------------------
    // Apply mnemonics as appropriate

		MatchCaseCheckbox.setMnemonic(resource.getChar
			("FindDialog.MatchCaseMnemonic.txt"));
		MatchWholeWordCheckbox.setMnemonic(resource.getChar
			("FindDialog.MatchWholeWordMnemonic.txt"));
		SearchDownRadio.setMnemonic(resource.getChar
			("FindDialog.SearchDownMnemonic.txt"));
		SearchUpRadio.setMnemonic(resource.getChar
			("FindDialog.SearchUpMnemonic.txt"));
		FindNextButton.setMnemonic(resource.getChar
			("FindDialog.FindNextMnemonic.txt"));
		ReplaceNextButton.setMnemonic(resource.getChar
			("FindDialog.ReplaceNextMnemonic.txt"));
		ReplaceInSelectionButton.setMnemonic(resource.getChar
			("FindDialog.ReplaceInSelectionMnemonic.txt"));
		ReplaceAllButton.setMnemonic(resource.getChar
			("FindDialog.ReplaceAllMnemonic.txt"));
		CloseButton.setMnemonic(resource.getChar
			("FindDialog.CloseMnemonic.txt"));
		FindLabel.setDisplayedMnemonic(resource.getChar
			("FindDialog.FindMnemonic.txt"));
		ReplaceLabel.setDisplayedMnemonic(resource.getChar
			("FindDialog.ReplaceMnemonic.txt"));
		SearchZoneLabel.setDisplayedMnemonic(resource.getChar
			("FindDialog.SearchZoneMnemonic.txt"));

    //---------------------------------------------------------
    // Hook up the labels for the combobox so they 
    // can change focus properly
    Component[] comps = FindTextCombo.getComponents();
    // The label's mnemonic targets the combo's last child component. For an editable combo this is
    // meant to be the typed text field. With no children the label stays unlinked.
    if (comps.length > 0)
      FindLabel.setLabelFor(comps[comps.length - 1]);
    
    comps = ReplaceTextCombo.getComponents();
    if (comps.length > 0)
      ReplaceLabel.setLabelFor(comps[comps.length - 1]);
    
    SearchZoneLabel.setLabelFor(SearchZoneCombo);
    
    //---------------------------------------------------------
    // Setup the dialog, add the listeners

    setSize(620, 215);
    setTitle(resource.getString("FindDialog.Title.txt"));
    setLocationRelativeTo(m_EditorPane);
    setModal(true);
    setResizable(false);
    
    // The first item added becomes the selected one. The order must match the zone tests in the
    // search handlers.
    SearchZoneCombo.addItem(resource.getString("FindDialog.CodeAndCommentsItem.txt"));
    SearchZoneCombo.addItem(resource.getString("FindDialog.CodeOnlyItem.txt"));
    SearchZoneCombo.addItem(resource.getString("FindDialog.CommentsOnlyItem.txt"));

    FindTextCombo.getEditor().addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnFindNext(e);             
        }
      });
    
    
    ReplaceTextCombo.getEditor().addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnReplaceNext(e);
        }
      });
    
    CloseButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnClose();
        }
      });
    
    FindNextButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnFindNext(e);
        }
      });
    
    ReplaceNextButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnReplaceNext(e);
        }
      });
    
    ReplaceAllButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnReplaceAll(e);
        }
      });
    
    ReplaceInSelectionButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(ActionEvent e)
        {
        OnReplaceInSelection(e);
        }
      });
    
    
    addWindowListener(new WindowListener()
        {
        public void windowActivated(WindowEvent e)
          {
          onActivate();
          }
        public void windowClosed(WindowEvent e)
          {
          }
        public void windowClosing(WindowEvent e)
          {
          OnClose();
          }
        public void windowDeactivated(WindowEvent e)
          {
          }
        public void windowDeiconified(WindowEvent e)
          {
          }
        public void windowIconified(WindowEvent e)
          {
          }
        public void windowOpened(WindowEvent e)
          {
          }
        });

    // Disable replace buttons if read-only:
    if (m_EditorPane.isReadOnly())
      {
      ReplaceAllButton.setEnabled(false);
      ReplaceInSelectionButton.setEnabled(false);
      ReplaceNextButton.setEnabled(false);
      ReplaceLabel.setEnabled(false);
      ReplaceTextCombo.setEnabled(false);
      }
  }
  
  /**
   * Equal minimum, preferred and maximum sizes stop the Box layouts from stretching or shrinking
   * the control.
   */
  private void setStaticControlSize(JComponent jc, Dimension d)
    {
    jc.setMinimumSize(d);
    jc.setPreferredSize(d);
    jc.setMaximumSize(d);
    }
  
  //--------------------------------------------------------------------------
  /**<p>Filter key events.<p>
   * <p>The escape key closes the dialog wherever the focus is inside it, and
   * the up and down arrow keys move between the search direction radio
   * buttons.</p>
   */
  //--------------------------------------------------------------------------
  public boolean dispatchKeyEvent(KeyEvent e)
    {
    // This dispatcher is registered with the global KeyboardFocusManager, so it sees key events
    // from every window in the application. Only key releases are handled here. Returning false
    // lets the event continue through normal dispatch.
    if (e.getID() != KeyEvent.KEY_RELEASED) return false;
    
    //-------------------------------------------------------------
    // Escape key code we just stop here, only process now
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && isActive())
      {
      OnClose();
      return true;
      }
    
    if (e.getKeyCode() == KeyEvent.VK_UP && isActive() &&
        SearchDownRadio.hasFocus())
      {
      // Focus moves to Search Up. The selection follows only when Ctrl is not held, so Ctrl+arrow
      // moves focus without changing the search direction. The event still returns false below.
      SearchUpRadio.requestFocus();
      
      // ctrl modifier not pressed? then select up:
      if ( (e.getModifiers() & KeyEvent.CTRL_MASK) == 0)
        {
        SearchUpRadio.setSelected(true);
        }
      }

    if (e.getKeyCode() == KeyEvent.VK_DOWN && isActive() &&
        SearchUpRadio.hasFocus())
      {
      SearchDownRadio.requestFocus();
      
      // ctrl modifier not pressed? then select down:
      if ( (e.getModifiers() & KeyEvent.CTRL_MASK) == 0)
        {
        SearchDownRadio.setSelected(true);
        }
      }

    return false;
    }

  //--------------------------------------------------------------------------
  /**<p>User clicked Close button.<p>
   * When the close button is clicked, the dialog is closed.
   */
  //--------------------------------------------------------------------------
  public void OnClose()
    {
    // Setting this flag makes the next activation select the search text again.
    m_bWasClosed = true;
    m_EditorPane.getCodeEditorDocument().ResetFoundPosition();
    
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    // Removing the dispatcher stops the disposed dialog from reacting to keys typed in other
    // windows.
    kfm.removeKeyEventDispatcher(this);
    
    dispose();
    }
  
  //--------------------------------------------------------------------------
  /**<p>Dialog was activated.<p>
   * The first activation after the dialog was closed selects the search text.
   */
  //--------------------------------------------------------------------------
  public void onActivate()
    {
    // Only the first activation after a close selects all. Switching back to the dialog later
    // keeps whatever the user had selected in the field.
    if (m_bWasClosed)
      {
      FindTextCombo.getEditor().selectAll();
      m_bWasClosed = false;
      }
    }

  //--------------------------------------------------------------------------
  /**<p>Sets the search string and initial select state.<p>
   * The passed in text is placed in the binding and the text is selected to
   * make it easier for the user to press enter or type in a string.
   */
  //--------------------------------------------------------------------------
  public void setText(String text)
    {
    setText(FindTextCombo, text);
    }
  
  //--------------------------------------------------------------------------
  /**<p>Sets the search string and initial select state.<p>
   * The passed in text is placed in the binding and the text is selected to
   * make it easier for the user to press enter or type in a string.
   */
  //--------------------------------------------------------------------------
  public void setText(JComboBox jcb, String text)
    {
    // A null text leaves the editor unchanged.
    if (text == null) return;

    // This sets the editor's text without changing the combo's model or selected item.
    jcb.configureEditor(jcb.getEditor(), text);
    jcb.getEditor().selectAll();
    }
  
  //--------------------------------------------------------------------------
  /**<p>Overide of JDialog base class.</p>
   * In an editable view, enables the Replace In Selection button only if
   * text is currently selected in the CodeEditor.
   */
  //--------------------------------------------------------------------------
  public void show()
    {
    // The button's state is recomputed on every show. It is enabled only while the pane has a
    // selection.
    if (m_EditorPane.isReadOnly() == false)
      ReplaceInSelectionButton.setEnabled((m_EditorPane.getSelectedText() != null));
    
    super.show();
    
    FindTextCombo.getEditor().selectAll();
    }

  //--------------------------------------------------------------------------
  /**<p>User clicked Find Next button.</p>
   * Uses the parameters on the dialog for the next find and searches for the
   * next instance.
   */
  //--------------------------------------------------------------------------
  protected void OnFindNext(ActionEvent e)
    {
    String TextToFind = (String)FindTextCombo.getEditor().getItem();
    boolean SearchDown = SearchDownRadio.isSelected();
    boolean MatchCase = MatchCaseCheckbox.isSelected();
    boolean MatchWord = MatchWholeWordCheckbox.isSelected();
    boolean SearchCode = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CommentsOnlyItem.txt"));
    boolean SearchComments = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CodeOnlyItem.txt"));
    
    int Offset, index;

    // Empty search text does nothing: no history update and no message.
    if (coll.compare(TextToFind, "") == 0) return;

    // Searching down starts at the caret, which sits at the end of the previous match. For a match
    // at 10 with length 5, the next search starts at 15. Searching up starts one before the
    // selection start, here 9, so the current match is not found again.
    if (SearchDown)
      Offset = m_EditorPane.getCaretPosition();
    else
      Offset = m_EditorPane.getSelectionStart() - 1;

    // The history is updated before searching, so text that is not found is still recorded.
    UpdateComboBoxList(FindTextCombo, TextToFind);
    
    index = m_EditorPane.getCodeEditorDocument().Find(TextToFind, Offset,
                                              SearchDown, MatchCase,
                                              MatchWord, SearchCode,
                                              SearchComments);
    
    CodeEditorDocument ced = m_EditorPane.getCodeEditorDocument();
    
    // Whole text searched: report that searching is finished
    if (index == -2)
      {
      String msg = resource.getMessageString("FindDialog.FinishedSearching.fmt.txt",
                                             TextToFind);
      Object[] options = { resource.getString("Common.OK.txt") };
      JOptionPane anOptionPane = new JOptionPane();
      anOptionPane.showOptionDialog(null, msg, resource.getString("FindDialog.Title.txt"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, options, options[0]);
      
      FindTextCombo.getEditor().selectAll();
      return;
      }
    
    if (index >= 0)
      {
      ViewFoldInfo vfi = m_EditorPane.getViewFoldInfo();
      
      int line = m_EditorPane.getCodeEditorDocument().getLineForOffset(index);
      // A match inside a collapsed fold is expanded first so the selection can be seen.
      if(!vfi.isTopLevelLine(line))
        vfi.expand(line);
      
      m_EditorPane.setSelectionStart(index);
      // The selection spans the find text's length. A match at 42 for "foo" selects 42 to 45.
      m_EditorPane.setSelectionEnd(index + TextToFind.length());
      }
    else
      {
      String msg = resource.getMessageString("FindDialog.CouldNotFind.fmt.txt",
                                             TextToFind);
      Object[] options = { resource.getString("Common.OK.txt") };
      JOptionPane anOptionPane = new JOptionPane();
      anOptionPane.showOptionDialog(null, msg, resource.getString("FindDialog.Title.txt"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, options, options[0]);
      }
    }

  //--------------------------------------------------------------------------
  /**<p>User clicked Replace Next button.</p>
   * Uses the parameters on the dialog for the next replace and replaces the
   * next instance.
   */
  //--------------------------------------------------------------------------
  protected void OnReplaceNext(ActionEvent e)
    {
    String TextToFind = (String)FindTextCombo.getEditor().getItem();
    String TextToReplace = (String)ReplaceTextCombo.getEditor().getItem();
    // Replace Next always starts at the caret, unlike Find Next, which starts before the selection
    // when searching up.
    int Offset = m_EditorPane.getCaretPosition();
    boolean SearchDown = SearchDownRadio.isSelected();
    boolean MatchCase = MatchCaseCheckbox.isSelected();
    boolean MatchWord = MatchWholeWordCheckbox.isSelected();
    boolean SearchCode = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CommentsOnlyItem.txt"));
    boolean SearchComments = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CodeOnlyItem.txt"));
    int index;
    
    if (coll.compare(TextToFind, "") == 0) return;
    // A missing replacement is treated as empty text, so the match is deleted.
    if (TextToReplace == null) TextToReplace = "";
    
    UpdateComboBoxList(ReplaceTextCombo, TextToReplace);
    
    index = m_EditorPane.getCodeEditorDocument().ReplaceText(TextToFind, TextToReplace,
                                                     Offset, SearchDown,
                                                     MatchCase, MatchWord,
                                                     SearchCode, SearchComments);
    if ( index >= 0)
      {
      ViewFoldInfo vfi = m_EditorPane.getViewFoldInfo();
      
      int line = m_EditorPane.getCodeEditorDocument().getLineForOffset(index);
      if(!vfi.isTopLevelLine(line))
        vfi.expand(line);
        
      m_EditorPane.setSelectionStart(index);
      // The selection covers the inserted text. Replacing "foo" at 42 with "barbaz" selects 42 to
      // 48.
      m_EditorPane.setSelectionEnd(index + TextToReplace.length());
      }
    else
      {
      String msg = resource.getMessageString("FindDialog.CouldNotFind.fmt.txt",
                                              TextToFind);
      Object[] options = { resource.getString("Common.OK.txt") };
      JOptionPane anOptionPane = new JOptionPane();
      anOptionPane.showOptionDialog(null, msg, resource.getString("Common.CodeEditor.txt"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, options, options[0]);
      }
    }

  //--------------------------------------------------------------------------
  /**<p>User clicked Replace All button.<p>
   * Uses the parameters on the dialog for the Replace All command.
   */
  //--------------------------------------------------------------------------
  public void OnReplaceAll(ActionEvent e)
    {
    // Get parameters off dialog and make value holders
    String TextToFind = (String)FindTextCombo.getEditor().getItem();
    String TextToReplace = (String)ReplaceTextCombo.getEditor().getItem();
    boolean MatchCase = MatchCaseCheckbox.isSelected();
    boolean MatchWord = MatchWholeWordCheckbox.isSelected();
    boolean SearchCode = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CommentsOnlyItem.txt"));
    boolean SearchComments = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CodeOnlyItem.txt"));
    int index;
    long massReplaceCode;
    
    if (coll.compare(TextToFind, "") == 0) return;
    
    UpdateComboBoxList(ReplaceTextCombo, TextToReplace);
    
    // A nonzero code, taken from the clock, marks the replacements that follow as one batch on the
    // document. It is reset to 0 when the batch ends.
    massReplaceCode = System.currentTimeMillis();
    m_EditorPane.getCodeEditorDocument().setMassReplaceCode(massReplaceCode);
    
    // The whole document is passed as the selection, so the search runs downward once, without
    // wrapping to the top, and each search begins after the text just inserted.
    index = m_EditorPane.getCodeEditorDocument().ReplaceInSelection(TextToFind, TextToReplace,
                                                            0, m_EditorPane.getCodeEditorDocument().getLength(),
                                                            MatchCase, MatchWord,
                                                            SearchCode, SearchComments);
    if (index < 0)
      {
      String msg = resource.getMessageString("FindDialog.CouldNotFind.fmt.txt",
                                             TextToFind);
      Object[] options = { resource.getString("Common.OK.txt") };
      JOptionPane anOptionPane = new JOptionPane();
      anOptionPane.showOptionDialog(null, msg, resource.getString("Common.CodeEditor.txt"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, options, options[0]);
      } // end of if (index < 0)
    
    m_EditorPane.getCodeEditorDocument().setMassReplaceCode(0);
    }
  
  //--------------------------------------------------------------------------
  /**<p>User Clicked Replace In Selection.<p>
   * Uses the parameters on the dialog and the selection in the CodeEditor to
   * change all occurances in the selection.
   */
  //--------------------------------------------------------------------------
  public void OnReplaceInSelection(ActionEvent e)
    {
    // Get parameters off dialog and make value holders
    String TextToFind = (String)FindTextCombo.getEditor().getItem();
    String TextToReplace = (String)ReplaceTextCombo.getEditor().getItem();
    boolean MatchCase = MatchCaseCheckbox.isSelected();
    boolean MatchWord = MatchWholeWordCheckbox.isSelected();
    boolean SearchCode = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CommentsOnlyItem.txt"));
    boolean SearchComments = (SearchZoneCombo.getSelectedItem() != resource.getString("FindDialog.CodeOnlyItem.txt"));
    boolean displayDialogOnFail = true;
    int index;
    long massReplaceCode;
    // The selection is captured before any replacement changes the text.
    int startPos = m_EditorPane.getSelectionStart();
    int endPos = m_EditorPane.getSelectionEnd();
    
    if (coll.compare(TextToFind, "") == 0) return;
    
    UpdateComboBoxList(ReplaceTextCombo, TextToReplace);
    
    massReplaceCode = System.currentTimeMillis();
    m_EditorPane.getCodeEditorDocument().setMassReplaceCode(massReplaceCode);
    
    index = m_EditorPane.getCodeEditorDocument().ReplaceInSelection(TextToFind, TextToReplace,
                                                            startPos, endPos,
                                                            MatchCase, MatchWord,
                                                            SearchCode, SearchComments);
    // The batch code is cleared before the message box can appear.
    m_EditorPane.getCodeEditorDocument().setMassReplaceCode(0);
    if (index < 0)
      {
      String msg = resource.getMessageString("FindDialog.CouldNotFind.fmt.txt",
                                             TextToFind);
      Object[] options = { resource.getString("Common.OK.txt") };
      JOptionPane anOptionPane = new JOptionPane();
      anOptionPane.showOptionDialog(null, msg, resource.getString("Common.CodeEditor.txt"),
                                    JOptionPane.DEFAULT_OPTION,
                                    JOptionPane.WARNING_MESSAGE,
                                    null, options, options[0]);
      } // end of if (index < 0)
    else
      {
      m_EditorPane.setSelectionStart(startPos);
      // The returned index is used as the new selection end. The start is kept.
      m_EditorPane.setSelectionEnd(index);
      }
    }
  
  //------------------------------------------------------------------------------
  /**<p>Update Row 0 in the supplied combo box with contents of text and remove
   * or move existing items as necessary.<p>
   */
  //------------------------------------------------------------------------------
  protected void UpdateComboBoxList(JComboBox jcb, String text)
    {
    // nulls always ignored
    if (text == null)
      return;
    
    // empty strings should be ignored as well
    if (coll.compare(text, "") == 0) return;
    
    // discard any existing entry for the element
    for(int i=0;i<jcb.getItemCount();i++)
      {
      if (coll.compare((String)jcb.getItemAt(i), text) == 0)
        {
        jcb.removeItemAt(i);
        break;
        }
      }
    
    // put element on top of the list
    jcb.insertItemAt(text, 0);

    // trim the list to its maximum size
    while(jcb.getItemCount() > MAX_COMBOBOX_LIST_SIZE)
        jcb.removeItemAt(MAX_COMBOBOX_LIST_SIZE);
    
    // pin the value in the editor box so it displays the 
    // same value. Ensure the text is selected.
    setText(jcb, text);
    }
  
    
  //------------------------------------------------------------------------------
  /**<p>Get the width in pixels of the string if it were displayed right now in
   * this object. The width is the sum of the pixel widths of its characters.<p>
   *
   * @param s The string to be measured
   * @return The width in pixels would it be displayed on screen.
   */
  //------------------------------------------------------------------------------
  public int getWidthOfString(String s)
    {
    //--------------------------------------------------
    // First, find the string's base font metrics
    Font f = getContentPane().getFont();
    FontMetrics fm = getContentPane().getFontMetrics(f);

    //--------------------------------------------------
    // Now loop through and add up the sizes
    StringCharacterIterator sci = new StringCharacterIterator(s);
    // The width is the plain sum of per-character widths. "ab" measures charWidth('a') +
    // charWidth('b'). An empty string gives 0.
    int size = 0;
    for (int i = sci.getBeginIndex(); i < sci.getEndIndex(); i++)
      {
      size += fm.charWidth(sci.setIndex(i));
      }

    return size;
    }
  }
