/*
 * Swing panel for the editor's general options: check boxes for line numbers, document coloring,
 * auto indent and read-only, a tab size spinner, a file type combo, code folding options, and
 * buttons that open the appearance, key assignment and user keyword dialogs. Every constructor
 * goes through initialize, which stores the owner dialog, the optional CodeEditor and the
 * CodeEditorDefaults, then calls jbInit to set captions, load current values, lay out the controls
 * and attach listeners. Values are read from the attached editor where one exists and otherwise
 * from the defaults object. OnApply writes the controls back into the defaults, pushes read-only
 * and language to the editor if present, and saves the properties. The combo's selected index
 * drives code folding: only index 0 enables the folding check box.
 */
package com.ralnoro.editor;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.StringCharacterIterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CodeEditorGeneralPane is a display component that shows the general
 * options of the editor.
 *
 * @see CodeEditor
 *
 */

public class CodeEditorGeneralPane extends JPanel {
	/**
	 * Upper bound OnApply checks before storing the spinner's value; a tab size above it is never
	 * written to the defaults.
	 */
	private static int MAX_TAB_SIZE = 15;
	/**
	 * Shared by every instance: each initialize overwrites it with that panel's font metrics, so
	 * getWidthOfString measures with whichever panel was built last.
	 */
	private static FontMetrics fm;
	/**
	 * Built in initialize before jbInit runs; supplies every caption, combo item text and
	 * mnemonic, and OnApply uses it again to map the selected combo text back to a language.
	 */
	protected CodeEditorResource resource = null;
	/**
	 * Source of the initial control values when no editor is attached, and the target OnApply
	 * writes to and saves in every case.
	 */
	protected CodeEditorDefaults defaults;
	/**
	 * Used as the owner of the keys and user keyword dialogs when no editor is attached;
	 * OnUserKeywords also passes it when an editor is attached.
	 */
	protected Dialog m_dlg;
	/**
	 * Null for every constructor except the ones taking an editor; each handler branches on it to
	 * choose between editor state and defaults.
	 */
	protected CodeEditor m_Editor;
	/**
	 * Together with the flag below, chooses which of the four button layouts jbInit builds; the
	 * flags are read only during construction.
	 */
	protected boolean m_bCreateAppButton = true;
	protected boolean m_bCreateAssignKeysButton = true;

	protected JLabel FileTypeOptionsBorder = new JLabel();
	/**
	 * Carries the etched border of the general options group; it shares grid cell (0,0) with
	 * GeneralOptionsCap and genBox, so the opaque caption paints over the border line like a
	 * titled frame.
	 */
	protected JLabel GeneralOptionsBorder = new JLabel();
	protected JLabel FileTypeOptionsCap = new JLabel();
	protected JLabel GeneralOptionsCap = new JLabel();
	protected JLabel tabBorder = new JLabel();
	protected JLabel tabCap = new JLabel();
	protected JLabel fileTypeLabel = new JLabel();
	/**
	 * Item order fixes the index meaning used in jbInit and FileTypeClicked: 0 SAS, 1 HTML, 2
	 * JAVA, unless customizeFileTypes rebuilds the list.
	 */
	protected JComboBox FileTypeCombo = new JComboBox();
	protected JCheckBox ShowLineNumbersCheckbox = new JCheckBox();
	protected JCheckBox AutoIndentationCheckbox = new JCheckBox();
	protected JCheckBox DocumentColoringCheckbox = new JCheckBox();
	protected JCheckBox ReadOnlyCheckbox = new JCheckBox();
	/**
	 * Loaded from defaults.getTabSize in jbInit and read back in OnApply, where only values from 0
	 * to MAX_TAB_SIZE are stored.
	 */
	protected CSpinButton TabSizeSpinButton = new CSpinButton(0, 15, 0, 1,
			150);
	protected JLabel TabSizeLabel = new JLabel();
	protected JLabel SpaceLabel = new JLabel();
	protected JButton AppearanceButton = new JButton();
	protected JButton AssignKeysButton = new JButton();
	protected JButton UserKeywordsButton = new JButton();
	protected JLabel CodeFoldingBorder = new JLabel();
	protected JCheckBox CodeFoldingCheckbox = new JCheckBox();
	protected JCheckBox SectionLinesCheckbox = new JCheckBox();
	protected JCheckBox SectionBracketsCheckbox = new JCheckBox();

