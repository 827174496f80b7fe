/*
 * Builds a modal Swing dialog that edits a LayeredLayoutStrategy's flow direction, node spacing,
 * nodes-per-layer limit and advanced algorithm choices. Each change is written to the strategy as
 * soon as a combo box changes, a radio button toggles, or a text field gets Enter or loses focus.
 * When the dialog is built, setDefaultValues copies the strategy's current settings into the
 * current* fields and loads them into the controls. OK just closes and keeps the live edits,
 * Cancel calls restore to write the saved settings back first, and Defaults resets direction, both
 * spacings and the layer size. The flow direction also relabels the spacing fields and the
 * layer-size border, because rows and columns swap between horizontal and vertical flow.
 */
package com.ralnoro.graphics.components.util.layout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class LayeredLayoutPropertyDialog extends JDialog
  implements ActionListener, ItemListener, FocusListener

{
	/**
	 * Strategy edited in place; every handler writes straight into it, so edits reach it before OK
	 * is pressed.
	 */
	LayeredLayoutStrategy layout;

	JComboBox direction;
	JLabel betweenLayerSpacingLabel;
	JTextField betweenLayerSpacing;
	JLabel withinLayerSpacingLabel;
	JTextField withinLayerSpacing;
	TitledBorder layerSizeTitle;
	JRadioButton automatic;
	JRadioButton custom;
	JTextField columns;
	JComboBox cycle;
	JComboBox layering;
	JComboBox initializing;
	JTextField iteration;
	JButton resetButton;
	JButton okButton;
	JButton cancelButton;

	/**
	 * Snapshot taken by setDefaultValues when the dialog is built; restore writes these back on
	 * Cancel.
	 */
	String currentDirection;
	int currentBetweenLayerSpace;
	int currentWithinLayerSpace;
	/**
	 * -1 means automatic layer size; any other value is a custom limit shown in columns.
	 */
	int currentLayerSize;
	String currentCycle;
	String currentInitializing;
	String currentLayering;
	int currentIteration;

	JPanel nodeSpacePanel;

    /**
     * Stacks four sections and a button row in one Y-axis panel and registers this dialog on every
     * control, then loads the strategy's values. The listeners are attached before
     * setDefaultValues runs, so filling the controls there can call back into the handlers.
     */
    public LayeredLayoutPropertyDialog(Frame f, String s, LayeredLayoutStrategy l)
	{
		super(f,true);
		setTitle(s);
		setResizable(false);

		layout = l;

		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		JLabel label = new JLabel("Flow direction:");
		// A fixed 200-pixel label width lines up the controls of every row.
		label.setPreferredSize(new Dimension(200, label.getPreferredSize().height));
		String[] directions = new String[4];
		directions[0] = "Left to right";
		directions[1] = "Right to left";
		directions[2] = "Top to bottom";
		directions[3] = "Bottom to top";
		// Item order matters: actionPerformed maps index 0 to "Right", 1 to "Left", 2 to "Down"
		// and 3 to "Up", and setDefaultValues uses the same mapping in reverse.
		direction = new JComboBox(directions);
	    direction.addActionListener(this);
	    pane.add(Box.createRigidArea(new Dimension(5,0)));
	    pane.add(label, BorderLayout.WEST);
	    pane.add(direction, BorderLayout.CENTER);
	    panel.add(pane);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));

		JPanel spacingPanel = new JPanel();
		spacingPanel.setBorder(new TitledBorder(new EtchedBorder(), "Node spacing"));
		spacingPanel.setLayout(new BoxLayout(spacingPanel, BoxLayout.Y_AXIS));
		pane = new JPanel();
	    pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
	    betweenLayerSpacingLabel = new JLabel("Column spacing:");
	    betweenLayerSpacingLabel.setPreferredSize(
	    	new Dimension(200, betweenLayerSpacingLabel.getPreferredSize().height));
	    betweenLayerSpacing = new JTextField();
    	betweenLayerSpacing.addActionListener(this);
    	betweenLayerSpacing.addFocusListener(this);
    	pane.add(betweenLayerSpacingLabel);
    	pane.add(betweenLayerSpacing);
    	pane.add(Box.createRigidArea(new Dimension(120,0)));
    	spacingPanel.add(pane);
    	spacingPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    	pane = new JPanel();
	    pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
	    withinLayerSpacingLabel = new JLabel("Row spacing:");
	    withinLayerSpacingLabel.setPreferredSize(
	    	new Dimension(200, withinLayerSpacingLabel.getPreferredSize().height));
	    withinLayerSpacing = new JTextField();
    	withinLayerSpacing.addActionListener(this);
    	withinLayerSpacing.addFocusListener(this);
    	pane.add(withinLayerSpacingLabel);
    	pane.add(withinLayerSpacing);
    	pane.add(Box.createRigidArea(new Dimension(120,0)));
    	spacingPanel.add(pane);
    	spacingPanel.add(Box.createRigidArea(new Dimension(0, 5)));
	    panel.add(spacingPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));

		nodeSpacePanel = new JPanel();
		layerSizeTitle = new TitledBorder(new EtchedBorder(), "Maximum nodes per column");
		nodeSpacePanel.setBorder(layerSizeTitle);
	    nodeSpacePanel.setLayout(new BoxLayout(nodeSpacePanel, BoxLayout.Y_AXIS));
	    pane = new JPanel();
	    pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		ButtonGroup bg = new ButtonGroup();
		// Automatic starts selected with columns disabled, which matches the layer size -1 case.
		automatic = new JRadioButton("Automatic", true);
		automatic.addItemListener(this);
		bg.add(automatic);
		custom = new JRadioButton("Custom", false);
		custom.addItemListener(this);
		bg.add(custom);
	    columns = new JTextField();
        columns.setEnabled(false);
        columns.addActionListener(this);
        columns.addFocusListener(this);
		pane.add(Box.createRigidArea(new Dimension(5,0)));
		pane.add(automatic);
		pane.add(Box.createRigidArea(new Dimension(112,0)));
		pane.add(custom);
		pane.add(Box.createRigidArea(new Dimension(50,0)));
		pane.add(columns);
		nodeSpacePanel.add(pane);
	    nodeSpacePanel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(nodeSpacePanel);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));

		JPanel advancedPanel = new JPanel();
		advancedPanel.setBorder(new TitledBorder(new EtchedBorder(), "Advanced options"));
		advancedPanel.setLayout(new BoxLayout(advancedPanel, BoxLayout.Y_AXIS));
		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		label = new JLabel("Cycle removal:");
	    label.setPreferredSize(new Dimension(200, label.getPreferredSize().height));
		// These strings go to the strategy unchanged. setDefaultValues selects by the strategy's
		// own string, so its value is shown only when it equals one of these items.
		String[] cl = new String[2];
	    cl[0] = "Greedy";
	    cl[1] = "Depth First Search";
	    cycle = new JComboBox(cl);
	    cycle.addActionListener(this);
	    pane.add(label, BorderLayout.WEST);
	    pane.add(cycle, BorderLayout.CENTER);
	    advancedPanel.add(pane);
	    advancedPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		label = new JLabel("Initialization:");
	    label.setPreferredSize(new Dimension(200, label.getPreferredSize().height));
		String[] il = new String[3];
	    il[0] = "Optimal";
	    il[1] = "Depth First Search Outward";
	    il[2] = "Depth First Search Inward";
	    initializing = new JComboBox(il);
	    initializing.addActionListener(this);
	    pane.add(label, BorderLayout.WEST);
	    pane.add(initializing, BorderLayout.CENTER);
	    advancedPanel.add(pane);
	    advancedPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		label = new JLabel("Layering:");
	    label.setPreferredSize(new Dimension(200, label.getPreferredSize().height));
		String[] ll = new String[3];
		ll[0] = "Longest Path Sink";
		ll[1] = "Longest Path Source";
		ll[2] = "Optimal Link Length";
		layering = new JComboBox(ll);
	    layering.addActionListener(this);
	    pane.add(label, BorderLayout.WEST);
	    pane.add(layering, BorderLayout.CENTER);
	    advancedPanel.add(pane);
		advancedPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		label = new JLabel("Crossing reduction steps:");
	    label.setPreferredSize(new Dimension(200, label.getPreferredSize().height));
	    iteration = new JTextField();
	    iteration.addActionListener(this);
	    iteration.addFocusListener(this);
		pane.add(label);
		pane.add(iteration);
		pane.add(Box.createRigidArea(new Dimension(120,0)));
		advancedPanel.add(pane);
		advancedPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		panel.add(advancedPanel);
		panel.add(Box.createRigidArea(new Dimension(0, 5)));

		pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
	    resetButton = new JButton("Defaults");
	    resetButton.addActionListener(this);
	    okButton = new JButton("OK");
    	okButton.addActionListener(this);
     	cancelButton = new JButton("Cancel");
     	cancelButton.addActionListener(this);
     	// Sizing OK and Cancel to the Defaults button gives all three buttons one width.
     	okButton.setPreferredSize(resetButton.getPreferredSize());
     	cancelButton.setPreferredSize(resetButton.getPreferredSize());
     	pane.add(Box.createRigidArea(new Dimension(2,0)));
    	pane.add(resetButton);
    	pane.add(Box.createHorizontalGlue());
     	pane.add(okButton);
     	pane.add(Box.createRigidArea(new Dimension(32,0)));
     	pane.add(cancelButton);
     	pane.add(Box.createRigidArea(new Dimension(2,0)));
     	panel.add(pane);

    	getContentPane().setLayout(new BorderLayout());
    	getContentPane().add(panel);

    	// Must run last, after every control it fills has been created.
    	setDefaultValues();
	}

	/**
	 * Reads all eight settings from the strategy into the snapshot fields, then shows them in the
	 * controls.
	 */
	private void setDefaultValues()
	{
		currentDirection = layout.getFlowDirection();
		currentBetweenLayerSpace = layout.getBetweenLayerSpace();
		currentWithinLayerSpace = layout.getWithinLayerSpace();
		currentLayerSize = layout.getLayerSize();
		currentCycle = layout.getCycleRemovalAlgorithm();
		currentInitializing = layout.getInitializationAlgorithm();
		currentLayering = layout.getLayeringOption();
		currentIteration = layout.getMaxIterations();

		// Any direction string other than Right, Left or Down falls to the last branch and selects
		// Bottom to top.
		if(currentDirection.equals("Right"))
		{
			direction.setSelectedIndex(0);
			betweenLayerSpacingLabel.setText("Column spacing:");
			withinLayerSpacingLabel.setText("Row spacing:");
			layerSizeTitle.setTitle("Maximum nodes per column");
		}
		else if(currentDirection.equals("Left"))
		{
			direction.setSelectedIndex(1);
			betweenLayerSpacingLabel.setText("Column spacing:");
			withinLayerSpacingLabel.setText("Row spacing:");
			layerSizeTitle.setTitle("Maximum nodes per column");
		}
		else if(currentDirection.equals("Down"))
		{
			direction.setSelectedIndex(2);
			// Down and Up flow stacks the layers vertically, so the between-layer gap lies between
			// rows and the limit counts nodes per row.
			betweenLayerSpacingLabel.setText("Row spacing:");
			withinLayerSpacingLabel.setText("Column spacing:");
			layerSizeTitle.setTitle("Maximum nodes per row");
		}
		else
		{
			direction.setSelectedIndex(3);
			betweenLayerSpacingLabel.setText("Row spacing:");
			withinLayerSpacingLabel.setText("Column spacing:");
			layerSizeTitle.setTitle("Maximum nodes per row");
		}

		betweenLayerSpacing.setText(String.valueOf(currentBetweenLayerSpace));
		withinLayerSpacing.setText(String.valueOf(currentWithinLayerSpace));
		cycle.setSelectedItem(currentCycle);
		layering.setSelectedItem(currentLayering);
		initializing.setSelectedItem(currentInitializing);
		iteration.setText(String.valueOf(currentIteration));

		if(currentLayerSize == -1)
		{
			automatic.setSelected(true);
  	    	columns.setEnabled(false);
  	    	// With automatic size the disabled field still gets 5, so switching to Custom offers a
  	    	// starting value.
  	    	columns.setText("5");
		}
		else
		{
        	custom.setSelected(true);
        	columns.setEnabled(true);
			columns.setText(String.valueOf(currentLayerSize));
			// Selecting Custom deselects Automatic, and itemStateChanged handles that event
			// without checking its state, setting the layer size to -1. This call puts the saved
			// value back.
			layout.setLayerSize(currentLayerSize);
		}
	}

  	/**
  	 * Resets the flow direction, both spacings and the layer size to fixed defaults (Right, 20,
  	 * 40, automatic), both on the strategy and in the controls. Cycle removal, initialization,
  	 * layering and the iteration count are left as they are.
  	 */
  	private void reset()
	{
		direction.setSelectedItem("Left to right");
		betweenLayerSpacing.setText("20");
		withinLayerSpacing.setText("40");
  	 	columns.setText("5");
  	 	automatic.setSelected(true);

		layout.setFlowDirection("Right");
		layout.setBetweenLayerSpace(20);
		layout.setWithinLayerSpace(40);
		layout.setLayerSize(-1);
	}

	/**
	 * Writes the snapshot back, so Cancel undoes every live edit made since the dialog was built.
	 */
	private void restore()
	{
  	 	layout.setFlowDirection(currentDirection);
  	 	layout.setBetweenLayerSpace(currentBetweenLayerSpace);
  	 	layout.setWithinLayerSpace(currentWithinLayerSpace);
  	 	layout.setLayerSize(currentLayerSize);
  	 	layout.setCycleRemovalAlgorithm(currentCycle);
  	 	layout.setInitializationAlgorithm(currentInitializing);
  	 	layout.setLayeringOption(currentLayering);
  	 	layout.setMaxIterations(currentIteration);
	}

	/**
	 * Dispatches on the event source; each control writes its own setting to the strategy at once.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();

		if(object == cycle)
		{
			layout.setCycleRemovalAlgorithm((String)cycle.getSelectedItem());
		}
		else if(object == layering)
		{
			layout.setLayeringOption((String)layering.getSelectedItem());
		}
		else if(object == initializing)
		{
			layout.setInitializationAlgorithm((String)initializing.getSelectedItem());
		}
		else if(object == iteration)
		{
			// Integer.valueOf throws NumberFormatException for empty or non-numeric text, so the
			// setter is not reached and the strategy keeps its previous value; the same holds for
			// the other text fields here and in focusLost.
			layout.setMaxIterations(Integer.valueOf(iteration.getText()).intValue());
		}
		else if(object == betweenLayerSpacing)
		{
			layout.setBetweenLayerSpace(Integer.valueOf(betweenLayerSpacing.getText()).intValue());
		}
		else if(object == withinLayerSpacing)
		{
			layout.setWithinLayerSpace(Integer.valueOf(withinLayerSpacing.getText()).intValue());
		}
		else if(object == direction)
		{
			// Example: choosing Top to bottom gives index 2, which sets Down and swaps the labels,
			// so the between-layer field reads Row spacing.
			int index = direction.getSelectedIndex();

			if(index == 0)
			{
				layout.setFlowDirection("Right");
				betweenLayerSpacingLabel.setText("Column spacing:");
				withinLayerSpacingLabel.setText("Row spacing:");
				layerSizeTitle.setTitle("Maximum nodes per column");
			}
			else if(index == 1)
			{
				layout.setFlowDirection("Left");
				betweenLayerSpacingLabel.setText("Column spacing:");
				withinLayerSpacingLabel.setText("Row spacing:");
				layerSizeTitle.setTitle("Maximum nodes per column");
			}
			else if(index == 2)
			{
				layout.setFlowDirection("Down");
				betweenLayerSpacingLabel.setText("Row spacing:");
				withinLayerSpacingLabel.setText("Column spacing:");
				layerSizeTitle.setTitle("Maximum nodes per row");
			}
			else
			{
				layout.setFlowDirection("Up");
				betweenLayerSpacingLabel.setText("Row spacing:");
				withinLayerSpacingLabel.setText("Column spacing:");
				layerSizeTitle.setTitle("Maximum nodes per row");
			}
			// Repaints the panel so the changed border title is drawn.
			nodeSpacePanel.repaint();
		}
		else if(object == columns)
  	    {
  	 	    layout.setLayerSize(Integer.valueOf(columns.getText()).intValue());
		}
		else if(object == resetButton)
		{
			reset();
		}
		else if(object == okButton)
  	    {
        	// Edits are already applied, so OK only closes the dialog.
        	dispose();
  	    }
        else if(object == cancelButton)
        {
        	// Undoes the live edits before the dialog closes.
        	restore();
        	dispose();
        }
	}

    /**
     * Acts on the radio button named by the event, whatever its new state. Automatic sets layer
     * size -1 and disables the field, while Custom only enables it, so a custom limit reaches the
     * strategy only after Enter or focus loss in columns.
     */
    public void itemStateChanged(ItemEvent e)
    {
    	Object object = e.getItem();

    	if(object == automatic)
    	{
  	   	    layout.setLayerSize(-1);
  	    	columns.setEnabled(false);
    	}
    	else if(object == custom)
    	{
  	    	columns.setEnabled(true);
    	}
    }

	public void focusGained(FocusEvent e)
	{

	}

	/**
	 * Commits a text field when focus leaves it, so typed values apply without pressing Enter;
	 * parsing works as in actionPerformed.
	 */
	public void focusLost(FocusEvent e)
	{
		Object object = e.getSource();

        if(object == iteration)
		{
			layout.setMaxIterations(Integer.valueOf(iteration.getText()).intValue());
		}
        else if(object == betweenLayerSpacing)
		{
			layout.setBetweenLayerSpace(Integer.valueOf(betweenLayerSpacing.getText()).intValue());
		}
        else if(object == withinLayerSpacing)
		{
			layout.setWithinLayerSpace(Integer.valueOf(withinLayerSpacing.getText()).intValue());
		}
		else if(object == columns)
		{
  	 	    layout.setLayerSize(Integer.valueOf(columns.getText()).intValue());
		}
	}
}
