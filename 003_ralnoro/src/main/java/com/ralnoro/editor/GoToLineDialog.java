/*
 * A modal dialog that takes a 1-based line number, clamps it to the document and moves the given
 * pane's caret to the start of that line. OK, Enter in the field and Cancel all go through
 * actionPerformed. Cancel just closes the dialog. Text that is not a number keeps the dialog open
 * with the field selected.
 */
package com.ralnoro.editor;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a line number (1-based) and moves the pane's caret to the start of that line.
 */
public class GoToLineDialog extends JDialog implements ActionListener
{
	protected CodeEditorPane m_Pane;
	protected CodeEditorResource resource = new CodeEditorResource(GoToLineDialog.class);
	protected JTextField m_Field = new JTextField(8);
	protected JButton m_OK = new JButton(resource.getString("GoToLineDialog.OK.txt"));
	protected JButton m_Cancel = new JButton(resource.getString("GoToLineDialog.Cancel.txt"));

	public GoToLineDialog(Frame parent, CodeEditorPane pane)
	{
		super(parent, true);
		init(pane);
	}

	public GoToLineDialog(Dialog parent, CodeEditorPane pane)
	{
		super(parent, true);
		init(pane);
	}

	protected void init(CodeEditorPane pane)
	{
		m_Pane = pane;
		setTitle(resource.getString("GoToLineDialog.Title.txt"));
		JPanel top = new JPanel(new FlowLayout());
		top.add(new JLabel(resource.getString("GoToLineDialog.Label.txt")));
		top.add(m_Field);
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(m_OK);
		buttons.add(m_Cancel);
		getContentPane().add(top, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		m_OK.addActionListener(this);
		m_Cancel.addActionListener(this);
		// Enter in the field acts like OK, as does the default button set below.
		m_Field.addActionListener(this);
		getRootPane().setDefaultButton(m_OK);
		pack();
	}

	/** Shows the 0-based line as its 1-based number. */
	public void setText(int line)
	{
		// The field is selected so that typing replaces the suggested number.
		m_Field.setText(String.valueOf(line + 1));
		m_Field.selectAll();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != m_Cancel) {
			try {
				CodeEditorDocument doc = m_Pane.getCodeEditorDocument();
				int line = Integer.parseInt(m_Field.getText().trim()) - 1;
				// Example: in a 50-line document, 0 or a negative number goes to the first line
				// and 80 goes to the last (0-based 0 and 49).
				line = Math.max(0, Math.min(line, doc.getLineCount() - 1));
				m_Pane.setCaretPosition(doc.getStartOffsetForLine(line));
			} catch (NumberFormatException ex) {
				m_Field.selectAll();
				// Returning before dispose keeps the dialog open so the number can be corrected.
				return;
			}
		}
		dispose();
	}
}
