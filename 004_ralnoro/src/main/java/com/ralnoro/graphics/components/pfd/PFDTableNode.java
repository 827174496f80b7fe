package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/*
 * The PFDTableNode graphically displays data arranged in rows and columns,
 * with an input and an output port for every row.
 */
public class PFDTableNode extends PFDAbstractNode implements AdjustmentListener {
	
   
    public static final String RB_KEY = "PFDTableNode.";
 
	/* label for the node, visual symbol */
	private PFDText label = null;
	
	/* Primitive displaying the scroll pane with the table(s). */	
	private PFDTablePrimitive table = null;
	
	/* 2 dimensional array of ports to link to. */	
	private PFDPort[][] inPort = null;
	
	/* 2 dimensional array of ports to link from. */	
	private PFDPort[][] outPort = null;
	
    /* The title text */
    String text;
    
    /* True to always show ports. */
    boolean showPorts = true;
    
    /* Initial location of the table. */
    Point tableLocation;
    
    /* Initial size of the table. */
    Dimension tableSize;
        
   /* Array of JTable data models. */
    TableModel[] tableModel;
    
    // Array of JTable objects.
    private JTable[] jtable;
    
    /* JScrollPane containing the table(s).*/
    JScrollPane js;
	
	/* Distance table is scrolled */
	int scrolledY = 0;
		
	/* Vertical scale of current view. */
	double verticalScale = 1.0;
	
	/**
     * Constructor 
	 *
     * @param tableLocation the initial upper-left location of the table.
     * @param tableSize the initial size of the table.
     * @param tableModel the table model to be used.
	 * @param text the title text for the table.
	 *
	 */
	public PFDTableNode ( Point tableLocation, Dimension tableSize, TableModel tableModel, String text ) {
		if ( tableModel == null ) {
            throw new IllegalArgumentException( RB.getStringResource(RB_KEY,"tableModel.ex.txt") );
		}
		setBreakable(false);
        this.tableLocation = tableLocation;
        this.tableSize = tableSize;
        // A single model is wrapped in a one-element array so the rest of the class handles one
        // table and several tables the same way.
        this.tableModel = new TableModel[1];
        this.tableModel[0] = tableModel;
        this.text = text;
		initialize();		
	}

	/**
     * Constructor 
	 *
     * @param tableLocation the initial upper-left location of the table.
     * @param tableSize the initial size of the table.
	 * @param tableModel an array of table list models to be used.
	 * @param text the title text for the overall table.
	 *
	 */
	public PFDTableNode ( Point tableLocation, Dimension tableSize, TableModel[] tableModel, String text ) {
	 	if ( tableModel == null ) {
            throw new IllegalArgumentException( RB.getStringResource(RB_KEY,"tableModel.ex.txt") );
		}
		setBreakable(false);
        this.tableLocation = tableLocation;
        this.tableSize = tableSize;
        // The caller's array is stored as given, so a clone built from tableModel shares this same
        // array.
        this.tableModel = tableModel;
        this.text = text;
		initialize();		
	}

	
	/**
     * The specified JTable object
     * @param tableIndex  the table to retrieve
     * @return JTable object
	 */
	public JTable getTableComponent ( int tableIndex ) {
		if ( tableIndex >= 0 && tableIndex < jtable.length ) {
			return jtable[tableIndex];
		}
		throw new IllegalArgumentException( RB.getStringResource(RB_KEY,"tableIndex.ex.txt") );
	}
	
	/**
	 * The PFDText object of this table containing its title
	 * @return PFDText object
	 */
	public PFDText getLabel() {
		return label;
	}
	
	/**
	 * Gets whether ports are forced to be shown.
	 * @return true - ports are always drawn, false ports are normally not drawn.
	 */
	public boolean isForceShowPorts() {
		return showPorts;
	}

