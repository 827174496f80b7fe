package com.ralnoro.editor;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.basic.BasicArrowButton;

// Arrow button that keeps firing action events
// while the mouse is held down on it
//
class CArrowRepeatButton extends BasicArrowButton implements MouseListener,
		Runnable
{
	protected boolean m_bIsDown;
	protected Thread m_thrd;
	protected boolean m_bPleaseStop;
	protected int m_nPeriod;

	public CArrowRepeatButton(int dir)
	{
		this(dir, 100);
	}

	public CArrowRepeatButton(int dir, int period)
	{
		super(dir);
		m_nPeriod = period;
		m_bIsDown = false;
		m_bPleaseStop = false;
		addMouseListener(this);

		// Each button owns one daemon thread, so these threads never keep the JVM alive.
		m_thrd = new Thread(this);
		m_thrd.setDaemon(true);
		m_thrd.setName("ButtonRepeatThread");
		m_thrd.start();
	}

	/**
	 * Sleeps until a press, waits five periods, then fires once per period, while enabled, until release. With the
	 * default 100 ms period, the first repeat comes at 600 ms and later ones every 100 ms.
	 */
	public void run()
	{
		try
		{
			while (!m_bPleaseStop)
			{
				if (!m_bIsDown)
					synchronized (this)
					{
						wait();
					}
				if (m_bIsDown)
				{
					Thread.sleep(m_nPeriod * 5);
					while (m_bIsDown)
					{
						Thread.sleep(m_nPeriod);
						// Action events are fired on this thread, not on the event dispatch
						// thread, and not while the button is disabled.
						if (isEnabled())
							fireActionPerformed(new ActionEvent(this,
									ActionEvent.ACTION_PERFORMED,
									getActionCommand()));
					}
				}
			}
		}
		catch (InterruptedException ex)
		{
		}
	}

	/**
	 * A thread that removeNotify stopped is started again when the button is shown again.
	 */
	public void addNotify()
	{
		super.addNotify();
		if (m_thrd == null)
		{
			m_thrd = new Thread(this);
			m_thrd.setDaemon(true);
			m_thrd.setName("ButtonRepeatThread");
			m_thrd.start();
		}
	}

	/**
	 * The running thread holds this button, so it is stopped when the button goes away.
	 */
	public void removeNotify()
	{
		m_thrd.interrupt();
		m_thrd = null;
		super.removeNotify();
	}

	public void mouseClicked(MouseEvent e)
	{

	}

	public void mouseEntered(MouseEvent e)
	{

	}

	public void mouseExited(MouseEvent e)
	{

	}

	/**
	 * Synchronized because notify must hold the monitor that run waits on.
	 */
	public synchronized void mousePressed(MouseEvent e)
	{
		m_bIsDown = true;
		notify();
	}

	public synchronized void mouseReleased(MouseEvent e)
	{
		m_bIsDown = false;
	}

	protected void finalize()
	{
		m_bPleaseStop = true;
		notify();
	}
}
