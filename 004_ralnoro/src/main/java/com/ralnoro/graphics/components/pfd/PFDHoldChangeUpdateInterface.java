package com.ralnoro.graphics.components.pfd;

/**
 * Represent the methods needed in order to enable and disable the Property Change notification.
 */

public interface PFDHoldChangeUpdateInterface {
    /**
     * Stops propertyChange(PropertyChangeEvent) notification.
     */
	public void disableChangeUpdate();

    /**
     * Enable propertyChange(PropertyChangeEvent) notification that was stopped by an earlier invocation of 
     * disableChangeUpdate().
     */

	public void enableChangeUpdate();
}
