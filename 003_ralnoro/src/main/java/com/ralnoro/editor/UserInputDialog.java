/*
 * Shows a modal dialog with a message label, a text field and OK and Cancel buttons, and returns
 * the entered text from prompt(). The constructor registers the dialog as a global key event
 * dispatcher so Escape cancels it, and it starts a daemon thread that polls every 10 ms and
 * shortens over-long text. OK, Enter, Cancel, the close box and Escape all end in OnOK or
 * OnCancel, which unregister the dispatcher and dispose the dialog. Only OnOK stores the text, so
 * prompt() returns null after any cancel.
 */
package com.ralnoro.editor;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/*------------------------------------------------------------------------
    Class                   : UserInputDialog
    Purpose                 : dialog for inputting text
------------------------------------------------------------------------*/

public class UserInputDialog extends JDialog 
                            implements Runnable, KeyEventDispatcher {
    protected CodeEditorResource resource;        

    private GridBagLayout layout = new GridBagLayout();
    private JLabel msg = new JLabel();
    private JTextField textField = new JTextField();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private String m_Message;
    private String m_Title;
    /**
     * Stays null unless OnOK runs, which is how callers tell a cancel from an empty entry.
     */
    private String m_Data;

    /**
     * -1 means no limit. run() checks for -1 on each pass and truncates nothing if so.
     */
    protected int m_MaxCharacters;
    protected Thread m_thrd;
    /**
     * Set true before the monitor thread starts and cleared by prompt() once the dialog closes,
     * which ends the polling loop.
     */
    protected boolean m_ThreadRun;

    public UserInputDialog(Frame parent, String title, String message) {
        super(parent);
        m_Message = message;
        m_Title = title;
        m_Data = null;
        
        m_MaxCharacters = -1;
        
        resource = new CodeEditorResource(GoToLineDialog.class);

        // Registered before the UI is built; each exit through OnOK or OnCancel removes it again.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
        
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        m_thrd = new Thread(this);
        // A daemon thread, so the polling loop does not keep the JVM alive.
        m_thrd.setDaemon(true);
        m_thrd.setName("Size Monitor");
        m_ThreadRun = true;
        m_thrd.start();
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout( layout );
        msg.setText(m_Message);
        okButton.setText(resource.getString("Common.OK.txt"));
        cancelButton.setText(resource.getString("Common.Cancel.txt"));
        cancelButton.setDefaultCapable(true);
        GridLayout btnLayout = new GridLayout(1, 2);
        JPanel btnPanel = new JPanel(btnLayout);
        btnPanel.add(okButton);
        btnPanel.add(cancelButton);
        btnLayout.setHgap(10);
        
        GridLayout dlgLayout = new GridLayout(3, 1);
        JPanel contentPanel = new JPanel(dlgLayout);
        dlgLayout.setVgap(10);
        contentPanel.add(msg);
        contentPanel.add(textField);
        contentPanel.add(btnPanel);
        
        getContentPane().setLayout(layout);
        getContentPane().add(contentPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 7, 7, 7), 0, 0));
        
        setTitle(m_Title);
        // Being modal makes show() in prompt() block until OnOK or OnCancel disposes the dialog.
        setModal(true);
        setResizable(false);
        setSize(250, 135);
        setLocationRelativeTo(getParent());
        
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OnOK();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OnCancel();
            }
        });
        // Closing the window goes through OnCancel so the key dispatcher is removed as well.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                OnCancel();
            }
        });
        textField.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
            }

            // keyTyped reports Enter as '\n', so pressing Enter in the field acts like OK.
            public void keyTyped(KeyEvent e) {
                OnKey(e);
            }
        });
    }

    public void OnOK() {
        m_Data = textField.getText();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
        dispose();
    }

    public void OnCancel() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
        dispose();
    }

    public void OnKey(KeyEvent e) {
        char c = e.getKeyChar();
        if (c == '\n') {
            OnOK();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        // Only key releases are examined; returning false leaves every other event to normal
        // dispatch.
        if (e.getID() != KeyEvent.KEY_RELEASED)
            return false;
            
        // Escape is handled only while this dialog is the active window, and returning true
        // consumes the event.
        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && isActive()) {
            OnCancel();
            return true;
        }
            
        return false;
    }

    public void setMnemonic(char c) {
        msg.setDisplayedMnemonic(c);
        msg.setLabelFor(textField);
    }

    /**
     * show() returns only after the dialog is disposed, so m_Data is final by the time it is read.
     */
    public String prompt() {
        show();
        m_ThreadRun = false;
        return m_Data;
    }
    
    public void setMaxCharacters(int limit) {
        m_MaxCharacters = limit;
    }

    public void run() {
        // Truncate the text to the maximum length while the dialog is shown
        while (m_ThreadRun) {
            try {
                Thread.sleep(10);

                // The check is queued with invokeLater so the text field is read and changed only
                // on the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Any negative limit, including the default -1, turns truncation off.
                        if (m_MaxCharacters < 0) {
                            return;
                        }

                        String data = textField.getText();
                        // With a limit of 5, the text "abcdefg" becomes "abcde", the caret moves
                        // to 5, and a beep sounds.
                        if (data.length() > m_MaxCharacters) {
                            getToolkit().beep();
                            textField.setText(data.substring(0, m_MaxCharacters));
                            textField.setCaretPosition(m_MaxCharacters);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
