/*
 * Static helpers that read text and Swing settings from string resources through one shared RB
 * instance, and build menus, menu items and Action properties from them. Keys are formed by plain
 * concatenation of a group prefix and a key suffix, with no separator. Keystroke and mnemonic
 * resources hold KeyEvent and ActionEvent field names, which are resolved by reflection. Failures
 * in those lookups yield null or 0, while the menu builders rethrow MissingResourceException to
 * the caller.
 */
package com.ralnoro.ibiomatics.nls;

import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * This class specifies a set of utility methods for accessing RB bundles.
 */
public final class RB extends RBBase {

        /**
         * The single instance that every static method delegates to, created when the class
         * initializes.
         */
        private static RB rb = new RB();
        
        /**
         * Concatenates without a separator: resClass "file" and resKey ".mnuopen.txt" form the key
         * "file.mnuopen.txt".
         */
        static public String getStringResource(String resClass, String resKey) {
                return rb._getStringResource(resClass + resKey);
        }
        static public String getStringResource(String resClass, String resKey, Locale locale) {
                return rb._getStringResource(resClass + resKey, locale);
        }
        static public String getStringResource(String key) {
                return rb._getStringResource(key);
        }
        static public String getStringResource(String key, Locale locale) {
                return rb._getStringResource(key, locale);
        }
	static public ResourceBundle getResources() {
          return rb._getResources();
         }
/**
 * Builds a KeyStroke from a resource of the form "KEY,MODIFIER,..." using KeyEvent and ActionEvent field names
 */
	static public KeyStroke getKeyStrokeResource(String resClass, String accKey) {
		// Example: "VK_S, CTRL_MASK, SHIFT_MASK" gives the key VK_S and the modifiers CTRL_MASK |
		// SHIFT_MASK, since every token after the first is read as a modifier.
		KeyStroke stroke;
                try {
			String accKeys = getStringResource(resClass, accKey);
			StringTokenizer st=new StringTokenizer(accKeys, ",", false);
			String keys=null;
			int iKey = 0, iMods = 0;
			if (st.hasMoreTokens()) keys= st.nextToken().trim();
			while (st.hasMoreTokens()) {
				String s = st.nextToken().trim();
				iMods |=  Class.forName("java.awt.event.ActionEvent").getField(s).getInt(null);
			}
			// The key field is resolved after the modifier loop. An empty resource leaves keys
			// null, which makes getField throw, and the catch then returns null, as it does for an
			// unknown field name or a missing resource.
			iKey = Class.forName("java.awt.event.KeyEvent").getField(keys).getInt(null);
			stroke = KeyStroke.getKeyStroke(iKey, iMods);
		} catch (Exception ex){
			stroke = null;
		}
		return stroke;
	}

