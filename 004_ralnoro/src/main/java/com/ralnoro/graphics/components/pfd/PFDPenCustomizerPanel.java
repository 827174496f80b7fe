/*
 * Builds a titled panel of three rows (line style, width and color) whose controls edit the given
 * PFDPen in place. The constructor lays out the rows and registers the panel as the action
 * listener of both combo boxes and the color button. It then calls setDefaultValues to load the
 * pen's current settings into the controls. Afterwards actionPerformed checks which control fired
 * and writes that one value straight back to the pen, so there is no separate apply step.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Presents a panel to the user to customize a PFDPen.
 */
public class PFDPenCustomizerPanel extends JPanel implements ActionListener
{
	public static final String RB_KEY="PFDPenCustomizerPanel.";
	PFDPen pen;
	JComboBox lineStyle;
	JComboBox lineWidth;
	JLabel lineColorPreview;
	JButton lineColor;
	
	public PFDPenCustomizerPanel(PFDPen pen)
	{
		this.pen = pen;
		// Rows stack vertically, each followed by a 5-pixel rigid spacer.
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		JPanel lineStyleRow = new JPanel(new BorderLayout());
		JLabel label = new JLabel(RB.getStringResource(RB_KEY,"style.txt"));
		// A fixed 100-pixel label width lines up the controls of all three rows.
		label.setPreferredSize(new Dimension(100,label.getPreferredSize().height));
		// These exact strings are matched again in setDefaultValues and actionPerformed, so a
		// change here must be made there too.
		String lineStyles[] = {"Solid Line","Dashed Line","No Line"};
		lineStyle = new JComboBox(lineStyles);
		lineStyle.setRenderer(new PFDDrawableLabel());
		lineStyle.addActionListener(this);
		lineStyleRow.add(label,BorderLayout.WEST);
		lineStyleRow.add(lineStyle,BorderLayout.CENTER);
		
		JPanel lineWidthRow = new JPanel(new BorderLayout());
		label = new JLabel(RB.getStringResource(RB_KEY,"width.txt"));
		label.setPreferredSize(new Dimension(100,label.getPreferredSize().height));
		String lineWidths[] = {"Line 1","Line 2","Line 3","Line 4"};
		lineWidth = new JComboBox(lineWidths);
		lineWidth.setRenderer(new PFDDrawableLabel());
		lineWidth.addActionListener(this);
		lineWidthRow.add(label,BorderLayout.WEST);
		lineWidthRow.add(lineWidth,BorderLayout.CENTER);
			
		JPanel lineColorRow = new JPanel(new BorderLayout());
		label = new JLabel(RB.getStringResource(RB_KEY,"color.txt"));
		label.setPreferredSize(new Dimension(100,label.getPreferredSize().height));
		JPanel colorRow = new JPanel(new BorderLayout());
		lineColorPreview = new JLabel();
		lineColorPreview.setOpaque(true);
		lineColorPreview.setBorder(new BevelBorder(BevelBorder.LOWERED));
		lineColor = new JButton("...");
		// Uses the button's preferred height for both sides, making it square.
		lineColor.setPreferredSize(new Dimension(lineColor.getPreferredSize().height,lineColor.getPreferredSize().height));
		lineColor.addActionListener(this);
		colorRow.add(lineColorPreview,BorderLayout.CENTER);
		colorRow.add(lineColor,BorderLayout.EAST);
		lineColorRow.add(label,BorderLayout.WEST);
		lineColorRow.add(colorRow,BorderLayout.CENTER);
		
		this.add(lineStyleRow);
		this.add(Box.createRigidArea(new Dimension(0,5)));
		this.add(lineWidthRow);
		this.add(Box.createRigidArea(new Dimension(0,5)));
		this.add(lineColorRow);
		this.add(Box.createRigidArea(new Dimension(0,5)));
		this.setBorder(new TitledBorder(new EtchedBorder(),RB.getStringResource(RB_KEY,"line.txt")));
		
		setDefaultValues();
	}
	
	private void setDefaultValues()
	{
		// A style outside the three cases leaves the combo box on its first item, "Solid Line".
		switch(pen.getStyle())
		{
			case PFDPen.NONE:
				lineStyle.setSelectedItem("No Line");
				break;
			case PFDPen.SOLID:
				lineStyle.setSelectedItem("Solid Line");
				break;
			case PFDPen.DASHED:
				lineStyle.setSelectedItem("Dashed Line");
				break;
		}
		// The pen width must lie between 1 and 4. For example, 2.0 selects index 1, and a
		// fractional width such as 2.7 truncates to index 1 as well.
		lineWidth.setSelectedIndex((int)pen.getLineWidth()-1);
		lineColorPreview.setBackground(pen.getColor());
	}

	public void actionPerformed(ActionEvent ae)
	{
		// The checks are independent, but an event has only one source, so at most one branch
		// runs.
		if(ae.getSource()==lineColor)
		{
			// The modal dialog opens on the pen's current color.
			Color c = JColorChooser.showDialog(this,RB.getStringResource(RB_KEY,"colorDialog.txt"),pen.getColor());
			// a null color means the dialog was cancelled
			if(c!=null)
			{
				pen.setColor(c);
				lineColorPreview.setBackground(c);
			}
		}
		if(ae.getSource()==lineWidth)
		{
			int i=lineWidth.getSelectedIndex();
			pen.setLineWidth((double)(i+1));
		}
		if(ae.getSource()==lineStyle)
		{
			String style = (String)lineStyle.getSelectedItem();
			// pen styles: 0 = no line, 1 = solid, 2 = dashed
			if(style.equals("Solid Line"))
				pen.setStyle(PFDPen.SOLID);
			if(style.equals("Dashed Line"))
				pen.setStyle(PFDPen.DASHED);
			if(style.equals("No Line"))
				pen.setStyle(PFDPen.NONE);
		}
	}
}
