/*
 * Callback PFDModel invokes with each change event it reports.
 */
package com.ralnoro.graphics.components.pfd;

import java.util.EventListener;

public interface PFDModelListener extends EventListener {
    public void modelChanged(PFDModelEvent event);
}
