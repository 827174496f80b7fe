/*
 * Builds a non-modal dialog that shows a PFDOverview of the given view inside an etched panel with
 * a 5-pixel margin, and sizes that panel from the view's shape; windowClosing detaches the
 * overview from the view.
 */
package com.ralnoro.graphics.components.pfd;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * A PFDOverviewDialog creates a non-modal dialog with an etched border around
 * the PFDOverview component display. Its preferred height is proportional to
 * the original PFDView to which it was attached.
 */

public class PFDOverviewDialog extends JDialog implements WindowListener {

  PFDView view;

  PFDOverview overview;

  public PFDOverviewDialog(Frame frame, String title, PFDView view) 
  {

    super(frame, false);
    this.view = view;

    setTitle(title);

    JPanel p;

    // STARTUP LOGIC for Overview
    p = new JPanel();
    p.setBorder(new EmptyBorder(5, 5, 5, 5));
    p.setLayout(new BorderLayout());

    JPanel q = new JPanel(new BorderLayout());
    q.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    overview = new PFDOverview(this.view);
    q.add(overview, BorderLayout.CENTER);
    p.add(q, BorderLayout.CENTER);

    getContentPane().setLayout(new BorderLayout());

    // Each axis takes the larger of the model size and the view component's size, so the ratio
    // follows whichever is bigger.
    int mx = Math.max(this.view.getModel().getSize().width, this.view
        .getWidth());
    int my = Math.max(this.view.getModel().getSize().height, this.view
        .getHeight());

    double baseAspect = (double) my / (double) mx;

    int px = this.view.preferredOverviewWidth;

    // Height is the aspect times the preferred width, kept between a quarter of that width and
    // 640; e.g. px=200, mx=2000, my=100 gives 10, raised to 50.
    int py = Math.min(Math.max(px / 4, (int) (baseAspect * this.view.preferredOverviewWidth)), 640);

    p.setPreferredSize(new Dimension(px, py));
    getContentPane().add(p);

    setDefaultValues();
  }

  private void setDefaultValues() 
  {
  }

  // ***** WindowListener INTERFACE METHODS *****
  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) 
  {
    // Removes the overview's listeners from the view, its model and any scroll bars, so the
    // overview stops reacting to them.
    overview.detachView();
  }

  public void windowClosed(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }
}
