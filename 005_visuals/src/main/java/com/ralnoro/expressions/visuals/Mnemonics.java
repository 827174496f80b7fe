package com.ralnoro.expressions.visuals;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Builds labels, buttons and tabs from texts that mark their mnemonic with an ampersand:
 * "&Insert" shows "Insert" with mnemonic I. A text without an ampersand gets no mnemonic.
 */
public class Mnemonics {

	/** Index of the mnemonic character in the shown text, or -1. */
	static int mnemonicIndex(String text) {
		return text == null ? -1 : text.indexOf('&');
	}

	/** The text without its ampersand. */
	static String strip(String text) {
		int i = mnemonicIndex(text);
		return (i < 0) ? text : text.substring(0, i) + text.substring(i + 1);
	}

	/** The key code of the mnemonic character, or 0 for none. */
	static int mnemonic(String text) {
		int i = mnemonicIndex(text);
		return (i < 0 || i + 1 >= text.length()) ? 0 : Character.toUpperCase(text.charAt(i + 1));
	}

	public static JLabel newMnemonicLabel(String text) {
		JLabel label = new JLabel();
		setMnemonicLabel(label, text);
		return label;
	}

	public static JButton newNmemonicButton(String text) {
		return newNmemonicButton(null, text);
	}

	public static JButton newNmemonicButton(Icon icon, String text) {
		JButton button = new JButton(icon);
		setMnemonicButton(button, text);
		return button;
	}

	public static void setMnemonicLabel(JLabel label, String text) {
		label.setText(strip(text));
		label.setDisplayedMnemonic(mnemonic(text));
		if (mnemonic(text) != 0)
			label.setDisplayedMnemonicIndex(mnemonicIndex(text));
	}

	public static void setMnemonicButton(AbstractButton button, String text) {
		button.setText(strip(text));
		button.setMnemonic(mnemonic(text));
		if (mnemonic(text) != 0)
			button.setDisplayedMnemonicIndex(mnemonicIndex(text));
	}

	/** Sets the title and mnemonic of the tab holding the component. */
	public static void setMnemonicTab(JTabbedPane pane, Component component, String text) {
		int index = pane.indexOfComponent(component);
		if (index < 0)
			return;
		pane.setTitleAt(index, strip(text));
		pane.setMnemonicAt(index, mnemonic(text));
		if (mnemonic(text) != 0)
			pane.setDisplayedMnemonicIndexAt(index, mnemonicIndex(text));
	}

	public static void addMnemoicTab(JTabbedPane pane, String text, Icon icon, Component component, String toolTip) {
		pane.addTab(strip(text), icon, component, toolTip);
		setMnemonicTab(pane, component, text);
	}
}
