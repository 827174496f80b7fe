/*
 * Provides the view-wide context menu for a PFDView: background colour, image save, page setup and
 * printing, paste, select all, grid and page options, layout, overview, zoom and tooltips.
 * Construction leaves the menu empty, and initialize builds the items once. After that,
 * updateMenus must run before each display to sync enabled states and check marks with the view.
 * ActionListener handles ordinary items. ItemListener handles the zoom radio group, and the
 * updating flag stops it from reacting while the code itself sets selections. The accelerator
 * setting may change before or after initialize and takes effect once the items exist.
 */
package com.ralnoro.graphics.components.pfd;

import com.ralnoro.graphics.components.util.layout.LayeredLayoutPropertyDialog;
import com.ralnoro.graphics.components.util.layout.LayeredLayoutStrategy;
import com.ralnoro.graphics.interfaces.LayeredLayoutStrategyInterface;
import com.ralnoro.graphics.interfaces.LayoutStrategyInterface;

import java.awt.Color;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * PFDViewPopupMenu implements the popup menu for the <code>PFDView</code>.
 * This menu provides the options used to manipulate the entire view, such 
 * as zoom, grid, print, and so on.
 */

public class PFDViewPopupMenu extends JPopupMenu implements ActionListener, ItemListener {
	
	/**
   * The resource bundle identifier.
   */

  public static final String RB_KEY = "PFDViewPopupMenu.";

  /**
   * Every item acts on this view, and updateMenus reads its state from here.
   */
  private PFDView view;

	private JMenuItem background;
	private JMenuItem save;
	private JMenu print;
	private JMenuItem page;
	private JMenuItem printAll;
	private JMenuItem printOne;
	private JCheckBoxMenuItem printGridNumber;
	private JMenuItem paste;
	private JMenuItem selectAll;
	private JMenu grid;
	private JCheckBoxMenuItem showGrid;
	private JCheckBoxMenuItem snapGrid;
	private JCheckBoxMenuItem showPage;
	private JMenu layout;
	private JMenuItem setupLayout;
	private JMenuItem doLayout;
	private JMenuItem overview;
	private JMenu zoom;
	private JRadioButtonMenuItem zoom050;
	private JRadioButtonMenuItem zoom075;
	private JRadioButtonMenuItem zoom100;
	private JRadioButtonMenuItem zoom150;
	private JRadioButtonMenuItem zoom200;
	private JRadioButtonMenuItem zoom400;
	private JRadioButtonMenuItem zoomFit;
  private JRadioButtonMenuItem zoomCustom;
	private JCheckBoxMenuItem showTooltip;

  /**
   * Set only at the end of initialize, so a second call returns at once and the items are never
   * rebuilt.
   */
  private boolean initialized;
  /**
   * Holds the accelerator setting until the items exist, so setAcceleratorEnabled can be called
   * before initialize.
   */
  private boolean acceleratorEnabled = true;

	/**
	 * Static, so all popup menus share the last save location; each menu's first initialize resets
	 * it to the working directory.
	 */
	protected static String lastFileIOPath;
  /**
   * Starts true, so zoom item events are ignored until updateMenus has run once and cleared it.
   */
  boolean updating = true;

	/**
	* Creates a <code>PFDViewPopupMenu</code> for the given <code>PFDView</code>.
	* @param v the <code>PFDView</code> with which this popup is associated.
	*/
	
	public PFDViewPopupMenu (PFDView v) {

		super ();
		setLabel (RB.getStringResource (RB_KEY, "title.txt"));

		view = v;
    initialized = false;
		}

  /**
  * Generates the menu when used for the first time. Until this method is called,
  * The <code>PFDViewPopupMenu</code> is empty.
  */

