/*
 * Hosts a CodeEditor in a Swing applet that can also run on its own through main, with File, Edit,
 * View and IOM menus wired to editor actions and to a remote workspace. main creates the static
 * frame f before calling init, because init passes f to the editor and the menu handlers use it as
 * dialog parent. init builds the editor and then addMenus, which reads the editor's action map and
 * language. While the program runs, menuSelected refreshes item states each time a registered menu
 * opens. connect opens a workspace and wraps it with the editor document in an EditorSubmit;
 * submit uses that object and lazily builds the log and output windows, and destroy closes the
 * workspace.
 */
package com.ralnoro.testcontainer;

import com.ralnoro.editor.CodeEditor;
import com.ralnoro.editor.CodeEditorDefaults;
import com.ralnoro.editor.CodeLanguage;
import com.ralnoro.editor.EditorSubmit;
import com.ralnoro.editor.LogListViewer;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;
import com.ralnoro.services.connection.Server;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ActionMap;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Implements MenuListener so the File, Edit and View menus can refresh their items whenever one
 * opens; the IOM menu is not registered.
 */
public class CodeEditorTestContainer extends JApplet implements MenuListener
{
    protected CodeEditor m_Editor = null;
    /**
     * Null until connect succeeds; a later connect closes the previous workspace before replacing
     * it, and destroy closes whatever is left.
     */
    protected IWorkspace m_workspace = null;
    /**
     * Non-null only after a successful connect, and submit treats null here as the signal to
     * connect first.
     */
    protected EditorSubmit m_EditorSubmit = null;
    /**
     * The log and output frames and their viewers are created together on the first submit and
     * reused afterwards, so all four are either null or set.
     */
    protected JFrame m_LogFrame = null;
    protected LogListViewer m_Log = null;
    protected JFrame m_OutputFrame = null;
    protected LogListViewer m_Output = null;
    /**
     * One defaults object shared by the editor and both result viewers.
     */
    protected CodeEditorDefaults m_Defaults = null;

    /**
     * Assigned only by main; init hands it to the editor and dialogs use it as their parent, so it
     * must be set before init runs.
     */
    protected static JFrame f;
    protected static JFrame htmlFrame;


