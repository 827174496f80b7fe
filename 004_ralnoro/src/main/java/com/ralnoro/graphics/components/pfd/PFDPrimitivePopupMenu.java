package com.ralnoro.graphics.components.pfd;

import java.awt.Component;
import java.awt.Frame;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * This class provides a pop-up menu for the PFD primitive components.
 *
 */

public class PFDPrimitivePopupMenu
  extends JPopupMenu
  implements ActionListener, ItemListener {

  /**
   * The string key for the resource bundle list of resources for the
   * {@link PFDPrimitivePopupMenu} component.
   * Used as a prefix when getting strings from the resource bundle.
   */
  public static final String RB_KEY= "PFDPrimitivePopupMenu.";

  /**
   * The view supplies the clipboard, the selection list and the key adapter. It is dereferenced
   * without checks, so it must not be null.
   */
  private PFDView view;
  private PFDPrimitive primitive;

  private JMenuItem property;
  private JMenu labelPosition;
  private JRadioButtonMenuItem center;
  private JRadioButtonMenuItem top;
  private JRadioButtonMenuItem bottom;
  private JRadioButtonMenuItem left;
  private JRadioButtonMenuItem right;
  private JMenuItem cut;
  private JMenuItem copy;
  private JMenuItem paste;
  private JMenuItem clear;
  private JMenuItem duplicate;
  private JMenuItem group;
  private JMenuItem ungroup;
  private JMenuItem front;
  private JMenuItem back;
  private JMenuItem expand;
  private JMenuItem collapse;

  /**
   * The menu items stay null until initialize runs. updateMenus, actionPerformed and the
   * accelerator methods dereference them, so initialize must come first.
   */
  private boolean initialized;
  /**
   * This flag is kept even before the items exist. initialize applies it once they are built.
   */
  private boolean acceleratorEnabled= true;

  /**
   * Construct a {@link PFDPrimitivePopupMenu} component for a particular
   * {@link PFDView} component.
   *
   * @param view the {@link PFDView} component that this
   *   {@link PFDPrimitivePopupMenu} works on.
   */
  public PFDPrimitivePopupMenu(PFDView view) {
    setLabel(RB.getStringResource(RB_KEY, "title.txt"));

    this.view= view;
    initialized= false;
  }

  /**
   * Initialize the components of the {@link PFDPrimitivePopupMenu}.
   * This is deferred to keep from unnecessarily constructing a large number
   * of components until needed.
   */
  public void initialize() {
    // Later calls return here, so listeners are not added a second time and the items keep their
    // enabled state.
    if (initialized) {
      return;
    }
    // Drops any children already present, so each item appears only once.
    removeAll();

    // Property menu item
    property=
      new JMenuItem(RB.getStringResource(RB_KEY, "property.txt"));
    property.addActionListener(this);
    add(property);

    // Label menu
    labelPosition=
      new JMenu(RB.getStringResource(RB_KEY, "label.txt"));
    makeLabelPositionMenu();
    add(labelPosition);
    // Stays hidden until updateMenus finds a primitive that has a label.
    labelPosition.setVisible(false);

    addSeparator();

    // CUT MENU
    cut=
      new JMenuItem(RB.getStringResource(RB_KEY, "cut.txt"));
    cut.addActionListener(this);
    add(cut);
    // The editing and grouping items start disabled and updateMenus sets them from the selection.
    // Front and back are not disabled here; updateMenus decides them from the primitive.
    cut.setEnabled(false);

    // COPY MENU
    copy=
      new JMenuItem(RB.getStringResource(RB_KEY, "copy.txt"));
    copy.addActionListener(this);
    add(copy);
    copy.setEnabled(false);

    // PASTE MENU
    paste=
      new JMenuItem(RB.getStringResource(RB_KEY, "paste.txt"));
    paste.addActionListener(this);
    add(paste);
    paste.setEnabled(false);

    // DELETE MENU
    clear=
      new JMenuItem(RB.getStringResource(RB_KEY, "clear.txt"));
    clear.addActionListener(this);
    add(clear);
    clear.setEnabled(false);

    // DUPLICATE MENU
    duplicate=
      new JMenuItem(RB.getStringResource(RB_KEY, "duplicate.txt"));
    duplicate.addActionListener(this);
    add(duplicate);
    duplicate.setEnabled(false);

    addSeparator();

    // group
    group=
      new JMenuItem(RB.getStringResource(RB_KEY, "group.txt"));
    group.addActionListener(this);
    add(group);
    group.setEnabled(false);

    // ungroup
    ungroup=
      new JMenuItem(RB.getStringResource(RB_KEY, "ungroup.txt"));
    ungroup.addActionListener(this);
    add(ungroup);
    ungroup.setEnabled(false);

    // front
    front=
      new JMenuItem(RB.getStringResource(RB_KEY, "front.txt"));
    front.addActionListener(this);
    add(front);

    // back
    back=
      new JMenuItem(RB.getStringResource(RB_KEY, "back.txt"));
    back.addActionListener(this);
    add(back);

    // expand the selected object
    expand=
      new JMenuItem(RB.getStringResource(RB_KEY, "expand.txt"));
    expand.addActionListener(this);
    add(expand);
    expand.setEnabled(false);

    // collapse selection back into its normal form
    collapse=
      new JMenuItem(RB.getStringResource(RB_KEY, "collapse.txt"));
    collapse.addActionListener(this);
    add(collapse);
    collapse.setEnabled(false);

    // make sure the accelerators are in sync with the AcceleratorEnabled flag
    if (acceleratorEnabled) {
      enableAccelerators();
    }
    else {
      disableAccelerators();
    }

    initialized= true;
  }

  /**
   * Is keyboard accelerators for the menu enabled?
   *
   * @return {@code true} if the keyboard accelerators for the menu
   *   are enabled, otherwise {@code false}.
   */
  public boolean isAcceleratorEnabled() {
    return acceleratorEnabled;
  }

  /**
   * Set the flag that controls whether keyboard accelerators are enabled
   * for the menu.
   *
   * @param flag {@code true} to enable keyboard accelerators for the menu,
   *   {@code false} to disable keyboard accelerators for the menu.
   */
  public void setAcceleratorEnabled(boolean flag) {
    // Setting the current value again does nothing.
    if (acceleratorEnabled == flag) {
      return;
    }
    acceleratorEnabled= flag;
    // Before initialize only the flag is stored. initialize applies it later.
    if (initialized) {
      if (acceleratorEnabled) {
        enableAccelerators();
      }
      else {
        disableAccelerators();
      }
    }
  }

  /**
   * Enable keyboard accelerators for menu items as required.
   */
  private void enableAccelerators() {
    // A key that the view's key adapter reports as disabled gets no accelerator. The menu then
    // never binds a shortcut the view has turned off.
    PFDKeyAdapter keyAdapter= view.getDefaultKeyAdapter();
    if (!keyAdapter.isKeyDisabled("VK_X")) {
      cut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_C")) {
      copy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_V")) {
      paste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_DELETE")) {
      // Delete is bound with no modifier. The other shortcuts use Ctrl.
      clear.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    }
    if (!keyAdapter.isKeyDisabled("VK_D")) {
      duplicate.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_G")) {
      group.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_U")) {
      ungroup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_F")) {
      front.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
        ActionEvent.CTRL_MASK));
    }
    if (!keyAdapter.isKeyDisabled("VK_B")) {
      back.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
        ActionEvent.CTRL_MASK));
    }
  }

  /**
   * Disable keyboard accelerators for the menu.
   */
  private void disableAccelerators() {
    // Clears every accelerator, whatever the key adapter says.
    cut.setAccelerator(null);
    copy.setAccelerator(null);
    paste.setAccelerator(null);
    clear.setAccelerator(null);
    duplicate.setAccelerator(null);
    group.setAccelerator(null);
    ungroup.setAccelerator(null);
    front.setAccelerator(null);
    back.setAccelerator(null);
  }

  /**
   * Make the menu for the label position for the menu item component.
   */
  private void makeLabelPositionMenu() {
    // The group makes the five positions mutually exclusive. Selecting one deselects the previous
    // one, and each change fires itemStateChanged.
    ButtonGroup buttonGroup= new ButtonGroup();

    center=
      new JRadioButtonMenuItem(RB.getStringResource(RB_KEY, "center.txt"));
    buttonGroup.add(center);
    labelPosition.add(center);
    center.addItemListener(this);

    left=
      new JRadioButtonMenuItem(RB.getStringResource(RB_KEY, "left.txt"));
    buttonGroup.add(left);
    labelPosition.add(left);
    left.addItemListener(this);
    right=
      new JRadioButtonMenuItem(RB.getStringResource(RB_KEY, "right.txt"));
    buttonGroup.add(right);
    labelPosition.add(right);
    right.addItemListener(this);

    top=
      new JRadioButtonMenuItem(RB.getStringResource(RB_KEY, "top.txt"));
    buttonGroup.add(top);
    labelPosition.add(top);
    top.addItemListener(this);
    bottom=
      new JRadioButtonMenuItem(RB.getStringResource(RB_KEY, "bottom.txt"));
    buttonGroup.add(bottom);
    labelPosition.add(bottom);
    bottom.addItemListener(this);
  }

  /**
   * Get the primitive associated with this {@link PFDPrimitivePopupMenu}.
   *
   * @return A PFDPrimitive component.
   */
  public PFDPrimitive getPrimitive() {
    return primitive;
  }

  /**
   * Set the primitive associated with this {@link PFDPrimitivePopupMenu}.
   *
   * @param prim A PFDPrimitive component.
   */
  public void setPrimitive(PFDPrimitive prim) {
    primitive = prim;
  }

  /**
   * Updates the menuItem and menu contents as necessary.
   */
  protected void updateMenus() {
    // Requires initialize to have run and a non-null primitive to be set. Both are dereferenced
    // below without checks.
    Transferable clip= view.getClipboard().getContents(view);

    // Paste is offered only when the clipboard holds this view's own selection list object,
    // compared by identity. Any other content, including none, disables it.
    if (clip!=null && clip==view.getSelectionList()) {
      paste.setEnabled(true);
    }
    else {
      paste.setEnabled(false);
    }

    // An empty selection disables every editing and grouping item.
    if (view.getSelectionList().hasNoPrimitives()) {
      cut.setEnabled(false);
      copy.setEnabled(false);
      clear.setEnabled(false);
      duplicate.setEnabled(false);
      group.setEnabled(false);
      ungroup.setEnabled(false);
    }
    else {
      cut.setEnabled(true);
      copy.setEnabled(true);
      clear.setEnabled(true);
      duplicate.setEnabled(true);

      // Can't show both the 'group' and the 'ungroup' menu items.
      if (view.getSelectionList().getNumPrimitives()==1 &&
        (view.getSelectionList().getLastPrimitive() instanceof PFDGroup)) {
        group.setEnabled(false);
        // if the selection is a group unbreakable, disable ungroup
        if (((PFDGroup)view.getSelectionList().getLastPrimitive()).isBreakable()) {
          ungroup.setEnabled(true);
        }
        else {
          ungroup.setEnabled(false);
        }
      }
      else { // A single selected object cannot be grouped,
        // so gray out the 'group' menu item in that case.
        if (view.getSelectionList().getNumPrimitives()==1) {
          group.setEnabled(false);
        }
        else {
          group.setEnabled(true);
        }
        ungroup.setEnabled(false);
      }
    }

    // The label submenu appears only for primitives that have a label. A null primitive also hides
    // it.
    if (primitive instanceof PFDLabeledNodeInterface) {
      labelPosition.setVisible(true);
      // Codes 1 to 4 map to top, bottom, left and right. Any other value, including 0, selects
      // center. A change of selection here fires itemStateChanged, which writes the same position
      // back to the node.
      switch (((PFDLabeledNodeInterface)primitive).getLabelPosition()) {
        case 1: {
          top.setSelected(true);
          break;
        }
        case 2: {
          bottom.setSelected(true);
          break;
        }
        case 3: {
          left.setSelected(true);
          break;
        }
        case 4: {
          right.setSelected(true);
          break;
        }
        default: {
          center.setSelected(true);
          break;
        }
      }
    }
    else {
      labelPosition.setVisible(false);
    }
    // Both items show if either action applies, and each is enabled on its own. For example, an
    // expandable primitive that cannot collapse shows collapse greyed out.
    if (primitive.isExpandable() || primitive.isCollapsable()) {
      expand.setVisible(true);
      expand.setEnabled(primitive.isExpandable());
      collapse.setVisible(true);
      collapse.setEnabled(primitive.isCollapsable());
    }
    else {
      expand.setVisible(false);
      collapse.setVisible(false);
    }
    // Group ordering only allowed when
    // selection has no component primitive(s).
    boolean hasComponent= false;
    // Only a PFDGroup can report component primitives. Any other primitive leaves front and back
    // enabled.
    if (primitive instanceof PFDGroup) {
      hasComponent= ((PFDGroup)primitive).hasComponentPrimitives();
    }
    front.setEnabled(!hasComponent);
    back.setEnabled(!hasComponent);
  }

  /**
   * {@inheritDoc}
   */
  public void itemStateChanged(ItemEvent e) {
    // Events for a primitive without a label, including null, change nothing.
    if (!(primitive instanceof PFDLabeledNodeInterface)) { // No label
      return;
    }
    PFDLabeledNodeInterface node= (PFDLabeledNodeInterface)primitive;

    // The cast holds because this listener is registered only on the five radio items.
    JMenuItem src= (JMenuItem)e.getItem();

    // Positions: 0 center, 1 top, 2 bottom, 3 left, 4 right
    if (src== center) {
      node.setLabelPosition(0);
    }
    else if (src== left) {
      node.setLabelPosition(3);
    }
    else if (src== right) {
      node.setLabelPosition(4);
    }
    else if (src== top) {
      node.setLabelPosition(1);
    }
    else if (src== bottom) {
      node.setLabelPosition(2);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void actionPerformed(ActionEvent e) {
    e.getActionCommand();
    // The cast holds because this listener is registered only on the JMenuItems built in
    // initialize.
    JMenuItem source= (JMenuItem)e.getSource();
    PFDPrimitive lastPrimitive; // Temporary

    if (source==cut) {
      view.cut();
    }
    else if (source==copy) {
      view.copy();
    }
    else if (source==paste) {
      view.paste(view.clickedX,view.clickedY);
    }
    else if (source==clear) {
      view.clear();
    }
    else if (source==duplicate) {
      view.duplicate();
    }
    else if (source== group) {
      // Wrap all primitives in the selection in a PFDGroup.
      PFDGroup g= view.getModel().group(view.getSelectionList().getAllPrimitives());
      // After grouping, the new group is the only selected primitive.
      view.getSelectionList().removeAllPrimitives();
      view.getSelectionList().addPrimitive(g);
    }
    else if (source== ungroup) {
      // Only the last selected primitive is ungrouped. Other selected groups stay intact, and a
      // last primitive that is not a group ends the action.
      lastPrimitive= view.getSelectionList().getLastPrimitive();
      if (!(lastPrimitive instanceof PFDGroup)) {
        return;
      }
      PFDGroup g= (PFDGroup)lastPrimitive;
      // Remove group from selection list.
      view.getSelectionList().removePrimitive(g);
      // And add all primitives in group to selection list.
      for (int i= 0; i<g.getNumPrimitives(); i++) {
        // The members are read from g and selected before the model ungroups it.
        view.getSelectionList().addPrimitive(g.getPrimitive(i));
      }
      view.getModel().ungroup(g);
    }
    else if (source== front) {
      view.getModel().bringToFront(view.getSelectionList().getAllPrimitives());
    }
    else if (source== back) {
      view.getModel().sendToBack(view.getSelectionList().getAllPrimitives());
    }
    else if (source== expand) {
      lastPrimitive= view.getSelectionList().getLastPrimitive();
      // Acts on the last selected primitive and moves the selection from it to its expanded form.
      lastPrimitive.expand();
      view.deselectPrimitive(lastPrimitive);
      view.selectPrimitive(lastPrimitive.getExpanded());
    }
    else if (source== collapse) {
      lastPrimitive= view.getSelectionList().getLastPrimitive();
      lastPrimitive.collapse();
      view.deselectPrimitive(lastPrimitive);
      view.selectPrimitive(lastPrimitive.getCollapsed());
    }
    else if (source== property) {
      // Acts on this menu's primitive, which can differ from the last selected primitive.
      primitive.customize(view);
    }
  }

  /**
   * Get the parent frame of the component.
   *
   * @param c a component of which to get the parent.
   *
   * @return the parent frame if there is one, otherwise {@code null}.
   */
  public static Frame getParentFrame(Component c) {
    // Walks up the parents to the nearest Frame. Setting c to null ends the loop. The result is
    // null for a null component or when no ancestor is a Frame.
    Frame frame= null;
    while (c!=null) {
      if (c instanceof Frame) {
        frame= (Frame)c;
        c= null;
      }
      else {
        c= c.getParent();
      }
    }
    return frame;
  }

}
