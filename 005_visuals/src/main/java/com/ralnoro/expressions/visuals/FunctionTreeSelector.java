package com.ralnoro.expressions.visuals;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The FunctionTreeSelector panel is a component which displays the function categories 
 * in a tree and the related functions in a list. It also shows some interesting
 * function information in the sub description area. The main target of this component 
 * is to be a functions "picker".  If a Insert button is made visible then the function 
 * can be "picked" via this button.  Also if the doubleClickInsertEnabled is set to true
 * then double clicking on one of the functions will "pick" the function.
 * <p>
 * 
 * You give it a function tree view, the <code>FunctionTreeInterface</code> interface and it
 * will display the functions for you.
 */
public class FunctionTreeSelector extends JPanel
{
   public static final String RB_KEY = "FunctionTreeSelector.";

   protected javax.swing.JSplitPane JSplitPane_CategoriesFunctionsAndDescription;
   /**
    * This splits the categories on the left and the function list on the right.
    */
   protected javax.swing.JSplitPane JSplitPane_CategoriesAndFunctions;
   protected javax.swing.JPanel JPanel_LabelAndCategories;
   protected javax.swing.JLabel JLabel_Categories;
   protected javax.swing.JScrollPane JScrollPane_Categories;
   protected javax.swing.JTree JTree_Categories;
   protected javax.swing.JPanel JPanel_LabelAndFunctions;
   protected javax.swing.JLabel JLabel_Functions;
   protected javax.swing.JScrollPane JScrollPane_Functions;
   protected javax.swing.JList JList_Functions;
   /**
    * Holds the upper and lower description texts of the current selection.
    */
   protected DoublePartDescriptionPane _descriptionPane;
   protected javax.swing.JButton JButton_Insert_OnFunctions;

   /**
    * The insert button control features.
    */
   protected boolean _insertButtonVisible = false;
   protected boolean _insertButtonEnabled = false;
   protected String _insertButtonLabel =
      RB.getStringResource(RB_KEY, "InsertButton.Label.txt");
   protected Icon _insertButtonIcon = null;
   protected String _insertButtonToolTip =
      RB.getStringResource(RB_KEY, "InsertButton.ToolTip.Initial.txt");

   protected boolean doubleClickInsertEnabled = false;
   protected boolean doubleClickInsertListValueEnabled = true;
   protected boolean doubleClickInsertTreeLeafEnabled = true;

   /**
    * Label shown above the category tree.
    */
   protected String _categoryTreeLabel =
      RB.getStringResource(RB_KEY, "CategoryTree.Label.txt");

   /**
    * Label shown above the function list.
    */
   protected String _functionListLabel =
      RB.getStringResource(RB_KEY, "FunctionList.Label.txt");

   protected String _insertButtonToolTipWhenFunctionPicked =
      RB.getStringResource(RB_KEY, "InsertButton.ToolTip.FunctionPicked.txt");

   /**
    * Creates the selector panel.
    */
   public FunctionTreeSelector() {
      init();
   }

   private void init() {
      JPanel functionsTab = this;
      javax.swing.border.EmptyBorder emptyBorder1 =
         new javax.swing.border.EmptyBorder(new java.awt.Insets(2, 2, 2, 4));
      functionsTab.setBorder(emptyBorder1);
      functionsTab.setLayout(new java.awt.GridBagLayout());
      functionsTab.setName("JPanel_FunctionsTab");
      functionsTab.setOpaque(false);
      
      //
      // This is the categories panel grouped with the categories function tree as components.
      // 

      JLabel_Categories = Mnemonics.newMnemonicLabel(_categoryTreeLabel);
      JLabel_Categories.setOpaque(false);

      JTree_Categories = new JTree();
      // This renderer applies only until a FunctionTreeInterface model supplies its own.
      JTree_Categories.setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer());
      // The tree stays empty until setFunctionListTreeModel is called. Its root is hidden by
      // setRootVisible(false) below.
      javax.swing.tree.TreeModel tm = new javax.swing.tree.DefaultTreeModel(
               new DefaultMutableTreeNode("JTree"));
      JTree_Categories.setModel(tm);
      JTree_Categories.setName("JTree_Categories");
      JTree_Categories.setRootVisible(false);
      JTree_Categories.setShowsRootHandles(false);
      JTree_Categories.setBorder(null);
      // With single selection, the handlers can rely on the last selected path being the whole
      // selection.
      JTree_Categories.getSelectionModel().setSelectionMode(
         TreeSelectionModel.SINGLE_TREE_SELECTION);
      JTree_Categories.setAutoscrolls(true);
      JLabel_Categories.setLabelFor(JTree_Categories);