	protected GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Set by customizeAppearanceFileTypes; when non-null, OnAppearance hands this list to the
	 * appearance dialog instead of the combo's selected index.
	 */
	protected CodeLanguage[] m_AppLanguages = null;

	/**
	 * The editor is dereferenced at once for its defaults, so it must be non-null; control values
	 * then come from that editor.
	 */
	public CodeEditorGeneralPane(Dialog dlg, CodeEditor editor,
			boolean createAppButton, boolean createKeysButton) {
		initialize(dlg, editor, editor.getDefaults(), createAppButton,
				createKeysButton);
	}
	/**
	 * Create a CodeEditorGeneralPane with a new default.
	 * @param dlg dialog used for modality
	 */
	public CodeEditorGeneralPane(Dialog dlg, boolean createAppButton,
			boolean createKeysButton) {
		// Works on a fresh CodeEditorDefaults with no editor, so read-only starts unchecked and
		// OnApply changes only the defaults.
		initialize(dlg, null, new CodeEditorDefaults(), createAppButton,
				createKeysButton);
	}

	public CodeEditorGeneralPane(Dialog dlg, CodeEditorDefaults defs,
			boolean createAppButton, boolean createKeysButton) {
		// Uses the caller's defaults object directly, so OnApply changes are visible to any other
		// holder of it.
		initialize(dlg, null, defs, createAppButton, createKeysButton);
	}

	public CodeEditorGeneralPane(Dialog dlg, String defaults_file,
			boolean createAppButton, boolean createKeysButton) {
		// Builds its defaults from the given file name; no editor is attached.
		initialize(dlg, null, new CodeEditorDefaults(defaults_file),
				createAppButton, createKeysButton);
	}

	/**
	 * Create a CodeEditorGeneralPane with a connection to a CodeEditor.
	 * @param dlg dialog used for modality
	 * @param editor CodeEditor used for setting values
	 */
	public CodeEditorGeneralPane(Dialog dlg, CodeEditor editor) {
		// Shows both the appearance and the assign keys buttons.
		this(dlg, editor, true, true);
	}

