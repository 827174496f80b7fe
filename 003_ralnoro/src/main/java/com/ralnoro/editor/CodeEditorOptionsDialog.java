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

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Options dialog for code editor
 */
public class CodeEditorOptionsDialog extends JDialog 
	implements KeyEventDispatcher
{
	JTabbedPane jtp = new JTabbedPane();
	CodeEditorGeneralPane genPane;
	JPanel genPanel;
	CodeEditorAppearancePane appPane;
	JPanel appPanel;
	CodeEditor m_Editor;
	CodeEditorResource resource;
	CodeEditorDefaults defaults;
	JButton OKButton = new JButton();
	JButton CancelButton = new JButton();
	JButton HelpButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	boolean m_ShowAppearancePane;
	boolean m_ShowAssignKeysButton;

    /**
     * Creates a new OptionsDialog. 
     * the dialog is to be modal
     *
     * @param frame Frame to be parent
     * @param editor CodeEditor
     */
	public CodeEditorOptionsDialog(Frame frame, CodeEditor editor)
	{
		// Shows both the Appearance tab and the assign-keys button.
		this(frame,editor,true,true);
	}

    /**
     * Creates a new OptionsDialog. 
     * the dialog is to be modal
     *
     * @param dlg Dialog to be parent
     * @param editor CodeEditor
     */
	public CodeEditorOptionsDialog(Dialog dlg, CodeEditor editor)
	{
		this(dlg,editor,true,true);
	}

    /**
     * Creates a new OptionsDialog. 
     * The dialog is to be modal.
     *
     * @param dlg Dialog to be parent
     * @param editor CodeEditor
     * @param showAppearancePane whether to show the appearance tab
     * @param showAssignKeysButton whether to show the assign keys button
     */
	public CodeEditorOptionsDialog(Dialog dlg, CodeEditor editor, boolean showAppearancePane, boolean showAssignKeysButton)
	{
		// Only the owner is set here. Modality is set in jbInit.
		super(dlg);
		m_Editor = editor;
		m_ShowAppearancePane = showAppearancePane;
		m_ShowAssignKeysButton = showAssignKeysButton;
		resource = new CodeEditorResource(CodeEditorOptionsDialog.class);
		defaults = m_Editor.getDefaults();
		// The dispatcher is registered with the process-wide focus manager, so it sees key events
		// from every window until onClose removes it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		
		// A failure while building is only printed, and the dialog is still returned, possibly
		// half built.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    /**
     * Creates a new OptionsDialog.  
     * The dialog is to be modal.
     *
     * @param frame Frame to be parent
     * @param editor CodeEditor
     * @param showAppearancePane whether to show the appearance tab
     * @param showAssignKeysButton whether to show the assign keys button
     */
	public CodeEditorOptionsDialog(Frame frame, CodeEditor editor, boolean showAppearancePane, boolean showAssignKeysButton)
	{
		super(frame);
		m_Editor = editor;
		m_ShowAppearancePane = showAppearancePane;
		m_ShowAssignKeysButton = showAssignKeysButton;
		resource = new CodeEditorResource(CodeEditorOptionsDialog.class);
		defaults = m_Editor.getDefaults();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		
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
		this.getContentPane().setLayout(gridBagLayout1);
		OKButton.setText(resource.getString("Common.OK.txt"));
		CancelButton.setText(resource.getString("Common.Cancel.txt"));
		HelpButton.setText(resource.getString("Common.Help.txt"));

		// The general pane is told when the Appearance tab is absent.
		genPane = new CodeEditorGeneralPane(this,m_Editor,!m_ShowAppearancePane,m_ShowAssignKeysButton);
		genPanel = new JPanel(new GridBagLayout());
		genPanel.add(genPane,new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));
		jtp.add(resource.getString("CodeEditorOptionsDialog.GeneralTab.txt"),genPanel);
		
		if (m_ShowAppearancePane)
		{
			appPane = new CodeEditorAppearancePane(m_Editor);
			appPanel = new JPanel(new GridBagLayout());
			appPanel.add(appPane,new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0));

			jtp.add(resource.getString("CodeEditorOptionsDialog.AppearanceTab.txt"),appPanel);
			// Restores the tab used last. With two tabs the stored value must be 0 or 1, or
			// setSelectedIndex throws IndexOutOfBoundsException.
			jtp.setSelectedIndex(defaults.getPropertyInt("CodeEditorOptionsDialog.LastSelectedPane.txt",0));
		}
		else
		{
			// With only the General tab, index 0 is the only valid choice.
			jtp.setSelectedIndex(0);
		}
		
		// Minimum, preferred and maximum are all set so the box layout keeps all three buttons at
		// exactly 100x25.
		Dimension btnSize = new Dimension(100,25);
		OKButton.setMinimumSize(btnSize);
		OKButton.setPreferredSize(btnSize);
		OKButton.setMaximumSize(btnSize);
		CancelButton.setMinimumSize(btnSize);
		CancelButton.setPreferredSize(btnSize);
		CancelButton.setMaximumSize(btnSize);
		HelpButton.setMinimumSize(btnSize);
		HelpButton.setPreferredSize(btnSize);
		HelpButton.setMaximumSize(btnSize);
		
		Box box = Box.createHorizontalBox();
		// Leading glue pushes the buttons to the right edge.
		box.add(Box.createHorizontalGlue());
		box.add(OKButton);
		box.add(Box.createHorizontalStrut(7));
		box.add(CancelButton);
		box.add(Box.createHorizontalStrut(7));
		box.add(HelpButton);
		
		this.getContentPane().add(jtp,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 5, 10), 0, 0));
		this.getContentPane().add(box,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), 0, 0));
        this.setResizable(false);
        // A fixed size goes with setResizable(false). The layout is sized for 545x505.
        this.setSize(545, 505);
        // Modal, so setVisible(true) blocks the caller until the dialog is disposed.
        this.setModal(true);
        this.setTitle(resource.getString("CodeEditorOptionsDialog.Title.txt"));

		OKButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
       			onOK();
	        }
    	});

		HelpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
       			onHelp();
	        }
    	});

		CancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
       			onClose();
	        }
    	});

		addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
       			onClose();
	        }
    	});
	}

    /**
     * Called when the OK button is pressed.
     * Apply changes to the code editor display or other for
     * the various panes, then close the dialog.
     */
    protected void onOK()
    {
		defaults.setPropertyInt("CodeEditorOptionsDialog.LastSelectedPane.txt",jtp.getSelectedIndex());
		// appPane exists only when the Appearance tab is shown, so the flag guards the call.
		if (m_ShowAppearancePane) appPane.onApplyChanges();
		genPane.OnApply();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		dispose();
    }

    /**
     * Called when the close Button is pressed
     * Closes the dialog
     */
    protected void onClose()
    {
		// Cancel also records the chosen tab and saves the defaults.
		defaults.setPropertyInt("CodeEditorOptionsDialog.LastSelectedPane.txt",jtp.getSelectedIndex());
		defaults.saveProperties();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
		dispose();
    }

    /**
     * Called when the Help button is pressed
     * Shows the help context for the selected tab.
     */
    protected void onHelp()
    {
        String context;
        
		// Tab 0 is General. Any other index is Appearance.
		if (jtp.getSelectedIndex()==0)
			context = "editoroptions";
		else
			context="appearance";
		
		SASJavaHelp jh = new SASJavaHelp("texteditor");
		jh.setActivationWindow(this);
		jh.showContext(context);
    }
    
    /**
     * This method is here to listen for the ESCape key.
     * If escape is pressed, we simulate a Cancel button call.
     */
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		// Acts on KEY_RELEASED only. The isActive test limits Escape to this dialog, because the
		// dispatcher also receives other windows' events. Returning true consumes the key, and
		// false passes it on.
		if (e.getID() == KeyEvent.KEY_RELEASED)
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
				if (this.isActive())
				{
					onClose();
					return true;
				}
		}
		
		return false;
  	}
}
