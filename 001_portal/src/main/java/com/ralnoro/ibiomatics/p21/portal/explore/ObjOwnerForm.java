/*
 * Holds the values of an object-ownership screen as bean properties for a Struts form: the target
 * path and parent path, the redirect address, the action and retrieval settings, the assigned and
 * unassigned entries, and the object's depth, type and container flag. Each getter and setter
 * writes its value to the debug log before returning or storing it, and no setter converts or
 * checks its argument. The retrieval type and pattern start as empty strings and the three include
 * flags start as "unchecked", so code that reads them before any setter runs still gets those
 * values. validate always reports no errors.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class ObjOwnerForm extends RightFrameForm {

	/**
	 * One static logger shared by all instances; every accessor below builds its message on each
	 * call, and the message is written only when debug logging is enabled for this class name.
	 */
	private static Log log = LogFactory.getLog(ObjOwnerForm.class.getName());

	// Fields
	private String redirURL;

	private String path;
	
	private String parentPath;

	private String actionType;
	
	/**
	 * Starts as an empty string rather than null, so getRetrievalType returns "" until a setter
	 * stores something else, including null.
	 */
	private String retrievalType = "";
	
	private String retrievalPattern = "";
	
	/**
	 * The include flags are strings, not booleans; each starts as "unchecked" and its setter
	 * stores whatever text it receives.
	 */
	private String includeActiveUsers = "unchecked";
	
	private String includeInactiveUsers = "unchecked";
	
	private String includeRetiredUsers ="unchecked";

	private String[] assigned;

	/**
	 * A raw Vector, so its elements can be of any type; nothing in this class checks what is
	 * stored in it.
	 */
	private Vector unassigned;
	
	private String depth;
	private String objectType;
	/**
	 * A primitive, so it is false until set; the getIsContainer/setIsContainer pair exposes it as
	 * a bean property named isContainer.
	 */
	private boolean isContainer;

	public String getActionType() {
		log.debug("getActionType(): actionType = " + actionType);
		return actionType;
	}
	
	public String getRetrievalType(){
		log.debug("getRetrievalType(): retrievalType = " + retrievalType);
		return retrievalType;
	}
	
	public String getRetrievalPattern(){
		log.debug("getRetrievalPattern(): retrievalPattern = " + retrievalPattern);
		return retrievalPattern;
	}
	
	public String getIncludeActiveUsers(){
		log.debug("getIncludeActiveUsers(): includeActiveUsers = " + includeActiveUsers);
		return includeActiveUsers;
	}
	
	public String getIncludeInactiveUsers(){
		log.debug("getIncludeInactiveUsers(): includeInactiveUsers = " + includeInactiveUsers);
		return includeInactiveUsers;
	}
	
	public String getIncludeRetiredUsers(){
		log.debug("getIncludeRetiredUsers(): includeRetiredUsers = " + includeRetiredUsers);
		return includeRetiredUsers;
	}

	public String[] getAssigned() {
		log.debug("getAssigned(): assigned = " + assigned);
		return assigned;
	}

	public Vector getUnassigned() {
		log.debug("getUnassigned(): unassigned = " + unassigned);
		return unassigned;
	}

	public String getRedirURL() {
		log.debug("getRedirURL(): redirURL = " + redirURL);
		return redirURL;
	}

	public String getPath() {
		log.debug("getPath(): path = " + path);
		return path;
	}
	
	public String getParentPath() {
		log.debug("getParentPath(): parentPath = " + parentPath);
		return parentPath;
	}

	public String getDepth() {
		log.debug("getDepth(): depth = " + depth);
		return depth;
	}

	public String getObjectType() {
		log.debug("getObjectType(): objectType = " + objectType);
		return objectType;
	}

	public boolean getIsContainer() {
		log.debug("getIsContainer(): isContainer = " + isContainer);
		return isContainer;
	}

	public void setActionType(String actionType) {
		log.debug("setActionType(): actionType = " + actionType);
		this.actionType = actionType;
	}
	
	public void setRetrievalType(String retrievalType) {
		log.debug("setRetrievalType(): retrievalType = " + retrievalType);
		this.retrievalType = retrievalType;
	}
	
	public void setRetrievalPattern(String retrievalPattern) {
		log.debug("setRetrievalPattern(): retrievalPattern = " + retrievalPattern);
		this.retrievalPattern = retrievalPattern;
	}
	
	public void setIncludeActiveUsers(String includeActiveUsers) {
		log.debug("setIncludeActiveUsers(): includeActiveUsers = " + includeActiveUsers);
		this.includeActiveUsers = includeActiveUsers;
	}
	
	public void setIncludeInactiveUsers(String includeInactiveUsers) {
		log.debug("setIncludeInactiveUsers(): includeInactiveUsers = " + includeInactiveUsers);
		this.includeInactiveUsers = includeInactiveUsers;
	}
	
	public void setIncludeRetiredUsers(String includeRetiredUsers) {
		log.debug("setIncludeRetiredUsers(): includeRetiredUsers = " + includeRetiredUsers);
		this.includeRetiredUsers = includeRetiredUsers;
	}

	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array show
	 * through getAssigned; the log line prints the array's reference text, not its elements.
	 */
	public void setAssigned(String[] assigned) {
		log.debug("setAssingned(): assigned = " + assigned);
		this.assigned = assigned;
	}

	public void setUnassigned(Vector unassigned) {
		log.debug("setUnssingned(): unassigned = " + unassigned);
		this.unassigned = unassigned;
	}

	public void setRedirURL(String redirURL) {
		log.debug("setRedirURL(): redirRUL = " + redirURL);
		this.redirURL = redirURL;
	}

	public void setPath(String value) {
		log.debug("setPath(): path = " + value);
		path = value;
	}
	
	public void setParentPath(String parentPath) {
		log.debug("setParentPath(): parentPath = " + parentPath);
		this.parentPath = parentPath;
	}

	public void setDepth(String depth) {
		log.debug("setDepth(): depth = " + depth);
		this.depth = depth;
	}

	public void setObjectType(String objectType) {
		log.debug("setObjectType(): objectType = " + objectType);
		this.objectType = objectType;
	}

	public void setIsContainer(boolean isContainer) {
		log.debug("setIsContainer(): isContainer = " + isContainer);
		this.isContainer = isContainer;
	}

	/**
	 * Makes no checks: it always returns a new, empty ActionErrors, which Struts treats as
	 * passing, so any mix of values, including nulls, is accepted.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();

		return errors;
	} // end validate()

} // end class
