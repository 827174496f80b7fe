package com.ralnoro.graphics.components.pfd;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

/**
 * PFDViewFocusAdapter.
 * Keeps the keyboard focus on the component it is attached to.
 */

class PFDViewFocusAdapter extends FocusAdapter {
  private final PFDView view;

  PFDViewFocusAdapter (PFDView v) {

    view = v;
    }

  /**
   * Focus is requested back for the component that lost it. That component must be a JComponent or
   * the cast fails.
   */
  public void focusLost (FocusEvent e) {

    // Take the focus back whenever it is lost.

    JComponent c = (JComponent)e.getSource ();
    c.requestFocus ();
    }
  }
