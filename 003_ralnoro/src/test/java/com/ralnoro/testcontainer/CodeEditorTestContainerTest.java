/*
 * Tests of the editor container program with a real display. setUp points user.home at a temporary
 * folder, then builds and initializes the program on the event thread. tearDown destroys the
 * program, disposes its three frames, and stops the object server if one was started. The tests
 * check that init writes nothing, that Cancel at the save prompt keeps the edits, and that a
 * submit fills both the log and the listing.
 */
package com.ralnoro.testcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.iom.ObjectServer;

/** The program's window needs a display (run under xvfb-run); without one these tests are skipped. */
public class CodeEditorTestContainerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CodeEditorTestContainer app;
    private ObjectServer server;

    @Before
    public void setUp() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // The home directory is redirected so that files the program writes there land in the
        // temporary folder.
        System.setProperty("user.home", tmp.getRoot().getPath());
        SwingUtilities.invokeAndWait(() -> {
            CodeEditorTestContainer.f = new JFrame();
            app = new CodeEditorTestContainer();
            app.init();
        });
    }

    @After
    public void tearDown() throws Exception {
        // app stays null when the assumption skipped setUp, and server is set only by the submit
        // test, hence both checks.
        if (app != null)
            SwingUtilities.invokeAndWait(() -> {
                app.destroy();
                for (JFrame frame : new JFrame[] {CodeEditorTestContainer.f, app.m_LogFrame, app.m_OutputFrame})
                    if (frame != null) frame.dispose();
            });
        if (server != null)
            server.shutdown();
    }

    @Test
    public void initWritesNothing() throws Exception {
        assertFalse(new File("C:\\public\\junk.txt").exists());
        assertEquals("", app.m_Editor.getText());
    }

    @Test(timeout = 60000)
    public void cancelAtTheSavePromptKeepsTheEditsInsteadOfOpening() throws Exception {
        File other = tmp.newFile("other.sas");
        Files.write(other.toPath(), "run;\n".getBytes());
        SwingUtilities.invokeAndWait(() -> {
            try { app.m_Editor.getDocument().insertString(0, "data edited;\n", null); } catch (Exception e) { throw new RuntimeException(e); }
        });
        // The flag starts true, so the test passes only if openFile actually returns false.
        boolean[] opened = {true};
        // openFile blocks on a modal prompt, so it is queued with invokeLater while this thread
        // polls every 100 ms for the showing dialog; the 60-second timeout bounds the wait.
        SwingUtilities.invokeLater(() -> {
            try { opened[0] = app.m_Editor.openFile(other.getPath()); } catch (Exception e) { throw new RuntimeException(e); }
        });
        JDialog prompt = null;
        while (prompt == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) prompt = (JDialog) w;
        }
        JOptionPane pane = (JOptionPane) prompt.getContentPane().getComponent(0);
        // Setting the value to CANCEL_OPTION closes the prompt as if Cancel were pressed; the
        // empty invokeAndWait then waits until openFile has finished and stored its result.
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
        SwingUtilities.invokeAndWait(() -> {});
        assertFalse(opened[0]);
        assertEquals("data edited;\n", app.m_Editor.getText());
    }

    @Test(timeout = 60000)
    public void submitShowsLogAndListingFromTheObjectServer() throws Exception {
        // The object server listens on port 5398 over an in-memory H2 database, and the iom.port
        // property gives the program that same port.
        server = new ObjectServer(5398, "jdbc:h2:mem:editor", new Properties());
        System.setProperty("iom.port", "5398");
        SwingUtilities.invokeAndWait(() -> {
            app.m_Editor.setText("%put hello;\nproc sql;\n  create table work.t (a int);\n  insert into work.t values (42);\nquit;\n"
                + "proc print data=work.t;\nrun;\n");
            app.submit();
        });
        // %put should put hello on a line of its own in the log, and proc print should list the 42
        // inserted into work.t; the log text is the failure message.
        assertTrue(app.m_Log.getText(), app.m_Log.getText().contains("\nhello\n"));
        assertTrue(app.m_Output.getText(), app.m_Output.getText().contains("42"));
    }
}
