/*
 * Builds a Swing settings panel where the user picks per-language color and font schemes for the
 * code editor and sees the result in a live preview. Five attribute maps, one per file type, are
 * loaded from the attribute manager, falling back to the scheme manager's defaults. CurrentMap
 * points at whichever map the file-type combo selects. Combo and list listeners route edits into
 * CurrentMap and refresh the preview, while the flags UpdateInProgress and freezeSchemeInput stop
 * programmatic selection changes from feeding back as edits. onApplyChanges writes all five maps
 * back and persists schemes and properties; the nested ElementListManager keeps sorted element
 * names, and ColorIcon with ColorRenderer draw color swatches in the color combos.
 */
package com.ralnoro.editor;

import com.ralnoro.editor.language.HtmlElements;
import com.ralnoro.editor.language.IElements;
import com.ralnoro.editor.language.JavaElements;
import com.ralnoro.editor.language.ListElements;
import com.ralnoro.editor.language.LogElements;
import com.ralnoro.editor.language.SasElements;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControl;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.text.NumberFormat;
import java.text.StringCharacterIterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

// Language ids used throughout: 2 = SAS, 3 = HTML, 4 = Java, 5 = Log, 6 = List
public class CodeEditorAppearancePane extends JPanel {

	/**
	 * Null when the pane is built from defaults alone; onApplyChanges and customizeFileTypes check
	 * for that before touching the editor.
	 */
	protected CodeEditor                         m_Editor;
	protected com.ralnoro.editor.CodeEditorResource  resource;
	protected CodeEditorDefaults                 defaults;
	protected CodeLanguage                       m_Lang;
	/**
	 * Every string equality test here (scheme names, font names, file-type labels) and the
	 * alphabetical ordering of element names go through this default-locale collator, so equality
	 * follows collation rules rather than String.equals.
	 */
	private Collator                             coll = Collator.getInstance(Locale.getDefault());
	/**
	 * Language id of the file type whose settings are on screen; CheckForFileTypeChange compares
	 * against it to ignore re-selection of the same type, and updateSchemeMemory uses it as the
	 * language key. It stays 0 until loadFileTypes runs.
	 */
	protected int                                m_nCurrentFileType = 0;
	protected short                              m_ElementOffset = 0;
	protected AttributeMap                       HtmlMap;
	protected AttributeMap                       SasMap;
	protected AttributeMap                       JavaMap;
	protected AttributeMap                       LogMap;
	protected AttributeMap                       ListMap;
	/**
	 * An alias of one of the five per-language maps above, so edits made through it change that
	 * map directly; getScheme replaces the alias and the matching per-language field together.
	 */
	protected AttributeMap                       CurrentMap;
	/**
	 * Set while code itself moves the combos and the list; comboClicked, setNewAttribute,
	 * onFontChange and updateSchemeMemory check it so programmatic selections are not written back
	 * into CurrentMap or reset the working scheme.
	 */
	private boolean                              UpdateInProgress = false;
	/**
	 * Set around scheme reloads and saves; schemeComboClicked returns early while it is set, so
	 * repopulating SchemeCombo does not load a scheme, and onFontChange skips clearing the working
	 * scheme.
	 */
	private boolean                              freezeSchemeInput = false;
	protected CodeEditorAttributeManager         attrManager;
	protected CodeEditorSchemeManager            schemeManager;
	/**
	 * Rebuilt by loadElementList whenever the file type changes; it translates list rows to
	 * element ids for getSelectedShort and setClickedElement.
	 */
	protected ElementListManager                 m_ElementManager;
	private static FontMetrics                   fm;
	/**
	 * Point sizes offered in FontSizeCombo; a font whose size is not in this table leaves the size
	 * combo's selection unchanged in loadFontSizes and getScheme.
	 */
	private static final int[] FontSizes = { 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 28, 36, 48, 72 };

	// the components of the AppearancePane
	protected JLabel                 FileTypeLabel = new JLabel();
	protected JLabel                 SchemeLabel = new JLabel();
	protected JComboBox              FileTypeCombo = new JComboBox(); 
	protected JComboBox              SchemeCombo = new JComboBox(); 
	protected JButton                SaveAsButton = new JButton();
	protected JButton                DeleteButton = new JButton();

	protected JLabel                 FontLabel = new JLabel();
	protected JLabel                 FontLine = new JLabel();
	protected JLabel                 FontNameLabel = new JLabel();
	protected JLabel				 FontSizeLabel = new JLabel();
	protected JComboBox              FontNameCombo = new JComboBox();
	protected JComboBox              FontSizeCombo = new JComboBox();

	protected JLabel                 ElementsLabel = new JLabel();
	protected JLabel				 ElementLine = new JLabel();
	protected JList                ElementList = new JList();
	protected JScrollPane            ListScroll;
	protected JLabel				 ForegroundLabel = new JLabel();
	protected JLabel                 BackgroundLabel = new JLabel();
	protected JLabel                 FontStyleLabel = new JLabel();
	protected JComboBox              ForegroundCombo = new JComboBox();
	protected JComboBox              BackgroundCombo = new JComboBox();
	protected JComboBox              FontStyleCombo = new JComboBox();

	protected JLabel                 PreviewLabel = new JLabel();
	protected JLabel				 PreviewLine = new JLabel();
	/**
	 * The preview currently added to the panel, either codeEditorPreview or logListPreview; the
	 * instanceof checks against it decide which preview receives map updates.
	 */
	protected JComponent             previewComp;
	/**
	 * Both previews are created lazily by setupPreviewStatus and kept after a switch, so returning
	 * to a language of the same kind reuses the existing object.
	 */
	protected CodeEditorPreview         codeEditorPreview;
	protected LogListPreview         logListPreview;

	// -------------------- Constructors --------------------
	public CodeEditorAppearancePane(CodeEditor editor) {
		// Takes the defaults from the editor, so the pane edits the same settings the editor
		// renders with, and starts on the editor's language.
		initialize(editor.getDefaults(), editor);
	}
	public CodeEditorAppearancePane(CodeEditorDefaults defs) {
		// Without an editor there is nothing to repaint on apply, and the pane starts on SAS.
		initialize(defs, null);
	}
	
