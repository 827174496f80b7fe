/*
 * Struts form bean carrying the signer-assignment state: parallel per-document arrays, their
 * counts, the user search filter and the assigned and unassigned user lists. AssignSignersAction
 * reads and rewrites these fields in each stage it runs.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class AssignSignersForm
    extends
        RightFrameForm
{
    private static Log log = LogFactory
      .getLog(AssignSignersForm.class.getName());

    /**
     * Selects the stage in AssignSignersAction: select, remove, save, apply, resetFilter or
     * selectUsers; the action writes fromRemove after a remove.
     */
    private String actionType;

    protected String path;

    private String redirURL;

    /**
     * Counts are strings parsed with Integer.parseInt by the action, so a non-numeric value sends
     * the request to the failure forward.
     */
    private String numberOfItems;
    private String numberNotSignable;
    /**
     * entities, entityNames, entityPaths and notSignableFlags are parallel: index i of each
     * describes the same document, and flags hold the strings true or false.
     */
    private String[] entities;
    private String[] entityNames;
    private String[] entityPaths;
    private String[] notSignableFlags;
    /**
     * Entity strings to drop; each must equal exactly one entry of entities for the remove stage
     * to size its copies correctly.
     */
    private String[] removeItems;
    private String retrievalType = "";
    private String retrievalPattern = "";
    /**
     * The action turns these on only for the value checked, so these defaults select no users
     * until resetFilter marks active users checked.
     */
    private String includeActiveUsers = "unchecked";
    private String includeInactiveUsers = "unchecked";
    /**
     * Holds the assigned-user list built by UsersServiceHandler; unassigned holds its
     * unassigned-user result.
     */
    private String[] assigned;
    private Vector unassigned;
    /**
     * Maps each entity string to a Vector of signer ids; null makes the selectUsers stage rebuild
     * it from the signers_i request parameters.
     */
    private Hashtable assignedTable;

    /**
     * Left null until the action defaults it to none.
     */
    private String filterState;

    public String getActionType()
    { return this.actionType; }

    public String getPath()
    { return this.path; }

    public String getRedirURL()
    { return this.redirURL; }

    public String getNumberOfItems()
    { return this.numberOfItems; }

    public String[] getEntityNames()
    { return this.entityNames; }

    public String[] getEntityPaths()
    { return this.entityPaths; }

    public String[] getEntities()
    { return this.entities; }

    public String[] getRemoveItems()
    { return this.removeItems; }

    public String[] getNotSignableFlags()
    { return this.notSignableFlags; }

    public String getNumberNotSignable()
    { return this.numberNotSignable; }

    public String getRetrievalType()
    { return this.retrievalType; }

    public String getRetrievalPattern()
    { return this.retrievalPattern; }

    public String[] getAssigned()
    { return this.assigned; }

    public Vector getUnassigned()
    { return this.unassigned; }

    public String getIncludeActiveUsers()
    { return this.includeActiveUsers; }

    public String getIncludeInactiveUsers()
    { return this.includeInactiveUsers; }

    public Hashtable getAssignedTable()
    { return this.assignedTable; }

    public String getFilterState()
    { return this.filterState; }

    public void setActionType(String value)
    { this.actionType = value; }

    public void setPath(String value)
    { this.path = value; }

    public void setRedirURL(String value)
    { this.redirURL = value; }

    public void setNumberOfItems(String value)
    { this.numberOfItems = value; }

    public void setEntityNames(String[] value)
    { this.entityNames = value; }

    public void setEntityPaths(String[] value)
    { this.entityPaths = value; }

    public void setEntities(String[] value)
    { this.entities = value; }

    public void setRemoveItems(String[] value)
    { this.removeItems = value; }

    public void setNotSignableFlags(String[] value)
    { this.notSignableFlags = value; }

    public void setNumberNotSignable(String value)
    { this.numberNotSignable = value; }

    public void setRetrievalType(String value)
    { this.retrievalType = value; }

    public void setRetrievalPattern(String value)
    { this.retrievalPattern = value; }

    public void setAssigned(String[] value)
    { this.assigned = value; }

    public void setUnassigned(Vector value)
    { this.unassigned = value; }

    public void setIncludeActiveUsers(String value)
    { this.includeActiveUsers = value; }

    public void setIncludeInactiveUsers(String value)
    { this.includeInactiveUsers = value; }

    public void setAssignedTable(Hashtable value)
    { this.assignedTable = value; }

    public void setFilterState(String value)
    { this.filterState = value; }

    /**
     * Always returns an empty ActionErrors, so no field is checked before the action runs.
     */
    @Override
    public ActionErrors validate(
        ActionMapping mapping,
        HttpServletRequest request
    )
    {
        ActionErrors errors = new ActionErrors();

        return errors;
    }

}