	/**
	 * Sets whether ports are forced to be shown.
	 *
	 * @param showPorts true - ports are always drawn, false ports are normally not drawn.
	 */
	public void setForceShowPorts( boolean showPorts ) {
		// Skipping an unchanged value avoids visiting every port. layoutPorts later sets
		// visibility again from each row's position and this setting.
		if ( this.showPorts == showPorts ) return;
		this.showPorts = showPorts;
		// Loop through each table.
		for ( int i = 0; i < jtable.length; i++ ) {
			// Get the number of rows of the table.
			int rows = jtable[i].getModel().getRowCount();
			// Loop through every row of port pair.
			for ( int r = 0; r < rows; r++ ) {
				inPort[i][r].setVisible(showPorts);
				outPort[i][r].setVisible(showPorts);
			}
		}
	}
	
	/**
	 * Check to see if specified port indices exist. If they don't,
     * throw IllegalArgumentException.
     *@param tableIndex  the table that contains the port pair.
     *@param row  the row for the specific port pair.
	 */
	private void checkPort (int tableIndex, int row) {
		
		// Verify value in tableIndex to search port list.
		if ( tableIndex >= 0 && tableIndex < jtable.length ) {
			// Verify row value to search port list.
			int rows = jtable[tableIndex].getModel().getRowCount();
			if ( row >=0 && row < rows ) {
				// Acceptable values to search.
				return;
			}
			// Row value not acceptable.
		    throw new IllegalArgumentException( RB.getStringResource(RB_KEY,"tableRow.ex.txt") );
		}
		// Table not acceptable.
		throw new IllegalArgumentException( RB.getStringResource(RB_KEY,"tableIndex.ex.txt") );
	}

	/**
     * Input port for the specified row of the speicified table.
     *@param tableIndex  the table that contains the port.
     *@param row  the row for the specific port.
     *@return port for an input of a specified row for the specified table.
	 */
	public PFDPort getInPort(int tableIndex, int row ) {
		
		// Check to see if the specified port exists.
		checkPort ( tableIndex, row );
		
		// Table index and row were found.
		return inPort[tableIndex][row];
	}
	
	/**
     * Output port for the specified row of the speicified table.
     *@param tableIndex  the table that contains the port.
     *@param row  the row for the specific port.
     *@return port for an output of a specified row for the specified table.
	 */
	public PFDPort getOutPort(int tableIndex, int row ) {
		
		// Check to see if the specified port exists.
		checkPort ( tableIndex, row );
		
		// Table index and row were found.
		return outPort[tableIndex][row];
	}
	
