/*
 * Carries the documenter page's fields between the JSP and DocumenterAction as plain string
 * properties. The action reads path, parentPath and the run options, and writes redirURL back
 * before it chooses a forward. validate returns an empty ActionErrors on every call, so Struts
 * never rejects the form and each value reaches the action unchecked.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the Project21 Portal documenter page.
 */
public final class DocumenterForm extends RightFrameForm {

    // ----------------------------------------------------------- Properties
	protected String path;
	/**
	 * The action URL-encodes parentPath into the mainContent.do links and also passes it to
	 * createContextVector to build the page context.
	 */
	protected String parentPath;
    protected String parentId;
    
    /**
     * The action reads actionType from the request parameter directly, not through this property.
     */
    protected String actionType;
    protected String redirURL;
    
    protected String selectedItem;
    protected String saveAsLoc;
    protected String saveAsName;
    /**
     * The option properties hold the raw submitted tokens, such as overwrite-true. The action, not
     * this bean, turns them into "true" or "false" strings, and it treats null like an unmatched
     * token.
     */
    protected String overwriteExisting;
    protected String dataMetadata;
    protected String dataContribData;
    protected String jobLogMetadata;
    protected String reportsContribData;

    /**
     * redirURL is filled in by the action, pointing back to mainContent.do for the parent folder.
     */
    public void setRedirURL(String redirURL) {
        this.redirURL = redirURL;
    }

    public String getRedirURL(){
        return redirURL;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType(){
        return actionType;
    }

    public String getParentId() {
        return (parentId);
    }

	public String getPath() {
		return (path);
	}

	public void setPath(String value) {
		path = value;
	}
	
	public String getParentPath() {
		return (parentPath);
	}

	public void setParentPath(String value) {
		parentPath = value;
	}
    
    public String getOverwriteExisting() {
    		return overwriteExisting;
    }
    
    public void setOverwriteExisting(String overwriteExisting) {
        this.overwriteExisting = overwriteExisting;
    }
    
    public String getSelectedItem() {
        return selectedItem;
    }
    
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }
    
    public String getSaveAsLoc() {
        return saveAsLoc;
    }
    
    public void setSaveAsLoc(String saveAsLoc) {
        this.saveAsLoc = saveAsLoc;
    }
    
    public String getSaveAsName() {
        return saveAsName;
    }
    
    public void setSaveAsName(String saveAsName) {
        this.saveAsName = saveAsName;
    }
    
    public String getDataMetadata() {
        return dataMetadata;
    }
    
    public void setDataMetadata(String dataMetadata) {
        this.dataMetadata = dataMetadata;
    }
    
    public String getDataContribData() {
        return dataContribData;
    }
    
    public void setDataContribData(String dataContribData) {
        this.dataContribData = dataContribData;
    }
    
   
    public String getJobLogMetadata() {
        return jobLogMetadata;
    }
    
    public void setJobLogMetadata(String jobLogMetadata) {
        this.jobLogMetadata = jobLogMetadata;
    }
    
    public String getReportsContribData() {
        return reportsContribData;
    }
    
    public void setReportsContribData(String reportsContribData) {
        this.reportsContribData = reportsContribData;
    }


 
    
   
    /**
     * No rules are checked here. Because the returned ActionErrors is always empty, fields such as
     * selectedItem or saveAsName may still be null when the action runs.
     */
    public ActionErrors validate(ActionMapping mapping,
                HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