  public void initialize () {

    if (initialized)
      return;

    // Removes anything added to the popup before the first build, so the menu holds only the items
    // created below.
    removeAll ();

		// System.getProperty can throw a SecurityException; in that case the path becomes null and
		// the save item is disabled below.
		try {
			lastFileIOPath = System.getProperty ("user.dir");
			}
		catch (Exception e) {
			lastFileIOPath = null;
			}
		
		background = new JMenuItem (RB.getStringResource (RB_KEY, "background.txt"));
		background.addActionListener (this);
		add (background);
		
		addSeparator ();
		save = new JMenuItem (RB.getStringResource (RB_KEY, "save.txt"));
		save.addActionListener (this);
		add (save);
		if (lastFileIOPath == null)
			save.setEnabled (false);
		
		print = new JMenu (RB.getStringResource (RB_KEY, "print.txt"));
		makePrintMenu ();
		add (print);
		
		addSeparator ();		
		paste = new JMenuItem (RB.getStringResource (RB_KEY, "paste.txt"));
		paste.addActionListener (this);
		add (paste);
		selectAll = new JMenuItem (RB.getStringResource (RB_KEY, "selectAll.txt"));
		selectAll.addActionListener (this);
		add (selectAll);

		addSeparator ();
		grid = new JMenu (RB.getStringResource (RB_KEY, "grid.txt"));
		makeGridMenu ();
		add (grid);
		layout = new JMenu (RB.getStringResource (RB_KEY, "layout.txt"));
		makeLayoutMenu ();
		add (layout);
		addSeparator ();
		overview = new JMenuItem (RB.getStringResource (RB_KEY, "overview.txt"));
		overview.addActionListener (this);
		add (overview);
		zoom = new JMenu (RB.getStringResource (RB_KEY, "zoom.txt"));
		makeZoomMenu ();
		add (zoom);
		
		addSeparator ();
		showTooltip = new JCheckBoxMenuItem (RB.getStringResource (RB_KEY, "tooltip.txt"));
		showTooltip.addActionListener (this);
		add (showTooltip);

    // Applies the stored accelerator setting now, because setAcceleratorEnabled only touches the
    // items after initialization.
    if (acceleratorEnabled)
      enableAccelerators ();
    else
      disableAccelerators ();

    initialized = true;
		}

  /** 
  * Returns true if menu accelerators are enabled or
  * false if menu accelerators are disabled.
  */

  public boolean isAcceleratorEnabled () {

    return acceleratorEnabled;
    }

  /**
  * Sets the state of the menu accelerators. Accelerators will be
  * enabled when the parameter is true, and disabled
  * when the parameter is false.
  */

  public void setAcceleratorEnabled (boolean flag) {

    // A repeated value does nothing, so the same flag does not reapply the accelerators.
    if (acceleratorEnabled == flag)
      return;

    acceleratorEnabled = flag;

    // Before initialize the paste and selectAll items do not exist yet, so the flag is only stored
    // and initialize applies it later.
    if (initialized) {
      if (acceleratorEnabled)
        enableAccelerators ();
      else
        disableAccelerators ();
      }
    }

