package com.ralnoro.ibiomatics.p21.portal.admin;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class implements the ActionForm for the Policies AdminAction
 * method.
 *
 */

public final class PolicyForm extends ActionForm
{
  private static Log log = LogFactory.getLog(PolicyForm.class.getName());

  /**
   * Null until the request supplies it. On init, PolicyAction then picks the first policy.
   */
  private String policy;
  private String policyDescription;
  private String redirURL;

  // Requested operation, e.g. init, select, apply, save or cancel
  private String actionType;

  //Fields to limit the retrieval of users
  private String retrievalType="";
  private String retrievalPattern="";
  /**
   * PolicyAction treats only "checked" as on, so both filters read as off until init or
   * resetFilter sets them.
   */
  private String includeActiveUsers="unchecked";
  private String includeInactiveUsers="unchecked";
  private String includeRetiredUsers="unchecked";

  //An array of users assigned to the selected policy
  private String[] assigned;

  //A list of users not assigned to the selected policy at the given filter
  private Vector unassigned;


  /**
   * Returns the stored array itself, not a copy, so changes by the caller show in the form.
   */
  public String[] getAssigned()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      // Concatenating an array logs its type and hash, not the user names.
      log.debug("getAssigned(): assigned = " + assigned);
    }
    return assigned;
  }

  /**
   * Holds the entries built by UsersServiceHandler.getUnassignedUsersHTML for the current filter.
   */
  public Vector getUnassigned()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getUnassigned(): unassigned = " + unassigned);
    }
    return unassigned;
  }

  public String getPolicy()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getPolicy(): policy = " + policy);
    }
    return policy;
  }

  /**
   * Expected values are resetFilter, init, save, cancel, apply or select. Any other value leaves
   * the form as it is.
   */
  public String getActionType()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getActionType(): actionType = " + actionType);
    }
    return actionType;
  }

  public String getRedirURL()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getRedirURL(): redirURL = " + redirURL);
    }
    return redirURL;
  }

  public String getPolicyDescription()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getPolicyDescription(): policyDescription = " + policyDescription);
    }
    return policyDescription;
  }

  public String getRetrievalType()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getRetrievalType(): retrievalType = " + retrievalType);
    }
    return retrievalType;
  }

  public String getRetrievalPattern()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getRetrievalPattern(): retrievalPattern = " + retrievalPattern);
    }
    return retrievalPattern;
  }

  public String getIncludeActiveUsers()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getIncludeActiveUsers(): includeActiveUsers = " + includeActiveUsers);
    }
    return includeActiveUsers;
  }

  public String getIncludeInactiveUsers()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getIncludeInactiveUsers(): includeInactiveUsers = " + includeInactiveUsers);
    }
    return includeInactiveUsers;
  }

  public String getIncludeRetiredUsers()
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("getIncludeRetiredUsers(): includeRetiredUsers = " + includeRetiredUsers);
    }
    return includeRetiredUsers;
  }

  public void setAssigned(String[] assigned)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setAssingned(): assigned = " + assigned);
    }
    this.assigned = assigned;
  }

  public void setUnassigned(Vector unassigned)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setUnssingned(): unassigned = " + unassigned);
    }
    this.unassigned = unassigned;
  }

  public void setPolicy(String policy)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setPolicy(): policy = " + policy);
    }
    this.policy = policy;
  }

  public void setActionType(String actionType)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setActionType(): actionType = " + actionType);
    }
    this.actionType = actionType;
  }

  /**
   * Set by save and cancel to the policies list URL for the successOK page.
   */
  public void setRedirURL(String redirURL)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setRedirURL(): redirRUL = " + redirURL);
    }
    this.redirURL = redirURL;
  }

  /**
   * Always returns an empty set, so Struts never rejects this form before perform runs.
   */
  public ActionErrors validate (ActionMapping mapping,  HttpServletRequest request)
  {
    // Put any form validation code here
    ActionErrors errors = new ActionErrors();

    return errors;
  }

  public void setRetrievalType(String retrievalType)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setRetrievalType(): retrievalType = " + retrievalType);
    }
    this.retrievalType = retrievalType;
  }

  public void setRetrievalPattern(String retrievalPattern)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setRetrievalPattern(): retrievalPattern = " + retrievalPattern);
    }
    this.retrievalPattern = retrievalPattern;
  }
  
  public void setIncludeActiveUsers(String includeActiveUsers)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setIncludeActiveUsers(): includeActiveUsers = " + includeActiveUsers);
    }
    this.includeActiveUsers = includeActiveUsers;
  }

  public void setIncludeInactiveUsers(String includeInactiveUsers)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setIncludeInactiveUsers(): includeInactiveUsers = " + includeInactiveUsers);
    }
    this.includeInactiveUsers = includeInactiveUsers;
  }

  public void setIncludeRetiredUsers(String includeRetiredUsers)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setIncludeRetiredUsers(): includeRetiredUsers = " + includeRetiredUsers);
    }
    this.includeRetiredUsers = includeRetiredUsers;
  }

  public void setPolicyDescription(String policyDescription)
  {
    // for debugging only
    if (log.isDebugEnabled()) {
      log.debug("setPolicyDescription(): policyDescription = " + policyDescription);
    }
    this.policyDescription = policyDescription;
  }
  
} // end class PolicyForm
