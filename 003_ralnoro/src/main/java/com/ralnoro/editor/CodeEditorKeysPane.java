/*
 * Lists the editor's commands with their key bindings in a two-column table, filtered by the
 * category combo and the show-all checkbox, and shows the selected command's description below.
 * The constructor has the key manager initialize its data, then jbInit fills the combo, builds the
 * table, restores the saved filters, lays out the controls and wires the listeners. populateTable
 * rebuilds the rows on each filter change, after the assign dialog returns and after a reset.
 * onClose releases the key manager's data, saves both filters to defaults and disposes the parent
 * dialog.
 */
package com.ralnoro.editor;

import com.ralnoro.swing.util.SASJavaHelp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.Collator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class CodeEditorKeysPane extends JPanel {
	CodeEditorResource resource = new CodeEditorResource(CodeEditorKeysPane.class);
	CodeEditorDefaults defaults;
	/**
	 * Every string comparison in this pane goes through this collator, so "equal" means equal
	 * under the default locale's collation rules.
	 */
	Collator coll = Collator.getInstance(Locale.getDefault());
	CodeEditorKeyManager keyManager;
	CodeEditorPane m_Editor;
	JDialog dlgParent = null;
	DefaultTableModel dtm = null;
	JTable table = null;
	JLabel CategoryLabel = new JLabel();
	JComboBox CategoryCombo = new JComboBox();
	JLabel CommandsLabel = new JLabel();
	JScrollPane TableScrollPane = null;
	JCheckBox ShowAllCheckbox = new JCheckBox();
	JLabel DescriptionLabel = new JLabel();
	/**
	 * It is not focus traversable, so keyboard focus skips the read-only description.
	 */
	JTextArea DescriptionText = new JTextArea() {
		public boolean isFocusTraversable() {
			return false;
		}
	};
	JButton CloseButton = new JButton();
	JButton AssignButton = new JButton();
	JButton ResetButton = new JButton();
	JButton HelpButton = new JButton();
	BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);

	public CodeEditorKeysPane(JDialog jd, CodeEditorPane editor) {
		dlgParent = jd;
		m_Editor = editor;
		this.keyManager = editor.getKeyManager();
		this.defaults = keyManager.defaults;

		// This must run before jbInit, which reads categories and entries from the key manager.
		keyManager.InitializeData();

		// An exception while building the UI is only printed, which leaves the pane with whatever
		// had been built up to that point.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public CodeEditorKeysPane(JDialog jd, CodeEditorDefaults defaults) {
		// Builds a new editor on a new Frame from the given defaults and uses that editor's pane,
		// so the key manager comes from that editor.
		this(jd, new CodeEditor(new Frame(), defaults).getEditorPane());
	}

	// CodeEditorKeysPane initializer

	private void jbInit() throws Exception {
		// Order matters here: the combo must be filled, and initializeTable must create dtm and
		// table, before populateTable reads the selection and adds rows.
		keyManager.PopulateCategoryComboBox(CategoryCombo);
		initializeTable();
		populateTable();
		CategoryLabel.setText(resource
				.getString("CodeEditorKeyManager.CategoryLabel.txt"));
		CommandsLabel.setText(resource
				.getString("CodeEditorKeyManager.CommandsLabel.txt"));
		ShowAllCheckbox.setText(resource
				.getString("CodeEditorKeyManager.ShowAllCommandsLabel.txt"));
		DescriptionLabel.setText(resource
				.getString("CodeEditorKeyManager.DescriptionLabel.txt"));
		CloseButton.setText(resource.getString("Common.Close.txt"));
		AssignButton.setText(resource
				.getString("CodeEditorKeyManager.AssignKeysButtonLabel.txt"));
		ResetButton.setText(resource
				.getString("CodeEditorKeyManager.ResetAllButtonLabel.txt"));
		HelpButton.setText(resource.getString("Common.Help.txt"));

		// The saved settings are restored before any listener is attached, so neither setter
		// triggers a rebuild, and the explicit populateTable below applies them. Example: a saved
		// index of 2 selects the third combo item, and the table is refilled for that category.
		ShowAllCheckbox.setSelected(defaults.getPropertyBoolean(
				"CodeEditorKeyManager.ShowAllCommands.txt", false));

		CategoryCombo.setSelectedIndex(defaults.getPropertyInt(
				"CodeEditorKeyManager.LastUsedCategory.txt", 0));
		populateTable();

		TableScrollPane.getViewport().setBackground(Color.white);
		DescriptionText.setBorder(BorderFactory.createEtchedBorder());
		DescriptionText.setBackground(UIManager.getColor("control"));
		DescriptionText.setEditable(false);
		DescriptionText.setLineWrap(true);
		DescriptionText.setWrapStyleWord(true);

		CategoryLabel.setDisplayedMnemonic(resource
				.getChar("CodeEditorKeysPane.CategoryMnemonic.txt"));
		CommandsLabel.setDisplayedMnemonic(resource
				.getChar("CodeEditorKeysPane.CommandsMnemonic.txt"));
		ShowAllCheckbox.setMnemonic(resource
				.getChar("CodeEditorKeysPane.ShowAllMnemonic.txt"));
		AssignButton.setMnemonic(resource
				.getChar("CodeEditorKeysPane.AssignMnemonic.txt"));
		ResetButton.setMnemonic(resource
				.getChar("CodeEditorKeysPane.ResetMnemonic.txt"));
		CloseButton.setMnemonic(resource
				.getChar("CodeEditorKeysPane.CloseMnemonic.txt"));
		HelpButton.setMnemonic(resource
				.getChar("CodeEditorKeysPane.HelpMnemonic.txt"));

		CategoryLabel.setLabelFor(CategoryCombo);
		// The Commands mnemonic moves focus to the table, and the table exists only after
		// initializeTable has run.
		CommandsLabel.setLabelFor(table);

		// Button/Textarea Sizing adjustments
		Dimension btnSize = new Dimension(180, 25);
		ResetButton.setMinimumSize(btnSize);
		ResetButton.setPreferredSize(btnSize);
		ResetButton.setMaximumSize(btnSize);
		AssignButton.setMinimumSize(btnSize);
		AssignButton.setPreferredSize(btnSize);
		AssignButton.setMaximumSize(btnSize);
		CloseButton.setMinimumSize(btnSize);
		CloseButton.setPreferredSize(btnSize);
		CloseButton.setMaximumSize(btnSize);
		HelpButton.setMinimumSize(btnSize);
		HelpButton.setPreferredSize(btnSize);
		HelpButton.setMaximumSize(btnSize);

		Dimension txtSize = new Dimension(200, 60);
		DescriptionText.setMinimumSize(txtSize);
		DescriptionText.setPreferredSize(txtSize);

		// The rows, from the top, are: the category label, the combo with Close beside it, the
		// commands label, and then the table column with the button column to its right. Struts
		// give 7-pixel outer margins and 5-pixel gaps.
		Box box1 = Box.createHorizontalBox();
		box1.add(Box.createHorizontalStrut(7));
		box1.add(CategoryLabel);
		box1.add(Box.createHorizontalGlue());
		box1.add(Box.createHorizontalStrut(7));

		Box box2 = Box.createHorizontalBox();
		box2.add(Box.createHorizontalStrut(7));
		box2.add(CategoryCombo);
		box2.add(Box.createHorizontalStrut(7));
		box2.add(CloseButton);
		box2.add(Box.createHorizontalStrut(7));

		Box box3 = Box.createHorizontalBox();
		box3.add(Box.createHorizontalStrut(7));
		box3.add(CommandsLabel);
		box3.add(Box.createHorizontalGlue());

		Box chkBox = Box.createHorizontalBox();
		chkBox.add(ShowAllCheckbox);
		chkBox.add(Box.createHorizontalGlue());

		Box descBox = Box.createHorizontalBox();
		descBox.add(DescriptionLabel);
		descBox.add(Box.createHorizontalGlue());

		Box box4a = Box.createVerticalBox();
		box4a.add(TableScrollPane);
		box4a.add(Box.createVerticalStrut(5));
		box4a.add(chkBox);
		box4a.add(Box.createVerticalStrut(5));
		box4a.add(descBox);
		box4a.add(DescriptionText);

		Box box4b = Box.createVerticalBox();
		box4b.add(AssignButton);
		box4b.add(Box.createVerticalStrut(5));
		box4b.add(ResetButton);
		box4b.add(Box.createVerticalStrut(5));
		box4b.add(HelpButton);
		box4b.add(Box.createVerticalGlue());

		Box box4 = Box.createHorizontalBox();
		box4.add(Box.createHorizontalStrut(7));
		box4.add(box4a);
		box4.add(Box.createHorizontalStrut(5));
		box4.add(box4b);
		box4.add(Box.createHorizontalStrut(7));

		// Add everything to our pane

		this.setLayout(boxLayout);
		this.add(Box.createVerticalStrut(7));
		this.add(box1);
		this.add(box2); // Close button and category combo box here
		this.add(Box.createVerticalStrut(5));
		this.add(box3);
		this.add(box4);
		this.add(Box.createVerticalStrut(7));

		CloseButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.onClose();
			}
		});

		AssignButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.onAssign();
			}
		});

		ResetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.onReset();
			}
		});

		HelpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.onHelp();
			}
		});

		// Changing the category or toggling show-all rebuilds the table with the new filter.
		CategoryCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.populateTable();
			}
		});

		ShowAllCheckbox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CodeEditorKeysPane.this.populateTable();
			}
		});

		table.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent e) {

			}

			public void keyTyped(KeyEvent e) {

			}

			public void keyPressed(KeyEvent e) {
				// Tab leaves the table: Shift+Tab to the category combo,
				// Tab to the "show all" checkbox
				if (e.getKeyCode() == e.VK_TAB) {
					if (e.isShiftDown())
						CategoryCombo.requestFocus();
					else
						ShowAllCheckbox.requestFocus();
					// The key code is rewritten after the focus request, so the table's own key
					// bindings, which run after the listeners, handle the press as a Left arrow
					// rather than as Tab.
					e.setKeyCode(e.VK_LEFT);
				}
				// A Right arrow is likewise turned into Left before the table's bindings see it.
				if (e.getKeyCode() == e.VK_RIGHT) {
					e.setKeyCode(e.VK_LEFT);
				}
			}
		});
	}

	/**
	 * This must run before populateTable and before jbInit's layout uses TableScrollPane. Each
	 * selection change, including the selection being cleared while rows are removed, calls
	 * onTableClick to refresh the description.
	 */
	public void initializeTable() {
		dtm = new DefaultTableModel();
		dtm.addColumn(resource.getString("CodeEditorKeysPane.NameColumn.Title.txt"));
		dtm.addColumn(resource.getString("CodeEditorKeysPane.KeysColumn.Title.txt"));
		table = new JTable(dtm);
		table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						onTableClick();
					}
				});
		TableScrollPane = new JScrollPane(table);
	}

	/**
	 * Rows are removed from the last index down so that each removal index stays valid. An entry
	 * is then added when its group matches the selected category, or when the combo's text equals
	 * the all-categories resource string. It must also have a non-empty keys column, unless
	 * show-all is checked. Example: with category Edit and show-all off, an Edit entry whose keys
	 * are "" is skipped, while an Edit entry that has a binding is added.
	 */
	public void populateTable() {
		// First remove all rows...
		for (int i = dtm.getRowCount(); i > 0; i--)
			dtm.removeRow(i - 1);

		// Now add new ones...
		String selectedType = (String) (CategoryCombo.getSelectedItem());
		boolean allTypes = (coll.compare(selectedType, resource
				.getString("CodeEditorKeyManager.CategoryComboItem.0.txt")) == 0);
		int numberOfKeys = keyManager.getSize();
		for (int i = 0; i < numberOfKeys; i++) {
			if (allTypes
					|| (coll.compare(selectedType, keyManager.getGroup(i)) == 0)) {
				// Column 1 is cast to String, so getTableEntry must return a String keys value
				// there.
				Object[] row = keyManager.getTableEntry(i);
				if (coll.compare((String) row[1], "") != 0
						|| ShowAllCheckbox.isSelected())
					dtm.addRow(row);
			}
		}

		// Selected rows show as black on white against the table's control-colored background.
		table.setSelectionBackground(Color.white);
		table.setSelectionForeground(Color.black);
		table.setBackground(UIManager.getColor("control"));
		table.setForeground(Color.black);
		// Selecting the first row fires the selection listener, so the description shows that
		// command. When there are no rows, nothing is selected.
		if (dtm.getRowCount() > 0)
			table.setRowSelectionInterval(0, 0);
	}

	// CodeEditorKeysPane handlers

	public void onClose() {
		// The key manager's data is released first. Then show-all and the category index, which
		// jbInit restores next time, are stored and the defaults are saved.
		keyManager.DestroyData();
		defaults.setPropertyBoolean(
				"CodeEditorKeyManager.ShowAllCommands.txt",
				ShowAllCheckbox.isSelected());
		defaults.setPropertyInt("CodeEditorKeyManager.LastUsedCategory.txt",
				CategoryCombo.getSelectedIndex());
		defaults.saveProperties();
		// A parent that is a key dispatcher, such as CodeEditorKeysDialog, is unregistered before
		// disposal so the focus manager keeps no reference to the closed dialog.
		if (dlgParent instanceof KeyEventDispatcher)
			KeyboardFocusManager.getCurrentKeyboardFocusManager()
					.removeKeyEventDispatcher((KeyEventDispatcher) dlgParent);
		if (dlgParent != null)
			dlgParent.dispose();
	}

	public void onAssign() {
		// The assign dialog opens on the same category index as this pane. The table is rebuilt
		// once show() returns, so it picks up any bindings changed there.
		AssignEditorKeysDialog jd = new AssignEditorKeysDialog(dlgParent,
				m_Editor);
		jd.setLocationRelativeTo(null);
		jd.assignPane.CategoryCombo.setSelectedIndex(CategoryCombo
				.getSelectedIndex());
		jd.show();
		populateTable();
	}

	public void onReset() {
		// The key manager's ResetAll runs first, then the table is rebuilt to show the result.
		keyManager.ResetAll();
		populateTable();
	}

	public void onHelp() {
		// Opens the "editorkeys" help context for "texteditor", with the parent dialog as the
		// activation window.
		SASJavaHelp jh = new SASJavaHelp("texteditor");
		jh.setActivationWindow(dlgParent);
		jh.showContext("editorkeys");
	}

	public void onTableClick() {
		// The selected row's name column is looked up in the key manager to get its description.
		// With no selection, getSelectedRow returns -1, the model lookup throws
		// ArrayIndexOutOfBoundsException, and the catch clears the description.
		try {
			String name = (String) dtm
					.getValueAt(table.getSelectedRow(), 0);
			String desc = keyManager.getDescription(name);
			DescriptionText.setText(desc);
		} catch (ArrayIndexOutOfBoundsException ex) {
			DescriptionText.setText("");
		}
	}
}
