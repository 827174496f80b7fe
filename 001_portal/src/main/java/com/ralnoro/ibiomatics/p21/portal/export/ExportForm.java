package com.ralnoro.ibiomatics.p21.portal.export;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

/**
 * Form of the <b>Export</b> action: a right-frame page on the folder parentPath.
 */
public class ExportForm extends RightFrameForm {
    private String redirURL;

    public String getRedirURL() { return redirURL; }
    public void setRedirURL(String redirURL) { this.redirURL = redirURL; }
}
