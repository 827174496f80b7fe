package com.ralnoro.editor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A numeric data entry field with spin buttons
 *
 */
public class CSpinButton extends JPanel implements ActionListener, FocusListener
{
	/**
	 * The value field
	 */
	protected JTextField m_data;
	protected CArrowRepeatButton m_inc, m_dec;

	protected int m_nMin, m_nMax, m_nInitial, m_nDelta, m_nPeriod, m_nCurrVal;

	/**
	 * Constructor.
	 * @param min  smallest allowed value
	 * @param max  largest allowed value
	 * @param initial  starting value, also used when the field holds no number
	 * @param delta  amount to add or subtract from value when spin buttons
	 * are pressed
	 * @param period  rate at which the arrows will increment/decrement on
	 * repeat press
	 */
	public CSpinButton(int min, int max, int initial, int delta, int period)
	{
		m_inc = new CArrowRepeatButton(BasicArrowButton.NORTH, period);
		m_dec = new CArrowRepeatButton(BasicArrowButton.SOUTH, period);
		m_data = new JTextField("" + initial);
		m_data.setHorizontalAlignment(SwingConstants.RIGHT);
		m_data.addFocusListener(this);
		m_dec.addActionListener(this);
		m_inc.addActionListener(this);
		m_nMin = min;
		m_nMax = max;
		m_nDelta = delta;
		m_nInitial = initial;
		m_nCurrVal = initial;
		m_nPeriod = period;
		setLayout(new GridBagLayout());
		add(m_data, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		add(m_inc, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.5,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 10, 0));
		add(m_dec, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.5,
				GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 10, 0));
	}

	/**
	 * Set the field to a new value.
	 */
	synchronized public void setValue(int value)
	{
		m_nCurrVal = value;
		m_data.setText("" + m_nCurrVal);
	}

	/**
	 * Returns the last value passed to setValue. Typed text only counts after focus loss or an
	 * arrow action.
	 */
	synchronized public int getValue()
	{
		return m_nCurrVal;
	}

	/**
	 * Synchronized because the repeat threads of both arrow buttons call this. Text that is not a
	 * number makes it do nothing. A step that would leave the range is skipped, and the clamp then
	 * pulls typed values back into range. Example with min 0, max 10, delta 3: 9 up stays 9, and
	 * 15 down becomes 12, then 10.
	 */
	synchronized public void actionPerformed(ActionEvent ev)
	{
		boolean increment = (ev.getSource() == m_inc);
		int currValue, origValue;
		try
		{
			currValue = Integer.parseInt(m_data.getText());
			origValue = currValue;
		}
		catch (NumberFormatException ex)
		{
			return;
		}
		if (increment && currValue + m_nDelta <= m_nMax)
			currValue += m_nDelta;
		else if (!increment && currValue - m_nDelta >= m_nMin)
			currValue -= m_nDelta;
		currValue = Math.max(Math.min(m_nMax, currValue), m_nMin);
		if (origValue != currValue || m_nCurrVal != currValue)
			setValue(currValue);
	}

	public JTextField getDataEntryField()
	{
		return m_data;
	}

	/**
	 * Only the child components are switched. isEnabled reports the field's state.
	 */
	public void setEnabled(boolean bEnable)
	{
		m_data.setEnabled(bEnable);
		m_inc.setEnabled(bEnable);
		m_dec.setEnabled(bEnable);
	}

	public boolean isEnabled()
	{
		return m_data.isEnabled();
	}

	public void focusGained(FocusEvent e)
	{

	}

	public void focusLost(FocusEvent e)
	{
		checkBounds();
	}

	/**
	 * Text that is not a number falls back to the initial value, not to min, before clamping.
	 * Example: "abc" with initial 5 and range 0..10 becomes 5.
	 */
	public void checkBounds()
	{
		int nEditValue;
		try
		{
			nEditValue = Integer.parseInt(m_data.getText());
		}
		catch (NumberFormatException ex)
		{
			nEditValue = m_nInitial;
		}
		int nLegalValue = Math.min(m_nMax, Math.max(m_nMin, nEditValue));
		setValue(nLegalValue);
	}
}