      JScrollPane_Categories = new javax.swing.JScrollPane(JTree_Categories);
      JScrollPane_Categories.setName("JScrollPane_Categories");

      JPanel_LabelAndCategories = new javax.swing.JPanel();
      JPanel_LabelAndCategories.setLayout(new java.awt.GridBagLayout());
      JPanel_LabelAndCategories.setName("JPanel_LabelAndCategories");
      JPanel_LabelAndCategories.setOpaque(false);

      // Add both the label and the scroll to the panel.
      java.awt.GridBagConstraints cst = new java.awt.GridBagConstraints();
      cst.gridx = 0;
      cst.gridy = 0;
      cst.gridwidth = 1;
      cst.gridheight = 1;
      cst.weightx = 0.0;
      cst.weighty = 0.0;
      cst.anchor = java.awt.GridBagConstraints.SOUTH;
      cst.fill = java.awt.GridBagConstraints.HORIZONTAL;
      cst.insets = new java.awt.Insets(0, 5, 2, 0);
      cst.ipadx = 0;
      cst.ipady = 0;
      JPanel_LabelAndCategories.add(JLabel_Categories, cst);

      java.awt.GridBagConstraints cst2 = new java.awt.GridBagConstraints();
      cst2.gridx = 0;
      cst2.gridy = 1;
      cst2.gridwidth = 1;
      cst2.gridheight = 1;
      cst2.weightx = 1.0;
      cst2.weighty = 1.0;
      cst2.anchor = java.awt.GridBagConstraints.NORTH;
      cst2.fill = java.awt.GridBagConstraints.BOTH;
      cst2.insets = new java.awt.Insets(0, 0, 0, 0);
      cst2.ipadx = 1; // assign any slight left over size to the scroll pane (one pixel)
      cst2.ipady = 1;
      JPanel_LabelAndCategories.add(JScrollPane_Categories, cst2);

      //
      // This is the functions panel grouped with the functions function list as components.
      //
      JLabel_Functions = Mnemonics.newMnemonicLabel(_functionListLabel);
      JLabel_Functions.setOpaque(false);

      JList_Functions = new javax.swing.JList();
      javax.swing.ListModel lm = new javax.swing.DefaultListModel();
      JList_Functions.setModel(lm);
      JList_Functions.setName("JList_Functions");
      // Single selection lets getSelectedValue stand for the whole pick in the handlers and in
      // getSelectedObject.
      JList_Functions.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      JList_Functions.setBorder(null);
      JList_Functions.setAutoscrolls(true);
      JLabel_Functions.setLabelFor(JList_Functions);

      JScrollPane_Functions = new javax.swing.JScrollPane(JList_Functions);
      JScrollPane_Functions.setName("JScrollPane_Functions");
      JScrollPane_Functions.setAutoscrolls(true);

      JPanel_LabelAndFunctions = new javax.swing.JPanel();
      JPanel_LabelAndFunctions.setLayout(new java.awt.GridBagLayout());
      JPanel_LabelAndFunctions.setName("JPanel_LabelAndFunctions");
      JPanel_LabelAndFunctions.setOpaque(false);

      // Add both the label and the scroll to the panel by playing with the constraints.
      java.awt.GridBagConstraints cst3 = new java.awt.GridBagConstraints();
      cst3.gridx = 0;
      cst3.gridy = 0;
      cst3.gridwidth = 1;
      cst3.gridheight = 1;
      cst3.weightx = 0.0;
      cst3.weighty = 0.0;
      cst3.anchor = java.awt.GridBagConstraints.SOUTH;
      cst3.fill = java.awt.GridBagConstraints.HORIZONTAL;
      cst3.insets = new java.awt.Insets(0, 5, 2, 0);
      cst3.ipadx = 0;
      cst3.ipady = 0;
      JPanel_LabelAndFunctions.add(JLabel_Functions, cst3);

