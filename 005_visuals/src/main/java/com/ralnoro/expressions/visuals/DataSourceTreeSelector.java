package com.ralnoro.expressions.visuals;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DataSourceTreeSelector extends JPanel {

	public static final String RB_KEY = "DataSourceTreeSelector.";


	//
	//
	// GUI COMPONENETS
	//
	//
	//
	/**
	 * <p>Button inserting the object currently selected in the tree or in the list.
	 *
	 * <p>This panel's layout consists of 2 rows:<br>
	 *		- the upper row shows a split pane with the source tree selector on the left
	 *		and the distinct values selector on the right<br>
	 *		- the lower row shows some information about the current source or
	 *		value selected in Tree/List, also shows the [LoadDistinctValues] button if
	 *		the selected source supports them, and shows the selection [Insert] button.
	 */
	protected JButton JButton_Insert_OnDataSources;

	/**
	 * <p>Manages the selection of a source and values.
	 * <p>Left: Tree of the source selection,
	 * <p>Right: List of the associated distinct values.
	 */
	protected JSplitPane JSplitPane_SourcesAndValues;

	/**
	 * <p>Holds the label (top) and the tree of the source selection (below).
	 */
	protected JPanel JPanel_LabelAndSources;

	/**
	 * A simple description for the tree.
	 */
	protected JLabel JLabel_Sources;

	/**
	 * <p>Scrollpane wrapping the tree of the source selection.
	 *
	 * @see com.ralnoro.expressions.visuals.DataSourceNodeInterface
	 */
	protected JScrollPane JScrollPane_Sources;

	/**
	 * <p>Displays the tree of the source selection,
	 * <p>Used to browse the different sources and select one of them.
	 *
	 * @see com.ralnoro.expressions.visuals.DataSourceNodeInterface
	 * @see com.ralnoro.expressions.visuals.DataSourceTreeInterface
	 */
	protected JTree JTree_Sources;

	/**
	 * <p>Holds the list of the distinct values, and a label describing it above.
	 */
	protected JPanel JPanel_LabelAndValues;

	/**
	 * A simple description heading for the list of distinct values.
	 */
	protected JLabel JLabel_Values;

	/**
	 * <p>Scrollpane containing the distinct values list.
	 */
	protected JScrollPane JScrollPane_Values;

	/**
	 * <p>Displays the distinct values list, items of this list are selectable.
	 */
	protected JList JList_Values;

	/**
	 * Displays a brief and a larger description of
	 * the selected source. When a value from the
	 * distinct values list is selected, the upper part
	 * displays the value.
	 *
	 * @see com.ralnoro.expressions.visuals.DoublePartDescriptionPane
	 */
	protected DoublePartDescriptionPane _descriptionPane;


	//
	// InsertButton - a button to insert the current selected object
	//

	/**
	 * Determines if the Insert Button will be shown.
	 */
	protected boolean _insertButtonVisible = false;

	/**
	 * Determines if the Insert button is enabled.
	 * When a source or a distinct value has been selected,
	 * the [Insert] button is enabled.
	 */
	protected boolean _insertButtonEnabled = false;

	/**
	 * Label of the Insert button.
	 */
	protected String _insertButtonLabel =
		RB.getStringResource(RB_KEY, "InsertButton.Label.txt");

	/**
	 * Icon of the Insert button.
	 */
	protected Icon _insertButtonIcon = null;

	/**
	 * Tooltip of the Insert button.
	 */
	protected String _insertButtonToolTip =
		RB.getStringResource(RB_KEY, "InsertButton.ToolTip.Initial.txt");

	/**
	 * Specifies if a double click on JTree_Sources and JList_Values should have
	 * the effect of inserting an element in the text expression.
	 */
	protected boolean doubleClickInsertEnabled = false;

	/**
	 * Specifies if a double click on the JList_Values should have
	 * the effect of inserting an element in the text expression.
	 */
	protected boolean doubleClickInsertListValueEnabled = true;

	/**
	 * Specifies if a double click on the JTree_Sources should have
	 * the effect of inserting an element in the text expression if the
	 * clicked object is a leaf.
	 * doubleClickInsertEnabled is always more inclusive than this value.
	 */
	protected boolean doubleClickInsertTreeLeafEnabled = true;


	//
	// ALL
	//

	/**
	 * Label to describe the Data Elements panel.
	 */
	protected String _dataElementsTreeLabel =
		RB.getStringResource(RB_KEY, "DataElementsTree.Label.txt");

	/**
	 * Label to describe the Data Values panel.
	 */
	protected String _dataValuesLabel =
		RB.getStringResource(RB_KEY, "DataValuesList.Label.txt");

	protected String _insertButtonToolTipWhenValuePicked =
		RB.getStringResource(RB_KEY, "InsertButton.ToolTip.ValuePicked.txt");

	protected String _insertButtonToolTipWhenSourcePicked =
		RB.getStringResource(RB_KEY, "InsertButton.ToolTip.DataSourcePicked.txt");

	/**
	 * JButton to let the user decide on when to load a given (lengthy)
	 * list of values.
	 */
	protected JButton JButton_LoadValues;

	/**
	 * Determines if the Load Values Button will be shown,
	 * as set by default.
	 */
	protected boolean _loadValuesButtonVisible = false;

	/**
	 * Label of the Load Values button.
	 */
	protected String _loadValuesButtonLabel =
		RB.getStringResource(RB_KEY, "LoadValuesButton.Label.txt");

	/**
	 * Current tooltip of the Load Values button.
	 * It differs depending on the type of source which is selected.
	 * <ul>
	 * <li>If a DataSourceNodeInterface source is selected,
	 *	the tooltip shows the source name.</li>
	 * <li>If a List value is selected, the tooltip shows the list.</li>
	 * </ul>
	 */
	protected String _loadValuesButtonToolTip = null;

	/**
	 * Load button tooltip message format when a source is selected.
	 * @see #_loadValuesButtonToolTip
	 */
	protected String _loadValuesNodeToolTipMsg =
		RB.getStringResource(RB_KEY, "LoadValuesButton.FromNode.ToolTip.fmt.txt");

	/**
	 * Load button tooltip message format when a value list is selected.
	 * @see #_loadValuesButtonToolTip
	 */
	protected String _loadValuesListToolTipMsg =
		RB.getStringResource(RB_KEY, "LoadValuesButton.FromList.ToolTip.fmt.txt");


	//
	// INTERNAL STATE VARIABLES
	//

	/**
	 * Current selected DataSourceNodeInterface.
	 */
	protected DataSourceNodeInterface selectedDataSourceNode = null;

	/**
	 * Title of the progress dialog shown while loading values.
	 */
	protected String _progressLoadingTitle =
		RB.getStringResource(RB_KEY, "LoadingProgressTitle.txt");

	/**
	 * Label of the cancel button of the progress dialog.
	 */
	protected String _cancelLoadingLabel =
		RB.getStringResource(RB_KEY, "CancelLoadingButtonLabel.txt");


	//
	// INNER CLASSES
	//

	/** Busy cursor state while a tree node is expanding.
	 */
	protected boolean isBusyForExpand = false;

	class InnerTreeExpansionListener implements TreeExpansionListener {
		public void treeExpanded(TreeExpansionEvent evt) {
			// The flag keeps repeated will-expand events from stacking. The cursor is restored
			// once treeExpanded arrives.
			if (isBusyForExpand) {
				busyOff(DataSourceTreeSelector.this);
				isBusyForExpand = false;
			}
		}
		public void treeCollapsed(TreeExpansionEvent evt) { }
	}

	class InnerTreeWillExpandListener implements TreeWillExpandListener {
		public void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException {
			if (!isBusyForExpand) {
				isBusyForExpand = true;
				busyOn(DataSourceTreeSelector.this);
			}
		}
		public void treeWillCollapse(TreeExpansionEvent evt) throws ExpandVetoException { }
	}


	//
	// Constructors
	//

	public DataSourceTreeSelector() {
		init();
	}


	//
	// Initialization methods
	//

	private void init() {
		
		// The panel is built hidden. A caller must make it visible.
		JPanel dataSourcesTab = this;
		
		//
		// This panel: split pane on top, description and buttons below
		//
		dataSourcesTab.setVisible(false);
		dataSourcesTab.setBorder(new EmptyBorder(new Insets(2, 2, 2, 4)));
		dataSourcesTab.setLayout(new GridBagLayout());
		dataSourcesTab.setName("JPanel_DataSourcesTab");
		dataSourcesTab.setOpaque(false);

		//
		// Sub-Panel 1.1 for the DataSources Tree
		//
		JLabel_Sources = Mnemonics.newMnemonicLabel(_dataElementsTreeLabel);
		JLabel_Sources.setOpaque(false);
		JTree_Sources = new JTree();
		JTree_Sources.setCellRenderer( new DefaultTreeCellRenderer() ); // Default renderer until a data source model is set
		// This is a placeholder model with a hidden root, so the empty tree shows nothing.
		JTree_Sources.setModel( new DefaultTreeModel(new DefaultMutableTreeNode("JTree")) );
		JTree_Sources.setName("JTree_Sources");
		JTree_Sources.setRootVisible(false);
		JTree_Sources.setShowsRootHandles(true);
		JTree_Sources.setBorder(null);
		// The tree stays disabled until setDataSourceTreeModel sets a model whose root has
		// children.
		JTree_Sources.setEnabled(false);
		JTree_Sources.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		JTree_Sources.setAutoscrolls(true);
		JLabel_Sources.setLabelFor(JTree_Sources);
		JScrollPane_Sources = new JScrollPane(JTree_Sources);
		JScrollPane_Sources.setName("JScrollPane_Sources");
		JPanel_LabelAndSources = new JPanel();
		JPanel_LabelAndSources.setLayout(new GridBagLayout());
		JPanel_LabelAndSources.setName("JPanel_LabelAndSources");
		JPanel_LabelAndSources.setOpaque(false);
		JPanel_LabelAndSources.add( JLabel_Sources,
			new GridBagConstraints(0,0, 1,1, 0,0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0,5,2,0), 0,0));
		JPanel_LabelAndSources.add( JScrollPane_Sources,
			new GridBagConstraints(0,1, 1,1, 1,1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0,0,0,0), 1,1));

		//
		// Sub-Panel 1.2 for the DataValues List
		//
		JLabel_Values = Mnemonics.newMnemonicLabel(_dataValuesLabel);
		JLabel_Values.setOpaque(false);
		JList_Values = new JList();
		JList_Values.setModel( new DefaultListModel() );                  // Lists need a valid ListModel
		JList_Values.setName("JList_Values");
		JList_Values.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JList_Values.setBorder(null);
		JList_Values.setAutoscrolls(true);
		JLabel_Values.setLabelFor(JList_Values);
		JScrollPane_Values = new JScrollPane(JList_Values);
		JScrollPane_Values.setName("JScrollPane_Values");
		JScrollPane_Values.setAutoscrolls(true);
		JPanel_LabelAndValues = new JPanel();
		JPanel_LabelAndValues.setLayout(new GridBagLayout());
		JPanel_LabelAndValues.setName("JPanel_LabelAndValues");
		JPanel_LabelAndValues.setOpaque(false);
		JPanel_LabelAndValues.add( JLabel_Values,
			new GridBagConstraints(0,0, 1,1, 0,0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0,5,2,0), 0,0));
		JPanel_LabelAndValues.add( JScrollPane_Values,
			new GridBagConstraints(0,1, 1,1, 1,1, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0,0,0,0), 1,1));

		//
		// Put the two previous panels side by side in a split pane.
		//
		JPanel_LabelAndSources.setMinimumSize(new Dimension(80,80));
		JPanel_LabelAndSources.setPreferredSize(new Dimension(100,90));
		JPanel_LabelAndValues.setMinimumSize(new Dimension(80,80));
		JPanel_LabelAndValues.setPreferredSize(new Dimension(100,90));
		ExpressionBuilderFlatSplitPane splitSourcesAndValues = new ExpressionBuilderFlatSplitPane(
				JSplitPane.HORIZONTAL_SPLIT, 3, 3, true);
		JSplitPane_SourcesAndValues = splitSourcesAndValues.getSplitter();
		JSplitPane_SourcesAndValues.setContinuousLayout(true);
		JSplitPane_SourcesAndValues.setLeftComponent(JPanel_LabelAndSources);	// Tree is here
		JSplitPane_SourcesAndValues.setRightComponent(JPanel_LabelAndValues);	// List is here
		JSplitPane_SourcesAndValues.setDividerSize(5);
		JSplitPane_SourcesAndValues.setName("JSplitPane_SourcesAndValues");
		// Extra width is shared equally between the tree and the values panel.
		JSplitPane_SourcesAndValues.setResizeWeight(0.5);
		JSplitPane_SourcesAndValues.setOpaque(false);
		dataSourcesTab.add(JSplitPane_SourcesAndValues,
						new GridBagConstraints(0,0, 3,1, 1,1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0) );

		//
		// Initial text description
		//
		_descriptionPane = new DoublePartDescriptionPane();
		_descriptionPane.setName("SourceDescriptionTexts");
		dataSourcesTab.add(_descriptionPane,
					new GridBagConstraints(0,1, 1,1, 1,0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,0,0,0), 0,0));

		//
		// Add the Load Values Button
		//
		JButton_LoadValues = Mnemonics.newNmemonicButton(_loadValuesButtonLabel);
		JButton_LoadValues.setName("JButton_LoadValues");
		JButton_LoadValues.setVisible(_loadValuesButtonVisible);

		dataSourcesTab.add(JButton_LoadValues,
									new GridBagConstraints(1,1, 1,1, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 4,4,2,2 ), 0, 0 ));

		//
		// Insert button, moved by setSourceDescriptionEnabled
		//
		JButton_Insert_OnDataSources = Mnemonics.newNmemonicButton( _insertButtonIcon, _insertButtonLabel );
		JButton_Insert_OnDataSources.setName( "JButton_Insert_OnDataSources" );
		JButton_Insert_OnDataSources.setToolTipText( _insertButtonToolTip );
		JButton_Insert_OnDataSources.setEnabled( _insertButtonEnabled );
		JButton_Insert_OnDataSources.setVisible( _insertButtonVisible );
		
		dataSourcesTab.add( JButton_Insert_OnDataSources, new GridBagConstraints( 3,0, 1,1, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 4,4,2,2 ), 0, 0 ));

		//
		// Make sure JScrollPane_Sources is disabled again... & Values panel
		//
		JTree_Sources.setEnabled(false);
		JScrollPane_Sources.setEnabled(false);
		// With the empty list model, this hides the values panel from the start.
		relayoutValuesPanel();

		
		//
		// Register Listeners
		//
		// The tree expansion listeners show a busy cursor
		// while tree nodes are being expanded.
		//
		
		ListCellRenderer cellRenderer = new DefaultListCellRenderer(){
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
				// Null values are rendered as empty text.
				String cellText = (value==null) ? "" : value.toString();
				return super.getListCellRendererComponent(list, cellText, index, isSelected, cellHasFocus);
			}
		};
		JList_Values.setCellRenderer(cellRenderer);
		
		JTree_Sources.addTreeExpansionListener(new DataSourceTreeSelector.InnerTreeExpansionListener());
		JTree_Sources.addTreeWillExpandListener(new DataSourceTreeSelector.InnerTreeWillExpandListener());

		
		
		//
		// Tree Selection Listener, parse of the object selected & fire a 
		// listener event for people to hear the object selected was passed into the
		// actionPerformed(ActionEvent e).
		//
		
		TreeSelectionListener treeSelectionListener =
			new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent evt) {
					try {
						Object selectedObj = null;
						Object objSrc = evt.getSource();
						if (objSrc==JTree_Sources) {
	
							TreePath treePath = JTree_Sources.getSelectionPath();
							if (treePath!=null)
								JTree_Sources.scrollPathToVisible(treePath);

							// Any selection from the trees remove by default the distinct values from the list
							selectedDataSourceNode = null;
							// Clearing the list selection fires the list listener, which enables
							// Insert with the value tooltip. The insert state set further down
							// then overrides it.
							JList_Values.clearSelection();
							JList_Values.setListData(new Vector()); // NEVER SET TO NULL
	
							
							boolean isInsertable = false;
							selectedObj = getSourceTreeSelectedObject();
	
							// Manage the comprehensive description components
							_descriptionPane.setIgnoreResize(true);
							_descriptionPane.setIgnoreRepaint(true);
							
							// Manage the loadDistinctValues button visibility
							enableLoadValuesButton(selectedObj);
	
							// Default description, overwritten by display dictated if an object is selected
							String briefDescript = "";
							String fullDescript = "";
							
							if (selectedObj!=null) {
								
								if (selectedObj instanceof DataSourceNodeInterface) {
									DataSourceNodeInterface dsn = (DataSourceNodeInterface) selectedObj;
									briefDescript = dsn.getDescription();
									fullDescript  = dsn.getToolTip();
									String insertString = dsn.getInsertName();
									isInsertable = (insertString!=null);
								} else if (selectedObj instanceof java.util.List) {
									briefDescript = "";
								}
	
							}
	
							setInsertButtonToolTip( isInsertable ? _insertButtonToolTipWhenSourcePicked : null );
							setInsertButtonEnabled( isInsertable );
							
							relayoutValuesPanel();
							_descriptionPane.setIgnoreResize(false);
							_descriptionPane.setIgnoreRepaint(false);
							setDataSourceDescriptionText( fullDescript, briefDescript );
	
							//
							// NOTIFY any listeners that a new selection has been made on the tree
							//
							fireActionListeners( 2003, evt.toString(), selectedObj );
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		JTree_Sources.addTreeSelectionListener(treeSelectionListener);
									
		ListSelectionListener listSelectionListener =
			new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent evt) {
					// Intermediate adjusting events are skipped, so listeners get a single 2004
					// event per change.
					if (evt.getValueIsAdjusting()) 
						return;
					try {
						Object selectedObj = null;
						Object objSrc = evt.getSource();
						if (objSrc==JList_Values) {
							
							int selIndex = JList_Values.getSelectedIndex();
							if (selIndex!=-1) {
								Rectangle cellBounds = JList_Values.getCellBounds(selIndex, selIndex);
								JList_Values.scrollRectToVisible(cellBounds);
							}
	
							String briefDescript = "";
							
							selectedObj = JList_Values.getSelectedValue();
							if (selectedObj!=null) {
								briefDescript = getTextFromListSelectedObject(selectedObj);
							}
	
							setInsertButtonToolTip( _insertButtonToolTipWhenValuePicked );
							setInsertButtonEnabled( true );
							// The value goes to the upper part, and the lower part is cleared with
							// null.
							setDataSourceDescriptionText(briefDescript, null);
							// Selection changed on the list
							fireActionListeners( 2004, evt.toString(), selectedObj );
						}
	
					} catch (Exception e) {
						e.printStackTrace();
					}
	
				}
			};
		JList_Values.addListSelectionListener(listSelectionListener);

		
		
		//
		// Double Click Listener, fires actionPerformed(ActionEvent e) on listeners
		// the object selected within the parent JTree
		//
			
		MouseListener mouseListener =
			new MouseListener() {
				public void mousePressed(MouseEvent evt) { }
				public void mouseReleased(MouseEvent evt) { }
				public void mouseEntered(MouseEvent evt) { }
				public void mouseExited(MouseEvent evt) { }
				public void mouseClicked(MouseEvent evt) {
					try {
						Object srcObj = null;
						boolean isLeftButton = false;
						boolean isDoubleClick = false;
						Object selectedObj = null;
	
						srcObj = evt.getSource();
						// The left button is found through the modifier mask. Exactly two clicks
						// are required, so a triple click fires nothing.
						isLeftButton = ((evt.getModifiers() & MouseEvent.BUTTON1_MASK) != 0);
						isDoubleClick = (evt.getClickCount()==2);
						if (isLeftButton && isDoubleClick) {
							if (srcObj==JList_Values) {
								// Either flag allows list inserts.
								if (isDoubleClickInsertEnabled() || isDoubleClickInsertListValueEnabled()) {
									selectedObj = JList_Values.getSelectedValue();
									if (selectedObj!=null) {
										// Insert from the list
										fireActionListeners( 2002, evt.toString(), selectedObj );
									}
								}
							} else if (srcObj==JTree_Sources) {
								// doubleClickInsertEnabled fires for any node, including
								// non-leaves. The leaf-only setting is tested only when it is off.
								boolean doit = isDoubleClickInsertEnabled();
								if ( (!doit) && isDoubleClickInsertTreeLeafEnabled() ) {
									// The leaf test uses the raw tree node, but the object fired
									// below comes from getSourceTreeSelectedObject and can be its
									// user object. A double click acts on the current selection.
									selectedObj =  JTree_Sources.getLastSelectedPathComponent();
									if (selectedObj!=null) {
										doit = JTree_Sources.getModel().isLeaf(selectedObj); // Make sure this is a leaf of the tree
									}
								}
								if (doit) {
									selectedObj = getSourceTreeSelectedObject();
									if (selectedObj!=null) {
										// Insert from the tree
										fireActionListeners( 2001, evt.toString(), selectedObj );
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		JTree_Sources.addMouseListener(mouseListener);
		JList_Values.addMouseListener(mouseListener);
		
		
		//
		// Insert Button Listener, fires actionPerformed(ActionEvent e) on listeners
		// the object selected wthin the parent JTree or within JList
		//
		
		ActionListener insertButtonActionListener =
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					try {
						Object source = evt.getSource();
						Object selectedObj = null;
						boolean isListSelect = false;
						if (source==JButton_Insert_OnDataSources) {
							selectedObj = getSelectedObject();
							if (selectedObj!=null) {
								// A selected list value takes priority: id 2002 is fired for a
								// list value, and 2001 only when the list has no selection.
								isListSelect = isSelectionFromList();
								if (isListSelect) {
									fireActionListeners( 2002, evt.toString(), selectedObj );
								} else {
									fireActionListeners( 2001, evt.toString(), selectedObj );
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		JButton_Insert_OnDataSources.addActionListener(insertButtonActionListener);

		

		// 
		//  the loadValues action listener
		//
		ActionListener loadButtonActionListener =
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					try {
						Object source = evt.getSource();
						if (source==JButton_LoadValues) {
							Vector DVC = null;

							// The currently selected source or list gives the values
							Object clickedObject = getSourceTreeSelectedObject();
							if (clickedObject==null) {
								return;
							} else if (clickedObject instanceof DataSourceNodeInterface) {
								
								// This local variable shadows the field. The field itself is set
								// inside _loadDistinctValuesStart.
								DataSourceNodeInterface selectedDataSourceNode = (DataSourceNodeInterface) clickedObject;
								if (selectedDataSourceNode==null) {
									return;
								}

								//
								// Thread safe launch of the busy operation
								//
								loadDistinctValues(selectedDataSourceNode);
								
							} else if (clickedObject instanceof java.util.List) {
								//
								// The selected list itself holds the values
								//
								
								DVC = new Vector((java.util.List)clickedObject);
								
								JList_Values.setListData(DVC);
								
								cachedValuesRead.put(clickedObject, DVC);
								cachedValuesReadStatus.put(clickedObject, VALUESREAD_DONE);
								setLoadValuesButtonVisible(false);
								 
							}
						}
					} catch (Exception e) { 
						e.printStackTrace();
					}
				}
			};
		JButton_LoadValues.addActionListener(loadButtonActionListener);

		
	}  // END init()

	/**
	 * Public toggle for showing/hiding the text description.<br>
	 * If the description is shown, the Insert button is placed
	 * in the lower row beside it, otherwise on the far right of the upper row.
	 */
	public boolean isSourceDescriptionEnabled() {
		return _descriptionPane.isVisible();
	}

	public void setSourceDescriptionEnabled(boolean c) {
		_descriptionPane.setVisible(c);
		
		// add() on a component that is already a child moves it. The button goes to column 2 of
		// row 1 beside the description, or to column 3 of row 0.
		if(c) {
			//
			// [Insert] button positionned beside the description
			add( JButton_Insert_OnDataSources, new GridBagConstraints( 2,1, 1,1, 0,0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(4,4,2,2), 0, 0 ));
		} else {
			//
			// [Insert] button positionned on the far right
			add( JButton_Insert_OnDataSources, new GridBagConstraints( 3,0, 1,1, 0,0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(4,4,2,2), 0, 0 ));
		}
	}

	/**
	 * Returns the object selected in the tree: the user object of the selected
	 * node if it is a DataSourceNodeInterface, else the node itself if it is one,
	 * else the user object, or the node when it has no user object.
	 *
	 * @return the selected object, or null if nothing is selected
	 */
	protected Object getSourceTreeSelectedObject() {
		// Returns null when nothing is selected in the tree.
		Object clickedElement = JTree_Sources.getLastSelectedPathComponent();
		if (clickedElement==null) return null;
		Object userObj = null;
		
		// Here we give precedence to the user object, if it can be extracted
		if (clickedElement instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode tn = (DefaultMutableTreeNode)clickedElement;
			userObj = tn.getUserObject();
		}
		if (userObj==null) {
			return clickedElement;
		}
		
		if (userObj instanceof DataSourceNodeInterface) {
			return userObj;
		}
		
		if (clickedElement instanceof DataSourceNodeInterface) {
			return clickedElement;
		}
		
		return userObj;
	}

	


	//
	// LoadsDistinctValues
	//
		
	protected int savedSplitLoc = 100;
	/**
	 * Will show or hide the values panel
	 * if it is empty.
	 */
	protected void relayoutValuesPanel() {
		//
		// Default visibility of the List for distinct 
		//
		boolean enable = false;
		
		ListModel lm = JList_Values.getModel();
		// The values panel is visible and enabled only when the list holds at least one value.
		enable = (lm!=null && lm.getSize()>0);
		// Each property is set only when it changes, so no redundant events or relayouts occur.
		if (JList_Values.isEnabled() != enable)
			JList_Values.setEnabled(enable);
		if (JPanel_LabelAndValues.isEnabled() != enable)
			JPanel_LabelAndValues.setEnabled(enable);
		if (JPanel_LabelAndValues.isVisible() != enable) {
			// keep the divider location across hiding and showing the values panel
			if (JPanel_LabelAndValues.isVisible())
				savedSplitLoc = JSplitPane_SourcesAndValues.getDividerLocation();
			JPanel_LabelAndValues.setVisible(enable);
			if (JPanel_LabelAndValues.isVisible())
				JSplitPane_SourcesAndValues.setDividerLocation(savedSplitLoc);
		}
	}
	
	/**
	 * Loads the distinct values of the given DataSourceNodeInterface
	 * into the values list.
	 */
	protected synchronized void loadDistinctValues(DataSourceNodeInterface dsn) {
		_loadDistinctValuesStart(dsn);			
	}
		
	/**
	 * This is the synchronous variant. It reads on the calling thread under a busy cursor, with no
	 * cache and no progress dialog, but with the same set size and limit.
	 */
	protected synchronized void _loadDistinctValues(DataSourceNodeInterface dsn) {
		
		DistinctValuesInterface dvi = null;
		java.util.List rs=null;
		int count = 0;
		java.util.List rsAll = new Vector();
		
		dvi = dsn.getDistinctValuesInterface();
		if (dvi!=null) {
			if (dvi.supportsDistinctValues()) {
				busyOn(this); // long block operation
				try {
					rs = dvi.getDistinctValueSet(GULP_SIZE);
					while( dvi.isThereAnotherDistinctValue() && rs!=null) {
						count += rs.size();
						rsAll.addAll(rs);
						
						rs=null;
						if (count>=MAXIMUM_DRINK)
							break;
						rs = dvi.getNextDistinctValueSet(GULP_SIZE);
					}
					if (rs!=null) {
						count += rs.size();
						rsAll.addAll(rs);
					}
				} catch(Exception e) {
					e.printStackTrace();
				} finally {
					busyOff(this);
				}
			}
		}
		
		selectedDataSourceNode = dsn;
		// The display name is used only when the description is blank, not when it is null. A
		// blank result leaves the list without a tooltip.
		String currentChooser = dsn.getDescription();
		if (currentChooser!=null && currentChooser.trim().length()==0) {
			currentChooser = dsn.getDisplayName();
		}
		if (currentChooser!=null && currentChooser.trim().length()==0)
			currentChooser = null;
		JList_Values.setToolTipText(currentChooser);
		JList_Values.setListData(new Vector(rsAll));
		relayoutValuesPanel();
	}
		
	/**
	 * Values read for each source, and the read status of each source.
	 */
	protected Map cachedValuesRead = new HashMap();
	protected Map cachedValuesReadStatus = new HashMap();
	
	/**
	 * Each constant is its own Integer instance, and the code compares them with == or !=.
	 */
	protected Integer VALUESREAD_READING = new Integer(1);
	protected Integer VALUESREAD_CANCELLED = new Integer(2);
	protected Integer VALUESREAD_DONE = new Integer(3);
	
	protected Thread distinctValuesReaderThread = null;
	protected DataSourceNodeInterface distinctValuesReaderNodeInfo = null;
	
	/**
	 * Shows the cached values of the given node, or starts
	 * the reader thread if they have not been read yet.
	 */
	protected void _loadDistinctValuesStart(final DataSourceNodeInterface dni) {
				
		if (_debugThreads) 
			System.err.println("_loadDistinctValueStart called on " + dni + " readerThread=" + distinctValuesReaderThread);
		
		// If a thread is /still/ running within this objct...
		if (distinctValuesReaderThread!=null)
			return;
			
		if (dni==null) {
			return;
		}

		java.util.List DVC = null;
		Integer status = null;
		if (cachedValuesRead.containsKey(dni)) {
			DVC = (java.util.List)cachedValuesRead.get(dni);
			status = (Integer) cachedValuesReadStatus.get(dni);
		} else {
			DVC = new ArrayList();
		}

		selectedDataSourceNode = dni;
		String currentChooser = selectedDataSourceNode.getDescription();
		if (currentChooser!=null && currentChooser.trim().length()==0) {
			currentChooser = selectedDataSourceNode.getDisplayName();
		}
		if (currentChooser!=null && currentChooser.trim().length()==0)
			currentChooser = null;
		JList_Values.setToolTipText(currentChooser);
		
		distinctValuesReaderNodeInfo = dni;
		
		if (_debugThreads) 
			System.err.println("_loadDistinctValueStart: Status = " + status);
		
		// Already done loading for that TreeNode
		if (status==VALUESREAD_DONE) {
			
			if (_debugThreads) 
				System.err.println("_loadDistinctValueStart: DONE");
			_loadDistinctValuesFinished();
			
		// Launch a loading thread for this info
		} else {
			
			if (_debugThreads) 
				System.err.println("_loadDistinctValueStart: LOADNG");
			// Every node that reaches this point gets a cache entry, so showCachedValues finds a
			// key for it. Nodes without distinct values keep an empty list.
			cachedValuesRead.put(dni,DVC);
			DistinctValuesInterface dvi = distinctValuesReaderNodeInfo.getDistinctValuesInterface();
			if ( (dvi!=null) && dvi.supportsDistinctValues() ) {
				cachedValuesReadStatus.put(dni,VALUESREAD_READING);
				_loadDistinctValuesLauncher();
			} else { 
				_loadDistinctValuesFinished();
			}
			
		}
				
	}
	
	protected long _delayLoadingDialog = 1500;
	/**
	 * Set the time to wait before launching the progress bar for load distinct values.
	 * @param millis >-1 to show the progress dialog
	 */
	public void setDelayLoadingDialog(long millis) { _delayLoadingDialog = millis; }
	public long getDelayLoadingDialog() { return _delayLoadingDialog; }
	
	/**
	 * Number of values read per call, and the number of values
	 * after which reading stops.
	 */
	static int GULP_SIZE = 1000;
	static int MAXIMUM_DRINK = 10000;
	boolean _debugThreads = false;
	
	/**
	 * Starts the distinct values reader thread, and schedules
	 * the progress dialog after _delayLoadingDialog milliseconds.
	 */
	protected void _loadDistinctValuesLauncher() {
		if (_debugThreads) 
			System.err.println("1. Called _loadDistinctValuesLauncher()");

		createProgressDialog();
		distinctValuesReaderThread = new Thread(
				new Runnable() {
					public void run() {
						DistinctValuesInterface dvi = null;
						java.util.List rs=null;
						int count = 0;
						Vector rsAll = new Vector();
						if (_debugThreads) 
							System.err.println("2. Starting distinct values");
						try {
							dvi = distinctValuesReaderNodeInfo.getDistinctValuesInterface();
							
							// The early return still runs the finally block, which stores the
							// empty result and calls _loadDistinctValuesFinished.
							if (dvi==null || !dvi.supportsDistinctValues())
								return;

							int iter = 0;
							rs = dvi.getDistinctValueSet(GULP_SIZE);
							// Unboxing is safe here because _loadDistinctValuesStart stored
							// READING for this node before starting the thread.
							int statusis = ((Integer)cachedValuesReadStatus.get(distinctValuesReaderNodeInfo)).intValue();
							iter++;
							while( (statusis!=VALUESREAD_CANCELLED) && dvi.isThereAnotherDistinctValue() && rs!=null) {

								count += rs.size();
								rsAll.addAll(rs);
								if (_debugThreads) 
									System.err.println("3. iterate over distinct values n#" + iter);
								
								// rs is cleared before the limit check so that the add after the
								// loop does not add this set a second time when the loop breaks.
								// With 1000 values per set, the tenth set brings count to 10000
								// and reading stops.
								rs=null;
								if (count>=MAXIMUM_DRINK)
									break;
								// The interrupt flag is checked once per set. It is set by the
								// cancel button and by _launchProgressDialog after the dialog
								// closes.
								if (distinctValuesReaderThread.isInterrupted()) {
									if (_debugThreads) 
										System.err.println("asked interruption");
									break;
								}
								rs = dvi.getNextDistinctValueSet(GULP_SIZE);
								statusis = ((Integer)cachedValuesReadStatus.get(distinctValuesReaderNodeInfo)).intValue();
								iter++;
							}
							if (_debugThreads) 
								System.err.println("3. iterate over distinct values n#Done");
							
							if (rs!=null) {
								count += rs.size();
								rsAll.addAll(rs);
							}
							
						} catch(Exception e) {
							e.printStackTrace();
							cachedValuesReadStatus.put(distinctValuesReaderNodeInfo, VALUESREAD_CANCELLED);
						} finally {
							// Status is read again here because the cancel button may have set
							// CANCELLED at any time. A cancelled read leaves the cache holding the
							// empty list put by _loadDistinctValuesStart, so partial values are
							// dropped.
							int statusis = ((Integer)cachedValuesReadStatus.get(distinctValuesReaderNodeInfo)).intValue();
							if (statusis!=VALUESREAD_CANCELLED) {
	
								if (_debugThreads) 
									System.err.println("3. loadDistinct size=" + rsAll.size());

								cachedValuesRead.put(distinctValuesReaderNodeInfo,rsAll);
								cachedValuesReadStatus.put(distinctValuesReaderNodeInfo, VALUESREAD_DONE);
								
							} else if (_debugThreads) {
								System.err.println("4. execution cancelled");
							} 
								
							// Disposing the modal dialog also returns the blocked setVisible(true)
							// call in _launchProgressDialog.
							if (progressDialog!=null && progressDialog.isVisible()) {
								progressDialog.dispose();
							}
							if (_debugThreads) 
								System.err.println("5. execution thread done");
							
							_loadDistinctValuesFinished();
	
						}
					} 
			}) ;
		distinctValuesReaderThread.start();
		
		// Any value of -1 or less never shows the dialog. The default of 1500 waits 1.5 seconds
		// before the dialog is launched.
		if (_delayLoadingDialog > -1) {
			
			// Force a launch at a later time for the progress dialog
			Runnable threadSafeLaunch =  new Runnable() {
												public void run() {

													if (_debugThreads) 
														System.err.println("i. starting show dialog thread: Pausing before showing progressDialog");
													try {
														Thread.sleep(_delayLoadingDialog);
													} catch(InterruptedException ie) {
														// dismiss interruptions
													}
													if (_debugThreads) 
														System.err.println("ii. launching progressDialog");
													DataSourceTreeSelector.this._launchProgressDialog();
														
												}
											} ;
			new Thread(threadSafeLaunch).start();
			
		}
		
		if (_debugThreads) 
			System.err.println("2. Leaving _loadDistinctValuesLauncher()");
		
	}
	
	/**
	 * Launch the progress dialog as an event on the AWT thread.
	 */
	protected void _launchProgressDialog() {
		Runnable threadSafeLaunch =  new Runnable() {
										public void run() {
											if (_debugThreads) 
												System.err.println("i. starting launch progressDialog");
											// The dialog is not shown if the reader has already
											// finished, because _loadDistinctValuesFinished clears
											// distinctValuesReaderThread.
											if (distinctValuesReaderThread!=null) {
												
												if (_debugThreads) 
													System.err.println("ii. Value reading not done, showing progressDialog");
												// The dialog is modal, so this call blocks until the
												// cancel button hides it or the reader's finally
												// block disposes it. Only then is the reader
												// interrupted, and only if it is still running.
												progressDialog.setVisible(true);
												if (_debugThreads) 
													System.err.println("iii. progressDialog not visible anymore");
												if (distinctValuesReaderThread!=null) {
													distinctValuesReaderThread.interrupt();
													if (_debugThreads) 
														System.err.println("iiia. killed thread");
												}
												progressDialog.dispose();
											}
											if (_debugThreads) 
												System.err.println("iv. Ending show dialog thread");
										}
									} ;
		SwingUtilities.invokeLater(threadSafeLaunch);
	}
		
	/**
	 * Method to signal the end of the load values process.
	 */
	protected void _loadDistinctValuesFinished() {
		if (_debugThreads) 
			System.err.println("?. load finished");
		// Clearing the reference first lets _loadDistinctValuesStart accept the next request, and
		// it stops a pending _launchProgressDialog from showing the dialog.
		distinctValuesReaderThread = null;
		
		// This method is also called from the reader thread, so the list, cursor and button are
		// updated on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					if (_debugThreads) 
						System.err.println("a, starting: update components thread");
					Integer status = (Integer)cachedValuesReadStatus.get(distinctValuesReaderNodeInfo);
					if (_debugThreads) 
						System.err.println("   updating the list component, status=" + status);
					showCachedValues(distinctValuesReaderNodeInfo);
					if (progressDialog!=null && progressDialog.isVisible())
						progressDialog.setVisible(false);
					busyOff(DataSourceTreeSelector.this);
					// Reading and cancelled states leave the Load Values button visible so the
					// user can try again.
					setLoadValuesButtonVisible(status != VALUESREAD_DONE);
					if (_debugThreads) 
						System.err.println("b. ending: update components thread");
				}
		});
		
		
	}
	
	
	protected void showCachedValues(Object obj) {
		// Always read the cache
		java.util.List DVC = (java.util.List) cachedValuesRead.get(obj);
		// The cache must hold an entry for obj, because new Vector(null) throws a
		// NullPointerException. Every caller shown here checks the key or status first.
		JList_Values.setListData(new Vector(DVC));

		relayoutValuesPanel();		
	}
	
	JDialog progressDialog = null;
	protected void createProgressDialog() {
		//
		// Modal dialog with an indeterminate progress bar and a cancel button
		//
		Frame frame = getParentFrame(this);

		// The dialog is modal. Its owner is null when this panel is not inside a Frame.
		progressDialog = new JDialog(frame, _progressLoadingTitle, true);
		progressDialog.getContentPane().setLayout(new BorderLayout());
		JProgressBar localProgress = new JProgressBar();
		
		// Empty border around a lowered bevel border
		BevelBorder innerBorder = new BevelBorder(BevelBorder.LOWERED);
		EmptyBorder outerBorder = new EmptyBorder(new Insets(5,4,5,4));
		CompoundBorder fullBorder = new CompoundBorder(outerBorder, innerBorder);
		localProgress.setBorder(fullBorder);
		
		localProgress.setIndeterminate(true);
		progressDialog.getContentPane().add(localProgress, BorderLayout.CENTER);
		JButton button = Mnemonics.newNmemonicButton(_cancelLoadingLabel);
		button.addActionListener(new ActionListener() {
										public void actionPerformed(ActionEvent ev) {
											if (_debugThreads) 
												System.err.println("?. cancel pressed");
											// The reader polls this status between sets, so a
											// cancel takes effect only after the current
											// getNextDistinctValueSet call returns.
											cachedValuesReadStatus.put(distinctValuesReaderNodeInfo, VALUESREAD_CANCELLED);
											if (distinctValuesReaderThread!=null) {
												distinctValuesReaderThread.interrupt();
												if (_debugThreads) 
													System.err.println("??. cancel interrupted reader");
											}
											if (_debugThreads) 
												System.err.println("???. cancel hiding dialog");
											progressDialog.setVisible(false);
										}
									}
								);
		JPanel panel = new JPanel();
		panel.add(button);
		progressDialog.getContentPane().add(panel, BorderLayout.SOUTH);
		progressDialog.setLocationRelativeTo(frame);
		progressDialog.setResizable(false);
		progressDialog.pack();
	}

	private void setLoadValuesButtonVisible(boolean flag) {
		JButton_LoadValues.setVisible(flag);
		// The button must already have a parent, which init provides.
		JButton_LoadValues.getParent().validate();
	}
	
	
	void enableLoadValuesButton(Object selectedObj) {
		if (selectedObj==null) {
			JButton_LoadValues.setVisible(false);
			return;
		}
		Integer valLoadedStatus = null;
		// No cache entry means the node was never loaded. An entry whose status is READING or
		// CANCELLED means a read was started and did not complete.
		if (cachedValuesRead.containsKey(selectedObj)) {
			valLoadedStatus = (Integer)cachedValuesReadStatus.get(selectedObj);
		}
		if (valLoadedStatus==VALUESREAD_DONE) {
			setLoadValuesButtonVisible(false);
			showCachedValues(selectedObj);
			return;
		}

		// [First time loading]
		if ( valLoadedStatus==null ) {
			if (selectedObj instanceof DataSourceNodeInterface) {
				DataSourceNodeInterface dsn = (DataSourceNodeInterface) selectedObj;
				DistinctValuesInterface dvi = dsn.getDistinctValuesInterface();
				if ( (dvi!=null) && dvi.supportsDistinctValues() ) {
					setLoadValuesButtonVisible(true);
					String msg = _loadValuesNodeToolTipMsg;
					// The message format receives the node name as argument {0}.
					Object[] args = new Object[]{
						((DataSourceNodeInterface)selectedObj).getName()
					};
					String cmt = MessageFormat.format(msg,args);
					// A blank formatted tooltip is stored as null, so no tooltip is shown.
					if (cmt!=null && cmt.trim().length()==0)
						cmt = null;
					_loadValuesButtonToolTip = cmt;
					JButton_LoadValues.setToolTipText(_loadValuesButtonToolTip);
				} else {
					// No distinct values available for this node
					setLoadValuesButtonVisible(false);
				}
				return;
				
			} else if ( selectedObj instanceof java.util.List) {
				setLoadValuesButtonVisible(true);
				String msg = this._loadValuesListToolTipMsg;
				// The message format receives the list's toString() as argument {0}.
				Object[] args = new Object[]{
					selectedObj.toString()
				};
				String cmt = MessageFormat.format(msg,args);
				if (cmt!=null && cmt.trim().length()==0)
					cmt = null;
				_loadValuesButtonToolTip = cmt;
				JButton_LoadValues.setToolTipText(_loadValuesButtonToolTip);
				return;
				
			} else {
				setLoadValuesButtonVisible(false);
				return;
			}
			
		// [Reading or cancelled] 
		} else {
			// While reading or after a cancel, the button stays visible, and whatever the cache
			// holds is shown, possibly the empty list.
			setLoadValuesButtonVisible(true);
			showCachedValues(selectedObj);
			return;
			
		}
	}
	
	
	//
	//
	// LISTENERS CONTROL
	//
	//


	/**
	 * List of ActionListener informed of user actions on the tree and the list.
	 *
	 * Note that listeners are informed this way:
	 *	<code>receiverListener.actionPerformed(DataSourceTreeSelectorEvent)</code>,
	 * which means that each receiver gets a DataSourceTreeSelectorEvent
	 * as a parameter.
	 */
	List _dataSourceTreeSelectorActionEventListeners = new ArrayList();
		
	/**
	 * Allows any listener interested in any action to be fired when there 
	 * is a user action on one of the objects within the Selection tree on
	 * the left or from one ot the values in the list on the right.
	 */
	public void addActionEventListener(ActionListener listener) {
		if (listener==null)
			return;
		// Null and duplicate listeners are ignored, so each listener is notified once per event.
		if (_dataSourceTreeSelectorActionEventListeners.contains(listener))
			return;
		_dataSourceTreeSelectorActionEventListeners.add(listener);
	}
	
	public void removeActionEventListener(ActionListener listener) {
		if (listener==null)
			return;
		if (!_dataSourceTreeSelectorActionEventListeners.contains(listener))
			return;
		_dataSourceTreeSelectorActionEventListeners.remove(listener);
	}


	/**
	 * Notifies all the listeners that a new action has been performed on the
	 * JTree or JList which is contained within this panel.
	 * @param commandIndex the id of the action.
	 * @param actionCommand the action command of the event.
	 * @param selectedObject the object the action applies to.
	 */
	protected void fireActionListeners( int commandIndex, String actionCommand, Object selectedObject ) {

		DataSourceTreeSelectorEvent evt = new DataSourceTreeSelectorEvent(this, commandIndex,
										actionCommand, selectedObject);
		// Listeners must not add or remove listeners while being notified, because the ArrayList
		// iterator would throw ConcurrentModificationException.
		Iterator iter = _dataSourceTreeSelectorActionEventListeners.iterator();
		while(iter.hasNext()) {
			ActionListener al = (ActionListener) iter.next();
			al.actionPerformed(evt);
		}

	}



	//
	// COMMON ACCESSORS
	//

	/**
	 * getter
	 */
	public boolean isInsertButtonVisible() { return JButton_Insert_OnDataSources.isVisible(); }

	/**
	 * setter,
	 * Determines if the Insert Button will be shown or not.
	 * @see #_insertButtonVisible
	 */
	public void setInsertButtonVisible(boolean flag) { JButton_Insert_OnDataSources.setVisible(flag); }

	/**
	 * setter,
	 * Determines if the Insert Button will be enabled or not.
	 * @see #_insertButtonEnabled
	 */
	public void setInsertButtonEnabled(boolean flag) { _insertButtonEnabled = flag; JButton_Insert_OnDataSources.setEnabled(flag); }

	/**
	 * getter
	 */
	public boolean isInsertButtonEnabled() { return _insertButtonEnabled; }

	/**
	 * setter, blank tooltips are set to null
	 * @see #_insertButtonToolTip
	 */
	public void setInsertButtonToolTip(String text) { if (text!=null && text.trim().length()==0) text = null; _insertButtonToolTip = text; JButton_Insert_OnDataSources.setToolTipText(_insertButtonToolTip); }

	/**
	 * getter
	 * @see #_insertButtonToolTip
	 */
	public String getInsertButtonToolTip() { return _insertButtonToolTip; }

	/**
	 * setter
	 * @see #_insertButtonIcon
	 */
	public void setInsertButtonIcon(Icon icon) { JButton_Insert_OnDataSources.setIcon(icon); }

	/**
	 * setter
	 * @see #_insertButtonLabel
	 */
	public void setInsertButtonLabel(String label) { Mnemonics.setMnemonicButton(JButton_Insert_OnDataSources,label); }

	/**
	 * Change the doubleclick insert enabling state.
	 * If it is enabled, any doubleclick action on the tree or
	 *		list will cause an ActionEvent to be fired.
	 * @see #doubleClickInsertEnabled
	 */
	public void setDoubleClickInsertEnabled(boolean flag) { doubleClickInsertEnabled = flag; }

	/**
	 * getter
	 * Is the double click detected and passed to the following
	 * ActionListener enabled on a &lt;double-click&gt; on
	 * the JTree_Sources or JList_Values?
	 * @see #doubleClickInsertEnabled
	 */
	public boolean isDoubleClickInsertEnabled() { return doubleClickInsertEnabled; }


	/**
	 * Change the doubleclick insert (values from a distinct values list)
	 * enabling state.
	 * If it is enabled, any doubleclick action on the list
	 *		will cause an ActionEvent to be fired.
	 * @see #doubleClickInsertListValueEnabled
	 */
	public void setdoubleClickInsertListValueEnabled(boolean flag) { doubleClickInsertListValueEnabled = flag; }

	/**
	 * getter
	 * Is the double click detected and passed to the following
	 * ActionListener enabled on a &lt;double-click&gt; on
	 * the JList_Values?
	 * @see #doubleClickInsertListValueEnabled
	 */
	public boolean isDoubleClickInsertListValueEnabled() { return doubleClickInsertListValueEnabled; }

	/**
	 * Change the doubleclick insert (values from a source tree
	 * but constrained to a leaf in the tree) enabling state.
	 * If it is enabled, any doubleclick action on a leaf of the tree
	 *		will cause an ActionEvent to be fired.
	 * @see #doubleClickInsertTreeLeafEnabled
	 * @see #doubleClickInsertEnabled
	 *		which overrides this stricter setting if true.
	 * @see #isDoubleClickInsertEnabled
	 */
	public void setDoubleClickInsertTreeLeafEnabled(boolean flag) { doubleClickInsertTreeLeafEnabled = flag; }

	/**
	 * getter
	 * Is the double click detected and passed to the following
	 * ActionListener enabled on a &lt;double-click&gt; on
	 * any leaf element of the JTree_Sources.
	 * @see #doubleClickInsertTreeLeafEnabled
	 * @see #doubleClickInsertEnabled
	 */
	public boolean isDoubleClickInsertTreeLeafEnabled() { return doubleClickInsertTreeLeafEnabled; }

	/**
	 * getter, the accesser to get the label of the Data Elements Panel.
	 * @see #_dataElementsTreeLabel
	 */
	public String getDataElementsTreeLabel() { return _dataElementsTreeLabel; }

	/**
	 * setter, the accesser to change the label of the Data Elements Panel.
	 * @see #_dataElementsTreeLabel
	 */
	public void setDataElementsTreeLabel(String text) { Mnemonics.setMnemonicLabel(JLabel_Sources,text); _dataElementsTreeLabel = text; }

	/**
	 * getter, the accesser to get the label of the Data Values Panel.
	 * @see #_dataValuesLabel
	 */
	public String getDataValuesListLabel() { return _dataValuesLabel; }

	/**
	 * setter, the accesser to change the label of the Data Values Panel.
	 * @see #_dataValuesLabel
	 */
	public void setDataValuesListLabel(String text) { Mnemonics.setMnemonicLabel(JLabel_Values,text); _dataValuesLabel = text; }

	/**
	 * getter, accesses the JTree
	 * @see #JTree_Sources
	 * @return JTree.getModel()
	 */
	public TreeModel getDataSourceTreeModel() { return JTree_Sources.getModel(); }

	/**
	 * setter, accesses the JTree_Sources and set the data sources to it.
	 * <br>This method will set the tooltip of the JTree_Sources at the same time.
	 * <br>This method will also set the cell renderer, if the given value is
	 * an instance of DataSourceTreeInterface and provided the getJTreeCellRenderer
	 * for this model does not return null.
	 * @param value the TreeModel as in value in JTree.setModel(TreeModel)
	 * @see #JTree_Sources
	 * @see DataSourceTreeInterface#getJTreeCellRenderer
	 */
	public void setDataSourceTreeModel(TreeModel value) {
		TreeModel oldValue = JTree_Sources.getModel();
		// Passing the current model does nothing, and the tooltip and renderer are not reset.
		if (oldValue==value) return;
		String toolTip = null;
		if (value==null)
			toolTip = null;
		else if (value.getRoot()==null)
			toolTip = value.toString();
		else
			toolTip = value.getRoot().toString();
		if (toolTip!=null && toolTip.trim().length()==0)
			toolTip = null;
		JTree_Sources.setToolTipText(toolTip);
		JTree_Sources.setModel(value);
		// Take the opportunity to set the cell renderer
		if (value instanceof DataSourceTreeInterface) {
			DataSourceTreeInterface dsti = (DataSourceTreeInterface) value;
			TreeCellRenderer newCellRenderer = dsti.getJTreeCellRenderer(JTree_Sources);
			if (newCellRenderer!=null) {
				JTree_Sources.setCellRenderer(newCellRenderer);
			}
		}
		// Enable the tree only if the root has children
		TreeModel tm = JTree_Sources.getModel();
		boolean enable = false;
		// The tree is enabled only when the root has at least one child. A null model or an empty
		// root leaves it disabled.
		enable = ( (tm!=null) && (tm.getRoot()!=null) && (tm.getChildCount(tm.getRoot())!=0) );
		JTree_Sources.setEnabled(enable);
		JScrollPane_Sources.setEnabled(enable);
	}

	/**
	 * Will return the current selected Value, or else the current selected Source.
	 * (pretty much the same as calling consecutively getSelectedValue and then
	 * getSourceTreeSelectedObject.
	 * @return Object in the selection tree, an object contained in the list of values, or null
	 */
	public Object getSelectedObject() {
		Object newobj = null;
		// A selected list value wins over the tree selection.
		newobj = JList_Values.getSelectedValue();
		if (newobj!=null) {
			return newobj;
		}
		newobj = getSourceTreeSelectedObject();
		if (newobj!=null) {
			return newobj;
		}
		return null;

	}

	/**
	 * Whether a value is selected in the list
	 */
	public boolean isSelectionFromList() {
		Object newobj = null;
		newobj = JList_Values.getSelectedValue();
		if (newobj!=null) {
			return true;
		}
		return false;
	}




	//
	// COMMON PUBLIC TOOLS
	//

	/**
	 * Convert an object from the list to a string through the
	 * DistinctValuesInterface of the selected DataSourceNodeInterface,
	 * or through toString() if there is none.
	 */
	public String getTextFromListSelectedObject(Object listElement) {

		if (listElement==null) return null;

		DistinctValuesInterface dvi = null;
		if (selectedDataSourceNode!=null)
			dvi = selectedDataSourceNode.getDistinctValuesInterface();
		String outString = null;
		if (dvi!=null) {
			// When the selected node has a DistinctValuesInterface, the text comes from
			// getInsertValue rather than toString. selectedDataSourceNode is cleared by each tree
			// selection and set again by a load.
			outString = dvi.getInsertValue(listElement);
		} else {
			outString = listElement.toString();
		}
		return outString;
	}

	/**
	 * Convert an object from a node to a string when this operation is possible through the
	 * DataSourceNodeInterface instance.
	 */
	public String getTextFromTreeSelectedObject(Object srcElement) {
		String outString = null;
		if (srcElement instanceof DataSourceNodeInterface) {
				DataSourceNodeInterface dsn = (DataSourceNodeInterface) srcElement;
				outString = dsn.getInsertName();
		} else {
				// srcElement must not be null here.
				outString = srcElement.toString();
		}
		return outString;
	}



	//
	// PRIVATE TOOLS
	//

	/**
	 * Rewrite the source description.
	 * @param usertext text of the upper part of the description
	 * @param descriptText text of the lower part of the description
	 */
	protected void setDataSourceDescriptionText(String usertext, String descriptText) {
		_descriptionPane.setUpperText(usertext);
		_descriptionPane.setLowerText(descriptText);
		_descriptionPane.refresh();
	}


	//
	//  STATIC METHODS
	//

	public static final void busyOn(Component c) {
		// getParentFrame returns null when no Frame encloses c, so c must sit inside a Frame.
		getParentFrame(c).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static final void busyOff(Component c) {
		getParentFrame(c).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public static final void busyOn(JComponent c) {
		// For any static type that is a JComponent, including this panel, Java picks this overload
		// over the Component one. The component must therefore be inside a window, or
		// getTopLevelAncestor returns null.
		c.getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static final void busyOff(JComponent c) {
		c.getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public static final void busyOn(JDialog c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static final void busyOff(JDialog c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public static final void busyOn(Frame c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static final void busyOff(Frame c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Returns the nearest enclosing Frame, c itself if it is one, or null if there is none.
	 */
	public static Frame getParentFrame(Component comp) {
		Frame parentFrame = null;
		Component parent = comp;
		while (parent != null) {
			if ((parent instanceof Frame) ) {
				parentFrame = (Frame) parent;
				parent = null;
			} else {
				parent = parent.getParent();
			}
		}
		return parentFrame;
	}

}
