/*
 * A form bean for the versions view of one object. It holds that view's state as plain strings:
 * rendered HTML, a redirect URL, the object's icon and type, several yes/no style flags, the
 * object path, the requested action type, the current and previous sort column and direction, a
 * processing result and a list of child ids. Getter and setter pairs follow JavaBean naming, so
 * Struts can fill and read each property by name. Every accessor logs entry and exit at debug
 * level. Only the four sort getters change state: they store a default when the field is null or
 * empty.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * A form for user actions of versions action on a single objects;
 */
public final class VersionsForm extends RightFrameForm{
	/**
	 * One static logger serves all instances; each debug guard below skips building the
	 * concatenated message when debug logging is off.
	 */
	private static Log log = LogFactory.getLog(VersionsForm.class.getName());
	private String contentHtml;
	private String redirURL;
	private String objectIcon;
	private String objectType;
	/**
	 * These flags and the permission below are kept as strings, not booleans, so whatever text is
	 * set is returned unchanged and no parsing or checking happens in this class.
	 */
	private String isVersioned;
	private String isContainer;
	private String isRecursive;
	private String userCanVersion;             
	protected String path;
	private String actionType;
	/**
	 * The current pair and the last pair of sort fields are stored separately, so the previous
	 * sort can be compared with the new one; both pairs get defaults only when read.
	 */
	private String currentSortedBy;
	private String currentSortDirection;
	private String lastSortedBy;
	private String lastSortDirection;
	private String sortDirectionIcon;
	private String processSuccess;
	/**
	 * Child ids are held as one undivided string; this form does not split or count them.
	 */
	private String childIds;
	
	/**
	 * Returns the stored string as is; null until a setter runs.
	 */
	public String getChildIds() {
		if(log.isDebugEnabled()){
			log.debug(">>> getchildIds()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getchildIds: childIds = " + this.childIds);
		}
		return this.childIds;					
	}
	
	public void setChildIds(String childIds) {		
		if(log.isDebugEnabled()){
			log.debug(">>> setChildIds()");				
		}				
		this.childIds = childIds;			
		if(log.isDebugEnabled()){
			log.debug("<<< setUserHasWriteAccess(): this.userHasWriteAccess = " + this.childIds);				
		}
	}

	/**
	 * No default applies here, so a request that never sets the action type yields null.
	 */
	public String getActionType() {
		if(log.isDebugEnabled()){
			log.debug(">>> getActionType()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getActionType(): actionType = " + actionType);				
		}
		return actionType;					
	}
	
	public void setActionType(String actionType) {
		if(log.isDebugEnabled()){
			log.debug(">>> setActionType(): actionType = " + actionType);				
		}				
		
		this.actionType = actionType;
		
		if(log.isDebugEnabled()){
			log.debug("<<< setActionType(): this.actionType = " + this.actionType);				
		}
	}
	
	/**
	 * Unlike the sort column and direction, the icon has no fallback and may be null.
	 */
	public String getSortDirectionIcon() {
		if(log.isDebugEnabled()){
			log.debug(">>> getSortDirectionIcon()");				
		}
		
		if(log.isDebugEnabled()){
			log.debug("<<< getSortDirectionIcon(): this.sortDirectionIcon = " + this.sortDirectionIcon);				
		}
		return this.sortDirectionIcon;					
	}
	
	public void setSortDirectionIcon(String sortDirectionIcon) {
		if(log.isDebugEnabled()){
			log.debug(">>> setSortDirectionIcon(): sortDirectionIcon = " + sortDirectionIcon);				
		}				
		this.sortDirectionIcon = sortDirectionIcon;
		if(log.isDebugEnabled()){
			log.debug("<<< setSortDirectionIcon(): this.sortDirectionIcon = " + this.sortDirectionIcon);				
		}
	}
	
