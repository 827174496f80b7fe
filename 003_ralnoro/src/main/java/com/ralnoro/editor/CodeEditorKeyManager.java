/*
 * Keeps an editable table of key bindings for a CodeEditorPane and moves them between the editor's
 * keymap, the user's saved properties and the editor's default bindings. InitializeData builds one
 * KeyInfoItem per resource-listed command, and each item takes its current keystrokes from the
 * live keymap. Dialog code then edits items by display name through NameToIndex. ApplyKeystrokes,
 * ResetAll and LoadKeystrokes rebuild the keymap, and SaveKeystrokes persists it.
 * KeystrokeToString and StringToKeystroke convert between KeyStroke objects and the localized text
 * that is stored and compared everywhere else.
 */
package com.ralnoro.editor;

import java.awt.event.KeyEvent;
import java.text.Collator;
import java.text.NumberFormat;
import java.text.StringCharacterIterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Holds state per editor: the keymap, the defaults store and the list of items all belong to the
 * one pane passed to the constructor.
 */
public class CodeEditorKeyManager{

	/**
	 * Localized strings are shared by every instance; the static converters use them too, so
	 * labels and saved values depend on the same resource bundle.
	 */
	protected static CodeEditorResource resource = new CodeEditorResource(com.ralnoro.editor.CodeEditorKeyManager.class);

	protected CodeEditorDefaults defaults;

	/**
	 * Every name and keystroke comparison in this class goes through this default-locale collator,
	 * including comparisons against action names.
	 */
	protected static Collator coll = Collator.getInstance(Locale.getDefault());

	/**
	 * Refreshed whenever the editor may have replaced its keymap (InitializeData, ResetAll),
	 * because the item methods bind through this field.
	 */
	protected Keymap km;  // associated keymap

	/**
	 * KeyInfoItem entries in resource order; an element's index is the table row used by
	 * getTableEntry, getDescription and getGroup.
	 */
	protected Vector data = new Vector();

	protected CodeEditorPane m_Editor;

	public CodeEditorKeyManager(CodeEditorPane editor){
		super();
		m_Editor = editor;
		// km must be set before clearUnwantedActions runs, since that method binds into it.
		km = m_Editor.getKeymap();
		clearUnwantedActions();
		defaults = m_Editor.defaults;
	}

	/**
	 * Rebuilds the item list from the resource bundle; the keymap is refetched first because each
	 * new item reads its keystrokes from km.
	 */
	public void InitializeData(){
		km = m_Editor.getKeymap();

		// The item count is text in the resource and is parsed with the locale's number format; if
		// parsing fails, num stays 0 and the list ends up empty.
		String keys = resource.getString("CodeEditorKeyManager.NumberOfTableItems.txt");
		int i,num = 0;
		try{
			NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
			Number n = nf.parse(keys);
			num = n.intValue();
		}catch(Exception ex){
			ex.printStackTrace();
		}

		String name = "";
		String group = "";
		String description = "";
		data.clear();
		// Resource items are numbered from 1, so a count of 3 reads name, group and description
		// entries 1, 2 and 3.
		for(i = 1; i <= num; i++){
			name = resource.getString("CodeEditorKeyManager.TableItem.name." + i + ".txt");
			group = resource.getString("CodeEditorKeyManager.TableItem.group." + i + ".txt");
			description = resource.getString("CodeEditorKeyManager.TableItem.description." + i + ".txt");
			// Constructing the item also fills its keystrokes from the current keymap.
			data.addElement(new KeyInfoItem(name,group,description));
		}
	}

	/**
	 * Empties only the table; bindings already applied to the keymap stay in place.
	 */
	public void DestroyData(){
		data.clear();
	}