	/**
	 * Order matters: defaults and m_Lang must be set before the managers are built and before
	 * jbInit, which reads m_Lang to choose the starting preview and file type. Any exception from
	 * jbInit is printed and swallowed, leaving whatever part of the panel was built.
	 */
	private void initialize(CodeEditorDefaults defs, CodeEditor editor) {
		defaults = defs;
		m_Editor = editor;
		if (editor == null) {
			m_Lang = CodeLanguage.SAS;
		} else {
			m_Lang = m_Editor.getLanguage();
		}
		resource = new CodeEditorResource(CodeEditorAppearancePane.class);
		attrManager = new CodeEditorAttributeManager(defaults);
		// The scheme manager is layered on the attribute manager, so both must exist before jbInit
		// asks them for maps.
		schemeManager = new CodeEditorSchemeManager(attrManager);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The order of steps here matters: maps load first, then setupPreviewStatus creates the
	 * preview object that loadFileTypes hands the current map to, and loadFileTypes sets
	 * CurrentMap, which loadFontNames, loadFontSizes and the preview font read next. Listeners are
	 * attached last, so filling the combos during setup fires no handlers.
	 */
	private void jbInit() throws Exception { 
		// A null map from the attribute manager means no stored settings for that language, and
		// the language's default scheme from the scheme manager is used instead.
		SasMap  = attrManager.getAttributeMap(2);
		HtmlMap = attrManager.getAttributeMap(3);
		JavaMap = attrManager.getAttributeMap(4);
		LogMap  = attrManager.getAttributeMap(5);
		ListMap = attrManager.getAttributeMap(6);		
		if(SasMap == null){
			SasMap = schemeManager.getSasDefaultScheme();
		}
		if(HtmlMap == null){
			HtmlMap = schemeManager.getHtmlDefaultScheme();
		}
		if(JavaMap == null){
			JavaMap = schemeManager.getJavaDefaultScheme();
		}
		if(LogMap == null){
			LogMap = schemeManager.getLogDefaultScheme();
		}
		if(ListMap == null){
		ListMap = schemeManager.getListDefaultScheme();
		}
		// Label texts come from the resource bundle by key; the three section titles get two
		// trailing spaces so a gap separates the title text from the etched rule drawn beside it.
		FileTypeLabel.setText(resource.getString("CodeEditorAppearancePane.FileTypeLabel.txt"));
			SchemeLabel.setText(resource.getString("CodeEditorAppearancePane.SchemeLabel.txt"));
			SaveAsButton.setText(resource.getString("CodeEditorAppearancePane.SaveAsLabel.txt"));
			DeleteButton.setText(resource.getString("CodeEditorAppearancePane.DeleteLabel.txt"));
			FontLabel.setText(resource.getString("CodeEditorAppearancePane.FontLabel.txt") + "  ");
			FontNameLabel.setText(resource.getString("CodeEditorAppearancePane.FontNameLabel.txt"));
			FontSizeLabel.setText(resource.getString("CodeEditorAppearancePane.FontSizeLabel.txt"));
			ForegroundLabel.setText(resource.getString("CodeEditorAppearancePane.ForegroundLabel.txt"));
			BackgroundLabel.setText(resource.getString("CodeEditorAppearancePane.BackgroundLabel.txt"));
			FontStyleLabel.setText(resource.getString("CodeEditorAppearancePane.FontStyleLabel.txt"));
			ElementsLabel.setText(resource.getString("CodeEditorAppearancePane.ElementsLabel.txt") + "  ");
			PreviewLabel.setText(resource.getString("CodeEditorAppearancePane.PreviewLabel.txt") + "  ");
			
			// Mnemonic letters are tied to their combos through setLabelFor below, so pressing a
			// label's shortcut moves focus to its combo.
			FileTypeLabel.setDisplayedMnemonic('t');
			SchemeLabel.setDisplayedMnemonic('c');
			FontNameLabel.setDisplayedMnemonic('n');
			FontSizeLabel.setDisplayedMnemonic('z');
			ForegroundLabel.setDisplayedMnemonic('f');
			BackgroundLabel.setDisplayedMnemonic('b');
			FontStyleLabel.setDisplayedMnemonic('s');
			SaveAsButton.setMnemonic('v');
			DeleteButton.setMnemonic('d');
			
			FileTypeLabel.setLabelFor(FileTypeCombo);
			SchemeLabel.setLabelFor(SchemeCombo);
			FontNameLabel.setLabelFor(FontNameCombo);
			FontSizeLabel.setLabelFor(FontSizeCombo);
			ForegroundLabel.setLabelFor(ForegroundCombo);
			BackgroundLabel.setLabelFor(BackgroundCombo);
			FontStyleLabel.setLabelFor(FontStyleCombo);
			
			ListScroll = new JScrollPane(ElementList);
			ElementList.setBorder(BorderFactory.createLineBorder(Color.black));

		// set basics of the Pane
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS) );

		// setup labels that have lines on them
		FontLabel.setOpaque(true);
		// An empty label with an etched border serves as the horizontal rule beside each section
		// title; the height cap set further down keeps it a thin line.
		FontLine.setBorder(BorderFactory.createEtchedBorder());

		ElementLine.setBorder(BorderFactory.createEtchedBorder());

		ElementsLabel.setOpaque(true);

		PreviewLine.setBorder(BorderFactory.createEtchedBorder());
		PreviewLabel.setOpaque(true);

		// set the desired scroll for the element JList
		ListScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// With horizontal scrolling off, element names wider than the list are cut at its edge.
		ListScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// setup the preview for starting language
		setupPreviewStatus(m_Lang.getID());

		// load all the combo boxes
		loadFileTypes(FileTypeCombo);
		// loadSchemeCombo reads the selected file type, so it must run after loadFileTypes has
		// made a selection.
		loadSchemeCombo(SchemeCombo);
		loadFontNames(FontNameCombo);
		loadFontSizes(FontSizeCombo);
		// The preview starts with the font of the map that loadFileTypes chose a few lines up.
		previewComp.setFont(CurrentMap.getFontAttributes());

		// The color and style combos are filled before the first doListChange below, so it has
		// rows to select in them.
		loadElementList(ElementList);
		loadComboColors(ForegroundCombo);
		loadComboColors(BackgroundCombo);
		loadComboFontStyles(FontStyleCombo);

		// programatically choose the first item in the list, for sanity's sake
		doListChange(new ListSelectionEvent(this, 0, 0, false));
		
		// ensure that the lines do not expand
		Dimension lineSize = new Dimension(10000, 2);
		// A 10000-pixel maximum width with a 2-pixel height lets BoxLayout stretch each rule
		// across the panel without letting it grow tall.
		FontLine.setMaximumSize(lineSize);
		ElementLine.setMaximumSize(lineSize); 
		PreviewLine.setMaximumSize(lineSize);

		// ensure that the buttons are all the same size
		Dimension btnSize = new Dimension(170,25);
		// Equal minimum, preferred and maximum sizes pin both buttons at 170 by 25 so the two top
		// rows line up.
		DeleteButton.setMinimumSize(btnSize);
		DeleteButton.setPreferredSize(btnSize);
		DeleteButton.setMaximumSize(btnSize);

		SaveAsButton.setMinimumSize(btnSize);
		SaveAsButton.setPreferredSize(btnSize);
		SaveAsButton.setMaximumSize(btnSize);
		