	/**
	 * Returns the permission text exactly as set; interpreting it is left to the caller.
	 */
	public String getUserCanVersion() {
		if(log.isDebugEnabled()){
			log.debug(">>> getUserCanVersion()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getUserCanVersion(): this.userCanVersion = " + this.userCanVersion);				
		}
		return this.userCanVersion;					
	}
	
	public void setUserCanVersion(String userCanVersion) {		
		if(log.isDebugEnabled()){
			log.debug(">>> setUserCanVersion()");				
		}				
		this.userCanVersion = userCanVersion;			
		if(log.isDebugEnabled()){
			log.debug("<<< setUserCanVersion(): this.userCanVersion = " + this.userCanVersion);				
		}
	}

	public String getIsVersioned() {
		if(log.isDebugEnabled()){
			log.debug(">>> getIsVersioned()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getIsVersioned(): this.isVersioned = " + this.isVersioned);				
		}
		return this.isVersioned;					
	}
	
	public void setIsVersioned(String isVersioned) {
		if(log.isDebugEnabled()){
			log.debug(">>> setIsVersioned(): isVersioned = " + isVersioned);				
		}				
		
		this.isVersioned = isVersioned;
		
		if(log.isDebugEnabled()){
			log.debug("<<< setIsVersioned(): this.isVersioned = " + this.isVersioned);				
		}
	}
	
	public String getIsContainer() {
		if(log.isDebugEnabled()){
			log.debug(">>> getIsContainer()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getIsContainer(): this.isContainer = " + this.isContainer);				
		}
		return this.isContainer;					
	}
	
	public void setIsContainer(String isContainer) {
		if(log.isDebugEnabled()){
			log.debug(">>> setIsContainer(): isContainer = " + isContainer);				
		}				
		
		this.isContainer = isContainer;
		
		if(log.isDebugEnabled()){
			log.debug("<<< setIsContainer(): this.isContainer = " + this.isContainer);				
		}
	}
	
	public String getIsRecursive() {
		if(log.isDebugEnabled()){
			log.debug(">>> getIsRecursive()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getIsRecursive(): this.isRecursive = " + this.isRecursive);				
		}
		return this.isRecursive;					
	}
	
	public void setIsRecursive(String isRecursive) {
		if(log.isDebugEnabled()){
			log.debug(">>> setIsRecursive(): isRecursive = " + isRecursive);				
		}				
		
		this.isRecursive = isRecursive;
		
		if(log.isDebugEnabled()){
			log.debug("<<< setIsRecursive(): this.isRecursive = " + this.isRecursive);				
		}
	}

	public String getCurrentSortedBy() {
		if(log.isDebugEnabled()){
			log.debug(">>> getCurrentSortedBy(): this.currentSortedBy = " + this.currentSortedBy);								
		}
		// The default is written back to the field, not just returned, so the first read of an
		// unset value fills it in. For example, a null field returns "number" and stays "number".
		// The empty check is exact: a single space is kept and returned as is.
		if(currentSortedBy==null||currentSortedBy.equalsIgnoreCase(""))
			currentSortedBy = "number";
		if(log.isDebugEnabled()){
			log.debug("<<< getCurrentSortedBy(): this.currentSortedBy = " + this.currentSortedBy);				
		}
		return this.currentSortedBy;					
	}
	
	/**
	 * Null or empty may be stored; it turns into "number" only on the next read through the
	 * getter.
	 */
	public void setCurrentSortedBy(String currentSortedBy) {		
		if(log.isDebugEnabled()){
			log.debug(">>> setCurrentSortedBy()");				
		}				
		this.currentSortedBy = currentSortedBy;			
	
		if(log.isDebugEnabled()){
			log.debug("<<< setCurrentSortedBy(): this.currentSortedBy = " + this.currentSortedBy);				
		}
	}
	
