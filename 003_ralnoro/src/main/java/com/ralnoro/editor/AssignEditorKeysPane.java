/*
 * Lets the user browse editor commands by category, see each command's keystrokes and description,
 * and add, remove or reset keystrokes, with each change made on the shared CodeEditorKeyManager.
 * Choosing a category runs loadCommands, which refills the command list and selects its first
 * entry; a selection change runs ListChanged, which reloads the keystroke list and description for
 * that command. A key released in the shortcut field is captured into currentKeystroke by
 * grabKeyStroke and shown as text, and onAssign hands it to the manager. Pending edits stay in the
 * manager until the owner calls onApply to commit them or onCancel to reload.
 */
package com.ralnoro.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AssignEditorKeysPane extends JPanel
{
	/**
	 * Model for the commands list; loadCommands clears and refills this one instance each time the
	 * category changes.
	 */
	DefaultListModel dlm = new DefaultListModel();

	CodeEditorResource resource;

	// Holds the keystroke assignments being edited
	CodeEditorKeyManager keyManager;

	// The last keystroke that has been entered, for use when the user hits the Assign button
	KeyStroke currentKeystroke;

	JLabel CategoryLabel = new JLabel();
	JLabel CommandsLabel = new JLabel();
	JLabel DescriptionLabel = new JLabel();
	JLabel CurrentKeysLabel = new JLabel();
	JLabel NewKeyLabel = new JLabel();

	JScrollPane CommandsScroll;
	JScrollPane KeysScroll;

	JComboBox CategoryCombo = new JComboBox();
	JList CommandsList = new JList();
	JList KeysList = new JList();
	JTextField ShortcutTextField = new JTextField();
	/**
	 * Overriding isFocusTraversable keeps Tab from stopping on the read-only description.
	 */
	JTextArea DescriptionText = new JTextArea()
	{
		public boolean isFocusTraversable()
		{
			return false;
		}
	};

	JButton RemoveButton = new JButton();
	JButton ResetButton = new JButton();
	JButton AssignButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/* Kept for older callers; the editor argument is ignored */
	public AssignEditorKeysPane(CodeEditorPane editor, CodeEditorKeyManager manager)
	{
		this(manager);
	}
	
	public AssignEditorKeysPane(CodeEditorKeyManager manager)
	{
		resource = new CodeEditorResource(AssignEditorKeysPane.class);
		keyManager = manager;
		// The manager's data is initialised here, before jbInit fills the category combo and
		// command list from it.
		keyManager.InitializeData();
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		CommandsScroll = new JScrollPane(CommandsList);
		KeysScroll = new JScrollPane(KeysList);
		// The combo is filled, and the first load runs, before the combo's action listener is
		// added below, so any action events from filling it reach no listener.
		keyManager.PopulateCategoryComboBox(CategoryCombo);
		loadCommands();

		CategoryLabel.setText(resource.getString("AssignEditorKeysPane.CategoryLabel.txt"));
		CommandsLabel.setText(resource.getString("AssignEditorKeysPane.CommandsLabel.txt"));
		DescriptionLabel.setText(resource.getString("AssignEditorKeysPane.DescriptionLabel.txt"));
		CurrentKeysLabel.setText(resource.getString("AssignEditorKeysPane.CurrentKeysLabel.txt"));
		NewKeyLabel.setText(resource.getString("AssignEditorKeysPane.NewKeyLabel.txt"));
		RemoveButton.setText(resource.getString("Common.Remove.txt"));
		ResetButton.setText(resource.getString("Common.Reset.txt"));
		AssignButton.setText(resource.getString("Common.Assign.txt"));
		DescriptionText.setBorder(BorderFactory.createEtchedBorder());
		DescriptionText.setBackground(Color.lightGray);
		DescriptionText.setEditable(false);
		DescriptionText.setLineWrap(true);
		DescriptionText.setWrapStyleWord(true);
		CategoryLabel.setDisplayedMnemonic(resource.getChar("AssignEditorKeysPane.CategoryMnemonic.txt"));
		CommandsLabel.setDisplayedMnemonic(resource.getChar("AssignEditorKeysPane.CommandsMnemonic.txt"));
		CurrentKeysLabel.setDisplayedMnemonic(resource.getChar("AssignEditorKeysPane.CurrentKeysMnemonic.txt"));
		NewKeyLabel.setDisplayedMnemonic(resource.getChar("AssignEditorKeysPane.NewKeyMnemonic.txt"));
		RemoveButton.setMnemonic(resource.getChar("AssignEditorKeysPane.RemoveMnemonic.txt"));
		ResetButton.setMnemonic(resource.getChar("AssignEditorKeysPane.ResetMnemonic.txt"));
		AssignButton.setMnemonic(resource.getChar("AssignEditorKeysPane.AssignMnemonic.txt"));
		CategoryLabel.setLabelFor (CategoryCombo);
		CommandsLabel.setLabelFor (CommandsList);
		CurrentKeysLabel.setLabelFor (KeysList);
		NewKeyLabel.setLabelFor (ShortcutTextField);
		
		Dimension btnSize = new Dimension(150, 25);
		setStaticComponentSize(RemoveButton, btnSize);
		setStaticComponentSize(ResetButton, btnSize);
		setStaticComponentSize(AssignButton, btnSize);
		
//Commands Scroll Pane
		Dimension scrSize = new Dimension(178, 160);
		setStaticComponentSize(CommandsScroll, scrSize);
		
//Category combo
		Dimension cmbSize = new Dimension((int)scrSize.getWidth(), 20);
		CategoryCombo.setMinimumSize(cmbSize);
		CategoryCombo.setPreferredSize(cmbSize);
		CategoryCombo.setMaximumSize(new Dimension((int)scrSize.getWidth(),60));

		Dimension lblSize = new Dimension((int)scrSize.getWidth(), 20);
		setStaticComponentSize(CommandsLabel, lblSize);
		
		Dimension efldSize = new Dimension(200, 20);
		NewKeyLabel.setMinimumSize(efldSize);
		NewKeyLabel.setPreferredSize(efldSize);
		NewKeyLabel.setMaximumSize(new Dimension(10000, 20));
		ShortcutTextField.setMinimumSize(efldSize);
		ShortcutTextField.setPreferredSize(efldSize);
		ShortcutTextField.setMaximumSize(new Dimension(10000, 20));

		KeysList.setMaximumSize( new Dimension (10000,10000));
		KeysList.setBorder(BorderFactory.createEtchedBorder());

		Box box1 = Box.createHorizontalBox();
		box1.add(CategoryLabel);
		box1.add(Box.createHorizontalGlue());

		Box box2 = Box.createHorizontalBox();
		box2.add(CategoryCombo);
		box2.add(Box.createHorizontalGlue());

		Box box3 = Box.createHorizontalBox();
		box3.add(CommandsLabel);
		box3.add(Box.createHorizontalStrut(5));
		box3.add(CurrentKeysLabel);
		box3.add(Box.createHorizontalGlue());

		Box labelBox = Box.createHorizontalBox();
		labelBox.add(NewKeyLabel);
		labelBox.add(Box.createHorizontalGlue());
		
		Box keystrokeBox = Box.createVerticalBox();
		keystrokeBox.add(KeysList);
		keystrokeBox.add(Box.createVerticalStrut(5));
		keystrokeBox.add(labelBox);
		keystrokeBox.add(ShortcutTextField);

		Box buttonBox = Box.createVerticalBox();
		buttonBox.add(RemoveButton);
		buttonBox.add(Box.createVerticalStrut(7));
		buttonBox.add(ResetButton);
		buttonBox.add(Box.createVerticalGlue());
		buttonBox.add(AssignButton);

		Box box4 = Box.createHorizontalBox();
		box4.add(CommandsScroll);
		box4.add(Box.createHorizontalStrut(7));
		box4.add(keystrokeBox);
		box4.add(Box.createHorizontalStrut(7));
		box4.add(buttonBox);

		Box box5 = Box.createHorizontalBox();
		box5.add(DescriptionLabel);
		box5.add(Box.createHorizontalGlue());

		Box box6 = Box.createHorizontalBox();
		box6.add(DescriptionText);
		box6.add(Box.createHorizontalStrut(7));
		// A rigid area as wide as the buttons keeps the description from running under the button
		// column.
		box6.add(Box.createRigidArea(btnSize));

		Box box = Box.createVerticalBox();
		box.add(box1);
		box.add(box2);
		box.add(Box.createVerticalStrut(3));
		box.add(box3);
		box.add(box4);
		box.add(Box.createVerticalStrut(3));
		box.add(box5);
		box.add(box6);

		this.setLayout(gridBagLayout1);
		this.add(box, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		
		CategoryCombo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				loadCommands();
			}
		});
		
		CommandsList.addListSelectionListener(new ListSelectionListener ()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				ListChanged();
			}
		});
		
		// Keystrokes are read from key events rather than from typed text, so keys that produce no
		// character can also be captured.
		ShortcutTextField.addKeyListener(new KeyListener()
		{
			public void keyPressed(KeyEvent e){  }

			//Only on releases do we care to grab a keystroke
			public void keyReleased(KeyEvent e)
			{
				grabKeyStroke(e);
			}

			//Clear any typed character; the field only shows the grabbed keystroke
			public void keyTyped(KeyEvent e)
			{
				ShortcutTextField.setText("");
			}
		});

		AssignButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onAssign();
			}
		});

		RemoveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onRemove();
			}
		});

		ResetButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onReset();
			}
		});
		
	}

	private void setStaticComponentSize(JComponent jc, Dimension d) {
		jc.setMinimumSize(d);
		jc.setPreferredSize(d);
		jc.setMaximumSize(d);
	}

	public void loadCommands()
	{
		// A locale collator compares the category names; compare returns 0 for names it treats as
		// equal.
		Collator coll = Collator.getInstance(Locale.getDefault());
		String res = "";

//		Remove every item off the list
		CommandsList.removeAll();
		dlm.clear();

		String selectedType = (String) CategoryCombo.getSelectedItem();
//		The first category item stands for all categories
		res = resource.getString("CodeEditorKeyManager.CategoryComboItem.0.txt");
		// Example: when the combo shows the same text as the first category resource, allTypes is
		// true and each of the manager's entries is listed whatever its group; otherwise only
		// entries whose group matches are listed, in manager order.
		boolean allTypes = coll.compare(selectedType, res) == 0;

		int numberOfKeys = keyManager.getSize();
		for (int i = 0; i < numberOfKeys; i++)
		{
			if (allTypes || coll.compare(selectedType, keyManager.getGroup(i)) == 0)
				dlm.addElement(keyManager.getName(i));
		}
		CommandsList.setModel(dlm);

//		Select the first command and show its keystrokes and description
		CommandsList.setSelectedIndex(0);
		ListChanged();
	}

	/**
	 * Refreshes the right-hand views for the selected command: its keystroke strings fill KeysList
	 * and its description fills DescriptionText.
	 */
	public void ListChanged()
	{
//		Called when a new item in the commands list is selected
		String itemName = (String) CommandsList.getSelectedValue();
		
		String[] strokes = keyManager.getKeystrokeStringList(itemName);
		
		// A fresh local model, shadowing the field, keeps the keystroke list separate from the
		// commands model.
		DefaultListModel dlm = new DefaultListModel();
		//  Nothing to show for this item
		if (strokes == null)
			return;

		// When strokes is null the method has already returned, so KeysList and DescriptionText
		// keep showing the previous command.
		for (int i = 0; i < strokes.length; i++)
			dlm.addElement(strokes[i]);

		// Replacing the model drops any earlier keystroke selection; the first keystroke is
		// selected afterwards, and with no keystrokes getSelectedIndex stays -1.
		KeysList.setModel(dlm);

//		Update the description view
		String desc = keyManager.getDescription(itemName);
		DescriptionText.setText(desc);
		
//		Select the first keystroke so it can be removed
		KeysList.setSelectedIndex(0);
	}

	public void grabKeyStroke(KeyEvent e)
	{
		// A modifier key alone is not a shortcut
		if (e.getKeyCode() == KeyEvent.VK_ALT || e.getKeyCode() == KeyEvent.VK_CONTROL || e.getKeyCode() == KeyEvent.VK_SHIFT)
			return;
		// The keystroke is built as a key-press keystroke from the key code and the modifiers
		// still held. Example: for Ctrl+K, K's release records Ctrl+K. The later Ctrl
		// release is skipped above, so Ctrl+K stays in the field.
		currentKeystroke = KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiersEx());
		// The text comes from the manager's KeystrokeToString; onAssign treats a non-empty field
		// as the sign that currentKeystroke is set.
		String strKey = CodeEditorKeyManager.KeystrokeToString(currentKeystroke);
		ShortcutTextField.setText(strKey);
	}

	/**
	 * Assign needs both a selected command and a captured keystroke; the field is cleared
	 * afterwards, so pressing Assign again does nothing until another key is captured.
	 */
	public void onAssign()
	{
		String command = (String) CommandsList.getSelectedValue();
		if (command == null)
			return;
		if (ShortcutTextField.getText().compareTo("") == 0)
			return;

		// The manager records the keystroke against the command name; ListChanged then redraws
		// that command's list.
		keyManager.AssignKeystrokeForName(command, currentKeystroke);

//		Refresh the keystroke list for the command
		ListChanged();
		ShortcutTextField.setText("");
	}

	public void onApply()
	{
		// Commits the assignments held by the manager; the dialog calls this on OK.
		keyManager.ApplyKeystrokes();
	}

	//Discard pending changes and reload the key data
	public void onCancel()
	{
		keyManager.DestroyData();
		keyManager.InitializeData();
	}

	/**
	 * Removes the keystroke at KeysList's selected index from the selected command, then redraws
	 * the list; with no keystroke selected the index passed is -1.
	 */
	public void onRemove()
	{
		String current = (String) CommandsList.getSelectedValue();
		keyManager.RemoveKeystroke(current, KeysList.getSelectedIndex());
		ListChanged();
	}

	/**
	 * Asks the manager to reset the selected command's keystrokes, then redraws the list and
	 * description.
	 */
	public void onReset()
	{
		String item = (String)CommandsList.getSelectedValue();
		keyManager.ResetAction(item);
		ListChanged();
	}
}
