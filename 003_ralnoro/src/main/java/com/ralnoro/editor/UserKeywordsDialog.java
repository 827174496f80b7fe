/*
 * Shows a modal dialog for viewing, adding, renaming and deleting user-defined keywords, which are
 * stored as a count property plus numbered string properties in CodeEditorDefaults. At build time
 * those properties are loaded into a list model and sorted by the default locale's Collator. The
 * Add, Rename and Delete handlers change only that in-memory model; only OK writes it back and
 * saves it. The dialog registers itself as an application-wide key event dispatcher so that
 * releasing ESC cancels it, and every close path goes through onOK or onCancel, which unregister
 * it before disposing.
 */
package com.ralnoro.editor;

import com.ralnoro.swing.util.SASJavaHelp;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class UserKeywordsDialog extends JDialog implements KeyEventDispatcher 
    {
    CodeEditorResource resource;
    CodeEditorDefaults defaults;
    /**
     * Working copy of the keyword Strings shown by keywordsList; Add and Rename re-sort it, and
     * onOK persists it.
     */
    DefaultListModel dlm = new DefaultListModel();
    SASJavaHelp jHelp = new SASJavaHelp();

    JScrollPane keywordsPane = new JScrollPane();
    JList keywordsList = new JList();
    JButton OKButton = new JButton();
    JButton CancelButton = new JButton();
    JButton AddButton = new JButton();
    JButton RenameButton = new JButton();
    JButton DeleteButton = new JButton();
    JButton HelpButton = new JButton();


    public UserKeywordsDialog(Dialog owner, CodeEditorDocument document)
        {
        this(owner, document.getDefaults());
        }

    public UserKeywordsDialog(Dialog owner, CodeEditorDefaults defaults)
        {
        super(owner);
        this.resource = new CodeEditorResource(UserKeywordsDialog.class);
        // defaults must be assigned before jbInit, because jbInit loads the list from it through
        // PopulateKeywordList.
        this.defaults = defaults;

        try 
            {
            // Build errors are only printed, so the constructor still returns a dialog, which may
            // be incomplete.
            jbInit();
            }
        catch(Exception e) 
            {
            e.printStackTrace();
            }
        }

    public UserKeywordsDialog(Frame owner, CodeEditorDocument document)
        {
        this(owner, document.getDefaults());
        }

    public UserKeywordsDialog(Frame owner, CodeEditorDefaults defaults)
        {
        super(owner);
        this.resource = new CodeEditorResource(UserKeywordsDialog.class);
        this.defaults = defaults;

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
	//Note: we add the dispatcher to listen to the ESC key.
	KeyboardFocusManager kbm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	// The dispatcher is registered with the current KeyboardFocusManager, so it sees key events
	// for every window until onOK or onCancel removes it.
	kbm.addKeyEventDispatcher(this);
	addWindowListener(new java.awt.event.WindowAdapter()
	    {
	    public void windowClosing(java.awt.event.WindowEvent e)
		{
		// Closing from the title bar also goes through onCancel, so the dispatcher is removed here
		// as well.
		onCancel();
		}
	    });

	this.getContentPane().setLayout(new GridBagLayout());

	// Replaces the scroll pane created by the field initializer with one that wraps keywordsList.
	keywordsPane = new JScrollPane(keywordsList);
	PopulateKeywordList();
	OKButton.setText(resource.getString("Common.OK.txt"));
	CancelButton.setText(resource.getString("Common.Cancel.txt"));
	AddButton.setText(resource.getString("Common.Add.txt"));
	RenameButton.setText(resource.getString("Common.Rename.txt"));
	DeleteButton.setText(resource.getString("Common.Delete.txt"));
	HelpButton.setText(resource.getString("Common.Help.txt"));
    
	//Set the mnemonics on the 4 right-hand buttons
	AddButton.setMnemonic(resource.getChar("UserKeywordsDialog.AddMnemonic.txt"));
	RenameButton.setMnemonic(resource.getChar("UserKeywordsDialog.RenameMnemonic.txt"));
	DeleteButton.setMnemonic(resource.getChar("UserKeywordsDialog.DeleteMnemonic.txt"));
	HelpButton.setMnemonic(resource.getChar("UserKeywordsDialog.HelpMnemonic.txt"));

	//Make the OK button the default button (responds to ENTER)
	OKButton.setDefaultCapable(true);
	// Pressing ENTER fires OK, which writes and saves the list rather than just closing.
	getRootPane().setDefaultButton(OKButton);

	//Make all of the buttons the same size
	Dimension btnSize = new Dimension(120, 25);
	setStaticComponentSize(OKButton, btnSize);
	setStaticComponentSize(CancelButton, btnSize);
	setStaticComponentSize(AddButton, btnSize);
	setStaticComponentSize(RenameButton, btnSize);
	setStaticComponentSize(DeleteButton, btnSize);
	setStaticComponentSize(HelpButton, btnSize);
    
	//Stick all of the buttons into a vertical box
	Box btnBox = Box.createVerticalBox();
	btnBox.add(OKButton);
	btnBox.add(Box.createVerticalStrut(5));
	btnBox.add(CancelButton);
	btnBox.add(Box.createVerticalStrut(15));
	btnBox.add(AddButton);
	btnBox.add(Box.createVerticalStrut(5));
	btnBox.add(RenameButton);
	btnBox.add(Box.createVerticalStrut(5));
	btnBox.add(DeleteButton);
	btnBox.add(Box.createVerticalStrut(5));
	btnBox.add(HelpButton);
	btnBox.add(Box.createVerticalGlue());

	//Stick the list (left) and the buttons (right) into a horizontal box
	Box box = Box.createHorizontalBox();
	box.add(keywordsPane);
	box.add(Box.createHorizontalStrut(5));
	box.add(btnBox);

	//Put the box into the dialog
	this.getContentPane().add(box, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 7, 7, 7), 0, 0));

	//Make the dialog look decent
	setSize(260, 230);
	setTitle(resource.getString("UserKeywordsDialog.Title.txt"));
	setModal(true);
	setResizable(false);

	//Add listeners
	OKButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onOK();
		}
	    });
	CancelButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onCancel();
		}
	    });
	AddButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onAdd();
		}
	    });
	RenameButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onRename();
		}
	    });
	DeleteButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onDelete();
		}
	    });
	HelpButton.addActionListener(new ActionListener()
	    {
	    public void actionPerformed(ActionEvent e)
		{
		onHelp();
		}
	    });
	}


    private void setStaticComponentSize(JComponent jc, Dimension d) 
	{
        jc.setMinimumSize(d); 
        // Setting minimum, preferred and maximum to the same Dimension pins the component, so
        // BoxLayout neither stretches nor shrinks it.
        jc.setPreferredSize(d); 
        jc.setMaximumSize(d);
	}


    protected void PopulateKeywordList()
	{
	keywordsList.removeAll();
	dlm.clear();
	
	// A missing count property falls back to 0, which gives an empty list. A count of 2 reads the
	// keys ending in .0.txt and .1.txt.
	int numberOfUserKeywords = defaults.getPropertyInt("SasKeywordManager.numberOfUserDefinedKeywords.txt", 0);
	for (int i=0; i<numberOfUserKeywords; i++)
	    {
	    dlm.addElement(defaults.getPropertyString("SasKeywordManager.UserDefinedKeyword." + i + ".txt"));
	    }

	keywordsList.setModel(dlm);
	keywordsList.setBorder(null);

	// Sorting here means the list is already ordered before the first edit.
	sortKeywords();
	}


    protected void onOK()
	{
	//Delete all of the old keyword properties
	
	int numberOfUserKeywords = defaults.getPropertyInt("SasKeywordManager.numberOfUserDefinedKeywords.txt", 0);
	// Old entries are removed using the old count before the new ones are written. Without this
	// step, shrinking the list from 5 to 3 would leave indices 3 and 4 behind in the properties.
	for (int i=0; i<numberOfUserKeywords; i++)
	    {
	    defaults.removePropertyString("SasKeywordManager.UserDefinedKeyword." + i + ".txt");
	    }
	
	//Now add all of the new keyword properties
	
	defaults.setPropertyInt("SasKeywordManager.numberOfUserDefinedKeywords.txt", dlm.getSize());
	for (int i=0; i<dlm.getSize(); i++)
	    {
	    defaults.setPropertyString("SasKeywordManager.UserDefinedKeyword." + i + ".txt", (String) dlm.get(i));
	    }
	    
	// Saving happens only after the count and every entry have been rewritten.
	defaults.saveProperties();    
	
	KeyboardFocusManager kbm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	kbm.removeKeyEventDispatcher(this);

	this.dispose();
	}


    protected void onCancel()
	{
	KeyboardFocusManager kbm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
	kbm.removeKeyEventDispatcher(this);

	this.dispose();
	}


    protected void onAdd()
	{
	String dlgTitle = resource.getString("UserKeywordsDialog.AddOptionPaneTitle.txt");
	String message = resource.getString("UserKeywordsDialog.EnterUserDefinedKeyword.txt");
	String name = getKeywordFromUser(message, dlgTitle, "");
	
	if (name == null)
	    return;

	// The insert position does not matter because sortKeywords reorders the list, so the new
	// entry's index is looked up afterwards by collator match.
	dlm.insertElementAt(name, 0);
	sortKeywords();
	
	int select = NameToIndex(name);
	if (select >= 0)
	    keywordsList.setSelectedIndex(select);
	}


    protected void onRename()
	{
	int doomedKeyword = keywordsList.getSelectedIndex();
	if (doomedKeyword < 0)
	    return;
	
	String dlgTitle = resource.getString("UserKeywordsDialog.RenameOptionPaneTitle.txt");
	String message = resource.getString("UserKeywordsDialog.EnterUserDefinedKeyword.txt");
	// The prompt starts empty rather than with the old name. keywordExists still sees the selected
	// keyword at this point, so renaming to a collator-equal name is rejected.
	String name = getKeywordFromUser(message, dlgTitle, "");
	
	if (name == null)
	    return;

	// The remove must happen before the insert: inserting at 0 first would shift the saved index
	// off by one.
	dlm.removeElementAt(doomedKeyword);
	dlm.insertElementAt(name, 0);
	sortKeywords();
	    
	int select = NameToIndex(name);
	if (select >= 0)
	    keywordsList.setSelectedIndex(select);
	}


    protected void onDelete()
	{
	int doomedKeyword = keywordsList.getSelectedIndex();
	if (doomedKeyword < 0)
	    return;
	
	// Keeps the selection on the same row, or on the row above when the last row is deleted. With
	// 3 items, deleting index 2 selects index 1.
	int select = doomedKeyword;
	if (select == dlm.getSize()-1)
	    select--;
	    
	dlm.removeElementAt(doomedKeyword);

	keywordsList.setSelectedIndex(select);
	}


    protected void onHelp()
	{
	SASJavaHelp jh = new SASJavaHelp("texteditor");
	jh.setActivationWindow(this);
	jh.showContext("userkeywords");
	}


    //Closes the dialog when ESC is released while it is active
    public boolean dispatchKeyEvent(KeyEvent event) 
	{
	// Only KEY_RELEASED events are considered. Returning false leaves every other event to normal
	// dispatch.
	if (event.getID() != KeyEvent.KEY_RELEASED)
	    return false;

        // isActive limits the ESC handling to this dialog, so ESC released in other windows is
        // passed on.
        if ((event.getKeyCode() == KeyEvent.VK_ESCAPE) && (isActive()))
            {
	    onCancel();
	    return true;
	    }

        return false;
	}


    protected void sortKeywords()
	{
	// The comparison uses CollationKeys, so sorting follows the default locale's ordering.
	// getSourceString then restores each original string.
	Collator coll = Collator.getInstance(Locale.getDefault());
	CollationKey[] keys = new CollationKey[dlm.getSize()];
	
	for (int i=0; i<dlm.getSize(); i++)
	    {
	    keys[i] = coll.getCollationKey((String) dlm.elementAt(i));
	    }

        sort(keys);
	
	dlm.clear();
	for (int i=0; i<keys.length; i++)
	    {
	    dlm.addElement(keys[i].getSourceString());
	    }
	}


    /**
     * A bubble sort: each pass swaps adjacent out-of-order keys, and passes repeat until one pass
     * makes no swap. For [c,a,b], the first pass gives [a,b,c] and the second makes no swap, so
     * the loop ends. An array of 0 or 1 keys ends after the first pass. Equal keys are never
     * swapped, so they keep their relative order.
     */
    protected void sort(CollationKey[] keys) 
	{
	int i;
	boolean readyToQuit;

	for (;;) 
	    {
	    readyToQuit = true;
	    for (i = 0; i < keys.length - 1; ++i) 
		{
		if (keys[i].compareTo(keys[i+1]) > 0) 
		    {
		    CollationKey temp = keys[i+1];
		    keys[i+1] = keys[i];
		    keys[i] = temp;
		    readyToQuit = false;
		    }
		}
	    if (readyToQuit)
		break;
	    }
	}


    protected String getKeywordFromUser(String msg, String title, String initialText)
	{
	String name = (String) JOptionPane.showInputDialog(null, msg, title, JOptionPane.QUESTION_MESSAGE, 
			null, null, initialText);

	// Cancelling the input box gives null, and an empty entry is treated the same way, so callers
	// make no change in either case.
	if ((name == null) || (name.length() == 0))
	    return null;
	    
	//If the name has a space in it, don't allow it.
	if (name.indexOf(' ') >= 0)
	    {
	    String nospaces = resource.getString("UserKeywordsDialog.NoSpacesAllowed.txt");
	    JOptionPane.showMessageDialog(null, nospaces, title, JOptionPane.WARNING_MESSAGE);
	    // After the warning, the user is asked again with the original initialText, so the
	    // rejected entry is not shown again. Each invalid attempt adds one level of recursion.
	    return (getKeywordFromUser(msg, title, initialText));
	    }

	if (keywordExists(name))
	    {
	    String exists = resource.getString("UserKeywordsDialog.KeywordAlreadyExists.txt");
	    JOptionPane.showMessageDialog(null, exists, title, JOptionPane.WARNING_MESSAGE);
	    return (getKeywordFromUser(msg, title, initialText));
	    }

	return name;
	}


    protected boolean keywordExists(String s)
	{
	Collator coll = Collator.getInstance(Locale.getDefault());
	
	for (int i=0; i<dlm.getSize(); i++)
	    {
	    // A duplicate means Collator equality under the default locale, not String.equals.
	    if (coll.compare(s, (String) dlm.get(i)) == 0)
		return true;
	    }
	return false;
	}


    /**
     * Returns the index of the first collator-equal entry, or -1 if none matches. Callers check
     * for -1 before selecting.
     */
    protected int NameToIndex(String s)
	{
	Collator coll = Collator.getInstance(Locale.getDefault());
	
	for (int i=0; i<dlm.getSize(); i++)
	    {
	    if (coll.compare(s, (String) dlm.get(i)) == 0)
		return i;
	    }
	return -1;
	}
    }
