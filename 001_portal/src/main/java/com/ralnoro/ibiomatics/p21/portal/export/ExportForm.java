package com.ralnoro.ibiomatics.p21.portal.export;

import org.apache.struts.action.ActionForm;

/**
 * Form of the <b>Export</b> action.
 */
public class ExportForm extends ActionForm {
    private String parentPath;
    private String redirURL;

    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public String getRedirURL() { return redirURL; }
    public void setRedirURL(String redirURL) { this.redirURL = redirURL; }
}