	/**
	 * Binds Ctrl+Left, Ctrl+Right and their Shift variants to the editor action named
	 * "null-action", so these keystrokes run that action instead of whatever they were bound to.
	 */
	public void clearUnwantedActions(){
		KeyStroke keys[] = { 	KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,java.awt.event.KeyEvent.CTRL_MASK),
					KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,java.awt.event.KeyEvent.CTRL_MASK),
					KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,java.awt.event.KeyEvent.CTRL_MASK | java.awt.event.KeyEvent.SHIFT_MASK),
					KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,java.awt.event.KeyEvent.CTRL_MASK | java.awt.event.KeyEvent.SHIFT_MASK)
				};

		// The action is searched by its NAME value among the editor's actions, and the first match
		// is used.
		Action actions[] = m_Editor.getActions();
		Action nullAction = null;
		String name = "";

		for(int j = 0; j < actions.length; j++){
			name = (String)actions[j].getValue(Action.NAME);
			if(name.compareTo("null-action") == 0){
				nullAction = actions[j];
				break;
			}
		}

		// Called from the constructor and again after ApplyKeystrokes clears the keymap, so these
		// four overrides survive a rebuild.
		for(int i = 0; i < keys.length; i++)
			km.addActionForKeyStroke(keys[i],nullAction);
	}

	public int getSize(){
		return data.size();
	}

	/**
	 * Returns a two-element row: the display name and the item's keystrokes joined by ", ".
	 */
	public Object[] getTableEntry(int i){
		KeyInfoItem kii = (KeyInfoItem)data.get(i);
		Object row[] = { kii.getName(), kii.getKeystrokeString() };
		return row;
	}

	public String getDescription(int i){
		KeyInfoItem kii = (KeyInfoItem)data.get(i);
		return kii.getDescription();
	}

	/**
	 * Looks the item up by display name and returns an empty string when the name is unknown or
	 * null.
	 */
	public String getDescription(String s){
		int index = NameToIndex(s);
		if(index < 0) return "";
		return getDescription(index);
	}

	public String getGroup(int i){
		KeyInfoItem kii = (KeyInfoItem)data.get(i);
		return kii.getGroup();
	}

	public String getGroup(String s){
		int index = NameToIndex(s);
		if(index < 0) return "";
		return getGroup(index);
	}

	public String getName(int i){
		KeyInfoItem kii = (KeyInfoItem)data.get(i);
		return kii.getName();
	}

	/**
	 * Returns null for an unknown name; otherwise one localized string per keystroke, in the
	 * item's order.
	 */
	public String[] getKeystrokeStringList(String name){
		int index = NameToIndex(name);

		if(index < 0) return null;

		KeyInfoItem kii = (KeyInfoItem)data.get(index);

		return kii.getKeystrokeList();
	}

	/**
	 * Finds which item already owns a keystroke by comparing text forms, not KeyStroke objects; it
	 * returns the first owning row, or -1 when no item has it.
	 */
	public int getDefinedKeystroke(KeyStroke k){
		String key = KeystrokeToString(k);
		String list[];
		KeyInfoItem kii;
		for(int i = 0; i < data.size(); i++){
			kii = (KeyInfoItem)data.get(i);
			list = kii.getKeystrokeList();
			for(int j = 0; j < list.length; j++)
				if(coll.compare(key,list[j]) == 0) return i;
		}
		return -1;
	}

	/**
	 * Discards all current bindings, restores the editor's keymap, then refills every item from
	 * the default bindings, binds them and saves the result.
	 */
	public void ResetAll(){
		km.removeBindings();
		m_Editor.resetKeymap();
		// resetKeymap may leave the editor with a different keymap object, so km is refetched
		// before any item binds through it.
		km = m_Editor.getKeymap();

		for(int i = 0; i < getSize(); i++){
			KeyInfoItem kii = (KeyInfoItem)data.get(i);
			kii.reset();
			kii.applyKeystrokes();
		}
		// Saving here overwrites any stored customizations with the defaults.
		SaveKeystrokes();
	}

	/**
	 * Changes only the item's list; nothing reaches the keymap until ApplyKeystrokes or ResetAll
	 * binds it.
	 */
	public void ResetAction(String name){
		int index = NameToIndex(name);

		if(index < 0) return;

		KeyInfoItem kii = (KeyInfoItem)data.get(index);
		kii.reset();
	}

	/**
	 * Adds a keystroke to a named item's list. If another item already owns it, the user is asked
	 * first and a refusal leaves everything unchanged.
	 */
	public void AssignKeystrokeForName(String itemName, KeyStroke k){
		if(k == null) return;
		int currentAction = getDefinedKeystroke(k);

		if(currentAction >= 0){
			KeyInfoItem kiiDeleteFrom;

			String msg = resource.getString("CodeEditorKeyManager.KeystrokeInUse.txt");
			int rc = JOptionPane.showOptionDialog(null,msg,resource.getString("Common.CodeEditor.txt"),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,null,null);
			// Any answer other than Yes, including closing the dialog, cancels the assignment.
			if(rc != JOptionPane.YES_OPTION) return;

			// Only the first owner found by getDefinedKeystroke loses the keystroke.
			kiiDeleteFrom = (KeyInfoItem)data.get(currentAction);
			kiiDeleteFrom.removeKeystroke(k);
		}

		int index = NameToIndex(itemName);
		if(index < 0) return;
		KeyInfoItem kii = (KeyInfoItem)data.get(index);

		// Adds straight to the item's own vector, so the table updates but the keymap does not
		// change until the next apply.
		kii.getKeystrokes().addElement(k);
	}

	/**
	 * Removes by position within the item's list; a position past the end is ignored by
	 * KeyInfoItem.
	 */
	public void RemoveKeystroke(String itemName, int indexOfKeystroke){
		int index = NameToIndex(itemName);
		if(index < 0) return;
		KeyInfoItem kii = (KeyInfoItem)data.get(index);
		kii.removeKeystroke(indexOfKeystroke);
	}

	/**
	 * Scans items in order with the collator and returns the first row whose display name matches;
	 * null and unmatched names give -1.
	 */
	public int NameToIndex(String name){
		if(name == null) return -1;
		KeyInfoItem kii;
		for(int index = 0; index < getSize(); index++){
			kii = (KeyInfoItem)data.get(index);
			if(coll.compare(kii.getName(),name) == 0) return index;
		}
		return -1;
	}

	/**
	 * Appends the category entries to the combo box without clearing it first.
	 */
	public void PopulateCategoryComboBox(JComboBox cb){	
		int i,limit = 0;
		try{
			String num = resource.getString("CodeEditorKeyManager.NumberOfCategoryComboItems.txt");
			NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
			Number n = nf.parse(num);
			limit = n.intValue();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// The loop runs from 0 to limit inclusive, so a count of 4 adds five entries, numbered 0
		// through 4; a failed parse still adds entry 0.
		for (i=0 ; i<=limit ; i++)
			cb.addItem(resource.getString("CodeEditorKeyManager.CategoryComboItem." +i+ ".txt"));
	}

	/**
	 * Rebuilds the keymap from the table and then persists it.
	 */
	public void ApplyKeystrokes(){
		// Removing every binding first makes sure keystrokes deleted from the table stop working;
		// only the table's items and the null-action overrides are bound again.
		km.removeBindings();
		clearUnwantedActions();
		for(int index = 0; index < getSize(); index++){
			KeyInfoItem kii = (KeyInfoItem)data.get(index);
			kii.applyKeystrokes();
		}
		SaveKeystrokes();
	}

	/**
	 * Writes each item's keystrokes under keys built from its action name and a position starting
	 * at 0, then saves the defaults store.
	 */
	public void SaveKeystrokes(){
		String keys[];
		String name = "";
		for(int i = 0; i < getSize(); i++){
			KeyInfoItem kii = (KeyInfoItem)data.get(i);
			keys = kii.getKeystrokeList();
			name = kii.GetActionName();
			// An item with the action name copy-to-clipboard and two keystrokes writes the .0 and
			// .1 entries for that name.
			for(int j = 0; j < keys.length; j++){
				defaults.setPropertyString("CodeEditorKeyManager." + name + "." + j + ".txt",keys[j]);
			}
			// Removes the entry one past the last, so a list that shrank from three keystrokes to
			// two loses its old .2 entry and LoadKeystrokes stops reading after .1.
			defaults.removePropertyString("CodeEditorKeyManager." + name + "." + keys.length + ".txt");
		}
		defaults.saveProperties();
	}

	/**
	 * Binds saved keystrokes into the current keymap without clearing it first, and reports
	 * whether any saved value existed.
	 */
	public boolean LoadKeystrokes(){

		String value = "";
		KeyStroke k;
		// Iterates all actions of the editor kit, not only those in the table, so any action with
		// saved entries is bound.
		Action actions[] = m_Editor.getEditorKit().getActions();
		String name = "";
		int i,j;
		boolean valuesFound = false;

		for(i = 0; i < actions.length; i++){
			name = (String)actions[i].getValue(Action.NAME);
			// Has no upper bound; it reads positions 0, 1, 2 and so on until a missing or empty
			// value ends that action's list.
			for(j = 0; ; j++){
				value = defaults.getPropertyString("CodeEditorKeyManager." + name + "." + j + ".txt");
				if((value == null) || (coll.compare(value,"") == 0)) break;
				valuesFound = true;
				k = StringToKeystroke(value);
				km.addActionForKeyStroke(k,actions[i]);
			}
		}
		// False means nothing was stored for any action, leaving the keymap as it was.
		return valuesFound;
	}

	/**
	 * Builds modifiers in a fixed order, Shift then Ctrl then Alt, each followed by "+", then the
	 * key name; Ctrl+Shift+Left therefore becomes the Shift label, "+", the Ctrl label, "+" and
	 * the Left-key name.
	 */
	public static String KeystrokeToString(KeyStroke k){
		int code;
		String shift = resource.getString("Common.Shift.txt");
		String ctrl = resource.getString("Common.Ctrl.txt");
		String alt = resource.getString("Common.Alt.txt");
		// A null keystroke yields an empty string; the labels are read before this check.
		if (k == null) return "";
		code = k.getKeyCode();
		String s = translateCharToString(code);
		String ret_val = "";
		if((k.getModifiers()&KeyEvent.SHIFT_MASK) != 0)
			ret_val += shift + "+";
		if((k.getModifiers()&KeyEvent.CTRL_MASK)  != 0)
			ret_val += ctrl + "+";
		if((k.getModifiers()&KeyEvent.ALT_MASK)   != 0)
			ret_val += alt + "+";
		ret_val += s;
		return ret_val;
	}

	/**
	 * Parses the format KeystrokeToString writes; modifiers are recognized only in the order
	 * Shift, Ctrl, Alt, so text with Ctrl written before Shift keeps the Shift label in what is
	 * parsed as the key name.
	 */
	public static KeyStroke StringToKeystroke(String s){
		String str = s;
		String shift = resource.getString("Common.Shift.txt");
		String ctrl = resource.getString("Common.Ctrl.txt");
		String alt = resource.getString("Common.Alt.txt");
		int mask = 0;
		int key = 0;

		// After a prefix matches, everything up to and including the first "+" is cut off, leaving
		// the rest for the next check.
		if(str.startsWith(shift)){
			mask |= KeyEvent.SHIFT_MASK;
			str = str.substring(str.indexOf("+") + 1);
		}
		if(str.startsWith(ctrl)){
			mask |= KeyEvent.CTRL_MASK;
			str = str.substring(str.indexOf("+") + 1);
		}
		if(str.startsWith(alt)){
			mask |= KeyEvent.ALT_MASK;
			str = str.substring(str.indexOf("+") + 1);
		}

		// A key name that translateStringToChar does not know gives key code 0.
		key = translateStringToChar(str);
		return KeyStroke.getKeyStroke(key, mask);
	}

	/**
	 * Named keys get localized labels; every other code is cast straight to a character, so VK_A
	 * (65) becomes "A".
	 */
	public static String translateCharToString(int c){
		if(c == KeyEvent.VK_DELETE) 	return resource.getString("CodeEditorKeyManager.DeleteKey.txt");
		if(c == KeyEvent.VK_BACK_SPACE)	return resource.getString("CodeEditorKeyManager.BackspaceKey.txt");
		if(c == KeyEvent.VK_END) 	return resource.getString("CodeEditorKeyManager.EndKey.txt");
		if(c == KeyEvent.VK_HOME) 	return resource.getString("CodeEditorKeyManager.HomeKey.txt");
		if(c == KeyEvent.VK_PAGE_DOWN) 	return resource.getString("CodeEditorKeyManager.PageDownKey.txt");
		if(c == KeyEvent.VK_PAGE_UP) 	return resource.getString("CodeEditorKeyManager.PageUpKey.txt");
		if(c == KeyEvent.VK_INSERT) 	return resource.getString("CodeEditorKeyManager.InsertKey.txt");
		if(c == KeyEvent.VK_SEMICOLON)	return resource.getString("CodeEditorKeyManager.SemicolonKey.txt");
		if(c == KeyEvent.VK_QUOTE) 	return resource.getString("CodeEditorKeyManager.QuoteKey.txt");
		if(c == KeyEvent.VK_SPACE) 	return resource.getString("CodeEditorKeyManager.SpacebarKey.txt");
		if(c == KeyEvent.VK_BACK_QUOTE) return resource.getString("CodeEditorKeyManager.BackQuoteKey.txt");
		if(c == KeyEvent.VK_COMMA) 	return resource.getString("CodeEditorKeyManager.CommaKey.txt");
		if(c == KeyEvent.VK_PERIOD) 	return resource.getString("CodeEditorKeyManager.PeriodKey.txt");
		if(c == KeyEvent.VK_F1) 	return resource.getString("CodeEditorKeyManager.F1Key.txt");
		if(c == KeyEvent.VK_F2) 	return resource.getString("CodeEditorKeyManager.F2Key.txt");
		if(c == KeyEvent.VK_F3) 	return resource.getString("CodeEditorKeyManager.F3Key.txt");
		if(c == KeyEvent.VK_F4) 	return resource.getString("CodeEditorKeyManager.F4Key.txt");
		if(c == KeyEvent.VK_F5) 	return resource.getString("CodeEditorKeyManager.F5Key.txt");
		if(c == KeyEvent.VK_F6) 	return resource.getString("CodeEditorKeyManager.F6Key.txt");
		if(c == KeyEvent.VK_F7) 	return resource.getString("CodeEditorKeyManager.F7Key.txt");
		if(c == KeyEvent.VK_F8) 	return resource.getString("CodeEditorKeyManager.F8Key.txt");
		if(c == KeyEvent.VK_F9) 	return resource.getString("CodeEditorKeyManager.F9Key.txt");
		if(c == KeyEvent.VK_F10) 	return resource.getString("CodeEditorKeyManager.F10Key.txt");
		if(c == KeyEvent.VK_F11) 	return resource.getString("CodeEditorKeyManager.F11Key.txt");
		if(c == KeyEvent.VK_F12) 	return resource.getString("CodeEditorKeyManager.F12Key.txt");
		if(c == KeyEvent.VK_ADD) 	return resource.getString("CodeEditorKeyManager.AddKey.txt");
		if(c == KeyEvent.VK_SUBTRACT) 	return resource.getString("CodeEditorKeyManager.SubtractKey.txt");
		if(c == KeyEvent.VK_MULTIPLY) 	return resource.getString("CodeEditorKeyManager.MultiplyKey.txt");
		if(c == KeyEvent.VK_UP) 	return resource.getString("CodeEditorKeyManager.UpKey.txt");
		if(c == KeyEvent.VK_DOWN) 	return resource.getString("CodeEditorKeyManager.DownKey.txt");
		if(c == KeyEvent.VK_RIGHT) 	return resource.getString("CodeEditorKeyManager.RightKey.txt");
		if(c == KeyEvent.VK_LEFT) 	return resource.getString("CodeEditorKeyManager.LeftKey.txt");
		return String.valueOf((char)c);
	}

	/**
	 * Inverse of translateCharToString: one-character text is taken as its own key code, otherwise
	 * the text is matched against each localized key label.
	 */
	public static int translateStringToChar(String s){
		StringCharacterIterator sci = new StringCharacterIterator(s);
		// This makes "A" return 65, which equals VK_A, so letters and digits round-trip through
		// their character values.
		if(s.length() == 1) return (int)sci.setIndex(0);
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.DeleteKey.txt")) == 0) return KeyEvent.VK_DELETE;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.BackspaceKey.txt")) == 0) return KeyEvent.VK_BACK_SPACE;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.EndKey.txt")) == 0) return KeyEvent.VK_END;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.HomeKey.txt")) == 0) return KeyEvent.VK_HOME;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.PageDownKey.txt")) == 0) return KeyEvent.VK_PAGE_DOWN;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.PageUpKey.txt")) == 0) return KeyEvent.VK_PAGE_UP;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.InsertKey.txt")) == 0) return KeyEvent.VK_INSERT;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.SemicolonKey.txt")) == 0) return KeyEvent.VK_SEMICOLON;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.QuoteKey.txt")) == 0) return KeyEvent.VK_QUOTE;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.SpacebarKey.txt")) == 0) return KeyEvent.VK_SPACE;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.BackQuoteKey.txt")) == 0) return KeyEvent.VK_BACK_QUOTE;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.CommaKey.txt")) == 0) return KeyEvent.VK_COMMA;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.PeriodKey.txt")) == 0) return KeyEvent.VK_PERIOD;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F1Key.txt")) == 0) return KeyEvent.VK_F1;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F2Key.txt")) == 0) return KeyEvent.VK_F2;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F3Key.txt")) == 0) return KeyEvent.VK_F3;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F4Key.txt")) == 0) return KeyEvent.VK_F4;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F5Key.txt")) == 0) return KeyEvent.VK_F5;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F6Key.txt")) == 0) return KeyEvent.VK_F6;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F7Key.txt")) == 0) return KeyEvent.VK_F7;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F8Key.txt")) == 0) return KeyEvent.VK_F8;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F9Key.txt")) == 0) return KeyEvent.VK_F9;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F10Key.txt")) == 0) return KeyEvent.VK_F10;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F11Key.txt")) == 0) return KeyEvent.VK_F11;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.F12Key.txt")) == 0) return KeyEvent.VK_F12;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.AddKey.txt")) == 0) return KeyEvent.VK_ADD;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.SubtractKey.txt")) == 0) return KeyEvent.VK_SUBTRACT;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.MultiplyKey.txt")) == 0) return KeyEvent.VK_MULTIPLY;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.UpKey.txt")) == 0) return KeyEvent.VK_UP;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.DownKey.txt")) == 0) return KeyEvent.VK_DOWN;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.RightKey.txt")) == 0) return KeyEvent.VK_RIGHT;
		if(coll.compare(s,resource.getString("CodeEditorKeyManager.LeftKey.txt")) == 0) return KeyEvent.VK_LEFT;
		// Unmatched multi-character text returns 0.
		return 0;
	}

	/**
	 * One table row. It holds a display name, a group, a description and the keystrokes currently
	 * assigned to the action that the name maps to.
	 */
	class KeyInfoItem{
		protected String m_Name;
		protected String m_Group;
		/**
		 * Holds KeyStroke objects; getKeystrokes hands out this same vector, so callers that add
		 * to it change the item directly.
		 */
		protected Vector m_KeystrokeVector;
		protected String m_Description;

		public KeyInfoItem(){
			this("","","");
		}

		/**
		 * Fills the keystroke list at once from the outer km, so the keymap field must be current
		 * before items are built.
		 */
		public KeyInfoItem(String name, String group, String description){
			m_Name = name;
			m_Group = group;
			m_Description = description;
			m_KeystrokeVector = new Vector();
			PopulateKeystrokeVector();
		}

		public void setName(String s){ m_Name = s; }
		public void setGroup(String s){ m_Group = s; }
		public void setDescription(String s){ m_Description = s; }
		public void setKeystrokes(Vector v){ m_KeystrokeVector = v; }

		public String getName(){ return m_Name; }
		public String getGroup(){ return m_Group; }
		public String getDescription() { return m_Description; }
		public Vector getKeystrokes(){ return m_KeystrokeVector; }
		/**
		 * Joins text forms with ", ", so two keystrokes give "first, second" and an empty list
		 * gives "".
		 */
		public String getKeystrokeString(){
			if(m_KeystrokeVector.size() == 0) return "";

			StringBuffer sb = new StringBuffer("");
			KeyStroke k;
			for(int i = 0; i < m_KeystrokeVector.size(); i++){
				k = (KeyStroke)m_KeystrokeVector.get(i);
				if(i > 0) sb.append(", ");
				sb.append(KeystrokeToString(k));
			}
			return sb.toString();
		}

		/**
		 * Returns a new array of text forms in list order; an empty list gives a zero-length
		 * array.
		 */
		public String[] getKeystrokeList(){
			KeyStroke k;
			int num = m_KeystrokeVector.size();
			String[] ret_val = new String[num];

			for(int i = 0; i < num; i++){
				k = (KeyStroke)m_KeystrokeVector.get(i);
				ret_val[i] = KeystrokeToString(k);
			}
			return ret_val;
		}

		/**
		 * Indices at or past the end are ignored.
		 */
		public void removeKeystroke(int index){
			if(m_KeystrokeVector.size() > index)
				m_KeystrokeVector.remove(index);
		}

		/**
		 * Matches by text form and removes only the first equal entry.
		 */
		public void removeKeystroke(KeyStroke ks){
			String key = KeystrokeToString(ks);
			KeyStroke k;
			String comp;
			for(int i = 0; i < m_KeystrokeVector.size(); i++){
				k = (KeyStroke)m_KeystrokeVector.get(i);
				comp = KeystrokeToString(k);
				if(coll.compare(key,comp) == 0){
					removeKeystroke(i);
					return;
				}
			}
		}

		/**
		 * Replaces the list with every default binding whose action name equals this item's
		 * action, in default-binding order.
		 */
		public void reset(){
			JTextComponent.KeyBinding[] kb = m_Editor.getDefaultBindings();
			Action a = getAction();

			m_KeystrokeVector.clear();
			for(int i = 0; i < kb.length; i++){
				if(coll.compare(kb[i].actionName,a.getValue(Action.NAME)) == 0){
					m_KeystrokeVector.addElement(kb[i].key);
				}
			}
		}

		/**
		 * Maps the display name to a fixed action name by comparing it with resource entries 1
		 * through 29; item n's display name therefore selects the nth action in this chain.
		 */
		public String GetActionName(){
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.1.txt")) == 0) return "copy-to-clipboard";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.2.txt")) == 0) return "cut-to-clipboard";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.3.txt")) == 0) return "delete-line";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.4.txt")) == 0) return "delete-to-beginning";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.5.txt")) == 0) return "delete-to-end";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.6.txt")) == 0) return "find-next";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.7.txt")) == 0) return "find-previous";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.8.txt")) == 0) return "goto-line";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.9.txt")) == 0) return "block-comment";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.10.txt")) == 0) return "block-uncomment";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.11.txt")) == 0) return "make lower-case";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.12.txt")) == 0) return "make upper-case";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.13.txt")) == 0) return "paste-from-clipboard";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.14.txt")) == 0) return "redo";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.15.txt")) == 0) return "match-braces";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.16.txt")) == 0) return "select-all";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.17.txt")) == 0) return "toggle read-only";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.18.txt")) == 0) return "undo";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.19.txt")) == 0) return "collapse-block";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.20.txt")) == 0) return "expand-block";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.21.txt")) == 0) return "toggle-collapse-expand";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.22.txt")) == 0) return "collapse-all";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.23.txt")) == 0) return "expand-all";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.24.txt")) == 0) return "find-dialog";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.25.txt")) == 0) return "goto-next-word";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.26.txt")) == 0) return "goto-previous-word";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.27.txt")) == 0) return "select-next-word";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.28.txt")) == 0) return "select-previous-word";
			if(coll.compare(m_Name,resource.getString("CodeEditorKeyManager.TableItem.name.29.txt")) == 0) return "print";
			// An unmatched display name gives an empty action name.
			return "";
		}

		/**
		 * Appends every keystroke the current keymap binds to this item's action; a null result
		 * from the keymap adds nothing.
		 */
		public void PopulateKeystrokeVector(){
			Action action = getAction();
			KeyStroke[] keys = km.getKeyStrokesForAction(action);
			if(keys == null) return;
			for(int i = 0; i < keys.length; i++) m_KeystrokeVector.addElement(keys[i]);
		}

		/**
		 * Finds the editor-kit action whose NAME equals GetActionName, or returns null when none
		 * matches.
		 */
		public Action getAction(){
			String actionName = GetActionName();
			Action[] actions = m_Editor.getEditorKit().getActions();
			for(int i = 0; i < actions.length; i++)
				if(coll.compare(actionName,actions[i].getValue(Action.NAME)) == 0) return actions[i];

			return null;
		}

		/**
		 * Binds each listed keystroke to this item's action in the outer km; items whose action
		 * cannot be found are skipped.
		 */
		public void applyKeystrokes(){
			Action action = getAction();

			if(action == null) return;
			for(int i = 0; i < m_KeystrokeVector.size(); i++){
				// Each keystroke's existing binding in this keymap is removed before the new one
				// is added.
				km.removeKeyStrokeBinding( (KeyStroke)m_KeystrokeVector.get(i) );
				km.addActionForKeyStroke( (KeyStroke)m_KeystrokeVector.get(i), action);
			}
		}
	}
}