    public static void main(String[] args)
    {
        // The frame must exist before init, which passes it to the CodeEditor constructor.
        f = new JFrame("Code Editor Test Container");

        final CodeEditorTestContainer               testApp   = new CodeEditorTestContainer();

        // Calls init then start by hand, in the same order a browser would use for an applet.
        testApp.init();
        testApp.start();

        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // stop and destroy run before exit, so an open workspace is closed when the window
                // shuts.
                testApp.stop();
                testApp.destroy();
                System.exit(0);
            }
        });

        // The "Center" constraint makes the applet fill the frame's BorderLayout content pane.
        f.getContentPane().add("Center", testApp);

        f.setSize(300,300);
        f.show();
    }


    /**
    * Applies the system look and feel, creates the editor and its menus.
    */
    public void init()
    {
        try
        {
            // Failures to load the system look and feel are swallowed below, leaving the default
            // look in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            // Re-applies the new look to components this applet has already created.
            SwingUtilities.updateComponentTreeUI(this);
        }
        catch (UnsupportedLookAndFeelException ex) {}
        catch (ClassNotFoundException ex) {}
        catch (InstantiationException ex) {}
        catch (IllegalAccessException ex) {}

        m_Defaults = new CodeEditorDefaults();
        // The editor is built with f as its owner, which main has already set.
        m_Editor = new CodeEditor(f, m_Defaults);
        this.getContentPane().add(m_Editor);

        // Must run after the editor exists, since menu items take their actions from the editor
        // pane and their initial language state from the editor.
        addMenus();
    }


    public void destroy()
    {
        // Closes the workspace only if one was opened; a GenericError from Close is ignored so
        // shutdown continues.
        if (null != m_workspace)
        {
            try
            {
                m_workspace.Close();
            }
            catch (GenericError ex) {}
        }
    }



    // ---------------------------------------------------------------------------
    // Everything below this line creates menus and their items for the menu bar.
    // ---------------------------------------------------------------------------
    protected JMenu file = null;
    protected JMenu edit = null;
    protected JMenu view = null;
    protected JMenu iom = null;

    /**
     * Items are fields so menuSelected can enable, disable or check them; items built from the
     * action map get their behavior and enabled state from the editor pane's actions.
     */
    protected JMenuItem open = null;
    protected JMenuItem save = null;
    protected JMenuItem saveas = null;
    protected JMenuItem append = null;
    protected JMenuItem print = null;
    protected JMenuItem pageSetup = null;
    protected JMenuItem printFold = null;
    protected JMenuItem fileExit = null;
    protected JMenuItem dump = null;

    protected JMenuItem cut = null;
    protected JMenuItem copy = null;
    protected JMenuItem paste = null;
    protected JMenuItem selectall = null;
    protected JMenuItem clearall = null;
    protected JMenuItem coloron = null;
    protected JMenuItem coloroff = null;
    protected JMenuItem undo = null;
    protected JMenuItem redo = null;
    protected JMenuItem find = null;
    protected JMenuItem gotoline = null;
    protected JMenuItem options = null;
    protected JMenuItem keys = null;
    /**
     * The three language items are kept mutually exclusive by hand in their listeners rather than
     * by a ButtonGroup.
     */
    protected JCheckBoxMenuItem langSas = null;
    protected JCheckBoxMenuItem langHtml = null;
    protected JCheckBoxMenuItem langJava = null;
    protected JCheckBoxMenuItem lineNumbers = null;
    protected JCheckBoxMenuItem readOnlyMenuItem = null;

    protected JMenuItem connect = null;
    protected JMenuItem showlog = null;

    protected void addMenus()
    {
        // Named actions are looked up in the editor pane's action map; each item below built from
        // one runs that editor action when chosen.
        ActionMap am = m_Editor.getEditorPane().getActionMap();

        file = new JMenu("File");
        file.setMnemonic('F');
        // Registering the listener on File, Edit and View lets menuSelected refresh those menus
        // before they appear.
        file.addMenuListener(this);

        edit = new JMenu("Edit");
        edit.setMnemonic('E');
        edit.addMenuListener(this);

        view = new JMenu("View");
        view.setMnemonic('V');
        view.addMenuListener(this);

        iom = new JMenu("IOM");
        iom.setMnemonic('I');

        open = new JMenuItem("Open...", KeyEvent.VK_O);
        open.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              try
              {
                  m_Editor.dlgOpen(f);
                  // Called after the dialog so the frame title follows the newly opened file.
                  UpdateFilename();
              }
              catch(Exception ex)
              {
                  // Open failures are only printed to the console, whereas Save and Save As also
                  // show an error dialog.
                  System.out.println("Exception thrown in CodeEditor.dlgOpen");
              }
           }
        });
        // Ctrl+O opens the file dialog.
        open.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));

        save = new JMenuItem("Save", KeyEvent.VK_S);
        save.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              try
              {
                  // Saves through the editor and then updates the title; any exception is reported
                  // in a dialog.
                  m_Editor.save(f);
                  UpdateFilename();
              }
              catch(Exception ex)
              {
                  System.out.println("Exception thrown in CodeEditor.save");
                  JOptionPane.showMessageDialog(f, ex.toString(), "Save", JOptionPane.ERROR_MESSAGE);
              }
           }
        });

        saveas = new JMenuItem("Save As...", KeyEvent.VK_A);
        saveas.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              try
              {
                  m_Editor.dlgSaveAs(f);
                  UpdateFilename();
              }
              catch(Exception ex)
              {
                  System.out.println("Exception thrown in CodeEditor.dlgSaveAs");
                  JOptionPane.showMessageDialog(f, ex.toString(), "Save As", JOptionPane.ERROR_MESSAGE);
              }
           }
        });
        // Ctrl+S is attached to Save As; the Save item has no accelerator.
        saveas.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));

        append = new JMenuItem("Append...", KeyEvent.VK_E);
        append.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               // Unlike the other file commands, append has no exception handling here.
               m_Editor.dlgAppend(f);
              }
        });

        print = new JMenuItem("Print", KeyEvent.VK_P);
        print.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
                printDlg();
              }
        });

        printFold = new JMenuItem("Print Folding", KeyEvent.VK_F);
        printFold.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
                printFold();
              }
        });

        pageSetup = new JMenuItem("Page Setup", KeyEvent.VK_U);
        pageSetup.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
                pageSetupDlg();
              }
        });

        fileExit = new JMenuItem("Exit", KeyEvent.VK_X);
        fileExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Exits only when prepareToExit returns true; otherwise the application keeps
                // running.
                if (m_Editor.prepareToExit())
                    System.exit(0);
            }
        });

        dump = new JMenuItem(am.get("dump-debug-info"));
        // The label set here replaces whatever text the action supplied.
        dump.setText("Dump Debug Info");
        dump.setMnemonic('D');

        cut = new JMenuItem(am.get("cut-to-clipboard"));
        cut.setText("Cut");
        cut.setMnemonic('T');

        copy = new JMenuItem(am.get("copy-to-clipboard"));
        copy.setText("Copy");
        copy.setMnemonic('C');

        paste = new JMenuItem(am.get("paste-from-clipboard"));
        paste.setText("Paste");
        paste.setMnemonic('P');

        selectall = new JMenuItem(am.get("select-all"));
        selectall.setText("Select All");
        selectall.setMnemonic('S');

        clearall = new JMenuItem(am.get("clear-all"));
        clearall.setText("Clear All");
        clearall.setMnemonic('R');

        coloron = new JMenuItem(am.get("enable-coloring"));
        coloron.setText("Color On");
        coloron.setMnemonic('N');

        coloroff = new JMenuItem(am.get("disable-coloring"));
        coloroff.setText("Color Off");
        coloroff.setMnemonic('L');

        undo = new JMenuItem(am.get("undo"));
        undo.setText("Undo");
        undo.setMnemonic('U');

        redo = new JMenuItem(am.get("redo"));
        redo.setText("Redo");
        redo.setMnemonic('D');

        find = new JMenuItem(am.get("find-dialog"));
        find.setText("Find...");
        find.setMnemonic('F');

        // Swing flips the check mark on click while toggleReadOnly flips the editor; menuSelected
        // resyncs the mark from the editor on each menu open.
        readOnlyMenuItem = new JCheckBoxMenuItem("Read Only",false);
        readOnlyMenuItem.setMnemonic('O');
        readOnlyMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                toggleReadOnly();
            }
        });

        gotoline = new JMenuItem(am.get("goto-line"));
        gotoline.setText("Go To Line...");
        gotoline.setMnemonic('G');

        options = new JMenuItem("Editor Options...");
        options.setMnemonic('P');
        options.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              displayOptionsDialog();
           }
        });

        keys = new JMenuItem("Assign Keys...");
        keys.setMnemonic('K');
        keys.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              displayKeysDialog();
           }
        });

        lineNumbers = new JCheckBoxMenuItem("Line Numbers", false);
        lineNumbers.setMnemonic('L');
        lineNumbers.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              toggleLineNumbers();
           }
        });

        langSas = new JCheckBoxMenuItem("SAS Language");
        langSas.setMnemonic('S');
        // Initial check state follows the editor's current language.
        langSas.setState(CodeLanguage.SAS == m_Editor.getLanguage());
        langSas.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              // Sets the language, then checks this item and clears the other two.
              m_Editor.setLanguage(CodeLanguage.SAS);
              langSas.setState(true);
              langHtml.setState(false);
              langJava.setState(false);
           }
        });

        langHtml = new JCheckBoxMenuItem("Html Language");
        langHtml.setMnemonic('H');
        langHtml.setState(CodeLanguage.HTML == m_Editor.getLanguage());
        langHtml.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              // Same pattern as the SAS item, selecting HTML.
              m_Editor.setLanguage(CodeLanguage.HTML);
              langSas.setState(false);
              langHtml.setState(true);
              langJava.setState(false);
           }
        });

        langJava = new JCheckBoxMenuItem("Java Language");
        langJava.setMnemonic('H');
        langJava.setState(CodeLanguage.JAVA == m_Editor.getLanguage());
        langJava.addActionListener(new ActionListener()
        {
           public void actionPerformed(ActionEvent e)
           {
              // Same pattern again, selecting Java.
              m_Editor.setLanguage(CodeLanguage.JAVA);
              langSas.setState(false);
              langHtml.setState(false);
              langJava.setState(true);
           }
        });

        connect = new JMenuItem("Connect...", KeyEvent.VK_C);
        connect.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              connect();
           }
        });

        // Labeled Submit; it runs submit, which also brings up the log and output windows.
        showlog = new JMenuItem("Submit", KeyEvent.VK_S);
        showlog.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              submit();
           }
        });

        JMenuBar mb = new JMenuBar();
        // Installs the bar on the applet itself, so it appears inside the hosting frame.
        setJMenuBar(mb);

        file.add(open);
        file.add(save);
        file.add(saveas);
        file.add(append);
        file.add(print);
        file.add(printFold);
        file.add(pageSetup);
        file.addSeparator();
        file.add(fileExit);
        file.add(dump);
        edit.add(undo);
        edit.add(redo);
        edit.addSeparator();
        edit.add(cut);
        edit.add(copy);
        edit.add(paste);
        edit.addSeparator();
        edit.add(selectall);
        edit.add(clearall);
        edit.addSeparator();
        edit.add(find);
        edit.addSeparator();
        edit.add(coloron);
        edit.add(coloroff);
        edit.addSeparator();
        edit.add(readOnlyMenuItem);
        edit.add(gotoline);
        edit.addSeparator();
        edit.add(options);
        edit.add(keys);

        view.add(lineNumbers);
        view.addSeparator();
        view.add(langSas);
        view.add(langHtml);
        view.add(langJava);
        view.addSeparator();

        iom.add(connect);
        iom.add(showlog);

        mb.add(file);
        mb.add(edit);
        mb.add(view);
        mb.add(iom);
    }


    /**
    * Gets a workspace from the object server named by the settings iom.host and iom.port
    * (default 127.0.0.1:5307), logging on as iom.user with iom.password.
    */
    protected void connect()
    {
        try
        {
            // Host and port come from the iom.host and iom.port system properties;
            // Integer.getInteger falls back to 5307 when iom.port is absent or not a number.
            BridgeServer server = new BridgeServer(Server.CLSID_SAS, System.getProperty("iom.host", "127.0.0.1"), Integer.getInteger("iom.port", 5307).intValue());
            // Credentials come from iom.user and iom.password; the returned connection object is
            // narrowed to the IWorkspace interface.
            IWorkspace ws = IWorkspaceHelper.narrow(ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(server))
                .getConnection(System.getProperty("iom.user"), System.getProperty("iom.password")).getObject());
            // The old workspace is closed only after the new one is obtained, so a failed connect
            // leaves the previous session usable.
            if (null != m_workspace)
            {
                try
                {
                    m_workspace.Close();
                }
                catch (GenericError ex) {}
            }
            m_workspace = ws;
            // A fresh submitter binds the new workspace to the editor's document.
            m_EditorSubmit = new EditorSubmit(m_workspace, m_Editor.getDocument());
        }
        catch (Exception ex)
        {
            // Any failure, including a refused logon, is shown in a dialog and leaves the fields
            // unchanged.
            JOptionPane.showMessageDialog(f, ex.toString(), "Connect", JOptionPane.ERROR_MESSAGE);
        }
    }



    /**
    * Submits the editor's text, connecting first if needed, and shows the log and the listing
    * that come back.
    */
    protected void submit()
    {
        // Connects lazily on the first submit.
        if (null == m_EditorSubmit)
            connect();
        // Still null means connect failed and already reported it, so nothing is submitted.
        if (null == m_EditorSubmit)
            return;
        m_EditorSubmit.Submit();
        // Both result windows are built once, on the first successful submit.
        if (null == m_Log)
        {
            m_LogFrame = new JFrame("Log");
            m_Log = new LogListViewer(m_LogFrame, m_Defaults, CodeLanguage.LOG);
            m_LogFrame.getContentPane().add(m_Log);
            // Placed at y 320, just below the 300-pixel-high main frame, with the output window
            // beside it at x 500.
            m_LogFrame.setBounds(0, 320, 500, 250);
            m_OutputFrame = new JFrame("Output");
            m_Output = new LogListViewer(m_OutputFrame, m_Defaults, CodeLanguage.LIST);
            m_OutputFrame.getContentPane().add(m_Output);
            m_OutputFrame.setBounds(500, 320, 500, 250);
        }
        // Results are appended, so each viewer accumulates the log and listing of every
        // submission.
        m_Log.append(m_EditorSubmit.GetLog());
        m_Output.append(m_EditorSubmit.GetList());
        // Shown on every submit, which brings the windows back if the user closed them.
        m_LogFrame.show();
        m_OutputFrame.show();
    }



    /**
     * Flips the line-number display to the opposite of the editor's current state, passing true as
     * the second argument either way.
     */
    public void toggleLineNumbers()
    {
        if (m_Editor.isLineNumbers())
        {
            m_Editor.setLineNumbers(false, true);
        }
        else
        {
            m_Editor.setLineNumbers(true, true);
        }
    }



    /**
     * Flips the editor's read-only state to the opposite of its current value.
     */
    public void toggleReadOnly()
    {
        if (m_Editor.isReadOnly())
        {
            m_Editor.SetReadOnly(false);
        }
        else
        {
            m_Editor.SetReadOnly(true);
        }
    }



    public void menuCanceled(MenuEvent e)
    {
    }



    public void menuDeselected(MenuEvent e)
    {
        // Repaints the editor pane when a registered menu closes, so the editor is redrawn once
        // the popup is gone.
        m_Editor.getEditorPane().repaint();
    }



    /**
     * Runs as File, Edit or View opens, syncing every item with the editor so state changed by
     * keys or other means is shown correctly.
     */
    public void menuSelected(MenuEvent e)
    {
        save.setEnabled(m_Editor.canSave());
        // Color On and Color Off are complements: exactly one is enabled at a time.
        coloron.setEnabled(!m_Editor.isDocumentColoringEnabled());
        coloroff.setEnabled(m_Editor.isDocumentColoringEnabled());
        cut.setEnabled(m_Editor.canCut());
        copy.setEnabled(m_Editor.canCopy());
        paste.setEnabled(m_Editor.canPaste());
        selectall.setEnabled(m_Editor.canSelectAll());
        clearall.setEnabled(m_Editor.canClearAll());
        lineNumbers.setState(m_Editor.isLineNumbers());
        undo.setEnabled(m_Editor.canUndo());
        redo.setEnabled(m_Editor.canRedo());
        // Check marks are set from the editor rather than trusted from earlier clicks.
        readOnlyMenuItem.setSelected(m_Editor.isReadOnly());
        langSas.setSelected(m_Editor.getLanguage() == CodeLanguage.SAS);
        langHtml.setSelected(m_Editor.getLanguage() == CodeLanguage.HTML);
        langJava.setSelected(m_Editor.getLanguage() == CodeLanguage.JAVA);
    }



    /**
    * Displays the editor options dialog.
    */
    public void displayOptionsDialog()
    {
        // Passes true for both arguments of the editor's options dialog.
        m_Editor.dlgOptions(true, true);
    }


    /**
    * Displays the keyboard assignment dialog.
    */
    public void displayKeysDialog()
    {
        m_Editor.dlgKeys();
    }


    /**
    * Shows the document's filename in the frame title bar.
    * Does nothing if no filename is present.
    */
    public void UpdateFilename()
    {
        // The filename is read from the editor pane's document after each open or save.
        String filename = m_Editor.getEditorPane().getCodeEditorDocument().getFilename();
        // A null or empty filename leaves the current title unchanged.
        if(filename != null && filename.length() > 0)
        {
            f.setTitle(filename);
        }
    }



    /**
    * Call the editor printDlg() method.
    */
    public void printDlg()
    {
        // Delegates printing to the editor.
        m_Editor.printDlg();
    }


    /**
    * Call the editor printCodeFolding() method.
    */
    public void printFold()
    {
        // Prints with code folding, passing true to the editor.
        m_Editor.printCodeFolding(true);
    }


    /**
    * Call the editor pageSetupDlg() method.
    */
    public void pageSetupDlg()
    {
        // Delegates page setup to the editor.
        m_Editor.pageSetupDlg();
    }
}
