/*
 * Builds a Swing panel for composing an expression. A labelled text pane sits above an operation
 * toolbar, and a tabbed chooser holding a function selector and a data-source selector sits in a
 * lower helper panel, with a vertical split pane joining the two halves. Every constructor calls
 * init, which builds all components in createComponents before initConnections attaches listeners
 * to them, so that order must hold. Text reaches the expression pane from toolbar operations, from
 * events fired by either selector, or from the single insert buttons, which act on whichever tab
 * is selected. The flags tabPanelVisible, _savedSingleButtonInsertMode and
 * _singleButtonInsertOnToolBar decide which insert buttons show, and setTabPanelVisible rebuilds
 * the top-level layout around them.
 */
package com.ralnoro.expressions.visuals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreeModel;

/**
 * Implements ExpressionBuilderInterface mostly by delegating to the text pane, the two tree
 * selectors and the operation toolbar, and keeps its components in protected fields so subclasses
 * can reach them.
 */
public class ExpressionBuilderPanel
						extends JPanel
						implements ExpressionBuilderInterface
{

	/**
	 * Prefix passed with each key to RB.getStringResource, so every label, tooltip and image file
	 * name of this panel is looked up under it.
	 */
	public static final String RB_KEY = "ExpressionBuilderPanel.";

	/*****************************************************************
	 * static components of this panel
	 *****************************************************************/


	protected JPanel 	JPanel_ExpressionAndOkCancel;
	/**
	 * Left empty here and handed out by getOkCancelContainer for callers to fill; it sits in
	 * column 1 beside the expression with zero weight, so it keeps only its preferred width.
	 */
	protected JPanel 	JPanel_OkCancel;

	/**
	 * Stacks the expression label on row 0 above the scroll pane on row 1.
	 */
	protected JPanel 	JPanel_LabelAndExpression;
	protected JScrollPane 	JScrollPane_Expression;


	/* Toolbar - either in noninsert mode or the selects for insert buttons are at top */

	protected ImageIcon insertImage;

	/**
	 * Each operation the toolbar reports goes straight to the text pane's insertOperation through
	 * the listener added in initConnections.
	 */
	protected OperationToolbar	myToolBar;
	/**
	 * Holds the expression area on top and the helper panel below only while the tab panel is
	 * visible; hiding the tab panel clears both halves and drops the split pane from the layout.
	 */
	protected JSplitPane		JSplitPane_ExpressionAndTools;

	protected JPanel				JPanel_Operations;
	/**
	 * Holds the validate and before-tabs insert buttons on row 0 with the chooser below them;
	 * setReadOnly(true) hides this whole panel.
	 */
	protected JPanel				JPanel_Helpers;
	protected JPanel				JPanel_Toolbar;

	protected JTabbedPane		JTabbedPane_Chooser;
	/**
	 * Starts true, which matches the split-pane layout that createComponents builds.
	 */
	protected boolean tabPanelVisible = true;

	protected boolean _savedSingleButtonInsertMode = false;  // singleButtonInsertMode saved while the tabPanel is not visible,
											// restored when the tabPanel becomes visible again
	protected boolean _singleButtonInsertOnToolBar = false;  // where to put the single Button Insert button

	 // (in Operation toolbar if true, otherwise right above tab form)

	protected boolean expressionLabelVisible = true;

	/* SimpleAttributeSets for setting colors in JTextPane to indicate selected/unselected */
	private static SimpleAttributeSet selectTextSet = new SimpleAttributeSet();
	/**
	 * Static, so all instances share these sets, and every createComponents call sets the same two
	 * backgrounds again.
	 */
	private static SimpleAttributeSet unselectTextSet = new SimpleAttributeSet();

	/* Insert buttons */
	protected JButton 			JButton_Insert_InToolBar;
	/**
	 * At most one of the two insert buttons is visible at a time; both share one action listener
	 * and always receive the same tooltip and enabled state from updateInsertButtons.
	 */
	protected JButton			JButton_Insert_BeforeTabs;

	/* Tab panels */
	protected FunctionTreeSelector 		_functionTreeSelector;
	protected DataSourceTreeSelector	_dataSourceTreeSelector;

	/**
	 * Hidden until setValidationButtonVisible(true); callers react to clicks through
	 * addValidateActionListener.
	 */
	protected JButton			JButton_Validate_BeforeTabs;




	/* Expression */
	protected ExpressionTextPane _expressionTextPane;


	protected JLabel			JLabel_Expression;

	/*****************************************************************
	 * defaulted properties of this panel
	 *****************************************************************/

	protected String _expressionTextLabel  = RB.getStringResource(RB_KEY, "ExpressionText.Label.txt");
	/**
	 * Defaults read from resources when the panel is constructed; the label setters further down
	 * replace them.
	 */
	protected String _expressionTextToolTip  = RB.getStringResource(RB_KEY, "ExpressionText.ToolTip.txt");

	protected String _insertBeforeToolBarLabel = RB.getStringResource(RB_KEY,"InsertButtonInToolbar.Label.txt");
	protected String _insertBeforeToolBarInitialToolTip = RB.getStringResource(RB_KEY,"InsertButtonInToolbar.ToolTip.Initial.txt");
	protected String _insertBeforeTabsLabel = RB.getStringResource(RB_KEY,"InsertButtonBeforeTabs.Label.txt");
	protected String _insertBeforeTabsInitialToolTip = RB.getStringResource(RB_KEY,"InsertButtonBeforeTabs.ToolTip.Initial.txt");

	protected String _functionsTabLabel = RB.getStringResource(RB_KEY,"FunctionsTab.Label.txt");
	protected String _functionsTabToolTip = RB.getStringResource(RB_KEY,"FunctionsTab.ToolTip.txt");

	protected String _dataSourcesTabLabel = RB.getStringResource(RB_KEY,"DataSourcesTab.Label.txt");
	protected String _dataSourcesTabToolTip = RB.getStringResource(RB_KEY,"DataSourcesTab.ToolTip.txt");

	protected String _validateButtonLabel = RB.getStringResource(RB_KEY, "ValidateButtonLabel.txt");
	protected String _validateButtonToolTip = RB.getStringResource(RB_KEY,"ValidateButton.ToolTip.txt");

	/**
	 * Both indices are set by addFunctionsTab and addDataSourcesTab; the data sources index is also
	 * refreshed when the functions tab is removed. After a tab is removed, its own index keeps its
	 * old value until the tab is added again.
	 */
	protected int _functionsTabIndex;
	protected int _dataSourcesTabIndex;




	/**
	 * Each constructor hands its arguments to JPanel and then runs init; any layout passed in is
	 * replaced by a GridBagLayout in createComponents.
	 */
	public
	ExpressionBuilderPanel()
	{
		super();

		init();
	}

	public
	ExpressionBuilderPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);

		init();
	}

	public
	ExpressionBuilderPanel(LayoutManager layout)
	{
		super(layout);

		init();
	}

	public
	ExpressionBuilderPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);

		init();
	}


	/**
	 * A generalized method to init componenets and
	 * make connections.
	 */
	public
	void init()
	{

		// The panel stays disabled while it is being built and is enabled again at the end.
		// createComponents must run before initConnections, because the listeners are attached to
		// fields that createComponents assigns.
		this.setEnabled(false);
		createComponents();
		repaint(0);
		initConnections();
		this.validate();
		this.setEnabled(true);
		this.repaint();

		return;
	}




	/**
	 * Default help product and help map ID of this panel.
	 */
	private String helpSetDocProd = "expbuild";
	/**
	 * Returned unchanged by getDefaultHelpProduct and getDefaultHelpMapID.
	 */
	private String helpSetMapID   = "expbldwindow";



	public String getDefaultHelpProduct()
	{
		return helpSetDocProd;
	}
	public String getDefaultHelpMapID()
	{
		return helpSetMapID;
	}


	/**
	 * Creates the top-level Container and
	 * its subcomponents that are contained
	 * in this parent container.
	 */
	public
	void createComponents()
	{

		// Any exception during the build is printed and swallowed, so init still goes on to
		// initConnections with whatever fields were assigned before the failure.
		try
		{

			/*
			 * JPanel_ExpressionBuilderPanel
			 */

			this.setName("JPanel_ExpressionBuilderPanel");
			this.setLayout(new GridBagLayout());
			this.setName("JPanel_ExpressionBuilder");


			// Loaded before the toolbar and the before-tabs insert button are created, since both
			// take this icon; findImageIcon yields null when loading throws.
			insertImage = findImageIcon("InsertIntoExpressionAbove.image");


			/*
			 * JPanel_ExpressionAndOkCancel
			 */

			JPanel_ExpressionAndOkCancel = new JPanel();
			JPanel_ExpressionAndOkCancel.setLayout(new GridBagLayout());
			JPanel_ExpressionAndOkCancel.setName("JPanel_ExpressionAndOkCancel");
			JPanel_ExpressionAndOkCancel.setOpaque(false);
			// Three pixels of empty space under the expression area, separating it from the split
			// divider.
			JPanel_ExpressionAndOkCancel.setBorder(new EmptyBorder(0, 0, 3, 0));


			JLabel_Expression = Mnemonics.newMnemonicLabel(_expressionTextLabel);
			JLabel_Expression.setOpaque(false);


			_expressionTextPane = new ExpressionTextPane();
			_expressionTextPane.setName("ExpressionTextPane");
			_expressionTextPane.setToolTipText(_expressionTextToolTip);

			// Ties the label's mnemonic to the text pane, so pressing it moves focus into the
			// expression.
			JLabel_Expression.setLabelFor(_expressionTextPane);

			StyleConstants.setBackground(selectTextSet, SystemColor.textInactiveText);
			StyleConstants.setBackground(unselectTextSet, SystemColor.text);


			JScrollPane_Expression = new JScrollPane(_expressionTextPane);
			JScrollPane_Expression.setName("JScrollPane_Expression");
			JScrollPane_Expression.setOpaque(false);

			// Must run after the label exists, because the setter calls setVisible on it; this
			// applies the default of true.
			setExpressionLabelVisible(expressionLabelVisible);

			JPanel_LabelAndExpression = new JPanel();
			JPanel_LabelAndExpression.setLayout(new GridBagLayout());
			JPanel_LabelAndExpression.setName("JPanel_LabelAndExpression");
			JPanel_LabelAndExpression.setOpaque(false);

			/*
			 * get content in
			 */

			JPanel_LabelAndExpression.add(JLabel_Expression,
										  new GridBagConstraints(0, 0,
										  						 1, 1,
																 0.0, 0.0,
																 GridBagConstraints.SOUTHWEST,
																 GridBagConstraints.HORIZONTAL,
																 new Insets(0, 0, 2, 0), 0, 0));



			// Weights of 1.0 with BOTH fill give the scroll pane all extra space in this panel;
			// the 4-pixel left inset indents it from the label.
			JPanel_LabelAndExpression.add(JScrollPane_Expression,
					                      new GridBagConstraints(0, 1,
									                             1, 1,
									                             1.0, 1.0,
									                             GridBagConstraints.NORTHWEST,
									                             GridBagConstraints.BOTH,
									                             new Insets(0, 4, 0, 0), 1, 1));

			// The label-and-expression panel takes column 0 with full weight, while the OK/Cancel
			// panel added next takes column 1 with zero weight.
			JPanel_ExpressionAndOkCancel.add(JPanel_LabelAndExpression,
											 new GridBagConstraints(0, 0,
											 		                1, 1,
											 		                1.0, 1.0,
											 		                GridBagConstraints.NORTHWEST,
											 		                GridBagConstraints.BOTH,
											 		                new Insets(0, 0, 0, 0), 0, 0));

			/*
			 * JPanel_ExpressionAndOkCancel
			 * |
			 * + JPanel_OkCancel
			 */

			JPanel_OkCancel = new JPanel();
			JPanel_OkCancel.setLayout(new GridBagLayout());
			JPanel_OkCancel.setName("JPanel_OkCancel");
			JPanel_OkCancel.setOpaque(false);
			JPanel_OkCancel.setBorder(new EmptyBorder(2, 2, 3, 2));


			JPanel_ExpressionAndOkCancel.add(JPanel_OkCancel,
					                         new GridBagConstraints(1, 0, 1, 1,
					                        		                0, 0,
														            GridBagConstraints.NORTHWEST,
														            GridBagConstraints.BOTH,
														            new Insets(0, 0, 0, 0), 0, 0));

			/*
			 * JPanel_Toolbar
			 */

			JPanel_Toolbar = createAndLayoutToolbar();
			// The toolbar spans every column on a row below the expression.
			JPanel_ExpressionAndOkCancel.add(JPanel_Toolbar,
										     new GridBagConstraints(0, 9,
										     		                GridBagConstraints.REMAINDER, 1,
													                1.0, 0.0,
													                GridBagConstraints.NORTHWEST,
													                GridBagConstraints.HORIZONTAL,
													                new Insets(0, 4, 2, 4), 0, 0));


			/*
			 * JPanel_Helpers
			 */

			JPanel_Helpers = new JPanel();
			JPanel_Helpers.setLayout(new GridBagLayout());
			JPanel_Helpers.setName("JPanel_Helpers");
			JPanel_Helpers.setOpaque(false);


			JButton_Validate_BeforeTabs = Mnemonics.newNmemonicButton(_validateButtonLabel);
			JButton_Validate_BeforeTabs.setName("JButton_Validate_BeforeTabs");
			JButton_Validate_BeforeTabs.setToolTipText(_validateButtonToolTip);
			// Hidden at start, which also gives setupHelperSizes the zero-height branch if the tab
			// panel is later hidden.
			JButton_Validate_BeforeTabs.setVisible(false);

			JPanel_Helpers.add(JButton_Validate_BeforeTabs,
						       new GridBagConstraints(1, 0,
						        			          1, 1,
						        			          2.0, 0.0,
						        			          GridBagConstraints.EAST,
						        			          GridBagConstraints.NONE,
						        			          new Insets(2, 4, 0, 4), 0, 0));


			JButton_Insert_BeforeTabs = Mnemonics.newNmemonicButton(insertImage, _insertBeforeTabsLabel);
			JButton_Insert_BeforeTabs.setName("JButton_Insert_BeforeTabs");
			JButton_Insert_BeforeTabs.setToolTipText(_insertBeforeTabsInitialToolTip);
			// True only when single-button mode is saved as on and the button is not placed in the
			// toolbar; both flags start false, so at construction this is false.
			boolean initiallyShowInsert_beforeTabs = _savedSingleButtonInsertMode && !_singleButtonInsertOnToolBar;
			JButton_Insert_BeforeTabs.setVisible(initiallyShowInsert_beforeTabs);

			JPanel_Helpers.add(JButton_Insert_BeforeTabs,
							   new GridBagConstraints(2, 0,
									                  1, 1,
									                  0.0, 0.0,
									                  GridBagConstraints.EAST,
									                  GridBagConstraints.NONE,
									                  new Insets(2, 4, 0, 4), 0, 0));



			JTabbedPane_Chooser = new JTabbedPane();
			JTabbedPane_Chooser.setName("JTabbedPane_Chooser");
			JTabbedPane_Chooser.setOpaque(false);
			JTabbedPane_Chooser.setFocusable(true);



			// The selectors show their own insert buttons exactly when single-button mode is off,
			// which is the case at construction.
			boolean initiallyShowInsert_onTabs = !_savedSingleButtonInsertMode;


			// tab1
			_functionTreeSelector = new FunctionTreeSelector();
			_functionTreeSelector.setInsertButtonVisible(initiallyShowInsert_onTabs);
			// The functions tab is added before the data-sources tab, so it comes first in the
			// chooser and gets the lower index.
			addFunctionsTab();

			//tab2
			_dataSourceTreeSelector = new DataSourceTreeSelector();
			_dataSourceTreeSelector.setInsertButtonVisible(initiallyShowInsert_onTabs);
			addDataSourcesTab();

			// Listeners are not attached yet (initConnections runs later), so the direct
			// updateInsertButtons call inside setTabSelected is what sets the first tooltip and
			// enabled state of the insert buttons.
			setTabSelected(getFunctionsTabIndex());

			// now do dance to get mnemonic keys to work correctly with this Look n Feel
			doBugFixForTabHotKeys();


			// A gridheight and gridwidth of REMAINDER let the chooser fill the rest of the
			// helper panel below the buttons row.
			JPanel_Helpers.add(JTabbedPane_Chooser,
							   new GridBagConstraints(1, 1,
									                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
									                  1.0, 1.0,
									                  GridBagConstraints.SOUTH,
									                  GridBagConstraints.BOTH,
									                  new Insets(2, 4, 2, 4), 0, 0));


			// The expression area asks for at least 350 by 100 pixels and prefers 450 by 100.
			JPanel_ExpressionAndOkCancel.setMinimumSize(new Dimension(350, 100));
			JPanel_ExpressionAndOkCancel.setPreferredSize(new Dimension(450, 100));
			// With tabPanelVisible still true this gives the helpers a minimum of 180 by 270 and a
			// preferred size of 200 by 270.
			setupHelperSizes();

			ExpressionBuilderFlatSplitPane splitExpressionAndTools = new ExpressionBuilderFlatSplitPane(ExpressionBuilderFlatSplitPane.VERTICAL, 3, 3);
			// The split pane used below is the one returned by getSplitter on this wrapper.
			JSplitPane_ExpressionAndTools = splitExpressionAndTools.getSplitter();

			JSplitPane_ExpressionAndTools.setTopComponent(JPanel_ExpressionAndOkCancel);
			JSplitPane_ExpressionAndTools.setBottomComponent(JPanel_Helpers);

			JSplitPane_ExpressionAndTools.setContinuousLayout(true);
			JSplitPane_ExpressionAndTools.setName("JSplitPane_ExpressionAndTools");
			JSplitPane_ExpressionAndTools.setOpaque(false);
			// A resize weight of 0.0 makes JSplitPane give all extra space to the bottom
			// component, so the helpers grow while the expression keeps its size.
			JSplitPane_ExpressionAndTools.setResizeWeight(0.0);


			/*
			 * JPanel_ExpressionBuilderPanel
			 *
			 */

			this.add(JSplitPane_ExpressionAndTools,
					 new GridBagConstraints(0,							/* x */
											0,							/* y */
											1,							/* width */
											1,							/* height */
											1.0,						/* weightx */
											1.0,						/* weighty */
											GridBagConstraints.SOUTHWEST,	/* anchor */
											GridBagConstraints.BOTH,		/* fill */
											new Insets(0, 0, 0, 0),		/* insets */
											0,							/* ipadx */
											0));						/* ipady */

			// setReadOnly returns early when the value is unchanged, so this call has no effect
			// while m_readOnly holds its false default.
			setReadOnly(m_readOnly);


		} catch (Exception exc) {

			// The stack trace is printed and the build stops at the failing step without
			// rethrowing.
			exc.printStackTrace();
		}

		return;
	}




	/**
	 * Builds the row below the expression: the operation toolbar in column 0 takes all horizontal
	 * weight and the toolbar insert button sits in column 1 at its natural size. It must run after
	 * insertImage is loaded.
	 */
	JPanel createAndLayoutToolbar()
	{
		JPanel toolbar = new JPanel();
		toolbar.setBorder(null);
		toolbar.setLayout(new GridBagLayout());
		toolbar.setName("JPanel_Toolbar");
		toolbar.setOpaque(false);

		/*
		 * JPanel_Operations
		 */

		myToolBar = new OperationToolbar(new DefaultOperationList());
		myToolBar.setName("JPanel_Operations");


		toolbar.add(myToolBar,
				    new GridBagConstraints(0,// x
							               0,// y
							               1,// width
							               GridBagConstraints.REMAINDER,// height
							               1.0,// weightx
							               0.0,// weighty
							               GridBagConstraints.CENTER,
							               GridBagConstraints.HORIZONTAL,
							               new Insets(3, 0, 0, 0), 0, 0 // ipadx

				    ));

		JButton_Insert_InToolBar = Mnemonics.newNmemonicButton(insertImage, _insertBeforeToolBarLabel);
		JButton_Insert_InToolBar.setName("JButton_Insert_InToolBar");
		JButton_Insert_InToolBar.setToolTipText(_insertBeforeToolBarInitialToolTip);
		// Mirror of the before-tabs rule: shown only when single-button mode is saved as on and
		// placed in the toolbar, which is false at construction.
		boolean initiallyShowInsert_inToolbar = _savedSingleButtonInsertMode && _singleButtonInsertOnToolBar;
		JButton_Insert_InToolBar.setVisible(initiallyShowInsert_inToolbar);

		toolbar.add(JButton_Insert_InToolBar,
				    new GridBagConstraints(1, 0,
						          		   1, GridBagConstraints.REMAINDER,
						          		   0.0, 0.0,
						          		   GridBagConstraints.CENTER,
						          		   GridBagConstraints.NONE,
						          		   new Insets(3, 4, 0, 2), 0, 0));

		return toolbar;
	}



	/**
	 * Appends the functions tab and records the index the tabbed pane reports for its selector.
	 * When the tab is re-added after a removal it goes after the existing tabs, so with only the
	 * data-sources tab at index 0 the functions tab comes back at index 1.
	 */
	void addFunctionsTab()
	{
		Mnemonics.addMnemoicTab(JTabbedPane_Chooser,
								 _functionsTabLabel, null,
								 _functionTreeSelector, _functionsTabToolTip);
		_functionsTabIndex = JTabbedPane_Chooser.indexOfComponent(_functionTreeSelector);
	}


	/**
	 * Same as addFunctionsTab for the data-sources selector; a re-added data-sources tab lands
	 * after any tabs already present.
	 */
	void addDataSourcesTab()
	{
		Mnemonics.addMnemoicTab(JTabbedPane_Chooser,
						        _dataSourcesTabLabel, null,
						       _dataSourceTreeSelector, _dataSourcesTabToolTip);
		_dataSourcesTabIndex = JTabbedPane_Chooser.indexOfComponent(_dataSourceTreeSelector);
	}




	public
	boolean isSourceDescriptionEnabled()
	{
		return _dataSourceTreeSelector.isSourceDescriptionEnabled();
	}

	public
	void setSourceDescriptionEnabled(boolean enable)
	{
		_dataSourceTreeSelector.setSourceDescriptionEnabled(enable);
	}




	public
	void initConnections()
	{
		// Shared by both insert buttons. It reads the selected object of the selector in the
		// current tab and uses isSelectionFromList to choose between the list and the tree insert
		// paths. A null selection or any other tab inserts nothing.
		ActionListener insertButtonActionListener = new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent event)
			{
				try
				{

					Object source = event.getSource();

					if ( (source == JButton_Insert_InToolBar) || (source == JButton_Insert_BeforeTabs) )
					{
						Component currentTab = JTabbedPane_Chooser.getSelectedComponent();
						Object item = null;

						if (currentTab == _dataSourceTreeSelector)
						{
							item= _dataSourceTreeSelector.getSelectedObject();
							if (item != null)
							{
								boolean isDataValue = _dataSourceTreeSelector.isSelectionFromList();
								if (isDataValue)
									insertFromValuesList(item);
								else
									insertFromSourcesTree(item);
							}
						}
						else if (currentTab == _functionTreeSelector)
						{
							item = _functionTreeSelector.getSelectedObject();
							if (item != null)
							{
								boolean isFunction = _functionTreeSelector.isSelectionFromList();
								if (isFunction)
									insertFromFunctionsList(item);
								else
									insertFromCategoryTree(item);
							}
						}
						return;
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return;
			}
		};

		// add for both insert buttons now
		JButton_Insert_InToolBar.addActionListener(insertButtonActionListener);
		JButton_Insert_BeforeTabs.addActionListener(insertButtonActionListener);




		// Reacts only to DataSourceTreeSelectorEvent instances whose source is the data-source
		// selector. IDs 2001 and 2002 insert the event's item, 2003 and 2004 both refresh the
		// insert buttons, and any other ID is ignored.
		ActionListener dataSourceTreeSelectorActionListener = new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent event)
			{
				try
				{
					Object source = event.getSource();

					if (event instanceof DataSourceTreeSelectorEvent)
					{
						DataSourceTreeSelectorEvent dstse = (DataSourceTreeSelectorEvent)event;
						if (source == _dataSourceTreeSelector)
						{
							Object item = dstse.getItem();
							int id = dstse.getID();

							switch (id)
							{
							case 2001:	// insert from tree
								insertFromSourcesTree(item);
								break;
							case 2002:	// insert from list
								insertFromValuesList(item);
								break;
							case 2003:	// selection changed
							// 2004 falls through to the same refresh as 2003.
							case 2004:
								updateInsertButtons();
								break;
							default:
								break;
							}
							return;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return;
			}
		};

		_dataSourceTreeSelector.addActionEventListener(dataSourceTreeSelectorActionListener);



		// Same dispatch as the data-source listener, but 2001 goes to insertFromCategoryTree and
		// 2002 to insertFromFunctionsList, each taking the item from the event.
		ActionListener functionTreeSelectorActionListener = new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent event)
			{
				try
				{
					Object source = event.getSource();

					if (event instanceof FunctionTreeSelectorEvent)
					{
						FunctionTreeSelectorEvent ftse = (FunctionTreeSelectorEvent)event;
						if (source == _functionTreeSelector)
						{
							int id = ftse.getID();
							switch (id)
							{
							case 2001:	// insert from tree
							{
								Object item = ftse.getItem();
								insertFromCategoryTree(item);
							}
							break;
							case 2002:	// insert from list
							{
								Object item = ftse.getItem();
								insertFromFunctionsList(item);
							}
							break;
							case 2003:	// selection changed
							case 2004:
								updateInsertButtons();
							break;

							default:
								break;
							}
							return;
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return;
			}
		};

		_functionTreeSelector.addActionEventListener(functionTreeSelectorActionListener);


		// Unlike the other listeners here there is no try/catch, so an exception from
		// insertOperation propagates back to the toolbar's caller.
		OperationToolbarListener toolbarListener = new OperationToolbarListener()
		{
			public void operationPerformed(final ActionEvent event,
										   final OperationInterface operation)
			{

				_expressionTextPane.insertOperation(operation);
				return;
			}
		};

		myToolBar.addOperationToolbarListener(toolbarListener);


		/* forward focus events of the expression text pane to the focus listeners of this panel */
		FocusListener myInnerFocusListener = new FocusListener()
		{

			public void focusGained(FocusEvent e)
			{
				Object source = e.getSource();

				Component opposite = e.getOppositeComponent();
				if (source == _expressionTextPane)
				{
					// The event is rebuilt with this panel as its source while keeping the ID, the
					// temporary flag and the opposite component, so listeners on the panel see the
					// panel as the component that gained or lost focus.
					e = new FocusEvent(ExpressionBuilderPanel.this, e.getID(), e.isTemporary(), opposite);
					myNotify(e, true);
				}
			}

			public void focusLost(FocusEvent e)
			{
				Object source = e.getSource();

				Component opposite = e.getOppositeComponent();
				if (source == _expressionTextPane)
				{
					e = new FocusEvent(ExpressionBuilderPanel.this, e.getID(), e.isTemporary(), opposite);
					myNotify(e, false);
				}
			}

			// Calls every focus listener registered on the panel, in array order. Events of the
			// text pane's own focus changes reach them only through this path.
			void myNotify(FocusEvent e, boolean gained)
			{
				FocusListener[] list = ExpressionBuilderPanel.this.getFocusListeners();
				for (int i = 0; i < list.length; ++i)
				{
					FocusListener l =list[i];
					if(gained) l.focusGained(e);
					else l.focusLost(e);
				}
			}
		};

		_expressionTextPane.addFocusListener(myInnerFocusListener);



		// A tab switch changes which selector's state the insert buttons should reflect, so they
		// are refreshed here.
		ChangeListener changeListener = new javax.swing.event.ChangeListener()
		{
			public void stateChanged(final javax.swing.event.ChangeEvent event)
			{
				try
				{
					Object source = event.getSource();

					if (source == JTabbedPane_Chooser)
					{
						updateInsertButtons();
						return;
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return;
			}
		};

		JTabbedPane_Chooser.addChangeListener(changeListener);

		return;
	}




	/**
	 * Accessor to the container holding the OK/Cancel controls.
	 */
	public
	JComponent getOkCancelContainer()
	{
		return JPanel_OkCancel;
	}






	/**
	 * Insert the selected Function item from the Functions list into the expression text pane.  Items
	 * without a Format are inserted as their text.
	 */
	public
	void insertFromFunctionsList(Object item)
	{
		// Items implementing FunctionFormatInterface are applied through formatSelection; any
		// other item replaces the selection with its toString text. A null item fails the
		// instanceof test and reaches toString, so callers must pass a non-null item.
		if (item instanceof FunctionFormatInterface)
			_expressionTextPane.formatSelection((FunctionFormatInterface)item);
		else
			_expressionTextPane.replaceSelectionWithTextAndUnselect(item.toString());
	}

	/**
	 * Insert the selected list item from the Category tree into the expression text pane
	 */
	public
	void insertFromCategoryTree(Object item)
	{
		// we don't process presently
	}

	/**
	 * Insert the selected list item from the Data Values list into the expression text pane
	 */
	public
	void insertFromValuesList(Object item)
	{
		// A null item or a null text from the selector leaves the expression untouched.
		if (item == null)
			return;

		String text = _dataSourceTreeSelector.getTextFromListSelectedObject(item);
		if (text != null)
			_expressionTextPane.replaceSelectionWithTextAndUnselect(text);
	}

	/**
	 * Insert the selected list item from the Data Source tree into the expression text pane
	 */
	public
	void insertFromSourcesTree(Object item)
	{
		if (item == null)
			return;

		// Same path as insertFromValuesList, but the tree lookup turns the item into text.
		String text = _dataSourceTreeSelector.getTextFromTreeSelectedObject(item);
		if (text != null)
			_expressionTextPane.replaceSelectionWithTextAndUnselect(text);
	}


	/**
	 * Stored here and pushed to both selectors; the getter returns the stored value and does not
	 * read it back from the selectors.
	 */
	boolean doubleClickInsertEnabled = false;

	public
	void setDoubleClickInsertEnabled(boolean enable)
	{
		doubleClickInsertEnabled = enable;

		_dataSourceTreeSelector.setDoubleClickInsertEnabled(enable);
		_functionTreeSelector.setdoubleClickInsertListValueEnabled(enable);
	}

	public
	boolean isDoubleClickInsertEnabled()
	{
		return doubleClickInsertEnabled;
	}

	/**
	 * Defaults to true here; the setter stores the value and forwards it to both selectors.
	 */
	boolean doubleClickInsertListValueEnabled = true;

	public
	void setdoubleClickInsertListValueEnabled(boolean enable)
	{
		doubleClickInsertListValueEnabled = enable;

		_dataSourceTreeSelector.setdoubleClickInsertListValueEnabled(enable);
		_functionTreeSelector.setdoubleClickInsertListValueEnabled(enable);
	}

	public
	boolean isDoubleClickInsertListValueEnabled()
	{
		return doubleClickInsertListValueEnabled;
	}

	/**
	 * Defaults to true here; stored and forwarded to both selectors like the other double-click
	 * flags.
	 */
	boolean doubleClickInsertTreeLeafEnabled = true;

	public
	void setDoubleClickInsertTreeLeafEnabled(boolean enable)
	{
		doubleClickInsertTreeLeafEnabled = enable;

		_dataSourceTreeSelector.setDoubleClickInsertTreeLeafEnabled(enable);
		_functionTreeSelector.setDoubleClickInsertTreeLeafEnabled(enable);
	}

	public
	boolean isDoubleClickInsertTreeLeafEnabled()
	{
		return doubleClickInsertTreeLeafEnabled;
	}




	public
	String getExpressionText()
	{
		return _expressionTextPane.getText();
	}

	public
	void setExpressionText(String value)
	{
		_expressionTextPane.setText(value);
	}


	public
	TreeModel getDataSourceTreeModel()
	{
		return _dataSourceTreeSelector.getDataSourceTreeModel();
	}

	public
	void setDataSourceTreeModel(TreeModel value)
	{
		_dataSourceTreeSelector.setDataSourceTreeModel(value);

		// A null model removes the data-sources tab from the chooser, and a non-null model re-adds
		// it if it had been removed. The functions index is not recomputed here, since removing or
		// appending the data-sources tab does not shift a functions tab that comes before it.
		if ( (value == null) && (_dataSourceTreeSelector.getParent() != null) )
		{
			_dataSourceTreeSelector.getParent().remove(_dataSourceTreeSelector);
		}
		else if ( (value != null) && (_dataSourceTreeSelector.getParent() == null) )
		{
			addDataSourcesTab();
		}

		validate();
	}

	public
	TreeModel getFunctionListTreeModel()
	{
		return _functionTreeSelector.getFunctionListTreeModel();
	}

	public
	void setFunctionListTreeModel(TreeModel value)
	{
		_functionTreeSelector.setFunctionListTreeModel(value);

		if ( (value == null) && (_functionTreeSelector.getParent() != null) )
		{
			_functionTreeSelector.getParent().remove(_functionTreeSelector);
			// Removing the functions tab shifts later tabs down; with functions at 0 and data
			// sources at 1, the data-sources index becomes 0 after removal.
			_dataSourcesTabIndex = JTabbedPane_Chooser.indexOfComponent(_dataSourceTreeSelector);
		}
		else if ( (value != null) && (_functionTreeSelector.getParent() == null) )
		{
			addFunctionsTab();
		}

		validate();
	}

	public
	void setOperationList(OperationListInterface value)
	{
		// The new list replaces the toolbar's operations, and validate lays the toolbar out again.
		myToolBar.setOperationList(value);
		validate();
	}

	public
	OperationListInterface getOperationList()
	{
		return myToolBar.getOperationList();
	}


	/**
	 * This property is not bound
	 */
	protected boolean m_readOnly = false;

	/**
	 * Tells if this panel is editable or not
	 */
	public
	boolean isReadOnly()
	{
		return m_readOnly;
	}

	/**
	 * Toggles the editable mode of this panel
	 */
	public
	void setReadOnly(boolean value)
	{
		// Returning on an unchanged value is what makes the call in createComponents a no-op.
		if (value == m_readOnly)
			return;							/* no change */

		if (value)
		{
			// Read-only mode hides the helper panel with the tabs and buttons, then disables and
			// greys the text pane; the operation toolbar is not touched here.
			m_readOnly = true;

			/* hide all the editable stuff */
			JPanel_Helpers.setVisible(false);


			_expressionTextPane.setEnabled(false);
			_expressionTextPane.setBackground(Color.lightGray);

		} else {

			m_readOnly = false;

			/* show all the editable stuff */
			JPanel_Helpers.setVisible(true);

			_expressionTextPane.setEnabled(true);
			// Leaving read-only mode sets a white background on the text pane rather than
			// restoring any earlier color.
			_expressionTextPane.setBackground(Color.white);
		}
	}



	public
	boolean isSingleButtonInsertMode()
	{
		// The mode is derived from button visibility rather than a field, so while the tab panel
		// is hidden this reports false even if _savedSingleButtonInsertMode remembers true.
		return (JButton_Insert_InToolBar.isVisible() || JButton_Insert_BeforeTabs.isVisible());
	}


	public
	void setSingleButtonInsertMode(boolean enable)
	{
		// if turning in insert mode but no longer displaying tab panel, ignore
		if (enable && !isTabPanelVisible())
			return;

		// The placement flag picks which single button shows, and the selectors' own insert
		// buttons are shown exactly when single-button mode is off.
		JButton_Insert_InToolBar.setVisible(enable && isSingleButtonInsertInToolBar());
		JButton_Insert_BeforeTabs.setVisible(enable && !isSingleButtonInsertInToolBar());
		_functionTreeSelector.setInsertButtonVisible(!enable);
		_dataSourceTreeSelector.setInsertButtonVisible(!enable);
		this.validate();
	}



	public
	boolean isTabPanelVisible()
	{
		return tabPanelVisible;
	}

	public
	void setTabPanelVisible(boolean showTabPanel)
	{
		if (tabPanelVisible == showTabPanel) // no change
			return;

		tabPanelVisible = showTabPanel;

		// Disabled during the rebuild and enabled again at the end, the same as in init.
		this.setEnabled(false);

		if (showTabPanel)
		{
			// Clears whichever layout is current, either the split pane or the expression and
			// helpers pair, so the constraints below start from an empty panel.
			this.removeAll();  // get rid of all current constraints and start over

			// put splitter that holds toolbar + expression in top and combined insert button
			// + tabs in bottom as is usually the case
			JTabbedPane_Chooser.setVisible(true);

			setupHelperSizes();
			// Both halves are attached again because hiding the tab panel set them to null.
			JSplitPane_ExpressionAndTools.setTopComponent(JPanel_ExpressionAndOkCancel);
			JSplitPane_ExpressionAndTools.setBottomComponent(JPanel_Helpers);
			this.add(JSplitPane_ExpressionAndTools,
					 new GridBagConstraints(0,							/* x */
											0,							/* y */
											1,							/* width */
											1,							/* height */
											1.0,						/* weightx */
											1.0,						/* weighty */
											GridBagConstraints.SOUTHWEST,	/* anchor */
											GridBagConstraints.BOTH,	/* fill */
											new Insets(0, 0, 0, 0),		/* insets */
											0,							/* ipadx */
											0));						/* ipady */



			// Runs after tabPanelVisible is already true, so the guard in
			// setSingleButtonInsertMode lets a saved true value through.
			setSingleButtonInsertMode(_savedSingleButtonInsertMode); // restore last state for this.

		} else {   // making it not visible, so save last AND remove it from the layout

			// Must be read before anything hides the buttons, since isSingleButtonInsertMode reads
			// their visibility and setSingleButtonInsertMode(false) below clears it.
			_savedSingleButtonInsertMode = isSingleButtonInsertMode();
			this.removeAll();  //get rid of everthing
			JTabbedPane_Chooser.setVisible(false);

			/* Note:  this section is sligtly different than the helper component in that
			 * the insert button will be below the expression part
			 */
			setupHelperSizes();
			// The split pane is left out of this layout; its halves are cleared and the two panels
			// are placed directly in this panel.
			JSplitPane_ExpressionAndTools.setTopComponent(null);
			JSplitPane_ExpressionAndTools.setBottomComponent(null);

			// The expression takes all extra height, while the helpers on row 1 have zero vertical
			// weight and keep the preferred height from setupHelperSizes: 30 pixels with the
			// validate button shown, 0 without.
			this.add(JPanel_ExpressionAndOkCancel,
					 new GridBagConstraints(0,							/* x */
											0,							/* y */
											1,							/* width */
											1,							/* height */
											1.0,						/* weightx */
											1.0,						/* weighty */
											GridBagConstraints.NORTHWEST,	/* anchor */
											GridBagConstraints.BOTH,	/* fill */
											new Insets(0, 0, 0, 0),		/* insets */
											0,							/* ipadx */
											1));						/* ipady */

			this.add(JPanel_Helpers,
			         new GridBagConstraints(0, 1,  1, 1,
			        		                1.0, 0.0,
			        		                GridBagConstraints.SOUTHWEST,
			        		                GridBagConstraints.HORIZONTAL,
			        		                new Insets(0, 0, 0, 0), 0, 0));

			// Passes the guard because enable is false; it hides both single buttons and shows the
			// selectors' own insert buttons.
			setSingleButtonInsertMode(false); // turn this off
		}

		this.validate();
		this.setEnabled(true);
		this.repaint();
	}


	public
	boolean isSingleButtonInsertInToolBar()
	{
		return _singleButtonInsertOnToolBar;
	}

	public
	void setSingleButtonInsertInToolBar(boolean enable)
	{
		// The placement is stored before the guard, so even when the early return skips the
		// visibility update it takes effect the next time single-button mode is turned on.
		_singleButtonInsertOnToolBar = enable;
		// Read before any visibility changes, because the mode is derived from which buttons are
		// currently shown.
		boolean singleButtonInsertMode = isSingleButtonInsertMode();

		// if turning in insert mode but no longer displaying tab panel, ignore
		if (enable && !isTabPanelVisible())
			return;

		// Keeps the current mode and only moves the visible single button, e.g. mode on with
		// enable false hides the toolbar button and shows the before-tabs one.
		JButton_Insert_InToolBar.setVisible(singleButtonInsertMode && enable);
		JButton_Insert_BeforeTabs.setVisible(singleButtonInsertMode && !enable);
		_functionTreeSelector.setInsertButtonVisible(!singleButtonInsertMode);
		_dataSourceTreeSelector.setInsertButtonVisible(!singleButtonInsertMode);
		this.validate();
	}


	public
	boolean isExpressionLabelVisible()
	{
		return expressionLabelVisible;
	}

	public
	void setExpressionLabelVisible(boolean visible)
	{
		expressionLabelVisible = visible;
		// Hiding the label leaves its grid row empty, so the scroll pane moves up.
		JLabel_Expression.setVisible(visible);
	}


	/*
	 * Helper routine for getting image icon from a RB string
	 */
	private
	static ImageIcon findImageIcon(String resourceKey)
	{
		// The location key is read without the panel prefix, while the file name uses RB_KEY; the
		// two strings are concatenated to form the resource path.
		final String path = RB.getStringResource("ImageLocation.notrans");
		final String filename = RB.getStringResource(RB_KEY, resourceKey);
		String strIconPath = path + filename;

		URL url = null;
		ImageIcon returnValue = null;
		try
		{
			// Loaded through the system class loader; any exception along the way, including a
			// missing resource, ends with a null icon.
			url = ClassLoader.getSystemResource(strIconPath);
			returnValue =  new ImageIcon(url);
		} catch (Exception e) {
			returnValue =  null;
		}

		return returnValue;
	}


	/*
	 * All the properties for the label text on each component
	 */
	public
	String getExpressionTextLabel(String label)
	{
		return _expressionTextLabel;
	}


	public
	void setExpressionTextLabel(String label)
	{
		// The label is updated first and the new text is stored afterwards, so the getter returns
		// it from then on.
		Mnemonics.setMnemonicLabel(JLabel_Expression, label);
		_expressionTextLabel = label;
	}


	public
	String getCategoryTreeLabel()
	{
		return _functionTreeSelector.getCategoryTreeLabel();
	}


	public
	void setCategoryTreeLabel(String label)
	{
		_functionTreeSelector.setCategoryTreeLabel(label);
	}


	public
	String getFunctionListLabel()
	{
		return _functionTreeSelector.getFunctionListLabel();
	}


	public
	void setFunctionListLabel(String label)
	{
		_functionTreeSelector.setFunctionListLabel(label);
	}



	public
	String getDataElementsTreeLabel()
	{
		return _dataSourceTreeSelector.getDataElementsTreeLabel();
	}


	public
	void setDataElementsTreeLabel(String label)
	{
		_dataSourceTreeSelector.setDataElementsTreeLabel(label);
	}


	public
	String getDataValuesListLabel()
	{
		return _dataSourceTreeSelector.getDataValuesListLabel();
	}


	public
	void setDataValuesListLabel(String label)
	{
		_dataSourceTreeSelector.setDataValuesListLabel(label);
	}


	public
	String getDataSourcesTabLabel()
	{
		return _dataSourcesTabLabel;
	}


	public
	void setDataSourcesTabLabel(String label)
	{
		// The tab is found by its selector component rather than by index, so this works wherever
		// the tab currently sits.
		Mnemonics.setMnemonicTab(JTabbedPane_Chooser, _dataSourceTreeSelector, label);
		_dataSourcesTabLabel = label;
	}


	public
	String getFunctionsTabLabel()
	{
		return _functionsTabLabel;
	}


	public
	void setFunctionsTabLabel(String label)
	{
		Mnemonics.setMnemonicTab(JTabbedPane_Chooser, _functionTreeSelector, label);
		_functionsTabLabel = label;
	}



	public
	void grabFocus()
	{
		// Focus requests for the panel land in the expression text pane.
		_expressionTextPane.grabFocus();
	}



	public
	boolean isValidationButtonVisible()
	{
		return JButton_Validate_BeforeTabs.isVisible();
	}

	public
	void setValidationButtonVisible(boolean visible)
	{
		// Visibility changes only on a difference, but sizes are always recomputed, because in
		// reduced mode the helper row's height depends on this button.
		if (JButton_Validate_BeforeTabs.isVisible() != visible)
			JButton_Validate_BeforeTabs.setVisible(visible);

		setupHelperSizes();
		this.validate();
	}

	public
	void addValidateActionListener(ActionListener action)
	{
		JButton_Validate_BeforeTabs.addActionListener(action);
	}


	public
	void removeValidateActionListener(ActionListener action)
	{
		JButton_Validate_BeforeTabs.removeActionListener(action);
	}


	public
	int getFunctionsTabIndex()
	{
		// May be stale after the functions tab is removed, as the javadoc on the index fields
		// describes.
		return _functionsTabIndex;
	}


	public
	int getDataSourcesTabIndex()
	{
		return _dataSourcesTabIndex;
	}


	public
	void setTabSelected(int tabIndex)
	{
		// JTabbedPane rejects indices below -1 or at or above the tab count with
		// IndexOutOfBoundsException. The direct updateInsertButtons call also covers the case
		// where the index does not change and no change event fires.
		JTabbedPane_Chooser.setSelectedIndex(tabIndex);
		updateInsertButtons();
	}


	public
	int getTabSelected()
	{
		return JTabbedPane_Chooser.getSelectedIndex();
	}


	/**
	 * Method to set properties on each of the insert buttons based on the tab selected and its current state.
	 *
	 */
	protected
	void updateInsertButtons()
	{
		// If neither selector is the selected tab (for example an empty chooser), tooltip stays
		// null and enabled stays false, so both insert buttons are disabled.
		Component currentTab = JTabbedPane_Chooser.getSelectedComponent();
		String tooltip = null;
		boolean enabled = false;

		if (currentTab == _dataSourceTreeSelector)
		{
			tooltip = _dataSourceTreeSelector.getInsertButtonToolTip();
			enabled = _dataSourceTreeSelector.isInsertButtonEnabled();
		}
		else if (currentTab == _functionTreeSelector)
		{
			tooltip = _functionTreeSelector.getInsertButtonToolTip();
			enabled = _functionTreeSelector.isInsertButtonEnabled();
		}

		if (tooltip != null)
		{
			// A blank tooltip becomes null, which removes the tooltip instead of showing an empty
			// one.
			if (tooltip.trim().length() == 0)
				tooltip = null;
		}

		JButton_Insert_InToolBar.setToolTipText(tooltip);
		JButton_Insert_InToolBar.setEnabled(enabled);


		// Both buttons are updated whether or not they are visible, so switching placement later
		// shows a button that is already current.
		JButton_Insert_BeforeTabs.setToolTipText(tooltip);
		JButton_Insert_BeforeTabs.setEnabled(enabled);
		return;
	}


	/**
	 * Now we need to set the sizes, based on whether tab panel is visible and whether
	 * validation button is visible.
	 *
	 */
	int _helpersMinWidth = 180;
	/**
	 * Instance initializers run before the constructor calls init, so these sizes are already set
	 * when createComponents first calls setupHelperSizes.
	 */
	int _helpersMinHeight = 270;

	int _helpersPrefWidth = 200;
	/**
	 * The preferred height is copied from the minimum height, 270, when the field is initialized.
	 */
	int _helpersPrefHeight = _helpersMinHeight;

	void setupHelperSizes()
	{
		// With tabs shown, the helpers get the full minimum and preferred sizes from the fields
		// above.
		if (tabPanelVisible)  // normal mode
		{
			JPanel_Helpers.setMinimumSize(new Dimension(_helpersMinWidth, _helpersMinHeight));
			JPanel_Helpers.setPreferredSize(new Dimension(_helpersPrefWidth, _helpersPrefHeight));
		}
		else
		{
			// we are in reduced state, so show just valiation button, if need be
			if (JButton_Validate_BeforeTabs.isVisible())
			{
				// In reduced mode only the validate button can remain, so the helper row shrinks
				// to 50 by 30 when it is shown and to zero when it is not.
				JPanel_Helpers.setMinimumSize(new Dimension(50, 30)); // reduced mode
				JPanel_Helpers.setPreferredSize(new Dimension(50, 30)); // reduced
			}
			else
			{
				JPanel_Helpers.setMinimumSize(new Dimension(0, 0));
				JPanel_Helpers.setPreferredSize(new Dimension(0, 0));
			}
		}

		return;
	}





	/**
	 *  Adds invisible labels carrying each tab's mnemonic, labelling the tabbed pane,
	 *  so the tab hot keys work.
	 */
	void doBugFixForTabHotKeys()
	{
		// Builds one zero-size label per tab, each showing that tab's mnemonic and labelling the
		// chooser, so pressing the mnemonic focuses the chooser. The labels are stacked in a
		// single-column GridLayout that accepts any number of rows.
		JPanel bugfixLabelAndTabForChooser = new JPanel();
		bugfixLabelAndTabForChooser.setLayout(new GridLayout(0, 1, 0, 0));
		bugfixLabelAndTabForChooser.setOpaque(false);

		// The tab count is read once, so this must run after both tabs are added; tabs added later
		// get no label here.
		int numTabs = JTabbedPane_Chooser.getTabCount();
		for (int index = 0; index < numTabs; index++)
		{
			int key = JTabbedPane_Chooser.getMnemonicAt(index);

			JLabel label = new JLabel();
			label.setLabelFor(JTabbedPane_Chooser);
			label.setBorder(null);
			label.setOpaque(true);
			label.setDisplayedMnemonic(key);
			label.setMinimumSize(new Dimension(0, 0));
			label.setPreferredSize(new Dimension(0, 0));
			label.setMaximumSize(new Dimension(0, 0));

			bugfixLabelAndTabForChooser.add(label);
		}

		// Placed in column 0 of the chooser's row, left of the chooser in column 1, with no weight
		// or fill so the zero-size labels take no room.
		JPanel_Helpers.add(bugfixLabelAndTabForChooser,
						   new GridBagConstraints(0, 1,
								                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
								                  0.0, 0.0,
								                  GridBagConstraints.WEST,
								                  GridBagConstraints.NONE,
								                  new Insets(0, 0, 0, 0), 0, 0));
	}
}
