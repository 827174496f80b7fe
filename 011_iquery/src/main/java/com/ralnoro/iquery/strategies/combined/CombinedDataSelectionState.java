package com.ralnoro.iquery.strategies.combined;

import com.ralnoro.iquery.metadata.business.BusinessQuery;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Tracks whether the embedded portion of a combined data selection
 * is in synch with its base portion.
 */
public class CombinedDataSelectionState implements PropertyChangeListener 
{

  /**
   * Starts false, so the embedded portion is invalid until it is explicitly marked valid.
   */
  private boolean _isEmbeddedValid = false;

  
  
  public CombinedDataSelectionState(BusinessQuery bq) 
  {
    // Registers itself with the query during construction.
    bq.addListener(this);
  }

  /**
   * If the definition of the combined data selection has been changed
   * then the embedded must be marked as invalid.
   */
  public void propertyChange(PropertyChangeEvent pce) 
  {
    // Matches the full event name text exactly. Any other property change leaves the state
    // unchanged, and a null property name throws NullPointerException.
    if (pce.getPropertyName().equals("The query's definition has changed and may cause different resultset results since prior to the definition change.")) 
    {
      this.transitionToEmbeddedInvalid();
    }
  }

  public boolean isEmbeddedValid() 
  {
    return _isEmbeddedValid;
  }

  /**
   * Marks the embedded portion as being in synch with the base portion.
   */
  public void transitionToEmbeddedValid() 
  {
    _isEmbeddedValid = true;
  }

  public void transitionToEmbeddedInvalid() 
  {
    _isEmbeddedValid = false;
  }
  

}
