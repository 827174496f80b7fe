package com.ralnoro.graphics.components.pfd;

import java.util.EventListener;

/**
* PFDViewListener is the interface for a listener on <code>PFDView</code> property state.
*/

public interface PFDViewListener extends EventListener {
	
	/**
	* Notification that a <code>PFDView</code> property has changed.
	* @param event A <code>PFDViewEvent</code> that holds the property 
	*   change values.
	*/

	public void viewChanged (PFDViewEvent event);
	}
