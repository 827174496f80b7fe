/*
 * Holds the inputs of the global groups list page for GlobalGroupsAction. The action reads
 * actionType first and treats null or empty as a view. It reads sortBy on a sort and childIds on a
 * delete, and on done it writes redirURL for the forward.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class GlobalGroupsForm extends ActionForm {

    private static Log log = LogFactory.getLog(GlobalGroupsForm.class.getName());

    /**
     * Comes from the header sort links, which send "name" or "description". The action looks these
     * up as child elements of each group.
     */
    private String sortBy;
    private String redirURL;
    private String actionType;
    /**
     * Holds the values of the ticked checkboxes. It is null when no box is ticked, and deleteGroup
     * then deletes nothing.
     */
    private String[] childIds;



    public String getActionType(){
        log.debug("getActionType(): actionType = " + actionType);
        return this.actionType;
    }

    public String getSortBy(){
        return this.sortBy;
    }

    public String[] getChildIds() {
      return this.childIds;
    }

    public String getRedirURL(){
        log.debug("getRedirURL(): redirURL = " + redirURL);
        return redirURL;
    }

    public void setActionType(String actionType){
        log.debug("setActionType(): actionType = " + actionType);
        this.actionType = actionType;
    }

    public void setSortBy(String sortBy){
        this.sortBy = sortBy;
    }

    public void setChildIds(String[] childIds) {
        this.childIds = childIds;
    }

    public void setRedirURL(String redirURL){
        log.debug("setRedirURL(): redirRUL = " + redirURL);
        this.redirURL = redirURL;
    }


    public ActionErrors validate(ActionMapping mapping,
                             HttpServletRequest request) {

        // Returns no errors, so every request reaches the action.
        ActionErrors errors = new ActionErrors();

        return errors;
    }
}
