/*
 * Struts action for the policy membership page. It reads the requested operation from the
 * PolicyForm and runs a series of independent if-blocks, not an else-if chain, so resetFilter and
 * apply rewrite the operation to select and the select block then runs in the same request. The
 * user manager bean is created for every request before any operation is checked, and the private
 * helpers wrap its calls, turning each failure into an ActionException with a message code from
 * the ErrorMessages bundle. Any exception is put on the request as "exception" and forwarded to
 * "failure"; save and cancel leave through "successOK", everything else through "success".
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This class contains the Action and business logic
 *     for the Policies admin action type.
 */

public final class PolicyAction extends Action
{
  private static Log log = LogFactory.getLog(PolicyAction.class.getName());

  /**
   * Example trace for "apply": the members are stored, actionType becomes "select", the unassigned
   * list is rebuilt from the current filter, and the method ends at "success", so the page is
   * shown again.
   */
  public ActionForward perform( ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
    throws IOException, ServletException
  {
    UserManagerLocal userBean = null;
    String actionType = "";
    String policy = "";
    String[] principals = null;
    PolicyForm policyForm = (PolicyForm)form;
    
    log.debug (">>>perform(): policyForm = " + policyForm.toString());

    try {
      UsersServiceHandler userSH = new UsersServiceHandler();
      // The bean is created before the operation is checked, so even cancel needs bean creation to
      // succeed; otherwise the request goes to "failure".
      userBean = getUserManagerBean();
      policy = policyForm.getPolicy();
      // Operations are matched with equalsIgnoreCase, so "Save" and "save" take the same path.
      actionType = policyForm.getActionType();
      
      // Set the filter selections to the initial state, check the default
      // checkboxes, then continue with the select processing.
      if (actionType.equalsIgnoreCase("resetFilter")) {
        log.debug ("<<<Reset Filter");
        policyForm.setRetrievalType("username");
        policyForm.setRetrievalPattern("");
        policyForm.setIncludeActiveUsers("checked");
        policyForm.setIncludeInactiveUsers("unchecked");
        // Rewriting the operation lets the select block below rebuild the unassigned list with
        // these default filter values.
        actionType = "select";
        }
      
      // Get the users assigned to the policy (the first policy if none is
      // given) and a filtered list of the unassigned users. Set the filter
      // selections to the initial state, check the default checkboxes.
      if (actionType.equalsIgnoreCase("init")) {
        log.debug ("<<<perform(): Initialize data for the policy form");
        policyForm.setRetrievalType("username");
        policyForm.setRetrievalPattern("");
        policyForm.setIncludeActiveUsers("checked");
        policyForm.setIncludeInactiveUsers("unchecked");
        // Names come from the name attribute of each policy element in document order, so a null
        // policy falls back to the first policy in the Document.
        String[] policyNames = getAllPolicyData(getAllPolicies(userBean), "name");
          if (policy == null)
            policy = policyNames[0];
        // The usernames arrive sorted case-insensitively, and the service handler turns them into
        // display entries that are stored as the assigned array.
        principals = (String[])userSH.getAssignedUsersHTML(getPolicyPrincipals(userBean,
                                            policy)).toArray(new String[0]);
        policyForm.setAssigned(principals);
        // The filter arguments match the defaults just written to the form: username type, empty
        // pattern, active users on and inactive users off, with the assigned entries passed along.
        policyForm.setUnassigned(userSH.getUnassignedUsersHTML("username", "",
                                        true, false, false, principals));
        }
        
      // Store the assigned policy members and return to the policies list.
      if (actionType.equalsIgnoreCase("save")) {
        log.debug ("<<<Policy=" + policy);
        log.debug ("<<<getAssigned=" + policyForm.getAssigned());
        log.debug ("<<<perform(): Save a policy definition and exit");
        // The service handler maps the posted assigned entries to user ids before the bean stores
        // them as the policy's members.
        setPolicyPrincipals(userBean, policy, userSH.getUserIds(policyForm.getAssigned()));
        // The redirect returns the browser to the policies list in its select mode.
        policyForm.setRedirURL("policies.do?actionType=select");
        return (mapping.findForward("successOK"));
       }

      // Discard the edits and return to the policies list.
      if (actionType.equalsIgnoreCase("cancel")) {
        log.debug ("<<<perform(): Cancel all policy edits and exit");
        policyForm.setRedirURL("policies.do?actionType=select");
        return (mapping.findForward("successOK"));
       }

      // Store the assigned policy members, then continue with the select
      // processing.
      if (actionType.equalsIgnoreCase("apply")) {
        log.debug ("<<<perform(): Save a policy definition and do not exit");
        setPolicyPrincipals(userBean, policy, userSH.getUserIds(policyForm.getAssigned()));
        // Unlike save, apply stays on the page: the select block runs next with the form's current
        // filter.
        actionType = "select";
       }

      // Keep the assigned users and build the unassigned list from the
      // current filter selections.
      if (actionType.equalsIgnoreCase("select")) {
        log.debug ("<<<perform(): Select a policy group");
      
        String retrievalType= policyForm.getRetrievalType();
        String retrievalPattern= policyForm.getRetrievalPattern();
        String activeUsersVal = policyForm.getIncludeActiveUsers();
        // Only the text "checked", in any letter case, turns a checkbox on; "unchecked" or an
        // empty value turns it off.
        boolean includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked");
        if (log.isDebugEnabled()) log.debug("includeActiveUsers = "
                                             + includeActiveUsers);
        String inactiveUsersVal = policyForm.getIncludeInactiveUsers();
        boolean includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked");
        if (log.isDebugEnabled()) log.debug("includeInactiveUsers = "
                                             + includeInactiveUsers);

        // The assigned entries are written back as posted, so the page shows them unchanged after
        // a select.
        principals = policyForm.getAssigned();
        policyForm.setAssigned(principals);
        // The fifth argument is false in every call in this class; the form's includeRetiredUsers
        // value is not read here.
        policyForm.setUnassigned(userSH.getUnassignedUsersHTML(retrievalType,
                                          retrievalPattern, includeActiveUsers,
                                          includeInactiveUsers, false, principals));       
        }

    } catch (Exception e) {
        request.setAttribute("exception", e);
        return  (mapping.findForward("failure"));
      }
      
      log.debug ("<<< perform()");
    // Init, select, apply, resetFilter and any unmatched operation all end here and show the form
    // again.
    return (mapping.findForward("success"));
  } // end perform

  /**
   * A new local bean is created on every call. Any creation failure becomes an unchecked exception
   * carrying the original as its cause, which perform's catch still sends to failure.
   */
  private UserManagerLocal getUserManagerBean() throws ActionException
  {
    log.debug (">>> getUserManagerBean()");

    UserManagerLocal bean = null;
    try {
      bean = UserManagerUtil.getLocalHome().create();
    }
    catch (Exception e){
      throw new RuntimeException(e);
    }
    return bean;
  }

  /**
   * Returns the bean's policy Document as is; a failure becomes ActionException code 6011,
   * carrying its localized message and the original exception as cause.
   */
  private Document getAllPolicies(UserManagerLocal userBean) throws ActionException
  {
    Document policies = null;
    try {
      policies = userBean.getPolicies();
    }
    catch (Exception e)
    {
       String exceptionMsg = I18nUtils.getI18nMessage
           ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null,"6011", new String[]{});
       throw new ActionException("6011", exceptionMsg, e);
    }
    return policies;
  }

