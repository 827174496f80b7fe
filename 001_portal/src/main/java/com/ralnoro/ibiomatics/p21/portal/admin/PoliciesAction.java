package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.MenuConfiguration;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Action for the policies dialog.
 */
public final class PoliciesAction extends Action {

  private static Log log = LogFactory.getLog(PoliciesAction.class.getName());


  // *************************************************************************
  // Public
  // *************************************************************************

  public ActionForward perform(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

    UserManagerLocal userBean = null;
    Document allPolicies = null;
    String actionType = "";
    String policy = "";
    String[] policyNames = null;
    String[] policyDescriptions = null;
    String[] principals = null;

		PoliciesForm policiesForm = (PoliciesForm) form;

		log.debug(">>>perform(): policiesForm = " + policiesForm.toString());

    try {
      actionType = policiesForm.getActionType();
      // initializing the form is handled the same as selecting a policy group
      if (actionType.equalsIgnoreCase("init")) {
        log.debug("<<<perform(): Initialize data for the policies form");
        actionType = "select";
      }

      policy = policiesForm.getPolicy();

      if (actionType.equalsIgnoreCase("keep")) {
        log.debug("<<<perform(): Keep a policy definition and continue");
        // keep the policy assignment definition and continue
        setPolicyPrincipals(getUserManagerBean(),
          request.getParameter("savePolicy"), policiesForm.getAssigned());
        actionType = "select";
      }

      if (actionType.equalsIgnoreCase("done")) {
        log.debug("<<< perform(): Done with Policies...return to main contents");
        // done with this dialog..return to content portlet
        HttpSession httpSession = request.getSession();
        Session p21Session = com.ralnoro.ibiomatics.p21.portal.service.Session
        .getInstance(httpSession);
        String parentPath = (String) p21Session
          .getAttribute("currentSelectedObject");
        parentPath = URLEncoder.encode(parentPath);
        policiesForm
        .setRedirURL("mainContent.do?parentPath=" + parentPath);
        return mapping.findForward("successOK");
      }

      if (actionType.equalsIgnoreCase("select")) {
        log.debug("<<<perform(): Select a policy group");
        // select a policy group
  
        userBean = getUserManagerBean();
        allPolicies = getAllPolicies(userBean);
        policyNames = getAllPolicyData(allPolicies, "name");
        policyDescriptions = getAllPolicyData(allPolicies, "description");

        if (policy == null) {  // use  the first policy as default
          policy = policyNames[0];
        }

        request.setAttribute("allPoliciesHtml",
        createPolicyListHtml(policyNames, policyDescriptions, policy));
  
        request.setAttribute("contentHeaderHtml", createContentHeaderHtml("name", "ascending"));

      }
    }
    catch (Exception e) {
      request.setAttribute("exception", e);
      return mapping.findForward("failure");
    }

    log.debug("<<< perform()");
    return mapping.findForward("success");
  }

  /**
  * Get the UserManagerLocal bean home for creating a new user manager stateless
  * bean instance
  */
  private UserManagerLocal getUserManagerBean()
    throws ActionException {

    log.debug(">>> getUserManagerBean()");
    UserManagerLocal bean = null;
    try {
      bean = UserManagerUtil.getLocalHome().create();
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    return bean;
  }

  /**
  * Get all defined policies
  */
  private Document getAllPolicies(UserManagerLocal userBean)
    throws ActionException {

    Document policies = null;

    try {
      policies = userBean.getPolicies();
    }
    catch (Exception e) {
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null, "6011",
        new String[0]);
      throw new ActionException("6011", exceptionMsg, e);
    }
    return policies;
  }

  /**
  * Retrieve the specific policy data requested by parent method from the
  * Document passed into this method.
  *
  * @param policies A Document containing all the information about the polcies
  *                 in the repository
  * @param key      A String representing what information to retrieve.
  */
  private String[] getAllPolicyData(Document policies, String key)
    throws ActionException {

    Element e = null;
    String[] p = null;

    try {
      // create an empty array of correct length
      e = policies.getRootElement();
      List pList = (e.getChildren("policy"));
      ListIterator indx = pList.listIterator();

      if (indx.hasNext()) {
        int index = 0;
        p = new String[pList.size()];

        while (indx.hasNext()) {
          e = (Element) indx.next();
          if (key == "name") {
            p[index++] = e.getAttributeValue(key);
          }
          else {
            if (key == "description") {
              p[index++] = e.getChild(key).getText();
            }
          }
        }
      }
    }
    catch (Exception ex) {
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null, "6015",
        new String[0]);
      throw new ActionException("6015", exceptionMsg, ex);
    }