	/**
	 * Order matters: tables, then the scroll pane, then the primitive, then the ports must all
	 * exist before layoutChildren runs, because it positions the label and every port against the
	 * table box.
	 */
	protected void initialize() {
		
		// Create a label with related properties, it is a title for the node.
		// Pass the text for the table title.
		label = new PFDText (text);
		
		// Is the the table model null?
		if ( tableModel != null ) {
			// Create a table array from the supplied models.
			jtable = new JTable[tableModel.length];
			for ( int t = 0; t < tableModel.length; t++ ) {
				jtable[t] = new JTable ( tableModel[t] );
			}
		} else {
			// Create a JTable.
			jtable = new JTable[1];
			jtable[0] = new JTable();
		}
		
		// Is there more than one table?
		if ( jtable.length > 1 ) {
			// Multiple tables are stacked on one panel.
			// Create a panel for the tables to be placed on.
			JPanel panel = new JPanel();
			// A JTable shows its header by itself only as the column header of an enclosing scroll
			// pane. Stacked tables therefore each get a BorderLayout panel with the header placed
			// NORTH by hand.
			panel.setLayout(new BoxLayout( panel, BoxLayout.Y_AXIS ));
						
			// Correct the column sizing, format the column headers.
			for ( int t = 0; t < jtable.length; t++ ) {
				
				// Color the header.
				jtable[t].getTableHeader().setBackground ( new Color(95,98,139) );
				jtable[t].getTableHeader().setForeground ( Color.white );
				
				// Size the columns.
				jtable[t].sizeColumnsToFit(-1);
				
				// Each table is placed with its header on its own panel,
				// which is then placed on the stacking panel.
				JPanel tempPanel = new JPanel(new BorderLayout());
				// Place the table column header in the north of this panel.
				tempPanel.add(jtable[t].getTableHeader(), BorderLayout.NORTH);
				// Place the table in the center.
				tempPanel.add(jtable[t], BorderLayout.CENTER);
				
				 // Use the node width and the panel's preferred height.
				tempPanel.setPreferredSize ( new Dimension ( tableSize.width, tempPanel.getPreferredSize().height ) );
					
				// Make ready panel for multi-table display.
				panel.add(tempPanel);
			}
			
			// Place panel in js.
			js = new JScrollPane(panel);
		} else {
			// Color the header.
			jtable[0].getTableHeader().setBackground ( new Color(95,98,139) );
			jtable[0].getTableHeader().setForeground ( Color.white );
		
			// Size the columns.
			jtable[0].sizeColumnsToFit(-1);
		
			// Set the table's preferred size and put in scroll pane
			Dimension preferredSize = new Dimension ( 	tableSize.width, jtable[0].getPreferredSize().height );
			jtable[0].setPreferredSize( preferredSize );
		
			// Create a JScrollPane with the table in it.
			js = new JScrollPane(jtable[0]);
		}

		js.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		js.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Both increments equal the first table's row height, so one scroll step moves one row.
		// The listener moves the ports along with the scrolled rows.
		int bias = jtable[0].getRowHeight();
		js.getVerticalScrollBar().setBlockIncrement(bias);
		js.getVerticalScrollBar().setUnitIncrement(bias);
		js.getVerticalScrollBar().addAdjustmentListener ( this );
		

		// Make the table.
		// Instantiate a PFDTablePrimitive to be used as a PFDPrimitive.
		table = new PFDTablePrimitive ( js );
		// Set not draggable.
		table.setDraggable(false);
		// Set not selectable
		table.setSelectable(false);
		// The scroll pane is shown inside the box given to the constructor.
		table.setBBox ( tableLocation, tableSize );
		
	
		// Set each port, 1 input and 1 output for each row of each table.
		//
		// Table port arrays.
		 // Get number of tables.
		int tables = jtable.length;
		// Instantiate tables port lists.
		inPort = new PFDPort[tables][];
		outPort = new PFDPort[tables][];

		// Loop through each table.
		for ( int i = 0; i < tables; i++ ) {
			
			// Get the number of rows of the table.
			int rows = jtable[i].getModel().getRowCount();
			
			// Instantiate 2 dimensional array for current table's rows
			inPort[i] = new PFDPort[rows];
			outPort[i] = new PFDPort[rows];
			// Loop through every row of port pair.
			for ( int r = 0; r < rows; r++ ) {
			
				// create input ports
				inPort[i][r] = new PFDPort();
				// name and field must be unique
				inPort[i][r].setName("table" + i + " input" + r);
				// place values in fields
				inPort[i][r].setValidFromPort(false);
				// An input port only accepts links coming into it, and an output port only starts
				// links.
				inPort[i][r].setValidToPort(true); 
				inPort[i][r].setToLinkDirection(0.0);
				inPort[i][r].setType(0);
				inPort[i][r].setToLinkSpot(LEFT_CENTER);
				inPort[i][r].getBrush().setColor(Color.black);

				// create corresponding output ports
				outPort[i][r] = new PFDPort();
				outPort[i][r].setName("table" + i + " output" + r);
				outPort[i][r].setValidFromPort(true);
				outPort[i][r].setValidToPort(false);
				outPort[i][r].setFromLinkDirection(0.0);
				outPort[i][r].setType(0);
				outPort[i][r].setFromLinkSpot(RIGHT_CENTER);
				outPort[i][r].getBrush().setColor(Color.black);
			}
		}	
		

		// Add related objects to this.
		addPrimitive(label);
		// The label and table are added before the ports, so the ports are added after the table.
		addPrimitive(table);

		// Add all the ports to this.
		for ( int i = 0; i < tables; i++ ) {
			// Get the number of rows of the table.
			int rows = jtable[i].getModel().getRowCount();
			// Loop through every row of port pair.
			for ( int r = 0; r < rows; r++ ) {
				addPrimitive(inPort[i][r]);
				addPrimitive(outPort[i][r]);
			}
		}	
		layoutChildren();
	}
		
