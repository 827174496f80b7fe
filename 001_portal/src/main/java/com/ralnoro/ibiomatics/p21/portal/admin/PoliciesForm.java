package com.ralnoro.ibiomatics.p21.portal.admin;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for Policies dialog
 */
public final class PoliciesForm extends ActionForm {

	private static Log log = LogFactory.getLog(PoliciesForm.class.getName());

	private String[] assigned;
	private String policy;
  private String redirURL;
  private String actionType;

  public String[] getAssigned() {
		log.debug("getAssigned(): assigned = " + assigned);
    return assigned;
  }

  public String getPolicy() {
		log.debug("getPolicy(): policy = " + policy);
    return policy;
  }

  public String getActionType() {
		log.debug("getActionType(): actionType = " + actionType);
    return actionType;
  }


	public String getRedirURL() {
		log.debug("getRedirURL(): redirURL = "+ redirURL);
    return redirURL;
  }

	public void setAssigned(String []assigned) {
		log.debug("setAssingned(): assigned = " + assigned);
    this.assigned = assigned;
  }

  public void setPolicy(String policy) {
		log.debug("setPolicy(): policy = " + policy);
    this.policy = policy;
  }

  public void setActionType(String actionType) {
		log.debug("setActionType(): actionType = " + actionType);
    this.actionType = actionType;
  }


  public void setRedirURL(String redirURL) {
		log.debug("setRedirURL(): redirRUL = " + redirURL);
    this.redirURL = redirURL;
  }
  
  /**
   * Validate the properties that have been set from this HTTP request, and
   * return an <code>ActionErrors</code> object that encapsulates any
   * validation errors that have been found.  If no errors are found, return
   * <code>null</code> or an <code>ActionErrors</code> object with no
   * recorded error messages.
   *
   * @param mapping The mapping used to select this instance
   * @param request The servlet request we are processing
   */
  public ActionErrors validate(ActionMapping mapping,
    HttpServletRequest request) {

    ActionErrors errors = new ActionErrors();

    return errors;
  }

}