  private void enableAccelerators () {

    PFDKeyAdapter keyAdapter = view.getDefaultKeyAdapter ();

    // Ctrl+V and Ctrl+A are bound only when the view's key adapter has not disabled those keys, so
    // the menu does not reclaim a key the view has turned off.
    if (!keyAdapter.isKeyDisabled ("VK_V"))
      paste.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_V, ActionEvent.CTRL_MASK));

    if (!keyAdapter.isKeyDisabled ("VK_A"))
      selectAll.setAccelerator (KeyStroke.getKeyStroke (KeyEvent.VK_A, ActionEvent.CTRL_MASK));
    }

  private void disableAccelerators () {

    // Setting a null accelerator removes the key binding from the item.
    paste.setAccelerator (null);
    selectAll.setAccelerator (null);
    }
	
	/**
	* Enables and disables the menu items based on the 
	* current state of the <code>PFDView</code>. Call this method 
	* before displaying the menu.
	*/

	protected void updateMenus () {

    // Blocks itemStateChanged while the zoom selections below are set from the view, so syncing
    // the radio buttons does not change the scale.
    updating = true;

		// Clipboard
		
		Transferable t = view.getClipboard ().getContents (view);

		// Paste is enabled only when the clipboard holds a PFDSelectionList that contains at least
		// one primitive; any other content or an empty clipboard disables it.
		if (t != null && t instanceof PFDSelectionList) {
			if (((PFDSelectionList)t).hasNoPrimitives ())
				paste.setEnabled (false);
			else
				paste.setEnabled (true);
			}
		else
			paste.setEnabled (false);

		// Select all and the grid submenu are disabled while the model has no primitives.
		if (view.getModel ().hasNoPrimitives ())
			selectAll.setEnabled (false);
		else
			selectAll.setEnabled (true);
	
		// Background
		
		if (view.isOpaque ())
			background.setEnabled (true);
		else
			background.setEnabled (false);

		// Grid, etc.

		if (view.getModel ().hasNoPrimitives ())
			grid.setEnabled (false);
		else
			grid.setEnabled (true);

		// The check marks are read back from the view each time, so changes made elsewhere show
		// the next time the menu opens.
		printGridNumber.setSelected (view.isGridNumberPrinted ());
		showGrid.setSelected (view.isGridVisible ());
		snapGrid.setSelected (view.isSnapToGrid ());
		showPage.setSelected (view.isPageDividerVisible ());

    // The custom item is hidden first and shown again only when the scale matches none of the
    // fixed steps.
    zoomCustom.setVisible (false);
    if (view.isScaleToFit ())
      zoomFit.setSelected (true);
    else {
      double scale = view.getScale ();

      // The comparisons are exact: a scale of 1.0 selects the 100% item, while 1.25 matches none
      // and falls through to the custom zoom item.
      if (scale==0.50)
        zoom050.setSelected (true);
      else
      if (scale==0.75)
        zoom075.setSelected (true);
      else
      if (scale==1.0)
       zoom100.setSelected (true);
      else
      if (scale==1.5)
        zoom150.setSelected (true);
      else
      if (scale==2.0)
        zoom200.setSelected (true);
      else
      if (scale==4)
        zoom400.setSelected (true);
      else
        selectCustomZoom ();
		  }
		
		// Layout options are offered only when the view has a layout strategy.
		if (view.getPFDLayout () == null)
			layout.setEnabled (false);
		else
			layout.setEnabled (true);
		
		showTooltip.setSelected (view.isToolTipEnabled ());
    updating = false;
		}
		
	private void makePrintMenu () {
		
		page = new JMenuItem (RB.getStringResource (RB_KEY, "page.txt"));
		page.addActionListener (this);
		print.add (page);
		printAll = new JMenuItem (RB.getStringResource (RB_KEY, "printAll.txt"));
		printAll.addActionListener (this);
		print.add (printAll);
		printOne = new JMenuItem (RB.getStringResource (RB_KEY, "printOne.txt"));
		printOne.addActionListener (this);
		print.add (printOne);
		print.addSeparator ();
		printGridNumber = new JCheckBoxMenuItem (RB.getStringResource (RB_KEY, "gridNum.txt"));
		printGridNumber.addActionListener (this);
		print.add (printGridNumber);
		}
	
	private void makeGridMenu () {

		showGrid = new JCheckBoxMenuItem (RB.getStringResource (RB_KEY, "showGrid.txt"));
		showGrid.addActionListener (this);
		grid.add (showGrid);
		snapGrid = new JCheckBoxMenuItem (RB.getStringResource (RB_KEY, "snapGrid.txt"));
		snapGrid.addActionListener (this);
		grid.add (snapGrid);
		grid.addSeparator ();
		showPage = new JCheckBoxMenuItem (RB.getStringResource (RB_KEY, "showPage.txt"));
		showPage.addActionListener (this);
		grid.add (showPage);
		}
	
	private void makeLayoutMenu () {

		setupLayout = new JMenuItem (RB.getStringResource (RB_KEY, "setupLayout.txt"));
		setupLayout.addActionListener (this);
		layout.add (setupLayout);
		doLayout = new JMenuItem (RB.getStringResource (RB_KEY, "doLayout.txt"));
		doLayout.addActionListener (this);
		layout.add (doLayout);
		}
	
	private void makeZoomMenu () {

    // The group allows only one zoom item to be selected, including the hidden custom item, which
    // must belong to it to show a scale outside the fixed steps.
    ButtonGroup group = new ButtonGroup ();

		zoom050 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom050.txt"));
		zoom050.addItemListener (this);
    group.add (zoom050);
		zoom.add (zoom050);
		
		zoom075 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom075.txt"));
		zoom075.addItemListener (this);
    group.add (zoom075);
		zoom.add (zoom075);
		
		zoom100 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom100.txt"));
		zoom100.addItemListener (this);
    group.add (zoom100);
		zoom.add (zoom100);
		
		zoom150 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom150.txt"));
		zoom150.addItemListener (this);
    group.add (zoom150);
		zoom.add (zoom150);
		
		zoom200 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom200.txt"));
		zoom200.addItemListener (this);
    group.add (zoom200);
		zoom.add (zoom200);
		
		zoom400 = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoom400.txt"));
		zoom400.addItemListener (this);
    group.add (zoom400);
		zoom.add (zoom400);
		
		zoomFit = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoomFit.txt"));
		zoomFit.addItemListener (this);
    group.add (zoomFit);
		zoom.add (zoomFit);

    zoomCustom = new JRadioButtonMenuItem (RB.getStringResource (RB_KEY, "zoomCustom.txt"));
		zoomCustom.addItemListener (this);
    group.add (zoomCustom);
		zoom.add (zoomCustom);
    // Hidden until updateMenus finds a scale that is not one of the fixed steps.
    zoomCustom.setVisible (false);
		}
	
	/**
	* Handles menu events.
	*
	*/
	
	public void actionPerformed (ActionEvent event) {

		event.getActionCommand ();
		// Every item is registered with this listener as a JMenuItem or a subclass, so the cast
		// holds and the item is matched by identity.
		JMenuItem source = (JMenuItem)(event.getSource ());

		if (source == paste) {
			// Pastes at the position held in the view's clickedX and clickedY fields.
			view.paste (view.clickedX, view.clickedY);
			}
		else if (source == selectAll) {
			view.selectAll ();
			}
		else if (source == save) {
			JFileChooser fileChooser = new JFileChooser ();
			fileChooser.addChoosableFileFilter 
        (new PFDImageFileFilter (1));
			fileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
			
			if (lastFileIOPath != null)
				fileChooser.setCurrentDirectory (new File (lastFileIOPath));
				
			// Zero is JFileChooser.APPROVE_OPTION; a cancelled dialog saves nothing but still
			// reaches the repaint.
			if (fileChooser.showSaveDialog (this) == 0) {
				File file = fileChooser.getSelectedFile ();
				String extension = PFDImageFileFilter.getExtension (file);

				// A file with a .bmp extension is saved as a bitmap, and every other name is saved
				// as GIF.
				if (extension.equals ("bmp"))
          view.saveToBitmap (file);
				else
          view.saveToGif (file);

				// Stores the chosen file's absolute path so the next save dialog opens from it.
				lastFileIOPath = file.getAbsolutePath ();
				}   

			view.repaint ();
			}
		else if (source == page) {
			// If no printer job can be obtained, the action ends silently with the view unchanged.
			PrinterJob printerJob = null;
			
			try {
        printerJob = PrinterJob.getPrinterJob ();
				}
			catch (Exception e) {
				return;
				}

			// PrinterJob.pageDialog returns the original format when cancelled, so cancelling
			// leaves the view's page format as it was.
			PageFormat pageFormat = printerJob.pageDialog (view.getPageFormat ());      
			view.setPageFormat (pageFormat);
			view.repaint ();
			}
		else if (source == printAll) {
			PrinterJob printerJob = null;
			
			try {
        printerJob = PrinterJob.getPrinterJob ();
				}
			catch (Exception e) {
				return;
				}

			// printAll sets PRINT_PAGES and printOne sets PRINT_ALL before the view is registered
			// as the Printable.
			view.setPrintMode (PFDView.PRINT_PAGES);
			printerJob.setPrintable (view, view.getPageFormat ());
			
			// Printing runs only if the user confirms the print dialog; print failures are written
			// to standard error and the view is still repainted.
			if (printerJob.printDialog ()) {
				try {
        	printerJob.print ();
					}
				catch (Exception e) {
					e.printStackTrace ();
					}
				}
			
			view.repaint ();
			}
		else if (source == printOne) {
			PrinterJob printerJob = null;
			
			try {
        printerJob = PrinterJob.getPrinterJob ();
				}
			catch (Exception e) {
				return;
				}

			view.setPrintMode (PFDView.PRINT_ALL);
			printerJob.setPrintable (view, view.getPageFormat ());
			
			if (printerJob.printDialog ()) {
				try {
        	printerJob.print ();
					}
				catch (Exception e) {
					e.printStackTrace ();
					}
				}
				
			view.repaint ();
			}
		else if (source == printGridNumber) {
			view.setGridNumberPrinted (printGridNumber.isSelected ());
			}
		else if (source == background) {
      // JColorChooser starts from the view's current background.
      Color color = JColorChooser.showDialog (this,
				RB.getStringResource (RB_KEY, "backgroundDialog.txt"),
        view.getBackground ());
			// A cancelled dialog returns null and leaves the background alone
			if (color != null)
				view.setBackground (color);
			view.repaint ();
			}
		else if (source == overview) {
			// The overview dialog gets the frame that contains the view as its parent and is
			// centred on the view.
			PFDOverviewDialog d = new PFDOverviewDialog (PFDPrimitivePopupMenu.getParentFrame (view),
				RB.getStringResource (RB_KEY, "overviewTitle.txt"), view);
			d.pack ();
			d.setLocationRelativeTo (view);
			d.setVisible (true);
			}
		else if (source == showGrid) 
			view.setGridVisible (showGrid.isSelected ());
		else if (source == snapGrid) 
			view.setSnapToGrid (snapGrid.isSelected ());
		else if (source == showPage) 
			view.setPageDividerVisible (showPage.isSelected ());
		else if (source == showTooltip) 
			view.setToolTipEnabled (showTooltip.isSelected ());
		else if (source == setupLayout) {
      // No layout strategy means nothing to set up; only layered strategies get a property dialog.
      LayoutStrategyInterface pfdLayout = view.getPFDLayout ();
      if (pfdLayout == null)
        return;
      if (pfdLayout instanceof LayeredLayoutStrategyInterface) {
			  LayeredLayoutPropertyDialog d = new LayeredLayoutPropertyDialog 
          (PFDPrimitivePopupMenu.getParentFrame (view), 
					RB.getStringResource (RB_KEY, "layoutTitle.txt"), (LayeredLayoutStrategy)pfdLayout);
			  d.pack ();
			  d.setLocationRelativeTo (view);
			  d.setVisible (true);
			  }
      }
		else if (source == doLayout) {
			// Runs the view's current layout strategy with the argument true.
			view.doPFDLayout (true);
			}
		}

  /**
  * Handles zoom item events.
  */

  public void itemStateChanged (ItemEvent event) {

    // Set while the code itself changes selections, so only user choices reach the scale logic.
    if (updating)
      return;

    // No selected-state check follows, so deselection events take this path as well.
    JMenuItem source = (JMenuItem)event.getItem ();

    // The custom item only reports a scale set elsewhere and never sets one.
    if (source == zoomCustom)
      return;

    // The scale changes are bracketed between setHoldDisplay(true) and setHoldDisplay(false).
    view.setHoldDisplay (true);

    // Fit-to-size replaces any fixed scale, so the hold is released and the method returns before
    // setScale and deselectCustomZoom.
    if (source == zoomFit) {
      view.setScaleToFit (true);
      view.setHoldDisplay (false);
      return;
      }
    else
      view.setScaleToFit (false);

    // Each fixed item sets its scale; for example zoom150 sets 1.5 after scale-to-fit has been
    // switched off.
    if (source == zoom050)
      view.setScale (0.5);
    else
    if (source == zoom075)
      view.setScale (0.75);
    else
    if (source == zoom100)
      view.setScale (1);
    else
    if (source == zoom150)
      view.setScale (1.5);
    else
    if (source == zoom200)
      view.setScale (2);
    else
    if (source == zoom400)
      view.setScale (4);

    // After a fixed step is chosen the custom item is hidden again.
    deselectCustomZoom ();
    view.setHoldDisplay (false);
    }

  /**
   * Called by updateMenus when the view's scale matches no fixed step.
   */
  protected void selectCustomZoom () {

    // Selecting the custom item deselects the current item in the group; the updating flag keeps
    // that event from changing the scale.
    updating = true;
    zoomCustom.setVisible (true);
    zoomCustom.setSelected (true);
    updating = false;
    }

  /**
   * Guards with the updating flag in the same way, so hiding and clearing the custom item fires no
   * scale change.
   */
  protected void deselectCustomZoom () {

    updating = true;
    zoomCustom.setVisible (false);
    zoomCustom.setSelected (false);
    updating = false;
    }
	}
