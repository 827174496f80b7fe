package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean for Database. 
 */
public final class PropertyForm extends RightFrameForm {


    // instance vars
    private String imageSeparator = "sep_generic.gif";
	private String imageIcon      = "icon_generic1.gif";
	
	// these form fields are used for ReposExplorer buildup (not 'Properties')
	private String path         = null; 
	private String targetURL    = null;
    private String actionType;
    private String objectType;
    private String redirURL;
    private String content;
    
    private String version;
    private boolean changesSaved;
    
	private String parentId;
	
	/**
	 * Renaming is allowed by default until a caller turns it off.
	 */
	private boolean canRename = true;
    
	private String currentTab;
	
	// Function Index file variables
	private String domObjName;
	private String domObjDescription;
	private String domObjKeywords;
	private String domObjCreatedOn;
	private String domObjCreatedBy;
	private String domObjModifiedOn;
	private String domObjModifiedBy;
	private String domObjReasonForChange;

	//used for getting the validation info
	private String valInfoStr = "";

	/** the logger */
	private static Log log = LogFactory.getLog(PropertyForm.class.getName());

	/** for readOnly */
	private boolean invalidIboPassword = false;

	/** for readOnly */
	private boolean isWriteable = true;


	public PropertyForm()
	{
	}

	/**
	 * The "name" property reads and writes domObjName, so the request parameter and getName share
	 * one field.
	 */
	public void setName(String name){
	    this.domObjName = name;
	}
	
	public void setActionType(String actionType)
	{
		this.actionType = actionType;
	}

	public void setContent(String  content){
	    this.content = content;
	}
	
	public void setObjectType(String objectType)
	{
		this.objectType = objectType;
	}
	
	/**
	 * The raw URL is written to the debug log on every set and every get.
	 */
	public void setRedirURL(String redirURL)
	{
		log.debug(">>> setRedirURL()");
		log.debug(redirURL);
		this.redirURL = redirURL;
		log.debug("<<< setRedirURL()");
	}

	/**
	 * The bean property is "valInfo" while the field is valInfoStr. Pages must use the property
	 * name.
	 */
	public void setValInfo(String valInfoStr)
	{
		this.valInfoStr = valInfoStr;
	}


	public void setPath(String value) {
		this.path = value;
	}

	public String getContent(){
	    return content;
	}
	
	public String getName(){
	    return domObjName;	    
		
	}
	
	public String getDescription(){	    
	    return domObjDescription;	    
		
	}
	
	public String getKeywords(){
		return domObjKeywords;
	    
	}
	
	public String getCreatedOn(){
		return domObjCreatedOn;	    
		
	}
	
	public String getCreatedBy(){	    
	    return domObjCreatedBy;	    
		
	}
	
	public String getModifiedOn(){
	    return domObjModifiedOn;	    
		
	}
	
	public String getModifiedBy(){
	    return domObjModifiedBy;
		
	}
	
	public String getReasonForChange(){	    
	    return domObjReasonForChange;
		
	}
	
	/**
	 * @return Returns the actionType.
	 */
	public String getActionType()
	{
		return this.actionType;
	}
	
	/**
	 * @return Returns the objectType.
	 */
	public String getObjectType()
	{
		return this.objectType;
	}
	
	/**
	 * @return Returns "DISPLAY:none" if changes were not saved, "" othwise.
	 */
	public String getChangesSaved(){
	    if(changesSaved){
    		return "";
	    }
	    else{
	        return "DISPLAY:none";
	    }
	}
	
	public String getPath()
	{
		return this.path;
	}
	
	public String getParentId()
	{
		return this.parentId;
	}
	
	public String getTargetURL()
	{
		return this.targetURL;
	}
	
	/**
	 * @return Returns the redirURL.
	 */
	public String getRedirURL()
	{
		log.debug(">>> getRedirURL()");
		log.debug(redirURL);
		log.debug("<<< getRedirURL()");
		return this.redirURL;
	}
	
	public String getImageSeparator() {
		return imageSeparator;
	}
	
	public String getImageIcon() {
		return imageIcon;
	}
	
	/**
	 * @return    the validation info string
	 */
	public String getValInfo()
	{
		return this.valInfoStr;
	}


    //whether the ibo instance password cached in ibo client binary finder 
    // is correct, used for readOnly
	public String getInvalidIboPassword(){
		// Uses the same style rule as getChangesSaved. When the password is flagged invalid the
		// element is shown, and otherwise it is hidden.
		if(invalidIboPassword){
			return "";
		}
		else{
			return "DISPLAY:none";
		}
	}
	
		
	/**
	 * This always returns an empty ActionErrors, so a submission never fails Struts validation
	 * here. Any checks on the submitted values must happen elsewhere.
	 */
	public ActionErrors validate(
		ActionMapping mapping,
		HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		return errors;
	}

    //whether the current object is writeable or not, used for readOnly
	/**
	 * @return Returns the isWriteable.
	 */
	public boolean getIsWriteable() {
		return isWriteable;
	}

	/**
	 * @param isWriteable The isWriteable to set.
	 */
	public void setIsWriteable(boolean isWriteable) {
		this.isWriteable = isWriteable;
	}

	/**
	 * @return Returns the canRename.
	 */
	public boolean getCanRename() {
		return canRename;
	}

	/**
	 * @param canRename The canRename to set.
	 */
	public void setCanRename(boolean canRename) {
		this.canRename = canRename;
	}
    
    public String getVersion(){
        return version;
    }
    
    public void setVersion(String version){
        this.version = version;
    }

	/**
	 * @return Returns the currentTab.
	 */
	public String getCurrentTab() {
		return currentTab;
	}
	/**
	 * @param currentTab The currentTab to set.
	 */
	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}
}
