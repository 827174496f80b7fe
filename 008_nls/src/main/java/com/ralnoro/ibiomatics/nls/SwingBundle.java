/*
 * Builds Swing menus, menu items, mnemonics and keyboard shortcuts from text looked up by base
 * name, key, locale and class loader through the inherited getString. Each public helper has
 * shorter overloads that fill in the default locale and then the current thread's context class
 * loader before reaching the full form. Key and modifier names in the resources are resolved by
 * reflection to the int constants of KeyEvent and ActionEvent, and makeMenuItem delegates to
 * makeMenuItemFromStrings once it has the texts.
 */
package com.ralnoro.ibiomatics.nls;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class SwingBundle extends BaseBundle {

    public SwingBundle() {
    }

    public SwingBundle(String baseName) {
        super(baseName);
    }

    public SwingBundle(String baseName, Locale locale) {
        super(baseName, locale);
    }

    public static KeyStroke getKeyStroke(String baseName, String key) {
        return getKeyStroke(baseName, key, Locale.getDefault());
    }

    public static KeyStroke getKeyStroke(String baseName, String key, Locale locale) {
        return getKeyStroke(baseName, key, locale, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Reads a value such as "VK_S, CTRL_MASK, SHIFT_MASK": the first comma-separated token names a
     * KeyEvent field and each later token an ActionEvent field whose value is ORed into the
     * modifiers. Any failure, including an unknown field name or an empty value (keyName stays
     * null), yields null rather than an exception.
     */
    public static KeyStroke getKeyStroke(String baseName, String key, Locale locale, ClassLoader classLoader) {
        try {
            String keys = getString(baseName, key, locale, classLoader);
            StringTokenizer st = new StringTokenizer(keys, ",", false);
            String keyName = null;
            int mods = 0;
            if (st.hasMoreTokens()) {
                keyName = st.nextToken().trim();
            }
            while (st.hasMoreTokens()) {
                String mod = st.nextToken().trim();
                // Masks are combined with |, so naming the same modifier twice changes nothing.
                mods |= Class.forName("java.awt.event.ActionEvent").getField(mod).getInt(null);
            }
            return KeyStroke.getKeyStroke(Class.forName("java.awt.event.KeyEvent").getField(keyName).getInt(null), mods);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getMnemonic(String baseName, String key) {
        return getMnemonic(baseName, key, Locale.getDefault());
    }

    public static int getMnemonic(String baseName, String key, Locale locale) {
        return getMnemonic(baseName, key, locale, Thread.currentThread().getContextClassLoader());
    }

    /**
     * The looked-up value must name a KeyEvent field, such as VK_F, and that field's int constant
     * becomes the mnemonic; a missing key or unknown name gives 0 instead of throwing.
     */
    public static int getMnemonic(String baseName, String key, Locale locale, ClassLoader classLoader) {
        try {
            return Class.forName("java.awt.event.KeyEvent").getField(getString(baseName, key, locale, classLoader)).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JMenu makeMenu(String baseName, String nameKey, String descKey, String mnemonicKey) throws MissingResourceException {
        return makeMenu(baseName, nameKey, descKey, mnemonicKey, Locale.getDefault());
    }

    public static JMenu makeMenu(String baseName, String nameKey, String descKey, String mnemonicKey, Locale locale) throws MissingResourceException {
        return makeMenu(baseName, nameKey, descKey, mnemonicKey, locale, Thread.currentThread().getContextClassLoader());
    }

    /**
     * A mnemonic that cannot be resolved falls back to 0, so the menu is still built with its name
     * and description.
     */
    public static JMenu makeMenu(String baseName, String nameKey, String descKey, String mnemonicKey, Locale locale, ClassLoader classLoader) throws MissingResourceException {
        JMenu menu = new JMenu(getString(baseName, nameKey, locale, classLoader));
        menu.setMnemonic(getMnemonic(baseName, mnemonicKey, locale, classLoader));
        menu.getAccessibleContext().setAccessibleDescription(getString(baseName, descKey, locale, classLoader));
        return menu;
    }

    public static JMenuItem makeMenuItemFromStrings(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey) throws MissingResourceException {
        return makeMenuItemFromStrings(action, baseName, nameKey, descKey, mnemonicKey, acceleratorKey, Locale.getDefault());
    }

    public static JMenuItem makeMenuItemFromStrings(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey, Locale locale) throws MissingResourceException {
        return makeMenuItemFromStrings(action, baseName, nameKey, descKey, mnemonicKey, acceleratorKey, locale, Thread.currentThread().getContextClassLoader());
    }

    /**
     * nameKey and descKey are used as finished text, not as resource keys, and stored as the
     * Action's Name and ShortDescription. The Action object itself is changed, so anything else
     * using it sees these values.
     */
    public static JMenuItem makeMenuItemFromStrings(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey, Locale locale, ClassLoader classLoader) throws MissingResourceException {
        action.putValue("Name", nameKey);
        action.putValue("ShortDescription", descKey);
        action.putValue("MnemonicKey", new Integer(getMnemonic(baseName, mnemonicKey, locale, classLoader)));
        JMenuItem menuItem = new JMenuItem(action);
        // The accelerator is set only for a non-empty key; if getKeyStroke returns null the item
        // is given a null accelerator.
        if (acceleratorKey != null && acceleratorKey.length() > 0) {
            menuItem.setAccelerator(getKeyStroke(baseName, acceleratorKey, locale, classLoader));
        }
        return menuItem;
    }

    public static JMenuItem makeMenuItem(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey) throws MissingResourceException {
        return makeMenuItem(action, baseName, nameKey, descKey, mnemonicKey, acceleratorKey, Locale.getDefault());
    }

    public static JMenuItem makeMenuItem(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey, Locale locale) throws MissingResourceException {
        return makeMenuItem(action, baseName, nameKey, descKey, mnemonicKey, acceleratorKey, locale, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Looks up the display name and description first, then passes those texts to
     * makeMenuItemFromStrings in place of the keys.
     */
    public static JMenuItem makeMenuItem(Action action, String baseName, String nameKey, String descKey, String mnemonicKey, String acceleratorKey, Locale locale, ClassLoader classLoader) throws MissingResourceException {
        String nameText = getString(baseName, nameKey, locale, classLoader);
        String descText = getString(baseName, descKey, locale, classLoader);
        return makeMenuItemFromStrings(action, baseName, nameText, descText, mnemonicKey, acceleratorKey, locale, classLoader);
    }
}
