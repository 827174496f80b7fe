/*
 * Shows a modal dialog that wraps an appearance settings pane, built from either an editor or a
 * defaults object, with OK, Cancel and Help buttons under it. While the dialog is open it
 * registers itself with the keyboard focus manager as a key event dispatcher, so Escape acts as
 * Cancel. OK tells the pane to apply its changes, then removes the dispatcher and disposes the
 * dialog. Cancel, the Escape key and closing the window all go through onCancel, which drops any
 * changes.
 */
package com.ralnoro.editor;

import com.ralnoro.swing.util.SASJavaHelp;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;

/**
* Editor appearance dialog.
*/
public class CodeEditorAppearanceDialog extends JDialog implements KeyEventDispatcher
{
    JButton OKButton       = new JButton();
    JButton CancelButton   = new JButton();
    JButton HelpButton     = new JButton();

    /**
     * Holds the settings being edited; onOK applies them, and setInitialLanguage and
     * customizeFileTypes reach into it directly.
     */
    CodeEditorAppearancePane appPane;
    /**
     * Handed this class, CodeEditorResource gives the button and title strings.
     */
    CodeEditorResource resource = new CodeEditorResource(CodeEditorAppearanceDialog.class);

    //-------------------------------------------------------------------------
    public CodeEditorAppearanceDialog(
        CodeEditor editor
    ) {
        // The pane must be assigned before jbInit runs, because jbInit adds it to the content
        // pane.
        appPane = new CodeEditorAppearancePane(editor);
        try {
            jbInit();
        }catch(Exception e) {
            // Setup failures are only printed, so the constructor still returns a dialog even if
            // its layout is incomplete.
            e.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------
    public CodeEditorAppearanceDialog(
        CodeEditorDefaults defs
    ) {
        appPane = new CodeEditorAppearancePane(defs);
        try {
            jbInit();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    //-------------------------------------------------------------------------
    private void jbInit() throws Exception
    {
        // The dispatcher is registered with the focus manager for the whole application, so every
        // exit path has to remove it again; onOK and onCancel both do this before dispose.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().
            addKeyEventDispatcher(this);

        /* Set Labels */
        getContentPane().setLayout(gridBagLayout1);
        OKButton.setText(resource.getString("Common.OK.txt"));
        CancelButton.setText(resource.getString("Common.Cancel.txt"));
        HelpButton.setText(resource.getString("Common.Help.txt"));

        // Each button gets the same minimum, preferred and maximum size, which keeps the
        // horizontal Box from stretching them to different widths.
        Dimension boxSize = new Dimension(100,25);

        OKButton.setMinimumSize(boxSize);
        OKButton.setPreferredSize(boxSize);
        OKButton.setMaximumSize(boxSize);
        CancelButton.setMinimumSize(boxSize);
        CancelButton.setPreferredSize(boxSize);
        CancelButton.setMaximumSize(boxSize);
        HelpButton.setMinimumSize(boxSize);
        HelpButton.setPreferredSize(boxSize);
        HelpButton.setMaximumSize(boxSize);

        Box box = Box.createHorizontalBox();
        box.add(OKButton);
        box.add(Box.createHorizontalStrut(7));
        box.add(CancelButton);
        box.add(Box.createHorizontalStrut(7));
        box.add(HelpButton);

        // Row 0 holds the pane and fills all available space; row 1 holds the button box, pinned
        // to the bottom right and not stretched.
        getContentPane().add(appPane,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 ,
                    GridBagConstraints.NORTH       , GridBagConstraints.BOTH,
                    new Insets(10, 10, 0, 10), 0, 0));
        getContentPane().add(box,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0 ,
                    GridBagConstraints.SOUTHEAST       , GridBagConstraints.NONE,
                    new Insets(0, 10, 10, 10), 0, 0));

        //Set Defaults
        this.setTitle(resource.getString("CodeEditorAppearanceDialog.Title.txt"));
        this.setResizable(false);
        this.setModal(true);
        // The dialog has a fixed 550 by 470 size, and resizing is turned off above.
        this.setSize(550,470);

        //add listeners
        OKButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onOK();
                }
            });

        HelpButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onHelp();
                }
            });

        CancelButton.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onCancel();
                }
            });

        // Closing the window counts as Cancel, so nothing is applied and the key dispatcher is
        // still removed.
        addWindowListener(
            new java.awt.event.WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    onCancel();
                }
            });
    }

    //------------------------------------------------------------------------
    protected void onOK() {
        appPane.onApplyChanges();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().
            removeKeyEventDispatcher(this);
        dispose();
    }
        
    //------------------------------------------------------------------------
    protected void onCancel() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().
            removeKeyEventDispatcher(this);
        dispose();
    }
    
    //------------------------------------------------------------------------
    protected void onHelp() {
        // Help opens the "appearance" topic, using this dialog as its activation window.
        SASJavaHelp jh = new SASJavaHelp("texteditor");
        jh.setActivationWindow(this);
        jh.showContext("appearance");
        return;
    }

    //------------------------------------------------------------------------
    public void setInitialLanguage(int lang) {
        // The value is passed straight to the combo box as an index, so it must be -1 or less than
        // the number of file types listed; otherwise JComboBox throws IllegalArgumentException.
        appPane.FileTypeCombo.setSelectedIndex(lang);
    }    
    
    //------------------------------------------------------------------------
    public void customizeFileTypes(CodeLanguage[] langs) {
        appPane.customizeFileTypes(langs);
    }
    
    /**
     * Field initializers run before the constructor body, so this layout exists when jbInit uses
     * it, even though it is declared last.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public boolean dispatchKeyEvent(KeyEvent e) {
        // Only key releases are handled; returning false lets presses and typed keys continue
        // through normal dispatch.
        if (e.getID() != KeyEvent.KEY_RELEASED)
            return false;
    
        // The dispatcher sees keys from every window, so isActive limits Escape to this dialog;
        // returning true consumes the event.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && isActive()) {
            onCancel();
            return true;
        }
    
        return false;
    }
}
