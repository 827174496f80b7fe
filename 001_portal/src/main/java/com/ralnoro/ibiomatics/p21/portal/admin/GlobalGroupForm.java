/*
 * Carries the values of a single global group screen between the HTTP request and the code that
 * handles it. Struts fills the fields through the setters, and callers read them back through the
 * getters. Most accessors also write the value they pass to the debug log. validate never reports
 * an error, so no submission is stopped at this form.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class GlobalGroupForm extends ActionForm {
    /**
     * One logger is shared by all instances. The retrieval and include accessors write nothing to
     * it, while every other getter and setter logs its value at debug level.
     */
    private static Log log = LogFactory.getLog(GlobalGroupForm.class.getName());
    
    /**
     * groupName and groupDescription start as empty strings, so a fresh form returns "" from their
     * getters until a setter runs. The Html variants, groupId, assigned, valInfo, redirURL and
     * actionType stay null until they are set.
     */
    private String groupName = "";
    private String groupNameHtml;
    private String groupId;
    private String groupDescription = "";
    private String groupDescriptionHtml;
    /**
     * Holds several values in one field. It stays null until setAssigned runs.
     */
    private String[] assigned;
    private String valInfo;
    private String redirURL;
    private String actionType;
    private String retrievalType = "";
    private String retrievalPattern = "";
    /**
     * Both include flags start as "unchecked". An unticked HTML checkbox sends no parameter, so
     * Struts calls no setter and a new form keeps this default. A ticked box replaces it with
     * whatever value the box submits.
     */
    private String includeActiveUsers = "unchecked";
    private String includeInactiveUsers = "unchecked";


    public String getGroupName() {
        log.debug("getGroupName(): groupName = " + groupName);
        return groupName;
    }

    public String getGroupNameHtml() {
        log.debug("getGroupNameHtml(): groupNameHtml = " + groupNameHtml);
        return groupNameHtml;
    }

 public String getGroupDescriptionHtml() {
     log.debug("getGroupDescriptionHtml(): groupDescriptionHtml = " + groupDescriptionHtml);
     return groupDescriptionHtml;
 }
 
    public String getGroupId() {
        log.debug("getGroupId(): groupId = " + groupId);
        return groupId;
    }

    public String getGroupDescription() {
        log.debug("getGroupDescription(): groupDescription = " + groupDescription);
        return groupDescription;
    }

    public String[] getAssigned() {
        // Concatenating an array prints its type and hash code, not its elements, so this log line
        // does not show which values are assigned.
        log.debug("getAssigned(): assigned = " + assigned);
        return assigned;
    }

    public String getActionType() {
        log.debug("getActionType(): actionType = " + actionType);
        return actionType;
    }

    public String getValInfo() {
        log.debug("getValInfo(): valInfo = " + valInfo);
        return valInfo;
    }

    public String getRedirURL() {
        log.debug("getRedirURL(): redirURL = " + redirURL);
        return redirURL;
    }

    public String getRetrievalType () {
        return retrievalType;
    }

    public String getRetrievalPattern() {
        return retrievalPattern;
    }

    public String getIncludeActiveUsers() {
        return includeActiveUsers;
    }

    public String getIncludeInactiveUsers() {
        return includeInactiveUsers;
    }


    public void setGroupName(String groupName) {
        log.debug("setGroupName(): groupName = " + groupName);
        this.groupName = groupName;
    }
    
    public void setGroupNameHtml(String groupNameHtml) {
        log.debug("setGroupNameHtml(): groupNameHtml = " + groupNameHtml);
        this.groupNameHtml = groupNameHtml;
    }
    
 public void setGroupDescriptionHtml(String groupDescriptionHtml) {
     log.debug("setGroupDescriptionHtml(): groupDescriptionHtml = " + groupDescriptionHtml);
     this.groupDescriptionHtml = groupDescriptionHtml;
 }

public void setGroupId(String groupId) {
    log.debug("setGroupId(): groupId = " + groupId);
    this.groupId = groupId;
}

    public void setGroupDescription(String groupDescription) {
        log.debug("setGroupDescription(): groupDescription = " + groupDescription);
        this.groupDescription = groupDescription;
    }

/**
 * Stores the caller's array itself rather than a copy, so later changes to that array show through
 * getAssigned.
 */
public void setAssigned(String[] assigned) {
    log.debug("setAssingned(): assigned = " + assigned);
    this.assigned = assigned;
}

    public void setActionType(String actionType){
        log.debug("setActionType(): actionType = " + actionType);
        this.actionType = actionType;
    }

    public void setValInfo(String valInfo){
        log.debug("setValInfo(): valInfo = " + valInfo);
        this.valInfo = valInfo;
    }

    public void setRedirURL(String redirURL){
        log.debug("setRedirURL(): redirRUL = " + redirURL);
        this.redirURL = redirURL;
    }

    public void setRetrievalType (String retrievalType) {
        this.retrievalType = retrievalType;
    }
    
    public void setRetrievalPattern(String retrievalPattern) {
        this.retrievalPattern = retrievalPattern;
    }      

    public void setIncludeActiveUsers(String includeActiveUsers) {
        this.includeActiveUsers = includeActiveUsers;
    }

    public void setIncludeInactiveUsers(String includeInactiveUsers) {
        this.includeInactiveUsers = includeInactiveUsers;
    }
    
    /**
     * Always returns an empty ActionErrors, which Struts treats as a valid submission.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
