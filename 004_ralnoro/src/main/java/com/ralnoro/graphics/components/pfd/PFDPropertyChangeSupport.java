package com.ralnoro.graphics.components.pfd;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This class provides support for firing property change events
 * for a property.
 *
 */

class PFDPropertyChangeSupport {
  protected PropertyChangeSupport propertyChangeSource;

  /**
   * Construct a {@link PFDPropertyChangeSupport} component.
   */
  public PFDPropertyChangeSupport() {
    // This helper object is passed as the source, so listeners see it as the event source rather
    // than any object that holds it.
    propertyChangeSource= new PropertyChangeSupport(this);
  }

  /**
   * Add a property change listener for this {@link PFDPropertyChangeSupport}.
   *
   * @param listener a {@link PropertyChangeListener} component to add.
   */
  public synchronized void addPropertyChangeListener(
    PropertyChangeListener listener) {
    propertyChangeSource.addPropertyChangeListener(listener);
  }

  /**
   * Fire a property change event for this {@link PFDPropertyChangeSupport}.
   *
   * @param name the name of the property that changed.
   * @param oldValue the old value of the property, or {@code null}
   *   if the value is not known.
   * @param newValue the new value of the property, or {@code null}
   *   if the value is not known.
   */
  public void firePropertyChange(String name, Object oldValue, Object newValue) {
    // PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
    propertyChangeSource.firePropertyChange(name, oldValue, newValue);
  }

  /**
   * Remove a property change listener for this
   * {@link PFDPropertyChangeSupport}.
   *
   * @param listener a {@link PropertyChangeListener} to remove.
   */
  public synchronized void removePropertyChangeListener(
    PropertyChangeListener listener) {
    propertyChangeSource.removePropertyChangeListener(listener);
  }
}