		Dimension cmbSizeLg = new Dimension(180,20),
				  cmbSizeMed = new Dimension(170,20),
				  cmbSizeSm  = new Dimension(60,20);
		// ensure that the combo boxes are not too large
		FileTypeCombo.setMinimumSize(cmbSizeLg);
		// Setting all three sizes fixes a combo's size; FileTypeCombo and SchemeCombo get no
		// maximum, so BoxLayout may widen them.
		FileTypeCombo.setPreferredSize(cmbSizeLg);
		SchemeCombo.setMinimumSize(cmbSizeLg);
		SchemeCombo.setPreferredSize(cmbSizeLg);
		FontNameCombo.setMinimumSize(cmbSizeLg);
		FontNameCombo.setPreferredSize(cmbSizeLg);
		FontNameCombo.setMaximumSize(cmbSizeLg);
		FontSizeCombo.setMinimumSize(cmbSizeSm);
		FontSizeCombo.setPreferredSize(cmbSizeSm);
		FontSizeCombo.setMaximumSize(cmbSizeSm);
		ForegroundCombo.setMinimumSize(cmbSizeMed);
		ForegroundCombo.setPreferredSize(cmbSizeMed);
		ForegroundCombo.setMaximumSize(cmbSizeMed);
		BackgroundCombo.setMinimumSize(cmbSizeMed);
		BackgroundCombo.setPreferredSize(cmbSizeMed);
		BackgroundCombo.setMaximumSize(cmbSizeMed);
		FontStyleCombo.setMinimumSize(cmbSizeMed);
		FontStyleCombo.setPreferredSize(cmbSizeMed);
		FontStyleCombo.setMaximumSize(cmbSizeMed);		

		// The font name and size labels take their combos' widths, so the label row lines up above
		// the combo row.
		FontNameLabel.setMinimumSize(cmbSizeLg);
		FontNameLabel.setPreferredSize(cmbSizeLg);
		FontNameLabel.setMaximumSize(cmbSizeLg);
		FontSizeLabel.setMinimumSize(cmbSizeSm);
		FontSizeLabel.setPreferredSize(cmbSizeSm);
		FontSizeLabel.setMaximumSize(cmbSizeSm);
		// ensure that the element list is not too long, nor short
		ListScroll.setMinimumSize(new Dimension(100,90));
		// Height is pinned at 90 pixels while width may grow to 10000, so the list fills the row
		// horizontally but not vertically.
		ListScroll.setPreferredSize(new Dimension(100,90));
		ListScroll.setMaximumSize(new Dimension(10000,90));

		Dimension lblSizeLg = new Dimension(120,20),
				  lblSizeSm = new Dimension(120,20);
		// Fixed 120 by 20 label sizes keep the label column in box4 a steady width beside the
		// combo column.
		ForegroundLabel.setMinimumSize(lblSizeLg);
		ForegroundLabel.setPreferredSize(lblSizeLg);
		ForegroundLabel.setMaximumSize(lblSizeLg);
		BackgroundLabel.setMinimumSize(lblSizeLg);
		BackgroundLabel.setPreferredSize(lblSizeLg);
		BackgroundLabel.setMaximumSize(lblSizeLg);
		FontStyleLabel.setMinimumSize(lblSizeLg);
		FontStyleLabel.setPreferredSize(lblSizeLg);
		FontStyleLabel.setMaximumSize(lblSizeLg);				
		FileTypeLabel.setMinimumSize(lblSizeSm);
		FileTypeLabel.setPreferredSize(lblSizeSm);
		FileTypeLabel.setMaximumSize(lblSizeSm);
		SchemeLabel.setMinimumSize(lblSizeSm);
		SchemeLabel.setPreferredSize(lblSizeSm);
		SchemeLabel.setMaximumSize(lblSizeSm);

		// Setup the first two lines of file types and schemes
		Box box1 = Box.createHorizontalBox();
			// First row: file-type label and combo with the Save As button, with 7-pixel struts as
			// padding and spacing.
			box1.add(Box.createHorizontalStrut(7));
			box1.add(FileTypeLabel);
			box1.add(Box.createHorizontalStrut(15));
			box1.add(FileTypeCombo);
			box1.add(Box.createHorizontalStrut(7));
			box1.add(SaveAsButton);
			box1.add(Box.createHorizontalStrut(7));

		// The second row mirrors the first with the scheme combo and the Delete button, so the two
		// buttons stack in one column.
		Box box2 = Box.createHorizontalBox();
			box2.add(Box.createHorizontalStrut(7));
			box2.add(SchemeLabel);
			box2.add(Box.createHorizontalStrut(15));
			box2.add(SchemeCombo);
			box2.add(Box.createHorizontalStrut(7));
			box2.add(DeleteButton);
			box2.add(Box.createHorizontalStrut(7));

		// the next line defines the non-label components
		Box box3 = Box.createHorizontalBox();
			box3.add(Box.createHorizontalStrut(7));
			box3.add(FontNameCombo);
			box3.add(Box.createHorizontalStrut(7));
			box3.add(FontSizeCombo);
			box3.add(Box.createHorizontalStrut(7));
			// Trailing glue pushes the font combos to the left instead of spreading them across
			// the row.
			box3.add(Box.createHorizontalGlue());
	
		// the next line defines the label components
		Box box3label = Box.createHorizontalBox();
			box3label.add(Box.createHorizontalStrut(7));
			box3label.add(FontNameLabel);
			box3label.add(Box.createHorizontalStrut(7));
			box3label.add(FontSizeLabel);
			box3label.add(Box.createHorizontalStrut(7));
			box3label.add(Box.createHorizontalGlue());
	
		// Vertical glue between the labels lets them spread over the height of the list beside
		// them, matching the glue in the combo column.
		Box box4label = Box.createVerticalBox();
			box4label.add(ForegroundLabel);
			box4label.add(Box.createVerticalGlue());
			box4label.add(BackgroundLabel);
			box4label.add(Box.createVerticalGlue());
			box4label.add(FontStyleLabel);
		
		Box box4combo = Box.createVerticalBox();
			box4combo.add(ForegroundCombo);
			box4combo.add(Box.createVerticalGlue());
			box4combo.add(BackgroundCombo);
			box4combo.add(Box.createVerticalGlue());
			box4combo.add(FontStyleCombo);
		
		// Element row: the list on the left, then the label column and the combo column, so each
		// label sits level with its combo.
		Box box4 = Box.createHorizontalBox();
			box4.add(Box.createHorizontalStrut(7));
			box4.add(ListScroll);
			box4.add(Box.createHorizontalStrut(7));
			box4.add(box4label);
			box4.add(Box.createHorizontalStrut(7));
			box4.add(box4combo);
			box4.add(Box.createHorizontalStrut(7));
	
		Box fontTitle = Box.createHorizontalBox();
			fontTitle.add(Box.createHorizontalStrut(5));
			fontTitle.add(FontLabel);
			fontTitle.add(FontLine);
			fontTitle.add(Box.createHorizontalStrut(5));
				
		Box elementTitle = Box.createHorizontalBox();
			elementTitle.add(Box.createHorizontalStrut(5));
			elementTitle.add(ElementsLabel);
			elementTitle.add(ElementLine);
			elementTitle.add(Box.createHorizontalStrut(5));
			
		Box previewTitle = Box.createHorizontalBox();
			previewTitle.add(Box.createHorizontalStrut(5));
			previewTitle.add(PreviewLabel);
			previewTitle.add(PreviewLine);
			previewTitle.add(Box.createHorizontalStrut(5));
	