	/**
	 * Fields must be stored before jbInit because it reads resource, defaults, m_Editor and both
	 * button flags; an exception from jbInit is printed and swallowed, leaving the panel only
	 * partly built.
	 */
	private void initialize(Dialog dlg, CodeEditor editor,
			CodeEditorDefaults defs, boolean createAppButton,
			boolean createKeysButton) {
		m_dlg = dlg;
		m_Editor = editor;
		defaults = defs;

		m_bCreateAppButton = createAppButton;
		m_bCreateAssignKeysButton = createKeysButton;

		resource = new CodeEditorResource(CodeEditorGeneralPane.class);

		// Measured with the panel's font at construction time; a later font change does not update
		// fm.
		fm = getFontMetrics(this.getFont());

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Order matters here: file type selection and FileTypeClicked run before
	 * InitializeCodeFoldingItems, and every listener is attached last, so the programmatic
	 * selections made while loading values trigger no handlers.
	 */
	public void jbInit() {
		ShowLineNumbersCheckbox.setText(
				resource.getString("CodeEditorGeneralPane.ShowLineNumbers.txt"));
		AutoIndentationCheckbox.setText(
				resource.getString("CodeEditorGeneralPane.AutoIndent.txt"));
		DocumentColoringCheckbox.setText(resource.getString(
				"CodeEditorGeneralPane.DocumentColoring.txt"));
		ReadOnlyCheckbox.setText(
				resource.getString("CodeEditorGeneralPane.ReadOnly.txt"));
		TabSizeLabel
				.setText(resource.getString("CodeEditorGeneralPane.TabSizeLabel.txt"));
		SpaceLabel
				.setText(resource.getString("CodeEditorGeneralPane.SpaceLabel.txt"));
		// The two trailing spaces widen the opaque caption so it hides a little more of the border
		// line past its text.
		GeneralOptionsCap.setText(
				resource.getString("CodeEditorGeneralPane.GeneralOptionsBoxLabel.txt")
						+ "  ");
		tabCap.setText(
				resource.getString("CodeEditorGeneralPane.TabBoxTitle.txt")
						+ "  ");
		AppearanceButton.setText(resource.getString(
				"CodeEditorGeneralPane.AppearanceButtonLabel.txt"));
		AssignKeysButton.setText(resource.getString(
				"CodeEditorGeneralPane.AssignKeysButtonLabel.txt"));
		UserKeywordsButton.setText(resource.getString(
				"CodeEditorGeneralPane.UserKeywordsButtonLabel.txt"));
		fileTypeLabel
				.setText(resource.getString("CodeEditorGeneralPane.FileTypeComboLabel.txt"));
		FileTypeOptionsCap.setText(resource.getString(
				"CodeEditorGeneralPane.FileTypeOptionsLabel.txt") + "  ");
		CodeFoldingCheckbox.setText(resource.getString(
				"CodeEditorGeneralPane.CodeFoldingEnabled.txt"));
		SectionLinesCheckbox.setText(
				resource.getString("CodeEditorGeneralPane.ShowSectionLines.txt"));
		SectionBracketsCheckbox.setText(resource.getString(
				"CodeEditorGeneralPane.ShowSectionBrackets.txt"));

		TabSizeSpinButton.setValue(defaults.getTabSize());
		// Same three resource keys OnApply and customizeFileTypes look up, so the display text
		// doubles as the key for the language.
		FileTypeCombo.addItem(resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.sas.txt"));
		FileTypeCombo.addItem(resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.html.txt"));
		FileTypeCombo.addItem(resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.java.txt"));

		// An editor language other than the three leaves the selection on the first item, which
		// the first addItem selected.
		if (m_Editor != null) {
			if (m_Editor.getLanguage() == CodeLanguage.SAS)
				FileTypeCombo.setSelectedIndex(0);
			else if (m_Editor.getLanguage() == CodeLanguage.HTML)
				FileTypeCombo.setSelectedIndex(1);
			else if (m_Editor.getLanguage() == CodeLanguage.JAVA)
				FileTypeCombo.setSelectedIndex(2);
		} else {
			// Without an editor, restores the index OnApply last saved, falling back to 0 (the
			// first item) when none was stored.
			FileTypeCombo.setSelectedIndex(defaults.getPropertyInt(
					"CodeEditorGeneralPane.LastSelectedFileType.txt",
					0));

		}
		// Called directly because the combo listener is not attached yet; it sets the folding
		// check box's enabled state for the restored file type.
		FileTypeClicked();

		ShowLineNumbersCheckbox.setSelected(defaults.getShowLineNumbers());
		AutoIndentationCheckbox.setSelected(defaults.getSmartIndent());
		// Coloring and read-only reflect the live editor; without one, read-only always starts
		// unchecked since the defaults hold no read-only value.
		if (m_Editor != null) {
			DocumentColoringCheckbox
					.setSelected(m_Editor.isDocumentColoringEnabled());
			ReadOnlyCheckbox.setSelected(m_Editor.isReadOnly());
		} else {
			DocumentColoringCheckbox.setSelected(defaults.getDocumentColoring());
			ReadOnlyCheckbox.setSelected(false);
		}
		// Runs after FileTypeClicked because CodeFoldingClicked there saw the folding check box
		// before its value was loaded; this call loads it and re-enables the section check boxes
		// from it.
		InitializeCodeFoldingItems();

		GeneralOptionsBorder.setBorder(BorderFactory.createEtchedBorder());
		tabBorder.setBorder(BorderFactory.createEtchedBorder());
		GeneralOptionsCap.setOpaque(true);
		tabCap.setOpaque(true);
		FileTypeOptionsBorder.setBorder(BorderFactory.createEtchedBorder());
		CodeFoldingBorder.setBorder(BorderFactory.createEtchedBorder());
		FileTypeOptionsCap.setOpaque(true);
		// The folding check box is the caption of the folding group, so it is made opaque to hide
		// the border line behind it.
		CodeFoldingCheckbox.setOpaque(true);

		// set preferred size of checkboxes, labels and buttons
		Dimension chkSize = new Dimension(150, 20);
		// Width 1000 lets the check boxes stretch across the row while their height stays fixed at
		// 20.
		Dimension chkMax = new Dimension(1000, 20);
		ShowLineNumbersCheckbox.setPreferredSize(chkSize);
		AutoIndentationCheckbox.setPreferredSize(chkSize);
		DocumentColoringCheckbox.setPreferredSize(chkSize);
		ReadOnlyCheckbox.setPreferredSize(chkSize);
		ShowLineNumbersCheckbox.setMaximumSize(chkMax);
		AutoIndentationCheckbox.setMaximumSize(chkMax);
		DocumentColoringCheckbox.setMaximumSize(chkMax);
		ReadOnlyCheckbox.setMaximumSize(chkMax);
		// Minimum and maximum are equal, so box layouts keep the spinner at 40 by 20.
		Dimension spbtnSize = new Dimension(40, 20);
		TabSizeSpinButton.setMinimumSize(spbtnSize);
		TabSizeSpinButton.setMaximumSize(spbtnSize);
		// Both row labels get the same fixed width so the tab size spinner and file type combo
		// start at the same x position.
		Dimension lblSize = new Dimension(100, 20);
		fileTypeLabel.setMinimumSize(lblSize);
		fileTypeLabel.setPreferredSize(lblSize);
		fileTypeLabel.setMaximumSize(lblSize);
		TabSizeLabel.setMinimumSize(lblSize);
		TabSizeLabel.setPreferredSize(lblSize);
		TabSizeLabel.setMaximumSize(lblSize);
		Dimension foldSize = new Dimension(100, 20);
		SectionBracketsCheckbox.setPreferredSize(foldSize);
		SectionLinesCheckbox.setPreferredSize(foldSize);
		// Buttons may shrink to 150 wide but prefer and never exceed 210.
		Dimension btnSize = new Dimension(150, 25);
		Dimension btnMax = new Dimension(210, 25);
		UserKeywordsButton.setMinimumSize(btnSize);
		UserKeywordsButton.setPreferredSize(btnMax);
		UserKeywordsButton.setMaximumSize(btnMax);
		AssignKeysButton.setMinimumSize(btnSize);
		AssignKeysButton.setPreferredSize(btnMax);
		AssignKeysButton.setMaximumSize(btnMax);
		AppearanceButton.setMinimumSize(btnSize);
		AppearanceButton.setPreferredSize(btnMax);
		AppearanceButton.setMaximumSize(btnMax);

		JPanel checkPane;
		// Two by two grid filled row by row: line numbers and coloring on top, auto indent and
		// read-only below.
		checkPane = new JPanel(new GridLayout(2, 2));
		checkPane.add(ShowLineNumbersCheckbox);
		checkPane.add(DocumentColoringCheckbox);
		checkPane.add(AutoIndentationCheckbox);
		checkPane.add(ReadOnlyCheckbox);

		// The 7 pixel struts keep the check boxes off the left and right edges of the etched
		// border.
		Box genBox = Box.createHorizontalBox();
		genBox.add(Box.createHorizontalStrut(7));
		genBox.add(checkPane);
		genBox.add(Box.createHorizontalStrut(7));

		Box ftSubBox = Box.createHorizontalBox();
		ftSubBox.add(fileTypeLabel);
		ftSubBox.add(Box.createHorizontalStrut(7));
		ftSubBox.add(FileTypeCombo);
		// Fixed 25 pixel height keeps the file type row from growing vertically.
		ftSubBox.setMinimumSize(new Dimension(100, 25));
		ftSubBox.setMaximumSize(new Dimension(1000, 25));

		Box ftBox = Box.createVerticalBox();
		ftBox.add(ftSubBox);
		// Glue pushes the file type row to the top of its grid cell.
		ftBox.add(Box.createVerticalGlue());

		Box tabBox = Box.createHorizontalBox();
		tabBox.add(TabSizeLabel);
		tabBox.add(Box.createHorizontalStrut(7));
		tabBox.add(TabSizeSpinButton);
		tabBox.add(Box.createHorizontalStrut(7));
		tabBox.add(SpaceLabel);
		tabBox.add(Box.createHorizontalGlue());

		Box foldBox = Box.createVerticalBox();
		foldBox.add(SectionLinesCheckbox);
		foldBox.add(SectionBracketsCheckbox);

		Box btnBox = Box.createHorizontalBox();

		// The user keywords button is always added. With both flags set, the buttons form two
		// columns: user keywords over appearance, and assign keys alone. With one flag, a single
		// row ends with that button. A button left out is never shown, though its listener is
		// still attached.
		if (m_bCreateAssignKeysButton && m_bCreateAppButton) {
			Box btnBox1 = Box.createVerticalBox();
			btnBox1.add(UserKeywordsButton);
			btnBox1.add(Box.createVerticalStrut(5));
			btnBox1.add(AppearanceButton);
			btnBox1.add(Box.createVerticalGlue());

			Box btnBox2 = Box.createVerticalBox();
			btnBox2.add(AssignKeysButton);
			btnBox2.add(Box.createVerticalStrut(5));
			btnBox2.add(Box.createVerticalGlue());

			btnBox.add(btnBox1);
			btnBox.add(Box.createHorizontalStrut(5));
			btnBox.add(Box.createHorizontalGlue());
			btnBox.add(btnBox2);
		} else if (m_bCreateAssignKeysButton) {
			btnBox.add(UserKeywordsButton);
			btnBox.add(Box.createHorizontalStrut(5));
			btnBox.add(Box.createHorizontalGlue());
			btnBox.add(AssignKeysButton);
		} else if (m_bCreateAppButton) {
			btnBox.add(UserKeywordsButton);
			btnBox.add(Box.createHorizontalStrut(5));
			btnBox.add(Box.createHorizontalGlue());
			btnBox.add(AppearanceButton);
		} else {
			btnBox.add(UserKeywordsButton);
			btnBox.add(Box.createHorizontalGlue());
		}

		// One column, five rows (general, tab size, file type, folding, buttons), each with weight
		// 1.0 so extra height is shared equally.
		this.setLayout(gridBagLayout1);
		// Added before its border so it sits higher in the z-order and paints on top; the border
		// starts 10 pixels lower, so the caption straddles its top edge.
		this.add(GeneralOptionsCap, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		this.add(GeneralOptionsBorder, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 5, 10, 5), 0, 0));
		// Top inset 20 places the check boxes below the caption, inside the etched border.
		this.add(genBox, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(20, 5, 15, 5), 0, 0));
		this.add(tabBox, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		this.add(ftBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		// Same layering as row 0: the folding check box is added first and acts as the caption
		// over CodeFoldingBorder.
		this.add(CodeFoldingCheckbox, new GridBagConstraints(0, 3, 1, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 15, 0, 0), 0, 0));
		this.add(CodeFoldingBorder, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(10, 5, 5, 5), 0, 0));
		// Insets 25 top and 30 left put the section check boxes inside the border, indented
		// beneath the folding check box.
		this.add(foldBox, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(25, 30, 12, 10), 0, 0));
		this.add(btnBox, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));

		// set all mnemonics for all GUI elements
		AutoIndentationCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.AutoIndentationMnemonic.txt"));
		ShowLineNumbersCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.ShowLineNumbersMnemonic.txt"));
		DocumentColoringCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.DocumentColoringMnemonic.txt"));
		ReadOnlyCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.ReadOnlyMnemonic.txt"));
		TabSizeLabel.setDisplayedMnemonic(
				resource.getChar("CodeEditorGeneralPane.TabSizeMnemonic.txt"));
		AppearanceButton.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.AppearanceMnemonic.txt"));
		AssignKeysButton.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.AssignKeysMnemonic.txt"));
		UserKeywordsButton.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.UserKeywordsMnemonic.txt"));
		fileTypeLabel.setDisplayedMnemonic(
				resource.getChar("CodeEditorGeneralPane.FileTypeMnemonic.txt"));
		CodeFoldingCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.CodeFoldingMnemonic.txt"));
		SectionLinesCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.SectionLinesMnemonic.txt"));
		SectionBracketsCheckbox.setMnemonic(
				resource.getChar("CodeEditorGeneralPane.SectionBracketsMnemonic.txt"));
		// The label's mnemonic moves focus to the spinner's text field rather than to the spinner
		// itself.
		TabSizeLabel.setLabelFor(TabSizeSpinButton.getDataEntryField());
		fileTypeLabel.setLabelFor(FileTypeCombo);

		// Add Listeners
		AppearanceButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OnAppearance();
			}
		});

		AssignKeysButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OnAssignKeys();
			}
		});

		UserKeywordsButton
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						OnUserKeywords();
					}
				});

		CodeFoldingCheckbox
				.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						CodeFoldingClicked();
					}
				});

		// Attached last, so only later selection changes, including those made by
		// customizeFileTypes, run FileTypeClicked.
		FileTypeCombo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FileTypeClicked();
			}
		});

	}

	/**
	 * Leaves the folding check box's enabled state alone, since FileTypeClicked controls it; the
	 * section check boxes follow its selection.
	 */
	public void InitializeCodeFoldingItems() {
		CodeFoldingCheckbox.setSelected(defaults.getCodeFoldingEnabled());
		SectionLinesCheckbox.setSelected(defaults.getShowSectionLines());
		SectionBracketsCheckbox.setSelected(defaults.getShowSectionBrackets());

		boolean bEnable = CodeFoldingCheckbox.isSelected();

		SectionLinesCheckbox.setEnabled(bEnable);
		SectionBracketsCheckbox.setEnabled(bEnable);
	}

	/**
	 * Opens the appearance dialog bound to the editor, or to the defaults when there is none,
	 * centred on the screen.
	 */
	public void OnAppearance() {
		CodeEditorAppearanceDialog ad;

		if (m_Editor != null)
			ad = new CodeEditorAppearanceDialog(m_Editor);
		else
			ad = new CodeEditorAppearanceDialog(defaults);

		// A customized language list takes precedence; otherwise the dialog starts on the combo's
		// current index, which assumes the built-in SAS, HTML, JAVA order.
		if (m_AppLanguages != null)
			ad.customizeFileTypes(m_AppLanguages);
		else
			ad.setInitialLanguage(FileTypeCombo.getSelectedIndex());

		ad.setLocationRelativeTo(null);
		ad.show();
	}

	/**
	 * The owner dialog is passed only in the defaults case; with an editor the dialog is built
	 * from the editor alone.
	 */
	public void OnAssignKeys() {
		CodeEditorKeysDialog jd;
		if (m_Editor == null)
			jd = new CodeEditorKeysDialog(m_dlg, defaults);
		else
			jd = new CodeEditorKeysDialog(m_Editor);

		jd.setLocationRelativeTo(null);
		jd.show();
	}

	/**
	 * With an editor, keywords are edited on the editor's current document rather than on the
	 * defaults.
	 */
	public void OnUserKeywords() {
		UserKeywordsDialog ukd;
		if (m_Editor == null)
			ukd = new UserKeywordsDialog(m_dlg, defaults);
		else
			ukd = new UserKeywordsDialog(m_dlg,
					m_Editor.getEditorPane().getCodeEditorDocument());
		ukd.setLocationRelativeTo(null);
		ukd.show();
	}

	/**
	 * Section check boxes follow the folding check box's selection even while the folding check
	 * box itself is disabled.
	 */
	public void CodeFoldingClicked() {
		boolean enabled = CodeFoldingCheckbox.isSelected();
		SectionLinesCheckbox.setEnabled(enabled);
		SectionBracketsCheckbox.setEnabled(enabled);
	}

	/**
	 * Example: selecting index 1 disables the folding check box, but its checked state is kept, so
	 * if it was checked the section check boxes stay enabled. With an empty combo the index is -1,
	 * which also disables it.
	 */
	public void FileTypeClicked() {
		int lang = FileTypeCombo.getSelectedIndex();
		boolean bEnable = (lang == 0);

		CodeFoldingCheckbox.setEnabled(bEnable);
		CodeFoldingClicked();
	}

	/**
	 * Writes every control into the defaults, then updates the editor if present, then saves; the
	 * read-only state is not written to the defaults at all.
	 */
	public void OnApply() {
		defaults.setSmartIndent(AutoIndentationCheckbox.isSelected(), false);
		defaults.setShowLineNumbers(ShowLineNumbersCheckbox.isSelected(),
				false);
		defaults.setCodeFoldingEnabled(CodeFoldingCheckbox.isSelected(), false);
		defaults.setShowSectionLines(SectionLinesCheckbox.isSelected(), false);
		defaults.setShowSectionBrackets(SectionBracketsCheckbox.isSelected(),
				false);
		defaults.setDocumentColoring(DocumentColoringCheckbox.isSelected(),
				false);
		if (m_Editor != null)
			m_Editor.SetReadOnly(ReadOnlyCheckbox.isSelected());

		// Stored as an index, which jbInit restores when no editor is attached; after
		// customizeFileTypes that index refers to the custom item order.
		defaults.setPropertyInt(
				"CodeEditorGeneralPane.LastSelectedFileType.txt",
				FileTypeCombo.getSelectedIndex());

		// Out of range values are dropped silently and the previous tab size is kept; for example
		// 20 is not stored because it exceeds MAX_TAB_SIZE.
		int ts = TabSizeSpinButton.getValue();
		if (ts >= 0 && ts <= MAX_TAB_SIZE)
			defaults.setTabSize(ts, false);

		// The language is found by matching the selected text against the resource strings, not by
		// index, so it stays correct after customizeFileTypes reorders the items.
		if (m_Editor != null) {
			String fileType =
					(String) FileTypeCombo.getSelectedItem();
			String sas = resource.getString(
					"CodeEditorGeneralPane.FileTypeComboItem.sas.txt");
			String html = resource.getString(
					"CodeEditorGeneralPane.FileTypeComboItem.html.txt");
			String javaName = resource.getString(
					"CodeEditorGeneralPane.FileTypeComboItem.java.txt");

			if (fileType.compareTo(sas) == 0)
				m_Editor.setLanguage(CodeLanguage.SAS);
			else if (fileType.compareTo(html) == 0)
				m_Editor.setLanguage(CodeLanguage.HTML);
			else if (fileType.compareTo(javaName) == 0)
				m_Editor.setLanguage(CodeLanguage.JAVA);

			m_Editor.repaint();
		}

		// Runs in every case, so defaults are saved even when only an editor was changed.
		defaults.saveProperties();
	}

	/**
	 * Adds fm.charWidth for each character of s, for example "ab" gives width of 'a' plus width of
	 * 'b', and an empty string gives 0. The iterator's initial text is replaced by setText before
	 * use.
	 */
	public int getWidthOfString(String s) {
		StringCharacterIterator sci = new StringCharacterIterator("null");
		sci.setText(s);
		int size = 0;
		for (int i = sci.getBeginIndex(); i < sci.getEndIndex(); i++)
			size += fm.charWidth(sci.setIndex(i));
		return size;
	}

	/**
	 * Only stored here; it takes effect the next time the appearance button opens its dialog.
	 */
	public void customizeAppearanceFileTypes(CodeLanguage[] langs) {
		m_AppLanguages = langs;
	}

	/**
	 * An empty array leaves the combo unchanged; langs must be non-null because its length is read
	 * first.
	 */
	public void customizeFileTypes(CodeLanguage[] langs) {
		// err check
		if (langs.length == 0)
			return;

		FileTypeCombo.removeAllItems();
		String sas = resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.sas.txt");
		String html = resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.html.txt");
		String java = resource.getString(
				"CodeEditorGeneralPane.FileTypeComboItem.java.txt");
		/*
		 * Without an editor the first language is selected; with an editor,
		 * the editor's language stays the selected file type.
		 */
		CodeLanguage currLang;
		if (m_Editor == null)
			currLang = langs[0];
		else
			currLang = m_Editor.getLanguage();

		int selIndex = 0;
		// selIndex is the combo index of the item added for currLang; a language other than the
		// three adds none. If currLang repeats, the last match wins. If
		// it is absent, the first item is selected.
		for (int i = 0; i < langs.length; i++) {
			// Example: langs {HTML, SAS} and an editor on SAS. HTML is added at index 0, then SAS
			// at index 1 (before = 1), so selIndex becomes 1. Without an editor, currLang is HTML,
			// so index 0 is selected.
			int before = FileTypeCombo.getItemCount();
			if (langs[i] == CodeLanguage.SAS)
				FileTypeCombo.addItem(sas);
			else if (langs[i] == CodeLanguage.HTML)
				FileTypeCombo.addItem(html);
			else if (langs[i] == CodeLanguage.JAVA)
				FileTypeCombo.addItem(java);

			if (langs[i] == currLang && FileTypeCombo.getItemCount() > before)
				selIndex = before;

		}
		FileTypeCombo.setSelectedIndex(selIndex);
	}

	/**
	 * Hiding the check box does not stop OnApply from applying its current state to an attached
	 * editor.
	 */
	public void showReadOnlyCheckbox(boolean b) {
		ReadOnlyCheckbox.setVisible(b);
	}
}