	/**
	 * Set the Minimum Bounding box for ourselves.
	 * @param x the x coordinate of the origin of the box.
	 * @param y the y coordinate of the origin of the box.
	 * @param width the width of the box.
	 * @param height the height of the box.
	 */
	public void setForcedBBox( int x, int y, int width, int height ) {
	    // Ports are placed relative to the table box, so a forced box change must lay them out
	    // again.
	    super.setForcedBBox( x, y, width, height );
		layoutPorts();
	}
	/**
	 * Set up the titles and ports.
	 **@see com.ralnoro.graphics.components.pfd.PFDAbstractNode#layoutChildren
	 */
	protected void layoutChildren() {
		table.getRBBox();
		Point anchor = new Point();
		table.getSpotLocation(TOP_CENTER, anchor);
		
		// Position the title.
		label.setHorizontalAlignment(PFDText.HALIGN_CENTER);
		label.setVerticalAlignment(PFDText.VALIGN_BOTTOM);
 		// The title is anchored at the table's spot 2 with a zero-size box, so only its alignment
 		// decides where the text falls.
 		label.setBBox(anchor.x, anchor.y, 0, 0);
 
		// Position the ports.
		layoutPorts();
		
		// Store bbox.
		calculateBBox();
	 }
	
	/**
	 * Position the ports among the rows
	 */
	protected void layoutPorts() {
		// Port line for each table row.
		int row = 0;
		// Header height of the current table.
		int dist = 0;
		// Offset for table for previous rows.
		int prevOffset = 0;
		// Previous table offset.
		int prevTableOffset = 0;
		int x;
		int tx;
		boolean turnVisibleOff;
		
		// Loop through each table.
		int tables = jtable.length;
		
		Rectangle tbox;
		tbox = table.getRBBox();
		// Worked example at scale 1: table box y 100, header 20, row height 16, row 2, no
		// scrolling. The port line is 100 + 0 + 0 + 20 + 2.5 * 16 = 160.
		for ( int i = 0; i < tables; i++ ) { 
		
			// Get the row count for the current table.
			int rows = jtable[i].getModel().getRowCount();
			// Row height scaled to the view.
			int rh = (int) ( jtable[i].getRowHeight() / verticalScale + .5 );
			// Additional distance for the table header.
			int addition = jtable[i].getTableHeader().getHeight();
			// A header that has not been laid out yet reports height 0, so its preferred height is
			// used instead.
			if ( addition == 0 ) {
				addition = jtable[i].getTableHeader().getPreferredSize().height;
			}
			addition = (int) ( addition / verticalScale + .5 );
			dist = addition;
			// Get row from table
			Rectangle cview;
			
			// Loop through rows.
			for ( int r = 0; r < rows; r++ ) {
				turnVisibleOff = false;
				// Get the cell's rectangle.
				boolean currentView = true;
				cview = jtable[i].getCellRect(r, 0, currentView);
				// x is the left edge, tx the right edge.
				x = tbox.x + cview.x - 1;
				// x is at the table box's left edge and tx at its right edge, both shifted by the
				// cell's x offset.
				tx = tbox.x + tbox.width + cview.x - 1;
				
				// Set the row port's visibility based upon whether it is visible.
				row = ((int) ((r + .5) * rh) ) + tbox.y + prevTableOffset + scrolledY + dist;
				// A row whose centre line lies above or below the table box is scrolled out of
				// sight, so its ports are hidden.
				if ( row < tbox.y || row > tbox.y + tbox.height ) {
					inPort[i][r].setVisible(false);
					outPort[i][r].setVisible(false);
					turnVisibleOff = true;
				} else {
					inPort[i][r].setVisible(showPorts);
					outPort[i][r].setVisible(showPorts);
				}
				
				// Adjust row, but don't go beyond the user set height.
				row = Math.max( row, tbox.y );
				row = Math.min( row, tbox.y + tbox.height );
				
				// Move any invisible port outside the edge.
				if ( turnVisibleOff ) {
					// Hidden ports get a 3x3 box just outside the left and right edges. Visible
					// ports get a 1x1 box on the edges.
					inPort[i][r].setBBox(x-3, row-3, 3, 3);
					outPort[i][r].setBBox( tx+3, row-3, 3, 3 );
				} else {
					inPort[i][r].setBBox(x, row, 1, 1);
					outPort[i][r].setBBox(tx, row, 1, 1 );
				}
			}
			// The next table's rows start below this whole table plus its header. For example, a
			// preferred height of 64 plus a header of 20 at scale 1 gives 84.
			prevOffset = (int) ( (double) jtable[i].getPreferredSize().height/verticalScale + .5) + addition;
			prevTableOffset += prevOffset;
		}
	}