		// add the boxes to the layout
		add(Box.createVerticalStrut(7));
		// Rows stack top to bottom in the Y-axis BoxLayout, and the preview goes last, so
		// addPreviewComponent's remove-and-append keeps it at the bottom.
		add(box1);
		add(Box.createVerticalStrut(7));
		add(box2);
		add(Box.createVerticalStrut(3));
		add(fontTitle);
		add(Box.createVerticalStrut(2));	
		add(box3label);
		add(box3);
		add(Box.createVerticalStrut(5));
	
		add(elementTitle);
		add(Box.createVerticalStrut(2));
		add(box4);
		add(Box.createVerticalStrut(5));
	
		add(previewTitle);
		add(Box.createVerticalStrut(2));
		// setupPreviewStatus already added previewComp near the top of this method; adding it
		// again to the same container moves it to the end, below the rows.
		add(previewComp);

		// set the scroll step of the list's vertical scroll bar
		Component[] c = ListScroll.getComponents();
    ((JScrollBar) c[1]).setUnitIncrement(17);

		// add Listeners
		FileTypeCombo.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) {
					// Fires on every selection change of the file-type combo, including
					// programmatic ones from customizeFileTypes; CheckForFileTypeChange filters
					// out nulls and repeats of the current type.
					CheckForFileTypeChange();
				}
			}
		);

		ForegroundCombo.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) {
					// All three attribute combos share comboClicked, which rebuilds the element's
					// full attribute set from the three current selections.
					comboClicked();
				}
			}
		);
		BackgroundCombo.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) {
					comboClicked();
				}
			}
		);
		FontStyleCombo.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) {
					comboClicked();
				}
			}
		);

		SchemeCombo.addActionListener(
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) {
					schemeComboClicked();
				}
			}
		);
		SaveAsButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					saveSchemeButtonClicked();
				}
			}
		);
		DeleteButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					onDeleteScheme();
				}
			}
		);
		FontNameCombo.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					// Name and size changes both rebuild the whole font from the two combos.
					onFontChange();
				}
			}
		);
		FontSizeCombo.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e) {
					onFontChange();
				}
			}
		);		
		ElementList.addListSelectionListener(
			new ListSelectionListener() 
			{
				public void valueChanged(ListSelectionEvent e) {
					// Also called directly with a synthetic event after reloads, so the attribute
					// combos follow the first element.
					doListChange(e);
				}
			}
		);				
	} // end jbinit

	/*
	 * Prevent the overwriting of the CurrentMap
	 * based on automated events.
	 */
	protected void schemeComboClicked() {
		// getScheme can clear SchemeCombo's selection through updateSchemeMemory, which fires this
		// listener again; the flag makes that nested call return at once.
		if(freezeSchemeInput) { return; }
		freezeSchemeInput = true;
		getScheme();
		freezeSchemeInput = false;
	}

	/*
	 * Special handling for the button click
	 * Freeze the events that controll the presentation
	 * state so that we don't have to worry about something
	 * else bashing the current data.
	 */
	protected void saveSchemeButtonClicked() {
		// onSaveScheme repopulates SchemeCombo, and each selection change during the reload fires
		// schemeComboClicked; with the flag set those calls return without loading a scheme over
		// CurrentMap.
		freezeSchemeInput = true;
		onSaveScheme();
		freezeSchemeInput = false;
	}

	protected void comboClicked() {
		// Selections made by doListChange set UpdateInProgress, so they are not treated as user
		// edits.
		if(UpdateInProgress) return;
		setNewAttribute();
	}

	/**
	 * Writes all five per-language maps back through the attribute manager, notifies the defaults'
	 * listeners, repaints the attached editor if there is one, and then persists the working
	 * schemes and the properties.
	 */
	public void onApplyChanges() {
		AttributeMap map = new AttributeMap();
		int langID = m_Lang.getID();
		attrManager.setAttributeMap(HtmlMap, 3, false);
		attrManager.setAttributeMap(SasMap, 2, false);
		attrManager.setAttributeMap(JavaMap, 4, false);
		attrManager.setAttributeMap(LogMap, 5, false);
		attrManager.setAttributeMap(ListMap, 6, false);		
	
		map = attrManager.getAttributeMap(langID);
		// Listeners are notified only after all five maps are stored, so they see the full set.
		defaults.fireAttributeChangeUpdate(this);
		if(m_Editor != null) {
			m_Editor.repaint();
		}
		schemeManager.saveWorkingSchemes();
		defaults.saveProperties();
	}

	/**
	 * Returns the pane's working map for a language id, which may hold unapplied edits; any id
	 * outside 2 to 6 gives null.
	 */
	public AttributeMap getAttributeMap(int langID) {
		switch (langID) {
			case 2:
				return SasMap;
			case 3:
				return HtmlMap;
			case 4:
				return JavaMap;
			case 5:
				return LogMap;
			case 6:
				return ListMap;
			default:
				return null;
		}
	}

	/**
	 * Saves CurrentMap as a user scheme for the selected file type. A null name from the scheme
	 * manager ends the method with nothing reloaded or saved; otherwise the combo is rebuilt so
	 * the new scheme appears, and properties are persisted. File type 0 (no selection) returns at
	 * once.
	 */
	protected void onSaveScheme() {
		String name = "";
		int langID = getSelectedFileType();
		switch (langID) {
			case 2:
				name = schemeManager.saveUserDefinedScheme(CurrentMap, 2, false);
				break;
			case 3:
				name = schemeManager.saveUserDefinedScheme(CurrentMap, 3, false);
				break;
			case 4:
				name = schemeManager.saveUserDefinedScheme(CurrentMap, 4, false);
				break;
			case 5:
				name = schemeManager.saveUserDefinedScheme(CurrentMap, 5, false);
				break;
			case 6:
				name = schemeManager.saveUserDefinedScheme(CurrentMap, 6, false);
				break;
			default:
				return;
		}
		if(name == null) {return;}
		loadSchemeCombo(SchemeCombo);
		defaults.saveProperties();
	}

	/**
	 * Deletes the selected scheme for the current file type, then rebuilds the scheme combo with
	 * freezeSchemeInput set so the reload does not load another scheme; CurrentMap keeps the
	 * attributes it already had.
	 */
	protected void onDeleteScheme() {
		String name = (String)SchemeCombo.getSelectedItem();
		int langID = getSelectedFileType();
		schemeManager.deleteScheme(name, langID);
		freezeSchemeInput = true;
		loadSchemeCombo(SchemeCombo);
		freezeSchemeInput = false;
	}

	/**
	 * Builds a plain font from the selected name and size. With no name selected (index -1, which
	 * getScheme sets for the monospaced family) the map's current font name is kept. If parsing
	 * the size throws, the exception is printed and the scheme manager's predefined font is used.
	 * Example: Dialog with size string "12" gives a plain 12-point Dialog font.
	 */
	protected void onFontChange() {
		CodeEditorSchemeManager schemeManager = this.schemeManager;
		Font workingFont = CodeEditorSchemeManager.PREDEFINED_FONT;
		// The default-locale number format reads the size strings, which String.valueOf produced
		// from the integers in FontSizes.
		NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
		try {
			String fontName = CurrentMap.getFontAttributes().getFontName();
			if(FontNameCombo.getSelectedIndex() != -1 ){
				fontName = (String)FontNameCombo.getSelectedItem();
			}
			Number n = nf.parse((String)FontSizeCombo.getSelectedItem());
			workingFont = new Font( fontName, Font.PLAIN, n.intValue() );
		} catch (Exception ex) { ex.printStackTrace(); }
		// The font is written to CurrentMap and the preview only for user changes; during
		// programmatic updates the map is left alone.
		if(!UpdateInProgress) {
			CurrentMap.addFontAttributes(workingFont);
			if(previewComp instanceof CodeEditorPreview) { codeEditorPreview.setMap(CurrentMap); }
			if(previewComp instanceof LogListPreview) { logListPreview.setMap(CurrentMap); }
		}
		// Unless frozen, a font change marks the settings as no longer matching a saved scheme
		// through an empty working scheme name.
		if(freezeSchemeInput) { return; }
		updateSchemeMemory("");
	}

	/**
	 * Refills the combo with the scheme names for the selected file type and selects the one that
	 * collates equal to the manager's working scheme; if none matches, index -1 leaves no
	 * selection. The combo's action listener runs on these selection changes, so callers that must
	 * not load a scheme set freezeSchemeInput around this call. The delete button is then updated
	 * for the new selection.
	 */
	protected void loadSchemeCombo(JComboBox cb) {
		Object[]   schemes = null;
		String     savedScheme = "";
		int        langID = getSelectedFileType();
		cb.removeAllItems();
		schemes = schemeManager.getSchemeList(langID);
		savedScheme = schemeManager.getWorkingScheme(langID);
		int startIndex = -1;
		for(int i = 0; i < schemes.length; i++)
		{
			cb.addItem(schemes[i]);
			if(coll.compare((String)schemes[i],savedScheme)==0){
				startIndex = i;
			}
		}
		cb.setSelectedIndex(startIndex);
		setDeleteButtonStatus();
	}

	/**
	 * Lists the installed font families minus a banned list from resources, then selects the
	 * family that collates equal to the current map's font name, or nothing. The banned count
	 * comes from one key and each name from a numbered key, so a count of 2 reads BannedFont.0 and
	 * BannedFont.1. Vector.remove(Object) drops the first equal entry and ignores names that are
	 * absent.
	 */
	protected void loadFontNames(JComboBox cb) {
		// Get the fonts
		String[] fam = GraphicsEnvironment.getLocalGraphicsEnvironment().
			getAvailableFontFamilyNames();
		Vector fontNames = new Vector(fam.length);
		for(int i = 0; i < fam.length; i++) {
			fontNames.add(i, fam[i]);
		}
		// remove problematic fonts
		int numBanned = resource.getInteger("CodeEditorAppearancePane.BannedFonts.notrans");
		for(int i = 0; i < numBanned; i++) {
			fontNames.remove(resource.getString("CodeEditorAppearancePane.BannedFont." + i + ".txt"));
		}
		Font workingFont = CurrentMap.getFontAttributes();
		int selIndex = -1;
		for(int i = 0; i < fontNames.size(); i++) {
			cb.addItem((String)fontNames.get(i));
			if(coll.compare(workingFont.getName(), (String)cb.getItemAt(i))==0) { selIndex = i; }
		}
		cb.setSelectedIndex(selIndex);
	}
	/**
	 * Fills the sizes as strings, then selects the entry equal to the map's font size, so size 12
	 * selects index 4. A size outside the table keeps the selection that adding the first item
	 * made, which is 8.
	 */
	protected void loadFontSizes(JComboBox cb) {
		for(int i = 0; i < FontSizes.length; i++) {
			cb.addItem(String.valueOf(FontSizes[i]));
		}
		Font workingFont = CurrentMap.getFontAttributes();
		for(int i = 0; i < FontSizes.length; i++) {
			if(workingFont.getSize() == FontSizes[i]) { cb.setSelectedIndex(i); }
		}
	}
	/**
	 * Adds the five labels in id order, so a row index is the id minus 2, and selects the row for
	 * the starting language. It points CurrentMap at that language's map and hands the map to the
	 * preview that setupPreviewStatus already built: codeEditorPreview for SAS, HTML and Java, and
	 * logListPreview for Log and List. Any other id selects nothing and leaves CurrentMap unset.
	 */
	protected void loadFileTypes(JComboBox cb) {
		cb.addItem(resource.getString("CodeEditorAppearancePane.SasFile.txt"));
		cb.addItem(resource.getString("CodeEditorAppearancePane.HtmlFile.txt"));
		cb.addItem(resource.getString("CodeEditorAppearancePane.JavaFile.txt"));
		cb.addItem(resource.getString("CodeEditorAppearancePane.LogFile.txt"));
		cb.addItem(resource.getString("CodeEditorAppearancePane.ListFile.txt"));

		switch ( m_Lang.getID() ) {
			case 2:
				cb.setSelectedIndex(0);
				CurrentMap = SasMap; 
				codeEditorPreview.setMap(SasMap);
                break;
			case 3:
				cb.setSelectedIndex(1);
				CurrentMap = HtmlMap;	
				codeEditorPreview.setMap(HtmlMap);
                break;
			case 4:
				cb.setSelectedIndex(2);
				CurrentMap = JavaMap;
				codeEditorPreview.setMap(JavaMap); 
                break;
			case 5:
				cb.setSelectedIndex(3);
				CurrentMap = LogMap;	
				logListPreview.setMap(LogMap);
                break;
			case 6:
				cb.setSelectedIndex(4);
				CurrentMap = ListMap;
				logListPreview.setMap(ListMap); 
                break;
			default:
				break;
		}
		m_nCurrentFileType = m_Lang.getID();
	}
	/**
	 * Builds a fresh ElementListManager for the selected file type, copies its sorted names into a
	 * new list model, and selects and scrolls to the first row; once listeners exist, that
	 * selection also fires doListChange.
	 */
	protected void loadElementList(JList jl) {
		int langID = getSelectedFileType();
		m_ElementManager = new ElementListManager(langID);
		DefaultListModel dlm = new DefaultListModel();
		int end = m_ElementManager.getSize();
		for(int i = 0; i < end; i++) {
			dlm.addElement(m_ElementManager.getItem(i));
		}
		jl.setModel(dlm);
		jl.setSelectedIndex(0);
		jl.scrollRectToVisible(jl.getCellBounds(0,0));
	}	
	/**
	 * Each item is a two-element array of a color and its display name, in the attribute manager's
	 * order. ColorRenderer unpacks it, and setComboToColor and setNewAttribute rely on a combo row
	 * index equalling the color's index in getColors().
	 */
	protected void loadComboColors(JComboBox cb) {
		String[] colorNames = attrManager.getColorNames();
		Color[]  colors = attrManager.getColors();

		for(int i = 0; i < colorNames.length; i++) {
			cb.addItem(new Object[]{colors[i], colorNames[i]}); 
		}

		cb.setRenderer(new ColorRenderer(this));
	}
	/**
	 * Style names are added in the manager's order; setComboFontStyle and setNewAttribute treat
	 * index 0 as plain, 1 bold, 2 italic and 3 bold italic.
	 */
	protected void loadComboFontStyles(JComboBox cb) {
		String[] fontNames = attrManager.getFontStyleNames();
		for(int i = 0; i < fontNames.length; i++) {
			cb.addItem(fontNames[i]);
		}
	}
	// make the delete button unavailable for predefined schemes
	protected void setDeleteButtonStatus() {
		String schemeName = (String)SchemeCombo.getSelectedItem();
		int langID = getSelectedFileType();
		if(schemeManager.isSchemePredefined(schemeName, langID)) {
			DeleteButton.setEnabled(false);
		} else {
			DeleteButton.setEnabled(true);
		}
	}
	/**
	 * Shows the preview that fits the language: ids 2 to 4 share one CodeEditorPreview, and 5 and
	 * 6 share one LogListPreview. An existing preview of the right kind is reused. For Log and
	 * List it is refilled with sample lines from getLogListHolder. Any other id changes nothing
	 * but triggers a repaint.
	 */
	protected void setupPreviewStatus(int langID) {
		switch(langID) {
			case 2:
			case 3:
			case 4:
				if(!(previewComp instanceof CodeEditorPreview)) {
					codeEditorPreview = new CodeEditorPreview(this);					
				}
				codeEditorPreview.setLanguage(langID);
				addPreviewComponent(codeEditorPreview);
				codeEditorPreview.setDisplayText(langID);
				break;
			case 5:
			case 6:
				LogListHolder llHolder;
				llHolder = getLogListHolder(langID);
				if(previewComp instanceof LogListPreview) {
					// Clearing first stops the new sample lines from being appended after the old
					// ones.
					logListPreview.getEditorPane().setText("");
					logListPreview.append(llHolder);
				} else {
					logListPreview = new LogListPreview(langID, llHolder, this);				
				}
				// Moving the caret to 0 keeps the preview scrolled to the first sample line.
				logListPreview.getEditorPane().setCaretPosition(0);
				addPreviewComponent(logListPreview);
				break;
		}
		previewComp.repaint();
	}
	/**
	 * The old preview is removed from this panel and the new one is appended at the end of the
	 * vertical layout.
	 */
	protected void addPreviewComponent(JComponent cPreview) {
		if(previewComp != null) { remove(previewComp); }
		previewComp = cPreview;
		add(previewComp);
	}
	/**
	 * Switches the pane to a newly selected file type. UpdateInProgress is held throughout, so
	 * programmatic combo and list changes do not write into maps or reset the working scheme. The
	 * steps run in this order: the preview, then the scheme combo (frozen, so it only
	 * repopulates), then an explicit getScheme that loads the selected scheme into CurrentMap,
	 * then the element list, and last doListChange for the first element.
	 */
	protected void CheckForFileTypeChange() {
		// invoked by FiletypeCombo action listener
		String type = (String)FileTypeCombo.getSelectedItem();
		// The selection is null while customizeFileTypes empties the combo.
		if(type == null) { return; }
		int langID = getSelectedFileType();
		// Re-selecting the type already shown does nothing.
		if(m_nCurrentFileType == langID) { return; }
		m_nCurrentFileType = langID;
		UpdateInProgress = true;
		// update Preview Panel
		setupPreviewStatus(langID);

		freezeSchemeInput = true;
		loadSchemeCombo(SchemeCombo);
		getScheme();
		freezeSchemeInput = false;
		loadElementList(ElementList);

		// programatically choose the first item in the list, for sanity's sake		
		ElementList.setSelectedIndex(0);
		doListChange(new ListSelectionEvent(this, 0, 0, false));

		UpdateInProgress = false;
	}

	protected void doListChange(ListSelectionEvent e) {
		// ignore intermediate selection events; show the selected element's attributes
		if(e.getValueIsAdjusting()) { return; }
		// Nothing is shown before CurrentMap is set or when the selected element has no stored
		// attributes.
		if(CurrentMap == null) { return; }
		short elementShort = getSelectedShort();
		AttributeSet attrs = CurrentMap.getElementAttributes(elementShort);
		if(attrs == null) { return; }
		// The flag keeps comboClicked from writing the values just read back into the map.
		UpdateInProgress = true;
		
		Color fg = StyleConstants.getForeground(attrs);
		setComboToColor(fg, ForegroundCombo);

		Color bg = StyleConstants.getBackground(attrs);
		setComboToColor(bg, BackgroundCombo);

		boolean bold = StyleConstants.isBold(attrs);
		boolean italic = StyleConstants.isItalic(attrs);
		setComboFontStyle(bold, italic, FontStyleCombo);

		UpdateInProgress = false;
	}

	// sets the element name according to given short
	protected void setClickedElement(short selection) {
		// Maps an element id to its list row, selects that row and scrolls to it; the selection
		// fires doListChange.
		int index = m_ElementManager.getIndexForID(selection);
		ElementList.setSelectedIndex(index);
		ElementList.scrollRectToVisible(ElementList.getCellBounds(index,index));
	}
	
	/**
	 * With no selection the row is -1, getID returns -1, and the cast keeps it as -1.
	 */
	protected short getSelectedShort() {
		int selectedItem = ElementList.getSelectedIndex();
		int sel = m_ElementManager.getID(selectedItem);
		return (short)sel;

	}
	/**
	 * Selects the first row whose color is the same object as c, comparing references; if none
	 * matches, the combo keeps its current selection.
	 */
	protected void setComboToColor(Color c, JComboBox cb) {
		Color[] colors = attrManager.getColors();
		for(int i=0; i< colors.length; i++) {
			if(colors[i] == c) {
				cb.setSelectedIndex(i);
				break;
			}
		}
	}
	/**
	 * Maps the two flags onto the style index order: both give 3, italic only 2, bold only 1,
	 * neither 0.
	 */
	protected void setComboFontStyle(boolean bold, boolean italic, JComboBox cb) {
		if(bold&&italic) {
			cb.setSelectedIndex(3);
		} else if(italic) {
			cb.setSelectedIndex(2);
		} else if(bold) {
			cb.setSelectedIndex(1);
		} else {
			cb.setSelectedIndex(0);
		}
	}
	/**
	 * Reads all three attribute combos and writes the complete set for the selected element; for
	 * example, style index 3 sets both bold and italic. The write and preview refresh are skipped
	 * during programmatic updates. The following updateSchemeMemory call marks the scheme as
	 * modified and also returns early while UpdateInProgress is set.
	 */
	protected void setNewAttribute() {
		Color[] colors = attrManager.getColors();
		Color fg = colors[ForegroundCombo.getSelectedIndex()];
		Color bg = colors[BackgroundCombo.getSelectedIndex()];
		int fontStyle = FontStyleCombo.getSelectedIndex();
		boolean bold = (fontStyle == 1 || fontStyle == 3);
		boolean italic = (fontStyle == 2 || fontStyle == 3);
		if(!UpdateInProgress) {
			CurrentMap.addElementAttributes(getSelectedShort(), fg, bg, bold, italic);
			if(previewComp instanceof CodeEditorPreview) { codeEditorPreview.setMap(CurrentMap); }
			if(previewComp instanceof LogListPreview) { logListPreview.setMap(CurrentMap); }
		}
		updateSchemeMemory("");
	}

	/**
	 * Loads the scheme selected in SchemeCombo and then updates the delete button for it.
	 */
	public void getScheme() {
		String schemeName = (String)SchemeCombo.getSelectedItem();
		getScheme(schemeName);
		setDeleteButtonStatus();
	}
	
	/**
	 * A null name (no selection) keeps the pane's own map for the language and records an empty
	 * working scheme; otherwise the named scheme comes from the scheme manager. A non-null result
	 * becomes CurrentMap and replaces the per-language field, so the next apply stores it. The
	 * preview, the font combos and the attribute combos are then refreshed from CurrentMap.
	 */
	public void getScheme(String schemeName) {
		int langID = getSelectedFileType();
		AttributeMap SchemeMap = new AttributeMap();
		if(schemeName == null) {
			schemeName = "";
			SchemeMap = getAttributeMap(langID);
		} else {
			SchemeMap = schemeManager.getScheme(schemeName, langID);
		}
        // The name is recorded before the map is checked, so if the scheme manager returns null
        // the name still becomes the working scheme while CurrentMap stays the previous map.
        updateSchemeMemory(schemeName);
		if(SchemeMap != null ) {
			CurrentMap = SchemeMap;
			switch (langID) {
				case 2:
					SasMap  = CurrentMap;
					break;
				case 3:
					HtmlMap = CurrentMap;
					break;
				case 4:
					JavaMap = CurrentMap;
					break;
				case 5:
					LogMap  = CurrentMap;
					break;
				case 6:
					ListMap = CurrentMap;
					break;
				default:
					break;
			}
		}
		if(previewComp instanceof CodeEditorPreview) { codeEditorPreview.setMap(CurrentMap); }
		if(previewComp instanceof LogListPreview)    { logListPreview.setMap(CurrentMap); }
		Font f = CurrentMap.getFontAttributes();
		// apply the scheme-based font
		if (f.getName().compareTo("monospaced") == 0) {
			// A font named exactly "monospaced" clears the name selection instead of choosing a
			// row; onFontChange then keeps the map's font name when only the size changes.
			FontNameCombo.setSelectedIndex(-1);
		} else {
			FontNameCombo.setSelectedItem(f.getName());
		}
		// A size not in FontSizes leaves the size combo as it was.
		for(int i = 0; i < FontSizes.length; i++) {
			if(f.getSize() == FontSizes[i]) { FontSizeCombo.setSelectedIndex(i); }
		}
		// update the properties panels per language and element attributes. 
		doListChange(new ListSelectionEvent(this, 0, 0, false));
	}
	/**
	 * Maps the displayed label back to its language id by comparing it with the same resource
	 * strings that loadFileTypes and customizeFileTypes add; 0 means no selection or an unknown
	 * label.
	 */
	public int getSelectedFileType() {
		String lang = (String)this.FileTypeCombo.getSelectedItem();
		if(lang == null) { return 0; }
		if(coll.compare(lang,resource.getString("CodeEditorAppearancePane.SasFile.txt"))==0) {
			return 2;
		} else if(coll.compare(lang,resource.getString("CodeEditorAppearancePane.HtmlFile.txt"))==0) {
			return 3;
		} else if(coll.compare(lang,resource.getString("CodeEditorAppearancePane.JavaFile.txt"))==0) {
			return 4;
		} else if(coll.compare(lang,resource.getString("CodeEditorAppearancePane.LogFile.txt"))==0) {
			return 5;
		} else if(coll.compare(lang,resource.getString("CodeEditorAppearancePane.ListFile.txt"))==0) {
			return 6;
		}
		return 0;
	}
	/**
	 * Restricts the file-type combo to the given languages, in the given order, then selects the
	 * editor's language or, without an editor, the first entry. Empty input leaves the combo
	 * untouched. Emptying the combo fires its listener with a null selection, which
	 * CheckForFileTypeChange ignores; the final selection triggers a full type switch if it
	 * differs from the type shown.
	 */
	public void customizeFileTypes(CodeLanguage[] langs){
		if(langs.length==0) { return; }
		this.FileTypeCombo.removeAllItems();
		String sas = resource.getString("CodeEditorAppearancePane.SasFile.txt");
		String html = resource.getString("CodeEditorAppearancePane.HtmlFile.txt");
		String java = resource.getString("CodeEditorAppearancePane.JavaFile.txt");
		String log = resource.getString("CodeEditorAppearancePane.LogFile.txt");
		String list = resource.getString("CodeEditorAppearancePane.ListFile.txt");
		CodeLanguage currLang;
		if(m_Editor != null) {
			currLang = m_Editor.getLanguage();
		} else {
			currLang = langs[0];
		}
		int selIndex = 0; 

		for(int i = 0; i < langs.length; i++) {
			if(langs[i] == CodeLanguage.SAS) {
				FileTypeCombo.addItem(sas);
			} else if(langs[i] == CodeLanguage.HTML) {
				FileTypeCombo.addItem(html);			
			} else if(langs[i] == CodeLanguage.JAVA) {
				FileTypeCombo.addItem(java);			
			} else if(langs[i] == CodeLanguage.LOG) {
				FileTypeCombo.addItem(log);			
			} else if(langs[i] == CodeLanguage.LIST) {
				FileTypeCombo.addItem(list);			
			} 
			if(langs[i] == currLang) {
				selIndex = i;
			} 				
		}
		FileTypeCombo.setSelectedIndex(selIndex);
	}
	/**
	 * Records s as the working scheme for the current file type unless a programmatic update is
	 * running; an empty name also clears the scheme combo's selection, marking the settings as no
	 * longer matching a saved scheme.
	 */
	protected void updateSchemeMemory(String s) {
		if(UpdateInProgress) { return; }
		schemeManager.setWorkingScheme(s, this.m_nCurrentFileType);
		if(coll.compare(s, "")==0) { SchemeCombo.setSelectedIndex(-1); }
	}

	/**
	 * Adds up the widths that fm reports for each iterator index from the string's begin index
	 * through its end index.
	 */
	protected int getWidthOfString(String s) {
		StringCharacterIterator sci = new StringCharacterIterator("null");
		sci.setText(s);
		int size = 0;
		for (int i = sci.getBeginIndex(); i <= sci.getEndIndex(); i++) {
			size += fm.charWidth(sci.setIndex(i));
		}
		return size;
	}

	/**
	 * Builds sample preview content for Log (5) or List (6) from resources: a line count, then for
	 * each line i counted from 1 its text, a line-type number and a carriage-control number, read
	 * from keys ending in i. For example, a count of 3 reads SampleLogCode.1.txt through
	 * SampleLogCode.3.txt for Log. Other ids return null.
	 */
	protected LogListHolder getLogListHolder(int langID) {
		String strNumLines       = "";
		String strSampleCode     = "";
		String strSampleLineType = "";
		String strSampleCC       = "";

		switch (langID) {
			case 5:
				strNumLines       =  "CodeEditorPreviewPane.NumberOfLogLines.txt";
				strSampleCode     =  "CodeEditorPreviewPane.SampleLogCode.";
				strSampleLineType =  "CodeEditorPreviewPane.SampleLogLineType.";
				strSampleCC       =  "CodeEditorPreviewPane.SampleLogCC.";
				break;
			case 6:
				strNumLines       =  "CodeEditorPreviewPane.NumberOfListLines.txt";
				strSampleCode     =  "CodeEditorPreviewPane.SampleListCode.";
				strSampleLineType =  "CodeEditorPreviewPane.SampleListLineType.";
				strSampleCC       =  "CodeEditorPreviewPane.SampleListCC.";
				break;
			// we should never get here
			default:
				return null;
		}

		int nLines = resource.getInteger(strNumLines);
		String[] strDummy = new String[nLines];
		LineType[] ltDummy = new LineType[nLines];
		CarriageControl[] ccDummy = new CarriageControl[nLines];

		// Resource keys are numbered from 1 while the arrays start at 0, hence i-1.
		for (int i = 1; i <= nLines; i++)	{
			strDummy[i-1] = resource.getString(strSampleCode + i + ".txt");			
			ltDummy[i-1] = LineType.from_int(resource.getInteger(strSampleLineType + i + ".notrans"));
			ccDummy[i-1] = CarriageControl.from_int(resource.getInteger(strSampleCC  + i + ".notrans"));
		}
		// The three arrays all have length nLines and travel together, wrapped in holder types, to
		// the preview.
		StringSeqHolder textLines = new StringSeqHolder(strDummy);
		CarriageControlSeqHolder cc = new CarriageControlSeqHolder(ccDummy);
		LineTypeSeqHolder lineTypes = new LineTypeSeqHolder(ltDummy);
		return new LogListHolder(textLines, cc, lineTypes);
	}
	
	/**
	 * Holds one language's element display names in collator order, with a parallel vector of
	 * element ids at the same positions, so a list row maps to an element id and back.
	 */
	protected class ElementListManager {
		private int m_langID;
		private Vector m_vNames = new Vector();
		private Vector m_vID = new Vector();

		/**
		 * Walks element ids from the language's lower to upper bound inclusive, looks up each
		 * display name under a DisplayType key built from the element's string form, and inserts
		 * it in sorted order. An unknown language id returns early with both vectors empty.
		 */
		public ElementListManager(int langID) {
			String constDisplayType = "CodeEditorAppearancePane.DisplayType.";
			m_langID = langID;
			IElements langElements;
			switch(m_langID) {
				case 2:
					langElements = new SasElements();
					break;
				case 3:
					langElements = new HtmlElements();
					break;
				case 4:
					langElements = new JavaElements();
					break;
				case 5:
					langElements = new LogElements();
					break;
				case 6:
					langElements = new ListElements();
					break;
				default:
					return;
			}
			short first = langElements.getLowerBound();
			short last = langElements.getUpperBound();
			for(short i = first; i<=last; i++) {
				String itemName = resource.getString(
					constDisplayType + langElements.toString(i) +".txt");
				insert(itemName, i);
			}
		}
		/**
		 * One insertion-sort step: the name goes before the first existing name that collates
		 * greater, so equal names keep their arrival order, and the id goes to the same position.
		 * Inserting Comment into [Keyword, String] puts it and its id at index 0.
		 */
		private void insert(String text, int id) {
			Integer ID = new Integer(id);
			for(int i = 0; i<m_vNames.size(); i++) {
				if(coll.compare(text, m_vNames.get(i)) < 0) {
					m_vNames.insertElementAt(text, i);
					m_vID.insertElementAt(ID, i);
					return;
				}
			}
			m_vNames.add(text);
			m_vID.add(ID);
		}
		public int getSize() { return m_vNames.size(); }
		public String getItem(int index) {
			// A negative index, such as -1 from an empty selection, gives null.
			if(index > getSize()|| index < 0 ) { return null; }
			return (String)m_vNames.get(index); 
		}
		public int getID(int index) {
			// A negative index gives -1, the same value getIndexForID uses for a missing id.
			if(index > getSize()|| index < 0 ) { return -1; }
			return ((Integer)m_vID.get(index)).intValue();
		}
		/**
		 * Linear search for the row that holds an element id; -1 when the id is not listed.
		 */
		public int getIndexForID(int ID) {
			for(int i = 0;i < getSize(); i++) {
				int elementID = ((Integer)m_vID.get(i)).intValue();
				if(ID == elementID) { return i; }
			}
			return -1;
		}
	}
	/**
	 * Swatch icon that ColorRenderer recolors for each cell; it draws a black outline and fills
	 * its inside with the color, shifted 2 pixels right of x.
	 */
	class ColorIcon implements Icon {
		private Color	color;
		private int		w, h;
	
		// ---------------------------------------------------------------------------------------------------------------------
		public ColorIcon() {
			// The default swatch is 20 by 10 pixels in gray until a color is set.
			this(Color.gray, 20, 10);
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public ColorIcon(Color color, int w, int h) {
			this.color = color;
			this.w = w;
			this.h = h;
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.black);
			// The outline covers w by h pixels starting at x+2, and the fill sits one pixel inside
			// it, so a 20 by 10 icon gets an 18 by 8 fill.
			g.drawRect(x + 2, y, w - 1, h - 1);
			g.setColor(color);
			g.fillRect(x + 3, y + 1, w - 2, h - 2);
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public Color getColor() {
			return color;
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public void setColor(Color color) {
			this.color = color;
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public int getIconWidth() {
			return w;
		}
		// ---------------------------------------------------------------------------------------------------------------------
		public int getIconHeight() {
			return h;
		}
	}
	// ---------------------------------------------------------------------------------------------------------------------

	static class ColorRenderer extends JLabel implements ListCellRenderer {
		/**
		 * One icon instance is shared by every cell; each call recolors it, so the returned label
		 * only holds until the next call.
		 */
		private ColorIcon icon;
		private final CodeEditorAppearancePane outer;
	
		// ------------------------------------------------------------------------------------------------------------------
		public ColorRenderer(CodeEditorAppearancePane outer) {
			this.outer = outer;
			// ColorIcon is an inner class and needs an enclosing pane instance; this static
			// renderer receives the pane explicitly for that.
			icon = this.outer.new ColorIcon();
			setOpaque(true);
			setIcon(icon);
		}
		// ------------------------------------------------------------------------------------------------------------------
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                    boolean cellHasFocus) {
			// Values are the {Color, name} arrays added by loadComboColors; selection colors come
			// from the list itself, so the highlighted row matches the rest of the list.
			Object[] array = (Object[]) value;
			icon.setColor((Color) array[0]);
			setText((String) array[1]);
			if (isSelected) {
				setForeground(list.getSelectionForeground());
				setBackground(list.getSelectionBackground());
			} else {
				setForeground(list.getForeground());
				setBackground(list.getBackground());
			}
			return this;
		}
	}
}
