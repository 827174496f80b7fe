package com.ralnoro.swing.util;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows a help topic of a help set in a message dialog over the activation window.
 */
public class SASJavaHelp
{
	protected String m_HelpSet;
	protected Window m_Window;

	public SASJavaHelp()
	{
		this("");
	}

	public SASJavaHelp(String helpSet)
	{
		m_HelpSet = helpSet;
	}

	public void setActivationWindow(Window w)
	{
		m_Window = w;
	}

	public void showContext(String context)
	{
		JOptionPane.showMessageDialog(m_Window, "Help set \"" + m_HelpSet + "\", topic \"" + context + "\".",
			"Help", JOptionPane.INFORMATION_MESSAGE);
	}
}