	/**
	 * AdjustmentListener is monitoring the vertical scroll bar.
	 * <p>
	 * Respond to the table vertical scrolling and then re-layout the ports.
	 * @param e AdjustmentEvent
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
 		int value = ((JScrollBar) e.getAdjustable()).getValue();
 		// The scrollbar value grows as content moves up, so the offset is negated to shift the
 		// port lines upward.
 		scrolledY = -value;
 		
 		// Adjust the node's components.
 		layoutPorts();
	}
 
	public Object cloneObject(Hashtable map) {
		// The copy uses the table's current location and size and the same title.
		PFDTableNode cp = new PFDTableNode(table.getLocation(), table.getSize(), tableModel, text);
		cp.setForceShowPorts(isForceShowPorts());
		label.copyObject(cp.getLabel());

		// The map pairs each original with its copy: the node, the table primitive and every port.
		map.put(this, cp);
		
		map.put(table, cp.table);

		// Tables.
		int tables = jtable.length;
		for ( int i = 0; i < tables; i++ ) {
			// Get the number of rows of the table.
			int rows = jtable[i].getModel().getRowCount();
			// Loop through every row of port pair.
			for ( int r = 0; r < rows; r++ ) {
				map.put(getInPort(i, r), cp.getInPort(i, r));
				map.put(getOutPort(i, r), cp.getOutPort(i, r));
			}
		}
		return cp;
	}
	public PFDPort getPort(String name) {
		// Search is linear over all rows. A null name returns null, and the input port of a row is
		// checked before its output port.
		if ( name == null ) return null;
		
		// Tables.
		int tables = jtable.length;
		for ( int i = 0; i < tables; i++ ) {
			// Get the number of rows of the table.
			int rows = jtable[i].getModel().getRowCount();
			// Loop through every row of port pair.
			for ( int r = 0; r < rows; r++ ) {
				if ( getInPort(i,r) != null && name.equals(getInPort(i,r).getName()) ) {
					return getInPort(i,r);
				} else if ( getOutPort(i,r) != null && name.equals(getOutPort(i,r).getName()) ) {
					return getOutPort(i,r);
				}
			}
		}
		return null;
	}
	public void addPort (String name, int port) {
	}
	public void removePort(String name) {
	}
	
    /**
     * Draw this primitive onto the graphics2d object given.
     * @param g2d Graphics2D object you can draw the primitive into.
     * @param view The view using the object
     */
    protected synchronized void render( Graphics2D g2d, PFDView view ) {
		
		// Compare the current view's scale with ours. if it's the same,do nothing.
		// If not, re-layout the ports.
		boolean recalc = false;
		// Ports are laid out after super.render, so a new scale changes their positions from the
		// next render on.
		if ( verticalScale != view.getScale() ) {
			verticalScale = view.getScale();
			recalc = true;
		}
		
		// Render the node.
        super.render( g2d, view );

		if ( recalc ) layoutPorts();
    }
	
