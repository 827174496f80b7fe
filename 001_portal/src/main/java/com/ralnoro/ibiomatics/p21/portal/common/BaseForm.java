/*
 * Holds, as a Struts form bean, what the frameset page reads: a parent path, a request URI, the
 * content of the top, left and right frames, and the product's full name. It has only getters and
 * setters.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import org.apache.struts.action.ActionForm;

/**
 * Form for the <b>Base</b> action: the three frames of the portal frameset.
 */
public class BaseForm extends ActionForm {
    /**
     * The path and request URI start as null, while the frame fields and product name start as an
     * empty string, so a page that reads those before any setter runs gets empty text rather than
     * null.
     */
    private String parentPath = null;
    private String sddRequestURI = null;
    private String topFrame = "";
    private String leftFrame = "";
    private String rightFrame = "";
    private String productFullName = "";

    public String getParentPath() { return parentPath; }
    public void setParentPath(String parentPath) { this.parentPath = parentPath; }
    public String getSddRequestURI() { return sddRequestURI; }
    public void setSddRequestURI(String sddRequestURI) { this.sddRequestURI = sddRequestURI; }
    public String getTopFrame() { return topFrame; }
    public void setTopFrame(String topFrame) { this.topFrame = topFrame; }
    public String getLeftFrame() { return leftFrame; }
    public void setLeftFrame(String leftFrame) { this.leftFrame = leftFrame; }
    public String getRightFrame() { return rightFrame; }
    public void setRightFrame(String rightFrame) { this.rightFrame = rightFrame; }
    public String getProductFullName() { return productFullName; }
    public void setProductFullName(String productFullName) { this.productFullName = productFullName; }
}
