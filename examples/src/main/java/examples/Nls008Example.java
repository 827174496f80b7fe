/*
 * Reads strings through RB and Utils, builds a File menu with two entries from resource keys, and
 * prints each entry's text, mnemonic, accelerator and tooltip.
 */
package examples;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.ralnoro.ibiomatics.nls.RB;
import com.ralnoro.ibiomatics.nls.Utils;

/**
 * 008_nls: strings of the bundle com.ralnoro.ibiomatics.nls.Resources and a File menu built from
 * it. The menu is only built and printed, never shown, so no display is needed.
 */
public class Nls008Example {
    public static void main(String[] args) {
        System.out.println("common.ok: " + RB.getStringResource("common.ok") + ", cancel: " + Utils.getCommonStringResource("cancel"));

        // The menu's text, description and mnemonic come from the "file" prefix combined with each
        // of the suffix keys.
        JMenu menu = RB.makeMenu("file", ".mnufile.txt", ".mnudescfile.txt", ".mnunemfile.txt");
        menu.add(RB.makeMenuItem(new Noop(), "file", ".mnuopen.txt", ".mnudescopen.txt", ".mnunemopen.txt", ".mnuaccopen.txt"));
        Noop save = new Noop();
        // The action's properties are filled from resources under "file" and "save". Adding the
        // action to the menu then creates a menu item from those properties.
        RB.setActionPropertiesFromResource(save, "file", "save");
        menu.add(save);

        // The mnemonic is an int key code and is cast to char for printing.
        System.out.println("menu '" + menu.getText() + "' mnemonic " + (char) menu.getMnemonic()
            + " (" + menu.getAccessibleContext().getAccessibleDescription() + ")");
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            System.out.println("  item '" + item.getText() + "' mnemonic " + (char) item.getMnemonic()
                + " accelerator " + item.getAccelerator() + " tooltip '" + item.getToolTipText() + "'");
        }
    }

    /**
     * The action does nothing because the items are only inspected, never invoked.
     */
    static class Noop extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
}
