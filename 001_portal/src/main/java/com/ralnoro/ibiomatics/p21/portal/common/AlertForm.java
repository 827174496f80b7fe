package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionForm;

/**
 * Form for the <b>Alert</b> action: whether the current user has messages.
 */
public class AlertForm extends ActionForm {
    private boolean hasMessage = false;

    public boolean getHasMessage() { return hasMessage; }
    public void setHasMessage(boolean hasMessage) { this.hasMessage = hasMessage; }
}