   //
   // getAllPolicyData gets the passed XML policy Document and builds an return
   // an array of policy names or descriptions(whatever is passed in).
   //
   private String[] getAllPolicyData(Document policies, String key) throws ActionException
   {
      // The array is sized to the number of policy children and stays null when there are none.
      // The key "name" reads the attribute, "description" reads the child element's text, and any
      // other key leaves every entry null. A policy without a description child raises an
      // exception that is reported as code 6015.
      Element  e = null;
      String[] policyNames = null;

      try {
      e = policies.getRootElement();
      List pList = e.getChildren("policy");
      ListIterator indx = pList.listIterator();
      if(indx.hasNext())
      {
        int index = 0;
        policyNames = new String[pList.size()];
        while (indx.hasNext())
        {
          e = (Element)indx.next();

          if(key == "name")
          {
             policyNames[index++] = e.getAttributeValue(key);
          }
          else
          if(key == "description")
          {
             e = e.getChild(key);
             policyNames[index++] = e.getText();
          }
        }
      }
    }
    catch (Exception ex)
    {
       String exceptionMsg = I18nUtils.getI18nMessage
           ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null,"6015", new String[]{});
       throw new ActionException("6015", exceptionMsg, ex);
    }

    return policyNames;
   }

   private String[] getPolicyPrincipals(UserManagerLocal userBean, String policy)
                                             throws ActionException
   {
     // The debug flag is read once, so the per-name logging loop is skipped entirely when debug is
     // off.
     boolean debug = log.isDebugEnabled();

     if (debug) log.debug(">>> getPolicyPrincipals");

     String[] usernames = null;
     try {
       usernames = userBean.findUsernamesByPolicy(policy);
       // Case-insensitive order puts "bob" before "Carol". A null result from the bean makes the
       // sort throw, which is reported as code 6013.
       Arrays.sort(usernames, String.CASE_INSENSITIVE_ORDER);
     } catch (Exception e) {
       String exceptionMsg = I18nUtils.getI18nMessage
           ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null,"6013", new String[]{});
       throw new ActionException("6013", exceptionMsg, e);
     }

     if (debug) for(int i = 0; i < usernames.length; i++)
       log.debug("usernames["+i+"]: "+usernames[i]);
     if (debug) log.debug("<<< getPolicyPrincipals");
     return (usernames);
  } // end getPolicyPrincipals

  private void setPolicyPrincipals(UserManagerLocal userBean, String policy,
                                             String[] principals)
                                             throws ActionException
   {
     // A failure in storing the members is reported as code 6014, with the original exception as
     // cause.
     try {
       userBean.setPolicyMembers(policy, principals);
     }
     catch (Exception e) {
       String exceptionMsg = I18nUtils.getI18nMessage
           ("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
            null,"6014", new String[]{});
       throw new ActionException("6014", exceptionMsg, e);
     }
  } // end setPolicyPrincipals
} // end class PolicyAction