      java.awt.GridBagConstraints cst4 = new java.awt.GridBagConstraints();
      cst4.gridx = 0;
      cst4.gridy = 1;
      cst4.gridwidth = 1;
      cst4.gridheight = 1;
      cst4.weightx = 1.0;
      cst4.weighty = 1.0;
      cst4.anchor = java.awt.GridBagConstraints.NORTH;
      cst4.fill = java.awt.GridBagConstraints.BOTH;
      cst4.insets = new java.awt.Insets(0, 0, 0, 0);
      cst4.ipadx = 1; // assign any slight left over size to the scroll pane (one pixel)
      cst4.ipady = 1;
      JPanel_LabelAndFunctions.add(JScrollPane_Functions, cst4);

      // The split pane will not drag its divider past these minimum sizes. The preferred sizes set
      // the starting split, 80 to 100 pixels wide.
      JPanel_LabelAndCategories.setMinimumSize(new java.awt.Dimension(60, 100));
      JPanel_LabelAndCategories.setPreferredSize(new java.awt.Dimension(80, 150));

      JPanel_LabelAndFunctions.setMinimumSize(new java.awt.Dimension(80, 100));
      JPanel_LabelAndFunctions.setPreferredSize(new java.awt.Dimension(100, 150));

      ExpressionBuilderFlatSplitPane expressionBuilderFlatSplitPane1 =
         new ExpressionBuilderFlatSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, 3, 3, true);

      JSplitPane_CategoriesAndFunctions = expressionBuilderFlatSplitPane1.getSplitter();
      JSplitPane_CategoriesAndFunctions.setContinuousLayout(true);
      JSplitPane_CategoriesAndFunctions.setLeftComponent(JPanel_LabelAndCategories);
      JSplitPane_CategoriesAndFunctions.setRightComponent(JPanel_LabelAndFunctions);
      JSplitPane_CategoriesAndFunctions.setDividerSize(5);
      JSplitPane_CategoriesAndFunctions.setName("JSplitPane_CategoriesAndFunctions");
      JSplitPane_CategoriesAndFunctions.setOpaque(false);
      // Extra width is shared equally between the category tree and the function list.
      JSplitPane_CategoriesAndFunctions.setResizeWeight(0.5);

      java.awt.GridBagConstraints cst5 = new java.awt.GridBagConstraints();
      cst5.gridx = 0;
      cst5.gridy = 0;
      // The split spans both columns, so the description below and the insert button beside it
      // share its full width.
      cst5.gridwidth = 2;
      cst5.gridheight = 1;
      cst5.weightx = 1.0;
      cst5.weighty = 1.0;
      cst5.anchor = java.awt.GridBagConstraints.CENTER;
      cst5.fill = java.awt.GridBagConstraints.BOTH;
      cst5.insets = new java.awt.Insets(0, 0, 0, 0);
      cst5.ipadx = 0;
      cst5.ipady = 0;
      functionsTab.add(JSplitPane_CategoriesAndFunctions, cst5);

      _descriptionPane = new DoublePartDescriptionPane();
      _descriptionPane.setName("FunctionDescriptionTexts");

      java.awt.GridBagConstraints cst6 = new java.awt.GridBagConstraints();
      cst6.gridx = 0;
      cst6.gridy = 1;
      cst6.gridwidth = 1;
      cst6.gridheight = 1;
      cst6.weightx = 1.0;
      cst6.weighty = 0.0;
      cst6.anchor = java.awt.GridBagConstraints.WEST;
      cst6.fill = java.awt.GridBagConstraints.HORIZONTAL;
      cst6.insets = new java.awt.Insets(2, 0, 0, 0);
      cst6.ipadx = 0;
      cst6.ipady = 0;
      functionsTab.add(_descriptionPane, cst6);

      JButton_Insert_OnFunctions =
         Mnemonics.newNmemonicButton(_insertButtonIcon, _insertButtonLabel);
      JButton_Insert_OnFunctions.setName("JButton_Insert_OnFunctions");
      JButton_Insert_OnFunctions.setToolTipText(_insertButtonToolTip);
      JButton_Insert_OnFunctions.setEnabled(_insertButtonEnabled);
      JButton_Insert_OnFunctions.setVisible(_insertButtonVisible);

      java.awt.GridBagConstraints cst7 = new java.awt.GridBagConstraints();
      cst7.gridx = 1;
      cst7.gridy = 1;
      cst7.gridwidth = 1;
      cst7.gridheight = 1;
      cst7.weightx = 0.0;
      cst7.weighty = 0.0;
      cst7.anchor = java.awt.GridBagConstraints.CENTER;
      cst7.fill = java.awt.GridBagConstraints.NONE;
      cst7.insets = new java.awt.Insets(4, 4, 2, 2);
      cst7.ipadx = 0;
      cst7.ipady = 0;
      functionsTab.add(JButton_Insert_OnFunctions, cst7);

      //
      // INITIALIZE LISTENERS
      //
      // JTree_Categories and list listeners

      javax.swing.ListCellRenderer lcr = new javax.swing.DefaultListCellRenderer() {
         // Each function row gets its own tool tip from its description. A blank description,
         // index -1 or a value of any other type gives no tool tip, so the row's text alone is
         // shown.
         public Component getListCellRendererComponent(JList list, Object value, int index,
                  boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
   
            String toolTip = null;
            // Try to get the tooltip from the object returned from the value rep.
            if (value != null && index != -1) {
               if (value instanceof FunctionFormatInterface) {
                  FunctionFormatInterface fmt = (FunctionFormatInterface) value;
                  toolTip = fmt.getDescription();
                  if (toolTip != null && toolTip.trim().length() == 0)
                     toolTip = null;
               }
            }
            setToolTipText(toolTip);
            return this;
         } // end custom cell renderer.
      };
      JList_Functions.setCellRenderer(lcr);

      TreeSelectionListener treeSelectionListener = new TreeSelectionListener() {
         public void valueChanged(TreeSelectionEvent event) {
            try {
               Object eventSource = event.getSource();
               if (eventSource == JTree_Categories) {
                  TreePath currentPath = JTree_Categories.getSelectionPath();
                  if (currentPath != null) {
                     JTree_Categories.scrollPathToVisible(currentPath);
                  }
                  /*
                   * A category has been changed or simply deselected; reset the list selection
                   * and the insert button.
                   */
                  JList_Functions.clearSelection();
                  JList_Functions.setListData(new Vector());
                  // These resets come after the clearSelection call above, because clearing a list
                  // selection fires the list listener, which enables the button and sets the
                  // picked tool tip. Resetting here afterwards leaves the button disabled until a
                  // function is picked again.
                  setInsertButtonToolTip(null);
                  setInsertButtonEnabled(false);
   
                  Object selected = getFunctionTreeSelectedObject();
                  // A cleared tree selection also clears both description texts.
                  if (selected == null) {
                     setFunctionDescriptionText(null, null);
                  } else if (selected instanceof FunctionNodeInterface) {
                     FunctionNodeInterface fni = (FunctionNodeInterface) selected;
   
                     // Show the display name and the description; the description is left
                     // blank when it just repeats the display name.
   
                     String displayName = fni.getDisplayName().trim();
   
                     // A null display name throws here. The catch below prints the
                     // trace, and the rest of this handler is skipped, including loading the list
                     // and firing 2003. A null description is shown as blank.
                     String funcDescTxt =
                        (fni.getDescription() == null) ? "" : fni.getDescription().trim();
                     // The comparison ignores case, so a display name "Math" with a description
                     // "MATH" shows only the name.
                     if (displayName.compareToIgnoreCase(funcDescTxt) == 0) {
                        funcDescTxt = "";
                     }
                     setFunctionDescriptionText(displayName, funcDescTxt);
                     // Also put in the functions to the list of functions
                     loadFunctionList(fni);
                  } else {
                     // Other objects show their text as the upper description. The function list
                     // stays empty unless the object is a List.
                     setFunctionDescriptionText(selected.toString(), "");
                     if (selected instanceof List) // Plain vanilla support for Lists of data in the
                                              // tree; no description.
                     {
                        // A List held in the tree shows its elements, sorted, as the function
                        // list. The tree tool tip and description come only from toString.
                        addAndSortIntoFunctionListData((List) selected);
                     }
                  }
                  // Now report the event to all of the listener; each of these click events
                  // actually have different "actions" and ID's. This is one of them.
                  fireActionListeners(2003, event.toString(), selected);
               } // closes the check if it was the correct object source.
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      };
      JTree_Categories.addTreeSelectionListener(treeSelectionListener);

      // List's and its state changes like getting picked.
      ListSelectionListener listSelectionListener = new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent event) {
            // Reject events that happen while the user is still dragging the mouse.
            if (event.getValueIsAdjusting()) {
               return;
            }
            try {
               Object eventSource = event.getSource();
               if (eventSource == JList_Functions) {
                  int sel = JList_Functions.getSelectedIndex();
                  if (sel != -1) {
                     // The index is checked first, since getCellBounds has no bounds to give for
                     // -1.
                     JList_Functions.scrollRectToVisible(JList_Functions.getCellBounds(sel, sel));
                  }
                  String fncDesc = "";
                  String fmtDesc = "";
                  Object functionObj = JList_Functions.getSelectedValue();
                  // Values of any other type leave both description texts empty.
                  if (functionObj != null && functionObj instanceof FunctionFormatInterface) {
                     FunctionFormatInterface FunctionFormatInterface =
                              (FunctionFormatInterface) functionObj;
                     fmtDesc = FunctionFormatInterface.getFormatDesc();
                     fncDesc = FunctionFormatInterface.getDescription();
                     // Unlike the tree handler, this check is case-sensitive, so "ABS(x)" and
                     // "abs(x)" both show. A null format description throws and is caught below.
                     if (fmtDesc.equals(fncDesc)) {
                        fncDesc = "";
                     }
                  }
                  setFunctionDescriptionText(fmtDesc, fncDesc);

                  setInsertButtonToolTip(_insertButtonToolTipWhenFunctionPicked);
                  setInsertButtonEnabled(true);

                  // This also fires when the selection is cleared, with a null object, and the
                  // button is still enabled above in that case.
                  fireActionListeners(2004, event.toString(), functionObj);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      };
      JList_Functions.addListSelectionListener(listSelectionListener);

      MouseListener mouseListener = new MouseListener() {
         public void mousePressed(MouseEvent e) {}

         public void mouseReleased(MouseEvent e) {}

         public void mouseEntered(MouseEvent e) {}

         public void mouseExited(MouseEvent e) {}

         /** Listens for double clicks on the Functions tree and list. */
         public void mouseClicked(MouseEvent event) {
            try {
               Object eventSource = event.getSource();
               int modifiers = event.getModifiers();
               // Only a double click whose modifiers include the primary button counts. A triple
               // click has a count of 3, so it fires nothing.
               boolean button1 = ((modifiers & InputEvent.BUTTON1_MASK) != 0);
               boolean doubleClick = (event.getClickCount() == 2);
               if (button1 && doubleClick) {
                  // THIS WAS JUST LIKE THE INSERT BUTTON IS PRESSED.
                  if (eventSource == JList_Functions) {
                     // The general flag overrides the list flag, so turning off list value insert
                     // has no effect while doubleClickInsertEnabled is true.
                     if (isDoubleClickInsertEnabled()
                              || isDoubleClickInsertListValueEnabled()) {
                        Object functionObj = JList_Functions.getSelectedValue();
                        if (functionObj != null) {
                           fireActionListeners(2002, event.toString(), functionObj);
                        }
                     }
                  } else if (eventSource == JTree_Categories) {
                     // Now we check if we are enabled to pick up a
                     // leaf node when they double click on it!!
                     boolean tryDoubleClick = isDoubleClickInsertEnabled();
                     // With the general flag off, only a leaf can be picked from the tree, and
                     // only when the leaf flag is on. With the general flag on, any selected node
                     // can be picked.
                     if (!tryDoubleClick && isDoubleClickInsertTreeLeafEnabled()) {
                        Object selectedObj =
                           JTree_Categories.getLastSelectedPathComponent();
                        if (selectedObj != null) {
                           TreeModel model = JTree_Categories.getModel();
                           tryDoubleClick = model.isLeaf(selectedObj);
                        }
                     }
                     if (tryDoubleClick == true) {
                        Object functionObj = getFunctionTreeSelectedObject();
                        if (functionObj != null) {
                           fireActionListeners(2001, event.toString(), functionObj);
                        }
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      };
      //
      // APPLY LISTENERS
      //
      JTree_Categories.addMouseListener(mouseListener);
      JList_Functions.addMouseListener(mouseListener);

      ActionListener insertButtonActionListener = new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            try {
               Object eventSource = event.getSource();
               if (eventSource == JButton_Insert_OnFunctions) {
                  Object selectedObject = null;
                  selectedObject = getSelectedObject();
                  if (selectedObject != null) {
                     // The list selection wins over the tree selection, matching
                     // getSelectedObject. The same ids are used as for double clicks, so listeners
                     // cannot tell the button from a double click.
                     boolean fromList = isSelectionFromList();
                     if (fromList) {
                        fireActionListeners(2002, event.toString(), selectedObject);
                     } else {
                        fireActionListeners(2001, event.toString(), selectedObject);
                     }
                  }
               } // End-Checks if this was the Insert Button on the Functions Pane.
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      };
      JButton_Insert_OnFunctions.addActionListener(insertButtonActionListener);
   }

   /**
    * Returns the object behind the selected tree node: its user object when that is a
    * <code>FunctionNodeInterface</code>, otherwise the node itself when it is one, otherwise the
    * user object. A node without a user object is returned as it is.
    */
   protected Object getFunctionTreeSelectedObject() {
      Object lastPathComp = JTree_Categories.getLastSelectedPathComponent();

      if (lastPathComp == null) {
         return null;
      }

      Object pathCompUserObj = null;
      if (lastPathComp instanceof DefaultMutableTreeNode) {
         pathCompUserObj = ((DefaultMutableTreeNode) lastPathComp).getUserObject();
      }

      if (pathCompUserObj == null) {
         return lastPathComp;
      }

      // A user object implementing FunctionNodeInterface is preferred over the node itself. Only
      // when the user object is some other type does a node implementing FunctionNodeInterface
      // take its place.
      if (pathCompUserObj instanceof FunctionNodeInterface) {
         return pathCompUserObj;
      } else if (lastPathComp instanceof FunctionNodeInterface) {
         return lastPathComp;
      } else {
         return pathCompUserObj;
      }
   }

   /** Used internally - to set the description of the function when it is picked off the list. */
   protected void setFunctionDescriptionText(String functionPrototypeOrName, String functionDescription) {
      _descriptionPane.setUpperText(functionPrototypeOrName);
      _descriptionPane.setLowerText(functionDescription);
      _descriptionPane.refresh();
   }

   /** Used internally - to fill the function list with the functions of a category node. */
   synchronized protected void loadFunctionList(FunctionNodeInterface currentFunctionNode) {

      // Starts as an empty list, so a node without a FunctionListInterface empties the function
      // list instead of keeping the old rows.
      List functionsFormatsList = new Vector();
      FunctionListInterface functionListInterface =
         currentFunctionNode.getFunctionListInterface();
      if (functionListInterface != null) {
         // Get the formatted string functions.
         functionsFormatsList = functionListInterface.getFunctionsFormatsList();
      }

      // The list tool tip is the node description, or the display name when the
      // description is blank.
      String desc = currentFunctionNode.getDescription();
      // A blank description falls back to the display name. If that is also null or blank, the
      // tool tip is removed. For example, description "  " with name "Date" gives the tool tip
      // "Date".
      if (desc != null) {
         if (desc.trim().length() == 0) {
            desc = currentFunctionNode.getDisplayName();
         }
      }
      if (desc == null || desc.trim().length() == 0) {
         desc = null; // empty tool tip says set to null.
      }

      JList_Functions.setToolTipText(desc);

      // Dump the functions on the list.
      addAndSortIntoFunctionListData(functionsFormatsList);
   }

   /** Used internally - sorts the values by their text and shows them in the function list. */
   protected void addAndSortIntoFunctionListData(List fcd) {
      // The sort works on an array copied from the list, so the caller's list keeps its order.
      // Nulls come first, then values in case-sensitive toString order, so "Zeta" sorts before
      // "abs". Equal strings keep their original order.
      Object[] sortData = fcd.toArray();
      java.util.Arrays.sort(sortData, new java.util.Comparator() {
         public int compare(Object a, Object b) {
            if (a == null) {
               return (b == null) ? 0 : -1;
            }
            return (b == null) ? 1 : a.toString().compareTo(b.toString());
         }

         public boolean equals(Object obj) {
            return (obj == this);
         }
      });
      fcd = java.util.Arrays.asList(sortData);
      // setListData takes a Vector here, so the sorted array is copied into one. This replaces
      // every row shown before.
      Vector vFuncDataHolders = new Vector(fcd);
      JList_Functions.setListData(vFuncDataHolders);
   }

   //
   // Action Listener Methods : FunctionEventListener.
   //
   /* Listeners told when a category or function is selected or inserted. */
   List _functionTreeSelectorActionEventListeners = new ArrayList();

   /**
    * Null and already registered listeners are ignored, so each listener is notified at most once
    * per event. Registration is matched with equals.
    */
   public void addActionEventListener(ActionListener l) {
      if (l == null) {
         return;
      }
      if (_functionTreeSelectorActionEventListeners.contains(l)) {
         return;
      }
      _functionTreeSelectorActionEventListeners.add(l);
   }

   public void removeActionEventListener(ActionListener l) {
      if (l == null) {
         return;
      }
      if (_functionTreeSelectorActionEventListeners.contains(l) == false) {
         return;
      }
      _functionTreeSelectorActionEventListeners.remove(l);
   }

   /**
    * Event ids used by this class: 2001 picks a tree object (double click or insert button), 2002
    * picks a list value (double click or insert button), 2003 reports a tree selection change and
    * 2004 reports a list selection change. Listeners get a FunctionTreeSelectorEvent carrying the
    * object, which may be null for 2003 and 2004.
    */
   protected void fireActionListeners(int id, String command, Object obj) {
      FunctionTreeSelectorEvent fe =
         new FunctionTreeSelectorEvent(this, id, command, obj);
      // Listeners are called in the order they were added, on the calling thread. An exception
      // from one skips the rest and reaches the caller; in the handlers above it is caught and
      // printed.
      Iterator it = _functionTreeSelectorActionEventListeners.iterator();
      while (it.hasNext()) {
         ActionListener l = (ActionListener) it.next();
         l.actionPerformed(fe);
      }
   }

   public boolean isInsertButtonVisible() {
      // This reads the button itself. _insertButtonVisible only sets the starting state when the
      // button is built.
      return JButton_Insert_OnFunctions.isVisible();
   }

   public void setInsertButtonVisible(boolean b) {
      JButton_Insert_OnFunctions.setVisible(b);
   }

   public void setInsertButtonEnabled(boolean b) {
      // The field and the button are kept in step, so isInsertButtonEnabled reports what the
      // button shows.
      _insertButtonEnabled = b;
      JButton_Insert_OnFunctions.setEnabled(_insertButtonEnabled);
   }

   public boolean isInsertButtonEnabled() {
      return _insertButtonEnabled;
   }

   public void setInsertButtonToolTip(String s) {
      // A blank tool tip is stored as null, so Swing shows no tool tip instead of an empty one.
      if (s != null && s.trim().length() == 0) {
         s = null;
      }
      _insertButtonToolTip = s;
      JButton_Insert_OnFunctions.setToolTipText(_insertButtonToolTip);
   }

   public String getInsertButtonToolTip() {
      return _insertButtonToolTip;
   }

   public void setInsertButtonIcon(Icon newIcon) {
      // The icon is set on the button only. _insertButtonIcon keeps its starting value.
      JButton_Insert_OnFunctions.setIcon(newIcon);
   }

   public void setInsertButtonLabel(String label) {
      // Like the icon, the label goes to the button only. _insertButtonLabel keeps the text used
      // when the button was built.
      Mnemonics.setMnemonicButton(JButton_Insert_OnFunctions, label);
   }

   /**
    * Sets whether double clicking any list value or tree node fires an insert "action event".
    */
   public void setDoubleClickInsertEnabled(boolean ena) {
      this.doubleClickInsertEnabled = ena;
   }

   /** When true, double click insert works on both the function list and the tree. */
   public boolean isDoubleClickInsertEnabled() {
      return doubleClickInsertEnabled;
   }

   /**
    * Sets whether double clicking a list value fires an insert "action event".
    */
   public void setdoubleClickInsertListValueEnabled(boolean ena) {
      this.doubleClickInsertListValueEnabled = ena;
   }

   public boolean isDoubleClickInsertListValueEnabled() {
      return doubleClickInsertListValueEnabled;
   }

   /**
    * Sets whether double clicking a tree leaf fires an insert "action event".
    */
   public void setDoubleClickInsertTreeLeafEnabled(boolean ena) {
      this.doubleClickInsertTreeLeafEnabled = ena;
   }

   public boolean isDoubleClickInsertTreeLeafEnabled() {
      return doubleClickInsertTreeLeafEnabled;
   }

   public String getCategoryTreeLabel() {
      return _categoryTreeLabel;
   }

   public void setCategoryTreeLabel(String newLabel) {
      Mnemonics.setMnemonicLabel(JLabel_Categories, newLabel);
      _categoryTreeLabel = newLabel;
   }

   public String getFunctionListLabel() {
      return _functionListLabel;
   }

   public void setFunctionListLabel(String newLabel) {
      Mnemonics.setMnemonicLabel(JLabel_Functions, newLabel);
      _functionListLabel = newLabel;
   }
   public TreeModel getFunctionListTreeModel() {
      return JTree_Categories.getModel();
   }
   /**
    * Sets the function tree model, clears the function list and uses the root's text as the
    * tree tool tip.
    */
   public void setFunctionListTreeModel(TreeModel newTreeModel) {
      // The tree tool tip is the root's text, or the model's own text when the root is null. A
      // blank text gives no tool tip at all.
      String toolTipS = null;
      if (newTreeModel == null) {
         toolTipS = null;
      } else if (newTreeModel.getRoot() == null) {
         toolTipS = newTreeModel.toString();
      } else {
         toolTipS = newTreeModel.getRoot().toString();
      }
      if (toolTipS != null)
         if (toolTipS.trim().length() == 0)
            toolTipS = null;
      // The old rows are dropped before the model is swapped, so functions from the previous tree
      // never show against the new one.
      JList_Functions.clearSelection();
      JList_Functions.setListData(new Vector());
      JTree_Categories.setToolTipText(toolTipS);

      JTree_Categories.setModel(newTreeModel);

      if (newTreeModel instanceof FunctionTreeInterface) {
         FunctionTreeInterface fti = (FunctionTreeInterface) newTreeModel;
         fti.getFunctionTreeLabel();
         TreeCellRenderer functionTreeCellRenderer =
            fti.getJTreeCellRenderer(JTree_Categories);
         // When the model supplies no renderer, whatever renderer the tree already has stays in
         // place, which may be one from an earlier model.
         if (functionTreeCellRenderer != null) {
            JTree_Categories.setCellRenderer(functionTreeCellRenderer);
         }
      }
   }

   /**
    * Returns the selected list value, or the selected tree object when nothing in the list is
    * selected.
    */
   public Object getSelectedObject() {
      // The list selection takes priority. The tree selection is used only when no list value is
      // selected, which happens after every category change since that clears the list selection.
      Object obj = JList_Functions.getSelectedValue();
      if (obj != null) {
         return obj;
      }
      obj = getFunctionTreeSelectedObject();
      if (obj != null) {
         return obj;
      }
      return null;
   }

   /**
    * Returns true if the object returned from <code>getSelectedObject</code> came from a list;
    * otherwise it came from tree selection.
    */
   public boolean isSelectionFromList() {
      // This uses the same test as getSelectedObject, so on the event thread the two agree on
      // where the object came from.
      Object obj = JList_Functions.getSelectedValue();
      if (obj != null) {
         return true;
      }
      return false;
   }
}