	/**
     * The customize method should create and show a user interface the user can
     * interact with to customize this primitive.
     *
     * @param view the view that the primitive can attach itself to if modal.
     */
	public void customize( PFDView view ) {
		PFDTableNodePropertyDialog dialog = 
			new PFDTableNodePropertyDialog(
				PFDPrimitivePopupMenu.getParentFrame( view ), 
				RB.getStringResource (RB_KEY, "customizer.txt"), this, view ); 
		dialog.pack();
		dialog.setLocationRelativeTo(view);
		// The dialog is modal, so this call returns only after the dialog is closed.
		dialog.setVisible(true);
	}

	public Point getCenterLocation() {
		return getSpotLocation(CENTER, null);
	}

	public void setCenterLocation(Point where) {
		// The box is centred on the point. For example, a box 200 wide puts x at where.x - 100.
		setLocation(where.x - bbox.width/2, where.y - bbox.height/2);
	}
	
	public PFDPort getInputPort() {
		// This is the first row of the first table. It throws ArrayIndexOutOfBoundsException if
		// that table has no rows.
		return inPort[0][0]; 
	}

	public PFDPort getOutputPort() {
		return outPort[0][0];
	}

	/**
	 * Set the visiblity of the node and all its components.
	 * @param visible true for visible, false to hide.
	 */
	public void setVisible(boolean visible) {
		// The Swing header, table and scroll pane are hidden and shown along with the node.
		super.setVisible(visible);
		// Tables.
		int tables = jtable.length;
		for ( int i = 0; i < tables; i++ ) {
			jtable[i].getTableHeader().setVisible(visible);
			jtable[i].setVisible(visible);
		}
		js.setVisible(visible);
	}

	/**
	 * Get all parent nodes connected to this one.
	 * @return Vector of all parent nodes, empty if none.
	 */
	protected Vector getParents() {
		PFDPort port;
		PFDLink link;
		Vector v = new Vector();

		// Loop through all inputs.
		for ( int i = 0; i < tableModel.length; i++ ) {
			for ( int r = 0; r < inPort[i].length; r++ ) {
				port = inPort[i][r];
				if ( port.isValidToPort() ) {
					Vector vl = port.getToLinks();
					for ( int j =0; j < vl.size(); j++ ) {
						link = (PFDLink)vl.elementAt(j);
						if ( link.getFromNode() != null ) {
							if ( !v.contains(link.getFromNode()) ) {
								v.addElement(link.getFromNode());
							}
						}
					}
				}
			}
		}
		
		return v;
	}

	/**
	 * Get all children nodes connected to this one.
	 * @return Vector of all children nodes, empty if none.
	 */
	protected Vector getChildren() {
		PFDPort port;
		PFDLink link;
		Vector v = new Vector();

		// Each distinct target node is listed once. Links without a to-node are skipped.
		for ( int i = 0; i < tableModel.length; i++ ) {
			for ( int r = 0; r < outPort[i].length; r++ ) {
				port = outPort[i][r];
				if ( port.isValidFromPort() ) {
					Vector vl = port.getFromLinks();
					for ( int j =0; j < vl.size(); j++ ) {
						link = (PFDLink)vl.elementAt(j);
						if ( link.getToNode() != null ) {
							if ( !v.contains(link.getToNode()) ) {
								v.addElement(link.getToNode());
							}
						}
					}
				}
			}
		}
		
		return v;
	}
}