	public String getCurrentSortDirection() {		
		if(log.isDebugEnabled()){
			log.debug(">>> getCurrentSortDirection(): this.currentSortDirection = " + this.currentSortDirection);												
		}
		// Same lazy default as the sort column: null or "" becomes "ASCENDING" and is saved. Any
		// other text, in any case, is returned untouched.
		if(currentSortDirection==null||currentSortDirection.equalsIgnoreCase(""))
			currentSortDirection = "ASCENDING";
		if(log.isDebugEnabled()){
			log.debug("<<< getCurrentSortDirection(): this.currentSortDirection = " + this.currentSortDirection);				
		}
		return this.currentSortDirection;					
	}
	
	/**
	 * Stores the raw value; a null set after an earlier read clears the saved default until the
	 * getter fills it again.
	 */
	public void setCurrentSortDirection(String currentSortDirection) {		
		if(log.isDebugEnabled()){
			log.debug(">>> setCurrentSortDirection()");				
		}				
		this.currentSortDirection = currentSortDirection;			
		if(log.isDebugEnabled()){
			log.debug("<<< setCurrentSortDirection(): this.currentSortDirection = " + this.currentSortDirection);				
		}
	}
	
	public String getLastSortedBy() {				
		if(log.isDebugEnabled()){
			log.debug(">>> getLastSortedBy(): this.lastSortedBy = " + this.lastSortedBy);								
		}
		// Previous sort column defaults to "number" on read, the same default as the current
		// column, so two unset forms report matching sort state.
		if(lastSortedBy==null||lastSortedBy.equalsIgnoreCase(""))
			lastSortedBy = "number";
		if(log.isDebugEnabled()){
			log.debug("<<< getLastSortedBy(): this.lastSortedBy = " + this.lastSortedBy);				
		}
		return this.lastSortedBy;					
	}
	
	public void setLastSortedBy(String lastSortedBy) {
		
		if(log.isDebugEnabled()){
			log.debug(">>> setLastSortedBy(): lastSortedBy = " + lastSortedBy);				
		}				
		this.lastSortedBy = lastSortedBy;
		if(log.isDebugEnabled()){
			log.debug("<<< setLastSortedBy(): this.lastSortedBy = " + this.lastSortedBy);				
		}
	}
	
	public String getLastSortDirection() {		
		if(log.isDebugEnabled()){
			log.debug(">>> getLastSortDirection(): this.lastSortDirection = " + this.lastSortDirection);												
		}
		// Previous direction defaults to "ASCENDING" on read and is stored. If neither direction
		// was set, comparing the last direction with the current one finds them equal.
		if(lastSortDirection==null||lastSortDirection.equalsIgnoreCase(""))
			lastSortDirection = "ASCENDING";
		if(log.isDebugEnabled()){
			log.debug("<<< getLastSortDirection(): this.lastSortDirection = " + this.lastSortDirection);				
		}
		return this.lastSortDirection;					
	}
	
	public void setLastSortDirection(String lastSortDirection) {		
		if(log.isDebugEnabled()){
			log.debug(">>> setLastSortDirection()");				
		}				
		this.lastSortDirection = lastSortDirection;			
		if(log.isDebugEnabled()){
			log.debug("<<< setLastSortDirection(): this.lastSortDirection = " + this.lastSortDirection);				
		}
	}
	
	/**
	 * The markup is returned exactly as stored; no escaping or checking happens in this form.
	 */
	public String getContentHtml() {
		if(log.isDebugEnabled()){
			log.debug(">>> getContentHtml()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getContentHtml(): content = " + contentHtml);				
		}
		return this.contentHtml;					
	}
	
	public void setContentHtml(String content) {
		if(log.isDebugEnabled()){
			log.debug(">>> setContentHtml(): content = " + content);				
		}				
		this.contentHtml = content;
		if(log.isDebugEnabled()){
			log.debug("<<< setContentHtml(): this.contentHtml = " + this.contentHtml);				
		}
	}	
	
	/**
	 * The path field is protected, but the class is final, so it can only be reached directly from
	 * this package.
	 */
	public String getPath() {
	  
	  if(log.isDebugEnabled()){
	  	log.debug(">>> getPath()");				
	  }
      
	  if(log.isDebugEnabled()){
	  	log.debug("<<< getPath(): path = " + this.path);				
	  }
	  	
	  return this.path;					
	  
	}
	