	/**
	 * Reads the resource as a KeyEvent field name such as VK_F, and any failure returns 0.
	 */
	static public int getMnemonicKeyResource(String resClass, String key ) {
		int iMnem;
		try {
			iMnem = Class.forName("java.awt.event.KeyEvent").getField(getStringResource(resClass, key)).getInt(null);
		} catch (Exception ex) {
			iMnem = 0;
		}
		return iMnem;
	}
/**
 *	Assumes the resources for the menu will be in the resource group "resClass"
 */
	static public JMenu makeMenu(String resClass, String attr, String desc, String mnemonic ) {
		JMenu newMenu;
		try {
			newMenu = new JMenu(getStringResource(resClass, attr));
			newMenu.setMnemonic(getMnemonicKeyResource(resClass, mnemonic));
			newMenu.getAccessibleContext().setAccessibleDescription(getStringResource(resClass, desc));
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return newMenu;
	}
/*
 *	Makes a menu item given the attributes strings
 */
	static public JMenuItem makeMenuItemFromStrings(Action act, String resClass,
			String attr, String desc, String mnemonic, String accel) {
		// attr and desc are used as literal text here, unlike makeMenuItem, which looks them up
		// first.
		JMenuItem menuItem = null;
		try {
                        if (act != null) {
                                act.putValue(Action.NAME, attr);
                                act.putValue(Action.SHORT_DESCRIPTION, desc);
                                act.putValue(Action.MNEMONIC_KEY, new Integer(getMnemonicKeyResource(resClass, mnemonic)));

                                menuItem = new JMenuItem(act);
                        } else menuItem = new JMenuItem("<no action>");
			// An accelerator is looked up only for a non-empty key suffix, and a failed lookup
			// sets a null accelerator.
			if (accel != null && accel.length() > 0) {
				menuItem.setAccelerator(getKeyStrokeResource(resClass, accel));
			}
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return menuItem;
	}
/**
 *	Makes a Menu item using a Resource Group to look up its name and description
 */
	static public JMenuItem makeMenuItem(Action act, String resClass,
			String attr, String desc, String mnemonic, String accel) {
		JMenuItem menuItem;
		try {
			String resAttr = getStringResource(resClass, attr);
			String resDesc = getStringResource(resClass, desc);
			menuItem =makeMenuItemFromStrings(act, resClass, resAttr, resDesc, mnemonic, accel);
		} catch (MissingResourceException ex) {
			throw ex;
		}
		return menuItem;
	}
/**
 *	Set an action's properties based on resource entries
 */
	static public void setActionPropertiesFromResource(Action act, String resClass,
			String attr) throws MissingResourceException {

		// Example: resClass "file" and attr "open" read the keys "file.mnuopen.txt",
		// "file.mnudescopen.txt", "file.mnulongdescopen.txt", "file.mnuimageopen.txt" and
		// "file.mnuactioncommandopen.txt".
		String beginKey = resClass + ".mnu";
		String endKey =  attr + ".txt";
		String resAttr = "";                    
		try {
			resAttr = getStringResource(beginKey + endKey);
		} catch (MissingResourceException ex) {
			throw ex;
		} catch (Exception ex) {
			resAttr = attr;
		}
		act.putValue(Action.NAME, resAttr);
		// Each optional text falls back to the value set before it: the description falls back to
		// the name, and the long description falls back to the description.
		try {
			resAttr = getStringResource(beginKey + "desc" + endKey);
		} catch (Exception ex) {
			resAttr = (String) act.getValue(Action.NAME);
		}
		act.putValue(Action.SHORT_DESCRIPTION, resAttr);
		try {
			resAttr = getStringResource(beginKey + "longdesc" + endKey);
	 	} catch (Exception ex) {
        		resAttr = (String) act.getValue(Action.SHORT_DESCRIPTION);
	 	}
	 	act.putValue(Action.LONG_DESCRIPTION, resAttr);
	 	try {
	 		// The icon is set only when the image loads, and any failure leaves SMALL_ICON
	 		// unchanged.
	 		resAttr = getStringResource(beginKey + "image" + endKey);
 			ImageIcon icon = createImage(resAttr);
	 		if (icon != null) act.putValue(Action.SMALL_ICON, icon);
		} catch (Exception ex) {
		}
		try {
        		resAttr = getStringResource(beginKey + "actioncommand" + endKey);
 		} catch (Exception ex) {
        		resAttr = attr;
 		}
 		act.putValue(Action.ACTION_COMMAND_KEY, resAttr);
 		// Passes resClass and a suffix starting with a dot, so in the example above the mnemonic
 		// key is "file.mnunemopen.txt" and the accelerator key is "file.mnuaccopen.txt".
 		Integer iMnem = new Integer(getMnemonicKeyResource(resClass, ".mnunem" + endKey));
		if (iMnem != null) act.putValue(Action.MNEMONIC_KEY, iMnem);
		KeyStroke stroke = getKeyStrokeResource(resClass, ".mnuacc" + endKey);
		if (stroke != null) act.putValue(Action.ACCELERATOR_KEY, stroke);
	}

	static public ImageIcon createImage(String aFilePath)
	{ 
	    ImageIcon image = null;
		try
	    {
			// Resolves the path against the class path through RB's class loader. An unknown path
			// gives a null URL, so the ImageIcon constructor throws, and the error is printed and
			// null is returned.
			URL url = RB.class.getClassLoader().getResource(aFilePath);
			image = new ImageIcon(url);
	    }
	    catch (Exception ioe)
	    {
			System.out.println("RB.createImage() Error: "+ioe);
	    }
	    return image;
	}
}