    return p;
  }

  /**
  * Get the ids of the users and groups assigned to a policy
  */
  private String[] getPolicyPrincipals(UserManagerLocal userBean,
    String policy)
    throws ActionException{

    String[] usernames = null;

    try {
      usernames = userBean.findUsernamesByPolicy(policy);
      Arrays.sort(usernames, String.CASE_INSENSITIVE_ORDER);
    }
    catch (Exception e) {
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null, "6013",
        new String[0]);
      throw new ActionException("6013", exceptionMsg, e);
    }

    return usernames;
  }

  /**
  * Set the ids of the users and groups assigned to a policy
  */
  private void setPolicyPrincipals(UserManagerLocal userBean,
    String policy,
    String[] principals)
    throws ActionException {

    try {
      userBean.setPolicyMembers(policy, principals);
    }
    catch (Exception e) {
      String exceptionMsg = I18nUtils.getI18nMessage(
        "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null, "6014",
        new String[0]);
      throw new ActionException("6014", exceptionMsg, e);
    }
  }

  /**
  * Method returns the correctly formatted contentHeaderHtml
  *
  * @param sortBy - String -- field by which to sort
  * @param sortOrder - String -- order in which to sort
  * @return String containing the header row
  */
  public String createContentHeaderHtml(String sortBy, String sortOrder){

    MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

    StringBuffer contentHeaderHtml = new StringBuffer();
    contentHeaderHtml.append("<tr><td class='contentsSelectionCell'>&nbsp;</td>");

    // policy name
    contentHeaderHtml.append("<TD class='dataColumnHeaderLeft'>");
    contentHeaderHtml.append(mr.getMessage("admin.policies.name"));
    contentHeaderHtml.append("</td></tr>");

    return contentHeaderHtml.toString();
  }

  /**
  * This method returns the policy names to be used to hyperlink the policy
  * page.
  *
  * @param policyNames An string array of all the policies to be displayed
  * @param policyDescriptions A string array of the descriptions of the policies
  * @param policy A string represeting the policy in context
  * @return A string containing HTML content represeting all available polcies and
  *         containing the HTML to display in the Policies.jsp page.
  */
  private String createPolicyListHtml(String[] policyNames, 
                                      String[] policyDescriptions,
                                      String policy)
    throws com.ralnoro.ibiomatics.p21.portal.exception.ActionException {

    String policiesHtml = "";
    
    MessageResources mr = (MessageResources) getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

      try {
        if (policyNames != null) {

          Hashtable policies = new Hashtable();
          for (int i = 0; i < policyNames.length; i++) {
            policies.put(policyNames[i], policyDescriptions[i]);
          }
                
          if(!WebDAVProperties.isEsignWorkflowEnabled()) {
            policies.remove(Application.getApplication().getSignerDesignatorPolicy());
          }
                
          // using the ordering of policies set up in the menu configuration
          // present the policies with group headings and in order
          String[][] displayOrder = MenuConfiguration.getMenuConfiguration().getPolicyDisplayOrder();
          StringBuffer contentHtml = new StringBuffer();
          for (int j = 0; j < displayOrder.length; j++) {

            contentHtml.append("<tr class='contentsArea'><td class='contentsSelectionCell'>&nbsp;</td>");

            String policyName = displayOrder[j][0];
            String policyDescription = displayOrder[j][1];
            contentHtml.append("<input type='hidden' name='decodedChildIds' value='" + URLDecoder.decode(policyName) + "'>");
            if("_lineBreak_".equals(policyName)) {
              contentHtml.append("<td><hr>");
            } else if("_groupName_".equals(policyName)) {
              contentHtml.append("<td class='propertyHeading'>" + mr.getMessage("admin.userSettings.systempolicies.grouplabel." + policyDescription) );
            } else {
              contentHtml.append("<td name='foobar' class='contentsMetadataCellLeft'> ");
                              
              policyDescription = (String)policies.get(policyName);

              contentHtml.append("<a class='objectDefaultAction' href='policy.do?actionType=init&amp;" +
                "policy=" + URLEncoder.encode(policyName) + "&amp;policyDescription=" + URLEncoder.encode(policyDescription) + "'>" + 
                mr.getMessage("admin.userSettings.systempolicies.description." + policyName) + " </a>");
            }
                                                
            contentHtml.append("</td>");
            contentHtml.append("</tr>");
          }

          policiesHtml = contentHtml.toString();
        }
      }
      catch (Exception e) {
        String exceptionMsg = I18nUtils.getI18nMessage(
          "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", null, "6015",
          new String[0]);
        throw new ActionException("6015", exceptionMsg, e);
      }
      return policiesHtml;
  }

}
