/*
 * Builds a Swing form that edits one PFDText: rows for the text, word wrap, font name, font size
 * and style, text colour, and an optional background colour, stacked in a vertical box. The
 * constructor builds each row, registers this panel as the listener, and ends with
 * setDefaultValues, which copies the model's current values into the controls. actionPerformed
 * works out which control fired and calls the matching model setter, so each change reaches the
 * model at once. The text field also commits when it loses focus. The panel never registers with
 * the model, so it shows only the values it read at construction plus its own edits.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This is a simple customizer support class for a Text.
 *
 */
public class PFDTextCustomizerPanel
	extends JPanel
	implements ActionListener, FocusListener{

	/**
	 * Resource Bundle Key prefix
	 */
	public final static String RB_KEY = "PFDTextCustomizerPanel.";

	/**
	 * The model that every control writes to. It is set once in the constructor and read by
	 * setDefaultValues and by both listeners.
	 */
	PFDText text;
	JTextField textField;
	JCheckBox wrap;
	JComboBox fontName, fontSize, fontStyle;
	JLabel textColorPreview;
	JButton textColor;
	JCheckBox textBackground;
	JLabel textBackgroundPreview;
	JButton textBackgroundColor;

	/** Creates a new TextCustomizerPanel object.
	 */
	public PFDTextCustomizerPanel(PFDText text) {

		this.text = text;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// text
		JPanel textPanel = new JPanel(new BorderLayout());
		JLabel textLabel = new JLabel(RB.getStringResource(RB_KEY, "label.txt"));
		// Each left-column label gets a preferred width of 100, so the controls in every row start
		// at the same x.
		textLabel.setPreferredSize(new Dimension(100, textLabel.getPreferredSize().height));
		textField = new JTextField();
		textField.setPreferredSize(new Dimension(100, textLabel.getPreferredSize().height + 5));
		// The text is committed both on Enter, through this action listener, and on focus loss.
		// setText ignores an unchanged value, so pressing Enter and then tabbing away fires only
		// one change.
		textField.addActionListener(this);
		textField.addFocusListener(this);
		textPanel.add(textLabel, BorderLayout.WEST);
		textPanel.add(textField, BorderLayout.CENTER);
		
		// word wrap
		JPanel wrapPanel = new JPanel(new BorderLayout());
		// An empty label 100 wide stands in for a caption, so the checkbox lines up with the
		// controls in the other rows.
		JLabel wrapSpacer = new JLabel(); 
		wrapSpacer.setPreferredSize(new Dimension(100, wrapSpacer.getPreferredSize().height));
		wrap = new JCheckBox(RB.getStringResource(RB_KEY, "wrap.txt"));
		wrap.addActionListener(this);
		wrapPanel.add(wrapSpacer, BorderLayout.WEST);
		wrapPanel.add(wrap, BorderLayout.CENTER);

		// font name
		JPanel fontNamePanel = new JPanel(new BorderLayout());
		JLabel fontNameLabel = new JLabel(RB.getStringResource(RB_KEY, "fontName.txt"));
		fontNameLabel.setPreferredSize(new Dimension(100, fontNameLabel.getPreferredSize().height));
		String[] fontNames = {
			RB.getStringResource(RB_KEY, "dialog.txt"),
			RB.getStringResource(RB_KEY, "dialogInput.txt"),
			RB.getStringResource(RB_KEY, "monospaced.txt"),
			RB.getStringResource(RB_KEY, "serif.txt"),
			RB.getStringResource(RB_KEY, "sansSerif.txt")
		};
		fontName = new JComboBox(fontNames);
		// Index 4 is SansSerif, the model's initial font. The selection is made before the
		// listener is added, so no event fires; setDefaultValues then selects the model's font.
		fontName.setSelectedIndex(4);
		fontName.addActionListener(this);
		fontNamePanel.add(fontNameLabel, BorderLayout.WEST);
		fontNamePanel.add(fontName, BorderLayout.CENTER);
		
		// font size and style
		JPanel fontSizePanel = new JPanel();
		fontSizePanel.setLayout(new BoxLayout(fontSizePanel, BoxLayout.X_AXIS));
		JLabel fontSizeLabel = new JLabel(RB.getStringResource(RB_KEY, "fontOther.txt"));
		fontSizeLabel.setPreferredSize(new Dimension(100, fontSizeLabel.getPreferredSize().height));
		// The combo is editable, so any typed text reaches Integer.valueOf. Non-numeric input
		// is not applied, and the model's size is shown again.
		String[] fontSizes = {"8", "10", "12", "14", "16", "18", "24"};
		fontSize = new JComboBox(fontSizes);
		fontSize.setEditable(true);
		fontSize.addActionListener(this);
		String styles[] = {
		    RB.getStringResource(RB_KEY, "regular.txt"),
		    RB.getStringResource(RB_KEY, "bold.txt"),
		    RB.getStringResource(RB_KEY, "italic.txt"),
		    RB.getStringResource(RB_KEY, "boldItalic.txt")
		};
		fontStyle = new JComboBox(styles);
		fontStyle.addActionListener(this);
		fontSizePanel.add(fontSizeLabel);
		fontSizePanel.add(fontSize);
		fontSizePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		fontSizePanel.add(fontStyle);

		// color panel
		JPanel colorPanel = new JPanel();
		colorPanel.setLayout(new BoxLayout(colorPanel, BoxLayout.X_AXIS));
		JLabel colorLabel = new JLabel(RB.getStringResource(RB_KEY, "color.txt"));
		colorLabel.setPreferredSize(new Dimension(100, colorLabel.getPreferredSize().height));
		
		// color chooser panel
		JPanel colorChooserPanel = new JPanel(new BorderLayout());
		textColorPreview = new JLabel();
		// A JLabel paints its background only when opaque. This makes the label a colour swatch
		// whose background carries the chosen colour.
		textColorPreview.setOpaque(true);
		textColorPreview.setBorder(new BevelBorder(BevelBorder.LOWERED));
		textColor = new JButton("...");
		textColor.addActionListener(this);
		// The button's width is set to its own preferred height, which makes it square beside the
		// stretching preview.
		textColor.setPreferredSize(new Dimension(textColor.getPreferredSize().height, textColor.getPreferredSize().height));
		colorChooserPanel.add(textColorPreview, BorderLayout.CENTER);
		colorChooserPanel.add(textColor, BorderLayout.EAST);
		colorPanel.add(colorLabel);
		colorPanel.add(colorChooserPanel);

		// background
		JPanel backgroundPanel = new JPanel(new BorderLayout());
		// Checked means an opaque background is drawn. The model stores the inverse as
		// transparent, so the value is negated both in setDefaultValues and in actionPerformed.
		textBackground = new JCheckBox(RB.getStringResource(RB_KEY, "background.txt"));
		textBackground.addActionListener(this);
		textBackground.setPreferredSize(new Dimension(100, textBackground.getPreferredSize().height));
		
		// background color chooser panel
		JPanel backgroundChooserPanel = new JPanel(new BorderLayout());
		textBackgroundPreview = new JLabel();
		textBackgroundPreview.setOpaque(true);
		textBackgroundPreview.setBorder(new BevelBorder(BevelBorder.LOWERED));
		textBackgroundColor = new JButton("...");
		textBackgroundColor.addActionListener(this);
		textBackgroundColor.setPreferredSize(new Dimension(textBackgroundColor.getPreferredSize().height, textBackgroundColor.getPreferredSize().height));
		backgroundChooserPanel.add(textBackgroundPreview, BorderLayout.CENTER);
		backgroundChooserPanel.add(textBackgroundColor, BorderLayout.EAST);
		
		// add it all to the pane
		backgroundPanel.add(textBackground, BorderLayout.WEST);
		backgroundPanel.add(backgroundChooserPanel, BorderLayout.CENTER);
		add(textPanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(wrapPanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(fontNamePanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(fontSizePanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(colorPanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		add(backgroundPanel);
		add(Box.createRigidArea(new Dimension(0, 5)));
		setBorder(new TitledBorder(new EtchedBorder(), RB.getStringResource(RB_KEY, "text.txt")));

		// This runs after the listeners are attached. Selecting the font and size fires
		// actionPerformed, and the setters ignore the unchanged values. setSelected on the
		// checkboxes fires no action event.
		setDefaultValues();
	}
	
	/**
	 * Reads every control's value from the model. The text field, the checkboxes and the colour
	 * previews are set directly and trigger no model setter.
	 */
	private void setDefaultValues() {
	    textField.setText(text.getText());
	    wrap.setSelected(text.isMultiline());
	    // Same order as the fontNames list; the style constants 0 to 3 are the style indices.
	    fontName.setSelectedIndex(java.util.Arrays.asList("Dialog", "DialogInput", "Monospaced", "Serif", "SansSerif").indexOf(text.getFontName()));
	    fontStyle.setSelectedIndex(text.getFontStyle());
	    // Because the combo is editable, a size that is not in the list, such as 11, still appears
	    // in the editor. The event this fires passes the model's own value back to setFontSize,
	    // which changes nothing.
	    fontSize.setSelectedItem(String.valueOf(text.getFontSize()));
	    textColorPreview.setBackground(text.getForeground());
	    textBackground.setSelected(!text.isTransparent());
	    textBackgroundPreview.setBackground(text.getBackground());
	}
	
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Each check compares the event source by identity. An event comes from exactly one
		// control, so at most one branch runs even though the checks are not chained with else.
		if (ae.getSource() == textColor) {
			Color c = JColorChooser.showDialog(this, RB.getStringResource(RB_KEY, "textColorDialog.txt"), text.getForeground());
			// a cancelled chooser returns null
			if (c != null) {
				text.setForeground(c);
				textColorPreview.setBackground(c);
			}
		}
		if (ae.getSource() == fontName) {
			// The cases follow the order of the fontNames array. The labels shown come from the
			// resource bundle, so the model receives these fixed logical names rather than the
			// displayed text.
			switch (fontName.getSelectedIndex()) {
				case 0 :
					text.setFontName("Dialog");
					break;
				case 1 :
					text.setFontName("DialogInput");
					break;
				case 2 :
					text.setFontName("Monospaced");
					break;
				case 3 :
					text.setFontName("Serif");
					break;
				case 4 :
					text.setFontName("SansSerif");
					break;
			}
		}
		if (ae.getSource() == fontStyle) {
			switch (fontStyle.getSelectedIndex()) {
				case 0 :
					text.setFontStyle(Font.PLAIN);
					break;
				case 1 :
					text.setFontStyle(Font.BOLD);
					break;
				case 2 :
					text.setFontStyle(Font.ITALIC);
					break;
				case 3 :
					// BOLD is 1 and ITALIC is 2, so their sum, 3, equals BOLD | ITALIC and matches
					// the fourth style entry.
					text.setFontStyle(Font.BOLD + Font.ITALIC);
					break;
			}
		}
		if (ae.getSource() == fontSize) {
			String size = (String) fontSize.getSelectedItem();
			try {
				text.setFontSize(Integer.valueOf(size).intValue());
			} catch (NumberFormatException e) {
				// For example, typing abc makes Integer.valueOf throw. Selecting the model's size,
				// say 12, fires this handler again with "12", which parses and is then ignored by
				// setFontSize as unchanged.
				fontSize.setSelectedItem(String.valueOf(text.getFontSize()));
			}
		}
		if (ae.getSource() == wrap) {
			text.setMultiline(wrap.isSelected());
		}
		if (ae.getSource() == textBackground) {
			// The negation turns "draw a background" into the model's transparent flag. Unchecking
			// makes the text transparent again, and the chosen background colour is kept.
			text.setTransparent(!textBackground.isSelected());
		}
		if (ae.getSource() == textBackgroundColor) {
			Color c = JColorChooser.showDialog(this, RB.getStringResource(RB_KEY, "textBackgroundColorDialog.txt"), text.getBackground());
			// a cancelled chooser returns null
			if (c != null) {
				// The model's colour and the swatch change together, so the preview always shows
				// the last accepted choice.
				text.setBackground(c);
				textBackgroundPreview.setBackground(c);
			}
		}
		if (ae.getSource() == textField) {
			text.setText(textField.getText());
		}		
	}

	public void focusGained(FocusEvent evt) {
		//ignore gained
	}
	
	/**
	 * Commits edits made without pressing Enter, for example when the user clicks another control.
	 * Events from other components are ignored.
	 */
	public void focusLost(FocusEvent evt) {
		if (evt.getSource() == textField) {
			text.setText(textField.getText());
		}		
	}
}
