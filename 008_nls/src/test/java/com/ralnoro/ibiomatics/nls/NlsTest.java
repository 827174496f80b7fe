/*
 * JUnit tests for the resource-bundle helpers. They cover plain string lookup through RB, Utils
 * and BaseBundle, failure on an absent key, and filling Swing menus, menu items and Action
 * properties from bundle keys. The expected texts come from the bundle entries on the test class
 * path.
 */
package com.ralnoro.ibiomatics.nls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.junit.Test;

public class NlsTest {

    @Test
    public void bundleStrings() {
        assertEquals("OK", RB.getStringResource("common.ok"));
        assertEquals("Cancel", Utils.getCommonStringResource("cancel"));
        assertEquals("Open...", BaseBundle.getString("com.ralnoro.ibiomatics.nls.Resources", "file.mnuopen.txt"));
        // BaseBundle answers an absent key with null, while the RB lookup at 372 throws
        // MissingResourceException instead.
        assertNull(BaseBundle.getString("com.ralnoro.ibiomatics.nls.Resources", "no.such.key"));
    }

    @Test(expected = MissingResourceException.class)
    public void missingKeyThrows() {
        RB.getStringResource("file", ".mnunosuch.txt");
    }

    @Test
    public void menuBuiltFromBundle() {
        JMenu menu = RB.makeMenu("file", ".mnufile.txt", ".mnudescfile.txt", ".mnunemfile.txt");
        // Unlike the menu, the item also takes an accelerator key, and 384 expects it to be
        // Ctrl+O.
        JMenuItem open = RB.makeMenuItem(new Noop(), "file", ".mnuopen.txt", ".mnudescopen.txt", ".mnunemopen.txt", ".mnuaccopen.txt");
        assertEquals("File", menu.getText());
        assertEquals(KeyEvent.VK_F, menu.getMnemonic());
        assertEquals("File commands", menu.getAccessibleContext().getAccessibleDescription());
        assertEquals("Open...", open.getText());
        assertEquals(KeyEvent.VK_O, open.getMnemonic());
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK), open.getAccelerator());

        Action save = new Noop();
        RB.setActionPropertiesFromResource(save, "file", "save");
        assertEquals("Save", save.getValue(Action.NAME));
        assertEquals("Save the file", save.getValue(Action.SHORT_DESCRIPTION));
        assertEquals("Save the file under its name", save.getValue(Action.LONG_DESCRIPTION));
        assertEquals(KeyEvent.VK_S, save.getValue(Action.MNEMONIC_KEY));
        // A JMenuItem takes its action command from the action; otherwise it would fall back to
        // the NAME "Save". The lowercase "save" therefore shows that the helper set the action
        // command from its last argument.
        assertEquals("save", new JMenuItem(save).getActionCommand());
    }

    /**
     * An action that does nothing, used only as a holder for the properties under test.
     */
    static class Noop extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
}