	/**
	 * Stores the path unchanged, including null or empty values.
	 */
	public void setPath(String value) {
	  
	  if(log.isDebugEnabled()){
	  	log.debug(">>> setPath(): value = " + value);				
	  }
		
	  this.path = value;
	  
	  if(log.isDebugEnabled()){
	  	log.debug("<<< setPath(): path = " + this.path);				
	  }
	}
	
	public String getRedirURL(){
		if(log.isDebugEnabled()){
			log.debug(">>> getRedirURL()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getRedirURL(): redirURL = " + this.redirURL);				
		}
		return this.redirURL;					
	
	}
	
	/**
	 * The redirect target is kept as given, with no format check.
	 */
	public void setRedirURL(String redirURL){
		if(log.isDebugEnabled()){
			log.debug(">>> setRedirURL(): redirURL = " + redirURL);				
		}				
		this.redirURL = redirURL;
		if(log.isDebugEnabled()){
			log.debug("<<< setRedirURL(): this.redirURL = " + this.redirURL);				
		}
	
	}	
	
	/**
	 * Icon and type are plain strings supplied by the caller; this form derives neither from the
	 * path.
	 */
	public String getObjectIcon(){
		if(log.isDebugEnabled()){
			log.debug(">>> getObjectIcon()");				
		}  
		if(log.isDebugEnabled()){
			log.debug("<<< getObjectIcon(): objectIcon = " + this.objectIcon);				
		}
		return this.objectIcon;					
	
	}
	
	public void setObjectIcon(String objectIcon){
		if(log.isDebugEnabled()){
			log.debug(">>> setObjectIcon(): objectIcon = " + objectIcon);				
		}				
		this.objectIcon = objectIcon;
		if(log.isDebugEnabled()){
			log.debug("<<< setObjectIcon(): this.objectIcon = " + this.objectIcon);				
		}
	
	}	
	
	public String getObjectType(){
		if(log.isDebugEnabled()){
			log.debug(">>> getObjectType()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getObjectType(): objectType = " + this.objectType);				
		}
		return this.objectType;					
	
	}
	
	public void setObjectType(String objectType){
		if(log.isDebugEnabled()){
			log.debug(">>> setObjectType(): objectType = " + objectType);				
		}				
		this.objectType = objectType;
		if(log.isDebugEnabled()){
			log.debug("<<< setObjectType(): this.objectType = " + this.objectType);				
		}
	
	}	
	
	/**
	 * Holds a processing result as text; null until some caller sets it.
	 */
	public String getProcessSuccess(){
		if(log.isDebugEnabled()){
			log.debug(">>> getProcessSuccess()");				
		}
		if(log.isDebugEnabled()){
			log.debug("<<< getProcessSuccess(): processSuccess = " + this.processSuccess);				
		}
		return this.processSuccess;					
	
	}
	
	public void setProcessSuccess(String processSuccess){
		if(log.isDebugEnabled()){
			log.debug(">>> setProcessSuccess(): processSuccess = " + processSuccess);				
		}				
		this.processSuccess = processSuccess;
		if(log.isDebugEnabled()){
			log.debug("<<< setProcessSuccess(): this.processSuccess = " + this.processSuccess);				
		}
	
	}	
	
	/**
	 * Validate the properties that have been set from this HTTP request, and
	 * return an <code>ActionErrors</code> object that encapsulates any
	 * validation errors that have been found.  No checks are made, so an
	 * <code>ActionErrors</code> object with no recorded error messages is
	 * always returned.
	 *
	 * @param mapping The mapping used to select this instance
	 * @param request The servlet request we are processing
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
	
		// A new, empty errors object is made on each call. Because it holds no messages, Struts
		// goes on to the action instead of returning to the input page.
		ActionErrors errors = new ActionErrors();	
		return errors;
	
	}
}
