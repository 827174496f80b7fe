package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**                                                               
 * The form for the refresh action.                     
 *                                  
 */
public final class RefreshForm extends RightFrameForm {
    /** The full path of the object     */
    protected String path;

    /** The path of the object's parent */
    protected String parentPath;

    /** The current domain id of the object to be refreshed    */
    protected String domainId;

    /** The last upload path    */
    protected String filePath;

    /** The parent id of the object to be refreshed    */
    protected String parentId;

    /** The action type, e.g. refresh or connectAndRefresh */
    protected String actionType;

    /** The URL to redirect to in case of errors. */
    protected String redirURL;

    /** The value of write over */
    protected String writeOver;

    /** The current user id */
    protected String userId;

    protected String gais;

    /** List of parms to display on login screen.   */
    protected String[][] gaParms;
   

	/**
     * setRedirURL.
     *
     */
    public void setRedirURL(String redirURL) {
        this.redirURL = redirURL;
    }

    /**
     * RefreshAction sets this to "mainContent.do?parentPath=" plus the parent path before
     * processing starts.
     */
    public String getRedirURL() {
        return redirURL;
    }

    /**
     * setActionType.
     *
     */
    public void setActionType(String actionType) {
        // RefreshAction accepts "refresh" or "connectAndRefresh" in any case. Other values go to
        // the default page, and null leads to the failure page.
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * getPath.
     *
     * 
     */
    public String getPath() {
        return (this.path);
    }

    /**
     * setPath.
     *
     */
    public void setPath(String value) {
        this.path = value;
    }

    /**
     * getParentPath.
     *
     * 
     */
    public String getParentPath() {
        return (this.parentPath);
    }

    /**
     * setParentPath.
     *
     */
    public void setParentPath(String value) {
        this.parentPath = value;
    }

    /**
     * getLastUploadPath.
     *
     * 
     */
    public String getLastUploadPath() {
        // The bean property is lastUploadPath even though the field is filePath, so request
        // parameters must use the property name.
        return (this.filePath);
    }

    /**
     * setLastUploadPath.
     *
     */
    public void setLastUploadPath(String value) {
        this.filePath = value;
    }

    /**
     * getDomain.
     *
     * 
     */
    public String getDomain() {
        // The bean property is "domain", not "domainId". RefreshAction reads it but may replace it
        // with the handler's domain.
        return (this.domainId);
    }

    /**
     * setDomain.
     *
     * @param domainId
     *          the value to set
     */
    public void setDomain(String domainId) {
        this.domainId = domainId;
    }

    /**
     * getWriteOver.
     *
     * 
     */
    public String getWriteOver() {
        return (this.writeOver);
    }

    /**
     * setWriteOver.
     *
     * @param writeOver
     *          the value to set
     */
    public void setWriteOver(String writeOver) {
        // RefreshAction does not apply this value and always turns write-over on.
        this.writeOver = writeOver;
    }

    /**
     * getUserId.
     *
     * 
     */
    public String getUserId() {
        return (this.userId);
    }

    /**
     * setUserId.
     *
     * @param userId
     *          the value to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getGais.
     *
     * 
     */
    public String getGais() {
        return (this.gais);
    }

    /**
     * setGais.
     *
     * @param gais
     *          the value to set
     */
    public void setGais(String gais) {
        this.gais = gais;
    }


    /**
     * getGaParms.
     *
     *
     */
    public String[][] getGaParms() {
        // Filled from the handler's connection parameters when processRefresh fails, for the
        // "gaConnect" page.
        return (this.gaParms);
    }

    /**
     * setGaParms.
     *
     * @param gaParms
     *          the value to set
     */
    public void setGaParms(String[][] gaParms) {
        this.gaParms = gaParms;
    }
    
   /**
     * setConnectionFailed.
     *
     *
     */
    public void setConnectionFailed(boolean connectFailed) {
        // The getter uses "get" rather than "is", so the bean property is connectionFailed even
        // though the field is connectFailed.
        this.connectFailed = connectFailed;
    }

    /**
     * getConnectionFailed.
     *
     *
     */
    public boolean getConnectionFailed() {
        return (this.connectFailed);
    }
    
    /** Whether the connection to the GA server failed. */
    protected boolean connectFailed = false;   

    /** 
     * Perform form validation, return errors found (if any).
     *
     * @param mapping
     *          the action mapping
     * @param request
     *          the request
     *
     * @return the validation errors
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {

        // Always returns an empty ActionErrors, so validation never rejects this form.
        ActionErrors errors = new ActionErrors();

        return errors     ;
    }

}
